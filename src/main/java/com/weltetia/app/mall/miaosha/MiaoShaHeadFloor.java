/*
 * Builds a flash-sale header banner entirely in its constructor, laying out image views by the
 * entity's pattern string. "1-1" and "2-1" show the first module image full width at different
 * heights. "2-2" and "2-3" split a fixed row into two or three equal tiles. "2-4" puts every
 * module in a horizontally scrolling row about three tiles wide. Grid patterns take a border
 * colour or, failing that, a background image behind the tiles. Banner and tile images get click
 * listeners built from this layout, the context and, for tiles, the module entry; an unknown
 * pattern or too few modules leaves the layout empty.
 */
package com.weltetia.app.mall.miaosha;

import android.content.Context;
import android.text.TextUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanConstants;
import com.weltetia.common.entity.MiaoShaListBannerEntity;
import com.weltetia.common.entity.MiaoShaListBannerImgEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class MiaoShaHeadFloor extends RelativeLayout{
	/**
	 * Pattern copied from the entity; a null pattern makes the String switch throw.
	 */
	private String type;

	public MiaoShaHeadFloor(final Context context, MiaoShaListBannerEntity miaoShaListBannerEntity) {
		super(context);
		type = miaoShaListBannerEntity.pattern;
		switch (type) {
			// Only the first module is shown, at design height 174; a null first entry leaves an
			// image view with no picture or listener.
			case "1-1":
				if (miaoShaListBannerEntity.moduleList != null && miaoShaListBannerEntity.moduleList.size() > 0) {
					LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue720(174));
					this.setLayoutParams(layoutParams1);
					SimpleDraweeView draweeView = new SimpleDraweeView(context);
					draweeView.setScaleType(ImageView.ScaleType.FIT_XY);
					this.addView(draweeView, layoutParams1);
					// Kept in a field, since the single-banner listeners receive this layout
					// rather than the entity.
					selectedEntity = miaoShaListBannerEntity.moduleList.get(0);
					if(selectedEntity != null){
						JDImageUtils.displayImage(selectedEntity.img, draweeView, null,true);
						draweeView.setOnClickListener( new HeadSingleBannerClickListener(this,context));
					}
				}
				break;
			// Same as "1-1" but at design height 260 and with HeadDoubleBannerClickListener.
			case "2-1":
				if (miaoShaListBannerEntity.moduleList != null && miaoShaListBannerEntity.moduleList.size() > 0) {
					LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue720(260));
					this.setLayoutParams(layoutParams1);
					SimpleDraweeView draweeView = new SimpleDraweeView(context);
					draweeView.setScaleType(ImageView.ScaleType.FIT_XY);
					this.addView(draweeView, layoutParams1);
					selectedEntity = miaoShaListBannerEntity.moduleList.get(0);
					if(selectedEntity != null){
						JDImageUtils.displayImage(selectedEntity.img, draweeView, null,true);
						draweeView.setOnClickListener(new HeadDoubleBannerClickListener(this,context));
					}
				}
				break;
			case "2-2":
				// Needs at least two modules; only the first two are used.
				if (miaoShaListBannerEntity.moduleList != null && miaoShaListBannerEntity.moduleList.size() >= 2) {
					LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue720(260));
					this.setLayoutParams(layoutParams1);
					// A non-empty borderColor wins over bgImg; 0xFFF3F3F3 is passed to parseColor
					// as its fallback.
					if(!TextUtils.isEmpty(miaoShaListBannerEntity.borderColor)){
						this.setBackgroundColor(LiangfanConstants.parseColor(miaoShaListBannerEntity.borderColor,0xFFF3F3F3));
					}else if(!TextUtils.isEmpty(miaoShaListBannerEntity.bgImg)){
						SimpleDraweeView draweeView = new SimpleDraweeView(this.getContext());
						draweeView.setScaleType(ImageView.ScaleType.FIT_XY);
						// Added before the tile row, so the RelativeLayout draws it underneath.
						this.addView(draweeView, new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
						JDImageUtils.displayImage(miaoShaListBannerEntity.bgImg, draweeView, null,false);
					}
					LinearLayout linearLayout = new LinearLayout(this.getContext());
					linearLayout.setPadding(DPIUtil.getWidthByDesignValue720(17), DPIUtil.getWidthByDesignValue720(18), DPIUtil.getWidthByDesignValue720(17), DPIUtil.getWidthByDesignValue720(18));
					linearLayout.setOrientation(LinearLayout.HORIZONTAL);
					this.addView(linearLayout, new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
					// Tile width is the screen width less both side paddings and one 10 gap,
					// halved: with a width of 720 and design values taken unscaled, (720 - 34 -
					// 10) / 2 = 338.
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((DPIUtil.getWidth() - DPIUtil.getWidthByDesignValue720(17) * 2 - DPIUtil.getWidthByDesignValue720(10)) / 2, DPIUtil.getWidthByDesignValue720(224));
					// One LayoutParams object is shared by every tile, so each gets the same size
					// and 10 right margin.
					for (int i = 0; i < 2; i++) {
						layoutParams.setMargins(0, 0, DPIUtil.getWidthByDesignValue720(10), 0);
						SimpleDraweeView draweeView = new SimpleDraweeView(context);
						draweeView.setScaleType(ImageView.ScaleType.FIT_XY);
						linearLayout.addView(draweeView, layoutParams);
						JDImageUtils.displayImage(miaoShaListBannerEntity.moduleList.get(i).img, draweeView, null,true);
					}
					// Child i of the row is tile i because the row holds only these tiles, added
					// in list order; null entries get no listener.
					for (int i = 0; i < 2; i++) {
						MiaoShaListBannerImgEntity twoItem = miaoShaListBannerEntity.moduleList.get(i);
						if (linearLayout.getChildAt(i) != null && twoItem != null) {
							linearLayout.getChildAt(i).setOnClickListener(new HeadTwoItemClickListener(this,twoItem,context));
						}
					}
				}
				break;
			case "2-3":
				// Needs at least three modules and uses only the first three, with side padding 13
				// and 12.
				if (miaoShaListBannerEntity.moduleList != null && miaoShaListBannerEntity.moduleList.size() >= 3) {
					LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue720(260));
					this.setLayoutParams(layoutParams1);
					if(!TextUtils.isEmpty(miaoShaListBannerEntity.borderColor)){
						this.setBackgroundColor(LiangfanConstants.parseColor(miaoShaListBannerEntity.borderColor,0xFFF3F3F3));
					}else if(!TextUtils.isEmpty(miaoShaListBannerEntity.bgImg)){
						SimpleDraweeView draweeView = new SimpleDraweeView(this.getContext());
						draweeView.setScaleType(ImageView.ScaleType.FIT_XY);
						this.addView(draweeView, new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
						JDImageUtils.displayImage(miaoShaListBannerEntity.bgImg, draweeView, null,false);
					}
					LinearLayout linearLayout = new LinearLayout(this.getContext());
					linearLayout.setPadding(DPIUtil.getWidthByDesignValue720(13), DPIUtil.getWidthByDesignValue720(18), DPIUtil.getWidthByDesignValue720(12), DPIUtil.getWidthByDesignValue720(17));
					linearLayout.setOrientation(LinearLayout.HORIZONTAL);
					this.addView(linearLayout, new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
					// Width leaves out the 25 of side padding and two gaps: unscaled at 720, (720
					// - 25 - 20) / 3 = 225.
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((DPIUtil.getWidth() - DPIUtil.getWidthByDesignValue720(25) - DPIUtil.getWidthByDesignValue720(10) * 2) / 3, DPIUtil.getWidthByDesignValue720(225));
					for (int i = 0; i < 3; i++) {
						layoutParams.setMargins(0, 0, DPIUtil.getWidthByDesignValue720(10), 0);
						SimpleDraweeView draweeView = new SimpleDraweeView(context);
						draweeView.setScaleType(ImageView.ScaleType.FIT_XY);
						linearLayout.addView(draweeView, layoutParams);
						JDImageUtils.displayImage(miaoShaListBannerEntity.moduleList.get(i).img, draweeView, null,true);
					}

					for (int i = 0; i < 3; i++) {
						MiaoShaListBannerImgEntity singleItem = miaoShaListBannerEntity.moduleList.get(i);
						if (linearLayout.getChildAt(i) != null && singleItem != null) {
							linearLayout.getChildAt(i).setOnClickListener(new HeadThreeItemClickListener(this,singleItem,context));
						}
					}
				}
				break;
			case "2-4":
				// Needs at least four modules but shows all of them.
				if (miaoShaListBannerEntity.moduleList != null && miaoShaListBannerEntity.moduleList.size() >= 4) {
					LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue720(257));
					this.setLayoutParams(layoutParams1);

					if(!TextUtils.isEmpty(miaoShaListBannerEntity.borderColor)){
						this.setBackgroundColor(LiangfanConstants.parseColor(miaoShaListBannerEntity.borderColor,0xFFF3F3F3));
					}else if(!TextUtils.isEmpty(miaoShaListBannerEntity.bgImg)){
						SimpleDraweeView draweeView = new SimpleDraweeView(this.getContext());
						draweeView.setScaleType(ImageView.ScaleType.FIT_XY);
						this.addView(draweeView, new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
						JDImageUtils.displayImage(miaoShaListBannerEntity.bgImg, draweeView, null,false);
					}

					// The tile row sits inside a scroll view with its bar hidden, so rows wider
					// than the screen scroll sideways.
					HorizontalScrollView scrollView = new HorizontalScrollView(this.getContext());
					// The context is stored as the scroll view's tag.
					scrollView.setTag(context);
					scrollView.setHorizontalScrollBarEnabled(false);
					LinearLayout linearLayout = new LinearLayout(this.getContext());
					// No right padding, so the last tile's 10 margin ends the row.
					linearLayout.setPadding(DPIUtil.getWidthByDesignValue720(10), DPIUtil.getWidthByDesignValue720(20), 0, DPIUtil.getWidthByDesignValue720(20));
					linearLayout.setOrientation(LinearLayout.HORIZONTAL);
					LayoutParams rl = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
					scrollView.addView(linearLayout, rl);
					this.addView(scrollView,rl);
					// Subtracts 23 and four gaps and divides by three: unscaled at 720, (720 - 23
					// - 40) / 3 = 219, so about three tiles fit and the rest are reached by
					// scrolling.
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((DPIUtil.getWidth() - DPIUtil.getWidthByDesignValue720(23) - DPIUtil.getWidthByDesignValue720(10) * 4) / 3, DPIUtil.getWidthByDesignValue720(219));

					for (int i = 0; i < miaoShaListBannerEntity.moduleList.size(); i++) {
						layoutParams.setMargins(0, 0, DPIUtil.getWidthByDesignValue720(10), 0);
						SimpleDraweeView draweeView = new SimpleDraweeView(context);
						draweeView.setScaleType(ImageView.ScaleType.FIT_XY);
						linearLayout.addView(draweeView, layoutParams);
						JDImageUtils.displayImage(miaoShaListBannerEntity.moduleList.get(i).img, draweeView, null,true);
					}
					// Listeners go to row children by index, as in the other grid patterns,
					// skipping null entries.
					for (int i = 0; i < miaoShaListBannerEntity.moduleList.size(); i++) {
						MiaoShaListBannerImgEntity singleItem = miaoShaListBannerEntity.moduleList.get(i);
						if (linearLayout.getChildAt(i) != null && singleItem != null) {
							linearLayout.getChildAt(i).setOnClickListener(new HeadFourItemClickListener(this,singleItem,context));
						}
					}

				}
				break;
		}
	}

	/**
	 * Declared after the constructor yet set to null before its body runs, since field
	 * initialisers run right after the super call; the constructor's assignment therefore stands.
	 */
	MiaoShaListBannerImgEntity selectedEntity = null;
}
