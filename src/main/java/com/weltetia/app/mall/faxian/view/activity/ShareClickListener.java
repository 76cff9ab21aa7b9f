/*
 * Debounced share-button listener created by the view binder; each click that gets through calls
 * the activity's onClick, which opens the share dialog.
 */
package com.weltetia.app.mall.faxian.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ShareClickListener extends DebouncingOnClickListener {
  final DiscoverArticleActivity$$ViewBinder binder;

  final DiscoverArticleActivity target;

  ShareClickListener(
    DiscoverArticleActivity$$ViewBinder binder,
    DiscoverArticleActivity target) {
  this.binder = binder;
  this.target = target;
  }

  @Override public final void doClick(
    View p0) {
  target.onClick(p0);
}
}
