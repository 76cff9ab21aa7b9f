/*
 * Beyond the notice forwarding, the class offers small helpers. Two post text or text-color
 * updates instead of applying them at once, one sends a page view tagged with the inherited
 * shop_id, and one moves an EditText cursor to the end. Every notice call is skipped when the
 * helper is null.
 */
package com.weltetia.app.mall.settlement;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.settlement.notice.OrderNoticeView;
import com.weltetia.app.mall.settlement.notice2.NoticeViewHelper;
import com.weltetia.app.mall.settlement.notice2.NoticeViewCallback;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.settlement.NotifyMessage;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Base activity that forwards notice-bar calls to a NoticeViewHelper (OrderNoticeView). The two hooks are empty by
 * default for subclasses to override.
 */
public class FillOrderActivityWithNotice extends MyActivity implements NoticeViewCallback{
	
	/**
	 * Created during construction, before onCreate runs, with this activity passed as both
	 * arguments.
	 */
	private NoticeViewHelper noticeListener =new OrderNoticeView(this,this);
	
	@Override
	public void doSomethingWhenShowNoticeView(){
		
	}
	@Override
	public void doSomethingWhenCloseNoticeView(){
		
	}
	
	public void initNoticeView() {
		if (noticeListener != null) {
			noticeListener.initNoticeView();
		}
	}
	
	public void showNoticeView(NotifyMessage message,String eventId) {
		// A null message is dropped instead of being passed to the helper.
		if (noticeListener != null&&message!=null) {
			noticeListener.showNoticeView(message,eventId);
		}
	}
	public void makeViewToTop(ListView listView) {
		if (noticeListener != null) {
			noticeListener.makeViewToTop(listView);
		}
	}

	public void hideNoticeView() {
		if (noticeListener != null) {
			noticeListener.hideNoticeView();
		}
	}

	public boolean isShowNoticeView() {
		return noticeListener==null?false:noticeListener.isShowNoticeView();
	}
	
	/**
	 * Null views and empty strings are skipped, and the text is applied later through post.
	 */
	protected void optionsTextView(TextView textView, String text){
		if(!TextUtils.isEmpty(text)&&textView!=null){
			post(new SetTextRunnable2(this, textView, text));
		}
	}
	protected void optionsTextViewColor(TextView textView, int color){
		// A color of 0 is ignored, so fully transparent black can't be set through this method.
		if(color!=0&&textView!=null){
			post(new SetTextColorRunnable(this, textView, color));
		}
	}
	protected void mtaSendPagePv(String eventId, String parameter) {
		JDMtaUtils.sendPagePv(this, this, eventId, parameter, shop_id);
	}
	protected void setEditTextSelection(EditText editText) {
		if (editText!=null&&editText.getText()!=null) {
			// The cursor goes after the last character; an empty field puts it at 0.
			editText.setSelection(editText.getText().length());
		}
	}

}
