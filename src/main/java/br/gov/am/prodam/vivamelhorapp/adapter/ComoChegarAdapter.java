/*
 * Feeds a ListView with rows that pair each name in the given array with the icon at the same
 * index in a fixed two-entry drawable table. A row is inflated only when the ListView has no
 * recycled view to offer. The holder stored in the view's tag keeps the icon and text lookups, so
 * recycled rows skip findViewById.
 */
package br.gov.am.prodam.vivamelhorapp.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.gov.am.prodam.vivamelhorapp.R;

public class ComoChegarAdapter extends BaseAdapter {

    private final Activity activity;
    private String [] names;
    /**
     * Indexed by row position alongside names, so names must not have more than two entries or
     * getView reads past the end of this array.
     */
    final int [] icons = {R.drawable.ic_google_maps, R.drawable.ic_waze};

    public ComoChegarAdapter(Activity activity, String [] names) {
        this.activity = activity;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem( int i ) {
        return names[ i ];
    }

    @Override
    public long getItemId( int i ) {
        return i;
    }

    @Override
    public View getView( int positon, View view, ViewGroup viewGroup ) {

        ComoChegarViewHolder holder;

        /** Para reutilizar componentes, bom pra gerenciar memória */
        if( view == null ){
            // deveria faz um inflater e associar esse layout a view
            view = activity.getLayoutInflater().inflate(R.layout.item_como_chegar_listview, null);
            holder = new ComoChegarViewHolder();
            holder.icon = ( ImageView ) view.findViewById(R.id.icon_action);
            holder.name = ( TextView ) view.findViewById(R.id.item_name);
            // The tag carries the holder to the else branch when this same view comes back
            // recycled.
            view.setTag(holder);
        } else {
            holder = (ComoChegarViewHolder) view.getTag();
        }

        holder.icon.setImageResource(icons[positon]);
        holder.icon.setPadding(20,20,20,20);
        holder.name.setText(names[positon]);
        return view;
    }


    /** classe que otimiza a ListView ao reutilizar os componentes presentes na célula */
    class ComoChegarViewHolder {
        private ImageView icon;
        private TextView name;
    }
}
