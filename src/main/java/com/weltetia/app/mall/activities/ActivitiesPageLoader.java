/*
 * Fetches pages of recommended activities for one tab and turns each response into the list the
 * adapter shows. toList reads data.recommends and saves values into both the screen and the
 * request params: likeCnt on the hot tab, the server time on page 1, and nextPageOffset. Because
 * these go into the params, the next page request carries them. It reports to the screen through
 * its handler with messages 10, 5 and 6, and calls refreshTab on empty pages, on errors and on
 * each parsed page.
 */
package com.weltetia.app.mall.activities;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据请求器，请求数据并返回列表
 *
 */
final class ActivitiesPageLoader extends NextPageLoader {
    final Activities activities;
    /**
     * The tab this loader serves. It is sent as arg1 of message 10 and passed to refreshTab.
     */
    final int type;

    ActivitiesPageLoader(final Activities activities, final IMyActivity myactivity, final AdapterView listView, final View progressBar, final String url, final JSONObject params, final int type) {
        super(myactivity, myactivity.getHttpGroupaAsynPool(), listView, progressBar, url, params);
        this.activities = activities;
        this.type = type;
    }

    @Override
    protected final ArrayList<?> toList(final HttpGroup.HttpResponse httpResponse) {
        ArrayList<?> recItem2s = null;
        JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        // Without a data object or a recommends array, the method returns null and skips every
        // screen update.
        JSONObjectProxy jsonData = jsonObject.getJSONObjectOrNull("data");

        if (jsonData != null) {
            JSONArrayPoxy jsonArray = jsonData.getJSONArrayOrNull("recommends");

            if (jsonArray != null) {
                // A page with fewer than 10 entries sends message 10 with this loader's tab in arg1.
                if (jsonArray.length() < 10) {
                    Message message = Message.obtain();
                    message.what = 10;
                    message.arg1 = type;
                    activities.handler.sendMessage(message);
                }

                try {

                    //获取点赞数量
                    if (type == Activities.TAB_HOT) {

                        activities.likeCount = jsonData.optInt("likeCnt");

                        // Writing into the shared params makes the next request send the last like
                        // count back.
                        getParams().put("likeCnt", activities.likeCount);
                    }
                    //获取服务器时间
                    if (getPageNum() == 1) {
                        Long serverTime = jsonObject.getLongOrNull("time");
                        Activities.setServerTime(activities, serverTime);
                    }

                    activities.nextPageOffset = jsonData.optLong("nextPageOffset");

                    getParams().put("nextPageOffset", activities.nextPageOffset);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                activities.refreshTab(type);
                recItem2s = RecommendItem2.toList(jsonData);
            }
        }
        return recItem2s;
    }

    @Override
    protected final MySimpleAdapter createAdapter(final IMyActivity myactivity, final HttpGroup httpGroup, final AdapterView listView, final ArrayList<?> aList) {
        // The layout and the single "wname" key bind only the title view; ActivitiesAdapter sets
        // the rest.
        return new ActivitiesAdapter(this, myactivity, aList, R.layout.app_activities_item, new String[]{"wname"}, new int[]{R.id.activities_item_name});
    }

    /**
     * An empty page ends the tab's pull-to-refresh.
     */
    @Override
    protected final void showEmpty(final boolean isNetWorkError) {
        activities.refreshTab(type);
    }

    @Override
    protected final void showError() {
        if (Log.D) {
            Log.d("Activities", "showError() -->> ?");
        }
        activities.handler.sendEmptyMessage(5);
    }

    @Override
    public final void setSelection(final int position) {
    }

    @Override
    public final void onEnd(final HttpGroup.HttpResponse httpResponse) {
        // Message 6 is sent before the base class handles the response.
        activities.handler.sendEmptyMessage(6);
        super.onEnd(httpResponse);
    }

    @Override
    public final void onError(final HttpGroup.HttpError error) {
        activities.refreshTab(type);
        super.onError(error);
    }
}
