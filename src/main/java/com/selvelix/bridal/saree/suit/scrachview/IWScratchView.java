package com.selvelix.bridal.saree.suit.scrachview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Interface that scratch views implement.
 */
public interface IWScratchView {

	/**
	 * Use this method to redo the scratch view after using undo
	 */
	public void redo();

	/**
	 * Use this method to undo the most recent scratch
	 */
	public void undo();

	/**
	 * Set anti-alias on or off for the scratch effects.
	 * 
	 * @param antiAlias
	 */
	public void setAntiAlias(boolean antiAlias);

	/**
	 * Set the vertical distance in pixels from the finger to the point that is rubbed out; negative is above the finger.
	 * 
	 * @see WScratchView#setOnScratchCallback(WScratchView.OnScratchCallback)
	 */
	public void setOffset(int offset);

	/**
	 * Get the current offset value of this view
	 * 
	 * @see WScratchView#setOffset(int)
	 */
	public int getOffset();

	/**
	 * Get the size of the paint you use for revealing the scratch
	 */
	public int getRevealSize();

	/**
	 * Set the size of the paint you use for revealing the scratch
	 */
	public void setRevealSize(int size);

	/**
	 * Set the overlay color for the scratch effect.
	 */
	public void setOverlayColor(int color);

	/**
	 * Set the callback to be called on certain actions
	 * 
	 * @see WScratchView#setOffset(int)
	 */
	public void setOnScratchCallback(WScratchView.OnScratchCallback callback);

	/**
	 * Set if this view is scratchable
	 */
	public void setScratchable(boolean scratchable);

	/**
	 * Returns true if this view is scratchable
	 * 
	 * @see WScratchView#setScratchable(boolean)
	 */
	public boolean isScratchable();

	/**
	 * Reset and redraw the view.
	 * 
	 * @see WScratchView#setScratchable(boolean)
	 */
	public void resetView();

	/**
	 * Check how much of the view has been scratched.
	 * 
	 * @return scratched ratio of the view
	 */
	public float getScratchedRatio();

	/**
	 * Check how much of the view has been scratched.
	 * 
	 * @param granularity
	 *            for checking the area
	 * 
	 * @return scratched ratio of the view
	 */
	public float getScratchedRatio(int granularity);

	/**
	 * Set a {@link Bitmap} for scratching
	 */
	public void setScratchBitmap(Bitmap bitmap);

	/**
	 * Set a {@link Drawable} for scratching
	 */
	public void setScratchDrawable(Drawable drawable);
}
