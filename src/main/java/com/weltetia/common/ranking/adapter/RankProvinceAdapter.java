/*
 * Lists province names from a RankArea in a RecyclerView, painting the row at selectedPosition
 * white and every other row light grey. Each bind attaches a new ProvinceClickListener, built from
 * this adapter, the holder and the bound position, to the name view. The setters only store the
 * selection and the OnProvinceClickListener, so a new selection shows only once rows are bound
 * again.
 */
package com.weltetia.common.ranking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.ranking.bean.RankArea;

public class RankProvinceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * -1 matches no position, so no row is highlighted until a selection is set.
     */
    private int selectedPosition = -1;
    OnProvinceClickListener itemClickListener;
    private LayoutInflater inflater;
    private RankArea rankArea;
    private Context context;

    public RankProvinceAdapter(Context context, RankArea rankArea) {
        this.context = context;
        this.rankArea = rankArea;
        this.inflater = LayoutInflater.from(this.context);
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public final void setOnItemClickListener(OnProvinceClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A missing RankArea or a null areas list both count as zero rows, so the list renders
        // empty instead of failing.
        return rankArea != null && rankArea.areas != null ? rankArea.areas.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the item root's layout attributes are not applied against the
        // RecyclerView.
        View view = inflater.inflate(R.layout.rank_recycler_province_item, null);
        ProvinceHolder provinceHolder = new ProvinceHolder(view);
        return provinceHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ProvinceHolder) holder).provinceName.setText(rankArea.areas.get(position).provinceName);
        // Only the exact selected index turns white (#ffffff); with selectedPosition 2, rows 0, 1
        // and 3 stay #f4f4f4.
        if (position == this.selectedPosition) {
            ((ProvinceHolder) holder).layout.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            ((ProvinceHolder) holder).layout.setBackgroundColor(Color.parseColor("#f4f4f4"));
        }
        ((ProvinceHolder) holder).provinceName.setOnClickListener(new ProvinceClickListener(this, holder, position));
    }

    public interface OnProvinceClickListener {
        void onClick(View view, int position);
    }

    public static class ProvinceHolder extends RecyclerView.ViewHolder {

        public TextView provinceName;
        public View layout;

        public ProvinceHolder(View itemView) {
            super(itemView);
            this.layout = itemView.findViewById(R.id.ll_rank_province);
            this.provinceName = (TextView) itemView.findViewById(R.id.tv_rank_recycler_province_item);
        }
    }
}
