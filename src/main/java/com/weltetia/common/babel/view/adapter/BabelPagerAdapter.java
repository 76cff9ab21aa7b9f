/*
 * Turns navigation entries into ViewPager fragments, choosing the kind from each entry's jump
 * type. For "m" it builds an RN page, or a web page when RN is not usable. For "babel" it builds a
 * module page, and any other case or failed build gives an empty page. Built fragments are cached
 * by position and reused, and the cache is seeded with any first-position fragment the caller
 * supplies. The shared PagerAdapterEntity provides the fragment manager and the parent id and
 * layout values copied into each child's arguments.
 */
package com.weltetia.common.babel.view.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;

import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.babel.common.utils.BabelBundleUtils;
import com.weltetia.common.babel.model.entity.NavigationEntity;
import com.weltetia.common.babel.model.entity.PagerAdapterEntity;
import com.weltetia.common.babel.view.activity.BabelImmersiveRNFragment;
import com.weltetia.common.babel.view.activity.BabelMFragment;
import com.weltetia.common.babel.view.activity.BabelModuleFragment;
import com.weltetia.common.babel.view.activity.EmptyFragment;
import com.weltetia.common.babelrn.utils.BabelRNUtils;
import com.weltetia.common.babelrn.entity.BabelRNEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * viewpager的适配器
 */
public class BabelPagerAdapter extends FragmentPagerAdapter {
    private List<NavigationEntity> mList;
    /**
     * Fragments keyed by page position; filled by the constructor and getItem, emptied by
     * onDestroy.
     */
    private SparseArray<BaseFragment> fragments = new SparseArray<>();
    private PagerAdapterEntity pagerEntity;
    /**
     * While true, getItemPosition reports every page as gone so the pager asks for them again; the
     * next getItem call clears it.
     */
    private boolean reloadPending;

    /**
     * entity and its list must be non-null. The list is copied, so getCount() stays fixed after
     * construction.
     */
    public BabelPagerAdapter(Context context, PagerAdapterEntity entity) {
        super(entity.fm);
        pagerEntity = entity;
        if (entity.fragment != null) {
            fragments.put(entity.firstPosition, entity.fragment);
        }
        mList = new ArrayList<>();
        mList.addAll(pagerEntity.list);
    }

    /**
     * No bounds check here: position must be below getCount().
     */
    @Override
    public CharSequence getPageTitle(int position) {
        NavigationEntity navigationEntity = mList.get(position);
        return navigationEntity.name;
    }

    @Override
    public int getCount() {
        return null == mList ? 0 : mList.size();
    }

    /**
     * 根据导航的跳转类型创建fragment，有跳转类型的fragment会被缓存复用
     * @param position 位置
     * @return
     */
    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment;
        // An entry with no jump type gets a new EmptyFragment that is not cached, so each call for
        // it builds another. Every other outcome, fallbacks included, is cached.
        if (fragments.indexOfKey(position) < 0) {
            NavigationEntity navigationEntity = getNavigationEntity(position);
            String jumpType = null;
            if (navigationEntity != null && navigationEntity.jump != null) {
                jumpType = navigationEntity.jump.des;
            }
            if (TextUtils.isEmpty(jumpType)) {
                fragment = new EmptyFragment();
            } else {
                // A non-empty jumpType implies jump is non-null, which the cases below rely on
                // when they read jump.params.
                switch (jumpType) {
                    case "m":
                        // The helper returns null when neither RN nor a url is usable, and that
                        // null becomes an EmptyFragment.
                        fragment = createRnFragment(position, navigationEntity);
                        if (fragment == null) {
                            fragment = new EmptyFragment();
                        }
                        break;
                    case "babel":
                        fragment = createModuleFragment(navigationEntity.jump.params);
                        if (fragment == null) {
                            fragment = new EmptyFragment();
                        }
                        break;
                    default:
                        fragment = new EmptyFragment();
                }
                fragments.put(position, fragment);
            }
        } else {
            fragment = fragments.get(position);
        }
        if (reloadPending) {
            reloadPending = false;
        }
        return fragment;
    }

    /**
     * POSITION_NONE makes the pager drop and re-request the page; otherwise the library default
     * applies.
     */
    @Override
    public int getItemPosition(Object object) {
        return reloadPending ? POSITION_NONE : super.getItemPosition(object);
    }

    /**
     * 获取Navigation实例
     * @param position 位置
     * @return NavigationEntity实体
     */
    public NavigationEntity getNavigationEntity(int position) {
        // Returns null for positions at or past the end of the list instead of throwing.
        NavigationEntity navigationEntity = null;
        if (mList != null && mList.size() > position) {
            navigationEntity = mList.get(position);
        }
        return navigationEntity;
    }

    /**
     * 该位置页面的活动 id（跳转参数 activityId），没有时为 ""
     */
    public String getFragmentModuleId(int position) {
        // Falls back to "" when the entry or its activityId param is missing, so callers never get
        // null.
        NavigationEntity navigationEntity = getNavigationEntity(position);
        String babelId = navigationEntity == null ? null : navigationEntity.getParamValue("activityId");
        return babelId == null ? "" : babelId;
    }

    /**
     * 创建rn页面，不满足时创建m页面
     */
    private BaseFragment createRnFragment(int position, NavigationEntity navigationEntity) {
        BaseFragment rnFragment = null;
         if (navigationEntity != null) {
             // RN is chosen when the entity forces it or when its js bundle and module are
             // reported available; otherwise the entry's url param is tried.
             BabelRNEntity rnEntity = navigationEntity.getRNRntity();
             //如果是rn页面就创建,否则创建m页面
             if (rnEntity != null && (rnEntity.forceToShowRN()
                     || BabelRNUtils.isRnAvailable(rnEntity.jsBundleName, rnEntity.moduleName))) {
                 rnFragment = new BabelImmersiveRNFragment();
                 // The jump params become the arguments, and the pager config, parent activity id
                 // and hidden-top-bar flag are added. If parsing returns null, a fresh bundle
                 // still gets these three values.
                 Bundle bundle = BabelBundleUtils.parseToBundle(navigationEntity.jump.params);
                 if (bundle == null) {
                     bundle = new Bundle();
                 }
                 bundle.putParcelable("configEntity", pagerEntity);
                 bundle.putString("parentActivityId", pagerEntity.babelId);
                 bundle.putBoolean("isTopBarGone", true);
                 rnFragment.setArguments(bundle);
             } else {
                 // An absent url leaves the result null, and createWebFragment also returns null
                 // for an empty url.
                 String url = navigationEntity.getParamValue("url");
                 if (url != null) {
                     rnFragment = createWebFragment(url);
                 }
             }
         }
        return rnFragment;
    }

    /**
     * Returns null for an empty url. Otherwise it returns a web fragment with the top bar hidden,
     * sub-page display on and the native check off.
     */
    public BaseFragment createWebFragment(String url) {
        BaseFragment webFragment = null;
        if (!TextUtils.isEmpty(url)) {
            webFragment = new BabelMFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putBoolean("showSubPage", true);
            bundle.putBoolean("isTopBarGone", true);
            bundle.putBoolean("needCheckToNative", false);
            webFragment.setArguments(bundle);
        }
        return webFragment;
    }

    /**
     * Returns null unless params parse into a bundle holding activityId. The child gets the parent
     * id, no header, and the pager's immersive height and pull-refresh setting, and is marked as
     * having its top and bottom navigation already parsed.
     */
    public BaseFragment createModuleFragment(String params) {
        BaseFragment moduleFragment = null;
        if (!TextUtils.isEmpty(params)) {
            Bundle bundle = BabelBundleUtils.parseToBundle(params);
            if (bundle != null && bundle.containsKey("activityId")) {
                moduleFragment = new BabelModuleFragment();
                bundle.putString("parentBabelId", pagerEntity.babelId);
                bundle.putBoolean("hasHead", false);
                bundle.putInt("immersiveHeight", pagerEntity.immersiveHeight);
                bundle.putBoolean("needPullRefresh", pagerEntity.needPullRefresh);
                bundle.putBoolean("hasParseTopNav", true);
                bundle.putBoolean("hasParseBottomNav", true);
                moduleFragment.setArguments(bundle);
            }
        }
        return moduleFragment;
    }

    /**
     * Clears only this adapter's cache; the fragments are not removed from the fragment manager
     * here.
     */
    public void onDestroy() {
        fragments.clear();
    }

    /**
     * Sends a newly constructed Configuration, not the current one, to each cached fragment;
     * uncached empty pages are skipped.
     */
    public void dispatchConfigurationChanged() {
        Configuration configuration = new Configuration();
        Fragment fragment;
        for (int i = 0; i < fragments.size(); i++) {
            fragment = fragments.valueAt(i);
            if (fragment != null) {
                fragment.onConfigurationChanged(configuration);
            }
        }
    }
}
