/*
 * Runs one step of a stepper vulnerability test. It shows a question and its answers as radio
 * buttons. The chosen answer's colour goes into Constants.VULNERABILITY_TEST_ANSWERS under the
 * question id. Unlike the quiz step it has no timer, and every answer is recorded, whatever its
 * colour. nextIf holds the step until some answer has been picked.
 */
package br.gov.am.prodam.vivamelhorapp.fragments.teste;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import br.gov.am.prodam.vivamelhorapp.R;
import br.gov.am.prodam.vivamelhorapp.util.Constants;
import br.gov.am.prodam.vivamelhorapp.entity.PerguntaTeste;
import br.gov.am.prodam.vivamelhorapp.entity.RespostaTeste;

import com.github.fcannizzaro.materialstepper.AbstractStep;

public class TesteVulnerabilidadeFragment extends AbstractStep {

    /**
     * Read in onCreateView for the text and answers, so it must be set before the view is created.
     */
    public PerguntaTeste pergunta;

    /**
     * Turned true by the first pick and never reset.
     */
    private boolean respondida = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_teste_vulnerabilidade, container, false);
        LinearLayout linearLayoutFundo = (LinearLayout) view.findViewById(R.id.layoutGenerico);

        TextView tvDescricao = (TextView) view.findViewById(R.id.perguntaTesteVul);
        tvDescricao.setText(pergunta.getDescricao());

        final ScrollView scrollView = new ScrollView(getActivity());
        scrollView.setFillViewport(true);

        RadioGroup radioGroup = (RadioGroup) View.inflate(getActivity(), R.layout.radiogroup_generic, null);
        radioGroup.setOrientation(LinearLayout.VERTICAL);

        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(getActivity(), null);
        params.setMargins(0, 0, 0, 10);

        // No counter is kept here because each button takes its answer's own id rather than its
        // position.
        for (RespostaTeste respostaTeste : pergunta.getRespostaTestes()) {

               RadioButton radioButton = (RadioButton) View.inflate(getActivity(),
                    R.layout.radiobutton_generic, null);

            radioButton.setLayoutParams(params);
            radioButton.setId(respostaTeste.getId());
            radioButton.setTextSize(14);
            radioButton.setText(respostaTeste.getDescricao());
            // The colour rides on the tag; String.valueOf later turns a null colour into the text
            // "null".
            radioButton.setTag(respostaTeste.getCor());

            radioGroup.addView(radioButton);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);

                // Every new pick is put again under the same question id, so the stored colour
                // follows the latest choice.
                if(radioButton.isChecked()) {
                    Log.i("RESPOSTAS",
                            "PERG -> " + pergunta.getId() + " RESP -> " + radioButton.getText() +
                                    " COR -> " + radioButton.getTag());

                    // stores the chosen answer's colour under the question id
                    Constants.VULNERABILITY_TEST_ANSWERS.put(pergunta.getId(), String.valueOf(radioButton.getTag()));

                    // Any answer counts, since the test has no right or wrong option.
                    respondida = true;
                }
            }
        });

        scrollView.addView(radioGroup);
        linearLayoutFundo.addView(scrollView);

        return view;
    }

    @Override
    public boolean nextIf() {
        // The stepper calls this before advancing; false keeps the user on this question and
        // brings up error().
        return respondida;
    }

    @Override
    public String error() {
        // The same bold HTML prompt the quiz step uses when no option is chosen.
        return "<b>Escolha uma das opções acima.</b>";
    }
}
