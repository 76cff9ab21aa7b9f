/*
 * Binds the article screen's views for the annotated fields and click handler. bind looks up the
 * back button and content container by id and assigns them to the target's fields, then routes
 * taps on the share button to target.onClick through a debouncing listener. unbind clears the two
 * fields but leaves the share listener in place.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.weltetia.app.mall.R;

public class DiscoverArticleActivity$$ViewBinder<T extends DiscoverArticleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and the quoted text
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.bn_discover_article_back, "field 'bnTitleBack'");
    target.bnTitleBack = finder.castView(view, R.id.bn_discover_article_back, "field 'bnTitleBack'");
    view = finder.findRequiredView(source, R.id.article_content, "field 'container'");
    target.container = finder.castView(view, R.id.article_content, "field 'container'");
    view = finder.findRequiredView(source, R.id.bn_discover_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.bnTitleBack = null;
    target.container = null;
  }
}
