/*
 * Data adapter for BabelAutoScrollLayout that builds one row per winner from
 * babel_auto_scroll_item_layout. Each row fills the name and prize texts and colours both. The
 * winners list goes to the superclass and is also kept here, where getCount reads its size.
 */
package com.weltetia.common.babel.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.model.entity.GuagualeEntity;
import com.weltetia.common.babel.view.view.BabelAutoScrollLayout;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 中奖名单的滚动行：一行一位中奖人，名字和奖品，字色为楼层配的颜色（配错了是白色）
 */
public class WinPersonAdapter extends BabelAutoScrollLayout.DataAdapter<GuagualeEntity.WinEntity> {
    private final Context context;
    private final List<GuagualeEntity.WinEntity> winners;
    /**
     * The configured colour string, parsed again for every row.
     */
    private final String color;

    public WinPersonAdapter(Context context, List<GuagualeEntity.WinEntity> winners, String color) {
        super(winners);
        this.context = context;
        this.winners = winners;
        this.color = color;
    }

    @Override
    public int getCount() {
        // The count follows the kept list's current size.
        return winners.size();
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id names a slot, not a winner.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new view and ignores convertView. With a null root the layout's own
        // root parameters are dropped, which is why layout parameters are set below.
        View v = LayoutInflater.from(context).inflate(R.layout.babel_auto_scroll_item_layout, null);
        TextView name = v.findViewById(R.id.id_babel_auto_scroll_layout_name);
        TextView prize = v.findViewById(R.id.id_babel_auto_scroll_layout_discount);
        name.setText(getItem(position).name);
        prize.setText(getItem(position).prizeName);
        int textColor;
        // Color.parseColor accepts forms such as "#FF0000" or "red". An unparsable string or a
        // null colour throws, and catching Exception turns both cases into white.
        try {
            textColor = Color.parseColor(color);
        } catch (Exception e) {
            textColor = Color.WHITE;
        }
        name.setTextColor(textColor);
        prize.setTextColor(textColor);
        // Every row is full width. Its height is 60 design units converted by
        // DPIUtil.getWidthByDesignValue720.
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue720(60)));
        return v;
    }
}
