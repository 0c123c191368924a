/*
 * Binds a list of Conquista entries to RecyclerView cards. Each card shows an image looked up by
 * name, the count, and a Portuguese noun and participle chosen by type and count.
 * onCreateViewHolder and onBindViewHolder delegate to the public createConquistaViewHolder and
 * bindConquista. Each holder forwards taps on its card to a static listener, along with the
 * adapter position.
 */
package br.gov.am.prodam.vivamelhorapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.gov.am.prodam.vivamelhorapp.R;
import br.gov.am.prodam.vivamelhorapp.entity.Conquista;

import java.util.List;

public class ConquistaAdapter extends RecyclerView.Adapter<ConquistaAdapter.ConquistaViewHolder> {
    private List<Conquista> conquistas;
    private Context context;
    /**
     * Static, so one listener is shared by every ConquistaAdapter instance and read by every
     * holder. Taps are dropped while it is null.
     */
    private static ConquistaClickListener clickListener;

    public ConquistaAdapter(Context context, List<Conquista> conquistas) {
        this.conquistas = conquistas;
        this.context = context;
    }


    /** INICIO - RECYCLERVIEW **/
    @Override
    public int getItemCount() {
        return conquistas.size();
    }

    @Override
    public ConquistaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createConquistaViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ConquistaViewHolder holder, int position) {
        bindConquista(holder, position);
    }

    public interface ConquistaClickListener {
        void onItemClick(View view, int position);
    }

    public static class ConquistaViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView nameText;
        public TextView fullNameText;
        public TextView typeText;

        public ConquistaViewHolder(final View itemView) {
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.imgConquista);
            nameText = (TextView) itemView.findViewById(R.id.nomeConquista);
            fullNameText = (TextView) itemView.findViewById(R.id.compleNomeConquista);
            typeText = (TextView) itemView.findViewById(R.id.tipoConquista);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // getAdapterPosition is read at tap time, so it gives the item's current
                        // place rather than where it was bound. It can be RecyclerView.NO_POSITION
                        // while a removal is pending.
                        clickListener.onItemClick(itemView, getAdapterPosition());
                    }
                }
            });
        }
    }
    /** FIM - RECYCLERVIEW **/

    public void bindConquista(ConquistaViewHolder holder, int position){
        Conquista conquista = conquistas.get(position);

        // Resolves the drawable at run time from the name returned by getIdImg; getIdentifier
        // returns 0 when no drawable has that name.
        int resID = context.getResources().getIdentifier(conquista.getIdImg(), "drawable", context.getPackageName());
        holder.imageView.setImageResource(resID);
        // The count goes through String.valueOf because setText with a bare int would be taken as
        // a string resource id.
        holder.nameText.setText(String.valueOf(conquista.getQtde()));

        // Type "N" selects the news wording and any other type the question wording; getTipo must
        // not be null. A count of 1 picks the singular and anything else, including 0, the plural.
        // A count of 3 with type N shows 3, notícias, lidas.
        if(conquista.getTipo().equals("N")){
            if(conquista.getQtde() == 1) {
                holder.fullNameText.setText("notícia");
                holder.typeText.setText("lida");
            }else{
                holder.fullNameText.setText("notícias");
                holder.typeText.setText("lidas");
            }
        }else{
            if(conquista.getQtde() == 1) {
                holder.fullNameText.setText("pergunta");
                holder.typeText.setText("respondida");
            }else{
                holder.fullNameText.setText("perguntas");
                holder.typeText.setText("respondidas");
            }
        }
    }

    public ConquistaViewHolder createConquistaViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the layout params come from the RecyclerView, while the
        // RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conquista, parent, false);
        ConquistaViewHolder vh = new ConquistaViewHolder(itemView);
        return vh;
    }


}
