/*
 * Builds and queues the address requests: update, fetch, delete and a generic submit. Each method
 * fills an OrderHttpSetting with a function id and JSON parameters, sets the listener, turns off
 * user notification and adds the setting to the shared HttpGroup. Results come back only through
 * those listeners. Update and delete do nothing for a null address, and submitRequest does nothing
 * for null params.
 */
package com.weltetia.app.mall.easybuy;

import com.weltetia.app.mall.settlement.address.SettlementUtils;
import com.weltetia.common.entity.NewEasyBuyAddress;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.OrderHttpSetting;
import com.weltetia.corelib.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class EasyBuyAddressApi {
	private HttpGroup mHttpGroup;

	public EasyBuyAddressApi(HttpGroup httpGroup) {
		mHttpGroup = httpGroup;
	}

	// Hands a finished response to the caller's callback.
	void dispatchResult(HttpGroup.HttpResponse response, String action,
			ResultCallback callback) {
		// Nothing is delivered when either the callback or the response is null. A delivered
		// result is always flagged as successful.
		if (callback != null && response != null) {
			callback.onResult(true, response);
		}
	}

	public void updateAddress(NewEasyBuyAddress editAddress,
			HttpGroup.HttpTaskListener listener) {
		if (editAddress != null) {
			OrderHttpSetting setting = new OrderHttpSetting();
			setting.setFunctionId("easyBuyUpdateAddress");
			JSONObject addressJson = new JSONObject();
			try {
				// This changes the caller's object. The full address is rebuilt from the region
				// names and the detail, so a second call gives the same result.
				editAddress.setFullAddress(SettlementUtils.nullToEmpty(editAddress.getProvinceName())
						+ SettlementUtils.nullToEmpty(editAddress.getCityName())
						+ SettlementUtils.nullToEmpty(editAddress.getCountyName())
						+ SettlementUtils.nullToEmpty(editAddress.getTownName())
						+ SettlementUtils.nullToEmpty(editAddress.getAddressDetail()));
				// If building the JSON throws, the stack trace is printed only when Log.D is set.
				// The request is still queued with whatever addressJson holds at that point.
				addressJson.put("address", editAddress.toAddressJSON());
			} catch (Exception e) {
				if (Log.D) {
					e.printStackTrace();
				}
			}
			setting.setJsonParams(addressJson);
			setting.setListener(listener);
			setting.setNotifyUser(false);
			mHttpGroup.add(setting);
		}
	}

	public void fetchAddress(HttpGroup.HttpTaskListener listener) {
		OrderHttpSetting setting = new OrderHttpSetting();
		setting.setFunctionId("easyBuyGetAddress");
		setting.setListener(listener);
		setting.setNotifyUser(false);
		mHttpGroup.add(setting);
	}

	public void deleteAddress(NewEasyBuyAddress address,
			final DeleteAddressCallback callback) {
		if (address != null) {
			// The caller's callback is handed to DeleteAddressCallback2, which becomes the request
			// listener.
			DeleteAddressCallback2 listener = new DeleteAddressCallback2(this, callback);

			OrderHttpSetting setting = new OrderHttpSetting();
			setting.setFunctionId("easyBuyDeleteAddress");
			setting.putJsonParam("action", "deleteAddress");
			JSONObject idj = new JSONObject();
			try {
				// Only the address id is sent, nested under the address key.
				idj.put("id", address.getId());
			} catch (JSONException e) {
				if (Log.D) {
					e.printStackTrace();
				}
			}
			setting.putJsonParam("address", idj);
			setting.setListener(listener);
			setting.setNotifyUser(false);
			mHttpGroup.add(setting);
		}
	}

	public void submitRequest(EasyBuyRequestParams params,
			ResultCallback callback) {
		if (params != null) {
			String action = params.getAction();
			// The function id comes from the params' extra field. The action string is not sent;
			// it travels with the response listener instead.
			String functionId = params.getExtra();
			OrderHttpSetting setting = new OrderHttpSetting();
			setting.setJsonParams(params.getJsonObject());
			setting.setFunctionId(functionId);
			setting.setEffect(1);
			if ("orderAddress"
					.equals(functionId)) {
				// Only the orderAddress function gets error dialog type 2.
				setting.setAlertErrorDialogType(2);
			}

			setting.setListener(new ResponseForwardListener(this, action, callback));
			setting.setNotifyUser(false);
			mHttpGroup.add(setting);
		}
	}

}
