/*
 * Groups the settings for presenting a showcase, exposed through getters: start delay, spotlight
 * circle center and radius, animation and its duration, position, and whether a touch dismisses
 * it.
 */
package showcase;

import lib.ui.material.showcase.animation.DefaultShowcaseAnimation;
import lib.ui.material.showcase.animation.ShowcaseAnimation;

/**
 * Settings for the presentation of a showcase.
 */
public class ShowcaseConfig {

    private long delayMillis;
    private int circleCenterX;
    private int circleCenterY;
    private int circleRadius;
    private long animationDuration;
    private ShowcaseAnimation animation;
    private int position;
    private boolean dismissOnTouch;

    /**
     * Gets delay millis.
     *
     * @return the delay millis
     */
    public long getDelayMillis() {
        return delayMillis;
    }

    public int getCircleCenterX() {
        return circleCenterX;
    }

    public int getCircleCenterY() {
        return circleCenterY;
    }

    public int getCircleRadius() {
        return circleRadius;
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    public ShowcaseAnimation getAnimation() {
        return animation;
    }

    public int getPosition() {
        return position;
    }

    public boolean isDismissOnTouch() {
        return dismissOnTouch;
    }

    /**
     * One static instance is shared by every config and caller, so any state it holds is shared
     * across all showcases.
     */
    public static final ShowcaseAnimation DEFAULT_ANIMATION = new DefaultShowcaseAnimation();

}
