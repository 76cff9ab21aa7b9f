/*
 * Binds ImageChooseActivity's title bar, grid, send button and bottom bar from the given source
 * and nulls the same fields on unbind.
 */
package com.weltetia.common.bing;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ImageChooseActivity$$ViewBinder<T extends ImageChooseActivity> implements ViewBinder<T> {

  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, which fails with the quoted field description when the ID
    // is not found, so the layout must provide all eight views.
    view = finder.findRequiredView(source, 2131165593, "field 'tvTitle'");
    // castView converts the found View to the field's declared type; a view of another type makes
    // binding fail with the same description.
    target.tvTitle = finder.castView(view, 2131165593, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131165590, "field 'lyTitleLeft'");
    target.lyTitleLeft = finder.castView(view, 2131165590, "field 'lyTitleLeft'");
    view = finder.findRequiredView(source, 2131165591, "field 'lyTitleRight'");
    target.lyTitleRight = finder.castView(view, 2131165591, "field 'lyTitleRight'");
    view = finder.findRequiredView(source, 2131165589, "field 'lyTitle'");
    target.lyTitle = finder.castView(view, 2131165589, "field 'lyTitle'");
    view = finder.findRequiredView(source, 2131165596, "field 'gv'");
    target.gv = finder.castView(view, 2131165596, "field 'gv'");
    view = finder.findRequiredView(source, 2131165595, "field 'btnSend'");
    target.btnSend = finder.castView(view, 2131165595, "field 'btnSend'");
    view = finder.findRequiredView(source, 2131165594, "field 'lyBottomBar'");
    target.lyBottomBar = finder.castView(view, 2131165594, "field 'lyBottomBar'");
    view = finder.findRequiredView(source, 2131165592, "field 'btnRight'");
    target.btnRight = finder.castView(view, 2131165592, "field 'btnRight'");
  }

  @Override
  public void unbind(final T target) {
    // Nulling every bound field stops the activity from keeping references to views after unbind.
    target.tvTitle = null;
    target.lyTitleLeft = null;
    target.lyTitleRight = null;
    target.lyTitle = null;
    target.gv = null;
    target.btnSend = null;
    target.lyBottomBar = null;
    target.btnRight = null;
  }
}
