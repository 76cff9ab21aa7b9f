package com.weltetia.common.babel.view.view;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.model.entity.BabelHeadEntity;
import com.weltetia.common.babel.model.entity.NavigationEntity;
import com.weltetia.common.babel.model.entity.PagerAdapterEntity;
import com.weltetia.common.babel.model.entity.TabConfigEntity;
import com.weltetia.common.babel.view.activity.BabelHead;
import com.weltetia.common.babel.view.adapter.BabelPagerAdapter;
import com.weltetia.common.utils.ImageUtil;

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

    public PagerSlidingView(BaseActivity activity, FragmentManager fm) {
        super(activity);
        this.activity = activity;
        this.fm = fm;

        setOrientation(LinearLayout.VERTICAL);
        head = new BabelHead(activity);
        // The head is added before the layout is inflated, so in this vertical layout it sits
        // above the tabs and the pager.
        this.addView(head);
        ImageUtil.inflate(R.layout.babel_pager_sliding_view, this);
        // Must come after the inflate, since it looks up the inflated tab and pager.
        initView();
    }

    protected void initView() {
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
        // With a null or empty list only the head is refreshed; the tabs and the pager keep their
        // old content.
        if (list != null && list.size() > 0) {
            atcTab.bindData(list, configEntity);
            atcTab.setOnTabClickListener(new TabClickListener(this));
            atcTab.setOnPageChangeListener(new TabPageChangeListener(this));
            if (adapter != null) {
                // The old adapter is destroyed before it is replaced.
                adapter.onDestroy();
                adapter = null;
            }
            PagerAdapterEntity pagerEntity = new PagerAdapterEntity();
            pagerEntity.fm = fm;
            pagerEntity.list = list;
            pagerEntity.fragment = fragment;
            pagerEntity.firstPosition = firstTabPosition;
            adapter = new BabelPagerAdapter(activity, pagerEntity);
            viewPager.setAdapter(adapter);
            atcTab.setViewPager(viewPager);
            // The pager starts on item 0, so only a later position needs to be set.
            if (firstTabPosition > 0) viewPager.setCurrentItem(firstTabPosition);
        }
    }

    public String getCurrentBabelId() {
        if (viewPager != null && adapter != null) {
            return adapter.getFragmentModuleId(viewPager.getCurrentItem());
        }
        // Returns "" until showView has set an adapter.
        return "";
    }

}
