/*
 * Shows one gift floor from an inflated layout: a description line, a picture with a big and a
 * small title, and two click targets. init fills the texts and the picture, then attaches a
 * listener to the picture area with the article identifier and one to the description with a link.
 * The views are looked up by id each time init runs.
 */
package com.weltetia.app.mall.localreminder;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class JDReminderGiftFloorView extends LinearLayout{
	/**
	 * Public so other code can read the gift picture height, 310 units on the 720 design scale.
	 */
	public static final int imageHeight=DPIUtil.getWidthByDesignValue720(310);//礼物楼层图片高度
	private TextView titleDescription;//描述

	public JDReminderGiftFloorView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.reminder_gift_floor_view, this, true);
	}

	/**
	 * initView must run before jumpToMPage because that method uses titleDescription, which
	 * initView assigns. Calling init again replaces both click listeners.
	 */
	public void init(String richsenTextString,String url,String mainTitle,String smallTitle,int jumpToArticle ,String jumpToMPage ){
		initView(richsenTextString,url,mainTitle,smallTitle);
		// The int identifier becomes a string, so a missing identifier read as 0 passes "0".
		jumpToArticle(jumpToArticle+"");
		jumpToMPage(jumpToMPage);
	}
	private void initView(String richsenTextString,String url,String mainTitle,String smallTitle) {
		titleDescription=(TextView) findViewById(R.id.reminder_gift_des_text);
		titleDescription.setText(richsenTextString);
		SimpleDraweeView pic=(SimpleDraweeView) findViewById(R.id.reminder_gift_pic);
		//重置图片高度
		RelativeLayout.LayoutParams layoutParam=(RelativeLayout.LayoutParams)pic.getLayoutParams();
		// Writes the height into the existing params from the inflated layout and does not call
		// setLayoutParams.
		layoutParam.height=imageHeight;
		//加载图片
		JDImageUtils.displayImage(url, pic);
		
		TextView layeBig=(TextView) findViewById(R.id.reminder_gift_layer_text_big);
		layeBig.setText(mainTitle);
		TextView layeSmall=(TextView) findViewById(R.id.reminder_gift_layer_text_small);
		layeSmall.setText(smallTitle);
	}
	
	private void jumpToArticle(String id){
		RelativeLayout picLayout=(RelativeLayout) findViewById(R.id.reminder_gift_pic_layout);
		picLayout.setOnClickListener(new GiftArticleClickListener(this,id));
	}
	private void jumpToMPage(String url){
		titleDescription.setOnClickListener(new GiftChannelClickListener(this,url));
	}
}
