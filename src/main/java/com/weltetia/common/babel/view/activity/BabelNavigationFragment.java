/*
 * Builds a bottom tab-bar fragment: a RelativeLayout root holds a background image aligned to the
 * bottom, with a BabelBottomNavView drawn over it. The arguments bundle supplies the background
 * color and image URL, the first selected tab, the style, a reservation value and the tab list.
 * Tabs, the change listener and the JS bundle downloads are only set up when that list is
 * non-empty. Public helpers map positions to entries or jump targets, and checkTabByKey selects a
 * tab by activity id or URL. No presenter or navigator is created.
 */
package com.weltetia.common.babel.view.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.view.ComplexRadioGroup;
import com.weltetia.common.babel.model.entity.BabelJumpEntity;
import com.weltetia.common.babel.model.entity.NavigationEntity;
import com.weltetia.common.babel.view.view.nav.BabelBottomNavView;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;
import java.util.List;

public class BabelNavigationFragment extends MvpBaseFragment {

    private ArrayList<NavigationEntity> navigationList;
    BabelBottomNavView bottomNavView;
    private RelativeLayout rootLayout;
    private SimpleDraweeView backgroundImage;
    ComplexRadioGroup.OnCheckedChangeListener checkedChangeListener;
    private String tagText;

    @Override
    public View onCreateViews(LayoutInflater layoutInflater, Bundle savedInstanceState) {
        rootLayout = new RelativeLayout(getContext());
        rootLayout.setClipChildren(false);
        // The root is 49dp plus 6 px tall while the background is only 49dp and aligned to the
        // bottom, which leaves a 6 px strip above it; clipChildren is turned off so children can
        // draw outside the root.
        ViewGroup.LayoutParams rootLp = new ViewGroup.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, DensityUtils.dip2px(49.0F) + 6);
        rootLayout.setLayoutParams(rootLp);

        //添加背景图
        backgroundImage = new SimpleDraweeView(getContext());
        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroundImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams bgLp = new RelativeLayout.LayoutParams(DensityUtils.getScreenWidth(),
                DensityUtils.dip2px(49.0F));
        bgLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootLayout.addView(backgroundImage, bgLp);

        //添加导航
        bottomNavView = new BabelBottomNavView(thisActivity);
        // The nav view reuses the root's layout params, so it is as tall as the root, not as the
        // background.
        bottomNavView.setLayoutParams(rootLp);
        double reservation = 0;
        String backgroundColor = null;
        String backgroundImageUrl = null;
        int firstPosition = 0;
        int tabNavStyle = 0;
        Bundle bundle = getArguments();

        // If a getter throws, values read before it are kept and the rest keep their defaults. For
        // example, a failure on tabList leaves navigationList as it was, null on first creation,
        // so addTabs adds nothing.
        if (bundle != null) {
            try {
                backgroundColor = bundle.getString("backgroundColor", "");
                backgroundImageUrl = bundle.getString("backgroundImgUrl", "");
                firstPosition = bundle.getInt("firstPosition");
                tabNavStyle = bundle.getInt("tabNavStyle");
                reservation = bundle.getDouble("posReservation");
                navigationList = bundle.getParcelableArrayList("tabList");
            } catch (Exception e) {
                // 参数读取失败时使用已读取的值
            }
        }
        // This receives null when there are no arguments, or "" when the key is missing.
        bottomNavView.setNavBackground(backgroundColor);
        loadBackgroundImage(backgroundImageUrl);
        addTabs(firstPosition, tabNavStyle, reservation);

        setIsUseBasePV(false);
        // It is added after the background image so it draws on top of it.
        rootLayout.addView(bottomNavView);
        return rootLayout;
    }

    private void loadBackgroundImage(String url) {
        if (backgroundImage != null && !TextUtils.isEmpty(url)) {
            JDImageUtils.displayImage(url, backgroundImage, null, false, new ImageLoadCallback
                    (this), null);
        }
    }

    /**
     *  初始化Tab这个方法对外公开
     * @param firstPosition 默认选中位
     * @param tabNavStyle 导航风格
     * @param reservation 预留位置
     */
    public void addTabs(int firstPosition, int tabNavStyle, double reservation) {
        // Before onCreateViews has read the arguments, navigationList is null and this does
        // nothing.
        if (navigationList != null && !navigationList.isEmpty()) {
            bottomNavView.addTab(navigationList, firstPosition, tabNavStyle, reservation);
            bottomNavView.setOnCheckedChangeListener(new TabCheckedListener(this,firstPosition));
            downJsBundles(navigationList);
        }
    }

    /**
     * 对外公开选中位的ID
     */
    public int getCheckedTabId() {
        // Returns -1 when the view has not been created.
        return bottomNavView != null ? bottomNavView.getCheckedRadioButtonId() : -1;
    }

    public NavigationEntity getNavigation(int position) {
        // Negative or out-of-range positions return null instead of throwing.
        if (navigationList != null && navigationList.size() > position && position >= 0) {
            return navigationList.get(position);
        }

        return null;
    }

    public BabelJumpEntity getJumpEntity(int position) {
        if (navigationList != null && navigationList.size() > position && position >= 0) {
            return navigationList.get(position).jump;
        }
        return null;
    }

    /**
     *
     * @param key 在导航栏中找到与key对应的导航，选中此导航
     */
    public void checkTabByKey(String key) {
        if (navigationList == null || TextUtils.isEmpty(key)) return;

        // position counts entries in list order. An entry with an activityId matches only on
        // equality; one without matches when its url contains the key, for example key "abc"
        // against a URL holding "abc". The first match wins, and with no match the selection stays
        // the same.
        int position = 0;
        for (NavigationEntity navigationEntity : navigationList) {
            String activityId = navigationEntity.getParamValue("activityId");

            if (TextUtils.isEmpty(activityId)) {
                String url = navigationEntity.getParamValue("url");
                if (!TextUtils.isEmpty(url) && url.contains(key)) {
                    bottomNavView.check(position);
                    break;
                }
            } else {
                if (key.equals(activityId)) {
                    bottomNavView.check(position);
                    break;
                }
            }
            position++;
        }
    }


    private void downJsBundles(List<NavigationEntity> navigationList) {
        for (NavigationEntity navigation : navigationList) {
            // Every tab's bundle is requested here, not only the selected tab's.
            navigation.downJsBundle(thisActivity);
        }
    }

    public void setOnCheckedChangeListener(ComplexRadioGroup.OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }



    @Override
    public void onResume() {
        super.onResume();
        // The activity's sub root view is cleared each time this fragment resumes.
        thisActivity.setSubRootView(null);
    }



    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key event unconsumed.
        return false;
    }

    public void onEventMainThread(BaseEvent event) {
        if(event.getMessage() == null || event.getMessage().equals(getTagText())) {
            return;
        }
    }

    public String getTagText() {
        // Returns "" instead of null, so callers can call equals on the result.
        if (!TextUtils.isEmpty(tagText)) {
            return tagText;
        }
        return "";
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    protected BaseNavigator createNavigator() {
        // Returns null because this fragment needs neither a navigator nor a presenter.
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the change down the view tree, including to the nav view and the background
        // image.
        rootLayout.dispatchConfigurationChanged(newConfig);
    }
}
