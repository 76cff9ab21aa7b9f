/*
 * Shows one pager page per author tab item; bindEntity builds an AuthorArticlesPagerAdaper from
 * the tab entity and installs it only when the item list is non-null and non-empty, so an empty
 * entity leaves the pager without a new adapter.
 */
package com.weltetia.app.mall.faxian.view.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.weltetia.app.mall.faxian.model.entity.author.AuthorTabEntity;
import com.weltetia.app.mall.faxian.view.adapter.AuthorArticlesPagerAdaper;

import java.util.List;

public class AuthorArticlesViewPager extends ViewPager {
  private final String tag = AuthorArticlesViewPager.class.getSimpleName();
  /**
   * Public so AuthorPageView can reach the adapter's current page directly; stays null until
   * bindEntity installs an adapter.
   */
  public AuthorArticlesPagerAdaper pagerAdapter;
  private List<AuthorTabEntity.AuthorTabItem> tabItems;

  public AuthorArticlesViewPager(Context context) {
    super(context);
  }

  public AuthorArticlesViewPager(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  public final void bindEntity(AuthorTabEntity authorTabEntity) {
    // The entity itself must be non-null, since its item list is read before any check.
    this.tabItems = authorTabEntity.itemList;
    if (this.tabItems != null && this.tabItems.size() > 0) {
      this.pagerAdapter = new AuthorArticlesPagerAdaper(getContext(), authorTabEntity);
      setAdapter(this.pagerAdapter);
    }
  }
}
