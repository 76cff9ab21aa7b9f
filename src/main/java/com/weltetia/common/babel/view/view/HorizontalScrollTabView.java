/*
 * Horizontally scrolling strip of radio-button tabs driven by a presenter of type P, which
 * createPresenter supplies and which is attached to this view both during construction and on
 * every window attach. Window visibility reaches the presenter as a shown or hidden flag. setTabs
 * hands the tab data to the presenter; selectTab rebuilds one horizontal RadioGroup, showTab
 * appends a subclass-made button whose id is its position, and showTabBadge checks a position and
 * installs the check listener. keepSelectedTabInCenter scrolls so a given tab sits mid-screen.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.contract.BabelPageInfo;
import com.weltetia.common.babel.contract.BabelTabView;
import com.weltetia.common.babel.contract.EventTracker;
import com.weltetia.common.babel.contract.PageInfoSetter;
import com.weltetia.common.babel.contract.TabItem;
import com.weltetia.common.babel.presenter.AbstractListPresenter;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 水平拖动tab视图
 * */
public abstract class HorizontalScrollTabView<P extends AbstractListPresenter> extends HorizontalScrollView
        implements PageInfoSetter, BabelTabView {

    protected P                    presenter                 = null;

    public RadioGroup              radioGroup;
    
    protected BabelPageInfo        viewCallback;
    
    protected EventTracker         tabClickListener          = null;

    /**
     * Position last checked through showTabBadge; since button ids equal positions, it is also the
     * checked view id.
     */
    public int                     mCheckedId;

    /**
     * Lazily creates the presenter but, unlike initPresenter, does not attach the UI; it throws if
     * createPresenter still yields null.
     */
    protected P getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (presenter == null) {
            throw new NullPointerException("presenter is null ! you should create a presenter.");
        }
        return presenter;
    }
    
    public HorizontalScrollTabView(Context context) {
        this(context, null);
    }

    public HorizontalScrollTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalScrollTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // initView calls createPresenter from inside this constructor, so a subclass's
        // createPresenter runs before that subclass's own field initializers and constructor body.
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The presenter is normally already made by the constructor; attachUI is called again here
        // on every attach to a window.
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (presenter != null) {
            presenter.attachUI(this);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (presenter != null) {
            // INVISIBLE and GONE both count as hidden.
            if (visibility == View.VISIBLE) {
                presenter.setIsShow(true);
            } else {
                presenter.setIsShow(false);
            }
        }
    }

    protected abstract P createPresenter();

    @Override
    public void showProgress() {}

    @Override
    public void hideProgress() {}

    @Override
    public void showToast(String message) {}

    @Override
    public boolean isRetain() {
        return false;
    }

    protected void initPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (presenter != null) {
            presenter.attachUI(this);
        }
    }

    private void initView() {
        initPresenter();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
    }

    public void setTabs(int tabSelectedTextColor, String tabSelectedBackColor, int tabTextSize, List<?> list) {
        getPresenter().setItems(tabSelectedTextColor, tabSelectedBackColor, tabTextSize, list);
    }
    
    public void setOnTabClickListener(EventTracker listener) {
        tabClickListener = listener;
    }

	@Override
	public void selectTab(int tabHeight) {
		// Drops the previous group, so tabs must be re-added through showTab after each call;
		// radioGroup stays null until the first call, and showTab and showTabBadge rely on it.
		removeAllViews();
		radioGroup = new RadioGroup(getContext());
		radioGroup.setOrientation(LinearLayout.HORIZONTAL);
		radioGroup.setBackgroundResource(R.drawable.home_floor_bottomline);
		// Wrapping the width lets the group grow wider than the screen and scroll; the height is
		// the caller's tabHeight.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,tabHeight);
		addView(radioGroup,params);
	}

    public void setViewCallback(BabelPageInfo viewCallback) {
        this.viewCallback = viewCallback;
    }

    /**
     * @desc "创建"按钮
     * */
    protected abstract RadioButton createTabButton(TabItem item);

    @Override
    public void showTabBadge(String moduleId, int position) {
        // With no items the group keeps its current state and no listener is set.
        if (!getPresenter().isEmpty()) {
            radioGroup.check(position);
            mCheckedId = position;
            // The listener is set after check, so the initial selection on a freshly built group
            // does not reach it.
            radioGroup.setOnCheckedChangeListener(new TabCheckListener(this, moduleId));
        }
    }

    /**
     * @desc "填充"按钮
     * */
    @Override
    public void showTab(TabItem item, int position) {
        RadioButton radioButton = createTabButton(item);
        // Using the position as id lets check and findViewById address tabs by index.
        radioButton.setId(position);
        radioGroup.addView(radioButton);
    }

    /**
     * @desc "选中的Tab位置在中间"
     * */
    final void keepSelectedTabInCenter(int position) {
        if (radioGroup != null) {
            RadioButton tabButton = (RadioButton) radioGroup.findViewById(position);
            // Scrolls only when the tabs overflow the screen width given by DPIUtil.getWidth().
            if (tabButton != null && radioGroup.getWidth() > DPIUtil.getWidth()) {
                // Left edge the button would need to be centered: screen 1080 and button 200 give
                // 440.
                int sourceX = (DPIUtil.getWidth() - tabButton.getWidth()) / 2;
                if (tabButton.getLeft() > sourceX) {
                    // Delta from the current scroll to that target, e.g. left 900 and scrollX 100
                    // give 900 - 440 - 100 = 360.
                    int sx = tabButton.getLeft() - sourceX - getScrollX();
                    // The target scroll is capped at group width minus screen width; a 2000 wide
                    // group caps at 920, so 460 passes and the delta stands, otherwise it scrolls
                    // exactly to the end.
                    if (getScrollX() + sx < radioGroup.getWidth() - DPIUtil.getWidth()) {
                        smoothScrollBy(sx, 0);
                    } else {
                        smoothScrollBy(radioGroup.getWidth() - getScrollX() - (int)DPIUtil.getWidth(), 0);
                    }
                } else {
                    // Tabs near the start cannot be centered, so the strip returns to scroll
                    // position 0.
                    if (getScrollX() != 0) {
                        smoothScrollBy(0 - getScrollX(), 0);
                    }
                }
            }
        }
    }
}
