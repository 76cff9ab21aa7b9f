/*
 * Hosts the discovery entry icons in a horizontal strip and acts as the view side of its
 * presenter. The presenter pushes the entry list into refreshEntryList, which rebuilds the adapter
 * and, for a non-empty list, asks the presenter for red-dot data. That data comes back through
 * refreshRedDot, where the presenter merges it with the shown entries. Window visibility changes
 * are passed on to the presenter as they happen.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.presenter.FaxianEntryPresenter;
import com.weltetia.app.mall.faxianV2.article.view.EntryView;
import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntryEntity;
import com.weltetia.app.mall.faxianV2.view.adapter.FaxianEntryRecyclerAdapter;
import com.weltetia.cleanmvp.ui.MvpLinearLayout;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

/** 发现入口视图 */
public class FaxianEntryView extends MvpLinearLayout<FaxianEntryPresenter> implements EntryView {
    FaxianEntryRecyclerView mEntryRecyclerView;
    FaxianEntryRecyclerAdapter mAdapter;
    Context mContext;
    FaxianEntryRecyclerAdapter.SpaceItemDecoration spaceItemDecoration;
    
    public FaxianEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }
    
    public FaxianEntryView(Context context) {
        super(context);
        mContext = context;
        initView();
    }
    
    /**
     * The strip is created in code with a horizontal layout manager; its adapter is only set when
     * a list arrives.
     */
    public void initView() {
        mEntryRecyclerView = new FaxianEntryRecyclerView(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mEntryRecyclerView.setLayoutManager(linearLayoutManager);
        addView(mEntryRecyclerView);
    }
    
    /**
     * Builds a new adapter on each call, so an empty or null list leaves an empty strip and sends
     * no red-dot request. The click listener must be attached after the adapter is assigned.
     */
    @Override
    public void refreshEntryList(List<FaxianEntryEntity> list) {
        mAdapter = new FaxianEntryRecyclerAdapter(mContext);
        initEntryItemListener();
        mEntryRecyclerView.setAdapter(mAdapter);
//        开始加载配置列表数据
        if(list!=null&&!list.isEmpty()){
            mAdapter.setList(list);
            mAdapter.notifyDataSetChanged();
            getPresenter().fetchRedDot();
        }
    }
    
    public void notifyDataSetChanged(){
        if(mAdapter!=null){
            mAdapter.notifyDataSetChanged();
        }
    }
    
    /**
     * A null body or a missing adapter is ignored. The merged list is built separately first, so
     * the presenter reads the adapter's current entries before they are cleared and replaced.
     */
    @Override
    public void refreshRedDot(JSONObjectProxy bodyJson) {
        if(bodyJson != null ){
            ArrayList<FaxianEntryEntity> entities = new ArrayList<>();
            if(mAdapter!=null) {
                entities.addAll(getPresenter().parseEntries(bodyJson,mAdapter.getList()));
                if(mAdapter.entities!=null){
                    mAdapter.entities.clear();
                    mAdapter.entities.addAll(entities);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }
    
    /**
     * No progress is shown for this strip; both progress calls do nothing.
     */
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
    
    /**
     * Reports on every change; only VISIBLE counts as shown, so INVISIBLE and GONE both report
     * false.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        getPresenter().setIsShow(visibility == View.VISIBLE);
    }
    
    @Nullable
    @Override
    protected FaxianEntryPresenter createPresenter() {
        return new FaxianEntryPresenter();
    }
    
    /** 添加和设置adapter监听 */
    private void initEntryItemListener() {
        mAdapter.setItemClickListener(new EntryItemListener(this));
    }

    private View getLast(){
        return  LayoutInflater.from(mContext).inflate(R.layout.faxian_entry_recycler_view_footer,mEntryRecyclerView,false);
    }
}
