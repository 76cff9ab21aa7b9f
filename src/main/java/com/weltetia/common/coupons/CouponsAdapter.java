/*
 * Loads pages of coupons through NextPageLoader and renders each CouponEntity with one shared
 * CouponItem. Before each load, pageNum and pageSize are written into the request parameters.
 * toList parses the response's couponItem array into the page list, and createAdapter hands every
 * row to CouponItem.getView together with the callback set by setRefrshRunnable.
 */
package com.weltetia.common.coupons;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponsAdapter extends NextPageLoader implements CouponConstants {
    CouponItem couponItem;
    CouponCallback refreshRun;

    /**
     * Both constructors cast getThisActivity() to MyActivity, so the host must be one, and both
     * set form type 1 on the CouponItem. This constructor passes the async http group pool to the
     * loader.
     */
    public CouponsAdapter(IMyActivity iMyActivity, AdapterView myAdapterView,
                          View scroller, String listName) {
        super(iMyActivity, iMyActivity.getHttpGroupaAsynPool(), myAdapterView, scroller, listName);
        couponItem = new CouponItem((MyActivity) iMyActivity.getThisActivity());
        couponItem.setFormType(1);
    }

    public CouponsAdapter(IMyActivity iMyActivity, AdapterView myAdapterView,
                          View scroller, String listName, JSONObject listParam) {
        super(iMyActivity, myAdapterView, scroller, listName, listParam);
        couponItem = new CouponItem((MyActivity) iMyActivity.getThisActivity());
        couponItem.setFormType(1);
    }

    public void setPageParam(String page) {
        // A null or empty page is stored as an empty string.
        if (couponItem != null)
            couponItem
                    .setPageParam(TextUtils.isEmpty(page) ? "" : page);
    }

    public void setCategoryName(String categoryName) {
        if (couponItem != null)
            couponItem.categoryName = categoryName;
    }

    @Override
    protected MySimpleAdapter createAdapter(IMyActivity iMyActivity, HttpGroup httpGroup,
                                            AdapterView view, ArrayList<?> list) {
        return new MySimpleAdapter(iMyActivity, list,
                R.layout.coupon_list_item, new String[] {}, new int[] {}) {

            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent) {
                // refreshRun stays null until setRefrshRunnable is called, and null is then what
                // CouponItem receives.
                return couponItem.getView(this, (List<CouponEntity>) list, position, convertView,
                        refreshRun);
            }
        };
    }

    public void setRefrshRunnable(CouponCallback refreshRun) {
        this.refreshRun = refreshRun;
    }

    @Override
    protected ArrayList<?> toList(HttpGroup.HttpResponse response) {
        List<CouponEntity> couponItemList = null;
        try {
            JSONObject json = response.getJSONObject();
            // A missing couponItem array makes optJSONArray return null and toString throw; the
            // catch leaves the result null.
            couponItemList = JDJSON.parseArray(json.optJSONArray("couponItem").toString(), CouponEntity.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return (ArrayList<?>) couponItemList;
    }

    @Override
    public void setSelection(int position) {

    }

    @Override
    protected void handleParamsBeforeLoading() {
        try {
            // Runs before a load, so the shared params carry the current page number and size; put
            // overwrites earlier values under the same keys.
            getParams().put("pageNum", pageNum);
            getParams().put("pageSize", pageSize);
        } catch (JSONException e) {
            if (Log.V) {
                Log.v("NextPageLoader",
                        "JSONException -->> ", e);
            }
        }
    }

    @Override
    protected void showEmpty(boolean isNetWorkError) {
        showError();
    }

    @Override
    protected void showError() {

    }
}
