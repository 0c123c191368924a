/*
 * Shows the list of health units, sorted and searchable by name, once the user's location is
 * known. onCreate sets up the toolbar and list, then checkLocationPermission either starts
 * LocationLoadTask or asks for both location permissions. A grant comes back through
 * onRequestPermissionsResult and re-enters that check. The task waits off the main thread for a
 * non-zero longitude. Back on the main thread it loads the units from a bundled JSON asset, builds
 * the adapter with the user's coordinates and stores a usage log entry. unidades and
 * filteredUnidades stay null until then; after that, filterUnidades, driven by the search box,
 * edits filteredUnidades in place, and that is the very list the adapter shows.
 */
package br.gov.am.prodam.vivamelhorapp.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import br.gov.am.prodam.vivamelhorapp.R;
import br.gov.am.prodam.vivamelhorapp.adapter.UnidadeSaudeAdapter;
import br.gov.am.prodam.vivamelhorapp.util.AssetReader;
import br.gov.am.prodam.vivamelhorapp.util.Constants;
import br.gov.am.prodam.vivamelhorapp.util.ConnectivityHelper;
import br.gov.am.prodam.vivamelhorapp.util.LevelManager;
import br.gov.am.prodam.vivamelhorapp.util.LocationHelper;
import br.gov.am.prodam.vivamelhorapp.util.PreferencesManager;
import br.gov.am.prodam.vivamelhorapp.entity.LogApp;
import br.gov.am.prodam.vivamelhorapp.entity.UnidadeSaude;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class Atendimento extends AppCompatActivity {

    /**
     * All units read from the asset, sorted; null until LocationLoadTask has finished, which is
     * what filterUnidades checks first.
     */
    private List<UnidadeSaude> unidades;
    /**
     * The list the adapter displays. filterUnidades refills it in place rather than replacing it,
     * so the adapter keeps reading the same object.
     */
    private List<UnidadeSaude> filteredUnidades;

    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    /**
     * Kept so onDestroy can cancel a wait that is still running.
     */
    private LocationLoadTask locationLoadTask;

    static {
        // Lets AppCompat load vector drawables referenced from resources; it sits in a static
        // block so the setting holds before any instance is created.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }


    /**
     * Parses the asset text as a JSON object and turns each element of its "unidades" array into a
     * UnidadeSaude, keeping the asset's order. It is called from onPostExecute, so parsing happens
     * on the main thread.
     */
    private List<UnidadeSaude> loadUnidades() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();

        String json = AssetReader.readAsset(this, "unidadeSaude.json");

        JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
        JsonArray listaUnidades = jsonObject.getAsJsonArray("unidades");
        List<UnidadeSaude> unidades = new ArrayList<>();
        for (JsonElement el : listaUnidades) {
            UnidadeSaude saude = gson.fromJson(el.getAsJsonObject(), UnidadeSaude.class);
            unidades.add(saude);
        }
        return unidades;
    }

    public void filterUnidades(String query) {
        // Nothing loaded yet (no location so far)
        if (unidades == null) {
            return;
        }

        // A whitespace-only query counts as blank, so typing "  " shows the full list again.
        if (query != null && !query.trim().equals("")) {
            filteredUnidades.clear();
            for (UnidadeSaude unidade : unidades) {
                // Case-insensitive substring match on the name: query "centro" keeps a unit named
                // "Policlínica Centro". Each match gets the query stored through setQueryNome,
                // which the adapter's bind reads to highlight it.
                if (unidade.getNome().toLowerCase().contains(query.toLowerCase())) {
                    unidade.setQueryNome(query);
                    filteredUnidades.add(unidade);
                }
            }
            // An empty result hides the list instead of showing an empty view; any later match
            // makes it visible again.
            if (filteredUnidades.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
            }else{
                recyclerView.setVisibility(View.VISIBLE);
            }

        } else {
            // A blank query puts the full list back into filteredUnidades.
            filteredUnidades.clear();
            filteredUnidades.addAll(unidades);
            recyclerView.setVisibility(View.VISIBLE);
        }
        Log.i("LOG", "-> " + query);
        // Both lists are re-sorted with UnidadeSaude's own ordering. The adapter holds this same
        // list object, so notifyDataSetChanged is what makes it redraw after the in-place edits.
        Collections.sort(unidades);
        Collections.sort(filteredUnidades);
        // adapter is assigned in the same onPostExecute call as unidades, so it is set whenever
        // the null check above has passed.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The permission check comes last, after recyclerView exists, because the task it may
        // start sets the adapter on it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atendimento);
        setupToolbar();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_unidade_saude);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        checkLocationPermission();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_unidade_saude, menu);
        MenuItem itemBusca = menu.findItem(R.id.action_search);
        SearchView searchView = null;
        // From Honeycomb on the item's action view is read directly; on older platforms it is read
        // through MenuItemCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            searchView = (SearchView) itemBusca.getActionView();
        } else {
            searchView = (SearchView) MenuItemCompat.getActionView(itemBusca);
        }

        SearchView.SearchAutoComplete autoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        autoComplete.setHintTextColor(getResources().getColor(R.color.branco));
        autoComplete.setTextColor(getResources().getColor(R.color.branco));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // An empty box restores the full list.
                filterUnidades(newText);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Selecting the search item attaches the same styling and listener again through
        // setupSearchView, and the home arrow acts as back. Handled items return true; all others
        // go to the superclass.
        int id = item.getItemId();

        switch (id) {
            case R.id.action_search:
                setupSearchView(item);
                break;

            case android.R.id.home:
                onBackPressed();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Repeats the onCreateOptionsMenu setup on the SearchView of the selected item.
     */
    private void setupSearchView(MenuItem item) {

        SearchView searchView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            searchView = (SearchView) item.getActionView();
        } else {
            searchView = (SearchView) MenuItemCompat.getActionView(item);
        }

        SearchView.SearchAutoComplete autoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        autoComplete.setHintTextColor(getResources().getColor(R.color.branco));
        autoComplete.setTextColor(getResources().getColor(R.color.branco));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterUnidades(newText);
                return false;
            }
        });
    }

    private void setupToolbar() {
        // Expects the theme to provide a support action bar, in which a white back arrow is shown.
        ActionBar actionbar = getSupportActionBar();
        actionbar.setHomeAsUpIndicator(buildBackIcon());
        actionbar.setDisplayHomeAsUpEnabled(true);
        setupStatusBar();
    }

    /**
     * Build the back action icon
     *
     * @return the back action icon
     */
    private Drawable buildBackIcon() {
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        // SRC_ATOP paints white only over the icon's opaque pixels, so the arrow keeps its shape.
        icon.setColorFilter(ContextCompat.getColor(this, R.color.branco),
                PorterDuff.Mode.SRC_ATOP);

        return icon;
    }


    private void setupStatusBar() {
        // Colouring the status bar needs the system-bar-background flag on and translucent status
        // off; below Lollipop the bar is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
    }


    /**
     * Checks for user permission for GPS
     */
    private void checkLocationPermission() {
        // Both fine and coarse location must be granted to load; if either is missing, control
        // takes the request branch below.
        boolean fine = ContextCompat.checkSelfPermission(Atendimento.this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(Atendimento.this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (fine && coarse) {
            /**
             * se possui a permissão, verifica se é possível obter a
             * localização
             */
            LocationHelper locationHelper = LocationHelper.getInstance(this);
            // With location switched off, the user is sent to the settings screen and nothing is
            // loaded in this pass.
            if (locationHelper.isLocationEnabled()) {
            /*
             * Executa a task para pegar localização
			 */
                locationLoadTask = new LocationLoadTask(locationHelper);
                locationLoadTask.execute((Void) null);
            } else {
                locationHelper.showLocationSettings();
            }
        }

        else {
            // Sem permissão de localização: solicita ao usuário

            if (ContextCompat.checkSelfPermission(Atendimento.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(Atendimento.this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    ) {

                /**
                 * se a permissão já foi negada, explica o motivo antes de
                 * solicitá-la novamente.
                 */
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // The rationale is keyed on the fine permission only. Ok asks for both
                    // permissions with request code 0; Cancelar closes the dialog without asking.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                            Atendimento.this);

                    alertDialogBuilder.setTitle("Permissão de acesso ao GPS");
                    alertDialogBuilder
                            .setMessage("Para utilizar esta funcionalidade, é necessário você permitir o acesso ao GPS")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    ActivityCompat.requestPermissions(Atendimento.this,
                                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                                    Manifest.permission.ACCESS_COARSE_LOCATION},
                                            0);
                                }
                            })
                            .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });

                    alertDialogBuilder.show();
                } else {
                /*
                 * solicita a permissão ao usuário (aparecerá um popup para o
				 * usuário escolher se a permissão será negada)
				 */

                    String permissions[] = {Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION};
                    // The user's answer arrives in onRequestPermissionsResult under request code
                    // 0.
                    ActivityCompat.requestPermissions(this, permissions,
                            0);
                }


			}

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both location permissions granted in the prompt: load as when they were already granted.
        // The call permission, asked for under the same code, comes alone.
        if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            // Running the check again now starts LocationLoadTask, or sends the user to location
            // settings if location is off.
            checkLocationPermission();
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen ends the wait for a location.
        if (locationLoadTask != null) {
            locationLoadTask.cancel(true);
        }
        super.onDestroy();
    }


    /**
     * Waits for the user current location, then loads the unidades from a JSON
     * file located in the <code>assets</code> folder of the application and
     * sets up the adapter for them
     */
    public class LocationLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Read again after the wait for the coordinates handed to the adapter and written into the
         * log entry.
         */
        private LocationHelper locationTracker;

        /**
         * Created in onPreExecute and dismissed either in onPostExecute or by its own Cancelar
         * button.
         */
        private ProgressDialog progressDialog;

        public LocationLoadTask(LocationHelper locationTracker) {
            this.locationTracker = locationTracker;
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Polls with no pause until the helper reports a non-zero longitude or the task is
            // cancelled; a longitude of exactly 0.0 is read as no fix yet.
            while (!isCancelled() && locationTracker.getLongitude() == 0.0d)
                ;
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // AsyncTask runs this on the main thread only for a task that was not cancelled; after
            // a cancel, onCancelled runs instead and unidades stays null.
            super.onPostExecute(result);
            progressDialog.dismiss();
            /*
             * para o serviço de localização, pois não é mais necessário
			 */
            locationTracker.stopUpdates();

            // Sorted here and again in the adapter's constructor, once distances have been set.
            unidades = loadUnidades();
            Collections.sort(unidades);


            // A separate list that holds the same UnidadeSaude objects, so the distances the
            // adapter computes through it are also seen through unidades.
            filteredUnidades = new ArrayList<>();
            for (UnidadeSaude e : unidades) {
                filteredUnidades.add(e);
            }

            // The adapter keeps filteredUnidades itself, which is what lets filterUnidades change
            // the shown rows in place.
            adapter = new UnidadeSaudeAdapter(Atendimento.this, filteredUnidades, locationTracker.getLatitude(), locationTracker.getLongitude());
            recyclerView.setAdapter(adapter);

            //Envia o log Para o Servidor
            DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date data = new Date();
            String dateNow = sdf.format(data);

            LogApp logUser = new LogApp(PreferencesManager.getNome(Atendimento.this), dateNow, Constants.SCREEN_SERVICE,
                    String.valueOf(locationTracker.getLatitude()),String.valueOf(locationTracker.getLongitude()), 0l,"");
            // The entry is appended to the stored logs and saved before any sending, so it stays
            // on the device when there is no connection.
            List<LogApp> logUsersTem = PreferencesManager.getLogs(getApplicationContext());
            logUsersTem.add(logUser);
            PreferencesManager.saveLogs(logUsersTem, Atendimento.this);

            if (ConnectivityHelper.isConnected(Atendimento.this)) {
                LevelManager.sendLogs(Atendimento.this);
            }

        }

        @Override
        protected void onCancelled() {
            cancel(true);
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // setCancelable(false) blocks the back key and outside taps, so the Cancelar button is
            // the way to stop waiting.
            progressDialog = new ProgressDialog(Atendimento.this);
            progressDialog.setMessage("Obtendo dados de localização, por favor aguarde...");
            progressDialog.setCancelable(false);
            progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE,
                    "Cancelar", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling sets isCancelled, which ends the wait loop in
                            // doInBackground. No location is needed any more.
                            cancel(true);
                            locationTracker.stopUpdates();
                            dialog.dismiss();
                        }
                    });
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancel(true);
                }
            });
            progressDialog.show();
        }
    }
}
