/*
 * Binds JDReactNativeCommonActivity's four view fields by finding each resource id in source and
 * casting the view to the field's type, then clears the same fields on unbind.
 */
package com.weltetia.common.jdreactFramework.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.react.ReactRootView;
import com.weltetia.app.mall.R;

public class JDReactNativeCommonActivity$$ViewBinder<T extends com.weltetia.common.jdreactFramework.activities.JDReactNativeCommonActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the layout, and castView fails on a type
   * mismatch; the quoted field text names the field in those errors. Note that R.id.reactTitle
   * fills the field titleText.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llBtnBack, "field 'llBtnBack'");
    target.llBtnBack = (SimpleDraweeView) finder.castView(view, R.id.llBtnBack, "field 'llBtnBack'");
    view = finder.findRequiredView(source, R.id.reactRootView, "field 'reactRootView'");
    target.reactRootView = (ReactRootView) finder.castView(view, R.id.reactRootView, "field 'reactRootView'");
    view = finder.findRequiredView(source, R.id.reactTitle, "field 'titleText'");
    target.titleText = (TextView) finder.castView(view, R.id.reactTitle, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.rlTop, "field 'rlTop'");
    target.rlTop = (RelativeLayout) finder.castView(view, R.id.rlTop, "field 'rlTop'");
  }

  /**
   * Nulls every bound field so the activity no longer holds references to its views.
   */
  @Override public void unbind(T target) {
    target.llBtnBack = null;
    target.reactRootView = null;
    target.titleText = null;
    target.rlTop = null;
  }
}
