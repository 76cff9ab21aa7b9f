/*
 * Handles the "apkList" patch-config response. With code "0", the first entry named "hotfix" that
 * parses into a JDPatch is saved and loadPatch runs. If no such entry exists, the patch is cleaned
 * and the saved config cleared. Other codes leave everything unchanged, and failures are only
 * logged.
 */
package com.weltetia.app.mall.hotfix;

import com.jd.framework.json.JDJSON;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 补丁配置监听器 :
 * 获取补丁配置
 */
class PatchConfigListener implements HttpGroup.OnCommonListener {

    /**
     * Used only for cleanPatch; loading goes through the HotfixManager singleton.
     */
    final HotfixManager manager;

    PatchConfigListener(HotfixManager manager) {

        this.manager = manager;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {

        try {
            JSONObjectProxy jsonResult = httpResponse.getJSONObject();

            if (Log.D) {
                Log.d("hotfix", "onEnd: " + jsonResult);
            }

            String code = jsonResult.optString("code");

            // Any code other than "0" skips both saving and cleaning.
            if ("0".equals(code)) {
                // 开始解析补丁包
                JSONArrayPoxy jsonApkList = jsonResult.getJSONArrayOrNull("apkList");
                if (null != jsonApkList && jsonApkList.length() > 0) {
                    // 只读取apkName=="hotfix"的补丁配置，其他忽略
                    int patchCount = jsonApkList.length();
                    JSONObjectProxy jsonPatch;
                    for (int i = 0; i < patchCount; i++) {
                        jsonPatch = jsonApkList.getJSONObject(i);

                        if ("hotfix".equals(jsonPatch.optString("apkName"))) {
                            // PatchTypeToken gives JDJSON the JDPatch type. A null result moves on
                            // to the next entry.
                            JDPatch patch = (JDPatch) JDJSON.parseObject(jsonPatch.toString(), new PatchTypeToken(this).getType());
                            if (null != patch) {
                                if (Log.D) {
                                    Log.d("hotfix", "onEnd: save new patch config , try to load patch");
                                }
                                // 保存补丁配置，加载补丁，包括删除操作
                                HotFixConfig.getInstance().savePatch(patch);
                                // Waits 50 ms on the callback thread between saving the config and
                                // loading the patch.
                                Thread.sleep(50);
                                HotfixManager.getInstance().loadPatch();
                                return;
                            }
                        }
                    }
                }

                // 没有可用的patch配置，清除本地缓存的patch配置，版本回退
                if (Log.D) {
                    Log.w("hotfix", "onEnd: no patch config data ,clean patch");
                }
                // Reached when the list is missing or empty, or when no "hotfix" entry parsed.
                manager.cleanPatch();
                HotFixConfig.getInstance().clear();
            }
        } catch (Throwable throwable) {
            // Any Throwable, including an interrupt during the sleep, is logged here and the
            // config state is left as it was.
            Log.w("hotfix", "onEnd: patch config handling failed: " + throwable);
        }
    }

    @Override
    public void onError(HttpError httpError) {
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

}
