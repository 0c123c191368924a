/*
 * Runs one step of a stepper quiz. It shows the question and its answers as radio buttons, keeps a
 * correct pick in Constants.QUIZ_ANSWER and runs a 15-second countdown. The countdown bar turns
 * from green to yellow to red as time runs out. pergunta must be set before the view is created,
 * and nextIf lets the stepper advance once any answer, right or wrong, is picked. If the timer
 * ends first, a dialog that can't be cancelled takes the question's points off and finishes the
 * activity.
 */
package br.gov.am.prodam.vivamelhorapp.fragments.quiz;

import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import br.gov.am.prodam.vivamelhorapp.R;
import br.gov.am.prodam.vivamelhorapp.util.Constants;
import br.gov.am.prodam.vivamelhorapp.util.LevelManager;
import br.gov.am.prodam.vivamelhorapp.util.PreferencesManager;
import br.gov.am.prodam.vivamelhorapp.entity.PerguntaQuiz;
import br.gov.am.prodam.vivamelhorapp.entity.RespostaQuiz;

import com.facebook.FacebookSdk;
import com.github.fcannizzaro.materialstepper.AbstractStep;

import java.util.concurrent.TimeUnit;

public class QuizPerguntaFragment extends AbstractStep {

    /**
     * Read in onCreateView for the text and answers, so it has to be assigned before the view is
     * created.
     */
    public PerguntaQuiz pergunta;
    ProgressBar progressBar;

    /**
     * Turned true by the first pick and never reset, so changing the answer later keeps the step
     * passable.
     */
    private boolean respondida = false;

    /**
     * Static, so all instances share one reference; each startCountdown overwrites it, and a timer
     * no longer referenced here still runs until it finishes.
     */
    public static CountDownTimer countDownTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_quiz_pergunta, container, false);
        LinearLayout linearLayoutFundo = (LinearLayout) view.findViewById(R.id.layoutGenericoQuiz);

        progressBar = (ProgressBar) view.findViewById(R.id.pgQuiz);

        TextView tvDescricao = (TextView) view.findViewById(R.id.perguntaQuiz);
        tvDescricao.setText(pergunta.getDescricao());

        final ScrollView scrollView1 = new ScrollView(getActivity());
        scrollView1.setFillViewport(true);

        final RadioGroup radioGroup = (RadioGroup) View.inflate(getActivity(),
                R.layout.radiogroup_generic, null);
        radioGroup.setOrientation(LinearLayout.VERTICAL);

        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(getActivity(), null);
        params.setMargins(0, 0, 0, 10);

        // each button's id is the index of its answer
        int count = 0;
        for (RespostaQuiz respostaQuiz : pergunta.getRespostas()) {

            RadioButton radioButton = (RadioButton) View.inflate(getActivity(),
                    R.layout.radiobutton_generic, null);

            radioButton.setLayoutParams(params);
            radioButton.setId(count);
            radioButton.setTextSize(16);
            radioButton.setText(respostaQuiz.getDescricao());
            // The tag carries getEhCorreta's value, which the listener compares with "S".
            radioButton.setTag(respostaQuiz.getEhCorreta());

            radioGroup.addView(radioButton);

            count++;
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);

                if(radioButton.isChecked()) {
                    Log.i("RESPOSTAS",
                            "PERG -> " + pergunta.getId() + " RESP -> " + radioButton.getText() +
                                    " COR -> " + radioButton.getTag());

                    // only a correct answer is kept
                    if (radioButton.getTag().equals("S")) {
                        // Ids run 0 to n-1 in list order, so checkedId is also the list index: the
                        // third button has id 2 and maps to getRespostas().get(2).
                        Constants.QUIZ_ANSWER = pergunta.getRespostas().get(checkedId);

                        Log.i("RESPOSTA", pergunta.getRespostas().get(radioButton.getId()).getEhCorreta()+
                                " RESP -> " + radioButton.getText() +
                                " COR -> " + radioButton.getTag());
                    } else {
                        // A wrong pick clears an earlier correct one, so choosing right then wrong
                        // leaves null.
                        Constants.QUIZ_ANSWER = null;
                    }

                    // Set for wrong answers too, so nextIf does not depend on correctness.
                    respondida = true;
                }
            }
        });

        scrollView1.addView(radioGroup);
        linearLayoutFundo.addView(scrollView1);

        // A max of 15 matches the 15 seconds; onTick sets the progress to the whole seconds left
        // minus one.
        progressBar.setMax(15);
        startCountdown();

        return view;
    }

    private void startCountdown() {
        // Parsed to 15, which becomes 15000 ms for the timer, ticking every 1000 ms.
        String time = "15";

// convert to milliseconds
        long milliseconds = TimeUnit.SECONDS.toMillis(Long.parseLong(time));

// new CountDownTimer(15000, 1000)... for 15 seconds ticking by 1 second
        countDownTimer = new CountDownTimer(milliseconds, 1000) {

            @Override
            public void onFinish() {
                countDownTimer.cancel();
                // onTimeUp builds a dialog on getActivity(), so it needs the fragment still
                // attached when the time runs out.
                onTimeUp();
            }

            @Override
            public void onTick(long millis) {
                // For example, 14000 ms left logs "00:14".
                long seconds = millis / 1000;
                Log.i("SEGUNDOS", String.format("%02d:%02d", seconds % 3600 / 60, seconds % 60));
                // Example: with 14900 ms left count is 14, the bar stays green and progress is 13.
                // At 9900 ms count is 9, so yellow overrides green. At 4900 ms count is 4, and
                // red, applied last, wins.
                int count = (int) (millis / 1000);
                progressBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.pb_quiz_verde), PorterDuff.Mode.SRC_IN);
                if (count < 11) {
                    progressBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.pb_quiz_amarelo), PorterDuff.Mode.SRC_IN);
                }
                if (count < 6) {
                    progressBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.pb_quiz_vermelho), PorterDuff.Mode.SRC_IN);
                }
                progressBar.setProgress(count-1);
            }
        }.start();
    }

    private void onTimeUp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.dialogo_tempo_quiz)
                .setTitle(R.string.app_name);

        // Back and outside taps can't close it, so OK is the only way on.
        builder.setCancelable(false);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // The question's points are taken off, then the dialog closes and the quiz ends.
                PreferencesManager.subtractPontuacao(FacebookSdk.getApplicationContext(), LevelManager.PONTOS_PERGUNTA);
                dialog.dismiss();
                // Finishing the activity ends the whole quiz, not just this step.
                getActivity().finish();
            }
        });

        builder.setCancelable(false);

        builder.create().show();
    }

    @Override
    public boolean nextIf() {
        // The stepper calls this before moving on; false blocks the move and brings up error().
        return respondida;
    }

    @Override
    public String error() {
        // Message for a blocked advance, marked up in HTML bold.
        return "<b>Escolha uma das opções acima.</b>";
    }
}
