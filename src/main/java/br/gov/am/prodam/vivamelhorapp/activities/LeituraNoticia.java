/*
 * Displays one news item and records it as read. The item comes from the EXTRA_NOTICIA intent
 * extra or, without one, is the last stored news item. The first visit to an item, judged by id,
 * adds it to the read list, adds to the read counter and score, and sets novaNoticiaSalva so
 * leaving the screen while online runs a level-up check. When the item has a link, a button opens
 * it with ACTION_VIEW if the YouTube app is installed, or else offers a Play Store dialog; every
 * tap adds event points.
 */
package br.gov.am.prodam.vivamelhorapp.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import br.gov.am.prodam.vivamelhorapp.R;
import br.gov.am.prodam.vivamelhorapp.util.ConnectivityHelper;
import br.gov.am.prodam.vivamelhorapp.util.LevelManager;
import br.gov.am.prodam.vivamelhorapp.util.PreferencesManager;
import br.gov.am.prodam.vivamelhorapp.entity.Noticia;

import java.util.List;

public class LeituraNoticia extends AppCompatActivity {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    Noticia noticia;
    List<Noticia> noticiasLidas;
    /**
     * Built on each link tap and kept as a field because the dialog's "não" button opens it later.
     */
    Intent videoIntent;

    /**
     * True only when this visit newly added the item to the read list; onBackPressed reads it to
     * decide on a level-up check.
     */
    boolean novaNoticiaSalva = false;
    /**
     * Key under which callers put a Serializable Noticia; reading from the intent relies on that
     * type.
     */
    public static String EXTRA_NOTICIA = "noticia";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leitura_noticia);
        setupToolbar();
        if (getIntent().getSerializableExtra(EXTRA_NOTICIA) != null) {
            noticia = (Noticia) getIntent().getSerializableExtra(EXTRA_NOTICIA);
        } else {
            List<Noticia> lista = PreferencesManager.getNoticias(getApplicationContext());
            // Precondition: the stored list must be non-empty, since an empty list makes this
            // get(-1) and throws IndexOutOfBoundsException.
            noticia = lista.get(lista.size() - 1);
        }
        noticiasLidas = PreferencesManager.getNoticiasLidas(getApplicationContext());
        // Deduplicates by id, so rereading an item awards nothing: if an item with id 5 is already
        // in the list, nothing is saved, no points are added and novaNoticiaSalva stays false.
        if (!containsNoticia(noticiasLidas, noticia.getId())) {
            noticiasLidas.add(noticia);
            PreferencesManager.saveNoticiasLidas(noticiasLidas, getApplicationContext());

            PreferencesManager.addQtdeNoticiasLidas(getApplicationContext(), LevelManager.INCREMENTO_NOTICIAS);
            PreferencesManager.addPontuacao(getApplicationContext(), LevelManager.PONTOS_LEITURA_NOTICIA);

            novaNoticiaSalva = true;
        }
        TextView titulo = (TextView) findViewById(R.id.lnTituloNoticia);
        final TextView data = (TextView) findViewById(R.id.lnDataNoticia);
        TextView texto = (TextView) findViewById(R.id.lnDescNoticia);
        Button vereventoBtn = (Button) findViewById(R.id.btnVerEvento);

        NotificationManager notificationManager =
                (NotificationManager) this.getSystemService( Context.NOTIFICATION_SERVICE ) ;
        // Removes the notification posted with id 2 and no tag, if it is still shown.
        notificationManager.cancel(2);

        // Both null and empty links leave the button with the visibility set by the layout.
        if (noticia.getLink() != null && !noticia.getLink().equals("")) {
            vereventoBtn.setVisibility(View.VISIBLE);
        }
        // toUpperCase uses the device's default locale.
        titulo.setText(noticia.getTitulo().toUpperCase());
        data.setText(noticia.getDtNoticia());
        texto.setText(noticia.getDescricao());

        vereventoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("VEREVENTO",noticia.getLink());

                PackageManager manager = getApplicationContext().getPackageManager();
                // Only the YouTube app is checked, whatever host the link points to.
                boolean installed = isPackageInstalled("com.google.android.youtube", manager);

                videoIntent =
                        new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse(noticia.getLink()));

                if (installed) {
                    startActivity(videoIntent);
                } else {
                    showGooglePlayDialog();
                }
                // Runs on every tap, whether the link opened or the dialog appeared, so repeated
                // taps keep adding PONTOS_EVENTO.
                PreferencesManager.addPontuacao(getApplicationContext(), LevelManager.PONTOS_EVENTO);


            }
        });
    }

    // função para testar se o app do youtube está instalado
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // função para testar se uma id existe na lista de notícias
    public static boolean containsNoticia(final List<Noticia> lista, final Integer id) {
        for (Noticia noticia : lista) {
            if (noticia.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private void setupToolbar() {
        getSupportActionBar().setHomeAsUpIndicator(createBackIcon());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupStatusBar();
    }

    private Drawable createBackIcon() {
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        icon.setColorFilter(ContextCompat.getColor(this, R.color.branco), PorterDuff.Mode.SRC_ATOP);
        return icon;
    }

    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }

    @Override
    public void onBackPressed() {
        if (ConnectivityHelper.isConnected(getApplicationContext()) && novaNoticiaSalva) {
            LevelManager.checkLevelUp(LeituraNoticia.this);
        }
        finish();
    }

    /**
     * Not cancelable, so one of the two buttons must be chosen: "não" still opens the link with
     * whatever app handles videoIntent, while "sim" opens the YouTube app's Play Store page in a
     * new task.
     */
    private void showGooglePlayDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.dialogo_abrir_google_play).setTitle(R.string.app_name);

        builder.setNegativeButton(R.string.nao, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startActivity(videoIntent);
            }
        });

        builder.setPositiveButton(R.string.sim, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                goToMarket.setData(Uri.parse(
                        "http://play.google.com/store/apps/details?id=com.google.android.youtube"));
                startActivity(goToMarket);
            }
        });

        builder.setCancelable(false);
        builder.create().show();
    }
}
