/*
 * Binds the cart header: a notice bar built from the first notice card, and a login prompt for
 * signed-out users. bindActivity decides notice visibility once, requiring cards present,
 * showNotice set, not read-only and a first card id of 0, 1 or 2. It passes that result to
 * bindNotice and also to bindLoginState, which uses it to show a division line between the two
 * bars. The card's element list is read by position: image, then text, then an optional delete
 * icon.
 */
package com.weltetia.app.mall.shopping.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.CartHelper;
import com.weltetia.app.mall.shopping.engine.entity.CartHeaderEntity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartCard;
import com.weltetia.common.entity.cart.CartElement;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

public class CartHeaderHolder extends CartHolder {

    private LinearLayout noticeLayout;
    private TextView noticeContent;
    private SimpleDraweeView noticeImage;
    private SimpleDraweeView noticeDeleteButton;
    private LinearLayout noticeContentLayout;
    private LinearLayout noticeDeleteLayout;
    private Button noLoginButton;
    private View divisionView;
    private RelativeLayout loginTopLayout;

    public CartHeaderHolder(View rootView) {
        super(rootView);

        noticeLayout = (LinearLayout) rootView.findViewById(R.id.cart_header_notice_layout);

        noticeContent = (TextView) rootView.findViewById(R.id.notification_content_tv);
        noticeImage = (SimpleDraweeView) rootView.findViewById(R.id.notification_notify_img);
        noticeDeleteButton = (SimpleDraweeView) rootView.findViewById(R.id.notification_delete_btn);

        noticeContentLayout = (LinearLayout) rootView.findViewById(R.id.notification_content_layout);
        noticeDeleteLayout = (LinearLayout) rootView.findViewById(R.id.notification_delete_layout);
        divisionView = rootView.findViewById(R.id.notification_bar_division);

        loginTopLayout = (RelativeLayout) rootView.findViewById(R.id.cart_login_top_layout);
        noLoginButton = (Button) rootView.findViewById(R.id.cart_no_login_but);
    }

    @Override
    public void bindActivity(BaseActivity activity, Object object, int position) {
        super.bindActivity(activity, object, position);

        // A null entity leaves the header views as they were.
        final CartHeaderEntity headerEntity = (CartHeaderEntity) object;
        if (headerEntity == null) {
            return;
        }

        // 没有消息， 或者关闭了系统通知， 或者readonly
        boolean noticeVisiblity = !(headerEntity.noticeCards == null || headerEntity.noticeCards.size() == 0 || !headerEntity.showNotice || readOnly);
        if (noticeVisiblity) {
            int firstCardId = headerEntity.noticeCards.get(0).cardId;
            // Only card ids 0, 1 and 2 are displayed; a first card with id 3, for example, hides
            // both the notice and the division line.
            noticeVisiblity = firstCardId == 0 || firstCardId == 1 || firstCardId == 2;
        }
        bindNotice(noticeVisiblity, headerEntity);
        bindLoginState(LoginUserBase.hasLogin(), noticeVisiblity);
    }

    private void bindNotice(boolean visibility,
                            final CartHeaderEntity headerEntity) {
        if (!visibility) {
            noticeLayout.setVisibility(View.GONE);
            return;
        }

        final CartCard noticeCard = headerEntity.noticeCards.get(0);
        // Repeats the id check made in bindActivity, hiding the bar for any other id.
        if (!(noticeCard.cardId == 0 || noticeCard.cardId == 1 || noticeCard.cardId == 2)) {
            noticeLayout.setVisibility(View.GONE);
            return;
        }
        noticeLayout.setVisibility(View.VISIBLE);

        // With no elements or only one, the bar stays visible but its content layout is hidden.
        if (noticeCard.elements == null || noticeCard.elements.isEmpty()) {
            setNoticeVisibility(View.GONE);
        } else {
            List<CartElement> elements = noticeCard.elements;
            int size = elements.size();
            if (size < 2) {
                setNoticeVisibility(View.GONE);
            } else {
                // Reported on every bind of a notice with at least two elements, before its text
                // element is validated.
                reportNotice(noticeCard.cardId, pendingCount);
                noticeContentLayout.setVisibility(View.VISIBLE);

                // Two elements use the built-in delete icon; with three or more, the icon comes
                // from the third element when it is elemType 1 with a URL, and falls back to the
                // built-in one otherwise. Elements past the third are ignored.
                if (size == 2) {
                    bindNoticeCard(noticeCard, elements.get(0), elements.get(1));
                    noticeDeleteButton.setImageDrawable(baseActivity.getResources().getDrawable(R.drawable.cart_notification_bar_delete));
                } else {
                    CartElement imgEle = elements.get(0);
                    CartElement contentEle = elements.get(1);
                    CartElement deleteEle = elements.get(2);
                    bindNoticeCard(noticeCard, imgEle, contentEle);
                    if (deleteEle != null && deleteEle.elemType == 1 && !TextUtils.isEmpty(deleteEle.imgUrl)) {
                        JDImageUtils.displayImage(deleteEle.imgUrl, noticeDeleteButton);
                    } else {
                        noticeDeleteButton.setImageDrawable(baseActivity.getResources().getDrawable(R.drawable.cart_notification_bar_delete));
                    }
                }

                // The whole delete area, not just the icon, closes the notice through
                // CartHelper.closeNotice.
                noticeDeleteLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CartHelper.closeNotice(baseActivity, noticeCard, headerEntity, getBaseFragment());
                    }
                });
            }
        }

    }

    private void bindLoginState(boolean isLogin, boolean noticeVisibility) {
        if (!isLogin) {
            loginTopLayout.setVisibility(View.VISIBLE);
            // The division line appears only when both the login bar and the notice bar are
            // showing.
            if (noticeVisibility) {
                divisionView.setVisibility(View.VISIBLE);
            } else {
                divisionView.setVisibility(View.GONE);
            }
            noLoginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CartHelper.gotoLogin(baseActivity, getBaseFragment());
                }
            });
        } else {
            loginTopLayout.setVisibility(View.GONE);
            divisionView.setVisibility(View.GONE);

        }
    }

    /**
     * The int is applied as the content layout's visibility and also stored as its tag.
     */
    private void setNoticeVisibility(int size) {
        if (noticeContentLayout != null) {
            noticeContentLayout.setVisibility(size);
            noticeContentLayout.setTag(size);
        }
    }

    /**
     * The image falls back to the default notify icon when the element is missing, is not elemType
     * 1, or has no URL. The text must be elemType 0 and non-empty, or the content layout is
     * hidden; only a valid text gets the listener that opens the notice.
     */
    private void bindNoticeCard(final CartCard noticeCard, CartElement imgEle, CartElement contentEle) {
        // 设置图片
        if (imgEle != null && imgEle.elemType == 1 && !TextUtils.isEmpty(imgEle.imgUrl)) {
            JDImageUtils.displayImage(imgEle.imgUrl, noticeImage);
        } else {
            noticeImage.setImageDrawable(baseActivity.getResources().getDrawable(R.drawable.cart_notification_bar_notify));
        }

        if (contentEle != null && contentEle.elemType == 0 && !TextUtils.isEmpty(contentEle.text)) {
            noticeContent.setText(contentEle.text);
            final CartElement finalContentEle = contentEle;
            noticeContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CartHelper.openNotice(baseActivity, noticeCard, finalContentEle, getBaseFragment());
                }
            });
        } else {
            setNoticeVisibility(View.GONE);
        }
    }

    /**
     * Cards 0 and 1 always send their event; card 2 sends only when pendingCount is exactly 10, so
     * 9 or 11 send nothing.
     */
    private void reportNotice(int cardId, int pendingCount) {
        if (cardId == 0) {
            CartHelper.sendClickData(baseActivity, "Shopcart_SystemNotice", "", getBaseFragment(), "");
        } else if (cardId == 1) {
            CartHelper.sendClickData(baseActivity, "Shopcart_ProductOnSale_Notice", "", getBaseFragment(), "");
        } else if (cardId == 2 && pendingCount == 10) {
            CartHelper.sendClickData(baseActivity, "Shopcart_BlankNote_NoticeExpo", "", getBaseFragment(), "");
        }
    }
}
