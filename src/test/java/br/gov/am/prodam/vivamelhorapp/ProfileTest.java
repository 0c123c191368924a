/*
 * Drives the fourth bottom-navigation tab of Principal under Robolectric and checks four things:
 * the level header, the achievements list, the ranking page and the one-time showcase hint.
 * openProfile writes the level and points into PreferencesManager before the activity is built,
 * then opens the tab and commits its fragment without running the main looper. Each test then
 * idles or advances the looper itself when it needs posted work or delays to run. Ranking data
 * comes from the shared backend, reached through ApiClient. The tests use waitFor and settle for
 * replies that arrive off the main thread.
 */
package br.gov.am.prodam.vivamelhorapp;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.gov.am.prodam.vivamelhorapp.activities.Principal;
import br.gov.am.prodam.vivamelhorapp.api.ApiClient;
import br.gov.am.prodam.vivamelhorapp.entity.UsuarioDTO;
import br.gov.am.prodam.vivamelhorapp.util.PreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import showcase.Showcase;
import showcase.ShowcaseIds;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile tab of Principal and its showcase hint. */
public class ProfileTest extends AppTestSupport {

    /**
     * A signed-in user of the given gender and points, on Principal's profile tab. The looper is
     * not run: running animations advance its clock frame by frame.
     */
    private Principal openProfile(String gender, int points) {
        // Written before buildActivity so that the tab's first render already sees this gender and
        // score.
        PreferencesManager.setNivelAtual(app(), gender);
        PreferencesManager.addPontuacao(app(), points);
        Principal principal = Robolectric.buildActivity(Principal.class).setup().get();
        // Position 3 is the fourth item. bottomNavigation is read through the class, not through
        // the activity just built.
        Principal.bottomNavigation.getViewAtPosition(3).performClick();
        // Commits the transaction the click queued, so the profile views can be found at once
        // without idling the looper.
        principal.getSupportFragmentManager().executePendingTransactions();
        return principal;
    }

    private static int iconOf(View image) {
        // Drawables are compared by the resource id Robolectric records when it loads them. A view
        // that is not an ImageView throws ClassCastException here.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsLevelIconNamePointsAndProgress() {
        // 85 points is below the 1000 shown as the first level's cap, so the header expects level
        // 1, "85/1000" and level 2 as the next one.
        Principal principal = openProfile("F", 85);

        View profile = principal.findViewById(R.id.container_principal);
        // Gender "F" picks the f-prefixed level drawable; the ranking test pairs "M" with the
        // m-prefixed one.
        assertEquals(R.drawable.fnivel1, iconOf(profile.findViewById(R.id.imgPerfilHome)));
        assertEquals("Nível 1", text(profile, R.id.nivelAtual));
        assertEquals("85/1000", text(profile, R.id.tvMeio));
        assertEquals("Nível 2", text(profile, R.id.nivelSeguinte));
        ProgressBar bar = principal.findViewById(R.id.pgBarRanking);
        assertEquals(1000, bar.getMax());
        assertEquals(85, bar.getProgress());
        // Nothing unlocked yet: the message instead of the list.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, principal.findViewById(R.id.msgConquista).getVisibility());
    }

    @Test
    public void achievementsUnlockAtTheirCountNewsByReadsOthersByAnswers() {
        // The counters are stored before the screen opens, because the list is built from them
        // when the tab appears.
        PreferencesManager.addQtdeNoticiasLidas(app(), 5);
        PreferencesManager.addQtdePerguntas(app(), 4);
        Principal principal = openProfile("M", 50);
        shadowOf(getMainLooper()).idle();

        RecyclerView list = principal.findViewById(R.id.rvConquistas);
        assertEquals(View.GONE, principal.findViewById(R.id.msgConquista).getVisibility());
        // 5 reads unlock the news ones of 1 and 5 (not 10); 4 answers only the question one of 1.
        assertEquals(3, list.getChildCount());
        // Each row splits its label over two views, a count and a noun, and the noun is singular
        // for 1 and plural for 5. The news rows come before the question row.
        String[][] expected = {{"1", "notícia"}, {"5", "notícias"}, {"1", "pergunta"}};
        int[] images = {R.drawable.conquista_noticia_1, R.drawable.conquista_noticia_5, R.drawable.conquista_pergunta_1};
        for (int i = 0; i < 3; i++) {
            View item = list.getChildAt(i);
            assertEquals(expected[i][0], text(item, R.id.nomeConquista));
            assertEquals(expected[i][1], text(item, R.id.compleNomeConquista));
            assertEquals(images[i], iconOf(item.findViewById(R.id.imgConquista)));
        }
    }

    @Test
    public void rankingListsTheServersUsersByScore() throws Exception {
        // execute() runs the call synchronously, so both users exist on the backend before the
        // screen asks for the ranking.
        ApiClient.postUser(new UsuarioDTO("Rui", "rui@example.org", 300, "u-rui", "M")).execute();
        ApiClient.postUser(new UsuarioDTO("Ana", "ana@example.org", 1200, "u-ana", "F")).execute();
        Principal principal = openProfile("F", 85);
        shadowOf(getMainLooper()).idle();
        TabLayout.Tab tab = ((TabLayout) principal.findViewById(R.id.sliding_tabs)).getTabAt(1);
        assertEquals("Ranking", tab.getText());
        ((View) tab.view).performClick();
        // The tab click must move the pager to page 1, or the ranking list would never be created.
        assertEquals(1, ((ViewPager) principal.findViewById(R.id.viewpager)).getCurrentItem());

        // The ranking reply arrives asynchronously, so this polls until the list exists and holds
        // both rows.
        waitFor("ranking", () -> principal.findViewById(R.id.rvRanking) != null
                && ((RecyclerView) principal.findViewById(R.id.rvRanking)).getChildCount() == 2);
        RecyclerView list = principal.findViewById(R.id.rvRanking);
        // Ana's 1200 ranks above Rui's 300. Ana ("F", 1200, past the 1000 mark) gets fnivel2, and
        // Rui ("M", 300) gets mnivel1.
        String[][] expected = {{"1", "Ana", "xp 1200"}, {"2", "Rui", "xp 300"}};
        int[] icons = {R.drawable.fnivel2, R.drawable.mnivel1};
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            assertEquals(expected[i][0], text(row, R.id.posicaoUserRanking));
            assertEquals(expected[i][1], text(row, R.id.nomeUserRanking));
            assertEquals(expected[i][2], text(row, R.id.pontoUserRanking));
            assertEquals(icons[i], iconOf(row.findViewById(R.id.imgUserRanking)));
        }
    }

    @Test
    public void aRankingArrivingAfterTheScreenClosedIsDropped() throws Exception {
        // The stand-in answers once the test lets go of it.
        synchronized (backend) {
            // Unlike openProfile, only points are seeded here. The tab is opened while the
            // backend's monitor is held, so its ranking request cannot be answered yet.
            PreferencesManager.addPontuacao(app(), 85);
            ActivityController<Principal> controller = Robolectric.buildActivity(Principal.class).setup();
            Principal.bottomNavigation.getViewAtPosition(3).performClick();
            // Waits until exactly one request has reached the backend, so the activity is
            // destroyed while that reply is still held.
            waitFor("ranking request", () -> inFlight() == 1);
            // Destroys the activity before leaving the synchronized block. The reply is released
            // only after the screen is gone.
            controller.pause().stop().destroy();
        }
        // Lets the released reply arrive and be handled before the stored ranking is checked.
        settle();
        // An empty stored ranking shows that the late reply was discarded rather than saved.
        assertEquals(0, PreferencesManager.getRanking(app()).size());
    }

    @Test
    public void pagerHintShowsOnceUntilDismissed() {
        Principal principal = openProfile("F", 85);
        // Right after setup, with the looper not yet run, the hint is not shown.
        assertNull(showcase(principal));
        // Advancing the clock 500 ms is enough for the delayed hint to appear.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        Showcase hint = showcase(principal);
        assertTrue(texts(hint).contains("conquistas e o ranking"));

        hint.findViewById(ShowcaseIds.ViewIds.tv_dismiss).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(showcase(principal));

        // Reopening the tab after dismissal shows no hint again, even after a further second.
        Principal.bottomNavigation.getViewAtPosition(3).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(showcase(principal));
    }
}
