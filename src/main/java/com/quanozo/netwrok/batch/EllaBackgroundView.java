/*
 * Draws one drawable resource as a fixed-size bitmap, optionally repeated through BitmapUtil into
 * a strip sized against the device width, and optionally cut off below a fraction of its height.
 * setSrc does all the work: it stores its arguments, decodes and scales the resource, builds the
 * possibly spliced result, derives the clip rectangle and asks for a redraw. onMeasure and onDraw
 * only read resultBmp and mClipRect. The bitmap is recycled on detach and rebuilt on the next
 * attach from the stored arguments.
 */
package com.quanozo.netwrok.batch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.quanozo.project.base.util.bitmap.BitmapUtil;
import com.quanozo.project.base.util.device.ScreenUtil;

public class EllaBackgroundView extends View {
    /**
     * The bitmap that is measured and drawn; null until setSrc builds one, and recycled while the
     * view is detached.
     */
    private Bitmap resultBmp;
    private Context mContext;
    /**
     * Size of one scaled copy of the source, or 0 when decoding returned null; setSrc returns the
     * width and getCount sizes the splice from it.
     */
    private int mUnitWidth;
    private int mUnitHeight;
    /**
     * When set, drawing is limited to this rect; null means the whole bitmap is drawn.
     */
    private RectF mClipRect;
    /**
     * mSource, mRatio, mNeedSplice and mClipRatio keep the last setSrc arguments so
     * onAttachedToWindow can rebuild a recycled bitmap; mRatio stays null until setSrc runs.
     */
    private int mSource;
    private PointF mRatio;
    private boolean mNeedSplice;
    private float mClipRatio;

    public EllaBackgroundView(Context context) {
        this(context,null);
    }

    public EllaBackgroundView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public EllaBackgroundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Picks how many copies of a tile sourceWidth pixels wide to splice. A tile at least as wide
     * as the screen gives 2; a narrower one normally gives the tiles needed to cover the width
     * plus one. For a 1080 px screen and a 400 px tile, ceil(2.7) = 3 and 3 × 400 − 1080 = 120 is
     * not over 400, so the count is 4 (1600 px).
     */
    private int getCount(float sourceWidth) {
        int count = 1;
        int devW = ScreenUtil.getDeviceWidth(mContext,false);
        if(sourceWidth >= devW) {
            count ++;
        }else {
            if(((int)Math.ceil( devW / sourceWidth ) * sourceWidth - devW) > sourceWidth) {
                count = (int)Math.ceil( devW / sourceWidth);
            }else {
                count = (int)Math.ceil( devW / sourceWidth) + 1;
            }
        }
        Log.d("edwin","count is "+count);
        return count;
    }

    /**
     * Same as the full setSrc with ratioX 0 and clipRatio 1, so nothing is clipped.
     */
    public int setSrc(@DrawableRes int source,float ratioY,boolean needSplice) {
        return setSrc(source,0.F,ratioY,needSplice);
    }
    public int setSrc(@DrawableRes int source,float ratioX,float ratioY,boolean needSplice) {   //拼凑成至少一页那么宽
        return setSrc(source,ratioX,ratioY,needSplice,1);
    }
    /**
     * Returns the width of one scaled tile, not the final width; getViewWidth gives that. The
     * spliced result is passed through bitmapSizeFit with the same ratio a second time before it
     * is used.
     */
    public int setSrc(@DrawableRes int source,float ratioX,float ratioY,boolean needSplice,float clipRatio) {   //拼凑成至少一页那么宽
        PointF pointF = new PointF();
        pointF.x = ratioX;
        pointF.y = ratioY;
        mSource = source;
        mRatio = pointF;
        mNeedSplice = needSplice;
        mClipRatio = clipRatio;
        Bitmap originBmp = BitmapUtil.bitmapSizeFit(mContext, source,pointF,null);
        mUnitWidth = originBmp == null ? 0 : originBmp.getWidth();
        mUnitHeight = originBmp == null ? 0 : originBmp.getHeight();
        Bitmap tempBmp = null;
        if(needSplice) {
            // The splice is given the resource id rather than originBmp, with the scaled tile
            // width as the basis for the count.
            tempBmp = BitmapUtil.spliceSameBitmaps(mContext, source, getCount(mUnitWidth),false);
        }else {
            tempBmp = originBmp;
        }
        resultBmp = BitmapUtil.bitmapSizeFit(mContext,tempBmp,pointF,null);
        if(resultBmp != null) {
            // A clipRatio below 1 keeps only the top part: a 600 px high bitmap with 0.5 keeps
            // rows 0 to 300. A null result leaves the previous clip rect in place.
            mClipRect = clipRatio < 1 ? new RectF(0,0,resultBmp.getWidth(),Math.round(resultBmp.getHeight() * clipRatio)) : null;
        }

        invalidate();
        return mUnitWidth;
    }

    /**
     * -1 means no bitmap has been built; otherwise this is the final, possibly spliced, width.
     */
    public int getViewWidth() {
        if(resultBmp == null) return -1;
        return resultBmp.getWidth();
    }

    public int getViewHeight() {
        if(resultBmp == null) return -1;
        return resultBmp.getHeight();
    }

    public int getUnitWidth() {
        return mUnitWidth;
    }

    public int getUnitHeight() {
        return mUnitHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a bitmap, the view takes exactly the bitmap's size and ignores the parent's measure
        // specs.
        if(resultBmp != null) {
            setMeasuredDimension(resultBmp.getWidth(), resultBmp.getHeight());
        }else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(resultBmp == null) {
            return;
        }
        // The clip has to be applied before drawing, because it only limits what is drawn after
        // it.
        if(mClipRect != null) {
            canvas.clipRect(mClipRect);
        }
        canvas.drawBitmap(resultBmp,0,0,null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds only a bitmap that onDetachedFromWindow recycled; mRatio is non-null here
        // because only setSrc assigns resultBmp.
        if(resultBmp != null && resultBmp.isRecycled()) {
            setSrc(mSource, mRatio.x, mRatio.y, mNeedSplice, mClipRatio);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A recycled bitmap cannot be drawn, so onAttachedToWindow decodes it again from the last
        // setSrc.
        if(resultBmp != null) {
            resultBmp.recycle();
        }
    }
}
