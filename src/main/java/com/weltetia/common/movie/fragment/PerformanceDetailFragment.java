/*
 * Displays the detail page of one performance ticket. loadData takes ticketId from the fragment
 * arguments, and requestTicketDetail queues an asynchronous getTicketDetail call whose listener
 * receives this fragment. bindTicketDetail copies the package-visible ticketDetail field into the
 * views, and showNetworkError replaces the page with a tip that retries when tapped. The seat-map,
 * address and more-detail clicks read ticketDetail and skip their action while it is null, so they
 * only work once a response has been stored. Each handled click is logged with its event name and
 * the ticket id before it acts.
 */
package com.weltetia.common.movie.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.movie.api.LoginHelper;
import com.weltetia.common.movie.models.TicketDetail;
import com.weltetia.common.movie.utils.ImageUrlUtils;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.utils.CooTouchImageView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.Date;

public class PerformanceDetailFragment extends MovieBaseFragment implements OnClickListener {
    private ImageView posterImage;

    private TextView sellLabel;
    private TextView presellLabel;
    private TextView titleText;
    private TextView priceText;
    private TextView timeText;

    private TextView venueText;
    private TextView ticketInfoText;
    private TextView explainText;
    private TextView venueAddressText;
    private TextView mapText;

    TextView buyButton;
    private TextView seatMapButton;

    private RelativeLayout addressInfoLayout;
    private RelativeLayout detailMoreLayout;

    private TextView emptyTipTitle;
    private TextView emptyTipSubtitle;
    private TextView emptyTipText3;

    private Button emptyTipButton;

    private ImageView emptyTipImage;

    LinearLayout emptyOrderLayout;

    /**
     * Stays 0 when the fragment has no arguments, because loadData still sends the request with
     * whatever value this holds.
     */
    long ticketId;
    /**
     * Never assigned in this class; it is null until a detail response has been stored, and every
     * reader here checks for null first.
     */
    TicketDetail ticketDetail;

    ScrollView scrollView;
    Handler handler = new PerformanceDetailHandler(this);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_performance_detail;
    }

    @Override
    public void initViews(View rootView) {
        scrollView = (ScrollView) rootView.findViewById(R.id.scrcollview);
        posterImage = (ImageView) rootView.findViewById(R.id.img_performance);
        sellLabel = (TextView) rootView.findViewById(R.id.tv_sell_label);
        presellLabel = (TextView) rootView.findViewById(R.id.tv_presell_label);
        titleText = (TextView) rootView.findViewById(R.id.tv_performance_title);
        priceText = (TextView) rootView.findViewById(R.id.tv_performance_price);
        timeText = (TextView) rootView.findViewById(R.id.tv_performance_time);
        venueText = (TextView) rootView.findViewById(R.id.tv_performance_venue);
        ticketInfoText = (TextView) rootView.findViewById(R.id.tv_ticketInfo);
        explainText = (TextView) rootView.findViewById(R.id.tv_explain);
        venueAddressText = (TextView) rootView.findViewById(R.id.tv_venue_addr);

        // The seat-map, buy and more-detail views all route to onClick, which tells them apart by
        // view id.
        seatMapButton = (TextView) rootView.findViewById(R.id.tv_seat_img);
        seatMapButton.setOnClickListener(this);
        buyButton = (TextView) rootView.findViewById(R.id.tv_buy);
        buyButton.setOnClickListener(this);

        // The address row gets its click listener only in bindTicketDetail, and only when both
        // coordinates are present.
        addressInfoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_address_info);
        mapText = (TextView) rootView.findViewById(R.id.tv_map);

        detailMoreLayout = (RelativeLayout) rootView.findViewById(R.id.rl_detail_more);
        detailMoreLayout.setOnClickListener(this);

        emptyOrderLayout = (LinearLayout) rootView.findViewById(R.id.ll_empty_order);
        // These tip ids are resolved through other modules' R classes rather than this module's R.
        emptyTipTitle = (TextView) rootView.findViewById(com.weltetia.app.pay.R.id.jd_tip_tv1);
        emptyTipSubtitle = (TextView) rootView.findViewById(com.weltetia.app.pay.R.id.jd_tip_tv2);
        emptyTipText3 = (TextView) rootView.findViewById(com.weltetia.common.R.id.jd_tip_tv3);
        emptyTipImage = (ImageView) rootView.findViewById(com.weltetia.app.pay.R.id.jd_tip_image);
        emptyTipButton = (Button) rootView.findViewById(com.weltetia.app.pay.R.id.jd_tip_button);
    }

    @Override
    public void loadData() {
        // With null arguments, ticketId keeps its current value and the request below is still
        // sent.
        Bundle args = getArguments();
        if (args != null) {
            ticketId = args.getLong("ticketId");
        }
        requestTicketDetail(ticketId);
    }

    /**
     * Fills the views from ticketDetail and leaves them untouched when it is null. Any exception
     * is printed and ends the binding partway, so the views after the failing step keep their
     * previous content.
     */
    final void bindTicketDetail() {
        try {
            if (ticketDetail != null) {
                titleText.setText(ticketDetail.ticketName);

                // String.valueOf gives the decimal text of each price, and a zero fraction is then
                // dropped: "80.0" splits into "80" and "0", the fraction parses to 0, and "80" is
                // shown, while "80.5" stays as it is.
                String minPrice = String.valueOf(ticketDetail.minPrice);
                String maxPrice = String.valueOf(ticketDetail.maxPrice);

                // A fraction that Long.parseLong rejects throws and lands in the catch. For
                // example "1.0E7" splits into "1" and "0E7", and "0E7" fails to parse. A failure
                // on the minimum also skips trimming the maximum, so the prices keep their raw
                // text.
                try {
                    String[] array_minP = minPrice.split("\\.");
                    if (array_minP.length == 2) {
                        if (Long.parseLong(array_minP[1]) == 0) {
                            minPrice = array_minP[0];
                        }
                    }
                    String[] array_maxP = maxPrice.split("\\.");
                    if (array_maxP.length == 2) {
                        if (Long.parseLong(array_maxP[1]) == 0) {
                            maxPrice = array_maxP[0];
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Equal prices after trimming show a single value such as "¥80"; otherwise a range
                // such as "¥80 - ¥380" is shown. An empty minimum always takes the range branch.
                if (!StringDateUtils.isEmpty(minPrice) && minPrice.equals(maxPrice)) {
                    priceText.setText("¥" + minPrice);
                } else {
                    priceText.setText("¥" + minPrice + " - ¥" + maxPrice);
                }

                // Both times are used as epoch milliseconds; an equal pair prints one yyyy.MM.dd
                // date, otherwise a start and end date joined by a dash.
                long beginTime = ticketDetail.ticketStartTime;
                long endTime = ticketDetail.ticketEndTime;
                if (beginTime == endTime) {
                    timeText.setText(StringDateUtils.formatDate(new Date(beginTime), "yyyy.MM.dd"));
                } else {
                    timeText.setText(StringDateUtils.formatDate(new Date(beginTime), "yyyy.MM.dd") + " — " +
                            StringDateUtils.formatDate(new Date(endTime), "yyyy.MM.dd"));
                }

                venueText.setText(ticketDetail.venueName);
                venueAddressText.setText(ticketDetail.venueAddress);

                // The poster URL is passed through ImageUrlUtils.toSizedImageUrl before the image
                // is loaded.
                JDImageUtils.displayImage(ImageUrlUtils.toSizedImageUrl(ticketDetail.ticketImgUrl), posterImage);

                // sellState 1 shows the presale label and 0 shows the on-sale label. Any other
                // value leaves both labels with the visibility they already had.
                if (ticketDetail.sellState == 1) {
                    presellLabel.setVisibility(View.VISIBLE);
                    sellLabel.setVisibility(View.GONE);
                } else if (ticketDetail.sellState == 0) {
                    presellLabel.setVisibility(View.GONE);
                    sellLabel.setVisibility(View.VISIBLE);
                }

                ticketInfoText.setText(ticketDetail.ticketInfo);

                String explain = ticketDetail.ticketExplain;
                // Each literal "<br/>." becomes one newline, so "a<br/>.b" becomes "a\nb".
                if (explain != null && explain.contains("<br/>.")) {
                    explain = explain.replace("<br/>.", "\n");
                }
                // Every occurrence of the label is removed. replaceAll treats it as a regular
                // expression, and these characters carry no special meaning there.
                if (explain != null && explain.contains("购票说明：")) {
                    explain = explain.replaceAll("购票说明：", "");
                }
                explainText.setText(explain);

                // Without a seat image the seat-map button is disabled and drawn in grey.
                if (StringDateUtils.isEmpty(ticketDetail.seatImgUrl)) {
                    seatMapButton.setEnabled(false);
                    seatMapButton.setTextColor(Color.parseColor("#cecece"));

                }

                // If either coordinate is empty, the map hint is hidden and the address row gets
                // no listener, so the map page cannot be opened from it.
                if (StringDateUtils.isEmpty(ticketDetail.longitude) || StringDateUtils.isEmpty(ticketDetail.latitude)) {
                    mapText.setVisibility(View.GONE);
                } else {
                    addressInfoLayout.setOnClickListener(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 请求详情
     */
    final void requestTicketDetail(long ticketId) {
        // Sends ticketId as a JSON parameter of getTicketDetail to the virtual host and adds the
        // request to the activity's asynchronous pool. The result comes back through
        // TicketDetailListener, not as a return value.
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getVirtualHost());
        httpSetting.putJsonParam("ticketId", ticketId);
        httpSetting.setFunctionId("getTicketDetail");
        httpSetting.setListener(new TicketDetailListener(this));
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 弹出座位图
     */
    private void showSeatMapPopup() {
        // Shows the seat image full-screen in a focusable popup over a translucent background,
        // anchored to the seat-map button. Tapping the image dismisses it through
        // PopupDismissListener.
        if (this.ticketDetail != null) {
            final PopupWindow popupWindow = new PopupWindow(activity);
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x884B4B4B));
            popupWindow.setFocusable(true);
            CooTouchImageView cooTouchImageView = new CooTouchImageView(mContext);
            cooTouchImageView.setOnClickListener(new PopupDismissListener(this, popupWindow));
            popupWindow.setContentView(cooTouchImageView);
            JDImageUtils.displayImage(this.ticketDetail.seatImgUrl, cooTouchImageView);
            popupWindow.showAtLocation(seatMapButton, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 网络异常
     */
    final void showNetworkError() {
        // Only the tip title and image stay visible; tapping anywhere on the layout runs
        // TicketIdClickListener.
        emptyOrderLayout.setVisibility(View.VISIBLE);
        emptyTipTitle.setText("网络异常，请点击重试");
        emptyOrderLayout.setOnClickListener(new TicketIdClickListener(this));
        emptyTipSubtitle.setVisibility(View.GONE);
        emptyTipText3.setVisibility(View.GONE);
        emptyTipImage.setImageResource(com.weltetia.common.R.drawable.y_04);
        emptyTipButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The web fragment and bundle are created on every click. The address and more-detail
        // cases fill them, and the buy case passes the still-empty bundle to ShowTicketRunnable.
        WebFragmentMovie webFragmentMovie = new WebFragmentMovie();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_seat_img: {
                JDMtaUtils.sendCommonData(mContext, "ShowTicketDetail_SeatMap", String.valueOf(ticketId), "", this, "", PerformanceDetailFragment.class.getSimpleName(), "", "ShowTicket_ShowDetailMain", "");
                showSeatMapPopup();
            }
            break;
            case R.id.tv_buy: {
                JDMtaUtils.sendCommonData(mContext, "ShowTicketDetail_InstantBuy", String.valueOf(ticketId), "", this, "", PerformanceDetailFragment.class.getSimpleName(), "", "ShowTicket_ShowDetailMain", "");
                try {
                    // The purchase runs through LoginHelper.runAfterLogin. The cast requires
                    // mContext to be an Activity, and any exception is only printed.
                    LoginHelper.runAfterLogin((Activity) mContext, new ShowTicketRunnable(this, bundle));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.rl_address_info:
                JDMtaUtils.sendCommonData(mContext, "ShowTicketDetail_CheckMap", String.valueOf(ticketId), "", this, "", PerformanceDetailFragment.class.getSimpleName(), "", "ShowTicket_ShowDetailMain", "");
                if (ticketDetail != null) {
                    // The web page receives only the venue name and a map URL built from the
                    // coordinates.
                    bundle.putSerializable("name", ticketDetail.venueName);
                    // Coordinates go in latitude first, then longitude. Venue name and address are
                    // encoded before they are put into the URL.
                    bundle.putSerializable("url", "http://apis.map.qq.com/tools/poimarker?marker=coord:" + ticketDetail.latitude + "," +
                            ticketDetail.longitude + ";title:" + Uri.encode(ticketDetail.venueName) + ";addr:" + Uri.encode(ticketDetail.venueAddress) +
                            "&referer=jd_app&key=YOUR_MAP_KEY");
                    webFragmentMovie.setArguments(bundle);
                    switchFragmentQuietly(R.id.movie_fragment, webFragmentMovie, true, null);
                }
                break;
            case R.id.rl_detail_more:
                JDMtaUtils.sendCommonData(mContext, "ShowTicketDetail_LookMoreDetail", String.valueOf(ticketId), "", this, "", PerformanceDetailFragment.class.getSimpleName(), "", "ShowTicket_ShowDetailMain", "");
                if (ticketDetail != null) {
                    // The raw detail HTML and a page title go to the web fragment, which is opened
                    // with the ShowTicket_ShowDetailIntroductionMain page name.
                    bundle.putString("html", ticketDetail.ticketDetail);
                    bundle.putString("name", "详情介绍");
                    webFragmentMovie.setArguments(bundle);

                    switchFragmentQuietly(R.id.movie_fragment, webFragmentMovie, true, "ShowTicket_ShowDetailIntroductionMain");
                }
                break;
        }
    }
}
