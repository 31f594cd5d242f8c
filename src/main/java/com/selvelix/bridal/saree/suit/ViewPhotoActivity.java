/*
 * Lists the files in the app's folder on external storage in a grid and opens a tapped file in
 * ResultActivity for editing. initComponent builds two parallel arrays, absolute paths and names,
 * from one directory listing and hands both to ViewPhotoAdapter. Index i in each array refers to
 * the same file, and the click listener relies on that index. When storage is not both available
 * and writable, no adapter is set and the grid stays empty.
 */
package com.selvelix.bridal.saree.suit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvelix.bridal.saree.suit.adapter.ViewPhotoAdapter;
import com.selvelix.bridal.saree.suit.utility.Constant;
import com.selvelix.bridal.saree.suit.utility.StorageHelper;

import java.io.File;

public class ViewPhotoActivity extends BaseActivity {

	private ImageView imgBack;
	private TextView txtHeaderText;
	private GridView photoList;

	StorageHelper storageHelper;
	ViewPhotoAdapter viewPhotoAdapter;
	File file;
	private File[] listFile;
	private String[] FilePathStrings;
	private String[] FileNameStrings;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_photo);
		initComponent();
		initAddListner();
		showBanner();
		displayIntrestial();
		
		txtHeaderText.setText("My Saved Photo");
	}

	@Override
	void initComponent() {
		
		storageHelper = new StorageHelper();
		imgBack = findViewById(R.id.imgBack);
		txtHeaderText = findViewById(R.id.txtHeaderText);
		photoList = findViewById(R.id.photoList);

		if(storageHelper.isExternalStorageAvailable() && storageHelper.isExternalStorageAvailableAndWriteable()) {
					
			// The folder sits directly under the external storage root, and mkdir creates only
			// that last level; if that does not succeed, the listing below falls back to an empty
			// array.
			String mPath = Environment.getExternalStorageDirectory().toString() + "/" + Constant.FOLDER_NAME + "/";

			Toast.makeText(ViewPhotoActivity.this, mPath, Toast.LENGTH_LONG).show();
					
			file = new File(mPath);
			if(!file.exists()){
				file.mkdir();
			}
			
			listFile = file.listFiles();
			// listFiles() gives null when the folder is missing or unreadable
			if (listFile == null) {
				listFile = new File[0];
			}
			Log.e("Size", String.valueOf(listFile.length) + "=======================");

			// Both arrays are sized from the same listing, so grid position i maps to
			// FilePathStrings[i] and FileNameStrings[i]. Subfolders are included as well, since
			// nothing filters by type.
			FilePathStrings = new String[listFile.length];
			FileNameStrings = new String[listFile.length];
			
			for (int i = 0; i < listFile.length; i++) { 
			    FilePathStrings[i] = listFile[i].getAbsolutePath();
			    Log.e("Size", FilePathStrings[i] + "=======================");

			    FileNameStrings[i] = listFile[i].getName();
				
			}
			
			viewPhotoAdapter = new ViewPhotoAdapter(ViewPhotoActivity.this, FilePathStrings, FileNameStrings);
			photoList.setAdapter(viewPhotoAdapter);
			

		}
		
	}

	@Override
	void initAddListner() {

		photoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {

				Intent intent = new Intent(ViewPhotoActivity.this, ResultActivity.class);
				// Only the path is passed, with no orientation extra, so ResultActivity keeps its
				// default orientation.
				intent.putExtra("img_path", FilePathStrings[position]);
				startActivity(intent);
		        
				
		    }
		});

		imgBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ViewPhotoActivity.this.finish();
			}
		});

	}

}
