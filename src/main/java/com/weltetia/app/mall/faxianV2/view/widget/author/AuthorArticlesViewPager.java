/*
 * Holds the article pages for an author's tabs. bindArticles takes the tab list from the entity,
 * turns off swiping, and installs an AuthorArticlesPagerAdaper only when the list has items. A
 * null or empty list leaves the pager without a new adapter.
 */
package com.weltetia.app.mall.faxianV2.view.widget.author;

import android.content.Context;
import android.util.AttributeSet;

import com.weltetia.app.mall.faxianV2.model.entity.author.AuthorTabEntity;
import com.weltetia.app.mall.faxianV2.view.adapter.AuthorArticlesPagerAdaper;
import com.weltetia.app.mall.faxianV2.view.widget.ScrollableViewPager;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;

import java.util.List;

public class AuthorArticlesViewPager extends ScrollableViewPager {
    private final String TAG = AuthorArticlesViewPager.class.getSimpleName();

    /**
     * Public so that other code can reach the adapter. In this class only bindArticles sets it,
     * and only when there is at least one tab item.
     */
    public AuthorArticlesPagerAdaper pagerAdapter;

    private List<AuthorTabEntity.AuthorTabItem> tabItems;

    public AuthorArticlesViewPager(Context context) {
        super(context);
    }

    public AuthorArticlesViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    //-----------------------------------------------------------------------------------------------------
    public final void bindArticles( MvpBaseActivity activity, AuthorTabEntity tabEntity ) {
        tabItems = tabEntity.itemList;

        //设置ViewPager属性
        setScrollable(false);

        //设置适配器
        if ( null != tabItems && tabItems.size() > 0 ) {
            pagerAdapter = new AuthorArticlesPagerAdaper( activity, tabEntity );
            setAdapter( pagerAdapter );
        }
    }
}
