/*
 * Builds and fills a header view for a story topic list. initView must run first: it hides the
 * header, inflates the header layout into it and looks up the image, name, intro and button views
 * that initData writes to. initData shows the header only for a non-null entity and picks one of
 * two modes. An activity topic shows a button that opens the entity's activity URL in a web page
 * and logs a click, while any other topic shows its face image. A StoryTheme is converted to a
 * topic entity and sent down the same path.
 */
package com.jd.lib.story.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.story.FragmentStartTools;
import com.jd.lib.story.IStoryBaseActivity;
import com.jd.lib.story.R;
import com.jd.lib.story.constant.ITransKey;
import com.jd.lib.story.entity.StoryTheme;
import com.jd.lib.story.entity.StoryTopicEntity;
import com.jd.lib.story.fragment.TopicStoryFragment;
import com.jd.lib.story.fragment.WebFragment;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.JDImageUtils;

/**
 * Topic Story List Header
 */
public class TopicStoryHeader extends LinearLayout implements ITransKey {
	private static final String TAG = "TopicStoryHeader";
	/**
	 * Set only when the hosting context implements IStoryBaseActivity; otherwise it stays null.
	 */
	private IStoryBaseActivity myStoryActivity;
	/**
	 * 话题图片imageview
	 */

	public ImageView img_userFace;
	/**
	 * 话题名称textview
	 */
	public TextView tv_name;
	/**
	 * 话题介绍textview
	 */
	public TextView tv_intro;
	/**
	 * 话题按钮
	 */
	public TextView btn_detail;
	/**
	 * Indicator geometry filled by initImageView: offset centres an indicator of width
	 * mIndicatorHeight inside half the screen, and one equals that half width.
	 */
	int offset;// 移动动画_图片偏移量
	int mIndicatorHeight;// 动画图片宽度
	int one;
	Context mContext;

	public TopicStoryHeader(Context context) {
		super(context);
		mContext = context;
		if (mContext instanceof IStoryBaseActivity) {
			myStoryActivity = (IStoryBaseActivity) mContext;
		}
	}

	public TopicStoryHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		if (mContext instanceof IStoryBaseActivity) {
			myStoryActivity = (IStoryBaseActivity) mContext;
		}
	}

	public void initView() {
		// Stays hidden until initData receives a non-null entity, so a missing topic never shows
		// an empty header.
		this.setVisibility(View.GONE);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		final View mainView = inflater.inflate(R.layout.lib_story_topic_header_show, null);
		// The layout is attached before the findViewById lookups so they can find its children;
		// calling initData before initView would hit null views.
		this.addView(mainView, getHeaderSelfLayoutParams());
		img_userFace = (ImageView) findViewById(R.id.img_topic_face);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_intro = (TextView) findViewById(R.id.tv_description);
		btn_detail = (TextView) findViewById(R.id.btn_detail);
		initImageView();
	}

	private void initImageView() {
		int screenW = DPIUtil.getWidth();// 获取分辨率宽度
		mIndicatorHeight = mContext.getResources().getDimensionPixelSize(R.dimen.lib_story_width_my_indicator);
		// Example: a screen width of 1080 and an indicator width of 60 give offset (540 - 60) / 2
		// = 240 and one = 240 * 2 + 60 = 540, half the screen.
		offset = (screenW / 2 - mIndicatorHeight) / 2;
		one = offset * 2 + mIndicatorHeight;// 两个相邻页面的偏移量
		initSlide();
	}

	public void initSlide() {
		// Animation是Android中的动画类
		Animation animation = new TranslateAnimation(offset, offset, 0, 0);
		// make movement animation from currentPosition to position
		animation.setFillAfter(true);// 动画终止时停留在最后一帧，不然会回到没有执行前的状态
		animation.setDuration(0);// 动画时间
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	public void initData(final StoryTopicEntity topicEntity) {
		if (topicEntity != null) {
			this.setVisibility(View.VISIBLE);
			String topicName = topicEntity.getTitle();
			tv_name.setText(topicName);
			String topicIntro = topicEntity.getDescription();
			// An empty description hides the intro as INVISIBLE rather than GONE, so it keeps its
			// space in the layout.
			if (!TextUtils.isEmpty(topicIntro)) {

				tv_intro.setText(topicIntro);
				tv_intro.setVisibility(View.VISIBLE);
			} else {
				tv_intro.setVisibility(View.INVISIBLE);
			}
			// Activity topics swap the face image for the detail button; the listener captures
			// this topicEntity, and a later call replaces it with a new listener.
			if (topicEntity.isActivity()) {
				img_userFace.setVisibility(View.GONE);
				btn_detail.setVisibility(View.VISIBLE);
				btn_detail.setClickable(true);
				btn_detail.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						// The URL is passed to WebFragment in a new activity under the key1 extra,
						// then the same URL and the topic id are reported as a click event.
						intent.putExtra("key1", topicEntity.activityUrl);
						FragmentStartTools.startFragmentInNewActivity(getContext(), WebFragment.class, intent);
						ClickStatistics.sendClickEvent(mContext, "Storyid_ShowDetail", topicEntity.activityUrl, "onClick", new TopicStoryFragment(), topicEntity.getId(), WebFragment.class, topicEntity.activityUrl);
					}
				});
			} else {
				img_userFace.setVisibility(View.VISIBLE);
				btn_detail.setVisibility(View.GONE);
				String topicFaceImg = topicEntity.getFaceImage();
				// With no face image URL, the image view keeps whatever it displayed before.
				if (!TextUtils.isEmpty(topicFaceImg)) {

					JDImageUtils.displayImage(topicFaceImg, img_userFace, null, false);
				}
			}
		}
	}

	public void initData(StoryTheme topicEntity) {
		// Only the title, description and thumbnail are copied, so which mode initData picks
		// depends on the new entity's default values.
		StoryTopicEntity topic = new StoryTopicEntity();
		topic.setTitle(topicEntity.title);
		topic.setDescription(topicEntity.content);
		topic.setThumbnailImg(topicEntity.desImgUrl);
		initData(topic);
	}

	/**
	 * 设置headerview layoutparams
	 */
	protected ViewGroup.LayoutParams getHeaderSelfLayoutParams() {
		return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
