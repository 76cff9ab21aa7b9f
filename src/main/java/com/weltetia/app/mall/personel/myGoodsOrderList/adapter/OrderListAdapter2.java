/*
 * Binds a list of Order objects to rows of an order list: each row shows a status line, an
 * optional delete action, a price row picked from the order's YushouOrder state, up to three
 * action buttons, a product strip or single product, and an optional logistics block. Clicks are
 * handled by small listener classes that take this adapter and the bound order, and they call back
 * into its package methods. Server calls (delete, confirm receipt, paging, single-order info) are
 * queued on the activity's async HTTP pool, and their listener objects receive the adapter. State
 * shared across rows includes the live order list, the deleting flag, the two exposure flags and
 * the last opened or paid order ids.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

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
import com.weltetia.app.mall.personel.UrgeOrderUtils;
import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.Order;
import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.OrderOptButton;
import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.WareInfo;
import com.weltetia.app.mall.personel.myGoodsOrderList.mvp.view.RefreshListener;
import com.weltetia.app.mall.personel.myOrderDetail.common.OrderHelper;
import com.weltetia.app.mall.personel.myOrderDetail.view.activity.OrderDetailActivity;
import com.weltetia.app.mall.personel.util.OrderJumpHelper;
import com.weltetia.app.mall.personel.util.PriceFormatUtils;
import com.weltetia.app.mall.utils.OrderJumpUtils;
import com.weltetia.common.ui.HorizontalListView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDFadeInBitmapDisplayer;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkSwitch;
import com.weltetia.common.entity.VirtualOrderInfo;
import com.weltetia.common.entity.YushouOrder;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

import java.util.List;

import org.json.JSONObject;

/**
 * Rows are built in getView; bindPrice, bindOptButton and bindProducts fill their parts of a row,
 * and the other methods start dialogs, navigation or requests.
 */
public final class OrderListAdapter2 extends BaseAdapter {
    private LayoutInflater inflater = null;
    /**
     * Serves as context for inflation, resources, dialogs and navigation, and as the owner of the
     * HTTP pool and the post queue.
     */
    BaseActivity mActivity = null;
    /**
     * Held by reference, so getCount, getItem and loadNextPage always see the caller's current
     * list contents.
     */
    List<Order> orders = null;
    /**
     * Sent as a tracking value by goToPay and used as the prefix of buildTrackKey; setTrackPage
     * can replace it.
     */
    String trackPage;
    /**
     * Order list type derived from functionId; every tracking call in this class passes it.
     */
    int trackId;
    /**
     * Request function id for loadNextPage and the "function" extra passed to the detail screen.
     */
    String functionId;
    /**
     * Passed to the detail screen and appended as the last part of buildTrackKey.
     */
    private String testId;
    /**
     * Guards deleteHistoryOrder: once set, further delete requests are skipped until something
     * clears the flag.
     */
    boolean deleting = false;
    // 记录跳转虚拟订单页面的订单号
    public String lastOpenedOrderId;
    // 付款的订单id
    public String paidOrderId;

    /**
     * True until the first 确认收货 button (label id 5) is bound; bindOptButton then clears it so the
     * exposure event is sent once per refresh.
     */
    private boolean showTakeConfirmExpo = true;
    /**
     * Same as showTakeConfirmExpo, for the 催单 button (label id 11).
     */
    public boolean showPressOrderExpo = true;

    /**
     * A single listener instance shared by the order id and check code views of every row.
     */
    private View.OnLongClickListener longClickListener = new OrderIdLongClickListener(this);

    /**
     * The order list is stored as given, not copied; the inflater is taken from context, so
     * context must not be null.
     */
    public OrderListAdapter2(BaseActivity context, List<Order> orderList, String trackPage, String functionId, String testId) {
        this.orders = orderList;
        mActivity = context;
        this.inflater = LayoutInflater.from(mActivity);
        this.trackPage = trackPage;
        this.functionId = functionId;
        this.testId = testId;
        // The track id is derived here, and setFunctionId updates it as well.
        this.trackId = OrderJumpHelper.getOrderListType(functionId);
    }

    /**
     * The rows changed (refresh, removal, replacement): when show is true the buttons' exposure
     * events (催单, 确认收货) are sent once more for the rows shown next.
     */
    public final void findItemStates(boolean show) {
        // Both flags get the same value; with true, the next bound rows carrying label 11 or 5
        // send their exposure event once more.
        showPressOrderExpo = show;
        showTakeConfirmExpo = show;
    }

    /**
     * 删除历史订单（放入回收站）
     */
    final void deleteHistoryOrder(String orderId, Runnable endListener) {
        // Only the first call while deleting is false sends a request; a second tap during the
        // request does nothing.
        if (!deleting) {
            deleting = true;
            HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
            httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
            httpSetting.setFunctionId("delHistoryOrder");
            httpSetting.putJsonParam("orderId", orderId);
            // Together with the "delHistoryOrder" function id this asks the server to move the
            // order to the recycle bin, matching the method's doc.
            httpSetting.putJsonParam("recyle", "1");
            ExceptionReporter reporter = new ExceptionReporter(httpSetting);
            // The listener gets the adapter, the reporter and endListener, so the result is
            // handled outside this method.
            httpSetting.setListener(new DeleteOrderListener(this, reporter, endListener));
            mActivity.getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    /**
     * 前往付款
     */
    final void goToPay(Order order) {
        // The tracking event is sent before payment starts, so it is recorded even if the pay flow
        // fails to open.
        OrderJumpHelper.sendOrderCenterData(mActivity.getThisActivity(), trackId, "OrderList_GotoPay",
                "" + order.orderType, trackPage);
        String payTypeCode = order.payTypeCode;
        // An empty or null payTypeCode becomes "0"; for example a payTypeCode of "4" is passed on
        // as is.
        String payType = TextUtils.isEmpty(payTypeCode) ? "0" : payTypeCode;
        ActivityTracker.getInstance();
        // Payment starts from the activity ActivityTracker reports as current, not from mActivity.
        PayUtils.doPay(ActivityTracker.getCurrentMyActivity(), order.getOrderId(), payType, "0",
                order.getOrderPrice(), "");
        // Set after doPay returns, so it holds the most recent order sent to payment.
        paidOrderId = order.getOrderId();
    }

    /**
     * 确认收货弹框
     */
    final void showConfirmReceiveDialog(String orderId) {
        Context context = mActivity.getThisActivity();
        // The two button labels are 未收货 on the left and 已收货 on the right, in
        // createJdDialogWithStyle2's argument order.
        final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(context,
                context.getString(R.string.pg_my_order_receive_goods_confirm),
                context.getString(R.string.order_is_not_recieved),
                context.getString(R.string.order_is_recieved));
        dialog.setOnLeftButtonClickListener(new ReceivedCancelListener(this, dialog));
        // Only the right button carries orderId, so only confirming leads to the receive request.
        dialog.setOnRightButtonClickListener(new ReceivedConfirmListener(this, dialog, orderId));
        dialog.show();
    }

    /**
     * 请求确认收货
     */
    final void confirmReceive(String orderId) {
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        // Confirms receipt of one order; the result goes to ReceiveOrderHttpListener together with
        // orderId.
        httpSetting.setFunctionId("confirm");
        httpSetting.putJsonParam("orderId", orderId);
        httpSetting.setListener(new ReceiveOrderHttpListener(this, orderId));
        // Lets the HTTP layer show its own messages to the user for this call.
        httpSetting.setNotifyUser(true);
        mActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view shows nothing instead of failing.
        return this.orders != null ? this.orders.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // With a list present an out-of-range position throws from List.get; a null list returns
        // null.
        return this.orders != null ? this.orders.get(position) : null;
    }

    @Override
    public long getItemId(int ii) {
        // Ids are positions, so they change whenever rows are removed or inserted.
        return ii;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        if (convertView == null) {
            // Inflated without a parent; the list view attaches the returned view itself.
            convertView = inflater.inflate(R.layout.my_order_list_entity_item_layout, null);
        }

        // The holder caches the row's views in the tag, so findViewById runs only once per
        // inflated row.
        ViewHolder2 viewHolder = (ViewHolder2) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder2();
            viewHolder.statusTv = (TextView) convertView.findViewById(R.id.order_list_entity_item_order_status_tv);
            viewHolder.logisticsInfoTv = (TextView) convertView.findViewById(R.id.order_list_entity_item_order_logistics_info_tv);
            viewHolder.logisticsTimeTv = (TextView) convertView.findViewById(R.id.order_list_entity_item_order_logistics_time_tv);
            viewHolder.logisticsPersonIv = (ImageView) convertView.findViewById(R.id.order_list_entity_item_order_logistics_persone_iv);
            viewHolder.logisticsRl = (RelativeLayout) convertView.findViewById(R.id.order_list_entity_item_order_logistics_rl);
            viewHolder.shopTv = (TextView) convertView.findViewById(R.id.order_list_entity_item_order_shop_tv);
            viewHolder.productListView = (HorizontalListView) convertView.findViewById(R.id.product_horizontal_listview);
            viewHolder.paymentTv = (TextView) convertView.findViewById(R.id.order_list_entity_item_order_payment_tv);
            viewHolder.payBtn1 = (Button) convertView.findViewById(R.id.order_list_entity_item_order_pay_btn);
            viewHolder.payBtn2 = (Button) convertView.findViewById(R.id.order_list_entity_item_order_pay_btn_2);
            viewHolder.payBtn3 = (Button) convertView.findViewById(R.id.order_list_entity_item_order_pay_btn_3);
            viewHolder.finishIcon = (ImageView)convertView.findViewById(R.id.order_list_entity_item_finish_singet_iv);
            viewHolder.productRl = (RelativeLayout)convertView.findViewById(R.id.order_list_entity_item_order_product_rl);
            viewHolder.deleteOrderRl = (RelativeLayout)convertView.findViewById(R.id.order_list_entity_item_delete_order_rl);
            viewHolder.deleteDividerLine = convertView.findViewById(R.id.order_list_entity_item_delete_divider_line);
            viewHolder.paymentInfoRl = convertView.findViewById(R.id.order_list_entity_item_order_paymentInfo_rl1);
            viewHolder.statusRl = convertView.findViewById(R.id.order_list_entity_item_order_status_rl);
            viewHolder.buttonsLayout = convertView.findViewById(R.id.order_list_entity_item_order_buttons);
            viewHolder.logisticsOrderId = (TextView) convertView.findViewById(R.id.logistics_order_id);
            viewHolder.logisticsDeliveryId = (TextView) convertView.findViewById(R.id.logistics_order_delivery_id);
            viewHolder.priceTv = (TextView) convertView.findViewById(R.id.order_list_entity_item_order_price_tv);
            viewHolder.logisticIcon = (ImageView) convertView.findViewById(R.id.order_logistic_icon);
            viewHolder.totalNumTv = (TextView) convertView.findViewById(R.id.order_list_entity_item_order_total_num);
            viewHolder.dividerLine1 = convertView.findViewById(R.id.order_list_entity_item_divider_line_1);

            convertView.setTag(viewHolder);
        }

        // Null only when the list is null; in that case the recycled row is returned unchanged.
        Order order = (Order) getItem(position);
        if (order != null) {
            if (Log.I) {
                Log.i("OrderListAdapter", "OrderPrice-->" + order.getOrderPrice());
            }

            // Listeners are created on every bind so that a recycled row acts on the order it
            // currently shows, not on the one it held before.
            viewHolder.productRl.setOnClickListener(new OpenOrderClickListener(this, order));
            viewHolder.productListView.setOnClickListener(new OrderItemClickListener(this, order));
            viewHolder.paymentInfoRl.setOnClickListener(new OrderViewClickListener(this, order));
            viewHolder.buttonsLayout.setOnClickListener(new OrderButtonClickListener(this, order));

            if (!TextUtils.isEmpty(order.getOrderId())) {
                // Statuses other than 5 and 6 hide the delete area and show the status text.
                if ((order.orderStatusId != 5) && (order.orderStatusId != 6)) {
                    viewHolder.deleteOrderRl.setVisibility(View.GONE);
                    viewHolder.statusTv.setVisibility(View.VISIBLE);
                } else {
                    // Boolean.valueOf turns showDelButton into the flag; only a true value shows
                    // the delete area.
                    if (Boolean.valueOf(order.showDelButton)) {
                        viewHolder.deleteOrderRl.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.deleteOrderRl.setVisibility(View.GONE);
                    }
                    // Status 6 keeps the status text; status 5 hides it and shows the finish icon
                    // instead, further down.
                    if (order.orderStatusId == 6) {
                        viewHolder.statusTv.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.statusTv.setVisibility(View.GONE);
                    }
                    // The divider goes between delete and status, so it is shown only when both
                    // are visible; for example status 6 with the delete area shown gets a divider,
                    // status 5 never does.
                    if (viewHolder.deleteOrderRl.getVisibility() == View.VISIBLE && viewHolder.statusTv.getVisibility() == View.VISIBLE){
                        viewHolder.deleteDividerLine.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.deleteDividerLine.setVisibility(View.GONE);
                    }
                    viewHolder.deleteOrderRl.setOnClickListener(new DeleteOrderClickListener(this, order, position));
                }
            }

            // getYushouOrder must return an object, because isYushou is called on it with no null
            // check.
            YushouOrder yushouOrder = order.getYushouOrder();
            viewHolder.totalNumTv.setText(String.format("共%d件商品", order.wareCount));
            // For YushouOrder rows the state picks both the title and the amount; other orders
            // always show the payment title with the order price.
            if (yushouOrder.isYushou()) {
                switch (yushouOrder.getYushouState()) {
                    case 0:
                        // In states 0 and 1, pay type 1 shows the full order price; other pay
                        // types show the bargin amount.
                        if (1 == yushouOrder.getYushouPayType()) {
                            bindPrice(viewHolder, R.string.my_order_list_entity_item_payment, order.getOrderPrice());
                        } else {
                            bindPrice(viewHolder, R.string.my_order_list_entity_item_bargin, yushouOrder.getYushouBargin());
                        }
                        break;
                    case 1:
                        if (1 == yushouOrder.getYushouPayType()) {
                            bindPrice(viewHolder, R.string.my_order_list_entity_item_payment, order.getOrderPrice());
                        } else {
                            bindPrice(viewHolder, R.string.my_order_list_entity_item_bargin, yushouOrder.getYushouBargin());
                        }
                        break;
                    case 2:
                        if (1 == yushouOrder.getYushouPayType()) {
                            // In state 2 pay type 1 shows the order price, pay type 2 shows the
                            // balance, any other type shows the bargin amount under the balance
                            // title.
                            bindPrice(viewHolder, R.string.my_order_list_entity_item_payment, order.getOrderPrice());
                        } else if (2 == yushouOrder.getYushouPayType()) {
                            String show = yushouOrder.getYushouBalanceShow();
                            // A non-empty balance-show text replaces the amount and is shown
                            // without the ¥ prefix; break leaves the switch before the balance
                            // line. For example state 2, pay type 2 and show text "X" gives the
                            // ungenerated title with price text formatted from "X".
                            if (!TextUtils.isEmpty(show)) {
                                bindPriceRow(false, viewHolder, R.string.my_order_list_entity_item_balance_ungenerated, show);
                                break;
                            }
                            bindPrice(viewHolder, R.string.my_order_list_entity_item_balance, yushouOrder.getYushouBalance());
                        } else {
                            bindPrice(viewHolder, R.string.my_order_list_entity_item_balance, yushouOrder.getYushouBargin());
                        }
                        break;
                    case 3:
                        // States 3 and 4 follow the same rule: the show text wins if present,
                        // otherwise the balance amount.
                        String show = yushouOrder.getYushouBalanceShow();
                        if (!TextUtils.isEmpty(show)) {
                            bindPriceRow(false, viewHolder, R.string.my_order_list_entity_item_balance_ungenerated, show);
                            break;
                        }
                        bindPrice(viewHolder, R.string.my_order_list_entity_item_balance, yushouOrder.getYushouBalance());
                        break;
                    case 4:
                        String shownVal = yushouOrder.getYushouBalanceShow();
                        if (!TextUtils.isEmpty(shownVal)) {
                            bindPriceRow(false, viewHolder, R.string.my_order_list_entity_item_balance_ungenerated, shownVal);
                            break;
                        }
                        bindPrice(viewHolder, R.string.my_order_list_entity_item_balance, yushouOrder.getYushouBalance());
                        break;
                    case 5:
                        bindPrice(viewHolder, R.string.my_order_list_entity_item_payment, order.getOrderPrice());
                        break;
                    case 7:
                        bindPrice(viewHolder, R.string.my_order_list_entity_item_payment, order.getOrderPrice());
                        break;
                    default:
                        // The empty price makes bindPriceRow clear both the title and the price,
                        // so unknown states show a blank row.
                        bindPrice(viewHolder, R.string.my_order_list_entity_item_payment, "");
                        break;
                }
            } else {
                bindPrice(viewHolder, R.string.my_order_list_entity_item_payment, order.getOrderPrice());
            }

            // Status text is set for every order, even when statusTv is hidden.
            viewHolder.statusTv.setText(order.orderStatusShow);

            //默认设置字体颜色
            viewHolder.statusTv.setTextColor(mActivity.getResources().getColor(R.color.c_F23030));
            // The red default set just above is overridden here; it is reapplied on each bind so a
            // recycled row never keeps a gray color from an earlier order.
            if(order.orderStatusId == 5){
                viewHolder.finishIcon.setVisibility(View.VISIBLE);
                viewHolder.statusTv.setTextColor(mActivity.getResources().getColor(R.color.c_868489));
            }else {
                viewHolder.finishIcon.setVisibility(View.GONE);
            }
            if(order.orderStatusId == 6){
                viewHolder.statusTv.setTextColor(mActivity.getResources().getColor(R.color.c_868489));
            }

            // 是否显示按钮布局
            if (null != order.orderOptButtons && order.orderOptButtons.size() > 0) {
                viewHolder.buttonsLayout.setVisibility(View.VISIBLE);

                // Buttons fill payBtn1 to payBtn3 in list order; extra entries beyond three are
                // ignored, and slots with no entry are hidden. For example two entries fill
                // payBtn1 and payBtn2 and hide payBtn3.
                bindOptButton(order, order.orderOptButtons.get(0), viewHolder.payBtn1);

                if (order.orderOptButtons.size() > 1) {
                    bindOptButton(order, order.orderOptButtons.get(1), viewHolder.payBtn2);

                    if (order.orderOptButtons.size() > 2) {
                        bindOptButton(order, order.orderOptButtons.get(2), viewHolder.payBtn3);
                    } else {
                        viewHolder.payBtn3.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.payBtn2.setVisibility(View.GONE);
                    viewHolder.payBtn3.setVisibility(View.GONE);
                }
            } else {
                viewHolder.buttonsLayout.setVisibility(View.GONE);
            }

            // productRl is passed in, so bindProducts looks its views up inside that layout on
            // each bind.
            bindProducts(viewHolder.productRl, order);

            if (TextUtils.isEmpty(order.shopName)) {
                viewHolder.shopTv.setVisibility(View.GONE);
                // Clearing the listener stops a recycled row from opening an earlier order's shop.
                viewHolder.statusRl.setOnClickListener(null);
            } else {
                viewHolder.shopTv.setVisibility(View.VISIBLE);

                // Vender ids -1 and 0 and a false canGoToShop all get the gray icon with no
                // right-hand drawable; the click listener below is set in both cases.
                if ((-1L != order.venderId)
                        && (0L != order.venderId)
                        && order.canGoToShop) {
                    // 左图标的加载
                    viewHolder.shopTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_shop_icon, 0,
                            R.drawable.button_k,0);
                } else {
                    viewHolder.shopTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jd_gray_icon, 0, 0,0);
                }
                viewHolder.shopTv.setText(order.shopName);
                viewHolder.statusRl.setOnClickListener(new GoToShopClickListener(this, order));
            }
            // The logistics block needs a non-empty message and a status not in 0, -1, 1, 5 or 6;
            // any other row hides it together with its divider.
            if (!TextUtils.isEmpty(order.message)
                    && (order.orderStatusId != 0) && (order.orderStatusId != -1) && (order.orderStatusId != 5) && (order.orderStatusId != 6) && (order.orderStatusId != 1)) {
                viewHolder.logisticsRl.setVisibility(View.VISIBLE);
                viewHolder.logisticsTimeTv.setText(order.messageTime);
                viewHolder.dividerLine1.setVisibility(View.VISIBLE);//水平分割线

                // The id and check code line appears only when a check code exists and DPIUtil
                // reports a width over 480; otherwise it is hidden and the text and icon get
                // larger top margins (15 and 20.5 dp instead of 5 and 10.5).
                if (!TextUtils.isEmpty(order.orderCheckCode)) {
                    if (DPIUtil.getWidth() > 480) {
                        ((ViewGroup) viewHolder.logisticsDeliveryId.getParent()).setVisibility(View.VISIBLE);

                        viewHolder.logisticsOrderId.setText(order.getOrderId());
                        viewHolder.logisticsDeliveryId.setText(order.orderCheckCode);

                        viewHolder.logisticsOrderId.setOnLongClickListener(this.longClickListener);
                        viewHolder.logisticsDeliveryId.setOnLongClickListener(this.longClickListener);

                        ((RelativeLayout.LayoutParams) viewHolder.logisticsInfoTv.getLayoutParams()).topMargin = DPIUtil.dip2px(5.0f);
                        ((RelativeLayout.LayoutParams) viewHolder.logisticIcon.getLayoutParams()).topMargin = DPIUtil.dip2px(10.5f);
                    } else {
                        ((ViewGroup) viewHolder.logisticsDeliveryId.getParent()).setVisibility(View.GONE);
                        ((RelativeLayout.LayoutParams) viewHolder.logisticsInfoTv.getLayoutParams()).topMargin = DPIUtil.dip2px(15.0f);
                        ((RelativeLayout.LayoutParams) viewHolder.logisticIcon.getLayoutParams()).topMargin = DPIUtil.dip2px(20.5f);
                    }
                } else {
                    ((ViewGroup) viewHolder.logisticsDeliveryId.getParent()).setVisibility(View.GONE);

                    ((RelativeLayout.LayoutParams) viewHolder.logisticsInfoTv.getLayoutParams()).topMargin = DPIUtil.dip2px(15.0f);
                    ((RelativeLayout.LayoutParams) viewHolder.logisticIcon.getLayoutParams()).topMargin = DPIUtil.dip2px(20.5f);
                }

                // One listener serves both the whole block and the text view, since linkifyText
                // below may make the text handle its own touches.
                OrderFollowClickListener listener = new OrderFollowClickListener(this, order);
                viewHolder.logisticsRl.setOnClickListener(listener);
                viewHolder.logisticsInfoTv.setOnClickListener(listener);
                ((RelativeLayout.LayoutParams) viewHolder.logisticsInfoTv.getLayoutParams()).rightMargin = DPIUtil.dip2px(24.0f);
                viewHolder.logisticsInfoTv.setText(order.message);
                OrderHelper.linkifyText(viewHolder.logisticsInfoTv);

                // 快递员信息
                if ((null == order.staffInfo) || TextUtils.isEmpty(order.staffInfo.staffNo)) {
                    viewHolder.logisticsPersonIv.setVisibility(View.GONE);
                } else {
                    viewHolder.logisticsPersonIv.setVisibility(View.VISIBLE);
                    ((RelativeLayout.LayoutParams) viewHolder.logisticsInfoTv.getLayoutParams()).rightMargin = DPIUtil.dip2px(83.0f);
                    if (TextUtils.isEmpty(order.staffInfo.picUrl)) {
                        // A fixed local resource image is used when no picture URL is given.
                        JDImageUtils.displayImage("res:///2130838989", viewHolder.logisticsPersonIv);
                    } else {
                        JDImageUtils.displayImage(order.staffInfo.picUrl, viewHolder.logisticsPersonIv);
                    }

                    // 如果开关没有打开，那就快递员头像图片点击是没有响应的
                    if (DeepLinkSwitch.getInstance().isSwitchOpen(8L)) {
                        viewHolder.logisticsPersonIv.setOnClickListener(new CourierClickListener(this, order));
                    } else {
                        // With the switch closed the avatar is only made unclickable; no listener
                        // is attached in this path.
                        viewHolder.logisticsPersonIv.setClickable(false);
                    }
                }
            } else {
                viewHolder.logisticsRl.setVisibility(View.GONE);
                viewHolder.dividerLine1.setVisibility(View.GONE);//水平分割线
            }
        }

        return convertView;
    }
    /**
     * convertView here is the product layout of a row, not the whole row.
     */
    private void bindProducts(View convertView, Order order) {
        HorizontalListView milvProducts = (HorizontalListView) convertView
                .findViewById(R.id.product_horizontal_listview);
        // Divider width is set on every bind, before the list is filled.
        milvProducts.setDividerWidth(DPIUtil.dip2px(10.0f));

        TextView tvName1 = ((TextView) convertView.findViewById(R.id.order_list_entity_item_product_name));
        TextView tvName2 = ((TextView) convertView.findViewById(R.id.order_list_entity_item_product_name2));
        TextView tvName3 = ((TextView) convertView.findViewById(R.id.order_list_entity_item_product_name3));

        ImageView zoomImg = (ImageView) convertView.findViewById(R.id.order_list_entity_item_product_image);

        List<WareInfo> productInfoList = order.wareInfoArrayList;
        // A null or empty ware list hides the whole product layout, so none of the branches below
        // run.
        if ((null == productInfoList) || productInfoList.isEmpty()) {
            convertView.setVisibility(View.GONE);
        } else {
            convertView.setVisibility(View.VISIBLE);

            // 多于1种商品时显示成图片列表
            if (productInfoList.size() > 1) {
                milvProducts.setVisibility(View.VISIBLE);
                tvName1.setVisibility(View.GONE);
                tvName2.setVisibility(View.GONE);
                tvName3.setVisibility(View.GONE);
                zoomImg.setVisibility(View.GONE);

                ListAdapter adapter = milvProducts.getAdapter();
                // An existing WareImageAdapter is reused and handed the new list, so recycled rows
                // do not create a new adapter each time.
                if ((adapter == null) || !(adapter instanceof WareImageAdapter)) {
                    milvProducts.setAdapter(new WareImageAdapter(mActivity.getThisActivity(), productInfoList));
                } else {
                    ((WareImageAdapter) adapter).setList(productInfoList);
                    ((WareImageAdapter) adapter).notifyDataSetChanged();
                }
            } else {
                // 只有一个商品的话就只展示第一个商品
                WareInfo productInfo = productInfoList.get(0);

                milvProducts.setVisibility(View.GONE);
                tvName1.setVisibility(View.VISIBLE);
                zoomImg.setVisibility(View.VISIBLE);

                // Each bind builds its own options object with a fade-in displayer.
                final JDDisplayImageOptions options = JDDisplayImageOptions.createSimple().displayer(
                        new JDFadeInBitmapDisplayer(300));
                JDImageUtils.displayImage(productInfo.imageUrl, zoomImg, options);
                // Virtual orders show up to three message lines in place of the product name.
                if (order.isVirtualOrder) {//虚拟订单显示三行数据
                    List<VirtualOrderInfo.VirtualOrderMessage> messages = null;
                    // A null info object, or an empty or null ware list, lands here and leaves
                    // messages null, so the product name is shown as for other orders.
                    try {
                        // A null virtualOrderInfo, a null ware list or an empty ware list throws
                        // here, which is caught below and leaves messages null.
                        messages = order.virtualOrderInfo.wareInfos.get(0).messages;
                    } catch (Exception e) {
                        if (Log.E) {e.printStackTrace();}
                    }

                    // Layout follows the message count: one message gives tvName1 up to three
                    // lines; two give tvName1 two lines and put the second in tvName3; three give
                    // tvName1 one line, the second in tvName2 and the third in tvName3.
                    if (messages != null && messages.size() > 0) {
                        if (messages.size() == 1){
                            tvName1.setMaxLines(3);
                            tvName2.setVisibility(View.GONE);
                            tvName3.setVisibility(View.GONE);
                        }else if (messages.size() == 2){
                            tvName1.setMaxLines(2);
                            tvName2.setVisibility(View.GONE);
                            tvName3.setVisibility(View.VISIBLE);
                        }else if (messages.size() == 3){
                            tvName1.setMaxLines(1);
                            tvName2.setVisibility(View.VISIBLE);
                            tvName3.setVisibility(View.VISIBLE);
                        }

                        // The loop writes at most three messages: index 3 reaches the final else
                        // and stops, so a list of five shows its first three.
                        for (int i = 0; i < messages.size(); i++){
                            VirtualOrderInfo.VirtualOrderMessage msg = messages.get(i);
                            if (i == 0){
                                setMessageText(tvName1, msg);
                            }else if (i == 1){
                                if (messages.size() == 2){
                                    setMessageText(tvName3, msg);
                                }else if (messages.size() == 3){
                                    setMessageText(tvName2, msg);
                                }
                            }else if (i == 2){
                                setMessageText(tvName3, msg);
                            }else {
                                break;
                            }
                        }
                    } else {
                        // Without messages a virtual order falls back to the plain product name,
                        // as for other orders.
                        tvName1.setMaxLines(3);
                        tvName1.setText(productInfo.getName());
                        tvName2.setVisibility(View.GONE);
                        tvName3.setVisibility(View.GONE);
                    }
                } else {//一般订单显示一行数据信息
                    tvName2.setVisibility(View.GONE);
                    tvName3.setVisibility(View.GONE);
                    tvName1.setMaxLines(3);
                    tvName1.setText(productInfo.getName());
                }
            }
        }
    }


    /**
     * 点击删除按钮事件
     */
    public final void showDeleteDialog(final Order order, final Runnable endListener, final int position){//弹框确认
        // mActivity itself serves as the dialog context here, not getThisActivity.
        Context context = mActivity;
        final JDDialog deleteDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(context,
                context.getResources().getString(R.string.delete_order_sure),
                context.getResources().getString(R.string.cancel),
                context.getResources().getString(R.string.delete));
        //暂不删除
        deleteDialog.setOnLeftButtonClickListener(new CancelDeleteListener(this, context, position, order, deleteDialog));
        //确认删除
        deleteDialog.setOnRightButtonClickListener(new ConfirmOrderDeleteListener(this, context, position, order, endListener, deleteDialog));
        deleteDialog.show();
    }

    /**
     * 绑定订单操作按钮
     */
    private void bindOptButton(Order order, OrderOptButton button, Button textView) {
        // Any null argument leaves the button untouched, including its visibility from an earlier
        // bind.
        if (order == null || button == null || textView == null) {
            return;
        }

        YushouOrder yushouOrder = order.getYushouOrder();

        // Only label ids 1, 2, 3, 5, 6, 7, 11 and 12 are shown; any other id hides the button.
        if ((button.showLabelId == 1)
                || (button.showLabelId == 2)
                || (button.showLabelId == 3)
                || (button.showLabelId == 5)
                || (button.showLabelId == 6)
                || (button.showLabelId == 7)
                || (button.showLabelId == 11)
                || (button.showLabelId == 12)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(button.showLabel);

            // 按钮样式调整
            if ((button.showLabelId == 1)
                    || (button.showLabelId == 2)
                    || (button.showLabelId == 5)) {
                textView.setBackgroundResource(R.drawable.button_a);
                textView.setTextColor(mActivity.getThisActivity().getResources().getColorStateList(R.color.button_a_font_color));
            } else {
                textView.setBackgroundResource(R.drawable.button_c);
                textView.setTextColor(mActivity.getThisActivity().getResources().getColorStateList(R.color.button_c_font_color));
            }

            // 按钮是否可点
            if (yushouOrder.isYushou() && (1 == button.showLabelId)) {
                if (!yushouOrder.canPay()) {
                    textView.setEnabled(false);
                } else {
                    textView.setEnabled(true);
                }
            } else if (12 == button.showLabelId) {
                textView.setEnabled(false);
            } else {
                textView.setEnabled(true);
            }

            // 曝光打点
            if (showPressOrderExpo && 11 == button.showLabelId) {
                // Order types that UrgeOrderUtils supports send the POP variant of the event.
                if (!UrgeOrderUtils.isSupportedOrderType(order.orderType)) {
                    OrderJumpHelper.sendOrderCenterData(mActivity.getThisActivity(), trackId, "OrderList_PressOrderExpo");
                } else {
                    OrderJumpHelper.sendOrderCenterData(mActivity.getThisActivity(), trackId, "OrderList_PressOrderExpoPOP");
                }
                showPressOrderExpo = false;
            } else if (showTakeConfirmExpo && 5 == button.showLabelId) {
                OrderJumpHelper.sendOrderCenterData(mActivity.getThisActivity(), trackId, "OrderList_TakeConfirmExpo");
                showTakeConfirmExpo = false;
            }

            // A new listener per bind ties the button to its current order and button data.
            textView.setOnClickListener(new OrderButtonClickListener2(this, button, order));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * 移除指定订单并补充加载一条订单
     */
    public final void scrollToOrder(String orderId) {
        // An empty id does nothing, and so does an id not found in the list.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }

        boolean isFound = false;
        // Only the first matching order is handled; later duplicates with the same id stay.
        for (int index = 0; index < orders.size(); index++) {
            if (orderId.equals(orders.get(index).getOrderId())) {
                isFound = true;
                // Removal is posted with the found index rather than done here.
                mActivity.post(new RemoveOrderRunnable(this, index));
                break;
            }
        }

        // 未在列表中找到该订单则不处理
        if (!isFound) {
            return;
        }

        // 补充加载一条订单
        mActivity.post(new Runnable() {
            @Override
            public void run() {
                loadNextPage();
            }
        });
    }

    /**
     * 加载后续页面订单
     */
    public final void loadNextPage() {
        // Asks for one order at a time; with 10 orders loaded it requests page 11 of size 1, which
        // is the 11th order.
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        // Uses the adapter's current functionId, so setFunctionId changes which list is paged.
        httpSetting.setFunctionId(this.functionId);
        httpSetting.putJsonParam("pagesize", "1");
        httpSetting.putJsonParam("page", "" + (orders.size() + 1));// 加载一页一页的刷

        httpSetting.setListener(new OrderListLoadListener(this));
        mActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 获取单个订单的简要信息
     *
     * @param orderId 订单号
     */
    public final void fetchOrderInfo(String orderId) {
        // An empty id sends nothing.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }

        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSetting.setFunctionId("simpleOrderInfo");
        httpSetting.putJsonParam("orderId", orderId);

        // The result goes to OrderFetchListener, which receives the adapter only, not the order
        // id.
        httpSetting.setListener(new OrderFetchListener(this));
        mActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    public final void openOrderDetail(Order order) {
        if (order != null) {
            // The tracking event is sent before any checks, so it is recorded even if no screen
            // opens.
            OrderJumpHelper.sendOrderCenterData(mActivity.getThisActivity(), this.trackId, "OrderList_OrderDetail", "",
                    buildTrackKey(order));

            // 针对虚拟订单的处理，动态路由化
            if (order.isVirtualOrder) {
                final VirtualOrderInfo orderInfo = order.virtualOrderInfo;

                if (null != orderInfo) {
                    String orderId = order.getOrderId();
                    int orderType = order.orderType;

                    // Any missing id, a non-positive order type or a missing redirect protocol
                    // ends the method with no navigation.
                    if (TextUtils.isEmpty(orderId) || (orderType <= 0) || orderInfo == null || orderInfo.redirectProtocol == null) {
                        return;
                    }

                    // Type "M" opens the protocol URL in WebActivity; type "Native" needs
                    // virtualOrderType as well; any other type does nothing.
                    if ("M".equals(orderInfo.redirectProtocol.type)) {
                        URLParamMap map = new URLParamMap();
                        map.put("to", orderInfo.redirectProtocol.url);
                        Intent intent = new Intent(mActivity, WebActivity.class);
                        SerializableContainer container = new SerializableContainer();
                        container.setMap(map);
                        intent.putExtra("urlParamMap", container);
                        intent.putExtra("com.360buy:navigationDisplayFlag", -1);
                        mActivity.startActivityInFrame(intent);
                        lastOpenedOrderId = orderId;
                    } else if ("Native".equals(orderInfo.redirectProtocol.type) && orderInfo.virtualOrderType != null) {
                        JSONObjectProxy jsonObjectOfJson = null;
                        try
                        {
                            // An empty param leaves the JSON object null, and it is passed to
                            // openVirtualOrder as null.
                            if (!TextUtils.isEmpty(orderInfo.redirectProtocol.param)) {
                                jsonObjectOfJson = new JSONObjectProxy(new JSONObject(orderInfo.redirectProtocol.param));
                            }
                            if (null != mActivity) {
                                OrderJumpUtils.openVirtualOrder(mActivity, orderId, orderType, jsonObjectOfJson);
                                lastOpenedOrderId = orderId;
                            }
                        } catch (Exception e)
                        {
                            // A malformed param JSON lands here, so no screen opens and
                            // lastOpenedOrderId stays unchanged.
                            if (Log.E) {e.printStackTrace();}
                        }
                    }
                }
            } else if (null == order.materialRedirectProtocol) {
                // 进入订单详情页面
                Intent intent = new Intent(mActivity.getThisActivity(), OrderDetailActivity.class);
                intent.putExtra("orderId", order.getOrderId());
                intent.putExtra("title", mActivity.getThisActivity().getString(R.string.order_info_detail));
                intent.putExtra("function", functionId);
                intent.putExtra("testId", testId);
                intent.putExtra("com.360buy:navigationDisplayFlag", -1);
                // Started with request code 0, so the result comes back to the activity's result
                // handling.
                mActivity.startActivityForResultNoException(intent, 0);
            } else if ("Native".equals(order.materialRedirectProtocol.type)) {
                // 进入物质化详情页面
                Intent intent = new Intent(mActivity.getThisActivity(), OrderDetailActivity.class);
                intent.putExtra("orderId", order.getOrderId());
                intent.putExtra("title", mActivity.getThisActivity().getString(R.string.order_info_detail));
                intent.putExtra("testId", testId);
                intent.putExtra("function", functionId);
                intent.putExtra("com.360buy:navigationDisplayFlag", -1);
                mActivity.startActivityForResultNoException(intent, 0);
            } else if ("M".equals(order.materialRedirectProtocol.type)) {
                // 进入网页详情页面
                openWebUrl(order.materialRedirectProtocol.url);
            }
        }
    }

    final void openWebUrl(String url) {
        URLParamMap map = new URLParamMap();
        map.put("to", url);
        Intent mIntent = new Intent(mActivity.getThisActivity(), WebActivity.class);
        SerializableContainer urlParamMap = new SerializableContainer();
        urlParamMap.setMap(map);
        mIntent.putExtra("urlParamMap", urlParamMap);
        // Unlike the virtual-order web path, this one also hides the more button.
        mIntent.putExtra("isShowMoreBtn", false);
        mIntent.putExtra("com.360buy:navigationDisplayFlag", -1);
        mActivity.startActivityInFrame(mIntent);
    }

    /**
     * 局部刷新订单信息
     */
    public final void refreshOrderInfo(String orderId) {
        // Same request as fetchOrderInfo, but with no empty-id check, and the id is handed to
        // OrderRefreshListener so the result can be matched to that order.
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSetting.setFunctionId("simpleOrderInfo");
        httpSetting.putJsonParam("orderId", orderId);

        httpSetting.setListener(new OrderRefreshListener(this, orderId));
        mActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /* 保存刷新用listener */
    RefreshListener listener;
    boolean hasRefreshed;

    /**
     * Stored for the listener classes; this class only holds it.
     */
    public final void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    /**
     * 拼接虚拟订单信息的名称和内容并显示
     */
    private static void setMessageText(TextView textView, final VirtualOrderInfo.VirtualOrderMessage msg) {
        // A null view or message leaves the view's old text.
        if (textView == null || msg == null) {
            return;
        }
        StringBuilder message = new StringBuilder();
        message.append(TextUtils.isEmpty(msg.name) ? "" : msg.name);
        // The colon appears only when both parts are present: name "A" and msg "B" give "A:B",
        // only "A" gives "A", and both empty give "".
        message.append(!TextUtils.isEmpty(msg.name) && !TextUtils.isEmpty(msg.msg) ? ":" : "");
        message.append(TextUtils.isEmpty(msg.msg) ? "" : msg.msg);
        textView.setText(message.toString());
    }

    /**
     * Image-only adapter for the product strip; it holds the list it is given by reference.
     */
    private final static class WareImageAdapter extends BaseAdapter {
        private List<WareInfo> list;
        private Context context;

        public WareImageAdapter(Context context, List<WareInfo> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list shows no images.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list == null ? null : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView img;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.order_product_img_item, null, false);
            }
            // A null entry leaves the reused view unchanged.
            WareInfo product = (WareInfo) getItem(position);
            if (product != null) {
                img = (ImageView) convertView.findViewById(R.id.imageurl);
                final JDDisplayImageOptions options = JDDisplayImageOptions.createSimple().displayer(
                        new JDFadeInBitmapDisplayer(300));
                JDImageUtils.displayImage(product.imageUrl, img, options);
            }

            return convertView;
        }

        /**
         * Callers must call notifyDataSetChanged after this, as bindProducts does.
         */
        public void setList(List<WareInfo> list) {
            this.list = list;
        }
    }

    /**
     * 绑定付款金额的控件
     */
    private void bindPrice(ViewHolder2 holder, int titleId, String price) {
        // Always adds the ¥ prefix; only bindPriceRow callers can omit it.
        bindPriceRow(true, holder, titleId, price);
    }

    /**
     * 绑定付款金额的控件
     *
     * @param needRmb 是否添加人民币符号
     */
    private void bindPriceRow(boolean needRmb, ViewHolder2 holder, int titleId, String price) {
        // An empty price blanks both the title and the amount rather than showing a title with no
        // number.
        if (!TextUtils.isEmpty(price)) {
            holder.paymentTv.setText(mActivity.getThisActivity().getString(titleId));
            if (needRmb) {
                // The shown text is "¥" followed by whatever PriceFormatUtils.formatPrice returns.
                holder.priceTv.setText(String.format("¥%s", PriceFormatUtils.formatPrice(price)));
            } else {
                holder.priceTv.setText(PriceFormatUtils.formatPrice(price));
            }
        } else {
            holder.paymentTv.setText("");
            holder.priceTv.setText("");
        }
    }

    final String buildTrackKey(Order order) {
        // For example trackPage "list", status 3 and testId "A" give "list_3_A"; a null part
        // prints as "null".
        return trackPage + "_" + order.orderStatusId + "_" + testId;
    }

    public final void setTrackPage(String trackPage) {
        this.trackPage = trackPage;
    }

    public final void setFunctionId(String functionId) {
        this.functionId = functionId;
        // trackId is recomputed so tracking stays in step with the list being paged.
        this.trackId = OrderJumpHelper.getOrderListType(functionId);
    }

    /**
     * One holder per inflated row, stored in its tag by getView.
     */
    static final class ViewHolder2 {
        public TextView statusTv;//状态
        public ImageView finishIcon;     // 订单完结图标
        public TextView logisticsInfoTv;//物流状态
        public TextView logisticsTimeTv;//物流状态日期
        public ImageView logisticsPersonIv;//送货员
        public RelativeLayout logisticsRl;//物流状态布局
        public TextView shopTv;//店铺名称
        public HorizontalListView productListView;//商品列表
        public TextView paymentTv;//付款标题
        public Button payBtn1;
        public Button payBtn2;
        public Button payBtn3;
        public RelativeLayout productRl;//订单布局
        public RelativeLayout deleteOrderRl; //删除订单
        public View deleteDividerLine;//删除分割线
        public View paymentInfoRl;
        public View statusRl;
        public View buttonsLayout;
        public TextView logisticsOrderId;  // 订单号
        public TextView logisticsDeliveryId;   // 订单校验码
        public TextView priceTv;   // 价格
        public ImageView logisticIcon; // 快递Icon
        public TextView totalNumTv;    // 总数
        public View dividerLine1;  // 分割线
    }
}
