/*
 * Holder with no bound data, used by RcomGeneAdapter for the footer when geneIndex isn't 0.
 */
package com.weltetia.common.recommend.generecommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GeneFooterViewHolder extends RecyclerView.ViewHolder {


    public GeneFooterViewHolder(View itemView) {
        super(itemView);
    }
}
