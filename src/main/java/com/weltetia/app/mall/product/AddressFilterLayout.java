/*
 * Shows an address picker in the filter's second page and feeds it from the server. initFromBundle
 * restores the last chosen address from a Bundle, builds a JDAddressSelectView wired to the two
 * helper objects below, and displays that address. The AddressHelper handles each level's load
 * request by queuing an "addressFilter" HTTP request on the activity's async pool. Its close
 * callback and the back key both hand control back to the fragment through closeAndRefresh2(null).
 * setActivity must run before initFromBundle, because the view and the request pool both come from
 * that activity.
 */
package com.weltetia.app.mall.product;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.AddressBaseMode;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.SearchFilter;
import com.weltetia.common.ui.JDAddressSelectView;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

public final class AddressFilterLayout extends FilterPage {

    BaseActivity activity;

    private JDAddressSelectView addressView;
    /**
     * Address shown in the picker. It comes from the Bundle or is a fresh AddressGlobal, and
     * clearAddress changes it in place.
     */
    AddressGlobal mAddressGlobal;
    String deviceId;

    public AddressFilterLayout(SearchFilter searchFilter, RelativeLayout layout,
            ProductFilterSecondPageFragment fragment) {
        super(fragment, layout, searchFilter);
    }

    // 解析地址列表，忽略没有id的地址
    ArrayList<AddressGlobal> parseAddressList(JSONArrayPoxy addressArray) {
        // A null array gives an empty list, never null, and a null element is skipped. The id
        // check drops entries whose "id" is missing as well as 0, since optLong returns 0 for an
        // absent key.
        ArrayList<AddressGlobal> list = new ArrayList<AddressGlobal>();
        if (addressArray != null) {
            for (int i = 0; i < addressArray.length(); i++) {
                AddressGlobal address = new AddressGlobal();
                JSONObjectProxy item = addressArray.getJSONObjectOrNull(i);
                if (item != null) {
                    address.setId(item.optLong("id"));
                    address.setIdProvince(item.optInt("provinceId"));
                    address.setIdCity(item.optInt("cityId"));
                    address.setIdArea(item.optInt("countyId"));
                    address.setIdTown(item.optInt("townId"));
                    address.setWhere(item.optString("fullAddress"));
                    if (address.getId() != 0L) {
                        list.add(address);
                    }
                }
            }
        }
        return list;
    }

    void closeAddressHelper() {
        // Goes through the helper's close(), which asks the fragment to close and refresh with a
        // null bundle.
        if (mAddressHelper != null) {
            mAddressHelper.close();
        }
    }

    /**
     * Drops the region that has no address list and starts the pick again.
     */
    void clearAddress() {
        // Every id goes back to 0 and the text to empty on the same object the view shows, so
        // showAddress redraws the cleared state.
        mAddressGlobal.setId(0L);
        mAddressGlobal.setWhere("");
        mAddressGlobal.setIdProvince(0);
        mAddressGlobal.setIdCity(0);
        mAddressGlobal.setIdArea(0);
        mAddressGlobal.setIdTown(0);
        addressView.showAddress(mAddressGlobal);
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void initFromBundle(Bundle bundle) {
        // A missing "key_stock_global" entry gives null, which the check below replaces with an
        // empty AddressGlobal, so mAddressGlobal is set once this method returns.
        mAddressGlobal = (AddressGlobal) bundle.getSerializable("key_stock_global");
        deviceId = bundle.getString("deviceIDStr");

        if (mAddressGlobal == null) {
            mAddressGlobal = new AddressGlobal();
        }

        // Uses activity, so setActivity must already have been called. The view gets 1 and
        // mAddressHelper, which serves its later load requests.
        addressView = new JDAddressSelectView(activity);
        addressView.initData(1, mAddressHelper);
        addressView.addJMAHelper(jmaHelper);

        super.addView(addressView);

        addressView.showAddress(mAddressGlobal);
    }

    @Override
    public boolean handleBackPress() {
        // The fragment is asked to close, yet the method still returns false to its caller.
        if (fragment != null) {
            fragment.closeAndRefresh2(null);
        }
        return false;

    }

    JDAddressSelectView.AddressHelper mAddressHelper = new JDAddressSelectView.AddressHelper() {

        @Override
        public void onAddressSelected(int level, AddressGlobal address) {

        }

        @Override
        public boolean onThirdAddressHasNext(int level, AddressBaseMode address) {
            return true;
        }

        @Override
        public boolean onThirdAddressSelected(int level, AddressBaseMode address) {
            // Returns false only at level 4 and true at every other level.
            return (level != 4);
        }

        @Override
        public void loadAddress(int level, String functionId, AddressGlobal address,
                JDAddressSelectView.OnAddressLoadCompletedListener callback) {
            // At levels 1 and 2 the caller's functionId is replaced by "getProvinces". Other
            // levels send it unchanged as the "action" parameter.
            if (level == 1 || level == 2) {
                functionId = "getProvinces";
            }
            AddressLoadListener listener = new AddressLoadListener(AddressFilterLayout.this, callback, level, address);

            // 请求参数
            HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
            setting.setFunctionId("addressFilter");
            setting.putJsonParam("action", functionId);
            // Ids are sent as decimal strings, e.g. province 5 becomes "5".
            setting.putJsonParam("provinceId", address.getIdProvince() + "");
            setting.putJsonParam("cityId", address.getIdCity() + "");
            setting.putJsonParam("countyId", address.getIdArea() + "");
            setting.putJsonParam("townId", address.getIdTown() + "");
            // Only level 1 asks for the usual addresses, and only level 1 skips the local file
            // cache. Deeper levels may reuse a cached reply for 86400000 ms, which is 24 hours.
            setting.putJsonParam("getUsualAddress", level == 1 ? "true" : "false");
            if (level != 1) {
                setting.setLocalFileCache(true);
                setting.setLocalFileCacheTime(86400000L);
            }

            setting.setListener(listener);
            setting.setHost(Configuration.getSearchHost());
            setting.setNotifyUser(true);
            setting.setEffect(0);
            // The reply goes to the AddressLoadListener built above, which holds this request's
            // callback, level and address.
            activity.getHttpGroupaAsynPool().add(setting);

        }

        @Override
        public void close() {
            if (fragment != null) {
                fragment.closeAndRefresh2(null);
            }

        }
    };

    private JDAddressSelectView.JMAHelper jmaHelper = new JDAddressSelectView.JMAHelper() {

        @Override
        public void onCloseClick() {
        }

        @Override
        public void onSelectedOtherClick() {
            // Sends a click tracking event when the user chooses to pick another address.
            JDMtaUtils.sendCommonData(activity, "Searchfilter_DeliveryTo_OtherAdd", "", "onClick", activity, "", "",
                    "");
        }
    };

}
