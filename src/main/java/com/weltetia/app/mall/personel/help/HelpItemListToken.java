/*
 * Generic type token for parsing JSON into a List<HelpItem>, holding the FeedbackListListener that
 * created it.
 */
package com.weltetia.app.mall.personel.help;

import com.jd.framework.json.TypeToken;

import java.util.List;

class HelpItemListToken extends TypeToken<List<HelpItem>>{
    final FeedbackListListener loader;
    HelpItemListToken(FeedbackListListener loader) {
        this.loader = loader;
    }
}
