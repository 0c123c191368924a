/*
 * Opens Principal through PrincipalTest.open and clicks the home grid's tiles by adapter position.
 * It then checks which activity was started, what dialog text appeared, or which question got
 * stored. Tile 0 is the quiz, which needs a stored quiz id, a connection and a question the
 * backend knows before it saves the question and opens QuizActivity. Positions 1 to 3 and the test
 * button open their screens directly.
 */
package br.gov.am.prodam.vivamelhorapp;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import br.gov.am.prodam.vivamelhorapp.activities.Atendimento;
import br.gov.am.prodam.vivamelhorapp.activities.Duvida;
import br.gov.am.prodam.vivamelhorapp.activities.Principal;
import br.gov.am.prodam.vivamelhorapp.activities.QuizActivity;
import br.gov.am.prodam.vivamelhorapp.activities.Sugestao;
import br.gov.am.prodam.vivamelhorapp.activities.TesteVulnerabilidadeActivity;
import br.gov.am.prodam.vivamelhorapp.entity.PerguntaQuiz;
import br.gov.am.prodam.vivamelhorapp.util.PreferencesManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The menu of HomeFragment, hosted by Principal as in the app. */
public class HomeMenuTest extends AppTestSupport {

    @Test
    public void theQuizTileLoadsTheStoredQuestionAndOpensTheQuiz() throws Exception {
        // The quiz id is saved before the screen opens; tile 0 reads it when clicked.
        PreferencesManager.saveIdQuiz(2, app());
        Principal principal = PrincipalTest.open();
        tile(principal, 0);
        // The stored question's id becomes non-null only after the backend's answer has been
        // handled.
        waitFor("question", () -> PreferencesManager.getPerguntaQuiz(app()).getId() != null);

        PerguntaQuiz pergunta = PreferencesManager.getPerguntaQuiz(app());
        assertEquals(2, (int) pergunta.getId());
        assertEquals(QuizActivity.class.getName(), nextStarted(principal));
    }

    @Test
    public void theQuizTileWarnsWithoutAQuestionOrAConnection() throws Exception {
        Principal principal = PrincipalTest.open();
        tile(principal, 0);
        // With no stored id, the tile shows this warning instead of opening anything.
        assertEquals("Ops...\nSem perguntas no momento!\n", latestDialogText());

        // A question the server does not have: nothing opens and nothing is said.
        PreferencesManager.saveIdQuiz(99, app());
        tile(principal, 0);
        // The latest dialog right after the click is the progress dialog for the request.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("answer", () -> !progress.isShowing());
        // Still the same dialog after the answer, so the unknown id produced no new dialog.
        assertSame(progress, ShadowDialog.getLatestDialog());

        PreferencesManager.saveIdQuiz(2, app());
        // Offline with a valid id stored, so the connectivity check alone is what blocks the quiz.
        offline();
        tile(principal, 0);
        assertEquals("Ops...\nSem conectividade com a Internet\n", latestDialogText());
        assertNull(nextStarted(principal));
        // Still null: neither the unknown id nor the offline attempt stored a question.
        assertNull(PreferencesManager.getPerguntaQuiz(app()).getId());
    }

    @Test
    public void theOtherTilesAndTheTestButtonOpenTheirScreens() throws Exception {
        Principal principal = PrincipalTest.open();
        tile(principal, 1);
        // nextStarted consumes each intent, so every assertion sees only the start caused by the
        // click just before it.
        assertEquals(Atendimento.class.getName(), nextStarted(principal));
        tile(principal, 2);
        assertEquals(Sugestao.class.getName(), nextStarted(principal));
        tile(principal, 3);
        assertEquals(Duvida.class.getName(), nextStarted(principal));
        principal.findViewById(R.id.btnTeste).performClick();
        assertEquals(TesteVulnerabilidadeActivity.class.getName(), nextStarted(principal));
    }

    /** Clicks the menu tile at the position, once the grid is laid out. */
    private static void tile(Principal principal, int position) {
        // idle lets the grid lay out; without its view holders, findViewHolderForAdapterPosition
        // returns null.
        shadowOf(getMainLooper()).idle();
        RecyclerView grid = principal.findViewById(R.id.rvButtons);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // idle again, so the work started by the click runs before the caller checks for results.
        shadowOf(getMainLooper()).idle();
    }
}
