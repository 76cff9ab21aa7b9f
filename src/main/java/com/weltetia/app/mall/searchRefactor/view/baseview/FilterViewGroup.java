/*
 * Draws one tab of a filter bar from an inflated layout that holds a container, a check mark, a
 * promotion image, a text label and a down arrow. Each show*Style method gives the tab one look by
 * choosing which of these views are visible, setting the text and its colour, and swapping two
 * separate backgrounds: the inner container's background and this view's own. The methods change
 * only what they touch, so visibility or backgrounds left by the previous call can carry over into
 * the new look.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.common.utils.JDImageUtils;

public class FilterViewGroup extends LinearLayout {
    /**
     * State codes shared by the show*Style methods. Each method decides which codes it handles,
     * and they treat any other code differently from one another.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;


    /**
     * Inner view whose background marks the tab as checked or unchecked. The setContainerBg*
     * helpers do nothing if findViewById returned null for it.
     */
    private LinearLayout container;
    private ImageView checkImg;
    private ImageView acitivityImg;
    private TextView filterTxt;
    private ImageView arrowDown;

    public FilterViewGroup(Context context) {
        this(context, null);
    }

    public FilterViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with this view as the parent and attaches the children, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.search_filter_tab_item, this);
        container = (LinearLayout) findViewById(R.id.filter_container);
        checkImg = (ImageView) findViewById(R.id.filter_special_checked);
        acitivityImg = (ImageView) findViewById(R.id.filter_promotion);
        filterTxt = (TextView) findViewById(R.id.filter_text);
        arrowDown = (ImageView) findViewById(R.id.filter_tab_btn_arrow);
    }

    public void setActivityUrl(String url) {
        JDImageUtils.displayImage(url, acitivityImg);
    }

    public void setShowTxt(String s) {
        filterTxt.setText(s);
    }

    public CharSequence getText() {
        return filterTxt.getText();
    }

    /**
     * 显示活动样式
     *
     * @param style 1 未选中 只展示活动图标， 2 选中，展示活动图标以及选中样式
     */
    public void showActivityStyle(int style) {
        // The arrow and the text are hidden for every style. A code other than TYPE_1 or TYPE_2
        // changes nothing beyond this, leaving the image, the mark and the background as they
        // were.
        SearchViewHelper.hideView(arrowDown);
        SearchViewHelper.hideView(filterTxt);
        if (style == TYPE_1) {
            SearchViewHelper.showView(acitivityImg);
            SearchViewHelper.hideView(checkImg);
            setContainerBgUnCheck();
        } else if (style == TYPE_2) {
            SearchViewHelper.showView(acitivityImg);
            SearchViewHelper.showView(checkImg);
            setContainerBgChecked();
        }

    }

    /**
     * 显示京东配送样式
     *
     * @param style 1 未选中 其他 选中
     */
    public void showJdDeliveryStyle(int style) {
        SearchViewHelper.hideView(arrowDown);
        SearchViewHelper.hideView(acitivityImg);
        SearchViewHelper.showView(filterTxt);
        // Only TYPE_1 counts as unchecked. Every other code, including TYPE_3, takes the checked
        // branch, which sets the checked text colour and shows the mark.
        if (style == TYPE_1) {
            SearchViewHelper.hideView(checkImg);
            filterTxt.setText(getResources().getString(R.string.filter_jddistribute));
            filterTxt.setTextColor(Color.parseColor("#232326"));
            setContainerBgUnCheck();
        } else {
            filterTxt.setTextColor(Color.parseColor("#f23030"));
            filterTxt.setText(getResources().getString(R.string.filter_jddistribute));
            SearchViewHelper.showView(checkImg);
            setContainerBgChecked();
        }

    }

    /**
     * 显示文字筛选的样式
     *
     * @param style 1 未选中 2 正在选择 其他 选中
     */
    public void showTxtStyle(int style) {
        // The check mark and the promotion image are hidden in all three cases. Only the arrow,
        // the text colour and the two backgrounds vary.
        SearchViewHelper.hideView(checkImg);
        SearchViewHelper.hideView(acitivityImg);
        SearchViewHelper.showView(filterTxt);

        if (style == TYPE_1) {
            filterTxt.setTextColor(Color.parseColor("#232326"));
            SearchViewHelper.showView(arrowDown);
            setContainerBgUnCheck();
            // Clears this view's own background, which the TYPE_2 branch sets, so leaving the
            // choosing state removes it.
            setBgNull();
        } else if (style == TYPE_2) {
            //正在选择
            setContainerBgNull();
            // While choosing, the highlight moves from the container to this view's own
            // background. The text colour and the arrow stay as the previous call left them.
            setBgChecking();
        } else {
            SearchViewHelper.hideView(arrowDown);
            filterTxt.setTextColor(Color.parseColor("#f23030"));
            setContainerBgChecked();
            setBgNull();
        }
    }

    /**
     * 显示文字筛选的样式
     */
    public void showTxtStyle2(String txt) {
        // Matches the TYPE_1 look of showTxtStyle but uses caller-supplied text. Neither
        // background is touched, so an earlier checked or choosing background remains.
        SearchViewHelper.hideView(checkImg);
        SearchViewHelper.hideView(acitivityImg);
        SearchViewHelper.showView(filterTxt);
        filterTxt.setText(txt);
        filterTxt.setTextColor(Color.parseColor("#232326"));
        SearchViewHelper.showView(arrowDown);
    }

    /**
     * 显示文字筛选的样式
     */
    public void showTxtStyle3(String txt) {
        // Shows caller-supplied text in the checked look of showTxtStyle: arrow hidden, checked
        // colour, container checked and this view's own background cleared.
        SearchViewHelper.hideView(checkImg);
        SearchViewHelper.hideView(acitivityImg);
        SearchViewHelper.showView(filterTxt);
        filterTxt.setText(txt);
        SearchViewHelper.hideView(arrowDown);
        filterTxt.setTextColor(Color.parseColor("#f23030"));
        setContainerBgChecked();
        setBgNull();
    }

    private void setBgChecking() {
        // setBackground exists from API 16 on. The else branch falls back to the deprecated
        // setBackgroundDrawable.
        if (android.os.Build.VERSION.SDK_INT > 16) {
            this.setBackground(getResources().getDrawable(R.drawable.android_filter_normaltab_checking_style));
        } else {
            this.setBackgroundDrawable(getResources().getDrawable(R.drawable.android_filter_normaltab_checking_style));
        }
    }

    private void setBgNull() {
        if (android.os.Build.VERSION.SDK_INT > 16) {
            // Passing null removes this view's own background. The container keeps its background.
            this.setBackground(null);
        } else {
            this.setBackgroundDrawable(null);
        }
    }

    private void setContainerBgChecked() {
        if (container != null) {
            // Uses the same API split as the view-level helpers. All three container helpers apply
            // a drawable or null to the inner container only.
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                container.setBackground(getResources().getDrawable(R.drawable.android_filter_normaltab_checked_style));
            } else {
                container.setBackgroundDrawable(getResources().getDrawable(R.drawable.android_filter_normaltab_checked_style));
            }

        }
    }

    private void setContainerBgNull() {
        if (container != null) {
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                container.setBackground(null);
            } else {
                container.setBackgroundDrawable(null);
            }

        }
    }

    private void setContainerBgUnCheck() {
        if (container != null) {
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                container.setBackground(getResources().getDrawable(R.drawable.android_filter_tab_notchecked_style));
            } else {
                container.setBackgroundDrawable(getResources().getDrawable(R.drawable.android_filter_tab_notchecked_style));
            }
        }
    }
}
