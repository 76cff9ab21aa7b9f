/*
 * Subclasses TypeToken with JDPatch so that JDJSON.parseObject receives the JDPatch type.
 */
package com.weltetia.app.mall.hotfix;

import com.jd.framework.json.TypeToken;

class PatchTypeToken extends TypeToken<JDPatch> {

    final PatchConfigListener listener;

    PatchTypeToken(PatchConfigListener listener) {

        this.listener = listener;
    }
}
