/*
 * Wraps the hot word list parsed from the JSON key hotwords, plus a response code; toString labels
 * the list as list.
 */
package com.weltetia.app.mall.searchRefactor.model.entity.Search;

import com.jd.framework.json.anotation.JSONField;

import java.util.List;

public class HotwordList {
    @JSONField(name = "hotwords")
    public List<HotwordInfo> wordList;
    public String code;

    @Override
    public String toString() {
        return "HotwordList{" +
                "list=" + wordList +
                ", code='" + code + '\'' +
                '}';
    }
}
