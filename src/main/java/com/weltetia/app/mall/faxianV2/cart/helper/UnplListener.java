package com.weltetia.app.mall.faxianV2.cart.helper;

import android.text.TextUtils;

import com.weltetia.common.utils.AdvertUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class UnplListener implements HttpGroup.OnAllListener
{
    
    public void onProgress(int progress, int total)
    {
    }
    
    public void onStart()
    {
    }
    
    public void onEnd(HttpResponse response)
    {
        if (response.getJSONObject() != null)
        {
            // Only a non-empty unpl reaches AdvertUtils.saveAdvertIds (as the new si), with an empty se. A
            // missing body or empty value calls nothing.
            String unpl = response.getJSONObject().optString("unpl");
            if (!TextUtils.isEmpty(unpl))
            {
                AdvertUtils.saveAdvertIds("", unpl);
            }
        }
    }
    
    /**
     * Errors are ignored.
     */
    public void onError(HttpError httpError)
    {
        
    }
}
