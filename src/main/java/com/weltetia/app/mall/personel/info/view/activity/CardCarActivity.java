/*
 * Car card screen built on the shared card activity. It supplies its own navigator and presenter,
 * sets the page id, title, empty text and backgrounds, and reloads the car list when a new intent
 * arrives. Tapping the default-car field asks the presenter to make the selected car the default.
 * Tapping brand, series, year or model opens the matching picker under request code 20000, passing
 * the old field, the edited copy and the selected car. Successful set-default and delete results
 * reload the list, and defaultPending stops the reload after a new default from re-selecting the
 * default entry.
 */
package com.weltetia.app.mall.personel.info.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.info.presenter.card.CarCardPresenter;
import com.weltetia.app.mall.personel.info.presenter.navigator.CarNavigator;
import com.weltetia.app.mall.personel.info.view.contract.CarCardView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.personal.HomeConfigFix;
import com.weltetia.common.entity.personal.InfoBaseCard;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 我的爱车
 */
public class CardCarActivity extends BaseCardActivity implements CarCardView {

    @Override
    protected BaseNavigator createNavigator() {
        return newCarNavigator();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newCarPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("MyJD_CarManagement");
        titleView.setText(getString(R.string.personal_info_base_card_car_title));
        emptyText.setText(String.format(getString(R.string.personal_info_base_card_empty_text), getString(R.string.personal_info_base_card_empty_text_car)));
        bottomButton.setBackgroundResource(R.drawable.personal_info_card_car_buttom_btn_selector);
        horListBgView.setBackgroundResource(R.drawable.personal_info_base_hor_list_car_bg);
    }

    protected CarNavigator newCarNavigator() {
        return new CarNavigator();
    }

    protected CarCardPresenter newCarPresenter() {
        return new CarCardPresenter(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras before the list is requested
        // again.
        setIntent(intent);
        ((CarCardPresenter) getPresenter()).requestCarList();
    }

    @Override
    public void onHorItemSelected(View view, HomeConfigFix configFix) {
        // No action is taken without a selected car or while horClickLocked is set.
        if (horAdapter == null || horAdapter.getSelectedItem() == null) return;
        if (horAdapter.getSelectedItem() == null) return;
        if (horClickLocked) return;

        if (TextUtils.equals(configFix.functionId, "defaultCar")) { //默认车型
            String recordId = horAdapter.getSelectedItem().functionId;
            // A content of "true" means this car is already the default, so only a toast is shown
            // and no request is sent.
            if (TextUtils.equals("true", configFix.content)) {
                showErrorToast(getString(R.string.personal_info_base_card_car_setdefault_toast), "");
            } else {
                ((CarCardPresenter) getPresenter()).setDefaultCar(recordId);
                // Vertical clicks are locked from the moment the set-default request is sent.
                verClickLocked = true;
            }
            // The click is tracked whether or not a request was sent, and the return keeps this
            // field out of the picker branches below.
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_CarManagement_Default", getActivityClassName(), getPageId());
            return;
        }

        HomeConfigFix current = horAdapter.getSelectedItem();
        HomeConfigFix originConfigFix = configFix;
        // configFix now holds the object returned by copyHomeConfigFix. The itemId values below
        // are set on it, and it is sent as the new data beside originConfigFix.
        configFix = HomeConfigFix.copyHomeConfigFix(originConfigFix);
        Intent intent = new Intent();
        intent.putExtra("extra_item_data_old", originConfigFix);
        intent.putExtra("extra_item_data_new", configFix);
        intent.putExtra("extra_data", current);

        // Brand needs no itemId. Series, year and model each store the selected car's itemId for
        // that field, with -1 passed to getItemId as the default.
        if (TextUtils.equals(originConfigFix.functionId, "brandName")) { //品牌
            intent.setClass(this, CarBrandActivity.class);
            startActivityForResult(intent, 20000);
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_CarManagement_Brand", getActivityClassName(), getPageId());
        } else if (TextUtils.equals(originConfigFix.functionId, "seriesName")) { //系列
            configFix.itemId = HomeConfigFix.getItemId(current, "seriesName", -1);
            intent.setClass(this, CarSeriesActivity.class);
            startActivityForResult(intent, 20000);
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_CarManagement_CarSeries", getActivityClassName(), getPageId());
        } else if (TextUtils.equals(originConfigFix.functionId, "seriesYear")) { //年款
            configFix.itemId = HomeConfigFix.getItemId(current, "seriesYear", -1);
            intent.setClass(this, CarYearActivity.class);
            startActivityForResult(intent, 20000);
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_CarManagement_Year", getActivityClassName(), getPageId());
        } else if (TextUtils.equals(originConfigFix.functionId, "modelName")) { //型号
            configFix.itemId = HomeConfigFix.getItemId(current, "modelName", -1);
            intent.setClass(this, CarModelActivity.class);
            startActivityForResult(intent, 20000);
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_CarManagement_Model", getActivityClassName(), getPageId());
        } else {
            // Any other field falls back to the base behavior with the field object as it was
            // passed in.
            super.onHorItemSelected(view, originConfigFix);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.base_card_dialog_ok:
                // OK here only hides the dialog, because car fields are edited in the picker
                // screens rather than in this dialog.
                hideDialog();
                break;
            case R.id.base_card_ver_item_end_text:
                if (!horClickLocked) {
                    if (deleteDialog == null) {
                        deleteDialog = createDeleteDialog();
                    }
                    deleteDialog.show();
                    JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_CarManagement_Delete", getActivityClassName(), getPageId());
                }
                break;
        }

    }

    /**
     * Created on the first delete click and reused afterwards.
     */
    JDDialog deleteDialog;

    private JDDialog createDeleteDialog() {
        deleteDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(getThisActivity(),
                getString(R.string.personal_base_card_dialog_delete_title),
                getString(R.string.personal_base_card_dialog_delete_cancel),
                getResources().getString(R.string.personal_base_card_dialog_delete_confirm));
        deleteDialog.setOnLeftButtonClickListener(new CarDeleteCancelListener(this));
        deleteDialog.setOnRightButtonClickListener(new CarDeleteConfirmListener(this));
        return deleteDialog;
    }

    /**
     * 设置默认车型成功后为true，重新加载数据时不再选中默认项
     */
    private boolean defaultPending = false;

    @Override
    public void onCardLoaded(InfoBaseCard card) {
        // The card goes to the adapter first, so getDefaultIndex reads the newly loaded list.
        horAdapter.setCard(card);
        int cur = horAdapter.getDefaultIndex();
        //cur!=0 表示有默认项，此时需要高亮显示
        if (cur != 0 && !defaultPending) {
            card.curSelectIndex = cur;
        }
        // Cleared on every load, so only the first reload after a new default skips selecting the
        // default entry.
        defaultPending = false;
        super.onCardLoaded(card);
    }

    @Override
    public void onSetDefaultResult(boolean success, String msg) {
        if (success) {
            // Set before reloading so the next onCardLoaded does not move the selection to the
            // default entry.
            defaultPending = true;
            ((CarCardPresenter) getPresenter()).requestCarList();
            showSuccessToast(getString(R.string.personal_info_base_card_car_setdefault_success), msg);
        } else {
            showErrorToast(getString(R.string.personal_info_base_card_car_setdefault_error), msg);
            // Cleared on failure so a later reload selects the default entry again.
            defaultPending = false;
        }
    }

    @Override
    public void onDeleteResult(boolean success, String msg) {
        if (success) {
            ((CarCardPresenter) getPresenter()).requestCarList();
            showSuccessToast(getString(R.string.personal_info_base_card_delete_success), msg);
            // After a successful delete the list scrolls back to the top while the reload runs.
            if (groupListView != null) {
                groupListView.smoothScrollToPosition(0);
            }
        } else {
            showErrorToast(getString(R.string.personal_info_base_card_delete_error), msg);
        }
        // Runs for both success and failure, so the progress indicator is always dismissed.
        hideProgress();
    }
}
