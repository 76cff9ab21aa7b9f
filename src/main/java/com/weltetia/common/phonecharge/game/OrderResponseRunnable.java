/*
 * Fills the order-detail screen of GameChargeDetailActivity from one HTTP response, reaching the
 * activity through the listener that posted it. A non-empty errorMessage in the JSON is shown as a
 * toast and the charge button is disabled. Otherwise the result object becomes activity.order and
 * the views are set from it in a fixed order. The card-order step hides layouts that the district
 * check may have shown. tishiLayout and line4 are hidden first, so that only a card order with
 * cards shows them.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;
import android.widget.TextView;

import com.weltetia.common.phonecharge.model.GameOrder;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.secure.Base64;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

final class OrderResponseRunnable
  implements Runnable
{
  final OrderRequestListener listener;
  final HttpGroup.HttpResponse response;

  OrderResponseRunnable(OrderRequestListener listener, HttpGroup.HttpResponse httpResponse)
  {
    this.listener = listener;
    this.response = httpResponse;
  }

  @Override
  public final void run()
  {
    // A null JSON object skips both branches and leaves the screen unchanged.
    JSONObjectProxy jsonObject = this.response.getJSONObject();
    Log.d("GameChargeDetailActivity", "--> QQChargeType");

    // A non-empty errorMessage takes precedence over any result: it is shown as a toast, the
    // charge button is disabled, and no other view changes.
    if ((jsonObject != null) && (jsonObject.getStringOrNull("errorMessage") != null) && (!"".equals(jsonObject.getStringOrNull("errorMessage"))))
    {
      ToastUtils.shortToast(jsonObject.getStringOrNull("errorMessage"));
      this.listener.activity.chargeButton.setEnabled(false);
    }
    else if (jsonObject != null)
    {
      try
      {
        // If GameOrder.getGameOrder throws, order is not replaced and the early return leaves
        // every view as it was, noHttpText included.
        this.listener.activity.order = GameOrder.getGameOrder(jsonObject.getJSONObjectOrNull("result"));
      }
      catch (Exception e)
      {
        if (NetUtils.isNetworkAvailable())
          ToastUtils.shortToast("");
        return;
      }

      this.listener.activity.extraLayout.setOnClickListener(new DongDongClickListener(this));

      // These are hidden here first so that only a card order with at least one card, handled
      // below, shows the tip row and its line.
      this.listener.activity.tishiLayout.setVisibility(View.GONE);
      this.listener.activity.line4.setVisibility(View.GONE);

      this.listener.activity.gameText.setText(this.listener.activity.order.orderId+ "");
      this.listener.activity.orderStatusText.setText(this.listener.activity.order.orderStatusStr);
      this.listener.activity.orderIdText.setText(this.listener.activity.order.skuId + "");

      this.listener.activity.orderNameText.setText(this.listener.activity.order.title);
      this.listener.activity.numberText.setText(this.listener.activity.order.buyNum + "");

      // order time, sent as milliseconds
      try
      {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // created must parse as a long; for example "0" formats as 1970-01-01 00:00:00 when the
        // default zone is UTC. A null or non-numeric value is caught below, and orderTimeText
        // keeps its old text.
        long millis = Long.parseLong(this.listener.activity.order.created);
        String data = dateFormat.format(new Date(millis));

        this.listener.activity.orderTimeText.setText(data);
      }
      catch (Exception e)
      {
      }

      // the game account arrives Base64-encoded and DES-encrypted
      try {
        TextView account = this.listener.activity.accountText;
        // Any failure in decoding, key setup or decryption is caught and printed, leaving
        // accountText unchanged. The decrypted bytes become a String in the platform default
        // charset.
        byte [] bt = Base64.decode(this.listener.activity.order.gameAccount);
        SecureRandom sr = new SecureRandom();
        byte rawKeyData[]="".getBytes();
        DESKeySpec dks = new DESKeySpec(rawKeyData);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(dks);
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, key, sr);
        byte[] ff = cipher.doFinal(bt);
        account.setText(new String(ff));
      } catch (Exception e) {
        e.printStackTrace();
      }

      this.listener.activity.priceText.setText ("" + PhoneChargeUtils.formatFenToYuan(String.valueOf((int)this.listener.activity.order.totalPrice)));

      String str1 = "";
      // A zero payment hides its whole row instead of showing zero. jBeanPay is formatted as it
      // is, while couponPay is cast to int first.
      if (this.listener.activity.order.jBeanPay == 0L)
      {
        this.listener.activity.subPriceLayout.setVisibility(View.GONE);
      }
      else
      {
        str1 = str1 + "";
        this.listener.activity.subPriceText.setText("" + PhoneChargeUtils.formatFenToYuan(String.valueOf(this.listener.activity.order.jBeanPay)));
      }
      if (this.listener.activity.order.couponPay == 0.0D)
      {
        this.listener.activity.copunPriceLayout.setVisibility(View.GONE);
      }
      else
      {
        str1 = str1 + "";
        // The cast truncates toward zero, so a couponPay of 150.9 is formatted from "150".
        this.listener.activity.copunPriceText.setText("" + PhoneChargeUtils.formatFenToYuan( String.valueOf((int)this.listener.activity.order.couponPay)));
      }
      if (this.listener.activity.order.onlinePay != 0.0D)
        str1 = str1 + "";
      if (str1.length() > 0)
        this.listener.activity.payTypeText.setText(str1.substring(0, (-1 + str1.length())));
      // Unlike the two rows above, the online-pay amount is set even when it is zero.
      this.listener.activity.payPriceText.setText("" + PhoneChargeUtils.formatFenToYuan( String.valueOf((int)this.listener.activity.order.onlinePay)));

      // A district that is null or only whitespace hides the type row; otherwise the row is shown
      // with the district as its value.
      if ((this.listener.activity.order.district != null) && (!"".equals(this.listener.activity.order.district.trim())))
      {
        this.listener.activity.quNameText.setText("");
        this.listener.activity.quValueText.setText(this.listener.activity.order.district);
        this.listener.activity.typeLayout.setVisibility(View.VISIBLE);
      }
      else
      {
        this.listener.activity.typeLayout.setVisibility(View.GONE);
      }

      // card orders show the card infos instead of district and account
      if (this.listener.activity.order.chargeType == 1)
      {
        // This runs after the district check, so for chargeType 1 the type and account rows are
        // hidden whatever the district. The tip row then shows the first card's expiretime.
        this.listener.activity.typeLayout.setVisibility(View.GONE);
        this.listener.activity.accountLayout.setVisibility(View.GONE);
        if ((this.listener.activity.order.cardInfos != null) && (this.listener.activity.order.cardInfos.size() > 0))
        {
          this.listener.activity.showCards(this.listener.activity.order.cardInfos);
          this.listener.activity.tishiLayout.setVisibility(View.VISIBLE);
          this.listener.activity.line4.setVisibility(View.VISIBLE);
          this.listener.activity.tishiText.setText("" +  this.listener.activity.order.cardInfos.get(0).expiretime);
        }
        else
        {
          this.listener.activity.tishiLayout.setVisibility(View.GONE);
          this.listener.activity.line4.setVisibility(View.GONE);
        }
      }

      // When getOrderStatusText returns an empty string for this status, the status text is
      // replaced by completeImage.
      if ("".equals(GameChargeDetailActivity.getOrderStatusText(this.listener.activity.order.orderStatus)))
      {
        this.listener.activity.orderStatusText.setVisibility(View.GONE);
        this.listener.activity.completeImage.setVisibility(View.VISIBLE);
      }

      // An empty action text hides the charge button. Otherwise the button shows the text,
      // computed again by the same call, and a pay or buy-again listener is chosen by comparing
      // the button's label.
      String str2 = GameChargeDetailActivity.getActionText(this.listener.activity.order.orderStatus, 0);
      if ("".equals(str2))
        this.listener.activity.chargeButton.setVisibility(View.GONE);
      else
      {
        this.listener.activity.chargeButton.setVisibility(View.VISIBLE);
        this.listener.activity.chargeButton.setText(GameChargeDetailActivity.getActionText(this.listener.activity.order.orderStatus, 0));
        if (this.listener.activity.chargeButton.getText().equals(""))
          this.listener.activity.chargeButton.setOnClickListener(new PayOrderClickListener(this));
        else if (this.listener.activity.chargeButton.getText().equals(""))
          this.listener.activity.chargeButton.setOnClickListener(new BuyAgainClickListener(this));
      }
      // This line is reached only after a successful parse, so noHttpText stays visible after an
      // error message or a failed parse.
      this.listener.activity.noHttpText.setVisibility(View.GONE);
    }
  }
}
