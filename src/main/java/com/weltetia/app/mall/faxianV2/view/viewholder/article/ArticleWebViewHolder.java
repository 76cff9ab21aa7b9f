/*
 * Binds the rich-text floor. The constructor finds the RichtextWebView and registers the caller's
 * load listener. bindData builds a JSON-shaped string from the entity's description plus style and
 * tracking values from extraParams, converts it with RichTextJsonUtil and loads it with the
 * entity's richTextUrl. getJdWebView returns the same view typed as a JDWebView.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.content.Context;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.util.RichTextJsonUtil;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleWebViewEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.common.web.ui.JDWebView;
import com.weltetia.corelib.utils.Log;

import java.util.Map;

/**
 * 文章详情页，富文本布局 holder
 *
 */
public class ArticleWebViewHolder extends ArticleBaseHolder {

    private RichtextWebView richTextView;
    private Context mContext;

    public ArticleWebViewHolder(View itemView, String webUrl, Map<String, String> params, RichtextWebView.RichTextLoadListener ArticleWebViewListener) {
        super(itemView, webUrl, params);
        mContext = itemView.getContext();
        richTextView = (RichtextWebView) itemView.findViewById(R.id.webview_rich_text);
        richTextView.setRichTextLoadedListener(ArticleWebViewListener);
    }

    @Override
    public void bindData(IFloorEntity entity) {
        // Other entity types leave the web view untouched.
        if (entity instanceof ArticleWebViewEntity) {
            ArticleWebViewEntity webViewEntity = (ArticleWebViewEntity) entity;
            // The description goes in unquoted, so it must already be JSON text; the other values
            // are wrapped in quotes. A key missing from extraParams formats as the text null
            // inside its quotes.
            String richTextContent = String.format("{\"des\":%s, \"style\":\"%s\", \"mping\":{\"articleid\":\"%s\", \"authorid\":\"%s\", \"testid\":\"%s\", \"channel\":\"%s\", \"logid\":\"%s\", \"keyword\":\"%s\", \"mtestid\":\"%s\"}}",
                    webViewEntity.description,
                    extraParams.get("richtext_style"),
                    extraParams.get("articleId"),
                    extraParams.get("richtext_authorid"),
                    extraParams.get("testId"),
                    extraParams.get("articleChannel"),
                    extraParams.get("logId"),
                    extraParams.get("keyword"),
                    extraParams.get("mtestId"));
            richTextView.loadUrl(webViewEntity.richTextUrl, RichTextJsonUtil.toJson(richTextContent));
            // Debug-only logging; the second line calls toJson again just for the log.
            if (Log.D) {
                Log.i("ArticleWebViewHolder onBind", "richTextContent = " + richTextContent);
                Log.i("ArticleWebViewHolder onBind", "richTextContent2JSON = " + RichTextJsonUtil.toJson(richTextContent));
            }
        }
    }

    /**
     * 返回富文本 WebView
     */
    public JDWebView getJdWebView() {
        return richTextView;
    }


}
