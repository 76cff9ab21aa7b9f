/*
 * Binds a list of cabin groups to rows that show the fare plus tax, a low-seat warning, a rule
 * link and a booking button. Tapping the rule link shows the change and refund rules in one shared
 * bottom popup. Cached rules are shown at once; otherwise requestTgqRule fetches them,
 * TgqRuleListener binds them to the item and ShowRuleRunnable shows the popup. The clickEnabled
 * flag is shared with those classes and with the popup's dismiss listener, so only one rule lookup
 * or popup is active at a time.
 */
package com.weltetia.common.jdtravel.adapter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.jdtravel.flight.FlightOffer;
import com.weltetia.common.jdtravel.util.TravelRuntime;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import android.view.Gravity;

public final class IntFlightSelectClassAdapter extends BaseAdapter
{
    /**
     * The hosting activity, used for inflation, resources, the async HTTP pool, posting the login
     * step and anchoring the popup.
     */
    MyActivity mContext = null;
    private List<FlightOffer.CabinGroup> flightList = new ArrayList<FlightOffer.CabinGroup>();
    /**
     * Created with the adapter, so posted work runs on the looper of the thread that built it.
     * TgqRuleListener posts ShowRuleRunnable through it so that the popup is built on that thread.
     */
    Handler mHandler = new Handler();
    private ViewHolder2 viewHolder = new ViewHolder2();
    // Blocks further rule clicks until the rule popup is dismissed or the request fails
    boolean clickEnabled = true;

    /**
     * Views inside the lazily built popup. They stay null until the first rule popup is built and
     * are then reused for every later show.
     */
    ImageButton cancelButton;
    TextView titleText;
    TextView contentText;
    TextView classPriceText;
    TextView seatNumText;
    TextView seatClassText;
    Button bookButton;
    /**
     * Created once by whichever rule path runs first, then shared by TicketRuleClickListener,
     * ShowRuleRunnable, BackKeyListener and PopupClickListener.
     */
    PopupWindow popupWindow;
    int redColor = -1;
    int grayColor = -1;
    private String value = "";
    View.OnClickListener popupClickListener = new PopupClickListener(this);

    /**
     * Only swaps the list reference. The caller must call notifyDataSetChanged, and row tags or
     * pending rule requests still hold positions from the old list.
     */
    public final void setFlightList(List<FlightOffer.CabinGroup> list)
    {
        flightList = list;
    }

    public IntFlightSelectClassAdapter(MyActivity activity, List<FlightOffer.CabinGroup> list)
    {
        mContext = activity;
        flightList = list;

        Resources resources = activity.getResources();
        grayColor = resources.getColor(R.color.flight_general_gray);
        redColor = resources.getColor(R.color.flight_general_red);
    }

    @Override
    public final int getCount() {
        return flightList.size();
    }

    /**
     * Returns the item at that position; an out-of-range position throws, which the click
     * listeners catch.
     */
    public final FlightOffer.CabinGroup getFlight(int position) {
        return flightList.get(position);
    }
    @Override
    public final Object getItem(int position) {
        return getFlight(position);
    }
    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    /**
     * Rows are recycled: a new row is inflated and its views cached in a ViewHolder2 tag, or else
     * the cached holder is reused. Per-item properties such as the background and seat visibility
     * are therefore set on both branches.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder2 holder = new ViewHolder2();
        FlightOffer.CabinGroup flight = flightList.get(position);
        if (convertView == null) {
            convertView = LinearLayout.inflate(mContext, R.layout.flight_detail_class_item_int, null);
            holder.rootView = ((LinearLayout)convertView.findViewById(R.id.root_view));
            holder.classNoText = ((TextView)convertView.findViewById(R.id.class_no));
            holder.seatNumText = ((TextView)convertView.findViewById(R.id.seatNum));
            holder.priceText = ((TextView)convertView.findViewById(R.id.class_price));
            holder.ticketRuleLayout = ((LinearLayout)convertView.findViewById(R.id.ticket_rule));
            holder.bookButton = ((TextView)convertView.findViewById(R.id.book_btn));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2)convertView.getTag();
        }
        if (flight.selected) {
            holder.rootView.setBackgroundColor(mContext.getResources().getColor(R.color.flight_item_selected));
        } else {
            holder.rootView.setBackgroundResource(R.drawable.flight_list_item_selector);
        }
        // Both clickable views carry the row position as their tag. It is refreshed on each bind
        // because recycled rows move between positions, and the listeners parse it back with
        // Integer.parseInt.
        holder.ticketRuleLayout.setTag(position);
        holder.ticketRuleLayout.setOnClickListener(new TicketRuleClickListener(holder));
        holder.bookButton.setTag(position);
        holder.bookButton.setOnClickListener(new ReserveClickListener(this));
        // Only the first fare entry is shown: platformPrice plus taxAmount, cast to int so any
        // fraction is dropped. For example, 1200.5 + 300.7 shows as 1501.
        if ((flight.airPrices != null) && (flight.airPrices.get(0) != null)) {
            holder.priceText.setText(String.valueOf((int)(flight.airPrices.get(0).platformPrice + flight.airPrices.get(0).taxAmount)));
        }
        // Nine or more seats hides the count. Fewer shows it in red. If the seat value is not a
        // number, the count is hidden.
        try {
            // For example, seats "5" shows "5张" in red and "12" is hidden. A null or "abc" value
            // makes parseInt throw, which also hides it.
            String seats = flight.seats;
            if (Integer.parseInt(seats) >= 9) {
                holder.seatNumText.setVisibility(View.GONE);
            } else {
                holder.seatNumText.setVisibility(View.VISIBLE);
                holder.seatNumText.setText(seats + "张");
                holder.seatNumText.setTextColor(redColor);
            }
        }
        catch (Exception e)
        {
            holder.seatNumText.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Queues a single attempt at getIntTgqRule on the activity's async pool, with 40-second
     * connect and read timeouts. The result goes to a TgqRuleListener that remembers the row
     * position, and clickEnabled stays false until that listener or the popup resets it.
     */
    public final void requestTgqRule(JSONObject params, int position)
    {
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setHost(Configuration.getJDTravelHost());
        setting.setFunctionId("getIntTgqRule");
        setting.setJsonParams(params);
        setting.setNotifyUser(true);
        setting.setEffect(1);
        setting.setAttempts(1);
        setting.setReadTimeout(40000);
        setting.setConnectTimeout(40000);

        setting.setListener(new TgqRuleListener(this, position));
        mContext.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * Per-row view cache, stored as the row view's tag.
     */
    static final class ViewHolder2
    {
        LinearLayout rootView;
        TextView classNoText;
        TextView seatNumText;
        TextView priceText;
        TextView bookButton;
        LinearLayout ticketRuleLayout;
    }

    /**
     * Triggers a list redraw before returning the item, so selection changes made beforehand reach
     * the rows. The same out-of-range rule as getFlight applies.
     */
    public final FlightOffer.CabinGroup getFlightAndRefresh(int position)
    {
        notifyDataSetChanged();
        return flightList.get(position);
    }

    /**
     * Clears the selected mark on every non-null item without redrawing. ReserveClickListener
     * pairs it with selectItem so that only the booked row stays highlighted.
     */
    public final void clearSelection()
    {
        if (flightList != null) {
            for (int i = 0; i < flightList.size(); i++) {
                if (flightList.get(i) != null) {
                    flightList.get(i).selected = false;
                }
            }
        }
    }

    public final void selectItem(int position)
    {
        if (flightList != null && flightList.get(position) != null) {
            flightList.get(position).selected = true;
        }
    }

    /**
     * Runs on every dismissal, whether by cancel, book, the menu key or an outside touch. It
     * re-enables rule clicks and undoes the 0.5 alpha set when the popup was shown.
     */
    final class PopupDismissListener
        implements PopupWindow.OnDismissListener
    {
        @Override
        public final void onDismiss()
        {
            clickEnabled = true;
            TravelRuntime.setWindowAlpha(mContext, 1.0F);
        }
    }

    final class TicketRuleClickListener
        implements View.OnClickListener
    {
        IntFlightSelectClassAdapter.ViewHolder2 holder = null;

        private TicketRuleClickListener(IntFlightSelectClassAdapter.ViewHolder2 holder)
        {
            this.holder = holder;
        }
        @Override
        public final void onClick(View view) {
            try {
                // While a lookup or popup is active, taps are ignored. The flag is cleared first,
                // and every early return or exception below sets it back.
                if (clickEnabled) {
                    clickEnabled = false;
                    JDMtaUtils.onClickWithPageId(mContext, "AirTicket_Result_MealPolicy", mContext.getClass().getSimpleName(), "国际", "AirTicket_ChooseSpace");

                    int itemPosition = Integer.parseInt(view.getTag().toString());
                    FlightOffer.CabinGroup curFlight = getFlight(itemPosition);
                    if (curFlight == null) {
                        clickEnabled = true;
                        return;
                    }
                    // With no rules cached, a request is built from the first fare's ticketRuleRq
                    // and the item's sourceId. If that request data is missing, nothing can be
                    // fetched and the tap is released.
                    if (curFlight.ruleInfo == null) {
                        if ((curFlight.airPrices != null) && (curFlight.airPrices.get(0) != null) && (curFlight.airPrices.get(0).ticketRuleRq != null))
                        {
                            JSONObjectProxy proxy = new JSONObjectProxy();
                            proxy.put("ticketRuleRQ", curFlight.airPrices.get(0).ticketRuleRq);
                            proxy.put("sourceId", curFlight.sourceId);
                            requestTgqRule(proxy, itemPosition);
                        } else {
                            clickEnabled = true;
                        }
                    } else {
                        FlightOffer.CabinGroup flight = getFlightAndRefresh(itemPosition);
                        // The change, refund and missed-flight rules and the first fare's baggage
                        // list must be present. The stay rule may be null and falls back to the
                        // fixed text below.
                        if ((flight == null) || (flight.ruleInfo == null) || (flight.ruleInfo.changeRule == null) || (flight.ruleInfo.refundRule == null) || (flight.ruleInfo.missedFlightRule == null) || (flight.airPrices == null) || (flight.airPrices.get(0) == null) || (flight.airPrices.get(0).baggages == null)) {
                            clickEnabled = true;
                            return;
                        }
                        String stayRule = flight.ruleInfo.stayRule;
                        if (TextUtils.isEmpty(stayRule))
                            stayRule = "以航空公司最新公布为准";
                        String changeRule = flight.ruleInfo.changeRule;
                        if (TextUtils.isEmpty(changeRule))
                            changeRule = "以航空公司最新公布为准";
                        String refundRule = flight.ruleInfo.refundRule;
                        if (TextUtils.isEmpty(refundRule))
                            refundRule = "以航空公司最新公布为准";
                        String missedFlightRule = flight.ruleInfo.missedFlightRule;
                        if (TextUtils.isEmpty(missedFlightRule))
                            missedFlightRule = "以航空公司最新公布为准";

                        // Each baggage entry becomes one numbered leg line, with newlines between
                        // lines and none after the last. Pieces win over weight: pieces "1" gives
                        // "1 件", while empty pieces with weight 23 and unit KG gives "23 KG". A
                        // null entry stops the loop, which drops the later legs.
                        String baggageText = "";
                        List<FlightOffer.BaggageInfo> baggages = flight.airPrices.get(0).baggages;
                        for (int j = 0; j < baggages.size(); j++) {
                            FlightOffer.BaggageInfo baggageInfo = (FlightOffer.BaggageInfo)baggages.get(j);
                            if (baggageInfo == null) {
                                break;
                            }
                            String allowance = baggageInfo.baggagePieces;
                            if (!TextUtils.isEmpty(allowance))
                                allowance = baggageInfo.baggagePieces + " 件";
                            else
                                allowance = baggageInfo.baggageWeight + " " + baggageInfo.baggageWeightUnit;
                            if (j != baggages.size() - 1)
                                baggageText = baggageText + "第" + String.valueOf(j + 1) + "程    " + baggageInfo.orgCity + " - " + baggageInfo.desCity + " : " + allowance + "\n";
                            else
                                baggageText = baggageText + "第" + String.valueOf(j + 1) + "程    " + baggageInfo.orgCity + " - " + baggageInfo.desCity + " : " + allowance;
                        }
                        String content = "停留规定：" + stayRule + "\n更改规定：" + changeRule + "\n退票规定：" + refundRule + "\n误机规定：" + missedFlightRule + "\n\n行李规定：\n" + baggageText;
                        // Built only once. Later shows reuse the same window and views, so the
                        // listeners and view lookups here never run again.
                        if (popupWindow == null) {
                            LayoutInflater inflater = mContext.getLayoutInflater();
                            View popupView = inflater.inflate(R.layout.flight_popup_window_layout, null);
                            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and true
                            // makes the window focusable so its content can receive keys.
                            popupWindow = new PopupWindow(popupView, -1, -2, true);
                            popupWindow.setTouchable(true);
                            popupWindow.setOutsideTouchable(true);
                            popupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap)null));
                            popupWindow.setAnimationStyle(R.style.flight_filter_anim_bottombar);
                            popupWindow.getContentView().setFocusableInTouchMode(true);
                            popupWindow.getContentView().setFocusable(true);
                            popupWindow.getContentView().setOnKeyListener(new BackKeyListener(IntFlightSelectClassAdapter.this));
                            popupWindow.setOnDismissListener(new PopupDismissListener());
                            bookButton = ((Button)popupView.findViewById(R.id.book_btn));
                            bookButton.setOnClickListener(popupClickListener);
                            titleText = ((TextView)popupView.findViewById(R.id.title_text));
                            contentText = ((TextView)popupView.findViewById(R.id.content_text));
                            classPriceText = ((TextView)popupView.findViewById(R.id.class_price));
                            seatNumText = ((TextView)popupView.findViewById(R.id.seatNum));
                            seatClassText = ((TextView)popupView.findViewById(R.id.seatClass));
                            cancelButton = ((ImageButton)popupView.findViewById(R.id.cancel_btn));
                            cancelButton.setOnClickListener(popupClickListener);
                        }
                        // The shared book button is retagged on every show so that
                        // PopupClickListener books the row whose rules are displayed.
                        bookButton.setTag(Integer.valueOf(itemPosition));
                        if (titleText != null)
                            titleText.setText("退改签规则");
                        if (contentText != null)
                            contentText.setText(content);
                        // The popup shows the first fare's platformPrice alone, cast to int,
                        // without the tax that the row adds.
                        if ((flight.airPrices != null) && (flight.airPrices.get(0) != null))
                            classPriceText.setText(String.valueOf((int)(flight.airPrices.get(0).platformPrice)));
                        String seats = flight.seats;
                        // Unlike the row, a non-numeric seat value throws here. It lands in the
                        // catch below and the popup is not shown.
                        if (Integer.parseInt(seats) >= 9) {
                            seatNumText.setText("≥9张");
                            seatNumText.setTextColor(grayColor);
                        } else {
                            seatNumText.setText(seats + "张");
                            seatNumText.setTextColor(redColor);
                        }
                        TravelRuntime.setWindowAlpha(mContext, 0.5F);
                        popupWindow.showAtLocation((View) mContext.findViewById(R.id.int_flight_class_root_view), Gravity.BOTTOM, 0, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                clickEnabled = true;
            }
        }
    }
}
