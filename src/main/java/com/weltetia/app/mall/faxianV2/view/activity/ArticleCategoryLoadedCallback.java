/*
 * Event subscriber that receives the loaded article types and builds one category fragment per
 * type. It then rebinds the pager and tab strip so that the tab matching the activity's
 * selectTypeId is shown.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.os.Bundle;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.ui.LocalEventBus;
import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;
import com.weltetia.app.mall.faxianV2.view.fragment.FxCategoryFragment;

import java.util.ArrayList;

final class ArticleCategoryLoadedCallback implements LocalEventBus.EventSubscriber {
    final FxArticleCategoryActivity activity;

    ArticleCategoryLoadedCallback( FxArticleCategoryActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onEvent( Object event ) {
        // The cast runs before the finishing check, so an event that is not an ArrayList throws
        // even while the activity is closing.
        ArrayList<FaxianEntity.ArticleType> types = (ArrayList<FaxianEntity.ArticleType>) event;
        if ( activity.isFinishing() ) {
            return;
        }

        activity.articleTypes = types;
        int count = types.size();
        activity.fragments.clear();
        for ( int i = 0; i < count; i++ ) {
            Bundle b = new Bundle();
            int id = types.get( i ).id;
            // Example: with type ids 3, 7, 9 and selectTypeId 7, currentTab becomes 1 and fragment
            // 1 gets select=true. With no match, currentTab keeps its earlier value.
            if ( id == activity.selectTypeId ) {
                activity.currentTab = i;
                if ( i != 0 ) {
                    b.putBoolean( "select", true );
                }
            }
            b.putInt( "typeId", id );
            FxCategoryFragment fragment = new FxCategoryFragment();
            fragment.setArguments( b );
            activity.fragments.add( fragment );
        }

        activity.tabStrip.setBackgroundResource( R.drawable.shape_up_down_frame );

        // The adapter is refreshed only after the fragment list is rebuilt. The strip is then
        // rebound and the pager moved to currentTab.
        activity.pagerAdapter.finishUpdate( activity.mViewPager );
        activity.pagerAdapter.notifyDataSetChanged();

        activity.tabStrip.setViewPager( activity.mViewPager );
        activity.mViewPager.setCurrentItem( activity.currentTab );
    }
}
