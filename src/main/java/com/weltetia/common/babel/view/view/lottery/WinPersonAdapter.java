/*
 * Supplies rows for the auto-scrolling winners list, each a freshly inflated item showing one
 * winner's name and prize name at 60 design units tall. Count and items come from the winners
 * list, not from the data handed to the superclass.
 */
package com.weltetia.common.babel.view.view.lottery;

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

class WinPersonAdapter extends BabelAutoScrollLayout.DataAdapter {
    final LotteryWinPersonView winPersonView;
    /**
     * Raw list whose elements must be WinEntity, since getWinEntity casts each one.
     */
    final List winners;

    WinPersonAdapter(LotteryWinPersonView winPersonView, List data, List winners) {
        super(data);
        this.winPersonView = winPersonView;
        this.winners = winners;
    }

    @Override
    public Object getItem(int position) {
        return getWinEntity(position);
    }

    @Override
    public int getCount() {
        return winners.size();
    }

    public GuagualeEntity.WinEntity getWinEntity(int position) {
        return (GuagualeEntity.WinEntity) winners.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, and the null parent is why layout params are set on the row
        // below.
        View v = LayoutInflater.from(winPersonView.mContext).inflate(R.layout.babel_auto_scroll_item_layout, null);

        ((TextView) v.findViewById(R.id.id_babel_auto_scroll_layout_name)).setText(getWinEntity(position).name);
        ((TextView) v.findViewById(R.id.id_babel_auto_scroll_layout_discount)).setText(getWinEntity(position).prizeName);

        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                DPIUtil.getWidthByDesignValue720(60)));

        return v;
    }
}
