/*
 * Binds JShopHomeEmptyFragment's six tip and scroll views to its fields by id, taking the ids from
 * three different R classes, and unbind clears the same six fields. findRequiredView fails and
 * names the quoted field when an id is missing from the inflated layout, and castView does the
 * same when the view has the wrong type.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.weltetia.app.pay.R;

public class JShopHomeEmptyFragment$$ViewBinder<T extends JShopHomeEmptyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found and then cast to the field's declared type, so a layout change must keep
    // both the id and the view type.
    view = finder.findRequiredView(source, R.id.jd_tip_image, "field 'jdTipImage'");
    target.jdTipImage = finder.castView(view, R.id.jd_tip_image, "field 'jdTipImage'");
    view = finder.findRequiredView(source, R.id.jd_tip_tv1, "field 'jdTipTv1'");
    target.jdTipTv1 = finder.castView(view, R.id.jd_tip_tv1, "field 'jdTipTv1'");
    view = finder.findRequiredView(source, R.id.jd_tip_tv2, "field 'jdTipTv2'");
    target.jdTipTv2 = finder.castView(view, R.id.jd_tip_tv2, "field 'jdTipTv2'");
    view = finder.findRequiredView(source, com.weltetia.common.R.id.jd_tip_tv3, "field 'jdTipTv3'");
    target.jdTipTv3 = finder.castView(view, com.weltetia.common.R.id.jd_tip_tv3, "field 'jdTipTv3'");
    view = finder.findRequiredView(source, R.id.jd_tip_button, "field 'jdTipButton'");
    target.jdTipButton = finder.castView(view, R.id.jd_tip_button, "field 'jdTipButton'");
    view = finder.findRequiredView(source, com.weltetia.app.mall.R.id.nestedScrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, com.weltetia.app.mall.R.id.nestedScrollView, "field 'nestedScrollView'");
  }

  @Override
  public void unbind(T target) {
    target.jdTipImage = null;
    target.jdTipTv1 = null;
    target.jdTipTv2 = null;
    target.jdTipTv3 = null;
    target.jdTipButton = null;
    target.nestedScrollView = null;
  }
}
