/*
 * Opens a web page for a tapped row of the activities list. A tap on the row image, name or
 * description records an analytics event with the item's eventId. It then starts
 * WebActivityWithLikeBtn with share settings, the item's like state and a URL map whose "to" entry
 * holds the mobile URL. Taps on other views do nothing.
 */
package com.weltetia.app.mall.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivityWithLikeBtn;
import com.weltetia.common.entity.Commercial;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

/**
 * 列表项点击事件
 *
 */
final class ItemClickListener implements View.OnClickListener {
    final RecommendItem2 jdItem;
    final ActivitiesAdapter adapter;

    ItemClickListener(final ActivitiesAdapter adapter, final RecommendItem2 jdItem) {
        this.adapter = adapter;
        this.jdItem = jdItem;
    }

    @Override
    public final void onClick(final View v) {
        switch (v.getId()) {

        case R.id.activities_item_image:
        case R.id.activities_item_name:
        case R.id.activities_item_description:

            // The event is named Activities_Pic for all three views, with the eventId as its
            // value.
            JDMtaUtils.sendCommonData(adapter.pageLoader.activities, "Activities_Pic", "" + jdItem.eventId, "", adapter.pageLoader.activities, "", ActivitiesDetail.class, "");

            final Commercial commercial = new Commercial();
            commercial.setAction(jdItem.shareUrl);
            commercial.setTitle(jdItem.title);
            // Only an isShare of 1 enables sharing; any other value, such as 0, turns it off.
            if (jdItem.isShare == 1) {
                commercial.setYnShare(1);
            } else {
                commercial.setYnShare(0);
            }

            // Values are stored as strings, so an item with 3 likes sends likeCnt "3".
            URLParamMap map = new URLParamMap();
            map.put("to", jdItem.mobileUrl);
            map.put("eventId", "" + jdItem.eventId);
            //是否点赞0没有，1点过
            map.put("isLiked", "" + jdItem.hasLiked);
            map.put("likeCnt", "" + jdItem.likeCount);


            final IMyActivity activity = adapter.pageLoader.activities;
            Intent intent = new Intent(activity.getThisActivity(), WebActivityWithLikeBtn.class);
            if (commercial != null) {
                intent.putExtra("isNeedShare", commercial.getYnShare().intValue() == 1);
                intent.putExtra("shareTitle", commercial.getTitle());
                intent.putExtra("shareUrl", commercial.getAction());
            }
            // The eventId, isLiked and likeCnt entries are copied from the map into plain extras,
            // and they are also sent inside the map below.
            Bundle advBundle = new Bundle();
            advBundle.putString( "eventId", map.get("eventId") );
            advBundle.putString("isLiked", map.get("isLiked"));
            advBundle.putString("likeCnt", map.get("likeCnt"));

            intent.putExtras(advBundle);

            SerializableContainer serializableContainer = new SerializableContainer();
            serializableContainer.setMap(map);
            intent.putExtra("urlParamMap", serializableContainer);
            // urlAction is set to "to", the key under which the map holds mobileUrl.
            intent.putExtra("urlAction", "to");
            intent.putExtra("isUseRightButton", false);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivityInFrameWithNoNavigation(intent);

            break;
        }
    }
}
