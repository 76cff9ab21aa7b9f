/*
 * Settlement row for one SKU's delivery-service choices. setDataToView can show the SKU image,
 * adds one styled radio button per supported option and pre-checks the option whose id matches the
 * SKU's current service id. It also shows that option's description. Check changes in the group go
 * to DeliveryCheckListener, which is built around this layout. ItemCheckedListener receives a
 * DeliverySku and a SupportDelivery, the same types stored as tags on the group and on each
 * button.
 */
package com.weltetia.app.mall.settlement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.entity.settlement.DeliverySku;
import com.weltetia.common.entity.settlement.SupportDelivery;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class DeliveryServiceItemLayout extends LinearLayout{
	
	private View  deliveryServiceItemLine;
	private View  deliveryServiceItemLineFill;
	TextView  deliveryServiceItemContent ;
	private   RadioGroup  	deliveryServiceItemGroup ;
	private  ImageView deliveryServiceItemIcon;
	ItemCheckedListener mOnCheckedChangedListener;
	public void setOnCheckedChangedListener(ItemCheckedListener listener){
		mOnCheckedChangedListener = listener;
	}
	
	private JDDisplayImageOptions mDisplayImageOptions = new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(3)));
	
	public DeliveryServiceItemLayout(Context context) {
		super(context);
		initView(context);
	}

	public DeliveryServiceItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		
	}

	public DeliveryServiceItemLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	private void initView(Context context) {
		View v = View.inflate(context, R.layout.delivery_service_item_layout, this);
		deliveryServiceItemIcon = (ImageView) v.findViewById(R.id.delivery_service_item_icon);
		deliveryServiceItemGroup = (RadioGroup) v.findViewById(R.id.delivery_service_item_radiobutton);
		deliveryServiceItemGroup.setOnCheckedChangeListener(new DeliveryCheckListener(this));
		deliveryServiceItemContent = (TextView) v.findViewById(R.id.delivery_service_item_content);
		deliveryServiceItemLine = v.findViewById(R.id.delivery_service_item_line);
		deliveryServiceItemLineFill = v.findViewById(R.id.delivery_service_item_line_fill);
		
	}
	/**
	 * Buttons are appended without clearing the group, so a second call adds a second set beside
	 * the first. A null SKU, or one with no supported options, leaves the row unchanged.
	 */
	public void setDataToView(Context context,String imgPreFix, DeliverySku skuItem,boolean showLine, boolean showTimeIcon){
		if(skuItem == null || skuItem.getSupportDelivery() == null || skuItem.getSupportDelivery().size() == 0){
			return ;
		}
		deliveryServiceItemGroup.setTag(skuItem);
		if(showTimeIcon){
			deliveryServiceItemIcon.setVisibility(View.VISIBLE);
			JDImageUtils.displayImage(imgPreFix+skuItem.skuImgUrl, deliveryServiceItemIcon, mDisplayImageOptions,false);
		}else{
			deliveryServiceItemIcon.setVisibility(View.GONE);
		}
		for(SupportDelivery deliveryItem : skuItem.getSupportDelivery()){
			DeliveryServiceRadioButton itemButton = buildRadioButton(context);
			itemButton.setTag(deliveryItem);
			// The view id is the delivery id cast to int, so the group's checked id equals that
			// id. Two options with the same id would share one view id.
			itemButton.setId((int)deliveryItem.id);
			itemButton.setNameAndCharge(deliveryItem.name, deliveryItem.chargeStr);
			// The button is checked before it is added, so the group records it as the checked one
			// when addView runs.
			itemButton.setChecked(deliveryItem.id == skuItem.serviceItemId);
			deliveryServiceItemGroup.addView(itemButton);
			// The description appears only when some option matches serviceItemId; with no match,
			// the content keeps its previous text.
			if(deliveryItem.id == skuItem.serviceItemId){
				deliveryServiceItemContent.setText(deliveryItem.description);
			}
		}
		// True shows the fill line and hides the plain line, and false does the reverse, so
		// exactly one of the two is visible.
		if(showLine){
			deliveryServiceItemLine.setVisibility(View.GONE);
			deliveryServiceItemLineFill.setVisibility(View.VISIBLE);
		}else{
			deliveryServiceItemLine.setVisibility(View.VISIBLE);
			deliveryServiceItemLineFill.setVisibility(View.GONE);
		}
		
	}
	private  DeliveryServiceRadioButton buildRadioButton(Context activity) {
		DeliveryServiceRadioButton button = new DeliveryServiceRadioButton(activity);
		button.setBackgroundResource(R.drawable.delivery_service_button);
		// The transparent button drawable hides the standard radio circle, leaving only the
		// background and the text that DeliveryServiceRadioButton draws itself.
		button.setButtonDrawable(android.R.color.transparent);
		return button;
	}

	public static interface ItemCheckedListener{
		public void onItemChecked(DeliverySku parentTag, SupportDelivery serverItem); 
	}

}
