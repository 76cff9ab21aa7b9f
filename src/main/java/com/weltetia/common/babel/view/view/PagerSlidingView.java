/*
 * Vertical container that stacks a BabelHead above an inflated tab strip and ViewPager, and wires
 * them to a BabelPagerAdapter of navigation pages. bind can prebuild the first page's
 * BabelModuleFragment from an already fetched root JSON, then showView refreshes the head, binds
 * the tabs and replaces the adapter. Resume and pause are forwarded to the head and announced on
 * the EventBus with the module id of the page in view.
 */
package com.weltetia.common.babel.view.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.R;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.model.entity.BabelHeadEntity;
import com.weltetia.common.babel.model.entity.NavigationEntity;
import com.weltetia.common.babel.model.entity.PagerAdapterEntity;
import com.weltetia.common.babel.model.entity.TabConfigEntity;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.view.activity.BabelHead;
import com.weltetia.common.babel.view.activity.BabelModuleFragment;
import com.weltetia.common.babel.view.adapter.BabelPagerAdapter;
import com.weltetia.common.utils.ImageUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class PagerSlidingView extends LinearLayout {
    private BabelHead head;
    BabelHorizontalTopTab atcTab;
    BaseActivity activity;
    private ViewPager viewPager;
    private BabelPagerAdapter adapter;

    TabConfigEntity configEntity;
    int firstTabPosition;
    private FragmentManager fm;
    private String babelId;

    public PagerSlidingView(BaseActivity activity, FragmentManager fm) {
        super(activity);
        this.activity = activity;
        this.fm = fm;

        setOrientation(LinearLayout.VERTICAL);
        head = new BabelHead(activity);
        // The head is added before inflation, so it comes first in this vertical layout.
        this.addView(head);
        ImageUtil.inflate(R.layout.babel_pager_sliding_view, this);
        initView();
    }

    protected void initView() {
        // Both views come from the inflated layout; they are looked up once here and reused by
        // showView.
        atcTab = (BabelHorizontalTopTab) findViewById(R.id.pager_sliding_tab);
        viewPager = (ViewPager) findViewById(R.id.pager_sliding_vp);

    }

    public void showView(BabelHeadEntity headEntity, TabConfigEntity configEntity,
                         List<NavigationEntity> list, BaseFragment fragment, int firstTabPosition) {
        this.configEntity = configEntity;
        this.firstTabPosition = firstTabPosition;
        if (head != null) {
            head.refreshHead(headEntity);
        }
        // With a null or empty list only the head is refreshed; tabs, pager and adapter keep their
        // previous state.
        if (list != null && list.size() > 0) {
            atcTab.bindData(list, configEntity);
            atcTab.setOnTabClickListener(new TabClickListener(this));
            atcTab.setOnPageChangeListener(new TabPageChangeListener(this));
            // A repeated showView releases the previous adapter through onDestroy before the new
            // one takes over.
            if (adapter != null) {
                adapter.onDestroy();
                adapter = null;
            }
            PagerAdapterEntity pagerEntity = new PagerAdapterEntity();
            pagerEntity.fm = fm;
            pagerEntity.list = list;
            pagerEntity.fragment = fragment;
            // babelId is whatever bind last stored; a direct showView call before any bind passes
            // null.
            pagerEntity.babelId = babelId;
            pagerEntity.firstPosition = firstTabPosition;
            adapter = new BabelPagerAdapter(activity, pagerEntity);
            viewPager.setAdapter(adapter);
            // The tab strip is linked only after the pager has its new adapter.
            atcTab.setViewPager(viewPager);
            // ViewPager already starts on page 0, so only a later first tab needs an explicit
            // move.
            if (firstTabPosition > 0) viewPager.setCurrentItem(firstTabPosition);
        }
    }

    /**
     * 顶部tab页：默认tab是楼层页时，它直接用上级页面已请求到的第一页（rootJson）
     */
    public void bind(BabelHeadEntity headEntity, TabConfigEntity configEntity, List<NavigationEntity> list,
                     Bundle args, JDJSONObject rootJson, int firstTabPosition, String babelId) {
        this.babelId = babelId;
        BabelModuleFragment firstFragment = null;
        if (rootJson != null) {
            // Copies args so the flags below leave the caller's Bundle unchanged; null args give
            // an empty Bundle.
            Bundle bundle = args == null ? new Bundle() : new Bundle(args);
            bundle.putBoolean("hasHead", false);
            bundle.putBoolean("hasParseTopNav", true);
            bundle.putBoolean("hasBabelRootJson", true);
            bundle.putString("parentBabelId", babelId);
            firstFragment = new BabelModuleFragment();
            firstFragment.setArguments(bundle);
            firstFragment.setRootJson(rootJson);
        }
        // Without rootJson firstFragment stays null and is passed on as the adapter entity's
        // fragment.
        showView(headEntity, configEntity, list, firstFragment, firstTabPosition);
    }

    /**
     * 当前tab页滑离顶部（1）或回到顶部（0）时，头部换成相应的沉浸式样式
     */
    public void onScrolled(int index) {
        if (head != null) {
            head.applyImmersiveStyle(index);
        }
    }

    public void onResume() {
        if (head != null) {
            head.onResume();
        }
        // Carries the current page's module id so listeners can tell which tab resumed; onPause
        // posts the matching pause event.
        EventBus.getDefault().post(new ExpoEvent("babel_module_onresume", getCurrentBabelId()));
    }

    public void onPause() {
        if (head != null) {
            head.onPause();
        }
        EventBus.getDefault().post(new ExpoEvent("babel_module_onpause", getCurrentBabelId()));
    }

    public String getCurrentBabelId() {
        if (viewPager != null && adapter != null) {
            // The module id comes from the adapter for the pager's current index.
            return adapter.getFragmentModuleId(viewPager.getCurrentItem());
        }
        // Empty until showView has installed an adapter.
        return "";
    }

}
