/*
 * Shows a title bar above a tab strip and a ViewPager with one FxCategoryFragment page per
 * category. onCreateViews reads the preselected category id, builds the views, and starts an
 * asynchronous category load through CategoryLoader. The load uses a CategoryRequest that holds
 * named success and error callbacks. SuccessCallback fills articleTypes and fragments, refreshes
 * the pager, binds the tab strip to it, and then jumps to the page whose categoryId matches the
 * preselected id. The loader and request fields are created only when null, so later view
 * creations reuse them, and the request is cleared in onDestroy.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.ui.CategoryRequest;
import com.weltetia.app.mall.faxianV2.common.ui.OnCommonCallback;
import com.weltetia.app.mall.faxianV2.common.ui.OnErrorCallListener;
import com.weltetia.app.mall.faxianV2.common.ui.TitleBarLayout;
import com.weltetia.app.mall.faxianV2.data.category.CategoryLoader;
import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;
import com.weltetia.app.mall.faxianV2.view.widget.PagerSlidingTabStrip;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CategoryContainerFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps categoryLoader and categoryRequest across configuration
        // changes, so onCreateViews reuses them.
        setRetainInstance(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports every key as not handled here.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        JDMtaUtils.sendPagePv(thisActivity, this, getPageParam(), page_id, shop_id);
    }

    /**
     * Stays 0 when the fragment has no arguments.
     */
    int selectedTypeId; //选中的品类
    CategoryLoader categoryLoader;
    CategoryRequest categoryRequest;
    TitleBarLayout titleBarLayout;
    PagerSlidingTabStrip tabStrip;
    FragmentStatePagerAdapter pagerAdapter;
    /**
     * Written by the tab strip's page listener and by SuccessCallback, and read back when choosing
     * the start page.
     */
    int currentIndex;
    ViewPager mViewPager;
    /**
     * Backing list for the pager, cleared and rebuilt on each successful load.
     */
    List<FxCategoryFragment> fragments=new ArrayList<>();
    /**
     * Null until the first successful load, and parallel to fragments by index, since getPageTitle
     * reads it at the same position.
     */
    List<FaxianEntity.ArticleType> articleTypes;//分类选项卡

    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        Bundle extras=getArguments();
        if(extras!=null){
            // Bundle.getInt yields 0 when the key is absent.
            selectedTypeId=extras.getInt("selectTypeId");
        }
        titleBarLayout = new TitleBarLayout();
        View titleBar = titleBarLayout.createView(inflater, null);
        titleBarLayout.getTitleView().setTitle("精选内容");
        titleBarLayout.getTitleView().setLeftVisible(true);
        titleBarLayout.getTitleView().setLeftBackIcon(R.drawable.common_navigator_back);
        titleBarLayout.getTitleView().setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(thisActivity!=null){
                    thisActivity.finish();
                }
            }
        });
        LayoutInflater nightFading = LayoutInflater.from(getActivity());
        // Inflating with a non-null root attaches the layout and returns that root, so the lookups
        // below search the title bar's content container.
        View convertView = nightFading.inflate(R.layout.fx_tab_viewpager, titleBarLayout.getContentContainer());
        tabStrip = (PagerSlidingTabStrip) convertView.findViewById(R.id.tab_view);
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabStrip.setTextSize(DPIUtil.dip2px(16));
        mViewPager = (ViewPager) convertView.findViewById(R.id.view_pager);
        // Starts with zero pages because fragments is empty until the load succeeds.
        pagerAdapter = new CategoryPagerAdapter(getFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        pagerAdapter.startUpdate(mViewPager);
        //获取品类
        if(categoryLoader==null){
            categoryLoader = new CategoryLoader();
        }
        // The request and its callbacks, keyed "getCategorys" and "error", are built once, and
        // later calls pass the same request.
        categoryLoader.loadCategories(thisActivity, categoryRequest == null ? (categoryRequest = new CategoryRequest()
                .addCallback("getCategorys", new SuccessCallback(this))
                .addCallback("error", new ErrorCallback(this))

        ) : categoryRequest);
        return titleBar;
    }


    /**
     * Serves pages from fragments and titles from articleTypes at the same index, so both lists
     * must have the same length.
     */
    private class CategoryPagerAdapter extends FragmentStatePagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The cast assumes that every page in fragments is an FxCategoryFragment.
            FxCategoryFragment fragment= (FxCategoryFragment)  super.instantiateItem(container, position);
            return fragment;
        }

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return articleTypes.get(position).categoryName;
        }

    }


    private class SuccessCallback implements OnCommonCallback {

        private Fragment fragment;

        public SuccessCallback(Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onMyResponse(FaxianEntity doMainEntity, int requestCode) {
            // Unchecked cast of the payload; a null list leaves the pager and all fields
            // unchanged.
            List<FaxianEntity.ArticleType> categoryEntities = (List<FaxianEntity.ArticleType>) doMainEntity.getObject();
            if (categoryEntities != null) {
                articleTypes = categoryEntities;
                fragments.clear();
                for (FaxianEntity.ArticleType articleType : articleTypes) {
                    FxCategoryFragment fxCategoryFragment=FxCategoryFragment.newInstance(articleType.categoryId);
                    fragments.add(fxCategoryFragment);
                }
                // The pager's count is refreshed to match the new list before the tab strip is
                // bound to it.
                pagerAdapter.notifyDataSetChanged();
                tabStrip.setViewPager(mViewPager);
                // With selectedTypeId 7 and category ids [3, 7, 9], currentIndex becomes 1. With
                // no match, currentIndex keeps its previous value.
                for(int i=0;i<articleTypes.size();i++){
                    if(articleTypes.get(i).categoryId==selectedTypeId){
                        currentIndex=i;
                        break;
                    }
                }
                // Index 0 is where the pager already starts, so setCurrentItem is called only for
                // other indexes.
                if(currentIndex!=0){
                    mViewPager.setCurrentItem(currentIndex);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The request exists only after onCreateViews has run, hence the null check.
        if (categoryRequest != null) {
            categoryRequest.clear();
        }
    }

    /**
     * A failed load changes nothing, so the pager keeps whatever pages it already had.
     */
    private class ErrorCallback implements OnErrorCallListener {
        Fragment fragment;

        public ErrorCallback(Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onErrorReponse(String message) {
        }
    }

}
