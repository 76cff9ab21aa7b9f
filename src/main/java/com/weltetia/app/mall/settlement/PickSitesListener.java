/*
 * Reply handler for step 1 of a pick-site load. It reads the "pickSites" array into
 * PickSitesCoordinate objects and stores both the full list and the task's nearest ones on the
 * loader's shipment info. It then reports step 1 as done, runs doNext and moves the task to type
 * 2. Errors and parse failures report step 1 as failed.
 */
package com.weltetia.app.mall.settlement;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.common.entity.PickSitesCoordinate;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class PickSitesListener implements HttpGroup.OnAllListener {
  final PickSiteCoordinateLoader.CoordinateTask host;

  PickSitesListener(PickSiteCoordinateLoader.CoordinateTask task) {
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

    this.host.notifyFinish(1, false);
  }

  @Override
  public void onProgress(int max, int progress) {
  }

  @Override
  public void onEnd(HttpResponse response) {
    // A null response, a missing array or an empty list reports nothing and leaves taskType as it
    // was.
    if (response != null) {
      try {
        JSONObject json = response.getJSONObject();
        JSONArray pickSites = json.optJSONArray("pickSites");
        if (pickSites != null) {
          List coordinates = JDJSONArray.parseArray(pickSites.toString(), PickSitesCoordinate.class);
          if (coordinates != null && coordinates.size() > 0) {
            this.host.loader.shipmentInfo.setPickSitesCoordinateList(coordinates);
            this.host.loader.shipmentInfo.setShowPpickSitesCoordinateList(this.host.findNearestCoordinates());
            this.host.notifyFinish(1, true);
            this.host.doNext();
            // Set only after doNext returns, so doNext still sees the old task type.
            this.host.taskType = 2;
          }
        }

      } catch (Exception e) {
        if (Log.E) {
          e.printStackTrace();
        }

        this.host.notifyFinish(1, false);
      }
    }
  }
}
