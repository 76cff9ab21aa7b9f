/*
 * MVP view for the entry area. It builds a horizontal FaxianEntryRecyclerView and fills it from
 * the lists passed to refreshEntryList. refreshEntryList installs a fresh adapter and click
 * listener. refreshRedDot asks FaxianEntryPresenter to rebuild the current entries from red-dot
 * data, and window visibility changes are forwarded to the presenter.
 */
package com.weltetia.app.mall.faxian.view.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.model.entity.FaxianEntryEntity;
import com.weltetia.app.mall.faxian.presenter.FaxianEntryPresenter;
import com.weltetia.app.mall.faxian.article.view.FaxianEntryView2;
import com.weltetia.app.mall.faxian.view.adapter.FaxianEntryRecyclerAdapter;
import com.weltetia.cleanmvp.ui.MvpLinearLayout;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页--入口区
 */
public class FaxianEntryView extends MvpLinearLayout<FaxianEntryPresenter> implements FaxianEntryView2{

    FaxianEntryRecyclerView mEntryRecyclerView;
    FaxianEntryRecyclerAdapter mAdapter;
    FaxianEntryRecyclerAdapter.SpaceItemDecoration spaceItemDecoration;

    /**
     * Used for inflation, jumps and statistics; EntryItemClickListener casts it to Activity or
     * BaseActivity.
     */
    Context mContext;

    public FaxianEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public FaxianEntryView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public void initView() {
        mEntryRecyclerView = new FaxianEntryRecyclerView(mContext);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mEntryRecyclerView.setLayoutManager(manager);

        mEntryRecyclerView.setBackgroundColor(Color.parseColor("#ffffff"));
        addView(mEntryRecyclerView);
    }

    @Override
    public void refreshEntryList(List<FaxianEntryEntity> mDatas) {
        // A new adapter and click listener are created on every call. With a null or empty list
        // the adapter stays empty, so earlier entries disappear and clearRedDot is not called.
        mAdapter = new FaxianEntryRecyclerAdapter(mContext);
        initEntryItemListener();
        mEntryRecyclerView.setAdapter(mAdapter);

        if(null == mDatas || mDatas.isEmpty()) {
            return;
        }

        // The adapter keeps the caller's list itself, so refreshRedDot later clears and refills
        // that same list.
        mAdapter.mDatas = mDatas;
        mAdapter.notifyDataSetChanged();

        ((FaxianEntryPresenter) getPresenter()).clearRedDot();
    }

    public void notifyDataSetChanged() {
        if(null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshRedDot(JSONObjectProxy redDotObj) {
        // 刷新入口
        if(null == redDotObj) {
            return;
        }

        List<FaxianEntryEntity> newEntries = new ArrayList<>();
        // Red-dot data received before the first refreshEntryList call is dropped.
        if(null == mAdapter) {
            return;
        }
        // The presenter builds the new entries from the red-dot data and the current list. They
        // are copied into newEntries first because the current list is cleared next.
        newEntries.addAll(((FaxianEntryPresenter) getPresenter()).parseEntries(redDotObj, mAdapter.mDatas));
        // If the adapter has no list, the parsed entries are discarded.
        if(mAdapter.mDatas != null) {
            mAdapter.mDatas.clear();
            mAdapter.mDatas.addAll(newEntries);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showProgress() {
        
    }

    @Override
    public void hideProgress() {
        
    }

    @Override
    public boolean isRetain() {
        return false;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The presenter is told whether the window is visible each time this changes.
        boolean show = (visibility == VISIBLE);
        getPresenter().setIsShow(show);
    }

    @Nullable
    @Override
    protected FaxianEntryPresenter createPresenter() {
        return new FaxianEntryPresenter();
    }

    private void initEntryItemListener() {
        mAdapter.setItemClickListener(new EntryItemClickListener(this));
    }

    private View getLast() {
        return LayoutInflater.from(mContext).inflate(R.layout.faxian_entry_recycler_view_footer, mEntryRecyclerView, false);
    }
}
