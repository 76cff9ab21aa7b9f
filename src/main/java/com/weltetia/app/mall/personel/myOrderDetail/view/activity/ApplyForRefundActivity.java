/*
 * Builds the refund application screen for an order, with one tab for goods not yet received and
 * one for goods already received. onCreate binds the views and wires the shared click, text, touch
 * and keyboard listeners. It then asks the presenter to attachUI, handleIntent and loadRefundInfo,
 * and the presenter answers through the ModifyAddressView callbacks below, which fill the tip
 * area, product pictures, contact fields and tab bar. The fields receivedTab, reasonIndex,
 * contactName and phone are shared by the text watchers, updateSubmitState and submitRefund, so
 * the submit button and the pre-submit checks read the latest cached values.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myOrderDetail.common.OrderHelper;
import com.weltetia.app.mall.personel.myOrderDetail.adapter.PictureAdapter;
import com.weltetia.app.mall.personel.myOrderDetail.adapter.ReasonAdapter;
import com.weltetia.app.mall.personel.myOrderDetail.navigation.OrderNavigator;
import com.weltetia.app.mall.personel.myOrderDetail.presenter.ApplyForRefundPresenter;
import com.weltetia.app.mall.personel.myOrderDetail.view.contract.ModifyAddressView;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.ui.JDClearEditText;
import com.weltetia.app.mall.utils.ui.JDResizeRelativeLayout;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.entity.Product;
import com.weltetia.common.ui.HorizontalListView;
import com.weltetia.common.ui.JDBottomDialog;
import com.weltetia.common.ui.JDDrawableRadioButton;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.List;

/**
 * 申请退款
 */
public class ApplyForRefundActivity extends MvpBaseActivity implements ModifyAddressView {
	ImageView titleBack;
	TextView titleText;
	/**
	 * When true, the received path skips the contact, phone and reason checks in both
	 * updateSubmitState and submitRefund.
	 */
	private boolean receivedTab = false;
	/**
	 * -1 means no reason has been picked; updateSubmitState needs 0 or above, and submitRefund
	 * rejects a negative value with a toast.
	 */
	private int reasonIndex = -1;//选中理由index
	private String contactName;
	String phone;
	/**
	 * This one listener instance is shared by both tab buttons, the submit button and the reason
	 * selector, and it is created during field initialisation with this activity.
	 */
	View.OnClickListener onClickListener = new RefundButtonClickListener(this);
	
	/** 待收货按钮、已收货按钮 */
	JDDrawableRadioButton unreceivedButton;
	JDDrawableRadioButton receivedButton;
	/** 已收货布局 */
	RelativeLayout receivedLayout;
	/** 短文字、tip信息 */
	TextView tipText;
	TextView subTipText;
	/** tip信息布局 */
	LinearLayout tipLayout;
	/** 联系人、电话 */
	JDClearEditText contactEdit;
	JDClearEditText phoneEdit;
	/** 提交按钮、选择退款话术按钮 */
	Button submitButton;
	TextView reasonSelect;
	/** 联系人、电话布局 */
	LinearLayout infoLayout;
	/** tip文字、商品图片 */
	TextView tipPicText;
	HorizontalListView horizonList;
	/** tip图片布局 */
	LinearLayout tipPicLayout;
	SimpleDraweeView aloneImage;
	TextView aloneText;
	LinearLayout aloneLayout;
	/** 监听软键盘 */
	JDResizeRelativeLayout resizeLayout;
	/** 原因选择弹窗 */
	private View reasonView;
	ListView reasonList;
	JDBottomDialog bottomDialog;
	ReasonAdapter reasonAdapter;
	/** 退款图片适配器 */
	private PictureAdapter productAdapter;

	@Override
	protected BaseNavigator createNavigator() {
		return new OrderNavigator();
	}

	@Override
	protected BasePresenter createPresenter() {
		return new ApplyForRefundPresenter(this);
	}

	@Override
	protected int createLayout() {
		return R.layout.apply_for_refund_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState ){
		super.onCreate(savedInstanceState);
		setPageId("OrderCenter_Refund");
		titleBack = (ImageView)findViewById(R.id.title_back);
		titleText = (TextView)findViewById(R.id.titleText);
		unreceivedButton = (JDDrawableRadioButton) findViewById(R.id.apply_for_refund_unreceived_btn);
		receivedButton = (JDDrawableRadioButton) findViewById(R.id.apply_for_refund_received_btn);
		receivedLayout = (RelativeLayout) findViewById(R.id.apply_for_refund_received_layout);
		tipText = (TextView)findViewById(R.id.apply_for_refund_tip);
		subTipText = (TextView)findViewById(R.id.apply_for_refund_sub_tip);
		tipLayout = (LinearLayout) findViewById(R.id.apply_for_refund_tip_layout);
		contactEdit = (JDClearEditText)findViewById(R.id.apply_for_refund_contact);
		phoneEdit = (JDClearEditText) findViewById(R.id.apply_for_refund_phone);
		submitButton = (Button) findViewById(R.id.apply_for_refund_submit_button);
		reasonSelect = (TextView) findViewById(R.id.apply_for_refund_reason_select);
		infoLayout = (LinearLayout) findViewById(R.id.apply_for_refund_info_layout);
		tipPicText = (TextView)findViewById(R.id.apply_for_refund_tip_pic);
		horizonList = (HorizontalListView) findViewById(R.id.apply_for_refund_horizon_list);
		tipPicLayout = (LinearLayout)findViewById(R.id.apply_for_refund_tip_pic_layout);
		aloneImage = (SimpleDraweeView) findViewById(R.id.refund_image_alone);
		aloneText = (TextView) findViewById(R.id.refund_text_alone);
		aloneLayout = (LinearLayout) findViewById(R.id.apply_for_refund_image_alone_layout);
		resizeLayout = (JDResizeRelativeLayout) findViewById(R.id.apply_for_refund_layout);

		//设置按钮的事件
		unreceivedButton.setOnClickListener(onClickListener);
		receivedButton.setOnClickListener(onClickListener);
		submitButton.setOnClickListener(onClickListener);
		//原因选择按钮的点击事件
		reasonSelect.setOnClickListener(onClickListener);
		//设置标题
		setTitleBack(titleBack);
		titleText.setText(getString(R.string.apply_for_refund_title));
		//设置退款原因弹框
		reasonView = ImageUtil.inflate(R.layout.apply_for_refund_select_reason_layout,null);
		reasonList = (ListView) reasonView.findViewById(R.id.select_reason_list);
		reasonList.setOnItemClickListener(new RefundReasonItemClickListener(this));
		//选择退款话术后，检测是否都填好
		reasonSelect.addTextChangedListener(new FieldWatcher(R.id.apply_for_refund_reason_select));
		//联系人输入
		contactEdit.setFilters(new InputFilter[]{OrderHelper.inputFilter});
		contactEdit.addTextChangedListener(new FieldWatcher(R.id.apply_for_refund_contact));
		//手机号码输入
		phoneEdit.setOnTouchListener(new ApplyRefundPhoneTouchListener(this));
		phoneEdit.addTextChangedListener(new FieldWatcher(R.id.apply_for_refund_phone));
		resizeLayout.setInputSoftListener(new ApplyRefundSoftInputListener(this));

		//加载数据
		((ApplyForRefundPresenter) getPresenter()).attachUI(this);
		((ApplyForRefundPresenter)getPresenter()).handleIntent(getIntent());
		((ApplyForRefundPresenter)getPresenter()).loadRefundInfo();
	}

	/**
	 * 软键盘状态变化时，联系人和电话输入框都存在才投递处理任务
	 */
	static void onSoftInputChange(ApplyForRefundActivity activity, boolean softShown){
		if(activity.contactEdit != null && activity.phoneEdit != null){
			activity.post(new ApplyRefundFocusClearTask(activity, softShown));
		}
	}

	/**
	 * 监听原因、联系人和电话字段
	 */
	final class FieldWatcher implements TextWatcher{
		/**
		 * Layout id of the watched field; it decides which length limit and which cached field the
		 * callbacks use.
		 */
		int id;

		public FieldWatcher(int id){
			this.id = id;
		}

		@Override
		public final void beforeTextChanged(CharSequence s, int start, int count, int after){

		}

		@Override
		public final void onTextChanged(CharSequence s, int start, int before, int count){
			// 1 stands for the contact field and 2 for the phone field; the reason selector keeps
			// -1 and gets no length check.
			int type = -1;
			switch(id){
				case R.id.apply_for_refund_contact:
                    type = 1;
					break;
				case R.id.apply_for_refund_phone:
					type = 2;
					break;
			}
			if(type != -1){
				//长度控制
				Editable editable;
				if(type == 1){
                    editable = contactEdit.getText();
				}else{
					editable = phoneEdit.getText();
				}
                int len = editable.length();
				// Contact names are capped at 20 characters and phone numbers at 11. For example,
				// pasting 13 digits into the phone field gives len 13 > 11, so the first 11 digits
				// are written back and the phone limit toast is shown.
				int max = type == 1 ? 20 : 11;
				if(len > max){
					String newStr = editable.toString().substring(0, max);
					if(type == 1){
						// setText runs the watcher again with the cut text, whose length now
						// equals max, so it is not truncated a second time.
						contactEdit.setText(newStr);
					}else{
						phoneEdit.setText(newStr);
					}
					//设置新光标所在的位置
					Selection.setSelection(editable, editable.length());
					//弹出提示
					String toast = type == 1 ? getString(R.string.apply_for_refund_contact_limit) : getString(R.string.apply_for_refunf_phone_limit);
					ToastUtils.shortToast(getThisActivity(), toast);
				}
			}
		}

		@Override
		public final void afterTextChanged(Editable s){
			//查看状态
			switch(id){
				case R.id.apply_for_refund_contact:
					// Caches the text for updateSubmitState and submitRefund, and keeps the cursor
					// at the end.
					contactName = contactEdit.getText().toString();
					Selection.setSelection(s, s.length());
					break;
				case R.id.apply_for_refund_phone:
					phone = phoneEdit.getText().toString();
					Selection.setSelection(s, s.length());
					break;
				case R.id.apply_for_refund_reason_select:
					// The presenter maps the shown reason text back to its index.
					reasonIndex = ((ApplyForRefundPresenter)getPresenter()).getIntParam(reasonSelect.getText().toString());
					break;
			}
			// Any change in any watched field re-evaluates whether submit may be pressed.
			updateSubmitState();
		}
	}

	/**
	 * 已收货或者信息都填好时才可提交
	 */
	final void updateSubmitState(){
		ApplyForRefundPresenter presenter = (ApplyForRefundPresenter)getPresenter();
		// Example: on the unreceived tab with contact "Li", an empty phone and reasonIndex 2,
		// enable is false; on the received tab it is true whatever the fields hold.
		boolean enable = receivedTab
				|| (!TextUtils.isEmpty(contactName)
				&& !TextUtils.isEmpty(phone)
				&& reasonIndex >= 0);
		((ModifyAddressView) presenter.getUI()).setTownEnabled(enable);
	}

	/**
	 * 选择已收货
	 */
	final void selectReceivedTab(){
		//设置选中
		receivedButton.setChecked(true);
		receivedButton.setSelectedIconVisible(true);
		// The received tab needs no contact data, so the info and picture sections are hidden and
		// submit is enabled straight away, with the presenter's refund title as the tip.
		receivedTab = true;
		//统计
		JDMtaUtils.onClickWithPageId(ApplyForRefundActivity.this, "OrderRefund_Tab", ApplyForRefundActivity.this.getClass().getName(), "1", "OrderCenter_Refund");
		hideSoftInput();
		tipPicLayout.setVisibility(View.GONE);
		infoLayout.setVisibility(View.GONE);
		tipLayout.setVisibility(View.VISIBLE);

		tipText.setText(((ApplyForRefundPresenter)getPresenter()).getRefundTitle());
		subTipText.setVisibility(View.GONE);
		submitButton.setEnabled(true);
		submitButton.setText(getString(R.string.apply_for_refund_submit_text));
	}

	/**
	 * 待收货按钮事件
	 */
	final void selectUnreceivedTab(){
        //更新按钮
        unreceivedButton.setChecked(true);
        unreceivedButton.setSelectedIconVisible(true);
        //更新bool
        receivedTab = false;
        //统计
        JDMtaUtils.onClickWithPageId(ApplyForRefundActivity.this, "OrderRefund_Tab", this.getClass().getName(), "0", "OrderCenter_Refund");
        hideSoftInput();
        //显示退货界面
        ((ApplyForRefundPresenter)this.getPresenter()).showRefundView(((ApplyForRefundPresenter)this.getPresenter()).getCancelRiskType());
        infoLayout.setVisibility(View.VISIBLE);
        submitButton.setText(getString(R.string.apply_for_refund_title));
		updateSubmitState();
	}

	/**
	 * 选择退款理由
	 */
	final void showReasonDialog(){
		// The dialog is built once around reasonView and reused on later calls, while the
		// isShowing check avoids calling show on a dialog already open.
		if(bottomDialog == null){
			bottomDialog = new JDBottomDialog(this);
			bottomDialog.addContentWithTitle(getString(R.string.cancel_progress_select_season),reasonView,"",false);
		}
		if(!bottomDialog.isShowing()){
			bottomDialog.show();
		}
	}

	/**
	 * 提交退款
	 */
	final void submitRefund(){
		// Disabling blocks repeated taps; the button comes back on a failed check, or 3000 ms
		// later from ApplyRefundEnableTask.
		submitButton.setEnabled(false);
		// The received path asks the presenter for refund reasons with no local checks.
		if(receivedTab){
			//已收货
			JDMtaUtils.onClickWithPageId(this,"OrderRefund_Returns",this.getClass().getName(),"OrderCenter_Refund");
			((ApplyForRefundPresenter)ApplyForRefundActivity.this.getPresenter()).loadRefundReason();
		}else{
			// A statistics event is sent for risk types 0, 1 and 2; any other value sends none and
			// goes straight to validation.
			if(((ApplyForRefundPresenter)this.getPresenter()).getCancelRiskType() == 0){
				//如果是高风险标签
				JDMtaUtils.onClickWithPageId(ApplyForRefundActivity.this, "Orderdetail_CancelRickHigh", ApplyForRefundActivity.this.getClass().getName(), ((ApplyForRefundPresenter)this.getPresenter()).buildStatTag(), "OrderCenter_Refund");
			}else if(((ApplyForRefundPresenter)this.getPresenter()).getCancelRiskType() == 1){
				//有运费标签的
				JDMtaUtils.onClickWithPageId(ApplyForRefundActivity.this, "Orderdetail_CancelRickFreight", ApplyForRefundActivity.this.getClass().getName(), ((ApplyForRefundPresenter)this.getPresenter()).buildStatTag(), "OrderCenter_Refund");
			}else if(((ApplyForRefundPresenter)this.getPresenter()).getCancelRiskType() == 2){
				//确认取消
				JDMtaUtils.onClickWithPageId(ApplyForRefundActivity.this, "Orderdetail_CancelConfirm", ApplyForRefundActivity.this.getClass().getName(),((ApplyForRefundPresenter)this.getPresenter()).buildStatTag(), "OrderCenter_Refund");
			}
			//验证输入
			boolean submit = true;
			// Checks run in the order phone, name, reason, and only the first failure is toasted;
			// the phone must be exactly 11 characters and pass CommonUtil.checkPhoneNumber.
			if(phone.length() != 11 || !CommonUtil.checkPhoneNumber(phone)){
				ToastUtils.shortToast(this,getString(R.string.order_urge_phone_format_error));
				submit = false;
			}else if(!CommonUtil.checkUsername(contactName)){
				ToastUtils.shortToast(this,getString(R.string.apply_for_refund_error_name));
				submit = false;
			}else if(reasonIndex < 0){
				ToastUtils.shortToast(this,getString(R.string.apply_for_refund_error_reason));
				submit = false;
			}
			if(!submit){
				// Re-enables at once and returns before the delayed re-enable task is posted.
				submitButton.setEnabled(true);
				return;
			}
			//进行提交
			((ApplyForRefundPresenter)this.getPresenter()).submitRefund(reasonIndex,this.contactName,this.phone);
		}
		//3秒后自动恢复
		post(new ApplyRefundEnableTask(this),3000);
	}

	/**
	 * 显示信息
	 */
	@Override
	public final void showRegionNames(String tipString, String notice){
		// The text tip and picture tip share one area, so showing one hides the other; an empty
		// notice hides the sub tip.
		tipLayout.setVisibility(View.VISIBLE);
		tipPicLayout.setVisibility(View.GONE);
		tipText.setText(tipString);
		if(TextUtils.isEmpty(notice)){
			subTipText.setVisibility(View.GONE);
		}else{
			subTipText.setVisibility(View.VISIBLE);
			subTipText.setText(notice);
		}
	}
	
	/**
	 * 设置商品图片
	 */
	@Override
	public final void showProducts(String tipString, List<Product> products){
		tipLayout.setVisibility(View.GONE);
		tipPicLayout.setVisibility(View.VISIBLE);
		tipPicText.setText(tipString);
		// Exactly one product is shown as a single image with its name; any other count, including
		// zero, uses the horizontal list.
		if(products.size() == 1){
			horizonList.setVisibility(View.GONE);
			aloneLayout.setVisibility(View.VISIBLE);
			Product product = products.get(0);
			// A null entry leaves the single image and name as they were.
			if(product != null){
				JDImageUtils.displayImage(product.getImageUrl(),aloneImage);
				aloneText.setText(product.getName());
			}
		}else{
			horizonList.setVisibility(View.VISIBLE);
			aloneLayout.setVisibility(View.GONE);
			// The adapter is created from the list passed on the first call; later calls reattach
			// that same adapter.
			if(productAdapter == null){
				productAdapter = new PictureAdapter(ApplyForRefundActivity.this,products);
			}
			horizonList.setAdapter(productAdapter);
		}
	}
	
	/**
	 * 未选已收货时显示联系人、电话和退款原因
	 */
	@Override
	public final void showRegionCodes(String name,String phone){
		// On the unreceived tab, the name and phone are cached and then written into the edit
		// fields, whose watchers cache them again and update submit. On the received tab, the info
		// section stays hidden.
		if(!receivedTab){
			infoLayout.setVisibility(View.VISIBLE);
			submitButton.setText(getString(R.string.apply_for_refund_title));
			if(reasonAdapter == null){
				reasonAdapter = new ReasonAdapter(this);
			}
			reasonAdapter.setReasons(-1,((ApplyForRefundPresenter)this.getPresenter()).getPicList());
			reasonList.setAdapter(reasonAdapter);
			this.contactName = name;
			this.phone = phone;
			contactEdit.setText(name);
			phoneEdit.setText(phone);
		}else{
			infoLayout.setVisibility(View.GONE);
			submitButton.setText(getString(R.string.apply_for_refund_submit_text));
		}
	}

	@Override
	public final void setTownEnabled(boolean b){
		submitButton.setEnabled(b);
	}

	@Override
	public final void setCountyEnabled(boolean b){
		// true shows the tab bar with the unreceived tab selected by default and sends exposure
		// and tab statistics; false hides the tab bar and leaves receivedTab unchanged.
		if(b){
			JDMtaUtils.onClickWithPageId(this,"OrderRefund_TabExpo",this.getClass().getName(),"OrderCenter_Refund");
			//默认让待收货选中，统计
			JDMtaUtils.onClickWithPageId(ApplyForRefundActivity.this, "OrderRefund_Tab", this.getClass().getName(), "0", "OrderCenter_Refund");
			receivedLayout.setVisibility(View.VISIBLE);
			unreceivedButton.setChecked(true);
			unreceivedButton.setSelectedIconVisible(true);
			receivedTab = false;
		}else{
			receivedLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public final void showCityName(String responseCityPhone){
		ToastUtils.showToastInCenter(this,(byte)1,responseCityPhone,0);
	}

	@Override
	public final void showCountyName(String messeCode){
		ToastUtils.showToastInCenter(this,(byte)2,messeCode,0);
		// finishTask runs 2000 ms after the centred message.
		post(finishTask,2000);
	}
	/**
	 * Kept as a field so onDestroy can remove it from the handler.
	 */
	private final Runnable finishTask = new ApplyRefundFinishTask(this);

	@Override
	public final void showTownName(String requestCountyPhone){
		ToastUtils.showToastInCenter(this,(byte)2,requestCountyPhone,0);
        // refreshTask runs 2000 ms after the centred message.
        post(refreshTask,2000);
	}
    private final Runnable refreshTask = new ApplyRefundWebTask(this);

    @Override
    public final void showDetailText(String matchPhone){
        ToastUtils.showToastInCenter(this,(byte)1,matchPhone,0);
    }

	@Override
	public boolean isRetain(){
		return false;
	}

	@Override
	public void showProgress(){

	}

	@Override
	public void hideProgress(){

	}

	@Override
	protected void onResume(){
		super.onResume();
		((ApplyForRefundPresenter)getPresenter()).setIsShow(true);
	}

	@Override
	protected void onPause(){
		super.onPause();
		((ApplyForRefundPresenter)getPresenter()).setIsShow(false);
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Removing both pending tasks keeps them from running after the activity is destroyed.
		getHandler().removeCallbacks(finishTask);
		getHandler().removeCallbacks(refreshTask);
	}

}
