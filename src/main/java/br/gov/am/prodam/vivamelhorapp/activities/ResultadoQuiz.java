/*
 * Shows the outcome of the quiz and records it. Constants.QUIZ_ANSWER being non-null means the
 * answer was correct: onCreate then shows its justification and keeps its question id. onCreate
 * also starts the same permission and location check as the main screen, and ResultLogTask logs a
 * SCREEN_QUIZ entry with the question id and YES or NO. Leaving by back or up commits the round:
 * points if correct, a score send or an offline alert, a higher question count, and cleared quiz
 * state. Then Principal is started and this screen closes.
 */
package br.gov.am.prodam.vivamelhorapp.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.MenuItem;
import android.widget.ImageView;

import br.gov.am.prodam.vivamelhorapp.R;
import br.gov.am.prodam.vivamelhorapp.util.AlertHelper;
import br.gov.am.prodam.vivamelhorapp.util.ConnectivityHelper;
import br.gov.am.prodam.vivamelhorapp.util.Constants;
import br.gov.am.prodam.vivamelhorapp.util.LevelManager;
import br.gov.am.prodam.vivamelhorapp.util.LocationHelper;
import br.gov.am.prodam.vivamelhorapp.util.PreferencesManager;
import br.gov.am.prodam.vivamelhorapp.entity.LogApp;

import com.uncopt.android.widget.text.justify.JustifiedTextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ResultadoQuiz extends AppCompatActivity {

    /**
     * Set once in onCreate. onBackPressed reads it to award points, and ResultLogTask reads it to
     * choose YES or NO.
     */
    private boolean isCorrect;

    /**
     * The answered question's id, kept on entry for the log, or 0 after a wrong answer.
     */
    private Integer perguntaId = 0;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Same flow as in Principal. The difference is that the task started here is not kept in a
     * field.
     */
    private void checkLocationPermissions() {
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

            if (locationHelper.isLocationEnabled()) {
                ResultLogTask task = new ResultLogTask(locationHelper);
                task.execute((Void) null);
            } else {
                locationHelper.showLocationSettings();
            }
        }
    }

    /**
     * requestCode is not checked. Only a two-element result with both permissions granted re-runs
     * the check.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both granted in the prompt: the answer is logged as when they were already granted.
        if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            checkLocationPermissions();
        }
    }

    @Override
    public void onBackPressed() {
        // Points are added only when leaving, and before sendScore, so the score sent already
        // includes them.
        if (isCorrect) {
            PreferencesManager.addPontuacao(getApplicationContext(), LevelManager.PONTOS_PERGUNTA);
        }
        if (ConnectivityHelper.isConnected(getApplicationContext())) {
            LevelManager.sendScore(this);
        } else {
            // Offline, the score is not sent, but the local reset below still runs.
            AlertHelper.showAlert(this, "OPS...", "Sem conectividade com a Internet");
        }

        // After this reset, a later ResultadoQuiz would show the wrong-answer text, because
        // QUIZ_ANSWER is null, and its log would carry question id 0.
        PreferencesManager.addQtdePerguntas(getApplicationContext(), LevelManager.INCREMENTO_PERGUNTAS);
        PreferencesManager.savePerguntaQuiz(null, getApplicationContext());
        PreferencesManager.saveIdQuiz(0, getApplicationContext());
        Constants.QUIZ_ANSWER = null;
        // Starts a new Principal rather than returning to one, and finish() drops this screen from
        // the stack.
        Intent intent = new Intent(this, Principal.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resultado_quiz);

        JustifiedTextView textoResultadoQuiz = (JustifiedTextView) findViewById(R.id.textoResultadoQuiz);
        ImageView imgResultadoQuiz = (ImageView) findViewById(R.id.imgResultadoQuiz);

        // A non-null answer counts as correct. For example, a justification "X" is shown as
        // "Correto. X" with the correct-answer image.
        if (Constants.QUIZ_ANSWER != null) {
            imgResultadoQuiz.setImageResource(R.drawable.img_quiz_correto);
            textoResultadoQuiz.setText(String.format("Correto. %s", Constants.QUIZ_ANSWER.getJustificativa()));
            isCorrect = true;
            perguntaId = Constants.QUIZ_ANSWER.getPerguntaId();
        } else {
            imgResultadoQuiz.setImageResource(R.drawable.img_quiz_errado);
            textoResultadoQuiz.setText("Não foi dessa vez. Fique atento às notificações!!!");
            isCorrect = false;
        }

        // Logging starts after isCorrect and perguntaId are set, so the task reads the final
        // values.
        checkLocationPermissions();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isSelected;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                isSelected = true;
                break;
            default:
                isSelected = super.onOptionsItemSelected(item);
                break;
        }

        return isSelected;
    }

    /**
     * Like PrincipalLogTask, but it logs the quiz screen, and its wait loop checks only the
     * latitude.
     */
    public class ResultLogTask extends AsyncTask<Void, Void, Void> {

        private LocationHelper locationHelper;

        public ResultLogTask(LocationHelper locationHelper) {
            this.locationHelper = locationHelper;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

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

            // Location updates stop once the first fix has arrived.
            locationHelper.stopUpdates();

            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date date = new Date();
            String now = dateFormat.format(date);
            String correct = "";
            // Taken from isCorrect as set in onCreate, like perguntaId, so both stay after
            // QUIZ_ANSWER is cleared.
            if (isCorrect)
                correct = Constants.YES;
            else
                correct = Constants.NO;

            // The question id goes in the slot where Principal logs 0L, and YES or NO goes where
            // it logs "".
            LogApp log = new LogApp(
                    PreferencesManager.getNome(ResultadoQuiz.this),
                    now,
                    Constants.SCREEN_QUIZ,
                    String.valueOf(locationHelper.getLatitude()),
                    String.valueOf(locationHelper.getLongitude()),
                    perguntaId,
                    correct);

            // Read-append-write of the stored list. The entry is saved first, and sending is only
            // attempted when connected.
            List<LogApp> logs = PreferencesManager.getLogs(getApplicationContext());
            logs.add(log);
            PreferencesManager.saveLogs(logs, ResultadoQuiz.this);

            if (ConnectivityHelper.isConnected(ResultadoQuiz.this)) {
                LevelManager.sendLogs(ResultadoQuiz.this);
            }
        }
    }
}
