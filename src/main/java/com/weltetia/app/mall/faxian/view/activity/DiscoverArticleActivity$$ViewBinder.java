/*
 * Binds the activity's back button and content container from the inflated layout, and wires the
 * share button through a debouncing listener to the activity's onClick. Butter Knife's required
 * lookups fail, naming the field or method, when a view is missing. unbind clears both fields so
 * the activity stops referencing those views.
 */
package com.weltetia.app.mall.faxian.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;

public class DiscoverArticleActivity$$ViewBinder<T extends com.weltetia.app.mall.faxian.view.activity.DiscoverArticleActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.bnTitleBack = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.bn_discover_article_back, "field 'bnTitleBack'"), R.id.bn_discover_article_back, "field 'bnTitleBack'");
        target.container = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.article_content, "field 'container'"), R.id.article_content, "field 'container'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.bn_discover_share, "method 'onClick'");
        view.setOnClickListener(new ShareClickListener(this, target));
    }

    @Override 
    public void unbind(T target) {
        target.bnTitleBack = null;
        target.container = null;
    }
}
