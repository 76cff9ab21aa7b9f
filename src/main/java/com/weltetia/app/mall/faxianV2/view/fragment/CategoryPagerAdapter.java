/*
 * Pager adapter that serves the category container's fragment list as pages and its article type
 * names as tab titles, reading both lists from the host on every call rather than keeping copies.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;

final class CategoryPagerAdapter extends FragmentStatePagerAdapter {
    final CategoryContainerFragment host;

    CategoryPagerAdapter(CategoryContainerFragment categoryContainerFragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        host = categoryContainerFragment;
    }

    @Override
    public final int getCount() {
        return host.fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return host.fragments.get(position);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Titles are empty until the types have loaded; the page count comes from the fragments
        // list, so both lists must stay the same length and order for positions to match.
        return host.articleTypes == null ? "" : host.articleTypes.get(position).name;
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }
}
