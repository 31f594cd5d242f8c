/*
 * Serves as the shared base of the Robolectric tests. It runs with native graphics so bitmaps hold
 * real pixels, and it mounts external storage before each test. Its helpers write one-colour PNGs,
 * start the launcher screen, open the editor on a saved photo, drag across a view, render a view,
 * and poll the main looper until a condition holds. Tests write their photos into folder before
 * calling launch or openEditor.
 */
package com.selvelix.bridal.saree.suit;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.selvelix.bridal.saree.suit.utility.Constant;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

/** Starts the app as its user does, and the helpers its tests share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

	/**
	 * This is the app's photo folder on external storage; the launcher grid lists the photos
	 * written here.
	 */
	final File folder = new File(Environment.getExternalStorageDirectory(), Constant.FOLDER_NAME);

	@Before
	public void mountStorage() {
		// Each test starts with writable storage, and a test that needs another state sets it
		// after this.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Writes a picture of one colour as PNG. */
	static File picture(File file, int width, int height, int color) throws Exception {
		// The folder chain is created first, because FileOutputStream does not create it.
		file.getParentFile().mkdirs();
		png(new FileOutputStream(file), width, height, color);
		return file;
	}

	static void png(OutputStream out, int width, int height, int color) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		// PNG is lossless, so the quality of 100 has no effect; out is closed here, so each call
		// needs a fresh stream.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	ViewPhotoActivity launch() {
		// Starts ViewPhotoActivity with the manifest's launch intent, as the launcher would
		// deliver it.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.selvelix.bridal.saree.suit");
		return Robolectric.buildActivity(ViewPhotoActivity.class, intent).setup().get();
	}

	/** Taps the grid's cell at position and opens the editor that the tap starts. */
	ResultActivity openEditor(int position) {
		ViewPhotoActivity start = launch();
		((GridView) start.findViewById(R.id.photoList)).performItemClick(null, position, position);
		// Robolectric records started activities instead of running them, so the editor is built
		// from the recorded intent.
		Intent next = shadowOf(start).getNextStartedActivity();
		return Robolectric.buildActivity(ResultActivity.class, next).setup().get();
	}

	static void drag(View view, float y, float fromX, float toX) {
		long now = SystemClock.uptimeMillis();
		// A DOWN, one MOVE and an UP at the same y make one straight horizontal stroke from fromX
		// to toX.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, y, 0));
	}

	static Bitmap render(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** The colour at the corner of the picture that image shows. */
	static int shown(ImageView image) {
		// Anything other than a BitmapDrawable, such as a placeholder or no picture yet, reads as
		// 0, which none of the opaque test colours equals.
		return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0) : 0;
	}

	/** Runs the main looper until done holds, while other threads work. */
	static void await(Callable<Boolean> done) throws Exception {
		// The loop runs at most 200 rounds of 50 ms, about ten seconds, and returns quietly on
		// timeout, so callers assert afterwards. Sleeping lets worker threads run, and idling the
		// looper runs what they posted.
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

}
