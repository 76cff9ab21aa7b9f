/*
 * Applies a successful member page response to the view: it shows the header, parses the result
 * into the adapter's list, notifies the activity, picks adapter drawables by membership, then
 * stores the hasNext flag and sets the footer state.
 */
package com.weltetia.common.sample.jshopmember.ui;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.TwoProduct;
import com.weltetia.common.sample.jshopmember.JshopMemberActivity;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.List;

import org.json.JSONObject;

/**
 * 拉取会员商品的回调内容
 */
class MemberPageUpdateRunnable implements Runnable {
    final MemberPageRequestCallback owner;
    final HttpResponse response;

    MemberPageUpdateRunnable(MemberPageRequestCallback owner, HttpResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        if (owner.view.mHeader.getVisibility() != View.VISIBLE) {
            owner.view.mHeader.setVisibility(View.VISIBLE);
        }
        JSONObject jsonObject = response.getJSONObject();

        JSONObject resultObject = jsonObject.optJSONObject("result");
        // TwoProduct.toList turns the parsed products into the list the adapter receives; the list
        // may be null, which the hasProducts check below treats as empty.
        List pairs = TwoProduct.toList(owner.view.parseDataFromJson(resultObject));

        // Activity callbacks run only when the view's context is a JshopMemberActivity;
        // hasProducts is false for a null or empty list.
        if (owner.view.mContext instanceof JshopMemberActivity) {
            ((JshopMemberActivity) owner.view.mContext).onResultLoaded(resultObject);

            ((JshopMemberActivity) owner.view.mContext).setHasProducts(pairs == null ? false : !pairs.isEmpty());
        }

        // isMember selects which of two sets of three drawables (pop text, label, price text) the
        // adapter uses, and the flag is copied to the adapter before setData receives the new
        // list.
        if (owner.view.isMember) {
            owner.view.mAdapter.popTextRes = R.drawable.jshop_pop_text_02;
            owner.view.mAdapter.labelRes = R.drawable.jshop_center_label_member;
            owner.view.mAdapter.priceTextRes = R.drawable.jshop_text_member_price;
        } else {
            owner.view.mAdapter.labelRes = R.drawable.jshop_center_label_first;
            owner.view.mAdapter.popTextRes = R.drawable.jshop_pop_text_03;
            owner.view.mAdapter.priceTextRes = R.drawable.jshop_text_fans_price;
        }
        owner.view.mAdapter.isMember = owner.view.isMember;
        owner.view.mAdapter.setData(pairs);

        // With no result object, mHasNext keeps its previous value.
        if (resultObject != null) {
            owner.view.mHasNext = resultObject.optBoolean("hasNext");
        }

        owner.view.setFooterState(3);
    }
}
