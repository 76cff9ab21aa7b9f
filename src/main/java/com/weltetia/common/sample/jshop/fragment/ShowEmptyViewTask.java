/*
 * Posted by BigProPageLoader. It hides that fragment's list, shows its error scroll area, then
 * calls showEmptyView to fill it.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class ShowEmptyViewTask implements Runnable {
    final BigProPageLoader owner;
    
    ShowEmptyViewTask(BigProPageLoader owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        owner.fragment.mListView.setVisibility(View.GONE);
        owner.fragment.errorScrollView.setVisibility(View.VISIBLE);
        owner.fragment.showEmptyView();
    }
}
