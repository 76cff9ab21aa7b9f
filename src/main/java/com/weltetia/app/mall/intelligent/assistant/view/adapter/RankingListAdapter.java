/*
 * Shows a list of RankInfo entries as rows of rank, nickname and growth value, with striped
 * backgrounds and a badge image in place of the rank number on the first three rows. RecyclerView
 * calls onCreateViewHolder and onBindViewHolder, which hand off to the public createRankViewHolder
 * and bindRankItem, so other code can call those two directly as well. The list is held by
 * reference, and setRankList only swaps it, so the caller must refresh the RecyclerView
 * afterwards.
 */
package com.weltetia.app.mall.intelligent.assistant.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.intelligent.assistant.model.entity.RankInfo;
import com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder.RankingListViewHolder;

import java.util.List;

public class RankingListAdapter extends RecyclerView.Adapter {

    private List<RankInfo> rankList;
    private LayoutInflater inflater;

    public RankingListAdapter(List<RankInfo> rankList,Context context) {
        this.rankList = rankList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRankViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because this adapter only ever creates RankingListViewHolder instances.
        bindRankItem((RankingListViewHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return rankList==null?0:rankList.size();
    }

    public RankingListViewHolder createRankViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the item layout's own layout
        // parameters, and RecyclerView attaches the view itself.
        return new RankingListViewHolder(inflater.inflate(R.layout.ranking_list_item,parent,false));
    }

    public void setRankList(List<RankInfo> rankList){
        this.rankList = rankList;
    }

    public void bindRankItem(RankingListViewHolder holder, int position) {
        // Even positions take c_FFFFFF and odd ones c_F2F2F2, so rows 0, 2, 4 share one colour and
        // rows 1, 3 the other.
        if (position % 2 == 0) {
            holder.itemLayout.setBackgroundResource(R.color.c_FFFFFF);
        } else {
            holder.itemLayout.setBackgroundResource(R.color.c_F2F2F2);
        }
        // There is no null check here, because with a null list getItemCount returns 0 and binding
        // is never reached.
        RankInfo rankInfo = rankList.get(position);
        holder.growthValue.setText(rankInfo.getGrowthVal());
        holder.nickname.setText(rankInfo.getNickname());
        holder.ranking.setText(rankInfo.getRanking());

        // Each branch sets the visibility of both the badge and the rank text, because a recycled
        // holder keeps what its previous row left. The badge follows list position, not the
        // ranking value: positions 0 to 2 get a badge and position 3 onward shows the number.
        switch (position) {
            case 0:
                holder.topThreeLogo.setVisibility(View.VISIBLE);
                holder.ranking.setVisibility(View.GONE);
                holder.topThreeLogo.setImageResource(R.drawable.champion);
                break;
            case 1:
                holder.topThreeLogo.setVisibility(View.VISIBLE);
                holder.ranking.setVisibility(View.GONE);
                holder.topThreeLogo.setImageResource(R.drawable.running_up);
                break;
            case 2:
                holder.topThreeLogo.setVisibility(View.VISIBLE);
                holder.ranking.setVisibility(View.GONE);
                holder.topThreeLogo.setImageResource(R.drawable.third_place);
                break;
            default:
                holder.topThreeLogo.setVisibility(View.GONE);
                holder.ranking.setVisibility(View.VISIBLE);
                break;
        }
    }
}
