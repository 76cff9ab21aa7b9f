/*
 * Renders gift-card and e-card rows from the GiftCartInfo items held by BaseListAdapter. Each row
 * shows name, balance with an enlarged integer part, scope, discount, validity and a shared "总额"
 * label. The inherited enabled flag applies to the whole list: it gives every row either a
 * checkbox that mirrors the item's selected state or, when a reason text exists, a disabled-reason
 * banner. The label text is measured from the first bound row's paint and cached for all later
 * rows.
 */
package com.weltetia.app.mall.settlement.view.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.GiftCartInfo;
import com.weltetia.common.ui.ViewHolderUtil;
import com.weltetia.common.utils.ImageUtil;

import java.util.ArrayList;

public class JdCardAdapter extends BaseListAdapter<GiftCartInfo> {

    private boolean selectable;
    private Context context;
    /**
     * Filled on the first bind that finds it empty and then reused by every row, so
     * buildTotalLabel runs again only if it returned empty text.
     */
    private String cachedTotalLabel;

    public JdCardAdapter(ArrayList<GiftCartInfo> jdCardList, boolean enabled, Context context, boolean selectable) {
        super(jdCardList, enabled);
        this.context = context;
        this.selectable = selectable;
    }

    /**
     * Replaces the items through setItems and stores the selectable flag in the same call.
     */
    public void setData(ArrayList<GiftCartInfo> jdCardList, boolean selectable) {
        super.setItems(jdCardList);
        this.selectable = selectable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps all of its earlier view state, so every branch below must set or
        // reset what it changes.
        if (convertView == null) {
            convertView = ImageUtil.inflate(R.layout.settlement_jdcard_list_item, null);
        }

        CheckBox selectCheckBox = (CheckBox) ViewHolderUtil.findCachedView(convertView, R.id.jdcard_select_checkbox);
        TextView jdCardName = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.jdCard_name);
        TextView jdCardBalance = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.jdcard_balance_value);
        TextView jdCardUseDirection = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.jdCard_use_direction);
        TextView jdCardValue = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.jdCard_value);
        TextView jdCardValueText = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.jdCard_value_text);
        TextView jdCardValidTime = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.jdCard_valid_time_);
        TextView cannotUserTips = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.jd_card_can_not_use_tips);
        RelativeLayout jdCardValueLayout = (RelativeLayout) ViewHolderUtil.findCachedView(convertView, R.id.jdCard_value_layout);
        RelativeLayout jdcardView = (RelativeLayout) ViewHolderUtil.findCachedView(convertView, R.id.jdcard_content_layout);
        View cannotUserLayout = ViewHolderUtil.findCachedView(convertView, R.id.jd_card_can_not_use_layout);

        // A null item skips all binding, and a recycled row then keeps the contents of the item it
        // showed before.
        GiftCartInfo tJdCardInfo = getItem(position);
        if (tJdCardInfo != null) {
            jdCardName.setText(tJdCardInfo.name);
            jdCardBalance.setText(formatBalance(tJdCardInfo.getLeaveMoneyShow()));
            jdCardUseDirection.setText(tJdCardInfo.scope);
            jdCardValue.setText(tJdCardInfo.getDiscountName());
            // The expiry message is appended in parentheses. For example, time text "T" with
            // expiredMsg "soon" becomes "T(soon)", and an empty message leaves "T" unchanged.
            String validTimeConcat = tJdCardInfo.getTimeShow();
            if (!TextUtils.isEmpty(tJdCardInfo.expiredMsg)) {
                validTimeConcat += "(" + tJdCardInfo.expiredMsg + ")";
            }
            jdCardValidTime.setText(validTimeConcat);
            if (TextUtils.isEmpty(cachedTotalLabel)) {
                cachedTotalLabel = buildTotalLabel(jdCardValueText.getPaint());
            }
            jdCardValueText.setText(cachedTotalLabel);
            // type 3: e-card, type 2: card
            if (3 == tJdCardInfo.type) {
                jdcardView.setBackgroundResource(R.drawable.settlement_jd_e_card_bg);
            } else if (2 == tJdCardInfo.type) {
                jdcardView.setBackgroundResource(R.drawable.settlement_jd_card_bg);
            }
            // Only types 3 and 2 set backgrounds, so any other type keeps whatever backgrounds a
            // recycled row already had. Enabled rows show the checkbox with checked state taken
            // from selected, and disabled rows hide it.
            if (enabled) {
                if (3 == tJdCardInfo.type) {
                    selectCheckBox.setBackgroundResource(R.drawable.settlement_jd_ecard_selector);
                } else if (2 == tJdCardInfo.type) {
                    selectCheckBox.setBackgroundResource(R.drawable.settlement_jdcard_selector);
                }
                selectCheckBox.setChecked(tJdCardInfo.selected);
                selectCheckBox.setVisibility(View.VISIBLE);
                cannotUserTips.setVisibility(View.GONE);
                jdCardValueLayout.setBackgroundResource(R.drawable.settlement_jdcard_value_layout_bg);
            } else {
                // In disabled mode the banner appears only when disableDesc is non-empty, with a
                // background chosen by card type. An empty reason hides it.
                if (!TextUtils.isEmpty(tJdCardInfo.disableDesc)) {
                    cannotUserTips.setText(tJdCardInfo.disableDesc);
                    cannotUserLayout.setVisibility(View.VISIBLE);
                    if (3 == tJdCardInfo.type) {
                        cannotUserLayout.setBackgroundResource(R.drawable.settlement_jdecard_disable_use_des_bg);
                    } else if (2 == tJdCardInfo.type) {
                        cannotUserLayout.setBackgroundResource(R.drawable.settlement_jdcard_disable_use_des_bg);
                    }
                } else {
                    cannotUserLayout.setVisibility(View.GONE);
                }
                selectCheckBox.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Builds the label that goes beside the card value. When a context exists, the width of "总额"
     * is converted into a count of spaces that is passed to a formatted string resource. Without a
     * context it falls back to the literal "总额：".
     */
    private String buildTotalLabel(TextPaint paint) {
        String jdCardValueText;
        if (context != null) {
            String kongge = "";
            String zongEStr = "总额";
            float zongEwidth = paint.measureText(zongEStr);
            float konggewidth = paint.measureText(" ");
            // The space count is half the width of "总额" divided by one space's width, truncated.
            // For example, 40px and 5px give 40/2/5 = 4 spaces. A result of 0 falls back to plain
            // "总额".
            int num = (int) (zongEwidth / 2 / konggewidth);
            if (num > 0) {
                for (int i = 0; i < num; i++) {
                    kongge += " ";
                }
                jdCardValueText = context.getResources().getString(R.string.jdCard_value_text_, kongge);
            } else {
                jdCardValueText = zongEStr;
            }
        } else {
            jdCardValueText = "总额：";
        }
        return jdCardValueText;
    }

    /**
     * Enlarges the part before the first "." to 1.83 times the normal size. For example, "123.45"
     * spans "123" (indexes 0 to 3). Text without a dot is left unstyled, and null or empty input
     * yields an empty SpannableString.
     */
    public SpannableString formatBalance(String shuzhi) {

        SpannableString spanString = null;
        if (!TextUtils.isEmpty(shuzhi)) {
            spanString = new SpannableString(shuzhi);
            int kindex = shuzhi.indexOf(".");
            if (kindex != -1) {
                RelativeSizeSpan realtivespan = new RelativeSizeSpan(1.83f);
                spanString.setSpan(realtivespan, 0, kindex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            spanString = new SpannableString("");
        }
        return spanString;
    }



}
