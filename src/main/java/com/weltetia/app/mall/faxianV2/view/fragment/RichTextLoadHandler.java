package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.app.mall.faxianV2.view.viewholder.article.RichtextWebView;

/**
 * Status 4 (the article's floors are in) takes the loading view away; a received title becomes the
 * page's title.
 */
class RichTextLoadHandler implements RichtextWebView.RichTextLoadListener {
    final ArticleFragment fragment;

    RichTextLoadHandler(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatusChanged(int status) {
        if (status == 4 && fragment.loadingView != null) {
            fragment.loadingBar.stopLoading();
            fragment.swapContentView(fragment.loadingView, null);
            fragment.loadingView = null;
        }
    }

    @Override
    public void onTextReceived(String title) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().setTitle(title);
        }
    }
}
