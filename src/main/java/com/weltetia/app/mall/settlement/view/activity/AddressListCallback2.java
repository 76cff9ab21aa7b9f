/*
 * Reconciles an address with a freshly fetched address list before applying it to the order
 * activity. On a response, the addressList array is parsed into UserAddress objects and scanned
 * for an entry whose name, mobile and location text all equal the held address. The first such
 * entry is applied; if none matches, the held address is applied instead. A request error applies
 * the held address unchanged, and each path passes the reload flag given at construction to
 * NewFillOrderActivity.applyAddress.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import java.util.Iterator;
import java.util.List;

class AddressListCallback2 implements HttpGroup.CustomOnAllListener {
    final NewFillOrderActivity activity;
    final UserAddress address;
    final boolean reload;

    AddressListCallback2(NewFillOrderActivity activity2, UserAddress address2, boolean reload2) {
        activity = activity2;
        address = address2;
        reload = reload2;
    }

    public void onStart() {
    }

    public void onProgress(int progress, int max) {
    }

    /**
     * Falls back to the held address so the order still gets an address when the list request
     * fails.
     */
    public void onError(HttpError error) {
        NewFillOrderActivity.applyAddress(activity, this.address, reload);
    }

    public void onEnd(HttpResponse httpResponse) {
        try {
            JSONArrayPoxy jsonArray = httpResponse.getJSONObject().getJSONArrayOrNull("addressList");
            // When the response has no addressList array, nothing is applied and the activity
            // keeps whatever address it had.
            if (jsonArray != null) {
                List<UserAddress> parseArray = JDJSON.parseArray(jsonArray.toString(), UserAddress.class);
                String name = this.address.getName();
                String where = this.address.getWhere();
                String mobile = this.address.getMobile();
                if (parseArray != null) {
                    // Only the held values are trimmed; list values are compared as returned, so a
                    // held " Tom" matches a listed "Tom" but a listed "Tom " does not. An empty
                    // field on either side rules the entry out.
                    Iterator<UserAddress> it = parseArray.iterator();
                    while (it.hasNext()) {
                        UserAddress toAddress = it.next();
                        String name2 = toAddress.getName();
                        String where2 = toAddress.getWhere();
                        String mobile2 = toAddress.getMobile();
                        // 使用列表中姓名、手机号和地址都相同的那条地址
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(where) && !TextUtils.isEmpty(mobile)
                                && !TextUtils.isEmpty(name2) && !TextUtils.isEmpty(where2) && !TextUtils.isEmpty(mobile2)
                                && name.trim().equals(name2) && mobile.trim().equals(mobile2)
                                && where.trim().equals(where2)) {
                            // The first match wins, and returning here skips the fallback below.
                            NewFillOrderActivity.applyAddress(this.activity, toAddress, this.reload);
                            return;
                        }
                    }
                }
                // Reached when the parsed list is null, empty or holds no matching entry.
                NewFillOrderActivity.applyAddress(this.activity, this.address, this.reload);
            }
        } catch (Exception e) {
            // A parse or access failure is only printed, so no address is applied in that case.
            e.printStackTrace();
        }
    }
}
