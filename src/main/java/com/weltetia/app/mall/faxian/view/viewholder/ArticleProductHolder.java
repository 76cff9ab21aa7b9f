/*
 * Binds a product card to an ArticleProductEntity: image, title and price. A tap on the card hands
 * the skuId to ArticleProductClickListener. The card container is hidden when the entity is null
 * or carries no product data at all.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.model.entity.article.ArticleProductEntity;
import com.weltetia.app.mall.faxian.model.entity.article.IFloorEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.widget.ExceptionDrawable;

public class ArticleProductHolder extends ArticleBaseHolder
{
	private LinearLayout container;
	private SimpleDraweeView imageView;
	private TextView title;
	private TextView priceView;

	public ArticleProductHolder(View rootView)
	{
		super(rootView);
		this.imageView = (SimpleDraweeView) rootView.findViewById(R.id.img_discover_product_card);
		this.title = (TextView) rootView.findViewById(R.id.title_discover_product_card);
		this.priceView = (TextView) rootView.findViewById(R.id.price_discover_product_card);
		this.container = (LinearLayout) rootView.findViewById(R.id.discover_article_product_container);
	}
	
	/**
	 * The entity is cast without a type check, so any non-null entity passed here must be an
	 * ArticleProductEntity.
	 */
	@Override
	public final void bindEntity(IFloorEntity entity)
	{
		if (null != entity) {
			String mPicUrl = ((ArticleProductEntity) entity).img;
			String mPrice = ((ArticleProductEntity) entity).price;
			String mTitle = ((ArticleProductEntity) entity).title;
			String skuId = ((ArticleProductEntity) entity).skuId;
			
			// The container is hidden only when all four fields are blank together: no image URL,
			// the price equal to the no_price string resource, an empty title and an empty skuId.
			// If any one of them has a value, the card is shown.
			if (TextUtils.isEmpty(mPicUrl) 
					&& itemView.getContext().getResources().getString(R.string.no_price).equals(mPrice) 
					&& TextUtils.isEmpty(mTitle) 
					&& TextUtils.isEmpty(((ArticleProductEntity) entity).skuId)) {
				container.setVisibility(View.GONE);
			}
			else {
				// Visibility is set to VISIBLE explicitly because an earlier bind of this holder
				// may have set it to GONE.
				container.setVisibility(View.VISIBLE);
				this.priceView.setText(mPrice);
				this.title.setText(mTitle);
				// When the image URL is empty, an ExceptionDrawable is shown in its place instead
				// of loading an image.
				if(TextUtils.isEmpty(mPicUrl)){
					ExceptionDrawable exceptionDrawable = new ExceptionDrawable("ExampleMall");
					imageView.setImageDrawable(exceptionDrawable);
				} else {
					JDImageUtils.displayImage(mPicUrl, imageView);
				}
				itemView.setClickable(true);
				itemView.setOnClickListener(new ArticleProductClickListener(this, skuId));
			}
		} else {
			container.setVisibility(View.GONE);
		}
    }
}
