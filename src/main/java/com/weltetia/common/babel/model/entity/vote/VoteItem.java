/*
 * Holds one vote option with its count and jump target, plus a JSON extension string that is
 * parsed lazily into a string map. setStatus writes into that map only after getFlexibleDataMap
 * has built it; before then the status is dropped.
 */
package com.weltetia.common.babel.model.entity.vote;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.JumpEntity;

import java.util.HashMap;
import java.util.Map;

public class VoteItem {
    public String voteItemId;

    public String voteCount;

    public JumpEntity jump;

    public String flexibleData;//json扩展字段

    private Map<String,String> flexibleDataMap;

    /**
     * 返回扩展字段，
     * @return
     */
    @Nullable
    public Map<String, String> getFlexibleDataMap() {
        // Parsed once and then cached. When flexibleData is empty or fails to parse, every call
        // returns the same empty map.
        if (null == flexibleDataMap) {
            flexibleDataMap = new HashMap<>();
            if (!TextUtils.isEmpty(flexibleData)) {
                try {
                    // A successful parse replaces the placeholder map with the parsed one, which
                    // is then cached.
                    flexibleDataMap = JDJSON.parseObject(flexibleData, new TypeReference<Map<String, String>>() {
                    });
                }catch (Exception e){
                    return flexibleDataMap;
                }
            } else {
                return flexibleDataMap;
            }
        }
        return flexibleDataMap;
    }

    //投票状态
    public void setStatus(String status){
        if (null != flexibleDataMap) {
            flexibleDataMap.put("voteStatus", status);
        }
    }
}
