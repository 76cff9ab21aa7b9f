package com.weltetia.app.mall.hotfix;

/**
 * 补丁的监听器：包括加载、校验、卸载
 */
public interface PatchListener {

    /**
     * 加载补丁
     */
    void onPatchLoaded();

    /**
     * 校验补丁
     */
    void onPatchVerified();

    /**
     * 卸载补丁
     */
    void onPatchCleared();
}
