package com.weltetia.app.mall.faxianV2.common.helper;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * The article pager's pages, one bundle (an ArticleFragment's arguments) each. A page opened from
 * another drops the pages after that one and becomes the next; the pager shown is told.
 */
public class ArticleDataManager {

    public interface PagesListener {
        void onPageAdded(int position);
    }

    private static ArticleDataManager instance;
    private final ArrayList<Bundle> pages = new ArrayList<>();
    private PagesListener listener;

    public static synchronized ArticleDataManager getInstance() {
        if (instance == null) {
            instance = new ArticleDataManager();
        }
        return instance;
    }

    ArrayList<Bundle> getPages() {
        return pages;
    }

    void setListener(PagesListener listener) {
        this.listener = listener;
    }

    /** from: the arguments of the page it is opened from (null: the first page) */
    public void addPage(Bundle from, Bundle page) {
        int position = pages.indexOf(from) + 1;
        while (pages.size() > position) {
            pages.remove(pages.size() - 1);
        }
        page.putInt("index", position);
        pages.add(page);
        if (listener != null) {
            listener.onPageAdded(position);
        }
    }

    public void onDestory() {
        pages.clear();
        listener = null;
    }
}
