/*
 * Implements the fade with the view's property animator: animateIn first sets alpha to 0 and then
 * animates it to 1, and animateOut animates to 0 and runs onEnd when it ends.
 */
package lib.ui.material.showcase.animation;

import android.view.View;

/**
 * Fades a showcase in and out.
 */
public class DefaultShowcaseAnimation implements ShowcaseAnimation {

    @Override
    public void animateIn(View view, long duration) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(duration);
    }

    @Override
    public void animateOut(View view, long duration, Runnable onEnd) {
        view.animate().alpha(0f).setDuration(duration).withEndAction(onEnd);
    }
}
