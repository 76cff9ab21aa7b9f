/*
 * Click listener that calls access$8000 on the home fragment for every click on the view it is set
 * on.
 */
package com.weltetia.app.mall.home;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final JDHomeFragment fragment;
    RetryClickListener(JDHomeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view){
        JDHomeFragment.access$8000(fragment);
    }
}
