/*
 * Puts a full-size background image behind a floor module's children. It reuses the view tagged
 * with the background id or creates one. It falls back to the default drawable when the URL is
 * empty or the image fails to load. The decoration and item hooks are empty here, and the yard
 * module below overrides only addItems.
 */
package com.weltetia.app.mall.home.floor.view.view.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.common.FloorImageLoader;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorModuleExtendUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.home.floor.view.view.MallFloorViewCommonFunc;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

public class MallFloorModule_Extend extends MallFloorModule_Common implements IMallFloorModuleExtendUI
{
	public MallFloorModule_Extend(Context context, MallBaseFloor<?> floor)
	{
		super(context, floor);
	}

	@Override public void addBackgroundImg(String url)
	{
		// Looked up before branching so both paths can reuse or remove the view added by an
		// earlier call.
		final View existView = findViewById(R.id.homefloor_extend_bg);
		boolean topImage    = !TextUtils.isEmpty(url);
		if(topImage) {
			SimpleDraweeView imgView = null;
			if(existView != null && existView instanceof SimpleDraweeView) {
				imgView = (SimpleDraweeView) existView;
			} else {
				imgView = MallFloorViewCommonFunc.generatorImageView(getContext(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				imgView.setId(R.id.homefloor_extend_bg);
				// Index 0 places the image below every child already in the module, so it draws as
				// a background.
				addView(imgView,0);
			}

			imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			FloorImageLoader.displayImageWithListener(imgView, url, new JDSimpleImageLoadingListener(){
				@Override
				public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
					super.onLoadingFailed(imageUri, view, failReason);
					// A failed load falls back to the default drawable with 0f, the same value the
					// empty-URL branch uses.
					setDefaultDrawable(0f);
				}
			});

			// Colour 0 is fully transparent and replaces any earlier background, so only the image
			// shows behind the children.
			setBackgroundColor(0);
		} else {
			if(existView != null) {
				// Removing the old image keeps a picture from earlier data on screen when the new
				// data has no URL.
				removeView(existView);
			}
			// 设置默认背景
			setDefaultDrawable(0f);
		}
	}

	@Override public void addShowNameDecoration(FloorElement element) {

	}

	@Override public void addItems(FloorElement element) {

	}
}
