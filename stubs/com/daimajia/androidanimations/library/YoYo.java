/* Stand-in for AndroidViewAnimations' YoYo (its jar on Maven Central holds only sources): a builder
   that plays a Techniques animation on a view with a duration, pivot, interpolator and listener. */
package com.daimajia.androidanimations.library;

import android.animation.Animator;
import android.view.View;
import android.view.animation.Interpolator;

public final class YoYo {
    /** Pivot value meaning "leave the view's pivot as it is". */
    private static final float KEEP_PIVOT = Float.MAX_VALUE;

    public final Techniques technique;
    public long duration = 1000;
    public float pivotX = KEEP_PIVOT;
    public float pivotY = KEEP_PIVOT;
    public Interpolator interpolator;
    public Animator.AnimatorListener listener;

    private YoYo(Techniques technique) {
        this.technique = technique;
    }

    public static YoYo with(Techniques technique) {
        return new YoYo(technique);
    }

    public YoYo duration(long duration) {
        this.duration = duration;
        return this;
    }

    public YoYo pivot(float pivotX, float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        return this;
    }

    public YoYo interpolate(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public YoYo withListener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts the animation on the view; the listener hears its start and end. */
    public void playOn(View target) {
        // With no pivot given, the library's YoYo sets the pivot to the view's centre; here the
        // view keeps whatever pivot it has.
        if (pivotX != KEEP_PIVOT) {
            target.setPivotX(pivotX);
        }
        if (pivotY != KEEP_PIVOT) {
            target.setPivotY(pivotY);
        }
        Animator animator = technique.animatorFor(target);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
