/*
 * Fills a grid with one single-line TextView per rank info entry, showing its category name. Taps
 * go to a CateClickListener set through setCateClickListener. The listener is read at tap time, so
 * setting it after the grid is drawn still takes effect.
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
 * 热卖榜楼层下方的更多分类格子：每格一个分类名，点击交给分类监听（floorId为格子下标）
 */
public class RankHomeGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<RankHome.RankFloorsEntity.RankInfoEntity> rankInfos;
    private final int type;
    /**
     * May stay null, in which case taps are ignored.
     */
    RankHomeSubRecyclerAdapter.CateClickListener cateClickListener;

    public RankHomeGridAdapter(Context context, List<RankHome.RankFloorsEntity.RankInfoEntity> rankInfos, int type) {
        this.context = context;
        this.rankInfos = rankInfos;
        this.type = type;
    }

    public final void setCateClickListener(RankHomeSubRecyclerAdapter.CateClickListener cateClickListener) {
        this.cateClickListener = cateClickListener;
    }

    @Override
    public int getCount() {
        return rankInfos == null ? 0 : rankInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return rankInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses a TextView convertView; any other view is replaced by a new cell from createCell.
        // Font, color and size are set only once, at creation, because every cell shares them.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : createCell();
        final RankHome.RankFloorsEntity.RankInfoEntity info = rankInfos.get(position);
        // A null entry or a null cateName shows a blank cell, and tapping that cell does nothing.
        textView.setText(info == null || info.cateName == null ? "" : info.cateName);
        // A new listener is attached on every bind and captures this position and entry, so a
        // recycled cell reports its current item. For example, cell 3 sends onCateClick(3, name,
        // false).
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cateClickListener != null && info != null) {
                    cateClickListener.onCateClick(position, info.cateName, false);
                }
            }
        });
        return textView;
    }

    private TextView createCell() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(12);
        textView.setSingleLine(true);
        // Cells in an AdapterView need AbsListView.LayoutParams. The height is fixed at 30dp
        // converted to pixels.
        textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(30)));
        return textView;
    }
}
