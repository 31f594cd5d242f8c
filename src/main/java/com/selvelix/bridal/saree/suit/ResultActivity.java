/*
 * Shows a saved image inside a scratch view for editing over a changeable background, then saves,
 * shares or sets the result as wallpaper. onCreate runs initComponent before initAddListner, so
 * every view field is bound before listeners are attached. It then loads the image named by the
 * "img_path" extra and applies any "orientation" extra. The path in mPath is shared: it is read at
 * load time, overwritten by captureImage and used as the share target. Background changes come
 * back through onActivityResult, from either the gallery picker or BackgroundActivity, and are
 * shown in imgBackground.
 */
package com.selvelix.bridal.saree.suit;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.selvelix.bridal.saree.suit.scrachview.WScratchView;
import com.selvelix.bridal.saree.suit.utility.AppUtility;
import com.selvelix.bridal.saree.suit.utility.BitmapManager;
import com.selvelix.bridal.saree.suit.utility.Constant;
import com.selvelix.bridal.saree.suit.utility.FileUtils;
import com.selvelix.bridal.saree.suit.utility.StorageHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ResultActivity extends BaseActivity {

	FrameLayout frmEditor;
	ImageButton btnSave, btnWallpaper, btnShare, btnBackground;
	ImageView imgBackground;
	StorageHelper storageHelper;
	AppUtility appUtility;
	BitmapManager bitmapManager;
	WallpaperManager wallpaperManager;
	/**
	 * Path of the image being edited. It stays empty until onCreate reads a non-empty "img_path"
	 * extra, and it is also the file captureImage writes to.
	 */
	String mPath = "";
	/**
	 * Image given to the scratch view. A gallery pick replaces it, and the wallpaper dialog uses
	 * it; captureImage works on its own local bitmap and leaves this field unchanged.
	 */
	Bitmap bitmap = null;
	WScratchView scratch_view;

	private SeekBar seekbarOffset;
	private SeekBar seekbarSize;
	private ImageView imgUndo;
	private ImageView imgRedo;
	private ImageView imgReset;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result_screen);
		initComponent();
		initAddListner();

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {

			// getInt returns 0 when the key is absent, which matches neither orientation constant.
			// The activity then keeps its default orientation, as happens when ViewPhotoActivity
			// starts it.
			if (bundle.getInt("orientation") == Configuration.ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else if (bundle.getInt("orientation") == Configuration.ORIENTATION_PORTRAIT) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}

			if (!bundle.getString("img_path").equals("")) {
				mPath = bundle.getString("img_path");
				// The image is decoded with the wallpaper manager passed in, then handed to the
				// scratch view as the image it reveals.
				bitmap = bitmapManager.loadBitmap(mPath, wallpaperManager);
				scratch_view.setScratchBitmap(bitmap);

			} else {

				// With an empty path nothing is loaded, so the scratch view gets no image and only
				// an alert is shown.
				appUtility.createAlertDialog(getString(R.string._img_title),
						getString(R.string._img_title_message),
						getString(R.string._btn_ok));

			}

		}

	}

	@Override
	void initComponent() {

		appUtility = new AppUtility(this);
		scratch_view = findViewById(R.id.scratch_view);
		storageHelper = new StorageHelper();
		bitmapManager = new BitmapManager();

		wallpaperManager = WallpaperManager.getInstance(ResultActivity.this);

		imgBackground = findViewById(R.id.imgBackground);
		btnSave = findViewById(R.id.btn_save);
		btnWallpaper = findViewById(R.id.btn_wallpaper);
		btnShare = findViewById(R.id.btn_share);
		btnBackground = findViewById(R.id.btn_background);
		frmEditor = findViewById(R.id.frm_editor);

		seekbarOffset = findViewById(R.id.seekbar_offset);
		seekbarSize = findViewById(R.id.seekbar_size);
		imgUndo = findViewById(R.id.imgUndo);
		imgRedo = findViewById(R.id.imgRedo);
		imgReset = findViewById(R.id.imgReset);

		// The seek bar holds the offset negated, because progress starts at zero: an offset of -40
		// would show as progress 40, and the offset listener negates it back.
		seekbarOffset.setProgress(scratch_view.getOffset()*-1);
		// Both seek bars start at the scratch view's current values.
		seekbarSize.setProgress(scratch_view.getRevealSize());

	}

	@Override
	void initAddListner() {

		btnBackground.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				CharSequence items[] = new CharSequence[] {
						"Image From Gallery", "Background Wallpaper" };

				AlertDialog.Builder builder = new AlertDialog.Builder(
						ResultActivity.this);
				builder.setTitle("Change Background");
				// Item 0 opens the gallery chooser and item 1 starts BackgroundActivity; both
				// answers come back in onActivityResult under their request codes.
				builder.setItems(items, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int which) {
						if (which == 0) {
							/** Open Gallery For Select Image */

							Intent galleryIntent = new Intent(Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							galleryIntent.setType("image/*");
							startActivityForResult(Intent.createChooser(galleryIntent, "Select File"), Constant.PICK_IMAGE_REQUEST);

						}

						else if (which == 1) {

							/** Intent For Change Background Image From Avaiable Activity */

							Intent intent = new Intent(ResultActivity.this, BackgroundActivity.class);
							startActivityForResult(intent, Constant.BACKGROUND_SELECT);

						}

					}

				});
				builder.show();

			}
		}); 

		btnWallpaper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				displayIntrestial();
				// The composed view is written to mPath first; the Yes handler below still works
				// on the bitmap field, not on this capture.
				captureImage();
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(
						ResultActivity.this);
				alertDialog.setTitle(R.string._set_wallpaper);
				alertDialog.setMessage(R.string._set_wallpaper_message);
				alertDialog.setPositiveButton(R.string._btn_yes,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								// The bitmap is scaled in "autofill" mode and then prepared for
								// the wallpaper; if the prepared bitmap is null the wallpaper is
								// left unchanged, and a failing setBitmap is only logged.
								bitmap = bitmapManager.scaleBitmap(bitmap,
										"autofill", wallpaperManager);
								bitmap = bitmapManager.prepareBitmap(bitmap,
										wallpaperManager);
								if (bitmap != null) {
									try {
										wallpaperManager.setBitmap(bitmap);
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							}
						}).setNegativeButton(R.string._btn_no,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

							}
						});
				alertDialog.create();
				alertDialog.show();

			}
		});

		btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				displayIntrestial();
				// The capture runs before sharing so the file at mPath holds the current edit,
				// which is then shared as a file URI.
				captureImage();
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				Uri screenshotUri = Uri.fromFile(new File(mPath));
				sharingIntent.setType("image/*");
				sharingIntent.putExtra(Intent.EXTRA_STREAM,
						screenshotUri);
				startActivity(Intent.createChooser(sharingIntent,
						"Share image using"));
			}
		});

		seekbarOffset.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar arg0) {

			}
			
			@Override
			public void onStartTrackingTouch(SeekBar arg0) {

			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				
				// Progress is negated back into the offset, matching how initComponent set the
				// bar. This also runs on programmatic changes, since fromUser is not checked.
				scratch_view.setOffset(progress*-1);
				displayIntrestial();

			}
		});

		seekbarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar arg0) {

			}
			
			@Override
			public void onStartTrackingTouch(SeekBar arg0) {

			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				
				scratch_view.setRevealSize(progress);
				displayIntrestial();

			}
		});

		imgUndo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				scratch_view.undo();
				displayIntrestial();
			}
		});

		imgRedo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				scratch_view.redo();
				displayIntrestial();
			}
		});

		imgReset.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				scratch_view.resetView();
				displayIntrestial();
			}
		});

		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				displayIntrestial();
				// Availability is checked before writability so each failure gets its own message;
				// the image is written only when both hold.
				if (storageHelper.isExternalStorageAvailable()) {
					if (storageHelper
							.isExternalStorageAvailableAndWriteable()) {
						captureImage();
					} else {
						appUtility.createAlertDialog(
								getString(R.string._storage),
								getString(R.string._storage_not_wriatable),
								getString(R.string._btn_ok));
					}
				} else {
					appUtility.createAlertDialog(getString(R.string._storage),
							getString(R.string._storage_not_available),
							getString(R.string._btn_ok));
				}
			}
		});

	}

	/**
	 * Renders the scratch view's current look into a new ARGB_8888 bitmap of the view's size and
	 * writes it as PNG over the file at mPath. It returns that File whether or not the write
	 * succeeded. extractThumbnail is asked for the same width and height it is given, so the image
	 * keeps its dimensions. The quality value of 100 has no effect for PNG, which is lossless.
	 */
	private File captureImage() {

		Bitmap bitmap = Bitmap.createBitmap(scratch_view.getWidth(),
				scratch_view.getHeight(), Bitmap.Config.ARGB_8888);
		bitmap = ThumbnailUtils.extractThumbnail(bitmap,
				scratch_view.getWidth(), scratch_view.getHeight());
		Canvas canvas = new Canvas(bitmap);
		// The view draws its current content into the bitmap through the canvas.
		scratch_view.draw(canvas);
		File file = new File(mPath);

		// The toast shows only once the write has succeeded; write errors are only logged.
		try {
			OutputStream fOut = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			fOut.flush();
			fOut.close();
			Toast.makeText(this, "Image Saved to SD Card", Toast.LENGTH_SHORT)
					.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return file;
	}

	/**
	 * method on activity result invokes when image select from gallery and
	 * show's on imagebackground
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("result", "1");
		/** Check Which Type of Activity Open like gallery and BackgroundActivity */

		if (resultCode == RESULT_OK) {
			if (requestCode == Constant.PICK_IMAGE_REQUEST) {
				Uri selectedImageUri = data.getData();

				/** Get Path of Choosed Image From Gallery */
				
				File file = FileUtils.getFile(this, selectedImageUri);

				// The file resolved from the returned content URI is decoded by path. The result
				// replaces the bitmap field, which the wallpaper dialog later uses.
				bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

				imgBackground.setImageBitmap(bitmap);
				imgBackground.setVisibility(View.VISIBLE);
				displayIntrestial();
			} else if (requestCode == Constant.BACKGROUND_SELECT) {
				// BackgroundActivity returns the chosen image as a URL string. Picasso loads it
				// asynchronously, fitted and centred inside imgBackground, with the same drawable
				// shown while loading and on error.
				String url = data.getStringExtra("background_image");

				Picasso.with(ResultActivity.this).load(url).fit()
						.centerInside()
						.error(R.drawable.progress_animation)
						.placeholder(R.drawable.progress_animation)
						.into(imgBackground);

				/** Show's Image On Background Image in Image View */
				imgBackground.setVisibility(View.VISIBLE);
				displayIntrestial();

			}
		}
	}

}
