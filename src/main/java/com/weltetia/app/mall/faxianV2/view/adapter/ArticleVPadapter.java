/*
 * Pager adapter that makes one ArticleFragment per argument Bundle, in list order. The bundle list
 * is held by reference, so the caller changes the pages by editing that list and notifying.
 */
package com.weltetia.app.mall.faxianV2.view.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.weltetia.app.mall.faxianV2.view.fragment.ArticleFragment;

import java.util.ArrayList;

public class ArticleVPadapter extends FragmentStatePagerAdapter{
    private final ArrayList<Bundle> bundles;

    public ArticleVPadapter(FragmentManager fm, ArrayList<Bundle> bundles){
        super(fm);
        this.bundles = bundles;
    }
    @Override
    public int getCount() {
        return bundles.size();
    }

    @Override
    public Fragment getItem(int position) {
        ArticleFragment articleFragment = ArticleFragment.newInstance(bundles.get(position));
        return articleFragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // When the list is empty, every existing page is reported as gone so the pager drops them;
        // otherwise the base rule keeps pages where they are.
        if (getCount() == 0) {
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }
}
