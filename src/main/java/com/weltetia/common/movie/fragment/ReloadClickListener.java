/*
 * Re-runs the order detail fragment's loadData when the view it is attached to is clicked.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final OrderInfoFragmentMovie fragment;

    ReloadClickListener(OrderInfoFragmentMovie orderinfofragmentmovie) {

        fragment = orderinfofragmentmovie;
    }

    public void onClick(View view) {
        fragment.loadData();
    }
}
