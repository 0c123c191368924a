/*
 * Adapts a list of CardDuvidas to rows that each show only the card's image. Count and items are
 * read from the adapter's own list rather than from ArrayAdapter's internal storage.
 */
package br.gov.am.prodam.vivamelhorapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import br.gov.am.prodam.vivamelhorapp.R;
import br.gov.am.prodam.vivamelhorapp.entity.CardDuvidas;

import java.util.ArrayList;

public class DuvidasAdapter extends ArrayAdapter {

    private final ArrayList<CardDuvidas> duvidas;
    private final LayoutInflater inflater;

    public DuvidasAdapter(Context context, ArrayList<CardDuvidas> data) {
        // The superclass resource id is -1 because getView inflates item_duvida itself; getCount
        // and getItem are overridden to read from duvidas.
        super(context, -1);
        duvidas = data;
        this.inflater = LayoutInflater.from(context);
    }

    public CardDuvidas getDuvida(int position) {
        return duvidas.get(position);
    }

    @Override
    public int getCount() {
        return duvidas.size();
    }

    @Override
    public Object getItem(int i) {
        return getDuvida(i);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardDuvidas card = duvidas.get(position);

        final View v = inflater.inflate(R.layout.item_duvida, parent, false);

        ((ImageView) v.findViewById(R.id.card_image)).setImageResource(card.imageId);

        return v;
    }

}
