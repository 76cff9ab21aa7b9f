/*
 * Lists a panic-buy floor in a RecyclerView, with an optional advert header and a footer, both
 * built once in the constructor. The item count comes from mDatas, while each bound product is
 * read from the floor model by position, so the two must describe the same items. Each holder
 * inflates its item view once and caches the sub-views in PanicProductViewHolder. Every rebind
 * resets the click listener, the prices and the discount label for the new position.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.countdown.PanicFloorModel;
import com.weltetia.app.mall.home.floor.xview.HomeImageLoader;
import com.weltetia.app.mall.utils.ui.HeaderFooterRecyclerAdapter;
import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;
import java.util.List;

public class MallPanicFloorRecyclerAdapter extends
		HeaderFooterRecyclerAdapter {
	private Context mContext;

	PanicFloorModel floorModel;
	public List<Product> mDatas;

	public MallPanicFloorRecyclerAdapter(Context context,PanicFloorModel model, List<Product> datas ) {
		this.mContext = context;
		floorModel = model;
		// A null list becomes an empty one, so getDataItemCount never dereferences null. The model
		// is read right after this, so it must be non-null when the constructor runs.
		if(datas == null){
			mDatas = new ArrayList<Product>();
		}else {
			mDatas = datas;
		}

		if(floorModel.isHaveAdvert()){
			setHeaderView(createAdvertHeader());
		}

		// The footer is added only when there is data, so an empty list shows at most the advert
		// header.
		if(mDatas.size() > 0){
			View footer = getLast();
			setFooterView(footer);
		}

	}
	protected View getLast() {

		View view = null;
		if(floorModel == null){
			view = new View(mContext);
		}else {
			view = LayoutInflater.from(mContext).inflate(R.layout.home_shop_recycler_view_footer, null, false);

			RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, floorModel.getContentWidth());
			view.setLayoutParams(params);
			view.setOnClickListener(new MallPanicFloorRecyclerClickListener(this));
		}
		return view;
	}

	protected View createAdvertHeader() {
		View view = null;
		if(floorModel == null){
			view = new View(mContext);
		}else {
			RelativeLayout.LayoutParams imgParams = null;
			// Uses the same 216:230 fitting as the pager advert: content 300x230 gives a 216x230
			// image, and content 200x230 gives a 200x212 image.
			if (floorModel.getContentHeight() * 216 / 230 < floorModel.getContentWidth()) {
				imgParams = new RelativeLayout.LayoutParams(floorModel.getContentHeight() * 216 / 230, floorModel.getContentHeight());

			} else {
				imgParams = new RelativeLayout.LayoutParams(floorModel.getContentWidth(), floorModel.getContentWidth() * 230 / 216);
			}


			SimpleDraweeView imageView = new SimpleDraweeView(mContext);
			imageView.setLayoutParams(imgParams);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setOnClickListener(new MallPanicFloorRecyclerItemClickListener(this));
			HomeImageLoader.displayImage(imageView, floorModel.getAdvertImgUrl());


			RelativeLayout parent = new RelativeLayout(mContext);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(floorModel.getContentWidth(), floorModel.getContentHeight());
			parent.setLayoutParams(params);
			// The parent spans the full content box and centres the image, leaving empty bands at
			// the sides or at top and bottom when the ratios differ.
			parent.setGravity(Gravity.CENTER);

			parent.addView(imageView);
			view = parent;
		}
		return view;
	}
 
	/**
	 * Adds a left gap of space pixels before every child except the one at adapter position 0.
	 */
	public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
 

 
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //不是第一个的格子都设一个左边距
                if (parent.getChildPosition(view) != 0) {
					outRect.left = space;
				}
          
        } 
    }
	@Override
	public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent,
			int viewType) {
		PanicProductViewHolder holder = null;
		View view = ImageUtil.inflate(R.layout.app_home_limit_buy_shitem,parent,false);
		// Every card gets the model's content width. viewType is ignored because all items share
		// one type.
		view.setLayoutParams(new LinearLayout.LayoutParams(floorModel.getContentWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
		holder = new PanicProductViewHolder(view);
		return holder;
	}

	@Override
	public void bindItemView(RecyclerView.ViewHolder holder, final int position) {
		final Product product = (Product) floorModel.getItemByPosition(position);
		PanicProductViewHolder producetHolder = (PanicProductViewHolder) holder;
		// Set on every bind because holders are recycled, so the listener must carry the position
		// now being shown.
		producetHolder.rootView.setOnClickListener(new MallPanicFloorRecyclerPositionClickListener(this, position));
		if(product != null){
			JDImageUtils.displayImage(product.getImageUrl(), producetHolder.productIcon);

			producetHolder.originalPrice.setText(mContext.getString(R.string.yangjiao)
					+ product.getJdPriceWithOutFormat());
			producetHolder.jdPrice.setText(product.getMiaoShaPrice());

			//添加中划线
			producetHolder.originalPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

			// Visibility is switched both ways because a recycled holder may still show the
			// previous product's label. The text is truncated to the model's maximum length, as in
			// the pager adapter.
			if (!TextUtils.isEmpty(product.getTagText())) {
                producetHolder.discountLabel.setVisibility(View.VISIBLE);
				int remain = floorModel.getDisCountMaxLength();
				if(product.getTagText().length()>remain){
					producetHolder.discountLabel.setText(product.getTagText().substring(0,remain));
				}else{
					producetHolder.discountLabel.setText(product.getTagText());
				}

				setDiscountBackground(producetHolder.discountLabel,product.getTagType());

			}else{
                producetHolder.discountLabel.setVisibility(View.GONE);
            }

		}
	}

	private void setDiscountBackground(TextView textView,int type){
        // Uses the same mapping as the pager adapter: types 1 and 4 share a colour, and type 3 and
        // any unlisted type use the default colour.
        int resId = R.color.c_F02B2B;
        switch (type){
            case 1:
            case 4:
                resId = R.color.c_2DBBFC;
                break;
            case 2:
                resId = R.color.c_FF8400;
                break;
            case 3:
                resId = R.color.c_F02B2B;
                break;
            case 5:
                resId = R.color.c_4FD88A;
                break;
            case 6:
                resId = R.color.c_F0D288;
                break;

            default:
                resId = R.color.c_F02B2B;
                break;
        }

        textView.setBackgroundColor(mContext.getResources().getColor(resId));
    }

	@Override
	public int getDataItemCount() {
		// Counts only the data items, and takes them from the local list rather than from the
		// model.
		return mDatas.size();
	}

	@Override
	public int getDataItemViewType(int position) {
		// A single constant type, so every data item uses one holder layout.
		return 1;
	}
	
	/**
	 * Looks up the card's sub-views once, so binding avoids repeated findViewById calls on
	 * recycled views.
	 */
	class PanicProductViewHolder extends RecyclerView.ViewHolder {
		private View rootView;
        private SimpleDraweeView productIcon;
		private TextView jdPrice;
		private TextView originalPrice;
		private TextView discountLabel;

        public PanicProductViewHolder(View itemView) {
            super(itemView);
			rootView = itemView;

            productIcon = (SimpleDraweeView) itemView.findViewById(R.id.app_home_limit_buy_icon);
            jdPrice = (TextView) itemView.findViewById(R.id.app_home_jdprice);
            originalPrice = (TextView) itemView.findViewById(R.id.app_home_limit_buy_price);
			discountLabel  = (TextView) itemView.findViewById(R.id.tv_discount);

        }
	 
    } 
	/**
	 * Returns the model given to the constructor, which is the same one used for sizes and item
	 * lookup.
	 */
	public PanicFloorModel getFloorModel() {
		return floorModel;
	}
}
