/*
 * Shows the freight-risk service items passed in by the launching intent as a list the user can
 * review, with confirm, explain and back controls wired to separate listener classes. The items
 * and an image map come from intent extras. Each item's selection on entry is recorded first, so
 * that buildSelectionCode can later report either the starting or the current choices. onCreate
 * must run its steps in order: data is read before the adapter is built, and views are looked up
 * before listeners are bound to them.
 */
package com.weltetia.app.mall.settlement.changeservice.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.SettlementMvpBaseActivity;
import com.weltetia.app.mall.settlement.changeservice.adapter.ChangeServiceAdapter;
import com.weltetia.app.mall.settlement.changeservice.presenter.ChangeServicePresenter;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.FreightRiskList;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.ListDialogEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择服务Activity
 */
public class ChangeServiceActivity extends SettlementMvpBaseActivity implements ChangeServiceView {

    private Button confirmButton;
    private Button explainButton;
    private ImageView titleBack;
    private TextView mTitle;

    /**
     * Stays null when the intent lacks the extra; buildSelectionCode then returns an empty string.
     */
    List<FreightRiskList> freightRiskList;
    private ListView mListView;
    private ChangeServiceAdapter adapter;
    /**
     * Image lists keyed by string, read from the same intent and handed unchanged to the adapter.
     */
    private HashMap<String, ArrayList<String>> imageHashMap;

    @Override
    protected BasePresenter createPresenter() {
        return createChangePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();

        initComponent();

        bindListeners();

        setupAdapter();
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        explainButton.setOnClickListener(new RuleClickListener(this));
        titleBack.setOnClickListener(new BackClickListener(this));
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Unchecked cast of the serialized extra; a missing extra leaves the list null and
            // skips the loop below.
            freightRiskList = (List<FreightRiskList>) intent.getSerializableExtra("freightRiskList");
            if (freightRiskList != null) {
                int size = freightRiskList.size();
                for (int i = 0; i < size; i++) {
                    FreightRiskList freightRiskItem = freightRiskList.get(i);
                    // Null entries are skipped here, so they get no initial-selection snapshot or
                    // checked count.
                    if (freightRiskItem == null) {
                        continue;
                    }
                    final boolean freightRiskSelected = freightRiskItem.isSelected();
                    // Snapshot of the entry state, read back by buildSelectionCode(true) after the
                    // user may have changed isSelected.
                    freightRiskItem.setInitSelected(freightRiskSelected);
                    // 已选中的服务勾选数量记为1
                    if (freightRiskSelected) {
                        freightRiskItem.setCheckedNum(1);
                    }
                }
            }
            // Read even when the list extra is absent; may be null.
            imageHashMap = (HashMap<String, ArrayList<String>>) intent.getSerializableExtra("imgHashMap");

        }
    }

    private void initComponent() {
        explainButton = (Button) findViewById(R.id.titleRightButton);
        explainButton.setVisibility(View.VISIBLE);
        explainButton.setText(getString(R.string.service_explain));

        // 返回按钮
        titleBack = (SimpleDraweeView) findViewById(R.id.title_back);
        titleBack.setVisibility(View.VISIBLE);

        // 标题
        mTitle = (TextView) findViewById(R.id.titleText);
        mTitle.setText(R.string.choose_service);

        // 确定按钮
        confirmButton = (Button) this.findViewById(R.id.btn_comfirm);

        mListView = (ListView) this.findViewById(R.id.change_service_listview);
    }


    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    protected int createLayout() {
        return R.layout.change_service_detail;
    }


    protected ChangeServicePresenter createChangePresenter() {
        return new ChangeServicePresenter(getThisActivity());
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
    public void showRules(List<ListDialogEntity> serviceDialogList) {
        String title = getResources().getString(R.string.change_service_description);
        String istSnowTitle = getResources().getString(R.string.i_know);
        // A null list shows no dialog at all; the dialog closes on an outside touch.
        if (serviceDialogList != null) {
            JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle8(this,
                    title, serviceDialogList, istSnowTitle);
            jdDialog.setCanceledOnTouchOutside(true);
            jdDialog.show();
        }
    }

    /**
     * Builds one string from all items, each as vender-fee-checked-unchecked-flag, with the
     * entries joined by "_". For example, vender V1 with fee 5, checked 1, unchecked 0 and
     * selected gives "V1-5-1-0-1", and a second item appends "_V2-...". With isInitValue true the
     * flag comes from the snapshot taken in initData, otherwise from the current selection, so the
     * two results can be compared. A null list returns "".
     */
    final String buildSelectionCode(final boolean isInitValue) {
        if (freightRiskList == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int size = freightRiskList.size();
        for (int i = 0; i < size; i++) {
            FreightRiskList freightRiskItem = freightRiskList.get(i);
            sb.append(freightRiskItem.getVenderId()).append("-").append(freightRiskItem.getInsuranceFee())
                    .append("-").append(freightRiskItem.getCheckedNum())
                    .append("-").append(freightRiskItem.getUnCheckedNum()).append("-");
            if (isInitValue) {
                sb.append(freightRiskItem.isInitSelected() ? 1 : 0);
            } else {
                sb.append(freightRiskItem.isSelected() ? 1 : 0);
            }
            // The separator goes only between entries, so there is none after the last one.
            if (i != size - 1) {
                sb.append("_");
            }
        }
        return sb.toString();
    }

    /**
     * 设置适配器
     */
    private void setupAdapter() {
        // Needs freightRiskList and imageHashMap from initData and mListView from initComponent,
        // which is why it runs last.
        adapter = new ChangeServiceAdapter(getThisActivity(), freightRiskList, imageHashMap);
        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
