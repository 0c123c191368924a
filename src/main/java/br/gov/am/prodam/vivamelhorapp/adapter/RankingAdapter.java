/*
 * Binds a list of UsuarioRanking entries to item_ranking rows, one row for each entry in the
 * list's order. Each row shows a level icon chosen by LevelManager from the user's score and type,
 * the name, the score prefixed with "xp" and the stored rank.
 */
package br.gov.am.prodam.vivamelhorapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.gov.am.prodam.vivamelhorapp.R;
import br.gov.am.prodam.vivamelhorapp.entity.UsuarioRanking;
import br.gov.am.prodam.vivamelhorapp.util.LevelManager;

import java.util.List;

public class RankingAdapter extends
        RecyclerView.Adapter<RankingAdapter.RankingViewHolder> {
    /**
     * Used as given, with no copy or sort, so the rows follow the caller's order.
     */
    private List<UsuarioRanking> rankings;

    /**
     * Passed to LevelManager to resolve the level icon resource.
     */
    Context context;

    public RankingAdapter(Context context, List<UsuarioRanking> rankings) {
        this.rankings = rankings;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return rankings.size();
    }

    @Override
    public RankingViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RankingViewHolder viewHolder, int i) {
        bind(viewHolder, i);
    }

    /**
     * A score of 150 shows as "xp 150". The position text comes from getRank, not from the row
     * index.
     */
    public void bind(RankingViewHolder viewHolder, int i) {
        UsuarioRanking userRanking = rankings.get(i);
        ImageView imgUserRanking = viewHolder.avatar;
        TextView nomeUserRanking = viewHolder.name;
        TextView pontuacaoUsuarioRanking = viewHolder.points;
        TextView posicaoUsuarioRanking = viewHolder.position;
        imgUserRanking.setImageResource(LevelManager.getLevelIconId(context,
                userRanking.getPontuacao(), userRanking.getTipo()));
        nomeUserRanking.setText(userRanking.getNome());
        pontuacaoUsuarioRanking.setText(String.format("xp %s",
                String.valueOf(userRanking.getPontuacao())));
        posicaoUsuarioRanking.setText(String.valueOf(userRanking.getRank()));
        Log.i("NOME USER ADAPTER", userRanking.getNome());
    }

    /**
     * Inflates the row without attaching it, as RecyclerView expects, and wraps it in a holder.
     */
    public RankingViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking, parent, false);
        RankingViewHolder rankingViewHolder = new RankingViewHolder(view);
        return rankingViewHolder;
    }

    /**
     * Looks up the four row views once per inflated row, so bind only sets their contents.
     */
    public static class RankingViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView points;
        public TextView position;
        public ImageView avatar;

        public RankingViewHolder(View v) {
            super(v);
            avatar = (ImageView) v.findViewById(R.id.imgUserRanking);
            name = (TextView) v.findViewById(R.id.nomeUserRanking);
            points = (TextView) v.findViewById(R.id.pontoUserRanking);
            position = (TextView) v.findViewById(R.id.posicaoUserRanking);
        }
    }
}
