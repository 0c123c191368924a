/*
 * Exercises Principal's news tab and the LeituraNoticia reading screen against the server's latest
 * news: search, caching, offline use and the points a read earns. The helpers share the principal
 * field: openNews sets it, and menu, search and tapped read its toolbar and started intents, so
 * openNews must run first. news fetches items through ApiClient directly, so a test can hand the
 * very same Noticia to the reading screen. The main looper is idled after clicks and queries so
 * that the work they trigger has run before anything is asserted.
 */
package br.gov.am.prodam.vivamelhorapp;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import br.gov.am.prodam.vivamelhorapp.activities.LeituraNoticia;
import br.gov.am.prodam.vivamelhorapp.activities.Principal;
import br.gov.am.prodam.vivamelhorapp.api.ApiClient;
import br.gov.am.prodam.vivamelhorapp.entity.Noticia;
import br.gov.am.prodam.vivamelhorapp.util.PreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news tab and the reading screen. */
public class NewsTest extends AppTestSupport {

    /**
     * Set by openNews and read by menu, search and tapped; it is null until the first openNews.
     */
    private Principal principal;

    /** Opens Principal (no location permission, so no visit task) and taps its news tab. */
    private RecyclerView openNews() {
        principal = Robolectric.buildActivity(Principal.class).setup().get();
        // Position 1 of the static bottomNavigation is the news tab; idling lets the tab switch
        // run before the list is looked up.
        Principal.bottomNavigation.getViewAtPosition(1).performClick();
        shadowOf(getMainLooper()).idle();
        return principal.findViewById(R.id.rvNoticias);
    }

    private Menu menu() {
        // The action bar is a Toolbar here, so its Menu holds the search and refresh items.
        return ((Toolbar) principal.findViewById(R.id.action_bar)).getMenu();
    }

    private void search(String query) {
        ((SearchView) menu().findItem(R.id.action_search).getActionView()).setQuery(query, false);
        // setQuery with submit set to false only changes the text, yet the list filters, so the
        // filter follows the typed text; idling lets it run.
        shadowOf(getMainLooper()).idle();
    }

    private static int rows(RecyclerView list) {
        // No adapter means the news have not loaded yet. That counts as zero rows, so waitFor can
        // poll before the first response.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static CharSequence title(RecyclerView list, int row) {
        // getChildAt indexes the laid-out rows, so row is a position among the visible children.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tituloNoticia)).getText();
    }

    private Noticia tapped(RecyclerView list, int row) {
        list.getChildAt(row).performClick();
        Intent intent = shadowOf(principal).getNextStartedActivity();
        assertEquals(LeituraNoticia.class.getName(), intent.getComponent().getClassName());
        // The tapped item travels as a Serializable extra under EXTRA_NOTICIA.
        return (Noticia) intent.getSerializableExtra(LeituraNoticia.EXTRA_NOTICIA);
    }

    /** One news item of the backend stand-in. */
    private static Noticia news(int id) throws Exception {
        // Calls the server synchronously on the test thread; an id that is not in the list fails
        // the test with an AssertionError.
        for (Noticia noticia : ApiClient.getLatestNews().execute().body()) {
            if (noticia.getId() == id) {
                return noticia;
            }
        }
        throw new AssertionError("no news " + id);
    }

    private static LeituraNoticia read(Noticia noticia) {
        Intent intent = new Intent(app(), LeituraNoticia.class);
        // Leaving the extra out lets a test reach the screen's fallback to the stored news.
        if (noticia != null) {
            intent.putExtra(LeituraNoticia.EXTRA_NOTICIA, noticia);
        }
        return Robolectric.buildActivity(LeituraNoticia.class, intent).setup().get();
    }

    @Test
    public void theNewsTabListsTheLatestNewsCachesThemAndOpensATappedItem() throws Exception {
        RecyclerView list = openNews();
        // Four items come back; the first title is shown in upper case, and the whole list is
        // cached.
        waitFor("news", () -> rows(list) == 4);
        assertEquals("PRESSÃO ALTA: MEÇA A SUA REGULARMENTE", title(list, 0).toString());
        assertEquals(4, PreferencesManager.getNoticias(app()).size());
        assertEquals(1, (int) tapped(list, 1).getId());

        RecyclerView.Adapter<?> before = list.getAdapter();
        // Refresh reloads into a new adapter, so the wait compares adapter identity and not just
        // the row count.
        menu().performIdentifierAction(R.id.action_refresh, 0);
        waitFor("reload", () -> list.getAdapter() != before && rows(list) == 4);
    }

    @Test
    public void searchFiltersByTitleHighlightsTheMatchAndClearingRestoresTheList() throws Exception {
        RecyclerView list = openNews();
        waitFor("news", () -> rows(list) == 4);

        // Only one title contains dengue. The match ignores case, and the matching part of the
        // upper-case title is coloured.
        search("dengue");
        assertEquals(1, rows(list));
        Spanned shown = (Spanned) title(list, 0);
        ForegroundColorSpan span = shown.getSpans(0, shown.length(), ForegroundColorSpan.class)[0];
        assertEquals("DENGUE", shown.subSequence(shown.getSpanStart(span), shown.getSpanEnd(span)).toString());
        assertEquals(2, (int) tapped(list, 0).getId());

        search("zika");
        // A query with no match hides the list instead of showing zero rows.
        assertEquals(View.GONE, list.getVisibility());
        // A blank query shows the list again with all four rows; the empty query also drops the
        // highlight and leaves plain text.
        search(" ");
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(4, rows(list));
        search("");
        assertEquals(4, rows(list));
        assertFalse(title(list, 2) instanceof Spanned);
    }

    @Test
    public void newsArrivingAfterTheScreenClosedAreStillCached() throws Exception {
        // The stand-in answers once the test lets go of it.
        synchronized (backend) {
            // While the backend lock is held the request stays open, so the screen is destroyed
            // with the news still in flight.
            ActivityController<Principal> controller = Robolectric.buildActivity(Principal.class).setup();
            Principal.bottomNavigation.getViewAtPosition(1).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(1, inFlight());
            controller.pause().stop().destroy();
        }
        // Once the lock is released, the answer lands after the screen is gone and is still
        // written to the cache.
        settle();
        assertEquals(4, PreferencesManager.getNoticias(app()).size());
    }

    @Test
    public void offlineTheTabShowsTheCacheAndRefreshOnlyWarns() throws Exception {
        RecyclerView online = openNews();
        waitFor("news", () -> rows(online) == 4);
        // The first, online open fills the cache; settle lets that write finish before the
        // connection goes away.
        settle();

        offline();
        RecyclerView list = openNews();
        // Offline, the tab fills from the cache without waiting. Refresh only shows a toast and
        // sends no request.
        assertEquals(4, rows(list));
        menu().performIdentifierAction(R.id.action_refresh, 0);
        assertEquals("Sem conexão com a Internet", ShadowToast.getTextOfLatestToast());
        assertEquals(0, inFlight());
    }

    @Test
    public void aNewReadScoresOnceAndBackSendsTheLevelUp() throws Exception {
        register("u-15");
        // With 990 points the reader is 10 short of level 2.
        PreferencesManager.addPontuacao(app(), 990);
        Noticia noticia = news(3);

        LeituraNoticia screen = read(noticia);
        assertEquals("TESTE RÁPIDO DE HIV E SÍFILIS É GRATUITO",
                ((TextView) screen.findViewById(R.id.lnTituloNoticia)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.btnVerEvento).getVisibility());
        // A first read of item 3 earns 15 points (990 + 15 = 1005) and records the item as read.
        assertEquals(1005, (int) PreferencesManager.getPontuacao(app()));
        assertEquals(1, (int) PreferencesManager.getQtdeNoticiasLidas(app()));
        assertEquals(3, (int) PreferencesManager.getNoticiasLidas(app()).get(0).getId());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // Leaving the screen recomputes the level, since 1005 is past the 1000 threshold, and
        // uploads the new score.
        assertEquals("Nível 2", PreferencesManager.getTipo(app()));
        waitFor("score", () -> backend.getUsuario("u-15").pontuacao == 1005);
        settle();

        // Reading an item that is already in the read list earns nothing, and back sends nothing.
        LeituraNoticia again = read(noticia);
        again.onBackPressed();
        assertEquals(0, inFlight());
        assertEquals(1005, (int) PreferencesManager.getPontuacao(app()));
        assertEquals(1, (int) PreferencesManager.getQtdeNoticiasLidas(app()));
    }

    @Test
    public void theEventButtonOffersTheStoreOrOpensTheVideoApp() throws Exception {
        Noticia noticia = news(2);
        LeituraNoticia screen = read(noticia);
        View button = screen.findViewById(R.id.btnVerEvento);
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        // Without the video app installed, the button offers the store instead. The points are 15
        // for the read plus 20 for the button.
        assertTrue(latestDialogText().contains(screen.getString(R.string.dialogo_abrir_google_play)));
        assertEquals(15 + 20, (int) PreferencesManager.getPontuacao(app()));

        // Once a package with the video app's name is installed, the button opens the news link
        // with ACTION_VIEW.
        PackageInfo youtube = new PackageInfo();
        youtube.packageName = "com.google.android.youtube";
        shadowOf(app().getPackageManager()).installPackage(youtube);
        button.performClick();
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(Uri.parse(noticia.getLink()), video.getData());
    }

    @Test
    public void offlineBackSendsNothingAndWithoutAnExtraTheLastStoredNewsIsShown() throws Exception {
        Noticia last = news(1);
        // Item 1 is stored last, so a screen opened without an extra shows it.
        PreferencesManager.saveNoticias(Arrays.asList(news(4), last), app());
        offline();

        LeituraNoticia screen = read(null);
        // Titles are shown in upper case.
        assertEquals(last.getTitulo().toUpperCase(),
                ((TextView) screen.findViewById(R.id.lnTituloNoticia)).getText().toString());
        screen.onBackPressed();
        assertEquals(0, inFlight());
        // Offline, back sends nothing, yet the 15 points for the read are kept locally.
        assertEquals(15, (int) PreferencesManager.getPontuacao(app()));
    }
}
