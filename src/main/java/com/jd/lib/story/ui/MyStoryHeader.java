/*
 * Header of the personal page. initView inflates the layout into this LinearLayout and looks up
 * its views, initData fills them from a User, and slideAnimation moves the tab underline. The same
 * class is used as the floating header and, through initDefaultView, as an invisible spacer of
 * equal height inside the list. initView must run before initData or slideAnimation, because they
 * use the views it looks up.
 */
package com.jd.lib.story.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.story.R;
import com.jd.lib.story.entity.User;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * “我的主页”的头部：背景、头像、昵称、简介，下面是“原创 / 喜欢”两个标签与滑动的下划线
 */
public class MyStoryHeader extends LinearLayout {
	public ImageView img_bg;
	public ImageView img_userFace;
	public TextView tv_name;
	public TextView tv_intro;
	/** 标签栏，头部上移时贴在顶部 */
	public View indicator;
	private View mCursor;

	public MyStoryHeader(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/** 浮在列表上的头部 */
	public void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.lib_story_mystory_header, this, true);
		img_bg = (ImageView) findViewById(R.id.img_bg);
		img_userFace = (ImageView) findViewById(R.id.img_userFace);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_intro = (TextView) findViewById(R.id.tv_intro);
		indicator = findViewById(R.id.indicator);
		mCursor = findViewById(R.id.cursor);
	}

	/** 列表里与浮动头部同高的占位：不可见，点击落到浮动头部 */
	public void initDefaultView() {
		initView();
		// INVISIBLE rather than GONE keeps the full height, so the list rows start below the
		// floating header.
		setVisibility(View.INVISIBLE);
	}

	public void initData(User user) {
		// Makes the view visible even when it was set up with initDefaultView.
		setVisibility(View.VISIBLE);
		tv_name.setText(user.name);
		// An empty intro hides the line instead of leaving a blank row.
		if (TextUtils.isEmpty(user.intro)) {
			tv_intro.setVisibility(View.GONE);
		} else {
			tv_intro.setVisibility(View.VISIBLE);
			tv_intro.setText(user.intro);
		}
		// Empty image URLs leave the current images as they are.
		if (!TextUtils.isEmpty(user.faceUrl)) {
			JDImageUtils.displayImage(user.faceUrl, img_userFace);
		}
		if (!TextUtils.isEmpty(user.bgUrl)) {
			JDImageUtils.displayImage(user.bgUrl, img_bg);
		}
	}

	/** 下划线从第 from 个标签滑到第 to 个（每个标签占半屏宽） */
	public void slideAnimation(int from, int to) {
		// Example: a 1080 px wide screen gives 540 per tab, so sliding from 0 to 1 moves the
		// underline from 0 to 540 px, and fillAfter keeps it there.
		int one = DPIUtil.getWidth() / 2;
		Animation animation = new TranslateAnimation(one * from, one * to, 0, 0);
		animation.setFillAfter(true);
		animation.setDuration(200);
		mCursor.startAnimation(animation);
	}
}
