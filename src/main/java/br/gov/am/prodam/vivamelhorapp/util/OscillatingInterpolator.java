/*
 * An animation interpolator that starts at 0 and settles toward 1 along a damped cosine,
 * overshooting and swinging around the end value. The constructor takes damping before frequency.
 */
package br.gov.am.prodam.vivamelhorapp.util;

import android.view.animation.Interpolator;

public class OscillatingInterpolator implements Interpolator {

    double frequency = 10; // larger is more bouncy
    double damping = 1; // larger decays more slowly


    public OscillatingInterpolator(double damping, double frequency) {
        this.damping = damping;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float v) {
        // Computes 1 − e^(−v/damping)·cos(frequency·v); with damping 1 and frequency 10, v=1 gives
        // about 1.31.
        return (float) (-1 * Math.pow(Math.E, -v / (damping)) * Math.cos(frequency * v) + 1);
    }


}
