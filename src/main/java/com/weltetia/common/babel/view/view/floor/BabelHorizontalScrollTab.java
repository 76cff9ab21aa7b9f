/*
 * Builds a scrollable row of radio-button tabs whose widths, colors and underline backgrounds come
 * from a ProductTabPresenter, and reports tab clicks and page info through JDMtaUtils.
 * createPresenter supplies that presenter, and createTabButton reads its item count, arrow
 * visibility, padding, text size and text color for each tab it builds. When tabs have no
 * separator arrow, textFitsWidth measures the label with a shared Paint to choose between
 * equal-width and wrap-content tabs. sendTabClick turns a tab type into a tracking id before
 * sending the click event.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.weltetia.app.mall.home.floor.config.FloorHelper;
import com.weltetia.common.babel.contract.BabelPageInfo;
import com.weltetia.common.babel.contract.Retryable;
import com.weltetia.common.babel.contract.TabItem;
import com.weltetia.common.babel.model.entity.BabelClickMaidianData;
import com.weltetia.common.babel.presenter.AbstractListPresenter;
import com.weltetia.common.babel.presenter.ProductTabPresenter;
import com.weltetia.common.babel.view.view.HorizontalScrollTabView;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class BabelHorizontalScrollTab extends HorizontalScrollTabView {


    /**
     * Created lazily by textFitsWidth and reused afterwards, so its text size is taken from the
     * presenter only once, on first use.
     */
    private Paint paint;
    Retryable tabListener;
    @Override
    protected AbstractListPresenter createPresenter() {
        return createTabStyle();
    }

    public BabelHorizontalScrollTab(Context context) {
        super(context);
    }

    public BabelHorizontalScrollTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BabelHorizontalScrollTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Subclasses may return another presenter, but it must be a ProductTabPresenter because
     * createTabButton and createTabBackground cast the presenter to that type.
     */
    protected ProductTabPresenter createTabStyle() {
        return new ProductTabPresenter();
    }

    public void setTabListener(Retryable tabListener) {
        this.tabListener = tabListener;
    }

    @Override
    protected RadioButton createTabButton(TabItem tab) {
        ProductTabPresenter style = (ProductTabPresenter) getPresenter();
        RadioButton button = new RadioButton(getContext());

        ViewGroup.LayoutParams lp;
        int hasSeparator = style.getArrowVisibility();
        int tabCount = style.getItemCount();
        // if text is too large, just wrap_content
        int perTabWidth = 0;
        // Guards against division by zero when there are no items; perTabWidth then stays 0, and
        // textFitsWidth returns false for it. Example: a 1080 px screen with 4 tabs gives 270 px
        // per tab.
        if(tabCount > 0){
            perTabWidth = DPIUtil.getWidth() / tabCount;
        }
        // With the arrow visible, every tab gets the equal width with no padding, however long its
        // text is.
        if (hasSeparator == View.VISIBLE) {
            lp = new LinearLayout.LayoutParams(perTabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            button.setPadding(0, 0, 0, 0);
        } else {
            int padding = style.getTextPadding();
            // Example with 270 px per tab and padding 20: text measuring 200 px needs 240 and
            // fits, so the tab keeps the equal width; text measuring 260 px needs 300, so the tab
            // wraps its content and gets padding on both sides.
            if(textFitsWidth(tab.getName(), padding, perTabWidth)){
                lp = new LinearLayout.LayoutParams(perTabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                button.setPadding(0, 0, 0, 0);
            }else {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                button.setPadding(padding, 0, padding, 0);
            }
        }

        button.setLayoutParams(lp);

        // An unparseable color falls back to red; the same color is used for the checked text and
        // the bottom bar.
        int parseColor = FloorHelper.parseColorOrDefault(tab.getColor(), Color.RED);

        button.setButtonDrawable(android.R.color.transparent);
        Drawable bg = createTabBackground(parseColor);
        // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            button.setBackground(bg);
        } else {
            button.setBackgroundDrawable(bg);
        }

        // ColorStateList picks the first matching entry, so the empty default set must come last
        // or it would match every state.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, // checked
                new int[]{}, // default
        };

        int[] colors = new int[]{
                parseColor,
                getResources().getColor(style.getTextColorRes()),
        };

        ColorStateList cls = new ColorStateList(states, colors);
        button.setTextColor(cls);

        // Pixel units match the Paint in textFitsWidth, which uses the same value, so the measured
        // width agrees with the drawn text.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSizeValue());
        button.setIncludeFontPadding(false);
        button.setGravity(Gravity.CENTER);
        button.setText(tab.getName());
        // Keeping the label on one line stops it wrapping, so the measured width is the width it
        // actually needs.
        button.setSingleLine();
        button.setOnClickListener(new TabCheckListener(this));
        return button;
    }

    private boolean textFitsWidth(CharSequence text, int padding, int perTabWidth) {
        if(paint == null){
            paint = new Paint();
            paint.setTextSize(((ProductTabPresenter)presenter).getTextSizeValue());
        }
        if(!TextUtils.isEmpty(text)){
            float textWidth = paint.measureText(text.toString());
            return (textWidth + padding * 2) < perTabWidth && perTabWidth > 0;
        }
        // Empty or null text counts as not fitting, so such a tab wraps its content.
        return false;
    }

    /**
     * 选中时底部显示色条，未选中时白色背景
     * @param parseColor
     * @return
     */
    private Drawable createTabBackground(int parseColor) {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, // checked
                new int[]{}, // default
        };
        RectShape rectShape = new RectShape();
        ShapeDrawable shapeDrawable = new ShapeDrawable(rectShape);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable.getPaint().setColor(parseColor);
        // Uses the same arrow-visibility rule as createTabButton, so the bar's horizontal padding
        // matches the button's padding.
        if (((ProductTabPresenter) presenter).getArrowVisibility() == View.VISIBLE) {
            shapeDrawable.setPadding(0, 0, 0, 0);
        } else {
            int padding = ((ProductTabPresenter) presenter).getTextPadding();
            shapeDrawable.setPadding(padding, 0, padding, 0);
        }
        // Clipped from the bottom, the colored rectangle shows only a level/10000 share of its
        // height.
        ClipDrawable checked = new ClipDrawable(shapeDrawable, Gravity.BOTTOM, ClipDrawable.VERTICAL);

        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(states[0], checked);
        drawable.addState(states[1], new ColorDrawable(Color.WHITE));
        // A level of 500 out of 10000 leaves the bottom 5% of the height visible, which forms the
        // thin colored bar under a checked tab.
        drawable.setLevel(500);
        return drawable;
    }

    public void sendTabClick(String pageId, String eventName,  String tabType){
        // Any unlisted or null tabType keeps this default, because equals is called on the
        // literal.
        String tid = "Babel_CommonTab";
        if("shangpin_wuxianxiala".equals(tabType)){
            tid = "Babel_InfiniteTab1";
        }else if("shangpin_cuxiao".equals(tabType)){
            tid = "Babel_PromoPdTab";
        }else if("basement".equals(tabType)){
            tid = "Babel_AgilityTab";
        }else if("advert_try".equals(tabType)){
            tid = "Babel_TryTab";
        }
        sendClickData(new BabelClickMaidianData(pageId, eventName, tid));
    }


    private void sendClickData(BabelClickMaidianData data) {
        // Empty strings fill the event fields that this click data does not supply.
        JDMtaUtils.sendCommonData(getContext(), data.getEventId(), data.getSrv(), "", data.getActivityId(), data.getPageId(), "", "");
    }

    @Override
    public void setPageInfo(BabelPageInfo pageInfo) {
        // Any exception, including the NullPointerException from a null pageInfo, is caught and
        // printed, so this method never throws to its caller.
        try {
            JDMtaUtils.sendCommonData(getContext(), pageInfo.getEventId(), pageInfo.getSrv(), "", pageInfo.getActivityId(), pageInfo.getPageId(), "", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
