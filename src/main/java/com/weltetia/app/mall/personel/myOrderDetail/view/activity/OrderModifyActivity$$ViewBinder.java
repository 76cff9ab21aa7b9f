/*
 * Connects the order-modify screen's view fields to the views in its layout, and clears those
 * fields again when the screen is done with them. bind runs first: it looks up each view by its
 * resource id in the source, casts it to the field's type and stores it on the target. It also
 * gives the confirm view its click listener. unbind sets the same 24 fields back to null, so the
 * target stops holding the views once the binding is released.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;

/**
 * The type bound T lets bind and unbind write the target's view fields directly, without
 * reflection, for the activity or any subclass of it.
 */
public class OrderModifyActivity$$ViewBinder<T extends OrderModifyActivity> implements butterknife.ButterKnife.ViewBinder<T> {


	@Override
	public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		// Each findRequiredView call fails if the id is not in the source. The quoted description
		// goes into the error message, so a missing title_back view is reported as field
		// 'titleBack'. castView then checks the view against the field's type and names the same
		// field on a mismatch. Assignments run top to bottom, so if a lookup fails, the fields
		// above it are already set and the ones below it are not.
		target.titleBack = finder.castView((View) finder.findRequiredView(source, R.id.title_back, "field 'titleBack'"), R.id.title_back, "field 'titleBack'");
		target.titleText = finder.castView((View) finder.findRequiredView(source, R.id.titleText, "field 'titleText'"), R.id.titleText, "field 'titleText'");
		target.orderModifyWarnTop = finder.castView((View) finder.findRequiredView(source, R.id.order_modify_warn_top, "field 'orderModifyWarnTop'"), R.id.order_modify_warn_top, "field 'orderModifyWarnTop'");
		target.orderModifyReceiverName = finder.castView((View) finder.findRequiredView(source, R.id.order_modify_receiver_name, "field 'orderModifyReceiverName'"), R.id.order_modify_receiver_name, "field 'orderModifyReceiverName'");
		target.orderModifyReceiverMobile = finder.castView((View) finder.findRequiredView(source, R.id.order_modify_receiver_mobile, "field 'orderModifyReceiverMobile'"), R.id.order_modify_receiver_mobile, "field 'orderModifyReceiverMobile'");
		target.orderModifyReceiverRegion = finder.castView((View) finder.findRequiredView(source, R.id.order_modify_receiver_region, "field 'orderModifyReceiverRegion'"), R.id.order_modify_receiver_region, "field 'orderModifyReceiverRegion'");
		target.orderModifyProvince = finder.castView((View) finder.findRequiredView(source, R.id.order_modify_province, "field 'orderModifyProvince'"), R.id.order_modify_province, "field 'orderModifyProvince'");
		target.orderModifyCity = finder.castView((View) finder.findRequiredView(source, R.id.order_modify_city, "field 'orderModifyCity'"), R.id.order_modify_city, "field 'orderModifyCity'");
		target.orderModifyCounty = finder.castView((View) finder.findRequiredView(source, R.id.order_modify_county, "field 'orderModifyCounty'"), R.id.order_modify_county, "field 'orderModifyCounty'");
		target.orderModifyRegionArrow = finder.castView((View) finder.findRequiredView(source, R.id.order_modify_region_arrow, "field 'orderModifyRegionArrow'"), R.id.order_modify_region_arrow, "field 'orderModifyRegionArrow'");
		target.orderReceiverRegionLayout = finder.castView((View) finder.findRequiredView(source, R.id.order_receiver_region_layout, "field 'orderReceiverRegionLayout'"), R.id.order_receiver_region_layout, "field 'orderReceiverRegionLayout'");
		target.orderModifyReceiverStreet = finder.castView((View) finder.findRequiredView(source, R.id.order_modify_receiver_street, "field 'orderModifyReceiverStreet'"), R.id.order_modify_receiver_street, "field 'orderModifyReceiverStreet'");
		target.orderModifyReceiverStreetContent = finder.castView((View) finder.findRequiredView(source, R.id.order_modify_receiver_street_content, "field 'orderModifyReceiverStreetContent'"), R.id.order_modify_receiver_street_content, "field 'orderModifyReceiverStreetContent'");
		target.orderModifyStreetArrow = finder.castView((View) finder.findRequiredView(source, R.id.order_modify_street_arrow, "field 'orderModifyStreetArrow'"), R.id.order_modify_street_arrow, "field 'orderModifyStreetArrow'");
		target.orderModifyReceiverStreetLayout = finder.castView((View) finder.findRequiredView(source, R.id.order_modify_receiver_street_layout, "field 'orderModifyReceiverStreetLayout'"), R.id.order_modify_receiver_street_layout, "field 'orderModifyReceiverStreetLayout'");
		// This is the only lookup without a castView step: the view is stored just as it was
		// found.
		target.orderModifyStreetLine = (View) finder.findRequiredView(source, R.id.order_modify_street_line, "field 'orderModifyStreetLine'");
		target.orderModifyAddrDetail = finder.castView((View) finder.findRequiredView(source, R.id.order_modify_addr_detail, "field 'orderModifyAddrDetail'"), R.id.order_modify_addr_detail, "field 'orderModifyAddrDetail'");
		target.orderModifyCarrierType = finder.castView((View) finder.findRequiredView(source, R.id.order_modify_carrier_type, "field 'orderModifyCarrierType'"), R.id.order_modify_carrier_type, "field 'orderModifyCarrierType'");
		target.orderModifyCarrierTime = finder.castView((View) finder.findRequiredView(source, R.id.order_modify_carrier_time, "field 'orderModifyCarrierTime'"), R.id.order_modify_carrier_time, "field 'orderModifyCarrierTime'");
		target.orderModifyTimeChooser = finder.castView((View) finder.findRequiredView(source, R.id.order_modify_time_chooser, "field 'orderModifyTimeChooser'"), R.id.order_modify_time_chooser, "field 'orderModifyTimeChooser'");
		target.orderModifyCarrierWarn = finder.castView((View) finder.findRequiredView(source, R.id.order_modify_carrier_warn, "field 'orderModifyCarrierWarn'"), R.id.order_modify_carrier_warn, "field 'orderModifyCarrierWarn'");
		target.orderModifyTimeLayout = finder.castView((View) finder.findRequiredView(source, R.id.order_modify_time_layout, "field 'orderModifyTimeLayout'"), R.id.order_modify_time_layout, "field 'orderModifyTimeLayout'");
		// The confirm view is held in a local because it is used twice, once for its field and
		// once for its listener.
		View view;
		// The description names both the field and the method 'confirmClick'. An error for a
		// missing confirm view therefore shows that both the field and its click handling depend
		// on this id.
		view = (View) finder.findRequiredView(source, R.id.order_modify_confirm, "field 'orderModifyConfirm' and method 'confirmClick'");
		target.orderModifyConfirm = finder.castView(view, R.id.order_modify_confirm, "field 'orderModifyConfirm'");
		// The listener is built from this binder and the target, so any click handling it runs
		// works against this activity instance.
		view.setOnClickListener(new OrderModifyConfirmClickListener(this, target));
		// The lookup after the listener setup is still required. If it fails, the confirm button
		// already has its listener but this last layout field is left unset.
		target.orderDetailModifyLayout = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_modify_layout, "field 'orderDetailModifyLayout'"), R.id.order_detail_modify_layout, "field 'orderDetailModifyLayout'");
	}

	@Override
	public void unbind(T target) {
		// The fields are cleared in the same order bind set them, one line per bound field, so a
		// field added to bind needs a matching null here. Only the target's fields change; the
		// listener set on the confirm view during bind is not touched by this method.
		target.titleBack = null;
		target.titleText = null;
		target.orderModifyWarnTop = null;
		target.orderModifyReceiverName = null;
		target.orderModifyReceiverMobile = null;
		target.orderModifyReceiverRegion = null;
		target.orderModifyProvince = null;
		target.orderModifyCity = null;
		target.orderModifyCounty = null;
		target.orderModifyRegionArrow = null;
		target.orderReceiverRegionLayout = null;
		target.orderModifyReceiverStreet = null;
		target.orderModifyReceiverStreetContent = null;
		target.orderModifyStreetArrow = null;
		target.orderModifyReceiverStreetLayout = null;
		target.orderModifyStreetLine = null;
		target.orderModifyAddrDetail = null;
		target.orderModifyCarrierType = null;
		target.orderModifyCarrierTime = null;
		target.orderModifyTimeChooser = null;
		target.orderModifyCarrierWarn = null;
		target.orderModifyTimeLayout = null;
		target.orderModifyConfirm = null;
		target.orderDetailModifyLayout = null;
	}

}
