/*
 * Shows the details of one lottery order. The launch helpers put the order id, ERP order id,
 * combined flag and lottery type into the intent, and the injection framework reads them back into
 * fields. onCreate picks a bet-content fragment by lottery type. onResume requests the order
 * detail on every resume, and the listener stores the result in orderDetails, then fills the user,
 * order, fee and lucky-number views and the button row. The click handlers read orderDetails from
 * an earlier successful load: re-bet rebuilds the shared LotteryBasket and opens the confirm
 * screen, draw-award fetches a token and opens a web page, and payment passes the ERP order id to
 * the payment utility.
 */
package com.jd.lottery.lib.ui.mylottery.orderdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jd.droidlib.annotation.inject.InjectBundleExtra;
import com.jd.droidlib.annotation.inject.InjectDependency;
import com.jd.droidlib.annotation.inject.InjectView;
import com.jd.droidlib.util.L;
import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.Constants;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.RequestManager;
import com.jd.lottery.lib.engine.jdlop.model.OrderDetail;
import com.jd.lottery.lib.engine.jdlop.model.TokenInfo;
import com.jd.lottery.lib.login.LoginManager;
import com.jd.lottery.lib.tools.LotteryCommon;
import com.jd.lottery.lib.tools.maidian.LotteryMaiDianEvent;
import com.jd.lottery.lib.tools.maidian.MaiDian;
import com.jd.lottery.lib.tools.utils.LotteryUtil;
import com.jd.lottery.lib.tools.utils.NetworkUtil;
import com.jd.lottery.lib.tools.utils.RichTextOfRed;
import com.jd.lottery.lib.tools.utils.StringUtils;
import com.jd.lottery.lib.ui.base.BaseActivity;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.ConfirmListActivity;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.Formatter;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.LotteryBasket;
import com.jd.lottery.lib.ui.mylottery.orderdetail.AbsOrderDetailBetContentFragment;
import com.jd.lottery.lib.ui.mylottery.orderdetail.OrderDetailNumbersGamesBetContentFragment;
import com.jd.lottery.lib.ui.mylottery.orderdetail.OrderDetailShengPingFuBetContentFragment;
import com.jd.lottery.lib.ui.mylottery.orderdetail.OrderDetailWorldCupBetContentFragment;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.common.widget.TempTitle;
import com.weltetia.common.widget.TitleClickListener;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * onPreInject sets the layout, and onCreate already uses injected views, so injection has run by
 * the time onCreate continues past super.
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {
    // bundle key
    private static final String BUNDLE_KEY_ORDER_DATA = "OrderData";

    /** 订单ID **/
    @InjectBundleExtra(key = "OrderId")
    private String mOrderId;
    /**
     * The ERP id comes only from the intent, not from the server response; it is shown in the
     * erpOrderId view and used to start payment.
     */
    @InjectBundleExtra(key = "erp_order_id")
    private String mErpOrderId;
    /**
     * Only launchDirect can set this to true, because launchOrderDetailOrAppendDetail sends
     * combined orders to AppendDetailsActivity. When true, it picks the chase label and stops the
     * payment and re-bet buttons from showing.
     */
    @InjectBundleExtra(key = "is_zhui_hao")
    private boolean mIsZhuihao;
    /**
     * Read from the intent and used to choose the fragment before any data arrives. updateData and
     * most click handling use orderDetails.getLotteryType() instead; the re-bet tracking point
     * still uses this field.
     */
    @InjectBundleExtra(key = "lottery_type")
    private LotteryType mLotteryType;

    @InjectDependency
    private RequestManager mRequestManager;

    /** 头部 **/
    @InjectView
    private TempTitle titlebar;
    @InjectView
    private ImageView lottLogo;
    @InjectView(click = true)
    private View orderDetailBetMessage;
    @InjectView
    private ScrollView lottScrollView;

    /**
     * Made visible in onCreate and hidden by both listener callbacks.
     */
    @InjectView
    View lotteryLoadingView;
    /**
     * Shown only when the detail request fails, and hidden again on a later success.
     */
    @InjectView
    View lotteryEmptyView;

    /** 用户信息 **/
    @InjectView
    private TextView userIdCard;
    @InjectView
    private TextView userName;
    @InjectView
    private TextView userMobile;
    /** 订单信息 **/
    @InjectView
    private TextView payType;
    @InjectView
    private TextView placedTime;
    @InjectView
    private TextView lotteryName;
    @InjectView
    private TextView lotteryOrderType;
    @InjectView
    private TextView issueName;
    @InjectView
    private TextView erpOrderId;
    @InjectView
    private TextView orderStatus;
    @InjectView
    private TextView winStatus;
    @InjectView
    private TextView orderFee;
    @InjectView
    private TextView winAwardFee;
    /** 追期配置信息 **/
    @InjectView
    private TextView lottZhuiqiConfig;
    @InjectView
    private TextView lottZhuiqiIssueInfo;
    @InjectView
    private TextView lottZhuiqiAwardFee;

    /** 幸运号码 **/
    @InjectView
    private View luckyNumbersGroup;
    @InjectView
    private TextView luckyNumbers;
    @InjectView
    private TextView numStake;
    @InjectView
    private View numStakeGroup;
    @InjectView
    private TextView numMulti;
    @InjectView
    private View numMultiGroup;


    /** 按钮 **/
    @InjectView(click = true)
    private TextView lottBuyMore;
    @InjectView(click = true)
    private View lottBuyThisAgain;

    @InjectView(click = true)
    private View lottDrawAward;

    @InjectView(click = true)
    private View lottPayment;

    /**
     * 彩种投注显示内容的Fragment，足彩和数字彩显示方式不同，针对不同彩种在不同的Fragment中处理
     */
    private AbsOrderDetailBetContentFragment betContentFragment;

    /**
     * Combined orders open AppendDetailsActivity and all others open this screen. A click point is
     * then sent with both order ids, tagged with the class that was opened and the caller's last
     * event name.
     */
    public static void launchOrderDetailOrAppendDetail(Activity context, String orderId, String erpOrderId, boolean isCombined, LotteryType lotteryType, String MD_lastEvent) {
        Class<?> clazz;
        if (isCombined) {
            AppendDetailsActivity.launch(context, orderId, erpOrderId, lotteryType, MD_lastEvent);
            clazz = AppendDetailsActivity.class;
        } else {
            launchDirect(context, orderId, erpOrderId, isCombined, lotteryType);
            clazz = OrderDetailsActivity.class;
        }
        Map<LotteryMaiDianEvent.CustomParamKey, String> param = new HashMap<LotteryMaiDianEvent.CustomParamKey, String>();
        param.put(LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_OrderID, orderId);
        param.put(LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_ErpOrderID, erpOrderId);
        MaiDian.sendClickPoint(context, "", clazz, "", MD_lastEvent, LotteryMaiDianEvent.EventID.MyLottery_History, "", param);
    }

    /**
     * These extra keys must match the InjectBundleExtra keys above, or the fields stay at their
     * defaults.
     */
    public static void launchDirect(Activity context, String orderId, String erpOrderId, boolean isCombined, LotteryType lotteryType) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("OrderId", orderId);
        intent.putExtra("is_zhui_hao", isCombined);
        intent.putExtra("erp_order_id", erpOrderId);
        intent.putExtra("lottery_type", lotteryType);
        context.startActivity(intent);
    }


    /**
     * Null until the first successful load, and replaced on each later success.
     */
    OrderDetail orderDetails;

    @Override
    public void onPreInject() {
        super.onPreInject();
        setContentView(R.layout.activity_lottery_order_details);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays visible until the listener reports success or failure.
        lotteryLoadingView.setVisibility(View.VISIBLE);
        init();
    }

    private void init() {
        titlebar.setOnTitleClickListener(new TitleClickListener() {
            @Override
            public void onRightClicked() {
            }

            @Override
            public void onLeftClicked() {
                finish();
            }

        });

        /**
         * 根据彩种选择投注内容的Fragment：
         * 1、足彩胜平负/让球胜平负/混合投注使用OrderDetailShengPingFuBetContentFragment，不显示luckyNumbersGroup
         * 2、世界杯使用OrderDetailWorldCupBetContentFragment，不显示luckyNumbersGroup
         * 3、其它彩种使用OrderDetailNumbersGamesBetContentFragment
         */
        if (mLotteryType != LotteryType.Zucai_NSP
                && mLotteryType != LotteryType.Zucai_RSP
                && mLotteryType != LotteryType.Zucai_HUNHE) {
            if (mLotteryType == LotteryType.SHIJIEBEI) {
                luckyNumbersGroup.setVisibility(View.GONE);
                betContentFragment = OrderDetailWorldCupBetContentFragment.newInstance();
                // replace puts exactly one fragment into R.id.betContent. commitAllowingStateLoss
                // does not throw if state has already been saved, but the transaction can then be
                // lost on restore.
                getSupportFragmentManager().beginTransaction().replace(R.id.betContent, betContentFragment,
                        "bet_content_world_cup").commitAllowingStateLoss();
            } else {
                luckyNumbersGroup.setVisibility(View.VISIBLE);
                betContentFragment = OrderDetailNumbersGamesBetContentFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.betContent, betContentFragment,
                        "bet_content_number_games").commitAllowingStateLoss();
            }
        } else {
            luckyNumbersGroup.setVisibility(View.GONE);
            betContentFragment = OrderDetailShengPingFuBetContentFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.betContent, betContentFragment,
                    "bet_content_football").commitAllowingStateLoss();
        }

        // The label depends only on the intent flag, not on the loaded order.
        if (mIsZhuihao) {
            lotteryOrderType.setText(R.string.lottery_order_type_zhuihao);
        } else {
            lotteryOrderType.setText(R.string.lottery_order_type_normal);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request runs on every resume, not only on creation, so returning from payment or
        // re-bet shows fresh status. The logged-in user name is sent with the order id.
        mRequestManager.requestOrderDetail(mOrderId, LoginManager.getInstance().getUserName(), mListener);
    }

    @Override
    public void onClick(View v) {
        if (v == lottBuyMore) {
            LotteryCommon.gotoLotteryByType(this, orderDetails.getLotteryType(), this);
        } else if (v == lottBuyThisAgain) {
            if (orderDetails != null) {
                MaiDian.sendClickPoint(this, "", ConfirmListActivity.class, String.valueOf(mLotteryType.getValue()), "onClick", LotteryMaiDianEvent.EventID.LotteryOrder_FollowBet, String.valueOf(mLotteryType.getValue()), null);
                // The button is disabled while the basket is rebuilt and the confirm screen is
                // launched, then enabled again right after the launch call.
                v.setClickable(false);
                LotteryType lotteryType = orderDetails.getLotteryType();

                // playType keeps the value from the last bet in the loop, and the confirm screen
                // opens with it. For bets of types 1 then 3 it opens with 3; if the last bet maps
                // to -2, -2 is passed.
                int playType = 0;
                // The formatter built with -1 is only used to map each bet's model to a play type
                // id.
                Formatter formatter = Formatter.getFormatter(lotteryType, -1);
                // The basket is shared, so it is cleared first to make it hold only this order's
                // bets.
                LotteryBasket.getInstance().clear();//清除投注篮数据
                for (OrderDetail.BetContent betContent : orderDetails.getBetList()) {
                    playType = formatter.typeId(OrderDetailsActivity.this,
                            betContent.getLotteryModel());
                    // -2 表示服务端返回了无法识别的玩法
                    if (playType == -2) {
                        L.e("the play type is PlayType_ERROR which may be a error from server.");
                        continue;
                    }
                    // Bet numbers may hold HTML markup, so Html.fromHtml reduces them to plain
                    // text before the reverse formatter parses them into a list. A null result
                    // adds nothing to the basket.
                    List<String> numbers = Formatter.getFormatter(lotteryType, playType).reverse_formatter(Html.fromHtml(betContent.getBetNum()).toString());
                    if (numbers != null) {
                        LotteryBasket.getInstance().addLottery(lotteryType, playType, numbers);
                        L.d("@@@@@@@@@@@@@" + numbers);
                    }
                }

                ConfirmListActivity.launch(this, lotteryType, playType, false);
                v.setClickable(true);
            }
        } else if (v == lottDrawAward) {
            // The award fee is cast to int, dropping any fraction (250.8 becomes 250). This reads
            // orderDetails, so it relies on a completed load.
            final String url = "http://lottery-app.example/my/optAward?orderId=" + mOrderId + "&awardFee=" + ((int) orderDetails.getAwardfee()) + "&winStatus=" + orderDetails.getWinStatus().getCode();

            mRequestManager.requestToken("lottery", new RequestManager.SimpleRequestListener<TokenInfo>() {
                @Override
                public void onSuccess(TokenInfo data) {
                    if (data != null) {
                        // The target URL becomes a single query value in the token page URL, so it
                        // is encoded first to keep its own ? and & from splitting that URL.
                        String encodedUrl = URLEncoder.encode(url);
                        // Nothing opens when the token response is null.
                        Intent intent = NetworkUtil.webIntent(data.url + "?tokenKey=" + data.tokenKey + "&to=" + encodedUrl);
                        OrderDetailsActivity.this.startActivity(intent);
                    }
                }
            });
        } else if (v == lottPayment) {
            startOnlinePayment(orderDetails);
        }
    }

    /**
     * Payment uses the ERP order id from the intent; the order argument is not read.
     */
    private void startOnlinePayment(final OrderDetail order) {
        PayUtils.startPay(this, mErpOrderId, "0");
    }

    private RequestManager.RequestListener<OrderDetail> mListener = new RequestManager.SimpleRequestListener<OrderDetail>() {
        @Override
        public void onFailure(OrderDetail oldData, Throwable e) {
            lotteryLoadingView.setVisibility(View.GONE);
            lotteryEmptyView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(OrderDetail data) {
            lotteryLoadingView.setVisibility(View.GONE);
            lotteryEmptyView.setVisibility(View.GONE);
            // The field is set before updateData because updateData and the button logic read it
            // rather than a parameter.
            orderDetails = data;
            updateData();
        }
    };


    /**
     * Rebuilds every view from orderDetails after each successful load. The chase rows are hidden
     * and the stake and multiple rows shown on each call, so repeated loads give the same layout.
     */
    final void updateData() {
        //按钮状态
        updateButtonStatus();
        //标题栏
        lottLogo.setImageResource(orderDetails.getLotteryType().getIconId());
        //用户信息内容
        userIdCard.setText(orderDetails.getUserInfo().getIdCard());
        userName.setText(orderDetails.getUserInfo().fullname);
        userMobile.setText(StringUtils.phoneNum2Safe4Show(orderDetails.getUserInfo().mobile));
        //订单信息内容
        payType.setText(orderDetails.getOrderInfo().getPayType().getName());
        placedTime.setText(orderDetails.getOrderInfo().getPlacedTime());
        lotteryName.setText(orderDetails.getLotteryType().getName());

        erpOrderId.setText(mErpOrderId);
        orderStatus.setText(orderDetails.getOrderStatus().getName());

        RichTextOfRed format = new RichTextOfRed(this);
        format.doFormat(getString(R.string.lottery_format_issue_name), orderDetails.getOrderInfo().getIssueName());
        issueName.setText(format.getResult());
        winStatus.setText(LotteryUtil.getLotteryStatus(orderDetails.getOrderStatus(), orderDetails.getWinStatus()));
        //订单详情
        lottZhuiqiConfig.setVisibility(View.GONE);
        lottZhuiqiIssueInfo.setVisibility(View.GONE);
        numStakeGroup.setVisibility(View.VISIBLE);
        numMultiGroup.setVisibility(View.VISIBLE);
        // The stake and multiple counts fill placeholders in string resources.
        numStake.setText(getResources().getString(R.string.order_detail_bet_stake_nums, orderDetails.getTotalStake()));
        numMulti.setText(getResources().getString(R.string.order_detail_bet_multi_nums, orderDetails.getMulti()));
        setHtmlFormat(orderFee, R.string.lottery_format_order_bet_fee, orderDetails.getTotalFee());
        setHtmlFormat(winAwardFee, R.string.lottery_format_win_award_fee, orderDetails.getAwardfee());
        /**
         * 彩种不是足彩混合投注和世界杯时才显示幸运码
         */
        if (orderDetails.getLotteryType() != LotteryType.Zucai_HUNHE &&
                orderDetails.getLotteryType() != LotteryType.SHIJIEBEI) {
            luckyNumbersGroup.setVisibility(View.VISIBLE);
            luckyNumbers.setText(orderDetails.getLuckNumber());
        }

        // The fragment is set in init, so this guard only matters if init's branch left it unset.
        if (betContentFragment != null) {
            betContentFragment.updateBetContent(orderDetails);
        }
    }

    /**
     * All four buttons are hidden first, so a reload never keeps a button from an earlier state.
     * Buy-more is then always shown with the lottery name.
     */
    private void updateButtonStatus() {
        lottBuyMore.setVisibility(View.GONE);
        lottDrawAward.setVisibility(View.GONE);
        lottPayment.setVisibility(View.GONE);
        lottBuyThisAgain.setVisibility(View.GONE);

        lottBuyMore.setText(getString(R.string.touzhu_lottery, orderDetails.getLotteryType().getName()));
        lottBuyMore.setVisibility(View.VISIBLE);

        switch (orderDetails.getWinStatus()) {
            case Winning:
            case ZhuiHaoWinning:
                // The check is strict: an award of exactly 200 shows no button, while 200.5 does.
                if (orderDetails.getAwardfee() > 200) {//大于200元才显示兑奖按钮
                    lottDrawAward.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }

        // Chase orders stop here, so they never show payment or re-bet, even when awaiting
        // payment.
        if (mIsZhuihao) {
            return;
        }

        // An order awaiting payment shows only payment. Any other status shows re-bet, but only
        // for the listed number lotteries.
        if (orderDetails.getOrderStatus() == Constants.OrderStatus.WaitPay) {//待付款才需要展示
            lottPayment.setVisibility(View.VISIBLE);
        } else {
            switch (orderDetails.getLotteryType()) {
                case DoubleColor:
                case NewShiCai:
                case Fucai3D:
                case PaiLieSan:
                case PaiLieWu:
                case QiXingCai:
                case DaLeTou:
                    lottBuyThisAgain.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The resource is formatted with the arguments first, then parsed as HTML, so markup in the
     * string resource is shown as styled text.
     */
    private void setHtmlFormat(TextView textView, int format, Object... args) {
        textView.setText(Html.fromHtml(getResources().getString(format, args)));
    }

}
