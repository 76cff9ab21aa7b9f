/*
 * Shows either a video player or a web view in one container, chosen by the entity's videoCode.
 * Each is created only when the bound video key changes, and the old one is released or destroyed
 * first. The web view is resumed and paused as the item attaches to and detaches from the window.
 * The listener from getStateListener lets the owner pause or release from outside. The player can
 * move into a full-screen dialog and back, switching the screen orientation on the way.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.article.Article7Entity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.common.web.ui.X5WebView;
import com.weltetia.common.widget.video.AutoReportPlayer;
import com.weltetia.common.widget.video.FullVideoDialog;

/**
 * 文章ItemHolder
 *
 */
public class Article7ItemHolder extends ArticleBaseHolder {

    /**
     * 是否支持播放视频
     */
    boolean videoEnabled = true;

    /**
     * Holds whichever of the player or the web view is current. Both bind paths clear it before
     * adding a new child.
     */
    final FrameLayout playerContainer;

    AutoReportPlayer player;

    X5WebView webView;

    /**
     * Page id from the constructor. The text before its first underscore becomes the ptag used in
     * the player's reporting.
     */
    String page_param;

    View itemView;

    FullVideoDialog fullDialog;

    public Article7ItemHolder(View itemView, String pageId) {
        super(itemView, pageId);
        this.page_param = pageId;
        this.itemView = itemView;
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            /** {@inheritDoc} */
            @Override
            public void onViewAttachedToWindow(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    // Resumes only when the view is also shown, so an item attached inside a
                    // hidden parent stays paused.
                    if (v.isAttachedToWindow() && v.isShown()) {
                        if (webView != null) {
                            webView.onResume();
                        }
                    }
                }
            }

            /** {@inheritDoc} */
            @Override
            public void onViewDetachedFromWindow(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    if (webView != null) {
                        webView.onPause();
                    }
                }
            }
        });
        playerContainer = itemView.findViewById(R.id.player_content);
    }

    @Override
    public void bindData(IFloorEntity item) {

        if (item instanceof Article7Entity) {
            Article7Entity data = (Article7Entity)item;
            /**
             * 1 播放器 其他 web
             */
            if (1 == data.videoCode) {
                // Any videoCode other than 1 goes to the web view.
                bindVideo(data);
            } else {
                bindWebView(data);
                // Set after the web view is bound. From then on its touch listener consumes every
                // touch.
                videoEnabled = false;
            }

        } else {
            itemView.setVisibility(View.GONE);
        }

    }

    private void bindVideo(Article7Entity data) {
        // The player is created again only when the bound video changes.
        String videoKey = data.videoId + "_" + data.videoUrl;
        // The key is kept as the player's tag; for example, videoId "v1" and URL "u" give "v1_u".
        // The same key on a rebind keeps the existing player and its state.
        if (player == null || !videoKey.equals(player.getTag())) {
            playerContainer.removeAllViews();
            if (player != null) {
                player.release();
            }
            player = new AutoReportPlayer(itemView.getContext());
            player.setTag(videoKey);
            player.setCouldAutoHide(true);
            // 设置封面图
            player.setBgImg(data.videoImg, R.drawable.live_default_nocut);
            player.setFullBtnOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFullScreen((Activity) v.getContext(), playerContainer);
                }
            });
            playerContainer.addView(player);
            String ptag = "";
            // split drops trailing empty strings, so a page id of "_" yields an empty array, and
            // the length check then leaves ptag as "". For "abc_12", ptag is "abc".
            String[] ptags = page_param.split("_");
            if (ptags.length > 0) {
                ptag = ptags[0];
            }
            player.setMtaParams("4", data.videoId, ptag, "");
            // 添加上报
            player.setReportParams(data.videoId, "4", data.videoUrl, null);
            player.setVideoPathNoAutoPlay(data.videoUrl, ptag, "4");
            final String mtaPtag = ptag;
            player.setOnPlayDurationListener(new AutoReportPlayer.OnPlayDurationListener() {
                @Override
                public void onChange(long ts, long te, long total) {
                    // When all three values are equal, the item is tagged with -3. Otherwise, a
                    // start value over 3000, or an end value over 3000 that is still below total,
                    // tags it with -2. Example: ts 0, te 5000 and total 10000 gives -2. Both cases
                    // store the jump's eid joined to the ptag as the second tag.
                    if (ts == te && ts == total) {
                        itemView.setTag(R.id.article_tag_1, -3);
                        itemView.setTag(R.id.article_tag_2, data.jump.eid + "_" + mtaPtag);
                    } else {
                        if (ts > 3000 || (te > 3000 && te < total)) {
                            itemView.setTag(R.id.article_tag_1, -2);
                            itemView.setTag(R.id.article_tag_2, data.jump.eid + "_" + mtaPtag);
                        }
                    }
                }
            });
        }
    }

    final void showFullScreen(Activity context, FrameLayout container) {
        if (player != null && context != null && container != null) {
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // The player must leave its container before the dialog takes it, because an Android
            // view can have only one parent. The dismiss listener puts it back and returns to
            // portrait.
            container.removeView(player);
            fullDialog = new FullVideoDialog();
            player.setUiFullScreenState(true);
            fullDialog.showFullScreen(context, player, "");
            fullDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    container.addView(player);
                    player.setUiFullScreenState(false);
                    context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            });
        }
    }

    final void pausePlayer() {
        if (player != null) {
            player.pause();
        }
        if (webView != null) {
            webView.reload();
        }
    }

    final void releasePlayer() {
        if (player != null) {
            player.release();
        }
        if (webView != null) {
            // Set to null after destroy, so the next bindWebView builds a new web view instead of
            // reusing the destroyed one.
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Returns a new listener on each call. Both of its methods act on this holder's current player
     * and web view.
     */
    public VideoStateListener getStateListener() {
        return new VideoStateListener() {
            @Override
            public void destory() {
                releasePlayer();
            }

            @Override
            public void onDetach() {
                pausePlayer();
            }
        };
    }

    public interface VideoStateListener {

        public void destory();

        public void onDetach();
    }

    private void bindWebView(Article7Entity data) {
        if (webView == null || !(data.videoId + "_" + data.videoUrl).equals(webView.getTag())) {
            playerContainer.removeAllViews();
            if (webView != null) {
                webView.destroy();
            }
            webView = new Article7Xview(itemView.getContext());
            webView.loadUrl(data.videoUrl);
            webView.setTag(data.videoId + "_" + data.videoUrl);
            playerContainer.addView(webView);
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes the touch, so the web view ignores input once
                    // videoEnabled is false.
                    return !videoEnabled;
                }
            });

        }
    }

}
