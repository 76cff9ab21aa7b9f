/*
 * Wires ten views from a layout into the fields of a MyOrderUrgeActivity through ButterKnife. bind
 * must run once the views exist, so each lookup can find its view. unbind clears the same fields
 * afterwards.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import butterknife.ButterKnife;

import com.weltetia.app.mall.R;

public class MyOrderUrgeActivity$$ViewBinder<T extends MyOrderUrgeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up in source by its resource id, cast to the type of the matching target
   * field, and assigned there. The local view variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted field
    // text goes into that failure message, so a missing view is reported by field name.
    view = finder.findRequiredView(source, R.id.order_urge_msg_btn, "field 'orderUrgeMsgBtn'");
    target.orderUrgeMsgBtn = finder.castView(view, R.id.order_urge_msg_btn, "field 'orderUrgeMsgBtn'");
    view = finder.findRequiredView(source, R.id.order_urge_tel_btn, "field 'orderUrgeTelBtn'");
    target.orderUrgeTelBtn = finder.castView(view, R.id.order_urge_tel_btn, "field 'orderUrgeTelBtn'");
    view = finder.findRequiredView(source, R.id.order_urge_msg_limit, "field 'orderUrgeMsgLimit'");
    target.orderUrgeMsgLimit = finder.castView(view, R.id.order_urge_msg_limit, "field 'orderUrgeMsgLimit'");
    view = finder.findRequiredView(source, R.id.order_urge_submit_btn, "field 'orderUrgeSubmitBtn'");
    target.orderUrgeSubmitBtn = finder.castView(view, R.id.order_urge_submit_btn, "field 'orderUrgeSubmitBtn'");
    view = finder.findRequiredView(source, R.id.order_urge_tel_content, "field 'orderUrgeTelContent'");
    target.orderUrgeTelContent = finder.castView(view, R.id.order_urge_tel_content, "field 'orderUrgeTelContent'");
    view = finder.findRequiredView(source, R.id.order_urge_msg_content, "field 'orderUrgeMsgContent'");
    target.orderUrgeMsgContent = finder.castView(view, R.id.order_urge_msg_content, "field 'orderUrgeMsgContent'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.titleText, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.titleText, "field 'titleText'");
    // The view with id title_new_tip is stored in the titleRightBtn field, so the field name and
    // the id differ.
    view = finder.findRequiredView(source, R.id.title_new_tip, "field 'titleRightBtn'");
    target.titleRightBtn = finder.castView(view, R.id.title_new_tip, "field 'titleRightBtn'");
    view = finder.findRequiredView(source, R.id.order_urge_msg_layout, "field 'orderUrgeMsgLayout'");
    target.orderUrgeMsgLayout = finder.castView(view, R.id.order_urge_msg_layout, "field 'orderUrgeMsgLayout'");
  }

  /**
   * Sets the same ten fields to null, so the target no longer holds references to its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.orderUrgeMsgBtn = null;
    target.orderUrgeTelBtn = null;
    target.orderUrgeMsgLimit = null;
    target.orderUrgeSubmitBtn = null;
    target.orderUrgeTelContent = null;
    target.orderUrgeMsgContent = null;
    target.titleBack = null;
    target.titleText = null;
    target.titleRightBtn = null;
    target.orderUrgeMsgLayout = null;
  }
}
