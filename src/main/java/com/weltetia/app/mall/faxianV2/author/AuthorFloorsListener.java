/*
 * Receives the result of the author floors request and turns it into calls on the owning
 * AuthorInteractor. A response with a data object goes to handleAuthorData, and a subCode of "1"
 * posts the author-not-exists event. A transport error, or a data value that getJSONObject cannot
 * read as an object, posts the floors-failed event.
 */
package com.weltetia.app.mall.faxianV2.author;

import com.weltetia.app.mall.faxianV2.common.event.AuthorListEvent;
import com.weltetia.common.utils.HttpGroup;

import org.json.JSONException;
import org.json.JSONObject;

final class AuthorFloorsListener implements HttpGroup.OnAllListener
{
  final AuthorInteractor owner;

  AuthorFloorsListener(AuthorInteractor owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onProgress(int progress, int max)
  {

  }

  @Override
  public final void onStart()
  {

  }

  @Override
  public final void onError(HttpGroup.HttpError error)
  {
    owner.postEvent(new AuthorListEvent("AUTHOR_TYPE_ACTIVITY_GETDATA_FLOORS_FAILED"));
  }

  @Override
  public final void onEnd(HttpGroup.HttpResponse response)
  {
    // With no JSON body, or with neither data nor subCode "1", nothing is posted, so the screen
    // gets no event for that response.
    if (response.getJSONObject() != null) {
      JSONObject jsonObject = response.getJSONObject();
      try
      {
        // success
        if (jsonObject.has("data") && jsonObject.getJSONObject("data") != null)
        {
          JSONObject data = jsonObject.getJSONObject("data");

          owner.handleAuthorData(data);
        } else if (jsonObject.has("subCode") && jsonObject.optString("subCode").equals("1")) {
          owner.postEvent(new AuthorListEvent(
            "AUTHOR_TYPE_ACTIVITY_GETDATA_AUTHOR_NOT_EXISTS"));
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        owner.postEvent(new AuthorListEvent("AUTHOR_TYPE_ACTIVITY_GETDATA_FLOORS_FAILED"));
      }
    }
  }
}
