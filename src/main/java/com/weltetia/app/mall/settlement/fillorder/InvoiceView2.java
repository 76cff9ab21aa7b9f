/*
 * Fills the invoice summary row of the fill-order page from the current order. initView binds the
 * child views and a click listener, and setRemarkEnabled stores the gift-purchase and no-invoice
 * flags. setCurrentOrder stores the order and redraws at once, so the flags must be set before it
 * to take effect. Domestic orders show the delivery method, the type and either one content name
 * or a combined book/non-book line, with a personal or company header; international orders show
 * only a description, and the no-invoice flag overrides both at the end. getRemark builds an
 * underscore-joined summary, and clearRemark switches to the empty layout.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.NewCurrentOrder;

/**
 * 订单的发票显示区域
 */
public class InvoiceView2 extends SettlePartBase implements RemarkView {

    // 当前订单
    private NewCurrentOrder currentOrder;

    // 发票信息区域
    private RelativeLayout infoLayout;

    // 无发票信息时显示的区域
    private RelativeLayout emptyLayout;

    // 发票抬头
    private TextView headTitleText;

    // 发票的详细内容
    private TextView contentText;

    // 复杂发票的内容
    private TextView invoiceContentText;

    // 复杂发票的发票类型(电子、普通、增值税)
    private TextView typeText;

    // 复杂发票的发票配送方式
    private TextView putTypeText;

    // 发票描述（国际订单或不开发票时显示）
    private TextView descriptionText;

    // 发票详情图片
    private ImageView detailImage;

    /**
     * Says whether the invoice is sent separately or with the gift. It is visible only for gift
     * purchases with invoice type 1.
     */
    private TextView giftSeparateText;

    /**
     * Set by setRemarkEnabled. When true, the row is disabled and shows the no-invoice text and
     * the description.
     */
    private boolean noInvoice;
    private boolean giftbuy;

    public InvoiceView2(Context context) {
        super(context);
    }

    /**
     * updateInvoiceViews uses these views without null checks, so initView must run before
     * setCurrentOrder. The whole root view is clickable through InvoiceClickListener.
     */
    public void initView(Intent intent, View rootView) {
        this.headTitleText = (TextView) rootView.findViewById(R.id.textview_invoice_head_title_content);
        this.invoiceContentText = (TextView) rootView.findViewById(R.id.textview_invoice_content);
        this.contentText = (TextView) rootView.findViewById(R.id.invoice_content);
        this.putTypeText = (TextView) rootView.findViewById(R.id.textview_invoice_put_type);
        this.descriptionText = (TextView) rootView.findViewById(R.id.textview_invoice_discription);
        this.detailImage = (ImageView) rootView.findViewById(R.id.invoice_type_detail3);
        this.emptyLayout = (RelativeLayout) rootView.findViewById(R.id.layout_invoice_empty);
        this.infoLayout = (RelativeLayout) rootView.findViewById(R.id.layout_invoice_info);
        this.typeText = (TextView) rootView.findViewById(R.id.textview_invoice_type);
        this.giftSeparateText = (TextView) rootView.findViewById(R.id.textview_gift_invoice_sendsparate);
        rootView.setOnClickListener(new InvoiceClickListener(this));
    }

    public void setCurrentOrder(NewCurrentOrder currentOrder) {
        this.currentOrder = currentOrder;
        // Redraws at once using whatever noInvoice and giftbuy are at this moment.
        updateInvoiceViews();
    }

    // 普通发票中有内容名称但未有效选择时返回true
    private boolean isInvoiceIncomplete() {
        // A name counts as chosen only when it is non-empty and its id is valid. Book ids -1 and
        // -2 and content id -1 are treated as not chosen.
        boolean hasBookType = false, hasContentType = false;
        if (!TextUtils.isEmpty(currentOrder.getInvoiceContentTypeBookName())) {
            hasBookType = (currentOrder.getIdInvoiceContentTypeBook() != -1 && currentOrder.getIdInvoiceContentTypeBook() != -2);
        }
        if (!TextUtils.isEmpty(currentOrder.getInvoiceContentsTypeName())) {
            hasContentType = (currentOrder.getIdInvoiceContentsType() != -1);
        }

        boolean isPersonal = false;
        // Only invoice type 1 can be incomplete. It is incomplete when only the content name is
        // present and not chosen, when only the book name is present and not chosen, or when both
        // names are present and neither is chosen. Example: book name empty, content name present,
        // content id -1 gives true.
        if (currentOrder.getIdInvoiceType() == 1) {
            if ((!hasContentType && TextUtils.isEmpty(currentOrder.getInvoiceContentTypeBookName()) && !TextUtils
                    .isEmpty(currentOrder.getInvoiceContentsTypeName()))
                    || (!hasBookType && !TextUtils.isEmpty(currentOrder.getInvoiceContentTypeBookName()) && TextUtils
                    .isEmpty(currentOrder.getInvoiceContentsTypeName()))
                    || (!hasContentType && !hasBookType && !TextUtils.isEmpty(currentOrder
                    .getInvoiceContentTypeBookName()) && !TextUtils.isEmpty(currentOrder.getInvoiceContentsTypeName()))
                    )
                isPersonal = true;
        }
        return isPersonal;
    }

    /**
     * Book id -1 or -2 counts as no book type chosen.
     */
    private boolean isBookTypeUnset() {
        return (currentOrder.getIdInvoiceContentTypeBook() == -1 || currentOrder.getIdInvoiceContentTypeBook() == -2);
    }

    /**
     * Each redraw starts from the info layout with the header hidden. Later steps override
     * visibility in order, so the final noInvoice block wins over everything before it.
     */
    private void updateInvoiceViews() {
        emptyLayout.setVisibility(View.GONE);
        infoLayout.setVisibility(View.VISIBLE);
        headTitleText.setVisibility(View.GONE);

        // Both flags are assigned in each branch. Below, they decide whether the header and type
        // label are forced visible.
        boolean hasBookType, hasContentType;
        String text = currentOrder.getInvoiceContentTypeBookName();
        String contentType = currentOrder.getInvoiceContentsTypeName();
        boolean bookNameEmpty = TextUtils.isEmpty(text);
        boolean contentNameEmpty = TextUtils.isEmpty(contentType);

        if (!currentOrder.getIsInternational()) {
            hasBookType = (!bookNameEmpty && !isBookTypeUnset());
            hasContentType = (!contentNameEmpty && currentOrder.getIdInvoiceContentsType() != -1);
            String putType = currentOrder.getNewCurrentOrderInvoice().getInvoicePutTypeContents();

            // The delivery method is shown with a trailing "-" unless it is empty or the content
            // name equals the no-invoice string.
            if (!TextUtils.isEmpty(putType) && !TextUtils.equals(context.getResources().getString(R.string.content_no_invoice), currentOrder.getInvoiceContentsTypeName())) {
                putTypeText.setVisibility(View.VISIBLE);
                putTypeText.setText(putType + "-");
            } else {
                putTypeText.setVisibility(View.GONE);
            }

            // 图书或非图书内容有一项为空时只显示单项内容
            if (contentNameEmpty || bookNameEmpty) {
                invoiceContentText.setVisibility(View.GONE);
                contentText.setVisibility(View.VISIBLE);
                // With the book name empty, the content name is shown; otherwise the book name is
                // shown. If both names are empty, the text is empty.
                if (bookNameEmpty) {
                    text = contentType;
                }
                contentText.setText(text);
                // Type label by id: 3 uses electro, 1 uses normal, and anything else uses vat,
                // each written as "(label)-".
                if (currentOrder.getIdInvoiceType() == 3) {
                    typeText.setText("(" + context.getString(R.string.electro) + ")-");
                } else if (currentOrder.getIdInvoiceType() == 1) {
                    typeText.setText("(" + context.getString(R.string.normal) + ")-");
                } else {
                    typeText.setText("(" + context.getString(R.string.vat) + ")-");
                }
            } else {
                contentText.setVisibility(View.GONE);
                invoiceContentText.setVisibility(View.VISIBLE);
                // Combined line: receipt_no_book-content | receipt_has_book-book. It reaches the
                // screen through text at the end of the method.
                contentType = new StringBuilder(context.getString(R.string.receipt_no_book)).append("-").append(contentType)
                        .append(" | ").append(context.getString(R.string.receipt_has_book)).append("-")
                        .append(text).toString();
                text = contentType;
                // Here the label comes from the order's type name. If that name is empty, typeText
                // keeps its earlier text.
                if (!TextUtils.isEmpty(currentOrder.getInvoiceTypeName())) {
                    typeText.setText(currentOrder.getInvoiceTypeName() + "-");
                }
            }
            descriptionText.setVisibility(View.GONE);

            // 普通发票内容未选全时隐藏类型和抬头
            if (isInvoiceIncomplete()) {
                typeText.setVisibility(View.GONE);
                typeText.setText(currentOrder.getInvoiceTypeName());
                headTitleText.setVisibility(View.GONE);
            } else {
                typeText.setVisibility(View.VISIBLE);
                headTitleText.setVisibility(View.VISIBLE);
                headTitleText.setText(context.getString(R.string.personel));

            }
            // 国际购物车不显示赠送财务发票
            if (giftbuy && currentOrder.getIdInvoiceType() == 1) {
                // Within the domestic branch, only gift purchases with invoice type 1 show this
                // text, and isSendSeparate picks its wording.
                if (currentOrder.isSendSeparate()) {
                    giftSeparateText.setText(R.string.send_invoice_seqarate);
                } else {
                    giftSeparateText.setText(R.string.invoice_with_gift);
                }
                giftSeparateText.setVisibility(View.VISIBLE);
            } else {
                giftSeparateText.setVisibility(View.GONE);
            }
        } else {
            // International orders show only the description. Both flags are false here, so the
            // header block below is skipped.
            descriptionText.setVisibility(View.VISIBLE);
            typeText.setVisibility(View.GONE);
            text = currentOrder.getInvoiceContentsTypeName();
            descriptionText.setText(currentOrder.getInvoiceDescription());
            detailImage.setVisibility(View.GONE);
            hasContentType = false;
            hasBookType = false;
            headTitleText.setVisibility(View.GONE);
            invoiceContentText.setVisibility(View.GONE);
        }
        // Set on every path. In the single-name case this view is hidden, so only the combined
        // line shows through it.
        invoiceContentText.setText(text);

        // 不开发票或国际订单时不可点击
        if (currentOrder.getIsInternational() || noInvoice) {
            // The disabled case also turns off clickability. The enabled case only re-enables the
            // layout and leaves clickability unchanged.
            infoLayout.setClickable(false);
            infoLayout.setEnabled(false);
        } else {
            infoLayout.setEnabled(true);
        }

        SharedPreferences sp = CommonUtil.getJdSharedPreferences();
        // A chosen book or content type forces the header and type label visible. A company name
        // over 12 characters is cut to its first 12 plus "...", so a 15-character name shows 12
        // characters and "...". The name appears for invoice type 2 or when the stored flag
        // invoice_personal_first_show is true; otherwise the personal label appears.
        if (hasBookType || hasContentType) {
            String companyName = null;
            if (!TextUtils.isEmpty(currentOrder.getCompanyName())) {
                headTitleText.setVisibility(View.VISIBLE);
                companyName = currentOrder.getCompanyName();
                if (companyName.length() > 12) {
                    companyName = companyName.substring(0, 12) + "...";
                }
                if (currentOrder.getIdInvoiceType() == 2 || sp.getBoolean("invoice_personal_first_show", false)) {
                    headTitleText.setText(companyName);
                } else {
                    headTitleText.setText(context.getString(R.string.personel));
                }
            } else {
                headTitleText.setVisibility(View.VISIBLE);
                headTitleText.setText(context.getString(R.string.personel));
            }
            typeText.setVisibility(View.VISIBLE);
        }

        // Applied last, so it overrides every earlier visibility and text choice.
        if (noInvoice) {
            invoiceContentText.setVisibility(View.GONE);
            headTitleText.setVisibility(View.GONE);

            detailImage.setVisibility(View.GONE);
            typeText.setText(R.string.content_no_invoice);
            typeText.setVisibility(View.VISIBLE);

            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(currentOrder.getInvoiceDescription());

        }
    }

    @Override
    public void clearRemark() {
        // The null checks let this run before initView.
        if (emptyLayout != null)
            emptyLayout.setVisibility(View.VISIBLE);
        if (infoLayout != null)
            infoLayout.setVisibility(View.GONE);
    }

    @Override
    public String getRemark() {
        // Output format: type name, header, content name, book name and delivery method, joined by
        // "_", with "NULL" for any empty field. Header type 4 gives the personal label, 5 the
        // company label, and anything else "NULL". Example: type name "A", header 5, with the
        // other three fields empty, gives A_company label_NULL_NULL_NULL. With no order the result
        // is an empty string.
        StringBuilder infoBulder = new StringBuilder(32);
        if (null != currentOrder) {
            String str;
            str = currentOrder.getInvoiceTypeName();
            if (TextUtils.isEmpty(str)) {
                infoBulder.append("NULL");
            } else {
                infoBulder.append(str);
            }
            infoBulder.append("_");
            if (currentOrder.getNewCurrentOrderInvoice().getIdInvoiceHeaderType() == 4) {
                infoBulder.append(context.getString(R.string.personel));
            } else if (currentOrder.getNewCurrentOrderInvoice().getIdInvoiceHeaderType() == 5) {
                infoBulder.append(context.getString(R.string.company));
            } else {
                infoBulder.append("NULL");
            }
            infoBulder.append("_");
            str = currentOrder.getInvoiceContentsTypeName();
            if (TextUtils.isEmpty(str)) {
                infoBulder.append("NULL");
            } else {
                infoBulder.append(str);
            }
            infoBulder.append("_");
            str = currentOrder.getInvoiceContentTypeBookName();
            if (TextUtils.isEmpty(str)) {
                infoBulder.append("NULL");
            } else {
                infoBulder.append(str);
            }
            infoBulder.append("_");
            str = currentOrder.getInvoicePutTypeContents();
            if (TextUtils.isEmpty(str)) {
                infoBulder.append("NULL");
            } else {
                infoBulder.append(str);
            }
        }
        return infoBulder.toString();
    }

    @Override
    public void setRemarkEnabled(boolean giftbuy, boolean noInvoice) {
        // The flags are only stored here; they take effect on the next setCurrentOrder.
        this.giftbuy = giftbuy;
        this.noInvoice = noInvoice;
    }
}
