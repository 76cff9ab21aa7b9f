/*
 * Receives the result of the activity's tab request, copies fields of the JSON body into the
 * activity and then queues follow-up work. onEnd fills the share info, the follow-module flag, tab
 * visibility, the red-point flag and the tab titles, counts and start index; onError changes none
 * of these. Both paths call access$8500 directly and then hand a runnable to activity.post:
 * DynaEndRunnable after a response, DynaErrorRunnable after an error. onStart and onProgress only
 * log when DEBUG_LOG is set.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.common.sample.jshop.Entity.DynaTabEntity;
import com.weltetia.common.sample.jshop.Entity.DynamicShareInfo;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class DynaHttpListener implements HttpGroup.OnAllListener {
    final JshopDynaFragmentActivity activity;

    DynaHttpListener(JshopDynaFragmentActivity jshopDynaFragmentActivity) {
        this.activity = jshopDynaFragmentActivity;
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        if (JshopDynaFragmentActivity.DEBUG_LOG) {
            Log.e("JshopDynaFragmentActivity", "onEnd() response --> " + httpResponse);
        }
        // A null response, or one with no JSON body, skips all parsing but still reaches
        // access$8500 and DynaEndRunnable below, so the end runnable sees whatever the activity
        // held before.
        if (httpResponse != null) {
            JSONObject jSONObject = httpResponse.getJSONObject();
            if (jSONObject != null) {
                JSONObject optJSONObject = jSONObject.optJSONObject("shareInfo");
                // messageInfo is only replaced when shareInfo exists; otherwise an earlier value
                // stays, and the share menu uses string resources if none was ever set.
                if (optJSONObject != null) {
                    Log.d("JshopDynaFragmentActivity", "  ===  share info is not null  ===  ");
                    this.activity.messageInfo = new DynamicShareInfo(optJSONObject);
                }
                this.activity.sourceFlag = jSONObject.optString("followsModule", "1");
                // showMy defaults to "1", so a missing key shows the tab; any other value, such as
                // "0", hides it.
                this.activity.tabVisible = "1".equals(jSONObject.optString("showMy", "1"));
                // isShowRedPoint is only updated while the tab is visible; with showMy "0" it
                // keeps its previous value.
                if (this.activity.tabVisible) {
                    this.activity.isShowRedPoint = jSONObject.optBoolean("redPoint", false);
                }
                JSONArray optJSONArray = jSONObject.optJSONArray("result");
                if (optJSONArray != null && optJSONArray.length() > 0) {
                    ArrayList<DynaTabEntity> list = DynaTabEntity.toList(optJSONArray);
                    if (list.size() > 0) {
                        for (DynaTabEntity dynaTabEntity : list) {
                            // Type 1 fills the dynamic tab and type 2 the hot tab. Other types are
                            // ignored, and a later entry of the same type overwrites an earlier
                            // one.
                            switch (dynaTabEntity.type) {
                                case 1:
                                    this.activity.dynamicTabTitle = dynaTabEntity.name;
                                    this.activity.tabCountA = dynaTabEntity.down;
                                    break;
                                case 2:
                                    this.activity.hotTabTitle = dynaTabEntity.name;
                                    // Once hasTabLoaded is true, later responses leave tabIndex
                                    // and access$7600 alone. Before that, a down value of 1 also
                                    // calls access$7600(activity, 1).
                                    if (!this.activity.hasTabLoaded) {
                                        this.activity.tabIndex = dynaTabEntity.down;
                                        if (this.activity.tabIndex == 1) {
                                            JshopDynaFragmentActivity.access$7600(this.activity, 1);
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        }
        // Runs for every response, including null or empty ones, before the follow-up is posted.
        JshopDynaFragmentActivity.access$8500(this.activity);
        this.activity.post(new DynaEndRunnable(this));
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onError(HttpGroup.HttpError httpError) {
        if (JshopDynaFragmentActivity.DEBUG_LOG) {
            Log.e("JshopDynaFragmentActivity", "onError()");
        }
        JshopDynaFragmentActivity.access$8500(this.activity);
        this.activity.post(new DynaErrorRunnable(this));
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onProgress(int i, int i2) {
        if (JshopDynaFragmentActivity.DEBUG_LOG) {
            Log.e("JshopDynaFragmentActivity", "onProgress()");
        }
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onStart() {
        if (JshopDynaFragmentActivity.DEBUG_LOG) {
            Log.e("JshopDynaFragmentActivity", "onStart()");
        }
    }
}
