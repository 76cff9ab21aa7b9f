package com.weltetia.app.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.RadioGroup;

import com.weltetia.app.mall.basic.JDFragment;
import com.weltetia.app.mall.event.FrameActivityHolder;
import com.weltetia.app.mall.navigationbar.NavigationBarHelper;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.frame.TabBarButton;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.corelib.utils.Log;

/**
 * 主框架：底部导航栏（首页、分类、发现、购物车、我的）和当前tab的页面。
 * Tab pages are opened through NavigationBarHelper, whose task modules put their fragment into
 * R.id.content_layout.
 */
public class MainFrameActivity extends MyActivity {
	public static final String TAG = "MainFrameActivity";
	/** 跳转到指定tab的 Intent 参数 */
	public static final String NAVIGATION_ID = "com.360buy:navigationId";

	/** 与JDNavigationFragment默认tab相同的顺序 */
	private static final String[] TAB_TITLES = {"首页", "分类", "发现", "购物车", "我的商城"};
	private static final int[][] TAB_ICONS = {
			{R.drawable.main_navigation_home, R.drawable.main_navigation_home_checked},
			{R.drawable.main_navigation_catagory, R.drawable.main_navigation_catagory_checked},
			{R.drawable.main_bottom_tab_faxian_normal, R.drawable.main_bottom_tab_faxian_focus},
			{R.drawable.main_navigation_car, R.drawable.main_navigation_car_checked},
			{R.drawable.main_bottom_tab_personal_normal, R.drawable.main_bottom_tab_personal_focus}};

	private static TabBarButton[] tabButtons = new TabBarButton[TAB_TITLES.length];

	/** 页面在前台时为true；不在前台时的跳转先存入pendingJumpTask */
	boolean isShow;
	Runnable pendingJumpTask;
	int jumpState;
	boolean mainActivityGuided;
	boolean safeModeFinished;
	boolean dialogConfirmed;

	private RadioGroup tabGroup;
	private int selectedIndex = -1;
	private JDFragment currentFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_jd_navigation_xml);
		FrameActivityHolder.getInstance().setFrameActivity(this);
		BaseFrameUtil.getInstance().setMainFrameActivity(this);

		tabGroup = (RadioGroup) findViewById(R.id.navigation_root);
		for (int i = 0; i < TAB_TITLES.length; i++) {
			TabBarButton button = new TabBarButton(this);
			// The button id is the tab index, so a checked id is the tab to show.
			button.setId(i);
			button.setGravity(Gravity.CENTER);
			button.setText(TAB_TITLES[i]);
			button.setTabIconsByRes(TAB_TITLES[i], TAB_ICONS[i][0], TAB_ICONS[i][1]);
			tabGroup.addView(button, new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1));
			tabButtons[i] = button;
		}
		tabGroup.setOnCheckedChangeListener(new TabCheckedListener());
		showTab(getIntent().getIntExtra(NAVIGATION_ID, 0));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// A new intent without a tab keeps the tab that is showing.
		if (intent.hasExtra(NAVIGATION_ID)) {
			showTab(intent.getIntExtra(NAVIGATION_ID, 0));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		isShow = true;
		// A jump that came while the frame was hidden runs now, once.
		if (pendingJumpTask != null) {
			Runnable task = pendingJumpTask;
			pendingJumpTask = null;
			post(task);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		isShow = false;
	}

	@Override
	protected void onDestroy() {
		FrameActivityHolder.getInstance().clearFrameActivity(this);
		super.onDestroy();
	}

	public boolean isShow() {
		return isShow;
	}

	/** 切换到第index个tab；已选中或越界时不做任何事 */
	public void showTab(int index) {
		if (index < 0 || index >= TAB_TITLES.length || index == selectedIndex) {
			return;
		}
		selectedIndex = index;
		if (tabGroup.getCheckedRadioButtonId() != index) {
			// The listener calls back into showTab, which returns at once for the same index.
			tabGroup.check(index);
		}
		if (Log.D) {
			Log.d(TAG, "showTab -->> " + index);
		}
		NavigationBarHelper.getInstance().openTab(index);
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/** 当前显示的tab页面，由JDFragment在onResume时登记 */
	public void setCurrentFragment(JDFragment fragment) {
		currentFragment = fragment;
	}

	public JDFragment getCurrentFragment() {
		return currentFragment;
	}

	/** 返回键：不在首页时先回到首页，在首页时退出程序 */
	public void go() {
		if (selectedIndex != 0) {
			showTab(0);
		} else {
			BaseFrameUtil.exitAll();
		}
	}

	@Override
	public void onBackPressed() {
		go();
	}

	public static TabBarButton.RedPointState getFaxianRedPointState() {
		return tabButtons[2] == null ? null : tabButtons[2].getRedPoint();
	}

	public static TabBarButton.RedPointState getPersonalTabButton() {
		return tabButtons[4] == null ? null : tabButtons[4].getRedPoint();
	}

	private final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			showTab(checkedId);
		}
	}
}
