/*
 * Hosts the bottom tab bar and keeps the selected tab index; the launch intent, new intents, radio
 * checks and the back key all switch tabs through showTab. Tab buttons live in a static array
 * indexed by tab, which the static helpers read for the cart badge and red points, returning null
 * or doing nothing where a slot is empty. The activity registers itself with FrameActivityHolder
 * and BaseFrameUtil on create and releases both on destroy, and a jump saved in pendingJumpTask
 * runs on the next resume.
 */
package com.weltetia.app.mall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.widget.RadioGroup;

import com.weltetia.app.mall.basic.JDFragment;
import com.weltetia.app.mall.event.FrameActivityHolder;
import com.weltetia.app.mall.navigationbar.NavigationBarHelper;
import com.weltetia.app.mall.navigationbar.RedPointManager;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.frame.TabBarButton;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.frame.FrameHost;
import com.weltetia.corelib.utils.Log;

/**
 * 主框架：底部导航栏（首页、分类、发现、购物车、我的）和当前tab的页面。
 * Tab pages are opened through NavigationBarHelper, whose task modules put their fragment into
 * R.id.content_layout.
 */
public class MainFrameActivity extends MyActivity implements FrameHost {
	public static final String TAG = "MainFrameActivity";
	/** 跳转到指定tab的 Intent 参数 */
	public static final String NAVIGATION_ID = "com.360buy:navigationId";

	/** 与JDNavigationFragment默认tab相同的顺序 */
	private static final String[] TAB_TITLES = NavigationBarHelper.TAB_TITLES;

	/**
	 * Static, so slots outlive this activity; slot 2 is read for the discover red point, 3 for the
	 * cart badge and 4 for the personal red point.
	 */
	private static TabBarButton[] tabButtons = new TabBarButton[TAB_TITLES.length];

	/** 页面在前台时为true；不在前台时的跳转先存入pendingJumpTask */
	boolean isShow;
	Runnable pendingJumpTask;
	int jumpState;
	boolean mainActivityGuided;
	boolean safeModeFinished;
	boolean dialogConfirmed;

	private RadioGroup tabGroup;
	/**
	 * -1 means nothing selected, so the first showTab from onCreate is never treated as a repeat.
	 */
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
			// The icon drawable draws the title itself; the description names the tab for accessibility.
			button.setContentDescription(TAB_TITLES[i]);
			button.setTabIconsByRes(TAB_TITLES[i], NavigationBarHelper.getDefaultIconResId(TAB_TITLES[i], false),
					NavigationBarHelper.getDefaultIconResId(TAB_TITLES[i], true));
			// Width 0 with weight 1 gives every tab an equal share of the bar.
			tabGroup.addView(button, new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1));
			tabButtons[i] = button;
		}
		tabGroup.setOnCheckedChangeListener(new TabCheckedListener());
		// Without the extra, tab 0 opens; an out-of-range value leaves no tab selected.
		showTab(getIntent().getIntExtra(NAVIGATION_ID, 0));
		post(new StartupTask(this));
	}

	/** 清理缓存文件（低优先级线程） */
	static void clearCache() {
		new ClearCacheThread().start();
	}

	/** 网络模块初始化（单独线程） */
	void initNetwork() {
		new NetworkInitThread(this).start();
	}

	/** 启动初始化之后：检查Hybrid离线包更新 */
	void afterStartupInit() {
		post(new MainFrameHybridUpdateTask(this));
	}

	/** 启动成功：安全模式的崩溃计数归零 */
	void onStartupFinished() {
		post(new SafeModeFinishTask(this));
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
		// The cart count may change while paused, so the badge is refreshed on each resume.
		validateCartIcon();
		// A jump that came while the frame was hidden runs now, once.
		if (pendingJumpTask != null) {
			Runnable task = pendingJumpTask;
			// Cleared before posting, so a later resume cannot run the same task again.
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
		for (int i = 0; i < tabButtons.length; i++) {
			// Only buttons made with this activity are dropped; a slot bound by another instance
			// stays.
			if (tabButtons[i] != null && tabButtons[i].getContext() == this) {
				tabButtons[i] = null;
			}
		}
		if (BaseFrameUtil.getInstance().getMainFrameActivity() == this) {
			// Cleared only while it still points here, so a newer frame's registration is kept.
			BaseFrameUtil.getInstance().setMainFrameActivity(null);
		}
		super.onDestroy();
	}

	/** 页面尚未结束 */
	@Override
	public boolean isAlive() {
		return !isFinishing();
	}

	/** 购物车tab上显示购物车里的商品数，没有商品时不显示 */
	@Override
	public void validateCartIcon() {
		if (tabButtons[3] != null) {
			int count = ShoppingBaseController.getProductCount();
			// A null number hides the badge: a count of 0 passes null, a count of 5 shows 5.
			tabButtons[3].getBadge().setNum(count > 0 ? Integer.valueOf(count) : null);
		}
	}

	public boolean isShow() {
		return isShow;
	}

	/** 切换到第index个tab；已选中或越界时不做任何事 */
	public void showTab(int index) {
		// Both -1 and TAB_TITLES.length are rejected here.
		if (index < 0 || index >= TAB_TITLES.length || index == selectedIndex) {
			return;
		}
		// Recorded before check, so the listener's re-entrant showTab sees this index as selected
		// and returns.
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
		// From any other tab, back goes to tab 0; a second back there exits.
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

	/** 导航栏的按钮登记为第index个tab：发现、我的的小红点和购物车的数字显示在它上面 */
	public static void bindTabView(int index, TabBarButton button) {
		// index must be below the tab count, or the array store throws.
		tabButtons[index] = button;
	}

	public static TabBarButton.RedPointState getFaxianRedPointState() {
		return tabButtons[2] == null ? null : tabButtons[2].getRedPoint();
	}

	/** 发现tab的新标记：主线程空闲时显示或隐藏 */
	public static void setFaxianRedDotVisible(boolean visible) {
		TabBarButton.RedPointState redPoint = getFaxianRedPointState();
		// Nothing is queued while the discover slot is empty.
		if (redPoint != null) {
			Looper.getMainLooper().getQueue().addIdleHandler(new RedPointIdleHandler(visible, redPoint));
		}
	}

	/** 导航栏重新读取发现、我的两个tab的小红点 */
	public static void refreshNavigation() {
		RedPointManager.getInstance().refreshTabRedPoint(NavigationBarHelper.getCurrent(), false);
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
