/*
 * Runs the chat background settings page, with a horizontal list of backgrounds, a large preview
 * image and two sample message bubbles tinted to match the chosen background. The presenter owns
 * the list, the selected index and the original index; the activity only reads them and passes
 * taps back. refreshAll redraws everything from presenter state after a data load, and
 * onBackgroundSelected redraws the preview for one tapped index. Leaving the page while the
 * selected index differs from the original opens a save prompt, and finishDirectly skips that
 * prompt.
 */
package com.weltetia.app.mall.intelligent.assistant.view.activity;

import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.intelligent.assistant.mvp.navigator.ChatBackgroundNavigator;
import com.weltetia.app.mall.intelligent.assistant.mvp.presenter.ChatBackgroundPresenter;
import com.weltetia.app.mall.intelligent.assistant.mvp.view.ChatBackgroundSettingView;
import com.weltetia.app.mall.intelligent.assistant.view.adapter.ChatBackgroundListAdapter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.eventbus.EventDispatcher;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 聊天背景设置页面Activity
 */
public class ChatBackgroundSettingActivity extends MvpBaseActivity<ChatBackgroundPresenter, ChatBackgroundNavigator> implements ChatBackgroundSettingView {

	private ImageView backButton;
	private TextView applyButton;
	private TextView recoverDefaultButton;

	private SimpleDraweeView backgroundImage;
	private RecyclerView backgroundList;
	private ChatBackgroundListAdapter listAdapter;

	private TextView sendBubbleView;
	private TextView receiveBubbleView;

	private GradientDrawable sendBubbleDrawable;
	private GradientDrawable receiveBubbleDrawable;
	private float[] sendBubbleRadii;
	private float[] receiveBubbleRadii;

	/**
	 * 初始化 NextPage
	 */
	@Override
	protected ChatBackgroundNavigator createNavigator() {
		return new ChatBackgroundNavigator();
	}

	/**
	 * 创建控制器
	 */
	@Override
	protected ChatBackgroundPresenter createPresenter() {
		return new ChatBackgroundPresenter(this);
	}

	/**
	 * 创建 View
	 */
	@Override
	protected int createLayout() {
		return R.layout.chat_background_setting_page_activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Page id is set before the views are built, so it is in place for anything the base class
		// records from here on.
		setPageId("JDAI_BACKGROUNDSETTINGS");
		initView();
		initListeners();
	}

	/**
	 * 加载初始化
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Data is reloaded on every resume, not only on create, so returning from another page
		// shows fresh state.
		getPresenter().refreshData();
	}

	private void initView() {
		backButton = findViewById(R.id.back);
		applyButton = findViewById(R.id.apply);
		recoverDefaultButton = findViewById(R.id.recoverDefault);
		backgroundImage = findViewById(R.id.chatBackground);
		backgroundList = findViewById(R.id.chatBackgroundList);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		// Background thumbnails scroll sideways in one row.
		layoutManager.setOrientation(RecyclerView.HORIZONTAL);
		backgroundList.setLayoutManager(layoutManager);
		sendBubbleView = findViewById(R.id.sendMessageBubble);
		receiveBubbleView = findViewById(R.id.receiveMessageBubble);
		// The adapter is built from whatever the presenter holds before any data load; refreshAll
		// later replaces the list and index and notifies it.
		listAdapter = new ChatBackgroundListAdapter(this, getPresenter().getWareList(), getPresenter().getSelectedIndex());
		backgroundList.setAdapter(listAdapter);
		receiveBubbleDrawable = new GradientDrawable();
		// One corner radius is read from resources and reused for every rounded corner of both
		// bubbles.
		float radius = getResources().getDimension(R.dimen.chatBubbleCornersRadius);
		// GradientDrawable corner radii come in four x/y pairs, ordered top-left, top-right,
		// bottom-right, bottom-left; here the first pair is zero, so only the top-left corner is
		// square.
		sendBubbleRadii = new float[]{0,0,radius,radius,radius,radius,radius,radius};
		// Here the second pair is zero, so only the top-right corner is square.
		receiveBubbleRadii = new float[]{radius,radius,0,0,radius,radius,radius,radius};
		receiveBubbleDrawable.setCornerRadii(sendBubbleRadii);
	}

	private void initListeners() {
		backButton.setOnClickListener(new BackClickListener(this));
		applyButton.setOnClickListener(new ApplyClickListener(this));
		recoverDefaultButton.setOnClickListener(new RecoverDefaultClickListener(this));
	}
	/**
	 * 显示加载进度
	 */
	@Override
	public void showProgress() {

	}

	/**
	 * 隐藏加载进度
	 */
	@Override
	public void hideProgress() {

	}

	/**
	 * Activity状态
	 */
	@Override
	public boolean isRetain() {
		return false;
	}

	/**
	 * 刷新所有UI
	 */
	@Override
	public void refreshAll() {
		// The adapter setters do not notify, so the explicit notifyDataSetChanged below is what
		// makes the list redraw.
		listAdapter.setWares(getPresenter().getWareList());
		listAdapter.setSelectedIndex(getPresenter().getSelectedIndex());
		listAdapter.notifyDataSetChanged();
		backgroundImage.setImageURI(Uri.parse(getPresenter().getCurrentImageUrl()));
		// A new drawable is built on each refresh because the gradient colours are passed to the
		// constructor and run left to right.
		sendBubbleDrawable = new GradientDrawable(
							GradientDrawable.Orientation.LEFT_RIGHT,
							getPresenter().getSendBubbleColors()
		);
		sendBubbleDrawable.setCornerRadii(receiveBubbleRadii);
		// The other bubble keeps one drawable for the page's lifetime; only its solid colour
		// changes.
		receiveBubbleDrawable.setColor(getPresenter().getReceiveBubbleColor());
		sendBubbleView.setBackgroundDrawable(sendBubbleDrawable);
		receiveBubbleView.setBackgroundDrawable(receiveBubbleDrawable);
	}

	/**
	 * 背景图片选择
	 */
	@Override
	public void onBackgroundSelected(int selectedIndex) {
		// The preview changes at once, while the presenter's index is updated so finish() can
		// later tell whether anything changed.
		backgroundImage.setImageURI(Uri.parse(getPresenter().getImageUrl(selectedIndex)));
		getPresenter().setSelectedIndex(selectedIndex);
		listAdapter.setSelectedIndex(selectedIndex);
		listAdapter.notifyDataSetChanged();
		sendBubbleDrawable = new GradientDrawable(
				GradientDrawable.Orientation.LEFT_RIGHT,
				getPresenter().getSendBubbleColors(selectedIndex)
		);
		sendBubbleDrawable.setCornerRadii(receiveBubbleRadii);
		receiveBubbleDrawable.setColor(getPresenter().getReceiveBubbleColor(selectedIndex));
		sendBubbleView.setBackgroundDrawable(sendBubbleDrawable);
		receiveBubbleView.setBackgroundDrawable(receiveBubbleDrawable);
	}

	@Override
	public void finish() {
		// Picking a background and then picking the original again counts as no change, so the
		// page closes without a prompt.
		if (getPresenter().getSelectedIndex() != getPresenter().getOriginalIndex()) {
			//创建Dialog
			JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this, "是否保存当前设置？", "取消", "保存");
			dialog.setOnLeftButtonClickListener(new CancelDialogListener(this));
			dialog.setOnRightButtonClickListener(new SaveDialogListener(this));
			dialog.show();
		} else {
			super.finish();
		}
	}

	/**
	 * 直接关闭页面，不再询问是否保存
	 */
	void finishDirectly() {
		super.finish();
	}

	/**
	 * 关闭设置页面
	 */
	@Override
	public void closePage() {
		// The close event is posted first; the following finish() still goes through the save
		// check.
		EventDispatcher.getDefault().post("closeSettingPage");
		finish();
	}

	/**
	 * 网络异常
	 */
	@Override
	public void showNetworkError() {
		ToastUtils.showToast(this, "网络异常，请重试");
	}

}
