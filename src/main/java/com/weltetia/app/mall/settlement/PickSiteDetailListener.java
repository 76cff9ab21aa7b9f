/*
 * Reply handler for step 2 of a pick-site load. It reads the "pickSite" object into
 * SelfPickDetails on the loader's shipment info, reports step 2 as done and lets the task go on
 * with doNext. A network error or a parse failure reports step 2 as failed.
 */
package com.weltetia.app.mall.settlement;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.SelfPickDetails;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import org.json.JSONObject;

/**
 * 加载自提点信息回调
 */
class PickSiteDetailListener implements HttpGroup.OnAllListener {
  final PickSiteCoordinateLoader.CoordinateTask host;
  PickSiteDetailListener(PickSiteCoordinateLoader.CoordinateTask task) {
    this.host = task;
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onError(HttpError error) {
    if (Log.D) {
      Log.d(PickSiteCoordinateLoader.TAG, "pickSiteDetail error -->> " + error);
    }

    // Step 2 here matches the value PickSitesListener puts into taskType after its own step.
    this.host.notifyFinish(2, false);
  }

  @Override
  public void onProgress(int max, int progress) {
  }

  @Override
  public void onEnd(HttpResponse response) {
    // A null response, or one without "pickSite", reports nothing and does not call doNext.
    if (response != null) {
      try {
        JSONObject json = response.getJSONObject();
        JSONObject pickSite = json.optJSONObject("pickSite");
        if (pickSite != null) {
          SelfPickDetails details = JDJSONObject.parseObject(pickSite.toString(), SelfPickDetails.class);
          this.host.loader.shipmentInfo.setmSelfPickDetails(details);
          this.host.notifyFinish(2, true);
          this.host.doNext();
        }

      } catch (Exception e) {
        if (Log.E) {
          e.printStackTrace();
        }

        this.host.notifyFinish(2, false);
      }
    }
  }
}
