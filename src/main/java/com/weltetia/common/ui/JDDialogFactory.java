/*
 * Builds configured dialog objects for a fixed set of layout styles. Each create method first
 * validates its arguments, throwing IllegalArgumentException for a null context or an empty
 * required text. It then inflates one layout into a new JDDialog, JDCheckDialog or JDListDialog,
 * finds its views by id, stores them in the dialog's public fields, sets texts and wires click,
 * text and layout listeners, and returns the dialog without showing it. Callers reach the factory
 * through getInstance, which lazily creates one shared instance; the factory keeps no per-dialog
 * state beyond the shared input filter. Several overloads build a base variant first and then add
 * a list, an icon or a default argument.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.common.R;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.widget.PasswordInputView;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含普通对话窗口的创建方法
 */
public class JDDialogFactory{
	
	/**
	 * Applied to the style-3 input box together with a 50-character length filter; this one static
	 * instance is shared by every dialog built here.
	 */
	public static final InputFilter filter = new WhitespaceInputFilter();
	
	/**
	 * Null until the first getInstance call, then returned by every later call.
	 */
	private static JDDialogFactory instance;
	
	/**
	 * synchronized, so two threads calling at the same moment cannot both see null and each create
	 * a factory.
	 */
	public static synchronized JDDialogFactory getInstance() {
		if(null == instance) {
			instance = new JDDialogFactory();
		}
		return instance;
	}
	
	/**
	 * 创建普通对话框 【style：1】
	 * @param context
	 * @param message CharSequence
	 * @param buttonText 对话框按钮文案
	 */
	public JDDialog createJdDialogWithStyle1(Context context, CharSequence message, String buttonText) throws IllegalArgumentException {
		// Checks run in the order context, message, button text, so the first failing argument
		// decides which exception message the caller sees. TextUtils.isEmpty treats null and a
		// zero-length sequence alike, so both are rejected.
		if(context == null) {
			throw new IllegalArgumentException("the param context can not be null in this dialog style");
		}
		if(TextUtils.isEmpty(message)){
			throw new IllegalArgumentException("the param message can not be empty in this dialog style");
		}
		if(TextUtils.isEmpty(buttonText)) {
			throw new IllegalArgumentException("the param buttonText can not be empty in this dialog style");
		}
		// setContentView must run before any findViewById on the dialog, because the lookups
		// search the layout it inflates; a lookup done earlier would return null.
		JDDialog jdDialog = new JDDialog(context);
		jdDialog.setContentView(R.layout.jd_common_dialog_style_1);
		jdDialog.messageView = (TextView) jdDialog.findViewById(R.id.jd_dialog_message);
		jdDialog.setMessage(message, true);
		jdDialog.posButton = (Button) jdDialog.findViewById(R.id.jd_dialog_pos_button);
		jdDialog.posButton.setText(buttonText);
		// The only button goes through useCancelClickEvent, the same call the two-button styles
		// apply to each visible button.
		jdDialog.useCancelClickEvent(jdDialog.posButton);
		return jdDialog;
	}
	
	/**
	 * 创建红色背景的普通对话框 【style：1】
	 * @param context
	 * @param message CharSequence
	 * @param buttonText 对话框按钮文案
	 */
	public JDDialog createJdDialogWithStyle1_redbg(Context context, CharSequence message, String buttonText) {
		// Passes -1 as gravity, which sends the four-argument variant down the setMessage path
		// instead of setting text and gravity directly.
		return createJdDialogWithStyle1_redbg(context, message, buttonText, -1);
	}
	
	/**
	 * 创建红色背景的普通对话框 【style：1】
	 * @param context
	 * @param message CharSequence
	 * @param buttonText 对话框按钮文案
	 * @param gravity 文案对齐方式，-1为默认
	 */
	public JDDialog createJdDialogWithStyle1_redbg(Context context, CharSequence message, String buttonText, int gravity) throws IllegalArgumentException {
		// Same checks and the same style_1 layout as createJdDialogWithStyle1; only the message
		// alignment handling and the button styling differ.
		if(context == null) {
			throw new IllegalArgumentException("the param context can not be null in this dialog style");
		}
		if(TextUtils.isEmpty(message)){
			throw new IllegalArgumentException("the param message can not be empty in this dialog style");
		}
		if(TextUtils.isEmpty(buttonText)) {
			throw new IllegalArgumentException("the param buttonText can not be empty in this dialog style");
		}
		JDDialog jdDialog = new JDDialog(context);
		jdDialog.setContentView(R.layout.jd_common_dialog_style_1);
		jdDialog.messageView = (TextView) jdDialog.findViewById(R.id.jd_dialog_message);
		// -1 is the sentinel for default alignment. Any other value, for example Gravity.LEFT,
		// writes the message straight into the TextView and applies that gravity, bypassing
		// setMessage(message, true).
		if(gravity != -1){
			jdDialog.messageView.setText(message);
			jdDialog.messageView.setGravity(gravity);
		} else {
			jdDialog.setMessage(message, true);
		}
		jdDialog.posButton = (Button) jdDialog.findViewById(R.id.jd_dialog_pos_button);
		jdDialog.posButton.setText(buttonText);

		// Restyles the single button with the background and color state list that the two-button
		// styles here give to a negative button standing alone.
		jdDialog.posButton.setBackgroundResource(R.drawable.button_dialog_neg);
		jdDialog.posButton.setTextColor(context.getResources().getColorStateList(R.color.button_dialog_neg_font_color));
		jdDialog.useCancelClickEvent(jdDialog.posButton);
		return jdDialog;
	}

	/**
	 * 创建普通对话框-双按钮【style：2】
	 * @param context
	 * @param message CharSequence
	 * @param leftButtonText 左侧按钮文案
	 * @param rightButtonText 右侧按钮文案
	 */
	public JDDialog createJdDialogWithStyle2(Context context, CharSequence message, String leftButtonText, String rightButtonText) throws IllegalArgumentException {
		// Requires both button texts. leftButtonText goes to posButton and rightButtonText to
		// negButton, a mapping kept by every two-button style in this factory.
		if(context == null) {
			throw new IllegalArgumentException("the param context can not be null in this dialog style");
		}
		if(TextUtils.isEmpty(message)){
			throw new IllegalArgumentException("the param message can not be empty in this dialog style");
		}
		if(TextUtils.isEmpty(leftButtonText)) {
			throw new IllegalArgumentException("the param leftButtonText can not be empty in this dialog style");
		}
		if(TextUtils.isEmpty(rightButtonText)) {
			throw new IllegalArgumentException("the param rightButtonText can not be empty in this dialog style");
		}
		JDDialog jdDialog = new JDDialog(context);
		jdDialog.setContentView(R.layout.jd_common_dialog_style_2);
		jdDialog.messageView = (TextView) jdDialog.findViewById(R.id.jd_dialog_message);
		jdDialog.setMessage(message, true);
		jdDialog.posButton = (Button) jdDialog.findViewById(R.id.jd_dialog_pos_button);
		jdDialog.posButton.setText(leftButtonText);
		jdDialog.useCancelClickEvent(jdDialog.posButton);
		jdDialog.negButton = (Button) jdDialog.findViewById(R.id.jd_dialog_neg_button);
		jdDialog.negButton.setText(rightButtonText);
		jdDialog.useCancelClickEvent(jdDialog.negButton);
		return jdDialog;
	}
	
	/**
	 * 输入框对话框 【style：3】
	 * @param context
	 * @param message CharSequence
	 * @param hint 输入框提示文字
	 * @param imageUrl 输入框图片的url
	 * @param leftButtonText 左侧按钮文案
	 * @param rightButtonText 右侧按钮文案
	 */
	public JDDialog createJdDialogWithStyle3(Context context, CharSequence message, String hint, String imageUrl , String leftButtonText, String rightButtonText) throws IllegalArgumentException {
		// Both button texts and the message are required; hint and imageUrl are optional.
		if(context == null) {
			throw new IllegalArgumentException("the param context can not be null in this dialog style");
		}
		if(TextUtils.isEmpty(message)){
			throw new IllegalArgumentException("the param message can not be empty in this dialog style");
		}
		if(TextUtils.isEmpty(leftButtonText)) {
			throw new IllegalArgumentException("the param leftButtonText can not be empty in this dialog style");
		}
		if(TextUtils.isEmpty(rightButtonText)) {
			throw new IllegalArgumentException("the param rightButtonText can not be empty in this dialog style");
		}
		JDDialog jdDialog = new JDDialog(context);
		jdDialog.setContentView(R.layout.jd_common_dialog_style_3);
		jdDialog.messageView = (TextView) jdDialog.findViewById(R.id.jd_dialog_message);
		// Unlike most styles, the message is written directly to the TextView instead of through
		// setMessage.
		jdDialog.messageView.setText(message);
		jdDialog.posButton = (Button) jdDialog.findViewById(R.id.jd_dialog_pos_button);
		jdDialog.posButton.setText(leftButtonText);
		jdDialog.useCancelClickEvent(jdDialog.posButton);
		jdDialog.negButton = (Button) jdDialog.findViewById(R.id.jd_dialog_neg_button);
		jdDialog.negButton.setText(rightButtonText);
		jdDialog.useCancelClickEvent(jdDialog.negButton);
		
		jdDialog.editText =(EditText) jdDialog.findViewById(R.id.jd_dialog_input_edit);
		jdDialog.imageView =(ImageView) jdDialog.findViewById(R.id.jd_dialog_input_image);

		// Filters run in array order: the shared filter first, then a cap of 50 characters. A
		// 60-character paste therefore keeps at most 50 characters.
		jdDialog.editText.setFilters(new InputFilter[]{filter,new InputFilter.LengthFilter(50)});

		// 监听文本框内容是否为空
		jdDialog.editText.addTextChangedListener(new NegButtonTextWatcher(this,jdDialog));
		// The tip view is only located here, not filled with text.
		jdDialog.tipTextView = (TextView) jdDialog.findViewById(R.id.jd_dialog_tip_message);
		
		// hint and imageUrl are optional. A null or empty value leaves the layout's own hint or
		// image untouched.
		if(!TextUtils.isEmpty(hint)) {
			jdDialog.editText.setHint(hint);
		}
		
		if(!TextUtils.isEmpty(imageUrl)) {
			// The shared image utility loads the URL into imageView.
			JDImageUtils.displayImage(imageUrl, jdDialog.imageView);
		}
		
		return jdDialog;
	}
	
	/**
	 * CheckBox选择对话框  【style：4】
	 * @param context
	 * @param message CharSequence
	 * @param items 数据列表
	 * @param leftButtonText 左侧按钮文案
	 * @param rightButtonText 右侧按钮文案
	 */
	public JDCheckDialog createJdDialogWithStyle4(Context context, CharSequence message, ArrayList<String> items, String leftButtonText, String rightButtonText) throws IllegalArgumentException {
		// Style 4 requires message, both button texts and at least one item. The style-5 and
		// style-6 list overloads instead skip the list when items is empty.
		if(context == null) {
			throw new IllegalArgumentException("the param context can not be null in this dialog style");
		}
		if(TextUtils.isEmpty(message)){
			throw new IllegalArgumentException("the param message can not be empty in this dialog style");
		}
		if(TextUtils.isEmpty(leftButtonText)) {
			throw new IllegalArgumentException("the param leftButtonText can not be empty in this dialog style");
		}
		if(TextUtils.isEmpty(rightButtonText)) {
			throw new IllegalArgumentException("the param rightButtonText can not be empty in this dialog style");
		}
		// A null list and a zero-size list are rejected the same way.
		if(items == null || items.size() < 1) {
			throw new IllegalArgumentException("the param items can not be empty in this dialog style");
		}
		JDCheckDialog jdDialog = new JDCheckDialog(context);
		jdDialog.setContentView(R.layout.jd_common_dialog_style_4);
		jdDialog.messageView = (TextView) jdDialog.findViewById(R.id.jd_dialog_message);
		jdDialog.setMessage(message, true);
		jdDialog.posButton = (Button) jdDialog.findViewById(R.id.jd_dialog_pos_button);
		jdDialog.posButton.setText(leftButtonText);
		jdDialog.useCancelClickEvent(jdDialog.posButton);
		jdDialog.negButton = (Button) jdDialog.findViewById(R.id.jd_dialog_neg_button);
		jdDialog.negButton.setText(rightButtonText);
		jdDialog.useCancelClickEvent(jdDialog.negButton);
		
		// 初始化DialogListViewHolder
		jdDialog.initListView(context, null, items, "style4");
		// initListView just above receives a null adapter, the string items and the tag "style4";
		// the adapter overload passes them the other way round. contentView then gets a global
		// layout listener, which the view tree calls after each layout pass, once the list has
		// measured sizes.
		LinearLayout contentView = (LinearLayout) jdDialog.findViewById(R.id.contentView);
 		DialogContentHeightListener heightListener = new DialogContentHeightListener(this, contentView, context);
 		contentView.getViewTreeObserver().addOnGlobalLayoutListener(heightListener);
		return jdDialog;
	}
	
	/**
	 * CheckBox选择对话框  【style：4】
	 * @param context
	 * @param message CharSequence
	 * @param adapter 数据列表
	 * @param leftButtonText 左侧按钮文案
	 * @param rightButtonText 右侧按钮文案
	 */
	public JDCheckDialog createJdDialogWithStyle4(Context context, CharSequence message, BaseAdapter adapter, String leftButtonText, String rightButtonText) throws IllegalArgumentException {
		if(context == null) {
			throw new IllegalArgumentException("the param context can not be null in this dialog style");
		}
		if(TextUtils.isEmpty(message)){
			throw new IllegalArgumentException("the param message can not be empty in this dialog style");
		}
		if(TextUtils.isEmpty(leftButtonText)) {
			throw new IllegalArgumentException("the param leftButtonText can not be empty in this dialog style");
		}
		if(TextUtils.isEmpty(rightButtonText)) {
			throw new IllegalArgumentException("the param rightButtonText can not be empty in this dialog style");
		}
		// A null adapter is rejected, but an adapter reporting zero rows is accepted, since its
		// count is not checked.
		if(adapter == null) {
			throw new IllegalArgumentException("the param items can not be empty in this dialog style");
		}
		JDCheckDialog jdDialog = new JDCheckDialog(context);
		jdDialog.setContentView(R.layout.jd_common_dialog_style_4);
		jdDialog.messageView = (TextView) jdDialog.findViewById(R.id.jd_dialog_message);
		jdDialog.setMessage(message, true);
		jdDialog.posButton = (Button) jdDialog.findViewById(R.id.jd_dialog_pos_button);
		jdDialog.posButton.setText(leftButtonText);
		jdDialog.useCancelClickEvent(jdDialog.posButton);
		jdDialog.negButton = (Button) jdDialog.findViewById(R.id.jd_dialog_neg_button);
		jdDialog.negButton.setText(rightButtonText);
		jdDialog.useCancelClickEvent(jdDialog.negButton);
		
		// 初始化DialogListViewHolder
		jdDialog.initListView(context, adapter, null, "style4");
		LinearLayout contentView = (LinearLayout) jdDialog.findViewById(R.id.contentView);
 		// Uses a different listener class from the items overload even though both inflate the
 		// same style-4 layout and contentView.
 		DialogContentHeightListener2 heightListener = new DialogContentHeightListener2(this, contentView, context);
 		contentView.getViewTreeObserver().addOnGlobalLayoutListener(heightListener);
		return jdDialog;
	}
	
	/**
	 * 创建普通对话框-带标题【style：5】
	 * @param context
	 * @param title 标题
	 * @param message CharSequence
	 * @param buttonText 对话框按钮文案
	 */
	public JDDialog createJdDialogWithStyle5(Context context, String title, CharSequence message, String buttonText) throws IllegalArgumentException {
		if(context == null) {
			throw new IllegalArgumentException("the param context can not be null in this dialog style");
		}
		// Title is required here, whereas styles 6, 9, 10 and 13 accept an empty title and hand it
		// to setTitle.
		if(TextUtils.isEmpty(title)){
			throw new IllegalArgumentException("the param title can not be empty in this dialog style");
		}
		if(TextUtils.isEmpty(message)){
			throw new IllegalArgumentException("the param message can not be empty in this dialog style");
		}
		if(TextUtils.isEmpty(buttonText)) {
			throw new IllegalArgumentException("the param buttonText can not be empty in this dialog style");
		}
		JDDialog jdDialog = new JDDialog(context);
		jdDialog.setContentView(R.layout.jd_common_dialog_style_5);
		jdDialog.titleView  = (TextView) jdDialog.findViewById(R.id.jd_dialog_title);
		jdDialog.titleView.setText(title);
		jdDialog.messageView = (TextView) jdDialog.findViewById(R.id.jd_dialog_message);
		jdDialog.setMessage(message, true);
		jdDialog.posButton = (Button) jdDialog.findViewById(R.id.jd_dialog_pos_button);
		jdDialog.posButton.setText(buttonText);
		jdDialog.useCancelClickEvent(jdDialog.posButton);
		return jdDialog;
	}
	
	/**
	 * 创建普通对话框 【style：5_2】
	 * @param context
	 * @param title 标题
	 * @param message CharSequence
	 * @param items 数据列表，为空时不显示列表
	 * @param buttonText 对话框按钮文案
	 */
	public JDCheckDialog createJdDialogWithStyle5(Context context, String title, CharSequence message, ArrayList<String> items, String buttonText) throws IllegalArgumentException {
		if(context == null) {
			throw new IllegalArgumentException("the param context can not be null in this dialog style");
		}
		if(TextUtils.isEmpty(title)){
			throw new IllegalArgumentException("the param title can not be empty in this dialog style");
		}
		if(TextUtils.isEmpty(message)){
			throw new IllegalArgumentException("the param message can not be empty in this dialog style");
		}
		if(TextUtils.isEmpty(buttonText)) {
			throw new IllegalArgumentException("the param buttonText can not be empty in this dialog style");
		}
		// Uses the style_5_2 layout and a JDCheckDialog instead of style 5's, so a list can be
		// attached below the message.
		JDCheckDialog jdDialog = new JDCheckDialog(context);
		jdDialog.setContentView(R.layout.jd_common_dialog_style_5_2);
		jdDialog.titleView  = (TextView) jdDialog.findViewById(R.id.jd_dialog_title);
		jdDialog.titleView.setText(title);
		jdDialog.messageView = (TextView) jdDialog.findViewById(R.id.jd_dialog_message);
		jdDialog.setMessage(message, true);
		jdDialog.posButton = (Button) jdDialog.findViewById(R.id.jd_dialog_pos_button);
		jdDialog.posButton.setText(buttonText);
		jdDialog.useCancelClickEvent(jdDialog.posButton);
		// The list is optional. A null or empty items list leaves contentView at its
		// layout-defined visibility and adds no listener. Otherwise contentView is made VISIBLE
		// and the list is built with the "style6" tag.
		if(items != null && items.size() > 0) {
			jdDialog.initListView(context, null, items ,"style6");
	 		LinearLayout contentView = (LinearLayout) jdDialog.findViewById(R.id.contentView);
			contentView.setVisibility(View.VISIBLE);
	 		DialogContentHeightListener3 heightListener = new DialogContentHeightListener3(this, contentView, context);
	 		contentView.getViewTreeObserver().addOnGlobalLayoutListener(heightListener);
		}
		return jdDialog;
	}
	
	/**
	 * CheckBox选择对话框  【style：6】
	 * @param context
	 * @param title 标题
	 * @param message CharSequence
	 * @param leftButtonText 左侧按钮文案
	 * @param rightButtonText 右侧按钮文案
	 */
	public JDCheckDialog createJdDialogWithStyle6(Context context, String title ,CharSequence message, String leftButtonText, String rightButtonText) throws IllegalArgumentException {
		if(context == null) {
			throw new IllegalArgumentException("the param context can not be null in this dialog style");
		}
		// Only one of the two button texts is required, and title and message may be empty, so
		// this style can show just a title or just a message.
		if(TextUtils.isEmpty(leftButtonText) && TextUtils.isEmpty(rightButtonText)) {
			throw new IllegalArgumentException("the param leftButtonText or rightButtonText can not be empty in this dialog style");
		}
		JDCheckDialog jdDialog = new JDCheckDialog(context);
		jdDialog.setContentView(R.layout.jd_common_dialog_style_6);
		jdDialog.titleView = (TextView) jdDialog.findViewById(R.id.jd_dialog_title);
		jdDialog.setTitle(title);
		jdDialog.messageView = (TextView) jdDialog.findViewById(R.id.jd_dialog_message);
		jdDialog.setMessage(message, true);
		// If the title view is GONE after setTitle while the message is VISIBLE, the message gets
		// a top margin from a dimension resource; requestLayout makes the changed LayoutParams
		// take effect. The cast requires messageView's parent in this layout to be a FrameLayout.
		if(jdDialog.titleView.getVisibility()==View.GONE&&jdDialog.messageView.getVisibility()==View.VISIBLE){
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) jdDialog.messageView.getLayoutParams();
			layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.base_ui_jd_dialog_title_margin_top);
			jdDialog.messageView.requestLayout();
		}
		jdDialog.posButton = (Button) jdDialog.findViewById(R.id.jd_dialog_pos_button);
		jdDialog.negButton = (Button) jdDialog.findViewById(R.id.jd_dialog_neg_button);
		// With no left text, posButton is hidden and negButton takes the negative background so it
		// stands alone. The mirror branch below does the same for an empty right text. Both cannot
		// be empty here, because that case was rejected above.
		if(TextUtils.isEmpty(leftButtonText)){
			jdDialog.posButton.setVisibility(View.GONE);
			jdDialog.negButton.setBackgroundResource(R.drawable.button_dialog_neg);
		}else{
			jdDialog.posButton.setText(leftButtonText);
			jdDialog.useCancelClickEvent(jdDialog.posButton);
		}
		
		// A hidden button gets no click handling; useCancelClickEvent is only applied to a button
		// that has text.
		if(TextUtils.isEmpty(rightButtonText)){
			jdDialog.negButton.setVisibility(View.GONE);
			jdDialog.posButton.setBackgroundResource(R.drawable.button_dialog_pos);
			// 将posButton文字颜色改为红色
			jdDialog.posButton.setTextColor(Color.parseColor("#F23030"));
		}else{
			jdDialog.negButton.setText(rightButtonText);
			jdDialog.useCancelClickEvent(jdDialog.negButton);
		}
		
		return jdDialog;
	}
	
	/**
	 * CheckBox选择对话框  【style：6】
	 * @param context
	 * @param title 标题
	 * @param message CharSequence
	 * @param items 数据列表
	 * @param leftButtonText 左侧按钮文案
	 * @param rightButtonText 右侧按钮文案
	 */
	public JDCheckDialog createJdDialogWithStyle6(Context context, String title ,CharSequence message, ArrayList<String> items, String leftButtonText, String rightButtonText) throws IllegalArgumentException {
		
		// Builds the base style-6 dialog first, so all its checks and button setup apply, then
		// adds the list only when items has at least one element.
		JDCheckDialog jdDialog = createJdDialogWithStyle6(context, title, message, leftButtonText, rightButtonText);
		if(items != null && items.size() > 0) {
			jdDialog.initListView(context, null, items ,"style6");
	 		LinearLayout contentView = (LinearLayout) jdDialog.findViewById(R.id.contentView);
			contentView.setVisibility(View.VISIBLE);
	 		DialogContentHeightListener4 heightListener = new DialogContentHeightListener4(this, contentView, context);
	 		contentView.getViewTreeObserver().addOnGlobalLayoutListener(heightListener);
		}
		return jdDialog;
	}
	
	/**
	 * CheckBox选择对话框  【style：6】
	 * @param context
	 * @param title 标题
	 * @param message CharSequence
	 * @param adapter 数据列表
	 * @param leftButtonText 左侧按钮文案
	 * @param rightButtonText 右侧按钮文案
	 */
	public JDCheckDialog createJdDialogWithStyle6(Context context, String title ,CharSequence message, BaseAdapter adapter, String leftButtonText, String rightButtonText) throws IllegalArgumentException {
		
		// A null adapter yields the base style-6 dialog with no list, unlike styles 4 and 8, which
		// reject a null adapter.
		JDCheckDialog jdDialog = createJdDialogWithStyle6(context, title, message, leftButtonText, rightButtonText);
		if(adapter != null) {
			jdDialog.initListView(context, adapter, null ,"style6");
			LinearLayout contentView = (LinearLayout) jdDialog.findViewById(R.id.contentView);
			contentView.setVisibility(View.VISIBLE);
	 		DialogContentHeightListener5 heightListener = new DialogContentHeightListener5(this, contentView, context);
	 		contentView.getViewTreeObserver().addOnGlobalLayoutListener(heightListener);
		}
		return jdDialog;
	}
	
	/**
	 * 带标题,一个输入框, 一个提示的对话框【style：7】
	 * @param context
	 * @param title 标题
	 * @param message CharSequence
	 * @param hint 输入框提示文字
	 * @param tipMessage 输入框下方提示文字
	 * @param leftButtonText 左侧按钮文案
	 * @param rightButtonText 右侧按钮文案
	 */
	public  JDDialog createJdDialogWithStyle7(Context context, String title, CharSequence message, String hint, String tipMessage,String leftButtonText, String rightButtonText) throws IllegalArgumentException {
		// Passes false for numericInput, keeping the input type defined by the layout.
		return createJdDialogWithStyle7(context, title, message, hint, tipMessage, leftButtonText, rightButtonText, false);
	}
	
	/**
	 * 带标题,一个输入框, 一个提示的对话框【style：7】
	 * @param context
	 * @param title 标题
	 * @param message CharSequence
	 * @param hint 输入框提示文字
	 * @param tipMessage 输入框下方提示文字
	 * @param leftButtonText 左侧按钮文案
	 * @param rightButtonText 右侧按钮文案
	 * @param numericInput 输入框是否为数字键盘
	 */
	public  JDDialog createJdDialogWithStyle7(Context context, String title, CharSequence message, String hint, String tipMessage,String leftButtonText, String rightButtonText, boolean numericInput) throws IllegalArgumentException {
		// Every text argument except hint is required here, including tipMessage; the checks run
		// in order, so the first empty one decides the exception message.
		if(context == null) {
			throw new IllegalArgumentException("the param context can not be null in this dialog style");
		}
		if(TextUtils.isEmpty(title)){
			throw new IllegalArgumentException("the param message can not be empty in this dialog style");
		}
		if(TextUtils.isEmpty(message)){
			throw new IllegalArgumentException("the param message can not be empty in this dialog style");
		}
		if(TextUtils.isEmpty(tipMessage)) {
			throw new IllegalArgumentException("the param tipMessage can not be empty in this dialog style");
		}
		if(TextUtils.isEmpty(leftButtonText)) {
			throw new IllegalArgumentException("the param leftButtonText can not be empty in this dialog style");
		}
		if(TextUtils.isEmpty(rightButtonText)) {
			throw new IllegalArgumentException("the param rightButtonText can not be empty in this dialog style");
		}
		JDDialog jdDialog = new JDDialog(context);
		jdDialog.setContentView(R.layout.jd_common_dialog_style_7);
		jdDialog.titleView = (TextView) jdDialog.findViewById(R.id.jd_dialog_title);
		jdDialog.messageView = (TextView) jdDialog.findViewById(R.id.jd_dialog_message);
		jdDialog.titleView.setText(title);
		jdDialog.setMessage(message, true);
		jdDialog.posButton = (Button) jdDialog.findViewById(R.id.jd_dialog_pos_button);
		jdDialog.posButton.setText(leftButtonText);
		jdDialog.useCancelClickEvent(jdDialog.posButton);
		jdDialog.negButton = (Button) jdDialog.findViewById(R.id.jd_dialog_neg_button);
		jdDialog.negButton.setText(rightButtonText);

		// The edit box gets a text watcher that receives the clear icon and the dialog, and a
		// touch listener built with the dialog. The icon's bounds are set to its intrinsic size
		// before the watcher receives it, because a Drawable whose bounds were never set draws at
		// zero size.
		jdDialog.editText =(EditText) jdDialog.findViewById(R.id.jd_dialog_input_edit);

		// 清除按钮图标
		Drawable clearDrawable = context.getResources().getDrawable(R.drawable.delete_selector);
		// 设置图片边界为其原始尺寸
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());

		// 监听文本框内容是否为空
		jdDialog.editText.addTextChangedListener(new EditTextClearWatcher(this, clearDrawable, jdDialog));

		// 监听点击清除的动作
		jdDialog.editText.setOnTouchListener(new EditTextClearTouchListener(this, jdDialog));

		// TYPE_CLASS_NUMBER replaces the whole input type, so the box shows a digit keyboard. When
		// numericInput is false, the type from the layout is kept.
		if(numericInput){
			jdDialog.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		// tipLayout holds the text below the input box; tipMessage is written into it right away.
		jdDialog.tipLayout = (LinearLayout) jdDialog.findViewById(R.id.jd_dialog_tip_layout);
		jdDialog.tipTextView = (TextView) jdDialog.findViewById(R.id.jd_dialog_tip_message);
		jdDialog.tipTextView.setText(tipMessage);
		
		if(!TextUtils.isEmpty(hint)) {
			jdDialog.editText.setHint(hint);
		}
		// setOnClickListener, even with null, marks the view clickable, so taps on the progress
		// overlay are consumed instead of reaching the views beneath it.
		jdDialog.progressBarLayout = (LinearLayout) jdDialog.findViewById(R.id.progressbar_layout);
		jdDialog.progressBarLayout.setOnClickListener(null);
		return jdDialog;
	}
	
	/**
	 * 选择对话框   【style：8】
	 * @param context
	 * @param title 标题
	 * @param entities 数据列表
	 * @param buttonText 对话框按钮文案
	 */
	public JDListDialog createJdDialogWithStyle8(Context context, String title, List<ListDialogEntity> entities, String buttonText) throws IllegalArgumentException {
		// Requires title, button text and at least one entity; the adapter overload below only
		// checks that its adapter is non-null.
		if(context == null) {
			throw new IllegalArgumentException("the param context can not be null in this dialog style");
		}
		if(TextUtils.isEmpty(title)){
			throw new IllegalArgumentException("the param message can not be empty in this dialog style");
		}
		if(TextUtils.isEmpty(buttonText)) {
			throw new IllegalArgumentException("the param buttonText can not be empty in this dialog style");
		}
		if(entities == null || entities.size() < 1) {
			throw new IllegalArgumentException("the param items can not be empty in this dialog style");
		}
		JDListDialog jdDialog = new JDListDialog(context);
		jdDialog.setContentView(R.layout.jd_common_dialog_style_8);
		jdDialog.titleView  = (TextView) jdDialog.findViewById(R.id.jd_dialog_title);
		jdDialog.titleView.setText(title);
		jdDialog.posButton = (Button) jdDialog.findViewById(R.id.jd_dialog_pos_button);
		jdDialog.posButton.setText(buttonText);
		jdDialog.useCancelClickEvent(jdDialog.posButton);
		// The list dialog's initListView takes either an adapter or entities, with the other one
		// null, and no style tag.
		jdDialog.initListView(context, null, entities);
		LinearLayout contentView = (LinearLayout) jdDialog.findViewById(R.id.contentView);
 		// The entities overload and the adapter overload attach different listener classes to the
 		// same contentView.
 		JDDialogFactoryContentMaxHeightListener heightListener = new JDDialogFactoryContentMaxHeightListener(this, contentView, context);
 		contentView.getViewTreeObserver().addOnGlobalLayoutListener(heightListener);
		return jdDialog;
	}
	
	/**
	 * 选择对话框   【style：8】
	 * @param context
	 * @param title 标题
	 * @param adapter 数据列表
	 * @param buttonText 对话框按钮文案
	 */
	public JDListDialog createJdDialogWithStyle8(Context context, String title, BaseAdapter adapter, String buttonText) throws IllegalArgumentException {
		if(context == null) {
			throw new IllegalArgumentException("the param context can not be null in this dialog style");
		}
		if(TextUtils.isEmpty(title)){
			throw new IllegalArgumentException("the param title can not be empty in this dialog style");
		}
		if(TextUtils.isEmpty(buttonText)) {
			throw new IllegalArgumentException("the param buttonText can not be empty in this dialog style");
		}
		if(adapter == null) {
			throw new IllegalArgumentException("the param items can not be empty in this dialog style");
		}
		JDListDialog jdDialog = new JDListDialog(context);
		jdDialog.setContentView(R.layout.jd_common_dialog_style_8);
		jdDialog.titleView  = (TextView) jdDialog.findViewById(R.id.jd_dialog_title);
		jdDialog.titleView.setText(title);
		jdDialog.posButton = (Button) jdDialog.findViewById(R.id.jd_dialog_pos_button);
		jdDialog.posButton.setText(buttonText);
		jdDialog.useCancelClickEvent(jdDialog.posButton);
		jdDialog.initListView(context, adapter, null);
		LinearLayout contentView = (LinearLayout) jdDialog.findViewById(R.id.contentView);
 		JDDialogFactoryContentMaxHeightRelayoutListener heightListener = new JDDialogFactoryContentMaxHeightRelayoutListener(this, contentView, context);
 		contentView.getViewTreeObserver().addOnGlobalLayoutListener(heightListener);
		return jdDialog;
	}


	/**
	 * 创建升级对话框
	 * @param context
	 * @param title
	 * @param titleSize
	 * @param message
	 * @param subMessage
	 * @param wifiTip
	 * @param posButton
	 * @param negButton
	 * @return
	 * @throws IllegalArgumentException
	 */
	public JDDialog createUpgradeJdDialog(Context context, String title, int titleSize, String message, String subMessage, String wifiTip, String posButton, String negButton) throws IllegalArgumentException {
		// Only context and posButton are checked. title must still be non-null, because its length
		// is read below.
		if(context == null) {
			throw new IllegalArgumentException("the param context can not be null in this dialog style");
		}
		if(TextUtils.isEmpty(posButton)) {
			throw new IllegalArgumentException("the param posButton can not be empty in this dialog style");
		}
		
		// Built with a dedicated upgrade theme. Its window is then sized to the full screen width
		// and height in pixels from the display metrics; setAttributes is needed for the changed
		// LayoutParams to reach the window.
		JDDialog jdDialog = new JDDialog(context, R.style.JD_Dialog_Upgrade);
		jdDialog.setContentView(R.layout.jd_upgrade_dialog);
		
		Window dialogwindow = jdDialog.getWindow();
		WindowManager.LayoutParams attributes = dialogwindow.getAttributes();
		DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕信息
		attributes.width = d.widthPixels;
		attributes.height = d.heightPixels ;
		dialogwindow.setAttributes(attributes);
		jdDialog.titleView = (TextView) jdDialog.findViewById(R.id.dialog_title);
		// The title size comes from its length, not from titleSize: a 4-character title gets 28sp
		// and a 6-character one gets 18sp. titleSize is only compared with 302 further down.
		if((title.length())<6){
			jdDialog.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
		}else{
			jdDialog.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		}
		jdDialog.titleView.setText(title);
		jdDialog.messageView = (TextView) jdDialog.findViewById(R.id.dialog_msg);
		// ScrollingMovementMethod lets a long message scroll inside the TextView instead of being
		// cut off.
		jdDialog.messageView.setMovementMethod(new ScrollingMovementMethod());
		if(!TextUtils.isEmpty(message) && !TextUtils.isEmpty(subMessage)) {
			
			// message and subMessage are joined by a newline, and both spans run from the end of
			// message to the end of the joined text, so they cover the newline and all of
			// subMessage. For "abc" and "de" the text is "abc\nde" of length 6 and the spans cover
			// 3 to 6.
			String dialog_text = message + "\n" + subMessage;
			int start = message.length();
			int end = dialog_text.length();
			
			SpannableString sp = new SpannableString(dialog_text);
			ForegroundColorSpan sp_color = new ForegroundColorSpan(context.getResources().getColor(R.color.c_848689));
			// The second span draws subMessage at 0.857 times the view's text size, so 14sp text
			// becomes about 12sp. The span flags only matter for text later inserted at the span
			// edges, and this text is set once.
			sp.setSpan(sp_color, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			RelativeSizeSpan sp_size = new RelativeSizeSpan(0.857f);
			sp.setSpan(sp_size, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			jdDialog.messageView.setText(sp);
		}
		else if(!TextUtils.isEmpty(message)){
			// With only a message, it is shown plain. With no message the view is hidden, even if
			// subMessage is given.
			jdDialog.messageView.setText(message);
		} else {
			jdDialog.messageView.setVisibility(View.GONE);
		}

		View wifiLayout = jdDialog.findViewById(R.id.dialog_wlan);
		TextView wifiTextView = (TextView) jdDialog.findViewById(R.id.dialog_wlan_msg);
		CheckBox wifiAutoBox = (CheckBox) jdDialog.findViewById(R.id.dialog_wlan_check);
		// The checkbox listener is attached before setChecked below, so that programmatic check
		// also reaches the listener whenever it changes the box's state.
		wifiAutoBox.setOnCheckedChangeListener(new JDDialogFactoryWifiAutoCheckListener(this));
		// The Wi-Fi row is shown only when the stored "upgrade_wifi_auto" flag reads false (true
		// when unset) and a tip is given. In that case the box is checked and both flags are
		// stored as true, so a later call reading the same store skips this branch.
		if(!CommonUtil.getBooleanFromPreference("upgrade_wifi_auto", true) && !TextUtils.isEmpty(wifiTip)) {
			wifiLayout.setVisibility(View.VISIBLE);
			wifiTextView.setText(wifiTip);
			wifiAutoBox.setChecked(true);
			CommonUtil.putBooleanToPreference("upgrade_wifi_setted", true);
			CommonUtil.putBooleanToPreference("upgrade_wifi_auto", true);
		}
		
		jdDialog.negButton = (Button) jdDialog.findViewById(R.id.dialog_btn_cancel);
		// negButton keeps the layout's visibility unless text is given. Html.fromHtml turns the u
		// tag into an underline span, so any markup inside negButton is interpreted as well.
		if(!TextUtils.isEmpty(negButton)) {
			jdDialog.negButton.setText(Html.fromHtml("<u>" + negButton  + "</u>"));
			jdDialog.negButton.setVisibility(View.VISIBLE);
		}
		// A titleSize of 302 replaces any given negative text with a fixed label and shows the
		// button. Further down it also hides the close image button with INVISIBLE, which keeps
		// the button's space in the layout.
		if(titleSize == 302) {
			jdDialog.negButton.setText(Html.fromHtml("<u>退出客户端</u>"));
			jdDialog.negButton.setVisibility(View.VISIBLE);
		}
		// posButton gets its text here but no click handler, unlike the styles that call
		// useCancelClickEvent.
		jdDialog.posButton = (Button) jdDialog.findViewById(R.id.dialog_confirm);
		jdDialog.posButton.setText(posButton);
		jdDialog.negImgButton = (ImageButton) jdDialog.findViewById(R.id.dialog_cancel);
		if(titleSize == 302) {
			jdDialog.negImgButton.setVisibility(View.INVISIBLE);
		}
		return jdDialog;
	}
	
	/**
	 * 创建手机下方Button的对话框   【style：9】
	 * @param context
	 * @param title
	 * @param message
	 * @param contentView  content=null不显示
	 * @param leftButtonText
	 * @param rightButtonText
	 */
	public JDDialog createJdDialogWithStyle9(Context context, String title, CharSequence message, View contentView, String leftButtonText, String rightButtonText) throws IllegalArgumentException {
		// Only context is checked; title, message and both button texts may be empty. If both
		// button texts are empty, both branches below run and both buttons end up GONE.
		if(context == null) {
			throw new IllegalArgumentException("the param context can not be null in this dialog style");
		}
		
		JDDialog jdDialog = new JDDialog(context);
		jdDialog.setContentView(R.layout.jd_common_dialog_style_9);
		
		jdDialog.titleView = (TextView) jdDialog.findViewById(R.id.jd_dialog_title);
		jdDialog.setTitle(title);
		jdDialog.messageView = (TextView) jdDialog.findViewById(R.id.jd_dialog_message);
    	// Clickable spans in the message, such as URLSpan, only respond to taps once a
    	// LinkMovementMethod is set.
    	jdDialog.messageView.setMovementMethod(LinkMovementMethod.getInstance());
		jdDialog.setMessage(message);
		jdDialog.posButton = (Button) jdDialog.findViewById(R.id.jd_dialog_pos_button);
		jdDialog.negButton = (Button) jdDialog.findViewById(R.id.jd_dialog_neg_button);
		if(TextUtils.isEmpty(leftButtonText)){
			jdDialog.posButton.setVisibility(View.GONE);
			jdDialog.negButton.setBackgroundResource(R.drawable.button_dialog_neg);
		}else{
			jdDialog.posButton.setText(leftButtonText);
			jdDialog.useCancelClickEvent(jdDialog.posButton);
		}
		
		if(TextUtils.isEmpty(rightButtonText)){
			jdDialog.negButton.setVisibility(View.GONE);
			jdDialog.posButton.setBackgroundResource(R.drawable.button_dialog_pos);
			// 将posButton文字颜色改为红色
			jdDialog.posButton.setTextColor(Color.parseColor("#F23030"));
		}else{
			jdDialog.negButton.setText(rightButtonText);
			jdDialog.useCancelClickEvent(jdDialog.negButton);
		}
		
		// The caller's view is appended to bottomLayout, and a null contentView hides that
		// container. A view that already has a parent makes addView throw IllegalStateException.
		jdDialog.contentLayout = (LinearLayout) jdDialog.findViewById(R.id.bottomLayout);
		if(contentView != null){
			jdDialog.contentLayout.addView(contentView);
		}else{
			jdDialog.contentLayout.setVisibility(View.GONE);
		}
		
		return jdDialog;
	}
	
	/**
	 * 带自定义内容区域的对话框【style：10】
	 * @param context
	 * @param title
	 * @param message
	 * @param view 自定义view，为null时不显示
	 * @param leftButtonText
	 * @param rightButtonText
	 * @return
	 * @throws IllegalArgumentException
	 */
	public JDDialog createJdDialogWithStyle10(Context context, String title, CharSequence message, View view, String leftButtonText, String rightButtonText) throws IllegalArgumentException {
		if(context == null) {
			throw new IllegalArgumentException("the param context can not be null in this dialog style");
		}
		
		JDDialog jdDialog = new JDDialog(context);
		// The button rules are the same as in style 9, but the custom view goes into viewLayout of
		// the style_10_2 layout.
		jdDialog.setContentView(R.layout.jd_common_dialog_style_10_2);
 
		jdDialog.titleView = (TextView) jdDialog.findViewById(R.id.jd_dialog_title);
		jdDialog.setTitle(title);
		jdDialog.messageView = (TextView) jdDialog.findViewById(R.id.jd_dialog_message);
    	jdDialog.messageView.setMovementMethod(LinkMovementMethod.getInstance());
		jdDialog.setMessage(message);
		jdDialog.posButton = (Button) jdDialog.findViewById(R.id.jd_dialog_pos_button);
		jdDialog.negButton = (Button) jdDialog.findViewById(R.id.jd_dialog_neg_button);
		if(TextUtils.isEmpty(leftButtonText)){
			jdDialog.posButton.setVisibility(View.GONE);
			jdDialog.negButton.setBackgroundResource(R.drawable.button_dialog_neg);
		}else{
			jdDialog.posButton.setText(leftButtonText);
			jdDialog.useCancelClickEvent(jdDialog.posButton);
		}
		
		if(TextUtils.isEmpty(rightButtonText)){
			jdDialog.negButton.setVisibility(View.GONE);
			jdDialog.posButton.setBackgroundResource(R.drawable.button_dialog_pos);
			// 将posButton文字颜色改为红色
			jdDialog.posButton.setTextColor(Color.parseColor("#F23030"));
		}else{
			jdDialog.negButton.setText(rightButtonText);
			jdDialog.useCancelClickEvent(jdDialog.negButton);
		}
		LinearLayout contentLayout = (LinearLayout) jdDialog.findViewById(R.id.viewLayout);
		// Only a non-null view gets a layout listener. A null view hides viewLayout and attaches
		// nothing.
		if(view != null){
			contentLayout.addView(view);
			Style10HeightListener contentListener =  new Style10HeightListener(this, contentLayout, context);
			contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(contentListener);
		}else{
			contentLayout.setVisibility(View.GONE);
		}
		return jdDialog;
	}
	/**
	 * 创建提示框（消息末尾带图标）
	 */
	public JDDialog createJdDialogWithStyle10(Context context, String title, CharSequence message, Drawable drawable, View view, String leftButtonText, String rightButtonText)
			throws IllegalArgumentException {
		// Builds the base style-10 dialog. If message, drawable and messageView are all present,
		// it then replaces the text with a copy that ends in two spaces. Concatenating with a
		// String calls toString, so any spans already on message are dropped.
		JDDialog jdDialog = createJdDialogWithStyle10(context, title, message, view, leftButtonText, rightButtonText);
		if((!TextUtils.isEmpty(message)) && drawable != null && jdDialog.messageView != null){
			CharSequence iconMessage = message + "  ";
			SpannableString ss = new SpannableString(iconMessage);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
			
			// 图标替换末尾两个空格中的最后一个
			ss.setSpan(span, iconMessage.length() - 1, iconMessage.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			
			jdDialog.messageView.setText(ss);
		}
		return jdDialog;
	}

	/**
	 * 输入密码对话框-样式11
	 *
	 * @param context
	 * @param title
	 * @param message CharSequence
	 * @param tip
	 * @param listener
	 */
	public JDDialog createJdDialogWithStyle11(Context context, String title, CharSequence message, String tip, PasswordInputView.PasswordCompleteListener listener) throws IllegalArgumentException {
		// Only context is checked. setCancelable(false) stops back presses and outside taps from
		// dismissing the dialog, so it closes through the close button's listener or through a
		// dismiss call from code.
		if (context == null) {
			throw new IllegalArgumentException("the param context can not be null in this dialog style");
		}
		JDDialog jdDialog = new JDDialog(context);
		jdDialog.setContentView(R.layout.jd_common_dialog_style_11);
		jdDialog.setCancelable(false);
		ImageButton close = (ImageButton) jdDialog.findViewById(R.id.jd_dialog_close);
		//关闭按钮，同样有关闭对话框效果
		close.setOnClickListener(new JDDialogFactoryDismissListener(this, jdDialog));
		jdDialog.titleView = (TextView) jdDialog.findViewById(R.id.jd_dialog_title);
		jdDialog.setTitle(title);
		jdDialog.messageView = (TextView) jdDialog.findViewById(R.id.jd_dialog_message);
		jdDialog.messageView.setMovementMethod(LinkMovementMethod.getInstance());
		jdDialog.setMessage(message);

		// editText is typed as EditText on the dialog, but here it holds a PasswordInputView; the
		// cast on the next line reaches setCompleteListener, which receives the caller's listener
		// as given.
		jdDialog.editText = (PasswordInputView) jdDialog.findViewById(R.id.jd_dialog_passwordInputView);
        ((PasswordInputView) jdDialog.editText).setCompleteListener(listener);
		jdDialog.tipLayout = (LinearLayout) jdDialog.findViewById(R.id.jd_dialog_tip_layout);

		jdDialog.tipTextView = (TextView) jdDialog.findViewById(R.id.jd_dialog_tip_message);
		// tip is written without an emptiness check, unlike style 7, which requires its tip text.
		jdDialog.tipTextView.setText(tip);
		return jdDialog;
	}


	/**
	 * 纯文字(对话框无按钮)【style：12】
	 * 
	 */
	public JDDialog createJdDialogWithStyle12(Context context, CharSequence message) throws IllegalArgumentException {
		if(context == null) {
			throw new IllegalArgumentException("the param context can not be null in this dialog style");
		} 
		JDDialog jdDialog = new JDDialog(context);
		// The dialog has no buttons and is not cancelable, so it stays open until code dismisses
		// it.
		jdDialog.setContentView(R.layout.jd_common_dialog_style_12);
		jdDialog.setCancelable(false);
		jdDialog.messageView = (TextView) jdDialog.findViewById(R.id.jd_dialog_message);
		jdDialog.setMessage(message);
		return jdDialog;
	}


	/**
	 * 倒计时文案对话框 【style：timer】
	 * @param context
	 * @param title 标题
	 * @param buttonText 按钮文案
	 * @param seconds 初始文字秒数 
	 */
	public JDDialog createJdDialogWithStyleTimer(Context context, String title, String buttonText, int seconds) throws IllegalArgumentException {
		// Passes a null callback, so the countdown never starts and only the initial seconds value
		// is shown.
		return createJdDialogWithStyleTimer(context, title, buttonText, seconds, null);
	}
	
	/**
	 * 倒计时文案对话框 【style：timer】
	 * @param context
	 * @param title 标题
	 * @param buttonText 按钮文案
	 * @param seconds 初始文字秒数 
	 * @param requestCountDownCallback 倒计时回调，为null时不启动倒计时
	 */
	public JDDialog createJdDialogWithStyleTimer(Context context, String title, String buttonText, int seconds, JDDialog.JDDialogCountDownCallback requestCountDownCallback) throws IllegalArgumentException {
		if(context == null) {
			throw new IllegalArgumentException("the param context can not be null in this dialog style");
		}
		if(TextUtils.isEmpty(title)){
			throw new IllegalArgumentException("the param title can not be empty in this dialog style");
		}
		if(TextUtils.isEmpty(buttonText)) {
			throw new IllegalArgumentException("the param buttonText can not be empty in this dialog style");
		}
		JDDialog jdDialog = new JDDialog(context);
		jdDialog.setContentView(R.layout.jd_common_dialog_style_timer);
		jdDialog.titleView = (TextView) jdDialog.findViewById(R.id.jd_dialog_title);
		jdDialog.titleView.setText(title);
		jdDialog.messageView = (TextView) jdDialog.findViewById(R.id.jd_dialog_message);
		// The fixed suffix text goes into messageView and the number into secondMessageView; for
		// seconds = 5 the second view shows "5" next to that text.
		jdDialog.setMessage("秒后自动刷新", true);
		jdDialog.secondMessageView = (TextView) jdDialog.findViewById(R.id.jd_dialog_message2);
		jdDialog.setSecondMessage(String.valueOf(seconds));
		jdDialog.posButton = (Button) jdDialog.findViewById(R.id.jd_dialog_pos_button);
		jdDialog.posButton.setText(buttonText);
		jdDialog.useCancelClickEvent(jdDialog.posButton);
		// The countdown starts only for a positive seconds value and a non-null callback. With 0
		// or a negative value, that number is simply displayed. Both text views are passed so
		// startTimeCount can update them.
		if(seconds > 0 && requestCountDownCallback != null) {
			jdDialog.startTimeCount(seconds, jdDialog.secondMessageView, jdDialog.messageView, requestCountDownCallback);
		}
		return jdDialog;
	}

	

	/**带关闭按钮的自定义内容对话框【style：X】
	 * @param context
	 * @param view 自定义view
	 * @param listener 关闭button由默认关闭对话框效果，要自定义，传入OnClickListener实现类
	 * @return
	 * @throws IllegalArgumentException
	 */
	public JDDialog createJdDialogWithStyleX(Context context, View view, View.OnClickListener listener) throws IllegalArgumentException {
		if(context == null) {
			throw new IllegalArgumentException("the param context can not be null in this dialog style");
		} 
		JDDialog jdDialog = new JDDialog(context);
		jdDialog.setContentView(R.layout.jd_common_dialog_style_x);
		// Taps outside the dialog dismiss it, unlike styles 11 and 12, which are not cancelable.
		jdDialog.setCanceledOnTouchOutside(true);
		//X 关闭按钮
		ImageButton close = (ImageButton) jdDialog.findViewById(R.id.jd_dialog_close);
		// The close button's listener receives the dialog, the caller's listener (possibly null)
		// and the button itself.
		close.setOnClickListener(new DialogButtonClickListener(this, jdDialog, listener, close));
		jdDialog.contentLayout = (LinearLayout) jdDialog.findViewById(R.id.content_layout);
		// A null view leaves content_layout empty and attaches no listener. Otherwise the listener
		// is built with the whole dialog rather than with the container.
		if(view != null){
			jdDialog.contentLayout.addView(view);
			DialogStyleXHeightListener contentListener =  new DialogStyleXHeightListener(this, jdDialog, context);
			jdDialog.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(contentListener);
		}
		return jdDialog;
	}



	/**
	 * Uses the same validation, title and message handling and button rules as the five-argument
	 * style 6, but on a plain JDDialog with the style_13 layout, its own top-margin dimension, and
	 * a close image button that gets a dismiss listener.
	 */
	public JDDialog createJdDialogWithStyle13(Context context, String title, CharSequence message, String leftButtonText, String rightButtonText) throws IllegalArgumentException {
		if(context == null) {
			throw new IllegalArgumentException("the param context can not be null in this dialog style");
		}
		if(TextUtils.isEmpty(leftButtonText) && TextUtils.isEmpty(rightButtonText)) {
			throw new IllegalArgumentException("the param leftButtonText or rightButtonText can not be empty in this dialog style");
		}
		JDDialog jdDialog = new JDDialog(context);
		jdDialog.setContentView(R.layout.jd_common_dialog_style_13);
		jdDialog.titleView = (TextView) jdDialog.findViewById(R.id.jd_dialog_title);
		jdDialog.setTitle(title);
		jdDialog.messageView = (TextView) jdDialog.findViewById(R.id.jd_dialog_message);
		jdDialog.setMessage(message, true);
		// Reads the visibility left by setTitle and setMessage, so this check must stay after both
		// calls; the margin comes from the style-13 dimension instead of the style-6 one.
		if(jdDialog.titleView.getVisibility()==View.GONE&&jdDialog.messageView.getVisibility()==View.VISIBLE){
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) jdDialog.messageView.getLayoutParams();
			layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.base_ui_jd_dialog_title_style13_margin_top);
			jdDialog.messageView.requestLayout();
		}
		jdDialog.posButton = (Button) jdDialog.findViewById(R.id.jd_dialog_pos_button);
		jdDialog.negButton = (Button) jdDialog.findViewById(R.id.jd_dialog_neg_button);
		if(TextUtils.isEmpty(leftButtonText)){
			jdDialog.posButton.setVisibility(View.GONE);
			jdDialog.negButton.setBackgroundResource(R.drawable.button_dialog_neg);
		}else{
			jdDialog.posButton.setText(leftButtonText);
			jdDialog.useCancelClickEvent(jdDialog.posButton);
		}

		if(TextUtils.isEmpty(rightButtonText)){
			jdDialog.negButton.setVisibility(View.GONE);
			jdDialog.posButton.setBackgroundResource(R.drawable.button_dialog_pos);
			// 将posButton文字颜色改为红色
			jdDialog.posButton.setTextColor(Color.parseColor("#F23030"));
		}else{
			jdDialog.negButton.setText(rightButtonText);
			jdDialog.useCancelClickEvent(jdDialog.negButton);
		}
		// The close button is looked up and used without a null check, so the style_13 layout must
		// contain jd_dialog_close.
		ImageButton close = (ImageButton) jdDialog.findViewById(R.id.jd_dialog_close);
		close.setOnClickListener(new DialogDismissListener(this, jdDialog));
		return jdDialog;
	}
}
