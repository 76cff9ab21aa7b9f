/*
 * Binds each flow order row in the list. It fills the id, status, name, amount and number, and the
 * order status decides which action the button gets. Status 1 shows the number decrypted but not
 * run through encodeAccount and sets up payment. Status 4 shows the complete icon and buy-again.
 * Any other status keeps the status text visible and uses the rebuy listener. Every row also opens
 * the order detail on tap.
 */
package com.weltetia.common.phonecharge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.phonecharge.model.FlowOrder;
import com.weltetia.common.phonecharge.data.ChargeRequestUtils;
import com.weltetia.common.phonecharge.data.DesCipher;
import com.weltetia.common.utils.MySimpleAdapter;

import java.text.DecimalFormat;
import java.util.List;

class FlowOrderListAdapter extends MySimpleAdapter {

	final FlowOrderListPageLoader loader;
    FlowOrderListAdapter(FlowOrderListPageLoader loader, IMyActivity context, List data, int resource, String[] from, int[] to) {
    	super(context, data, resource, from, to);
    	this.loader = loader;
    	
    }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		
		TextView orderIdContentTV = (TextView) view.findViewById(R.id.item_order_id_content);
		TextView statusTV = (TextView) view.findViewById(R.id.item_order_status);
		TextView nameTV = (TextView) view.findViewById(R.id.item_order_name);
		TextView flowUserPhoneTV = (TextView) view.findViewById(R.id.item_order_phone);
		TextView onlinePaymentTV = (TextView) view.findViewById(R.id.item_order_money_content);
		Button actionBtn = (Button) view.findViewById(R.id.item_order_btn);
		ImageView completeIMV = (ImageView) view.findViewById(R.id.item_order_complete_icon);
		
		//初始化视图
		actionBtn.setVisibility(View.GONE);
		statusTV.setVisibility(View.GONE);
		completeIMV.setVisibility(View.GONE);
		
		final FlowOrder order = (FlowOrder)getItem(position);
		if(order != null){
			orderIdContentTV.setText(""+order.orderId );
			statusTV.setText(order.orderStatusName);
			nameTV.setText(order.skuName);
			// Formats to two decimals, so 12.5 shows as ¥12.50. The same formatter goes to the pay
			// listener, so the price it sends matches what the row shows.
			DecimalFormat df = new DecimalFormat("0.00");
			onlinePaymentTV.setText("¥" + df.format(order.onlinePay));
			
			//待支付
			if(order.orderStatus == 1){
				actionBtn.setText("去支付");
				
				//支付状态的订单手机号用的是密钥1解码
				String decryptedPhoneNumber = DesCipher.decryptWithFirstKey(order.mobile);
				flowUserPhoneTV.setText(decryptedPhoneNumber);
				
				actionBtn.setVisibility(View.VISIBLE);
				statusTV.setVisibility(View.VISIBLE);
				completeIMV.setVisibility(View.GONE);
				
				actionBtn.setOnClickListener(new FlowOrderPayListener(this, order, df));
			}else if(order.orderStatus == 4){//充值成功
				
				String mobileNum = order.mobile;
				
				//对手机号解密并格式化
				String decryptedPhoneNumber = DesCipher.decryptWithFirstKey(mobileNum);
				String showedPhoneNumber = ChargeRequestUtils.encodeAccount(decryptedPhoneNumber);
				
				flowUserPhoneTV.setText(showedPhoneNumber);
				
				actionBtn.setText("再次购买");
				
				actionBtn.setVisibility(View.VISIBLE);
				statusTV.setVisibility(View.GONE);
				completeIMV.setVisibility(View.VISIBLE);
				
				actionBtn.setOnClickListener(new FlowOrderBuyAgainListener(this, order));
			}else{
				String mobileNum = order.mobile;

                		//对手机号解密并格式化
				String decryptedPhoneNumber = DesCipher.decryptWithFirstKey(mobileNum);
				String showedPhoneNumber = ChargeRequestUtils.encodeAccount(decryptedPhoneNumber);

				flowUserPhoneTV.setText(showedPhoneNumber);
				
				actionBtn.setText("再次购买");
				
				actionBtn.setVisibility(View.VISIBLE);
				statusTV.setVisibility(View.VISIBLE);
				completeIMV.setVisibility(View.GONE);
				
				actionBtn.setOnClickListener(new FlowOrderRebuyListener(this, order));
			}
		}
		// This listener is attached even when the item is null, and in that case it receives a
		// null order.
		view.setOnClickListener(new OpenOrderDetailListener(this, order));
		
		return view;
	}
}
