/*
 * Forwards a click on a quick-entry item to the adapter's onEntryClick with the PicEntity bound at
 * construction, so each item view needs its own listener instance.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.model.entity.PicEntity;

class QuickEntryClickListener implements View.OnClickListener {
    final PicEntity entity;
    final BabelQuickEntryView.QuickEntryAdapter handler;

    QuickEntryClickListener(BabelQuickEntryView.QuickEntryAdapter holder, PicEntity entity) {
        this.handler = holder;
        this.entity = entity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.handler.onEntryClick(this.entity);
    }
}
