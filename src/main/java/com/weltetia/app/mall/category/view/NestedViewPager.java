/*
 * ViewPager that will not install an adapter before it is ready for layout. setAdapter installs at
 * once only when mFirstLayout is true; otherwise the adapter is parked in pendingAdapter and
 * installed in onAttachedToWindow. Both install paths then call the AdapterSetListener, which lets
 * dependents such as a tab strip bind only once the pager really has its adapter.
 */
package com.weltetia.app.mall.category.view;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class NestedViewPager extends ViewPager {

    private boolean mFirstLayout = false;
    private PagerAdapter pendingAdapter;
    private AdapterSetListener adapterSetListener = null;

    public NestedViewPager(Context context) {
        super(context);
    }

    public NestedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	@Override
   protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Marks the pager as attached; detaching clears the flag so a later setAdapter is deferred
        // again.
        mFirstLayout = true;
        // 布局前设置的adapter在此时补上
        if (pendingAdapter != null && pendingAdapter != getAdapter()) {
            super.setAdapter(pendingAdapter);
            // Cleared so a later attach does not install the same adapter a second time.
            pendingAdapter = null;
            if (adapterSetListener != null) {
                adapterSetListener.onAdapterSet();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mFirstLayout = false;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // On API 19 and up the flag is taken from isLaidOut(), so an attached pager that has not
        // yet been laid out still defers the adapter.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            mFirstLayout = isLaidOut();
        }
        if (mFirstLayout) {
            super.setAdapter(adapter);
            if (adapterSetListener != null) {
                adapterSetListener.onAdapterSet();
            }
        } else {
            setPendingAdapter(adapter);
        }
    }

    public void setPendingAdapter(PagerAdapter adapter) {
        this.pendingAdapter = adapter;
    }

    public void setAdapterSetListener(AdapterSetListener listener) {
        this.adapterSetListener = listener;
    }

    public interface AdapterSetListener {
        void onAdapterSet();
    }
}
