/*
 * Gives settlement screens one notice-bar helper plus small text and cursor utilities. Each notice
 * method checks the helper for null and forwards to it. This activity is also the helper's
 * callback, and its show and close hooks are empty here so subclasses can override them.
 */
package com.weltetia.app.mall.settlement;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.settlement.notice.OrderNoticeView;
import com.weltetia.app.mall.settlement.notice2.NoticeViewHelper;
import com.weltetia.app.mall.settlement.notice2.NoticeViewCallback;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.entity.settlement.NotifyMessage;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Base activity that forwards notice-bar calls to a NoticeViewHelper (OrderNoticeView) built with this activity as
 * both arguments.
 */
public abstract class SettlementMvpBaseActivity<BP extends BasePresenter, BN extends BaseNavigator> extends MvpBaseActivity<BP, BN> implements NoticeViewCallback {
    /**
     * Built during field initialization, so the OrderNoticeView receives this activity before
     * onCreate runs; the field is public and every method below checks it for null.
     */
    public NoticeViewHelper noticeListener = new OrderNoticeView(this, this);

    /**
     * Empty implementations of the NoticeViewCallback hooks.
     */
    @Override
    public void doSomethingWhenShowNoticeView(){}

    @Override
    public void doSomethingWhenCloseNoticeView(){}

    public void initNoticeView(){
        if(noticeListener != null){
            noticeListener.initNoticeView();
        }
    }

    public void showNoticeView(NotifyMessage notifyMessage, String shop_id) {
        // Nothing is shown when the message is null.
        if(noticeListener != null && notifyMessage != null){
            noticeListener.showNoticeView(notifyMessage,shop_id);
        }
    }

    public void makeViewToTop(ListView list) {
        if(noticeListener != null ){
            noticeListener.makeViewToTop(list);
        }
    }

    public void hideNoticeView() {
        if(noticeListener != null ){
            noticeListener.hideNoticeView();
        }
    }

    /**
     * Forwards to checkInputLength, passing every argument unchanged.
     */
    public void showEditTextTip(Activity activity, EditText editText, CharSequence str, int width) {
        if(noticeListener != null ){
            noticeListener.checkInputLength(activity,editText,str,width);
        }
    }
    public boolean isShowNoticeView() {
        // Reports false when there is no helper.
        return noticeListener == null ? false : noticeListener.isShowNoticeView();
    }


    /**
     * Sets the text through a posted runnable instead of right away.
     */
    public void optionsTextView(TextView tv,String text){
        // Empty text or a null view is skipped, leaving any existing text in place.
        if(TextUtils.isEmpty(text) || tv == null)	return;
        this.post(new SetTextRunnable(this,tv,text));
    }

    /**
     * mta统计上报
     */
    public void mtaSendPagePv(String pageName, String function) {
        // Passes this activity twice, as in the helper's construction, together with the shop_id
        // value.
        JDMtaUtils.sendPagePv(this, this, pageName, function, shop_id);
    }

    public void setEditTextSelection(EditText editText){
        if(editText!=null && editText.getText()!=null){
            // Places the cursor after the last character; a null view or null text is ignored.
            editText.setSelection(editText.getText().length());
        }
    }



}
