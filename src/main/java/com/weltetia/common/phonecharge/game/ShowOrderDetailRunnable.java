/*
 * Fills in the order-detail screen from the order-detail response, running on the activity's
 * handler. A non-empty errorMessage is shown as a toast and disables the order action button.
 * Otherwise, the result object is parsed into the activity's gameOrder, and each text field is set
 * from it. Payment, district, card and status sections are shown or hidden according to the
 * order's values, and the action button gets a pay or buy-again listener chosen by its label. The
 * loading layer is hidden only after a successful parse.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

import com.weltetia.common.phonecharge.model.GameOrder;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

class ShowOrderDetailRunnable implements Runnable
{
    final DetailHttpListener listener;
    final HttpResponse response;

    ShowOrderDetailRunnable(DetailHttpListener listener, HttpResponse response)
    {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run()
    {
        JSONObjectProxy json = response.getJSONObject();
        Log.d("GameChargeDetailActivity", "--> QQChargeType , json = " + json);

        // An errorMessage that is an empty string is treated as no error.
        if (json != null && json.getStringOrNull("errorMessage") != null
                && !"".equals(json.getStringOrNull("errorMessage")))
        {
            ToastUtils.shortToast(json.getStringOrNull("errorMessage"));
            listener.activity.orderActionButton.setEnabled(false);
        }
        else
        {
            // A null JSON body with no error message does nothing, so the loading layer stays
            // visible.
            if (json != null)
            {
                try
                {
                    listener.activity.gameOrder = GameOrder.getGameOrder(json.getJSONObjectOrNull("result"));
                }
                catch (Exception ex)
                {
                    if (NetUtils.isNetworkAvailable())
                    {
                        ToastUtils.shortToast("系统错误，请重试");
                    }
                    // Returning on a parse failure leaves the whole screen, including the loading
                    // layer, as it was.
                    return;
                }

                // The chat listener keeps this runnable so it can reach the activity and its order
                // through listener.
                listener.activity.dongDongView.setOnClickListener(new DongDongClickListener(this));
                // Both card sections start hidden, and they are shown again below only for
                // chargeType 1 orders that have cards.
                listener.activity.cardListLay.setVisibility(View.GONE);
                listener.activity.cardExpireLay.setVisibility(View.GONE);
                listener.activity.orderIdText.setText(String.valueOf(listener.activity.gameOrder.orderId));
                listener.activity.orderStatusText.setText(listener.activity.gameOrder.orderStatusStr);
                listener.activity.skuIdText.setText(String.valueOf(listener.activity.gameOrder.skuId));
                listener.activity.titleText.setText(listener.activity.gameOrder.title);
                listener.activity.buyNumText.setText(listener.activity.gameOrder.buyNum + "");

                try
                {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // created is read as epoch milliseconds; a value that does not parse leaves
                    // the order time text unset.
                    Date date = new Date(Long.parseLong(listener.activity.gameOrder.created));
                    String xiadanTime = sdf.format(date);
                    listener.activity.orderTimeText.setText(xiadanTime);
                }
                catch (Exception ex) {
                }

                try
                {
                    // The stored account is decrypted from Base64 by ChargeUtils; if that fails,
                    // the account text stays unset and the stack trace is printed.
                    listener.activity.gameAccountText.setText(ChargeUtils.desDecryptFromBase64(listener.activity.gameOrder.gameAccount));
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }

                // The total price is cast to int before formatPrice, so any fraction is dropped.
                listener.activity.totalPriceText.setText("¥" + ChargeUtils.formatPrice(String.valueOf((int) listener.activity.gameOrder.totalPrice)));
                // text collects one label per payment method used, each ending in "+"; beans plus
                // online payment gives two labels and a trailing "+", which is trimmed below.
                String text = "";

                if (listener.activity.gameOrder.jBeanPay == 0)
                {
                    listener.activity.jBeanPayLay.setVisibility(View.GONE);
                }
                else
                {
                    text += "京豆+";
                    listener.activity.jBeanPayText.setText("¥" + ChargeUtils.formatPrice(String.valueOf(listener.activity.gameOrder.jBeanPay)));
                }

                if (listener.activity.gameOrder.couponPay == 0)
                {
                    listener.activity.couponPayLay.setVisibility(View.GONE);
                }
                else
                {
                    text += "优惠券+";
                    listener.activity.couponPayText.setText("¥" + ChargeUtils.formatPrice(String.valueOf((int)listener.activity.gameOrder.couponPay)));
                }

                if (listener.activity.gameOrder.onlinePay != 0)
                {
                    text += "在线支付+";
                }

                // Drop the trailing "+"
                if (text.length() > 0)
                {
                    // When no payment method is used, the pay-type text is left as it was.
                    listener.activity.payTypeText.setText(text.substring(0, text.length() - 1));
                }

                listener.activity.onlinePayText.setText("¥" + ChargeUtils.formatPrice(String.valueOf((int)listener.activity.gameOrder.onlinePay)));

                // A null or blank district hides its row, and the chargeType 1 branch below hides
                // that row regardless.
                if (listener.activity.gameOrder.district == null || "".equals(listener.activity.gameOrder.district.trim()))
                {
                    listener.activity.districtLay.setVisibility(View.GONE);
                }
                else
                {
                    listener.activity.districtLabelText.setText("区服信息：");
                    listener.activity.districtText.setText(listener.activity.gameOrder.district);
                    listener.activity.districtLay.setVisibility(View.VISIBLE);
                }

                // For chargeType 1 orders, the district and direct-charge rows are hidden, and
                // when cards exist the card list is shown with the first card's expiry time.
                if (listener.activity.gameOrder.chargeType == 1)
                {
                    listener.activity.districtLay.setVisibility(View.GONE);
                    listener.activity.directChargeLay.setVisibility(View.GONE);

                    if (listener.activity.gameOrder.cardInfos == null
                            || listener.activity.gameOrder.cardInfos.size() <= 0)
                    {
                        listener.activity.cardListLay.setVisibility(View.GONE);
                        listener.activity.cardExpireLay.setVisibility(View.GONE);
                    }
                    else
                    {
                        listener.activity.showCardInfos(listener.activity.gameOrder.cardInfos);
                        listener.activity.cardListLay.setVisibility(View.VISIBLE);
                        listener.activity.cardExpireLay.setVisibility(View.VISIBLE);
                        listener.activity.cardExpireText.setText("截至"
                                + listener.activity.gameOrder.cardInfos.get(0).expiretime);
                    }
                }

                // The status is mapped again through getOrderStatusText, and a completed order
                // swaps the status text for the completed-status view.
                if ("交易完成".equals(GameChargeDetailActivity.getOrderStatusText(listener.activity.gameOrder.orderStatus)))
                {
                    listener.activity.orderStatusText.setVisibility(View.GONE);
                    listener.activity.completedStatusView.setVisibility(View.VISIBLE);
                }

                // An empty label hides the button; otherwise the label also picks the click
                // listener, and any label other than the two matched here leaves the button's
                // existing listener in place.
                if ("".equals(GameChargeDetailActivity.getActionButtonText(
                        listener.activity.gameOrder.orderStatus, listener.activity.gameOrder.chargeType)))
                {
                    listener.activity.orderActionButton.setVisibility(View.GONE);
                }
                else
                {
                    listener.activity.orderActionButton.setVisibility(View.VISIBLE);
                    listener.activity.orderActionButton.setText(GameChargeDetailActivity.getActionButtonText(
                            listener.activity.gameOrder.orderStatus, listener.activity.gameOrder.chargeType));

                    if (listener.activity.orderActionButton.getText().equals("去支付"))
                    {
                        listener.activity.orderActionButton.setOnClickListener(new OrderPayClickListener(this));
                    }
                    else if (listener.activity.orderActionButton.getText().equals("再次购买"))
                    {
                        listener.activity.orderActionButton.setOnClickListener(new BuyAgainClickListener(this));
                    }
                }

                // This runs last, so the loading layer covers the screen until every field has
                // been set.
                listener.activity.loadingLay.setVisibility(View.GONE);
            }
        }
    }

}
