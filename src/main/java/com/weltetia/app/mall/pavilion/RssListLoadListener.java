/*
 * Callback for the request that loads the subscribed streets and the topic list. On success it
 * replaces activity.streets with the subscribed list and marks each subscribed street with its
 * index in the topic list. It then builds the grid adapter, pads streets to three slots and posts
 * an RssSetAdapterRunnable to show them. Error code 3 starts a login-and-reload chain, and code 30
 * shows a too-frequent toast.
 */
package com.weltetia.app.mall.pavilion;

import android.widget.Toast;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

final class RssListLoadListener implements HttpGroup.OnCommonListener {

	final PavilionRssActivity activity;
	
	RssListLoadListener(PavilionRssActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onReady(HttpGroup.HttpSettingParams params) {
	}
	
	@Override
	public final void onError(HttpGroup.HttpError error) {
		if (Log.D) {
            Log.d("PavilionRssActivity", " loadPavilionList -->> onError ");
        }
		// Only the JSON code is inspected; apart from the debug log, other codes get no handling
		// here.
		switch (error.getJsonCode()) {
		case 3://重新登录
			activity.post(new RssRetryLoginRunnable(this));
			break;
		case 30:
			Toast.makeText(activity, "订阅太频繁了噢，歇会儿吧~", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
	
	@Override
	public final void onEnd(HttpGroup.HttpResponse response) {
		JSONObjectProxy jsonObject = response.getJSONObject();
		if (Log.D) {
            Log.d("PavilionRssActivity", " loadPavilionList -->> onEnd . json -> " + jsonObject);
        }
		if (jsonObject.optString("code").equals("0")) {
			JSONArrayPoxy streetsArray = jsonObject.getJSONArrayOrNull("subscribedList");

        	ArrayList<PavilionRssActivity.StreetItem> tempStreets = activity.toList(streetsArray);
        	// When toList returns null, the previous streets list is kept.
        	if (null != tempStreets) {
        	    activity.streets = tempStreets;
        	}
        	
        	JSONArrayPoxy topicsArray = jsonObject.getJSONArrayOrNull("topicList");

        	ArrayList<PavilionRssActivity.StreetItem> topics = activity.toList(topicsArray);
        	
        	int selectSize = 0;
			if (activity.streets != null && activity.streets.size() > 0) {
				selectSize = activity.streets.size();
				//对比已选的街和全部的街，确定已选的街在全部街中的位置
				for (int i = 0; i < selectSize; i++) {
					PavilionRssActivity.StreetItem street = activity.streets.get(i);
					int id = street.id;
					int size = topics.size();
					for (int j = 0; j < size; j++) {
						if (topics.get(j).id == id) {
							street.selectedSlot = j;
							street.isSelected = true;
							break;
						}
					}
				}
			}
			
        	activity.streetAdapter = activity.new StreetAdapter(topics, activity.mContext);
        	
        	// Pads with new StreetItem entries up to three slots; with two subscribed streets, one
        	// blank slot is added at index 2.
        	for (int i = selectSize; i < 3; i++) {
        		activity.streets.add(activity.new StreetItem());
        	}
        	// Adds the subscribed count to the running count that RssItemSelectListener checks
        	// against its three-slot limit.
        	activity.selectedCount += selectSize;
        	// The adapter and slot views are applied in the posted runnable, and selectSize tells
        	// it how many slots carry names.
        	activity.post(new RssSetAdapterRunnable(this, selectSize));
		}
	}
	
}
