/*
 * The click handler that the ViewBinder wires to the iWantToFeedBack view.
 * DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending, and
 * then doClick forwards to the activity's feebBack.
 */
package com.weltetia.app.mall.personel.help;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedBackClickListener extends DebouncingOnClickListener {
  final HelpAndFeedBackActivity$$ViewBinder binder;
  final HelpAndFeedBackActivity activity;

  FeedBackClickListener(HelpAndFeedBackActivity$$ViewBinder binder, HelpAndFeedBackActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.feebBack();
  }
}
