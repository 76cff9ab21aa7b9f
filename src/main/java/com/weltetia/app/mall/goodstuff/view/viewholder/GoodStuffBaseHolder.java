/*
 * Abstract common supertype for these list holders; it adds nothing beyond passing the item view
 * up.
 */
package com.weltetia.app.mall.goodstuff.view.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public  abstract class GoodStuffBaseHolder extends RecyclerView.ViewHolder{

    public  GoodStuffBaseHolder(View itemView) {
        super(itemView);
    }


}
