/*
 * Click handler that hides the fragment's delete_click view when one is present.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

final class HideViewClickListener implements View.OnClickListener {
    final FlowChargeFragment fragment;

    HideViewClickListener(FlowChargeFragment flowChargeFragment) {
        this.fragment = flowChargeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The null check lets a click arrive before the view is assigned without throwing.
        // Repeated clicks just reapply GONE.
        if (this.fragment.delete_click != null) {
            this.fragment.delete_click.setVisibility(View.GONE);
        }
    }
}
