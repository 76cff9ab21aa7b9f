/*
 * Builds a page shell from base_ui_layout: a title view, ViewStubs above and below, and a
 * FrameLayout container that subclasses fill through onInitContainer. createView must be called
 * first, because it assigns every field that the getters and overlay methods use. showOverlay lays
 * one full-size state page over the container, and hideOverlay removes it.
 */
package com.weltetia.app.mall.faxianV2.common.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.view.widget.TitleView;

public class BaseUi {

    //titleView
    protected TitleView titleView;
    //title下面添加子视图
    protected ViewStub topStub;
    //底部子视图
    protected ViewStub bottomStub;

    protected FrameLayout container;

    public final View createView(LayoutInflater inflater, ViewGroup group) {
        // The view is inflated with a null parent and attachToRoot false, so the group argument is
        // unused and the caller must add the returned view itself.
        View contentView = inflater.inflate(R.layout.base_ui_layout, null, false);
        titleView = (TitleView) contentView.findViewById(R.id.base_ui_title);
        topStub = (ViewStub) contentView.findViewById(R.id.base_ui_vs_top);
        bottomStub = (ViewStub) contentView.findViewById(R.id.base_ui_vs_bottom);
        container = (FrameLayout) contentView.findViewById(R.id.base_ui_container);
        onInitContainer(inflater.getContext(), container);

        return contentView;
    }

    protected void onInitContainer(Context context, FrameLayout container) {
    }

    public void onClick(View view) {
    }

    public final TitleView getTitleView() {
        return titleView;
    }

    public final FrameLayout getContainer() {
        return container;
    }

    private View overlayView;

    public final void showOverlay(View xmlview, int errLayId, View.OnClickListener listener) {
        // While an overlay is shown, further calls do nothing, even with a different layout id or
        // listener.
        if (overlayView == null) {
            StatePageFactory factory = new StatePageFactory();
            overlayView = factory.setOnClickListener(listener).getView(errLayId);

            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            container.addView(overlayView, layoutParams);
        }
    }

    public final void hideOverlay() {
        if (overlayView != null) {
            container.removeView(overlayView);
            overlayView = null;
        }
    }

}
