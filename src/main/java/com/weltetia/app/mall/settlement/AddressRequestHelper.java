/*
 * Builds address requests for the settlement flow and queues each one on the HttpGroup given at
 * construction: update, delete, list, search, set default, coordinate to region, and add or update
 * through submitAddress. Every request is an OrderHttpSetting with a function id, JSON parameters
 * and user notification turned off. Its reply goes to a listener, which passes the outcome to a
 * callback. The released flag, set once by release(), is shared by these paths: hasValue,
 * handleRegionResponse and the inline listeners check it and drop any reply that arrives
 * afterwards. setDefaultAddress chains two requests, an update first and then a list reload.
 */
package com.weltetia.app.mall.settlement;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.settlement.view.activity.LocationPickerActivity;
import com.weltetia.app.mall.settlement.view.activity.NewAddressBaseActivity;
import com.weltetia.common.entity.AddressSearch;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.settlement.AddAddressAllInfo;
import com.weltetia.common.entity.settlement.AddressAllInfo;
import com.weltetia.common.entity.settlement.CoordinateToRegion;
import com.weltetia.common.entity.settlement.FillOrderUtils;
import com.weltetia.common.entity.settlement.ToAddressBody;
import com.weltetia.common.entity.settlement.UpdateAddressAllInfo;
import com.weltetia.common.utils.OrderHttpSetting;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JdStringUtils;

import org.json.JSONObject;

public class AddressRequestHelper {
    private static final String TAG = AddressRequestHelper.class.getSimpleName();
    /**
     * Shared queue for every request built here; it is never replaced after construction.
     */
    private HttpGroup mHttpGroup;

    public AddressRequestHelper(HttpGroup httpGroup) {
        this.mHttpGroup = httpGroup;
    }



    /**
     * Sends the address as "updateAddress". A null address sends nothing and never calls the
     * listener. reporter must not be null, because it is attached to the request. isSilentUpdate
     * true leaves out "addressDefault", so the request does not ask for the address to become the
     * default.
     */
    public void updateAddress(final UserAddress address,boolean isSilentUpdate, final ExceptionReporter reporter, HttpGroup.HttpTaskListener listener) {
        if (address != null) {
            HttpSetting httpSetting = new com.weltetia.common.utils.OrderHttpSetting();
            httpSetting.setFunctionId("updateAddress");
            JSONObject addressJson = new JSONObject();
            try {
                addressJson.put("Name", address.getName());
                // Region ids go out only when positive, so an address with IdTown 0 sends
                // IdProvince, IdCity and IdArea but no IdTown key.
                if (address.getIdProvince() > 0) {
                    addressJson.put("IdProvince", address.getIdProvince());
                }
                if (address.getIdCity() > 0) {
                    addressJson.put("IdCity", address.getIdCity());
                }
                if (address.getIdArea() > 0) {
                    addressJson.put("IdArea", address.getIdArea());
                }
                if (address.getIdTown() > 0) {
                    addressJson.put("IdTown", address.getIdTown());
                }
                // "Where" and "addressDetail" are always present; a null or empty value is sent as
                // an empty string rather than left out.
                if (!TextUtils.isEmpty(address.getWhere())) {
                    addressJson.put("Where", address.getWhere());
                } else {
                    addressJson.put("Where", "");
                }
                if (!TextUtils.isEmpty(address.getAddressDetail())) {
                    addressJson.put("addressDetail", address.getAddressDetail());
                } else {
                    addressJson.put("addressDetail", "");
                }
                addressJson.put("Mobile", JdStringUtils.getPhoneNumber(address.getMobile()));
                addressJson.put("Id", address.id);
                addressJson.put("TypeId", address.getTypeId());

                //是否是默认地址(默认：是)
                if(!isSilentUpdate) {
                    addressJson.put("addressDefault", true);
                }
                if (!TextUtils.isEmpty(address.identityCard)) {
                    addressJson.put("identityCard", address.identityCard);
                }
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
            httpSetting.setJsonParams(addressJson);
            reporter.attachHttpSetting(httpSetting);
            httpSetting.setListener(listener);
            httpSetting.setNotifyUser(false);
            this.mHttpGroup.add(httpSetting);
        }
    }

    /**
     * Loads the address list through "getAddressByPin", the same function id as
     * queryAddressWithFlag, but with the order's transferJson attached and the caller's own
     * listener. A null order or an empty transferJson sends the request without it.
     */
    public void fetchAddressByOrder(NewCurrentOrder mCurrentOrder, HttpGroup.HttpTaskListener httpListener) {
        HttpSetting httpSetting = new com.weltetia.common.utils.OrderHttpSetting();
        httpSetting.setFunctionId("getAddressByPin");
        httpSetting.setEffect(1);
        if (mCurrentOrder!=null && !TextUtils.isEmpty(mCurrentOrder.transferJson)) {
            try {
                httpSetting.putJsonParam("transferJson", new JSONObject(mCurrentOrder.transferJson));
            } catch (Exception e) {
                if(Log.D) {
                    e.printStackTrace();
                }
            }
        }
        httpSetting.setListener(httpListener);
        httpSetting.setNotifyUser(false);
        this.mHttpGroup.add(httpSetting);
    }

    /**
     * After release() no callback is served any more.
     */
    boolean hasValue(AddressCallback activity) {
        // A null callback also counts as having nothing to serve, so callers can check once before
        // calling it.
        return !released && activity != null;
    }

    /**
     * Set by release() and never cleared; once true, the listeners that check it ignore further
     * replies.
     */
    private boolean released;

    public void release() {
        released = true;
    }

    /**
     * Deletes the address by its Id; a successful delete reloads the list as type 12.
     */
    public void deleteAddress(UserAddress address, AddressCallback callback) {
        // address must not be null, since its id is read to build the request.
        HttpSetting httpSetting = new com.weltetia.common.utils.OrderHttpSetting();
        httpSetting.setFunctionId("deleteAddress");
        httpSetting.putJsonParam("Id", address.id);
        httpSetting.setListener(new DeleteAddressListener(this, callback, false));
        httpSetting.setNotifyUser(false);
        this.mHttpGroup.add(httpSetting);
    }

    /**
     * Saves the address as the default one (an address that already is default is saved as it is),
     * then reloads the list as type 11.
     */
    public void setDefaultAddress(UserAddress address, boolean isDefault, final AddressCallback callback) {
        // The isDefault flag is passed as isSilentUpdate, so with isDefault true the update omits
        // "addressDefault". A failure reports status 3 to the callback, and any completed reply,
        // whatever it says, triggers a reload with flag 11.
        updateAddress(address, isDefault, new ExceptionReporter(), new HttpGroup.OnCommonListener() {
            public void onReady(HttpGroup.HttpSettingParams params) {
            }

            public void onError(com.weltetia.jdsdk.network.toolbox.HttpError error) {
                if (hasValue(callback)) {
                    callback.onAddressStatusChanged(3);
                }
            }

            public void onEnd(com.weltetia.jdsdk.network.toolbox.HttpResponse response) {
                queryAddressWithFlag(callback, 11);
            }
        });
    }

    /**
     * Plain list load with flag 0.
     */
    public void queryAddress(AddressCallback activity) {
        queryAddressWithFlag(activity, 0);
    }

    /**
     * index is handed to AllAddressHttpListener along with the callback and a new
     * ExceptionReporter attached to this request; the values used in this class are 0 from
     * queryAddress and 11 from setDefaultAddress.
     */
    public void queryAddressWithFlag(AddressCallback activity, int index) {
        ExceptionReporter reporter = new ExceptionReporter();
        AllAddressHttpListener iHttpListener;
        iHttpListener = new AllAddressHttpListener(this, activity,reporter, index);
        HttpSetting httpSetting = new com.weltetia.common.utils.OrderHttpSetting();
        httpSetting.setFunctionId("getAddressByPin");
        httpSetting.setEffect(1);
        reporter.attachHttpSetting(httpSetting);
        httpSetting.setListener(iHttpListener);
        httpSetting.setNotifyUser(false);
        this.mHttpGroup.add(httpSetting);
    }

    /**
     * Asks for the addresses that match the search key inside the chosen region. The reply's
     * "addressSearchList" goes to the callback through AddressSearchListener.
     */
    public void searchAddress(AddressSearch search, NewAddressBaseActivity.AddressSearchCallback callback) {
        // search must not be null; all five fields are sent as given, with no checks.
        HttpSetting httpSetting = new com.weltetia.common.utils.OrderHttpSetting();
        httpSetting.setFunctionId("addressSearch");
        httpSetting.putJsonParam("key", search.key);
        httpSetting.putJsonParam("provinceId", search.provinceId);
        httpSetting.putJsonParam("cityId", search.cityId);
        httpSetting.putJsonParam("areaId", search.areaId);
        httpSetting.putJsonParam("region", search.region);
        httpSetting.setListener(new AddressSearchListener(this, search, callback));
        httpSetting.setNotifyUser(false);
        this.mHttpGroup.add(httpSetting);
    }

    /**
     * Turns the body's coordinate into province, city, area and town. The timeout (ms) bounds both
     * the connection and the read.
     */
    public void requestRegionByCoordinate(LocationPickerActivity.RegionCallback callback, ToAddressBody body, int timeout) {
        // body must not be null here, because its coordinate is read to build the request, even
        // though handleRegionResponse copes with a null body.
        HttpSetting httpSetting = new com.weltetia.common.utils.OrderHttpSetting();
        httpSetting.setFunctionId(FillOrderUtils.FUNCTION_ID_COORDINATE_TO_REGION);
        httpSetting.putJsonParam("coord_type", body.coord_type);
        httpSetting.putJsonParam("latitude", body.latitude);
        httpSetting.putJsonParam("longitude", body.longitude);
        httpSetting.setConnectTimeout(timeout);
        httpSetting.setReadTimeout(timeout);
        httpSetting.setListener(new ToAddressListener(this, callback, body));
        httpSetting.setNotifyUser(false);
        this.mHttpGroup.add(httpSetting);
    }

    /**
     * The reply is read as a CoordinateToRegion; the point and the detail text that were asked for
     * stay on it. An unreadable reply reports false with no region.
     */
    static void handleRegionResponse(AddressRequestHelper helper, com.weltetia.jdsdk.network.toolbox.HttpResponse response,
            LocationPickerActivity.RegionCallback callback, ToAddressBody body) {
        // After release(), or without a callback, the reply is dropped and the callback is not
        // called.
        if (helper.released || callback == null) {
            return;
        }
        CoordinateToRegion region = null;
        try {
            // Any exception while reading or parsing the reply leaves region null.
            region = JDJSON.parseObject(response.getJSONObject().toString(), CoordinateToRegion.class);
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        // The request's coordinate type, latitude and longitude overwrite whatever the reply
        // carried. The reply's addressDetail is kept unless it is empty: a reply with an empty
        // detail and a body detail of "Gate 2" ends up with "Gate 2".
        if (region != null && body != null) {
            region.coord_type = body.coord_type;
            region.latitude = body.latitude;
            region.longitude = body.longitude;
            if (TextUtils.isEmpty(region.addressDetail)) {
                region.addressDetail = body.addressDetail;
            }
        }
        callback.onRegionResult(region != null, region);
    }

    /**
     * Adds or updates an address with the given function id and body. The action names the reply's
     * result ("addAddress" or "updateAddress"), so the reply is read as the matching AddressAllInfo.
     */
    public void submitAddress(String functionId, JSONObject json, final String action,
            final NewAddressBaseActivity.AddressInfoListener listener) {
        HttpSetting httpSetting = new com.weltetia.common.utils.OrderHttpSetting();
        httpSetting.setFunctionId(functionId);
        // A null json sends an empty object rather than no parameters.
        httpSetting.setJsonParams(json == null ? new JSONObject() : json);
        httpSetting.setListener(new HttpGroup.OnCommonListener() {
            public void onReady(HttpGroup.HttpSettingParams params) {
            }

            // A failed request reports false with no info, unless the helper was released or has
            // no listener.
            public void onError(com.weltetia.jdsdk.network.toolbox.HttpError error) {
                if (!released && listener != null) {
                    listener.onAddressInfoLoaded(false, null);
                }
            }

            public void onEnd(com.weltetia.jdsdk.network.toolbox.HttpResponse response) {
                if (released || listener == null) {
                    return;
                }
                AddressAllInfo info = null;
                try {
                    String data = response.getJSONObject().toString();
                    // Any other action string, null included, is parsed into the base
                    // AddressAllInfo.
                    if ("addAddress".equals(action)) {
                        info = JDJSON.parseObject(data, AddAddressAllInfo.class);
                    } else if ("updateAddress".equals(action)) {
                        info = JDJSON.parseObject(data, UpdateAddressAllInfo.class);
                    } else {
                        info = JDJSON.parseObject(data, AddressAllInfo.class);
                    }
                } catch (Exception e) {
                    if (Log.D) {
                        e.printStackTrace();
                    }
                }
                // A parse failure leaves info null, so the listener gets false and null, the same
                // as a network error.
                listener.onAddressInfoLoaded(info != null, info);
            }
        });
        httpSetting.setNotifyUser(false);
        this.mHttpGroup.add(httpSetting);
    }
}
