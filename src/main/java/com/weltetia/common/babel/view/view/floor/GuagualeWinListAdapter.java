/*
 * Supplies rows of recent winners to the auto scroll layout, each row showing a winner's name and
 * prize name. Count and items come from guagualeEntity.latestWinList, not from the list handed to
 * the base class.
 */
package com.weltetia.common.babel.view.view.floor;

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

class GuagualeWinListAdapter extends BabelAutoScrollLayout.DataAdapter {
    final BabelChoujiangGuaguale guaguale;
    final GuagualeEntity guagualeEntity;

    GuagualeWinListAdapter(BabelChoujiangGuaguale guaguale, List list, GuagualeEntity guagualeEntity) {
        super(list);

        this.guaguale = guaguale;
        this.guagualeEntity = guagualeEntity;
    }

    @Override
    public Object getItem(int p) {
        return getWinEntity(p);
    }

    @Override
    public int getCount() {
        // Reads latestWinList at call time, so the count follows that list as it changes.
        return guagualeEntity.latestWinList.size();
    }

    public GuagualeEntity.WinEntity getWinEntity(int p) {
        return guagualeEntity.latestWinList.get(p);
    }

    @Override
    public long getItemId(int p) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int p, View cv, ViewGroup parent) {
        // A new row is inflated on each call, with no parent and without reusing cv, so the layout
        // params set below decide its size.
        View itemView = LayoutInflater.from(guaguale.mContext).inflate(R.layout.babel_auto_scroll_item_layout, null);

        TextView userNameTV = (TextView) itemView.findViewById(R.id.id_babel_auto_scroll_layout_name);
        userNameTV.setText(getWinEntity(p).name);

        TextView awardTV = (TextView) itemView.findViewById(R.id.id_babel_auto_scroll_layout_discount);
        awardTV.setText(getWinEntity(p).prizeName);

        // Height is 60 on the 720-wide design scale converted by DPIUtil, and width fills the
        // parent.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DPIUtil.getWidthByDesignValue720(60)
        ));

        return itemView;
    }
}
