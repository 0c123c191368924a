/*
 * Builds the profile's achievements grid. It reads the "conquistas" array from the Conquistas.json
 * asset and turns each entry into a Conquista with Gson. filterConquistas then keeps only the
 * entries whose threshold the user's stored counters have reached. The kept entries are shown
 * three per row, or a message is shown when none qualify. filterConquistas reads conquistas, so it
 * can run only after that list has been filled.
 */
package br.gov.am.prodam.vivamelhorapp.fragments.perfil;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.gov.am.prodam.vivamelhorapp.R;
import br.gov.am.prodam.vivamelhorapp.adapter.ConquistaAdapter;
import br.gov.am.prodam.vivamelhorapp.util.AssetReader;
import br.gov.am.prodam.vivamelhorapp.util.PreferencesManager;
import br.gov.am.prodam.vivamelhorapp.entity.Conquista;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class ConquistasFragment extends Fragment {

    /**
     * Every achievement from the asset, in file order, filled in onCreateView before
     * filterConquistas walks it.
     */
    List<Conquista> conquistas;
    /**
     * Replaced by each filterConquistas call and null before the first call, so onCreateView reads
     * its size only after filtering.
     */
    List<Conquista> conquistasDesbloqueadas;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_conquistas_perfil, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvConquistas);

        TextView msgConquista = (TextView) view.findViewById(R.id.msgConquista);

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();

        // The asset must hold a JSON object with a "conquistas" array; a non-object root or a
        // missing array makes onCreateView fail before anything is shown.
        JsonElement conquistasElement = new JsonParser().parse(
                AssetReader.readAsset(getActivity(), "Conquistas.json"));

        JsonObject obj = conquistasElement.getAsJsonObject();
        JsonArray jsonArray = obj.getAsJsonArray("conquistas");

        conquistas = new ArrayList<>();

        for (JsonElement element : jsonArray) {
            Conquista conquista = gson.fromJson(element.getAsJsonObject(), Conquista.class);
            conquistas.add(conquista);
        }

        filterConquistas(getActivity());

        // With no unlocked entries the grid gets no adapter and msgConquista becomes visible
        // instead, so the user sees the message rather than an empty area.
        if (conquistasDesbloqueadas.size() != 0) {
            recyclerView.setAdapter(new ConquistaAdapter(getActivity(), conquistasDesbloqueadas));
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        } else {
            msgConquista.setVisibility(View.VISIBLE);
        }

        return view;

    }

    /**
     * Type "N" is checked against getQtdeNoticiasLidas and every other type against getQtdePerguntas.
     * A qtde of 5 unlocks at a count of 5 but not at 4. The asset order is kept.
     */
    public void filterConquistas(Context ctx) {
        // A new list on every call keeps repeated calls from adding the same achievement twice.
        conquistasDesbloqueadas = new ArrayList<>();

        for (Conquista c : conquistas) {
            if (c.getTipo().equals("N")) {
                // The counter is read again for every achievement, and both Integers are unboxed
                // by the comparison, so a null qtde would throw NullPointerException.
                Integer qtNoticias = PreferencesManager.getQtdeNoticiasLidas(ctx);
                Integer qtConquista = c.getQtde();

                if (qtNoticias >= qtConquista) {

                    Log.i("QTDE_NOTICIAS", String.valueOf(c.getQtde()));
                    conquistasDesbloqueadas.add(c);

                }

            } else {
                Integer qtPerguntas = PreferencesManager.getQtdePerguntas(ctx);
                Integer qtConquista = c.getQtde();

                if (qtPerguntas >= qtConquista) {

                    Log.i("QTDE_PERGUNTAS", String.valueOf(c.getQtde()));
                    conquistasDesbloqueadas.add(c);

                }
            }
        }
    }

}
