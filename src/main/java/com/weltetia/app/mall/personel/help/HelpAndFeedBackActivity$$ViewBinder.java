/*
 * Binds HelpAndFeedBackActivity's views. bind stores the loading bar in loadingBar and attaches a
 * FeedBackClickListener to iWantToFeedBack; unbind clears only that field.
 */
package com.weltetia.app.mall.personel.help;

import android.view.View;

import butterknife.ButterKnife;

import com.weltetia.app.mall.R;

public class HelpAndFeedBackActivity$$ViewBinder<T extends HelpAndFeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if this id is missing from the layout.
    view = (View) finder.findRequiredView(source, R.id.loadingBar, "field 'loadingBar'");
    target.loadingBar = view;
    view = (View) finder.findRequiredView(source, R.id.iWantToFeedBack, "method 'feebBack'");
    view.setOnClickListener(new FeedBackClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.loadingBar = null;
  }
}
