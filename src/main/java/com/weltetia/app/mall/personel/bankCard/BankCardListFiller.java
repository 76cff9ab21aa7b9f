/*
 * Rebuilds the activity's card container from its bankCards list, inflating one row per card and
 * filling in the bank name, short card number, card type and icon. Each row keeps its card as the
 * view tag and sends clicks to the activity, so the activity's click handler can tell which card
 * was tapped. CardListUpdater queues this on the UI thread right after it replaces the list.
 */
package com.weltetia.app.mall.personel.bankCard;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDCircleImageView;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 填充绑卡列表视图
 */
final class BankCardListFiller implements Runnable {
    /** 外层绑卡列表活动 */
    final BindingCardListActivity activity;

    /**
     * 构造方法
     * @param activity 外层绑卡列表活动
     */
    BankCardListFiller(final BindingCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Clearing first stops rows from piling up when the list is loaded again, for example
        // after a retry.
        activity.cardsLayout.removeAllViews();
        final int count = activity.bankCards.size();

        if (0 != count) {
            for (int i=0; i<count; i++) {
                BankCard card = activity.bankCards.get(i);
                // A new row is inflated for every card, so the rows never share views.
                View cardItem = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.personal_bank_card_item, null);
                // Even indexes get the singular background and odd indexes the dual one, so cards
                // 0 and 2 look alike and card 1 differs.
                if(i % 2 == 0)
                {
                    cardItem.findViewById(R.id.bankCardItemView).setBackgroundResource(R.drawable.bank_card_singular_background);
                }else{
                    cardItem.findViewById(R.id.bankCardItemView).setBackgroundResource(R.drawable.bank_card_dual_background);
                }
                cardItem.setTag(card);
                cardItem.setOnClickListener(activity);
                JDCircleImageView bankIcon = (JDCircleImageView) cardItem.findViewById(R.id.bank_icon);
                TextView bankName = (TextView) cardItem.findViewById(R.id.bank_name);
                TextView cardIdShort = (TextView) cardItem.findViewById(R.id.bank_id_short);
                TextView cardType = (TextView) cardItem.findViewById(R.id.bank_card_type);

                bankName.setText(card.bankName);
                cardIdShort.setText(card.cardNoShort);
                cardType.setText(card.cardType);
                JDImageUtils.displayImage(card.cardImage, bankIcon);

                // Rows are added in list order, so the row order on screen matches bankCards.
                activity.cardsLayout.addView(cardItem);
            }
        }
    }
}
