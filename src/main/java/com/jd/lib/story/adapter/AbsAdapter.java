/*
 * Base list adapter that keeps its rows in one ArrayList and answers count, item and id straight
 * from it. Subclasses supply getView and inflate rows with the shared LayoutInflater. A story page
 * can be attached so that getCurrentFragment reports which fragment click statistics belong to.
 */
package com.jd.lib.story.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.jd.lib.story.fragment.IStoryCurrentFragment;

import java.util.ArrayList;

/**
 * 故事列表的基础Adapter：持有列表数据、Context与LayoutInflater，以及所在的Fragment
 */
public abstract class AbsAdapter extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Starts as an empty list, so getCount is 0 before any data arrives; setContents never stores
     * null.
     */
    protected ArrayList mContent = new ArrayList();
    private IStoryCurrentFragment mCurrentFragment;

    public AbsAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * A null contents keeps the empty list from the field initializer.
     */
    public AbsAdapter(Context context, ArrayList contents) {
        this(context);
        if (contents != null) {
            mContent = contents;
        }
    }

    /**
     * 替换列表数据并刷新；传入的列表被直接持有，调用者之后的修改在下次刷新时显示
     */
    public void setContents(ArrayList contents) {
        mContent = contents == null ? new ArrayList() : contents;
        notifyDataSetChanged();
    }

    public ArrayList getContents() {
        return mContent;
    }

    public void setIStoryCurrentFragment(IStoryCurrentFragment currentFragment) {
        mCurrentFragment = currentFragment;
    }

    /**
     * 统计点击时所在的页面，未设置时为null
     */
    public Fragment getCurrentFragment() {
        return mCurrentFragment == null ? null : mCurrentFragment.getCurrentFragment();
    }

    @Override
    public int getCount() {
        return mContent.size();
    }

    @Override
    public Object getItem(int position) {
        return mContent.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, e.g. row 3 has id 3.
        return position;
    }
}
