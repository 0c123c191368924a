/*
 * Binds Noticia items to RecyclerView cards with a title, description and date. The title is
 * upper-cased, and every occurrence of the item's search query is painted red. bindNoticia chooses
 * between the highlighted and the plain title, and highlightText builds the spans. As in the other
 * adapters, holders route taps to a static listener set through setClickListener, which all
 * instances share.
 */
package br.gov.am.prodam.vivamelhorapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.gov.am.prodam.vivamelhorapp.R;
import br.gov.am.prodam.vivamelhorapp.entity.Noticia;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NoticiaAdapter extends RecyclerView.Adapter<NoticiaAdapter.NoticiaViewHolder> {

    private List<Noticia> noticias;
    private static NoticiaClickListener clickListener;

    public NoticiaAdapter(Context context, List<Noticia> noticias) {
        this.noticias = noticias;
    }

    /**
     * Returns the text with a red foreground span over each non-overlapping literal occurrence of
     * query. An empty query yields the text unstyled. For full "SAUDE E SAUDE" and query "SAUDE",
     * the spans cover 0 to 5 and 8 to 13.
     */
    private Spannable highlightText(String full, String query) {
        SpannableString spannableString = new SpannableString(full == null ? "" : full);
        if (!TextUtils.isEmpty(query)) {
            // Create a span that will highlight our query
            Pattern pattern = Pattern.compile(Pattern.quote(query));
            // Because the pattern is quoted, characters such as . or ( in the query match
            // themselves instead of acting as regex syntax.
            Matcher matcher = pattern.matcher(full);
            int lastIndex = 0;
            // Each search restarts at the end of the previous match, so spans never overlap. The
            // isEmpty check above keeps a zero-length match from repeating at the same index
            // forever.
            while (matcher.find(lastIndex)) {
                ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                // INCLUSIVE_EXCLUSIVE lets text inserted at the start of a match take the colour,
                // but not text inserted right after its end.
                spannableString.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                lastIndex = matcher.end();
            }


        }

        return spannableString;
    }

    /** INICIO - RECYCLERVIEW **/
    @Override
    public int getItemCount() {
        return noticias.size();
    }

    @Override
    public NoticiaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNoticiaViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(NoticiaViewHolder holder, int position) {
        bindNoticia(holder, position);
    }

    public interface NoticiaClickListener {
        void onItemClick(View view, int position);
    }

    public static class NoticiaViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView descriptionText;
        TextView dateText;

        public NoticiaViewHolder(final View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tituloNoticia);
            descriptionText = (TextView) itemView.findViewById(R.id.descricaoNoticia);
            dateText = (TextView) itemView.findViewById(R.id.dataNoticia);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(itemView, getAdapterPosition());
                    }
                }
            });
        }
    }
    /** FIM - RECYCLERVIEW **/

    public void setClickListener(NoticiaClickListener noticiaClickListener) {
        NoticiaAdapter.clickListener = noticiaClickListener;
    }

    public void bindNoticia(NoticiaViewHolder holder, int position){
        Noticia noticia = noticias.get(position);

        // Highlighting is attempted only for a query that is non-blank after trimming; getTitulo
        // must not be null on either branch.
        if(noticia.getQueryNome() != null && !noticia.getQueryNome().trim().equals("") && noticia.getTitulo().contains("")){
            String query = noticia.getQueryNome();
            // Both title and query are upper-cased, so matching ignores letter case and the shown
            // title is upper-case just as in the plain branch.
            Spannable spanText = this.highlightText(noticia.getTitulo().toUpperCase(), query.toUpperCase());
            holder.titleText.setText(spanText);
        }else {
            holder.titleText.setText(noticia.getTitulo().toUpperCase());
        }

        holder.descriptionText.setText(noticia.getDescricao());
        holder.dateText.setText(noticia.getDtNoticia());
    }

    public NoticiaViewHolder createNoticiaViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_noticia_cardview, parent, false);
        NoticiaViewHolder vh = new NoticiaViewHolder(itemView);
        return vh;
    }


}
