/*
 * Fragment pager adapter that takes its pages from the activity's fragments list and its titles
 * from articleTypes, both filled by FxArticleCategoryTypesAction.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;

class FxArticleCategoryPagerAdapter extends FragmentPagerAdapter {
    final FxArticleCategoryActivity activity;

    FxArticleCategoryPagerAdapter(final FxArticleCategoryActivity activity, final FragmentManager manager) {
        super(manager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.fragments.size();
    }

    @Override
    public Fragment getItem(final int n) {
        // FragmentPagerAdapter calls getItem only for positions that have no fragment yet, so
        // pages already created stay in place when the list changes.
        return (Fragment) this.activity.fragments.get(n);
    }

    @Override
    public CharSequence getPageTitle(final int index) {
        // Each title comes from articleTypes at the same index; until articleTypes is set, every
        // title is empty.
        return (this.activity.articleTypes == null) ? "" : ((FaxianEntity.ArticleType) this.activity.articleTypes.get(index)).name;
    }

    @Override
    public Parcelable saveState() {
        // No adapter state is saved for the pager.
        return null;
    }
}
