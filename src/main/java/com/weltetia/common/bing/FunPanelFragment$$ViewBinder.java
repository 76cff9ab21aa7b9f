/*
 * Binds FunPanelFragment's two buttons from an inflated view and releases them on unbind.
 */
package com.weltetia.common.bing;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class FunPanelFragment$$ViewBinder<T extends FunPanelFragment> implements ViewBinder<T> {

  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the ID is missing, so the
    // layout must contain both buttons.
    view = finder.findRequiredView(source, 2131167964, "field 'btnGallery'");
    target.btnGallery = finder.castView(view, 2131167964, "field 'btnGallery'");
    view = finder.findRequiredView(source, 2131167963, "field 'btnCapture'");
    target.btnCapture = finder.castView(view, 2131167963, "field 'btnCapture'");
  }

  @Override
  public void unbind(final T target) {
    // Clearing the fields keeps the fragment from holding on to views after they are destroyed.
    target.btnGallery = null;
    target.btnCapture = null;
  }
}
