/*
 * Lets a whole grid cell act as its button. A click on the cell calls performClick on the stored
 * button, which runs the listener set on that button, its ChargeTypeItemClickListener in
 * GameProductAdapter.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;
import android.widget.Button;

final class PerformClickListener implements View.OnClickListener {
    final ChargeOptionDialog.GameProductAdapter adapter;
    final Button thisButton;
    PerformClickListener(ChargeOptionDialog.GameProductAdapter adapter, Button thisButton) {
        this.adapter = adapter;
        this.thisButton = thisButton;
    }
    public final void onClick(View v) {
        this.thisButton.performClick();
    }
}
