/*
 * Shows a floor of content cards supplied by the presenter, each one an image with a dark bottom
 * gradient and a white two-line subtitle. Elements with a particular source value also get an
 * animated live tag. A refresh on the main thread clears the old children, then builds one card
 * per element through generateItemView and skips null elements. The first card is aligned to the
 * left and the second to the right. A click on a card is allowed only when the shared click gate
 * permits it and the element has a jump; the jump is then sent through the floor jump helper.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.common.FloorImageLoader;
import com.weltetia.app.mall.home.floor.common.utils.FloorJumpHelper;
import com.weltetia.app.mall.home.floor.mvp.engine.LadyContentEngine;
import com.weltetia.app.mall.home.floor.mvp.presenter.LadyContentPresenter;
import com.weltetia.app.mall.home.floor.model.entity.LadyContentFloorEntity;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

public class MallFloor_Lady_Content extends MallBaseFloor<LadyContentPresenter> implements IMallFloorUI  {
	public MallFloor_Lady_Content(Context context) {
		super(context);
	}

	public MallFloor_Lady_Content(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MallFloor_Lady_Content(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected LadyContentPresenter createPresenter() {
		return new LadyContentPresenter(LadyContentFloorEntity.class, LadyContentEngine.class);
	}

	@Override
	protected void onRefreshViewOnMainThread() {
		LadyContentPresenter presenter = getPresenter();
		if (presenter != null) {
			// Children from an earlier refresh are removed first, so the loop below always starts
			// from an empty layout.
			if(getChildCount()>0){
				removeAllViews();
			}
			for (int i = 0; i < presenter.getItemCount(); i++) {
				RelativeLayout itemView = generateItemView(presenter.getHomeFloorNewElement(i));
				if (itemView != null) {
					// Both cards are 374 wide, so the two take up 748 of the 750 design units with
					// a 2-unit gap. Any item from index 2 on gets no alignment rule and lands at
					// the top-left, on top of the first card.
					LayoutParams layoutParams = new LayoutParams(DPIUtil.getWidthByDesignValue750(374),DPIUtil.getWidthByDesignValue750(240));
					if(i == 0){
						layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					}else if(i == 1){
						layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					}
					addView(itemView,layoutParams);
				}
			}
		}
	}

	private RelativeLayout generateItemView(final HomeFloorNewElement element) {
		// A null element yields null, which the refresh loop skips without adding anything.
		if (element == null){
			return null;
		}
		RelativeLayout relativeLayout = new RelativeLayout(getContext());

		SimpleDraweeView imageView = new SimpleDraweeView(getContext());
		imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// This solid background shows through until the image loads, and stays visible if the load
		// fails.
		imageView.setBackgroundColor(0xFFDBE0E6);
		FloorImageLoader.displayImage(imageView, element.getImg());
		relativeLayout.addView(imageView);

		View view = new View(getContext());
		// The gradient runs from fully transparent at the top to half-opaque black at the bottom
		// of a 106-unit band. It darkens the area behind the white subtitle.
		GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0x00000000, 0x7f000000});

		LayoutParams layoutParams = new LayoutParams(DPIUtil.getWidthByDesignValue750(374), DPIUtil.getWidthByDesignValue750(106));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		view.setLayoutParams(layoutParams);
		view.setBackgroundDrawable(gradientDrawable);

		relativeLayout.addView(view);

		TextView textView = new TextView(getContext());
		textView.setIncludeFontPadding(false);
		textView.setMaxLines(2);
		textView.setLineSpacing(DPIUtil.getWidthByDesignValue750(2), 1);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,DPIUtil.getWidthByDesignValue750(22));
		LayoutParams layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// Margins of 20 on the left, 35 on the right and 18 on the bottom keep the two-line
		// subtitle inside the gradient band.
		layoutParams2.setMargins(DPIUtil.getWidthByDesignValue750(20),0, DPIUtil.getWidthByDesignValue750(35),DPIUtil.getWidthByDesignValue750(18));
		textView.setLayoutParams(layoutParams2);
		textView.setText(element.getSubtitle());

		relativeLayout.addView(textView);

		// Only elements whose source equals 4 get the live tag. The tag is initialised before it
		// is attached and started right after.
		if(4 == element.getSource()){
			LiveVideoTagLayout liveVideo = new LiveVideoTagLayout(getContext());
			LayoutParams layoutParams1 = new LayoutParams(DPIUtil.getWidthByDesignValue750(86),DPIUtil.getWidthByDesignValue750(32));
			layoutParams1.setMargins(DPIUtil.getWidthByDesignValue750(10),DPIUtil.getWidthByDesignValue750(10),0,0);
			layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			liveVideo.setLayoutParams(layoutParams1);
			liveVideo.init();
			relativeLayout.addView(liveVideo);
			liveVideo.play();
		}

		relativeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				JumpEntity jump = element.getJump();
				// The cast requires mFragment to be a JDHomeFragment at click time. The this
				// passed on to the helper is the anonymous listener, not the floor view.
				if (CommonUtil.getInstance().isCanClick() && jump != null) {
					FloorJumpHelper.onClickJump(((JDHomeFragment)mFragment).thisActivity, this, jump.getSrv(), "", jump);
				}
			}
		});
		return relativeLayout;
	}
}
