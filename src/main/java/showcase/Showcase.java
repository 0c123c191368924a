/*
 * Shows a hint as an overlay across the whole window. The Builder sets the target, the texts, the
 * delay and an optional single-use id; show then posts a delayed task that adds the view to the
 * activity's decor view and fades it in. On each layout the overlay computes a circle around the
 * target in its own coordinates, onDraw dims everything outside it, and the text box is placed
 * above or below the circle. Clicking the dismiss text records the dismissal, fades out, removes
 * the view and then notifies the listeners and the callback.
 */
package showcase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lib.ui.material.showcase.animation.ShowcaseAnimation;

/**
 * A hint shown over the whole activity: it dims the screen, leaves a clear circle over the target
 * view and shows a text with a dismiss button. Built with {@link Builder}.
 */
public class Showcase extends FrameLayout implements View.OnClickListener {

    /**
     * Colour of the dimmed screen around the target.
     */
    private static final int MASK_COLOR = 0xCC000000;

    /**
     * Space between the target's bounds and the circle, in pixels.
     */
    private static final int CIRCLE_PADDING = 10;

    /**
     * Duration of the fade in and out, in milliseconds.
     */
    private static final long FADE_DURATION = 300;

    /**
     * In this class it is read only once, for the initial delayMillis value.
     */
    private final ShowcaseConfig config = new ShowcaseConfig();
    /**
     * Always the default animation; the Builder has no setter for it.
     */
    private final ShowcaseAnimation animation = ShowcaseConfig.DEFAULT_ANIMATION;
    /**
     * Created on the constructing thread, so the delayed show runs on that thread's looper, which
     * is the main thread when an activity builds the showcase.
     */
    private final Handler handler = new Handler();
    private final Paint maskPaint = new Paint();
    private final Path maskPath = new Path();
    private final List<ShowcaseListener> listeners = new ArrayList<>();
    private final View contentBox;
    private final TextView contentView;
    private final TextView dismissView;
    /**
     * Only one callback is kept; a later setShowcaseCallback replaces the previous one.
     */
    private ShowcaseCallback callback;
    /**
     * Must be set through setTarget before the showcase is shown, because onLayout reads its
     * position and size.
     */
    private View target;
    /**
     * Starts at the config default and is overwritten by setDelay.
     */
    private long delayMillis = config.getDelayMillis();
    /**
     * Null unless singleUse was called; when set, show checks it before adding the view and hide
     * records the dismissal in it.
     */
    private ShowcasePrefs prefs;

    public Showcase(Context context) {
        super(context);
        // FrameLayout skips onDraw by default, and without this call the mask would never be
        // painted.
        setWillNotDraw(false);
        // Clickable, so touches on the dimmed screen do not reach the views below.
        setClickable(true);
        maskPaint.setColor(MASK_COLOR);
        maskPaint.setAntiAlias(true);
        // Filled outside the circle only.
        maskPath.setFillType(Path.FillType.INVERSE_WINDING);
        // attachToRoot is true, so the inflated views become children of this overlay and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(ShowcaseIds.LayoutIds.showcase_content, this, true);
        contentBox = findViewById(ShowcaseIds.ViewIds.content_box);
        // No title is ever set, so the title view takes no room.
        findViewById(ShowcaseIds.ViewIds.tv_title).setVisibility(GONE);
        contentView = (TextView) findViewById(ShowcaseIds.ViewIds.tv_content);
        dismissView = (TextView) findViewById(ShowcaseIds.ViewIds.tv_dismiss);
        // Only the dismiss text gets this listener; taps on the dimmed area are swallowed without
        // hiding the showcase.
        dismissView.setOnClickListener(this);
    }

    /**
     * Adds a listener told when this showcase is dismissed.
     */
    public void addShowcaseListener(ShowcaseListener listener) {
        listeners.add(listener);
    }

    /**
     * Sets the callback told when this showcase is shown and hidden.
     */
    public void setShowcaseCallback(ShowcaseCallback callback) {
        this.callback = callback;
    }

    /**
     * Adds this showcase over the activity's window after the delay, unless its single-use id has
     * been dismissed by then.
     */
    private void show(final Activity activity) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (prefs != null && prefs.isDismissed()) {
                    return;
                }
                ((ViewGroup) activity.getWindow().getDecorView()).addView(Showcase.this);
                // The view is added with alpha reset to 0 and fades in over FADE_DURATION, after
                // which the callback is told.
                animation.animateIn(Showcase.this, FADE_DURATION);
                if (callback != null) {
                    callback.onShowcaseShown(Showcase.this);
                }
            }
        }, delayMillis);
    }

    /**
     * Remembers the dismissal, fades out, removes this showcase from the window and tells the
     * listeners.
     */
    private void hide() {
        // Recorded before the fade starts, so the showcase counts as dismissed even if the fade
        // never finishes.
        if (prefs != null) {
            prefs.dismiss();
        }
        animation.animateOut(this, FADE_DURATION, new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) getParent()).removeView(Showcase.this);
                // Every listener is told, in the order added, with true as the second argument,
                // before the callback hears onShowcaseHidden.
                for (ShowcaseListener listener : listeners) {
                    listener.onShowcaseChanged(Showcase.this, true);
                }
                if (callback != null) {
                    callback.onShowcaseHidden(Showcase.this);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        hide();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super lays out the children first, so contentBox.getHeight below already reflects the
        // current text.
        super.onLayout(changed, left, top, right, bottom);
        // The target's place is read here, once shown, as it may not be laid out yet at show().
        int[] targetLocation = new int[2];
        int[] location = new int[2];
        target.getLocationInWindow(targetLocation);
        getLocationInWindow(location);
        // Converts the target's centre into this overlay's coordinates. Example: a target at
        // window position (100, 400), 80 by 40, with the overlay at (0, 0), gives centerX 140 and
        // centerY 420.
        int centerX = targetLocation[0] - location[0] + target.getWidth() / 2;
        int centerY = targetLocation[1] - location[1] + target.getHeight() / 2;
        // Half the larger side plus padding; for the 80 by 40 target that is 40 + 10 = 50.
        int radius = Math.max(target.getWidth(), target.getHeight()) / 2 + CIRCLE_PADDING;
        maskPath.reset();
        maskPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
        // The text goes below the circle for a target in the upper half, above it otherwise, and
        // stays on the screen.
        int boxTop = centerY < getHeight() / 2 ? centerY + radius : centerY - radius - contentBox.getHeight();
        // Clamped to the range 0 to height minus box height: a boxTop of 900 with the 200-high box
        // becomes 800, and a negative value becomes 0.
        contentBox.setTranslationY(Math.max(0, Math.min(boxTop, getHeight() - contentBox.getHeight())));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // View.draw calls onDraw before it draws the children, so the text box stays on top of the
        // mask.
        canvas.drawPath(maskPath, maskPaint);
    }

    /**
     * Builds a showcase for an activity.
     */
    public static class Builder {

        /**
         * The Builder creates the showcase in its constructor, so each setter writes straight into
         * it and show returns that same instance.
         */
        private final Activity activity;
        private final Showcase showcase;

        public Builder(Activity activity) {
            this.activity = activity;
            showcase = new Showcase(activity);
        }

        /**
         * @param target the view to highlight
         */
        public Builder setTarget(View target) {
            showcase.target = target;
            return this;
        }

        /**
         * @param dismissText the text of the dismiss button
         */
        public Builder setDismissText(CharSequence dismissText) {
            showcase.dismissView.setText(dismissText);
            return this;
        }

        /**
         * @param contentText the hint's text
         */
        public Builder setContentText(CharSequence contentText) {
            showcase.contentView.setText(contentText);
            return this;
        }

        /**
         * @param delayMillis the wait before the showcase appears, in milliseconds
         */
        public Builder setDelay(int delayMillis) {
            // The int is widened to the long field; it replaces the config default.
            showcase.delayMillis = delayMillis;
            return this;
        }

        /**
         * Shows the showcase only until it is dismissed once.
         *
         * @param showcaseId the id its status is stored under
         */
        public Builder singleUse(String showcaseId) {
            showcase.prefs = new ShowcasePrefs(activity, showcaseId);
            return this;
        }

        /**
         * Shows the showcase after the delay, or never if its single-use id was dismissed.
         *
         * @return the showcase
         */
        public Showcase show() {
            // Returns immediately; the view appears only after the delay, on the handler's thread.
            showcase.show(activity);
            return showcase;
        }
    }
}
