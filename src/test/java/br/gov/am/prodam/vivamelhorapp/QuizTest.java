/*
 * Covers the timed quiz screen (QuizActivity), its result screen (ResultadoQuiz) and every way of
 * leaving them. openQuiz registers user "u-9" with 200 points both locally and on the backend,
 * stores question 1 as the pending question, and starts QuizActivity. Tests press buttons by their
 * text through click and read the next started activity with nextStarted. Outcomes are checked in
 * three places: PreferencesManager (points, answered count, pending question), the static
 * Constants.QUIZ_ANSWER, and the backend's users and logs. Answer logs need a location: either
 * grantLocation before the screen opens, or a grant in the prompt, followed by giveFix.
 */
package br.gov.am.prodam.vivamelhorapp;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import br.gov.am.prodam.vivamelhorapp.activities.Principal;
import br.gov.am.prodam.vivamelhorapp.activities.QuizActivity;
import br.gov.am.prodam.vivamelhorapp.activities.ResultadoQuiz;
import br.gov.am.prodam.vivamelhorapp.api.ApiClient;
import br.gov.am.prodam.vivamelhorapp.entity.PerguntaQuiz;
import br.gov.am.prodam.vivamelhorapp.entity.UsuarioDTO;
import br.gov.am.prodam.vivamelhorapp.util.Constants;
import br.gov.am.prodam.vivamelhorapp.util.PreferencesManager;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.BackendStub;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The timed quiz step, its result screen, and the ways of leaving it. */
public class QuizTest extends AppTestSupport {

    /** A registered user with 200 points and the served question 1 stored, as the home tile leaves it. */
    private ActivityController<QuizActivity> openQuiz() throws Exception {
        // The same id is used locally and in the posted user, so that later score updates land on
        // backend user "u-9".
        PreferencesManager.setIdFirebase(app(), "u-9");
        PreferencesManager.addPontuacao(app(), 200);
        ApiClient.postUser(new UsuarioDTO("Ana", "", 200, "u-9", "F")).execute();
        // body().string() reads the served JSON once, and Gson maps it to the entity that
        // savePerguntaQuiz stores.
        String json = ApiClient.getQuestion(1).execute().body().string();
        PreferencesManager.savePerguntaQuiz(new Gson().fromJson(json, PerguntaQuiz.class), app());
        // The controller is returned, not the activity, so a test can pause, stop and destroy the
        // quiz itself.
        return Robolectric.buildActivity(QuizActivity.class).setup();
    }

    /** Clicks the first button (or radio button) whose text starts with the given text. */
    static boolean click(View view, String text) {
        // The search is depth-first in child order, and only the first matching Button is pressed.
        // If its performClick returns false, the search goes on to later siblings.
        if (view instanceof Button && ((Button) view).getText().toString().startsWith(text)) {
            return view.performClick();
        }
        // The instanceof check in the condition makes leaf views end the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void rightAnswerShowsTheJustificationAddsPointsSendsTheScoreAndLogsIt() throws Exception {
        grantLocation();
        QuizActivity quiz = openQuiz().get();
        String screen = texts(quiz.getWindow().getDecorView());
        // texts joins the screen's strings with newlines, which is why each expected fragment ends
        // in one.
        assertTrue(screen, screen.contains("Qual destas atitudes ajuda a evitar a dengue?\n"));
        assertTrue(screen, screen.contains("Deixar a caixa-d'água destampada\nEliminar recipientes com água parada\n"));
        assertEquals(15, ((ProgressBar) quiz.findViewById(R.id.pgQuiz)).getMax());

        // Finishing with no option chosen shows a prompt and starts nothing.
        click(quiz.getWindow().getDecorView(), "FINALIZAR");
        assertTrue(texts(quiz.getWindow().getDecorView()).contains("Escolha uma das opções acima."));
        assertNull(nextStarted(quiz));

        click(quiz.getWindow().getDecorView(), "Eliminar");
        click(quiz.getWindow().getDecorView(), "FINALIZAR");
        // Robolectric records the started intent but does not launch it, so the result screen is
        // built by hand below.
        assertEquals(ResultadoQuiz.class.getName(), nextStarted(quiz));

        ResultadoQuiz result = Robolectric.buildActivity(ResultadoQuiz.class).setup().get();
        assertTrue(texts(result.getWindow().getDecorView()).contains("Correto. O mosquito da dengue põe"));
        // The answer log is sent only once a location fix is supplied.
        giveFix(-3.1, -60.0);
        waitFor("log", () -> backend.getLogs().size() == 1);
        BackendStub.LogApp log = backend.getLogs().get(0);
        assertEquals("VivaMais.Quiz", log.nomeModulo);
        assertEquals(1, log.idPergunta);
        assertEquals("S", log.acertou);
        // Both coordinates are joined into one string so that a single assertion checks them.
        assertEquals("-3.1/-60.0", log.latitude + "/" + log.longitude);

        result.onBackPressed();
        // Leaving the result screen applies the score: 200 + 15 = 215 for a right answer.
        assertEquals(215, (int) PreferencesManager.getPontuacao(app()));
        waitFor("score", () -> backend.getUsuario("u-9").pontuacao == 215);
        assertEquals(1, (int) PreferencesManager.getQtdePerguntas(app()));
        // Both the stored question and the static answer are cleared, so a stale answer cannot
        // carry into the next quiz.
        assertNull(PreferencesManager.getPerguntaQuiz(app()).getId());
        assertNull(Constants.QUIZ_ANSWER);
        assertEquals(Principal.class.getName(), nextStarted(result));
    }

    @Test
    public void aWrongFinalPickOfflineShowsTheMessageAddsNothingAndKeepsTheLogN() throws Exception {
        grantLocation();
        QuizActivity quiz = openQuiz().get();
        click(quiz.getWindow().getDecorView(), "Eliminar");
        click(quiz.getWindow().getDecorView(), "Guardar");
        click(quiz.getWindow().getDecorView(), "FINALIZAR");
        // The app goes offline after finishing and before the result screen opens, so the log can
        // only be stored locally.
        offline();
        ResultadoQuiz result = Robolectric.buildActivity(ResultadoQuiz.class).setup().get();
        assertTrue(texts(result.getWindow().getDecorView()).contains("Não foi dessa vez."));
        giveFix(-3.1, -60.0);
        waitFor("log", () -> PreferencesManager.getLogs(app()).size() == 1);
        // "N" marks the wrong answer in the log kept on the device.
        assertEquals("N", PreferencesManager.getLogs(app()).get(0).isAcertou());

        result.onBackPressed();
        assertTrue(latestDialogText().contains("Sem conectividade com a Internet"));
        // A wrong answer leaves the score at 200, but it still counts as one answered question.
        assertEquals(200, (int) PreferencesManager.getPontuacao(app()));
        assertEquals(1, (int) PreferencesManager.getQtdePerguntas(app()));
        assertEquals(Principal.class.getName(), nextStarted(result));
    }

    @Test
    public void grantingLocationOnTheResultLogsTheAnswer() throws Exception {
        // With no answer recorded, a location granted in the result screen's prompt still leads to
        // a quiz log.
        Constants.QUIZ_ANSWER = null;
        grantInPrompt(Robolectric.buildActivity(ResultadoQuiz.class).setup().get());
        giveFix(-3.1, -60.0);
        waitFor("log", () -> backend.getLogs().size() == 1);
        assertEquals("VivaMais.Quiz", backend.getLogs().get(0).nomeModulo);
    }

    @Test
    public void leavingTheQuizOrRunningOutOfTimeCostsAQuestionStep() throws Exception {
        ActivityController<QuizActivity> left = openQuiz();
        left.get().onBackPressed();
        assertTrue(latestDialogText().contains("Deseja sair do quiz?"));
        // The negative button keeps the quiz open and costs nothing.
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(left.get().isFinishing());
        left.get().onBackPressed();
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        // Confirming the exit costs 15 points: 200 − 15 = 185.
        assertEquals(185, (int) PreferencesManager.getPontuacao(app()));
        assertTrue(left.get().isFinishing());
        // The left quiz's timer must not tick on into its destroyed step.
        left.pause().stop().destroy();

        // A second quiz is started on the same preferences to test the timeout.
        QuizActivity timed = Robolectric.buildActivity(QuizActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        int bar = ((ProgressBar) timed.findViewById(R.id.pgQuiz)).getProgress();
        // One step of slack, because five seconds of looper time may land on either side of a
        // timer tick.
        assertTrue("bar at " + bar, bar == 8 || bar == 9);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(latestDialogText().contains("O tempo acabou!"));
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        // Timing out costs another 15 points: 185 − 15 = 170.
        assertEquals(170, (int) PreferencesManager.getPontuacao(app()));
        assertTrue(timed.isFinishing());
    }

    /**
     * Works only while the latest dialog is a support-library AlertDialog. Idling afterwards runs
     * whatever work the click posted.
     */
    static void dialogButton(int which) {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(getMainLooper()).idle();
    }
}
