/*
 * Abstract activity base that builds a title bar with a "my concern" icon and a "more" icon whose
 * look and click behaviour depend on which dropdown items are configured. onCreate sets context
 * and then calls the subclass's setupContent, where views are bound with initViews and items are
 * registered with configureShare and enableSecretItem. refreshTitleIcons turns those registered
 * items into either a single clickable icon or a popup menu. It reads moreIcon, so it has an
 * effect only after initViews has run. Click handling is delegated to listener classes that
 * receive this activity.
 */
package com.weltetia.app.mall.miaosha;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.model.entity.MiaoShaTitleDorpdownItemEntity;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.widget.popupwindow.JDPopupWindow;

import java.util.ArrayList;
import java.util.List;

public abstract class MiaoShaWithMyConcernTitleActivity extends MyActivity {

    protected Context context;
    SimpleDraweeView moreIcon;
    private SimpleDraweeView myConcernIcon;
    /**
     * Cleared and refilled on every refresh, secret item first and then share item, so it holds
     * zero, one or two entries.
     */
    private List<MiaoShaTitleDorpdownItemEntity> dropdownLists = new ArrayList<MiaoShaTitleDorpdownItemEntity>();
    /**
     * Stays null until configureShare runs; null means no share entry in the menu.
     */
    private MiaoShaTitleDorpdownItemEntity shareItem;
    /**
     * Stays null until enableSecretItem gets a non-empty key.
     */
    private MiaoShaTitleDorpdownItemEntity secretItem;
    JDPopupWindow popupWindow;
    ShareInfo shareInfo;
    String secretKey;
    protected String pageName;
    protected String pageId;
    protected String eventId;
    PopupWindow toastPopupWindow;
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before setupContent so that subclass code can already use context there.
        this.context = this;
        setupContent();
    }


    /**
     * findViewById finds these ids only once a layout containing them has been set as the content
     * view.
     */
    protected final void initViews() {
        myConcernIcon = (SimpleDraweeView) findViewById(R.id.id_title_myconcern_iv);
        myConcernIcon.setOnClickListener(myConcernListener);
        moreIcon = (SimpleDraweeView) findViewById(R.id.id_title_more_iv);

    }

    protected final void configureShare(ShareInfo shareInfo, String eventId, String pageId) {
        this.shareInfo = shareInfo;
        // Type 0 marks the share item, which refreshTitleIcons checks in its single-item branch;
        // calling again replaces the previous item.
        shareItem = new MiaoShaTitleDorpdownItemEntity(0, getString(R.string.miaosha_tittle_share), "res:///2130837914");
        shareItem.eventId = eventId;
        shareItem.pageId = pageId;
    }

    /**
     * A null or empty key returns early, leaving any earlier secretItem and secretKey in place.
     */
    public final void enableSecretItem(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        this.secretKey = key;
        // Type 1 marks the secret item.
        secretItem = new MiaoShaTitleDorpdownItemEntity(1, getString(R.string.miaosha_tittle_secret), "res:///2130840712");
    }

    public final void showMyConcernToast() {
        try {
            // Created once and reused on later calls; only its content view is replaced each time.
            if (toastPopupWindow == null) {
                toastPopupWindow = new PopupWindow(this);
                // Width and height come from 720-wide design values converted for the current
                // screen.
                toastPopupWindow.setWidth(DPIUtil.getWidthByDesignValue720(268));
                toastPopupWindow.setHeight(DPIUtil.getWidthByDesignValue720(184));
                toastPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

                // Focusable plus outside-touchable lets a tap outside the popup dismiss it.
                toastPopupWindow.setFocusable(true);
                toastPopupWindow.setOutsideTouchable(true);
            }

            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.miaosha_myconcern_toast);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            toastPopupWindow.setContentView((View) imageView);
            if (myConcernIcon != null) {
                // The negative x offset shifts the popup left from the icon's left edge by the
                // popup width minus 33 design units minus half of 40dp.
                toastPopupWindow.showAsDropDown(myConcernIcon, -(DPIUtil.getWidthByDesignValue720(268) - DPIUtil.getWidthByDesignValue720(33) - DPIUtil.dip2px(40f) / 2), 0);
                // Scheduled only when the popup was actually shown.
                post(new HideToastRunnable(this), 3000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshTitleIcons() {
        dropdownLists.clear();
        if (secretItem != null) {
            dropdownLists.add(secretItem);
        }
        if (shareItem != null) {
            dropdownLists.add(shareItem);
        }
        // With no items, or before initViews has bound moreIcon, the icon is hidden (if present)
        // and nothing else happens.
        if (dropdownLists.size() == 0 || moreIcon == null) {
            if (moreIcon != null) {
                moreIcon.setVisibility(View.GONE);
            }
            return;
        }

        // With one item the icon itself acts as the button; the tag carries the entity that
        // titleIconListener receives.
        if (dropdownLists.size() == 1) {
            if (dropdownLists.get(0).type == 0) {
                moreIcon.setVisibility(View.VISIBLE);
                JDDisplayImageOptions options = new JDDisplayImageOptions();
                options.showImageOnFail(R.drawable.miaosha_share_title_icon);
                options.showImageOnLoading(R.drawable.miaosha_share_title_icon);
                JDImageUtils.displayImage("res:///2130840696", moreIcon, options);
                moreIcon.setTag(dropdownLists.get(0));
                moreIcon.setOnClickListener(titleIconListener);
            }
            if (dropdownLists.get(0).type == 1) {
                moreIcon.setVisibility(View.VISIBLE);
                JDDisplayImageOptions options = new JDDisplayImageOptions();
                options.showImageOnFail(R.drawable.miaosha_share_title_secret);
                options.showImageOnLoading(R.drawable.miaosha_share_title_secret);
                JDImageUtils.displayImage("res:///2130840697", moreIcon, options);
                moreIcon.setTag(dropdownLists.get(0));
                moreIcon.setOnClickListener(titleIconListener);
            }
        } else {
            // With two items a popup menu is built and the icon opens it.
            moreIcon.setVisibility(View.VISIBLE);
            view = ImageUtil.inflate(R.layout.webview_popup_navigator, null);
            moreIcon.setOnClickListener(new MoreIconClickListener(this));

            // 初始化导航条
            LinearLayout popcontent = (LinearLayout) view.findViewById(R.id.webview_popup_content);

            LinearLayout.LayoutParams deviderlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            for (int i = 0; i < dropdownLists.size(); i++) {
                View cell = ImageUtil.inflate(R.layout.webview_navigator_item, null);
                if (cell != null) {
                    JDImageUtils.displayImage(dropdownLists.get(i).res, (ImageView) cell.findViewById(R.id.webview_popup_item_icon));
                    ((TextView) cell.findViewById(R.id.webview_popup_item_text)).setText(dropdownLists.get(i).name);
                    popcontent.addView(cell);
                    // A divider follows every cell except index 1, so the two items appear as
                    // secret, divider, share.
                    if (i != 1) {
                        ImageView div = new ImageView(this);
                        div.setBackgroundResource(R.drawable.webview_deliver_nav);
                        popcontent.addView(div, deviderlayoutParams);
                    }
                    cell.setTag(dropdownLists.get(i));
                    cell.setOnClickListener(popupItem);
                }
            }

            // The popup object is reused across refreshes, while its content view is inflated anew
            // each time.
            if (popupWindow == null) {
                popupWindow = new JDPopupWindow(this);
            }
            popupWindow.addContent(view);
        }

    }

    private View.OnClickListener myConcernListener = new MyConcernClickListener(this);

    View.OnClickListener titleIconListener = new TitleIconClickListener(this);

    /**
     * Called from onCreate once context is set.
     */
    abstract void setupContent();

    /**
     * 点击popupitem的监听器
     */
    private View.OnClickListener popupItem = new PopupItemClickListener(this);

    /**
     * 分享的回调处理
     */
    ShareUtil.CallbackListener shareCallback = new ShareResultListener(this);

    /**
     * Only hides the icon; dropdownLists is untouched, so a later refreshTitleIcons can show it
     * again.
     */
    protected final void hideMoreIcon() {
        if (moreIcon != null) {
            moreIcon.setVisibility(View.GONE);
        }
    }

}
