// Stand-in for the ImageCropView library (com.naver.android.helloyako:imagecropview): shows the image with the crop frame.
package com.naver.android.helloyako.imagecrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows a bitmap fitted to the view with a frame of the chosen aspect ratio: the largest such
 * rectangle centred in the image, which getCroppedImage cuts out.
 */
public class ImageCropView extends ImageView {
    private final Paint paint = new Paint();
    private Bitmap bitmap;
    private int ratioX = 1;
    private int ratioY = 1;

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public void setAspectRatio(int x, int y) {
        ratioX = x;
        ratioY = y;
        invalidate();
    }

    public Bitmap getCroppedImage() {
        Rect frame = frame(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
    }

    /** The largest ratioX:ratioY rectangle centred in a width x height image. */
    private Rect frame(int width, int height) {
        int w = Math.min(width, height * ratioX / ratioY);
        int h = w * ratioY / ratioX;
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        // The frame in the drawable's coordinates, mapped to the view as the image is drawn.
        RectF rect = new RectF(frame(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(rect, paint);
    }
}
