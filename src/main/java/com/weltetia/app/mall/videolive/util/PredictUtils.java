package com.weltetia.app.mall.videolive.util;

import com.weltetia.app.mall.videolive.model.entity.PredictEntity;

/**
 * The preview page's report key.
 */
public class PredictUtils {

    /** The preview's key (LiveUtils.buildPredictKey) and where the live was opened from ("" for none). */
    public static String buildEventParam(String id, PredictEntity predictEntity, String liveOrigin) {
        return LiveUtils.buildPredictKey(id, predictEntity) + "_" + LiveTimeUtils.toSafeString(liveOrigin);
    }
}
