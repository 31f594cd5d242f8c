/*
 * Checks the autofill scaling and the centre crop against the display size as the target.
 */
package com.selvelix.bridal.saree.suit.utility;

import static org.junit.Assert.*;

import android.app.WallpaperManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;

import com.selvelix.bridal.saree.suit.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BitmapManagerTest extends AppTest {

	final WallpaperManager wallpapers = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
	final BitmapManager manager = new BitmapManager();
	final DisplayMetrics display = Resources.getSystem().getDisplayMetrics();

	@Test
	public void autofillCoversTheDisplayKeepingProportionsAndCropsTheCentre() {
		int w = display.widthPixels, h = display.heightPixels;
		// One picture is four times too wide and half as tall, the other half as wide and four
		// times too tall. In each case the short side needs doubling, so the scale is max(1/4, 2)
		// = 2.
		for (int[] size : new int[][] { { 4 * w, h / 2 }, { w / 2, 4 * h } }) {
			Bitmap picture = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
			picture.eraseColor(Color.BLUE);
			// Red corners mark the picture's edges; the centre crop must cut both away and leave
			// blue at the prepared corners.
			picture.setPixel(0, 0, Color.RED);
			picture.setPixel(size[0] - 1, size[1] - 1, Color.RED);
			Bitmap scaled = manager.scaleBitmap(picture, "autofill", wallpapers);
			assertEquals(size[0] * 2, scaled.getWidth());
			assertEquals(size[1] * 2, scaled.getHeight());
			Bitmap prepared = manager.prepareBitmap(scaled, wallpapers);
			assertEquals(w, prepared.getWidth());
			assertEquals(h, prepared.getHeight());
			assertEquals(Color.BLUE, prepared.getPixel(0, 0));
			assertEquals(Color.BLUE, prepared.getPixel(w - 1, h - 1));
		}
		// A null picture passes through both steps as null.
		assertNull(manager.prepareBitmap(manager.scaleBitmap(null, "autofill", wallpapers), wallpapers));
	}

}
