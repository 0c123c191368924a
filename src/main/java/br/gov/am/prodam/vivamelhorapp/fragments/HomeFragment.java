/*
 * Builds the home screen: a bouncing button that opens TesteVulnerabilidadeActivity, and a
 * two-column grid of four icon items. A tap on the grid is handled by adapter position. Position 0
 * runs the quiz flow and the others each start an activity. The quiz flow needs a stored quiz id
 * other than 0 and a live connection. It then fetches the question through ApiClient, parses it
 * with Gson, stores it through PreferencesManager and opens QuizActivity. A progress dialog that
 * the user cannot cancel blocks the screen until the request either answers or fails.
 */
package br.gov.am.prodam.vivamelhorapp.fragments;

import okhttp3.ResponseBody;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import br.gov.am.prodam.vivamelhorapp.R;
import br.gov.am.prodam.vivamelhorapp.activities.Atendimento;
import br.gov.am.prodam.vivamelhorapp.activities.Duvida;
import br.gov.am.prodam.vivamelhorapp.activities.QuizActivity;
import br.gov.am.prodam.vivamelhorapp.activities.Sugestao;
import br.gov.am.prodam.vivamelhorapp.activities.TesteVulnerabilidadeActivity;
import br.gov.am.prodam.vivamelhorapp.adapter.MenuAdapter;
import br.gov.am.prodam.vivamelhorapp.api.ApiClient;
import br.gov.am.prodam.vivamelhorapp.util.AlertHelper;
import br.gov.am.prodam.vivamelhorapp.util.ConnectivityHelper;
import br.gov.am.prodam.vivamelhorapp.util.GridSpacingItemDecoration;
import br.gov.am.prodam.vivamelhorapp.util.OscillatingInterpolator;
import br.gov.am.prodam.vivamelhorapp.util.PreferencesManager;
import br.gov.am.prodam.vivamelhorapp.entity.ItemMenu;
import br.gov.am.prodam.vivamelhorapp.entity.PerguntaQuiz;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {

    /**
     * Static, so it is shared by every instance of this fragment. Each call to onCreateView points
     * it at the button of the view just inflated.
     */
    public static Button testeButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvButtons);
        testeButton = (Button) view.findViewById(R.id.btnTeste);

        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bounce);
        // Replaces the interpolator loaded from the bounce resource, so the timing comes from
        // OscillatingInterpolator and not from the XML.
        animation.setInterpolator(new OscillatingInterpolator(0.2, 20));
        testeButton.setAnimation(animation);


        testeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent chamaTeste = new Intent(getContext(), TesteVulnerabilidadeActivity.class);
                startActivity(chamaTeste);

            }
        });


        // The order of the add calls below fixes each item's adapter position, and the click
        // switch goes by that position, not by setId. The quiz icon is added first, so it is
        // position 0.
        List<ItemMenu> menu = new ArrayList<>();

        ItemMenu itemQuestionario = new ItemMenu();
        itemQuestionario.setId(1);
        itemQuestionario.setImage(R.drawable.icone_menu_quiz);
        menu.add(itemQuestionario);

        ItemMenu itemAtendimento = new ItemMenu();
        itemAtendimento.setId(2);
        itemAtendimento.setImage(R.drawable.ic_atendimento);
        menu.add(itemAtendimento);

        ItemMenu itemSug = new ItemMenu();
        itemSug.setId(3);
        itemSug.setImage(R.drawable.icone_menu_sug);
        menu.add(itemSug);

        ItemMenu itemDuvida = new ItemMenu();
        itemDuvida.setId(4);
        itemDuvida.setImage(R.drawable.ic_duvidas);
        menu.add(itemDuvida);

        MenuAdapter adapter = new MenuAdapter(menu);
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(new MenuAdapter.MenuClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Log.i("POSICAOMENU", String.valueOf(position));

                // Adding a fifth item gives it position 4, which matches no case, so tapping it
                // does nothing until a case is added here.
                switch (position) {

                    case 0:
                        // A stored quiz id of 0 means no quiz. With id 0 the "Sem perguntas" alert
                        // shows. With a nonzero id and no connection the connectivity alert shows.
                        // With a nonzero id and a connection, loadQuiz runs with that id.
                        if (PreferencesManager.getIdQuiz(getActivity()) != 0) {
                            if (ConnectivityHelper.isConnected(getActivity())) {
                                loadQuiz(PreferencesManager.getIdQuiz(getActivity()));
                            } else {
                                AlertHelper.showAlert(getActivity(),
                                        "Ops...",
                                        "Sem conectividade com a Internet");
                            }
                        } else {
                            AlertHelper.showAlert(getActivity(),
                                    "Ops...",
                                    "Sem perguntas no momento!");
                        }
                        break;

                    case 1:
                        Intent intent = new Intent(getActivity(), Atendimento.class);
                        startActivity(intent);
                        break;

                    case 2:
                        Intent sug = new Intent(getActivity(), Sugestao.class);
                        startActivity(sug);
                        break;
                    case 3:
                        Intent duvida = new Intent(getActivity(), Duvida.class);
                        startActivity(duvida);
                        break;
                }

            }
        });


        // The span count 2 here must match the 2 given to GridSpacingItemDecoration, or the
        // spacing is computed for the wrong number of columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // The spacing is converted from 10 dp to pixels. On a screen with density 2.0 that gives
        // 20 px between cells.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);

        return view;
    }

    /**
     * The request is sent with enqueue, so it returns at once and the result arrives in one of the
     * two callbacks below. Because the dialog cannot be cancelled, those callbacks are the only
     * place it is dismissed.
     */
    private void loadQuiz(Integer idQuiz) {

        Call<ResponseBody> call = ApiClient.getQuestion(idQuiz);
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        dialog.setTitle("Pesquisando");
        dialog.setMessage("Aguarde um momento...");
        dialog.setCancelable(false);
        dialog.show();

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // The dialog is dismissed before anything else, so it closes whatever the response
                // holds.
                if (dialog.isShowing())
                    dialog.dismiss();

                if (response != null) {
                    // A response that is not successful closes the dialog and does nothing more:
                    // no alert is shown and nothing is saved.
                    if (response.isSuccessful()) {
                        String jsonString;
                        Gson gson = new Gson();
                        try {
                            // The body is read in full into a string and then closed. An OkHttp
                            // body can be consumed only once, so the string is what later steps
                            // use.
                            jsonString = response.body().string();
                            response.body().close();

                            // The question is stored before QuizActivity starts. The intent
                            // carries no extras, so the stored question is the only data handed
                            // over here.
                            PerguntaQuiz pergunta = gson.fromJson(jsonString, PerguntaQuiz.class);
                            PreferencesManager.savePerguntaQuiz(pergunta, getActivity());
                            Intent i = new Intent(getContext(), QuizActivity.class);
                            startActivity(i);
                        } catch (JsonParseException e) {

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (dialog.isShowing())
                    dialog.dismiss();

                // Reached on a network or transport failure. The dialog is closed first, then this
                // alert is shown.
                AlertHelper.showAlert(getActivity(), "Erro", "Serviço fora temporariamente");
            }
        });
    }

    /**
     * Converts density-independent pixels to pixels using the current display metrics, rounded to
     * the nearest int. For example, 10 dp at density 1.5 gives 15.0, which returns 15.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

}
