/*
 * Base list fragment where subclasses supply the content view through createContentView and
 * onCreateView adds header padding sized by R.dimen.header_height. An adapter stored in
 * pendingAdapter before the list exists is attached in onActivityCreated, and each scroll stores
 * the first visible row minus one in scrollOffset.
 */
package com.weltetia.app.mall.category.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.weltetia.app.mall.R;

public class CategoryFragment extends ScrollTabHolderListFragment {

    protected BaseAdapter pendingAdapter = null;
    private boolean isListCreated = false;
    protected int scrollOffset;

    public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    Bundle b = getArguments();
    // Without arguments the position is -1.
    mPosition = b == null ? -1 : b.getInt("position");
    }

    /**
     * 不使用基类的pv
     */
    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle bundle) {
    setIsUseBasePV(false);
    return onCreateView(inflater, null, bundle);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    View view = createContentView(layoutInflater);
    addHeaderPadding(getResources().getDimensionPixelSize(R.dimen.header_height));
    return view;
    }

    protected View createContentView (LayoutInflater layoutInflater) {
    // The default returns null, so onCreateView returns null unless a subclass overrides this.
    return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The pending adapter is attached only when the list has no adapter yet, so an adapter that is
    // already set is kept.
    if (this.mListView.getAdapter() == null && pendingAdapter != null) {
        this.mListView.setAdapter(pendingAdapter);
    }
    isListCreated = true;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Key events are never consumed here.
    return false;
    }

    @Override
    public final void onListScrolled(AbsListView absListView, int firstVisibleItem, int visibleItemCount) {
    // For example, firstVisibleItem 0 gives -1 and 3 gives 2.
    scrollOffset = firstVisibleItem - 1;
    }


}
