/*
 * Builds a floating strip of up to three icon-and-title entries from a FloorEntity and sizes it to
 * fit its content. showFloors clears the view, adds one horizontal container for each entry whose
 * title is 2 to 5 characters long, and sums each added entry's width into mLayoutWidth, capped at
 * the screen width. That width and sliderWidth reach SlideMenuLayout through getLayoutWidth and
 * getSlideSize. A click on an entry logs an MTA event and then navigates, both through the owning
 * fragment, so views built with the XML constructors, which leave the fragment null, do neither.
 */
package com.weltetia.common.channel.view.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;
import com.weltetia.common.channel.common.utils.ImageLoadHelper;
import com.weltetia.common.channel.model.entity.FloorEntity;
import com.weltetia.common.channel.model.entity.PicEntity;
import com.weltetia.common.channel.view.activity.FloatFragment;
import com.weltetia.common.channel.view.baseUI.SlideMenuLayout;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 浮动的楼层，最多展示三条数据
 * 
 * <br/>
 * 楼层的宽度自适应
 */
public class LittleFoodChannelFloor_Float extends SlideMenuLayout {
	/** 文字左边距 */
	private final int textLeftMargin = DPIUtil.getWidthByDesignValue720(10);
	/** 图片左边距 */
	private final int iconLeftMargin = DPIUtil.getWidthByDesignValue720(40);
	/** 分割线高度 */
	private static final int itemSpacing = DPIUtil.getWidthByDesignValue720(36);
	/** 底部留白高度 */
	private final int bottomPadding = DPIUtil.getWidthByDesignValue720(45);
	/** 图标大小 */
	private final int iconSize = DPIUtil.getWidthByDesignValue720(32);
	/** 布局高度 */
	private final int LAYOUT_HEIGHT = DPIUtil.getWidthByDesignValue720(88);
	/** 左侧隐藏的范围宽度 */
	private final int sliderWidth = DPIUtil.getWidthByDesignValue720(80) + 5;
	protected MvpBaseFragment fragment = null;
	private boolean visible = false;
	/** 布局宽度 */
	private int mLayoutWidth = 0;

	public LittleFoodChannelFloor_Float(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LittleFoodChannelFloor_Float(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public LittleFoodChannelFloor_Float(FloatFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	/** 展示楼层 */
	public void showFloors(FloorEntity data) {
		// Removes earlier entries and hides the view first, so null data or an empty list leaves
		// nothing stale on screen.
		clean();
		if (data != null) {
			List<PicEntity> picList = data.picList;
			if (picList == null || picList.isEmpty()) {
				// 没有数据不展示
				return;
			}
			final int count = picList.size();
			// Only the first three slots are examined: with five entries maxCount is 3, and the
			// last two are ignored even if earlier slots get skipped.
			final int maxCount = count > 3 ? 3 : count;
			setRoundBackground();

			// Starts at 5 to match the left padding set further down.
			mLayoutWidth = 5;
			// 图片和图片间距的宽度
			int iconMeasureSize = iconLeftMargin * 2 + iconSize + textLeftMargin;
			int id = 0;
			Paint titlePaint = createTitlePaint();

			for (int i = 0; i < maxCount; i++) {
				PicEntity entity = picList.get(i);
				// A divider is added only when a later slot holds an entry that will be shown.
				boolean needDivider = hasShownItemAfter(picList, i + 1, maxCount);
				// addPicItem returns id unchanged when it skips an entry and id + 1 when it adds
				// one, so a changed id means an item was added, and after the loop id equals the
				// number of items shown.
				int caId = addPicItem(entity, id, needDivider);
				if (id != caId) {
					// 添加成功之后，累加布局宽度
					mLayoutWidth += iconMeasureSize
							+ measureTitle(entity.title, titlePaint);
					// Two pixels for the divider view's width; with three usable entries the total
					// becomes 5 + 3 × iconMeasureSize + the three title widths + 4.
					if (needDivider) {
						mLayoutWidth += 2;
					}
				}
				id = caId;
			}

			// id is 0 only when every examined entry was rejected, and the view then keeps the
			// GONE state set by clean().
			if (id == 0) {
				// 没有可展示的条目不展示
				return;
			}
			final int screenWidth = DPIUtil.getWidth();
			if (mLayoutWidth > screenWidth) {
				// Clamps to the screen width reported by DPIUtil.
				mLayoutWidth = screenWidth;
			}
			// The extra bottomPadding in the height leaves a strip under the item row, whose
			// children are only LAYOUT_HEIGHT tall and aligned to the top.
			ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
					mLayoutWidth, LAYOUT_HEIGHT + bottomPadding);

			applyLayoutParams(lp);
			// Uses the same 5-pixel left inset and bottom gap as the padding layer in
			// setRoundBackground.
			setPadding(5, 0, 0, bottomPadding);
			setSlideConfig(SlideAnchor.Screen_Right, null);
			visible = true;
			setVisibility(VISIBLE);
			// showFloors runs applySlideBounds only when not expanded, while collapseIfExpanded
			// runs it only when expanded.
			if (!isExpanded()){
				applySlideBounds();
			}

		}
	}

	/**
	 * Paint对象
	 */
	private Paint createTitlePaint() {
		// Borrows the paint of a throwaway TextView and sets it to 17dp, the size fillItem gives
		// the visible titles, so the widths from measureTitle match what is drawn.
		TextView textView = new TextView(getContext());
		Paint titlePaint = textView.getPaint();
		titlePaint.setTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 17,
				getResources().getDisplayMetrics()));
		return titlePaint;
	}

	/** 判断指定范围内是否还有可展示的条目 */
	private boolean hasShownItemAfter(List<PicEntity> picList, int from, int end) {
		// Applies the same 2 to 5 character title rule as addPicItem, so it predicts exactly which
		// later slots will be added; end is maxCount, so entries past the third never call for a
		// divider.
		for (int j = from; j < end; j++) {
			PicEntity e = picList.get(j);
			if (e != null && e.title != null && e.title.length() >= 2
					&& e.title.length() <= 5) {
				return true;
			}
		}
		return false;
	}

	/** 计算文字所占的宽度 */
	private int measureTitle(String title, Paint titlePaint) {
		if (title != null && !title.isEmpty()) {
			// Adds 1.5 before truncating, which gives at least one pixel of slack: 60.2 becomes 61
			// and 60.6 becomes 62.
			return (int) (titlePaint.measureText(title) + 1.5);
		} else {
			return 0;
		}
	}

	/** 向容器中添加条目之间的分割线 */
	private void addDivider(LinearLayout container) {
		View divider = new View(getContext());
		// The divider is semi-transparent white, 2 px wide and itemSpacing tall, and is appended
		// after the title inside the same container.
		divider.setBackgroundColor(0x4cffffff);
		divider.setLayoutParams(new LinearLayout.LayoutParams(2, itemSpacing));
		container.addView(divider);
	}

	/**
	 * 添加浮动楼层的条目，浮动楼层目前必须包含文字描述，且文字长度要大于等于2且小于等于5
	 * 
	 * @param data
	 *            数据
	 * @param lastId
	 *            上一个容器的id
	 * @param needDivider
	 *            是否需要分割线
	 * @return 当前容器的id
	 */
	private int addPicItem(PicEntity data, int lastId, boolean needDivider) {
		if (data != null && data.title != null) {
			int titleLength = data.title.length();
			// A title shorter than 2 or longer than 5 characters skips the entry and leaves the id
			// chain unchanged.
			if (titleLength < 2 || titleLength > 5) {
				return lastId;
			}

			LinearLayout container = new LinearLayout(getContext());
			container.setGravity(Gravity.CENTER_VERTICAL);
			fillItem(data, container);
			// Ids run 1, 2, 3 in the order items are added.
			int id = lastId + 1;
			container.setId(id);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LAYOUT_HEIGHT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			// Chains each container to the right of the previous one; for the first item lastId is
			// 0, which RelativeLayout treats as no anchor, so that item starts at the left edge.
			lp.addRule(RelativeLayout.RIGHT_OF, lastId);
			lp.setMargins(iconLeftMargin, 0, 0, 0);
			container.setLayoutParams(lp);
			if (needDivider) {
				addDivider(container);
			}
			// Entries whose jump is null get no click listener.
			setOnClickListener(container, data.jump);
			addView(container);
			return id;
		} else {
			return lastId;
		}

	}

	/** 填充条目的内容 */
	private void fillItem(PicEntity data, LinearLayout container) {
		if (data == null || data.title == null) {
			return;
		}
		SimpleDraweeView icon = new SimpleDraweeView(getContext());
		icon.setScaleType(ImageView.ScaleType.FIT_XY);
		LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(
				iconSize, iconSize);
		iconLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		icon.setLayoutParams(iconLayoutParams);
		container.addView(icon);
		String url = data.img;
		if (url != null && !url.isEmpty()) {
			ImageLoadHelper.loadImageSimple(icon, url);
		}

		TextView title = new TextView(getContext());
		title.setText(data.title);
		int defaultSize = 17;
		title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultSize);
		title.setTextColor(Color.WHITE);
		title.setSingleLine();
		LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textLayoutParams.setMargins(textLeftMargin, 0, 0, 0);
		title.setLayoutParams(textLayoutParams);
		title.setPadding(0, 0, iconLeftMargin, 0);
		container.addView(title);
	}

	/**
	 * 设置圆角背景
	 */
	private void setRoundBackground() {
		float radius = LAYOUT_HEIGHT / 2.0f;
		// RoundRectShape takes x/y radius pairs for the top-left, top-right, bottom-right and
		// bottom-left corners, so only the left corners are rounded, and a radius of half the
		// height turns the left end into a semicircle.
		float radiusLines[] = { radius, radius, 0, 0, 0, 0, radius, radius };
		RoundRectShape rr = new RoundRectShape(radiusLines, null, null);
		ShapeDrawable bgShapeDrawable = new ShapeDrawable(rr);
		bgShapeDrawable.getPaint().setColor(0xcc000000);
		bgShapeDrawable.getPaint().setStyle(Paint.Style.FILL);

		ShapeDrawable paddingDrawable = new ShapeDrawable(new RectShape());
		paddingDrawable.getPaint().setColor(Color.TRANSPARENT);
		// 底部的paddingBottom留白
		paddingDrawable.setPadding(5, 0, 0, bottomPadding);
		Drawable backgroundDrawable = new LayerDrawable(new Drawable[] {
				paddingDrawable, bgShapeDrawable });
		setBackgroundDrawable(backgroundDrawable);
	}

	@Override
	protected int getSlideSize() {
		return sliderWidth;
	}

	@Override
	protected int getLayoutWidth() {
		return mLayoutWidth;
	}

	/**
	 * 给容器设置点击事件
	 * 
	 * @param view
	 *            需要设置的控件
	 * @param jump
	 *            跳转实体
	 */
	protected void setOnClickListener(final View view, final JumpEntity jump) {
		if (jump != null) {
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The event is sent before navigating.
					sendMta(view, jump);
					jump(view, jump);
				}
			});
		}
	}

	/** 发送MTA */
	protected void sendMta(View view, JumpEntity jump) {
		if (fragment != null) {
			// Failures while sending are caught and printed, so they do not stop the jump that
			// follows.
			try {
				JDMtaUtils.sendCommonData(fragment.getActivity(),
						"GeneralChannel_EnterOtherPage", "", "", this,
						jump.getSrv(), "", "",
						"GeneralChannel_MixPage", null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/** 跳转 */
	protected void jump(View view, JumpEntity jump) {
		if (jump != null && fragment != null) {
			JumpUtil.execJump(fragment.getActivity(), jump, 3);
		}
	}

	private void clean() {
		removeAllViews();
		setVisibility(GONE);
	}
	
	public void collapseIfExpanded(){
		if(isExpanded()){
			applySlideBounds();
		}
	}
}
