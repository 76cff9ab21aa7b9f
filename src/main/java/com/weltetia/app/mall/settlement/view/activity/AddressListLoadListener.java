/*
 * Opens the address editor with the best address it can find, after an address-list request
 * finishes. onEnd parses the "addressList" array into UserAddress objects. It then looks for an
 * entry whose name, mobile and location equal the trimmed fields of the address given at
 * construction. If one is found it is passed on; otherwise the given address is. Every outcome,
 * including onError, a missing array and a parsing exception, ends in one call to
 * accessOpenAddressEditor with the stored refresh flag, so the editor opens whether or not the
 * lookup succeeds.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import java.util.List;

final class AddressListLoadListener implements HttpGroup.CustomOnAllListener {
    final /* synthetic */ NewFillOrderActivity activity;
    /**
     * Address the user is working with; it serves as both the comparison key and the fallback
     * passed to the editor.
     */
    final /* synthetic */ UserAddress address;
    final /* synthetic */ boolean refreshFlag;

    AddressListLoadListener(NewFillOrderActivity activity, UserAddress userAddress, boolean z) {
        this.activity = activity;
        this.address = userAddress;
        this.refreshFlag = z;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int i, int j) {
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        NewFillOrderActivity.accessOpenAddressEditor(this.activity, this.address, this.refreshFlag);
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        List<UserAddress> addressList;
        try {
            JSONArrayPoxy jSONArrayPoxy = httpResponse.getJSONObject().getJSONArrayOrNull("addressList");
            // A response without the array is handled like an error, and the editor opens with the
            // caller's address.
            if (jSONArrayPoxy == null) {
                NewFillOrderActivity.accessOpenAddressEditor(this.activity, this.address, this.refreshFlag);
                return;
            }
            addressList = JDJSON.parseArray(jSONArrayPoxy.toString(), UserAddress.class);
            String name = this.address.getName();
            String where = this.address.getWhere();
            String mobile = this.address.getMobile();
            // Look for a saved address with the same name, mobile and location
            UserAddress matched = null;
            if (addressList != null) {
                for (UserAddress ua : addressList) {
                    String name2 = ua.getName();
                    String where2 = ua.getWhere();
                    String mobile2 = ua.getMobile();
                    // All six fields must be non-empty, and only the local values are trimmed.
                    // Local name " Ann " trims to "Ann" and matches a server "Ann", but a server "
                    // Ann" would not match.
                    if (!TextUtils.isEmpty(name)
                            && !TextUtils.isEmpty(where)
                            && !TextUtils.isEmpty(mobile)
                            && !TextUtils.isEmpty(name2)
                            && !TextUtils.isEmpty(where2)
                            && !TextUtils.isEmpty(mobile2)
                            && name.trim().equals(name2)
                            && mobile.trim().equals(mobile2)
                            && where.trim().equals(where2)) {
                        matched = ua;
                        // The first matching entry wins, and later duplicates are ignored.
                        break;
                    }
                }
            }
            if (matched != null) {
                NewFillOrderActivity.accessOpenAddressEditor(this.activity, matched, this.refreshFlag);
            } else {
                NewFillOrderActivity.accessOpenAddressEditor(this.activity, this.address, this.refreshFlag);
            }
        } catch (Exception e) {
            // Any exception, for example from getJSONObject or parseArray, still opens the editor
            // with the original address.
            e.printStackTrace();
            NewFillOrderActivity.accessOpenAddressEditor(this.activity, this.address, this.refreshFlag);
        }
    }
}
