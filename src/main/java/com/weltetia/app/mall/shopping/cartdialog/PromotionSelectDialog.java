/*
 * Shows the cart's selectable promotions as radio rows in a bottom dialog and reports the user's
 * choice. onCreate inflates the layout, sets the dialog height, builds one row per promotion in
 * initView and wires the close button. Each row's radio gets a PromotionCheckListener, and its
 * title gets a PromotionTitleClickListener that forwards taps to that radio, so both taps reach
 * the same selection handling. baseActivity and selectListener are package-visible because those
 * listeners read them.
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

public class PromotionSelectDialog extends BottomDialog {

    BaseActivity baseActivity;
    private ArrayList<CartPromotion> canSelectPromotions;
    /**
     * May be null; PromotionCheckListener checks for null before calling it.
     */
    OnPromotionSelectListener selectListener;

    private TextView titleView;
    private LinearLayout radioContainer;
    private SimpleDraweeView closeButton;

    public PromotionSelectDialog(BaseActivity baseActivity, ArrayList<CartPromotion> canSelectPromotions,
            OnPromotionSelectListener listener) {
        super(baseActivity);
        this.baseActivity = baseActivity;
        this.canSelectPromotions = canSelectPromotions;
        this.selectListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_choice_layout);
        titleView = (TextView) findViewById(R.id.single_choice_title);
        radioContainer = (LinearLayout) findViewById(R.id.single_choice_radio);
        closeButton = (SimpleDraweeView) findViewById(R.id.single_choice_close);
        // More than three promotions set the height ratio to 0.5, so a list of 4 gets 0.5. Three
        // or fewer, or a null list, pass 0.
        if (null != canSelectPromotions && canSelectPromotions.size() > 3) {
            setHeightRatio(0.5f);
        } else {
            setHeightRatio(0);
        }
        setCanceledOnTouchOutside(true);

        initView();

        closeButton.setOnClickListener(new DismissClickListener2(this));
    }

    private void initView() {
        // The list must be non-null here because size() is called on it directly.
        int size = canSelectPromotions.size();

        for (int i = 0; i < size; i++) {
            CartPromotion promotion = canSelectPromotions.get(i);
            RelativeLayout itemLayout = (RelativeLayout) ImageUtil.inflate(R.layout.cart_select_promotion_item, null);
            RadioButton itemRadio = (RadioButton) itemLayout.findViewById(R.id.cart_select_promotion_radio);
            View divider = itemLayout.findViewById(R.id.select_promotion_divider);
            TextView promotionName = (TextView) itemLayout.findViewById(R.id.cart_select_promotion_name);
            promotionName.setText(promotion.title);
            if (Log.D) {
                Log.d("TEST", " -->> getTitle : " + promotion.title);
                Log.d("TEST", " -->> getCheckType : " + promotion.checkType);
            }
            // Radio ids are the list positions 0 to size-1, so each row's radio has a distinct id
            // within the container.
            itemRadio.setId(i);
            // Only promotions with checkType 1 start checked. If none has it, no row is
            // pre-selected.
            if (promotion.checkType == 1) {
                itemRadio.setChecked(true);
            }
            // The last row hides its divider, so no separator is drawn below the final item.
            if (i == size - 1) {
                divider.setVisibility(View.GONE);
            }
            promotionName.setOnClickListener(new PromotionTitleClickListener(this, itemRadio));
            itemRadio.setOnClickListener(new PromotionCheckListener(this, promotion));
            radioContainer.addView(itemLayout);
        }
    }

    public interface OnPromotionSelectListener {
        void onPromotionSelected(CartPromotion promotion);
    }

}
