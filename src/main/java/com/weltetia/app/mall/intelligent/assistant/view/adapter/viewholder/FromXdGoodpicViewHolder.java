/*
 * Caches the views of one product tile: image, name, price, the "more" layout and the member logo.
 * The holder only finds these views, and their content and visibility come from the binding code.
 */
package com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;

public class FromXdGoodpicViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView productImage;
    public TextView name;
    public TextView price;
    public RelativeLayout moreLayout;
    public ImageView memberLogo;
    public FromXdGoodpicViewHolder(View itemView) {
        super(itemView);
        productImage = (SimpleDraweeView) itemView.findViewById(R.id.image);
        name = (TextView) itemView.findViewById(R.id.name);
        price = (TextView) itemView.findViewById(R.id.price);
        moreLayout = (RelativeLayout) itemView.findViewById(R.id.fromxd_goodspic_more);
        memberLogo = (ImageView) itemView.findViewById(R.id.memberPlusLogo);
    }
}
