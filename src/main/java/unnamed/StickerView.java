/*
 * Shows a bitmap as a sticker that the user can drag, resize, rotate, recolour and delete inside a
 * parent RelativeLayout. The constructor inflates the child views and attaches one touch listener
 * to the body, one each to the corner scale, rotate and four edge handles, and a click listener to
 * delete. Every gesture keeps its layout in the shared layoutParams: ACTION_DOWN stores a baseline
 * in the shared touch-start, size and margin fields, and ACTION_MOVE works out new margins, sizes
 * or rotation from that baseline. The frozen flag makes the gesture handlers, the delete button
 * and applyColor ignore input.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.R;

/**
 * The only constructor takes a Context and a Bitmap, so this view cannot be inflated from XML and
 * has to be built in code.
 */
@SuppressLint("ViewConstructor")
public class StickerView extends RelativeLayout {

    /**
     * Starts at 0 and grows by one on each getImageID call.
     */
    public int imageIdCounter;
    /**
     * color holds the last string given to applyColor, which Color.parseColor reads, and setBitmap
     * uses it again. path is only stored and returned.
     */
    public String path, color;
    public LayoutInflater inflater;
    /**
     * parentLayout is read again from getParent() before each use, and the cast needs the parent
     * to be a RelativeLayout.
     */
    public RelativeLayout stickerLayout, hScale, vScale, hScale2, vScale2, parentLayout;
    /**
     * originalBitmap is the untinted source. coloredBitmap is a tinted copy, and once it is
     * non-null setBitmap tints each new source again.
     */
    public Bitmap originalBitmap, coloredBitmap;
    public ImageView deleteButton, rotateButton, scaleButton, image, imageView;
    /**
     * Shared by every handler. The scale and rotate handlers reload it from the view, while the
     * body drag writes to the field directly.
     */
    public LayoutParams layoutParams;
    public Context context;
    /**
     * Rotation pivot in parent coordinates, set when a rotate gesture goes down.
     */
    public int centerX, centerY;
    public float initialRotation;
    public int initialHeight, initialWidth;
    public int imageId;
    /**
     * touchStartX/Y means something different in each handler: grab offset (body), raw position
     * (scale, hScale, vScale), vector from centre with y pointing up (rotate), or negated raw
     * position (hScale2, vScale2).
     */
    public int touchStartX, touchStartY, initialLeftMargin, initialTopMargin, initialRightMargin, initialBottomMargin;
    public OperationListener operationListener;
    public boolean frozen = false;

    @SuppressLint({"WrongConstant", "ClickableViewAccessibility"})
    public StickerView(Context context, Bitmap bitmap) {

        // The starting size keeps the bitmap's aspect ratio at a width of 120 dp. For a 300x200
        // bitmap the height is 120*200/300 = 80 dp, worked out in integers before conversion. The
        // bitmap width must not be zero because it is the divisor.
        super(context);
        this.context = context;

        // Alias for this, so the anonymous listeners below can refer to the sticker.
        stickerLayout = this;
        touchStartX = 0;
        touchStartY = 0;
        centerX = 0;
        centerY = 0;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated children to this view, so the findViewById calls below look inside
        // the sticker.
        inflater.inflate(R.layout.image_sticker, this, true);

        deleteButton = (ImageView) findViewById(R.id.del);
        rotateButton = (ImageView) findViewById(R.id.rotate);
        scaleButton = (ImageView) findViewById(R.id.sacle);
        image = (ImageView) findViewById(com.google.ads.nativetemplates.R.id.image);
        hScale = (RelativeLayout) findViewById(R.id.h_scale);
        vScale = (RelativeLayout) findViewById(R.id.v_scale);
        hScale2 = (RelativeLayout) findViewById(R.id.h_scale2);
        vScale2 = (RelativeLayout) findViewById(R.id.v_scale2);
        layoutParams = new LayoutParams(AppUtils.dpToPx(120), AppUtils.dpToPx((120 * bitmap.getHeight()) / bitmap.getWidth()));
        stickerLayout.setLayoutParams(layoutParams);
        imageView = (ImageView) findViewById(R.id.clipart);

        originalBitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        // setColor later puts the chosen colour int in this tag.
        imageView.setTag(0);

        this.setOnTouchListener(new OnTouchListener() {
            // It is fed only ACTION_DOWN events, and its double-tap callback returns false without
            // acting.
            final GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent event) {
                    return false;
                }
            });

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The controls are shown before the frozen check, so touching a frozen sticker
                // still reveals its handles. Returning true consumes the whole gesture.
                showControls();
                if (frozen) return true;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        stickerLayout.invalidate();
                        gestureDetector.onTouchEvent(event);
                        stickerLayout.bringToFront();
                        stickerLayout.performClick();
                        // Stores the finger's raw position minus the current margins, so that on a
                        // move margin = raw - offset keeps the grabbed point under the finger.
                        // With leftMargin 100 and raw x 250 the offset is 150, and moving to 300
                        // gives leftMargin 150.
                        touchStartX = (int) (event.getRawX() - layoutParams.leftMargin);
                        touchStartY = (int) (event.getRawY() - layoutParams.topMargin);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int x = (int) event.getRawX();
                        int y = (int) event.getRawY();
                        parentLayout = (RelativeLayout) getParent();
                        // Takes a new margin only while at least a third of the sticker stays
                        // inside the parent. For a width of 300 and a parent of 1080 the allowed
                        // range is -200 to 980. Outside that range that axis keeps its last margin
                        // while the other axis can still move.
                        if ((x - touchStartX) > -(stickerLayout.getWidth() * 2 / 3) && (x - touchStartX) < (parentLayout.getWidth() - (stickerLayout.getWidth() / 3)))
                            layoutParams.leftMargin = x - touchStartX;
                        if ((y - touchStartY) > -(stickerLayout.getHeight() * 2 / 3) && (y - touchStartY) < (parentLayout.getHeight() - (stickerLayout.getHeight() / 3)))
                            layoutParams.topMargin = y - touchStartY;
                        // These are the same large negative right and bottom margins that
                        // setSizeAndPosition writes, and they are set again with every new left
                        // and top.
                        layoutParams.rightMargin = -9999999;
                        layoutParams.bottomMargin = -9999999;
                        stickerLayout.setLayoutParams(layoutParams);
                        break;
                }
                return true;
            }
        });

        // The corner handle resizes both dimensions by the same delta around a fixed centre.
        // ACTION_DOWN saves the size and margins, and each move is measured from those values, not
        // from the previous move.
        this.scaleButton.setOnTouchListener(new OnTouchListener() {
            @Override
            @SuppressLint("NewApi")
            public boolean onTouch(View v, MotionEvent event) {

                // Returns true, so a frozen sticker still takes the event without acting on it.
                if (frozen) return frozen;

                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                layoutParams = (LayoutParams) stickerLayout.getLayoutParams();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        stickerLayout.invalidate();
                        touchStartX = x;
                        touchStartY = y;
                        initialWidth = stickerLayout.getWidth();
                        initialHeight = stickerLayout.getHeight();
                        int[] location = new int[2];
                        stickerLayout.getLocationOnScreen(location);
                        initialLeftMargin = layoutParams.leftMargin;
                        initialTopMargin = layoutParams.topMargin;
                        initialRightMargin = layoutParams.rightMargin;
                        initialBottomMargin = layoutParams.bottomMargin;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // atan2 gives -180 to 180 degrees, and the wrap brings the drag direction
                        // into 0 to 360.
                        float angleDiff = (float) Math.toDegrees(Math.atan2(y - touchStartY, x - touchStartX));

                        if (angleDiff < 0) {
                            angleDiff += 360;
                        }

                        int xDiff = x - touchStartX;
                        int yDiff = y - touchStartY;
                        double distance = Math.sqrt((xDiff * xDiff) + (yDiff * yDiff));

                        // The sticker's rotation is subtracted so the drag is measured along the
                        // sticker's own axes. At rotation 0 a drag of (30, 40) has a distance of
                        // 50 at 53.13 degrees, which gives xDiff 30 and then yDiff 40, so an
                        // unrotated drag passes through unchanged.
                        xDiff = (int) (distance * Math.cos(Math.toRadians(angleDiff - stickerLayout.getRotation())));
                        // the length is taken again with the projected x difference
                        yDiff = (int) (Math.sqrt((xDiff * xDiff) + (yDiff * yDiff)) * Math.sin(Math.toRadians(angleDiff - stickerLayout.getRotation())));

                        // Growing each side by yDiff while the margins move back by yDiff keeps
                        // the centre in place. From 300x200 with yDiff 20 the result is 340x240,
                        // and both margins fall by 20.
                        int newWidth = initialWidth + yDiff * 2;
                        int newHeight = initialHeight + yDiff * 2;

                        // The 150 floor is in pixels and is checked on its own for each dimension,
                        // so one dimension can stop at the floor while the other keeps changing.
                        if (newWidth > 150) {
                            layoutParams.width = newWidth;
                            layoutParams.leftMargin = initialLeftMargin - yDiff;
                        }
                        if (newHeight > 150) {
                            layoutParams.height = newHeight;
                            layoutParams.topMargin = initialTopMargin - yDiff;
                        }
                        stickerLayout.setLayoutParams(layoutParams);
                        // Fires any long-click listener on every resize step, and the edge handles
                        // and setColor do the same.
                        stickerLayout.performLongClick();
                        break;
                }
                return true;
            }
        });

        // Turns the handle into a rotation of the sticker about its centre, in parent coordinates,
        // so the centre matches the margins.
        this.rotateButton.setOnTouchListener(new OnTouchListener() {
            @Override
            @SuppressLint("NewApi")
            public boolean onTouch(View v, MotionEvent event) {

                if (frozen) return frozen;
                layoutParams = (LayoutParams) stickerLayout.getLayoutParams();
                parentLayout = (RelativeLayout) getParent();

                int[] location = new int[2];
                parentLayout.getLocationOnScreen(location);

                int touchX = (int) event.getRawX() - location[0];
                int touchY = (int) event.getRawY() - location[1];

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        stickerLayout.invalidate();
                        initialRotation = stickerLayout.getRotation();
                        // The centre is margin plus half the size. touchStartY is centre minus
                        // touch, so y points up and atan2 gives angles that grow
                        // counter-clockwise.
                        centerX = layoutParams.leftMargin + getWidth() / 2;
                        centerY = layoutParams.topMargin + getHeight() / 2;
                        touchStartX = touchX - centerX;
                        touchStartY = centerY - touchY;
                        break;
                    case MotionEvent.ACTION_MOVE:

                        // Start angle minus current angle gives clockwise motion as a positive
                        // value, which is the direction of View.setRotation. If the grab starts at
                        // (100, 0), which is 0 degrees, and moves straight below the centre, which
                        // is -90 degrees, the rotation is 0 - (-90) = 90.
                        int rotation = (int) (Math.toDegrees(Math.atan2(touchStartY, touchStartX))
                                - Math.toDegrees(Math.atan2(centerY - touchY, touchX - centerX)));
                        if (rotation < 0) {
                            rotation += 360;
                        }
                        // Adds the rotation to the angle held at ACTION_DOWN, so each gesture
                        // continues from where the last one stopped and does not snap back.
                        stickerLayout.setRotation((initialRotation + rotation) % 360);
                        break;
                }
                return true;
            }
        });

        this.deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (frozen) return;

                parentLayout = (RelativeLayout) getParent();
                // The parent gets a click before this view is removed, and the listener is told
                // only after removal. A null listener is skipped.
                parentLayout.performClick();
                parentLayout.removeView(stickerLayout);
                if (operationListener != null) {
                    operationListener.onDeleteClick();
                }
            }
        });

        // The right-edge handle changes only the width and leaves leftMargin alone, so the left
        // edge stays fixed. The floor checks initialWidth + 2*xDiff but sets initialWidth + xDiff:
        // 300 with xDiff 40 checks 380 and sets 340.
        hScale.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (frozen) return frozen;

                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                layoutParams = (LayoutParams) stickerLayout.getLayoutParams();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        stickerLayout.invalidate();
                        touchStartX = x;
                        touchStartY = y;
                        initialWidth = stickerLayout.getWidth();
                        initialHeight = stickerLayout.getHeight();
                        int[] location = new int[2];
                        stickerLayout.getLocationOnScreen(location);
                        initialLeftMargin = layoutParams.leftMargin;
                        initialTopMargin = layoutParams.topMargin;
                        initialRightMargin = layoutParams.rightMargin;
                        initialBottomMargin = layoutParams.bottomMargin;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float angleDiff = (float) Math.toDegrees(Math.atan2(y - touchStartY, x - touchStartX));
                        if (angleDiff < 0) {
                            angleDiff += 360;
                        }

                        int xDiff = x - touchStartX;
                        int yDiff = y - touchStartY;
                        double distance = Math.sqrt((xDiff * xDiff) + (yDiff * yDiff));

                        xDiff = (int) (distance * Math.cos(Math.toRadians(angleDiff - stickerLayout.getRotation())));
                        yDiff = (int) (Math.sqrt((xDiff * xDiff) + (yDiff * yDiff)) * Math.sin(Math.toRadians(angleDiff - stickerLayout.getRotation())));

                        int newWidth = initialWidth + xDiff * 2;

                        if (newWidth > 150) {
                            layoutParams.width = newWidth - xDiff;
                        }
                        stickerLayout.setLayoutParams(layoutParams);
                        stickerLayout.performLongClick();
                        break;
                }
                return true;
            }
        });

        // The bottom-edge handle works like the right-edge one on height, with topMargin left
        // alone so the top edge stays fixed.
        vScale.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (frozen) return frozen;

                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                layoutParams = (LayoutParams) stickerLayout.getLayoutParams();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        stickerLayout.invalidate();
                        touchStartX = x;
                        touchStartY = y;
                        initialWidth = stickerLayout.getWidth();
                        initialHeight = stickerLayout.getHeight();
                        int[] location = new int[2];
                        stickerLayout.getLocationOnScreen(location);
                        initialLeftMargin = layoutParams.leftMargin;
                        initialTopMargin = layoutParams.topMargin;
                        initialRightMargin = layoutParams.rightMargin;
                        initialBottomMargin = layoutParams.bottomMargin;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float angleDiff = (float) Math.toDegrees(Math.atan2(y - touchStartY, x - touchStartX));
                        if (angleDiff < 0) {
                            angleDiff += 360;
                        }
                        int xDiff = x - touchStartX;
                        int yDiff = y - touchStartY;
                        double distance = Math.sqrt((xDiff * xDiff) + (yDiff * yDiff));

                        xDiff = (int) (distance * Math.cos(Math.toRadians(angleDiff - stickerLayout.getRotation())));
                        yDiff = (int) (Math.sqrt((xDiff * xDiff) + (yDiff * yDiff)) * Math.sin(Math.toRadians(angleDiff - stickerLayout.getRotation())));

                        int newHeight = initialHeight + yDiff * 2;

                        if (newHeight > 150) {
                            layoutParams.height = newHeight - yDiff;
                        }

                        stickerLayout.setLayoutParams(layoutParams);
                        stickerLayout.performLongClick();
                        break;
                }
                return true;
            }
        });

        // The left-edge handle negates the raw coordinates, so dragging left gives a positive
        // xDiff. A 40 px drag left at rotation 0 adds 40 to the width and takes 40 off leftMargin,
        // and rightMargin is restored so the right edge stays put.
        hScale2.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (frozen) return frozen;

                int x = -(int) event.getRawX();
                int y = -(int) event.getRawY();
                layoutParams = (LayoutParams) stickerLayout.getLayoutParams();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        stickerLayout.invalidate();
                        touchStartX = x;
                        touchStartY = y;
                        initialWidth = stickerLayout.getWidth();
                        initialHeight = stickerLayout.getHeight();
                        int[] location = new int[2];
                        stickerLayout.getLocationOnScreen(location);
                        initialLeftMargin = layoutParams.leftMargin;
                        initialTopMargin = layoutParams.topMargin;
                        initialRightMargin = layoutParams.rightMargin;
                        initialBottomMargin = layoutParams.bottomMargin;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float angleDiff = (float) Math.toDegrees(Math.atan2(y - touchStartY, x - touchStartX));
                        if (angleDiff < 0) {
                            angleDiff += 360;
                        }
                        int xDiff = x - touchStartX;
                        int yDiff = y - touchStartY;
                        double distance = Math.sqrt((xDiff * xDiff) + (yDiff * yDiff));

                        xDiff = (int) (distance * Math.cos(Math.toRadians(angleDiff - stickerLayout.getRotation())));
                        yDiff = (int) (Math.sqrt((xDiff * xDiff) + (yDiff * yDiff)) * Math.sin(Math.toRadians(angleDiff - stickerLayout.getRotation())));

                        int newWidth = initialWidth + xDiff * 2;

                        if (newWidth > 150) {
                            layoutParams.width = newWidth - xDiff;
                            layoutParams.leftMargin = initialLeftMargin - xDiff;
                            layoutParams.rightMargin = initialRightMargin;
                        }
                        stickerLayout.setLayoutParams(layoutParams);
                        stickerLayout.performLongClick();
                        break;
                }
                return true;
            }
        });

        // The top-edge handle is the mirror of the left-edge one for height: the negated y makes
        // an upward drag grow the height, while topMargin moves up and bottomMargin keeps its
        // saved value.
        vScale2.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (frozen) return frozen;

                int x = -(int) event.getRawX();
                int y = -(int) event.getRawY();
                layoutParams = (LayoutParams) stickerLayout.getLayoutParams();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        stickerLayout.invalidate();
                        touchStartX = x;
                        touchStartY = y;
                        initialWidth = stickerLayout.getWidth();
                        initialHeight = stickerLayout.getHeight();
                        int[] location = new int[2];
                        stickerLayout.getLocationOnScreen(location);
                        initialLeftMargin = layoutParams.leftMargin;
                        initialTopMargin = layoutParams.topMargin;
                        initialRightMargin = layoutParams.rightMargin;
                        initialBottomMargin = layoutParams.bottomMargin;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float angleDiff = (float) Math.toDegrees(Math.atan2(y - touchStartY, x - touchStartX));
                        if (angleDiff < 0) {
                            angleDiff += 360;
                        }
                        int xDiff = x - touchStartX;
                        int yDiff = y - touchStartY;
                        double distance = Math.sqrt((xDiff * xDiff) + (yDiff * yDiff));

                        xDiff = (int) (distance * Math.cos(Math.toRadians(angleDiff - stickerLayout.getRotation())));
                        yDiff = (int) (Math.sqrt((xDiff * xDiff) + (yDiff * yDiff)) * Math.sin(Math.toRadians(angleDiff - stickerLayout.getRotation())));

                        int newHeight = initialHeight + yDiff * 2;

                        if (newHeight > 150) {
                            layoutParams.height = newHeight - yDiff;
                            layoutParams.topMargin = initialTopMargin - yDiff;
                            layoutParams.bottomMargin = initialBottomMargin;
                        }
                        stickerLayout.setLayoutParams(layoutParams);
                        stickerLayout.performLongClick();
                        break;
                }
                return true;
            }
        });

    }

    /**
     * Each call starts again from a copy of originalBitmap, so tints never stack. The copy is
     * drawn onto itself through the filter. Multiplying by #FF0000 keeps red and clears green, and
     * blue gets only the added 1. Color.parseColor throws IllegalArgumentException on a string it
     * cannot read, and a frozen sticker ignores the call.
     */
    public void applyColor(String colorCode) {
        if (!frozen) {
            color = colorCode;
            parentLayout = (RelativeLayout) getParent();
            parentLayout.performClick();

            coloredBitmap = originalBitmap.copy(originalBitmap.getConfig(), true);

            Paint paint = new Paint();
            paint.setColorFilter(new LightingColorFilter(Color.parseColor(color), 1)); // multiply the pixels by the chosen color

            Canvas canvas = new Canvas(coloredBitmap);
            canvas.drawBitmap(coloredBitmap, 0, 0, paint);

            imageView.setImageBitmap(coloredBitmap);
            invalidate();
        }
    }

    /**
     * A tint used before is applied again to the new source with the same colour. While frozen,
     * applyColor does nothing, so the new bitmap shows untinted.
     */
    public void setBitmap(Bitmap bitmap) {
        originalBitmap = bitmap;
        imageView.setImageBitmap(bitmap);

        if (coloredBitmap != null) {
            applyColor(color);
        }
    }

    /**
     * INVISIBLE keeps the handles' layout space, so hiding them does not change the sticker's size
     * or move the image.
     */
    public void hideControls() {
        deleteButton.setVisibility(View.INVISIBLE);
        rotateButton.setVisibility(View.INVISIBLE);
        scaleButton.setVisibility(View.INVISIBLE);
        image.setVisibility(View.INVISIBLE);
        hScale.setVisibility(View.INVISIBLE);
        vScale.setVisibility(View.INVISIBLE);
        hScale2.setVisibility(View.INVISIBLE);
        vScale2.setVisibility(View.INVISIBLE);

    }

    /**
     * The arguments come in the order top, left, height, width. If 40 dp is 120 px, left 500 and
     * width 200 give a width of 440 and a leftMargin of 380, which puts the content between 500
     * and 700.
     */
    public void setSizeAndPosition(int top, int left, int height, int width) {

        layoutParams.height = AppUtils.dpToPx(80) + height;
        layoutParams.width = AppUtils.dpToPx(80) + width;

        // Each size gets 80 dp extra and each margin 40 dp less, so the requested width by height
        // area sits centred inside a 40 dp band. The status bar height is also taken off the top,
        // so top counts from the top of the screen.
        layoutParams.topMargin = top - (AppUtils.dpToPx(40) + ScreenInfo.getInstance(getContext()).getStatusBarHeight(getContext()));
        layoutParams.leftMargin = left - (AppUtils.dpToPx(40));
        // The same right and bottom margins the body drag writes.
        layoutParams.rightMargin = -9999999;
        layoutParams.bottomMargin = -9999999;

        stickerLayout.setLayoutParams(layoutParams);

    }

    /**
     * Makes all eight controls visible again. The body touch handler calls this on every event.
     */
    public void showControls() {

        deleteButton.setVisibility(View.VISIBLE);
        rotateButton.setVisibility(View.VISIBLE);
        scaleButton.setVisibility(View.VISIBLE);
        image.setVisibility(View.VISIBLE);
        hScale.setVisibility(View.VISIBLE);
        hScale2.setVisibility(View.VISIBLE);
        vScale2.setVisibility(View.VISIBLE);
        vScale.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the view's id plus the counter and then moves the counter on, so successive calls
     * give id, id+1 and so on. Each call also gives imageView that id. With no id set, getId is
     * View.NO_ID, so the first call returns -1.
     */
    public int getImageID() {
        imageId = stickerLayout.getId() + imageIdCounter;
        this.imageView.setId(imageId);
        imageIdCounter++;
        return imageId;
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * The alpha of the image, from 0 to 1, which setOpacity writes.
     */
    public float getOpacity() {
        return imageView.getAlpha();
    }

    public String getPath() {
        return path;
    }

    public String getColor() {
        return color;
    }

    /**
     * Unlike applyColor, this does not check frozen and filters the drawable, not the bitmap. Each
     * output channel is 0.33 times the sum of the input channels plus that channel of the chosen
     * colour, and alpha is kept. A grey of (90, 90, 90) with colour (100, 0, 0) becomes about
     * (189, 89, 89). A later setImageBitmap replaces the drawable, and this filter goes with it.
     */
    public void setColor(int color) {
        imageView.getDrawable().setColorFilter(null);
        float[] colorMatrix = new float[]{
                .33f, .33f, .33f, 0, Color.red(color),
                .33f, .33f, .33f, 0, Color.green(color),
                .33f, .33f, .33f, 0, Color.blue(color),
                0f, 0f, 0f, 1f, 0};
        imageView.getDrawable().setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        imageView.setTag(color);
        stickerLayout.performLongClick();
    }

    /**
     * The freeze flag is read at the start of every touch, delete and applyColor call.
     */
    public void setFreeze(boolean frozen) {
        this.frozen = frozen;
    }

    public void setOpacity(float opacity) {
        imageView.setAlpha(opacity);
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Called after the sticker has been removed from its parent. The default body does nothing, so
     * an implementer overrides it only when needed.
     */
    public interface OperationListener {

        default void onDeleteClick() {
        }

    }

}
