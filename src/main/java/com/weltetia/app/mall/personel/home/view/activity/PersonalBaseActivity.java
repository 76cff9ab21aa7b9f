/*
 * Base activity for personal-center screens. It runs the subclass's refreshData on every resume
 * and opens links in WebActivity. It also turns a function id into a HomeConfig from
 * HomeConfigManager, which decides red-dot state and fills NoticeParament values.
 */
package com.weltetia.app.mall.personel.home.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.personel.home.content.HomeConfigManager;
import com.weltetia.app.mall.personel.util.RedDotStore;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.entity.personal.NoticeParament;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

public abstract class PersonalBaseActivity extends MyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * Runs on every onResume, including the first one right after onCreate, so subclasses reload
     * their content whenever the screen returns.
     */
    public abstract void refreshData();

    public final void openUrl(String url) {
        if (TextUtils.isEmpty(url))
            return;
        // This is a substring test: a bare host with no scheme is ignored, but any string
        // containing "http" anywhere passes.
        if (!url.contains("http"))
            return;
        URLParamMap paramMap;
        paramMap = new URLParamMap();
        // The target URL reaches WebActivity under the key "to" in a URLParamMap. That map is
        // wrapped in a SerializableContainer and sent as the urlParamMap extra.
        paramMap.put("to", url);
        Intent intent = new Intent(this, WebActivity.class);
        SerializableContainer container = new SerializableContainer();
        container.setMap(paramMap);
        intent.putExtra("urlParamMap", container);
        intent.putExtra("isShowMoreBtn", false);
        intent.putExtra("com.360buy:navigationDisplayFlag", -1);
        startActivity(intent);
    }

    public static void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Returns null when functionId is empty or the manager reports it is not available; otherwise
     * it returns whatever findConfigByFunctionId gives.
     */
    private static HomeConfig loadHomeConfig(String functionId) {
        HomeConfig homeConfig = null;
        if (!TextUtils.isEmpty(functionId)) {
            HomeConfigManager homeConfigManager = HomeConfigManager.getInstance();
            if (homeConfigManager.isAvailable()) {
                homeConfig = homeConfigManager.findConfigByFunctionId(functionId);
            }
        }
        return homeConfig;
    }

    protected final boolean hasRedDot(String functionId) {
        boolean hasRedDot = false;

        HomeConfig homeConfig = PersonalBaseActivity.loadHomeConfig(functionId);
        if (homeConfig != null) {
            long currentRedDotVersion = RedDotStore.getRedDotTime(functionId);
            // The dot shows only when the config enables it and its version is newer than the one
            // stored in RedDotStore. For example, config version 5 against stored 3 gives true,
            // and against stored 5 gives false.
            if (homeConfig.isRedDotFlag() && homeConfig.reddotversion > currentRedDotVersion) {
                hasRedDot = true;
            }
        }

        return hasRedDot;
    }

    protected final NoticeParament buildNoticeParament(String functionId) {
        NoticeParament nParam = null;

        HomeConfig homeConfig = PersonalBaseActivity.loadHomeConfig(functionId);
        // A missing config yields null, so callers must null-check. Otherwise the label, URL and
        // both red-dot fields are copied.
        if (homeConfig != null) {
            nParam = new NoticeParament();
            nParam.message = homeConfig.lableName;
            nParam.url = homeConfig.mUrl;
            nParam.reddotflag = homeConfig.reddotflag;
            nParam.reddotversion = homeConfig.reddotversion;
        }

        return nParam;
    }
}
