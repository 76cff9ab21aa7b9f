/*
 * Applies the parsed brand response to MiaoShaBrandFragment's views. It swaps the error view for
 * the list, sets the frame color and banner image, creates or refreshes the brand adapter, and
 * starts the countdown from the first brand's remaining time. All input comes from fragment fields
 * that BrandRequestListener2 filled before posting it.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.graphics.Color;
import android.view.View;

import com.weltetia.app.mall.miaosha.model.adapter.MiaoShaBrandAdapter;
import com.weltetia.app.mall.utils.ColorUtils;
import com.weltetia.common.entity.MiaoShaBrand;
import com.weltetia.common.utils.JDImageUtils;

class BrandUpdateRunnable implements Runnable {
    final BrandRequestListener2 request;

    BrandUpdateRunnable(BrandRequestListener2 request) {
        this.request = request;
    }

    public void run() {
        this.request.fragment.errorView.setVisibility(View.GONE);
        this.request.fragment.listView.setVisibility(View.VISIBLE);
        // An invalid frameColor is replaced by black and stored as #000000, so the later
        // Color.parseColor call for the adapter cannot throw IllegalArgumentException.
        if(ColorUtils.isValidColor(this.request.fragment.frameColor)) {
            this.request.fragment.rootView.setBackgroundColor(Color.parseColor(this.request.fragment.frameColor));
        } else {
            this.request.fragment.rootView.setBackgroundColor(Color.BLACK);
            this.request.fragment.frameColor = "#000000";
        }

        this.request.fragment.listView.onRefreshComplete();
        JDImageUtils.displayImage(this.request.fragment.bannerImg, this.request.fragment.headerImage, this.request.fragment
                .displayImageOptions, false);
        // With a null or empty brand list, the adapter and the countdown are left untouched.
        if(this.request.fragment.brands != null && this.request.fragment.brands.size() != 0) {
            // The first load builds the adapter with all the extra strings and installs the pinned
            // header; later loads pass only brands, timeMillis and extraText to refreshData.
            if(this.request.fragment.adapter == null) {
                this.request.fragment.adapter = new MiaoShaBrandAdapter(this.request.fragment, this.request.fragment
                        .brands, this.request.fragment.timeMillis, Color.parseColor(this.request.fragment
                        .frameColor), this.request.fragment.extraLabel, this.request.fragment.extraParam, this.request
                        .fragment.extraText);
                this.request.fragment.listView.setAdapter(this.request.fragment.adapter);
                this.request.fragment.listView.setPinnedHeaderView(this.request.fragment.getHeaderView());

            } else {
                this.request.fragment.adapter.refreshData(this.request.fragment.brands, this.request.fragment
                        .timeMillis, this.request.fragment.extraText);
                this.request.fragment.adapter.notifyDataSetChanged();
            }

            // Remaining times are in seconds. A brand that has not started counts to its start,
            // and a running one counts to its end. Example: startTimeRemain 0 and endTimeRemain 90
            // give 90000 ms.
            if(((MiaoShaBrand)this.request.fragment.brands.get(0)).startTimeRemain <= 0L) {
                this.request.fragment.timeRemain = ((MiaoShaBrand)this.request.fragment.brands.get(0)).endTimeRemain * 1000L;
            } else {
                this.request.fragment.timeRemain = ((MiaoShaBrand)this.request.fragment.brands.get(0)).startTimeRemain * 1000L;
            }

            // Every brand's deadline in milliseconds is offered to updateTimeRemain before
            // startCountdown reads timeRemain, so whatever the fragment keeps from these calls
            // applies to the countdown.
            for(int i = 0; i < this.request.fragment.brands.size(); ++i) {
                if(((MiaoShaBrand)this.request.fragment.brands.get(i)).startTimeRemain <= 0L) {
                    this.request.fragment.updateTimeRemain(((MiaoShaBrand)this.request.fragment.brands.get(i)).endTimeRemain * 1000L);
                } else if(((MiaoShaBrand)this.request.fragment.brands.get(i)).startTimeRemain > 0L) {
                    this.request.fragment.updateTimeRemain(((MiaoShaBrand)this.request.fragment.brands.get(i)).startTimeRemain * 1000L);
                }
            }

            this.request.fragment.startCountdown(this.request.fragment.timeRemain);
        }
    }
}
