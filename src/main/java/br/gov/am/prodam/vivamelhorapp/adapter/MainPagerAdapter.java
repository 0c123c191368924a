package br.gov.am.prodam.vivamelhorapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.b.y;

import br.gov.am.prodam.vivamelhorapp.fragments.perfil.ConquistasFragment;
import br.gov.am.prodam.vivamelhorapp.fragments.perfil.RankingFragment;

public class MainPagerAdapter extends y {

    /**
     * Must equal the number of titles and switch cases; a position of 2 or more would make a
     * return null and c throw.
     */
    private static int pageCount = 2;
    private String[] titles = new String[] { "Conquistas", "Ranking"};

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment a(int position) {
        Fragment f = null;
        switch (position) {
            case 0:
                // A new fragment instance is created on every call.
                f = new ConquistasFragment();
                break;
            case 1:
                f = new RankingFragment();
                break;
        }
        return f;
    }

    @Override
    public int b() {
        return pageCount;
    }

    @Override
    public CharSequence c(int position) {
        return titles[position];
    }
}
