/*
 * Binds a list of order records to reusable list rows and carries out the actions those rows
 * offer. getView inflates or recycles a row, caches its child views in an OrderViewHolder stored
 * as the row's tag, then sets the row's parts from one order: delete area, status text and colour,
 * payment label and amount (with a pre-sale state table), up to three operation buttons, product
 * thumbnails or name lines, shop header and logistics block. Each bind creates click listeners
 * that hold this adapter and the current order. Through them the listeners reach the action
 * methods here: open details, pay, delete, confirm receipt, reload. The network actions queue
 * requests on the activity's async pool against the "personal_host" host, and their results arrive
 * in listener classes. lastOpenedOrderId and payingOrderId record the last order opened or sent to
 * payment, and dataChanged is a flag that callers set and read.
 */
package com.weltetia.app.mall.personel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.ActivityTracker;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.personel.myGoodsOrderList.mvp.view.RefreshListener;
import com.weltetia.app.mall.personel.myOrderDetail.common.OrderHelper;
import com.weltetia.app.mall.personel.myOrderDetail.view.activity.OrderDetailActivity;
import com.weltetia.app.mall.personel.util.PriceFormatUtils;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.OrderJumpUtils;
import com.weltetia.common.ui.HorizontalListView;
import com.weltetia.common.deeplinkhelper.DeepLinkSwitch;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.VirtualOrderInfo;
import com.weltetia.common.entity.YushouOrder;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 订单列表适配器
 */
public final class OrderListAdapter extends BaseAdapter
{
    /**
   	 * 最近打开详情的订单id
   	 */
   	public String lastOpenedOrderId;
   	/**
   	 * 正在支付的订单id
   	 */
   	public String payingOrderId;
   	/**
   	 * 订单数据
   	 */
   	List<Product> products; 
   	/**上下文*/
   	MyActivity mActivity;
   	
   	/**
   	 * Created once in the constructor from the activity and used for every row inflation in
   	 * getView.
   	 */
   	private LayoutInflater inflater;
   	public String searchKeyword;
   	/**
   	 * 回调
   	 */
   	RefreshListener callback;
   	/**
	 * 统计tag
	 */
	String mtaTag;
	String extraTag;
	/**
    *数据是否有发生变化
    */
	boolean dataChanged;
	/**
	 * 功能
	 */
	String function;
	
	/**
	 * One instance holds only the adapter, not an order, so it can be attached to the order-id and
	 * delivery-id fields of every row.
	 */
	private View.OnLongClickListener longClickListener = new OrderIdLongClickListener(this);
   	
    /**
	 * 初始化
	 * @param activity 上下文
	 * @param products 数据
	 * @param myMtaTag 统计标签
	 * @param myFunction 功能
	 * @param extraTag 附加标签
	 */
	public OrderListAdapter(MyActivity activity,List<Product> products,String myMtaTag, String myFunction, String extraTag)
    {
	    // The list is kept by reference, and getCount and getItem read it on every call, so
	    // changes the owner makes to it appear after notifyDataSetChanged.
	    this.products = products;
	    this.mActivity = activity;
	    // Built from the activity, so inflated rows use the activity's theme and resources.
	    this.inflater = LayoutInflater.from(mActivity);
	    this.mtaTag = myMtaTag;
	    this.extraTag = extraTag;
	    this.function = myFunction;
    }

    @Override
    public int getCount()
    {
	    // A null list is treated as empty, giving zero rows instead of failing.
	    return null!=products? products.size(): 0;
    }

    @Override
    public Object getItem(int position)
    {
	    // Returns null when there is no list, and getView then returns the row without binding any
	    // order data.
	    return null!=products? products.get(position): null;
    }

    @Override
    public long getItemId(int position)
    {
	    // The position doubles as the id, so ids shift whenever orders are added or removed before
	    // a row.
	    return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
	    // Only inflates when the list offers no recycled row. With a null parent the layout_
	    // attributes of the XML root are not applied.
	    if(null == convertView)
	    	//===============================convertView布局===============================
	    	convertView = inflater.inflate(R.layout.my_order_list_entity_item_layout, null);
	    
	    //==================================viewHolder=================================
	    OrderViewHolder viewHolder = (OrderViewHolder) convertView.getTag();
	    // A missing tag means the row was just inflated, so the child lookups run once per row
	    // view instead of on every bind.
	    if(null==viewHolder)
	    {
	    	viewHolder = new OrderViewHolder();
	    	//===========================分割线===========================
	    	viewHolder.dividerLine1 = convertView.findViewById(R.id.order_list_entity_item_divider_line_1);
	    	//===========================商品总数===========================
	    	viewHolder.totalNumTv = (TextView) convertView.findViewById(R.id.order_list_entity_item_order_total_num);
	    	//===========================物流图标===========================
	    	viewHolder.logisticsIcon = (ImageView) convertView.findViewById(R.id.order_logistic_icon);
	    	viewHolder.priceTv = (TextView) convertView.findViewById(R.id.order_list_entity_item_order_price_tv);
	    	//===========================运单号===========================
	    	viewHolder.logisticsDeliveryId = (TextView) convertView.findViewById(R.id.logistics_order_delivery_id);
	    	//===========================订单号===========================
	    	viewHolder.logisticsOrderId = (TextView) convertView.findViewById(R.id.logistics_order_id);
	    	//===========================按钮布局===========================
	    	viewHolder.buttonsLayout = convertView.findViewById(R.id.order_list_entity_item_order_buttons);
	    	//===========================状态布局===========================
	    	viewHolder.shopClickRl = convertView.findViewById(R.id.order_list_entity_item_order_status_rl);
	    	//===========================支付布局===========================
	    	viewHolder.paymentInfoRl = convertView.findViewById(R.id.order_list_entity_item_order_paymentInfo_rl1);
	    	//===========================删除分割线===========================
	    	viewHolder.deleteDividerLine = convertView.findViewById(R.id.order_list_entity_item_delete_divider_line);
	    	//===========================删除订单布局===========================
	    	viewHolder.deleteOrderRl = (RelativeLayout) convertView.findViewById(R.id.order_list_entity_item_delete_order_rl);
	    	//===========================店铺布局===========================
	    	viewHolder.shopRl = (RelativeLayout)convertView.findViewById(R.id.order_list_entity_item_order_shop_rl);
	    	//===========================商品布局===========================
	    	viewHolder.productRl = (RelativeLayout)convertView.findViewById(R.id.order_list_entity_item_order_product_rl);
	    	//===========================商品名3===========================
	    	viewHolder.productName3 = (TextView)convertView.findViewById(R.id.order_list_entity_item_product_name3);
	    	//===========================商品名2===========================
	    	viewHolder.productName2 = (TextView)convertView.findViewById(R.id.order_list_entity_item_product_name2);
	    	//===========================商品名===========================
	    	viewHolder.productName = (TextView)convertView.findViewById(R.id.order_list_entity_item_product_name);
	    	//===========================商品图===========================
	    	viewHolder.productImage = (ImageView)convertView.findViewById(R.id.order_list_entity_item_product_image);
	    	//===========================完成标识===========================
	    	viewHolder.finishedIcon = (ImageView)convertView.findViewById(R.id.order_list_entity_item_finish_singet_iv);
	    	//===========================删除按钮===========================
	    	viewHolder.deleteButton = (Button)convertView.findViewById(R.id.order_list_entity_item_delete_btn);
	    	//===========================操作按钮第三个===========================
	    	viewHolder.payButton3 = (Button)convertView.findViewById(R.id.order_list_entity_item_order_pay_btn_3);
	    	//===========================操作按钮第二个===========================
	    	viewHolder.payButton2 = (Button)convertView.findViewById(R.id.order_list_entity_item_order_pay_btn_2);
	    	//===========================操作按钮第一个===========================
	    	viewHolder.payButton = (Button)convertView.findViewById(R.id.order_list_entity_item_order_pay_btn);
	    	//===========================支付金额标题===========================
	    	viewHolder.paymentTv = (TextView)convertView.findViewById(R.id.order_list_entity_item_order_payment_tv);
	    	//===========================商品列表水平滚轮===========================
	    	viewHolder.productListView = (HorizontalListView) convertView.findViewById(R.id.product_horizontal_listview);
	    	//===========================店铺名===========================
	    	viewHolder.shopTv = (TextView)convertView.findViewById(R.id.order_list_entity_item_order_shop_tv);
	    	//===========================物流信息布局===========================
	    	viewHolder.logisticsRl = (RelativeLayout)convertView.findViewById(R.id.order_list_entity_item_order_logistics_rl);
	    	//===========================配送员头像===========================
	    	viewHolder.staffImage = (ImageView)convertView.findViewById(R.id.order_list_entity_item_order_logistics_persone_iv);
	    	//===========================物流时间===========================
	    	viewHolder.logisticsTimeTv = (TextView)convertView.findViewById(R.id.order_list_entity_item_order_logistics_time_tv);
	    	//===========================物流信息===========================
	    	viewHolder.logisticsInfoTv = (TextView)convertView.findViewById(R.id.order_list_entity_item_order_logistics_info_tv);
	    	//===========================订单状态===========================
	    	viewHolder.statusTv = (TextView)convertView.findViewById(R.id.order_list_entity_item_order_status_tv);
	    	// Storing the holder as the tag lets later binds of this recycled row skip all
	    	// findViewById calls.
	    	convertView.setTag(viewHolder);
	    }
	    
	    //=================================数据绑定===================================
	    Product product = (Product) getItem(position);
	    // With a null order the row is returned as is, keeping whatever the recycled view showed
	    // before.
	    if(null!=product){
	    	if(Log.I)
	    		Log.i("OrderListAdapter", "OrderPrice-->"+product.getOrderPrice());
	    	// Fresh listeners on every bind capture this position's order, so a recycled row never
	    	// acts on the order it showed earlier.
	    	viewHolder.productRl.setOnClickListener(new ProductClickListener(this, product));
	    	viewHolder.productListView.setOnClickListener(new OrderItemClickListener(this,product));
	    	viewHolder.paymentInfoRl.setOnClickListener(new OrderCardClickListener(this,product));
	    	viewHolder.buttonsLayout.setOnClickListener(new OrderButtonClickListener(this,product));
	    	// Without an order id, the delete area and status text are not touched and keep the
	    	// visibility from the row's previous use.
	    	if(!TextUtils.isEmpty(product.getOrderId()))
	    	{
	    		//订单完成或取消时才可显示删除功能
	    		if(product.orderStatusId == 5 || product.orderStatusId == 6)
	    		{
	    			// Within statuses 5 and 6, the delete area also depends on the server flag, so
	    			// a finished order may still have no delete entry.
	    			if(product.getIsShowDelButton())
	    				viewHolder.deleteOrderRl.setVisibility(View.VISIBLE);
	    			else
	    				viewHolder.deleteOrderRl.setVisibility(View.GONE);
	    			//已完成时不显示状态文字
	    			if(product.orderStatusId == 6)
	    				viewHolder.statusTv.setVisibility(View.VISIBLE);
	    			else
	    				viewHolder.statusTv.setVisibility(View.GONE);
	    			// The divider separates the delete area from the status text and appears only
	    			// when both are visible. For example, status 6 with the delete flag shows both
	    			// views and the divider, while status 5 hides the status text and so also
	    			// hides the divider.
	    			if(viewHolder.deleteOrderRl.getVisibility() == View.VISIBLE && viewHolder.statusTv.getVisibility() == View.VISIBLE)
	    				viewHolder.deleteDividerLine.setVisibility(View.VISIBLE);
	    			else
	    				viewHolder.deleteDividerLine.setVisibility(View.GONE);
	    			// The position is passed along with the order so the delete listener knows
	    			// which row it came from.
	    			viewHolder.deleteOrderRl.setOnClickListener(new DeleteOrderClickListener(this,product,position));
	    		}
	    		else
	    		{
	    			viewHolder.deleteOrderRl.setVisibility(View.GONE);
	    			viewHolder.statusTv.setVisibility(View.VISIBLE);
	    		}
	    	}
	    	YushouOrder yushouOrder=product.getYushouOrder();
	    	// The format fills in the ware count, so an order with 3 wares shows "共3件商品".
	    	viewHolder.totalNumTv.setText(String.format("共%d件商品", product.getWareCount()));
	    	//预售订单按状态显示金额
	    	if(yushouOrder.isYushou()){
	    		// The pre-sale state and pay type pick the label and amount. In states 0 and 1,
	    		// pay type 1 shows the full order price and other types show the deposit. State 2
	    		// follows below. States 3 and 4 show the balance display text or the balance.
	    		// States 5 and 7 show the order price. Any other state passes an empty amount.
	    		switch (yushouOrder.getYushouState()) {
	            case 0:
	            	// Pay type 1 takes the full order price under the normal payment label,
	            	// whatever the pre-sale state.
	            	if ( 1 == yushouOrder.getYushouPayType() ){
	                    bindPayment(viewHolder, R.string.my_order_list_entity_item_payment,product.getOrderPrice());
	                }else{
	                    bindPayment( viewHolder,R.string.my_order_list_entity_item_bargin, yushouOrder.getYushouBargin());
	                }
	    			break;
	            case 1:
	            	if ( 1 == yushouOrder.getYushouPayType() ){
	                    bindPayment(viewHolder, R.string.my_order_list_entity_item_payment,product.getOrderPrice());
	                }else{
	                    bindPayment(viewHolder, R.string.my_order_list_entity_item_bargin,yushouOrder.getYushouBargin());
	                }
	    			break;
	            case 2:
	            	if ( 1 == yushouOrder.getYushouPayType() ){
	                    bindPayment(viewHolder, R.string.my_order_list_entity_item_payment,product.getOrderPrice());
	                }else{
	                	// In state 2, pay type 2 shows the balance, and any other non-1 type shows
	                	// the deposit amount under the balance label.
	                	if(2==yushouOrder.getYushouPayType()){
	                		if(!TextUtils.isEmpty(yushouOrder.getYushouBalanceShow())){
	                			// The display text is shown under the "ungenerated" label without
	                			// the ¥ prefix, since bindPaymentAmount is called with false.
	                			bindPaymentAmount(false,viewHolder, R.string.my_order_list_entity_item_balance_ungenerated,yushouOrder.getYushouBalanceShow());
	                		}else{
	                			bindPayment( viewHolder,R.string.my_order_list_entity_item_balance, yushouOrder.getYushouBalance());
	                		}
	                	}else{
		                    bindPayment( viewHolder,R.string.my_order_list_entity_item_balance, yushouOrder.getYushouBargin());
	                	}
	                }
	    			break;
	            case 3:
	            	// A non-empty balance display text takes priority over the numeric balance,
	            	// the same rule as in state 2 and state 4.
	            	if(!TextUtils.isEmpty(yushouOrder.getYushouBalanceShow())){
	            		bindPaymentAmount(false,viewHolder, R.string.my_order_list_entity_item_balance_ungenerated,yushouOrder.getYushouBalanceShow());
	        		}else{
	        			bindPayment( viewHolder,R.string.my_order_list_entity_item_balance, yushouOrder.getYushouBalance());
	        		}
	    			break;
	            case 4:
	            	if(!TextUtils.isEmpty(yushouOrder.getYushouBalanceShow())){
	            		bindPaymentAmount(false,viewHolder, R.string.my_order_list_entity_item_balance_ungenerated,yushouOrder.getYushouBalanceShow());
	        		}else{
	        			bindPayment( viewHolder,R.string.my_order_list_entity_item_balance, yushouOrder.getYushouBalance());	
	        		}
	    			break;
	            case 5:
	            	bindPayment(viewHolder, R.string.my_order_list_entity_item_payment,product.getOrderPrice());
	            	break;
	            case 7:
	            	bindPayment(viewHolder, R.string.my_order_list_entity_item_payment,product.getOrderPrice());
	            	break;
	            default:
	            	// The empty amount makes bindPaymentAmount blank both the label and the price,
	            	// so unknown states show no payment line at all.
	            	bindPayment(viewHolder, R.string.my_order_list_entity_item_payment,"");
	    			break;
	    		}
	    		
	    	}else{
	    		// Orders that are not pre-sale always show the order price with the ¥ prefix.
	    		bindPayment(viewHolder, R.string.my_order_list_entity_item_payment,product.getOrderPrice());
	    			
	    	}
	    	//返回状态信息
	    	viewHolder.statusTv.setText(product.getOrderStatusShow());
	    	//默认都是红色
	    	viewHolder.statusTv.setTextColor(mActivity.getResources().getColor(R.color.c_F23030));
	    	// Status 5 shows the finished icon and turns the status text gray. Every other status
	    	// hides the icon, so recycled rows lose it.
	    	if(product.orderStatusId == 5)
	    	{
	    		viewHolder.finishedIcon.setVisibility(View.VISIBLE);
	    		viewHolder.statusTv.setTextColor(mActivity.getResources().getColor(R.color.c_868489));
	    	}
	    	else
	    	{
		    	viewHolder.finishedIcon.setVisibility(View.GONE);
	    	}
	    	// Status 6 also turns the text gray but keeps the finished icon hidden.
	    	if(product.orderStatusId == 6)
	    	{
	    		viewHolder.statusTv.setTextColor(mActivity.getResources().getColor(R.color.c_868489));
	    	}
	    	
	    	//订单操作按钮，最多3个
            if(product.orderOptButtons != null && product.orderOptButtons.size() >0){
                // The operation buttons fill from the left. For example, with two buttons,
                // payButton and payButton2 are bound and payButton3 is hidden, and entries beyond
                // the third are ignored.
                viewHolder.buttonsLayout.setVisibility(View.VISIBLE);
                // bindOptButton can still hide this button when its label id is not one it
                // recognises, so a listed button does not guarantee a visible one.
                bindOptButton(product, product.orderOptButtons.get(0),viewHolder.payButton);
                
                if((product.orderOptButtons.size()>1)){
                    bindOptButton(product, product.orderOptButtons.get(1),viewHolder.payButton2);
                    if((product.orderOptButtons.size()>2)){
                        bindOptButton(product, product.orderOptButtons.get(2),viewHolder.payButton3);
                    }else{
                        viewHolder.payButton3.setVisibility(View.GONE);
                    }
                }else{
                	viewHolder.payButton2.setVisibility(View.GONE);
                	viewHolder.payButton3.setVisibility(View.GONE);
                }
            
            }else{
                // Only the container is hidden, and the buttons inside keep the state from their
                // last bind until a later order has buttons again.
                viewHolder.buttonsLayout.setVisibility(View.GONE);
            }
	    	
	    	
	    	//返回商品信息
	    	bindProducts(viewHolder.productRl, product);
	    	
	    	//返回店铺信息
	    	if(TextUtils.isEmpty(product.getOrderShopName()))
	    	{
	    		// Clearing the listener stops a recycled row from opening the shop of the order it
	    		// showed before.
	    		viewHolder.shopTv.setVisibility(View.GONE);
	    		viewHolder.shopClickRl.setOnClickListener(null);
	    	}
	    	else
	    	{
	    		viewHolder.shopTv.setVisibility(View.VISIBLE);
		    	// A vendor id of -1 or 0, or an order that cannot go to its shop, gets a gray icon
		    	// and no right arrow. Either way, the click listener at the end of this block is
		    	// still attached.
		    	if((-1 == product.getVenderId()) || (0 == product.getVenderId()) || !product.isCanGoToShop())
		    	{
		    		viewHolder.shopTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jd_gray_icon, 0, 0, 0);
		    	}
		    	else{
		    		viewHolder.shopTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_shop_icon, 0, R.drawable.button_k, 0);
		    	}
		    	viewHolder.shopTv.setText(product.getOrderShopName());
		    	viewHolder.shopClickRl.setOnClickListener(new ShopClickListener(this,product));
	    	}
	    	
	    	//返回物流信息
	    	if ((TextUtils.isEmpty(product.getMessage())) || (0 == product.orderStatusId) || (-1 == product.orderStatusId) || (5 == product.orderStatusId) || (6 == product.orderStatusId) || (1 == product.orderStatusId))
			{
	    		// The logistics block is hidden when there is no message or the status is 0, -1,
	    		// 1, 5 or 6, and its divider is hidden with it.
	    		viewHolder.logisticsRl.setVisibility(View.GONE);
	    		viewHolder.dividerLine1.setVisibility(View.GONE);
			}
			else
			{
			    viewHolder.logisticsRl.setVisibility(View.VISIBLE);
			    viewHolder.dividerLine1.setVisibility(View.VISIBLE);
			    // The trace time is set before the layout choice below, so it shows whether or not
			    // the id row appears.
			    viewHolder.logisticsTimeTv.setText(product.getTraceMessageTime());
			    // The order's check code is shown as the delivery id when it is present.
			    String orderDeliveryId = product.getOrderCheckCode();
			    if (!TextUtils.isEmpty(orderDeliveryId))
			    {
			    	// Only when DPIUtil.getWidth() exceeds 480 is the id row shown. Its space is
			    	// taken from the margins, with the info text at 5dp and the icon at 10.5dp.
			    	// When the row is hidden, these go back to 15dp and 20.5dp.
			    	if (DPIUtil.getWidth() > 480){
			    		((ViewGroup)viewHolder.logisticsDeliveryId.getParent()).setVisibility(View.VISIBLE);
			    		viewHolder.logisticsOrderId.setText(product.getOrderId());
		                viewHolder.logisticsDeliveryId.setText(orderDeliveryId);
		                
		                // Both id fields share the adapter-wide long-click listener.
		                viewHolder.logisticsOrderId.setOnLongClickListener(longClickListener);
		                viewHolder.logisticsDeliveryId.setOnLongClickListener(longClickListener);
			    		((RelativeLayout.LayoutParams)viewHolder.logisticsInfoTv.getLayoutParams()).topMargin = DPIUtil.dip2px(5);
		                ((RelativeLayout.LayoutParams)viewHolder.logisticsIcon.getLayoutParams()).topMargin = DPIUtil.dip2px(10.5f);
					}else{
						((ViewGroup)viewHolder.logisticsDeliveryId.getParent()).setVisibility(View.GONE);
						((RelativeLayout.LayoutParams)viewHolder.logisticsInfoTv.getLayoutParams()).topMargin = DPIUtil.dip2px(15);
		                ((RelativeLayout.LayoutParams)viewHolder.logisticsIcon.getLayoutParams()).topMargin = DPIUtil.dip2px(20.5f);
					}
			    }else{
			    	
			    	((ViewGroup)viewHolder.logisticsDeliveryId.getParent()).setVisibility(View.GONE);
					((RelativeLayout.LayoutParams)viewHolder.logisticsInfoTv.getLayoutParams()).topMargin = DPIUtil.dip2px(15);
	                ((RelativeLayout.LayoutParams)viewHolder.logisticsIcon.getLayoutParams()).topMargin = DPIUtil.dip2px(20.5f);
			    }
			    
			    // One listener serves both the block and the message text, so tapping either opens
			    // the same order-follow action.
			    OrderFollowClickListener followClickListener = new OrderFollowClickListener(this,product);
			    viewHolder.logisticsRl.setOnClickListener(followClickListener);
			    viewHolder.logisticsInfoTv.setOnClickListener(followClickListener);
			    ((RelativeLayout.LayoutParams)viewHolder.logisticsInfoTv.getLayoutParams()).rightMargin = DPIUtil.dip2px(24);
			    TextView tv = viewHolder.logisticsInfoTv;
			    tv.setText(product.getMessage());
			    // Called after setText so it works on this row's message rather than the recycled
			    // text.
			    OrderHelper.linkifyText(tv);
			    // The courier avatar appears only when staff info has a staff number. The right
			    // margin is reset to 24dp above on every bind and widened to 83dp here to make
			    // room for the image.
			    if ((product.getStaffInfo() == null) || (TextUtils.isEmpty(product.getStaffInfo().getStaffNo())))
			    {
			    	viewHolder.staffImage.setVisibility(View.GONE);
			    }
			    else
			    {
			    	viewHolder.staffImage.setVisibility(View.VISIBLE);
			    	((RelativeLayout.LayoutParams)viewHolder.logisticsInfoTv.getLayoutParams()).rightMargin = DPIUtil.dip2px(83);
			        if(TextUtils.isEmpty(product.getStaffInfo().getPicUrl())){
			        	// An empty picture URL falls back to a fixed local resource URI.
			        	JDImageUtils.displayImage("res:///2130838989", viewHolder.staffImage);
			        }
			        else
			        {
			        	JDImageUtils.displayImage(product.getStaffInfo().getPicUrl(), viewHolder.staffImage);
			        }
					// When the deep-link switch with id 8 is off, the avatar is only made
					// non-clickable, and no new listener is set.
					if(DeepLinkSwitch.getInstance().isSwitchOpen(8L))
					{
			            viewHolder.staffImage.setOnClickListener(new CourierClickListener(this,product));
					}
					else
					{
						viewHolder.staffImage.setClickable(false);
					}
			    }
			}
	    }
	    // The same view is returned whether or not an order was bound, as the list requires.
	    return  convertView;
    }

    /**
	 * 绑定商品
	 * @param view 布局
	 * @param product 商品
	 */
	private void bindProducts(View view, Product product) { // 绑定产品列表
		
		// The children are found again under the view passed in, not taken from the holder, so
		// this method works with any view containing these ids.
		HorizontalListView productListView = (HorizontalListView) view.findViewById(R.id.product_horizontal_listview);
		// The 10dp thumbnail gap is set on every bind, which also covers rows inflated before an
		// adapter exists.
		productListView.setDividerWidth(DPIUtil.dip2px(10));
		TextView productName = (TextView) view.findViewById(R.id.order_list_entity_item_product_name);
		TextView productName2 = (TextView) view.findViewById(R.id.order_list_entity_item_product_name2);
		TextView productName3 = (TextView) view.findViewById(R.id.order_list_entity_item_product_name3);
		ImageView productImage = (ImageView) view.findViewById(R.id.order_list_entity_item_product_image);
		
		ArrayList<Product> productList = product.getProductList();
		// A null or empty product list hides the whole product area, including the thumbnails and
		// the name lines.
		if (null == productList || productList.isEmpty())
		{
			view.setVisibility(View.GONE);
		}
		else
		{
			view.setVisibility(View.VISIBLE);
			
			// More than one product switches to the thumbnail strip and hides the single-product
			// views. A recycled strip keeps its adapter and only has its list swapped. For
			// example, a row that showed 3 thumbnails and is rebound to a 2-product order redraws
			// with 2.
			if (productList.size() > 1) { // 多产品
				
				productListView.setVisibility(View.VISIBLE);
				productName.setVisibility(View.GONE);
				productName2.setVisibility(View.GONE);
				productName3.setVisibility(View.GONE);
				productImage.setVisibility(View.GONE);
				ListAdapter adapter = productListView.getAdapter();
				if(adapter != null && adapter instanceof ProductImageAdapter) {
					ProductImageAdapter imageAdapter = (ProductImageAdapter) adapter;
					imageAdapter.updateList(productList);
					// The notify call is needed because updateList only replaces the list
					// reference.
					imageAdapter.notifyDataSetChanged();
				}
				else {
					// The thumbnail adapter is created with the activity context and keeps the
					// list by reference.
					productListView.setAdapter(new ProductImageAdapter(mActivity.getThisActivity(), productList));
				}
			} else { // 单产品
				// With exactly one product, the first entry supplies the image and the name.
				Product ware = productList.get(0);
				productListView.setVisibility(View.GONE);
				productName.setVisibility(View.VISIBLE);
				productImage.setVisibility(View.VISIBLE);
				JDImageUtils.displayImage(ware.getImageUrl(), productImage);
				
				// The virtual order messages come from the first ware info. Any exception along
				// the chain leaves messages null, and the name fields then show only the ware
				// name.
				if(product.isVirtualOrder()){
					List<VirtualOrderInfo.VirtualOrderMessage> messages = null;
					try {
						messages = product.getVirtualOrderInfo().wareInfos.get(0).messages;
					} catch (Exception e) {
						if(Log.E)
							e.printStackTrace();
					}
					
					// The message count picks the name layout. 1 message gives a three-line name;
					// 2 give a two-line name plus the third line; 3 give a one-line name plus the
					// second and third lines. With four or more, no branch matches, so the
					// visibility and max lines keep their earlier values and the loop stops after
					// the third message.
					if (messages != null && messages.size() > 0) {
						if(messages.size() == 1) {
							productName.setMaxLines(3);
							productName2.setVisibility(View.GONE);
							productName3.setVisibility(View.GONE);
						}
						else if(messages.size() == 2) {
							productName.setMaxLines(2);
							productName2.setVisibility(View.GONE);
							productName3.setVisibility(View.VISIBLE);
						}
						else if(messages.size() == 3) {
							productName.setMaxLines(1);
							productName2.setVisibility(View.VISIBLE);
							productName3.setVisibility(View.VISIBLE);
						}
						// The messages map to views in order. Message 0 goes to productName.
						// Message 1 goes to productName3 when there are two messages and to
						// productName2 when there are three. Message 2 goes to productName3.
						for (int i = 0; i < messages.size(); i++) {
							VirtualOrderInfo.VirtualOrderMessage msg = messages.get(i);
							if (i == 0)
								setMessageText(productName, msg);
							else if(i == 1) {
								if(messages.size() == 2)
									setMessageText(productName3, msg);
								else if(messages.size() == 3)
									setMessageText(productName2, msg);
							}
							else if(i == 2)
								setMessageText(productName3, msg);
							else break;
						}
					}
					else {
						// A virtual order without readable messages falls back to the plain ware
						// name, like a normal order.
						productName2.setVisibility(View.GONE);
						productName3.setVisibility(View.GONE);
						productName.setMaxLines(3);
						productName.setText(ware.getName());
					}
				}
				else {
					// Both extra lines are hidden and the max lines reset to 3, so a recycled
					// virtual-order layout does not carry over.
					productName2.setVisibility(View.GONE);
					productName3.setVisibility(View.GONE);
					productName.setMaxLines(3);
					productName.setText(ware.getName());
				}
			}	
		}
	}

	/**
	 * 删除一个订单
	 */
	public void deleteOrder(Product product,Runnable runnable)
	{
		// The activity itself serves as the dialog context and the source of the button strings.
		Context context = mActivity;
	    JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(context, 
	    		context.getResources().getString(R.string.delete_order_sure), 
	    		context.getResources().getString(R.string.cancel), 
	    		context.getResources().getString(R.string.delete));
	    // The left button cancels and the right button confirms, and only the confirm listener
	    // receives the runnable to run after deletion.
	    jdDialog.setOnLeftButtonClickListener(new CancelDeleteClickListener(this,product,jdDialog));
	    jdDialog.setOnRightButtonClickListener(new ConfirmDeleteClickListener(this,product,runnable,jdDialog));
	    jdDialog.show();
	}

	/**
	 * 去支付
	 * @param product 订单
	 */
	void goToPay(Product product)
	{
		// A statistics click event is recorded before payment starts, with the order type as a
		// string parameter.
		JDMtaUtils.onClick(mActivity.getThisActivity().getBaseContext(), "OrderListSearch_GotoPay",
				mActivity.getThisActivity().getClass().getName(), "" + product.getOrderType(), "");
		String payTypeCode = product.getPayTypeCode();
		// A missing pay type code is sent as "0".
		String payType = TextUtils.isEmpty(payTypeCode) ? "0" : payTypeCode;
		// Payment starts from the activity currently tracked by ActivityTracker, not from
		// mActivity.
		PayUtils.doPay(ActivityTracker.getInstance().getCurrentMyActivity(), product.getOrderId(), payType, "0",
				product.getOrderPrice(), "");
		// Set only after doPay is called, so it names the order most recently sent to payment.
		this.payingOrderId = product.getOrderId();
	}

	/**
	 * 删除历史订单请求
	 * @param orderId 订单id
	 * @param runnable 删除成功后的回调
	 */
	void deleteHistoryOrder(String orderId, Runnable runnable)
	{
		// The delete request goes to the "delHistoryOrder" function with the order id and a
		// "recyle" value of "1".
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
		httpSetting.setFunctionId("delHistoryOrder");
		httpSetting.putJsonParam("orderId", orderId);
		httpSetting.putJsonParam("recyle", "1");
		httpSetting.setListener(new DeleteOrderListener(this, runnable));
		// Queued on the activity's async pool, so this returns at once and the runnable reaches
		// DeleteOrderListener for the response.
		mActivity.getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * 弹出确认收货对话框
	 * @param orderId 订单id
	 */
	void showConfirmReceiveDialog(String orderId)
	{
		// Unlike deleteOrder, this dialog uses getThisActivity() as its context.
		Context context = mActivity.getThisActivity();
		JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(context,
				context.getString(R.string.pg_my_order_receive_goods_confirm),
				context.getString(R.string.order_is_not_recieved),
				context.getString(R.string.order_is_recieved));
		// The left "not received" button only dismisses the dialog.
		jdDialog.setOnLeftButtonClickListener(new DismissDialogListener2(this, jdDialog));
		// The right button hands the order id on so that confirmation can send the request.
		jdDialog.setOnRightButtonClickListener(new ReceiveGoodsConfirmListener(this, jdDialog, orderId));
		jdDialog.show();
	}

	/**
	 * 确认收货请求
	 * @param orderId 订单id
	 */
	void confirmReceive(String orderId)
	{
		// The statistics event carries the adapter's mtaTag as its extra parameter.
		JDMtaUtils.onClick(mActivity.getThisActivity().getBaseContext(), "OrderListSearch_TakeConfirm",
				mActivity.getThisActivity().getClass().getName(), "", mtaTag);
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
		httpSetting.setFunctionId("confirm");
		httpSetting.putJsonParam("orderId", orderId);
		// The response is handled by ReceiveGoodsListener with the same order id.
		httpSetting.setListener(new ReceiveGoodsListener(this, orderId));
		httpSetting.setNotifyUser(true);
		mActivity.getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * 绑定选项按钮
	 * @param product
	 * @param orderOptButton
	 * @param btn
	 */
	private void bindOptButton(Product product, Product.OrderOptButton orderOptButton,Button btn){
	    // If any argument is null, nothing happens and the button keeps its state from a previous
	    // bind.
	    if(product!=null&&orderOptButton!=null&&btn!=null){
	    	YushouOrder yushouOrder = product.getYushouOrder();
	        // Only label ids 1, 2, 3, 5, 6, 7, 11 and 12 produce a visible button, and any other
	        // id hides it. Ids 1, 2 and 5 use the button_a style, and the rest use button_c.
	        if(orderOptButton.showLabelId ==1 || orderOptButton.showLabelId ==2  || orderOptButton.showLabelId ==3 ||orderOptButton.showLabelId ==5|| orderOptButton.showLabelId ==6
	                || orderOptButton.showLabelId==7 || orderOptButton.showLabelId==11|| orderOptButton.showLabelId==12){
	            btn.setText( orderOptButton.showLabel);
	            if(orderOptButton.showLabelId ==1||orderOptButton.showLabelId ==2 || orderOptButton.showLabelId ==5){
	            	btn.setBackgroundResource(R.drawable.button_a);
	            	btn.setTextColor(mActivity.getThisActivity().getResources().getColorStateList(R.color.button_a_font_color));
	            }else{
	            	btn.setBackgroundResource(R.drawable.button_c);
	            	btn.setTextColor(mActivity.getThisActivity().getResources().getColorStateList(R.color.button_c_font_color));
	            }
	            // For a pre-sale order, the id-1 button is enabled only when canPay() is true.
	            // Otherwise, id 12 is shown disabled and every other recognised id is enabled. For
	            // example, a label id of 12 displays its text but cannot be tapped.
	            if(yushouOrder.isYushou()&&1==orderOptButton.showLabelId){
	            	if(!yushouOrder.canPay()){ //支付按钮支付状态判断
	            		btn.setEnabled(false);
	            	}else{
	            		btn.setEnabled(true);
	            	}
	            }else{
	            	if(12==orderOptButton.showLabelId){
	            		btn.setEnabled(false);
	            	}else{
	            		btn.setEnabled(true);
	            	}
	            }
	            //绑定按钮点击事件
	            btn.setOnClickListener(new OrderOptionClickListener(this,orderOptButton,product));
	            //绑定按钮的展示
	            btn.setVisibility(View.VISIBLE);
	        }else{
	        	btn.setVisibility(View.GONE);
	        }
	    }
	}
    
    
    

	/**
	 * 发送订单刷新请求
	 * @param orderId orderId
	 */
	public void postOrderRefresh(String orderId)
	{
		// An empty id posts nothing.
		if (TextUtils.isEmpty(orderId))
		{
			return;
		}
		// The removal is queued through the activity's post rather than run inline.
		mActivity.post(new RemoveOrderRunnable(this,orderId));
	}


	
	/**
	 * 加载简单订单信息
	 */
	public void loadSimpleOrderInfo(String orderId)
	{
		// An empty order id sends no request.
		if(TextUtils.isEmpty(orderId))
			return;
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
		httpSetting.setFunctionId("simpleOrderInfo");
		httpSetting.putJsonParam("orderId", orderId);
		
		// OrderProductLoadListener receives the "simpleOrderInfo" response, holding only this
		// adapter.
		httpSetting.setListener(new OrderProductLoadListener(this));
		mActivity.getHttpGroupaAsynPool().add(httpSetting);
	}
	
    /**
	 * 打开订单详情
	 */
	public void openOrderDetail(Product product)
	{
		if(null!=product){

			// A click statistic is sent before any branch, even when no screen ends up opening.
			JDMtaUtils.onClick(mActivity, "OrderListSearch_OrderDetail", mActivity.getClass().getName(), "", mtaTag);
			//虚拟商品链接从后台获取
			if(product.isVirtualOrder()){
				VirtualOrderInfo vOrderInfo = product.getVirtualOrderInfo();
				if(vOrderInfo != null) {
					String orderId=product.getOrderId();
					int orderType=product.getOrderType();
					if((!TextUtils.isEmpty(orderId)) &&
	        				(orderType>0) && vOrderInfo != null && vOrderInfo.redirectProtocol != null) {
						//type: M :h5 open  web ,  Native
						if("M".equals(vOrderInfo.redirectProtocol.type))  {
							URLParamMap urlMap = new URLParamMap();
							urlMap.put("to", vOrderInfo.redirectProtocol.url);
							Intent intent = new Intent(mActivity, WebActivity.class);
							SerializableContainer container = new SerializableContainer();
							container.setMap(urlMap);
							intent.putExtra("urlParamMap", container);
							// Every screen launch in this adapter passes -1 under this navigation
							// display flag key.
							intent.putExtra("com.360buy:navigationDisplayFlag",-1);
							mActivity.startActivityInFrame(intent);
							// The opened order id is recorded only after a screen was actually
							// launched.
							this.lastOpenedOrderId	=	orderId;
						} else if("Native".equals(vOrderInfo.redirectProtocol.type))  {
							if(vOrderInfo.virtualOrderType != null) {
								JSONObjectProxy jsonObject =null;
								try {
									if(!TextUtils.isEmpty(vOrderInfo.redirectProtocol.param)) {
										// A param that is not valid JSON throws here, and the
										// catch below then skips the jump and leaves
										// lastOpenedOrderId unchanged.
										jsonObject = new JSONObjectProxy(new JSONObject(vOrderInfo.redirectProtocol.param));
									}
									// The field is declared as MyActivity, so this test fails only
									// when mActivity is null.
									if(mActivity instanceof MyActivity) {
										OrderJumpUtils.openVirtualOrder(mActivity, orderId, orderType, jsonObject);
										this.lastOpenedOrderId	=	orderId;
									}
								} catch (Exception e) {
									if (Log.E)
										e.printStackTrace();

								}								
							}
						}
					}
				}
			}
			else if (product.materialRedirectProtocol == null)
			{
				// An order with no material redirect protocol opens the native detail screen with
				// the whole order as an extra, so Product must be serialisable into an Intent.
				Intent intent = new Intent(mActivity.getThisActivity(),OrderDetailActivity.class);
				intent.putExtra("product", product);
				intent.putExtra("title", mActivity.getThisActivity().getString(R.string.order_info_detail));
				intent.putExtra("function", function);
				intent.putExtra("com.360buy:navigationDisplayFlag",-1);
				// Request code 0 is used, so the activity's result handling sees detail-screen
				// results under 0.
				mActivity.startActivityForResultNoException(intent,0);
			}
			else {
				// "Native" opens the same detail screen as the no-protocol case, "M" opens the URL
				// in the web screen, and any other type does nothing.
				if("Native".equals(product.materialRedirectProtocol.type))  {
					Intent intent = new Intent(mActivity.getThisActivity(),OrderDetailActivity.class);
					intent.putExtra("product", product);
					intent.putExtra("title", mActivity.getThisActivity().getString(R.string.order_info_detail));
					intent.putExtra("function", function);
					intent.putExtra("com.360buy:navigationDisplayFlag",-1);
					mActivity.startActivityForResultNoException(intent,0);
				} else if("M".equals(product.materialRedirectProtocol.type))  {
					openWebUrl(product.materialRedirectProtocol.url);
				}
			}
		}
	}
	
    /**
     * 打开H5页面
     * @param url h5的url
     */
    void openWebUrl(String url) {
    	// The URL is passed under the "to" key inside a SerializableContainer, the same form as
    	// the virtual-order web path.
    	URLParamMap urlMap = new URLParamMap();
		urlMap.put("to", url);
		Intent intent = new Intent(mActivity.getThisActivity(), WebActivity.class);
		SerializableContainer container = new SerializableContainer();
		container.setMap(urlMap);
		intent.putExtra("urlParamMap", container);
		// Unlike the virtual-order web path, this one also hides the "more" button.
		intent.putExtra("isShowMoreBtn", false);
		intent.putExtra("com.360buy:navigationDisplayFlag",-1);
		mActivity.startActivityInFrame(intent);
    }
	/**
	 * 加载订单信息
	 */
	public void loadOrderInfo(String orderId)
	{
		// This calls the same "simpleOrderInfo" function as loadSimpleOrderInfo, but it sends even
		// an empty id, and its listener is also given the order id.
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
		httpSetting.setFunctionId("simpleOrderInfo");
		httpSetting.putJsonParam("orderId", orderId);
		
		httpSetting.setListener(new OrderInfoListener(this,orderId));
		mActivity.getHttpGroupaAsynPool().add(httpSetting);
	}
	
	/**
	 * 数据是否有发生变化
	 * @return true：有变化，需要重新刷新数据
	 */
	public boolean isDataChanged()
	{
		// Only setListChanged changes this flag, and no method here sets it on its own.
		return dataChanged;
	}

	public void setListChanged(boolean changed)
	{
		dataChanged = changed;
	}
	
	/**
	 * 虚拟订单，内容设置
	 */
	private static void setMessageText(TextView tv, VirtualOrderInfo.VirtualOrderMessage msg)
	{
		// The name and message are joined with ":" only when both are present. For example, name
		// "Seat" and message "A12" give "Seat:A12", message only gives "A12", and both empty give
		// "".
		if(tv != null && msg != null)
			tv.setText(((TextUtils.isEmpty(msg.name))? "" : msg.name)+ ((!TextUtils.isEmpty(msg.name) && !TextUtils.isEmpty(msg.msg))?":":"")+ ((TextUtils.isEmpty(msg.msg))? "" : msg.msg));
	}

	
	/**
	 * 商品图片适配器
	 */
	private static final class ProductImageAdapter extends BaseAdapter {
		
		/**
		 * The context is used only to inflate thumbnail rows.
		 */
		private Context context;
		private List<Product> list;
		
		
		public ProductImageAdapter(Context context, List<Product> list) {
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			// A null list gives an empty strip instead of failing.
			return null == list ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return null == list ? null : list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			if(convertView == null) {
				// Inflated without a parent and without attaching, since the strip adds the row
				// itself.
				convertView = LayoutInflater.from(context).inflate(R.layout.order_product_img_item, null, false);
			}
			Product structSimpleWare = (Product) getItem(position);
			if(null!=structSimpleWare)
			{
				ImageView productImage = (ImageView) convertView.findViewById(R.id.imageurl);
				// The image loads from each product's image URL into the recycled view, replacing
				// the previous thumbnail.
				JDImageUtils.displayImage(structSimpleWare.getImageUrl(), productImage);
			}
			return convertView;
		}
		
		public void updateList(List<Product> list) {
			// Only swaps the reference, so the caller must call notifyDataSetChanged for the strip
			// to redraw.
			this.list = list;
		}
		
	}



	/**
	 * 设置回调
	 * @param callback 回调
	 */
	public void setCallback(RefreshListener callback) {
	    // Replaces any earlier callback, and null is accepted.
	    this.callback = callback;
    }

	
	/**
   	 * 订单条目视图
   	 */
   	static final class OrderViewHolder  {
	   	/**店铺名*/
	   	public TextView shopTv;
	   	/**店铺layout*/
	   	public RelativeLayout shopRl;
	   	/**状态名*/
	   	public TextView statusTv;
	   	//**支付金额标题*/
	   	public TextView paymentTv;
	   	//**商品列表*/
	   	public HorizontalListView productListView;
	   	//**商品名称信息*/
	   	public TextView productName;
	   	//**商品名称信息(3)*/
	   	public TextView productName3;
	   	//**商品名称信息(2)*/
	   	public TextView productName2;
	   	//**物流信息*/
	   	public TextView logisticsInfoTv;
	   	//**物流时间提示*/
	   	public TextView logisticsTimeTv;
	   	//**配送员头像*/
	   	public ImageView staffImage;
	   	//**按钮1*/
	   	public Button payButton;
	   	//**按钮2*/
	   	public Button payButton2;
	   	//**按钮3*/
	   	public Button payButton3;
	   	//**完成icon*/
	   	public ImageView finishedIcon;
	   	//**删除*/
	   	public Button deleteButton;
	   	//**商品图片*/
	   	public ImageView productImage;
	   	//**物流信息布局*/
	   	public RelativeLayout logisticsRl;
	   	/**
	   	 * Shows the order id in the logistics id row, which appears only on wider screens.
	   	 */
	   	public TextView logisticsOrderId;
	   	/**
	   	 * Shows the order's check code as the delivery id in the same row.
	   	 */
	   	public TextView logisticsDeliveryId;
	   	/**
	   	 * Holds the amount text written by bindPaymentAmount.
	   	 */
	   	public TextView priceTv;
	   	//**物流图标*/
	   	public ImageView logisticsIcon;
	   	//**商品布局*/
	   	public RelativeLayout productRl;
	   	//**支付*/
	   	public View paymentInfoRl;
	   	//**状态布局*/
	   	public View shopClickRl;
	   	//**按钮布局*/
	   	public View buttonsLayout;
	   	//**商品总数*/
	   	public TextView totalNumTv;
	   	//**删除订单布局*/
	   	public RelativeLayout deleteOrderRl;
	   	//**删除订单分割线*/
	   	public View deleteDividerLine;
	   	//**分割线*/
	   	public View dividerLine1;
   	}
	
	/**
	 * Always adds the ¥ prefix, and is used for every amount except the balance display text.
	 */
	private void bindPayment(OrderViewHolder holder, int resourceId, String amount) {
		bindPaymentAmount(true,holder,resourceId,amount);
	}
	
	/**
	 * The label and price are set together, so a row never shows a label with a stale amount.
	 */
	private void bindPaymentAmount(boolean ifAddYuan,OrderViewHolder holder, int resourceId, String amount) {
		if(!TextUtils.isEmpty(amount)){
			// The label comes from the given string resource, and the amount goes through
			// PriceFormatUtils.formatPrice, with "¥" in front only when ifAddYuan is true.
			holder.paymentTv.setText(mActivity.getThisActivity().getString(resourceId));
			if(ifAddYuan)
				holder.priceTv.setText(String.format("¥%s", PriceFormatUtils.formatPrice(amount)));
			else
				holder.priceTv.setText(PriceFormatUtils.formatPrice(amount));

		}else{
			// An empty amount blanks both texts, which clears what a recycled row showed before
			// and hides the label for unknown pre-sale states.
			holder.paymentTv.setText("");
    		holder.priceTv.setText("");
		}
	}

	
}
