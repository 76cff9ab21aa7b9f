/*
 * Fills a horizontally paged shop strip; mContext and dataSource come from
 * MallListItemPagerAdapter. getView inflates one shop card per position and sizes a large square
 * image on the left and two smaller stacked squares to its right from the data source. It then
 * loads up to three product images and the category title. getLast builds the trailing "more"
 * page. Tapping a card or the more page hands this adapter to a click listener, together with the
 * position for cards.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.data.source.MallShopFloorDataSource;
import com.weltetia.app.mall.home.floor.image.FloorImageLoader;
import com.weltetia.common.entity.GoodShopModel;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class MallShopFloorAdapter extends MallListItemPagerAdapter<MallShopFloorDataSource> {
	@Override
	public float getPageWidth(int position) {
		// Each page takes 0.439 of the pager width, so two full cards and part of a third fit in
		// view.
		return 0.439F;
	}

	@Override
	protected View getLast() {
		LinearLayout contentView = new LinearLayout(mContext);
		LinearLayout lastView = new LinearLayout(mContext);
		lastView.setOrientation(LinearLayout.HORIZONTAL);
		lastView.setGravity(Gravity.CENTER_VERTICAL);
		lastView.setPadding(DPIUtil.dip2px(2), 0, DPIUtil.dip2px(5), 0);
		// The more page is as tall as the left shop image, so it lines up with the cards.
		lastView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dataSource.getViewPagerLeftImgWidth()));
        contentView.addView(lastView);
		SimpleDraweeView iView = new SimpleDraweeView(mContext);
		iView.setImageResource(R.drawable.home_more_loading_icon);
		lastView.addView(iView);
		TextView tView = new TextView(mContext);
		tView.setTextColor(mContext.getResources().getColor(R.color.c_686868));
		tView.setText(mContext.getResources().getString(R.string.home_text_more));
		// A width of one em makes the label wrap about one character per line, which stacks it
		// vertically.
		tView.setEms(1);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Margins scale with the width DPIUtil reports against a 720 base. Multiplying before
		// dividing keeps integer precision: 1080 gives 15 and 30.
		params.leftMargin = 10 * DPIUtil.getWidth() / 720;
		params.rightMargin = 20 * DPIUtil.getWidth() / 720;
		lastView.addView(tView, params);
        contentView.setOnClickListener(new MallShopMoreClickListener(this));
		return contentView;
	}

	@Override
	protected View getView(int position) {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		if(inflater == null) {
			return null;
		}
		// Inflated without a parent, so the root's layout attributes from XML are not applied
		// here.
		View view = inflater.inflate(R.layout.home_good_shop_shitem, null);


		TextView categoryName = (TextView) view.findViewById(R.id.categoryName);
		SimpleDraweeView leftImg = (SimpleDraweeView) view.findViewById(R.id.leftImg);
		SimpleDraweeView rightImg1 = (SimpleDraweeView) view.findViewById(R.id.rightImg1);
		SimpleDraweeView rightImg2 = (SimpleDraweeView) view.findViewById(R.id.rightImg2);
		SimpleDraweeView leftImgTag = (SimpleDraweeView) view.findViewById(R.id.leftImg_back);
		SimpleDraweeView rightImg1Tag = (SimpleDraweeView) view.findViewById(R.id.rightImg1_back);
		SimpleDraweeView rightImg2Tag = (SimpleDraweeView) view.findViewById(R.id.rightImg2_back);

		// The left image is a square of the left width. Each _back view shares its image's params,
		// so it occupies the same spot.
		RelativeLayout.LayoutParams leftImg_param = new RelativeLayout.LayoutParams(dataSource.getViewPagerLeftImgWidth(), dataSource.getViewPagerLeftImgWidth());
		leftImg.setLayoutParams(leftImg_param);
		leftImgTag.setLayoutParams(leftImg_param);

		RelativeLayout.LayoutParams rightImg1_param = new RelativeLayout.LayoutParams(dataSource.getViewPagerRightImgWidth(), dataSource.getViewPagerRightImgWidth());
		rightImg1_param.addRule(RelativeLayout.RIGHT_OF, R.id.leftImg);
		rightImg1_param.leftMargin = dataSource.getViewPagerImgMargin();
		rightImg1.setLayoutParams(rightImg1_param);
		rightImg1Tag.setLayoutParams(rightImg1_param);

		RelativeLayout.LayoutParams rightImg2_param = new RelativeLayout.LayoutParams(dataSource.getViewPagerRightImgWidth(), dataSource.getViewPagerRightImgWidth());
		rightImg2_param.addRule(RelativeLayout.RIGHT_OF, R.id.leftImg);
		// The second right image sits to the right of the left image and under the first one, with
		// the same gap on both sides.
		rightImg2_param.addRule(RelativeLayout.BELOW, R.id.rightImg1);
		rightImg2_param.leftMargin = dataSource.getViewPagerImgMargin();
		rightImg2_param.topMargin = dataSource.getViewPagerImgMargin();
		rightImg2.setLayoutParams(rightImg2_param);
		rightImg2Tag.setLayoutParams(rightImg2_param);

		
		GoodShopModel goodShopModel = (GoodShopModel) dataSource.getItemByPosition(position);
		if(goodShopModel!= null){
			ArrayList<com.weltetia.common.entity.GoodShopModel.WareModel> wareModels = goodShopModel.getWareList();
			// Images load only for wares that are present: two wares fill the left image and the
			// first right image, and the second right image is left untouched.
			int count = wareModels.size();
			if(count>=1)
				FloorImageLoader.loadImage(wareModels.get(0).imgPath,leftImg);
            if(count>=2)
				FloorImageLoader.loadImage(wareModels.get(1).imgPath,rightImg1);
            if(count>=3)
				FloorImageLoader.loadImage(wareModels.get(2).imgPath,rightImg2);
			categoryName.setText(goodShopModel.shopCategoriesTitle);
		}

        // The listener receives the position rather than the model.
        view.setOnClickListener(new MallShopItemClickListener(this, position));
		return view;
	}
}
