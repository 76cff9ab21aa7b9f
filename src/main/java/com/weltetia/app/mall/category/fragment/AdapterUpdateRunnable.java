/*
 * Shows the ordinary category list once data has loaded. It creates the adapter on the first run
 * and regroups the fragment's category list into a fresh data list. It then attaches a footer
 * factory and swaps the progress bar for the list view.
 */
package com.weltetia.app.mall.category.fragment;

import android.view.View;

import com.weltetia.app.mall.category.adapter.CategoryAdapter2;

final class AdapterUpdateRunnable implements Runnable {

    final OrdinaryL2CategoryFragment.LoadTask owner;

    AdapterUpdateRunnable(OrdinaryL2CategoryFragment.LoadTask loadTask) {
        this.owner = loadTask;
    }

    @Override
    public void run() {
        // The adapter and its callback are created once and reused on later runs, so the callback
        // set here stays attached.
        if (this.owner.outer.adapter == null) {
            this.owner.outer.adapter = new CategoryAdapter2(this.owner.outer.thisActivity);
            this.owner.outer.adapter.setCallback(new AdapterCallback(this));
        }
        this.owner.outer.dataList.clear();
        // buildList returns a new list that replaces the cleared one, and setData on the next line
        // hands that new reference to the adapter.
        this.owner.outer.dataList = this.owner.outer.buildList(this.owner.outer.categoryList, 3, this.owner.requestSource);
        this.owner.outer.adapter.setData(this.owner.outer.dataList);
        this.owner.outer.updateFooter();
        // A new footer factory is set on every run, even when the adapter is reused.
        this.owner.outer.adapter.setItemViewFactory(new FooterViewProvider(this));
        this.owner.outer.mListView.setAdapter(this.owner.outer.adapter);
        this.owner.outer.mListView.setVisibility(View.VISIBLE);
        this.owner.outer.mProgressBar.setVisibility(View.GONE);
        this.owner.outer.adapter.notifyDataSetChanged();
    }
}
