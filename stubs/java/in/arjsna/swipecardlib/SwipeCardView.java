/*
 * Stand-in for the swipecardlib library (in.arjsna:swipecardlib): SwipeCardView, a deck of cards
 * backed by an Adapter. It shows the adapter's top card; dragging or flinging it past a threshold
 * throws it out to the left, right, top or bottom, tells the OnCardFlingListener with the card's
 * item and shows the next card. The view keeps the index of the top card itself (items are not
 * removed from the adapter) and calls onAdapterAboutToEmpty when two cards or fewer are left.
 */
package in.arjsna.swipecardlib;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Touches flow from onInterceptTouchEvent, which takes over the gesture once a move passes the
 * touch slop, into onTouchEvent, which moves and tilts the single child card, then on release
 * either throws it or springs it back; a VelocityTracker is shared between the two and recycled on
 * up or cancel. In this stub only one card is ever a child view, and a thrown card is swapped out
 * at once with no exit animation. The listener hears of the exit only after the next card is
 * already shown.
 */
public class SwipeCardView extends FrameLayout {

    /**
     * Told when a card leaves the deck, when the deck runs low and while a card is dragged.
     */
    public interface OnCardFlingListener {
        void onCardExitLeft(Object dataObject);

        void onCardExitRight(Object dataObject);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        void onScroll(float scrollProgressPercent);

        void onCardExitTop(Object dataObject);

        void onCardExitBottom(Object dataObject);
    }

    private static final int EXIT_LEFT = 0;
    private static final int EXIT_RIGHT = 1;
    private static final int EXIT_TOP = 2;
    private static final int EXIT_BOTTOM = 3;

    /**
     * onAdapterAboutToEmpty is called after a card leaves when this many cards or fewer are left.
     */
    private static final int MIN_ADAPTER_STACK = 2;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            showTopCard();
        }

        @Override
        public void onInvalidated() {
            showTopCard();
        }
    };

    private final int touchSlop;
    private final int minFlingVelocity;

    private Adapter adapter;
    private OnCardFlingListener flingListener;
    private int topIndex;
    private View topCard;

    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private boolean dragging;

    public SwipeCardView(Context context) {
        this(context, null);
    }

    public SwipeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    /**
     * Sets the adapter whose items are the cards; the deck starts again at its first item.
     */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        topIndex = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        showTopCard();
    }

    public void setFlingListener(OnCardFlingListener flingListener) {
        this.flingListener = flingListener;
    }

    /**
     * Replaces the shown card with the adapter's view of the top item (none when the deck is empty).
     */
    private void showTopCard() {
        removeAllViews();
        topCard = null;
        dragging = false;
        if (adapter != null && topIndex < adapter.getCount()) {
            topCard = adapter.getView(topIndex, null, this);
            addView(topCard);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(event);
                if (topCard != null && (Math.abs(event.getX() - downX) > touchSlop
                        || Math.abs(event.getY() - downY) > touchSlop)) {
                    dragging = true;
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopTracking();
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (topCard == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(event);
                return true;
            case MotionEvent.ACTION_MOVE: {
                trackVelocity(event);
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                }
                if (dragging) {
                    topCard.setTranslationX(dx);
                    topCard.setTranslationY(dy);
                    topCard.setRotation(15f * dx / Math.max(getWidth(), 1));
                    if (flingListener != null) {
                        flingListener.onScroll(Math.max(-1f, Math.min(1f, dx / horizontalThreshold())));
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                trackVelocity(event);
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                velocityTracker.computeCurrentVelocity(1000);
                float vx = velocityTracker.getXVelocity();
                float vy = velocityTracker.getYVelocity();
                boolean wasDragging = dragging;
                stopTracking();
                int exit = -1;
                if (wasDragging) {
                    exit = exitDirection(dx, dy, vx, vy);
                }
                if (exit >= 0) {
                    throwTopCard(exit);
                } else {
                    resetTopCard();
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                stopTracking();
                resetTopCard();
                return true;
            default:
                return true;
        }
    }

    /**
     * Where a released drag sends the card: the drag's main axis decides, and the card leaves when
     * it was dragged past the threshold or flung that way; -1 keeps it.
     */
    private int exitDirection(float dx, float dy, float vx, float vy) {
        if (Math.abs(dx) >= Math.abs(dy)) {
            if (Math.abs(dx) > horizontalThreshold()
                    || (Math.abs(vx) > minFlingVelocity && Math.abs(vx) > Math.abs(vy) && vx * dx > 0)) {
                return dx < 0 ? EXIT_LEFT : EXIT_RIGHT;
            }
        } else {
            if (Math.abs(dy) > verticalThreshold()
                    || (Math.abs(vy) > minFlingVelocity && Math.abs(vy) > Math.abs(vx) && vy * dy > 0)) {
                return dy < 0 ? EXIT_TOP : EXIT_BOTTOM;
            }
        }
        return -1;
    }

    /**
     * Takes the top card off the deck, shows the next one and tells the listener.
     */
    private void throwTopCard(int exit) {
        Object item = adapter.getItem(topIndex);
        topIndex++;
        showTopCard();
        if (flingListener != null) {
            flingListener.onScroll(0f);
            switch (exit) {
                case EXIT_LEFT:
                    flingListener.onCardExitLeft(item);
                    break;
                case EXIT_RIGHT:
                    flingListener.onCardExitRight(item);
                    break;
                case EXIT_TOP:
                    flingListener.onCardExitTop(item);
                    break;
                default:
                    flingListener.onCardExitBottom(item);
                    break;
            }
            int itemsLeft = adapter.getCount() - topIndex;
            if (itemsLeft <= MIN_ADAPTER_STACK) {
                flingListener.onAdapterAboutToEmpty(Math.max(itemsLeft, 0));
            }
        }
    }

    private void resetTopCard() {
        if (topCard != null) {
            topCard.setTranslationX(0f);
            topCard.setTranslationY(0f);
            topCard.setRotation(0f);
        }
        if (flingListener != null) {
            flingListener.onScroll(0f);
        }
    }

    private float horizontalThreshold() {
        return getWidth() > 0 ? getWidth() / 4f : 100 * getResources().getDisplayMetrics().density;
    }

    private float verticalThreshold() {
        return getHeight() > 0 ? getHeight() / 4f : 100 * getResources().getDisplayMetrics().density;
    }

    private void startTracking(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        dragging = false;
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(event);
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void stopTracking() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
