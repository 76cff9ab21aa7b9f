/*
 * Holds the last parsed home-config response and searches its tree of HomeConfig entries by
 * functionId. Each entry may nest further entries in showItem and chindItem lists. The search is
 * depth-first: an entry itself, then its showItem subtree, then its chindItem subtree, stopping at
 * the first match. clearState does nothing, so a stored response remains in place.
 */
package com.weltetia.app.mall.personel.extra.feedback;

import android.text.TextUtils;

import com.weltetia.cleanmvp.engine.BaseState;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.entity.personal.HomeMoreResponse;

public class FeedbackState extends BaseState {
    private HomeMoreResponse response;

    @Override
    public void clearState(int requestTag) {

    }

    public void setResponse(HomeMoreResponse response) {
        this.response = response;
    }

    public HomeConfig findConfig(String key) {
        HomeConfig result = null;

        // Top-level entries are tried in list order, so with matches under two of them the earlier
        // one wins; a null response or an empty list yields null.
        if (response != null && response.jdHomeMore != null && !response.jdHomeMore.isEmpty()) {
            for (HomeConfig config : response.jdHomeMore) {
                HomeConfig temp = findConfigRecursive(config, key);
                if (temp != null) {
                    result = temp;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * 按 functionId 查找配置，先找 showItem，找不到再找 chindItem
     */
    private HomeConfig findConfigRecursive(HomeConfig config, String key) {
        HomeConfig result = null;

        // Null elements inside either child list are skipped here instead of failing.
        if (config != null) {
            // TextUtils.equals treats two nulls as equal, so a null key matches the first entry
            // whose functionId is null.
            if (TextUtils.equals(config.functionId, key)) {
                result = config;
            } else {
                if (config.showItem != null) {
                    for (HomeConfig config2 : config.showItem) {
                        HomeConfig temp = findConfigRecursive(config2, key);

                        if (temp != null) {
                            result = temp;
                            break;
                        }
                    }
                }
                if (result == null && config.chindItem != null) {
                    for (HomeConfig config3 : config.chindItem) {
                        HomeConfig temp = findConfigRecursive(config3, key);
                        if (temp != null) {
                            result = temp;
                            break;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Uses the same emptiness test as findConfig, so true means there is at least one top-level
     * entry to search.
     */
    public boolean hasData() {
        return !(response == null || response.jdHomeMore == null || response.jdHomeMore.isEmpty());
    }
}
