/*
 * Shows a comment's like icon and formatted like count, and turns a click into a like toggle.
 * initData binds a CommentEntity whose isZaned and zanCount set the selected state of both the
 * icon and the text. onClick drops rapid repeats, tells the optional listener the pre-click
 * status, then builds a ZanRunnable from this view and the listener and hands it to LoginUser.
 * updateUI writes a new status and count back into the same entity, so initData must run before
 * any click or update.
 */
package com.weltetia.app.mall.faxianV2.view.widget.comment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.comment.CommentEntity;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.BaseActivity;

public class CommentLikeView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private ImageView mLikeView;
    private CommentEntity mEntity;
    private TextView mNumView;
    /**
     * A click that comes sooner than this many milliseconds after the last accepted click is
     * dropped.
     */
    private static final long CLICK_MIN_GAP_TIME = 500;
    private long lastClickTime;

    private OnLikeViewClickListener mOnLikeViewClickListener;


    public void setOnCommonLikeViewClickListener(OnLikeViewClickListener listener) {
        this.mOnLikeViewClickListener = listener;
    }

    public interface OnLikeViewClickListener {
        void onZanResult(String ConnentId, boolean status, int Count);

        void onLikeClick(View view, boolean status);
    }


    public CommentLikeView(Context context) {
        super(context);
        initView();
    }

    public CommentLikeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommentLikeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mContext = getContext();
        // The selector colour list lets the count text change colour with its selected state,
        // which initData and updateUI set together with the icon's state.
        ColorStateList primaryTextColor = getResources().getColorStateList(R.color.faxian_comment_like_selector);
        // Attaching the inflated layout to this view is what lets the findViewById calls below
        // find the icon and the count.
        LayoutInflater.from(mContext).inflate(R.layout.view_discovery_comment_like, this, true);
        mLikeView = (ImageView) findViewById(R.id.iv_comment_like);
        mNumView = (TextView) findViewById(R.id.tv_like_num);
        mNumView.setTextColor(primaryTextColor);
        setOnClickListener(this);
    }

    public void initData(CommentEntity entity) {
        this.mEntity = entity;
        mLikeView.setSelected(entity.isZaned);
        mNumView.setText(getLikeNum(entity.zanCount));
        mNumView.setSelected(entity.isZaned);
    }

    @Override
    public void onClick(View v) {
        // Example: with the gap at 500, a click 300 ms after the last accepted one returns here
        // without moving lastClickTime, so in a burst of taps only the first one counts.
        if (System.currentTimeMillis() - lastClickTime < CLICK_MIN_GAP_TIME) {
            return;
        } else {
            lastClickTime = System.currentTimeMillis();
        }
        if (mOnLikeViewClickListener != null) {
            // The listener receives the status from before the toggle, because mEntity has not
            // been changed yet.
            mOnLikeViewClickListener.onLikeClick(v, mEntity.isZaned);
        }
        // The view's context must be a BaseActivity or this cast throws, and mEntity must already
        // be bound through initData.
        clickZan((BaseActivity) mContext, mEntity.bId, mEntity.channelId, mEntity.eId, mEntity.isZaned, mEntity.zanCount, mEntity.id, mOnLikeViewClickListener);
    }

    /**
     * Writes into the bound entity itself, so the next click reads the new status and count.
     */
    final void updateUI(boolean likeStatus, int countLike) {
        mEntity.zanCount = countLike;
        mEntity.isZaned = likeStatus;
        mLikeView.setSelected(mEntity.isZaned);
        mNumView.setText(getLikeNum(mEntity.zanCount));
        mNumView.setSelected(mEntity.isZaned);
    }

    /**
     * Example: 0 or a negative count gives the fixed label, 9999 stays "9999", 12345 becomes
     * 1.2345 and is formatted as "1.2" plus the suffix, and 100000 or more gives the capped label.
     */
    private String getLikeNum(int count) {
        if (count < 1) {
            return "赞";
        }
        if (count <= 9999) {
            return String.valueOf(count);
        }
        if (count < 100000) {
            return String.format("%.1f", count / 10000f) + "万";
        }
        return "10万+";
    }


    /**
     * onClick passes bId, channelId and eId in the comb, cata and channel slots, and they are
     * forwarded in that order with the pre-click status and the comment id.
     */
    private void clickZan(BaseActivity baseActivity, String comb, String cata, String channel, boolean zanStatus, int likeCount, String connentId, OnLikeViewClickListener listener) {
        Runnable zan = new ZanRunnable(this, comb, cata, channel, zanStatus, connentId, baseActivity, listener);

        LoginUser.getInstance().executeLoginRunnable(baseActivity, zan, 801);
    }
}
