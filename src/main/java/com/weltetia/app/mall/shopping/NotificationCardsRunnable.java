/*
 * Shows the empty cart's notification bar from the first card. It inflates the bar lazily and
 * hides it when the card lacks both an icon and a text element. Otherwise it binds element 0 to
 * the icon and element 1 to the text, and reports an exposure with the card id and code.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.entity.cart.CartCard;
import com.weltetia.common.entity.cart.CartElement;
import java.util.List;

/**
 * 空购物车页面的通知栏：显示第一张卡片（元素 0 图标，元素 1 文字），并上报曝光。
 */
final class NotificationCardsRunnable implements Runnable {

    final JDShoppingCartFragment fragment;
    final List<CartCard> cards;
    final int code;

    NotificationCardsRunnable(JDShoppingCartFragment fragment, List<CartCard> cards, int code) {
        this.fragment = fragment;
        this.cards = cards;
        this.code = code;
    }

    @Override
    public void run() {
        // The stub is inflated only once and later runs reuse the stored layout, because a
        // ViewStub cannot be inflated a second time.
        if (fragment.noticeLayout == null) {
            fragment.noticeLayout = (LinearLayout) fragment.emptyNotificationStub.inflate();
        }
        // Only the first card is used, so the list must hold at least one card.
        CartCard card = cards.get(0);
        List<CartElement> elements = card.elements;
        // A card with fewer than two elements also hides a bar that an earlier run showed.
        if (elements == null || elements.size() < 2) {
            fragment.noticeLayout.setVisibility(View.GONE);
            return;
        }
        fragment.noticeLayout.setVisibility(View.VISIBLE);
        SimpleDraweeView icon = (SimpleDraweeView) fragment.noticeLayout.findViewById(R.id.notification_notify_img);
        TextView text = (TextView) fragment.noticeLayout.findViewById(R.id.notification_content_tv);
        // access$9100 fills the icon from element 0 and the text from element 1 of the same card.
        JDShoppingCartFragment.access$9100(fragment, card, elements.get(0), elements.get(1), icon, text);
        fragment.reportNoticeExpo(card.cardId, code);
    }
}
