/*
 * Runs the followed-shops screen, with a filter side drawer. onCreate sets the title, locks the
 * drawer shut, widens the filter menu to 80% of the screen and puts JShopMyFragment into the
 * container through FragmentSwitcher. showCategoryFilter puts a category filter fragment into the
 * drawer, toggles the drawer and unlocks it. The close listener locks it again.
 * refreshProductListByFilterData closes the drawer and passes the filter intent on to the list
 * fragment. The Back key and the title back arrow both close an open drawer first, and otherwise
 * leave the screen.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.ProductBaseFragment;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.sample.jshop.fragment.JShopFavoFilterFragment;
import com.weltetia.common.sample.jshop.fragment.JShopMyFragment;
import com.weltetia.common.sample.jshop.util.FragmentSwitcher;
import com.weltetia.common.ui.JDDrawerLayout;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.SDKUtils;

/**
 * 我的关注活动页
 */
public class JShopMineActivity extends MyActivity {

    /**
     * Drawer child that holds the filter fragment; it is the view passed to every open, close and
     * isDrawerOpen call.
     */
    View filterMenuView;
    /**
     * Fragment last committed into the filter menu by showCategoryFilter; set only when that
     * commit did not throw.
     */
    ProductBaseFragment filterFragment;
    JDDrawerLayout mDrawerLayout;

    // 我的关注FragmentStack
    private FragmentManager mFragmentManager;
    /**
     * List fragment returned by FragmentSwitcher; filter intents reach it only while it is a
     * JShopMyFragment.
     */
    private Fragment myFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.jshop_mine_activity);
        TextView title = (TextView) findViewById(com.weltetia.app.pay.R.id.titleText);
        title.setText("我的关注店铺");
        findViewById(com.weltetia.app.pay.R.id.title_back).setVisibility(View.VISIBLE);
        findViewById(com.weltetia.app.pay.R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawerOrFinish();
            }
        });
        mDrawerLayout = (JDDrawerLayout) findViewById(R.id.shop_layout_fav);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);// 开始关闭，侧滑不可打开
        mDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Relocking after every close means swiping can never open the drawer; only
                // showCategoryFilter opens it and unlocks it again.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        });

        filterMenuView = findViewById(R.id.shop_list_filter_menu);
        // Returning true marks every touch on the menu as handled, so touches on its empty areas
        // do not reach the views beneath it.
        filterMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Posted to the view's queue, so the resize runs after onCreate returns; for example, a
        // 1080 px wide screen gives a menu 864 px wide.
        filterMenuView.post(new Runnable() {
            @Override
            public void run() {
                // 侧滑菜单宽度
                ViewGroup.LayoutParams params = filterMenuView.getLayoutParams();
                params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
                filterMenuView.setLayoutParams(params);
            }
        });

        mFragmentManager = getSupportFragmentManager();
        if (Log.D) {
            Log.d("JShopMineActivity", "  ===  init JShopMyFragment  ===  ");
        }
        // myFragment is still null here; the returned fragment becomes the current list that
        // filters are applied to.
        myFragment = FragmentSwitcher.switchFragment(mFragmentManager, R.id.container, myFragment, JShopMyFragment.class, null);


    }

    /**
     * 侧滑菜单打开时关闭它，否则结束页面
     */
    private void closeDrawerOrFinish() {
        // Back from the title only closes an open drawer; the activity finishes only when the
        // drawer is already closed.
        if (mDrawerLayout.isDrawerOpen(filterMenuView)) {
            if (mDrawerLayout.isDrawerOpen(filterMenuView)) {
                mDrawerLayout.closeDrawer(filterMenuView);
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mDrawerLayout.isDrawerOpen(filterMenuView)) {
                result = true;
                if (mDrawerLayout.isDrawerOpen(filterMenuView)) {
                    mDrawerLayout.closeDrawer(filterMenuView);
                }
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


    public final void showCategoryFilter(String categoryId) {

        // The new filter fragment receives fromTab 1 and the given categoryId as arguments;
        // categoryId may be null.
        ProductBaseFragment currentFragment = new JShopFavoFilterFragment();
        Bundle args = new Bundle();
        args.putInt("fromTab", 1);
        args.putString("categoryId", categoryId);
        currentFragment.setArguments(args);

        try {
            FragmentManager manager = getSupportFragmentManager();
            // Popping with a null name and INCLUSIVE clears the whole back stack before the drawer
            // content is replaced.
            manager.popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.shop_list_filter_menu, currentFragment);
            // commitAllowingStateLoss does not throw if the activity state is already saved; below
            // that SDK check a plain commit is used, and a throw is caught below.
            if(SDKUtils.isSDKVersionMoreThan23()){
                ft.commitAllowingStateLoss();
            }else{
                ft.commit();
            }
            filterFragment = currentFragment;
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }

        // Acts as a toggle: a second call while the drawer is open closes it instead of reopening
        // it.
        if (mDrawerLayout.isDrawerOpen(filterMenuView)) {
            mDrawerLayout.closeDrawer(filterMenuView);
        } else {

            mDrawerLayout.openDrawer(filterMenuView);
        }
        // Unlocked so the open drawer can be swiped shut; the drawer listener locks it again once
        // it closes.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        //MTA统计
        JDMtaUtils.sendCommonData(this, "MyFollow_Category", "", "", this, "", JshopDynaFragmentActivity.class, "");
    }

    @Override
    public void refreshProductListByFilterData(Intent filterIntent) {
        //关闭DrawerLayout,刷新我的关注列表
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(filterMenuView))
            mDrawerLayout.closeDrawer(filterMenuView);

        if (filterIntent != null) {
            if (myFragment instanceof JShopMyFragment) {
                ((JShopMyFragment) myFragment).applyIntent(filterIntent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myFragment != null) {
            myFragment = null;
        }
        if (mDrawerLayout != null) {
            mDrawerLayout = null;
        }
        if (filterFragment != null) {
            filterFragment = null;
        }
    }
}
