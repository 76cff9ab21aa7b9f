/*
 * Builds and drives an overlay panel for the icon game. It inflates one layout, keeps references
 * to its buttons and texts, and shows result, tip and error states when the host asks. Text comes
 * from the IconGameEntity given at construction or from string resources. Clicks on the control,
 * continue, rule and share views are debounced and passed by view id to OnGameListener, which also
 * runs the delayed hide steps of the tips. Each result method dims the panel and brings it to the
 * front, and clear hides the result views again before the next round.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.model.entity.IconGameEntity;
import com.weltetia.common.utils.ImageUtil;

public class IconGamePanel implements View.OnClickListener {
    private Button mCtrlButton;
    private Button mContinueButton;
    private TextView mResultText1;
    private TextView mResultText2;
    private TextView mResultText3;
    TextView mFindTipsText;
    private TextView mHideTipsText;
    View mHideTipsView;
    private LinearLayout mPanelLayout;
    private IconGameEntity mEntity;
    private Activity mActivity;
    private OnGameListener mListener;
    /**
     * Time of the last accepted click; because it starts at 0, the first click always passes.
     */
    private long mLastClickTime = 0L;

    public IconGamePanel(Activity activity, IconGameEntity entity, OnGameListener listener) {
        this.mEntity = entity;
        this.mActivity = activity;
        this.mListener = listener;
        // Inflated with no parent; getPanelLayout supplies the layout params later.
        mPanelLayout = (LinearLayout) ImageUtil.inflate(R.layout.home_icon_game_panel, null);
        mCtrlButton = (Button) mPanelLayout.findViewById(R.id.icon_game_panel_ctrl);
        mContinueButton = (Button) mPanelLayout.findViewById(R.id.icon_game_panel_continue);
        mResultText1 = (TextView) mPanelLayout.findViewById(R.id.icon_game_panel_txt1);
        mResultText2 = (TextView) mPanelLayout.findViewById(R.id.icon_game_panel_txt2);
        mResultText3 = (TextView) mPanelLayout.findViewById(R.id.icon_game_panel_txt3);
        mFindTipsText = (TextView) mPanelLayout.findViewById(R.id.icon_game_panel_find_tips_txt);
        mHideTipsText = (TextView) mPanelLayout.findViewById(R.id.icon_game_panel_hide_tips_txt);
        mHideTipsView = mPanelLayout.findViewById(R.id.icon_game_panel_hide_tips);

        // Shadow radius, x and y offsets, and colour for each view; setCtrlButtonStyle re-applies
        // or zeroes the control button's shadow when it switches styles.
        mCtrlButton.setShadowLayer(6.0F, 3.0F, 3.0F, 0xFFE10C00);
        mContinueButton.setShadowLayer(4.0F, 2.0F, 2.0F, 0xFFE10C00);
        mResultText1.setShadowLayer(2.0F, 1.0F, 1.0F, 0x80FF0D00);
        mResultText2.setShadowLayer(2.0F, 1.0F, 1.0F, 0x80FF0D00);
        mResultText3.setShadowLayer(2.0F, 1.0F, 1.0F, 0x80FF0D00);
        mCtrlButton.setOnClickListener(this);
        mContinueButton.setOnClickListener(this);
        mPanelLayout.findViewById(R.id.icon_game_panel_rule).setOnClickListener(this);
        mPanelLayout.findViewById(R.id.icon_game_panel_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 550 ms debounce: after an accepted click at 1000, a click at 1400 is dropped because
        // 1400 - 550 < 1000, and one at 1600 passes.
        if (System.currentTimeMillis() - 550L >= mLastClickTime) {
            mLastClickTime = System.currentTimeMillis();
            if (mListener != null) {
                mListener.onGamePanelClick(v.getId());
            }
        }
    }

    public LinearLayout getPanelLayout() {
        // These are RelativeLayout params that fill both directions, so the host adds the panel to
        // a RelativeLayout and the panel covers it.
        mPanelLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return mPanelLayout;
    }

    /**
     * true shows the entity's button text (empty with no entity) with the constructor's shadow;
     * false shows the finish string on the other background, with the shadow removed by a zero
     * radius.
     */
    public void setCtrlButtonStyle(boolean isFinish) {
        if (isFinish) {
            mCtrlButton.setText(mEntity == null ? "" : mEntity.buttonText);
            mCtrlButton.setBackgroundResource(R.drawable.icon_game_btn_2);
            mCtrlButton.setTextColor(0xFFFFFFFF);
            mCtrlButton.setShadowLayer(6.0F, 3.0F, 3.0F, 0xFFE10C00);
        } else {
            mCtrlButton.setText(mActivity.getString(R.string.home_icon_game_finish));
            mCtrlButton.setBackgroundResource(R.drawable.icon_game_btn_3);
            mCtrlButton.setTextColor(0xFF333333);
            mCtrlButton.setShadowLayer(0, 0, 0, 0xFFFFFFFF);
        }
    }

    public void setLayoutBackground(boolean isBlack) {
        // Moves the panel above its siblings so the colour set next covers them; true gives a
        // half-transparent black layer, false a fully transparent one.
        mPanelLayout.bringToFront();
        String value = isBlack ? "#80000000" : "#00000000";
        mPanelLayout.setBackgroundColor(Color.parseColor(value));
    }

    public void displaySuccessResult(int levelIndex, boolean finish) {
        if (mEntity != null) {
            int count = mEntity.levelInfoList.size();
            // Indexes past the end use the last level: with 3 levels, index 5 shows level 2.
            int index = levelIndex >= count ? count - 1 : levelIndex;
            mPanelLayout.bringToFront();
            setLayoutBackground(true);
            IconGameEntity.LevelInfo levelInfo = mEntity.levelInfoList.get(index);
            mResultText1.setText(levelInfo.winText1);
            mResultText1.setVisibility(View.VISIBLE);
            mResultText2.setText(levelInfo.winText2);
            mResultText2.setVisibility(View.VISIBLE);
            mResultText3.setText(levelInfo.winText3);
            mResultText3.setVisibility(View.VISIBLE);
            // finish switches the label from continue to the flaunt string, the same label
            // displayVictoryResult uses.
            mContinueButton.setText(finish ? R.string.home_icon_game_flaunt : R.string.home_icon_game_continue);
            mContinueButton.setVisibility(View.VISIBLE);
        }
    }

    public void displayFailedResult() {
        if (mEntity != null) {
            mPanelLayout.bringToFront();
            setLayoutBackground(true);
            mResultText1.setText(mEntity.noWinText);
            mResultText1.setVisibility(View.VISIBLE);
            mContinueButton.setText(R.string.home_icon_game_continue);
            mContinueButton.setVisibility(View.VISIBLE);
        }
    }

    public void displayVictoryResult() {
        if (mEntity != null) {
            mPanelLayout.bringToFront();
            setLayoutBackground(true);
            mResultText1.setText(mEntity.overText1);
            mResultText1.setVisibility(View.VISIBLE);
            mResultText2.setText(mEntity.overText2);
            mResultText2.setVisibility(View.VISIBLE);
            mContinueButton.setText(mActivity.getString(R.string.home_icon_game_flaunt));
            mContinueButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike the other result methods, this one needs no entity, because both lines come from
     * string resources.
     */
    public void displayErrorResult() {
        mPanelLayout.bringToFront();
        setLayoutBackground(true);
        mResultText1.setText(mActivity.getString(R.string.home_icon_game_too_many));
        mResultText1.setVisibility(View.VISIBLE);
        mResultText2.setText(mActivity.getString(R.string.home_icon_game_come_again));
        mResultText2.setVisibility(View.VISIBLE);
        mContinueButton.setText(R.string.home_icon_game_continue);
        mContinueButton.setVisibility(View.VISIBLE);
    }

    public void displayHideTips() {
        if (mEntity != null) {
            mHideTipsText.setText(mEntity.moveText);
            mHideTipsView.setVisibility(View.VISIBLE);
            // The hide is posted through the listener after 2500 ms, so this method needs a
            // listener.
            mListener.runInMainThread(new Runnable() {

                @Override
                public void run() {
                    mHideTipsView.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }

    public void displayFindTips() {
        if (mEntity != null) {
            mFindTipsText.setText(mEntity.beforeClickText);
            mFindTipsText.setVisibility(View.VISIBLE);
            // Counts 7 down to 0 over 1750 ms on no real property; the listener maps each value to
            // alpha value % 2, so odd steps show the text and even steps hide it, and it ends
            // hidden at 0.
            ObjectAnimator objectAnimator = ObjectAnimator.ofInt(mFindTipsText, "def", 7, 0);
            objectAnimator.setDuration(1750L);
            objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    mFindTipsText.setAlpha(value % 2);
                }
            });
            objectAnimator.start();
            // The removal at 2000 ms comes after the 1750 ms blink, when alpha has already reached
            // 0.
            mListener.runInMainThread(new Runnable() {

                @Override
                public void run() {
                    mFindTipsText.setVisibility(View.GONE);
                }
            }, 2000);
        }
    }

    /**
     * Hides the results, the tips and the continue button, but leaves the background and the
     * control button style as they are.
     */
    public void clear() {
        mResultText1.setVisibility(View.GONE);
        mResultText2.setVisibility(View.GONE);
        mResultText3.setVisibility(View.GONE);
        mFindTipsText.setVisibility(View.GONE);
        mHideTipsView.setVisibility(View.GONE);
        mContinueButton.setVisibility(View.GONE);
    }

    /**
     * Host callbacks: onGamePanelClick receives the clicked view's id, and runInMainThread runs a
     * task after delayMillis.
     */
    public interface OnGameListener {
        void onGamePanelClick(int viewId);

        void runInMainThread(Runnable runnable, int delayMillis);
    }
}
