/*
 * Subclass that fixes ArrayList<WareInfoReason> as its type argument. toList passes getType() of a
 * new instance to JDJSON.parseObject to build a typed list from the reasonFloor string.
 */
package com.weltetia.common.recommend.forlist;

import com.jd.framework.json.TypeToken;
import com.weltetia.common.recommend.entity.WareInfoReason;

import java.util.ArrayList;

class WareInfoReasonListTypeToken extends TypeToken<ArrayList<WareInfoReason>> {
    final RecommendListLoader loader;

    WareInfoReasonListTypeToken(RecommendListLoader loader){
        this.loader=loader;
    }
}
