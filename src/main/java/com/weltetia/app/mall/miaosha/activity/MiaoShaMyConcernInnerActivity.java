/*
 * Shows a MyConcernFragment in the shared liangfan layout, under a title bar with a back button
 * and a hidden category button. Unlike the sibling screens it extends MyActivity directly. Its own
 * lifecycle methods register nothing with EventBus, and its onEventMainThread is empty.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.fragment.MyConcernFragment;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.cleanmvp.common.BaseEvent;

public class MiaoShaMyConcernInnerActivity extends MyActivity {

    private FragmentManager mFragmentManager;
    private MyConcernFragment concernFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.miaosha_liangfan_activity);
        initTitleBar();
        mFragmentManager = getSupportFragmentManager();
        concernFragment = new MyConcernFragment();
        commitFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void initTitleBar() {
        String title = getIntent().getStringExtra("title");
        View titleLayout = findViewById(R.id.miaosha_liangfan_inner_title);
        TextView titleView = (TextView) titleLayout.findViewById(R.id.titleText);
        titleView.setText(TextUtils.isEmpty(title)? getString(R.string.miaosha_tab_attent) : title);
        ImageView titleBack = (ImageView) titleLayout.findViewById(R.id.title_back);
        titleBack.setOnClickListener(new MyConcernTitleBackClickListener(this));
        titleBack.setVisibility(View.VISIBLE);
        // The layout's category button is hidden on this screen.
        SimpleDraweeView categoryBtn = (SimpleDraweeView) findViewById(R.id.id_title_miaosha_category_iv);
        categoryBtn.setVisibility(View.GONE);
    }

    /**
     * Relies on onCreate having set mFragmentManager and concernFragment first. The fragment
     * replaces the content only when it is not yet added, and commitAllowingStateLoss tolerates
     * committing after state has been saved.
     */
    public void commitFragment() {
        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        if (!concernFragment.isAdded()) {
            mTransaction.replace(R.id.id_miaosha_liangfan_inner_content, concernFragment);
            mTransaction.show(concernFragment);
        }
        mTransaction.commitAllowingStateLoss();
    }

    public void onEventMainThread(BaseEvent baseEvent) {

    }
}
