/*
 * Builds the navigator bar in code and appends it to the given root. The bar has a back icon on
 * the left, a logo and a search box right of it, a centered title, and three 35dp seats on the
 * right, with seats[0] rightmost. addButton fills seats[2] and then seats[1], keeps seats[0] for
 * the more icon, and records overflow types in insideTypes. Clicks return through one
 * OnClickListener and one menu listener, which map a view's tag or a menu item's index to the
 * matching NaviClickAdaper method. Alpha and tint changes walk iconViews, and the cart label is
 * rebuilt whenever its count, flag, extra text or view changes.
 */
package com.weltetia.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用导航栏：返回、logo、标题、搜索框，右侧三个坑位（first在最右，second、third依次向左）放外露按钮，
 * 其余按钮收进“更多”弹出菜单。按钮由addButton的配置决定：type为homepage/message/calendar/search/cart/
 * feedback/share，display为show/hide，position为outside（外露）或inside（更多菜单）。
 */
public class CommonNavigatorHolder implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    private final Context context;
    private final RelativeLayout bar;
    private final TextView backView;
    private final SimpleDraweeView logoView;
    private final TextView titleView;
    private final SimpleDraweeView searchBoxView;
    /**
     * Index 0 is the rightmost seat and hosts the more icon once any button goes inside; 1 and
     * then 2 sit to its left.
     */
    private final RelativeLayout[] seats = new RelativeLayout[3];
    private final TextView moreView;
    private final View msgRedPoint;
    private TextView cartView;
    /**
     * Every icon made by createIcon, including back and more, so setIconAlpha and setTint reach
     * all of them.
     */
    private final List<TextView> iconViews = new ArrayList<>();
    /**
     * Types shown in the more menu; each type's list index becomes its menu item id.
     */
    private final List<String> insideTypes = new ArrayList<>();
    /**
     * Number of outside buttons placed since the last reset, at most seats.length - 1 = 2.
     */
    private int usedSeats;
    private CommonNavigator.NaviClickAdaper clickAdapter;
    /**
     * Read only when a button is added or the more menu is built.
     */
    private boolean shareShown = true;
    private boolean shareEnabled = true;
    private boolean showCartNum;
    private String cartExtraText;
    private int cartNum;
    /**
     * Kept as a field so setBackgroundAlpha changes whichever background was set last.
     */
    private Drawable naviBackground = new ColorDrawable(Color.WHITE);

    public CommonNavigatorHolder(Context context, ViewGroup root) {
        this.context = context;
        // The bar height is fixed at 49dp and used for both the back icon and the bar's own layout
        // params on root.
        int barHeight = DPIUtil.dip2px(49);
        bar = new RelativeLayout(context);
        bar.setBackgroundDrawable(naviBackground);

        backView = createIcon("返回");
        // This id lets the logo and the search box lay out RIGHT_OF the back icon.
        backView.setId(com.weltetia.app.pay.R.id.title_back);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(backView, backParams);

        int[] seatIds = {R.id.common_navi_first_seat, R.id.common_navi_second_seat, R.id.common_navi_third_seat};
        for (int i = 0; i < seats.length; i++) {
            seats[i] = new RelativeLayout(context);
            seats[i].setId(seatIds[i]);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DPIUtil.dip2px(35), DPIUtil.dip2px(35));
            // Seat 0 hugs the right edge and each later seat sits LEFT_OF the one before, giving
            // the right-to-left order 0, 1, 2.
            if (i == 0) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                params.addRule(RelativeLayout.LEFT_OF, seatIds[i - 1]);
            }
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            bar.addView(seats[i], params);
        }

        // The more icon and red dot are not attached here; addButton puts them in seats[0] when
        // the first inside button arrives.
        moreView = createIcon("更多");
        moreView.setOnClickListener(this);
        msgRedPoint = new View(context);
        msgRedPoint.setBackgroundColor(Color.parseColor("#f23030"));

        logoView = new SimpleDraweeView(context);
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(DPIUtil.dip2px(60), DPIUtil.dip2px(30));
        logoParams.addRule(RelativeLayout.RIGHT_OF, com.weltetia.app.pay.R.id.title_back);
        logoParams.addRule(RelativeLayout.CENTER_VERTICAL);
        logoView.setVisibility(View.GONE);
        bar.addView(logoView, logoParams);

        titleView = new TextView(context);
        titleView.setId(com.weltetia.app.pay.R.id.titleText);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(titleView, titleParams);

        searchBoxView = new SimpleDraweeView(context);
        searchBoxView.setImageResource(R.drawable.searchbox_gray);
        searchBoxView.setOnClickListener(this);
        RelativeLayout.LayoutParams searchParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(30));
        searchParams.addRule(RelativeLayout.RIGHT_OF, com.weltetia.app.pay.R.id.title_back);
        // The search box stretches from the back icon to the third seat, the leftmost one, so it
        // stays clear of all three seats.
        searchParams.addRule(RelativeLayout.LEFT_OF, R.id.common_navi_third_seat);
        searchParams.addRule(RelativeLayout.CENTER_VERTICAL);
        searchBoxView.setVisibility(View.GONE);
        bar.addView(searchBoxView, searchParams);

        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
        // Starts from the empty state that resetNavi defines.
        resetNavi();
    }

    private TextView createIcon(String text) {
        TextView icon = new TextView(context);
        icon.setText(text);
        icon.setTextSize(12);
        icon.setTextColor(Color.BLACK);
        icon.setGravity(Gravity.CENTER);
        icon.setPadding(DPIUtil.dip2px(8), 0, DPIUtil.dip2px(8), 0);
        // Each icon sends clicks to this holder's onClick, which tells them apart by identity or
        // by tag.
        icon.setOnClickListener(this);
        iconViews.add(icon);
        return icon;
    }

    public void setNaviClickAdapter(CommonNavigator.NaviClickAdaper adapter) {
        this.clickAdapter = adapter;
    }

    /** 为true时导航栏留出状态栏高度，内容在透明状态栏下方 */
    public void setStatusBarAlwaysTransparent(boolean alwaysTransparent) {
        // Top padding equals the status bar height when true and is zero when false, which undoes
        // an earlier true.
        bar.setPadding(0, alwaysTransparent ? UnStatusBarTintUtil.getStatusBarHeight(context) : 0, 0, 0);
    }

    /** 去掉所有外露按钮和更多菜单项，标题清空 */
    public void resetNavi() {
        for (RelativeLayout seat : seats) {
            // Removing the seat children also detaches moreView and the red dot, so the next
            // inside button adds them again.
            seat.removeAllViews();
        }
        usedSeats = 0;
        insideTypes.clear();
        // Dropping cartView keeps updateCartText from writing to a removed icon.
        cartView = null;
        titleView.setText("");
    }

    public void setShareBtnState(boolean show, boolean enable) {
        shareShown = show;
        shareEnabled = enable;
    }

    public void setTitle(String title, String subtitle) {
        // Example: ("Shop", "Sale") shows Shop and Sale on two lines with single-line off; a null
        // or empty subtitle shows the title alone on one line.
        if (subtitle != null && subtitle.length() > 0) {
            titleView.setText(title + "\n" + subtitle);
            titleView.setSingleLine(false);
        } else {
            titleView.setText(title);
            titleView.setSingleLine(true);
        }
    }

    /**
     * 按配置加一个按钮：外露的依次放入右侧坑位，坑位用完或inside的进更多菜单；分享按钮在关闭时不加
     */
    public void addButton(JSONObject config) {
        String type = config.optString("type");
        // optString reads missing keys as empty strings, so a config without display "show" adds
        // nothing; share is also dropped while setShareBtnState has it hidden.
        if (!"show".equals(config.optString("display")) || ("share".equals(type) && !shareShown)) {
            return;
        }
        // 最右的坑位留给“更多”
        if ("outside".equals(config.optString("position")) && usedSeats < seats.length - 1) {
            // Outside buttons fill seats[2] and then seats[1]; a third outside button goes to the
            // menu like any inside one. Example: cart, share and message, all outside, put cart in
            // seats[2], share in seats[1] and message in the menu.
            TextView icon = createIcon(labelOf(type));
            // onClick switches on this tag.
            icon.setTag(type);
            if ("share".equals(type)) {
                // The enabled state is copied once, so later setShareBtnState calls do not change
                // an icon that is already placed.
                icon.setEnabled(shareEnabled);
            }
            if ("cart".equals(type)) {
                cartView = icon;
                // Applies any count or extra text that was set before the cart button existed.
                updateCartText();
            }
            seats[seats.length - 1 - usedSeats].addView(icon, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            usedSeats++;
        } else {
            // The order of insertion sets both the menu order and the item ids.
            insideTypes.add(type);
            // Checking the parent adds the more icon and red dot only once per reset.
            if (moreView.getParent() == null) {
                seats[0].addView(moreView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                RelativeLayout.LayoutParams pointParams = new RelativeLayout.LayoutParams(DPIUtil.dip2px(6), DPIUtil.dip2px(6));
                pointParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                seats[0].addView(msgRedPoint, pointParams);
            }
        }
    }

    private static String labelOf(String type) {
        switch (type) {
            case "homepage":
                return "首页";
            case "message":
                return "消息";
            case "calendar":
                return "日历";
            case "search":
                return "搜索";
            case "cart":
                return "购物车";
            case "feedback":
                return "反馈";
            case "share":
                return "分享";
            default:
                // Unknown types are shown by their raw type string.
                return type;
        }
    }

    /** 购物车按钮是否显示件数，extraText显示在件数后 */
    public void setCartState(boolean showCartPoints, String extraText) {
        showCartNum = showCartPoints;
        cartExtraText = extraText;
        updateCartText();
    }

    public void setCartNum(int num) {
        cartNum = num;
        updateCartText();
    }

    private void updateCartText() {
        // Without a placed cart button the values are only stored, and addButton applies them
        // later.
        if (cartView != null) {
            String text = "购物车";
            // Example: showCartNum true, cartNum 120 and extra text "x" give "购物车99+x"; cartNum 0
            // or showCartNum false shows no number.
            if (showCartNum && cartNum > 0) {
                text += cartNum > 99 ? "99+" : String.valueOf(cartNum);
            }
            if (cartExtraText != null && cartExtraText.length() > 0) {
                text += cartExtraText;
            }
            cartView.setText(text);
        }
    }

    /** 放到第三个坑位（替换其原有内容） */
    public void showThirdBtn(View view) {
        RelativeLayout seat = seats[2];
        // Clears whatever outside button sat in seats[2]; usedSeats is not changed.
        seat.removeAllViews();
        // A view can have only one parent, so it is detached from its current one first; adding it
        // while it still has a parent would throw.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        seat.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        seat.setVisibility(View.VISIBLE);
    }

    public void setNaviVisible(int visibility) {
        bar.setVisibility(visibility);
    }

    public void setMsgRedPointNum(int count) {
        setMsgRedPointNum(count, count > 0);
    }

    public void setMsgRedPointNum(int count, boolean showRedPoint) {
        // The dot shows only for a positive count with showRedPoint true, and it is on screen only
        // while attached to seats[0] next to the more icon.
        setRedPointVisibility(showRedPoint && count > 0);
    }

    public void setRedPointVisibility(boolean visible) {
        msgRedPoint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** 背景透明度0~1（渐变过程中） */
    public void setBackgroundAlpha(float alpha) {
        // mutate() keeps the alpha change off other drawables that share the same state; alpha is
        // clamped to 0..1 and scaled to 0..255, so 0.5 gives 128 and -0.2 gives 0.
        naviBackground.mutate().setAlpha(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255));
        bar.setBackgroundDrawable(naviBackground);
    }

    public void setIconAlpha(float alpha) {
        for (TextView icon : iconViews) {
            icon.setAlpha(alpha);
        }
    }

    /** 背景和图标都设为同一透明度 */
    public void setFullAlpha(float alpha) {
        setBackgroundAlpha(alpha);
        setIconAlpha(alpha);
    }

    /** 1为深色图标、文字，其余为白色 */
    public void setTint(int tint) {
        // Only the icons and the title change; setSearchBoxStyle styles the search box image
        // separately.
        int color = tint == 1 ? Color.BLACK : Color.WHITE;
        for (TextView icon : iconViews) {
            icon.setTextColor(color);
        }
        titleView.setTextColor(color);
    }

    /** 0灰色搜索框，1白色搜索框 */
    public void setSearchBoxStyle(int style) {
        searchBoxView.setImageResource(style == 1 ? R.drawable.searchbox_white : R.drawable.searchbox_gray);
    }

    /** {"isShow":"Y","imageUrl":...}：显示该图片作搜索框，isShow不为Y时隐藏搜索框 */
    public void setSearchBoxImage(String json) {
        try {
            JSONObject config = new JSONObject(json);
            if ("Y".equals(config.optString("isShow"))) {
                searchBoxView.setVisibility(View.VISIBLE);
                JDImageUtils.displayImage(config.optString("imageUrl"), searchBoxView);
            } else {
                searchBoxView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception while parsing, such as malformed JSON, hides the box instead of
            // propagating.
            searchBoxView.setVisibility(View.GONE);
        }
    }

    public void setNaviBackground(Drawable background) {
        // Null is ignored and the current background stays; a non-null one becomes the target of
        // later setBackgroundAlpha calls.
        if (background != null) {
            naviBackground = background;
            bar.setBackgroundDrawable(background);
        }
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public SimpleDraweeView getSearchBoxView() {
        return searchBoxView;
    }

    public SimpleDraweeView getLogoView() {
        return logoView;
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before an adapter is set are dropped.
        if (clickAdapter == null) {
            return;
        }
        // Back, search box and more are matched by identity, and seat icons by their type tag, so
        // the search box and a search button both reach onClickSearch.
        if (v == backView) {
            clickAdapter.onClickTitleBack();
        } else if (v == searchBoxView) {
            clickAdapter.onClickSearch();
        } else if (v == moreView) {
            // onClickMore runs before the menu is built and shown.
            clickAdapter.onClickMore();
            showMoreMenu();
        } else if (v.getTag() instanceof String) {
            switch ((String) v.getTag()) {
                case "homepage":
                    clickAdapter.onClickHome();
                    break;
                case "message":
                    clickAdapter.onClickMsg();
                    break;
                case "calendar":
                    clickAdapter.onClickCalendar();
                    break;
                case "search":
                    clickAdapter.onClickSearch();
                    break;
                case "cart":
                    clickAdapter.onClickCart();
                    break;
                case "share":
                    clickAdapter.onClickShare();
                    break;
                // Unknown tags do nothing.
                default:
                    break;
            }
        }
    }

    private void showMoreMenu() {
        // A new menu is built on each click, so it reflects the current insideTypes and
        // shareEnabled.
        PopupMenu menu = new PopupMenu(context, moreView);
        Menu items = menu.getMenu();
        for (int i = 0; i < insideTypes.size(); i++) {
            // The item id and order are the list index, which onMenuItemClick uses to find the
            // type again.
            MenuItem item = items.add(Menu.NONE, i, i, labelOf(insideTypes.get(i)));
            if ("share".equals(insideTypes.get(i))) {
                item.setEnabled(shareEnabled);
            }
        }
        menu.setOnMenuItemClickListener(this);
        menu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The index guard covers a menu that is still open after resetNavi emptied insideTypes.
        if (clickAdapter == null || item.getItemId() >= insideTypes.size()) {
            return false;
        }
        switch (insideTypes.get(item.getItemId())) {
            case "homepage":
                clickAdapter.onClickPopHome();
                break;
            case "message":
                clickAdapter.onClickPopMsg();
                break;
            case "calendar":
                // Calendar uses the same callback as the outside button, while the other types use
                // their Pop variants.
                clickAdapter.onClickCalendar();
                break;
            case "search":
                clickAdapter.onClickPopSearch();
                break;
            case "cart":
                clickAdapter.onClickPopCart();
                break;
            case "share":
                clickAdapter.onClickPopShare();
                break;
            default:
                // Returning false leaves unknown items to default menu handling.
                return false;
        }
        return true;
    }
}
