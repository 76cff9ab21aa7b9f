package com.weltetia.app.mall.faxianV2.common.helper;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.weltetia.app.mall.faxianV2.view.adapter.ArticleVPadapter;

/**
 * Joins the article pager to its pages: the opening extras are the first page, a page added later
 * is shown at once, and back goes to the page before (the last page is dropped) until the first.
 */
public class ArticlePagerHelper implements ArticleDataManager.PagesListener {

    public interface BackCallback {
        void onClose();
    }

    private final ViewPager viewPager;
    private final ArticleVPadapter adapter;

    public ArticlePagerHelper(ViewPager viewPager, FragmentManager fm) {
        this.viewPager = viewPager;
        adapter = new ArticleVPadapter(fm, ArticleDataManager.getInstance().getPages());
        viewPager.setAdapter(adapter);
        ArticleDataManager.getInstance().setListener(this);
    }

    /** true when the extras open a page that others follow (the pager then slides, not the screen) */
    public boolean handleExtras(Bundle extras) {
        ArticleDataManager.getInstance().addPage(null, new Bundle(extras));
        return adapter.getCount() > 1;
    }

    /** drops the pages after the one shown */
    public void clearData() {
        int current = viewPager.getCurrentItem();
        if (adapter.getCount() > current + 1) {
            ArticleDataManager.getInstance().getPages().subList(current + 1, adapter.getCount()).clear();
            adapter.notifyDataSetChanged();
        }
    }

    public void handleBack(BackCallback callback) {
        int current = viewPager.getCurrentItem();
        if (current > 0) {
            viewPager.setCurrentItem(current - 1);
            clearData();
        } else {
            callback.onClose();
        }
    }

    @Override
    public void onPageAdded(int position) {
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(position);
    }
}
