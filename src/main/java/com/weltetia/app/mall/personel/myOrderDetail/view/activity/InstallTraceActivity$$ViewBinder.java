/*
 * Connects five views of the install-trace screen to InstallTraceActivity fields and gives
 * backToTop a click listener; bind fills the fields from source and unbind sets them to null.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.weltetia.app.mall.R;

/** Generated class from Butter Knife. Do not modify! */
public class InstallTraceActivity$$ViewBinder<T extends InstallTraceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.titleText, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.titleText, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.install_trace_list, "field 'installTraceList'");
    target.installTraceList = finder.castView(view, R.id.install_trace_list, "field 'installTraceList'");
    view = finder.findRequiredView(source, R.id.install_trace_empty, "field 'installTraceEmpty'");
    target.installTraceEmpty = finder.castView(view, R.id.install_trace_empty, "field 'installTraceEmpty'");
    // The find and cast for backToTop come before setOnClickListener, which reuses the same local
    // view, so the listener goes onto that button. A missing id here throws with a message naming
    // both the field and clickBackToTop.
    view = finder.findRequiredView(source, R.id.back_to_top, "field 'backToTop' and method 'clickBackToTop'");
    target.backToTop = finder.castView(view, R.id.back_to_top, "field 'backToTop'");
    view.setOnClickListener(
      new BackToTopClickListener2(this, target));
  }

  /**
   * Only the five field references are cleared, and the listener set on backToTop stays on that
   * view.
   */
  @Override public void unbind(T target) {
    target.titleBack = null;
    target.titleText = null;
    target.installTraceList = null;
    target.installTraceEmpty = null;
    target.backToTop = null;
  }
}
