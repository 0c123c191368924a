/*
 * Shows a list of news items. When online, it fetches the latest items from ApiClient, saves them
 * through PreferencesManager, reads them back and builds the adapter. When offline, it shows what
 * was saved earlier. Two lists are kept. noticias is the full set, and filteredNoticias is the
 * list the adapter was built with. The search field in the action bar filters titles on each
 * keystroke, and it works by rewriting filteredNoticias in place and notifying the adapter. The
 * refresh action repeats the fetch when a connection is present.
 */
package br.gov.am.prodam.vivamelhorapp.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import br.gov.am.prodam.vivamelhorapp.R;
import br.gov.am.prodam.vivamelhorapp.activities.LeituraNoticia;
import br.gov.am.prodam.vivamelhorapp.adapter.NoticiaAdapter;
import br.gov.am.prodam.vivamelhorapp.api.ApiClient;
import br.gov.am.prodam.vivamelhorapp.util.AlertHelper;
import br.gov.am.prodam.vivamelhorapp.util.ConnectivityHelper;
import br.gov.am.prodam.vivamelhorapp.util.PreferencesManager;
import br.gov.am.prodam.vivamelhorapp.entity.Noticia;

import com.facebook.FacebookSdk;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsFragment extends Fragment {

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private NoticiaAdapter adapter;

    /**
     * filteredNoticias is the same list object handed to NoticiaAdapter, so filtering must clear
     * and refill it, not assign a new list. noticias stays untouched as the source for every new
     * filter.
     */
    private List<Noticia> noticias;
    private List<Noticia> filteredNoticias;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_noticia, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.rvNoticias);
        // Fixed size tells the RecyclerView that content changes do not alter its own size, so it
        // can skip a full relayout when items change.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // On the online path the adapter stays unset until the response arrives, so the list is
        // blank while loading.
        if (ConnectivityHelper.isConnected(getActivity())) {
            loadNoticias();
        } else {
            // Nothing cached yet gives an empty list, and the list on screen stays empty.
            noticias = PreferencesManager.getNoticias(getActivity());

            if (noticias != null) {
                // The items are copied one by one, so clearing filteredNoticias during a search
                // leaves noticias intact.
                filteredNoticias = new ArrayList<>();

                for (Noticia noticia : noticias) {
                    filteredNoticias.add(noticia);
                }
                adapter = new NoticiaAdapter(getActivity(), filteredNoticias);
                recyclerView.setAdapter(adapter);
                adapter.setClickListener(new NoticiaAdapter.NoticiaClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The position is looked up in filteredNoticias, so it points at the item
                        // currently shown, including while a filter is active.
                        Log.i("TESTENOTICIA", filteredNoticias.get(position).getTitulo());
                        Intent i = new Intent(getActivity(), LeituraNoticia.class);
                        // The Noticia object itself goes in as an extra, so it must be
                        // Serializable or Parcelable for this putExtra overload to compile.
                        i.putExtra(LeituraNoticia.EXTRA_NOTICIA, filteredNoticias.get(position));
                        startActivity(i);
                    }
                });
            }
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is never invoked for this fragment, and neither
        // the search nor the refresh action appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_noticia, menu);

        final MenuItem item = menu.findItem(R.id.action_search);

        SearchView searchView;
        // Both branches cast to the support SearchView. Below Honeycomb the action view is reached
        // through MenuItemCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            searchView = (SearchView) item.getActionView();
        } else {

            searchView = (SearchView) MenuItemCompat.getActionView(item);
        }

        // Looks up the inner text field by the search_src_text id so that both the hint and the
        // typed text can be coloured with branco.
        SearchView.SearchAutoComplete theTextArea = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        theTextArea.setHintTextColor(getResources().getColor(R.color.branco));
        theTextArea.setTextColor(getResources().getColor(R.color.branco));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit to SearchView's default handling. Filtering
                // already happened while the text was typed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterNoticias(newText);
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // action_search is reported as handled without doing anything here, because filtering is
        // driven by the query text listener.
        boolean tratado = true;

        switch (item.getItemId()) {
            case R.id.action_search:

                break;
            case R.id.action_refresh:
                if (ConnectivityHelper.isConnected(getActivity())) {
                    loadNoticias();
                } else {
                    Toast.makeText(getActivity(), "Sem conexão com a Internet", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                tratado = super.onOptionsItemSelected(item);
                break;
        }

        return tratado;
    }

    private void loadNoticias() {

        // Reached both from onCreateView and from the refresh action. Each successful response
        // replaces the adapter, so any filter typed earlier is not reapplied.
        Call<List<Noticia>> call = ApiClient.getLatestNews();
        call.enqueue(new Callback<List<Noticia>>() {
                         @Override
                         public void onResponse(Call<List<Noticia>> call, Response<List<Noticia>> response) {

                             if (response != null) {

                                 if (response.isSuccessful()) {
                                     try {
                                         // The application context from the SDK is used for
                                         // saving, because getActivity() may already be null when
                                         // this callback runs.
                                         PreferencesManager.saveNoticias(response.body(), FacebookSdk.getApplicationContext());
                                         // Saved for later even when the screen has closed.
                                         if (getActivity() == null) {
                                             return;
                                         }
                                         // The list is read back from preferences rather than
                                         // taken from response.body(). That way the online and
                                         // offline paths both build from the stored copy.
                                         noticias = PreferencesManager.getNoticias(getActivity());
                                         filteredNoticias = new ArrayList<>();
                                         for (Noticia noticia : noticias) {
                                             filteredNoticias.add(noticia);
                                         }

                                         // A new adapter is built around the fresh
                                         // filteredNoticias, since the old adapter still holds the
                                         // list object from before.
                                         adapter = new NoticiaAdapter(getActivity(), filteredNoticias);
                                         recyclerView.setAdapter(adapter);
                                         adapter.setClickListener(new NoticiaAdapter.NoticiaClickListener() {
                                             @Override
                                             public void onItemClick(View view, int position) {
                                                 Log.i("TESTENOTICIA", filteredNoticias.get(position).getTitulo());
                                                 Intent i = new Intent(getActivity(), LeituraNoticia.class);
                                                 i.putExtra(LeituraNoticia.EXTRA_NOTICIA, filteredNoticias.get(position));
                                                 startActivity(i);
                                             }
                                         });

                                     } catch (JsonParseException e) {

                                     }
                                 }
                             }
                         }

                         @Override
                         public void onFailure(Call<List<Noticia>> call, Throwable t) {
                             // A failure that arrives after the fragment has left its activity is
                             // dropped silently, because no alert can be shown without an
                             // activity.
                             if (getActivity() != null) {
                                 AlertHelper.showAlert(getActivity(), "Erro", "Serviço fora temporariamente");
                             }
                         }
                     }

        );


    }

    /**
     * Filters by title, case-insensitively, on substring. The query "dengue" keeps an item titled
     * "Casos de Dengue" and drops the others. Matching items are collected in filteredNoticias. A
     * null query restores the full list.
     */
    public void filterNoticias(String nome) {

        // Nothing loaded yet (request still pending)
        if (noticias == null) {
            // Returns early before any load has finished, when neither list nor adapter exists
            // yet.
            return;
        }

        if (nome != null && nome.trim() != "") {

            if (filteredNoticias != null) {
                filteredNoticias.clear();
            }

            for (Noticia noticia : noticias) {
                if (noticia.getTitulo().toLowerCase().contains(nome.toLowerCase())) {

                    // The query is stored on the Noticia itself. The same objects sit in both
                    // lists, so the mark is visible through noticias as well.
                    noticia.setQueryNome(nome);
                    filteredNoticias.add(noticia);
                }
            }

            // When no title matches, the RecyclerView is hidden instead of showing an empty list.
            if (!filteredNoticias.isEmpty()) {
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            // The full list is copied back into the same list object, so the adapter keeps its
            // reference.
            filteredNoticias.clear();
            filteredNoticias.addAll(noticias);
            recyclerView.setVisibility(View.VISIBLE);
        }

        Log.i("LOG", "-> " + nome);
        // notifyDataSetChanged is needed because the adapter's list was changed in place and the
        // adapter has no other signal of the change.
        adapter.notifyDataSetChanged();
    }
}
