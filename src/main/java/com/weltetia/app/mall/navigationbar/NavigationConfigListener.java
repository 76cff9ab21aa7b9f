/*
 * Handles the navigation-configuration response. It continues only when code is "0" and the
 * server's dataVersion differs from the local one. It then builds NavigationBar rows from each
 * "navigationconfig" entry plus an optional "bgImage" row and inserts them into
 * NavigationBarTable. Only a successful insert saves the version and validity window to
 * preferences and asks the helper to reload. The helper's dataVersion, startTime and mEndTime are
 * set before the insert, so they reflect the response even when no rows are stored. Every exit
 * path resets the helper's requesting flag.
 */
package com.weltetia.app.mall.navigationbar;

import android.content.SharedPreferences;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.database.table.NavigationBarTable;
import com.weltetia.common.entity.navigationbar.NavigationBar;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

class NavigationConfigListener implements HttpGroup.OnCommonListener {
    final NavigationBarHelper manager;
    /**
     * This is the version supplied by the caller. A response carrying the same dataVersion only
     * updates the helper's copy and writes nothing else.
     */
    final long localDataVersion;
    final SharedPreferences preferences;

    NavigationConfigListener(NavigationBarHelper manager, long dataVersion, SharedPreferences preferences) {
        this.manager = manager;
        this.localDataVersion = dataVersion;
        this.preferences = preferences;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        try {
            JSONObjectProxy jsonObject = httpResponse.getJSONObject();
            if (Log.D)
                Log.d("Navigation", "--------navi---http------" + jsonObject.toString());
            if (jsonObject == null)
                return;
            final String dataVersion = "dataVersion";
            final String code = "code";
            // Any code other than the string "0", including a missing one, stops processing here.
            // The finally block still runs.
            if (!"0".equals(jsonObject.optString(code))) {
                return;
            }
            long serverDataVersion = jsonObject.optLong(dataVersion);
            manager.dataVersion = serverDataVersion;
            // Equal versions mean the stored rows are current, so nothing is parsed or written.
            if (serverDataVersion != localDataVersion) {
                // If reading startDate or endDate throws, the catch below ends processing before
                // any row is built.
                String start = String.valueOf(jsonObject.getLong("startDate"));
                /*** 设置数据开始生效时间 ***/
                manager.startTime = start;
                String end = String.valueOf(jsonObject.getLong("endDate"));
                /*** 设置数据取消生效时间 ***/
                manager.mEndTime = end;
                String defaultFunctionId = jsonObject.optString("defaultFunction");
                final NavigationBar bar;
                // Only the first bgImage element is kept. It is tagged iconType 1, while tab rows
                // get iconType 0, and it is stamped with the server version.
                JSONArrayPoxy typeBgImage = jsonObject.getJSONArrayOrNull("bgImage");
                if (typeBgImage != null) {
                    List<NavigationBar> list = JDJSON.parseArray(typeBgImage.toString(), NavigationBar.class);
                    if (list != null && list.size() > 0) {
                        bar = list.get(0);
                        bar.iconType = 1;
                        bar.dataVersion = serverDataVersion + "";
                    } else {
                        bar = null;
                    }
                } else {
                    bar = null;
                }
                JSONArrayPoxy array = jsonObject.getJSONArrayOrNull("navigationconfig");
                // A missing or empty navigationconfig array skips the insert entirely, so a
                // bgImage row is never saved on its own.
                if (array != null && array.length() > 0) {
                    List<NavigationBar> mlist = new ArrayList<NavigationBar>();
                    boolean isDefaultTag = false;
                    for (int i = 0; i < array.length(); i++) {
                        final NavigationBar mNavigationBar = new NavigationBar();
                        JSONObjectProxy jsonObject1 = array.getJSONObjectOrNull(i);
                        String naviLable = jsonObject1.optString("lableName");
                        final String functionId = jsonObject1.optString("functionId");
                        String defaultUrl = jsonObject1.optString("lableImage");
                        String clickUrl = jsonObject1.optString("optlableImage");
                        String mUrl = jsonObject1.optString("murl");
                        int bigIconType = jsonObject1.optInt("displayType");
                        // The response's sort is one-based: a sort of "3" gives naviOrder 2.
                        int naviOrder = i;
                        try {
                            naviOrder = Integer.parseInt(jsonObject1.optString("sort")) - 1;
                        } catch (Exception e) {
                        }//排序解析失败时使用列表位置
                        mNavigationBar.naviOrder = naviOrder;
                        mNavigationBar.naviLabel = naviLable;
                        mNavigationBar.functionId = functionId;
                        mNavigationBar.onUrl = clickUrl;
                        mNavigationBar.offUrl = defaultUrl;
                        mNavigationBar.mUrl = mUrl;
                        mNavigationBar.displayTag = 0;//默认设置为0
                        mNavigationBar.startTime = start;
                        mNavigationBar.endTime = end;
                        mNavigationBar.bigIconTag = bigIconType;
                        mNavigationBar.iconType = 0;
                        mNavigationBar.dataVersion = serverDataVersion + "";

                        // Every entry whose functionId equals defaultFunction gets defaultTag 1,
                        // so duplicate ids can mark more than one default.
                        if (defaultFunctionId.equals(functionId)) {
                            isDefaultTag = true;
                            mNavigationBar.defaultTag = 1;
                        } else {
                            mNavigationBar.defaultTag = 0;
                        }
                        mlist.add(mNavigationBar);
                    }
                    // 如果自己设置的默认值没有找到, 则将第一个设置为默认tab
                    if (!isDefaultTag) {
                        // mlist cannot be empty here, because the array length was checked above.
                        mlist.get(0).defaultTag = 1;
                    }
                    // The background row is appended after the tabs, so it counts toward the size
                    // check below.
                    if (bar != null) {
                        mlist.add(bar);
                    }
                    if (NavigationBarTable.insertDatas(mlist)) {
                        SharedPreferences.Editor editor = preferences.edit();
                        // Six or more rows set the flag to true. For example, five tabs plus a
                        // bgImage row gives 6 and true, while five tabs alone gives 5 and false.
                        if (mlist.size() >= 6) {
                            editor.putBoolean("share_navi_bg_both_Navigation", true);
                        } else {
                            editor.putBoolean("share_navi_bg_both_Navigation", false);
                        }
                        /*** 设置dataVersion***/
                        editor.putLong("dataVersion_Navigation", serverDataVersion);
                        /*** 设置数据开始生效时间 ***/
                        editor.putString("start_time_Navigation", start);
                        /*** 设置数据取消生效时间 ***/
                        editor.putString("end_time_Navigation", end);
                        // commit writes synchronously, so the new version is persisted before the
                        // helper reloads.
                        editor.commit();
                        manager.reloadNavigationData();
                    }

                }
            }

        } catch (Exception e) {
            if (Log.D)
                e.printStackTrace();
        } finally {
            // Clearing the flag in finally covers early returns and caught exceptions alike.
            manager.requesting = false;
        }
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }

    @Override
    public void onError(HttpError httpError) {
        // The error path clears requesting as well, matching the finally block in onEnd.
        manager.requesting = false;
        if (Log.D)
            Log.d("Navigation", "-----error---navi---http------" + httpError.toString());
    }
}
