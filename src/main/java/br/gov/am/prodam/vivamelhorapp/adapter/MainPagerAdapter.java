/*
 * Supplies the two pages of a ViewPager. Positions 0 and 1 get a new ConquistasFragment or
 * RankingFragment, with titles from a parallel array.
 */
package br.gov.am.prodam.vivamelhorapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import br.gov.am.prodam.vivamelhorapp.fragments.perfil.ConquistasFragment;
import br.gov.am.prodam.vivamelhorapp.fragments.perfil.RankingFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Must equal the number of titles and switch cases; a position of 2 or more would make
     * getItem return null and getPageTitle throw.
     */
    private static int pageCount = 2;
    private String[] titles = new String[] { "Conquistas", "Ranking"};

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f = null;
        // FragmentPagerAdapter calls getItem only when its FragmentManager holds no fragment for
        // that position yet. After that, the existing fragment is reused instead of a new one
        // being built.
        switch (position) {
            case 0:
                f = new ConquistasFragment();
                break;
            case 1:
                f = new RankingFragment();
                break;
        }
        return f;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
