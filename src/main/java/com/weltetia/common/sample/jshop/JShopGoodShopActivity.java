/*
 * Runs the shop-street page. onCreate copies the launch extras into a bundle, adding
 * "categoryList" under "categories" as well, then inflates the layout, and initView puts a
 * JShopGoodShopFragment in the container. Scroll, refresh, hide and update signals from fragments
 * reach that fragment through mCurrentFragment, and each forwarding method checks its type first.
 * A message badge is registered in onResume and deregistered in onPause, and one request is
 * allowed per resume. A sign-rank icon can be dragged; on release it snaps vertically and its
 * translation becomes a top margin.
 */
package com.weltetia.common.sample.jshop;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.common.jdreactFramework.activities.JDReactNativeSignRankingListActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.message.PersonalMessageChannel;
import com.weltetia.common.message.PersonalMessageManager;
import com.weltetia.common.message.PersonalMessageObserver;
import com.weltetia.common.sample.jshop.Entity.GoodShopIconEvent;
import com.weltetia.common.sample.jshop.fragment.JShopGoodShopFragment;
import com.weltetia.common.sample.jshop.util.FragmentSwitcher;
import com.weltetia.common.sample.jshop.utils.StatusBarUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.Map;

public class JShopGoodShopActivity extends MyActivity implements PersonalMessageObserver {

	/**
	 * Launch extras, or null when the intent carried none; switchFragment hands this bundle to the
	 * fragment it shows.
	 */
	private Bundle mGoodShopBundle;

	private FragmentManager mFragmentManager;
	// 当前正显示的Fragment
	Fragment mCurrentFragment;

    private TextView mTitle;

	private ImageView mShareIcon;

	private RelativeLayout mTitleBar;

	/**我的消息小红点**/
	SimpleDraweeView mMsgPoint;
	TextView mMsgNum;
	private SimpleDraweeView mMsgIcon;
	ImageView mSignRankView;
	/**
	 * Gates the message request to once per resume: requestRedPoint clears it when it sends, and
	 * onPause sets it again.
	 */
	public boolean mMessageFlag = true;

	/**
	 * getLocationInWindow fills this on every touch event; slot 0 holds the icon's window x and
	 * slot 1 its window y, and only these two slots are ever written.
	 */
	int[] mIconLocation = new int[4];
	/**
	 * Set once in initSignRank; after a drag, onAnimationEnd uses it as the smallest top margin
	 * the icon may get.
	 */
	int mStatusBarHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setPageId("Shop_ShopStreet");
		Intent intent = getIntent();
		if(intent != null){

			mGoodShopBundle = intent.getExtras();
			if(mGoodShopBundle != null){
				Log.d("JShopGoodShopActivity"," mGoodShopBundle  ==  " + mGoodShopBundle.toString());
				if(mGoodShopBundle.containsKey("categoryList")){

					Log.d("JShopGoodShopActivity","mGoodShopBundle.getString(\"categoryList\")  ==  ： " + mGoodShopBundle.getString("categoryList"));

					// The value is also stored under "categories" and the "categoryList" entry is
					// kept, so both keys travel with the bundle.
					mGoodShopBundle.putString("categories",mGoodShopBundle.getString("categoryList") );
				}
			}
		}
		// The layout must exist before initView, because every findViewById there searches it.
		setContentView(R.layout.jshop_good_shop_activity);
		initView();
    }

	private void initView() {
		// 返回按钮
        this.findViewById(com.weltetia.app.pay.R.id.title_back).setVisibility(View.VISIBLE);
        this.findViewById(com.weltetia.app.pay.R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

		mTitleBar = (RelativeLayout) findViewById(R.id.good_shop_title);
        mTitle = (TextView) findViewById(com.weltetia.app.pay.R.id.titleText);
        mTitle.setText("");

		// 分享
		mShareIcon = (ImageView)findViewById(R.id.share_icon);
		mShareIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		// mFragmentManager has to be assigned before switchFragment, which passes it to
		// FragmentSwitcher.
		mFragmentManager = getSupportFragmentManager();
		switchFragment(JShopGoodShopFragment.class);

		// 我的消息
		mMsgPoint = (SimpleDraweeView) findViewById(R.id.jshop_msg_point);
		mMsgNum = (TextView) findViewById(R.id.jshop_msg_num);
		mMsgIcon = (SimpleDraweeView) findViewById(R.id.jshop_msg_icon);
		mMsgIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});

		// 签到排行榜
		mSignRankView = (ImageView) findViewById(R.id.jshop_sign_rank_view);
		LinearLayout.LayoutParams rankParams = (LinearLayout.LayoutParams) mSignRankView.getLayoutParams();
		// Top margin is 89dp plus half the height left after taking 149dp and the status bar off
		// the screen. For example, with a 1920 px screen, density 3 and a 72 px status bar: 267 +
		// (1920 - 447 - 72) / 2 = 267 + 700 = 967 px.
		rankParams.topMargin = DPIUtil.dip2px(89)+(DPIUtil.getHeight() - DPIUtil.dip2px(149) - StatusBarUtil.getStatusBarHeight(this))/2;
		initSignRank();
	}

	/** 关闭当前Activity **/
	final void closeActivity() {
		this.finish();
	}

	private void switchFragment(Class<? extends Fragment> fragmentClass) {
		if (Log.D) {
			Log.d("JShopGoodShopActivity", " JShopGoodShopFragment is added !!!");
		}
		// FragmentSwitcher returns the fragment now on screen, and it becomes mCurrentFragment,
		// which every forwarding method below reads.
		mCurrentFragment = FragmentSwitcher.switchFragment(mFragmentManager, R.id.good_shop_container, mCurrentFragment, fragmentClass, mGoodShopBundle);

		if(mCurrentFragment instanceof JShopGoodShopFragment){

			((JShopGoodShopFragment)mCurrentFragment).refreshAfterLogin();
			/** 上报Pv **/
			((JShopGoodShopFragment)mCurrentFragment).reportSelectedPagePv();
		}
	}

	/**
	 * 手动滑动参数动画映射
	 * @param bannerHeight
	 * @param scrollY
	 */
	public void onFragmentScroll(int bannerHeight, int scrollY){

		// When the current fragment is of another type or null, the scroll is ignored.
		if(mCurrentFragment != null && mCurrentFragment instanceof JShopGoodShopFragment){

			((JShopGoodShopFragment)mCurrentFragment).onPromotionScroll(bannerHeight, scrollY);
		}

	}

	/**
	 * 滑动到顶部刷新活动入口
	 */
	public void onFragmentRefresh(){
		if(mCurrentFragment != null && mCurrentFragment instanceof JShopGoodShopFragment){

			((JShopGoodShopFragment)mCurrentFragment).showPromotionView();
		}
	}

	/**
	 * 下一页隐藏活动入口
	 */
	public void onFragmentHide(){
		if(mCurrentFragment != null && mCurrentFragment instanceof JShopGoodShopFragment){

			((JShopGoodShopFragment)mCurrentFragment).nextPage();
			// The rank icon fades in after paging; a repeated call finds the alpha state unchanged
			// and does nothing.
			setSignRankAlpha(true);
		}
	}

	@Override
	public void onPersonalMessageReceived(Map<String, PersonalMessageChannel> channelMap) {
		// The channel map is not read; the callback only schedules a badge update through post.
		post(new Runnable() {
			@Override
			public void run() {
				// 更新我的消息数量
				updateRedPoint();
			}
		});
	}

	/**
	 * 更新个人消息数量
	 */
	final void updateRedPoint() {
		post(new Runnable() {
			@Override
			public void run() {
				// Each update hides both the count and the dot.
				mMsgNum.setVisibility(View.GONE);
				mMsgPoint.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 获取个人消息
	 */
	private void requestRedPoint() {

		// 先刷新我的消息小红点
		updateRedPoint();
		// 首次请求我的消息
		if (LoginUser.hasLogin()&& mMessageFlag) {
			// The flag is cleared before sending, so a later call in the same resume cycle sends
			// nothing.
			mMessageFlag = false;
			PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
			PersonalMessageManager.requestPersonalMessage(getHttpGroupaAsynPool());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The manager is obtained for the current login name before this activity registers as an
		// observer; onPause deregisters it the same way.
		PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
		PersonalMessageManager.registPersonalMessageObserver(this);
		requestRedPoint();


		/** hide updateTip **/
		if(mCurrentFragment != null && mCurrentFragment instanceof JShopGoodShopFragment){

			((JShopGoodShopFragment)mCurrentFragment).hideUpdateTip();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
		PersonalMessageManager.deregisterPersonalMessageObserver(this);
		// The flag is reset so the next onResume may send the message request again.
		mMessageFlag = true;
	}

	public void onFragmentUpdate(){
		if(mCurrentFragment != null && mCurrentFragment instanceof JShopGoodShopFragment){

			((JShopGoodShopFragment)mCurrentFragment).reportSlideToNext();
		}
	}

	/** 切换title  **/
	public void addTitleImage(String iconUrl) {
		Log.d("JShopGoodShopActivity","  iconUrl  ==  " + iconUrl);
		SimpleDraweeView imageView = new SimpleDraweeView(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DPIUtil.dip2px(108),DPIUtil.dip2px(24));
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		mTitleBar.addView(imageView, params);
		if(TextUtils.isEmpty(iconUrl)) {
			imageView.setBackgroundResource(R.drawable.jshop_find_title_text);
		} else {
			JDImageUtils.displayImage(iconUrl, imageView, null, false, new MyImageLoadingListener(imageView), null);
		}
	}

	private class MyImageLoadingListener extends JDSimpleImageLoadingListener {
		private SimpleDraweeView mImageView;

		public MyImageLoadingListener(SimpleDraweeView imageView) {
			super();
			this.mImageView = imageView;
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
			mImageView.setBackgroundResource(R.drawable.jshop_find_title_text);
		}
	}
	/**
	 * Touch handling moves the icon by translation while the finger drags. A tap calls
	 * onSignRankClick. Any other release snaps the icon vertically, and the snapped top is then
	 * written into the layout params.
	 */
	private void initSignRank() {
		mStatusBarHeight = StatusBarUtil.getStatusBarHeight(this);
		mSignRankView.setOnTouchListener(new View.OnTouchListener() {
			// The x and y deltas are the finger's offset from the icon's window corner at touch
			// down; the two drag starts are the raw down point used to detect a tap.
			private int xDelta;
			private int yDelta;
			private int dragVerticalStart;
			private int dragHorizontalStart;

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				final int X = (int) event.getRawX();
				final int Y = (int) event.getRawY();

				// The location is refreshed on every touch event.
				mSignRankView.getLocationInWindow(mIconLocation);
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						dragHorizontalStart = X;
						dragVerticalStart = Y;
						// For example, a finger at raw (500, 900) over an icon at (450, 860) gives
						// deltas of (50, 40).
						xDelta = X - mIconLocation[0];
						yDelta = Y - mIconLocation[1];
						break;
					case MotionEvent.ACTION_MOVE:
						final int newLeft = X - xDelta;
						final int newTop = Y - yDelta;
						// Translates by how far the icon's wanted corner is from its current one.
						// Moving that finger to (520, 950) gives a wanted corner of (470, 910), so
						// the icon moves by (20, 50) at once.
						anim(newLeft - mIconLocation[0], newTop - mIconLocation[1], 0);
						break;
					case MotionEvent.ACTION_UP:
						// 位移很小时视为点击
						if (Math.abs(X - dragHorizontalStart) <= 6 && Math.abs(Y - dragVerticalStart) <= 6 ) {
							onSignRankClick();
							break;
						}
						final int mid = mIconLocation[1];

						int iconW = DPIUtil.dip2px(75);
						// The snap limit is the screen height minus two icon widths (75dp each). A
						// top in the upper half moves to 0 if negative, stays if below the limit,
						// or else moves up to the limit. A top in the lower half stays if it is
						// less than one icon width past the limit, or else moves to the limit.
						// Example with a 1920 px screen at density 3: the limit is 1470, a top of
						// 1600 stays, and a top of 1750 moves up by 280.
						if (mid < DPIUtil.getHeight() / 2) {
							if (mid < 0) {
								anim(0, -mid, 250);
							} else if (mid < DPIUtil.getHeight() - 2 * iconW) {
								anim(0, 0, 250);
							} else {
								anim(0, DPIUtil.getHeight() - 2 * iconW - mid, 250);
							}

						} else if (mid < DPIUtil.getHeight() - 2 * iconW + iconW) {
							anim(0, 0, 250);
						} else {
							anim(0, DPIUtil.getHeight() - 2 * iconW - mid, 250);
							// Only this branch records the snapped top. The other branches leave
							// the pre-snap y, which onAnimationEnd raises only to the status bar
							// height.
							mIconLocation[1] = DPIUtil.getHeight() - 2 * iconW;
						}
						break;
				}
				// Every event is consumed, so the touch listener alone decides between a drag and
				// a tap.
				return true;
			}

			// Both translations are relative to the current ones. Drag steps pass duration 0, and
			// snaps pass 250 ms.
			private void anim(final float toLeft, final float toTop, final long duration) {
				mSignRankView.animate()
						.translationXBy(toLeft)
						.translationYBy(toTop)
						.alpha(100)
						.setDuration(duration)
						.setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						// Only timed snaps commit the result. The translation is reset instantly,
						// with the listener cleared so the reset does not run this code again, and
						// the recorded top becomes topMargin, so the layout holds the icon where
						// the translation had put it.
						if (duration != 0) {
							// A top at or above the status bar height is raised to that height, so
							// a snap to 0 lands just below the bar.
							if(mIconLocation[1]<=mStatusBarHeight){
								mIconLocation[1]  = mStatusBarHeight;
							}
							int top = mIconLocation[1];
							mSignRankView.animate().setListener(null).translationX(0).translationY(0).alpha(1).setDuration(0).start();
							//清除动画
							mSignRankView.clearAnimation();

							((LinearLayout.LayoutParams)mSignRankView.getLayoutParams()).topMargin = top;
							mSignRankView.setLayoutParams((LinearLayout.LayoutParams)mSignRankView.getLayoutParams());
						}
					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}
				}).start();
			}
		});
	}
	final void onSignRankClick(){
		// Disabling the view for 500 ms blocks repeated taps, because a disabled view does not
		// call its touch listener; the posted runnable re-enables it.
		mSignRankView.setEnabled(false);
		// ShopCheckIn
		JDMtaUtils.sendCommonData(this, "Shop_ShopCheckIn", "", "", this, "", JDReactNativeSignRankingListActivity.class.getName(), "",
				"Shop_ShopStreet", "");

		post(new Runnable() {
			@Override
			public void run() {
				mSignRankView.setEnabled(true);
			}
		}, 500);
	}

	/**
	 * Only the two known event types change visibility; a null event or any other type leaves the
	 * icon as it is.
	 */
	public void onEvent(GoodShopIconEvent event) {

		if(event != null){

			if("good_shop_icon_hide".equals(event.getType())){

				mSignRankView.setVisibility(View.GONE);
			}else if("good_shop_icon_show".equals(event.getType())){

				mSignRankView.setVisibility(View.VISIBLE);
			}

		}

	}

	/**
	 * The last state starts at 1 (shown), so the first setSignRankAlpha(true) returns early, and
	 * the first false fades the icon out.
	 */
	private int mLastAlphaState = 1;
	private int mCurrentAlphaState = 0;
	public void setSignRankAlpha(boolean show){
		if(mSignRankView != null) {
			mCurrentAlphaState =  show?1:0;

			if(mLastAlphaState == mCurrentAlphaState){
				return;
			}
			mLastAlphaState = mCurrentAlphaState;

			// The fade runs from 0 to 1 when showing and from 1 to 0 when hiding, over 200 ms.
			ObjectAnimator animator = ObjectAnimator.ofFloat(mSignRankView, "alpha", show?0:1, show?1:0);

			animator.setDuration(200);

			animator.start();

		}
	}
}
