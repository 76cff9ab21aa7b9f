/*
 * Binds the coupon-taking screen's views to fields of a CartTakeCouponActivity through
 * ButterKnife. bind looks up each view by resource id in source and stores it, cast to the field's
 * type, in the matching target field. unbind then clears the same eleven fields. bind needs the
 * layout already present in source, so the fields are only usable between a bind call and the
 * later unbind.
 */
package com.weltetia.app.mall.shopping.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.weltetia.app.mall.R;

public class CartTakeCouponActivity$$ViewBinder<T extends CartTakeCouponActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cart_verify_submit, "field 'mCouponSubmit'");
        target.mCouponSubmit = finder.castView(view, R.id.cart_verify_submit, "field 'mCouponSubmit'");
        view = finder.findRequiredView(source, R.id.titleText, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.titleText, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack'");
        target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        view = finder.findRequiredView(source, R.id.cart_verify_img, "field 'mVerifyImg'");
        target.mVerifyImg = finder.castView(view, R.id.cart_verify_img, "field 'mVerifyImg'");
        view = finder.findRequiredView(source, R.id.cart_verify_result, "field 'mVerifyEdit'");
        target.mVerifyEdit = finder.castView(view, R.id.cart_verify_result, "field 'mVerifyEdit'");
        view = finder.findRequiredView(source, R.id.coupon_item_left, "field 'itemLeft'");
        target.itemLeft = finder.castView(view, R.id.coupon_item_left, "field 'itemLeft'");
        view = finder.findRequiredView(source, R.id.coupon_item_name, "field 'itemName'");
        target.itemName = finder.castView(view, R.id.coupon_item_name, "field 'itemName'");
        view = finder.findRequiredView(source, R.id.coupon_item_quota, "field 'itemQuota'");
        target.itemQuota = finder.castView(view, R.id.coupon_item_quota, "field 'itemQuota'");
        view = finder.findRequiredView(source, R.id.coupon_item_time_limit, "field 'itemDuration'");
        target.itemDuration = finder.castView(view, R.id.coupon_item_time_limit, "field 'itemDuration'");
        view = finder.findRequiredView(source, R.id.coupon_item_icon, "field 'itemIcon'");
        target.itemIcon = finder.castView(view, R.id.coupon_item_icon, "field 'itemIcon'");
        // The view at coupon_item_unit goes into itemDiscount, so renaming either the id or the
        // field means editing both arguments and the assignment together.
        view = finder.findRequiredView(source, R.id.coupon_item_unit, "field 'itemDiscount'");
        target.itemDiscount = finder.castView(view, R.id.coupon_item_unit, "field 'itemDiscount'");
    }

    @Override
    public void unbind(T target) {
        target.mCouponSubmit = null;
        target.mTitle = null;
        target.mTitleBack = null;
        target.mVerifyImg = null;
        target.mVerifyEdit = null;
        target.itemLeft = null;
        target.itemName = null;
        target.itemQuota = null;
        target.itemDuration = null;
        target.itemIcon = null;
        target.itemDiscount = null;
    }
}
