/*
 * Holds an item view without binding any child views or adding behavior.
 */
package com.weltetia.app.mall.personel.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SimpleViewHolder extends RecyclerView.ViewHolder {

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }

}
