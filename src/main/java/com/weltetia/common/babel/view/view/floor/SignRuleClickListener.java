/*
 * Shows the sign floor's rule text in a plain dialog whose single button only closes it.
 */
package com.weltetia.common.babel.view.view.floor;

import android.app.AlertDialog;
import android.view.View;

import com.weltetia.app.mall.R;

/**
 * The sign floor's rule button: shows the rule of the floor's signInfos.
 */
class SignRuleClickListener implements View.OnClickListener {
    final BabelSignView signView;

    SignRuleClickListener(BabelSignView signView) {
        this.signView = signView;
    }

    @Override
    public void onClick(View v) {
        // With no floor entity or no signInfos yet, the tap does nothing.
        if (signView.floorEntity != null && signView.floorEntity.signInfos != null) {
            new AlertDialog.Builder(signView.context).setMessage(signView.floorEntity.signInfos.rule).setPositiveButton(R.string.i_know, null).show();
        }
    }
}
