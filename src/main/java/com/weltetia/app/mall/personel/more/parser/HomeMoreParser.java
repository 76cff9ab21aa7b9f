/*
 * Extracts the child configuration items of the first jdHomeMore entry, either from an already
 * parsed HomeMoreResponse or from a JSON string. parseChildItems parses the string and then
 * delegates to getChildItems. Both methods return null, never an empty list, when the input, the
 * group list or the child list is missing or empty.
 */
package com.weltetia.app.mall.personel.more.parser;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.entity.personal.HomeMoreResponse;

import java.util.List;

/**
 * 配置项解析
 */
public class HomeMoreParser {
    private boolean available = false;

    public List<HomeConfig> getChildItems(HomeMoreResponse homeResponse) {

        List<HomeConfig> casheChild = null;

        // 必须保证集合不为null且不为空
        if (homeResponse != null && homeResponse.jdHomeMore != null
                && homeResponse.jdHomeMore.size() > 0) {

            // Only the first group is read; any later entries in jdHomeMore are ignored.
            HomeConfig homeConfig = homeResponse.jdHomeMore.get(0);

            // 必须保证集合不为null且不为空
            if (homeConfig.chindItem != null && homeConfig.chindItem.size() > 0) {

                casheChild = homeConfig.chindItem;
            }
        }
        return casheChild;
    }

    public List<HomeConfig> parseChildItems(String home) {
        if (TextUtils.isEmpty(home)) {
            return null;
        }

        HomeMoreResponse homeResponse = null;
        try {
            homeResponse = JDJSON.parseObject(home, new HomeMoreTypeToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (homeResponse == null || homeResponse.jdHomeMore == null) {

            return null;
        }

        return getChildItems(homeResponse);
    }
}
