/*
 * A singleton that throttles background requests. requestData fetches search-box words if ten
 * minutes have passed since the last fetch. Under a separate ten-minute window it also sends
 * changeNotity with the local navigation, home and more versions, requests the aura config and
 * schedules an icon refresh one second later. Search words are saved to preferences and announced
 * on EventBus. updateRedPoint stores the personal red-dot state and signals UnifyMessageHandler.
 * Each throttle stores its timestamp when it allows a request, before the request is sent, so a
 * failed request still blocks retries for the full window.
 */
package com.weltetia.app.mall.navigationbar;

import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.weltetia.app.mall.aura.AuraBundleInstaller;
import com.weltetia.app.mall.personel.store.RedDotVersionStore;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class UnifyRequestDataHolder {

    /**
     * 数据持有对象
     **/
    private static UnifyRequestDataHolder instance = null;

    /**
     * 更多页面红点
     **/
    boolean moreFlag = false;
    /**
     * 我的京东页面红点
     **/
    boolean myJdHomeFlag = false;
    /**
     * 主导航红点
     **/
    boolean navigationFlag = false;


    /**
     * One preferences instance and editor are shared by every method and by the search-word
     * listener. Each write path commits on its own.
     */
    SharedPreferences preferences = null;
    SharedPreferences.Editor editor = null;

    /**
     * Carries message 2 to UnifyMessageHandler and runs the delayed icon refresh. It is bound to
     * the looper of the thread that first calls getInstance.
     */
    Handler handler = null;

    private UnifyRequestDataHolder() {
        this.handler = new UnifyMessageHandler(this);
        preferences = CommonUtil.getJdSharedPreferences();
        editor = preferences.edit();
    }

    public static synchronized UnifyRequestDataHolder getInstance() {
        if (null == instance) {
            instance = new UnifyRequestDataHolder();
        }
        return instance;
    }

    /**
     * Maps "myJdHome", "navigation" and "more" to their flags. Any other id, null or empty,
     * returns false.
     */
    public boolean getRedPointFlag(String pageId) {
        if (!TextUtils.isEmpty(pageId)) {
            if ("myJdHome".equals(pageId)) {
                return myJdHomeFlag;
            } else if ("navigation".equals(pageId)) {
                return navigationFlag;
            } else if (TextUtils.equals("more", pageId)) {
                return moreFlag;
            }
        }
        return false;
    }

    /**
     * 判断是否可以进行请求
     * 1.策略：判断距离最后一次请求时间是否有10分钟间隔
     * 2.如果间隔大于10分钟、可以进行本次请求
     */
    private boolean canRequestUnifyData() {
        // The gap must be strictly greater than 600000 ms. A call exactly 600000 ms after the
        // stored time returns false, while 600001 ms returns true and saves the current time. A
        // stored 0 from a first run passes.
        long currentTime = System.currentTimeMillis();
        long lastQuestTime = preferences.getLong("last_quest_time_UnifyRequestDataHolder", 0l);
        if ((currentTime - lastQuestTime) > (10 * 60 * 1000)) {
            editor.putLong("last_quest_time_UnifyRequestDataHolder", currentTime).commit();
            return true;
        }
        return false;
    }

    /**
     * Follows the same ten-minute rule under its own key, so search words and the change
     * notification are throttled independently.
     */
    private boolean canRequestSearchBoxWord() {
        long currentTime = System.currentTimeMillis();
        long lastQuestTime = preferences.getLong("last_quest_searchboxword_time_UnifyRequestDataHolder", 0l);
        if ((currentTime - lastQuestTime) > 10 * 60 * 1000) {
            editor.putLong("last_quest_searchboxword_time_UnifyRequestDataHolder", currentTime).commit();
            return true;
        }
        return false;
    }

    /**
     * 变更通知接口请求，可以控制各个页面的调用
     * 红点、个人信息、底部导航数据等。
     */
    public synchronized void requestChangeNotify() {

        // The version stays 0 if reading it throws, for example when the key holds a value of
        // another type.
        long navigationDataVersion = 0L;
        /**
         * 获取Navigation数据版本
         */
        try {
            navigationDataVersion = preferences.getLong("dataVersion_Navigation", 0);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        //获取"我的京东"数据版本
        long personalHomedataVersion = RedDotVersionStore.getHomeDataVersion();

        //获取"更多"数据版本
        long personalDataVersion = RedDotVersionStore.getMoreDataVersion();


        HttpSetting mSetting = new HttpSetting();
        mSetting.setFunctionId("changeNotity");
        mSetting.setCacheMode(2);
        mSetting.putJsonParam("navigation", navigationDataVersion);
        mSetting.putJsonParam("home", personalHomedataVersion);
        mSetting.putJsonParam("more", personalDataVersion);

        mSetting.setHost(HostConfig.getInstance().getHost("personal_home_host"));

        // The listener receives the same three versions sent in the request, so it can compare
        // them with the response.
        mSetting.setListener(new UnifyDataVersionListener(this, personalHomedataVersion, navigationDataVersion, personalDataVersion));
        HttpGroupUtils.getHttpGroupaAsynPool().add(mSetting);
    }


    /**
     * Search words are checked on every call, even when the change-notification window blocks the
     * rest.
     */
    public void requestData() {
        //搜索框词
        this.requestSearchBoxWordIfDue();

        if (!this.canRequestUnifyData()) {
            if (Log.D)
                Log.d("UnifyRequestDataHolder", "--判断是否可以进行请求--");
            return;
        }

        if (Log.D)
            Log.d("UnifyRequestDataHolder", "--进行本次请求--");
        this.requestChangeNotify();
        AuraBundleInstaller.requestAuraConfig();
        // The icon refresh runs one second after the requests are queued, on the handler's thread.
        handler.postDelayed(new UnIconRefreshTask(this), 1000);
    }


    /**
     * Outside the window a GET_SEARCHBOXWORD_FAIL event is posted, so subscribers get a result
     * either way without a network call.
     */
    public void requestSearchBoxWordIfDue() {
        if (canRequestSearchBoxWord()) {
            fetchSearchBoxWords();
        } else {
            EventBus.getDefault().post(new SearchBoxWordEvent("GET_SEARCHBOXWORD_FAIL"));
        }
    }


    public void fetchSearchBoxWords() {
        HttpSetting setting = new HttpSetting();
        setting.setListener(new SearchBoxWordListener());
        setting.setFunctionId("searchBoxWord");
        setting.putJsonParam("lng", "" + LocManager.longi);
        setting.putJsonParam("lat", "" + LocManager.lati);
        setting.setHost(Configuration.getPortalHost());
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * Writes nothing when both the incoming flag and the stored flag are 0. It also skips an
     * incoming flag of 1 whose version is not newer than the stored one. Otherwise it stores the
     * version and flag and sends message 2. For example, stored version 5 with entry flag 1 and
     * version 5 changes nothing, while entry flag 0 with stored flag 1 clears the dot.
     */
    final void updateRedPoint(RedPointEntry entity) {
        if (entity != null) {
            int showRedPoint = preferences.getInt("shared_personal_redpointflag_navigation", 0);
            if (entity.reddotflag != 0 || showRedPoint != 0) {
                //本地红点版本号
                final long reDotVersion = preferences.getLong("shared_personal_redpointversin_navigation", 0L);
                //红点已展示且版本未更新时不处理
                if (!(entity.reddotflag == 1 && reDotVersion >= entity.reddotversion)) {
                    editor.putLong("shared_personal_redpointversin_navigation", entity.reddotversion);
                    editor.putInt("shared_personal_redpointflag_navigation", entity.reddotflag);
                    editor.commit();
                    //通知刷新"我的"红点
                    handler.sendEmptyMessage(2);
                }
            }
        }
    }

    public void setMoreFlag(boolean moreFlag) {
        this.moreFlag = moreFlag;
    }

    public void setMyJdHomeFlag(boolean myJdHomeFlag) {
        this.myJdHomeFlag = myJdHomeFlag;
    }


    private class SearchBoxWordListener implements HttpGroup.OnCommonListener {

        @Override
        public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

        }

        @Override
        public void onEnd(HttpResponse httpResponse) {
            JSONObject jsonObject = httpResponse.getJSONObject();
            if (null != jsonObject) {
                String rate = jsonObject.optString("rate");
                // iconType defaults to "0" when absent, and every successful response resets the
                // word index to 0.
                String iconType = jsonObject.optString("iconType", "0");
                if (jsonObject.optJSONArray("searchWordList") != null) {
                    editor.putString("searchWordList", jsonObject.optJSONArray("searchWordList").toString());
                } else {
                    editor.putString("searchWordList", "");
                }
                editor.putInt("searchBoxWordIndex", 0);
                editor.putString("searchDeviceId", rate);
                editor.putString("iconType", iconType);
                editor.commit();
                SearchBoxWordEvent myEvent = new SearchBoxWordEvent("GET_SEARCHBOXWORD_SUCCESS");
                EventBus.getDefault().post(myEvent);
            }
            // A null body posts no event, so subscribers hear nothing for that response.
            editor.commit();
        }

        @Override
        public void onError(HttpError httpError) {
            SearchBoxWordEvent myEvent = new SearchBoxWordEvent("GET_SEARCHBOXWORD_FAIL");
            EventBus.getDefault().post(myEvent);
        }
    }

}
