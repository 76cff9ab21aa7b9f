/*
 * Base for fragments embedded in the main shop page; it keeps selected views in step with the
 * scroll offset of enclosing CompensaterViews. onViewCreated walks up the parent chain. It
 * collects each CompensaterView ancestor and the first AppBarLayout child of each
 * CoordinatorLayout ancestor, then registers itself as an offset listener on every CompensaterView
 * found. Each onOffsetChanged shifts the views added through addAttachedView, and onDestroyView
 * unregisters the listeners and empties all three lists. gotoTop is deferred through
 * pendingScrollToTop until a view exists. The tracking methods add a suffix to the page param and
 * choose the base page view setting by whether the fragment sits in the main shop.
 */
package com.weltetia.common.sample.jshop.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.common.sample.jshop.design.AppBarLayout;
import com.weltetia.common.sample.jshop.design.CompensaterView;
import android.support.design.widget.CoordinatorLayout;
import com.weltetia.common.sample.jshop.fragment.JShopHomeBaseFragment;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 嵌入到主商铺的Fragment
 */
public abstract class JShopHomeEmbedFragment extends JShopHomeBaseFragment implements CompensaterView.OffsetChangeListener {
    /**
     * Views moved on each offset change. The list is cleared in onDestroyView, so views must be
     * added again after the view is recreated.
     */
    private List<View> attachedViews = new ArrayList<>();
    private List<CompensaterView> compensaterViews = new ArrayList<>();
    private List<AppBarLayout> appBarLayouts = new ArrayList<>();
    /**
     * Set by gotoTop when no activity or view exists yet; onViewCreated reads it and posts the
     * scroll task.
     */
    private boolean pendingScrollToTop = false;

    public JShopHomeEmbedFragment() {
        Log.d("JShopHomeEmbedFragment", String.format("%s - constrontor", getClass().getSimpleName()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("JShopHomeEmbedFragment", String.format("%s - onCreate",getClass().getSimpleName()));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared before collecting, so a recreated view does not register the same ancestors
        // twice.
        appBarLayouts.clear();
        compensaterViews.clear();
        collectParentViews();

        for (int i = 0, size = compensaterViews.size(); i < size; i++) {
            compensaterViews.get(i).addOffsetListener(this);
        }

        if (pendingScrollToTop) {
            // Runs on the UI thread, after the ancestors have been collected and the listeners
            // registered.
            getActivity().runOnUiThread(new GotoTopTask(this));
        }
        Log.d("JShopHomeEmbedFragment", String.format("%s - onViewCreated",getClass().getSimpleName()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are removed before the lists are cleared; otherwise the ancestors would keep
        // calling this fragment after its view is gone.
        for (int i = 0, size = compensaterViews.size(); i < size; i++) {
            compensaterViews.get(i).removeOffsetListener(this);
        }
        compensaterViews.clear();
        appBarLayouts.clear();
        attachedViews.clear();
        Log.d("JShopHomeEmbedFragment", String.format("%s - onDestroyView",getClass().getSimpleName()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("JShopHomeEmbedFragment", String.format("%s - onActivityCreated",getClass().getSimpleName()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("JShopHomeEmbedFragment", String.format("%s - onSaveInstanceState",getClass().getSimpleName()));
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Log.d("JShopHomeEmbedFragment", String.format("%s - onViewStateRestored",getClass().getSimpleName()));
    }

    @Override
    public void setInitialSavedState(Fragment.SavedState state) {
        super.setInitialSavedState(state);
        Log.d("JShopHomeEmbedFragment", String.format("%s - setInitialSavedState",getClass().getSimpleName()));
    }

    public void addAttachedView(View view) {
        // contains uses View equality, which is identity, so one view is never added twice.
        if (!attachedViews.contains(view)) {
            attachedViews.add(view);
        }
    }

    private void collectParentViews() {
        if (getView() == null)
            return;

        try {
            // A null parent marks the first step, which starts from the fragment's view; later
            // steps climb from the previous parent until the root returns null.
            ViewParent parent = null;
            while (true) {
                if (parent == null) {
                    parent = getView().getParent();
                } else {
                    parent = parent.getParent();
                }

                if (parent == null)
                    break;

                //找到CompensaterView
                if (parent instanceof CompensaterView) {
                    CompensaterView compensaterView = (CompensaterView) parent;
                    compensaterViews.add(compensaterView);
                }

                //找到CoordinatorLayout
                if (parent instanceof CoordinatorLayout) {
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) parent;
                    for (int i = 0, count = coordinatorLayout.getChildCount(); i < count; i++) {
                        View childAt = coordinatorLayout.getChildAt(i);
                        if (childAt instanceof AppBarLayout) {
                            appBarLayouts.add((AppBarLayout) childAt);
                            // Only the first AppBarLayout child of each CoordinatorLayout is
                            // taken; nested coordinators each add one.
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOffsetChanged(int offset) {
        for (int i = 0, size = attachedViews.size(); i < size; i++) {
            View view = attachedViews.get(i);
            // offsetTopAndBottom is relative, so each call moves the view by a further -offset; an
            // offset of 30 moves every attached view up 30 px from its current position.
            view.offsetTopAndBottom(-offset);
        }
    }

    /**
     * 滚动到顶部
     */
    public void gotoTop() {
        FragmentActivity activity = getActivity();
        if (activity == null || getView() == null) {
            pendingScrollToTop = true;
        } else if (activity instanceof JshopMainShopActivity) {
            ((JshopMainShopActivity) activity).expandHeader();
            pendingScrollToTop = false;
        }
    }

    @Override
    public String generateMtaPageParam() {
        String pageParam = super.generateMtaPageParam();
        // "_0" marks the main shop page and "_1" marks any other host, e.g. "X" becomes "X_0"
        // inside the main shop.
        if (isInMainShop()) {
            pageParam += "_0";
        } else {
            pageParam += "_1";
        }
        Log.d("JShopHomeEmbedFragment", "generateJDMtaPageParam " + pageParam);
        return pageParam;
    }

    @Override
    public void setPageId(String pageId) {
        // The flag is updated before delegating, so it matches the current container each time a
        // page id is set.
        setIsUseBasePV(!isInMainShop());
        super.setPageId(pageId);
    }

    public void sendPagePv(Context context) {
        Log.d("JShopHomeEmbedFragment", String.format("%s sendPagePv:%s - %s - %s", getClass().getSimpleName(), page_id, shop_id, getPageParam()));
        // isEmpty treats null and "" alike, so no page view is sent until a page id is set.
        if (!TextUtils.isEmpty(page_id)) {
            JDMtaUtils.sendPagePv(context, this, getPageParam(), page_id, shop_id);
        }
    }
}
