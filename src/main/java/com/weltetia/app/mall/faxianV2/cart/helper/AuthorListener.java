/*
 * Receives the author request result for an AuthorInteractor and turns it into AuthorListEvents
 * through the owner's postEvent. A data object goes to showAuthorData, and a subCode of "1"
 * reports that the author does not exist. Network errors and JSON exceptions report a load
 * failure.
 */
package com.weltetia.app.mall.faxianV2.cart.helper;

import com.weltetia.app.mall.faxianV2.common.event.AuthorListEvent;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

class AuthorListener implements HttpGroup.OnAllListener
{
    final AuthorInteractor owner;
    
    public void onProgress(int progress, int total)
    {
    }
    
    public void onStart()
    {
    }
    
    public void onError(HttpError httpError)
    {
        // Any transport or server error yields the same failure event as a JSON exception in
        // onEnd.
        owner.postEvent(new AuthorListEvent("AUTHOR_TYPE_ACTIVITY_GETDATA_FLOORS_FAILED"));
    }
    
    public void onEnd(HttpResponse response)
    {
        // A response without a JSON body is ignored, so no event of any kind is posted.
        if (response.getJSONObject() != null)
        {
            JSONObject jsonObject = response.getJSONObject();
            try
            {
                // A data object takes precedence over subCode. If neither is present, or subCode
                // is anything but "1", no event is posted. A non-object data value throws and posts
                // the failure event.
                if (jsonObject.has("data") && jsonObject.getJSONObject("data") != null)
                {
                    owner.showAuthorData(jsonObject.getJSONObject("data"));
                }
                else if (jsonObject.has("subCode"))
                {
                    String subCode = jsonObject.optString("subCode");
                    if (subCode.equals("1"))
                    {
                        owner.postEvent(new AuthorListEvent("AUTHOR_TYPE_ACTIVITY_GETDATA_AUTHOR_NOT_EXISTS"));
                    }
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                owner.postEvent(new AuthorListEvent("AUTHOR_TYPE_ACTIVITY_GETDATA_FLOORS_FAILED"));
            }
            
        }
    }
    
    /**
     * owner is dereferenced by every callback that posts an event, so it must not be null.
     */
    AuthorListener(AuthorInteractor authorInteractor)
    {
        owner = authorInteractor;
    }
}
