/*
 * Turns a discovery-page tab into the Fragment that shows it. The title is checked first, then
 * whether the tab's id parses as a positive integer. Only the category and default paths put
 * arguments on the Fragment; the follow page gets none.
 */
package com.weltetia.app.mall.faxianV2.common.factory;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;
import com.weltetia.app.mall.faxianV2.view.fragment.FollowFragment;
import com.weltetia.app.mall.faxianV2.view.fragment.FxCategoryFragment;
import com.weltetia.app.mall.faxianV2.view.fragment.RecommendFragment;

/**
 * 按页签生成发现页的页面：“关注”为关注流，数字 id 为该文章分类的列表，其余为推荐流
 */
public class FxFragmentFactory {

    public static Fragment createFragment(FaxianEntity.Banner banner) {
        if ("关注".equals(banner.title)) {
            return new FollowFragment();
        }
        // A null, non-numeric, zero or negative id gives 0 and falls through to the recommend
        // page; e.g. id "12" makes a category page with typeId 12 and the tab title as typeName.
        int typeId = parseTypeId(banner.id);
        if (typeId > 0) {
            FxCategoryFragment fragment = new FxCategoryFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("typeId", typeId);
            bundle.putString("typeName", banner.title);
            fragment.setArguments(bundle);
            return fragment;
        }
        Fragment fragment = createDefaultFragment();
        // getArguments is non-null here because createDefaultFragment always sets an empty Bundle
        // first.
        fragment.getArguments().putString("typeName", banner.title);
        return fragment;
    }

    public static Fragment createDefaultFragment() {
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private static int parseTypeId(String id) {
        try {
            return id == null ? 0 : Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
