/*
 * Drives the settlement page's bottom bar: the total amount and its label, a notice line, the
 * delivery address strip and the submit button. bindViews must run first, because it looks up
 * every widget and wires submit clicks to SubmitClickListener. setOrder then stores the order that
 * addPriceItem and showPriceItems read for the payment type and mixed payment, and fills in the
 * address text. The PriceListView callbacks switch the visibility, enabled and clickable state of
 * these widgets, and most of them skip their work when the widgets they touch are unbound.
 * getPriceRetryTask hands out one shared ClickResetTask that restores the submit button's
 * clickability.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.invoice.OrderDataHelper;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.NewCurrentOrderPriceItem;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 结算页底部支付view
 */
public class FillOrderView extends SettlePartBase implements PriceListView {

    private View rootView;// 底部view
    /**
     * Package-private so ClickResetTask and other classes in this package can reach the button.
     */
    Button submitButton;// 提交订单按钮
    private RelativeLayout submitOrderContainer;// 提交订单容器
    private TextView moneyText;// 合计金额
    private TextView moneyInfoText;// 合计文字
    private TextView moneyTitleText;// 合计金额提示文字
    private TextView baiTiaoNoticeText;// 白条提示信息
    private NewCurrentOrder currentOrder;// 结算
    private TextView addressText;
    private RelativeLayout addressInfoShowView;
    private RelativeLayout submitOrderLayout;

    public FillOrderView(Context context) {
        super(context);
    }

    /**
     * Call this before any other method; the intent argument is not read here. Each id must
     * resolve to the type it is cast to, and submit_order must exist for the listener setup to
     * succeed.
     */
    public void bindViews(Intent intent, View rootView) {
        this.rootView = rootView;
        moneyText = (TextView) this.rootView.findViewById(R.id.fill_order_money);
        moneyTitleText = (TextView) this.rootView.findViewById(R.id.fill_order_money_text);
        moneyInfoText = (TextView) this.rootView.findViewById(R.id.fill_order_money_info);
        baiTiaoNoticeText = (TextView) this.rootView.findViewById(R.id.bai_tiao_notice);
        addressInfoShowView = (RelativeLayout) this.rootView.findViewById(R.id.fill_order_bottom_addressInfo_show_view);
        addressText = (TextView) this.rootView.findViewById(R.id.fill_order_textView_addressInfo);
        submitOrderLayout = (RelativeLayout) this.rootView.findViewById(R.id.submit_order_layout);
        submitButton = (Button) this.rootView.findViewById(R.id.submit_order);
        submitOrderContainer = (RelativeLayout) this.rootView.findViewById(R.id.fill_order_submit_order_layout);
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    // 是否为“¥”开头、其后为数字的金额文本
    private boolean isValidPriceText(String priceText) {
        // Only the character right after the sign is checked, so "¥12.50", "¥5" and "¥0.00" all
        // pass.
        if (priceText.startsWith("¥") && priceText.length() > 1) {
            // Reads the char right after the sign, so "¥abc" yields 'a' and is treated as
            // non-price text.
            return Character.isDigit(priceText.codePointAt(1));
        }
        return false;
    }

    @Override
    public void addPriceItem(NewCurrentOrderPriceItem priceItem) {
        String money = priceItem.value;
        if (TextUtils.isEmpty(money)) {
            // An empty value is shown as a zero amount, which then takes the price branch below.
            money = "¥0.00";
        }
        if (isValidPriceText(money)) {
            // The width starts at the cap from DPIUtil.dip2px(200f) and drops to the measured text
            // width when that is smaller, e.g. cap 400 and measured 120 gives 120; longer text
            // keeps the cap.
            int textWidth = DPIUtil.dip2px(200f);
            // Returning here exits the whole method, so the order total at the end is not updated
            // either.
            if (moneyText == null) return;
            try {
                Paint paint = moneyText.getPaint();
                // The cast drops the fractional part of the measured width.
                int measuredWidth = (int) paint.measureText(money);
                if (measuredWidth <= textWidth) textWidth = measuredWidth;
            } catch (Exception e) {
                // 测量失败时使用最大宽度
            }
            // If measuring threw, textWidth is still the cap.
            moneyText.setWidth(textWidth);
            moneyText.setText(money);
            getCallbackOrDefault().onSerializableError(1, 0);
            // This return also skips the total-price update at the end of the method.
            if (moneyInfoText == null) return;
            // The label changes only for payment type 2 and otherwise keeps its earlier text;
            // mixed payment uses last_money, and other orders use the item label plus a colon.
            if (currentOrder.getSupportPaymentType() == 2) {
                if (currentOrder.isMixPayMent()) {
                    moneyInfoText.setText(R.string.last_money);
                } else {
                    moneyInfoText.setText(priceItem.label + ":");
                }
            }
            // Price layout: label and amount are visible, and the combined title line is hidden.
            moneyTitleText.setVisibility(View.GONE);
            moneyInfoText.setVisibility(View.VISIBLE);
            moneyText.setVisibility(View.VISIBLE);
        } else {
            // For non-price text, the label (or last_money for mixed payment) and the value are
            // joined into one title line, e.g. label "Total" and value "Pending" give
            // "Total:Pending".
            boolean mixPayment = (currentOrder != null) ? currentOrder.isMixPayMent() : false;
            String content = (mixPayment ? getAppContext().getString(R.string.last_money) : (priceItem.label + ":"))
                    + money;
            // All three views are required because the two amount views are hidden while the title
            // shows.
            if (moneyTitleText != null && moneyText != null && moneyInfoText != null) {
                moneyTitleText.setText(content);
                moneyTitleText.setVisibility(View.VISIBLE);

                moneyText.setVisibility(View.GONE);
                moneyInfoText.setVisibility(View.GONE);
            }
        }
        // The stored total comes from the order's virtual-pay CommodityPrice, not from the
        // displayed text, and is turned into a string by concatenating it with "".
        if (currentOrder != null) currentOrder.setTotalPrice(currentOrder
                .getNewCurrentOrderVirtualPay().CommodityPrice
                + "");
    }

    @Override
    public void showPriceItems(List<NewCurrentOrderPriceItem> priceItems) {
        // Resets the amount to zero whatever the list holds; the list only chooses the label.
        if (moneyText == null || moneyInfoText == null) return;
        moneyText.setText("¥0.00");
        moneyText.setVisibility(View.VISIBLE);
        getCallbackOrDefault().onSerializableError(1, 0);
        // setOrder must already have run, because currentOrder is read here without a check.
        currentOrder.setTotalPrice("0.00");
        if (currentOrder.getSupportPaymentType() == 2) {
            if (currentOrder.isMixPayMent()) {
                moneyInfoText.setText(R.string.last_money);
            } else if (priceItems.size() > 0) {
                // Uses the last item's label, e.g. items [Goods, Freight, Payable] give
                // "Payable:"; an empty list falls back to last_money.
                moneyInfoText.setText(priceItems.get(priceItems.size() - 1).label + ":");
            } else {
                moneyInfoText.setText(R.string.last_money);
            }
        }
    }

    @Override
    public void showPriceError(boolean canDegradate, String message) {
        if (baiTiaoNoticeText == null) {
            return;
        }
        // The notice shows only when degrading is allowed and a message exists; otherwise it is
        // hidden, which clears any earlier notice.
        if (canDegradate && !TextUtils.isEmpty(message)) {
            baiTiaoNoticeText.setText(message);
            baiTiaoNoticeText.setVisibility(View.VISIBLE);
        } else {
            baiTiaoNoticeText.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a non-null order and a prior bindViews, since both the order and addressText are used
     * without checks.
     */
    public void setOrder(NewCurrentOrder order) {
        this.currentOrder = order;
        // bottomNotify takes priority over the address; if both are empty, the address text keeps
        // whatever it showed before.
        if (!TextUtils.isEmpty(this.currentOrder.bottomNotify)) {
            addressText.setText(this.currentOrder.bottomNotify);
        } else {
            String addressStringText = OrderDataHelper.getOrderAddressText(this.currentOrder);
            if (!TextUtils.isEmpty(addressStringText)) {
                // Prepends the send_to_address string to the helper's address text.
                String addressText = getAppContext().getResources().getText(R.string.send_to_address)
                        + addressStringText;
                this.addressText.setText(addressText);
            }
        }
    }

    @Override
    public void showPriceLoading() {
        if (addressInfoShowView == null) {
            return;
        }
        if (addressText == null) {
            return;
        }
        // The strip appears only when the order's bottom-address flag is "1", the strip is not
        // already visible and there is address text to show.
        if (currentOrder == null || !"1".equals(currentOrder.getBottomAddr())
                || (addressInfoShowView.getVisibility() == View.VISIBLE) || TextUtils.isEmpty(addressText.getText())) {
            return;
        }
        addressInfoShowView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePriceLoading() {
        if (addressInfoShowView == null) return;
        // The check skips the call when the strip is already gone.
        if (addressInfoShowView.getVisibility() != View.GONE) addressInfoShowView.setVisibility(View.GONE);
    }

    @Override
    public void setPriceTotal(String content) {
        // The total text is shown on the submit button itself.
        if (submitButton != null) submitButton.setText(content);
    }

    @Override
    public void setPriceCount(int visible) {
        // The int goes straight to setVisibility, so callers pass View.VISIBLE, INVISIBLE or GONE.
        if (submitOrderLayout != null) submitOrderLayout.setVisibility(visible);
    }

    @Override
    public void setPriceVisible(boolean visible) {
        // Toggles the container's enabled state, not its visibility.
        if (submitOrderContainer != null) submitOrderContainer.setEnabled(visible);
    }

    @Override
    public void updatePriceButtons(boolean containerClickable, boolean buttonClickable) {
        // Both views must be bound, or neither state changes.
        if (submitButton != null && submitOrderContainer != null) {
            submitButton.setEnabled(buttonClickable);
            submitOrderContainer.setEnabled(containerClickable);
        }
    }

    @Override
    public Runnable getPriceRetryTask() {
        // Returns the same instance on every call; running it makes the submit button clickable
        // again, e.g. after setPriceExpanded(false).
        return clickResetTask;
    }

    @Override
    public void setPriceExpanded(boolean clickable) {
        // Changes only clickability and leaves the enabled state set by updatePriceButtons as it
        // is.
        if (submitButton != null) submitButton.setClickable(clickable);
    }

    /**
     * Created at construction, before bindViews; the task itself checks the button for null, so it
     * may run before binding.
     */
    private Runnable clickResetTask = new ClickResetTask(this);
}
