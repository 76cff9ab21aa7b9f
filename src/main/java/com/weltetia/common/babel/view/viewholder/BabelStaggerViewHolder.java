/*
 * A row holder that binds its item view the same way as BabelViewHolder and reports itself as
 * staggered through isStaggered, which always returns true.
 */
package com.weltetia.common.babel.view.viewholder;

import android.view.View;

import com.weltetia.common.babel.presenter.contract.FloorViewHolder;

public class BabelStaggerViewHolder extends BabelViewHolder implements FloorViewHolder {

    public BabelStaggerViewHolder(View itemView, String style) {
        super(itemView, style);
    }

    public BabelStaggerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public boolean isStaggered() {
        return true;
    }

}
