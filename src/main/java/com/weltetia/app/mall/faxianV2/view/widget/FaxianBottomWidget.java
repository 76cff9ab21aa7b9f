/*
 * Builds a 43 dp footer bar with write-comment, comment-count, like and share controls. The
 * constructor inflates the layout, caches the views in a ViewHolder, shows a zero comment count
 * and wires up the clicks, which it forwards to a BottomUIListener. Every change to the comment
 * count goes through updateCommentNumber, which swaps the icon and the label. setData passes the
 * like state to the FXEnjoyBtn and chooses the share icon for night mode.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.utils.NumberFormatUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.widget.custom.FXEnjoyBtn;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 *bottom view 包括了评论、点赞、转发等操作
 */
public class FaxianBottomWidget extends LinearLayout implements View.OnClickListener {

    /**
     * The footer's click callbacks; onClick forwards the write-comment, comment and share taps.
     */
    public interface BottomUIListener {

        void onWriteCommentClick();

        void onCommentClick();

        void onShareClick();

        void onOtherClick();
    }

    /**
     * View references looked up once by initHolder and exposed through getHolder.
     */
    public class ViewHolder {
        public LinearLayout rootLayout;
        public LinearLayout writeCommentLayout;
        public RelativeLayout commentLayout;
        public RelativeLayout iconLayout;
        public SimpleDraweeView commentIcon;
        public TextView commentNumText;
        public FXEnjoyBtn enjoyButton;
        public LinearLayout shareLayout;
        public SimpleDraweeView shareIcon;
    }

    BottomUIListener mIBottomUI;
    private Context mContext;

    private ViewHolder mHolder;

    /**
     * Current comment count, assigned only through updateCommentNumber.
     */
    private int commentNum;

    /**
     * Like state from the last setData call, returned by getOperate.
     */
    int operate;

    public FaxianBottomWidget(Context context) {
        this(context, null);
    }

    public FaxianBottomWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        // The layout is inflated without a parent, so these full-width, 43 dp params are the ones
        // it gets.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(43));
        addView(LayoutInflater.from(mContext).inflate(R.layout.discover_article_footer, null), lp);

        initHolder();
        // This has to follow initHolder, because it writes to the holder's icon and label.
        updateCommentNumber(0);
        setViewListener();
    }

    private void setViewListener() {
        mHolder.writeCommentLayout.setOnClickListener(this);
        mHolder.commentLayout.setOnClickListener(this);
        mHolder.shareLayout.setOnClickListener(this);
    }

    private void initHolder() {
        if (mHolder == null)
            mHolder = new ViewHolder();

        mHolder.rootLayout = (LinearLayout)findViewById(R.id.layout_bottom_root);
        mHolder.writeCommentLayout = (LinearLayout)findViewById(R.id.layout_article_write_comment);
        mHolder.commentLayout = (RelativeLayout)findViewById(R.id.layout_article_comment);
        mHolder.iconLayout = (RelativeLayout)findViewById(R.id.rl_icon);
        mHolder.commentIcon = (SimpleDraweeView) findViewById(R.id.iv_comments);
        mHolder.commentNumText = (TextView) findViewById(R.id.tv_article_comment_num);
        mHolder.enjoyButton = (FXEnjoyBtn)findViewById(R.id.layout_article_follow);
        mHolder.shareLayout = (LinearLayout)findViewById(R.id.layout_article_share);
        mHolder.shareIcon = (SimpleDraweeView) findViewById(R.id.iv_article_share);
    }

    public void setIBottomUIListener(BottomUIListener listener) {
        mIBottomUI = listener;
    }

    public void setData(int followNum, String enjoyId, int isEnjoy, boolean nightMode) {
        setData(followNum, enjoyId, isEnjoy, nightMode, null);
    }

    /**
     * Records isEnjoy for getOperate, chooses the share icon from nightMode and hands the like
     * count, as a string, to the like button together with a callback that holds this widget.
     */
    public void setData(int followNum, String enjoyId, int isEnjoy, boolean nightMode, FXEnjoyBtn.ToastEntity toast) {
        operate = isEnjoy;
        JDImageUtils.displayImage(nightMode ? "res:///2130839458" : "res:///2130839730", mHolder.shareIcon);
        if (mHolder != null && mHolder.enjoyButton != null)
            mHolder.enjoyButton.setData(new FXEnjoyBtn.EnjoyEntity(isEnjoy, enjoyId, followNum + ""), toast, new EnjoyCallback(FaxianBottomWidget.this));
    }

    /**
     * Moves the icon layout's margins to 30 and 20 dp when the like button shows, or 40 and 40 dp
     * when it is gone; the cast assumes the icon layout sits in a LinearLayout.
     */
    public void setEnjoyBtnVisible(boolean visible) {
        if (mHolder != null && mHolder.enjoyButton != null) {
            if (visible) {
                mHolder.enjoyButton.setVisibility(VISIBLE);
                if (mHolder.iconLayout != null) {
                    LinearLayout.LayoutParams lp = (LayoutParams) mHolder.iconLayout.getLayoutParams();
                    lp.setMargins(com.weltetia.jdsdk.utils.DPIUtil.dip2px(30), 0, com.weltetia.jdsdk.utils.DPIUtil.dip2px(20), 0);
                }
            } else {
                mHolder.enjoyButton.setVisibility(GONE);
                if (mHolder.iconLayout != null) {
                    LinearLayout.LayoutParams lp = (LayoutParams) mHolder.iconLayout.getLayoutParams();
                    lp.setMargins(com.weltetia.jdsdk.utils.DPIUtil.dip2px(40), 0, com.weltetia.jdsdk.utils.DPIUtil.dip2px(40), 0);
                }
            }
        }
    }

    /**
     * Builds the holder on demand if it does not exist yet.
     */
    public ViewHolder getHolder() {
        if (mHolder == null) {
            initHolder();
        }
        return mHolder;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_article_write_comment:
                mIBottomUI.onWriteCommentClick();
                break;
            case R.id.layout_article_comment:
                mIBottomUI.onCommentClick();
                break;
            case R.id.layout_article_share:
                mIBottomUI.onShareClick();
                break;
        }
    }

    /**
     * 评论数量增加
     */
    public void incrementCommentNumber() {
        // Increments the stored count and redraws.
        commentNum++;
        updateCommentNumber(commentNum);
    }

    /**
     * 评论数量减少
     */
    public void decrementCommentNumber() {
        // There is no lower bound: from 0 this gives -1, which takes the non-zero branch when
        // redrawing.
        commentNum--;
        updateCommentNumber(commentNum);
    }

    /**
     * 更新评论数量
     */
    public void updateCommentNumber(int number) {
        // Zero shows the empty-comment icon and makes the label INVISIBLE, so it keeps its space;
        // any other value shows the other icon and the formatted count.
        commentNum = number;
        if (commentNum == 0) {
            JDImageUtils.displayImage("res:///2130839727", mHolder.commentIcon);
            mHolder.commentNumText.setVisibility(INVISIBLE);
        } else {
            JDImageUtils.displayImage("res:///2130839733", mHolder.commentIcon);
            mHolder.commentNumText.setVisibility(VISIBLE);
            mHolder.commentNumText.setText(NumberFormatUtils.formatLikeCount(commentNum, 99999, "0"));
        }
    }

    public String getCommentNumber()
    {
        // Uses the same formatting as the label, even when the count is zero.
        return NumberFormatUtils.formatLikeCount(commentNum, 99999, "0");
    }

    public int getOperate()
    {
        return operate;
    }
}
