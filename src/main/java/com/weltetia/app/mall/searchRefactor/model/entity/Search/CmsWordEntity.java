/*
 * Carries a code string and a keyword list; toString prints both, showing the list through the
 * list's own toString.
 */
package com.weltetia.app.mall.searchRefactor.model.entity.Search;

import java.util.List;

public class CmsWordEntity {
    public String code;
    public List<String> keywords;

    @Override
    public String toString() {
        return "CmsWordEntity{" +
                "code='" + code + '\'' +
                ", keywords=" + keywords +
                '}';
    }
}
