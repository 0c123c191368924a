/*
 * Shows a ranking list fetched from the server, but only when the device is connected.
 * onCreateView stores the RecyclerView, and the asynchronous callback fills it later. A successful
 * response is saved through PreferencesManager and then read back to build the adapter, so the
 * list shows the stored copy rather than the raw body. Without a connection no request is made and
 * no alert appears.
 */
package br.gov.am.prodam.vivamelhorapp.fragments.perfil;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.gov.am.prodam.vivamelhorapp.R;
import br.gov.am.prodam.vivamelhorapp.adapter.RankingAdapter;
import br.gov.am.prodam.vivamelhorapp.api.ApiClient;
import br.gov.am.prodam.vivamelhorapp.util.AlertHelper;
import br.gov.am.prodam.vivamelhorapp.util.ConnectivityHelper;
import br.gov.am.prodam.vivamelhorapp.util.PreferencesManager;
import br.gov.am.prodam.vivamelhorapp.entity.UsuarioRanking;

import com.google.gson.JsonParseException;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RankingFragment extends Fragment {
    /**
     * Assigned in onCreateView before loadRanking enqueues the call, so the callback always finds
     * it set.
     */
    RecyclerView recyclerView;
    private RankingAdapter adapter;


    private void loadRanking() {

        // enqueue returns at once; Retrofit delivers the result later through the callback, on the
        // main thread on Android, which is why the views can be touched there.
        ApiClient.getRanking().enqueue(new Callback<List<UsuarioRanking>>() {
            @Override
            public void onFailure(Call<List<UsuarioRanking>> call, Throwable t) {
                // Only transport failures show this alert, and only while the fragment has its
                // activity. A response that is not successful leaves the list unchanged and shows
                // nothing.
                if (getActivity() != null) {
                    AlertHelper.showAlert(getActivity(), "Erro", "Serviço fora temporariamente");
                }
            }

            @Override
            public void onResponse(Call<List<UsuarioRanking>> call, Response<List<UsuarioRanking>> response) {
                // A ranking that arrives after the screen closed is dropped.
                if (response != null && getActivity() != null) {
                    if (response.isSuccessful()) {

                        try {
                            // The adapter gets whatever getRanking returns after saving, so the
                            // list matches the stored ranking, not response.body() itself.
                            PreferencesManager.saveRanking(response.body(), getActivity());
                            adapter = new RankingAdapter(getActivity(), PreferencesManager.getRanking(getActivity()));

                            // A RecyclerView needs both an adapter and a layout manager before it
                            // lays out any rows.
                            recyclerView.setAdapter(adapter);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                            recyclerView.setLayoutManager(linearLayoutManager);

                        } catch (JsonParseException jsonParseException) {
                            // an unreadable ranking leaves the list empty
                        }
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ranking_perfil_fragments, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rvRanking);

        // Offline the list simply stays empty; nothing tells the user why.
        if (ConnectivityHelper.isConnected(getActivity())) {
            loadRanking();
        }

        return view;
    }

}
