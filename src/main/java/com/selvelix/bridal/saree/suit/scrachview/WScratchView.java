/*
 * Draws an overlay, either the scratch drawable stretched to the view or a flat colour, into an
 * offscreen layer. It then strokes every recorded path with a CLEAR paint, so the stroked pixels
 * turn transparent and what lies behind the view shows through. Touch events build the path list:
 * ACTION_DOWN starts a stroke at the current reveal size and later events extend the newest one.
 * Undo and redo move whole strokes between mPaths and mRedoPaths. getScratchedRatio replays the
 * same strokes on a black mask to measure the cleared share.
 */
package com.selvelix.bridal.saree.suit.scrachview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Shows a picture, or its overlay colour, fitted to the view; each finger stroke makes the pixels
 * it covers transparent, so the views behind it show.
 */
public class WScratchView extends View implements IWScratchView {

	/**
	 * Called as the user rubs.
	 */
	public interface OnScratchCallback {
		void onScratch(float ratio);
	}

	/**
	 * This is the sampling step for getScratchedRatio(): every 4th pixel each way, so one sample
	 * per 16 pixels.
	 */
	private static final int DEFAULT_GRANULARITY = 4;

	private int mOverlayColor;
	private int mRevealSize;
	private int mOffset;
	private boolean mScratchable;
	private Drawable mScratchDrawable;
	private OnScratchCallback mCallback;
	/**
	 * Strokes are kept in drawing order, and each keeps the reveal size that was in force when it
	 * began.
	 */
	private final ArrayList<pathsave> mPaths = new ArrayList<pathsave>();
	/**
	 * Strokes taken away by undo, with the newest last; any new stroke empties this list.
	 */
	private final ArrayList<pathsave> mRedoPaths = new ArrayList<pathsave>();
	private final Paint mPaint = new Paint();

	public WScratchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, ScrachAttri.styleable.WScratchView);
		mOverlayColor = a.getColor(ScrachAttri.styleable.WScratchView_overlayColor, Color.GRAY);
		// When the attribute is missing the reveal size is 30 pixels.
		mRevealSize = a.getDimensionPixelSize(ScrachAttri.styleable.WScratchView_revealSize, 30);
		mPaint.setAntiAlias(a.getBoolean(ScrachAttri.styleable.WScratchView_antiAlias, false));
		mScratchable = a.getBoolean(ScrachAttri.styleable.WScratchView_scratchable, true);
		mScratchDrawable = a.getDrawable(ScrachAttri.styleable.WScratchView_scratchDrawable);
		a.recycle();
		// CLEAR makes the covered pixels transparent instead of painting colour, and the round cap
		// and join give strokes rounded ends and corners.
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The overlay and the strokes go into their own layer so CLEAR erases only the overlay and
		// not what was drawn under the view; restore then composites the layer.
		canvas.saveLayer(null, null);
		if (mScratchDrawable != null) {
			mScratchDrawable.setBounds(0, 0, getWidth(), getHeight());
			mScratchDrawable.draw(canvas);
		} else {
			canvas.drawColor(mOverlayColor);
		}
		drawPaths(canvas);
		canvas.restore();
	}

	/** Clears each stroke from canvas at its own width. */
	private void drawPaths(Canvas canvas) {
		for (pathsave stroke : mPaths) {
			// The paint is shared, so the width is set for each stroke; a 10-pixel stroke followed
			// by a 60-pixel one each keep their own width.
			mPaint.setStrokeWidth(stroke.getRevealSize());
			canvas.drawPath(stroke.getP(), mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!mScratchable) {
			return false;
		}
		float x = event.getX();
		// The offset shifts the stroke away from the finger; with offset 40, a touch at y 150
		// clears around y 190.
		float y = event.getY() + mOffset;
		// Every action other than ACTION_DOWN, including UP and CANCEL, adds a line to the newest
		// stroke, and with no stroke yet it is ignored.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Path path = new Path();
			path.moveTo(x, y);
			mPaths.add(new pathsave(path, mRevealSize));
			// A new stroke makes the undone strokes unreachable.
			mRedoPaths.clear();
		} else if (!mPaths.isEmpty()) {
			mPaths.get(mPaths.size() - 1).getP().lineTo(x, y);
		}
		invalidate();
		if (mCallback != null) {
			// While a callback is set, the ratio is recomputed on each touch event.
			mCallback.onScratch(getScratchedRatio());
		}
		// Returning true claims the gesture, so its MOVE and UP events keep coming to this view.
		return true;
	}

	@Override
	public void redo() {
		if (!mRedoPaths.isEmpty()) {
			// Redo brings back the stroke undone most recently as the newest drawn one.
			mPaths.add(mRedoPaths.remove(mRedoPaths.size() - 1));
			invalidate();
		}
	}

	@Override
	public void undo() {
		if (!mPaths.isEmpty()) {
			mRedoPaths.add(mPaths.remove(mPaths.size() - 1));
			invalidate();
		}
	}

	@Override
	public void setAntiAlias(boolean antiAlias) {
		mPaint.setAntiAlias(antiAlias);
	}

	@Override
	public void setOffset(int offset) {
		mOffset = offset;
	}

	@Override
	public int getOffset() {
		return mOffset;
	}

	@Override
	public int getRevealSize() {
		return mRevealSize;
	}

	@Override
	public void setRevealSize(int size) {
		// The new size applies only to strokes started afterwards.
		mRevealSize = size;
	}

	@Override
	public void setOverlayColor(int color) {
		mOverlayColor = color;
		invalidate();
	}

	@Override
	public void setOnScratchCallback(OnScratchCallback callback) {
		mCallback = callback;
	}

	@Override
	public void setScratchable(boolean scratchable) {
		mScratchable = scratchable;
	}

	@Override
	public boolean isScratchable() {
		return mScratchable;
	}

	@Override
	public void resetView() {
		mPaths.clear();
		mRedoPaths.clear();
		invalidate();
	}

	@Override
	public float getScratchedRatio() {
		return getScratchedRatio(DEFAULT_GRANULARITY);
	}

	@Override
	public float getScratchedRatio(int granularity) {
		// Before layout there is no area, so 0 is returned instead of dividing by a zero sample
		// count.
		if (getWidth() == 0 || getHeight() == 0) {
			return 0;
		}
		Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mask);
		// Opaque black gives every untouched sample alpha 255, and drawPaths clears stroked
		// samples to alpha 0. The overlay picture plays no part in this.
		canvas.drawColor(Color.BLACK);
		drawPaths(canvas);
		int total = 0, scratched = 0;
		// Samples start at 0 and step by granularity; a 100×50 view with step 4 gives 25×13 = 325
		// samples.
		for (int x = 0; x < mask.getWidth(); x += granularity) {
			for (int y = 0; y < mask.getHeight(); y += granularity) {
				total++;
				if (Color.alpha(mask.getPixel(x, y)) == 0) {
					scratched++;
				}
			}
		}
		// Width and height are positive here, so total is at least 1.
		return (float) scratched / total;
	}

	@Override
	public void setScratchBitmap(Bitmap bitmap) {
		setScratchDrawable(new BitmapDrawable(getResources(), bitmap));
	}

	@Override
	public void setScratchDrawable(Drawable drawable) {
		mScratchDrawable = drawable;
		invalidate();
	}

}
