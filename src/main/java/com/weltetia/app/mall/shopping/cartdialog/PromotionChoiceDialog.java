/*
 * Shows a bottom dialog that lists cart promotions, one radio row per promotion, built from the
 * list passed to the constructor when the dialog is created. Each row shows the promotion title. A
 * row's radio button starts checked when that promotion's check type is 1, and the last row drops
 * its divider. Title taps and radio taps go to separate listener objects, and the radio's listener
 * is built with that row's promotion. The close button gets a dismiss listener, and the
 * constructor also stores a PromotionSelectListener.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartPromotion;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public final class PromotionChoiceDialog extends BottomDialog {

    BaseActivity baseActivity;
    private ArrayList<CartPromotion> canSelectPromotions;
    PromotionSelectListener selectListener;

    private TextView titleView;
    private LinearLayout radioContainer;
    private SimpleDraweeView closeButton;

    public PromotionChoiceDialog(BaseActivity baseActivity,
            ArrayList<CartPromotion> canSelectPromotions, PromotionSelectListener selectListener) {
        super(baseActivity);
        this.baseActivity = baseActivity;
        this.canSelectPromotions = canSelectPromotions;
        this.selectListener = selectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_choice_layout);
        titleView = (TextView) findViewById(R.id.single_choice_title);
        radioContainer = (LinearLayout) findViewById(R.id.single_choice_radio);
        closeButton = (SimpleDraweeView) findViewById(R.id.single_choice_close);

        // With more than three promotions the ratio is 0.5F, e.g. four rows give 0.5F; three or
        // fewer rows, or a null list, pass 0.0F.
        if (canSelectPromotions != null
                && canSelectPromotions.size() > 3)
            setDialogHeightRatio(0.5F);
        else {
            setDialogHeightRatio(0.0F);
        }

        setCanceledOnTouchOutside(true);

        // The list must be non-null from here on; its size is read once, both for the loop bound
        // and for the last-row test.
        final int size = canSelectPromotions.size();
        for (int i = 0; i < size; i++) {
            CartPromotion promotion = canSelectPromotions.get(i);
            RelativeLayout itemView =
                    (RelativeLayout) ImageUtil.inflate(R.layout.cart_select_promotion_item, null);
            RadioButton radioButton =
                    (RadioButton) itemView.findViewById(R.id.cart_select_promotion_radio);
            View dividerLine = itemView.findViewById(R.id.select_promotion_divider);
            // This local shadows the dialog's titleView field: it holds the row's promotion name,
            // not the dialog heading.
            TextView titleView = (TextView) itemView.findViewById(R.id.cart_select_promotion_name);
            titleView.setText(promotion.getTitle());

            if (Log.D) {
                Log.d("TEST", " -->> getTitle : " + promotion.getTitle());
                Log.d("TEST", " -->> getCheckType : " + promotion.getCheckType());
            }

            // Each button's id becomes its list index, so ids run from 0 to size-1 and map
            // straight back to canSelectPromotions.
            radioButton.setId(i);

            if (promotion.getCheckType() == 1) {
                radioButton.setChecked(true);
            }

            // Only the final row hides its divider, so with three promotions rows 0 and 1 keep
            // theirs.
            if (i == size - 1) {
                dividerLine.setVisibility(View.GONE);
            }

            // The title's listener receives this row's radio button, while the radio's own
            // listener receives this row's promotion.
            titleView.setOnClickListener(new RadioProxyClickListener(this, radioButton));
            radioButton.setOnClickListener(new PromotionClickListener(this, promotion));

            radioContainer.addView(itemView);
        }

        closeButton.setOnClickListener(new DismissClickListener(this));
    }

    public interface PromotionSelectListener {
        void onPromotionSelected(CartPromotion promotion);
    }
}
