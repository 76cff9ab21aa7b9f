/*
 * Finds the single reactRootView of JDReactNativeFlightOrderDetailActivity by id. It fails if the
 * view is missing or of another type, and clears the field on unbind.
 */
package com.weltetia.common.jdreactFramework.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.react.ReactRootView;
import com.weltetia.app.mall.R;

public class JDReactNativeFlightOrderDetailActivity$$ViewBinder<T extends JDReactNativeFlightOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reactRootView, "field 'reactRootView'");
    target.reactRootView = (ReactRootView) finder.castView(view, R.id.reactRootView, "field 'reactRootView'");
  }

  /**
   * Drops the reference so the activity no longer holds the view.
   */
  @Override public void unbind(T target) {
    target.reactRootView = null;
  }
}
