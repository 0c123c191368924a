/*
 * Shows a single button that opens a share chooser. The chooser's main target is an intent with
 * the message/rfc822 type. Extra entries are added for each text/plain send handler whose package
 * name contains "twitter" or "facebook", each as a LabeledIntent aimed at that exact activity.
 * Before the chooser opens, every tap adds LevelManager.PONTOS_COMPARTILHAMENTO points locally
 * and, if a connection is present, sends the score. Points are therefore added even when the user
 * then cancels the chooser.
 */
package br.gov.am.prodam.vivamelhorapp.fragments;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import br.gov.am.prodam.vivamelhorapp.R;
import br.gov.am.prodam.vivamelhorapp.util.ConnectivityHelper;
import br.gov.am.prodam.vivamelhorapp.util.LevelManager;
import br.gov.am.prodam.vivamelhorapp.util.PreferencesManager;

import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.List;

public class ShareFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_compartilhamento, container, false);
        Button btnShare = (Button) view.findViewById(R.id.btnCompartilhar);

        // The SDK is initialised here because shareApp later gets its context through
        // FacebookSdk.getApplicationContext().
        FacebookSdk.sdkInitialize(getActivity());

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });

        return view;
    }

    private void shareApp() {
        Intent emailIntent = new Intent();
        emailIntent.setAction(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_TEXT, "#vivamais #saibamais https://play.google.com/store/apps/details?id=br.gov.am.prodam.vivamelhorapp&hl=pt_BR");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "APP VIVA MAIS");
        // The message/rfc822 type makes the chooser list apps that handle email as its regular
        // targets.
        emailIntent.setType("message/rfc822");

        final PackageManager pm = FacebookSdk.getApplicationContext().getPackageManager();
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        final String title = getString(R.string.app_name) + " Compartilhar via:";
        final Intent chooser = Intent.createChooser(emailIntent, title);
        // Only the send handlers for plain text are queried. The list is used just to pick out the
        // social apps for the extra entries.
        final List<ResolveInfo> list = pm.queryIntentActivities(shareIntent, 0);
        final List<LabeledIntent> intentList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {

            final ResolveInfo resInfo = list.get(i);
            final String packageName = resInfo.activityInfo.packageName;

            // For an email package, the package is set on emailIntent, which the chooser was
            // already built around. No extra entry is added for it.
            if (packageName.contains("android.email")) {

                emailIntent.setPackage(packageName);

            } else if (packageName.contains("twitter")
                    || packageName.contains("facebook")) {
                final Intent intent = new Intent();
                // The explicit component makes each extra entry open exactly the activity that was
                // resolved, not prompt again.
                intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");

                if (packageName.contains("twitter")) {

                    intent.putExtra(Intent.EXTRA_TEXT, "#vivamais #saibamais https://play.google.com/store/apps/details?id=br.gov.am.prodam.vivamelhorapp&hl=pt_BR");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "APP VIVA MAIS");

                } else if (packageName.contains("facebook")) {

                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, "#vivamais #saibamais https://play.google.com/store/apps/details?id=br.gov.am.prodam.vivamelhorapp&hl=pt_BR");
                    intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.app_name));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "APP VIVA MAIS");

                } else if (packageName.contains("android.gm")) {
                    intent.putExtra(Intent.EXTRA_TEXT, "#vivamais #saibamais https://play.google.com/store/apps/details?id=br.gov.am.prodam.vivamelhorapp&hl=pt_BR");
                    intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.app_name));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "APP VIVA MAIS");
                    intent.setType("message/rfc822");
                }

                // The LabeledIntent uses the package name as its source package, together with the
                // app's own label and icon, so each extra entry looks like the app it opens.
                intentList.add(new LabeledIntent(intent, packageName, resInfo.loadLabel(pm), resInfo.icon));
            }
        }

        // Ao ato do compartilhamento dará um pontuação ao usuário
        PreferencesManager.addPontuacao(FacebookSdk.getApplicationContext(), LevelManager.PONTOS_COMPARTILHAMENTO);

        // Without a connection the points stay only in local preferences, and no score is sent.
        if (ConnectivityHelper.isConnected(FacebookSdk.getApplicationContext()))
            LevelManager.sendScore(this.getActivity());

        // convert intentList to array
        LabeledIntent[] extraIntents = intentList.toArray(new LabeledIntent[intentList.size()]);

        // EXTRA_INITIAL_INTENTS places the social entries in the chooser alongside the email
        // targets that the chooser resolves itself.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        startActivity(chooser);

    }


}
