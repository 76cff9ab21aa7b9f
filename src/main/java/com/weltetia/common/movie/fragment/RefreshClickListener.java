/*
 * Click handler that calls requestTicketTypes on the performance fragment, asking again for the
 * category list on every click.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final PerformanceFragment fragment;

    RefreshClickListener(PerformanceFragment performanceFragment) {
        this.fragment = performanceFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.requestTicketTypes();
    }
}
