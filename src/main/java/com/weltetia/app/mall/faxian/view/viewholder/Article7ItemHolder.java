/*
 * Binds a video floor. If the Article7Entity's videoType is mp4, the native Player gets report
 * info, duration, cover and URI and is shown. Any other type hides the player and loads videoUrl
 * into the web view instead. Non-video entities hide the row.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.net.Uri;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.model.entity.article.Article7Entity;
import com.weltetia.app.mall.faxian.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.faxian.view.activity.DiscoverArticleActivity;
import com.weltetia.app.mall.faxianV2.common.video.Player;
import com.weltetia.common.web.ui.X5WebView;

public class Article7ItemHolder extends ArticleBaseHolder {

    /**
     * Holds the same view as the inherited itemView, set in the constructor.
     */
    private View itemView;
    private Player player;
    private X5WebView webView;
    private String page_param;

    public Article7ItemHolder(View itemView, String page_params) {
        super(itemView);
        this.page_param = page_params;
        this.itemView = itemView;
        player = (Player) itemView.findViewById(R.id.player);
        webView = (X5WebView) itemView.findViewById(R.id.webView);
    }

    @Override
    public final void bindEntity(IFloorEntity entity) {
        if (entity instanceof Article7Entity) {
            Article7Entity data = (Article7Entity) entity;
            // Calling equals on the literal means a null videoType falls to the web view branch
            // without an exception.
            if ("mp4".equals(data.videoType)) {
                player.setReportInfo(DiscoverArticleActivity.class.getSimpleName(), data.videoId, page_param);
                player.setShowTime(data.videoDuration);
                player.setCoverUrl(data.videoImg);
                player.setVideoUri(Uri.parse(data.videoUrl));
                player.setVisibility(View.VISIBLE);
            } else {
                player.setVisibility(View.GONE);
                // The web view's own visibility is not changed here, so it keeps whatever state
                // the layout gives it.
                webView.loadUrl(data.videoUrl);
            }
        } else {
            itemView.setVisibility(View.GONE);
        }
    }
}
