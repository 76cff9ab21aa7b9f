/*
 * Brings MainFrameActivity back to the front with the tab whose Fragment class name is given,
 * passing the tab's position in TAB_FRAGMENTS as NAVIGATION_ID.
 */
package com.weltetia.app.mall.utils.ui;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.app.mall.MainFrameActivity;

/**
 * 回到主框架并打开某个tab，tab由它的Fragment类名指定
 */
public class ActivityFrameHelper {

    /** 各tab的Fragment类名，顺序即tab的序号 */
    private static final String[] TAB_FRAGMENTS = {"JDHomeFragment", "JDNewCategoryFragment", "JDFaxianFragment",
            "JDShoppingCartFragment", "JDPersonalFragment"};

    /**
     * 打开主框架的 fragmentName 所在tab；不认识的名字打开首页
     */
    public static void startActivityInFrame(Activity activity, String fragmentName) {
        int index = 0;
        for (int i = 0; i < TAB_FRAGMENTS.length; i++) {
            // No break here, but the names are distinct, so at most one matches; for example,
            // "JDShoppingCartFragment" gives 3, and null or an unknown name leaves 0.
            if (TAB_FRAGMENTS[i].equals(fragmentName)) {
                index = i;
            }
        }
        Intent intent = new Intent(activity, MainFrameActivity.class);
        intent.putExtra(MainFrameActivity.NAVIGATION_ID, index);
        // CLEAR_TOP with SINGLE_TOP closes the pages above an existing MainFrameActivity and hands
        // it the intent instead of creating a second frame.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
