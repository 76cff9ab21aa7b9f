/*
 * Renders the shipment and payment summary block of the order-filling settlement screen and keeps
 * a shared NewCurrentOrder in step with choices made on other screens. The call order is
 * initViews, then setOrder, then show. show passes to ShipmentViewHolder.updateLayout, which reads
 * the order, fills both view holders, sets per-render flags and picks which rows and subtitles
 * appear. handleIntent copies shipment and pick-up choices from a returned Intent into the order.
 * handleResult stores the chosen payment and copies the shipment fields back from the pay-ship
 * map's saved values. The inner holder reaches the outer order, context and paymentView directly,
 * so they share one order reference.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;
import com.weltetia.common.entity.BaseBigGoodsShipment;
import com.weltetia.common.entity.IconAndNames;
import com.weltetia.common.entity.JdShipment;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.OtherShipment;
import com.weltetia.common.entity.SelfPickShipment;
import com.weltetia.common.entity.SopJdAndOtherShipment;
import com.weltetia.common.entity.SopJdShipment;
import com.weltetia.common.entity.SopOtherShipment;
import com.weltetia.common.entity.settlement.DeliveryServiceInfo;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as a settlement part and a dialog view. The dialog title comes from the shipment holder,
 * and show/hide act on its root view.
 */
public class ShipmentPaymentView extends SettlePartBase implements SettleDialogView {
    /**
     * Used only as the tag for the debug log line in getDialogTitle.
     */
    private static final String TAG = ShipmentPaymentView.class.getSimpleName();
    private TextView exceptionTips;
    private View exceptionLayout;

    /**
     * The order is package-private and shared with ShipmentViewHolder. It stays null until
     * setOrder runs. handleIntent and handleResult skip work while it is null, but show and
     * updateLayout dereference it without a check.
     */
    NewCurrentOrder order;

    /**
     * Bound in initViews. updateLayout fills it only when the order's supportPaymentType is 2.
     */
    private PaymentViewHolder paymentView;
    /**
     * Null until initViews runs, which is why hide, show and getDialogTitle each guard against
     * null before using it.
     */
    private ShipmentViewHolder shipmentView;


    public ShipmentPaymentView(Context context) {
        super(context);
    }

    /**
     * Both holders must exist before show, because ShipmentViewHolder.updateLayout also writes
     * into paymentView through the outer field.
     */
    public void initViews(Intent intent, View view) {
        shipmentView = new ShipmentViewHolder(view.findViewById(R.id.fill_order_layout_payment_info));
        paymentView = new PaymentViewHolder(view.findViewById(R.id.fill_order_new_layout_payment));

        // The exception tip views live outside both holders, and only show toggles them.
        exceptionTips = (TextView) view.findViewById(R.id.fill_order_ship_pay_exception_tips);
        exceptionLayout = view.findViewById(R.id.fill_order_ship_pay_exception_layout);
    }

    // 数据更新
    public void setOrder(NewCurrentOrder order) {
        // Only stores the reference and redraws nothing. Callers must call show for the views to
        // reflect the new order.
        this.order = order;
    }

    /**
     * 跳转页面回传-切换配送信息
     *
     * @param data
     */
    @Override
    public void handleIntent(Intent data) {

        // Requires extras and a non-null order. Every key is then read with a sentinel default
        // (-1, -1L, false or ""), so a key missing from the bundle overwrites the order field with
        // that sentinel and does not keep the old value.
        if (data != null && data.getExtras() != null && order != null) {
            Bundle bundle = data.getExtras();
            // 更新支付方式Id
            if (1 == order.getSupportPaymentType()) {
                // The payment id is written back only for supportPaymentType 1. A missing key
                // stores -1 into the pay-ship map's payment.
                Integer id = bundle.getInt("paymentId", -1);
                // 更新全局
                order.getNewCurrentOrderPayShipMap().getPayment().paymentId = id;
            }

            // 一般
            DeliveryServiceInfo deliveryServiceInfo = (DeliveryServiceInfo) bundle
                    .getSerializable("deliveryServiceInfo");
            // This is the only field guarded by presence. The delivery SKU list is kept when the
            // extra is absent, while every other field below is always overwritten.
            if (deliveryServiceInfo != null) {
                order.setDeliverySkuList(deliveryServiceInfo.getDeliverySkuList());
            }

            // A missing key sets -1, and the SOP shipment list becomes null when "sopShipmentSkus"
            // is absent, because getSerializable returns null for a missing key.
            order.setSopOtherShipmentId(bundle.getInt("sopOtherShipmentId", -1));
            order.setSopShipmentResultDatas((ArrayList) bundle.getSerializable("sopShipmentSkus"));
            // 更新配送方式Id
            order.setIdShipmentType(bundle.getInt("shipmentId", -1));
            // 更新货到付款Id
            order.setCodTimeId(bundle.getInt("codeTimeId", -1));

            order.setPromiseType(bundle.getInt("promiseType", -1));
            order.setBatchId(bundle.getInt("batchId", -1));
            // 大家电配送类型
            order.setBigItemPromiseType(bundle.getInt("bigItemPromiseType", -1));
            String bigItemPromiseTimeRange = bundle.getString("bigItemPromiseTimeRange");
            // Each string extra is turned from null to "" before its setter, so the order never
            // receives null for these promise and date fields. The same pattern repeats for every
            // string below.
            bigItemPromiseTimeRange = bigItemPromiseTimeRange == null ? "" : bigItemPromiseTimeRange;
            order.setBigItemPromiseTimeRange(bigItemPromiseTimeRange);
            String bigItemPromiseDate = bundle.getString("bigItemPromiseDate");
            bigItemPromiseDate = bigItemPromiseDate == null ? "" : bigItemPromiseDate;
            order.setBigItemPromiseDate(bigItemPromiseDate);
            String bigItemPromiseSendPay = bundle.getString("bigItemPromiseSendPay");
            bigItemPromiseSendPay = bigItemPromiseSendPay == null ? "" : bigItemPromiseSendPay;
            order.setBigItemPromiseSendPay(bigItemPromiseSendPay);
            order.setBigItemBatchId(bundle.getInt("bigItemBatchId", -1));

            String promiseSendPay = bundle.getString("promiseSendPay");
            promiseSendPay = promiseSendPay == null ? "" : promiseSendPay;
            order.setPromiseSendPay(promiseSendPay);

            String promiseDate = bundle.getString("promiseDate");
            promiseDate = promiseDate == null ? "" : promiseDate;
            order.setPromiseDate(promiseDate);

            String promiseTimeRange = bundle.getString("promiseTimeRange");
            promiseTimeRange = promiseTimeRange == null ? "" : promiseTimeRange;
            order.setPromiseTimeRange(promiseTimeRange);

            String bigItemShipDate = bundle.getString("bigItemShipDate");
            bigItemShipDate = bigItemShipDate == null ? "" : bigItemShipDate;
            order.setBigItemShipDate(bigItemShipDate);

            String bigItemInstallDate = bundle.getString("bigItemInstallDate");
            bigItemInstallDate = bigItemInstallDate == null ? "" : bigItemInstallDate;
            order.setBigItemInstallDate(bigItemInstallDate);

            // 自提
            String pickDateId = bundle.getString("pickDateId");
            pickDateId = pickDateId == null ? "" : pickDateId;
            // The pick-up date is stored from the "pickDateId" key, and the pick site id defaults
            // to -1L when absent.
            order.setSelfPickDate(pickDateId);
            // 自提ID
            order.setIdPickSite(bundle.getLong("pickSiteId", -1L));

            // Read through the Intent rather than the extracted bundle, and defaults to false when
            // absent.
            order.setSelectOneHour(data.getBooleanExtra("isSelectOneHour", false));
        }
    }

    @Override
    public void handleResult(Intent data) {
        // Only the payment update depends on extras. The restore below runs whenever the order is
        // non-null, even for a null Intent.
        if (order != null) {
            if (data != null && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                String paymentCode = bundle.getString("paymentCode");
                int paymentId = bundle.getInt("paymentId", -1);
                String paymentName = bundle.getString("paymentName");

                // The code is normalized to "" and the id defaults to -1. Both are written to the
                // order's current payment and to the pay-ship map's payment, so the two copies
                // agree.
                paymentCode = paymentCode == null ? "" : paymentCode;
                order.getNewCurrentOrderPayment().paymentCode = paymentCode;
                order.getNewCurrentOrderPayment().paymentId = paymentId;

                order.getNewCurrentOrderPayShipMap().getPayment().paymentCode = paymentCode;
                order.getNewCurrentOrderPayShipMap().getPayment().paymentId = paymentId;

                // The name is passed unchanged, so it can be null when the key is missing.
                order.setPaymentTypeNew(paymentName);
            }

            // 还原快照
            order.setPromiseDate(order.getNewCurrentOrderPayShipMap().getJdShipment().getPromiseDate());
            // The promise fields are taken back from the jd shipment in the pay-ship map, undoing
            // any values set earlier by handleIntent.
            order.setPromiseSendPay(order.getNewCurrentOrderPayShipMap().getJdShipment().getPromiseSendPay());
            order.setPromiseTimeRange(order.getNewCurrentOrderPayShipMap().getJdShipment().getPromiseTimeRange());
            order.setPromiseType(order.getNewCurrentOrderPayShipMap().getJdShipment().promiseType);
            order.setBatchId(order.getNewCurrentOrderPayShipMap().getJdShipment().midSmallBatchId);

            // Priority runs jd, then pick, then other, and an id of 0 counts as absent. Example:
            // jd id 0 and pick id 5 give 5. When all three are 0, the shipment type set earlier is
            // left as it was.
            if (order.getNewCurrentOrderPayShipMap().getJdShipment().id != 0) {
                order.setIdShipmentType(order.getNewCurrentOrderPayShipMap().getJdShipment().id);
            } else if (order.getNewCurrentOrderPayShipMap().getPickShipment().id != 0) {
                order.setIdShipmentType(order.getNewCurrentOrderPayShipMap().getPickShipment().id);
            } else if (order.getNewCurrentOrderPayShipMap().getOtherShipment().id != 0) {
                order.setIdShipmentType(order.getNewCurrentOrderPayShipMap().getOtherShipment().id);
            }
            // 货到付款
            order.setCodTimeId(order.getNewCurrentOrderPayShipMap().getJdShipment().codeTimeId);

            // 自提
            if (order.getNewCurrentOrderPayShipMap().getPickShipment().pickId != -1) {
                // A pickId of -1 counts as absent. The regular pick shipment wins over the SOP
                // pick shipment, and when both are -1 the pick site is unchanged.
                order.setIdPickSite(order.getNewCurrentOrderPayShipMap().getPickShipment().pickId);
            } else if (order.getNewCurrentOrderPayShipMap().getSopPickShipment().pickId != -1) {
                order.setIdPickSite(order.getNewCurrentOrderPayShipMap().getSopPickShipment().pickId);
            }

            // 大家电
            order.setBigItemBatchId(order.getNewCurrentOrderPayShipMap().getJdShipment().getBigItemSaveInfo().getBigItemBatchId());
            // All big-item promise fields come from the jd shipment's saved big-item info object.
            order.setBigItemPromiseType(order.getNewCurrentOrderPayShipMap().getJdShipment().getBigItemSaveInfo().getBigItemPromiseType());
            order.setBigItemPromiseSendPay(order.getNewCurrentOrderPayShipMap().getJdShipment().getBigItemSaveInfo().getBigItemPromiseSendPay());
            order.setBigItemPromiseDate(order.getNewCurrentOrderPayShipMap().getJdShipment().getBigItemSaveInfo().getBigItemPromiseDate());
            order.setBigItemPromiseTimeRange(order.getNewCurrentOrderPayShipMap().getJdShipment().getBigItemSaveInfo().getBigItemPromiseTimeRange());
            // 大家电安装取货日期
            order.setBigItemInstallDate(order.getNewCurrentOrderPayShipMap().getJdShipment().getBigItemInstallDateT());
            // Install and ship dates use the jd shipment's separate T-suffixed getters, not the
            // saved info object.
            order.setBigItemShipDate(order.getNewCurrentOrderPayShipMap().getJdShipment().getBigItemShipDateT());
            //SOP订单配送
            order.setSopShipmentResultDatas(order.getNewCurrentOrderPayShipMap().getSopJdShipmentMap());
        }

    }

    @Override
    public void hide() {
        // Hides only the shipment holder's root. The exception banner and the payment view keep
        // their visibility.
        if (shipmentView != null) {
            shipmentView.hide();
        }
    }

    @Override
    public void show() {
        if (shipmentView != null) {
            // Showing the holder runs the full updateLayout pass and then clears its flags.
            shipmentView.show();
        }

        // The banner appears only when markStr is non-empty. Each colour is applied only when its
        // string is non-empty, so an earlier colour persists otherwise. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        if (order.getPayshipOrderErrorTips() != null && !TextUtils.isEmpty(order.getPayshipOrderErrorTips().markStr)) {
            exceptionTips.setText(order.getPayshipOrderErrorTips().markStr);
            if (!TextUtils.isEmpty(order.getPayshipOrderErrorTips().markStrColor)) {
                exceptionTips.setTextColor(Color.parseColor(order.getPayshipOrderErrorTips().markStrColor));
            }
            if (!TextUtils.isEmpty(order.getPayshipOrderErrorTips().backColor)) {
                exceptionLayout.setBackgroundColor(Color.parseColor(order.getPayshipOrderErrorTips().backColor));
            }
            exceptionLayout.setVisibility(View.VISIBLE);
        } else {
            // Collapses the banner when the order has no error tip or the tip text is empty.
            exceptionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public String getDialogTitle() {
        // Returns "" when initViews has not run yet.
        return shipmentView == null ? "" : shipmentView.getDialogTitle();
    }

    /**
     * Lets the inner holder call getResources() through the outer instance's context.
     */
    private Resources getResources() {
        return context.getResources();
    }

    /**
     * The summary text is built entirely by SettlementTextHelper from the current order.
     */
    final String getOrderSummary() {
        return SettlementTextHelper.getOrderType(order);
    }

    /**
     * Holds up to two payment entries, each an icon plus a name, with a connector between them.
     * Its views are filled only by ShipmentViewHolder.updateLayout.
     */
    private static class PaymentViewHolder {
        View rootView;
        private TextView paymentText;
        private ImageView paymentIcon;

        private TextView paymentTextOther;
        private ImageView paymentIconOther;
        private TextView paymentTypeConnector;

        public PaymentViewHolder(View root) {
            rootView = root;
            paymentText = (TextView) root.findViewById(R.id.payment_text);
            paymentIcon = (ImageView) root.findViewById(R.id.payment_icon);

            paymentTextOther = (TextView) root.findViewById(R.id.payment_text_other);
            paymentIconOther = (ImageView) root.findViewById(R.id.payment_icon_other);
            paymentTypeConnector = (TextView) root.findViewById(R.id.payment_type_connector);
        }
    }


    /**
     * Non-static so that it can read the outer order, context and paymentView, and call the outer
     * getResources.
     */
    class ShipmentViewHolder {
        /**
         * Both listeners receive this holder at construction. The shipment listener is attached to
         * the holder root and the payment listener to the payment view root.
         */
        final View.OnClickListener payClickListener = new ShipTypeClickListener(this);
        final View.OnClickListener paymentClickListener = new PayTypeClickListener(this);
        final ShipmentPaymentView owner = ShipmentPaymentView.this;
        View rootView;

        private View paymentShipmentLine; //付款信息，配送信息分割线
        private TextView paymentShipmentText; //配送信息标题
        private TextView paymentTypeContent;//支付方式内容
        private TextView shipmentTypeContent;//配送方式内容
        private TextView shipTimeContent;//收货时间内容
        private TextView shipTimeBig;//大家电收货标志
        private TextView shipTimeBigContent;//大家电收货内容
        private TextView shipTimeTitle;//收货时间底下标题
        private TextView shipTimeName;//收货时间底下标题内容
        private TextView shipTimeBigName;//大家电收货时间底下标题内容
        private TextView otherShipmentContent;  //其他配送方式
        private TextView otherShipmentNotice; //OFC提醒
        private TextView deliveryServiceContent;  //当面付或签单送货上门
        private RelativeLayout deliveryServiceLayout; //当面付或签单送货上门
        private ImageView paymentDetailIcon;
        private TextView installTimeBig;//大家电安装时间标志
        private TextView installTimeBigContent;//大家电安装时间内容
        private RelativeLayout shipmentInfoLayout;
        private LinearLayout shipTimeNameLayout;

        /**
         * These flags are only meaningful during one updateLayout pass. show clears them through
         * reset right after rendering, so after show returns they are all false again.
         */
        boolean hasMidSmallDate = false;//中小件配送时间
        boolean isJdShipment = false;//京东配送方式
        boolean hasSelfPick = false; //自提信息
        boolean hasOtherShipment = false;//其他配送方式信息
        boolean hasSopShipment = false;//sop配送方式信息
        /**
         * Set when a big-item shipment has no ship date but has a message. It is not cleared at
         * the start of updateLayout and relies on reset from the previous show.
         */
        boolean hasBigItemMessage = false;//大家电没有配送日期有提示信息

        public ShipmentViewHolder(View view) {
            rootView = view;
            paymentShipmentLine = view.findViewById(R.id.new_payment_and_shipment_line);
            paymentShipmentText = (TextView) view.findViewById(R.id.payment_shipment_text);
            paymentTypeContent = (TextView) view.findViewById(R.id.textview_payment_type_content);
            shipmentTypeContent = (TextView) view.findViewById(R.id.textview_shipment_type_content);
            shipTimeContent = (TextView) view.findViewById(R.id.textview_shipment_shiptime_content);
            shipTimeBig = (TextView) view.findViewById(R.id.textview_shipment_shiptime_big);
            shipTimeBigContent = (TextView) view.findViewById(R.id.textview_shipment_shiptime_big_content);
            shipTimeTitle = (TextView) view.findViewById(R.id.textview_shipment_shiptime_title);
            shipTimeName = (TextView) view.findViewById(R.id.textview_shipment_shiptime_name);
            shipTimeBigName = (TextView) view.findViewById(R.id.textview_shipment_shiptime_big_name);
            otherShipmentContent = (TextView) view.findViewById(R.id.tv_other_shipment_content);
            otherShipmentNotice = (TextView) view.findViewById(R.id.tv_other_shipment_notice);
            deliveryServiceContent = (TextView) view.findViewById(R.id.delivery_service_content);
            deliveryServiceLayout = (RelativeLayout) view.findViewById(R.id.delivery_service_layout);
            paymentDetailIcon = (ImageView) view.findViewById(R.id.payment_type_detail2);
            installTimeBig = (TextView) view.findViewById(R.id.textview_shipment_installTime_big);
            installTimeBigContent = (TextView) view.findViewById(R.id.textview_shipment_installTime_big_content);

            shipmentInfoLayout = (RelativeLayout) view.findViewById(R.id.layout_shipment_info);
            shipTimeNameLayout = (LinearLayout) view.findViewById(R.id.textview_shipment_shiptime_name_layout);
        }

        public void show() {
            // The root is made visible first, then rebound, and the flags are cleared last.
            rootView.setVisibility(View.VISIBLE);
            updateLayout();
            reset();
        }

        public void hide() {
            rootView.setVisibility(View.GONE);
        }

        public String getDialogTitle() {
            // The result has the form "<main names or NULL>-<sopJd>-<sopJdAndOther>-<sopOther>",
            // with the main names concatenated without a separator. Example: jd name "A", no pick
            // or other name, sopJd available with name "B", and the others unavailable give
            // "A-B-NULL-NULL". A null order yields "".
            StringBuffer shipmentContent = new StringBuffer();
            if (order != null) {
                JdShipment jdShipment = order.getJdShipment();
                SelfPickShipment selfPickShipment = order.getSelfPickShipment();
                OtherShipment otherShipment = order.getOtherShipment();
                SopOtherShipment sopOtherShipment = order.getSopOtherShipment();

                SopJdAndOtherShipment sopJdAndOtherShipment = order.getNewCurrentOrderPayShipMap().getSopJdAndOtherShipment();
                SopJdShipment sopJdShipment = order.getNewCurrentOrderPayShipMap().getSopJdShipment();

                if (jdShipment != null && !TextUtils.isEmpty(jdShipment.getName())) {
                    shipmentContent.append(jdShipment.getName());
                }
                if (selfPickShipment != null && !TextUtils.isEmpty(selfPickShipment.getName())) {
                    shipmentContent.append(selfPickShipment.getName());
                }
                if (otherShipment != null && !TextUtils.isEmpty(otherShipment.getName())) {
                    shipmentContent.append(otherShipment.getName());
                }
                if (TextUtils.isEmpty(shipmentContent)) {
                    shipmentContent.append("NULL");
                }

                shipmentContent.append("-");
                // The argument order is (joinWord, sopJdAndOther, sopJd, sopOther), but
                // joinShipmentNames writes sopJd first.
                shipmentContent.append(joinShipmentNames("-", sopJdAndOtherShipment, sopJdShipment, sopOtherShipment));
            }

            if (Log.D) {
                Log.d(TAG, "shipmentContent-->" + shipmentContent);
            }

            return shipmentContent.toString();
        }

        // 需要显示配送信息底下的小标题
        public boolean hasOtherShipmentInfo() {
            // True when the pass found either a named other shipment or any SOP shipment name.
            return hasOtherShipment || hasSopShipment;
        }

        private boolean isPaymentOnly() {
            // True only when the jd flag is set and none of the other, SOP, self-pick or mid-small
            // flags is set.
            return isJdShipment && !hasOtherShipment && !hasSopShipment && !hasSelfPick && !hasMidSmallDate;
        }

        private void bindBigItemShipment(BaseBigGoodsShipment baseBigGoodsShipment) {
            // Does nothing when the shipment or its name is empty. Because it is called for both
            // the jd and the other shipment, the second call can overwrite isJdShipment and
            // hasBigItemMessage. Example: a jd ship date sets isJdShipment to true, then a named
            // other shipment with no date or message resets it to false.
            if (baseBigGoodsShipment != null) {
                if (!TextUtils.isEmpty(baseBigGoodsShipment.getName())) {
                    //大家电配送类型
                    String bigItemPromiseShipDate = baseBigGoodsShipment.getBigItemShipDate();
                    if (!TextUtils.isEmpty(bigItemPromiseShipDate)) {
                        // The big-item message row appears only alongside a ship date. Without a
                        // date, the message case is flagged and a title is chosen later in
                        // updateLayout.
                        if (!TextUtils.isEmpty(baseBigGoodsShipment.getBigItemMessage())) {
                            shipTimeBigName.setVisibility(View.VISIBLE);
                            shipTimeBigName.setText(baseBigGoodsShipment.getBigItemMessage());
                        }
                        shipTimeBig.setVisibility(View.VISIBLE);
                        shipTimeBigContent.setVisibility(View.VISIBLE);
                        //日期含有周六日时标红
                        if (order.getWeekendDateList().contains("bigItemShipDate")) {
                            shipTimeBigContent.setText(toSpannableDate(baseBigGoodsShipment.getBigItemShipDate()));
                        } else {
                            shipTimeBigContent.setText(baseBigGoodsShipment.getBigItemShipDate());
                        }
                        // With a ship date, the jd flag is set only when this shipment really is a
                        // JdShipment. An OtherShipment with a date clears it.
                        isJdShipment = baseBigGoodsShipment instanceof JdShipment;
                        hasBigItemMessage = false;
                    } else if (!TextUtils.isEmpty(baseBigGoodsShipment.getBigItemMessage())) {
                        //没有配送时间有提示信息
                        hasBigItemMessage = true;
                        isJdShipment = true;
                    } else {
                        hasBigItemMessage = false;
                        isJdShipment = false;
                    }
                    // The install date is checked on its own, whichever branch handled the ship
                    // date.
                    String bigItemInstallDate = baseBigGoodsShipment.getBigItemInstallDate();
                    if (!TextUtils.isEmpty(bigItemInstallDate)) {
                        installTimeBig.setVisibility(View.VISIBLE);
                        installTimeBigContent.setVisibility(View.VISIBLE);
                        //日期含有周六日时标红
                        if (order.getWeekendDateList().contains("bigItemInstallDate")) {
                            installTimeBigContent.setText(toSpannableDate(baseBigGoodsShipment.getBigItemInstallDate()));
                        } else {
                            installTimeBigContent.setText(baseBigGoodsShipment.getBigItemInstallDate());
                        }
                    }
                }
            }
        }

        private void updateLayout() {
            // There are three payment modes. Mode 1 shows plain text under the payment title. Mode
            // 2 shows the icon view under the shipment title. Any other value shows plain text and
            // hides the divider.
            if (1 == order.getSupportPaymentType()) {
                paymentShipmentText.setText(getResources().getString(R.string.new_easy_buy_address_layout_text_payment_title));
                paymentTypeContent.setText(order.getPaymentType());
            } else if (2 == order.getSupportPaymentType()) {
                paymentShipmentText.setText(getResources().getString(R.string.new_shipment_title));
                paymentTypeContent.setVisibility(View.GONE);
                paymentView.rootView.setVisibility(View.VISIBLE);
                paymentView.rootView.setClickable(true);
                paymentView.rootView.setEnabled(true);
                // Only lists of size 1 or 2 are bound. An empty or longer list leaves paymentView
                // with whatever it showed before, while it stays visible and clickable.
                List<IconAndNames> iconAndNamesList = order.getNewCurrentOrderPayShipMap().getPayment().getIconAndNames();
                if (iconAndNamesList != null) {
                    if (iconAndNamesList.size() == 1) {
                        // 一般
                        paymentView.paymentIconOther.setVisibility(View.GONE);
                        paymentView.paymentTextOther.setVisibility(View.GONE);
                        paymentView.paymentTypeConnector.setVisibility(View.GONE);
                        // 单个支付
                        IconAndNames iconAndNames = iconAndNamesList.get(0);
                        String paymentName = iconAndNames.getPaymentName();
                        // The order's payment name is replaced only when the single entry has a
                        // non-empty name.
                        if (!TextUtils.isEmpty(paymentName)) {
                            order.setPaymentTypeNew(paymentName);
                        }
                        bindPaymentIcon(iconAndNames, paymentView.paymentIcon, paymentView.paymentText);
                    } else if (iconAndNamesList.size() == 2) {
                        // 显示两个
                        paymentView.paymentIconOther.setVisibility(View.VISIBLE);
                        paymentView.paymentTextOther.setVisibility(View.VISIBLE);
                        IconAndNames iconAndNames = iconAndNamesList.get(0);
                        StringBuilder paymentName = new StringBuilder();
                        String paymentNameFirst = iconAndNames.getPaymentName();
                        bindPaymentIcon(iconAndNames, paymentView.paymentIcon, paymentView.paymentText);

                        paymentView.paymentTypeConnector.setVisibility(View.VISIBLE);

                        IconAndNames iconAndNames2 = iconAndNamesList.get(1);
                        String paymentName2 = iconAndNames2.getPaymentName();
                        // The names are combined as "X-Y" when both exist, otherwise as whichever
                        // one is non-empty. When both are empty, an empty string is still stored
                        // through setPaymentTypeNew.
                        if (!TextUtils.isEmpty(paymentNameFirst) && !TextUtils.isEmpty(paymentName2)) {
                            paymentName.append(paymentNameFirst).append("-").append(paymentName2);
                        } else {
                            if (!TextUtils.isEmpty(paymentNameFirst)) {
                                paymentName.append(paymentNameFirst);
                            } else if (!TextUtils.isEmpty(paymentName2)) {
                                paymentName.append(paymentName2);
                            }
                        }


                        order.setPaymentTypeNew(paymentName.toString());

                        bindPaymentIcon(iconAndNames2, paymentView.paymentIconOther, paymentView.paymentTextOther);
                    }
                } else {
                    paymentView.rootView.setVisibility(View.GONE);
                    paymentShipmentLine.setVisibility(View.GONE);
                }
                paymentShipmentLine.setVisibility(View.VISIBLE);
                // The payment view gets its own click listener in mode 2, separate from the
                // shipment root's listener.
                paymentView.rootView.setOnClickListener(paymentClickListener);
            } else {
                paymentShipmentText.setText(getResources().getString(R.string.new_easy_buy_address_layout_text_payment_title));
                paymentTypeContent.setText(order.getPaymentType());
                paymentShipmentLine.setVisibility(View.GONE);
            }

            // The shipment root is made clickable and bound to the shipment listener in every
            // payment mode.
            rootView.setClickable(true);
            rootView.setEnabled(true);
            paymentDetailIcon.setVisibility(View.VISIBLE);
            rootView.setOnClickListener(payClickListener);
            shipmentInfoLayout.setVisibility(View.VISIBLE);
            String shipmentTitle;
            JdShipment jdShipment = order.getJdShipment();
            SelfPickShipment selfPickShipment = order.getSelfPickShipment();
            OtherShipment otherShipment = order.getOtherShipment();
            SopOtherShipment sopOtherShipment = order.getSopOtherShipment();
            //sop
            SopJdAndOtherShipment sopJdAndOtherShipment = order.getNewCurrentOrderPayShipMap().getSopJdAndOtherShipment();
            SopJdShipment sopJdShipment = order.getNewCurrentOrderPayShipMap().getSopJdShipment();
            // Every optional row is hidden and the flags are cleared before rebinding, so rows
            // from a previous render do not linger when the order changes.
            shipmentTypeContent.setVisibility(View.GONE);
            // 大家电
            shipTimeBig.setVisibility(View.GONE);
            shipTimeBigContent.setVisibility(View.GONE);
            //大家电安装时间

            installTimeBig.setVisibility(View.GONE);
            installTimeBigContent.setVisibility(View.GONE);

            shipTimeContent.setVisibility(View.GONE);
            shipTimeName.setVisibility(View.GONE);
            shipTimeBigName.setVisibility(View.GONE);
            shipTimeTitle.setVisibility(View.GONE);
            // 设置默认
            hasMidSmallDate = false;
            isJdShipment = false;
            hasSelfPick = false;
            hasOtherShipment = false;
            hasSopShipment = false;
            otherShipmentContent.setVisibility(View.GONE);
            otherShipmentNotice.setVisibility(View.GONE);

            // 快递配送方式显示为空，则不显示标题
            shipmentTitle = getShipmentTitle();
            if (TextUtils.isEmpty(shipmentTitle)){
                shipmentTypeContent.setVisibility(View.GONE);
            } else {
                shipmentTypeContent.setVisibility(View.VISIBLE);
                shipmentTypeContent.setText(getShipmentTitle());
            }

            // 中小件
            if (jdShipment != null) {
                String midSmallDate = jdShipment.getMidSmallDate();
                if (!TextUtils.isEmpty(midSmallDate)) {
                    // Dates with more than 10 non-Latin characters get a smaller text size.
                    // invoice_text_size_24 is converted from pixels to sp for setTextSize.
                    if(SettlementTextHelper.countNonLatinChars(midSmallDate) > 10) {
                        shipTimeContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,DPIUtil.px2sp(context,getResources().getDimensionPixelSize(R.dimen.invoice_text_size_24)));
                    }
                    shipTimeContent.setVisibility(View.VISIBLE);
                    //日期含有周六日时标红
                    if (order.getWeekendDateList().contains("midSmallDate")) {
                        shipTimeContent.setText(toSpannableDate(midSmallDate));
                    } else {
                        shipTimeContent.setText(midSmallDate);
                    }
                    shipTimeNameLayout.setVisibility(View.VISIBLE);
                    hasMidSmallDate = true;
                } else {
                    shipTimeContent.setVisibility(View.GONE);
                    shipTimeNameLayout.setVisibility(View.GONE);
                }
                // Big-item binding runs after the mid-small date, so its flag changes can override
                // isJdShipment for the checks below.
                bindBigItemShipment(jdShipment);
            }
            // 自提
            if (selfPickShipment != null && !TextUtils.isEmpty(selfPickShipment.getPickName())) {
                String codDate = SettlementTextHelper.getPromise211OrDefault(selfPickShipment, selfPickShipment.getCodDate());
                if (!TextUtils.isEmpty(codDate)) {
                    shipTimeContent.setVisibility(View.VISIBLE);
                    //日期含有周六日时标红
                    if (order.getWeekendDateList().contains("codDate")) {
                        shipTimeContent.setText(toSpannableDate(codDate));
                    } else {
                        shipTimeContent.setText(codDate);
                    }
                } else {
                    shipTimeContent.setVisibility(View.GONE);
                }
                hasSelfPick = true;
                shipTimeNameLayout.setVisibility(View.VISIBLE);
            }
            // 其他配送
            if (otherShipment != null) {
                bindBigItemShipment(otherShipment);
                // hasOtherShipment is set before the description check. A named other shipment
                // therefore makes hasAnyShipmentInfo true, and its description is shown only when
                // the name is empty and no jd, mid-small or self-pick flag is set.
                hasOtherShipment = !TextUtils.isEmpty(otherShipment.getName());
                // 有描述则显示描述
                if (!TextUtils.isEmpty(otherShipment.description) && !hasAnyShipmentInfo()) {// 只有在其他信息没有显示的时候才显示其他配送方式
                    otherShipmentContent.setVisibility(View.VISIBLE);
                    otherShipmentContent.setText(otherShipment.description);
                }
            }

            // The SOP names are built without dedup flags and with "+" as the joiner, only to
            // decide whether any SOP shipment exists.
            String sopJoinShipment = buildShipmentNames(false, false, "+", sopJdAndOtherShipment, sopJdShipment, sopOtherShipment);
            if (!TextUtils.isEmpty(sopJoinShipment)) {
                hasSopShipment = true;
            }

            String promiseUseFreeFright = order.getPromiseUseFreeFright();
            if (!TextUtils.isEmpty(promiseUseFreeFright)) {
                // The toast fires on every show while the order carries this text.
                ToastUtils.shortToast(context, order.getPromiseUseFreeFright());
            }

            // 设置配送信息底下的小标题
            if (hasOtherShipmentInfo()) {
                String obtainTitle = "";

                // A subtitle is chosen only when neither a mid-small date nor a dated jd big-item
                // shipment is present. The priority is the self-pick label, then the other
                // shipment's description, then the SOP promise date. When none applies, the empty
                // title hides the row.
                if (!(hasMidSmallDate || (isJdShipment && !hasBigItemMessage))) {
                    if (hasSelfPick) {
                        obtainTitle = getResources().getString(R.string.fill_order_self_pick_data_text);
                    } else if (hasOtherDescription()) {
                        obtainTitle = otherShipment.description;
                    } else if (isSopPromise()) {
                        obtainTitle = order.getNewCurrentOrderPayShipMap().getSopPromiseDate();
                    }
                }
                setTitle(obtainTitle);
            } else if (hasBigItemMessage && isPaymentOnly()){
                // In the big-item message case with only jd info, the subtitle comes from the jd
                // shipment's description.
                setTextOrHide(shipTimeTitle, jdShipment.description);
            }

            // 中小件显示送达时间提示
            if (hasMidSmallInfo()) {
                String midSmallText = order.getJdShipment().getMidSmallMessage();
                if (!TextUtils.isEmpty(midSmallText)) {
                    shipTimeName.setVisibility(View.VISIBLE);
                    shipTimeName.setText(midSmallText);
                } else {
                    shipTimeName.setVisibility(View.GONE);
                }
            } else {
                shipTimeName.setVisibility(View.GONE);
            }

            String deliveryService = order.getDeliveryService();
            // The delivery service row and its layout are shown or hidden together based on the
            // order's delivery service text.
            if (!TextUtils.isEmpty(deliveryService)) {
                deliveryServiceContent.setText(deliveryService);
                deliveryServiceContent.setVisibility(View.VISIBLE);
                deliveryServiceLayout.setVisibility(View.VISIBLE);
            } else {
                deliveryServiceContent.setVisibility(View.GONE);
                deliveryServiceLayout.setVisibility(View.GONE);
            }
        }

        private void bindPaymentIcon(IconAndNames iconAndNames, ImageView paymentIcon, TextView paymentText) {
            // 支付方式图标,可能为空
            String paymentIconUrl = iconAndNames.getIcon();
            // The icon URL is the order's image domain with the icon path appended. The icon is
            // hidden when the path is empty, and otherwise loaded through
            // JDImageUtils.displayImage.
            String paymentIconUrl2 = order.getImageDomain() + paymentIconUrl;
            if (TextUtils.isEmpty(paymentIconUrl2) || TextUtils.isEmpty(paymentIconUrl)) {
                paymentIcon.setVisibility(View.GONE);
            } else {
                JDImageUtils.displayImage(paymentIconUrl2, paymentIcon);
                paymentIcon.setVisibility(View.VISIBLE);
            }
            // 支付方式名称 , 可能为空
            String paymentName = iconAndNames.getPaymentName();
            // The name view is hidden when the entry has no name, so an entry can show an icon
            // only.
            if (!TextUtils.isEmpty(paymentName)) {
                paymentText.setText(paymentName);
                paymentText.setVisibility(View.VISIBLE);
            } else {
                paymentText.setVisibility(View.GONE);
            }
        }

        /**
         * is sop promise
         *
         * @return
         */
        private boolean isSopPromise() {
            // Equals hasSopShipment, which is set when buildShipmentNames produced any SOP name.
            return hasSopShipment;
        }

        /**
         * 有其他配送信息
         *
         * @return
         */
        private boolean hasOtherDescription() {
            // Evaluates to true exactly when hasOtherShipment is true, whatever hasSopShipment
            // holds.
            return (hasOtherShipment && hasSopShipment) || hasOtherShipment;
        }

        private void setTextOrHide(TextView view, String text) {
            // Null-safe, and hides the view instead of showing empty text.
            if (view != null) {
                if (TextUtils.isEmpty(text)) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                    view.setText(text);
                }
            }
        }

        private String getShipmentTitle() {
            // 将标题拼接 抽取方法
            // 为空时，显示为空
            JdShipment jdShipment = order.getJdShipment();
            SelfPickShipment selfPickShipment = order.getSelfPickShipment();
            OtherShipment otherShipment = order.getOtherShipment();
            SopOtherShipment sopOtherShipment = order.getSopOtherShipment();
            //sop
            SopJdAndOtherShipment sopJdAndOtherShipment = order.getNewCurrentOrderPayShipMap().getSopJdAndOtherShipment();
            SopJdShipment sopJdShipment = order.getNewCurrentOrderPayShipMap().getSopJdShipment();

            String shipmentTitle = joinWithPlus(jdShipment.getName(), selfPickShipment.getPickName());
            shipmentTitle = joinWithPlus(shipmentTitle, otherShipment.getName());

            shipmentTitle = joinWithPlus(shipmentTitle, buildShipmentNames(!TextUtils.isEmpty(jdShipment.getName()),
                    !TextUtils.isEmpty(selfPickShipment.getPickName()),
                    " + ", sopJdAndOtherShipment, sopJdShipment, sopOtherShipment));
            return shipmentTitle;
        }

        /**
         * Build shipment names for summary line, with dedup rules.
         * <p>
         * Dedup rules: If jd shipment already provided, skip SOP jd shipment; If pick shipment
         * already provided, skip SOP pick shipment; If the SOP jd-and-other shipment is an other
         * shipment, skip SOP other.
         */
        private String buildShipmentNames(boolean hasJdShipment, boolean hasSelfPick,
                                          String joinWord,
                                          SopJdAndOtherShipment sopJdAndOtherShipment,
                                          SopJdShipment sopJdShipment,
                                          SopOtherShipment sopOtherShipment) {
            // hasJdShipment and hasSelfPick are parameters reassigned locally. Changes made while
            // processing sopJd carry into the checks for sopJdAndOther and sopOther but do not
            // escape the method.
            boolean hasSopJdAndOtherShipment = false;
            String sopJdAndOtherShipmentName = "";
            String sopJdShipmentName = "";
            String sopOtherShipmentName = "";
            // sopJd is processed first. A SOP jd shipment marks jd as present even when its name
            // was skipped, so a later jd name in sopJdAndOther is dropped.
            if (sopJdShipment != null && sopJdShipment.available) {
                if (sopJdShipment.isSopJdShipment) {
                    if (!hasJdShipment) {
                        sopJdShipmentName = sopJdShipment.sopJdShipmentName;
                    }
                    hasJdShipment = true;
                } else if (sopJdShipment.isSopPickShipment) {
                    // A pick variant counts only when its pick name is non-empty, and it then
                    // blocks later SOP pick names.
                    if (sopJdShipment.sopPick != null && !TextUtils.isEmpty(sopJdShipment.sopPick.pickName)) {
                        if (!hasSelfPick) {
                            sopJdShipmentName = sopJdShipment.sopPick.pickName;
                        }
                        hasSelfPick = true;
                    }
                }
            }
            if (sopJdAndOtherShipment != null && sopJdAndOtherShipment.available) {
                if (sopJdAndOtherShipment.isSopJdShipment) {
                    if (!hasJdShipment) {
                        sopJdAndOtherShipmentName = sopJdAndOtherShipment.sopJdShipmentName;
                    }
                } else if (sopJdAndOtherShipment.isSopOtherShipment) {
                    // An other-type sopJdAndOther name is always taken and suppresses the
                    // other-type name from sopOtherShipment.
                    sopJdAndOtherShipmentName = sopJdAndOtherShipment.sopOtherShipmentName;
                    hasSopJdAndOtherShipment = true;
                } else if (sopJdAndOtherShipment.isSopPickShipment) {
                    if (sopJdAndOtherShipment.sopPick != null && !TextUtils.isEmpty(sopJdAndOtherShipment.sopPick.pickName)) {
                        if (!hasSelfPick) {
                            sopJdAndOtherShipmentName = sopJdAndOtherShipment.sopPick.pickName;
                        }
                        hasSelfPick = true;
                    }
                }
            }
            if (sopOtherShipment != null && sopOtherShipment.available) {
                if (sopOtherShipment.isSopOtherShipment) {
                    if (!hasSopJdAndOtherShipment) {
                        sopOtherShipmentName = sopOtherShipment.sopOtherShipmentName;
                    }
                } else if (sopOtherShipment.isSopPickShipment) {
                    // The pick name from sopOther is skipped if any earlier pick was recorded. It
                    // does not update hasSelfPick, since nothing is checked after it.
                    if (sopOtherShipment.sopPick != null && !TextUtils.isEmpty(sopOtherShipment.sopPick.pickName)) {
                        if (!hasSelfPick) {
                            sopOtherShipmentName = sopOtherShipment.sopPick.pickName;
                        }
                    }
                }
            }

            StringBuffer shipmentNames = new StringBuffer();

            // The output order is sopJdAndOther, then sopJd, then sopOther, which differs from the
            // processing order. Example: sopJd jd "X", sopJdAndOther other "Y" and sopOther other
            // "Z", with no main jd, give "Y+X" when joinWord is "+".
            if (!TextUtils.isEmpty(sopJdAndOtherShipmentName)) {
                if (!TextUtils.isEmpty(shipmentNames.toString())) {
                    shipmentNames.append(joinWord);
                    shipmentNames.append(sopJdAndOtherShipmentName);
                } else {
                    shipmentNames.append(sopJdAndOtherShipmentName);
                }
            }
            if (!TextUtils.isEmpty(sopJdShipmentName)) {
                if (!TextUtils.isEmpty(shipmentNames.toString())) {
                    shipmentNames.append(joinWord);
                    shipmentNames.append(sopJdShipmentName);
                } else {
                    shipmentNames.append(sopJdShipmentName);
                }
            }
            if (!TextUtils.isEmpty(sopOtherShipmentName)) {
                if (!TextUtils.isEmpty(shipmentNames.toString())) {
                    shipmentNames.append(joinWord);
                    shipmentNames.append(sopOtherShipmentName);
                } else {
                    shipmentNames.append(sopOtherShipmentName);
                }
            }
            return shipmentNames.toString();
        }

        private String joinShipmentNames(String joinWord, SopJdAndOtherShipment sopJdAndOtherShipment, SopJdShipment sopJdShipment, SopOtherShipment sopOtherShipment) {
            // Always emits three slots in the order sopJd, sopJdAndOther, sopOther, with "NULL"
            // for an unavailable shipment or an empty name. It uses getName() rather than the
            // type-specific name fields.
            StringBuffer allShipmentNames = new StringBuffer();

            if (sopJdShipment != null && sopJdShipment.available) {
                if (!TextUtils.isEmpty(sopJdShipment.getName())) {
                    allShipmentNames.append(sopJdShipment.getName());
                } else {
                    allShipmentNames.append("NULL");
                }
            } else {
                allShipmentNames.append("NULL");
            }
            allShipmentNames.append(joinWord);
            if (sopJdAndOtherShipment != null && sopJdAndOtherShipment.available) {
                if (!TextUtils.isEmpty(sopJdAndOtherShipment.getName())) {
                    allShipmentNames.append(sopJdAndOtherShipment.getName());
                } else {
                    allShipmentNames.append("NULL");
                }
            } else {
                allShipmentNames.append("NULL");
            }
            allShipmentNames.append(joinWord);
            if (sopOtherShipment != null && sopOtherShipment.available) {
                if (!TextUtils.isEmpty(sopOtherShipment.getName())) {
                    allShipmentNames.append(sopOtherShipment.getName());
                } else {
                    allShipmentNames.append("NULL");
                }
            } else {
                allShipmentNames.append("NULL");
            }

            return allShipmentNames.toString();
        }

        private void reset() {
            // Runs at the end of show, so every flag, including hasBigItemMessage, starts false
            // for the next updateLayout.
            hasMidSmallDate = false;
            isJdShipment = false;
            hasSelfPick = false;
            hasOtherShipment = false;
            hasSopShipment = false;
            hasBigItemMessage = false;
        }

        private String joinWithPlus(String first, String second) {
            // Examples: ("A", "B") gives "A + B", ("", "B") gives "B", ("A", "") gives "A", and
            // (null, null) gives "". A null input is never returned.
            String plus = "";
            if (TextUtils.isEmpty(first)) {
                if (!TextUtils.isEmpty(second)) {
                    first = second;
                } else {
                    // keep empty as merged result
                    first = plus;
                }
            } else {
                if (!TextUtils.isEmpty(second)) {
                    plus = " + " + second;
                }
                first += plus;
            }
            return first;
        }

        private void setTitle(String title) {
            // An empty title hides the subtitle row instead of leaving stale text.
            if (!TextUtils.isEmpty(title)) {
                shipTimeTitle.setVisibility(View.VISIBLE);
                shipTimeTitle.setText(title);
            } else {
                shipTimeTitle.setVisibility(View.GONE);
            }
        }

        // 是否显示中小件名称
        private boolean hasMidSmallInfo() {
            // Needs the jd flag plus either a mid-small date or self-pick. Self-pick alone is not
            // enough.
            return isJdShipment && (hasMidSmallDate || hasSelfPick);
        }

        // 是否有任何快递信息出现
        private boolean hasAnyShipmentInfo() {
            // True when any of the jd, mid-small, self-pick or other flags is set. SOP shipments
            // are not counted.
            return isJdShipment || hasMidSmallDate || hasSelfPick || hasOtherShipment;
        }

        /**
         * 设置配送日期的颜色
         *
         * @param shipDate
         * @return
         */
        public SpannableStringBuilder toSpannableDate(String shipDate) {
            // A null or empty date yields a single-space builder, not an empty one.
            if (!TextUtils.isEmpty(shipDate)) {
                try {
                    //日期含有周六日时标红
                    SpannableStringBuilder builder = new SpannableStringBuilder(shipDate);
                    // Uses String.contains and indexOf, which match the literal bracketed text,
                    // not a regex. Only the first occurrence of the first marker found is
                    // coloured, over index to index + 4 (both brackets plus two characters), and
                    // the second marker is checked only when the first is absent.
                    if (shipDate.contains("[\u5468\u516d]")) {
                        int index = shipDate.indexOf("[\u5468\u516d]");
                        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_F23030)), index, index + "[\u5468\u516d]".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    } else if (shipDate.contains("[\u5468\u65e5]")) {
                        int index = shipDate.indexOf("[\u5468\u65e5]");
                        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_F23030)), index, index + "[\u5468\u65e5]".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    return builder;
                } catch (Exception e) {
                    // If span creation or the colour lookup throws, the date is returned without
                    // colour.
                    return new SpannableStringBuilder(shipDate);
                }
            }
            return new SpannableStringBuilder(" ");
        }

    }

}
