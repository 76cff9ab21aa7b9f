/*
 * A button that shows whether an author is followed and starts the follow action when clicked. It
 * stays invisible until bindFollow stores the activity and author id, tags itself with the follow
 * value and applies a style. Two buttons can be paired, so that binding one binds the other.
 * onClick needs a prior bindFollow, because it uses thisActivity: it posts a disabled state, runs
 * a follow task through LoginUser, registers a resume listener and posts to whichever follow
 * listeners are set.
 */
package com.weltetia.app.mall.inventory.view.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.BaseActivity;

/**
 * 关注按钮：已关注/未关注
 */
public class CustomFollowButton extends Button implements View.OnClickListener {

	private boolean isSelected = false;
	private CustomFollowButton pairedButton;

	public int iconWidth;
	public int iconHeight;

	public void setPairedButton(CustomFollowButton pairedButton) {
		this.pairedButton = pairedButton;
	}

	public CustomFollowButton(Context context) {
		super(context);
		setVisibility(INVISIBLE);
		setOnClickListener(this);
	}

	public CustomFollowButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVisibility(INVISIBLE);
		setOnClickListener(this);
	}

	BaseActivity thisActivity;
	String authorId;
	/** 1 为已关注，其他为未关注 */
	public void bindFollow(BaseActivity activity, int follow, String authorId) {
		if(null != pairedButton) {
			// Worked case: A.bindFollow runs with both flags false, so it sets both true and calls
			// B.bindFollow. In B both flags are true, so B sets them false and does not call back.
			// B styles itself, then A does, leaving both buttons styled and both flags false.
			if(!isSelected && !pairedButton.isSelected) {
				this.isSelected = true;
				pairedButton.isSelected = true;

				pairedButton.bindFollow(activity, follow, authorId);
			} else if(isSelected && pairedButton.isSelected) {
				this.isSelected = false;
				pairedButton.isSelected = false;
			}
		}

		this.thisActivity = activity;
		this.authorId = authorId;
		// The follow value is stored as the view's tag, boxed as an Integer.
		this.setTag(follow);
		if(1 == follow) {
			setFollowedStyle();
		} else {
			setUnfollowedStyle();
		}
		setGravity(Gravity.CENTER);
		setVisibility(VISIBLE);
	}

	public void setFollowedStyle() {
		setText("已关注");
		setTextColor(0xFF818181);
		setCompoundDrawables(null, null, null, null);
		setBackgroundResource(R.drawable.inventory_followed_rectangle);
	}

	public void setUnfollowedStyle() {
		setText("关注");
		setTextColor(Color.WHITE);
		Drawable drawable = getResources().getDrawable(R.drawable.follow_add);
		// A zero iconWidth or iconHeight falls back to the drawable's minimum size. Bounds must be
		// set because setCompoundDrawables draws with the bounds as given.
		drawable.setBounds(0, 0, iconWidth == 0 ? drawable.getMinimumWidth() : iconWidth, iconHeight == 0 ? drawable.getMinimumHeight() : iconHeight);
		setCompoundDrawables(drawable, null, null, null);
		setBackgroundColor(0xFFFB2020);
	}

	@Override
	public void onClick(View v) {
		// 1. 发送点击状态
		postFollowingState(false);
		// 2. 需要时先登录，再执行关注操作
		FollowRequestTask followLoginCallback = new FollowRequestTask(this, v);
		LoginUser.getInstance().executeLoginRunnable(thisActivity, followLoginCallback, 5);
		// 3. 注册 Activity 的 resume 监听
		thisActivity.addResumeListener(new FollowResumeListener(this));
		// 4. 自定义点击监听，发送关注事件
		if(followListener != null) {
			post(new FollowCallbackTask(this, v));
		}
		if(listener != null) {
			post(new FollowListenerNotifier(this, v));
		}
	}

	OnClickStateListener clickListener;

	/**
	 * 点击状态监听器
	 */
	public interface OnClickStateListener {
		void onClickStateChanged(boolean closeLoading);
	}

	public void setOnClickStateListener(OnClickStateListener listener) {
		clickListener = listener;
	}

	final void postFollowingState(boolean closeLoading) {
		if (clickListener != null) {
			// The visibility runnable is posted only when a click-state listener exists, but the
			// enable task is always posted.
			post(new FollowVisibleRunnable(this, closeLoading));
		}
		post(new FollowEnableTask(this, closeLoading));
	}

	FollowStateListener followListener;

	/**
	 * 关注结果（0 取消关注，1 关注）与点击（点击后的目标状态）
	 */
	public interface FollowStateListener {
		void onFollowCountChanged(int count);

		void onFollowClicked(int state);
	}

	public void setFollowListener(FollowStateListener listener) {
		followListener = listener;
	}

	FollowListener listener;

	public interface FollowListener {
		void onFollowChanged(int follow);

		void onFollowClicked(int follow);
	}

	public void setListener(FollowListener listener) {
		this.listener = listener;
	}

}
