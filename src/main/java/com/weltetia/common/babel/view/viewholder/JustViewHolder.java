/*
 * A plain row holder that wraps a view and adds no binding.
 */
package com.weltetia.common.babel.view.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class JustViewHolder extends RecyclerView.ViewHolder {
    public JustViewHolder(View itemView) {
        super(itemView);
    }
}
