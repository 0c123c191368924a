/*
 * Shows a swipeable deck of seven image cards, built by loadCards and bound to the SwipeCardView
 * through DuvidasAdapter, and refills the deck whenever the view reports the adapter is about to
 * run out, so swiping can go on indefinitely. The cards list is the one piece of state shared by
 * onCreate, the adapter and the fling listener. The action bar gets an up arrow tinted with
 * R.color.branco that routes to onBackPressed, and from Lollipop on the status bar takes
 * colorPrimaryDark.
 */
package br.gov.am.prodam.vivamelhorapp.activities;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import br.gov.am.prodam.vivamelhorapp.R;
import br.gov.am.prodam.vivamelhorapp.adapter.DuvidasAdapter;
import br.gov.am.prodam.vivamelhorapp.entity.CardDuvidas;

import in.arjsna.swipecardlib.SwipeCardView;

import java.util.ArrayList;

public class Duvida extends AppCompatActivity {

    static {
        // Runs once when the class loads, before any onCreate, so vector drawable resources used
        // by the layout can be resolved through AppCompat on older platforms.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * The same list instance is handed to the adapter and later appended to by refills, so this
     * field must not be reassigned after onCreate.
     */
    private ArrayList<CardDuvidas> cards;
    private DuvidasAdapter cardAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duvidas);
        // Needs the theme to supply a support action bar, because setupToolbar dereferences
        // getSupportActionBar() with no null check.
        setupToolbar();
        SwipeCardView cardView = (SwipeCardView) findViewById(R.id.page_swipe_view);

        cards = new ArrayList<>();
        // Filled before the adapter is created, so the first layout pass already has seven cards
        // to show.
        loadCards(cards);

        cardAdapter = new DuvidasAdapter(this, cards);
        cardView.setAdapter(cardAdapter);
        cardView.setFlingListener(new SwipeCardView.OnCardFlingListener() {
            @Override
            public void onScroll(float v) {

            }

            @Override
            public void onCardExitTop(Object o) {
            }

            @Override
            public void onAdapterAboutToEmpty(int i) {
                // refill the deck so the cards keep cycling
                loadCards(cards);
                // The view only learns of the appended cards through this notification; without it
                // the deck would still see the old count and run dry.
                cardAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCardExitLeft(Object o) {

            }

            @Override
            public void onCardExitRight(Object o) {

            }

            @Override
            public void onCardExitBottom(Object o) {

            }
        });
    }

    /**
     * Appends without clearing, so each call grows the list by seven: 7 after onCreate, 14 after
     * the first refill, 21 after the second. Cards are added in order from "Tela 1"/tela_duvidas_1
     * to "Tela 7"/tela_duvidas_7.
     */
    private void loadCards(ArrayList<CardDuvidas> cards) {
        CardDuvidas card1 = new CardDuvidas();
        card1.name = "Tela 1";
        card1.imageId = R.drawable.tela_duvidas_1;
        cards.add(card1);

        CardDuvidas card2 = new CardDuvidas();
        card2.name = "Tela 2";
        card2.imageId = R.drawable.tela_duvidas_2;
        cards.add(card2);

        CardDuvidas card3 = new CardDuvidas();
        card3.name = "Tela 3";
        card3.imageId = R.drawable.tela_duvidas_3;
        cards.add(card3);

        CardDuvidas card4 = new CardDuvidas();
        card4.name = "Tela 4";
        card4.imageId = R.drawable.tela_duvidas_4;
        cards.add(card4);

        CardDuvidas card5 = new CardDuvidas();
        card5.name = "Tela 5";
        card5.imageId = R.drawable.tela_duvidas_5;
        cards.add(card5);

        CardDuvidas card6 = new CardDuvidas();
        card6.name = "Tela 6";
        card6.imageId = R.drawable.tela_duvidas_6;
        cards.add(card6);

        CardDuvidas card7 = new CardDuvidas();
        card7.name = "Tela 7";
        card7.imageId = R.drawable.tela_duvidas_7;
        cards.add(card7);

    }

    /**
     * The up arrow enabled in setupToolbar arrives as android.R.id.home and is consumed here with
     * true; any other item falls through to the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }

    private void setupToolbar() {
        getSupportActionBar().setHomeAsUpIndicator(createBackIcon());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        setupStatusBar();
    }

    private Drawable createBackIcon() {
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        // SRC_ATOP keeps the arrow's own alpha shape and replaces only its colour with
        // R.color.branco.
        icon.setColorFilter(ContextCompat.getColor(this, R.color.branco), PorterDuff.Mode.SRC_ATOP);
        return icon;
    }

    private void setupStatusBar() {
        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The colour set below only shows if the window draws system bar backgrounds and the
            // status bar is not translucent.
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
    }
}
