package com.weltetia.app.mall.aura;

import com.weltetia.jdsdk.auraSetting.AuraSettingManager;

/**
 * aura配置回调，空实现
 */
final class AuraSettingCallback implements AuraSettingManager.Callback {
}
