/*
 * Fills and shows the shared rule popup after TgqRuleListener has bound freshly fetched rules to
 * the item at its position. It builds one text block from the stay, change, refund and
 * missed-flight rules plus per-leg baggage, creates the popup on first use, and sets the price and
 * seats. Every failure path sets clickEnabled back to true; on success the flag stays false until
 * the dismiss listener clears it.
 */
package com.weltetia.common.jdtravel.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.flight.FlightOffer;
import com.weltetia.common.jdtravel.util.TravelRuntime;

import java.util.List;
import android.view.Gravity;

final class ShowRuleRunnable
    implements Runnable
{
    final TgqRuleListener listener;

    ShowRuleRunnable(TgqRuleListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        try {
            // Redraws the list, then reads the item at the position captured when the request was
            // made.
            FlightOffer.CabinGroup flight = listener.adapter.getFlightAndRefresh(listener.position);
            // Stops unless the change, refund and missed-flight rules and the first fare's baggage
            // list exist. A null or empty stay rule is allowed and gets the fallback text.
            if ((flight == null) || (flight.ruleInfo == null) || (flight.ruleInfo.changeRule == null) || (flight.ruleInfo.refundRule == null) || (flight.ruleInfo.missedFlightRule == null) || (flight.airPrices == null) || (flight.airPrices.get(0) == null) || (flight.airPrices.get(0).baggages == null)) {
                listener.adapter.clickEnabled = true;
                return;
            }

            // Each empty rule is replaced by the same fixed text, so no section is left blank.
            String stayRule = flight.ruleInfo.stayRule;
            if (android.text.TextUtils.isEmpty(stayRule))
                stayRule = "以航空公司最新公布为准";
            String changeRule = flight.ruleInfo.changeRule;
            if (android.text.TextUtils.isEmpty(changeRule))
                changeRule = "以航空公司最新公布为准";
            String refundRule = flight.ruleInfo.refundRule;
            if (android.text.TextUtils.isEmpty(refundRule))
                refundRule = "以航空公司最新公布为准";
            String missedFlightRule = flight.ruleInfo.missedFlightRule;
            if (android.text.TextUtils.isEmpty(missedFlightRule))
                missedFlightRule = "以航空公司最新公布为准";

            // Legs are numbered from 1 and joined by newlines, with none after the last. Two legs,
            // one with pieces "1" and one with empty pieces, weight 23 and unit KG, give a line
            // ending "1 件" and a line ending "23 KG". A null entry ends the loop early.
            String baggageText = "";
            List<FlightOffer.BaggageInfo> baggages = flight.airPrices.get(0).baggages;
            for (int j = 0; j < baggages.size(); j++)
            {
                FlightOffer.BaggageInfo baggageInfo = baggages.get(j);
                if (baggageInfo == null) {
                    break;
                }
                String allowance = baggageInfo.baggagePieces;
                if (!android.text.TextUtils.isEmpty(allowance))
                    allowance = baggageInfo.baggagePieces + " 件";
                else
                    allowance = baggageInfo.baggageWeight + " " + baggageInfo.baggageWeightUnit;
                if (j != baggages.size() - 1)
                    baggageText = baggageText + "第" + String.valueOf(j + 1) + "程    " + baggageInfo.orgCity + " - " + baggageInfo.desCity + " : " + allowance + "\n";
                else
                    baggageText = baggageText + "第" + String.valueOf(j + 1) + "程    " + baggageInfo.orgCity + " - " + baggageInfo.desCity + " : " + allowance;
            }

            // The rules come first, one per line, then a blank line and the baggage section.
            String content = "停留规定：" + stayRule + "\n更改规定：" + changeRule + "\n退票规定：" + refundRule + "\n误机规定：" + missedFlightRule + "\n\n行李规定：\n" + baggageText;
            // Built only if the click path has not built it yet. Either path wires the same key,
            // dismiss and button listeners and stores the views on the adapter for reuse.
            if (listener.adapter.popupWindow == null) {
                LayoutInflater inflater = listener.adapter.mContext.getLayoutInflater();
                View popupView = inflater.inflate(R.layout.flight_popup_window_layout, null);
                // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height; true makes the window
                // focusable so BackKeyListener can see keys.
                listener.adapter.popupWindow = new PopupWindow(popupView, -1, -2, true);
                listener.adapter.popupWindow.setTouchable(true);
                listener.adapter.popupWindow.setOutsideTouchable(true);
                listener.adapter.popupWindow.setBackgroundDrawable(new BitmapDrawable(listener.adapter.mContext.getResources(), (Bitmap)null));
                listener.adapter.popupWindow.setAnimationStyle(R.style.flight_filter_anim_bottombar);
                listener.adapter.popupWindow.getContentView().setFocusableInTouchMode(true);
                listener.adapter.popupWindow.getContentView().setFocusable(true);
                listener.adapter.popupWindow.getContentView().setOnKeyListener(new BackKeyListener(listener.adapter));
                listener.adapter.popupWindow.setOnDismissListener(listener.adapter.new PopupDismissListener());
                listener.adapter.bookButton = ((Button)popupView.findViewById(R.id.book_btn));
                listener.adapter.bookButton.setOnClickListener(listener.adapter.popupClickListener);
                listener.adapter.titleText = ((TextView)popupView.findViewById(R.id.title_text));
                listener.adapter.contentText = ((TextView)popupView.findViewById(R.id.content_text));
                listener.adapter.classPriceText = ((TextView)popupView.findViewById(R.id.class_price));
                listener.adapter.seatNumText = ((TextView)popupView.findViewById(R.id.seatNum));
                listener.adapter.seatClassText = ((TextView)popupView.findViewById(R.id.seatClass));
                listener.adapter.cancelButton = ((ImageButton)popupView.findViewById(R.id.cancel_btn));
                listener.adapter.cancelButton.setOnClickListener(listener.adapter.popupClickListener);
            }
            // Retagging the shared book button points PopupClickListener at this item.
            listener.adapter.bookButton.setTag(Integer.valueOf(listener.position));
            if (listener.adapter.titleText != null) {
                listener.adapter.titleText.setText("退改签规则");
            }
            if (listener.adapter.contentText != null) {
                listener.adapter.contentText.setText(content);
            }
            // The popup shows platformPrice alone, cast to int, without the tax that the row adds.
            if ((flight.airPrices != null) && (flight.airPrices.get(0) != null))
                listener.adapter.classPriceText.setText(String.valueOf((int)(flight.airPrices.get(0).platformPrice)));
            String seats = flight.seats;
            // Nine or more seats shows a fixed capped label in gray, and fewer shows the count in
            // red. A non-numeric value throws into the catch below.
            if (Integer.parseInt(seats) >= 9) {
                listener.adapter.seatNumText.setText("≥9张");
                listener.adapter.seatNumText.setTextColor(listener.adapter.grayColor);
            } else {
                listener.adapter.seatNumText.setText(seats + "张");
                listener.adapter.seatNumText.setTextColor(listener.adapter.redColor);
            }
            // The 0.5 alpha set here is restored to 1.0 by PopupDismissListener.
            TravelRuntime.setWindowAlpha(listener.adapter.mContext, 0.5F);
            listener.adapter.popupWindow.showAtLocation((View) listener.adapter.mContext.findViewById(R.id.int_flight_class_root_view), Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            // As on the other failure paths, clickEnabled is reset here.
            listener.adapter.clickEnabled = true;
            e.printStackTrace();
        }
    }
}
