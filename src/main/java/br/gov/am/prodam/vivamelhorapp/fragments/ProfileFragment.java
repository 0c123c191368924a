/*
 * Builds the profile screen from values held in PreferencesManager. Those values are a level image
 * with a bounce animation, the current level text, the score against the next level's threshold as
 * both text and a progress bar, and the next level's name. Below them, a TabLayout is bound to a
 * ViewPager whose pages come from MainPagerAdapter, and a showcase hint with the single-use key
 * "per" points at the pager.
 */
package br.gov.am.prodam.vivamelhorapp.fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.gov.am.prodam.vivamelhorapp.R;
import br.gov.am.prodam.vivamelhorapp.adapter.MainPagerAdapter;
import br.gov.am.prodam.vivamelhorapp.util.OscillatingInterpolator;
import br.gov.am.prodam.vivamelhorapp.util.PreferencesManager;

import showcase.Showcase;

public class ProfileFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ImageView imgPerfil;
        TextView tvMeio;
        TextView tvNivelAtual;
        TextView tvNivelSeguinte;
        View view = inflater.inflate(R.layout.fragment_perfil, container, false);
        imgPerfil = (ImageView) view.findViewById(R.id.imgPerfilHome);
        tvNivelAtual = (TextView) view.findViewById(R.id.nivelAtual);
        tvMeio = (TextView) view.findViewById(R.id.tvMeio);
        tvNivelSeguinte = (TextView) view.findViewById(R.id.nivelSeguinte);
        ProgressBar pgBar;

        pgBar = (ProgressBar) view.findViewById(R.id.pgBarRanking);

        // getNivelId is used directly as an image resource id, so it must return a drawable id.
        imgPerfil.setImageResource(PreferencesManager.getNivelId(getActivity()));

        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bounce);
        animation.setInterpolator(new OscillatingInterpolator(0.2, 20));
        // Uses the same bounce animation and OscillatingInterpolator as the home screen's test
        // button.
        imgPerfil.setAnimation(animation);

        tvNivelAtual.setText(PreferencesManager.getTipo(getActivity()));
        // Shows the score over the value from getPontuacaoProxNivel, for example "120/300". That same
        // value becomes the progress bar's maximum below.
        tvMeio.setText(String.format("%s/%s", PreferencesManager.getPontuacao(getActivity()), PreferencesManager.getPontuacaoProxNivel(getActivity())));
        tvNivelSeguinte.setText(PreferencesManager.getProxNivel(getActivity()));

        // getPontuacaoProxNivel must return a numeric string. Anything else makes parseInt throw
        // NumberFormatException while the view is being created.
        pgBar.setMax(Integer.parseInt(PreferencesManager.getPontuacaoProxNivel(getActivity())));
        // ProgressBar clamps progress to the range 0 to max. A score of 350 against a maximum of
        // 300 shows a full bar.
        pgBar.setProgress(PreferencesManager.getPontuacao(getActivity()));


        final TabLayout tabLayout = (TabLayout) view.findViewById(R.id.sliding_tabs);
        final ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // The child fragment manager is used because the pager's pages are nested inside this
        // fragment.
        viewPager.setAdapter(new MainPagerAdapter(getChildFragmentManager()));
        // The shadow view is made visible only below API 21. On 21 and above it keeps whatever
        // visibility the layout gives it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            view.findViewById(R.id.toolbar_shadow).setVisibility(View.VISIBLE);

        // post queues setupWithViewPager on the view's message queue, so it runs after
        // onCreateView has returned and the views are attached.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);
            }
        });

        // Showcase hint pointing at the pager
        new Showcase.Builder(getActivity())
                .setTarget(viewPager)
                .setDismissText("ENTENDI")
                .setContentText("Aqui você encontra sua conquistas e o ranking de participação no aplicativo.")
                .setDelay(500)
                .singleUse("per")
                .show();

        return view;
    }

}
