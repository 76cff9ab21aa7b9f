/*
 * Binds a text-only row whose data is the string shown in the recomond_content view. Nothing else
 * in the layout is touched.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.listui.AListItem;
import com.weltetia.app.mall.faxianV2.common.ui.ViewHolder;

public class RecommendStyleListItem extends AListItem {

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
        return R.layout.fx_item_recomond_style;
    }

    public ViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    public void bindItem(final ViewHolder v, final Context context) {
        if(data != null) {
            // data is cast straight to String, so it has to be set as one. Null data keeps the
            // earlier text of a reused view.
            v.setText2(R.id.recomond_content, (String)data);
        }
    }
}
