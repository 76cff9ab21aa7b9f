/*
 * Wires the title bar views of a JDWebView: back, close, right text and share clicks return to
 * JDWebView's handlers, while more, custom and menu clicks go to its WebViewNaviListener. Button
 * state lives in currentConfig. setCart and configBtn merge page JSON into it, then applyConfig
 * redraws the share and custom buttons. cartCount feeds both the badge on the more button and the
 * cart entry of the popup built by showMoreMenu. The constructor hides close, right text, share,
 * custom, like, red point and the badge, leaving the rest as the layout defines them.
 */
package com.weltetia.common.widget;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.weltetia.common.R;

import org.json.JSONObject;

/**
 * JDWebView 的导航栏：返回、关闭、标题、右侧文字、分享、自定义按钮和“更多”菜单。
 * M页可通过 configBtn / setCart 配置按钮（值 "Y" 显示，"N" 隐藏，其他不变）。
 */
public class NavigatorHolder implements View.OnClickListener {

    /**
     * Each id is also passed as the menu order, so entries appear as home, search, message, share,
     * cart, custom, then the X5 line.
     */
    private static final int MENU_HOME = 1;
    private static final int MENU_SEARCH = 2;
    private static final int MENU_MESSAGE = 3;
    private static final int MENU_SHARE = 4;
    private static final int MENU_CART = 5;
    private static final int MENU_CUSTOM = 6;
    private static final int MENU_X5 = 7;

    private final JDWebView jdWebView;
    private final View titleBar;
    private final View backBtn;
    private final View closeBtn;
    private final TextView titleText;
    private final TextView rightText;
    private final View shareBtn;
    private final View moreBtn;
    private final TextView moreCount;
    private final TextView customBtn;
    private final TextView likeBtn;
    private final View redPoint;

    /** 当前生效的按钮配置 */
    public NavigatorConfig currentConfig = new NavigatorConfig();
    /**
     * Kept so setMoreVisible and the menu's cart label can reuse the last count.
     */
    private int cartCount;

    NavigatorHolder(JDWebView jdWebView, View titleBar) {
        this.jdWebView = jdWebView;
        this.titleBar = titleBar;
        backBtn = titleBar.findViewById(R.id.title_back);
        closeBtn = titleBar.findViewById(R.id.web_share_close);
        titleText = (TextView) titleBar.findViewById(R.id.titleText);
        rightText = (TextView) titleBar.findViewById(R.id.title_right_textView);
        shareBtn = titleBar.findViewById(R.id.web_share_btn);
        moreBtn = titleBar.findViewById(R.id.web_title_more);
        moreCount = (TextView) titleBar.findViewById(R.id.web_title_more_count);
        customBtn = (TextView) titleBar.findViewById(R.id.web_custom1_btn);
        likeBtn = (TextView) titleBar.findViewById(R.id.like_btn);
        redPoint = titleBar.findViewById(R.id.web_title_more_red_point);
        backBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        rightText.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
        customBtn.setOnClickListener(this);
        closeBtn.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
        shareBtn.setVisibility(View.GONE);
        customBtn.setVisibility(View.GONE);
        likeBtn.setVisibility(View.GONE);
        redPoint.setVisibility(View.GONE);
        setCartCount(0);
    }

    @Override
    public void onClick(View v) {
        // Fetched on every click, so a listener set later still applies; more and custom clicks do
        // nothing without one.
        JDWebView.WebViewNaviListener listener = jdWebView.getWebViewNaviListener();
        if (v == backBtn) {
            jdWebView.onTitleBackClick();
        } else if (v == closeBtn) {
            jdWebView.onCloseClick();
        } else if (v == rightText) {
            jdWebView.onRightTextViewClick(v);
        } else if (v == shareBtn) {
            jdWebView.onShareClick();
        } else if (v == moreBtn && listener != null) {
            listener.onClickMore();
        } else if (v == customBtn && listener != null) {
            listener.onClickCustom(currentConfig.customUrl);
        }
    }

    void setVisible(boolean visible) {
        titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void setBackVisible(boolean visible) {
        backBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void setCloseVisible(boolean visible) {
        closeBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void setShareVisible(boolean visible) {
        shareBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void setMoreVisible(boolean visible) {
        moreBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The badge follows the more button and appears only with a positive cart count.
        moreCount.setVisibility(visible && cartCount > 0 ? View.VISIBLE : View.GONE);
    }

    void setRightTextVisible(boolean visible) {
        rightText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void setRightText(String text) {
        rightText.setText(text);
    }

    TextView getLikeBtn() {
        return likeBtn;
    }

    /** 消息未读数：有未读时“更多”按钮上显示红点 */
    void setMsgRedPointNum(int num) {
        // For example, 3 shows the dot, and 0 or a negative count hides it.
        setRedPointVisibility(num > 0);
    }

    void setRedPointVisibility(boolean visible) {
        redPoint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setNavigatorTitle(String title) {
        titleText.setText(title);
    }

    /**
     * 购物车数量，显示在“更多”按钮上
     */
    public void setCartCount(int count) {
        cartCount = count;
        // Capped text: 120 shows "99+" and 5 shows "5". The badge is shown only for a positive
        // count while the more button is visible.
        moreCount.setText(count > 99 ? "99+" : String.valueOf(count));
        moreCount.setVisibility(count > 0 && moreBtn.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    /**
     * M页设置购物车按钮：{"isShow":"Y"|"N"}
     */
    public void setCart(String cart) {
        NavigatorConfig config = new NavigatorConfig();
        try {
            // Only isShow is read: "Y" or "N" set the cart, and anything else leaves it unchanged
            // after the merge.
            config.cart = NavigatorConfig.toShow(new JSONObject(cart).optString("isShow"));
        } catch (Exception e) {
            // Invalid JSON changes nothing and skips the redraw.
            return;
        }
        currentConfig.merge(config);
        applyConfig(currentConfig);
    }

    public void configBtn(String configParam) {
        // parse swallows bad JSON and returns an all-null config, so the merge then changes
        // nothing.
        currentConfig.merge(NavigatorConfig.parse(configParam));
        applyConfig(currentConfig);
    }

    public void applyConfig(NavigatorConfig config) {
        // Share is touched only when configured, and it is set directly, not through
        // JDWebView.setShareBtnState. The custom button needs both text and URL non-empty.
        if (config.share != null) {
            setShareVisible(config.share);
        }
        boolean showCustom = !TextUtils.isEmpty(config.customText) && !TextUtils.isEmpty(config.customUrl);
        customBtn.setText(config.customText);
        customBtn.setVisibility(showCustom ? View.VISIBLE : View.GONE);
    }

    /**
     * “更多”菜单：首页、搜索、消息、分享、购物车（按配置）
     *
     * @param showX5Tip 同时提示页面由X5内核展示
     */
    public void showMoreMenu(boolean showX5Tip) {
        PopupMenu popupMenu = new PopupMenu(jdWebView.getContext(), moreBtn);
        Menu menu = popupMenu.getMenu();
        // Only an explicit "N" hides an entry; null, meaning never configured, shows it.
        if (!Boolean.FALSE.equals(currentConfig.home)) {
            menu.add(0, MENU_HOME, MENU_HOME, R.string.webview_navi_home);
        }
        if (!Boolean.FALSE.equals(currentConfig.search)) {
            menu.add(0, MENU_SEARCH, MENU_SEARCH, R.string.webview_navi_search);
        }
        if (!Boolean.FALSE.equals(currentConfig.message)) {
            menu.add(0, MENU_MESSAGE, MENU_MESSAGE, R.string.webview_navi_message);
        }
        if (!Boolean.FALSE.equals(currentConfig.share)) {
            menu.add(0, MENU_SHARE, MENU_SHARE, R.string.webview_navi_share);
        }
        if (!Boolean.FALSE.equals(currentConfig.cart)) {
            String cart = jdWebView.getResources().getString(R.string.webview_navi_cart);
            // For example, a count of 3 adds "(3)" after the cart text, while zero shows the plain
            // label.
            menu.add(0, MENU_CART, MENU_CART, cartCount > 0 ? cart + "(" + cartCount + ")" : cart);
        }
        // The pop custom entry needs both text and URL, as the title bar custom button does.
        if (!TextUtils.isEmpty(currentConfig.popCustomText) && !TextUtils.isEmpty(currentConfig.popCustomUrl)) {
            menu.add(0, MENU_CUSTOM, MENU_CUSTOM, currentConfig.popCustomText);
        }
        if (showX5Tip) {
            // Disabled, so it only shows the X5 core version and cannot be picked.
            menu.add(0, MENU_X5, MENU_X5, "X5 " + WebView.getTbsCoreVersion(jdWebView.getContext())).setEnabled(false);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onMenuClick(item.getItemId());
            }
        });
        popupMenu.show();
    }

    boolean onMenuClick(int itemId) {
        JDWebView.WebViewNaviListener listener = jdWebView.getWebViewNaviListener();
        // Without a listener the click is reported as unhandled.
        if (listener == null) {
            return false;
        }
        switch (itemId) {
            case MENU_HOME:
                listener.onClickHome();
                return true;
            case MENU_SEARCH:
                listener.onClickSearch();
                return true;
            case MENU_MESSAGE:
                listener.onClickMsg();
                return true;
            case MENU_SHARE:
                listener.onClickPopShare();
                return true;
            case MENU_CART:
                listener.onClickPopCart();
                return true;
            case MENU_CUSTOM:
                listener.onClickPopCustom(currentConfig.popCustomUrl);
                return true;
            // The disabled X5 item and any unknown id end up here.
            default:
                return false;
        }
    }

    /**
     * 按钮配置，null 表示不改变。
     * JSON：{"share":"Y","cart":"N","home":"Y","search":"Y","message":"Y",
     * "custom":{"text":"","url":""},"popCustom":{"text":"","url":""}}
     */
    public static class NavigatorConfig {
        public Boolean share;
        public Boolean cart;
        public Boolean home;
        public Boolean search;
        public Boolean message;
        public String customText;
        public String customUrl;
        public String popCustomText;
        public String popCustomUrl;

        static Boolean toShow(String value) {
            // For example, "Y" gives TRUE, "N" gives FALSE, and "", "y" or "yes" give null, which
            // merge treats as no change.
            return "Y".equals(value) ? Boolean.TRUE : "N".equals(value) ? Boolean.FALSE : null;
        }

        public static NavigatorConfig parse(String json) {
            NavigatorConfig config = new NavigatorConfig();
            try {
                JSONObject object = new JSONObject(json);
                // optString returns an empty string for a missing key, which toShow maps to null,
                // so absent keys leave their button alone.
                config.share = toShow(object.optString("share"));
                config.cart = toShow(object.optString("cart"));
                config.home = toShow(object.optString("home"));
                config.search = toShow(object.optString("search"));
                config.message = toShow(object.optString("message"));
                // A present custom object always sets customText, to "" when text is missing, so
                // merge will replace both custom fields.
                JSONObject custom = object.optJSONObject("custom");
                if (custom != null) {
                    config.customText = custom.optString("text");
                    config.customUrl = custom.optString("url");
                }
                JSONObject popCustom = object.optJSONObject("popCustom");
                if (popCustom != null) {
                    config.popCustomText = popCustom.optString("text");
                    config.popCustomUrl = popCustom.optString("url");
                }
            } catch (Exception e) {
                // 格式不对时不改变任何按钮
            }
            // Only the JSONObject constructor can throw here, since the opt methods do not, so bad
            // or null JSON returns a config with every field null.
            return config;
        }

        /**
         * Non-null values in other win. Each custom button's text and URL are replaced together
         * whenever the new text is set, even if the new URL is empty, and applyConfig then hides
         * that button.
         */
        public void merge(NavigatorConfig other) {
            share = other.share != null ? other.share : share;
            cart = other.cart != null ? other.cart : cart;
            home = other.home != null ? other.home : home;
            search = other.search != null ? other.search : search;
            message = other.message != null ? other.message : message;
            if (other.customText != null) {
                customText = other.customText;
                customUrl = other.customUrl;
            }
            if (other.popCustomText != null) {
                popCustomText = other.popCustomText;
                popCustomUrl = other.popCustomUrl;
            }
        }
    }
}
