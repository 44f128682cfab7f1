// Stand-in for the easing library's EasingInterpolator, which no registry here serves: the quart-out curve.
package com.daasuu.ei;

import android.animation.TimeInterpolator;

public class EasingInterpolator implements TimeInterpolator {

    /**
     * Ignores ease and always follows quart-out, unlike the library.
     */
    public EasingInterpolator(Ease ease) {
    }

    @Override
    public float getInterpolation(float t) {
        return 1 - (float) Math.pow(1 - t, 4);
    }
}
