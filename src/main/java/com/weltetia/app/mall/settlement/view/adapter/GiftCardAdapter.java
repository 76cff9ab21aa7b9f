/*
 * Binds gift card entries into rows with a balance, card name, validity period and selection
 * checkbox. The inherited enabled flag picks the name prefix string. Together with selectable and
 * each card's own usability, it decides whether a row is greyed with no checkbox or shown in red
 * with its checkbox. refreshCards replaces both the items and the selectable flag in one call.
 */
package com.weltetia.app.mall.settlement.view.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.GiftCartInfo;
import com.weltetia.common.ui.ViewHolderUtil;
import com.weltetia.common.utils.ImageUtil;

import java.util.ArrayList;

public final class GiftCardAdapter extends BaseListAdapter<GiftCartInfo>
{
    private Context context;
    private boolean selectable;

    /**
     * cards and enabled go to BaseListAdapter; context supplies the strings and colours used when
     * binding.
     */
    public GiftCardAdapter(ArrayList<GiftCartInfo> cards, boolean enabled, Context context, boolean selectable)
    {
        super(cards, enabled);
        this.context = context;
        this.selectable = selectable;
    }

    public final void refreshCards(ArrayList<GiftCartInfo> cards, boolean selectable)
    {
        super.setItems(cards);
        this.selectable = selectable;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent)
    {
        if (view == null)
            view = ImageUtil.inflate(R.layout.lipi_list, parent, false);
        CheckBox selectBox = (CheckBox)ViewHolderUtil.findCachedView(view, R.id.jing_select);
        TextView balanceView = (TextView)ViewHolderUtil.findCachedView(view, R.id.jdcard_balance);
        TextView nameView = (TextView)ViewHolderUtil.findCachedView(view, R.id.jdcard_name);
        TextView timeView = (TextView)ViewHolderUtil.findCachedView(view, R.id.jdcard_start_end_time);
        GiftCartInfo cardInfo = getItem(position);
        if (cardInfo != null)
        {
            // Example: in "余额: ¥12.50" the ¥ sits at index 4, so start is 5 and the dot is at 7,
            // and the span enlarges "12". With no dot, end is -1 and no span is set. Span flag 34
            // is Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
            String balanceText = "余额: ¥" + cardInfo.getLeaveMoneyShow();
            try
            {
                SpannableStringBuilder balanceBuilder = new SpannableStringBuilder(balanceText);
                int start = balanceText.indexOf("¥") + 1;
                int end = balanceText.indexOf(".");
                // Enlarge the integer part of the amount
                if ((end != -1) && (end > start))
                    balanceBuilder.setSpan(new RelativeSizeSpan(1.7F), start, end, 34);
                balanceView.setText(balanceBuilder);
            }
            catch (Exception e)
            {
                // If building the span fails, the plain text is shown instead.
                balanceView.setText(balanceText);
            }
            if (this.enabled)
                nameView.setText(this.context.getString(R.string.fill_order_select_jdecard) + ":" + cardInfo.getDiscountName());
            else
                nameView.setText(this.context.getString(R.string.fill_order_select_jdcard_only) + ":" + cardInfo.getDiscountName());
            String startEndTime = cardInfo.getStartEndTimeShow();
            String expired = cardInfo.getExpired();
            // The expiry note stays plain unless four things hold: the card is usable, its type is
            // 1, its expiry text is non-empty, and the list is not enabled-but-unselectable. Only
            // then is the note coloured.
            if ((this.enabled && !this.selectable) || !cardInfo.isCardCanUsed() || cardInfo.type != 1 || TextUtils.isEmpty(expired))
            {
                timeView.setText(startEndTime + expired);
            }
            else
            {
                String timeText = startEndTime + expired;
                SpannableStringBuilder timeBuilder = new SpannableStringBuilder(timeText);
                // indexOf finds the first occurrence, so if the start/end text already contains
                // the expiry text, the colour lands on that earlier copy.
                int start = timeText.indexOf(expired);
                int end = expired.length() + start;
                // Highlight the expiry note
                if ((start != -1) && (end > start))
                    timeBuilder.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.c_F23030)), start, end, 34);
                timeView.setText(timeBuilder);
            }
            // Unusable cards, or an enabled list that is not selectable, get grey text and no
            // checkbox.
            if ((this.enabled && !this.selectable) || !cardInfo.isCardCanUsed())
            {
                balanceView.setTextColor(this.context.getResources().getColor(R.color.c_BFBFBF));
                selectBox.setVisibility(View.GONE);
            }
            else
            {
                balanceView.setTextColor(this.context.getResources().getColor(R.color.c_F23030));
                selectBox.setVisibility(View.VISIBLE);
                // Both branches set the check state, so a reused row never keeps the previous
                // card's tick.
                if (cardInfo.getSelected())
                    selectBox.setChecked(true);
                else
                    selectBox.setChecked(false);
            }
        }
        return view;
    }
}
