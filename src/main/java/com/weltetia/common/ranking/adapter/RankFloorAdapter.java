/*
 * Supplies at most one row: a RankHomeFloorPullUp built from upFloorName. A null name gives an
 * empty list.
 */
package com.weltetia.common.ranking.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weltetia.common.ranking.floor.RankHomeFloorPullUp;

/**
 * 排行榜首页列表：楼层在列表头部，列表本身只有一行“上拉进入”提示；没有榜单楼层时为空
 */
public class RankFloorAdapter extends BaseAdapter {
    private final Context context;
    private final String upFloorName;

    public RankFloorAdapter(Context context, String upFloorName) {
        this.context = context;
        this.upFloorName = upFloorName;
    }

    @Override
    public int getCount() {
        return upFloorName == null ? 0 : 1;
    }

    @Override
    public Object getItem(int position) {
        // Every position returns the same name because there is at most one row.
        return upFloorName;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled RankHomeFloorPullUp is returned without being given the name again. This is
        // correct only because upFloorName is final and never changes for this adapter.
        if (convertView instanceof RankHomeFloorPullUp) {
            return convertView;
        }
        return new RankHomeFloorPullUp(context, upFloorName);
    }
}
