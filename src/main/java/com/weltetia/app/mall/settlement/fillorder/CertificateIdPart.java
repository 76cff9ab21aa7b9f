/*
 * Shows or collects the identity number for an international order on the settlement page.
 * bindView must run first to find the views and attach CertificateIdTextWatcher and
 * CertificateIdClickListener. updateOrder then hides the section for a non-international order or
 * one without a name; otherwise it decrypts the stored number and calls showCertificate.
 * showCertificate switches between a masked read-only display with an edit button and an empty
 * input with a submit button. isPriceVisible reports through SettleFlagProvider whether a complete
 * 18-character number is on display.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.JDClearEditText;
import com.weltetia.common.entity.DesCommonUtils;
import com.weltetia.common.entity.NewCurrentOrder;

// 国际购填写身份id
public class CertificateIdPart extends SettlePartBase implements SettleFlagProvider {

    private View rootView;
    /**
     * Package-visible so the text watcher and the click listener can read and change it.
     */
    JDClearEditText certificateEdit;
    private TextView userCertText;
    private TextView certificateLabel;
    Button submitButton;
    private Button editButton;
    private View divider;

    // data
    NewCurrentOrder currentOrder;

    // actions
    View.OnClickListener clickListener = new CertificateIdClickListener(this);

    public CertificateIdPart(Context context) {
        super(context);
    }

    // 初始化控件
    public void bindView(Intent intent, View view) {
        rootView = view;
        certificateEdit = (JDClearEditText) view.findViewById(R.id.edit_certificateid);
        certificateLabel = (TextView) view.findViewById(R.id.text_certificateid);
        userCertText = (TextView) view.findViewById(R.id.text_certificateid_user);
        editButton = (Button) view.findViewById(R.id.button_certificateid_edit);
        submitButton = (Button) view.findViewById(R.id.button_certifacateid);
        divider = view.findViewById(R.id.line_certificateid);

        // Submit stays disabled until the text watcher sees exactly 18 characters.
        submitButton.setEnabled(false);
        certificateEdit.addTextChangedListener(new CertificateIdTextWatcher(this));
        editButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
    }

    // 填充数据
    public void updateOrder(NewCurrentOrder order) {
        currentOrder = order;
        // currentOrder is stored before this check, so the click listener still has the latest
        // order while the section is hidden.
        if (!currentOrder.getIsInternational() || TextUtils.isEmpty(order.getName())) {
            rootView.setVisibility(View.GONE);
            return;
        }
        if (certificateEdit != null) {
            certificateEdit.setHint(currentOrder.getInternationalMessage());
        }
        String id = order.getNewCurrentOrderAddress().identityCard;
        try {
            // If decryption throws, id keeps the stored value, and that value is shown only if it
            // happens to be 18 characters long.
            id = DesCommonUtils.decryptThreeDESECB(id, "REPLACE_WITH_24BYTE_KEY!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(id) && id.length() == 18) {
            showCertificate(id);
        } else {
            showCertificate(null);
        }
    }

    /**
     * 如果证件id合法，就以这种样式显示：用*隐藏中间的数字
     *
     * @param id 身份证号
     */
    final void showCertificate(String id) {

        rootView.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(id) && id.length() == 18) {
            try {
                // Characters 4 to 13 are masked. For 110101199001011234, idStr is 0119900101 and
                // the text shown is 1101**********1234.
                String idStr = id.substring(4, 14);
                id = id.replace(idStr, "**********");
                userCertText.setText(id);
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure the section falls back to the empty input layout.
                showCertificate(null);
                return;
            }
            certificateEdit.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.VISIBLE);
            userCertText.setVisibility(View.VISIBLE);
            certificateLabel.setVisibility(View.VISIBLE);
        } else {
            // 身份证号不合法
            divider.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
            userCertText.setVisibility(View.GONE);
            certificateLabel.setVisibility(View.GONE);
            certificateEdit.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            // Clearing both texts makes isPriceVisible return true afterwards.
            certificateEdit.setText("");
            userCertText.setText("");
        }
    }

    @Override
    public boolean isPriceVisible() {
        // Returns true while the display text is empty or not 18 characters long. Before bindView
        // the view is null and the result is false.
        if (userCertText != null) {
            String id = userCertText.getText().toString().trim();
            if (TextUtils.isEmpty(id) || id.length() != 18) {
                return true;
            }
        }
        return false;
    }
}
