/*
 * Shows health units as cards with name, address, phone and distance from the user, and offers a
 * call dialog and a route dialog for each card. The constructor computes each unit's distance from
 * the given coordinates, sorts the list it was handed in place, and keeps that list to read rows
 * from. A call button opens a number picker that dials with ACTION_CALL, asking for the phone
 * permission first where needed. A route button opens a Google Maps or Waze chooser, or asks the
 * user to turn GPS on. The context is cast to Activity and AppCompatActivity, so it has to be one.
 */
package br.gov.am.prodam.vivamelhorapp.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import br.gov.am.prodam.vivamelhorapp.R;
import br.gov.am.prodam.vivamelhorapp.entity.UnidadeSaude;
import br.gov.am.prodam.vivamelhorapp.util.ConnectivityHelper;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UnidadeSaudeAdapter extends
        RecyclerView.Adapter<UnidadeSaudeAdapter.UnidadeViewHolder> {
    /**
     * The caller's own list; in-place changes to it appear after the caller notifies the adapter.
     */
    private List<UnidadeSaude> unidades;
    private Context context;
    /**
     * Holds the dialog created most recently by this adapter.
     */
    private AlertDialog dialog;

    /**
     * Order matters: list position 0 opens Google Maps and any other position opens Waze.
     */
    private String[] mapApps = {"Google Maps", "Waze"};

    public UnidadeSaudeAdapter(Context context, List<UnidadeSaude> unidades, double userLatitude, double userLongitude) {
        this.unidades = unidades;
        // Distance is set on every unit before sorting, so an ordering that depends on it sees
        // current values. The sort also reorders the caller's list, since it is the same object.
        for (UnidadeSaude u : this.unidades) {
            u.calcularDistancia(userLatitude, userLongitude);
        }
        Collections.sort(this.unidades);
        this.context = context;
    }

    /**
     * Highlights in red every occurrence of the query inside the value
     */
    private Spannable highlightMatches(String value, String query) {
        SpannableString spannableString = new SpannableString(
                value == null ? "" : value);

        // An empty query would match zero characters at the same index forever in the loop below,
        // so it returns the plain text first.
        if (TextUtils.isEmpty(query)) {
            return spannableString;
        }

        // Pattern.quote makes the query literal, so characters such as "(" or "." match
        // themselves.
        Pattern p = Pattern.compile(Pattern.quote(query));
        Matcher m = p.matcher(value);
        int start = 0;
        // Each search resumes at the previous match end, giving non-overlapping spans: "O" in
        // "POSTO CENTRO" colours indexes 1, 4 and 11.
        while (m.find(start)) {
            spannableString.setSpan(new ForegroundColorSpan(Color.RED),
                    m.start(),
                    m.end(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            start = m.end();
        }
        return spannableString;
    }


    /**
     * Prompts for options of navigation app to apply
     *
     * @param unidade
     * @see UnidadeSaude
     */
    private void showNavigationOptions(final UnidadeSaude unidade) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                context);

        // set dialog title
        builder.setTitle("Continuar ação utilizando...");

        // The two app names are shown through ComoChegarAdapter in a ListView that becomes the
        // dialog's content.
        ComoChegarAdapter mapsAdapter = new ComoChegarAdapter(
                (Activity) context, mapApps);

        ListView list = new ListView(context);
        list.setAdapter(mapsAdapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Google Maps gets a daddr URI with the unit's coordinates and its name in
                // parentheses, aimed at the Maps activity class. If that app is absent,
                // startActivity throws ActivityNotFoundException and the install prompt follows.
                if (position == 0) {
                    try {

                        String uri = "http://maps.google.com/maps?daddr="+unidade.getLatitude()+","+unidade.getLongitude()
                                +"("+unidade.getNome()+")";
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse(uri));
                        intent.setClassName("com.google.android.apps.maps",
                                "com.google.android.maps.MapsActivity");
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException ex) {

                        promptInstallApp("Google Maps");
                    }
                } else {
                    try {
                        String uri = "waze://?ll="+unidade.getLatitude()+","+unidade.getLongitude()+"&navigate=yes";
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse(uri));

                        context.startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        promptInstallApp("Waze");
                    }
                }

            }
        });

        builder.setView(list);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Prompts for with a list to choose which call to dial
     *
     * @param telefoneString a <code>/</code> -delimited String with two or more telephone numbers
     */
    private void showCallOptions(String telefoneString) {
        // A null or blank phone string shows no dialog at all.
        if (telefoneString == null || telefoneString.trim().equals("")) {
            return;
        }
        // Each part is trimmed and has its spaces removed: "92 3333-1111 / 92 3333-2222" gives
        // "923333-1111" and "923333-2222". A string without "/" gives a single entry.
        final String[] telefones = telefoneString.split("/");

        AlertDialog.Builder builder = new AlertDialog.Builder(
                context);

        // set dialog title
        builder.setTitle("Selecione um número...");

        ArrayAdapter<String> opcoesTelefones = new ArrayAdapter<String>(context, android.R.layout.select_dialog_item);

        for (String telefone : telefones) {
            opcoesTelefones.add(telefone.trim().replace(" ", ""));
        }

        ListView list = new ListView(context);
        list.setAdapter(opcoesTelefones);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ACTION_CALL dials right away and needs the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + parent.getItemAtPosition(position).toString()));
                // From Android M the permission is checked at run time. Without it no call is
                // placed, and after a grant the user has to pick the number again. Below M it is
                // granted at install, so the call starts directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.CALL_PHONE)) {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

                            alertDialogBuilder.setTitle("Permissão de acesso ao discador");
                            alertDialogBuilder
                                    .setMessage("Para utilizar esta funcionalidade, é necessário você permitir o acesso ao discador do celular")
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // Asks with request code 0, the same code the location
                                            // request in the hosting activity uses.
                                            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 0);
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
                            ActivityCompat.requestPermissions((Activity) context,
                                    new String[]{Manifest.permission.CALL_PHONE}, 0);
                        }
                    } else {
                        context.startActivity(intent);
                    }
                } else {
                    context.startActivity(intent);
                }
            }
        });
        builder.setView(list);
        dialog = builder.create();
        dialog.show();

    }

    /**
     * Prompt to enable GPS when it is not already.
     *
     * @param unidadeNome - name of a health unit you want to go. Use to display information only
     */
    private void promptEnableGps(String unidadeNome) {
        // SIM opens the system location settings through startActivityForResult with request code
        // 1; NÃO only shows a toast naming the unit.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Necessário habilitar GPS");
        builder.setMessage("Gostaria de habilitá-lo agora?");
        builder.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent callGPSSettingIntent = new Intent(
                        android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                ((AppCompatActivity) context).startActivityForResult(callGPSSettingIntent, 1);
            }
        });
        builder.setNegativeButton("NÃO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Toast.makeText(
                        context,
                        "Habilite o GPS para ver como chegar a "
                                + unidadeNome, Toast.LENGTH_LONG).show();
            }
        });
        builder.create().show();
    }


    /**
     * Prompts to install the application that was selected but is not installed in user's device
     *
     * @param appName - name of the application selected to navigate
     */
    private void promptInstallApp(final String appName) {
        // Only the exact name "Waze" switches the Play Store link; any other name opens the Google
        // Maps listing.
        AlertDialog.Builder builder = new AlertDialog.Builder(
                context);
        builder.setTitle("Aplicativo não encontrado");
        builder.setMessage("Deseja baixar o aplicativo " + appName + "?");
        builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                String url = "market://details?id=com.google.android.apps.maps";
                if (appName.equals("Waze")) {
                    url = "market://details?id=com.waze";
                }
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                context.startActivity(intent);
            }
        });
        builder.setNegativeButton("Não", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return unidades.size();
    }

    @Override
    public UnidadeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(UnidadeViewHolder viewHolder, int i) {
        bind(viewHolder, i);
    }

    public void bind(UnidadeViewHolder viewHolder, int i) {
        final UnidadeSaude unidade = unidades.get(i);
        // A non-blank stored query shows the name in upper case with its matches highlighted.
        // Upper-casing both name and query makes the highlight ignore case, as the filter does.
        if (unidade.getQueryNome() != null && !unidade.getQueryNome().trim().equals("") && unidade.getNome().contains("")) {
            String termoPesquisado = unidade.getQueryNome();
            Spannable formattedNome = highlightMatches(unidade
                    .getNome().toUpperCase(),
                    termoPesquisado.toUpperCase());
            viewHolder.nome.setText(formattedNome);
        } else {
            viewHolder.nome.setText(unidade.getNome());
        }

        viewHolder.endereco.setText(unidade.getEndereco());
        // A null or blank phone shows a placeholder instead.
        viewHolder.telefone.setText(unidade.getTelefone() != null && !unidade.getTelefone().trim().equals("") ?
                unidade.getTelefone() : "Telefone não informado!");
        // Two decimals in the default locale: a distance of 3.456 shows as "3.46", or "3,46" under
        // a Portuguese locale.
        viewHolder.distancia.setText(String.format("%.2f Km de distância de você", unidade.getDistancia()));

        // Listeners are set again at every bind, so a recycled card acts on the unit it currently
        // shows.
        viewHolder.btnCall.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick (View v){
            showCallOptions(unidade.getTelefone());
        }
    });
        viewHolder.btnRoute.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick (View v){
            // The route choices appear only while GPS is on; otherwise the user is asked to enable
            // it.
            if (ConnectivityHelper.isGpsEnabled(context)) {
                showNavigationOptions(unidade);
            } else {
                promptEnableGps(unidade.getNome());
            }

        }
    });
    }

    public UnidadeViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unidade_saude_cardview, parent, false);
        UnidadeViewHolder unidadeViewHolder = new UnidadeViewHolder(view);
        return unidadeViewHolder;
    }

    /**
     * Holds one card's views, looked up once when the card is inflated.
     */
    class UnidadeViewHolder extends RecyclerView.ViewHolder {
        public TextView nome;
        public TextView endereco;
        public TextView telefone;
        public TextView distancia;
        public Button btnCall;
        public Button btnRoute;

        public UnidadeViewHolder(View view) {
            super(view);
            nome = (TextView) view.findViewById(R.id.nome);
            endereco = (TextView) view.findViewById(R.id.endereco);
            telefone = (TextView) view.findViewById(R.id.telefone);
            distancia = (TextView) view.findViewById(R.id.distancia);
            btnCall = (Button) view.findViewById(R.id.btn_ligar);
            btnRoute = (Button) view.findViewById(R.id.btn_como_chegar);
        }
    }
}
