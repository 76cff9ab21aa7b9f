/*
 * Binds the holder's image view and choose marker from a cell view and clears them on unbind.
 */
package com.weltetia.common.bing;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ImageChooseAdapter$Holder$$ViewBinder<T extends ImageChooseAdapter$Holder> implements ViewBinder<T> {

  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131166034, "field 'iv'");
    target.iv = finder.castView(view, 2131166034, "field 'iv'");
    view = finder.findRequiredView(source, 2131166035, "field 'vChoose'");
    // vChoose is declared as a plain View, so no castView conversion is needed.
    target.vChoose = view;
  }

  @Override
  public void unbind(final T target) {
    // Clearing both fields drops the holder's references to the cell's views.
    target.iv = null;
    target.vChoose = null;
  }
}
