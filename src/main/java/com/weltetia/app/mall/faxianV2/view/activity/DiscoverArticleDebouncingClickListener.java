/*
 * Butter Knife debouncing click handler that passes each click let through by
 * DebouncingOnClickListener on to the target activity's onClick.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DiscoverArticleDebouncingClickListener extends DebouncingOnClickListener {
    final DiscoverArticleActivity$$ViewBinder viewBinder;
    final DiscoverArticleActivity activity;

    DiscoverArticleDebouncingClickListener(final DiscoverArticleActivity$$ViewBinder binder, final DiscoverArticleActivity target) {
        this.viewBinder = binder;
        this.activity = target;
    }

    @Override
    public void doClick(final View view) {
        // The base class calls doClick only after its debounce check, so quick repeated taps reach
        // the activity once.
        this.activity.onClick(view);
    }
}
