/*
 * Shows the body-size record card: a horizontal list of size records, each with measurement
 * fields, plus the pickers and dialogs inherited from BaseCardActivity. Tapping the "title" item
 * opens NameChangeActivity for result, and a matching result is reported through onUpdateResult.
 * Other taps go to the superclass and are logged by trackFieldClick. Confirming the value dialog
 * runs submitFieldValue, which reads either the date picker or the item adapter and sends the
 * value to SizePresenter.updateField. The record comes from the horizontal adapter's selection and
 * the field comes from homeConfig, so both must be set before submitting.
 */
package com.weltetia.app.mall.personel.info.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.info.common.BirthdayHelper;
import com.weltetia.app.mall.personel.info.presenter.navigator.SizeNavigator;
import com.weltetia.app.mall.personel.info.presenter.card.SizePresenter;
import com.weltetia.app.mall.personel.info.view.contract.SizeCardView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.personal.HomeConfigFix;
import com.weltetia.common.entity.personal.InfoBaseCard;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 身型体测卡片页面
 */
public class CardSizeActivity extends BaseCardActivity implements SizeCardView {

    /**
     * 删除记录 的提示
     */
    JDDialog dialog;

    @Override
    protected BaseNavigator createNavigator() {
        // Delegates to an overridable builder so a subclass can supply a different SizeNavigator
        // while the base type stays BaseNavigator.
        return buildNavigator();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Same pattern as createNavigator; submitFieldValue later casts getPresenter() to
        // SizePresenter, so any replacement must still be a SizePresenter.
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page id is read back by every getPageId() call in the click-tracking methods below.
        setPageId("MyJD_SizeManagement");

        titleView.setText(getString(R.string.personal_info_base_card_size_title));

        // The generic empty-state template takes one format argument, filled here with the
        // size-specific wording.
        emptyText.setText(String.format(getString(R.string.personal_info_base_card_empty_text), getString(R.string.personal_info_base_card_empty_text_size)));

        bottomButton.setBackgroundResource(R.drawable.personal_info_card_size_buttom_btn_selector);

        horListBgView.setBackgroundResource(R.drawable.personal_info_base_hor_list_size_bg);
    }

    protected SizeNavigator buildNavigator() {
        return new SizeNavigator();
    }

    protected SizePresenter buildPresenter() {
        // The presenter receives this activity as its SizeCardView.
        return new SizePresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 10000 is the request code passed to startActivityForResult in onHorItemSelected, and
        // RESULT_CHANGE_NAME is 10001, so only a rename finished on that page gets here.
        if (requestCode == 10000 && resultCode == NameChangeActivity.RESULT_CHANGE_NAME) {
            final String newName = data.getStringExtra(NameChangeActivity.EXTRA_NAME);
            final HomeConfigFix selectItem = horAdapter.getSelectedItem();
            // Success is reported only for a real change: a non-empty name, a selected record, and
            // a name different from that record's labelName. For example, returning the unchanged
            // label shows nothing.
            if (!TextUtils.isEmpty(newName) && null != selectItem && !TextUtils.equals(selectItem.labelName, newName)) {
                onUpdateResult(true, getString(R.string.personal_info_base_card_size_update_success));
            }
        }
    }

    private JDDialog createDeleteDialog() {
        // The dialog is kept in the field so onClick builds it once and then reuses the same
        // instance on later taps.
        dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(getThisActivity(),
                getString(R.string.personal_base_card_dialog_delete_title),
                getString(R.string.personal_base_card_dialog_delete_cancel),
                getResources().getString(R.string.personal_base_card_dialog_delete_confirm));

        // Each button gets a listener holding this activity.
        dialog.setOnLeftButtonClickListener(new DeleteCancelClickListener(this));
        dialog.setOnRightButtonClickListener(new DeleteConfirmClickListener(this));
        return dialog;
    }

    @Override
    public void onCardLoaded(InfoBaseCard data) {
        // Adds nothing to the superclass handling; it only satisfies the SizeCardView override.
        super.onCardLoaded(data);
    }

    @Override
    public void onHorItemSelected(View view, HomeConfigFix data) {
        // Nothing happens, not even tracking, until the adapter exists and has a selected record.
        if (horAdapter != null && horAdapter.getSelectedItem() != null) {
            if (TextUtils.equals(data.functionId, "title")) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_Name", getActivityClassName(), getPageId());
                // The record id is the functionId of the selected horizontal item, not of the
                // tapped item. The tapped item's content becomes the initial text on the rename
                // page.
                String recordID = horAdapter.getSelectedItem().functionId;
                Intent intent = new Intent(this, NameChangeActivity.class);
                intent.putExtra(NameChangeActivity.EXTRA_NAME, data.content);
                intent.putExtra(NameChangeActivity.EXTRA_TITLE, getString(R.string.personal_info_base_card_size_chage_title));
                intent.putExtra(NameChangeActivity.EXTRA_TYPE, NameChangeActivity.RECORD_TYPE_SIZE);
                intent.putExtra(NameChangeActivity.EXTRA_RECORD_ID, recordID);
                // The request code 10000 must match the check in onActivityResult, or the rename
                // result is ignored.
                startActivityForResult(intent, 10000);
            } else {
                super.onHorItemSelected(view, data);
            }
            // Runs for both branches. For "title" it matches no case, so the rename tap is logged
            // only once, by the call above.
            trackFieldClick(data);
        }
    }

    /**
     * 选择了哪个字段
     */
    private void trackFieldClick(HomeConfigFix data) {
        // Maps a field's functionId to its click event name. For example, "shoulderWidth" sends
        // "MyJD_SizeManagement_CrossShoulder". An id with no case here, such as "title" or
        // "birthDay", sends no event.
        if (TextUtils.equals(data.functionId, "sex")) {
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_Sex", getActivityClassName(), getPageId());

        } else if (TextUtils.equals(data.functionId, "height")) {
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_Height", getActivityClassName(), getPageId());

        } else if (TextUtils.equals(data.functionId, "weight")) {
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_Weight", getActivityClassName(), getPageId());

        } else if (TextUtils.equals(data.functionId, "bust")) {
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_Bust", getActivityClassName(), getPageId());

        } else if (TextUtils.equals(data.functionId, "waistline")) {
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_Waist", getActivityClassName(), getPageId());

        } else if (TextUtils.equals(data.functionId, "neck")) {
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_NecklineCircumference", getActivityClassName(), getPageId());

        } else if (TextUtils.equals(data.functionId, "shoulder")) {
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_ShoulderCircumference", getActivityClassName(), getPageId());

        } else if (TextUtils.equals(data.functionId, "shoulderWidth")) {
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_CrossShoulder", getActivityClassName(), getPageId());

        } else if (TextUtils.equals(data.functionId, "armLength")) {
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_ArmLength", getActivityClassName(), getPageId());

        } else if (TextUtils.equals(data.functionId, "sleeveLength")) {
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_SleeveLength", getActivityClassName(), getPageId());

        } else if (TextUtils.equals(data.functionId, "cuff")) {
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_SleeveOpening", getActivityClassName(), getPageId());

        } else if (TextUtils.equals(data.functionId, "lap")) {
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_Hem", getActivityClassName(), getPageId());

        } else if (TextUtils.equals(data.functionId, "beforeLong")) {
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_FrontLength", getActivityClassName(), getPageId());

        } else if (TextUtils.equals(data.functionId, "afterLong")) {
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_BackLength", getActivityClassName(), getPageId());

        } else if (TextUtils.equals(data.functionId, "cubitsWide")) {
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_ElbowWidth", getActivityClassName(), getPageId());

        } else if (TextUtils.equals(data.functionId, "vestLong")) {
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_VestLength", getActivityClassName(), getPageId());

        } else if (TextUtils.equals(data.functionId, "wangDang")) {
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_Crosspiece", getActivityClassName(), getPageId());

        } else if (TextUtils.equals(data.functionId, "straightProfile")) {
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_Seat", getActivityClassName(), getPageId());

        } else if (TextUtils.equals(data.functionId, "footMouth")) {
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_LegOpening", getActivityClassName(), getPageId());

        } else if (TextUtils.equals(data.functionId, "knee")) {
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_Knee", getActivityClassName(), getPageId());

        } else if (TextUtils.equals(data.functionId, "legs")) {
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_LegLength", getActivityClassName(), getPageId());

        } else if (TextUtils.equals(data.functionId, "longPants")) {
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_TrousersLength", getActivityClassName(), getPageId());

        } else if (TextUtils.equals(data.functionId, "forerunner")) {
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_FrontRise", getActivityClassName(), getPageId());

        } else if (TextUtils.equals(data.functionId, "waves")) {
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_BackRise", getActivityClassName(), getPageId());

        } else if (TextUtils.equals(data.functionId, "thigh")) {
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_ThighWidth", getActivityClassName(), getPageId());

        } else if (TextUtils.equals(data.functionId, "calf")) {
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_CrusSurrounds", getActivityClassName(), getPageId());

        }
    }

    @Override
    public void onClick(View v) {
        // The superclass handles its own views first; only the two ids below add size-card
        // behaviour.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.base_card_ver_item_end_text:
                // While horClickLocked is set, the delete tap neither opens the dialog nor logs a
                // click.
                if (!horClickLocked) {
                    if (dialog == null) {
                        dialog = createDeleteDialog();
                    }
                    dialog.show();

                    JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_Delete", getActivityClassName(), getPageId());
                }
                break;
            case R.id.base_card_dialog_ok:
                // Without a field being edited there is nothing to submit, so the dialog is only
                // hidden. In both branches it ends up closed.
                if (homeConfig == null) {
                    hideDialog();
                } else {
                    submitFieldValue();
                    hideDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 弹出层确定按钮，提交用户所选择的字段的新值
     */
    private void submitFieldValue() {
        // The selected horizontal item supplies the record id, while homeConfig supplies the field
        // id. A missing record aborts before anything is read.
        HomeConfigFix homeConfigFix = horAdapter.getSelectedItem();
        if (null == homeConfigFix) {
            return;
        }

        boolean isBrithday = false;
        String contentValue = "";
        // The birthday field takes its value from the date picker, encoded by BirthdayHelper.
        // Every other field takes the labelId of the chosen list item.
        if ("birthDay".equalsIgnoreCase(homeConfig.functionId)) {
            // 获取钟表的时间
            final String curDate = datePicker.getDateString("yyyy-MM-dd");
            contentValue = BirthdayHelper.encodeContent(curDate);
            isBrithday = true;
        }

        if (!isBrithday) {
            // 获取选择的值
            InfoBaseCard.ResourceItem item = itemAdapter.getSelectedItem();
            if (item != null) {
                contentValue = item.labelId;
            }
        }

        // An empty value, such as when no list item is selected, sends no request. The call order
        // is record id, new value, field id.
        if (!TextUtils.isEmpty(contentValue)) {
            ((SizePresenter) getPresenter()).updateField(homeConfigFix.functionId, contentValue, homeConfig.functionId);
        }

    }
}
