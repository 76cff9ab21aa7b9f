/*
 * Connects the views held in source to fields of ApplyForRefundActivity and wires four of them to
 * click listeners. bind looks up each id through the finder, casts the view to the field's
 * declared type and stores it on target. unbind clears the same twenty fields. bind has to run
 * after the layout is in place and before the activity reads any of these fields, and after unbind
 * every one of them is null again.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.weltetia.app.mall.R;

/** Generated class from Butter Knife. Do not modify! */
public class ApplyForRefundActivity$$ViewBinder<T extends ApplyForRefundActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a find followed by a cast of the same id, so the shared local view always holds
   * the last view found. A setOnClickListener call must stay right after the pair for its own
   * view, or the listener lands on the wrong widget. If an id is absent, findRequiredView throws
   * with the quoted description. For example, a layout without R.id.apply_for_refund_tip stops
   * binding there with a message naming field 'applyForRefundTip', with the fields before it
   * already set and the ones after it still unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    // castView checks the found view against the type of titleBack, and a view of another class
    // fails here with the same field name in the message.
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.titleText, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.titleText, "field 'titleText'");
    // The description names both the field and the click handler, so a missing view reports both
    // in one message.
    view = finder.findRequiredView(source, R.id.apply_for_refund_unreceived_btn, "field 'applyForRefundUnreceivedBtn' and method 'unreceivedClick'");
    target.applyForRefundUnreceivedBtn = finder.castView(view, R.id.apply_for_refund_unreceived_btn, "field 'applyForRefundUnreceivedBtn'");
    // The listener is built from this binder and the target activity, and a new one is made on
    // every bind call.
    view.setOnClickListener(
      new UnreceivedClickListener(this, target));
    view = finder.findRequiredView(source, R.id.apply_for_refund_received_btn, "field 'applyForRefundReceivedBtn' and method 'receivedClick'");
    target.applyForRefundReceivedBtn = finder.castView(view, R.id.apply_for_refund_received_btn, "field 'applyForRefundReceivedBtn'");
    view.setOnClickListener(
      new ReceivedClickListener(this, target));
    view = finder.findRequiredView(source, R.id.apply_for_refund_received_layout, "field 'applyForRefundReceivedLayout'");
    target.applyForRefundReceivedLayout = finder.castView(view, R.id.apply_for_refund_received_layout, "field 'applyForRefundReceivedLayout'");
    view = finder.findRequiredView(source, R.id.apply_for_refund_tip, "field 'applyForRefundTip'");
    target.applyForRefundTip = finder.castView(view, R.id.apply_for_refund_tip, "field 'applyForRefundTip'");
    view = finder.findRequiredView(source, R.id.apply_for_refund_sub_tip, "field 'applyForRefundSubTip'");
    target.applyForRefundSubTip = finder.castView(view, R.id.apply_for_refund_sub_tip, "field 'applyForRefundSubTip'");
    view = finder.findRequiredView(source, R.id.apply_for_refund_tip_layout, "field 'applyForRefundTipLayout'");
    target.applyForRefundTipLayout = finder.castView(view, R.id.apply_for_refund_tip_layout, "field 'applyForRefundTipLayout'");
    view = finder.findRequiredView(source, R.id.apply_for_refund_contact, "field 'applyForRefundContact'");
    target.applyForRefundContact = finder.castView(view, R.id.apply_for_refund_contact, "field 'applyForRefundContact'");
    view = finder.findRequiredView(source, R.id.apply_for_refund_phone, "field 'applyForRefundPhone'");
    target.applyForRefundPhone = finder.castView(view, R.id.apply_for_refund_phone, "field 'applyForRefundPhone'");
    view = finder.findRequiredView(source, R.id.apply_for_refund_submit_button, "field 'applyForRefundSubmitButton' and method 'submitFuncition'");
    target.applyForRefundSubmitButton = finder.castView(view, R.id.apply_for_refund_submit_button, "field 'applyForRefundSubmitButton'");
    // The submit button follows the same pattern: the field is assigned first and the listener
    // goes onto that same view.
    view.setOnClickListener(
      new SubmitClickListener(this, target));
    view = finder.findRequiredView(source, R.id.apply_for_refund_reason_select, "field 'applyForRefundReasonSelect' and method 'selectReasonClick'");
    target.applyForRefundReasonSelect = finder.castView(view, R.id.apply_for_refund_reason_select, "field 'applyForRefundReasonSelect'");
    view.setOnClickListener(
      new ReasonSelectClickListener(this, target));
    view = finder.findRequiredView(source, R.id.apply_for_refund_info_layout, "field 'applyForRefundInfoLayout'");
    target.applyForRefundInfoLayout = finder.castView(view, R.id.apply_for_refund_info_layout, "field 'applyForRefundInfoLayout'");
    view = finder.findRequiredView(source, R.id.apply_for_refund_tip_pic, "field 'applyForRefundTipPic'");
    target.applyForRefundTipPic = finder.castView(view, R.id.apply_for_refund_tip_pic, "field 'applyForRefundTipPic'");
    view = finder.findRequiredView(source, R.id.apply_for_refund_horizon_list, "field 'applyForRefundHorizonList'");
    target.applyForRefundHorizonList = finder.castView(view, R.id.apply_for_refund_horizon_list, "field 'applyForRefundHorizonList'");
    view = finder.findRequiredView(source, R.id.apply_for_refund_tip_pic_layout, "field 'applyForRefundTipPicLayout'");
    target.applyForRefundTipPicLayout = finder.castView(view, R.id.apply_for_refund_tip_pic_layout, "field 'applyForRefundTipPicLayout'");
    view = finder.findRequiredView(source, R.id.refund_image_alone, "field 'refundImageAlone'");
    target.refundImageAlone = finder.castView(view, R.id.refund_image_alone, "field 'refundImageAlone'");
    view = finder.findRequiredView(source, R.id.refund_text_alone, "field 'refundTextAlone'");
    target.refundTextAlone = finder.castView(view, R.id.refund_text_alone, "field 'refundTextAlone'");
    view = finder.findRequiredView(source, R.id.apply_for_refund_image_alone_layout, "field 'applyForRefundImageAloneLayout'");
    target.applyForRefundImageAloneLayout = finder.castView(view, R.id.apply_for_refund_image_alone_layout, "field 'applyForRefundImageAloneLayout'");
    view = finder.findRequiredView(source, R.id.apply_for_refund_layout, "field 'applyForRefundLayout'");
    target.applyForRefundLayout = finder.castView(view, R.id.apply_for_refund_layout, "field 'applyForRefundLayout'");
  }

  /**
   * Sets each bound field back to null so the activity no longer refers to the views. The click
   * listeners set in bind stay attached to the views themselves. Any field added to bind needs a
   * matching line here.
   */
  @Override public void unbind(T target) {
    target.titleBack = null;
    target.titleText = null;
    target.applyForRefundUnreceivedBtn = null;
    target.applyForRefundReceivedBtn = null;
    target.applyForRefundReceivedLayout = null;
    target.applyForRefundTip = null;
    target.applyForRefundSubTip = null;
    target.applyForRefundTipLayout = null;
    target.applyForRefundContact = null;
    target.applyForRefundPhone = null;
    target.applyForRefundSubmitButton = null;
    target.applyForRefundReasonSelect = null;
    target.applyForRefundInfoLayout = null;
    target.applyForRefundTipPic = null;
    target.applyForRefundHorizonList = null;
    target.applyForRefundTipPicLayout = null;
    target.refundImageAlone = null;
    target.refundTextAlone = null;
    target.applyForRefundImageAloneLayout = null;
    target.applyForRefundLayout = null;
  }
}
