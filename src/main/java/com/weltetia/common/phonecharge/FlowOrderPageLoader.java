/*
 * Loads the flow order list page by page through NextPageLoader. It turns each HTTP response into
 * FlowOrder items and shows them with a FlowOrderAdapter. It also copies the response's payback
 * URL onto PhoneChargeFlowListActivity, where the pay button reads it.
 */
package com.weltetia.common.phonecharge;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.phonecharge.model.FlowOrder;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class FlowOrderPageLoader extends NextPageLoader
{
    final PhoneChargeFlowListActivity activity;
    
    FlowOrderPageLoader(PhoneChargeFlowListActivity phonechargeflowlistactivity, IMyActivity imyactivity, AdapterView adapterview, View view, String s, JSONObject jsonobject)
    {
        super(imyactivity, adapterview, view, s, jsonobject);
        activity = phonechargeflowlistactivity;
    }

    /**
     * Builds the list adapter; the loader passes itself so each row's listeners can reach the
     * activity.
     */
    protected MySimpleAdapter createAdapter(IMyActivity imyactivity, AdapterView adapterview, ArrayList arraylist)
    {
        return new FlowOrderAdapter(this, imyactivity, arraylist, R.layout.lib_phone_flow_list_item, new String[0], new int[0]);
    }

    public void setSelection(int i)
    {
    }

    protected void showError()
    {
    }

    /**
     * Never returns null: a missing body, a missing orderList or an empty array all give an empty
     * list.
     */
    protected ArrayList toList(HttpGroup.HttpResponse httpresponse)
    {
        Log.d("PhoneChargeFlowListActivity", (new StringBuilder()).append("httpResponse == ").append(httpresponse.getJSONObject()).toString());
        ArrayList arraylist = null;
        JSONObject jsonobject = httpresponse.getJSONObject();
        if(jsonobject != null)
        {
            JSONArray jsonarray = jsonobject.optJSONArray("orderList");
            // Stored on every response, before the orders are converted, so payback is set
            // whenever a page has arrived, even one with no orders.
            activity.payback = jsonobject.optString("payback");
            if(jsonarray != null && jsonarray.length() > 0)
            {
                arraylist = FlowOrder.toList(jsonarray);
            }
        }
        if(arraylist == null)
        {
            arraylist = new ArrayList();
        }
        return arraylist;
    }
}
