package br.gov.am.prodam.vivamelhorapp.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.b.ab;
import android.support.v4.b.u;
import android.support.v7.app.c_2;
import android.util.Log;
import android.view.View;

import br.gov.am.prodam.vivamelhorapp.R;
import br.gov.am.prodam.vivamelhorapp.adapter.DuvidasAdapter;
import br.gov.am.prodam.vivamelhorapp.fragments.HomeFragment;
import br.gov.am.prodam.vivamelhorapp.fragments.NewsFragment;
import br.gov.am.prodam.vivamelhorapp.fragments.ProfileFragment;
import br.gov.am.prodam.vivamelhorapp.fragments.ShareFragment;
import br.gov.am.prodam.vivamelhorapp.util.ConnectivityHelper;
import br.gov.am.prodam.vivamelhorapp.util.Constants;
import br.gov.am.prodam.vivamelhorapp.util.LevelManager;
import br.gov.am.prodam.vivamelhorapp.util.LocationHelper;
import br.gov.am.prodam.vivamelhorapp.util.PreferencesManager;
import br.gov.am.prodam.vivamelhorapp.entity.CardDuvidas;
import br.gov.am.prodam.vivamelhorapp.entity.LogApp;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import in.arjsna.swipecardlib.SwipeCardView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class Principal extends c_2 {

    private ArrayList<CardDuvidas> cards;
    private ArrayList<CardDuvidas> cardsTemp;
    private DuvidasAdapter duvidasAdapter;

    /**
     * Static fields: fragmentManager is set only on a fresh start. After recreation with saved
     * state, the tab listener uses whatever an earlier instance stored.
     */
    public static u fragmentManager;
    public static ab transaction;
    public static AHBottomNavigation bottomNavigation;


    /**
     * Appends ten fixed cards to the given list, then copies one randomly drawn card into
     * cardsTemp, which the adapter shows. cardsTemp must already exist. Each call adds ten more
     * entries, so after three calls cards holds 30. Each image is added once per call, so every
     * image keeps a one-in-ten chance.
     */
    private void carregarCard(ArrayList<CardDuvidas> cards) {

        CardDuvidas card = new CardDuvidas();
        card.name = "Tela 1";
        card.imageId = R.drawable.tela_abertura_1;
        cards.add(card);

        card = new CardDuvidas();
        card.name = "Tela 2";
        card.imageId = R.drawable.tela_abertura_2;
        cards.add(card);

        card = new CardDuvidas();
        card.name = "Tela 3";
        card.imageId = R.drawable.tela_abertura_3;
        cards.add(card);

        card = new CardDuvidas();
        card.name = "Tela 4";
        card.imageId = R.drawable.tela_abertura_4;
        cards.add(card);

        card = new CardDuvidas();
        card.name = "Tela 5";
        card.imageId = R.drawable.tela_abertura_5;
        cards.add(card);

        card = new CardDuvidas();
        card.name = "Tela 6";
        card.imageId = R.drawable.tela_abertura_6;
        cards.add(card);

        card = new CardDuvidas();
        card.name = "Tela 7";
        card.imageId = R.drawable.tela_abertura_7;
        cards.add(card);

        card = new CardDuvidas();
        card.name = "Tela 8";
        card.imageId = R.drawable.tela_abertura_8;
        cards.add(card);

        card = new CardDuvidas();
        card.name = "Tela 9";
        card.imageId = R.drawable.tela_abertura_9;
        cards.add(card);

        card = new CardDuvidas();
        card.name = "Tela 10";
        card.imageId = R.drawable.tela_abertura_10;
        cards.add(card);

        Random rand = new Random();
        // cards holds at least ten entries here, so nextInt never gets a zero bound.
        CardDuvidas cardRandom = cards.get(rand.nextInt(cards.size()));
        cardsTemp.add(cardRandom);
    }

    private void showExitDialog() {
        android.support.v7.app.b_2.a_2 builder = new android.support.v7.app.b_2.a_2(this);
        builder.b(R.string.dialogo_saida)
                .a(R.string.app_name);
        builder.b(R.string.nao, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        // Only the yes button closes the activity; no just dismisses the dialog.
        builder.a(R.string.sim, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                finish();
            }
        });
        builder.a(false);
        android.support.v7.app.b_2 dialog = builder.b();
        dialog.show();
    }

    /**
     * Waits off the main thread for a location fix, then records a home-screen visit on the main
     * thread.
     */
    public class PrincipalLogTask extends AsyncTask<Void, Void, Void> {

        private LocationHelper locationHelper;

        public PrincipalLogTask(LocationHelper locationHelper) {
            this.locationHelper = locationHelper;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Returns only once getLatitude() is non-zero; 0.0 stands for no fix yet.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            // Busy-waits until a location fix is available
            while (locationHelper.getLatitude() == 0.0) {
            }
            return null;
        }

        @Override
        protected void onCancelled() {
            cancel(true);
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Updates stop after the first fix, and the log uses that single reading.
            locationHelper.stopUpdates();

            // Day precision only, in the default time zone, so visits on the same day carry the
            // same date.
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date date = new Date();
            String now = dateFormat.format(date);

            // The home screen has no question, so the question id is 0 and the answer is empty.
            LogApp log = new LogApp(
                    PreferencesManager.getNome(Principal.this),
                    now,
                    Constants.SCREEN_HOME,
                    String.valueOf(locationHelper.getLongitude()),
                    String.valueOf(locationHelper.getLatitude()),
                    0L,
                    "");

            // The entry is stored before any upload, so it is kept when the device is offline.
            List<LogApp> logs = PreferencesManager.getLogs(getApplicationContext());
            logs.add(log);
            PreferencesManager.saveLogs(logs, Principal.this);

            if (ConnectivityHelper.isConnected(Principal.this)) {
                LevelManager.sendLogs(Principal.this);
            }
        }
    }

    private void checkLocationPermissions() {
        // 0 is PackageManager.PERMISSION_GRANTED; both fine and coarse are required.
        boolean fine = android.support.v4.c.b_2.a(this, "android.permission.ACCESS_FINE_LOCATION") == 0;
        boolean coarse = android.support.v4.c.b_2.a(this, "android.permission.ACCESS_COARSE_LOCATION") == 0;

        // If either permission is missing, both are requested with code 0 and no log task starts
        // in this call.
        if (!fine || !coarse) {
            if (android.support.v4.c.b_2.a(this, "android.permission.ACCESS_FINE_LOCATION") != 0
                    || android.support.v4.c.b_2.a(this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                if (android.support.v4.b.a_2.a(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    android.support.v4.b.a_2.a(this, new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    }, 0);
                } else {
                    android.support.v4.b.a_2.a(this, new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    }, 0);
                }
            }
        } else {

            LocationHelper locationHelper = LocationHelper.getInstance(this);

            // With location services off, the user is sent to settings and no visit is logged this
            // time.
            if (locationHelper.isLocationEnabled()) {
                PrincipalLogTask task = new PrincipalLogTask(locationHelper);
                task.execute((Void) null);
            } else {
                locationHelper.showLocationSettings();
            }
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal);

        g().a(true);
        g().a(R.mipmap.ic_launcher);

        final SwipeCardView mSwipeView = (SwipeCardView) findViewById(R.id.cardSwipePrincipal);
        cards = new ArrayList<CardDuvidas>();
        cardsTemp = new ArrayList<CardDuvidas>();

        carregarCard(cards);

        // Bound to cardsTemp, not cards, so the deck only ever holds the randomly drawn cards.
        duvidasAdapter = new DuvidasAdapter(this, cardsTemp);

        mSwipeView.setAdapter(duvidasAdapter);

        // Four callbacks hide the deck and show the same hint on HomeFragment.testeButton, which
        // must already be set when a card leaves. The int callback instead draws one more random
        // card.
        mSwipeView.setFlingListener(new SwipeCardView.b_2() {
            @Override
            public void a(Object dataObject) {
                mSwipeView.setVisibility(View.GONE);
                new c.a.a.a.e.a_2(Principal.this)
                        .a(HomeFragment.testeButton)
                        .a((CharSequence) "ENTENDI")
                        .b("Teve um relação sexual desprotegida?\nFaça o teste aqui!")
                        .a(500)
                        .a("test")
                        .b();
            }

            @Override
            public void b(Object dataObject) {
                mSwipeView.setVisibility(View.GONE);
                new c.a.a.a.e.a_2(Principal.this)
                        .a(HomeFragment.testeButton)
                        .a((CharSequence) "ENTENDI")
                        .b("Teve um relação sexual desprotegida?\nFaça o teste aqui!")
                        .a(500)
                        .a("test")
                        .b();
            }

            @Override
            public void a(int itemsInAdapter) {
                // Adds ten more entries to cards and one more card to cardsTemp before the adapter
                // refreshes.
                carregarCard(cards);
                duvidasAdapter.notifyDataSetChanged();
            }

            @Override
            public void a(float scrollProgressPercent) {

            }

            @Override
            public void c(Object dataObject) {
                mSwipeView.setVisibility(View.GONE);
                new c.a.a.a.e.a_2(Principal.this)
                        .a(HomeFragment.testeButton)
                        .a((CharSequence) "ENTENDI")
                        .b("Teve um relação sexual desprotegida?\nFaça o teste aqui!")
                        .a(500)
                        .a("test")
                        .b();
            }

            @Override
            public void d(Object dataObject) {
                mSwipeView.setVisibility(View.GONE);
                new c.a.a.a.e.a_2(Principal.this)
                        .a(HomeFragment.testeButton)
                        .a((CharSequence) "ENTENDI")
                        .b("Teve um relação sexual desprotegida?\nFaça o teste aqui!")
                        .a(500)
                        .a("test")
                        .b();
            }

        });

        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottomNavigation);

        ArrayList<com.aurelhubert.ahbottomnavigation.a_2> bottomNavigationItems = new ArrayList<>();

        bottomNavigation.setDefaultBackgroundColor(Color.parseColor("#F5F5F5"));
        bottomNavigation.setAccentColor(Color.parseColor("#009AFE"));
        bottomNavigation.a(25.0F, 25.0F);

        com.aurelhubert.ahbottomnavigation.a_2 home = new com.aurelhubert.ahbottomnavigation.a_2(R.string.home, R.drawable.ic_home, R.color.colorPrimary);
        com.aurelhubert.ahbottomnavigation.a_2 noticia = new com.aurelhubert.ahbottomnavigation.a_2(R.string.noticia, R.drawable.ic_noticia, R.color.colorPrimary);
        com.aurelhubert.ahbottomnavigation.a_2 compartilhar = new com.aurelhubert.ahbottomnavigation.a_2(R.string.compartilhar, android.R.drawable.ic_menu_share, R.color.colorPrimary);
        com.aurelhubert.ahbottomnavigation.a_2 perfil = new com.aurelhubert.ahbottomnavigation.a_2(R.string.perfil, R.drawable.ic_perfil, R.color.colorPrimary);

        bottomNavigationItems.add(home);
        bottomNavigationItems.add(noticia);
        bottomNavigationItems.add(compartilhar);
        bottomNavigationItems.add(perfil);

        bottomNavigation.a(bottomNavigationItems);

        // Selects the home tab so it matches the fragment placed below on a fresh start.
        bottomNavigation.setCurrentItem(0);

        // Runs only on a fresh start. On recreation the fragment manager restores the fragment
        // already in the container.
        if (savedInstanceState == null) {
            fragmentManager = e();
            transaction = fragmentManager.a();
            HomeFragment homeFragment = new HomeFragment();
            transaction.b(R.id.container_principal, homeFragment, "homeFragment");
            transaction.a((String) null);
            transaction.b();

        }

        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.b_2() {
            @Override
            public boolean a(int position, boolean wasSelected) {

                // Each press builds a new fragment and wasSelected is ignored, so tapping the
                // current tab again also replaces its fragment.
                ab trans = fragmentManager.a();

                // Positions follow the order the items were added: 0 home, 1 news, 2 share, 3
                // profile. Reordering that list means reordering these cases.
                switch (position) {
                    case 0:
                        Log.i("TAB", "home");
                        trans.b(R.id.container_principal, new HomeFragment(), "homeFragment");
                        trans.a((String) null);
                        trans.b();
                        break;
                    case 1:
                        Log.i("TAB", "noticias");
                        NewsFragment newsFragment = new NewsFragment();
                        trans = fragmentManager.a();
                        trans.b(R.id.container_principal, newsFragment, "noticiaFragment");
                        trans.a((String) null);
                        trans.b();
                        break;
                    case 2:
                        Log.i("TAB", "compart");
                        ShareFragment shareFragment = new ShareFragment();
                        trans = fragmentManager.a();
                        trans.b(R.id.container_principal, shareFragment, "compartilhamentoFragment");
                        trans.a((String) null);
                        trans.b();
                        break;
                    case 3:
                        Log.i("TAB", "perfil");
                        ProfileFragment profileFragment = new ProfileFragment();
                        trans = fragmentManager.a();
                        trans.b(R.id.container_principal, profileFragment, "perfilFragment");
                        trans.a((String) null);
                        trans.b();
                        bottomNavigation.a("", 3);
                        break;
                }

                return true;
            }
        });

        // Runs after the UI is built, so every onCreate starts a new attempt to log the visit.
        checkLocationPermissions();
    }
}
