/*
 * Shows a home-page floor of shortcut icons in a grid and, when a game entity is set, lays a
 * ten-icon find-the-prize game over it. setGameEntity starts image downloads through prepGame and
 * requestImage. Once every bitmap has arrived, checkThenRefreshGame moves the status to 1 and
 * posts onRefreshGameInMainThread, which builds the flipper views, the countdown view and the
 * control panel. Panel clicks then drive checkGame, the server check, onRequestJsonEndChk,
 * startGame and play, and a tap at status 7 either asks the server for the result or reveals a
 * miss. mGameStatus is the shared state each step tests before acting, delayed steps go through
 * postDelayed so that clearRunnableList can cancel them, and mGameEntity is swapped under a static
 * read-write lock.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.config.FloorHelper;
import com.weltetia.app.mall.home.floor.mvp.binder.IconFloorBinder;
import com.weltetia.app.mall.home.floor.presenter.IconFloorModel;
import com.airbnb.lottie.LottieAnimationView;
import com.weltetia.app.mall.home.floor.skin.FloorHost;
import com.weltetia.app.mall.home.floor.skin.FloorSkinResources;
import com.weltetia.app.mall.home.floor.view.adapter.IconFloorAdapter;
import com.weltetia.app.mall.home.floor.model.entity.IconFloorEntity;
import com.weltetia.app.mall.home.floor.model.entity.IconGameEntity;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallIconFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.common.entity.AppEntry;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.entity.ShareImageInfo;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.ui.JDGridView;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONObject;

/**
 * FloorHost supplies resetSkin and getModelId, and IconGamePanel.OnGameListener delivers the
 * panel's button clicks to onGamePanelClick.
 */
public class MallFloor_Icon
    extends MallBaseFloor<IconFloorModel>
    implements FloorHost, IMallIconFloorUI, IconGamePanel.OnGameListener
{
	private static final String TAG = "MallFloor_Icon";

	/**
	 * 小图标配置.
	 */
	JDGridView                  gvIcons           = null;
	/**
	 * 小图标Adapter.
	 */
	private IconFloorAdapter    adapterIcons      = null;

	/**
	 * Runnable列表,用于做消息回调退出管理.
	 */
	private ArrayList<Runnable> mRunnableList     = new ArrayList<Runnable>();

	// Game
	private static final int         REQ_BG_IMG      = 1;
	/**
	 * These codes and REQ_BG_IMG tell the requestImage callback whether a decoded bitmap goes into
	 * mGameBackgroundBitmap or into a slot of the win, fail or back list.
	 */
	private static final int         REQ_WIN_IMG     = 2;
	private static final int         REQ_FAIL_IMG    = 3;
	private static final int         REQ_BACK_IMG    = 4;
	/**
	 * The lock is static, so every instance shares it; setGameEntity takes the write side and
	 * readers take the read side.
	 */
	static ReadWriteLock             mGameEntityLock = new ReentrantReadWriteLock();
	/**
	 * A null entity means no game; prepGame, requestJson, share and setMta read its gameId, images
	 * and levelInfoList.
	 */
	IconGameEntity                   mGameEntity;
	/**
	 * Set from "isRisk" in the check response; when true, play always uses the default level and a
	 * tap on the target slot is moved away in onIconGameClick.
	 */
	boolean                          mIsRiskUser     = false;
	/**
	 * True once curStage reaches allStage; the continue button then shares instead of starting
	 * another round.
	 */
	boolean                          mIsGameOver     = false;
	int                              mGameStatus     = 0;                            // 0 无状态、1 资源全部缓存、2 游戏界面初始化完成、
                                                                                    // 4 检查用户中、5 检查完毕等待游戏开始、6 游戏开始翻转、
                                                                                    // 7 游戏进行中等待点击、8 已点击、9 接口加载中、
                                                                                    // 10 本局结束
	int                              mFromPosition   = 0;
	/**
	 * mFromPosition is the slot (0..9) where the win image is shown before the shuffle;
	 * mNextPosition is the slot that holds it after the moves.
	 */
	int                              mNextPosition   = 0;
	/**
	 * Stays -1 until a check response sets it; it indexes the per-level bitmap lists and is
	 * incremented after each won round.
	 */
	int                              mGameOrderNum   = -1;
	/**
	 * Step durations in milliseconds: speed 1 serves the default level, speed 3 serves level 1,
	 * and speed 2 serves levels 2 to 5.
	 */
	private int                      mMoveSpeed1     = 100;
	int                              mMoveSpeed2     = 300;
	private int                      mMoveSpeed3     = 600;
	/**
	 * Used both as the FlipperImageView rotation length and as the delay before a flip's callback
	 * runs, so the callback fires when the flip ends.
	 */
	private int                      mIconFlipDuration = 800;
	// Game Resources
	Bitmap                           mGameBackgroundBitmap;
	/**
	 * Each list holds one bitmap per level, indexed by mGameOrderNum, and is pre-filled with null
	 * in prepGame.
	 */
	ArrayList<Bitmap>                mWinBitmapList;
	ArrayList<Bitmap>                mFailBitmapList;
	ArrayList<Bitmap>                mBackBitmapList;
	// Game Views
	ArrayList<FlipperImageView>      mGameIconViewList;
	private View                     mGameBackgroundView;
	CountdownImageView               mGameCountdownView;
	IconGamePanel                    mIconGamePanel;
	/**
	 * Posted 6 s after each requestJson call and removed when a JSON answer arrives; the toast
	 * shows on every timeout, but the round is aborted only while the status is still 9, waiting
	 * for the result.
	 */
	Runnable                         mNetTimeoutRunnable = new Runnable()
  {
		
		@Override
		public void run()
    {
			ToastUtils.showToastY(R.string.home_icon_game_net_error_msg);
			if (mGameStatus == 9)
			{
				// finishGame touches views, so it is routed to the main thread.
				postRunnableInMainThread(new Runnable()
        {
					@Override
					public void run()
          {
						finishGame();
					}
				});
				setMta("Home_ChooseGameIcon", mGameOrderNum + "_2");
			}
		}
	};

	public MallFloor_Icon(Context context) {
		super(context);
	}

	public MallFloor_Icon(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MallFloor_Icon(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MallFloor_Icon(Context context, int type) {
		super(context);
	}

	/** The icon floor's hooks of the other version: the floor's XView on exposure and its Lottie view; the built floor has neither. */
	public void bindXView(boolean exposure) {
	}

	public void addLottie(LottieAnimationView lottie) {
	}

	/**
	 * The floor range is stored on the presenter created by the base constructor.
	 */
	public MallFloor_Icon(Context context, int floorFrom, int floorTo) {
		super(context);
		IconFloorModel presenter = getPresenter();
		presenter.setFloorFrom(floorFrom);
		presenter.setFloorTo(floorTo);
	}

	/**
	 * After the base init, the presenter's valid module ids are handed to the shared animation
	 * controller.
	 */
	@Override
	public synchronized void initInSubThread(HomeFloorNewModel model, HomeFloorNewElements childDatas, boolean hasInitedUI)
	{
		super.initInSubThread(model, childDatas, hasInitedUI);

		if(presenter != null)
		{
			mMallHomeAnimationCtrl.setValidModuleIds(((IconFloorModel)presenter).getValidModuleIds());
		}
	}

	@Override
	public Object initFloorViewItemOnMainThread(HomeFloorNewElement element, int posInChildround, int layoutHeight, int layoutWidth, Object obj)
	{
		// Returns null because the grid adapter builds the items; nothing is created per element
		// here.
		return null;
	}

	@Override
	public synchronized void onRefreshView(int layoutWidth, int layoutHeight)
	{
		// The target method is named by string with its parameter types, so
		// onRefreshViewInMainThread must keep that name and its (int, int) signature.
		postToMainThread("onRefreshViewInMainThread", new Class<?>[] { int.class, int.class },
				layoutWidth, layoutHeight);
	}

	@Override
	public void onResumeFromDestory()
	{
		super.onResumeFromDestory();

		// Announces over EventBus a FloorEvent whose bundle carries this class's name under
		// "UIClassName".
		FloorEvent floorEvent = new FloorEvent("1");
		Bundle bundle = new Bundle();
		bundle.putString("UIClassName",getClass().getName());
		floorEvent.setBundle(bundle);
		EventBus.getDefault().post(floorEvent);
	}

	@Override
	public void onHomeResume(int x, int y)
	{
		super.onHomeResume(x, y);
		// Any status above 2 means a round is under way; resuming the home page aborts it back to
		// status 2.
		if(mGameStatus > 2)
		{
			finishGame();
		}
	}

	@Override
	public void onHomeScrollStop(int xVisible, int yVisible)
	{
		super.onHomeScrollStop(xVisible, yVisible);
		if(mGameStatus > 2)
		{
			// The round keeps running only while this floor is still on screen after scrolling.
			if(FloorHelper.isViewVisible(this, xVisible, yVisible, false))
			{
				return;
			}

			finishGame();
		}
	}

	@Override
	public void onGamePanelClick(final int id)
	{
		// continue shares or starts a check, ctrl starts or stops a round, and rule and share act
		// only in the idle states 2, 7 and 10.
		if(Log.D)
		{
			Log.d(TAG, "onGamePanelClick mGameStatus >>> " + mGameStatus);
		}

		switch(id)
		{
			case R.id.icon_game_panel_continue:
				if(mIsGameOver)
				{
					share();
				}
				else
				{
					checkGame();
					setMta("Home_ControlGameProcess", mGameOrderNum + "_2");
				}
				break;
			case R.id.icon_game_panel_ctrl:
				if(mGameStatus == 2)
				{
					// An empty user name means nobody is logged in; after login the view only
					// redraws, so the user must tap again to start.
					if(TextUtils.isEmpty(LoginUserBase.getLoginUserName()))
					{
						LoginUser.getInstance().executeLoginRunnable(((JDHomeFragment)mFragment).thisActivity, new Runnable() {
							@Override
							public void run() {
								postInvalidate();
							}
						});
					}
					else
					{
						checkGame();
					}
					setMta("Home_ControlGameProcess", mGameOrderNum + "_0");
				}
				else if(mGameStatus > 2)
				{
					// Tapping ctrl while a round is running stops it and restores the start style
					// of the button.
					finishGame();
					mIconGamePanel.setCtrlButtonStyle(true);
					setMta("Home_ControlGameProcess", mGameOrderNum + "_1");
				}
				break;
			case R.id.icon_game_panel_rule:
				if(mGameStatus == 2 || mGameStatus == 7 || mGameStatus == 10)
				{
					// The read lock keeps setGameEntity from swapping the entity while its rule
					// jump is read.
					mGameEntityLock.readLock().lock();
					try
					{
						if(mGameEntity != null)
						{
							JumpUtil.execJump(((JDHomeFragment)mFragment).thisActivity, mGameEntity.gameRule, 1);
							setMta("Home_JewelBoxGameRule", "");
						}
					}
					finally
					{
						mGameEntityLock.readLock().unlock();
					}
				}
				break;
			case R.id.icon_game_panel_share:
				if(mGameStatus == 2 || mGameStatus == 7 || mGameStatus == 10)
				{
					share();
				}
				break;
		}
	}

	/**
	 * Going through postDelayed records the wrapper in mRunnableList so clearRunnableList can
	 * cancel it; then it hops to the main thread via postToMainThread.
	 */
	@Override
	public void runInMainThread(final Runnable r, int tmpDelay)
	{
		postDelayed(new Runnable()
		{
			@Override
			public void run()
      {
				postRunnableInMainThread(r);
			}
		}, tmpDelay);
	}

	/**
	 * Every delayed runnable, including each timeout and animation step, is recorded so
	 * clearRunnableList can remove it; the list only empties there.
	 */
	@Override
	public boolean postDelayed(final Runnable r, long delayMillis)
	{
		mRunnableList.add(r);
		return super.postDelayed(r, delayMillis);
	}

	/**
	 * The order matters: swap the entity, abort a running round, reset the status to 0 so
	 * checkThenRefreshGame may run again, then either drop or download the images.
	 */
	public void setGameEntity(IconGameEntity entity)
	{
		mGameEntityLock.writeLock().lock();
		try {
			mGameEntity = entity;
		}finally {
			mGameEntityLock.writeLock().unlock();
		}
		if(mGameStatus > 2)
		{
			finishGame();
		}
		mGameStatus = 0;
		if(entity == null)
		{
			releaseGameParams();
		}
		else
		{
			prepGame();
		}
	}

	/**
	 * Slots are nulled but the list sizes kept, so checkThenRefreshGame keeps waiting until new
	 * bitmaps fill them.
	 */
	private void releaseGameParams()
	{
		mGameBackgroundBitmap = null;
		if(mWinBitmapList != null)
		{
			int size = mWinBitmapList.size();
			for(int index = 0;index < size;index++)
			{
				mWinBitmapList.set(index, null);
			}
		}
		if(mFailBitmapList != null)
		{
			int size = mFailBitmapList.size();
			for(int index = 0;index < size;index++)
			{
				mFailBitmapList.set(index, null);
			}
		}
		if(mBackBitmapList != null)
		{
			int size = mBackBitmapList.size();
			for(int index = 0;index < size;index++)
			{
				mBackBitmapList.set(index, null);
			}
		}
	}
	
	@Override
	protected void onLoadingBgStartedOnMainThread(String imageUrl) {}

	/**
	 * On failure the background is cleared and marked not loaded, and the adapter redraws so its
	 * items can react to that flag.
	 */
	@Override
	protected void onLoadingBgFailedOnMainThread(String imageUrl, JDFailReason failReason)
	{
		setBackgroundDrawable(null);
		getPresenter().setBgLoaded(false);
		// 隐藏标题icon
		if(adapterIcons != null){
			adapterIcons.notifyDataSetChanged();
		}
	}

	/**
	 * The background counts as loaded only when a bitmap actually arrived; a null bitmap is
	 * treated like a failure.
	 */
	@Override
	protected void onLoadingBgCompleteOnMainThread(String imageUrl,
			Bitmap loadedImage) {
		boolean success = false;
		if (loadedImage != null) {
			success = true;
			BitmapDrawable bg = new BitmapDrawable(
			        getContext().getResources(),
					loadedImage);
			setBackgroundDrawable(bg);
		}
		getPresenter().setBgLoaded(success);
		// 刷新标题icon
		if (adapterIcons != null) {
			adapterIcons.notifyDataSetChanged();
		}
	}

	@Override
	protected IconFloorModel createPresenter() {
		// The presenter parses entities of the given class and binds them with the given binder
		// class.
		return new IconFloorModel(IconFloorEntity.class, IconFloorBinder.class);
	}

	/**
	 * Rebuilds the grid from scratch: the status is reset to 0, pending delayed steps are
	 * cancelled and all children, including the game views, are removed.
	 */
	protected synchronized void onRefreshViewInMainThread(int layoutWidth, int layoutHeight)
	{
		final IconFloorModel presenter = getPresenter();
		if(presenter == null)
		{
			return;
		}
		// Without enough entries the existing views are left as they are.
		if(!presenter.isAppEntryListHasEnoughItem())
		{
			return;
		}
		mGameStatus = 0;
		// 释放动画
		clearRunnableList();
		if(getChildCount() > 0)
		{
			removeAllViews();
		}

		int height = getHeight();
		int layoutH = presenter.getLayoutHeight();
		// The height is cut back only when taller than the presenter's, which undoes the taller
		// game layout set in onRefreshGameInMainThread.
		if(height > layoutH)
		{
			initLayoutParamsOnMainThread(presenter.getLayoutWidth(), layoutH);
		}

		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
			LayoutParams.MATCH_PARENT);
		// Margins are scaled from a 720-wide design, so 20 and 10 become 40 and 20 pixels on a
		// 1440-wide screen.
		lp.topMargin = DPIUtil.getWidthByDesignValue720(20);
		lp.bottomMargin = DPIUtil.getWidthByDesignValue720(10);
		// 图标列表
		// 生成对象
		adapterIcons = new IconFloorAdapter(getContext(), presenter,mMallHomeAnimationCtrl);
		// 初始化控件以及赋值
		gvIcons = new JDGridView(getContext());
		gvIcons.setLayoutParams(lp);
		gvIcons.setAdapter(adapterIcons);
		gvIcons.setFocusable(false);
		// The two arguments are used as the column count and the vertical spacing.
		gvIcons.setNumColumns(layoutWidth);
		gvIcons.setVerticalScrollBarEnabled(false);
		gvIcons.setVerticalSpacing(layoutHeight);
		gvIcons.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
		gvIcons.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gvIcons.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onIconItemClick(view, position);
			}
		});
		addView(gvIcons);
		if (getVisibility() != View.VISIBLE) {
			setVisibility(View.VISIBLE);
		}

		// The game views were removed above, so a game whose images are already cached is rebuilt
		// here.
		checkThenRefreshGame();
	}

	protected synchronized void onRefreshGameInMainThread()
	{
		// Runs only from status 1 and only after the grid exists; status 2 then marks the game
		// layout as built.
		if(gvIcons == null || mGameStatus != 1)
		{
			return;
		}
		mGameStatus = 2;

		int screenWidth = DPIUtil.getWidth();
		int floorHeight = DPIUtil.getWidthByDesignValue720(406);
		initLayoutParamsOnMainThread(screenWidth, floorHeight);

		mGameBackgroundView = new View(getContext());
		mGameBackgroundView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue720(339)));
		mGameBackgroundView.setBackgroundResource(R.drawable.background_corners_bottom_f3f3f3);
		addView(mGameBackgroundView);

		// The grid is raised above the new background view so the shortcut icons stay clickable.
		gvIcons.bringToFront();

		if(mGameIconViewList == null)
		{
			mGameIconViewList = new ArrayList<FlipperImageView>();
		}
		else
		{
			mGameIconViewList.clear();
		}

		final int iconWidth = getPresenter().getImageSize();
		// Each icon is centred in a fifth of the screen; with a 720 width and 100 icons, xGap is
		// (720 - 500) / 10 = 22 and column 2 starts at 22 + 200 + 88 = 310, centring the icon at
		// 360.
		int xGap = (screenWidth - iconWidth * 5) / (2 * 5);
		final int yTopMargin = DPIUtil.getWidthByDesignValue720(20);
		// The bottom row sits one grid row below the top row: top margin plus item spacing plus
		// item height.
		final int yBottomMargin = yTopMargin + getPresenter().getItemSpacing() + getPresenter().getItemHeight();
		FlipperImageView iv;
		RelativeLayout.LayoutParams lp;
		for(int i = 0;i < 10;i++)
		{
			lp = new RelativeLayout.LayoutParams(iconWidth, iconWidth);
			lp.leftMargin = xGap + iconWidth * (i % 5) + xGap * 2 * (i % 5);
			lp.topMargin = i > 4 ? yBottomMargin : yTopMargin;

			iv = new FlipperImageView(getContext());
			iv.setLayoutParams(lp);
			iv.initRotation(mIconFlipDuration);
			// The tag carries the slot index to onIconGameClick.
			iv.setTag(i);
			iv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v)
				{
					onIconGameClick((Integer)v.getTag());
				}
			});
			addView(iv);
			mGameIconViewList.add(iv);
		}

		mGameCountdownView = new CountdownImageView(getContext());
		addView(mGameCountdownView);

		IconGameEntity entity;
		mGameEntityLock.readLock().lock();
		try{
			entity = mGameEntity;
		}finally{
			mGameEntityLock.readLock().unlock();
		}
		// The panel gets the entity snapshot read under the lock just above.
		mIconGamePanel = new IconGamePanel(((JDHomeFragment)mFragment).thisActivity, entity, MallFloor_Icon.this);
		mIconGamePanel.setCtrlButtonStyle(true);
		addView(mIconGamePanel.getPanelLayout());

		setMta("Home_JewelBoxGameExpo", "");
	}

	/**
	 * Target of postRunnableInMainThread by name, so it must keep this name and its Runnable
	 * parameter.
	 */
	protected synchronized void onRunInMainThread(Runnable r)
	{
		if(r != null)
		{
			r.run();
		}
	}

	final void postRunnableInMainThread(Runnable r)
	{
		postToMainThread("onRunInMainThread", new Class<?>[] { Runnable.class }, r);
	}

	/**
	 * Cancels every recorded delayed step, which stops pending animation chains, level moves and
	 * the network timeout.
	 */
	private void clearRunnableList()
	{
		// 释放动画
		if (mRunnableList != null) {
			int total = mRunnableList.size();
			for (int i = 0; i < total; i++) {
				getHandler().removeCallbacks(mRunnableList.get(i));
			}
			mRunnableList.clear();
		}
	}

	/**
	 * Hides the red dot on the tapped item, then jumps to the entry's target and logs the click;
	 * nothing happens when the entry or its jump is null.
	 */
	final void onIconItemClick(View convertView, int position)
	{
		if(CommonUtil.getInstance().isCanClick()){
			IconFloorModel presenter = getPresenter();
			if(convertView != null){
				convertView.findViewById(R.id.home_icon_reddot).setVisibility(View.GONE);
			}
			AppEntry entry = presenter.getAppEntryByPos(position);
			if(entry != null){
				JumpEntity jump = entry.getJump();
				if(jump != null){
					JumpUtil.execJump(((JDHomeFragment)mFragment).thisActivity, jump, 1);
					JDMtaUtils.onClickWithPageId(((JDHomeFragment)mFragment).thisActivity, "Home_Shortcut", mFragment.getClass().getName(), jump.getSrv(), "Home_Main");
				}
			}
		}
	}

	/**
	 * Only status 7 accepts a guess, and the switch to 8 makes further taps do nothing until the
	 * round moves on.
	 */
	final void onIconGameClick(int position)
    {
		if(mGameStatus == 7)
		{
			mGameStatus = 8;
			if(Log.D)
			{
				Log.d(TAG, "onIconGameClick >>> " + position);
			}
			// 风险用户点中时把目标移到别的位置
			if(mIsRiskUser && position == mNextPosition)
			{
				// The shift is between 1 and 9, so mod 10 always lands on a different slot; with
				// target 3 and shift 9 it becomes 2, so a risk user's tap always falls through to
				// the miss path.
				mNextPosition = (mNextPosition + (int)Math.round(1 + Math.random() * 8)) % 10;
			}
            if(position == mNextPosition)
			{
            	// Status 9 waits for the server; the chosen icon keeps spinning until the result
            	// flips it or finishGame stops it.
            	mGameStatus = 9;
				mGameIconViewList.get(position).rotationVerticalLoop(true);

				requestJson("stageChannelActivity");
			}
			else
			{
				// On a miss the tapped slot flips to the fail image, then the target flips to the
				// win image, then the round ends at status 10 with the failure panel.
				final Runnable showFailed = new Runnable()
				{
					@Override
					public void run()
					{
						flipGameIcon(mNextPosition, mWinBitmapList.get(mGameOrderNum), new Runnable()
						{
							@Override
							public void run()
							{
								mGameStatus = 10;
								mIconGamePanel.displayFailedResult();
							}
						});
					}
				};
				flipGameIcon(position, mFailBitmapList.get(mGameOrderNum), new Runnable()
				{
					@Override
					public void run()
					{
						showFailed.run();
					}
				});

				setMta("Home_ChooseGameIcon", mGameOrderNum + "_0");
			}
		}
        else if(mGameStatus < 3)
        {
        	onIconItemClick(null, position);
        }
	}

	final void flipGameIcon(int position, Bitmap b, Runnable callBack)
	{
		// The callback waits mIconFlipDuration through the recorded postDelayed, so it runs when
		// the flip ends and can be cancelled.
		mGameIconViewList.get(position).rotationVertical(b);
		if(callBack != null)
		{
			postDelayed(callBack, mIconFlipDuration);
		}
	}

	/**
	 * Stops both the looping spin and any running animation on each view; setGone also hides them
	 * so the grid shows again.
	 */
	final void clearGameIconAnimation(boolean setGone)
    {
        if(mGameIconViewList != null) 
        {
            int size = mGameIconViewList.size();
            FlipperImageView iv;
            for (int i = 0; i < size; i++) 
            {
            	iv = mGameIconViewList.get(i);
            	if(iv != null)
            	{
                	iv.rotationVerticalLoop(false);
                	iv.clearAnimation();
                	if(setGone)
                	{
                		iv.setVisibility(View.GONE);
                	}
            	}
            }
        }
	}

	/**
	 * 请求图片资源.
	 */
	private synchronized void prepGame()
	{
		// prepGame is synchronized on the same monitor as the image callbacks, so no callback can
		// store a bitmap until every slot below has been added.
		mGameBackgroundBitmap = null;
		mWinBitmapList = new ArrayList<Bitmap>();
		mFailBitmapList = new ArrayList<Bitmap>();
		mBackBitmapList = new ArrayList<Bitmap>();
		
		String bgUrl = "";
		ArrayList<IconGameEntity.LevelInfo> levelInfoList = null;

		mGameEntityLock.readLock().lock();
		try{
			if(mGameEntity != null)
			{
				bgUrl = mGameEntity.bgPic;
				levelInfoList = mGameEntity.levelInfoList;
			}
		}finally{
			mGameEntityLock.readLock().unlock();
		}
		
		requestImage(bgUrl, REQ_BG_IMG, 0);

		if(levelInfoList != null)
		{
			int size = levelInfoList.size();
			IconGameEntity.LevelInfo li;
			for(int seq = 0;seq < size;seq++)
			{
				li = levelInfoList.get(seq);
				requestImage(li.winImg, REQ_WIN_IMG, seq);
				requestImage(li.backImg, REQ_BACK_IMG, seq);
				requestImage(li.noWinImg, REQ_FAIL_IMG, seq);
				// A slot is added for each level after its three requests are queued, so every
				// list has one null entry per level until its image arrives.
				mWinBitmapList.add(seq, null);
				mFailBitmapList.add(seq, null);
				mBackBitmapList.add(seq, null);
			}
		}
	}

	/**
	 * Only the idle states 2, 3 and 10 may start a check; status 4 then ignores repeat taps until
	 * the response.
	 */
	private void checkGame()
	{
		if(mGameStatus == 2 || mGameStatus == 3 || mGameStatus == 10)
		{
			if(Log.D)
			{
				Log.d(TAG, "checkGame mGameStatus >>> " + mGameStatus);
			}
			mGameStatus = 4;

			requestJson("chkStgChannelUser");
		}
	}
	
	final void startGame()
	{
		if(mGameStatus == 5)
		{
			mGameStatus = 6;
			mIconGamePanel.clear();
			// The random value lies in 0..10 and % 10 folds 10 into 0, giving a slot in 0..9.
			mFromPosition = (int)Math.round(Math.random() * 10) % 10;
			if(Log.D)
			{
				Log.d(TAG, "mFromPosition >>> " + mFromPosition);
			}
			setCountdownImageViewPosition();
			// 全部翻到背面 -> 亮出中奖图标 -> 倒计时 -> 盖回 -> 按关卡移动
			Runnable playMove = new Runnable() {
				@Override
				public void run() {
					if(mIsRiskUser)
					{
						play(6);
					}
					else
					{
						mGameEntityLock.readLock().lock();
						try{
							if(mGameEntity != null)
							{
								// The order number is clamped to the last level; with 3 levels and
								// an order of 5 the level index is 2.
								int levelNum = mGameOrderNum < mGameEntity.levelInfoList.size() ?
										mGameOrderNum : (mGameEntity.levelInfoList.size() - 1);
								play(mGameEntity.levelInfoList.get(levelNum).level);
							}
						}finally{
							mGameEntityLock.readLock().unlock();
						}
					}
				}
			};
			final Runnable flipToPlay = new Runnable()
			{
				@Override
				public void run()
				{
					mIconGamePanel.setLayoutBackground(false);
					mGameCountdownView.setVisibility(View.GONE);
					flipGameIcon(mFromPosition, mBackBitmapList.get(mGameOrderNum), playMove);
				}
			};
			final Runnable startCountdown = new Runnable()
			{
				@Override
				public void run()
				{
					mGameCountdownView.setVisibility(View.VISIBLE);
					mGameCountdownView.bringToFront();
					mGameCountdownView.start();
					mIconGamePanel.displayHideTips();
					// Waits 2.1 s for the countdown before covering the win icon again.
					postDelayed(flipToPlay, 2100l);
				}
			};
			Runnable revealWin = new Runnable()
			{
				@Override
				public void run()
				{
					mIconGamePanel.setLayoutBackground(true);
					// Waits 100 ms after the panel background changes before raising and flipping
					// the start icon.
					postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							((FlipperImageView)mGameIconViewList.get(mFromPosition)).bringToFront();
							flipGameIcon(mFromPosition, mWinBitmapList.get(mGameOrderNum), startCountdown);
						}
					}, 100l);
				}
			};
			// All ten icons flip to the back image with the same duration, so only slot 9 carries
			// the next step.
			final Bitmap b = mBackBitmapList.get(mGameOrderNum);
			for(int index = 0;index < 10;index++)
			{
				flipGameIcon(index, b, (index == 9 ? revealWin : null));
			}
		}
	}

	/**
	 * Returns to status 2 with the grid visible and the game icons hidden, then cancels every
	 * pending delayed step so no old callback can drive the next round.
	 */
	final void finishGame()
	{
		clearGameIconAnimation(true);
		if(mGameCountdownView != null)
		{
			mGameCountdownView.setVisibility(View.GONE);
		}
		if(mGameBackgroundView != null)
		{
			mGameBackgroundView.setBackgroundResource(R.drawable.background_corners_bottom_f3f3f3);
		}
		if(gvIcons != null)
		{
			gvIcons.setVisibility(View.VISIBLE);
		}
		if(mIconGamePanel != null)
		{
			mIconGamePanel.clear();
			mIconGamePanel.setLayoutBackground(false);
			mIconGamePanel.setCtrlButtonStyle(true);
		}
		mGameStatus = 2;

		clearRunnableList();
	}

	private void share()
	{
		String shareImageUrl = "";
		mGameEntityLock.readLock().lock();
		try{
			if(mGameEntity != null)
			{
				// Before any level is won the default image is shared; otherwise the previous
				// level's image is used, clamped to the last one, so an order of 2 with 3 levels
				// uses index 1.
				if(mGameOrderNum < 1)
				{
					shareImageUrl = mGameEntity.defaultShareImg;
				}
				else
				{
					int levelNum = mGameOrderNum < mGameEntity.levelInfoList.size() ?
							(mGameOrderNum - 1) : (mGameEntity.levelInfoList.size() - 1);
					shareImageUrl = mGameEntity.levelInfoList.get(levelNum).shareImg;
				}
			}
		}finally{
			mGameEntityLock.readLock().unlock();
		}

		// sharing...
		ShareImageInfo shareImageInfo = new ShareImageInfo();
		shareImageInfo.directUrl = shareImageUrl;

		ShareInfo sharedInfo = new ShareInfo();
		// The image is offered only through the "QRCode" channel.
		sharedInfo.setChannels("QRCode");
		sharedInfo.setShareImageInfo(shareImageInfo);
		ShareUtil.open(((JDHomeFragment)mFragment).thisActivity, sharedInfo);

		setMta("Home_ShareGameResult", "" + mGameOrderNum);
	}

	/**
	 * The game background fades in over 500 ms, the same delay onRequestJsonEndChk waits before
	 * starting.
	 */
	final void refreshGameBackground()
	{
		mIconGamePanel.setCtrlButtonStyle(false);
		mGameBackgroundView.setAlpha(0f);
		mGameBackgroundView.setBackgroundDrawable(new BitmapDrawable(mGameBackgroundBitmap));
		ObjectAnimator.ofFloat(mGameBackgroundView, "alpha", new float[]{0f, 1f}).setDuration(500).start();
	}
	
	/**
	 * Copies each grid icon's drawing cache into the flipper view of the same index, so the game
	 * starts from the icons on screen; the grid must not hold more children than the ten game
	 * views.
	 */
	final void refreshGameIcons()
	{
		ImageView iconIv;
		FlipperImageView flipIv;
		int total = gvIcons.getChildCount();
		for(int index = 0;index < total;index++)
		{
			iconIv = (ImageView)gvIcons.getChildAt(index).findViewById(R.id.home_icon_image);
			flipIv = mGameIconViewList.get(index);
			flipIv.setVisibility(View.VISIBLE);
			if(iconIv != null)
			{
				iconIv.setDrawingCacheEnabled(true);
				flipIv.setImageBitmap(iconIv.getDrawingCache());
			}
		}
		gvIcons.setVisibility(View.GONE);
	}

	private void setCountdownImageViewPosition()
	{
		// The countdown sits near the centre of its column: on a 720 width with mFromPosition 7,
		// seq is 2 and lft is 72 * 5 - 9 = 351.
		int seq = mFromPosition % 5;
		int lft = ((DPIUtil.getWidth() / 10) * (2 * seq + 1)) - DPIUtil.getWidthByDesignValue720(9);
		int top;
		if(mFromPosition > 4)
		{
			top = (getPresenter().getItemHeight() + getPresenter().getItemSpacing()) - DPIUtil.getWidthByDesignValue720(24);
		}
		else
		{
			top = getPresenter().getImageSize() + DPIUtil.getWidthByDesignValue720(28);
		}
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)mGameCountdownView.getLayoutParams();
		lp.topMargin = top;
		lp.leftMargin = lft;
		mGameCountdownView.setLayoutParams(lp);
		if(Log.D)
		{
			Log.d(TAG, "setCountdownImageViewPosition lft >>> " + lft + " top >>> " + top);
		}
	}
	
	/**
	 * A non-empty params value is prefixed with the game id, so gameId "g1" and params "2_0" send
	 * "g1_2_0"; empty params send the game id alone.
	 */
	final void setMta(String eventId, String params)
	{
		String gameId = "";
		mGameEntityLock.readLock().lock();
		try{
			if(mGameEntity != null){
				gameId = mGameEntity.gameId;
			}
		}finally{
			mGameEntityLock.readLock().unlock();
		}
		if(!TextUtils.isEmpty(params))
		{
			params = gameId + "_" + params;
			gameId = params;
		}
		JDMtaUtils.onClickWithPageId(((JDHomeFragment) mFragment).thisActivity,
				eventId,
				((JDHomeFragment) mFragment).thisActivity.getClass().getName(), 
				gameId,
				"Home_Main");
	}

	/**
	 * Starts the game layout only from status 0 and only when the background and every per-level
	 * bitmap are present; each image callback calls this, so the last arrival triggers it.
	 */
	final synchronized void checkThenRefreshGame()
	{
		if(mGameStatus > 0)
		{
			return;
		}
		else if(mGameBackgroundBitmap == null || mBackBitmapList == null ||
				mFailBitmapList == null || mWinBitmapList == null)
		{
			return;
		}
				
		int size = mBackBitmapList.size();
		for(int index = 0;index < size;index++)
		{
			if(mBackBitmapList.get(index) == null)
			{
				return;
			}
		}
		
		size = mFailBitmapList.size();
		for(int index = 0;index < size;index++)
		{
			if(mFailBitmapList.get(index) == null)
			{
				return;
			}
		}
		
		size = mWinBitmapList.size();
		for(int index = 0;index < size;index++)
		{
			if(mWinBitmapList.get(index) == null)
			{
				return;
			}
		}
		
		mGameStatus = 1;

		postToMainThread("onRefreshGameInMainThread", null);
	}

	/**
	 * Only a check started at status 4 is accepted; status 5 lets startGame run.
	 */
	final void onRequestJsonEndChk(final JSONObject json)
	{
		if(mGameStatus == 4)
		{
			mGameStatus = 5;

			final int levelSize = json.optInt("allStage", 0);
			int userStage = json.optInt("curStage", 0);
			mIsRiskUser = json.optBoolean("isRisk", false);
			mGameEntityLock.readLock().lock();
			try{
				if(mGameEntity != null){
					// The order number is clamped to the last level, so curStage 4 with 3 levels
					// gives 2.
					mGameOrderNum = userStage < mGameEntity.levelInfoList.size() ?
							userStage : (mGameEntity.levelInfoList.size() - 1);
				}
			}finally{
				mGameEntityLock.readLock().unlock();
			}
			Runnable runnable = null;
			// Missing fields default to 0, so 0 >= 0 shows the victory result; allStage 3 with
			// curStage 3 does too.
			if(userStage >= levelSize)
			{
				mIsGameOver = true;
				// congratulation
				runnable = new Runnable()
				{
					@Override
					public void run()
					{
						mIconGamePanel.displayVictoryResult();
					}
				};
			}
			else
			{
				mIsGameOver = false;
				runnable = new Runnable()
				{
					@Override
					public void run()
					{
						startGame();
					}
				};
			}
			final Runnable r = runnable;
			postRunnableInMainThread(new Runnable()
			{
				@Override
				public void run()
				{
					// When the grid is still visible, the game background fades in and the icons
					// are copied first, and the round waits the 500 ms fade.
					int delay = 0;
					if(gvIcons.getVisibility() == View.VISIBLE)
					{
						refreshGameBackground();
						refreshGameIcons();
						delay = 500;
					}
					else
					{
						mIconGamePanel.setLayoutBackground(false);
					}
					postDelayed(r, delay);
				}
			});
		}
	}

	final void onRequestJsonEndRes(final JSONObject json)
	{
		// Only a result awaited at status 9 is accepted; status 10 ends the round.
		if(mGameStatus == 9)
		{
			mGameStatus = 10;
			mIsGameOver = json.optInt("curStage", 0) >= json.optInt("allStage", 0);
			
			postRunnableInMainThread(new Runnable()
			{
				@Override
				public void run()
        {
					flipGameIcon(mNextPosition, mWinBitmapList.get(mGameOrderNum), new Runnable() {
						@Override
						public void run() {
							clearGameIconAnimation(false);
							mIconGamePanel.displaySuccessResult(mGameOrderNum, mIsGameOver);
							// The increment runs inside the posted flip callback, so the setMta
							// call below still logs the order number of the round just won.
							mGameOrderNum++;
						}
					});
				}
			});

			setMta("Home_ChooseGameIcon", mGameOrderNum + "_1");
		}
	}

	/**
	 * Returns without sending anything, and without a timeout, when there is no game id; otherwise
	 * the 6 s timeout is posted after the request is queued.
	 */
	private void requestJson(final String functionId)
	{
		if(Log.D)
		{
			Log.d(TAG, "requestJson >>> " + functionId);
		}
		HttpGroup.OnEndListener l = new HttpGroup.OnEndListener()
		{
			@Override
			public void onEnd(HttpResponse httpResponse)
			{
				JSONObject json = httpResponse.getJSONObject();
				if(json != null)
				{
					if(Log.D)
					{
						Log.d(TAG, functionId + " >>> " + json.toString());
					}
					int retCode = -1;
					// 超时提示是经由本View的postDelayed发出的，须从同一队列移除
					MallFloor_Icon.this.removeCallbacks(mNetTimeoutRunnable);
					if(mGameEntity != null)
					{
						// Both code and subCode must be 0; an unknown function id leaves retCode
						// at -1 and nothing happens.
						if(json.optInt("code", -1) == 0 && json.optInt("subCode", -1) == 0)
						{
							switch(functionId)
							{
								case "chkStgChannelUser":
									retCode = 0;
									break;
								case "stageChannelActivity":
									retCode = 1;
									break;
							}
							switch(retCode)
							{
								case 0:
									onRequestJsonEndChk(json);
									break;
								case 1:
									onRequestJsonEndRes(json);
									break;
							}
						}
						else // error
						{
							postRunnableInMainThread(new Runnable()
							{
								@Override
								public void run()
								{
									finishGame();
								}
							});
							ToastUtils.showToastY(R.string.home_icon_game_back_error_msg);
							// Only a failed result request is logged as a choose error; a failed
							// check only aborts the round and shows the toast.
							if(functionId.equals("stageChannelActivity"))
							{
								setMta("Home_ChooseGameIcon", mGameOrderNum + "_2");
							}
						}
					}
				}
			}
		};
		
		String gameId = "";  
		mGameEntityLock.readLock().lock();
		try{
			if(mGameEntity != null){
				gameId = mGameEntity.gameId;
			}
		}finally{
			mGameEntityLock.readLock().unlock();
		}
		if(gameId == null || gameId.isEmpty())
		{
			return;
		}
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setListener(l);
		httpSetting.setFunctionId(functionId);
		httpSetting.putJsonParam("gameId", gameId);
		httpSetting.setHost(Configuration.getPortalHost());
		httpSetting.setPost(true);
		httpSetting.setEffect(0);
		httpSetting.setLocalFileCache(true);
		httpSetting.setCacheMode(2);
		
		HttpGroupUtils.getHttpGroupaAsynPool(1000).add(httpSetting);
		postDelayed(mNetTimeoutRunnable, 6000l);
	}

	private void requestImage(final String url, final int type, final int seq)
	{
		// A null URL skips the request, so the slot for it stays null and the game never starts.
		if(url == null)
		{
			return;
		}
		HttpGroup.OnEndListener l = new HttpGroup.OnEndListener()
		{
			@Override
			public void onEnd(HttpResponse httpResponse)
			{
				// Results that arrive after the entity was cleared are dropped.
				if(mGameEntity != null)
				{
					Bitmap b = null;
					File file = httpResponse.getSaveFile();
					if (file != null) {
						b = BitmapFactory.decodeFile(file.getPath());
					} else {
						byte[] bytes = httpResponse.getInputData();
						if (bytes != null) {
							b = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
						}
					}
					if(b != null)
					{
						if(Log.D)
						{
							Log.d(TAG, "requestImage type >>> " + type + "  seq >>> " + seq);
						}
						synchronized(MallFloor_Icon.this)
						{
						switch(type)
						{
							case REQ_BG_IMG:
								mGameBackgroundBitmap = b;
								break;
							case REQ_WIN_IMG:
								// The size check drops a bitmap whose list was replaced by a
								// shorter one in a later prepGame.
								if(mWinBitmapList.size() > seq)
								{
									mWinBitmapList.set(seq, b);
								}
								break;
							case REQ_FAIL_IMG:
								if(mFailBitmapList.size() > seq)
								{
									mFailBitmapList.set(seq, b);
								}
								break;
							case REQ_BACK_IMG:
								if(mBackBitmapList.size() > seq)
								{
									mBackBitmapList.set(seq, b);
								}
								break;
						}
						checkThenRefreshGame();
						}
					}
				}
			}
		};
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setUrl(url);
		httpSetting.setConnectTimeout(5000);
		httpSetting.setAttempts(1);
		httpSetting.setCacheMode(0);
		httpSetting.setType(5000);
		httpSetting.setListener(l);
		httpSetting.setNeedShareImage(false);
		HttpGroupUtils.getHttpGroupaAsynPool(5000)
				.add(httpSetting);
	}

	final void play(int level)
	{
		if(Log.D)
		{
			Log.d(TAG, "play >>> " + level);
		}
		// The first pass moves 5..10 times and the second 5..15, so a single-pass level makes
		// 10..25 moves in all.
		int moveTimes1 = 5 + (int)Math.round(Math.random() * 5);
		int moveTimes2 = 5 + (int)Math.round(Math.random() * 10);
		int duration = 0;
		int moveTimes = moveTimes1 + moveTimes2;
		switch(level)
		{
			case 1: // 遍历一圈，顺时针
				// The duration is speed times moves; level 2 with 8 + 7 moves at 300 ms opens
				// guessing after 4500 ms.
				duration = mMoveSpeed3 * moveTimes;
				level1(moveTimes);
				setNextPosition(moveTimes, true);
				break;
			case 2: // 遍历一次
				duration = mMoveSpeed2 * moveTimes;
				level2(moveTimes);
				setNextPosition(moveTimes, true);
				break;
			case 3: // 先遍历一圈，再部分遍历，顺时针
				// The extra step covers the gap between the two passes, and the net shift is
				// moveTimes1 - moveTimes2 because the second pass is started with slip set to
				// true.
				duration = mMoveSpeed2 * (moveTimes + 1);
				level3(moveTimes1, moveTimes2);
				setNextPosition(moveTimes1 - moveTimes2, true);
				break;
			case 4: // 遍历一次，逆时针
				duration = mMoveSpeed2 * moveTimes;
				level4(moveTimes);
				setNextPosition(moveTimes, false);
				break;
			case 5: // 先遍历一圈，再部分遍历，逆时针
				duration = mMoveSpeed2 * (moveTimes + 1);
				level5(moveTimes1, moveTimes2);
				setNextPosition(moveTimes1 - moveTimes2, false);
				break;
			// Level 6 and any unknown level use the fastest speed counter-clockwise.
			default:
				duration = mMoveSpeed1 * moveTimes;
				level6(moveTimes);
				setNextPosition(moveTimes, false);
				break;
		}
		postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				mIconGamePanel.displayFindTips();
				mGameStatus = 7;
			}
		}, duration);
	}

	private void setNextPosition(int times, boolean forward)
	{
		// The presenter works out the slot reached from mFromPosition after the given number of
		// steps in the given direction.
		mNextPosition = getPresenter().getNextPosition(mFromPosition, times, forward);
		if(Log.D)
		{
			Log.d(TAG, "times >>> " + times + " mNextPosition >>> " + mNextPosition);
		}
	}

	private void level1(final int moveTimes1)
	{
		startMove(mMoveSpeed3, moveTimes1, false, true);
	}

	private void level2(final int moveTimes1)
	{
		startMove(mMoveSpeed2, moveTimes1, false, true);
	}

	private void level3(final int moveTimes1, final int moveTimes2)
	{
		startMove(mMoveSpeed2, moveTimes1, false, true);
		// The second pass starts two steps after the first one would end.
		long tmpDelay = mMoveSpeed2 * (moveTimes1 + 2);
		postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				startMove(mMoveSpeed2, moveTimes2, true, true);
			}
		}, tmpDelay);
	}

	private void level4(final int moveTimes1)
	{
		startMove(mMoveSpeed2, moveTimes1, false, false);
	}

	private void level5(final int moveTimes1, final int moveTimes2)
	{
		startMove(mMoveSpeed2, moveTimes1, false, false);
		long tmpDelay = mMoveSpeed2 * (moveTimes1 + 2);
		postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				startMove(mMoveSpeed2, moveTimes2, true, false);
			}
		}, tmpDelay);
	}

	private void level6(final int moveTimes1)
	{
		startMove(mMoveSpeed1, moveTimes1, false, false);
	}

	final void startMove(int speed, int moveTimes, boolean slip, boolean clockWise)
	{
		// Offsets from the presenter are in cells, converted with a fifth of the screen width
		// horizontally and the row pitch vertically.
		int ivSize = DPIUtil.getWidth() / 5;
		int margin = getPresenter().getItemHeight() + getPresenter().getItemSpacing();
		for(int index = 0;index < 10;index++)
		{
			int[] moveOffset = getPresenter().getMoveOffset(index, slip, clockWise);
			mGameIconViewList.get(index).translate(moveOffset[0] * ivSize, moveOffset[1] * margin, speed, moveTimes);
		}
	}
	
	@Override
	public void resetSkin(Boolean result, FloorSkinResources res) {
		// Skin changes are applied on the main thread through resetSkinOnMainThread, looked up by
		// name.
		postToMainThread("resetSkinOnMainThread", null);
	}

	@Override
	public String getModelId() {
		return "";
	}

	public void resetSkinOnMainThread()
	{
		// The presenter refreshes its skin before the adapter redraws, so the items pick up the
		// new resources.
		if (adapterIcons != null && presenter != null)
		{
			presenter.refreshSkin();
			adapterIcons.notifyDataSetChanged();
		}
	}
}
