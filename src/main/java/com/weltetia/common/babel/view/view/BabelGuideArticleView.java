/*
 * Shows one article as a picture, a name and a body text, in one of two layouts chosen by style.
 * initView inflates the layout and finds the child views. update fills them from the floor's
 * content entry and sets a click listener on the whole frame, while intercepting every touch keeps
 * the children from taking taps.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.callback.FloorView;
import com.weltetia.common.babel.model.entity.ContentEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.channel.common.utils.ImageLoadHelper;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 文章楼层的Guide
 */
public class BabelGuideArticleView extends FrameLayout implements FloorView {

	private Context context;

	private String style = "";

	private ContentEntity contentEntity;

	private SimpleDraweeView imageView;

	private TextView nameView;

	private TextView contentView;

	private TextView browseView;

	public BabelGuideArticleView(Context context) {
		super(context);
		this.context = context;
	}
	
	// 底层阻止所有View的onTouch事件
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Taking every touch here lets the frame's own click listener handle taps anywhere on the
		// article.
		return true;
	}

	@Override
	public void initView(String style) {
		this.style = style;

		// Only articletheme_0 and articletheme_1 inflate a layout, and the lookups below expect
		// that layout to hold all four ids.
		switch (style) {
		case "articletheme_0":
			LayoutInflater.from(context).inflate(R.layout.babel_guide_article_bottom, this);
			break;
		case "articletheme_1":
			LayoutInflater.from(context).inflate(R.layout.babel_guide_article_right, this);
			break;
		}
		
		imageView = (SimpleDraweeView) findViewById(R.id.babel_guide_article_image);
		imageView.getHierarchy().setFailureImage(getResources().getDrawable(R.drawable.babel_default), ScalingUtils.ScaleType.FIT_CENTER);
		nameView = (TextView) findViewById(R.id.babel_guide_article_name);
		contentView = (TextView) findViewById(R.id.babel_guide_article_content);
		browseView = (TextView) findViewById(R.id.babel_guide_article_browse);
	}

	@Override
	public void update(FloorEntity floorEntity) {
		boolean enable = true;

		// 如果参数无效则不显示
		if (floorEntity == null) {
			enable = false;
		} else {
			contentEntity = floorEntity.contentInfo;
			if (contentEntity == null) {
				enable = false;
			} else if (imageView == null || nameView == null || contentView == null || browseView == null) {
				enable = false;
			}
		}

		// When the data or views are unusable nothing changes, so the views keep whatever an
		// earlier update showed.
		if (enable) {
			// 图片
			String url = contentEntity.pictureUrl;
			// The picture is displayed only when needsReload allows, and then the url is recorded
			// under image_last_url. In articletheme_1 the name is wrapped in double quotes, so Foo
			// shows as "Foo".
			if (ImageLoadHelper.needsReload(imageView, url)) {
				JDImageUtils.displayImage(url, imageView);
				imageView.setTag(R.id.image_last_url, url);
			}
			
			// 名字
			nameView.setText("articletheme_1".equals(style) ? String.format("\"%s\"", contentEntity.name) : contentEntity.name);

			// 内容
			contentView.setText(contentEntity.content);

			// 点击事件
			JumpEntity jump = contentEntity.jump;
			// Without a jump, any listener from an earlier update is cleared.
			if (jump != null) {
				setOnClickListener(new GuideArticleClickListener(this, jump, floorEntity));
			} else {
				setOnClickListener(null);
			}
		}
	}
}
