/*
 * Runnable that hides the error view of the fragment held by the given HTTP listener, which posts
 * it after a response.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class HideErrorRunnable implements Runnable {
  final ProductListHttpListener listener;

  HideErrorRunnable(final ProductListHttpListener listener) {
    this.listener = listener;
  }

  @Override
  public final void run() {
    listener.fragment.errorView.setVisibility(View.GONE);
  }
}
