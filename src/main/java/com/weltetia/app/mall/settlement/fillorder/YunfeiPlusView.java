/*
 * Shows the freight plus banner on the fill-order page from the order's yunfeiPlus data. initViews
 * inflates the banner layout into its container, then bindOrder sets the icon, button text,
 * message, colors, transparency and tap handler and shows the container, or hides it when there is
 * no data. Every show logs an exposure event; a tap goes to PlusClickListener, which sets the
 * clicked field that isClicked reports. Hiding is posted through a Handler as HidePlusViewTask
 * instead of happening at once.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.YunFeiDetail;
import com.weltetia.common.entity.settlement.YunfeiPlus;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

/**
 * 填写订单页的运费PLUS显示
 */
public class YunfeiPlusView extends SettlePartBase {
    ViewGroup plusContainer;
    private View plusView;
    private TextView plusMessageView;
    private TextView plusButtonView;
    private SimpleDraweeView plusIconView;
    private String plusFlag;
    /**
     * mContext and yunfeiPlus are package-visible because PlusClickListener reads them when
     * tapped.
     */
    Context mContext;
    YunfeiPlus yunfeiPlus;
    /** 用户点过提示（有跳转地址时） */
    boolean clicked;
    private Handler handler;

    public YunfeiPlusView(Context context) {
        super(context);
        this.mContext = context;
        // new Handler() binds to the Looper of the thread running this constructor, so the posted
        // hide task runs on that thread.
        handler = new Handler();
    }

    public void initViews(Intent intent, View view) {
        plusContainer = (ViewGroup) view.findViewById(R.id.fill_order_yunfei_plus);
        plusView = ImageUtil.inflate(R.layout.fill_order_yunfei_plus, plusContainer);
        plusIconView = (SimpleDraweeView) plusView.findViewById(R.id.fill_order_yunfei_plus_icon);
        plusMessageView = (TextView) plusView.findViewById(R.id.fill_order_yunfei_plus_message);
        plusButtonView = (TextView) plusView.findViewById(R.id.fill_order_yunfei_plus_btn);
    }

    public void bindOrder(NewCurrentOrder order) {
        // A null order leaves the previous yunfeiPlus in place, so the banner from an earlier bind
        // is drawn again.
        if (order != null) {
            yunfeiPlus = order.yunfeiPlus;
        }

        if (yunfeiPlus != null) {
            plusFlag = yunfeiPlus.buttonMsg;
            if (!TextUtils.isEmpty(yunfeiPlus.plusIcon)) {
                JDImageUtils.displayImage(yunfeiPlus.plusIcon, plusIconView);
            } else {
                plusIconView.setImageResource(R.drawable.fill_order_icon_plus);
            }

            // Each color is parsed on its own; a string Color.parseColor cannot read only prints a
            // stack trace and keeps the old color, while the texts are still set.
            try {
                int colorVal = Color.parseColor(yunfeiPlus.buttonMsgColor);
                plusButtonView.setTextColor(colorVal);
            } catch (Exception e) {
                e.printStackTrace();
            }
            plusButtonView.setText(yunfeiPlus.buttonMsg);

            try {
                int colorVal = Color.parseColor(yunfeiPlus.plusMsgColor);
                plusMessageView.setTextColor(colorVal);
            } catch (Exception e) {
                e.printStackTrace();
            }
            plusMessageView.setText(yunfeiPlus.plusMsg);

            if (plusView != null) {
                try {
                    int colorVal = Color.parseColor(yunfeiPlus.backColor);
                    plusView.setBackgroundColor(colorVal);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Passed straight to View.setAlpha, which reads 0 as fully clear and 1 as fully
                // opaque.
                plusView.setAlpha(yunfeiPlus.transparency);
                // A new listener is set on every bind and holds the order from that bind for the
                // freight total.
                plusView.setOnClickListener(new PlusClickListener(this, order));
            }
            showPlusView();
        } else {
            hidePlusView();
        }

    }

    /**
     * Returns the button text, or "" when it is null or empty, for use in event values.
     */
    final String getPlusFlag() {
        return TextUtils.isEmpty(plusFlag) ? "" : plusFlag;
    }

    /**
     * Returns the selfTotalFreight of the first detail whose venderId is "0", as a string; e.g.
     * details for vendors "12" and "0" give the second one's total, and with no match the result
     * is "".
     */
    final String getFreightTotal(NewCurrentOrder order) {
        ArrayList<YunFeiDetail> yunFeiDetails = order.getYunFeiDetails();
        for (int i = 0; i < yunFeiDetails.size(); i++) {
            YunFeiDetail yunFeiDetail = yunFeiDetails.get(i);
            if (yunFeiDetail != null && "0".equals(yunFeiDetail.venderId)) {
                return yunFeiDetail.selfTotalFreight + "";
            }
        }
        return "";
    }

    public void showPlusView() {
        if (plusContainer != null) {
            // The exposure event is logged on each call, so each bind with banner data logs again.
            plusContainer.setVisibility(View.VISIBLE);
            JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplicationContext(), "Neworder_FreightPlusExpo", "", getPlusFlag(), "SettleAccounts_OrderNew");
        }
    }

    /**
     * True after a tap that had a URL; nothing in this class sets it back to false.
     */
    public boolean isClicked() {
        return clicked;
    }

    public void hidePlusView() {
        if (handler != null) {
            // The hide is posted, not done at once, so it runs after the current message and wins
            // over a showPlusView made later in the same pass.
            handler.post(new HidePlusViewTask(this));
        }
    }
}
