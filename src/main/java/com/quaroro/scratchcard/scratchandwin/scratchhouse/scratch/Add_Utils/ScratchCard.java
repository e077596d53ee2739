/*
 * The view keeps its own ARGB bitmap as the cover. onSizeChanged creates the bitmap at the view's
 * size and paints the scratch drawable into it, and onDraw copies it to the screen. Touch events
 * draw the current path into it with a CLEAR paint, which makes those pixels transparent so
 * whatever lies behind the view shows through. Until the view has a nonzero size there is no
 * bitmap, so touches are refused and clearCanvas only invalidates. setScratchDrawable repaints the
 * cover at once when the bitmap exists.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A view covered by the scratch drawable. Touch strokes clear the cover along their path; when a
 * stroke ends, the share of the cover scratched away so far (0..1) goes to the listener.
 */
public class ScratchCard extends View {

    public interface OnScratchListener {
        void onScratch(ScratchCard scratchCard, float visiblePercent);
    }

    private Drawable mScratchDrawable;
    private OnScratchListener mOnScratchListener;
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public ScratchCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // The width is 30 dp converted to pixels, for example 90 px at density 3.0. The round cap
        // and join give the cleared trail rounded ends and corners.
        mPaint.setStrokeWidth(30 * getResources().getDisplayMetrics().density);
        // CLEAR sets the pixels under the stroke to fully transparent instead of painting a
        // colour, and those zero-alpha pixels are what getScratchedShare counts.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setScratchDrawable(Drawable drawable) {
        mScratchDrawable = drawable;
        clearCanvas();
    }

    public void setOnScratchListener(OnScratchListener listener) {
        mOnScratchListener = listener;
    }

    /**
     * Covers the whole view with the scratch drawable again.
     */
    public void clearCanvas() {
        if (mBitmap != null) {
            // Erasing first removes earlier scratches, and any old content where the drawable has
            // transparent areas, before the drawable is drawn again over the full bitmap.
            mBitmap.eraseColor(Color.TRANSPARENT);
            if (mScratchDrawable != null) {
                mScratchDrawable.setBounds(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
                mScratchDrawable.draw(mCanvas);
            }
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // A new bitmap is made on every resize, so scratches made before a resize are lost and
            // the cover starts whole again.
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
            clearCanvas();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            // Returning false before the first layout means the view does not take the gesture.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each press starts a fresh path. The whole path is drawn again on every move,
                // which clears already-cleared pixels again with no visible change.
                mPath.reset();
                mPath.moveTo(x, y);
                // a tap clears a dot
                mPath.lineTo(x + 0.1f, y);
                break;
            case MotionEvent.ACTION_MOVE:
                mPath.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                mPath.lineTo(x, y);
                mCanvas.drawPath(mPath, mPaint);
                invalidate();
                if (mOnScratchListener != null) {
                    // The listener hears only on ACTION_UP, once per stroke, and gets the share
                    // for the whole cover rather than for this stroke alone.
                    mOnScratchListener.onScratch(this, getScratchedShare());
                }
                return true;
            default:
                // Other actions, such as cancel, consume the event but draw nothing and do not
                // notify the listener.
                return true;
        }
        mCanvas.drawPath(mPath, mPaint);
        invalidate();
        return true;
    }

    /**
     * Share of transparent overlay pixels, sampled on a grid of about 50 x 50 points.
     */
    private float getScratchedShare() {
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        // With width 1000 the step is 20, and x runs 10, 30, … 990, giving 50 columns. With width
        // 1020 it runs to 1010, giving 51. With width 30 the step is max(1, 0) = 1, so every
        // column is sampled.
        int stepX = Math.max(1, width / 50);
        int stepY = Math.max(1, height / 50);
        int total = 0;
        int cleared = 0;
        for (int x = stepX / 2; x < width; x += stepX) {
            for (int y = stepY / 2; y < height; y += stepY) {
                total++;
                if (Color.alpha(mBitmap.getPixel(x, y)) == 0) {
                    cleared++;
                }
            }
        }
        // total is at least 1, because the bitmap exists only with positive sides and the first
        // sample at step/2 lies inside them. The result is therefore in 0..1.
        return (float) cleared / total;
    }
}
