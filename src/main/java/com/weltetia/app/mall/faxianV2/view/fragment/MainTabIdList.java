package com.weltetia.app.mall.faxianV2.view.fragment;

import java.util.ArrayList;

/**
 * The first row of the article's more menu: share (0) and back to the column (1).
 */
class MainTabIdList extends ArrayList<Integer> {
    MainTabIdList(ArticleFragment fragment) {
        add(0);
        add(1);
    }
}
