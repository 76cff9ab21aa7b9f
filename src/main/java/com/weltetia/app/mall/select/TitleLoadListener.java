/*
 * Handles the response that supplies GoodActivity's title and carousel. The title falls back to
 * the good_title_text string when it is missing or empty, and a posted TitleTask shows it. A
 * non-empty "data" array is bound to the carousel view, and RestoreHeaderTask is posted when that
 * view exists. Without carousel data, postRefreshComplete closes the refresh indicator.
 */
package com.weltetia.app.mall.select;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class TitleLoadListener implements HttpGroup.OnCommonListener {
  final GoodActivity activity;

  TitleLoadListener(GoodActivity goodActivity) {
    this.activity = goodActivity;
  }

  @Override
  public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
  }

  @Override
  public final void onEnd(HttpGroup.HttpResponse httpResponse) {
    JSONObjectProxy jSONObjects = httpResponse.getJSONObject();
    String string = this.activity.getResources().getString(R.string.good_title_text);
    // activity.title must be assigned before TitleTask is posted, because TitleTask reads it when
    // it runs.
    this.activity.title = jSONObjects.optString("title", string);
    if (TextUtils.isEmpty(activity.title)) {
      this.activity.title = string;
    }
    this.activity.post(new TitleTask(this));

    JSONArrayPoxy focus = jSONObjects.getJSONArrayOrNull("data");
    if (focus != null && focus.length() != 0) {
      // This branch does not call postRefreshComplete itself.
      new CarouselController().bindCarousel(this.activity, this.activity.carouselView, focus, 112);
      if (this.activity.carouselView != null) {
        this.activity.post(new RestoreHeaderTask(this));
        return;
      }
      return;
    }
    GoodActivity.postRefreshComplete(this.activity);
  }

  @Override
  public final void onError(HttpGroup.HttpError httpError) {
    // On failure, same postRefreshComplete call as the no-carousel case, and the title text resets to the
    // default.
    GoodActivity.postRefreshComplete(this.activity);
    this.activity.post(new ErrorTitleTask(this));
  }
}
