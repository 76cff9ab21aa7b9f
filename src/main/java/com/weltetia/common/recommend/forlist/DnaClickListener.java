/*
 * Click handler that passes the RecommendDna captured at construction to onGeneClick of the
 * holder's clickedListener, which is looked up on each click; with no listener the click is
 * ignored.
 */
package com.weltetia.common.recommend.forlist;

import android.view.View;

import com.weltetia.common.recommend.entity.RecommendDna;

class DnaClickListener implements View.OnClickListener {
    final RecommendDnaViewHolder holder;
    final RecommendDna dna;

    DnaClickListener(RecommendDnaViewHolder holder,RecommendDna dna){
        this.holder=holder;
        this.dna=dna;
    }

    @Override
    public void onClick(View v) {
        if (holder.clickedListener!=null) {
            holder.clickedListener.onGeneClick(dna);
        }
    }
}
