/*
 * Shows the server's backgrounds in a grid that BaseActivity.showList fills from a background
 * thread. Tapping a cell returns that row's img_icon URL as the activity result under
 * "background_image" and then finishes.
 */
package com.selvelix.bridal.saree.suit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.selvelix.bridal.saree.suit.utility.Constant;

import java.util.HashMap;

/**
 * Grid of the backgrounds on the app server; a tap returns the chosen one's URL as
 * "background_image".
 */
public class BackgroundActivity extends BaseActivity {

	private GridView gridBackground;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.background_screen);
		// initComponent must run first, because the listener goes on gridBackground, which
		// initComponent assigns.
		initComponent();
		initAddListner();
	}

	@Override
	void initComponent() {
		gridBackground = findViewById(R.id.gridBackground);
		showList(Constant.app_background_list_url, Constant.app_background_image_url, gridBackground);
	}

	@Override
	void initAddListner() {
		gridBackground.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				// Each item is the HashMap row that showList built, so img_icon already holds the
				// image prefix joined to the entry's name, for example app_background_image_url +
				// "bg_red.png".
				HashMap<?, ?> row = (HashMap<?, ?>) a.getItemAtPosition(position);
				setResult(RESULT_OK, new Intent().putExtra("background_image", (String) row.get("img_icon")));
				finish();
			}
		});
	}

}
