/*
 * Runs the app's main screen. On a fresh start, onCreate puts HomeFragment in the container; after
 * that, each tap on the bottom bar swaps in a new fragment. It also shows a swipe deck holding one
 * randomly picked intro image; any fling hides the deck and shows a hint pointing at the home
 * fragment's test button. Last, it checks the location permissions: when both are granted and
 * location is on, PrincipalLogTask waits off the UI thread for a non-zero latitude. Then, back on
 * the UI thread, it appends a home-screen LogApp entry to the stored logs and sends them if the
 * device is online. A permission grant re-runs the check, and onDestroy cancels the pending wait.
 */
package br.gov.am.prodam.vivamelhorapp.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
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
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import in.arjsna.swipecardlib.SwipeCardView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class Principal extends AppCompatActivity {

    /**
     * Full card pool. It grows by ten each time carregarCard runs and is never cleared, so
     * repeated refills leave duplicates in it.
     */
    private ArrayList<CardDuvidas> cards;
    /**
     * Cards the adapter actually shows. Each carregarCard call adds exactly one card here, picked
     * at random from cards.
     */
    private ArrayList<CardDuvidas> cardsTemp;
    private DuvidasAdapter duvidasAdapter;
    /**
     * Set only when permissions and location allow logging, and null otherwise, which is why
     * onDestroy checks it before cancelling.
     */
    private PrincipalLogTask logTask;

    /**
     * Static fields: fragmentManager is set only on a fresh start. The tab listener uses the
     * activity's own manager, which a recreated activity has too.
     */
    public static FragmentManager fragmentManager;
    /**
     * Holds the transaction from the fresh-start path only. The tab listener builds and commits
     * its own local transactions.
     */
    public static FragmentTransaction transaction;
    /**
     * Public static, so it refers to the bottom bar of the most recently created Principal.
     */
    public static AHBottomNavigation bottomNavigation;


    /**
     * Appends the ten intro cards to the given list, then adds one of them to the cardsTemp field,
     * whatever list was passed.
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

        // The pick is uniform over the whole pool. On the first call nextInt(10) yields 0..9. On a
        // refill the pool holds 20 cards, and each image appears twice, so every image still has
        // the same chance.
        Random rand = new Random();
        CardDuvidas cardRandom = cards.get(rand.nextInt(cards.size()));
        cardsTemp.add(cardRandom);
    }

    /**
     * Not cancellable, so only the buttons close it. "Sim" finishes the activity and "Não" just
     * dismisses the dialog.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.dialogo_saida)
                .setTitle(R.string.app_name);
        builder.setNegativeButton(R.string.nao, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.sim, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                finish();
            }
        });
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Inner, non-static task, so onPostExecute can use Principal.this as the context for
     * preferences and sending.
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
         * Returns once getLatitude() is non-zero (0.0 stands for no fix yet) or the task is
         * cancelled.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            // Busy-waits until a location fix is available
            while (!isCancelled() && locationHelper.getLatitude() == 0.0) {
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

            // Location updates are only needed until the first fix, so they stop as soon as the
            // wait ends.
            locationHelper.stopUpdates();

            // Day precision only: a visit today is stored as, for example, "05/03/2024", with no
            // time of day.
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date date = new Date();
            String now = dateFormat.format(date);

            // Home-screen entries fill the question id and the answer slots with 0L and "".
            // ResultadoQuiz puts the question id and YES/NO there.
            LogApp log = new LogApp(
                    PreferencesManager.getNome(Principal.this),
                    now,
                    Constants.SCREEN_HOME,
                    String.valueOf(locationHelper.getLatitude()),
                    String.valueOf(locationHelper.getLongitude()),
                    0L,
                    "");

            // Read-append-write of the whole stored list. The entry is saved before any network
            // step, so it is kept even when the device is offline.
            List<LogApp> logs = PreferencesManager.getLogs(getApplicationContext());
            logs.add(log);
            PreferencesManager.saveLogs(logs, Principal.this);

            // Sending is only tried when connected. Offline, the entry simply stays in the stored
            // list.
            if (ConnectivityHelper.isConnected(Principal.this)) {
                LevelManager.sendLogs(Principal.this);
            }
        }
    }

    /**
     * If either permission is missing, both are requested with request code 0 and the answer
     * arrives in onRequestPermissionsResult. If both are held, a log task starts only when
     * location is enabled. Otherwise the location settings are shown and nothing is logged.
     */
    private void checkLocationPermissions() {
        // Both fine and coarse are required.
        boolean fine = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        if (!fine || !coarse) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    }, 0);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    }, 0);
                }
            }
        } else {

            LocationHelper locationHelper = LocationHelper.getInstance(this);

            // With location off, no task starts and logTask keeps its earlier value, possibly
            // null.
            if (locationHelper.isLocationEnabled()) {
                logTask = new PrincipalLogTask(locationHelper);
                logTask.execute((Void) null);
            } else {
                locationHelper.showLocationSettings();
            }
        }
    }

    /**
     * requestCode is not checked. An empty result array, as with an interrupted request, or any
     * denial leaves the visit unlogged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both granted in the prompt: the visit is logged as when they were already granted.
        if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            checkLocationPermissions();
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen ends the wait for a location fix.
        if (logTask != null) {
            logTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is fully replaced and super is not called, so back never pops the fragment back
        // stack the tabs push onto. The screen closes only through the dialog.
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal);

        // Needs a theme that provides an action bar; otherwise getSupportActionBar() returns null
        // here.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        // Declared final so the fling callbacks can hide this view.
        final SwipeCardView mSwipeView = (SwipeCardView) findViewById(R.id.cardSwipePrincipal);
        cards = new ArrayList<CardDuvidas>();
        cardsTemp = new ArrayList<CardDuvidas>();

        // After this call, cards holds 10 entries and cardsTemp holds 1, so the deck starts with a
        // single card.
        carregarCard(cards);

        // The adapter is backed by cardsTemp itself, so later additions show up after
        // notifyDataSetChanged.
        duvidasAdapter = new DuvidasAdapter(this, cardsTemp);

        mSwipeView.setAdapter(duvidasAdapter);

        // All four exit directions do the same thing: hide the deck and show a delayed hint on
        // HomeFragment.testeButton with the single-use key "test".
        mSwipeView.setFlingListener(new SwipeCardView.OnCardFlingListener() {
            @Override
            public void onCardExitLeft(Object dataObject) {
                mSwipeView.setVisibility(View.GONE);
                new showcase.Showcase.Builder(Principal.this)
                        .setTarget(HomeFragment.testeButton)
                        .setDismissText("ENTENDI")
                        .setContentText("Teve um relação sexual desprotegida?\nFaça o teste aqui!")
                        .setDelay(500)
                        .singleUse("test")
                        .show();
            }

            @Override
            public void onCardExitRight(Object dataObject) {
                mSwipeView.setVisibility(View.GONE);
                new showcase.Showcase.Builder(Principal.this)
                        .setTarget(HomeFragment.testeButton)
                        .setDismissText("ENTENDI")
                        .setContentText("Teve um relação sexual desprotegida?\nFaça o teste aqui!")
                        .setDelay(500)
                        .singleUse("test")
                        .show();
            }

            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {
                // Before the deck runs dry, the pool grows by ten and one more random card goes
                // into cardsTemp, and the adapter is told to redraw.
                carregarCard(cards);
                duvidasAdapter.notifyDataSetChanged();
            }

            @Override
            public void onScroll(float scrollProgressPercent) {

            }

            @Override
            public void onCardExitTop(Object dataObject) {
                mSwipeView.setVisibility(View.GONE);
                new showcase.Showcase.Builder(Principal.this)
                        .setTarget(HomeFragment.testeButton)
                        .setDismissText("ENTENDI")
                        .setContentText("Teve um relação sexual desprotegida?\nFaça o teste aqui!")
                        .setDelay(500)
                        .singleUse("test")
                        .show();
            }

            @Override
            public void onCardExitBottom(Object dataObject) {
                mSwipeView.setVisibility(View.GONE);
                new showcase.Showcase.Builder(Principal.this)
                        .setTarget(HomeFragment.testeButton)
                        .setDismissText("ENTENDI")
                        .setContentText("Teve um relação sexual desprotegida?\nFaça o teste aqui!")
                        .setDelay(500)
                        .singleUse("test")
                        .show();
            }

        });

        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottomNavigation);

        ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();

        bottomNavigation.setDefaultBackgroundColor(Color.parseColor("#F5F5F5"));
        bottomNavigation.setAccentColor(Color.parseColor("#009AFE"));
        bottomNavigation.setTitleTextSize(25.0F, 25.0F);

        AHBottomNavigationItem home = new AHBottomNavigationItem(R.string.home, R.drawable.ic_home, R.color.colorPrimary);
        AHBottomNavigationItem noticia = new AHBottomNavigationItem(R.string.noticia, R.drawable.ic_noticia, R.color.colorPrimary);
        AHBottomNavigationItem compartilhar = new AHBottomNavigationItem(R.string.compartilhar, android.R.drawable.ic_menu_share, R.color.colorPrimary);
        AHBottomNavigationItem perfil = new AHBottomNavigationItem(R.string.perfil, R.drawable.ic_perfil, R.color.colorPrimary);

        bottomNavigationItems.add(home);
        bottomNavigationItems.add(noticia);
        bottomNavigationItems.add(compartilhar);
        bottomNavigationItems.add(perfil);

        bottomNavigation.addItems(bottomNavigationItems);

        // Called before the tab listener is attached at the end of onCreate, so selecting home
        // here replaces no fragment. The fresh-start block below adds HomeFragment itself.
        bottomNavigation.setCurrentItem(0);

        // savedInstanceState is null only on a fresh start. On recreation the fragment manager
        // restores the fragment already in the container, so none is added here.
        if (savedInstanceState == null) {
            fragmentManager = getSupportFragmentManager();
            transaction = fragmentManager.beginTransaction();
            HomeFragment homeFragment = new HomeFragment();
            transaction.replace(R.id.container_principal, homeFragment, "homeFragment");
            transaction.addToBackStack(null);
            transaction.commit();

        }

        // Every tap, including a reselection (wasSelected is ignored), commits a new fragment
        // instance and a back stack entry. Returning true accepts the selection.
        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {

                FragmentTransaction trans = getSupportFragmentManager().beginTransaction();

                switch (position) {
                    case 0:
                        Log.i("TAB", "home");
                        trans.replace(R.id.container_principal, new HomeFragment(), "homeFragment");
                        trans.addToBackStack(null);
                        trans.commit();
                        break;
                    case 1:
                        Log.i("TAB", "noticias");
                        NewsFragment newsFragment = new NewsFragment();
                        trans = getSupportFragmentManager().beginTransaction();
                        trans.replace(R.id.container_principal, newsFragment, "noticiaFragment");
                        trans.addToBackStack(null);
                        trans.commit();
                        break;
                    case 2:
                        Log.i("TAB", "compart");
                        ShareFragment shareFragment = new ShareFragment();
                        trans = getSupportFragmentManager().beginTransaction();
                        trans.replace(R.id.container_principal, shareFragment, "compartilhamentoFragment");
                        trans.addToBackStack(null);
                        trans.commit();
                        break;
                    case 3:
                        Log.i("TAB", "perfil");
                        ProfileFragment profileFragment = new ProfileFragment();
                        trans = getSupportFragmentManager().beginTransaction();
                        trans.replace(R.id.container_principal, profileFragment, "perfilFragment");
                        trans.addToBackStack(null);
                        trans.commit();
                        bottomNavigation.setNotification("", 3);
                        break;
                }

                return true;
            }
        });

        // Runs after the UI is built. The log task's onPostExecute runs later on the UI thread.
        checkLocationPermissions();
    }
}
