/*
 * Runs the vulnerability questionnaire as a tabbed stepper. onCreate reads the questions from a
 * bundled JSON asset, wraps each in a step fragment numbered from zero, and adds the steps before
 * the stepper's own onCreate runs. When the last step completes, the stored answers are tallied
 * into counts of "A", "L" and "V", passed to ResultadoTVActivity, and this screen finishes. Back
 * and the toolbar's up arrow ask for confirmation before leaving without a result.
 */
package br.gov.am.prodam.vivamelhorapp.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import br.gov.am.prodam.vivamelhorapp.R;
import br.gov.am.prodam.vivamelhorapp.util.AssetReader;
import br.gov.am.prodam.vivamelhorapp.util.Constants;
import br.gov.am.prodam.vivamelhorapp.entity.PerguntaTeste;
import br.gov.am.prodam.vivamelhorapp.fragments.teste.TesteVulnerabilidadeFragment;

import com.github.fcannizzaro.materialstepper.AbstractStep;
import com.github.fcannizzaro.materialstepper.style.TabStepper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class TesteVulnerabilidadeActivity extends TabStepper {

    /**
     * stepPosition numbers steps from 0 through withPosition; questionPosition keys the fragments
     * map from 1.
     */
    private int stepPosition = 0;
    private int questionPosition = 1;

    // Configuração global do AppCompat
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Replaces the fragment's arguments with a bundle holding only "position"; the post-increment
     * gives the first step 0, the second 1, and so on.
     */
    private AbstractStep withPosition(AbstractStep fragment) {
        Bundle b = new Bundle();
        b.putInt("position", stepPosition++);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Returns {A, L, V} in the index order showResult reads. Other values are ignored, e.g.
     * {1:"A", 2:"V", 3:"V", 4:"X"} gives {1,0,2}; a null value would throw in the switch.
     */
    private int[] countAnswers(HashMap<Integer, String> answers) {
        int countA = 0, countL = 0, countV = 0;
        for (Map.Entry<Integer, String> entry : answers.entrySet()) {
            switch (entry.getValue()) {
                case "A":
                    countA++;
                    break;
                case "L":
                    countL++;
                    break;
                case "V":
                    countV++;
                    break;
            }
        }
        return new int[]{countA, countL, countV};
    }

    private void setupToolbar() {
        Toolbar toolbar = getToolbar();
        // Without a toolbar the action bar setup is skipped, but the status bar is still colored.
        if (toolbar != null) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
            toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.branco));
            // Must precede getSupportActionBar(), which returns this toolbar only after it is set.
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeAsUpIndicator(createBackIcon());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setupStatusBar();
    }

    private Drawable createBackIcon() {
        Drawable backIcon = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        backIcon.setColorFilter(ContextCompat.getColor(this, R.color.branco), PorterDuff.Mode.SRC_ATOP);
        return backIcon;
    }

    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
    }

    /**
     * Not cancelable, so the user must pick an answer; "não" keeps the test open and "sim"
     * finishes without showing any result.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.dialogo_saida_teste).setTitle(R.string.app_name);
        // Define o botão negativo
        builder.setNegativeButton(R.string.nao, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        // Define o botão positivo
        builder.setPositiveButton(R.string.sim, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        builder.setCancelable(false);
        // Exibe o dialog na tela
        builder.create().show();
    }

    @Override
    public void onComplete() {
        // The parent's completion handling runs before the counts are built and the result screen
        // starts.
        super.onComplete();
        Log.i("TESTE", "Finalizar");
        Log.i("RESPOSTAS", Constants.VULNERABILITY_TEST_ANSWERS.toString());
        // The counts come from Constants.VULNERABILITY_TEST_ANSWERS, the map the answers are read
        // from at this point.
        int[] respostas = countAnswers(Constants.VULNERABILITY_TEST_ANSWERS);
        Log.i("RESPOSTAS", Arrays.toString(respostas));
        Intent resultadoTesteVulnerabilidade = new Intent(getApplicationContext(), ResultadoTVActivity.class);
        resultadoTesteVulnerabilidade.putExtra(ResultadoTVActivity.resultExtraKey, respostas);
        startActivity(resultadoTesteVulnerabilidade);
        // Finishing here means back from the result screen does not return to the questionnaire.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it always goes through the confirmation dialog.
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The stepper settings and every addStep call come before super.onCreate; keep that order
        // when changing this method.
        setErrorTimeout(1500);
        setTitle("TESTE DE VULNERABILIDADE");
        disabledTouch();

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        JsonParser jp = new JsonParser();
        // The asset must hold a root object with a "perguntas" array; if the key is missing
        // getAsJsonArray returns null and the loop throws.
        JsonElement je = jp.parse(AssetReader.readAsset(getApplicationContext(), "pergRespostas.json"));
        JsonObject jo = je.getAsJsonObject();
        JsonArray jQuestions = jo.getAsJsonArray("perguntas");

        HashMap<Integer, AbstractStep> fragments = new HashMap<>();

        for (JsonElement jElement : jQuestions) {
            // Each array element is mapped to a PerguntaTeste with the Gson built above, which
            // leaves HTML characters unescaped.
            PerguntaTeste pergunta = gson.fromJson(jElement.getAsJsonObject(), PerguntaTeste.class);
            TesteVulnerabilidadeFragment fragment = new TesteVulnerabilidadeFragment();
            // The question goes into a public field because the fragment's arguments are taken by
            // withPosition for the position.
            fragment.pergunta = pergunta;
            fragments.put(questionPosition, fragment);
            addStep(withPosition(fragment));
            questionPosition++;
        }

        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so the stepper's toolbar can be looked up.
        setupToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = false;
        switch (item.getItemId()) {
            // Routed through onBackPressed so the up arrow also asks for confirmation.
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
}
