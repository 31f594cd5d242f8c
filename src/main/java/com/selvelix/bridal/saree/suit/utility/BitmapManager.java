package com.selvelix.bridal.saree.suit.utility;

import android.app.WallpaperManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Fits pictures to the wallpaper's desired size.
 */
public class BitmapManager {

	/**
	 * Decodes the file at path, sampled down by powers of two while it stays at least the
	 * wallpaper's desired size; null when the file cannot be decoded.
	 */
	public Bitmap loadBitmap(String path, WallpaperManager wallpaperManager) {
		Point size = desiredSize(wallpaperManager);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass reads only the dimensions and decodes no pixels.
		options.inJustDecodeBounds = true;
		options.inSampleSize = 1;
		BitmapFactory.decodeFile(path, options);
		// Example: a 4320×7680 file with a desired size of 1080×1920 gives sample size 2 and then
		// 4 (1080×1920), and stops before 8 (540 wide).
		while (options.outWidth / (options.inSampleSize * 2) >= size.x
				&& options.outHeight / (options.inSampleSize * 2) >= size.y) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * With "autofill", scales bitmap, keeping its proportions, to cover the desired size; other
	 * modes leave it as it is.
	 */
	public Bitmap scaleBitmap(Bitmap bitmap, String mode, WallpaperManager wallpaperManager) {
		if (bitmap == null || !"autofill".equals(mode)) {
			return bitmap;
		}
		Point size = desiredSize(wallpaperManager);
		// The larger ratio covers both sides and lets the other side overflow. Example: a 4320×960
		// bitmap against 1080×1920 gives max(0.25, 2) = 2, so 8640×1920.
		float scale = Math.max((float) size.x / bitmap.getWidth(),
				(float) size.y / bitmap.getHeight());
		return Bitmap.createScaledBitmap(bitmap,
				Math.max(size.x, Math.round(bitmap.getWidth() * scale)),
				Math.max(size.y, Math.round(bitmap.getHeight() * scale)), true);
	}

	/**
	 * Crops bitmap around its centre to the desired size; null when given null.
	 */
	public Bitmap prepareBitmap(Bitmap bitmap, WallpaperManager wallpaperManager) {
		if (bitmap == null) {
			return null;
		}
		Point size = desiredSize(wallpaperManager);
		// Needs a bitmap at least the desired size on both sides; autofill scaling ensures that,
		// and the crop is centred.
		return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size.x) / 2,
				(bitmap.getHeight() - size.y) / 2, size.x, size.y);
	}

	/**
	 * The wallpaper's desired size; where a side is 0 or less, the default display's.
	 */
	private Point desiredSize(WallpaperManager wallpaperManager) {
		// The system resources give the default display's metrics.
		DisplayMetrics display = Resources.getSystem().getDisplayMetrics();
		int width = wallpaperManager.getDesiredMinimumWidth();
		int height = wallpaperManager.getDesiredMinimumHeight();
		return new Point(width > 0 ? width : display.widthPixels,
				height > 0 ? height : display.heightPixels);
	}

}
