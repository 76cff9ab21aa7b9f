/*
 * Binds each phone charge order row in the list. It fills the order id, status, charge name, phone
 * line and amount. The status picks a pay or buy-again action, and each of those re-queries the
 * order through the loader's activity. The text, colour, visibility and listeners set here all
 * live on recycled views, so every branch must set what it changes.
 */
package com.weltetia.common.phonecharge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.phonecharge.model.ChargeOrderJmi;
import com.weltetia.common.phonecharge.data.DesCipher;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

/**
 * 充值订单-数据适配类
 */
class ChargeOrderListAdapter extends MySimpleAdapter {

    	/**
    	 * The loader gives the click listeners its activity, and getView uses that activity's
    	 * formatAmount.
    	 */
    	final OrderListPageLoader loader;
    	final IMyActivity activity;

        /**
         * OrderListPageLoader passes the same IMyActivity as both context and activity. The
         * activity field is what OrderItemClickListener uses to open the detail screen.
         */
        ChargeOrderListAdapter(OrderListPageLoader loader, IMyActivity context,
			   List data, int resource, String[] from, int[] to, IMyActivity activity) {
	    super(context, data, resource, from, to);
	    this.loader = loader;
	    this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A null item skips all binding below and returns the view as the base adapter produced
		// it, with no click listeners added.
		ChargeOrderJmi order = (ChargeOrderJmi) getItem(position);
		
		
		// The base adapter is built with empty from and to arrays, so every field on the row is
		// set by hand here.
		View view = super.getView(position, convertView, parent);
		//订单号
		TextView textView1 = (TextView) view.findViewById(R.id.order_number_value);
		TextView textView2 = (TextView) view.findViewById(R.id.order_type);
		TextView textView3 = (TextView) view.findViewById(R.id.phone_charge_type);
        TextView textView4 = (TextView) view.findViewById(R.id.charge_type);
		TextView textView5 = (TextView) view.findViewById(R.id.phone_phone);
		TextView textView6 = (TextView) view.findViewById(R.id.phone_phone_value);
		SimpleDraweeView  imageView = (SimpleDraweeView)view.findViewById(R.id.phone_charge_img);
		//充值金额
		TextView textView7 = (TextView) view.findViewById(R.id.order_money_value);
		//完成icon
		ImageView imageFinsh = (ImageView)view.findViewById(R.id.complete);
		if (null != order) { 
		
		view.setOnClickListener(new OrderItemClickListener(this, order));
		
		// The empty string is concatenated so that erpOrderId is shown as text instead of being
		// taken as a resource id.
		textView1.setText(""+order.erpOrderId);
		textView2.setText(order.orderStatusName);
		//充值名称，例如中国移动电信充值
		try {
		    	// The first text of the first ware is the charge name. A missing ware or text
		    	// throws, and the view is then cleared.
		    	PhoneTexts phone = order.wareInfos.get(0).texts.get(0);
		    	// The message is decrypted only when encryType is exactly "1" and msg is present.
		    	// In any other case msg is shown as it is, and a null msg clears the text.
		    	if(phone.encryType!=null&&"1".equals(phone.encryType)&&phone.msg!=null){
		    	    	String orderTypeName = phone.msg;
		    	    	String resultOrderTypeName = DesCipher.decryptWithSecondKey(orderTypeName);
		    	    	textView3.setText(resultOrderTypeName);
		    	}else{
		    	    	textView3.setText(phone.msg);
		    	}
		} catch (Exception e) {
		    	textView3.setText("");
		}
		// The amount is prefixed with the yuan sign. Its digits come from the activity's
		// formatAmount.
		textView7.setText("¥" + loader.activity.formatAmount(String.valueOf(order.payMoney)));
		// Concatenating with an empty string lets the status compare as text against "1" and "5",
		// whatever type the field has.
		String orderStatus = order.orderStatus+"";
		// Both visibilities are reset before the status branches, so a recycled row never keeps
		// the complete icon or a hidden status from the order it showed before.
		imageFinsh.setVisibility(View.GONE);
		textView2.setVisibility(View.VISIBLE);
		try {
		    	// The second text of the first ware holds the phone label and value. If it is
		    	// missing, the catch below clears both views.
		    	PhoneTexts phone = order.wareInfos.get(0).texts.get(1);
			textView5.setText(phone.name+"：");
			if(phone.encryType!=null&&"1".equals(phone.encryType)&&phone.msg!=null){
			    	String orderTypeName = phone.msg;
			    	String resultOrderTypeName = DesCipher.decryptWithSecondKey(orderTypeName);
			    	textView6.setText(resultOrderTypeName);
			}else{
				textView6.setText(phone.msg);
			}
			
			
		} catch (Exception e) {
		    	textView5.setText("");
		    	textView6.setText("");
		}
		// Status "1" gives the red status colour and the pay action. Every other status gets
		// buy-again.
		if("1".equals(orderStatus)){//待支付
		    	textView2.setTextColor(0xFFF15353);
		    	textView4.setText("去支付");
		    	textView4.setOnClickListener(new OrderListPayListener(this, order));
                
		}else{
			// Status "5" shows the complete icon in place of the status text, so no colour is set
			// there.
			if("5".equals(orderStatus)){//完成
		            imageFinsh.setVisibility(View.VISIBLE);
		            textView2.setVisibility(View.GONE);
			}else{
			    	textView2.setTextColor(0xFF252525);		
			}
		    	textView4.setText("再次购买");
		    	textView4.setOnClickListener(new OrderListBuyAgainListener(this, order));
           }
		// A missing ware or image url is ignored, and the image view keeps whatever it showed
		// before.
		try {
		    JDImageUtils.displayImage(order.wareInfos.get(0).imgUrl, imageView);
		} catch (Exception e1) {
		}
	    }
		return view;
	}
}
