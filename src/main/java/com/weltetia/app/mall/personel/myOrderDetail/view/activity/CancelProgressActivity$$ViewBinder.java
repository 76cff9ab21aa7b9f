/*
 * Connects eleven views of the cancel-progress screen to fields of CancelProgressActivity. bind
 * finds each id in source through the finder, casts it to the field's type and stores it on
 * target, and unbind later sets all eleven fields to null. No click listeners are attached here,
 * so the binder only creates and clears field references. bind must run once the layout exists and
 * before the activity touches these fields.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.weltetia.app.mall.R;

/** Generated class from Butter Knife. Do not modify! */
public class CancelProgressActivity$$ViewBinder<T extends CancelProgressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed order and each one is required. If, say, R.id.refund_message_list is
   * missing, binding stops there with a message naming field 'refundMessageList', leaving
   * refundDetailLayout and refundMessageLayout unset while the earlier eight are already filled.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    // The field is written directly from this class, which sits in the same package, so these
    // fields cannot be private.
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.titleText, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.titleText, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.cancel_progress_order_id, "field 'cancelProgressOrderId'");
    target.cancelProgressOrderId = finder.castView(view, R.id.cancel_progress_order_id, "field 'cancelProgressOrderId'");
    view = finder.findRequiredView(source, R.id.cancel_progress_reason, "field 'cancelProgressReason'");
    target.cancelProgressReason = finder.castView(view, R.id.cancel_progress_reason, "field 'cancelProgressReason'");
    view = finder.findRequiredView(source, R.id.cancel_progress_refund_state, "field 'cancelProgressRefundState'");
    target.cancelProgressRefundState = finder.castView(view, R.id.cancel_progress_refund_state, "field 'cancelProgressRefundState'");
    view = finder.findRequiredView(source, R.id.refund_detail_list, "field 'refundDetailList'");
    target.refundDetailList = finder.castView(view, R.id.refund_detail_list, "field 'refundDetailList'");
    view = finder.findRequiredView(source, R.id.cancel_progress_refund_detail_tip, "field 'cancelProgressRefundDetailTip'");
    target.cancelProgressRefundDetailTip = finder.castView(view, R.id.cancel_progress_refund_detail_tip, "field 'cancelProgressRefundDetailTip'");
    view = finder.findRequiredView(source, R.id.cancel_progress_refund_detail_tip_content, "field 'cancelProgressRefundDetailTipContent'");
    target.cancelProgressRefundDetailTipContent = finder.castView(view, R.id.cancel_progress_refund_detail_tip_content, "field 'cancelProgressRefundDetailTipContent'");
    view = finder.findRequiredView(source, R.id.refund_message_list, "field 'refundMessageList'");
    target.refundMessageList = finder.castView(view, R.id.refund_message_list, "field 'refundMessageList'");
    view = finder.findRequiredView(source, R.id.refund_detail_layout, "field 'refundDetailLayout'");
    target.refundDetailLayout = finder.castView(view, R.id.refund_detail_layout, "field 'refundDetailLayout'");
    view = finder.findRequiredView(source, R.id.refund_message_layout, "field 'refundMessageLayout'");
    target.refundMessageLayout = finder.castView(view, R.id.refund_message_layout, "field 'refundMessageLayout'");
  }

  /**
   * Clears every field set by bind, in the same order, so after this call reading any of them
   * gives null.
   */
  @Override public void unbind(T target) {
    target.titleBack = null;
    target.titleText = null;
    target.cancelProgressOrderId = null;
    target.cancelProgressReason = null;
    target.cancelProgressRefundState = null;
    target.refundDetailList = null;
    target.cancelProgressRefundDetailTip = null;
    target.cancelProgressRefundDetailTipContent = null;
    target.refundMessageList = null;
    target.refundDetailLayout = null;
    target.refundMessageLayout = null;
  }
}
