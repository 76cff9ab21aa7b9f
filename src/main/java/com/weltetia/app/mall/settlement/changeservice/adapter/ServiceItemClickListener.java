/*
 * Forwards a tap on a service row's container to that row's checkbox, so the checkbox's own change
 * listener handles the toggle.
 */
package com.weltetia.app.mall.settlement.changeservice.adapter;

import android.view.View;

class ServiceItemClickListener implements View.OnClickListener {
    final ChangeServiceAdapter adapter;
    final ChangeServiceAdapter.ViewHolder2 holder;

    ServiceItemClickListener(ChangeServiceAdapter adapter, ChangeServiceAdapter.ViewHolder2 holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.checkBox.performClick() ;
    }
}
