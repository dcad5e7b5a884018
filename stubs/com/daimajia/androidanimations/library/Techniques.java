/* Stand-in for AndroidViewAnimations' Techniques (its jar on Maven Central holds only sources):
   the named animations that YoYo plays. Only Tada is used. */
package com.daimajia.androidanimations.library;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public enum Techniques {
    /** Shrinks a little, then grows by a tenth while rocking 3 degrees left and right, and settles back. */
    Tada;

    /** This technique's animation on the target; YoYo sets its duration, interpolator and listener. */
    public Animator animatorFor(View target) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(target, View.SCALE_X, 1f, 0.9f, 0.9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1f),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, 1f, 0.9f, 0.9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1f),
                ObjectAnimator.ofFloat(target, View.ROTATION, 0f, -3f, -3f, 3f, -3f, 3f, -3f, 3f, -3f, 0f));
        return set;
    }
}
