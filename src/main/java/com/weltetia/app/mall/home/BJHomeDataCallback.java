/*
 * Turns the Beijing home page's floor reply into HomeModuleData objects and posts a render task
 * for the fragment.
 */
package com.weltetia.app.mall.home;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * 北京版首页的楼层回调：回复的 floorList 解析成模块后在界面线程重建页面
 */
class BJHomeDataCallback implements HomeFrameLoader.DataListener {
    final JDHomeBJFragment fragment;

    BJHomeDataCallback(JDHomeBJFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onData(JSONObjectProxy data, boolean isCache) {
        // A null reply, or one without floorList, gives an empty list; non-object entries are
        // skipped.
        JSONArrayPoxy floorList = data == null ? null : data.getJSONArrayOrNull("floorList");
        ArrayList modules = new ArrayList();
        for (int i = 0; floorList != null && i < floorList.length(); i++) {
            JSONObjectProxy module = floorList.getJSONObjectOrNull(i);
            if (module != null) {
                modules.add(new HomeModuleData(module));
            }
        }
        // Cached replies render without animation, fresh ones with it.
        fragment.post(new BJHomeRenderTask(fragment, modules, !isCache));
    }

    @Override
    public void onError() {
        // An error posts null modules, so rendering only ends the pull-to-refresh.
        fragment.post(new BJHomeRenderTask(fragment, null, false));
    }
}
