/*
 * A list row that only inflates the gap layout; binding sets nothing on it.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.listui.AListItem;
import com.weltetia.app.mall.faxianV2.common.ui.ViewHolder;

public class GapListItem extends AListItem {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Context context) {
        bindItem((ViewHolder)holder,context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View convertView) {
        return createViewHolder(convertView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fx_gap_item;
    }

    public ViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    /**
     * Nothing is bound, so the row looks the same whatever data the item holds, and reused views
     * need no reset.
     */
    public void bindItem(final ViewHolder v, final Context context) {

    }
}
