/*
 * Shows a fixed "no content" tip inside the shop home. onCreateView inflates the layout and binds
 * the fields through ButterKnife before returning the root. onViewCreated then sets the image and
 * two texts, hides the third text and the button, and gives the scroll view a 32dp top offset.
 * onDestroyView unbinds, so the bound fields are null outside the view's lifetime.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.pay.R;
import com.weltetia.common.sample.jshop.home.JShopHomeNestedScrollView;
import com.weltetia.jdsdk.utils.DPIUtil;

public class JShopHomeEmptyFragment extends JShopHomeBaseFragment {
    @Bind(R.id.jd_tip_image)
    SimpleDraweeView jdTipImage;
    @Bind(R.id.jd_tip_tv1)
    TextView jdTipTv1;
    @Bind(R.id.jd_tip_tv2)
    TextView jdTipTv2;
    @Bind(com.weltetia.common.R.id.jd_tip_tv3)
    TextView jdTipTv3;
    @Bind(R.id.jd_tip_button)
    Button jdTipButton;
    @Bind(com.weltetia.app.mall.R.id.nestedScrollView)
    JShopHomeNestedScrollView nestedScrollView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.weltetia.app.mall.R.layout.fragment_jshop_home_empty, null);
        // Binding happens here so that every field is set before onViewCreated uses it.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        jdTipImage.setImageResource(com.weltetia.common.R.drawable.y_04);
        // The two lines read "No content yet" and "Go look elsewhere", and the texts are fixed
        // here rather than taken from resources.
        jdTipTv1.setText("暂无内容");
        jdTipTv2.setText("去其他地方看看吧");
        jdTipTv3.setVisibility(View.GONE);
        jdTipButton.setVisibility(View.GONE);
        nestedScrollView.setTopOffset(DPIUtil.dip2px(32));
        // Clicking the image is handled by a HomeEmptyScrollLogger holding this fragment.
        jdTipImage.setOnClickListener(new HomeEmptyScrollLogger(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void onEmptyState() {
        super.onEmptyState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so no code may touch them until the view is
        // created again.
        ButterKnife.unbind(this);
    }

}
