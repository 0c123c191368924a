/*
 * Runs a single-question quiz on a tab stepper whose only step is a QuizPerguntaFragment loaded
 * with the question stored in preferences. onCreate configures the stepper, removes notification
 * id 1 and adds the step before calling super.onCreate(), then styles the toolbar and status bar.
 * Back and the toolbar's up arrow both open a confirmation dialog; confirming deducts
 * PONTOS_PERGUNTA points. Both that path and stepper completion stop the fragment's static
 * countdown timer; on completion the quiz hands over to ResultadoQuiz and closes.
 */
package br.gov.am.prodam.vivamelhorapp.activities;

import android.app.NotificationManager;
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
import br.gov.am.prodam.vivamelhorapp.fragments.quiz.QuizPerguntaFragment;
import br.gov.am.prodam.vivamelhorapp.util.LevelManager;
import br.gov.am.prodam.vivamelhorapp.util.PreferencesManager;

import com.github.fcannizzaro.materialstepper.AbstractStep;
import com.github.fcannizzaro.materialstepper.style.TabStepper;

public class QuizActivity extends TabStepper {

    /**
     * Index given to the next step. addPositionArgs hands it out and then increments it, so the
     * single step here gets position 0.
     */
    private int position = 0;
    private int proximaPergunta = 1;

    static {
        // Lets AppCompat inflate vector drawables from resources on older platform versions. It is
        // set once, when the class loads.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Stores the current index under "position" in a fresh argument bundle, replacing any
     * arguments the step had.
     */
    private AbstractStep addPositionArgs(AbstractStep fragment) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position++);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupToolbar() {

        Toolbar toolbar = getToolbar();

        if (toolbar != null) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
            toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.branco));
            setSupportActionBar(toolbar);
            // Uses the AppCompat back arrow tinted white with SRC_ATOP, so it matches the white
            // title text.
            getSupportActionBar().setHomeAsUpIndicator(createBackIcon());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }

        applyStatusBarColor();

    }

    private Drawable createBackIcon() {
        Drawable backIcon = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        backIcon.setColorFilter(ContextCompat.getColor(this, R.color.branco), PorterDuff.Mode.SRC_ATOP);
        return backIcon;
    }

    private void applyStatusBarColor() {
        // Only API 21 and up can color the status bar. There, FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // must be set and the translucent flag cleared for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
    }

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.dialogo_saida_quiz)
                .setTitle(R.string.app_name);
        builder.setNegativeButton(R.string.nao, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.sim, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Confirming the exit costs PONTOS_PERGUNTA points and stops the question timer
                // before the quiz closes.
                PreferencesManager.subtractPontuacao(getApplicationContext(), LevelManager.PONTOS_PERGUNTA);
                QuizPerguntaFragment.countDownTimer.cancel();
                finish();
            }
        });
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        Log.i("QUIZ", "Finalizar");
        // The timer lives in a static field of the fragment, so it is stopped here before the
        // screen changes.
        QuizPerguntaFragment.countDownTimer.cancel();
        Intent intent = new Intent(getApplicationContext(), ResultadoQuiz.class);
        startActivity(intent);
        finish();
    }

    @SuppressWarnings("RestrictedApi")
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Error timeout, title, touch mode and the step are all set before super.onCreate(); the
        // toolbar is styled only after it.
        setErrorTimeout(1500);

        setTitle("QUIZ");

        disabledTouch();

        int id = 1;
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Removes the status-bar notification with id 1, if one is shown.
        mNotifyMgr.cancel(id);

        QuizPerguntaFragment quizPerguntaFragment = new QuizPerguntaFragment();
        // The question comes from preferences. ResultadoQuiz clears it with savePerguntaQuiz(null)
        // once the result is dismissed.
        quizPerguntaFragment.pergunta = PreferencesManager.getPerguntaQuiz(getApplicationContext());
        addStep(addPositionArgs(quizPerguntaFragment));
        super.onCreate(savedInstanceState);
        setupToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isSelected;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow goes through the same exit confirmation as the back key.
                onBackPressed();
                isSelected = true;
                break;
            default:
                isSelected = super.onOptionsItemSelected(item);
                break;
        }


        return isSelected;
    }

}
