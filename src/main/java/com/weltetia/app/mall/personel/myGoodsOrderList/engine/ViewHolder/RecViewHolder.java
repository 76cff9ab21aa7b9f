/*
 * Holds the views of one recommended product tile and sizes its image in the constructor so that
 * two tiles fit side by side. imageUrl is a plain field that this holder never fills itself.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.engine.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class RecViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout itemLayout;
    public ImageView image;
    public TextView name;
    public TextView price;
    public TextView button;
    public String imageUrl;
    public LinearLayout emptyView;

    public RecViewHolder(View itemView) {
        super(itemView);
        itemLayout = (LinearLayout) itemView.findViewById(R.id.recommend_product_item_layout);
        image = (ImageView) itemView.findViewById(R.id.recommend_product_item_img);
        // The image height is DPIUtil.getWidth() minus dip2px(2), halved with integer division.
        // For example, 1080 and 6 give (1080 - 6) / 2 = 537.
        int width = (DPIUtil.getWidth() - DPIUtil.dip2px(1 + 1)) / 2;
        // The width matches the parent and the height is the computed value, so every tile's image
        // gets the same height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width);
        image.setLayoutParams(lp);
        name = (TextView) itemView.findViewById(R.id.recommend_product_item_name);
        price = (TextView) itemView.findViewById(R.id.recommend_product_item_price);
        button = (TextView) itemView.findViewById(R.id.recommend_product_item_button);
        emptyView = (LinearLayout) itemView.findViewById(R.id.recommend_product_item_empty);
    }
}
