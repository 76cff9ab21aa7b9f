/*
 * Shows the details of a multi-issue "zhuihao" order and offers actions on it. The layout is set
 * in onPreInject, and init wires the title, the bet-content fragment and the per-issue list. Each
 * onResume requests the order again; mListener either shows the empty view or stores the result in
 * orderDetails and calls updateData. updateData fills every field and picks the visible buttons.
 * onClick reads orderDetails to rebuild a betting basket, open the award page through a token,
 * start payment or open the lottery's betting screen.
 */
package com.jd.lottery.lib.ui.mylottery.orderdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jd.droidlib.annotation.inject.InjectBundleExtra;
import com.jd.droidlib.annotation.inject.InjectDependency;
import com.jd.droidlib.annotation.inject.InjectView;
import com.jd.droidlib.util.L;
import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.Constants;
import com.jd.lottery.lib.constants.Constants.OrderStatus;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.RequestManager;
import com.jd.lottery.lib.engine.jdlop.RequestManager.RequestListener;
import com.jd.lottery.lib.engine.jdlop.RequestManager.SimpleRequestListener;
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
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.common.widget.TempTitle;
import com.weltetia.common.widget.TitleClickListener;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 追号详情
 * 
 */
public class AppendDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created once in init. It receives every loaded order through updateData, which checks it for
     * null first.
     */
    private AbsOrderDetailBetContentFragment betContentFragment;

    public static void launch(Activity activity, String orderId, String erpOrderId,
            LotteryType lotteryType, String focus) {
        Intent intent = new Intent(activity, AppendDetailsActivity.class);
        intent.putExtra("OrderId", orderId);
        intent.putExtra("erp_order_id", erpOrderId);
        intent.putExtra("lottery_type", lotteryType);
        activity.startActivity(intent);
    }

    @Override
    public void onPreInject() {
        super.onPreInject();
        setContentView(R.layout.activity_lottery_append_order_details);
    }

    /**
     * Shown from onCreate until the first request returns, then hidden by both listener callbacks.
     */
    @InjectView
    View lotteryLoadingView;
    /**
     * Shown only by onFailure. It stays visible until a later request succeeds.
     */
    @InjectView
    View lotteryEmptyView;

    @InjectBundleExtra(key = "erp_order_id")
    String mErpOrderId;

    @InjectBundleExtra(key = "lottery_type")
    LotteryType mLotteryType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // lotteryLoadingView is used right after super.onCreate, so the injected views must
        // already be bound at this point.
        lotteryLoadingView.setVisibility(View.VISIBLE);
        init();
    }

    private void init() {
        // 标题
        titlebar.setOnTitleClickListener(new TitleClickListener() {

            @Override
            public void onRightClicked() {

            }

            @Override
            public void onLeftClicked() {
                finish();
            }

        });

        // Uses commitAllowingStateLoss, so the commit does not throw if the activity's state has
        // already been saved.
        betContentFragment = OrderDetailNumbersGamesBetContentFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.betContent, betContentFragment,
                        "from_appenddetailsactivity_bet_content_number_games")
                .commitAllowingStateLoss();

        lotteryOrderType.setText(R.string.lottery_order_type_zhuihao);

        mZhuiHaoListView = (ListView) findViewById(R.id.zhuihao_list_view);
        mZhuiHaoAdapter = new AppendDetailsAdapter();
        mZhuiHaoListView.setAdapter(mZhuiHaoAdapter);
        mZhuiHaoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @SuppressWarnings("rawtypes")
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // The position must index into appenddetaillist. With five entries, positions 0 to
                // 4 pass and any larger position is ignored. It is also ignored before the first
                // successful load, while orderDetails is null.
                if (orderDetails != null && orderDetails.getAppenddetaillist() != null
                        && position <= orderDetails.getAppenddetaillist().length - 1) {
                    OrderDetail.AppendDetail appendDetail = orderDetails.getAppenddetaillist()[position];
                    // Opens the single-issue order with that entry's own order id, but with this
                    // plan's ERP order id and lottery type.
                    OrderDetailsActivity.launchDirect(AppendDetailsActivity.this,
                            appendDetail.getOrderid(), mErpOrderId, true, mLotteryType);

                    // The click event carries both the issue's order id and the plan's ERP order
                    // id.
                    Map<LotteryMaiDianEvent.CustomParamKey, String> params = new HashMap<LotteryMaiDianEvent.CustomParamKey, String>();
                    params.put(LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_OrderID,
                            appendDetail.getOrderid());
                    params.put(LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_ErpOrderID,
                            mErpOrderId);
                    MaiDian.sendClickPoint(AppendDetailsActivity.this, "",
                            OrderDetailsActivity.class, mLotteryType.getName(), "onItemClick",
                            LotteryMaiDianEvent.EventID.MyLottery_History, "", params);

                }

            }

        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first. Coming back from a single-issue page or from
        // payment reloads the whole plan and redraws it through mListener.
        mRequestManager.requestAppendOrderDetail(mOrderId, mErpOrderId, LoginManager.getInstance()
                .getUserName(), mListener);

    }

    @InjectBundleExtra(key = "OrderId")
    private String mOrderId;

    @InjectDependency
    private RequestManager mRequestManager;

    /**
     * Both callbacks hide the loading view. A failure leaves orderDetails and every filled view as
     * they were, so an earlier successful load stays on screen under the empty view.
     */
    private RequestListener<OrderDetail> mListener = new SimpleRequestListener<OrderDetail>() {

        @Override
        public void onSuccess(OrderDetail orderDetail) {
            lotteryLoadingView.setVisibility(View.GONE);
            lotteryEmptyView.setVisibility(View.GONE);
            // Stored before updateData because updateData and the click handlers read only this
            // field.
            orderDetails = orderDetail;
            updateData();
        }

        @Override
        public void onFailure(OrderDetail response, Throwable error) {
            lotteryLoadingView.setVisibility(View.GONE);
            lotteryEmptyView.setVisibility(View.VISIBLE);
        }

    };

    @InjectView
    private TempTitle titlebar;

    @InjectView
    private ImageView lottLogo;

    @InjectView
    private TextView lotteryName;

    @InjectView
    private TextView lotteryOrderType;

    @InjectView
    private TextView usedFee;

    @InjectView
    private TextView totalOrderFee;

    @InjectView
    private TextView totalWinAwardFee;

    /**
     * The views marked click = true are the ones onClick tells apart by identity.
     */
    @InjectView(click = true)
    private View stopZhuiHao;

    @InjectView(click = true)
    private View lottBuyThisAgain;

    @InjectView(click = true)
    private View lottDrawAward;

    @InjectView(click = true)
    private View lottPayment;

    @InjectView(click = true)
    private TextView lottBuyMore;

    @InjectView
    private TextView winStatus;

    @InjectView
    private ViewGroup numStake;

    @InjectView
    private ViewGroup numMulti;

    @InjectView
    private ViewGroup erpOrderId;

    @InjectView
    private ScrollView lottScrollView;

    @InjectView
    private ViewGroup zhuihaoProgress;

    @InjectView
    private ViewGroup zhuihaoSetting;

    @InjectView
    private ViewGroup orderStatus;

    @InjectView
    private ViewGroup payType;

    @InjectView
    private ViewGroup placedTime;

    @InjectView
    private ViewGroup userName;

    @InjectView
    private ViewGroup userIdCard;

    @InjectView
    private ViewGroup userMobile;

    /**
     * Null until the first successful response. Each later success replaces it.
     */
    OrderDetail orderDetails;

    private ListView mZhuiHaoListView;
    private AppendDetailsAdapter mZhuiHaoAdapter;

    @Override
    public void onClick(View v) {
        // Branches compare the clicked view by reference against the injected button fields.
        if (v == lottBuyMore) {
            LotteryCommon.gotoLotteryByType(this, orderDetails.getLotteryType(), this);
        }
        else if (v == lottBuyThisAgain) {
            if (orderDetails != null) {

                MaiDian.sendClickPoint(this, "", ConfirmListActivity.class,
                        String.valueOf(mLotteryType.getValue()),
                        "onClick",
                        LotteryMaiDianEvent.EventID.LotteryOrder_FollowBet,
                        String.valueOf(mLotteryType.getValue()),
                        null);

                // The button is disabled while the basket is rebuilt and is enabled again after
                // ConfirmListActivity is launched.
                v.setClickable(false);
                // Ends up holding the type id of the last bet in the list, and that value goes to
                // ConfirmListActivity. With bets of types 3 then 5 the screen opens with 5; with
                // an empty bet list it stays 0.
                int playTypeId = 0;
                LotteryType lotteryType = orderDetails.getLotteryType();
                Formatter formatter = Formatter.getFormatter(lotteryType, -1);
                // Cleared first, so the basket holds only this order's bets.
                LotteryBasket.getInstance().clear();
                for (OrderDetail.BetContent content : orderDetails.getBetList()) {
                    playTypeId = formatter.typeId(this, content.getLotteryModel());
                    // -2 marks an unknown play type
                    if (playTypeId != -2) {
                        Formatter formatter2 = Formatter.getFormatter(lotteryType, playTypeId);
                        // Bet numbers can carry HTML markup. fromHtml reduces them to plain text
                        // before reverse_formatter parses them.
                        String betNum = Html.fromHtml(content.getBetNum()).toString();
                        List lottery = formatter2.reverse_formatter(betNum);
                        // A bet that reverse_formatter cannot turn into a list returns null and is
                        // skipped, not added.
                        if (lottery != null) {
                            LotteryBasket.getInstance().addLottery(lotteryType, playTypeId, lottery);
                            L.d("@@@@@@@@@@@@@" + lottery);
                        }
                    }
                    else {
                        L.e("the play type is PlayType_ERROR which may be a error from server.");
                    }
                }
                ConfirmListActivity.launch(this, lotteryType, playTypeId, false);
                v.setClickable(true);
            }
        }
        else if (v == lottDrawAward) {
            // The award fee is cast to int, which drops the fraction: 12.8 becomes 12.
            final String url = "http://lottery-portal.example/my/optAward?orderId="
                    + mOrderId
                    + "&awardFee="
                    + (int) orderDetails.getAwardfee()
                    + "&winStatus="
                    + orderDetails.getWinStatus().getCode();
            // The page opens only after a token arrives. A null TokenInfo does nothing.
            mRequestManager.requestToken("lottery", new SimpleRequestListener<TokenInfo>() {
                @Override
                public void onSuccess(TokenInfo tokenInfo) {
                    if (tokenInfo != null) {
                        // Encoding keeps the target's own ? and & inside the single to parameter
                        // instead of splitting the outer query.
                        String builder = URLEncoder.encode(url);
                        String value = tokenInfo.url + "?tokenKey=" + tokenInfo.tokenKey + "&to="
                                + builder;
                        Intent intent = NetworkUtil.webIntent(value);
                        startActivity(intent);
                    }
                }
            });
        }
        else if (v == lottPayment) {
            startOnlinePayment(orderDetails);
        }
    }

    private void startOnlinePayment(OrderDetail order) {
        // Payment is keyed by mErpOrderId from the launch extras, not by a field of the order
        // argument.
        PayUtils.startPay(this, mErpOrderId, "0");
    }

    /**
     * Button states are set first. The fees use two decimals, so 12.5 shows as ￥12.50.
     */
    final void updateData() {
        updateButtonStatus();

        lottLogo.setImageResource(orderDetails.getLotteryType().getIconId());
        lotteryName.setText(orderDetails.getLotteryType().getName());

        setRedTextFormat(usedFee, R.string.lottery_format_used_fee,
                String.format("￥%.2f", orderDetails.getAppendplan().betfee));
        setRedTextFormat(totalOrderFee, R.string.lottery_format_total_order_fee,
                String.format("￥%.2f", orderDetails.getAppendplan().appendtotalfee));
        setRedTextFormat(totalWinAwardFee, R.string.lottery_format_total_winaward_fee,
                String.format("￥%.2f", orderDetails.getAppendplan().getAwardfee()));
        winStatus.setText(LotteryUtil.getLotteryStatus(orderDetails.getOrderStatus(),
                orderDetails.getWinStatus()));

        setTitleAndContent(numStake, R.string.order_detail_bet_stake_nums_title,
                String.valueOf(orderDetails.getTotalStake()));
        setTitleAndContent(numMulti, R.string.order_detail_bet_multi_nums_title,
                String.valueOf(orderDetails.getMulti()));
        if (betContentFragment != null) {
            betContentFragment.updateBetContent(orderDetails);
        }

        // A null order clears the list. Any non-null order replaces the list's data, and
        // notifyDataSetChanged redraws the rows.
        if (orderDetails == null) {
            mZhuiHaoAdapter.setData(this, null);
        }
        else {
            mZhuiHaoAdapter.setData(this, orderDetails.getAppenddetaillist());
        }
        mZhuiHaoAdapter.notifyDataSetChanged();

        // The order number shown comes from the launch extra, not from the response.
        setTitleAndContent(erpOrderId, R.string.lottery_label_order_number, mErpOrderId);
        // With finishissues 3 and totalissues 10, this reads 已追3/10期.
        setTitleAndContent(
                zhuihaoProgress,
                R.string.lottery_label_zhuihao_progress,
                String.format("已追%d/%d期", orderDetails.getAppendplan().finishissues,
                        orderDetails.getAppendplan().totalissues));
        setTitleAndContent(zhuihaoSetting, R.string.lottery_label_zhuihao_setting,
                orderDetails.getAppendplan().getStopFlag().getName());
        setTitleAndContent(orderStatus, R.string.lottery_label_order_status, orderDetails
                .getOrderStatus().getName());
        setTitleAndContent(payType, R.string.order_pay_type, orderDetails.getOrderInfo()
                .getPayType().getName());
        setTitleAndContent(placedTime, R.string.lottery_label_order_placed_time, orderDetails
                .getOrderInfo().getPlacedTime());

        setTitleAndContent(userName, R.string.order_detail_bet_name, orderDetails.getUserInfo().fullname);
        setTitleAndContent(userIdCard, R.string.order_detail_bet_idcard, orderDetails.getUserInfo()
                .getIdCard());
        setTitleAndContent(userMobile, R.string.order_detail_bet_mobile, StringUtils
                .phoneNum2Safe4Show(orderDetails.getUserInfo().mobile));
    }

    /**
     * All five buttons are hidden first. Buy-more is then always shown with the lottery's name. A
     * WaitPay order adds only payment. Otherwise the last list entry is checked: for example, with
     * issue status Issued, win status Winning and type DaLeTou, buy-again is shown. Stop-zhuihao
     * and draw-award stay hidden on every path here.
     */
    private void updateButtonStatus() {
        // 先全部隐藏掉
        lottBuyMore.setVisibility(View.GONE);
        lottDrawAward.setVisibility(View.GONE);
        lottPayment.setVisibility(View.GONE);
        stopZhuiHao.setVisibility(View.GONE);
        lottBuyThisAgain.setVisibility(View.GONE);

        lottBuyMore.setText(getString(R.string.touzhu_lottery, orderDetails.getLotteryType()
                .getName()));
        lottBuyMore.setVisibility(View.VISIBLE);

        // 如果是待支付
        if (orderDetails.getOrderStatus() == OrderStatus.WaitPay) {
            lottPayment.setVisibility(View.VISIBLE);
        }
        else if (orderDetails.getAppenddetaillist() != null
                && orderDetails.getAppenddetaillist().length > 0) {
            // 最后一期已完成且已开奖时显示追投此单
            OrderDetail.AppendDetail appendDetail = orderDetails.getAppenddetaillist()[orderDetails
                    .getAppenddetaillist().length - 1];
            if (isCompletThisOrder(appendDetail.getOrderstatus2())
                    && isCompleteWinStatus(appendDetail.getWinStatus())) {
                if (isShouldShowZhuiTouCiDanButtonByLotteryType(orderDetails.getLotteryType())) {
                    lottBuyThisAgain.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 根据购彩类型判断是否是“追投此单” 是否根据彩种类型显示追投此单
     */
    private boolean isShouldShowZhuiTouCiDanButtonByLotteryType(LotteryType lotteryType) {
        // The seven listed types return true; any other type falls through to false.
        switch (lotteryType) {
            case DoubleColor:
            case PaiLieSan:
            case PaiLieWu:
            case DaLeTou:
            case Fucai3D:
            case QiXingCai:
            case NewShiCai:
                return true;
        }
        return false;
    }

    /**
     * The eight listed win statuses return true; any other value returns false.
     */
    private boolean isCompleteWinStatus(Constants.WinStatus winStatus) {
        switch (winStatus) {
            case NoneInfo:
            case Winning:
            case NotWinnning:
            case Awarding:
            case Awarded:
            case AwardFailed:
            case ZhuihaoNotWinning:
            case ZhuiHaoWinning:
                return true;
            default:
                return false;
        }
    }

    /**
     * The six listed in-progress statuses return false. The listed final statuses return true, and
     * so does any status not listed.
     */
    private boolean isCompletThisOrder(OrderStatus status) {
        switch (status) {
            case WaitPay:
            case WaitIssue:
            case Issuing:
            case Refunding:
            case Zhuihaoing:
            case CanceledAndRefunding:
                return false;
            case Success:
            case Issued:
            case IssueFailed:
            case Refunded:
            case Expired:
            case ZhuihaoFailed:
            case Zhuihaoed:
            case OrderCanceled:
            case CanceledAndRefunded:
                return true;
            default:
                return true;
        }
    }

    /**
     * The format string comes from resources and is filled with args by RichTextOfRed. Its result
     * replaces the TextView's text.
     */
    private void setRedTextFormat(TextView textView, int formatId, Object... args) {
        RichTextOfRed tv = new RichTextOfRed(this);
        tv.doFormat(getString(formatId), args);
        textView.setText(tv.getResult());
    }

    /**
     * A missing group or child view is skipped. A null content leaves the old content text in
     * place, while the title is still set.
     */
    private void setTitleAndContent(ViewGroup viewGroup, int titleId, String content) {
        if (viewGroup != null) {
            TextView title = (TextView) viewGroup.findViewById(R.id.title);
            if (title != null) {
                title.setText(getString(titleId));
            }
            TextView contribut = (TextView) viewGroup.findViewById(R.id.content);
            if (contribut != null && content != null) {
                contribut.setText(content);
            }
        }
    }

}
