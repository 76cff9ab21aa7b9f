/*
 * Pager adapter that serves the activity's fragments list as pages. Each tab title comes from the
 * entry at the same index of articleTypes, since the load callback fills both lists in the same
 * order.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class ArticleCategoryPagerAdapter extends FragmentPagerAdapter {
    final FxArticleCategoryActivity activity;

    ArticleCategoryPagerAdapter( FxArticleCategoryActivity activity, FragmentManager fm ) {
        super( fm );
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return activity.fragments.size();
    }

    @Override
    public final Fragment getItem( int i ) {
        return activity.fragments.get( i );
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }

    @Override
    public final CharSequence getPageTitle( int position ) {
        // Before any types load, articleTypes is null and every title is empty.
        return activity.articleTypes == null ? "" : activity.articleTypes.get( position ).name;
    }
}
