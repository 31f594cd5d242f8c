/*
 * Drives the editor, opened on one saved photo, through its buttons and its scratch view. It
 * covers rubbing and saving, saving without writable storage, the offset and size seekbars, undo,
 * redo and reset, sharing, an empty image path, the wallpaper, and a gallery background. Pixels
 * are checked on the saved file, on a render of the scratch view or on the wallpaper, and a pixel
 * counts as rubbed when its alpha is 0.
 */
package com.selvelix.bridal.saree.suit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.selvelix.bridal.saree.suit.scrachview.WScratchView;
import com.selvelix.bridal.saree.suit.utility.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

public class ResultActivityTest extends AppTest {

	File photo;

	ResultActivity editor() throws Exception {
		// The photo is 100×50 and red; as the only file in the folder, it sits at grid position 0.
		photo = picture(new File(folder, "a.png"), 100, 50, Color.RED);
		return openEditor(0);
	}

	static WScratchView scratch(Activity editor) {
		return editor.findViewById(R.id.scratch_view);
	}

	static boolean rubbed(Bitmap bitmap, int x, int y) {
		return Color.alpha(bitmap.getPixel(x, y)) == 0;
	}

	static CharSequence alertMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
	}

	static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void dragRubsABandOutOfThePhotoAndSaveWritesIt() throws Exception {
		ResultActivity editor = editor();
		// This draws one stroke along y 100 from x 10 to x 200.
		drag(scratch(editor), 100, 10, 200);
		editor.findViewById(R.id.btn_save).performClick();
		Bitmap saved = BitmapFactory.decodeFile(photo.getPath());
		// Save writes the view's size, not the photo's 100-pixel width.
		assertEquals(scratch(editor).getWidth(), saved.getWidth());
		// y 100 lies on the stroke, while y 150 is 50 pixels away, beyond the 15-pixel half-width
		// of a default stroke, so it keeps the photo's red.
		assertTrue(rubbed(saved, 100, 100));
		assertEquals(Color.RED, saved.getPixel(100, 150));
	}

	@Test
	public void saveWithoutWritableStorageAlertsAndWritesNothing() throws Exception {
		ResultActivity editor = editor();
		// Read-only storage is tried first and unmounted storage second, because each gives its
		// own alert.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		editor.findViewById(R.id.btn_save).performClick();
		assertEquals(editor.getString(R.string._storage_not_wriatable), alertMessage());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		editor.findViewById(R.id.btn_save).performClick();
		assertEquals(editor.getString(R.string._storage_not_available), alertMessage());
		// The photo still has its original width of 100, so neither attempt rewrote it.
		assertEquals(100, BitmapFactory.decodeFile(photo.getPath()).getWidth());
	}

	@Test
	public void seekbarsSetTheOffsetAndTheWidthOfEachNextStroke() throws Exception {
		ResultActivity editor = editor();
		((SeekBar) editor.findViewById(R.id.seekbar_offset)).setProgress(40);
		((SeekBar) editor.findViewById(R.id.seekbar_size)).setProgress(10);
		// The offset and the first size are set before this stroke is drawn.
		drag(scratch(editor), 150, 10, 200);
		((SeekBar) editor.findViewById(R.id.seekbar_size)).setProgress(60);
		// The size changes after the first stroke, so only this second stroke takes the new width.
		drag(scratch(editor), 250, 10, 200);
		Bitmap shown = render(scratch(editor));
		// The first stroke, touched at y 150, must clear y 113 but neither y 150 nor y 118, so the
		// offset moved it up and it stayed narrow. The wider second stroke, touched at y 250,
		// reaches y 235.
		assertTrue(rubbed(shown, 100, 113));
		assertFalse(rubbed(shown, 100, 150));
		assertFalse(rubbed(shown, 100, 118));
		assertTrue(rubbed(shown, 100, 235));
	}

	@Test
	public void undoRedoAndResetStrokesAndTheRatioFollows() throws Exception {
		WScratchView scratch = scratch(editor());
		// The editor starts its strokes 30 pixels wide.
		assertEquals(30, scratch.getRevealSize());
		// Starting and ending outside the view makes the stroke span the full width, so the
		// cleared share is a 30-pixel band over the view's height.
		drag(scratch, 100, -50, 500);
		float band = 30f / scratch.getHeight();
		assertEquals(band, scratch.getScratchedRatio(1), 0.01);
		// The default step of 4 samples the band coarsely, which is why the tolerance is looser.
		assertEquals(band, scratch.getScratchedRatio(), 0.02);
		// A second band is drawn at y 200 and then undone, so the ratio is back to one band.
		drag(scratch, 200, -50, 500);
		scratch.undo();
		assertEquals(band, scratch.getScratchedRatio(1), 0.01);
		scratch.redo();
		// After redo, both bands are cleared again.
		Bitmap shown = render(scratch);
		assertTrue(rubbed(shown, 50, 100) && rubbed(shown, 50, 200));
		scratch.resetView();
		assertFalse(rubbed(render(scratch), 50, 100));
		// With no strokes the black mask stays whole, so the ratio is exactly 0.
		assertEquals(0, scratch.getScratchedRatio(1), 0);
	}

	@Test
	public void shareWritesTheViewThenSendsItsFile() throws Exception {
		ResultActivity editor = editor();
		editor.findViewById(R.id.btn_share).performClick();
		// The started intent is a chooser that wraps the ACTION_SEND intent under EXTRA_INTENT.
		Intent send = shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(photo), send.getParcelableExtra(Intent.EXTRA_STREAM));
		// Sharing first saves the view over the photo, so the shared file has the view's width.
		assertEquals(scratch(editor).getWidth(), BitmapFactory.decodeFile(photo.getPath()).getWidth());
	}

	@Test
	public void emptyPathAlertsAndOrientationIsAskedFor() {
		// An empty img_path makes the editor show an alert, and the orientation extra 2 comes back
		// as a requested orientation of 0, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE.
		Intent intent = new Intent().putExtra("img_path", "").putExtra("orientation", 2);
		ResultActivity editor = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
		assertEquals(editor.getString(R.string._img_title_message), alertMessage());
		assertEquals(0, editor.getRequestedOrientation());
	}

	@Test
	public void wallpaperIsSetFromThePhotoOnYesOnly() throws Exception {
		ResultActivity editor = editor();
		WallpaperManager wallpapers = WallpaperManager.getInstance(editor);
		editor.findViewById(R.id.btn_wallpaper).performClick();
		// Answering no leaves the system wallpaper unset.
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
		editor.findViewById(R.id.btn_wallpaper).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		Bitmap wallpaper = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
		DisplayMetrics display = Resources.getSystem().getDisplayMetrics();
		// The wallpaper matches the display's size, which BitmapManager uses when a desired side
		// is not set.
		assertEquals(display.widthPixels, wallpaper.getWidth());
		assertEquals(display.heightPixels, wallpaper.getHeight());
		// With nothing rubbed, the corner comes from the red photo.
		assertEquals(Color.RED, wallpaper.getPixel(0, 0));
	}

	@Test
	public void galleryPickShowsThePictureBehindThePhoto() throws Exception {
		ResultActivity editor = editor();
		editor.findViewById(R.id.btn_background).performClick();
		// Item 0 of the background dialog picks from the gallery, through a chooser, with request
		// code 100.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(100, pick.requestCode);
		assertEquals(Intent.ACTION_PICK, ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

		ImageView background = editor.findViewById(R.id.imgBackground);
		// A cancelled pick leaves the background hidden.
		shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		assertEquals(View.INVISIBLE, background.getVisibility());
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.png");
		// The picked picture is a real MediaStore entry written through the resolver, so the
		// editor reads it as a user's pick would be read.
		Uri uri = editor.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		png(editor.getContentResolver().openOutputStream(uri), 20, 20, Color.GREEN);
		shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
		assertEquals(View.VISIBLE, background.getVisibility());
		assertEquals(Color.GREEN, shown(background));

		// Once a background is picked, the wallpaper corner is the background's green, not the
		// photo's red.
		editor.findViewById(R.id.btn_wallpaper).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Color.GREEN, shadowOf(WallpaperManager.getInstance(editor)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
		// A file Uri maps straight back to its path, with no MediaStore query.
		assertEquals(photo, FileUtils.getFile(editor, Uri.fromFile(photo)));
	}

}
