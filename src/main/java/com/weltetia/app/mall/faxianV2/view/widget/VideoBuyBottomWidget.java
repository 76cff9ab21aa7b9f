/*
 * Builds a 43dp-high bottom bar by inflating a footer layout into this LinearLayout, caching its
 * child views in a BottomHolder, and sending taps on the write-comment, comment, fond and share
 * areas to one BottomUiListener. The host sets the listener and then pushes state in:
 * updateFondState swaps the fond icon and count, initUI picks the share icon, and
 * updateCommentNumber with its increment and decrement helpers keeps a local comment count and its
 * label in step. The holder is filled in the constructor before the first update, so every update
 * method relies on construction having finished.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.utils.NumberFormatUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * video_buy_bottom
 * 封装底部UI
 */
public class VideoBuyBottomWidget extends LinearLayout implements View.OnClickListener {
    /**
     * View cache filled by initHolder and read by every update method and by callers through
     * getHolder.
     */
    private BottomHolder mHolder;

    /**
     * Target for all four click callbacks; onClick calls it without a null check, so it must be
     * set before any area can be tapped.
     */
    private BottomUiListener mIBottomUI;
    /**
     * Last count given to updateCommentNumber; increment and decrement step from it rather than
     * from the label text.
     */
    private int commentNum;
    public VideoBuyBottomWidget(Context context) {
        this(context, null);
    }

    public VideoBuyBottomWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with a null root drops the footer's own root layout params, so the explicit
        // params below decide its size.
        View view = LayoutInflater.from(context).inflate(R.layout.discover_video_buy_footer, null);
        // Full width, with the height fixed at 43dp converted to pixels for this screen.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DPIUtil.dip2px(43));
        addView(view, params);
        // initHolder must run before updateCommentNumber(0), which reads tvCommentNum; starting at
        // 0 hides the count label.
        initHolder();
        updateCommentNumber(0);
        setViewListener();
    }

    private void setViewListener() {
        mHolder.layoutWriteComment.setOnClickListener(this);
        mHolder.layoutComment.setOnClickListener(this);
        mHolder.layoutFond.setOnClickListener(this);
        mHolder.layoutShare.setOnClickListener(this);
    }

    private void initHolder() {
        if (mHolder == null){
            mHolder = new BottomHolder();
        }
        // findViewById on this widget searches its children, so it finds views inside the footer
        // added above.
        mHolder.layoutBottomRoot = (LinearLayout) findViewById(R.id.layout_bottom_root);
        mHolder.layoutWriteComment = (LinearLayout) findViewById(R.id.layout_article_write_comment);
        mHolder.layoutComment = (RelativeLayout) findViewById(R.id.layout_article_comment);
        mHolder.ivComments = (SimpleDraweeView) findViewById(R.id.iv_comments);
        mHolder.tvCommentNum = (TextView) findViewById(R.id.tv_article_comment_num);
        mHolder.layoutFond = (RelativeLayout) findViewById(R.id.layout_article_fond);
        mHolder.ivFond = (SimpleDraweeView) findViewById(R.id.iv_article_fond);
        mHolder.tvFondNum =  (TextView) findViewById(R.id.tv_article_fond_num);
        mHolder.layoutShare =  (LinearLayout) findViewById(R.id.layout_article_share);
        mHolder.ivShare = (SimpleDraweeView) findViewById(R.id.iv_article_share);
    }

    /**
     * GONE removes the fond area from layout, and the remaining comment and share areas are
     * re-centred.
     */
    public void hideFondButton(){
        mHolder.layoutFond.setVisibility(GONE);
        mHolder.layoutComment.setGravity(Gravity.CENTER);
        mHolder.layoutShare.setGravity(Gravity.CENTER);
    }

    public interface BottomUiListener {
        void onWriteCommentClick();

        void onCommentClick();

        void onFondClick();

        void onShareClick();
    }

    public void setIBottomUIListener(BottomUiListener ibottomUIListener){
        this.mIBottomUI = ibottomUIListener;
    }

    /**
     * Exposes the cached views so callers can change them directly; the holder is rebuilt only if
     * it is null.
     */
    public BottomHolder getHolder(){
        if (mHolder == null){
            initHolder();
        }
        return mHolder;
    }


    public class BottomHolder {
        public LinearLayout layoutBottomRoot;
        public LinearLayout layoutWriteComment;
        public RelativeLayout layoutComment;
        public SimpleDraweeView ivComments;
        public TextView tvCommentNum;
        public RelativeLayout layoutFond;
        public SimpleDraweeView ivFond;
        public TextView tvFondNum;
        public LinearLayout layoutShare;
        public SimpleDraweeView ivShare;
    }

    @Override
    public void onClick(View v) {
        // Only the four registered ids are handled; any other id does nothing.
        switch (v.getId()){
            case R.id.layout_article_write_comment:
                mIBottomUI.onWriteCommentClick();
                break;
            case R.id.layout_article_comment:
                mIBottomUI.onCommentClick();
                break;
            case R.id.layout_article_fond:
                mIBottomUI.onFondClick();
                break;
            case R.id.layout_article_share:
                mIBottomUI.onShareClick();
                break;
        }
    }

    /**
     * 点赞
     */
    public void updateFondState(int fond, String fondNum) {
        // Only 1 selects the on state; any other value shows the off icon, and the Boolean tag
        // records that state on ivFond for code reading it back.
        if (fond == 1) {
            JDImageUtils.displayImage("res:///2130842812",mHolder.ivFond);
            mHolder.ivFond.setTag(Boolean.valueOf(true));
        } else {
            JDImageUtils.displayImage("res:///2130842811",mHolder.ivFond);
            mHolder.ivFond.setTag(Boolean.valueOf(false));
        }
        // fondNum is shown as given, without the formatting used for the comment count.
        mHolder.tvFondNum.setText(fondNum);
    }

    public void initUI(boolean fond) {
        if (fond) {
            JDImageUtils.displayImage("res:///2130839229",mHolder.ivShare);
        } else {
            JDImageUtils.displayImage("res:///2130839543",mHolder.ivShare);
        }
    }

    /**
     * Steps the stored count, e.g. 4 becomes 5, and re-renders through updateCommentNumber.
     */
    public void incrementCommentNumber(){
        commentNum = commentNum + 1;
        updateCommentNumber(commentNum);
    }

    public void decrementCommentNumber(){
        commentNum = commentNum - 1;
        updateCommentNumber(commentNum);
    }

    public void updateCommentNumber(int num){
        this.commentNum = num;
        // Only exactly 0 hides the label; INVISIBLE keeps its space so the bar does not shift, and
        // a count below 0 from decrementing is shown.
        if (commentNum ==0 ){
            mHolder.tvCommentNum.setVisibility(INVISIBLE);
        } else {
            mHolder.tvCommentNum.setVisibility(VISIBLE);
            mHolder.tvCommentNum.setText(NumberFormatUtils.formatLikeCount(commentNum, 99999,"0"));
        }
    }

    /**
     * Returns the same formatted text as the label, including when the count is 0 and the label is
     * hidden.
     */
    public String getCommentNumber(){
        return NumberFormatUtils.formatLikeCount(commentNum, 99999,"0");
    }
}
