/*
 * Handles the response of an article detail request by giving the JSON to the owning
 * ArticleDetailInteractor for parsing and announcing the outcome on the default EventBus. A
 * non-empty floor list posts a floor update and then a footer update. An empty or null list, or an
 * error whose JSON code is 1, posts a request to close the screen. Any other error, or a parse
 * exception, posts the failed state.
 */
package com.weltetia.app.mall.faxianV2.cart.helper;

import com.weltetia.app.mall.faxianV2.common.event.ArticleEvent;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.List;

class ActivityFloorListener implements HttpGroup.OnAllListener
{
  final ArticleDetailInteractor owner;
  final IMyActivity activity;
  final String sourceId;
  /**
   * sourceId and sourceType are passed unchanged to parseArticle on every response.
   */
  final String sourceType;

  @Override
  public void onStart()
  {
  }

  ActivityFloorListener(ArticleDetailInteractor articleDetailInteractor, IMyActivity myActivity, String id, String type)
  {
    this.owner = articleDetailInteractor;
    this.activity = myActivity;
    this.sourceId = id;
    this.sourceType = type;
  }

  @Override
  public void onEnd(HttpResponse response)
  {
    JSONObjectProxy jsonObject = response.getJSONObject();
    try
    {
      // If parsing throws, the exception is printed and the failure state is shown.
      List floors = this.owner.parseArticle(this.activity, jsonObject, this.sourceId, this.sourceType);
      if ((floors != null) && (!floors.isEmpty()))
      {
        EventBus.getDefault().post(new ArticleEvent("TYPE_ACTIVITY_UPDATE_FLOORS", floors));
        // The footer is read from the owner only after parseArticle has returned, and is posted
        // after the floors.
        EventBus.getDefault().post(new ArticleEvent("TYPE_ACTIVITY_UPDATE_FOOTER", this.owner.footer));
        return;
      }
      EventBus.getDefault().post(new ArticleEvent("TYPE_FINISH_SELF"));
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      EventBus.getDefault().post(new ArticleEvent("TYPE_ACTIVITY_SHOW_FAILED"));
    }
  }

  @Override
  public void onError(HttpError httpError)
  {
    if (httpError.getJsonCode() == 1)
    {
      EventBus.getDefault().post(new ArticleEvent("TYPE_FINISH_SELF"));
      return;
    }
    EventBus.getDefault().post(new ArticleEvent("TYPE_ACTIVITY_SHOW_FAILED"));
  }

  @Override
  public void onProgress(int progress, int total)
  {
  }
}
