/*
 * Subclass that fixes RecommendGuide as its type argument. toList passes getType() of a new
 * instance to JDJSON.parseObject when parsing the fbWizard string.
 */
package com.weltetia.common.recommend.forlist;

import com.jd.framework.json.TypeToken;
import com.weltetia.common.recommend.entity.RecommendGuide;

class RecommendGuideTypeToken extends TypeToken<RecommendGuide> {
    final RecommendListLoader loader;

    RecommendGuideTypeToken(RecommendListLoader loader){
        this.loader=loader;
    }
}
