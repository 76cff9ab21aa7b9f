/*
 * Handles the two buttons of the identity-number section shown by CertificateIdPart. Submit checks
 * the typed number with IdCardChecker. On success it builds a UserAddress from the current order,
 * stores the encrypted number in it and passes it up in a Bundle under code 10. The edit button
 * switches the section back to its empty input state.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.FillOrderMtaUtils;
import com.weltetia.app.mall.settlement.address.util.IdCardChecker;
import com.weltetia.common.entity.DesCommonUtils;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.io.Serializable;
import java.text.ParseException;

class CertificateIdClickListener implements View.OnClickListener {
    final CertificateIdPart part;

    CertificateIdClickListener(CertificateIdPart part) {
        this.part = part;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // 提交按钮
            case R.id.button_certifacateid:

                // Code 0 with a null payload goes out before validation, so the callback hears of
                // every submit press, even one that fails the check below.
                part.getCallbackOrDefault().onSerializableError(0, (Serializable) null);

                FillOrderMtaUtils.onClickEventWithPageId("Neworder_GlobalPurchsSaveID", "SettleAccounts_OrderNew");

                // 身份证错误提示
                String id = part.certificateEdit.getText().toString().toUpperCase();
                // Only an empty errTip lets the submit continue. A ParseException is turned into a
                // non-empty message, so it stops the submit too.
                String errTip = "";
                try {
                    errTip = IdCardChecker.validateIdCard(id);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                    errTip = part.getAppContext().getString(R.string.certificate_id_is_wrong);
                }
                if (!TextUtils.isEmpty(errTip)) {
                    // The toast always shows the generic wrong-ID string, not the message the
                    // checker returned.
                    String errid = part.getAppContext().getString(R.string.certificate_id_is_wrong);
                    ToastUtils.shortToast(errid);
                    break;
                }

                // 用自己原有的UserAddress类
                UserAddress address = part.currentOrder.toModelForUserAddress(part.currentOrder.toOldModelForUserInfo());

                // 设置新添加的“身份证信息”字段信息
                // 加密身份证
                try {
                    // If encryption throws, identityCard keeps whatever toModelForUserAddress set,
                    // and the address is still sent under code 10.
                    address.identityCard = DesCommonUtils.encryptThreeDESECB(id, "REPLACE_WITH_24BYTE_KEY!");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Bundle bundle = new Bundle();
                bundle.putParcelable("UserAddress", address);

                // 更新身份证
                part.getCallbackOrDefault().onBundleResult(10, bundle);

                break;
            // 编辑按钮
            case R.id.button_certificateid_edit:
                FillOrderMtaUtils.onClickEventWithPageId("Neworder_GlobalPurchsEditID", "SettleAccounts_OrderNew");
                // Passing null makes showCertificate reset to the editable, empty input layout.
                part.showCertificate(null);
                break;
            default:
                break;
        }
    }
}
