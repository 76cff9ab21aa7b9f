/*
 * Cancels a travel order on request from the hybrid web page after the user confirms in a dialog.
 * invoke records the hosting activity, callback id and order id in fields and shows the dialog.
 * The confirm button sends the cancel request asynchronously through the activity's HTTP pool. The
 * response listener reads the shared fields later to report success or failure to the page with
 * the stored callback id and, on most failures, to show the page's fail view. Dismissing the
 * dialog with the other button sends no callback.
 */
package com.weltetia.common.hybrid.plugin.jdtravel;

import android.view.View;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.hybrid.api.Plugin;
import com.weltetia.common.hybrid.api.PluginResult;
import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONArray;

public class CancelOrderPlugin extends Plugin {

    private static final String TAG = "CancelOrderPlugin";
    MyActivity myActivity;
    private String orderId = "";
    /**
     * Kept so the asynchronous response can reply to the page; a later invoke overwrites it, so a
     * still-pending response answers the newest callback id.
     */
    String callbackIdd;

    @Override
    public void invoke(String action, JSONArray jsonArray, String callbackId, boolean isERR){
        // The hybrid context must be a MyActivity, since the dialog, toasts and HTTP pool all use
        // it.
        myActivity = (MyActivity) getHybridWrapper().hybridContext;
        this.callbackIdd = callbackId;
        if ("cancelOrder".equals(action)){
            // The order id comes from the "orderID" key of the first argument, which must be a
            // JSON object; a missing key gives an empty id.
            orderId = jsonArray.optJSONObject(0).optString("orderID");
            Log.d(TAG, "orderId:" + orderId);
            showConfirmDialog();
        } else {
            // Any other action answers at once with INVALID_ACTION, echoing the arguments.
            PluginResult pluginResult = new PluginResult(PluginResult.Status.INVALID_ACTION, jsonArray);
            getHybridWrapper().callbackFromNative(callbackId, pluginResult);
        }
    }

    // Asks the user to confirm before the cancel request is sent
    private void showConfirmDialog(){
        final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(myActivity, "是否要取消订单？",  "取消", "确定");
        // The left button only closes the dialog, so the page gets no callback for that choice.
        dialog.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss first, then send; the request is asynchronous, so this click returns at
                // once.
                dialog.dismiss();
                postCancelOrderRequest();
            }
        });
        dialog.show();
    }

    /**
     * Builds the cancel request for the travel host with the stored order id under "orderCode" and
     * queues it; the listener turns the response into the page callback.
     */
    final void postCancelOrderRequest() {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getJDTravelHost());
        httpSetting.setFunctionId("cancelOrder");
        httpSetting.putJsonParam("orderCode", orderId);
        // Cookies are sent only when a user is logged in.
        if (!LoginUserBase.hasLogin()) {
            httpSetting.setUseCookies(false);
        } else {
            httpSetting.setUseCookies(true);
        }
        httpSetting.setEffect(1);
        httpSetting.setListener(new HttpGroup.OnAllListener() {

            @Override
            public void onStart() {

            }
            @Override
            public void onProgress(int progress, int max) {

            }
            @Override
            public void onError(HttpError httpError) {
                Log.d(TAG, "onError");
                ToastUtils.showToast(myActivity, "取消订单失败");
                sendCancelFailure();
                try {
                    // The fail view is changed through a runnable posted to the activity, not
                    // directly inside the listener.
                    myActivity.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getHybridWrapper().hybridActivityInterface != null) {
                                getHybridWrapper().hybridActivityInterface.setFailViewVisibilty(true);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEnd(HttpResponse httpResponse) {
                try {
                    Log.d(TAG, "onEnd");
                    Log.i(TAG, (httpResponse == null) + "");
                    // A null response makes this throw, which the outer catch reports as a failure
                    // without showing the fail view.
                    JSONObjectProxy jsonObject = httpResponse.getJSONObject();
                    String success = FlightJsonParser.getString("code", httpResponse.getJSONObject());
                    // A "code" of "0" means success, and the whole response JSON is returned to
                    // the page with OK.
                    if (success.equals("0")) {
                        ToastUtils.showToast(myActivity, "取消订单成功");
                        Log.d(TAG, jsonObject.toString());
                        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, jsonObject.toString());
                        getHybridWrapper().callbackFromNative(callbackIdd, pluginResult);
                    } else {
                        ToastUtils.showToast(myActivity, "取消订单失败");
                        sendCancelFailure();
                        try {
                            myActivity.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (getHybridWrapper().hybridActivityInterface != null) {
                                        getHybridWrapper().hybridActivityInterface.setFailViewVisibilty(true);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(myActivity, "取消订单失败");
                    sendCancelFailure();
                }
            }
        });
        myActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * Sends ERROR with a fixed failure message on the stored callback id; every failure path uses
     * it.
     */
    private void sendCancelFailure() {
        PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR, "取消订单失败");
        getHybridWrapper().callbackFromNative(callbackIdd, pluginResult);
    }

}
