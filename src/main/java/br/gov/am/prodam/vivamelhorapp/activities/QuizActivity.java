package br.gov.am.prodam.vivamelhorapp.activities;

import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.e;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import br.gov.am.prodam.vivamelhorapp.R;
import br.gov.am.prodam.vivamelhorapp.fragments.quiz.QuizPerguntaFragment;
import br.gov.am.prodam.vivamelhorapp.util.LevelManager;
import br.gov.am.prodam.vivamelhorapp.util.PreferencesManager;

import com.github.fcannizzaro.materialstepper.c.d;

public class QuizActivity extends d {

    private int position = 0;
    private int proximaPergunta = 1;

    static {
        e.a(true);
    }

    /**
     * Post-increment: the first fragment gets position 0, the next 1, and every call uses up an
     * index.
     */
    private com.github.fcannizzaro.materialstepper.a_2 addPositionArgs(com.github.fcannizzaro.materialstepper.a_2 fragment) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position++);
        fragment.g(bundle);
        return fragment;
    }

    private void setupToolbar() {

        Toolbar toolbar = s();

        if (toolbar != null) {
            toolbar.setBackgroundColor(android.support.v4.c.b_2.c(this, R.color.colorPrimary));
            toolbar.setTitleTextColor(android.support.v4.c.b_2.c(this, R.color.branco));
            a(toolbar);
            g().b(createBackIcon());
            g().b(true);

        }

        applyStatusBarColor();

    }

    private Drawable createBackIcon() {
        Drawable unwrappedDrawable = android.support.v4.c.b_2.a(this, R.drawable.abc_ic_ab_back_material);
        Drawable wrappedDrawable = unwrappedDrawable;
        // SRC_ATOP paints white only where the arrow is opaque, keeping its shape.
        wrappedDrawable.setColorFilter(android.support.v4.c.b_2.c(this, R.color.branco), PorterDuff.Mode.SRC_ATOP);
        return wrappedDrawable;
    }

    private void applyStatusBarColor() {
        // setStatusBarColor exists only from API 21. The colour shows only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and translucent status cleared.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(android.support.v4.c.b_2.c(this, R.color.colorPrimaryDark));
        }
    }

    private void showExitDialog() {
        android.support.v7.app.b_2.a_2 builder = new android.support.v7.app.b_2.a_2(this);
        builder.b(R.string.dialogo_saida_quiz)
                .a(R.string.app_name);
        builder.b(R.string.nao, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        builder.a(R.string.sim, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Confirming the exit costs QUESTION_STEP points before the quiz closes.
                PreferencesManager.subtractPontuacao(getApplicationContext(), LevelManager.QUESTION_STEP);
                finish();
            }
        });
        builder.a(false);
        android.support.v7.app.b_2 dialog = builder.b();
        dialog.show();
    }

    @Override
    public void k() {
        super.k();
        Log.i("QUIZ", "Finalizar");
        // The static question timer is stopped before the result screen opens. finish() keeps the
        // quiz off the back stack.
        QuizPerguntaFragment.timer.cancel();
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
        c(1500);

        a("QUIZ");

        p();

        int id = 1;
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Clears any notification posted with id 1 when the quiz opens.
        mNotifyMgr.cancel(id);

        QuizPerguntaFragment quizPerguntaFragment = new QuizPerguntaFragment();
        quizPerguntaFragment.pergunta = PreferencesManager.getPerguntaQuiz(getApplicationContext());
        a(addPositionArgs(quizPerguntaFragment));
        super.onCreate(savedInstanceState);
        setupToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isSelected;
        switch (item.getItemId()) {
            // The up arrow opens the same exit dialog, so leaving that way also costs points once
            // confirmed.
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

}
