/*
 * Callback that receives the fetched icon configuration list and its data version.
 */
package com.weltetia.common.unification.uniconfig;

import java.util.List;

/**
 请求配置信息回调
 */
interface ConfigFetchCallback {
    void onConfigFetched(List<IconConfigModel> configs, long dataVersion);
}
