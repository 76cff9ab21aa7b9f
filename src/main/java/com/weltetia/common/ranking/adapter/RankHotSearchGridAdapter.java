/*
 * Shows hot-search keywords in a grid of single-line cells. Each cell is prefixed with its rank,
 * counted from startRank. A tapped entry and its grid index are passed to an OnItemClickListener,
 * which is read at tap time. A null list yields no cells.
 */
package com.weltetia.common.ranking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.common.ranking.bean.RankHome;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 热搜榜楼层下方的更多热搜词格子：每格显示名次（startRank起）和热搜词
 */
public class RankHotSearchGridAdapter extends BaseAdapter {

    /**
     * The position received is the index within this grid, not the displayed rank.
     */
    public interface OnItemClickListener {
        void onClick(RankHome.RankFloorsEntity.RankInfoEntity.HotSearchEntity entity, int position);
    }

    private final Context context;
    private final List<RankHome.RankFloorsEntity.RankInfoEntity.HotSearchEntity> hotSearches;
    /** 第一格的名次 */
    private final int startRank;
    /**
     * Optional; when null, taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public RankHotSearchGridAdapter(Context context, List<RankHome.RankFloorsEntity.RankInfoEntity.HotSearchEntity> hotSearches, int startRank) {
        this.context = context;
        this.hotSearches = hotSearches;
        this.startRank = startRank;
    }

    public final void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return hotSearches == null ? 0 : hotSearches.size();
    }

    @Override
    public Object getItem(int position) {
        return hotSearches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : createCell();
        final RankHome.RankFloorsEntity.RankInfoEntity.HotSearchEntity entity = hotSearches.get(position);
        // The label is the rank, a space, then the keyword. With startRank 4, position 2 shows 6,
        // a space and the key. A null entry or key leaves only the number and the space.
        textView.setText((startRank + position) + " " + (entity == null || entity.searchKey == null ? "" : entity.searchKey));
        // Rebound on every call so a recycled cell reports its current entry. Taps on null entries
        // are dropped.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && entity != null) {
                    onItemClickListener.onClick(entity, position);
                }
            }
        });
        return textView;
    }

    private TextView createCell() {
        TextView textView = new TextView(context);
        // Only vertical centering is set, so text starts at the left edge of the cell.
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(12);
        textView.setSingleLine(true);
        textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(30)));
        return textView;
    }
}
