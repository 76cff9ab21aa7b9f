/*
 * Renders each row of the pick site list by reusing the base ArrayAdapter row and restyling its
 * checked text view for that site. Available sites show their plain name in one colour. Such a row
 * is checked when its site id equals the activity's mCurrSelfId. Unavailable sites show the name
 * followed by a marker, and name and marker have different colours.
 */
package com.weltetia.app.mall.shopping;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.weltetia.common.entity.DeliveryInfo$PickSite;

import java.util.List;

class SelectPaymentAndDeliveryActivity$20 extends ArrayAdapter<DeliveryInfo$PickSite> {
    final SelectPaymentAndDeliveryActivity this$0;

    SelectPaymentAndDeliveryActivity$20(SelectPaymentAndDeliveryActivity paramSelectPaymentAndDeliveryActivity,
                                        Context paramContext,
                                        int paramInt,
                                        List<DeliveryInfo$PickSite> paramList) {
        super(paramContext, paramInt, paramList);
        this.this$0 = paramSelectPaymentAndDeliveryActivity;
    }

    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        // super.getView inflates or recycles the row from the layout given to the constructor and
        // sets its default text. That text stays when the item is null, or when an unavailable
        // site has an empty name.
        View view = super.getView(paramInt, paramView, paramViewGroup);
        DeliveryInfo$PickSite localPickSite = getItem(paramInt);
        CheckedTextView localCheckedTextView = (CheckedTextView)view.findViewById(2131427417);
        if (localPickSite != null) {
            // Available rows stay non-clickable so a tap can reach the list's item click listener.
            // Unavailable rows become clickable and focusable, which in a ListView usually keeps
            // the tap on the row itself.
            localCheckedTextView.setEnabled(!localPickSite.isAvailable());
            localCheckedTextView.setClickable(!localPickSite.isAvailable());
            localCheckedTextView.setFocusable(!localPickSite.isAvailable());
            // Rows are recycled, so the check mark is cleared first; otherwise a row reused from
            // the current site would stay checked.
            localCheckedTextView.setChecked(false);
            if (localPickSite.isAvailable()) {
                localCheckedTextView.setText(localPickSite.getName());
                localCheckedTextView.setTextColor(this.this$0.getResources().getColor(2131296444));
                if (localPickSite.getSiteId() == this.this$0.mCurrSelfId) {
                    localCheckedTextView.setChecked(true);
                }
            } else if (!TextUtils.isEmpty(localPickSite.getName())) {
                // unavailable site: name followed by a "full" marker
                SpannableStringBuilder localSpannableStringBuilder1 = new SpannableStringBuilder();
                // Name and marker get separate colour spans, each over its own full length. Flag
                // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text appended after a span does not take its
                // colour.
                SpannableStringBuilder localSpannableStringBuilder2 = new SpannableStringBuilder(localPickSite.getName());
                SpannableStringBuilder localSpannableStringBuilder3 = new SpannableStringBuilder("[已满]");
                localSpannableStringBuilder2.setSpan(new ForegroundColorSpan(this.this$0.getResources().getColor(2131296430)),
                        0, localPickSite.getName().length(), 33);
                localSpannableStringBuilder1.append(localSpannableStringBuilder2);
                // The end index 4 is the character length of the marker string, brackets included.
                localSpannableStringBuilder3.setSpan(new ForegroundColorSpan(this.this$0.getResources().getColor(2131296435)), 0, 4, 33);
                localSpannableStringBuilder1.append(localSpannableStringBuilder3);
                localCheckedTextView.setText(localSpannableStringBuilder1);
            }
        }
        return view;
    }
}
