package com.weltetia.common.listui;

import android.view.View;

/**
 * The back-to-top button: scrolls the list to its first row and hides itself.
 */
class BackTopClickListener implements View.OnClickListener {
    final BaseUIRecyleView owner;

    BackTopClickListener(BaseUIRecyleView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.gotoTop();
        v.setVisibility(View.GONE);
    }
}
