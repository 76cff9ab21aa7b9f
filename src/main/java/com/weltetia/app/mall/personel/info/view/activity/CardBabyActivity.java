/*
 * Baby information card screen built on the shared card activity. It supplies its own navigator
 * and presenter, and sets the page id, title, empty text and backgrounds. Picking the nickname
 * field opens a name-change screen for a result, and other fields fall through to the base class.
 * The dialog's OK button saves the chosen option or birthday through the presenter. A delete
 * dialog is built once and reused, and a changed name returned from the name screen is reported as
 * a successful update.
 */
package com.weltetia.app.mall.personel.info.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.info.common.BirthdayHelper;
import com.weltetia.app.mall.personel.info.presenter.card.BabyCardPresenter;
import com.weltetia.app.mall.personel.info.presenter.navigator.BabyNavigator;
import com.weltetia.app.mall.personel.info.view.contract.BabyCardView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.personal.HomeConfigFix;
import com.weltetia.common.entity.personal.InfoBaseCard;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 宝宝信息
 */
public class CardBabyActivity extends BaseCardActivity implements BabyCardView {

    @Override
    protected BaseNavigator createNavigator() {
        // Both create hooks delegate to protected factory methods, which a subclass can override
        // without touching the base hooks.
        return newBabyNavigator();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newBabyPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every click tracked below passes getPageId, so the id is set here before any click can
        // happen.
        setPageId("MyJD_BabyManagement");
        titleView.setText(getString(R.string.personal_info_base_card_baby_title));
        // The shared empty-text template gets the baby-specific word filled in through
        // String.format.
        emptyText.setText(String.format(getString(R.string.personal_info_base_card_empty_text),
                getString(R.string.personal_info_base_card_empty_text_baby)));
        bottomButton.setBackgroundResource(R.drawable.personal_info_card_baby_buttom_btn_selector);
        horListBgView.setBackgroundResource(R.drawable.personal_info_base_hor_list_baby_bg);
    }

    protected BabyNavigator newBabyNavigator() {
        return new BabyNavigator();
    }

    protected BabyCardPresenter newBabyPresenter() {
        return new BabyCardPresenter(this);
    }

    /**
     * Built lazily on the first delete click and kept, so later clicks show the same dialog.
     */
    JDDialog deleteDialog;

    private JDDialog createDeleteDialog() {
        deleteDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(getThisActivity(),
                getString(R.string.personal_base_card_dialog_delete_title),
                getString(R.string.personal_base_card_dialog_delete_cancel),
                getResources().getString(R.string.personal_base_card_dialog_delete_confirm));
        deleteDialog.setOnLeftButtonClickListener(new BabyDeleteCancelListener(this));
        deleteDialog.setOnRightButtonClickListener(new BabyDeleteConfirmListener(this));
        return deleteDialog;
    }

    @Override
    public void onHorItemSelected(View view, HomeConfigFix configFix) {
        // Nothing happens, not even tracking, unless a baby record is selected in the horizontal
        // list.
        if (horAdapter != null && horAdapter.getSelectedItem() != null) {
            if (TextUtils.equals(configFix.functionId, "nickName")) { //昵称
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_BabyManagement_Nickname", getActivityClassName(), getPageId());
                // The selected horizontal item's functionId is sent as the record id, and the
                // field's content is sent as the current name.
                String recordId = horAdapter.getSelectedItem().functionId;
                Intent intent = new Intent(this, NameChangeActivity.class);
                intent.putExtra("extras_name", configFix.content);
                intent.putExtra("extras_title", getString(R.string.personal_info_base_card_baby_chage_title));
                intent.putExtra("extras_type", 1);
                intent.putExtra("extras_recordid", recordId);
                // Request code 10000 is matched in onActivityResult to pick up the name screen's
                // result.
                startActivityForResult(intent, 10000);
            } else {
                super.onHorItemSelected(view, configFix);
            }
            // Runs for both branches but logs only sex and school-age clicks; the nickname click
            // was logged above.
            trackFieldClick(configFix);
        }
    }

    private void trackFieldClick(HomeConfigFix configFix) {
        if (TextUtils.equals(configFix.functionId, "sex")) { //性别
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_BabyManagement_Sex", getActivityClassName(), getPageId());
        } else if (TextUtils.equals(configFix.functionId, "schoolAge")) { //就读学年
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_BabyManagement_Age", getActivityClassName(), getPageId());
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own view ids first; this switch adds the OK and delete
        // behaviors.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.base_card_dialog_ok:
                // With no field being edited there is nothing to save, so the dialog is just
                // closed.
                if (homeConfig == null) {
                    hideDialog();
                    return;
                }
                saveFieldValue();
                hideDialog();
                break;
            case R.id.base_card_ver_item_end_text:
                // Delete clicks are ignored while horClickLocked is set.
                if (!horClickLocked) {
                    if (deleteDialog == null) {
                        deleteDialog = createDeleteDialog();
                    }
                    deleteDialog.show();
                    JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_BabyManagement_Delete", getActivityClassName(), getPageId());
                }
                break;
        }

    }

    private void saveFieldValue() {
        // The selected horizontal item identifies the baby record, and homeConfig is the field
        // being edited.
        HomeConfigFix current = horAdapter.getSelectedItem();
        if (current != null) {
            String value = "";
            boolean isDate = false;
            // For the birthDay field the value is the date picker's yyyy-MM-dd string encoded by
            // BirthdayHelper. Every other field takes the labelId of the option chosen in
            // itemAdapter.
            if (TextUtils.equals("birthDay", homeConfig.functionId)) { //取新的值
                isDate = true;
                String birthday = datePicker.getDateString("yyyy-MM-dd");
                value = BirthdayHelper.encodeContent(birthday);
            }
            if (!isDate) {//取新的值
                InfoBaseCard.ResourceItem selectedItem = itemAdapter.getSelectedItem();
                if (selectedItem != null) {
                    value = selectedItem.labelId;
                }
            }

            // An empty value, for example when no option is chosen, sends no update.
            if (!TextUtils.isEmpty(value)) {
                ((BabyCardPresenter) getPresenter()).updateBabyInfo(current.functionId, value, homeConfig.functionId);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10001 from the screen started with request code 10000 is handled.
        if (requestCode == 10000 && resultCode == 10001) {
            String name = data.getStringExtra("extras_name");
            HomeConfigFix curItem = horAdapter.getSelectedItem();
            // A success message is shown only when a non-empty name differs from the selected
            // item's labelName; this method sends nothing to the presenter.
            if (!TextUtils.isEmpty(name) && curItem != null && !TextUtils.equals(curItem.labelName, name)) {
                onUpdateResult(true, getString(R.string.personal_info_base_card_baby_update_success));
            }
        }
    }

    @Override
    public void onCardLoaded(InfoBaseCard card) {
        // A non-zero default index overrides the card's selection before the base class renders
        // it; an index of 0 leaves curSelectIndex as loaded.
        int cur = horAdapter.getDefaultIndex();
        if (cur != 0) {
            card.curSelectIndex = cur;
        }
        super.onCardLoaded(card);
    }
}
