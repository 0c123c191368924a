/*
 * Shows the result of the vulnerability questionnaire from three answer counts passed in the
 * launching intent, choosing a text and image from them. Leaving by back or by the toolbar's up
 * arrow grants the test's points at most once, uploads the score when online, and then checks
 * location permissions. With both permissions granted and location on, LocationLogTask waits in
 * the background for a fix, then appends a dated access entry with the coordinates to the stored
 * logs and uploads them when connected. The test button grants the points the same way but opens
 * Atendimento instead.
 */
package br.gov.am.prodam.vivamelhorapp.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import br.gov.am.prodam.vivamelhorapp.R;
import br.gov.am.prodam.vivamelhorapp.util.ConnectivityHelper;
import br.gov.am.prodam.vivamelhorapp.util.Constants;
import br.gov.am.prodam.vivamelhorapp.util.LevelManager;
import br.gov.am.prodam.vivamelhorapp.util.LocationHelper;
import br.gov.am.prodam.vivamelhorapp.util.PreferencesManager;
import br.gov.am.prodam.vivamelhorapp.entity.LogApp;

import com.uncopt.android.widget.text.justify.JustifiedTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ResultadoTVActivity extends AppCompatActivity {

    // Configuração global do AppCompat
    static {
        // Runs once, when the class is loaded, and lets AppCompat inflate vector drawables
        // referenced from resources; the setting applies to the whole process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * The caller stores an int[] under this key; TesteVulnerabilidadeActivity puts its counts here
     * before starting this screen.
     */
    public static String resultExtraKey = "valores";
    private JustifiedTextView resultText;
    private ImageView resultImage;
    private Button testButton;

    /**
     * Expects at least three elements in the order A, L, V as built by countAnswers; a null or
     * shorter array throws. For example, {0,0,5} gives green, {0,2,3} yellow and {1,0,4} blue.
     */
    private void showResult(int[] respostas) {

        // Green needs no A and no L answers and at least one V; it is the only case that hides the
        // test button.
        if (respostas[0] == 0 && respostas[1] == 0 && respostas[2] > 0) {
            resultText.setText(R.string.texto_resultado_verde);
            resultImage.setImageResource(R.drawable.resultado_verde);
            testButton.setVisibility(View.GONE);
        } else {
            // Reached with no A answers but some L, or with all counts zero, so {0,0,0} also shows
            // yellow.
            if (respostas[0] == 0)  {
                resultText.setText(R.string.texto_resultado_amarelo);
                resultImage.setImageResource(R.drawable.resultado_a);
            } else {
                resultText.setText(R.string.texto_resultado_azul);
                resultImage.setImageResource(R.drawable.resultado_azul);
            }
        }
    }

    /**
     * Relies on the theme providing an action bar; without one getSupportActionBar() returns null
     * and these calls throw.
     */
    private void setupToolbar() {
        getSupportActionBar().setHomeAsUpIndicator(createBackIcon());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupStatusBar();
    }

    private Drawable createBackIcon() {
        Drawable backIcon = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        // SRC_ATOP paints white only where the arrow is opaque, so the icon keeps its shape.
        backIcon.setColorFilter(ContextCompat.getColor(this, R.color.branco), PorterDuff.Mode.SRC_ATOP);
        return backIcon;
    }

    private void setupStatusBar() {
        // setStatusBarColor exists only from Lollipop; older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The status bar color only takes effect when the window draws system bar backgrounds
            // and is not translucent, hence both flag changes.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
    }

    /**
     * Both fine and coarse location must be granted before logging starts; if location is switched
     * off, the user is sent to the settings screen instead and no entry is written.
     */
    private void requestLocationPermissions() {
        boolean permissionGrantedLocationFine = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean permissionGrantedLocationCoarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (permissionGrantedLocationFine && permissionGrantedLocationCoarse) {
            final LocationHelper locationHelper = LocationHelper.getInstance(this);
            if (locationHelper.isLocationEnabled()) {
                new LocationLogTask(locationHelper).execute();
            } else {
                locationHelper.showLocationSettings();
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // Whichever way the rationale check goes, both permissions are requested
                    // together with request code 0.
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
                }
            }
        }
    }

    /**
     * Points are added only while the stored test-done value is empty. It is then set to "N", so a
     * later exit or a tap on the test button adds nothing.
     */
    @Override
    public void onBackPressed() {
        // The stored value is dereferenced directly, so the getter must return a non-null string
        // here.
        String bonusPoint = PreferencesManager.getExecutouTesteVulnerabilidade(getApplicationContext());
        if (bonusPoint.equals("")) {
            PreferencesManager.addPontuacao(getApplicationContext(), LevelManager.PONTOS_TESTE_VULNERABILIDADE);
            // The points are already saved locally; only the upload is skipped when offline.
            if (ConnectivityHelper.isConnected(getApplicationContext()))
                LevelManager.sendScore(ResultadoTVActivity.this);
        }
        PreferencesManager.setExecutouTesteVulnerabilidade(getApplicationContext(), "N");
        // Runs before finish(), so the permission check and the background task start while this
        // screen is closing.
        requestLocationPermissions();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resultado_tv);
        setupToolbar();
        // Read before the views are bound but used only by showResult at the end of this method.
        int[] valores = getIntent().getIntArrayExtra(resultExtraKey);

        resultText = (JustifiedTextView) findViewById(R.id.textoResultado);
        resultImage = (ImageView) findViewById(R.id.imgResultado);
        testButton = (Button) findViewById(R.id.btnTesteVulAtendimento);
        // Repeats the point rule of onBackPressed; a change to how points are granted must be made
        // in both places.
        testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String bonusPoint = PreferencesManager.getExecutouTesteVulnerabilidade(getApplicationContext());
                if (bonusPoint.equals("")) {
                    PreferencesManager.addPontuacao(getApplicationContext(), LevelManager.PONTOS_TESTE_VULNERABILIDADE);
                    if (ConnectivityHelper.isConnected(getApplicationContext()))
                        LevelManager.sendScore(ResultadoTVActivity.this);
                }
                PreferencesManager.setExecutouTesteVulnerabilidade(getApplicationContext(), "N");
                // This path opens Atendimento and finishes without checking location, so no access
                // entry is logged.
                Intent intent = new Intent(getApplicationContext(), Atendimento.class);
                startActivity(intent);
                finish();
            }
        });

        // Must follow the findViewById calls, since showResult writes to all three views.
        showResult(valores);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = false;
        switch (item.getItemId()) {
            // The up arrow is routed through onBackPressed so it grants points and logs location
            // the same way as the back key.
            case android.R.id.home:
                onBackPressed();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

    /**
     * Inner class, so it reaches the activity for preferences and context while it runs.
     */
    public class LocationLogTask extends AsyncTask<Void, Void, Void> {

        private LocationHelper locator;

        public LocationLogTask(LocationHelper locator) {
            this.locator = locator;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Polls getLatitude() on the worker thread until it returns nonzero; a latitude of exactly
         * 0 counts as no fix yet, and onPostExecute runs only after one is read.
         */
        @Override
        protected Void doInBackground(Void... params) {

            // Esperando pelas coordenadas
            while (locator.getLatitude() == 0) {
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

            // Updates stop once a fix is in; latitude and longitude are still read afterwards for
            // the entry.
            locator.stopUpdates();

            // Captura a data atual
            SimpleDateFormat dataFormater = new SimpleDateFormat("dd/MM/yyyy");
            // Day, month and four-digit year, in the device's default time zone.
            String currentDate = dataFormater.format(new Date());

            // Registra o acesso
            LogApp logApp = new LogApp(PreferencesManager.getNome(ResultadoTVActivity.this), currentDate, Constants.SCREEN_VULNERABILITY_TEST,
                    String.valueOf(locator.getLatitude()), String.valueOf(locator.getLongitude()), 0L, "");
            // Read, append and save of the whole stored list; the list returned by getLogs must
            // allow add().
            List<LogApp> list = PreferencesManager.getLogs(getApplicationContext());
            list.add(logApp);
            PreferencesManager.saveLogs(list, ResultadoTVActivity.this);

            // Envia o relatório de acesso
            if (ConnectivityHelper.isConnected(ResultadoTVActivity.this)) {
                // When offline the entry stays in the stored list, and the score is not affected.
                LevelManager.sendLogs(ResultadoTVActivity.this);
            }
        }
    }
}
