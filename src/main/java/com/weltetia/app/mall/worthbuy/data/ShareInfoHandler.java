/*
 * Handles the author-message response. When code is "0", it copies avatar, title, content and url
 * from the optional shareInfo object into a ShareInfo and posts it as refresh_title. Otherwise it
 * posts an empty ShareInfo under the same event name. Either way it then posts show_tab_list, with
 * tabs built by TagItem.toList from a fixed local JSON array rather than from the response. Any
 * exception is printed and ends the handling.
 */
package com.weltetia.app.mall.worthbuy.data;

import com.weltetia.app.mall.worthbuy.common.event.WorthbuyEvent;
import com.weltetia.app.mall.worthbuy.model.entity.TagItem;
import com.weltetia.app.mall.worthbuy.model.params.RequestParams;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class ShareInfoHandler extends HttpInteractor
{
    public ShareInfoHandler(RequestParams requestParams)
    {
        super(requestParams);
    }

    @Override
    protected final void handleResponse(HttpGroup.HttpResponse httpResponse)
    {
        Log.d(TAG, "-----onRequestEnd------" + httpResponse);
        JSONObjectProxy httpJSON = httpResponse.getJSONObject();

        try
        {
            // A missing JSON body or any code other than the string "0" takes the else branch,
            // which still posts refresh_title, so the title event goes out in both cases.
            if (httpJSON != null && "0".equals(httpJSON.optString("code"))) {

                // 某些时候返回没有shareInfo
                JSONObjectProxy obj = httpJSON.getJSONObjectOrNull("shareInfo");

                ShareInfo shareInfo = new ShareInfo();
                // Each field is set only when shareInfo exists and has that key, so a successful
                // response without shareInfo still posts a ShareInfo with no fields set.
                if (obj != null && obj.has("avatar")) {
                    shareInfo.setIconUrl(obj.optString("avatar"));
                }

                if (obj != null && obj.has("title")) {
                    shareInfo.setTitle(obj.optString("title"));
                }

                if (obj != null && obj.has("content")) {
                    shareInfo.setSummary(obj.optString("content"));
                }

                if (obj != null && obj.has("url")) {
                    shareInfo.setUrl(obj.optString("url"));
                }

                EventBus.getDefault().post(new WorthbuyEvent("refresh_title", request.pageToken, shareInfo));

            } else {
                postEvent(new WorthbuyEvent("refresh_title", request.pageToken, new ShareInfo()));
            }

            // 3. 刷新导航栏 ,使用默认导航栏
            JSONArrayPoxy pageList = defaultTabList();
            if (pageList != null && pageList.length() > 0)
            {
                List<TagItem> itemList = TagItem.toList(pageList);
                EventBus.getDefault().post(new WorthbuyEvent("show_tab_list", request.pageToken, itemList));
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the default tab array from a fixed two-element JSON literal whose entries have the
     * types goods and author, each with a display name. Being static, it needs no handler
     * instance.
     */
    public static JSONArrayPoxy defaultTabList() {

        JSONArray result = null;
        try
        {
            result = new JSONArray("[\n    {\n        \"type\": \"goods\",\n        \"name\": \"好货\"\n    },\n    {\n        \"type\": \"author\",\n        \"name\": \"达人\"\n    }\n]");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return new JSONArrayPoxy(result);
    }
}
