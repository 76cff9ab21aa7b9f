/*
 * Renders one outfit-style product floor. The first picture in the floor's ads list becomes a
 * square image, with labels pinned at percentage positions, followed by a title, an optional
 * summary, an author row, a view count and a divider. The constructor inflates the layout and
 * creates one image view that is reused on every update. update sizes the image area and stores
 * its side in picSize, which addLabel then uses to place each label on the same square. The show*
 * helpers turn the floor's config strings into visibility choices, and a click on the whole view
 * follows the picture's jump.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.BabelImageUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.ConfigEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.OutfitLabelEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.BabelBackgroundUtils;
import com.weltetia.common.babel.view.view.BabelOutfitBuyLabelView;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.ui.JDCircleImageView;

import de.greenrobot.event.EventBus;

/**
 * 商品-搭配购图文模板
 */
public class BabelProductOutfitBuyView extends LinearLayout implements FloorView<FloorEntity> {

	public static final String TAG = "BabelProductOutfitView";

	private TextView tvTitle;
	private TextView tvSummary;
	private RelativeLayout rlOutfit;
	private RelativeLayout rlAuthor;
	private JDCircleImageView sdvAuthor;
	private TextView tvAuthor;
	private TextView tvPageView;
	private View vDivider;

	private SimpleDraweeView sdvOutfit;

	/**
	 * Side length in pixels of the square image area. update writes it before calling addLabels,
	 * and every label margin is computed from it, so it must be set first.
	 */
	private int picSize;

    @Override
    public boolean isLegal(@NonNull FloorEntity floorEntity) {
        return false;
    }

    public BabelProductOutfitBuyView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// Inflating with this as the root attaches the layout's children directly to this vertical
		// LinearLayout.
		View view = LayoutInflater.from(context).inflate(R.layout.babel_shangpin_outfit, this);
		rlOutfit = (RelativeLayout) view.findViewById(R.id.rl_outfit);
		// Created in code rather than inflated, so that update can detach it and re-add it to
		// rlOutfit after clearing the old labels.
		sdvOutfit = new SimpleDraweeView(getContext());
		sdvOutfit.setScaleType(ImageView.ScaleType.CENTER_CROP);
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		tvSummary = (TextView) view.findViewById(R.id.tv_summary);
		rlAuthor = (RelativeLayout) view.findViewById(com.weltetia.common.R.id.rl_author);
		sdvAuthor = (JDCircleImageView) view.findViewById(R.id.sdv_author);
		tvAuthor = (TextView) view.findViewById(R.id.tv_author);
		tvPageView = (TextView) view.findViewById(R.id.tv_page_view);
		vDivider = view.findViewById(R.id.view_divider);
	}

	@Override
    public void initView(String floorType) {

    }

	@Override
    public void update(@NonNull final FloorEntity floorEntity) {
		// Only the first picture is used. A null or empty list, or a null first entry, leaves the
		// view as the last successful update left it.
		if(null != floorEntity.adsList){
			if(floorEntity.adsList.size() >0){
				final PicEntity picEntity = floorEntity.adsList.get(0);
				if(null != picEntity){
					
					// An exposure event is posted each time update runs with a usable picture.
					EventBus.getDefault().post(new ExpoEvent("send_expo_srv", floorEntity.getBabelId(), picEntity.expoSrv, "Babel_MatchBuyExpo"));
					
					boolean isSameColor = isSameColor(floorEntity.configEntity);
					// The background colour falls back to #ffffff from initBackgroundColor, and to
					// white again if that string does not parse.
					BabelBackgroundUtils.setBackground(isSameColor, this, BabelColorUtils.parseColor(initBackgroundColor(floorEntity.configEntity), Color.WHITE));

					int screenWidth = DensityUtils.getScreenWidth();
					int margin = DensityUtils.getScaledSize(20.0F);
					LayoutParams picLayoutParams;
					// With the margin on, the square shrinks by one margin on each side and moves
					// down by one margin. For example, a 1080 px screen with a scaled margin of 40
					// gives picSize 1000 and a top margin of 40.
					if(showMargin(floorEntity.configEntity)) {
						picSize = screenWidth - margin * 2;
						picLayoutParams = new LayoutParams(picSize, picSize);
						picLayoutParams.topMargin = margin;
					} else {
						picSize = screenWidth;
						picLayoutParams = new LayoutParams(picSize, picSize);
					}
					picLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
					rlOutfit.setLayoutParams(picLayoutParams);
					// Clearing first removes the labels from the previous update and detaches
					// sdvOutfit, because adding a view that still has a parent throws
					// IllegalStateException.
					rlOutfit.removeAllViews();

					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					// The picture is added before the labels, so the labels added after it draw on
					// top of it.
					rlOutfit.addView(sdvOutfit, params);
					BabelImageUtils.displayImage(sdvOutfit, picEntity.pictureUrl);

					// Must come after picSize is set above, since each label's position is
					// computed from it.
					addLabels(floorEntity.configEntity, picEntity); // 动态增加标签
					
					// 标题
					tvTitle.setText(picEntity.title);
					// 描述
					if(showSummary(floorEntity.configEntity, picEntity)) {
						tvSummary.setVisibility(VISIBLE);
						tvSummary.setText(picEntity.summary);
					} else {
						tvSummary.setVisibility(GONE);
					}
					// 作者
					if(showAuthor(floorEntity.configEntity, picEntity)) {
						sdvAuthor.setVisibility(VISIBLE);
						tvAuthor.setVisibility(VISIBLE);
						tvAuthor.setText(picEntity.authorName);
						BabelImageUtils.displayImage(sdvAuthor, picEntity.authorPic);
					} else {
						sdvAuthor.setVisibility(GONE);
						tvAuthor.setVisibility(GONE);
					}
					// 浏览数
					if(showPageView(floorEntity.configEntity, picEntity)) {
						tvPageView.setVisibility(VISIBLE);
						tvPageView.setText(picEntity.pageView);
					} else {
						tvPageView.setVisibility(GONE);
					}
					// 若作者信息与浏览量均被隐藏，则作者栏直接不显示
					if(tvAuthor.getVisibility() == GONE && tvPageView.getVisibility() == GONE) {
						rlAuthor.setVisibility(GONE);
					} else {
						rlAuthor.setVisibility(VISIBLE);
					}

					// 线条
					if(showDivider(floorEntity.configEntity)) {
						vDivider.setVisibility(VISIBLE);
						// A divider colour that does not parse falls back to 0, which is fully
						// transparent.
						vDivider.setBackgroundColor(BabelColorUtils.parseColor(floorEntity.configEntity.slColor, 0));
					} else {
						vDivider.setVisibility(GONE);
					}
					
					// The listener captures picEntity, so a tap follows the jump of the picture
					// from the latest update. A picture with no jump makes the tap do nothing.
					this.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if (picEntity.jump != null) {
								JumpUtil.execJump(getContext(), picEntity.jump, 6);
							}
						}
					});
				}
			}
		}
	}

	/**当有配置有标签时，动态增加标签*/
	private void addLabels(ConfigEntity configEntity, PicEntity picEntity){
		// Labels are drawn only when showLabel is exactly 1 and the picture has at least one
		// label. addLabel then checks each label on its own.
		if(null != configEntity && 1 == configEntity.showLabel){
			if(null != picEntity && null != picEntity.labelList && picEntity.labelList.size() > 0){
				for (OutfitLabelEntity labelEntity : picEntity.labelList) {
					addLabel(configEntity, picEntity, labelEntity);
				}
			}
		}
	}

	private void addLabel(ConfigEntity configEntity, PicEntity picEntity, OutfitLabelEntity labelEntity){
		// A null label or one with an empty title is skipped.
		if(null == labelEntity || TextUtils.isEmpty(labelEntity.title)){
			return;
		}
		int yPercent = -1;
		int xPercent = -1;
		// Both coordinates start at -1. If either parse throws, at least one of them stays at -1
		// or is set to -1, so the range check below drops the label. Valid percentages run from 0
		// to 100 inclusive.
		try{
			yPercent = Integer.parseInt(labelEntity.yP);
			xPercent = Integer.parseInt(labelEntity.xP);
		}catch (Exception e){
			yPercent = -1;
		}
		if(xPercent < 0 || xPercent > 100 || yPercent < 0 || yPercent > 100){
			return;
		}
		BabelOutfitBuyLabelView labelView = new BabelOutfitBuyLabelView(getContext(), configEntity, picEntity, labelEntity, picSize, xPercent);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// For example, picSize 1000 and yPercent 30 give 300. The label's own vertical offset is
		// then subtracted, moving it up from that anchor.
		int topMargin = (picSize * yPercent / 100);
		lp.topMargin = topMargin - labelView.getOffsetVertical(); //中心定位到
		boolean isRightDirect = labelView.isRightDirect();
		// Right-pointing labels are anchored from the left edge and all others from the right
		// edge. With picSize 1000 and xPercent 25, the left margin is 250 and the right margin is
		// 1000 - 250 = 750, each then reduced by the label's horizontal offset.
		if(isRightDirect){
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			int leftMargin = (picSize * xPercent / 100);
			leftMargin -= labelView.getOffsetHorizontal();
			lp.leftMargin = leftMargin;
		}else{
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			int rightMargin = picSize - (picSize * xPercent / 100);
			rightMargin -= labelView.getOffsetHorizontal();
			lp.rightMargin = rightMargin;

		}
		rlOutfit.addView(labelView, lp);
	}

	/**背景颜色是否相同*/
	protected boolean isSameColor(ConfigEntity configEntity) {
		// Returns true only when the config is present and its sameColor is 0. A null config gives
		// false.
		return configEntity != null && configEntity.sameColor == 0;
	}

	/**背景颜色*/
	private String initBackgroundColor(ConfigEntity configEntity) {
		String initColor = "#ffffff";
	    if (configEntity != null && !TextUtils.isEmpty(configEntity.backgroundColor)) {
		    initColor = configEntity.backgroundColor;
	    }
		return initColor;
	}

	/**是否有间距 1:是*/
	private boolean showMargin(ConfigEntity configEntity) {
		// A null config, or any value other than the string "1", means no margin.
		return configEntity != null && "1".equals(configEntity.margin);
	}

	/**是否显示描述 1:是*/
	private boolean showSummary(ConfigEntity configEntity, PicEntity picEntity) {
		// The summary shows only when the flag is the string "1" and the picture has non-empty
		// summary text.
		return configEntity != null && "1".equals(configEntity.showSummary) && picEntity != null && !TextUtils.isEmpty(picEntity.summary);
	}

	/**是否显示作者信息 1:是*/
	private boolean showAuthor(ConfigEntity configEntity, PicEntity picEntity) {
		// Author name and avatar show only when the flag is "1" and the author name is non-empty.
		return configEntity != null && "1".equals(configEntity.showAuthor) && picEntity != null && !TextUtils.isEmpty(picEntity.authorName);
	}

	/**是否显示浏览量 1:是*/
	private boolean showPageView(ConfigEntity configEntity, PicEntity picEntity) {
		// The count must parse as an integer of at least 10. "12" shows it and "9" hides it; empty
		// or non-numeric text stays 0 and hides it.
		boolean result = false;
		if(configEntity != null && "1".equals(configEntity.showPageView)) {
			int pageView = 0;
			if(picEntity != null && !TextUtils.isEmpty(picEntity.pageView)) {
				try {
					pageView = Integer.parseInt(picEntity.pageView);
				} catch (Exception e) {

				}
			}
			if(pageView >= 10) {
				result = true;
			}
		}
		return result;
	}

	/**是否需要线条，"0" or "1" 默认为不显示*/
	private boolean showDivider(ConfigEntity configEntity) {
		return configEntity != null && "1".equals(configEntity.segmentLine);
	}
}
