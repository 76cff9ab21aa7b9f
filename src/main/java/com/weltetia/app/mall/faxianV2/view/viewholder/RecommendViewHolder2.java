/*
 * Binds the item's data, cast to String, into the recomond_content view of the
 * fx_item_recomond_style layout. Null data leaves the view as it was, and data of another type
 * fails the cast.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.ui.AdapterItem;
import com.weltetia.app.mall.faxianV2.common.ui.ViewHolder;

public final class RecommendViewHolder2 extends AdapterItem {

    @Override
    public final void bindView(RecyclerView.ViewHolder holder, Context context) {
        ViewHolder vh = (ViewHolder) holder;
        if (data != null) {
            vh.setText2(R.id.recomond_content, (String)data);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fx_item_recomond_style;
    }
}
