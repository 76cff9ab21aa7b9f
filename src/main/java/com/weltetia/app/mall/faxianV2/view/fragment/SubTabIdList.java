package com.weltetia.app.mall.faxianV2.view.fragment;

import java.util.ArrayList;

/**
 * The second row of the article's more menu: report (2), only where the article names a report
 * link.
 */
class SubTabIdList extends ArrayList<Integer> {
    SubTabIdList(ArticleFragment fragment) {
        if (fragment.articleData.reportUrl != null) {
            add(2);
        }
    }
}
