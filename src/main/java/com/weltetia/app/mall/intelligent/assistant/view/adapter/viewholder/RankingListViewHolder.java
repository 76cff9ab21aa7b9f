/*
 * Caches the rank text, nickname, growth value, top-three badge and row background of one ranking
 * row. RankingListAdapter stripes the background, fills the text and switches between the rank
 * text and the badge on these views.
 */
package com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;

public class RankingListViewHolder extends RecyclerView.ViewHolder {

    public TextView ranking;
    public TextView nickname;
    public TextView growthValue;
    public ImageView topThreeLogo;
    public View itemLayout;

    public RankingListViewHolder(View itemView) {
        super(itemView);
        ranking= (TextView) itemView.findViewById(R.id.ranking);
        nickname= (TextView) itemView.findViewById(R.id.nickname);
        growthValue = (TextView) itemView.findViewById(R.id.growthValue);
        topThreeLogo = (ImageView) itemView.findViewById(R.id.topThreeLogo);
        itemLayout = itemView.findViewById(R.id.itemLayout);
    }
}
