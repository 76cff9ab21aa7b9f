/*
 * Handles the order-continue HTTP response for CompleteOrderActivity. onEnd reads "list1", "list2"
 * and "promotion" from the JSON body, sets the grid's column count right away, and posts an
 * ApplyOrderContinueResultRunnable to the activity to apply the rest. The start, progress and
 * error callbacks do nothing, so a failed request leaves the screen unchanged.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.entity.CompleteOrderContinue;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONObject;

final class OrderContinueResponseListener
        implements HttpGroup.OnAllListener
{
    final CompleteOrderActivity activity;

    OrderContinueResponseListener(CompleteOrderActivity activity)
    {
        this.activity = activity;
    }

    public void onEnd(HttpGroup.HttpResponse paramHttpResponse) {
        try {
            JSONObjectProxy localJSONObjectProxy1 = paramHttpResponse.getJSONObject();

            ArrayList localArrayList1 = CompleteOrderContinue.toList(localJSONObjectProxy1.getJSONArrayOrNull("list1"));

            // One to three entries give three columns; zero or four and more give four, e.g. 2
            // entries give 3 columns and 5 give 4.
            if ((localArrayList1.size() <= 0) || (localArrayList1.size() >= 4))
                this.activity.skipGridView.setNumColumns(4);
            else {
                this.activity.skipGridView.setNumColumns(3);
            }
            // Only entries kept by lookupAllMUrl reach the runnable, while list1 is passed whole
            // and filtered there with lookupAllNative.
            ArrayList localArrayList2 = CompleteOrderContinue.lookupAllMUrl(CompleteOrderContinue.toList(localJSONObjectProxy1.getJSONArrayOrNull("list2")));

            JSONObject promotion = localJSONObjectProxy1.optJSONObject("promotion");
            activity.post(new ApplyOrderContinueResultRunnable(this, promotion, localArrayList1, localArrayList2));
        }
        catch (Exception localException)
        {
            // A parse failure is swallowed and nothing is posted; the stack trace is printed only
            // when Log.D is set.
            if (Log.D)
                localException.printStackTrace();
        }
    }

    public void onProgress(int paramInt1, int paramInt2)
    {
    }

    public void onStart()
    {
    }

    public void onError(HttpGroup.HttpError paramHttpError)
    {
    }
}
