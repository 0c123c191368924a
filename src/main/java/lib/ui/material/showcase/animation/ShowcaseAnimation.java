package lib.ui.material.showcase.animation;

import android.view.View;

/**
 * Animation used to bring a showcase in and out.
 */
public interface ShowcaseAnimation {

    /**
     * Animates the view in, starting from invisible.
     *
     * @param view     the view to animate
     * @param duration the duration in milliseconds
     */
    void animateIn(View view, long duration);

    /**
     * Animates the view out, then runs onEnd.
     *
     * @param view     the view to animate
     * @param duration the duration in milliseconds
     * @param onEnd    run once the view is out
     */
    void animateOut(View view, long duration, Runnable onEnd);
}
