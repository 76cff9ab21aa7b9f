/*
 * Shows an order's install trace as an expandable list of packages, with an empty-state view in
 * its place when there is no data. onCreate binds the views and wires the back-to-top button and
 * scroll listener. It then has InstallTracePresenter attach this view, read the launching intent
 * and load page 1, in that order, so results always have a view to reach. The presenter answers
 * through clearTimeSlots, which swaps in the empty view, or showTimeSlots, which shows the list,
 * binds the adapter and expands groups.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.ShipmentPackage;
import com.weltetia.app.mall.personel.myOrderDetail.adapter.ExpandableTraceAdapter;
import com.weltetia.app.mall.personel.myOrderDetail.presenter.InstallTracePresenter;
import com.weltetia.app.mall.personel.myOrderDetail.view.contract.TimeSlotView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.utils.ImageUtil;

import java.util.ArrayList;

/**
 * 安装进度页面
 */
public class InstallTraceActivity extends MvpBaseActivity implements TimeSlotView {

    ImageView titleBack;
    TextView titleText;
    ExpandableListView expandableList;
    LinearLayout emptyView;
    SimpleDraweeView backToTopView;
    /**
     * Page number passed to loadTrace; onCreate sets it to 1 and nothing else in this class
     * changes it.
     */
    private int pageIndex;
    // 进度适配器
    ExpandableTraceAdapter traceAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return new InstallTracePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("OrderCenter_MerchandiseTrack");
        titleBack = (ImageView) findViewById(R.id.title_back);
        titleText = (TextView) findViewById(R.id.titleText);
        expandableList = (ExpandableListView) findViewById(R.id.install_trace_list);
        emptyView = (LinearLayout) findViewById(R.id.install_trace_empty);
        backToTopView = (SimpleDraweeView) findViewById(R.id.back_to_top);
        backToTopView.setOnClickListener(new InstallTraceTopClickListener(this));
        setTitleBack(titleBack);
        titleText.setText(getString(R.string.install_trace_title));
        // 初始页码
        pageIndex = 1;
        // 使列表中的分组失去指示图标
        expandableList.setGroupIndicator(null);
        AbsListView.OnScrollListener listener = new InstallTraceScrollListener(this);
        expandableList.setOnScrollListener(listener);
        ((InstallTracePresenter) getPresenter()).attachUI(this);
        ((InstallTracePresenter) getPresenter()).handleIntent(getIntent());
        ((InstallTracePresenter) getPresenter()).loadTrace(pageIndex);
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    protected int createLayout() {
        return R.layout.install_trace_layout;
    }

    /**
     * Progress callbacks are empty, so this screen shows no loading indicator.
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
     * 数据清空
     */
    @Override
    public final void clearTimeSlots() {
        emptyView.setVisibility(View.VISIBLE);
        expandableList.setVisibility(View.GONE);
    }

    /**
     * 显示数据
     */
    @Override
    public final void showTimeSlots(ArrayList<ShipmentPackage> packageList, final int carrierType) {
        emptyView.setVisibility(View.GONE);
        expandableList.setVisibility(View.VISIBLE);

        // A null list leaves the list visible but unbound, because the empty view was already
        // hidden above.
        if (packageList != null) {
            View view;
            // 超过30时添加底部视图
            if (carrierType > 30) {
                // 加载底层视图
                view = ImageUtil.inflate(this, R.layout.install_trace_footer, null);
                // The footer is added only when carrierType exceeds 30, so 31 gets one and 30 does
                // not.
                expandableList.addFooterView(view);
            }
            // 设置适配器
            if (traceAdapter == null) {
                // The adapter is built once, from the first non-null list; later calls rebind that
                // same adapter instead of building one from the new list.
                traceAdapter = new InstallTraceAdapter(this, this, packageList);
            }
            expandableList.setAdapter(traceAdapter);
            // Expects at least one package. Group 0 opens unless its packageStatus is 3.
            if (3 != packageList.get(0).packageStatus) {
                expandableList.expandGroup(0);
            }
            // Group 1 opens only when carrierType is 2, there are exactly two packages and the
            // second is not status 3. For example, carrierType 2 with three packages opens at most
            // group 0.
            if (carrierType == 2 && packageList.size() == 2 && 3 != packageList.get(1).packageStatus) {
                expandableList.expandGroup(1);
            }
        }
    }
}
