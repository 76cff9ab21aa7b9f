/*
 * Before each draw, stores the first tag's width in host.pendingIndex and the second's in
 * host.lastIndex, each only while it is still 0, then asks the host to scroll once the pending
 * flag allows it.
 */
package com.weltetia.app.mall.shopping.adapters;

import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.weltetia.jdsdk.utils.DPIUtil;

class PriceTagPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final PriceTagAdapter adapter;
    final int position;
    final TextView priceView;

    PriceTagPreDrawListener(PriceTagAdapter adapter, int position,TextView priceView) {
        this.adapter = adapter;
        this.position = position;
        this.priceView = priceView;
    }

    @Override
    public boolean onPreDraw() {
        if(this.position==0&&adapter.host.pendingIndex == 0){
            adapter.host.pendingIndex = this.priceView.getMeasuredWidth();
        } else if(this.position==1&&adapter.host.lastIndex==0){
            adapter.host.lastIndex = this.priceView.getMeasuredWidth();
        }
        if(!adapter.host.getPendingFlag()&&adapter.host.pendingIndex!=0&&adapter.host.lastIndex!=0&&(adapter.host.defaultTagIndex>=0)){
            // Offset of the default tag past DPIUtil.getWidth(), with 10dp gaps between tags; e.g.
            // widths 100 and 80, 10dp = 30px, index 10, width 1080: 100+1100+30-1080 = 150.
            int scrollX = adapter.host.pendingIndex + (adapter.host.lastIndex + DPIUtil.dip2px(10))*adapter.host.defaultTagIndex + DPIUtil.dip2px(10) - DPIUtil.getWidth();
            if(scrollX>0){
                adapter.host.showStatus(scrollX);
                adapter.host.setPendingFlag(true);
            }
        }
        return true;
    }
}
