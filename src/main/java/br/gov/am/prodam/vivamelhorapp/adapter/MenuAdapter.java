/*
 * Shows a list of ItemMenu entries as image-only cells in a RecyclerView and reports taps through
 * a listener set with setClickListener. Creation and binding are delegated to the public
 * createMenuViewHolder and bindMenu. Each holder installs its click handler once, when it is
 * built, and reads the listener only when a tap happens.
 */
package br.gov.am.prodam.vivamelhorapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import br.gov.am.prodam.vivamelhorapp.R;
import br.gov.am.prodam.vivamelhorapp.entity.ItemMenu;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
    private List<ItemMenu> menus;
    /**
     * Static, so setClickListener on any MenuAdapter replaces the listener for every instance and
     * for holders that already exist.
     */
    private static MenuClickListener clickListener;

    @Override
    public int getItemCount() {
        return menus.size();
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMenuViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        bindMenu(holder, position);
    }

    public interface MenuClickListener {
        void onItemClick(View view, int position);
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public MenuViewHolder(final View itemView) {
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.imgMenu);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // The position is taken when the tap happens, so it matches the item's
                        // current index, or NO_POSITION while a removal is pending.
                        clickListener.onItemClick(itemView, getAdapterPosition());
                    }
                }
            });
        }
    }

    public MenuAdapter(List<ItemMenu> menus) {
        this.menus = menus;
    }

    public void setClickListener(MenuClickListener menuClickListener) {
        MenuAdapter.clickListener = menuClickListener;
    }

    public void bindMenu(MenuViewHolder holder, int position){
        ItemMenu menu = menus.get(position);
        // getImage is used directly as a drawable resource id.
        holder.imageView.setImageResource(menu.getImage());
    }

    public MenuViewHolder createMenuViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false);
        MenuViewHolder vh = new MenuViewHolder(itemView);
        return vh;
    }

}
