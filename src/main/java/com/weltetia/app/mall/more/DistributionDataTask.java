package com.weltetia.app.mall.more;

import android.view.View;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class DistributionDataTask implements Runnable {
  final DistributionDataListener outer;
  final HttpGroup.HttpResponse response;

  DistributionDataTask(DistributionDataListener outer, HttpGroup.HttpResponse response) {
    this.outer = outer;
    this.response = response;
  }

  @Override
  public final void run() {
    outer.activity.contentView.setVisibility(View.VISIBLE);
    outer.activity.emptyView.setVisibility(View.GONE);
    // parsePromotionData gets whatever getJSONObject returns, which can be null for a response without a
    // JSON body.
    JSONObjectProxy jsonObject = response.getJSONObject();
    DistributionPromotionActivity.parsePromotionData(outer.activity, jsonObject);
  }
}
