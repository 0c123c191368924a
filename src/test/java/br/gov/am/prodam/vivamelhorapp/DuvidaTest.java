/*
 * Checks the help deck by dispatching synthetic drag gestures to it and reading which drawable its
 * first child image was created from. Sixteen swipes over seven cards cover more than two full
 * rounds, so the wrap from the last card back to the first is checked twice.
 */
package br.gov.am.prodam.vivamelhorapp;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import br.gov.am.prodam.vivamelhorapp.activities.Duvida;

import org.junit.Test;
import org.robolectric.Robolectric;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The help deck of seven cards that keeps cycling. */
public class DuvidaTest extends AppTestSupport {

    /** A horizontal drag of 150 px, past the quarter-width threshold. */
    static void swipe(ViewGroup deck) {
        long t = SystemClock.uptimeMillis();
        // The gesture presses at x 50, moves to 120 and then 200, and lifts at 200, all at y 100:
        // a 150 px horizontal drag over 300 ms.
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 120, 100, 0));
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 200, 100, 0));
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 200, 100, 0));
        // idle runs whatever the deck posted for the swipe before the next card is read.
        shadowOf(getMainLooper()).idle();
    }

    static int shownImage(ViewGroup deck) {
        // The card on show is taken to be child 0 of the deck.
        ImageView card = (ImageView) deck.getChildAt(0);
        return shadowOf(card.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void swipesWalkThroughTheSevenCardsAndStartOverAfterTheLast() {
        Duvida screen = Robolectric.buildActivity(Duvida.class).setup().get();
        shadowOf(getMainLooper()).idle();
        ViewGroup deck = screen.findViewById(R.id.page_swipe_view);
        int[] cards = {R.drawable.tela_duvidas_1, R.drawable.tela_duvidas_2, R.drawable.tela_duvidas_3,
                R.drawable.tela_duvidas_4, R.drawable.tela_duvidas_5, R.drawable.tela_duvidas_6,
                R.drawable.tela_duvidas_7};

        for (int i = 0; i < 16; i++) {
            // The index wraps with i % 7: swipes 7 and 14 expect the first card again.
            assertEquals("card " + i, cards[i % cards.length], shownImage(deck));
            swipe(deck);
        }
    }
}
