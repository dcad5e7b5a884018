/* Stand-in for SimpleCropView's CropImageView (not served): an ImageView that keeps its bitmap,
 * outlines the crop frame of the chosen mode over it, and crops to that frame. The frame is fixed:
 * the largest one of the mode's ratio centred on the image (the whole image for FIT_IMAGE and
 * FREE). */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    /**
     * RATIO_W_H names width before height: RATIO_3_4 is 3 wide by 4 high.
     */
    public enum CropMode { FIT_IMAGE, FREE, SQUARE, RATIO_3_4, RATIO_4_3, RATIO_9_16, RATIO_16_9 }

    /**
     * The library also has CUSTOM, CIRCLE and CIRCLE_SQUARE modes, which this enum lacks.
     */
    public CropMode cropMode = CropMode.FIT_IMAGE;
    public Bitmap bitmap;
    public Paint framePaint = new Paint();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        framePaint.setColor(Color.WHITE);
    }

    public void setCropMode(CropMode cropMode) {
        this.cropMode = cropMode;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    /**
     * Returns a new bitmap of the frame's pixels, or the bitmap itself when the frame is the whole
     * image.
     */
    public Bitmap getCroppedBitmap() {
        // With no bitmap set this throws; the library returns null instead.
        Rect frame = getFrame();
        return Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
    }

    /**
     * The crop frame in the bitmap's pixels.
     */
    private Rect getFrame() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int ratioWidth;
        int ratioHeight;
        switch (cropMode) {
            case SQUARE: ratioWidth = 1; ratioHeight = 1; break;
            case RATIO_3_4: ratioWidth = 3; ratioHeight = 4; break;
            case RATIO_4_3: ratioWidth = 4; ratioHeight = 3; break;
            case RATIO_9_16: ratioWidth = 9; ratioHeight = 16; break;
            case RATIO_16_9: ratioWidth = 16; ratioHeight = 9; break;
            default: return new Rect(0, 0, width, height);
        }
        int frameWidth = width;
        int frameHeight = width * ratioHeight / ratioWidth;
        // Image wider than the ratio: full height, narrower width.
        if (frameHeight > height) {
            frameHeight = height;
            frameWidth = height * ratioWidth / ratioHeight;
        }
        int left = (width - frameWidth) / 2;
        int top = (height - frameHeight) / 2;
        return new Rect(left, top, left + frameWidth, top + frameHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        // Bitmap pixels to drawable bounds (they differ when densities differ), then as the
        // ImageView draws the drawable: its image matrix, shifted by the padding.
        float scale = getDrawable().getIntrinsicWidth() / (float) bitmap.getWidth();
        Matrix matrix = new Matrix(getImageMatrix());
        matrix.preScale(scale, scale);
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        RectF frame = new RectF(getFrame());
        matrix.mapRect(frame);
        // Draws only the outline; the library also dims the area outside the frame and draws
        // handles and guides the user drags.
        canvas.drawRect(frame, framePaint);
    }
}
