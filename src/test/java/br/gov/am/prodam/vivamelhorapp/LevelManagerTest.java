/*
 * Checks how points map to levels, and how LevelManager uploads the stored score and the queued
 * logs to the backend the tests run against. assertLevel reads back the four level values that
 * PreferencesManager stores after each score change. saveTwoLogs seeds the log queue that the
 * upload tests either send or keep. The tests cover the success path, an unknown user and an
 * unreachable server.
 */
package br.gov.am.prodam.vivamelhorapp;

import android.app.Activity;

import br.gov.am.prodam.vivamelhorapp.activities.IdentificacaoActivity;
import br.gov.am.prodam.vivamelhorapp.api.ApiClient;
import br.gov.am.prodam.vivamelhorapp.entity.LogApp;
import br.gov.am.prodam.vivamelhorapp.entity.UsuarioDTO;
import br.gov.am.prodam.vivamelhorapp.util.LevelManager;
import br.gov.am.prodam.vivamelhorapp.util.PreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The level table, the score upload and the log upload. */
public class LevelManagerTest extends AppTestSupport {

    /**
     * Reads the level name, the next level's name, the points the next level needs and the icon
     * resource; a score change must update all four together.
     */
    private static void assertLevel(String name, String next, String nextPoints, int icon) {
        assertEquals(name, PreferencesManager.getTipo(app()));
        assertEquals(next, PreferencesManager.getProxNivel(app()));
        assertEquals(nextPoints, PreferencesManager.getPontuacaoProxNivel(app()));
        assertEquals(icon, (int) PreferencesManager.getNivelId(app()));
    }

    /**
     * Queues two entries in a fixed order; the second carries question id 2 and an answer, so the
     * upload test can check that fields and order survive.
     */
    private static void saveTwoLogs() {
        PreferencesManager.saveLogs(Arrays.asList(
                new LogApp("u-1", "01/02/2024", "VivaMais.Home", "-3.1", "-60.0", 0L, ""),
                new LogApp("u-1", "01/02/2024", "VivaMais.Quiz", "-3.1", "-60.0", 2L, "S")), app());
    }

    @Test
    public void levelFollowsThePointsAcrossEachThreshold() {
        // The M tipo makes the stored icons come from the mnivel set. The steps are: 999 is level
        // 1, adding 1 gives 1000 and level 2, and subtracting 1 drops back to 999 and level 1.
        PreferencesManager.setNivelAtual(app(), "M");
        PreferencesManager.addPontuacao(app(), 999);
        assertLevel("Nível 1", "Nível 2", "1000", R.drawable.mnivel1);
        PreferencesManager.addPontuacao(app(), 1);
        assertLevel("Nível 2", "Nível 3", "1500", R.drawable.mnivel2);
        PreferencesManager.subtractPontuacao(app(), 1);
        assertLevel("Nível 1", "Nível 2", "1000", R.drawable.mnivel1);
        // The last level has none above it.
        PreferencesManager.addPontuacao(app(), 39001);
        // 999 + 39001 = 40000 points reaches level 14, which names itself as the next level and
        // still reports 45000.
        assertLevel("Nível 14", "Nível 14", "45000", R.drawable.mnivel14);

        // The ranking's icons: the user's tipo as prefix, any case.
        assertEquals(R.drawable.fnivel1, LevelManager.getLevelIconId(app(), 999, "F"));
        // 1000 is the first point count of level 2, so the F prefix switches from fnivel1 to
        // fnivel2 exactly at the threshold, while 44999 still maps to level 14.
        assertEquals(R.drawable.fnivel2, LevelManager.getLevelIconId(app(), 1000, "F"));
        assertEquals(R.drawable.mnivel14, LevelManager.getLevelIconId(app(), 44999, "m"));
    }

    @Test
    public void scoreReachesTheServerForARegisteredUserOnly() throws Exception {
        // The user is registered with 50 points first, so the upload updates an existing record
        // and the stored 85 replaces the server's 50.
        ApiClient.postUser(new UsuarioDTO("Ana", "ana@example.org", 50, "u-ana", "F")).execute();
        PreferencesManager.setIdFirebase(app(), "u-ana");
        PreferencesManager.addPontuacao(app(), 85);
        LevelManager.sendScore(app());
        waitFor("score", () -> backend.getUsuario("u-ana").pontuacao == 85);

        // An unknown user: 400, and the refresh finds no ranking entry (404), so nothing changes.
        PreferencesManager.setIdFirebase(app(), "u-novo");
        // For the unregistered uid the server refuses the score; the local 85 stays and no dialog
        // is shown.
        LevelManager.sendScore(app());
        settle();
        assertEquals(85, (int) PreferencesManager.getPontuacao(app()));
        assertNull(backend.getUsuario("u-novo"));
        assertEquals("", latestDialogText());
    }

    @Test
    public void sentLogsAreCleared() throws Exception {
        saveTwoLogs();
        LevelManager.sendLogs(app());
        // Entries leave the local queue only after the server accepts them, and the server keeps
        // their order, so index 1 is the quiz entry.
        waitFor("logs", () -> PreferencesManager.getLogs(app()).isEmpty());
        assertEquals(2, backend.getLogs().size());
        assertEquals("VivaMais.Quiz", backend.getLogs().get(1).nomeModulo);
        assertEquals(2L, backend.getLogs().get(1).idPergunta);
    }

    @Test
    public void anUnreachableServerKeepsTheLogsAndAlertsOnTheScore() throws Exception {
        saveTwoLogs();
        Activity activity = Robolectric.buildActivity(IdentificacaoActivity.class).setup().get();
        // With the server down both uploads fail: the queued logs stay for a later try, and the
        // score upload raises the service-unavailable alert.
        serverDown(() -> {
            LevelManager.sendLogs(app());
            LevelManager.sendScore(activity);
            settle();
        });
        assertTrue(latestDialogText().contains("Serviço fora temporariamente"));
        assertEquals(2, PreferencesManager.getLogs(app()).size());
    }
}
