/*
 * A list footer that switches among a loading row, an end-of-list or empty-data block and a full
 * placeholder, all inflated from one layout into this view. setState records the requested
 * FooterState; off the main thread it posts a FooterStateUpdater built with this view and that
 * state, and on the main thread it calls applyState at once. applyState sets the visibility of all
 * three child groups for each named state and then calls setFullScreen. The footer fills its
 * parent in INIT, NO_DATA and NET_ERROR_EMPTY and wraps its content otherwise. footerStyle is read
 * only inside applyState, so it must be set before a NOMORE or DATA_EMPTY state is applied.
 */
package com.weltetia.app.mall.faxianV2.view.widget.author;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.view.widget.comment.CommentPlaceholderView;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

public class AuthorFooterView extends RelativeLayout{
    private LinearLayout loadingLayout;
    private JDProgressBar progressBar;
    private TextView loadingTextView;
    private CommentPlaceholderView placeholderView;
    private LinearLayout endLayout;
    private ImageView endImageView;
    private TextView endTipView;
    /**
     * This is the object endLayout itself holds, so writing topMargin here changes endLayout's
     * margin directly.
     */
    private ViewGroup.MarginLayoutParams endLayoutParams;
    /**
     * Assigned before the thread check, so it already holds the new state while a posted update is
     * still waiting to run.
     */
    private FooterState state;

    /**
     * When null or empty, applyState falls back to the channel_footer_nodata string.
     */
    private String emptyText;//空数据提示
    /**
     * When null or empty, applyState falls back to the channel_footer_enddata string.
     */
    private String endText;//数据加载到底，底部的提示
    /**
     * A value of 1 selects the image end marker and hides the empty-data block; any other value,
     * including the default 0, uses text.
     */
    private int footerStyle=0;

    FooterRetryListener retryListener;
    public void setRetryListener(FooterRetryListener lis) {
        retryListener = lis;
    }
    public AuthorFooterView(Context context) {
        super(context);
        initFooter();
    }

    public AuthorFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter();
    }

    /**
     * Every child lookup must finish before the final setState(INIT), because applyState touches
     * each cached view.
     */
    private void initFooter(){
        ImageUtil.inflate(R.layout.comment_footer_view, this);
        loadingLayout = (LinearLayout)findViewById(R.id.loading_layout);
        progressBar = (JDProgressBar)loadingLayout.findViewById(R.id.loading_pb);
        loadingTextView = (TextView)loadingLayout.findViewById(R.id.loading_tv);
        // The listener is attached once; applyState toggles clickability, so taps reach it only in
        // NET_ERROR.
        loadingLayout.setOnClickListener(new LoadingClickListener(this));

        placeholderView = (CommentPlaceholderView) findViewById(R.id.view_placeholder);
        placeholderView.setBackgroundResource(android.R.color.transparent);

        endLayout = (LinearLayout) findViewById(R.id.end_layout);
        endImageView = (ImageView) findViewById(R.id.iv_end_layout);
        endTipView = (TextView) findViewById(R.id.tv_end_tip);
        // The cast requires endLayout's parent in the layout to produce margin-capable params; any
        // other type throws ClassCastException here.
        endLayoutParams = (ViewGroup.MarginLayoutParams) endLayout.getLayoutParams();
        // Runs on the thread that builds the view and also sets the initial full-screen layout
        // params.
        setState(FooterState.INIT);
    }

    public interface FooterRetryListener {
        void retry();
        void emptyRetry();
    }

    /**
     * 设置状态
     * @param state
     */
    public void setState(final FooterState state){
        this.state = state;

        // Views may only be changed on the main thread, so a background caller's update is queued
        // on this view. Each posted updater carries its own state, so updates are applied in call
        // order.
        if(Looper.myLooper() != Looper.getMainLooper() ){
            post(new FooterStateUpdater(this, state));
            return;
        }

        applyState(state);
    }

    /**
     * A null state throws NullPointerException at the switch, and the default branch changes no
     * view but still invalidates.
     */
    final void applyState(final FooterState state){
        switch(state){
            case INIT:
                endLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                loadingLayout.setClickable(false);
                placeholderView.setVisibility(View.GONE);
                setFullScreen(true);
                break;
            case LOADING:
                endLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                loadingLayout.setClickable(false);
                loadingTextView.setText(R.string.mobile_channel_footer_loading);

                placeholderView.setVisibility(View.GONE);
                setFullScreen(false);
                break;
            case NET_ERROR:
                endLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                // NET_ERROR is the only state that makes the loading row clickable; hiding the
                // progress bar turns it into a retry prompt.
                loadingLayout.setClickable(true);
                loadingTextView.setText(R.string.mobile_channel_footer_err);

                placeholderView.setVisibility(View.GONE);
                setFullScreen(false);
                break;
            case NOMORE:
                endLayout.setVisibility(View.VISIBLE);
                endLayout.setClickable(false);
                //恢复endLayout增加的TopMargin
                endLayoutParams.topMargin = 0;
                if(footerStyle == 1){
                    //此处为样式1
                    endTipView.setVisibility(View.GONE);
                    endImageView.setVisibility(View.VISIBLE);
                    endImageView.setImageResource(R.drawable.view_end_comment_footer);
                }else {
                    endTipView.setVisibility(View.VISIBLE);
                    endImageView.setVisibility(View.GONE);
                    if(TextUtils.isEmpty(endText)){
                        endTipView.setText(getResources().getString(R.string.channel_footer_enddata));
                    }else {
                        endTipView.setText(endText);
                    }
                }

                loadingLayout.setVisibility(View.GONE);
                placeholderView.setVisibility(View.GONE);
                setFullScreen(false);
                break;
            case DATA_EMPTY:
                // In style 1 an empty list shows nothing, because all three groups end up GONE.
                if(footerStyle == 1){
                    endLayout.setVisibility(View.GONE);
                }else {
                    endLayout.setVisibility(View.VISIBLE);
                    // This is the only state that makes endLayout clickable.
                    endLayout.setClickable(true);
                    endLayoutParams.topMargin = DPIUtil.dip2px(50f);
                    endImageView.setVisibility(View.VISIBLE);
                    endTipView.setVisibility(View.VISIBLE);
                    endImageView.setImageResource(R.drawable.joy_no_message_msg_center);
                    //无数据中心提示
                    if(TextUtils.isEmpty(emptyText)){
                        endTipView.setText(getResources().getString(R.string.channel_footer_nodata));
                    }else {
                        endTipView.setText(emptyText);
                    }
                }
                loadingLayout.setVisibility(View.GONE);
                placeholderView.setVisibility(View.GONE);
                setFullScreen(false);
                break;
            case NO_DATA:
                endLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                placeholderView.setVisibility(VISIBLE);
                // The null listener leaves the message text unclickable, unlike the
                // NET_ERROR_EMPTY case below.
                placeholderView.showPlaceholder("该评论不存在", null);
                setFullScreen(true);
                break;
            case NET_ERROR_EMPTY:
                endLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                placeholderView.setVisibility(VISIBLE);
                // The placeholder reuses its inner row, so the text and listener set here replace
                // those of any earlier call.
                placeholderView.showPlaceholder("网络错误，点击重新加载", new EmptyRetryClickListener(this));
                setFullScreen(true);
                break;
            default:
                break;
        }
        // Safe from any thread, although here it always runs on the main thread.
        postInvalidate();
    }

    /**
     * Reuses the current params or, before the view has any (as during construction), creates
     * RelativeLayout params. Width is always MATCH_PARENT and only the height changes;
     * setLayoutParams then requests a new layout.
     */
    private void setFullScreen(boolean full) {
        ViewGroup.LayoutParams lps = getLayoutParams();
        if (null == lps) {
            lps = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (full) {
            lps.width = LayoutParams.MATCH_PARENT;
            lps.height = LayoutParams.MATCH_PARENT;
        } else {
            lps.width = LayoutParams.MATCH_PARENT;
            lps.height = LayoutParams.WRAP_CONTENT;
        }
        setLayoutParams(lps);
    }

    /**
     * 支持设定两个样式
     * @param style
     */
    public void setFooterStyle(int style){
        // Only stores the value. The visible footer changes on the next applyState, not now.
        this.footerStyle = style;
    }
}
