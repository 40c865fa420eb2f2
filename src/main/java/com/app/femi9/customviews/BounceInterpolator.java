/*
 * Maps animation progress onto a bouncing curve: an exponentially decaying cosine whose decay
 * comes from mAmplitude and whose oscillation speed comes from mFrequency.
 */
package com.app.femi9.customviews;

import android.view.animation.Interpolator;

public class BounceInterpolator implements Interpolator {
    double mAmplitude = 1;
    double mFrequency = 10;

    public BounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    // Damped cosine oscillation settling at 1.
    public float getInterpolation(float time) {
        // At time 0 this gives -1*1*1+1 = 0, so the animation starts exactly at its initial value.
        return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) *
                        Math.cos(mFrequency * time) + 1);
    }

}
