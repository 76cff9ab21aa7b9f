/*
 * Passes a tap on a gene entry to the holder's click callback as onGeneClick with the dna captured
 * when the listener was built. If no callback is set when the tap happens, it is ignored.
 */
package com.weltetia.common.recommend.forlist;

import android.view.View;

import com.weltetia.common.recommend.entity.RecommendDna;

final class RecommendDnaClickListener implements View.OnClickListener {
    final RecommendDnaViewHolder dnaHolder;
    final RecommendDna dna;

    RecommendDnaClickListener(RecommendDnaViewHolder dnaHolder, RecommendDna dna) {
        this.dnaHolder = dnaHolder;
        this.dna = dna;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.dnaHolder.clickedListener != null) {
            this.dnaHolder.clickedListener.onGeneClick(this.dna);
        }
    }
}
