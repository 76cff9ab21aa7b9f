/*
 * Shows an article item with a picture whose height is scaled from the entity's aspect ratio, plus
 * a title. A long press on the title goes to TripleMixedItemLongClickListener. The static
 * showPopupWindow builds a small popup whose tap is handled by TripleMixedItemCopyClickListener,
 * which is given this holder. The title field is filled on each bind so the holder can pass the
 * current title on.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.faxian.model.entity.article.TripleMixedEntity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ExceptionDrawable;

public class TripleMixedItemHolder extends ArticleBaseHolder
{
	private SimpleDraweeView imageView;
	TextView titleView;
	
	String title;

	/**
	 * Shows a popup of DPIUtil.dip2px(105) by DPIUtil.dip2px(54) above the anchor. It is not
	 * focusable, it can be touched outside, and a background drawable is set. The x offset is half
	 * the anchor's layout-params width. The y value is the anchor's top on screen minus the popup
	 * height; for example, a top of 800 and a height of 162 give 638.
	 */
	static void showPopupWindow(TripleMixedItemHolder holder, View anchor, Context context)
	{
		View popupView = ImageUtil.inflate(R.layout.product_detail_popup_window, null);
		PopupWindow popupWindow = new PopupWindow(popupView, DPIUtil.dip2px(105.0f), DPIUtil.dip2px(54.0f));
		popupWindow.setFocusable(false);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupView.setOnClickListener(new TripleMixedItemCopyClickListener(holder, context, popupWindow));
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		// Show the popup just above the anchor view
		popupWindow.showAtLocation(anchor, Gravity.TOP, anchor.getLayoutParams().width / 2, location[1] - popupWindow.getHeight());
	}

	public TripleMixedItemHolder(View rootView)
	{
		super(rootView);
		this.imageView = (SimpleDraweeView) rootView.findViewById(R.id.iv_index_img);
		this.titleView = (TextView) rootView.findViewById(R.id.tv_article_title);
		// The long-press listener is attached once per holder. It is given the root view and this
		// holder, whose title field changes on every bind.
		this.titleView.setOnLongClickListener(new TripleMixedItemLongClickListener(this, rootView));
	}
	
	@Override
	public final void bindEntity(IFloorEntity entity)
	{
		if (null != entity) {
			String mPicUrl = ((TripleMixedEntity) entity).url;
			// The title is stored before the isGone check, so even a hidden item holds the latest
			// title.
			title = ((TripleMixedEntity) entity).title;
			
			// A null entity, or one with isGone set, hides the item. Otherwise the item is made
			// visible again, since an earlier bind may have hidden it.
			if (((TripleMixedEntity) entity).isGone) {
				itemView.setVisibility(View.GONE);
			}
			else {
				itemView.setVisibility(View.VISIBLE);
				float imageRatio = ((TripleMixedEntity) entity).ratio;
				// A positive ratio sets the image height to the screen width divided by the ratio,
				// so a width of 1080 and a ratio of 1.5 give 720. A ratio of zero or less leaves
				// the current height unchanged. A result that truncates to 0 is also skipped.
				if (imageRatio > 0) {
					ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
					int imageHeight = (int) (DPIUtil.getWidth() / imageRatio);
					if (imageHeight > 0) {
						layoutParams.height = imageHeight;
						imageView.setLayoutParams(layoutParams);
					}
				}
				
				// An empty URL shows an ExceptionDrawable instead of loading an image.
				if(TextUtils.isEmpty(mPicUrl)) {
					ExceptionDrawable exceptionDrawable = new ExceptionDrawable("ExampleMall");
					imageView.setImageDrawable(exceptionDrawable);
				} else {
					JDImageUtils.displayImage(mPicUrl, imageView);
				}
				
				titleView.setText(title);
			}
		} else {
			itemView.setVisibility(View.GONE);
		}
    }
}
