/*
 * Shows the user's gift card list. The activity builds a GiftCardListPresenter and a
 * GiftCardNavigator for the MVP base class, attaches itself as the presenter's view, and inflates
 * the list, error tip and empty tip views into the tab container. It then asks the presenter for
 * cards. The presenter answers through the GiftCardCallbackView methods, and each answer hands its
 * screen work to a runnable that runs on the main thread. A flag in GiftCardPrefs records a return
 * from binding a card: onResume checks it to restart the list, then clears it.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshLoadMoreListView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myGiftCardMvp.settings.GiftCardPrefs;
import com.weltetia.app.mall.personel.myGiftCardMvp.navigation.GiftCardNavigator;
import com.weltetia.app.mall.personel.myGiftCardMvp.presenter.GiftCardListPresenter;
import com.weltetia.app.mall.personel.myGiftCardMvp.model.state.GiftCardListState;
import com.weltetia.app.mall.personel.myGiftCardMvp.view.view.GiftCardCallbackView;
import com.weltetia.app.mall.personel.myGiftCardMvp.view.adapter.GiftCardListAdapter;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;

public class MyGiftCardActivity extends MvpBaseActivity implements GiftCardCallbackView {
	
	private LinearLayout tabContainer;
	private Button helpButton;
	private TextView titleView;
	
	PullToRefreshLoadMoreListView listView;
	GiftCardListAdapter adapter;
	
	LinearLayout errorTipsLayout;
	private ImageView loadErrorImage;
	private TextView loadErrorTitle;
	private TextView loadErrorHint;
	private Button loadErrorRetryButton;
	
	LinearLayout emptyTipsLayout;
	private ImageView emptyImage;
	private TextView emptyTitle;
	private TextView emptyHint;
	
	private Button bindButton;
	
	private View listContentView;
	
	RelativeLayout overlayLayout;
	View loadingView;

    private String msgId;
	/**
	 * Set by hideHelpBox from the shared GiftCardListState rule, and null until the presenter
	 * reports that rule.
	 */
	String cardSourceUrl;
	private String noticeSource;
	
	
	/**
	 * Creation goes through the protected newPresenter and newNavigator factories, so a subclass
	 * can supply its own by overriding them.
	 */
	@Override
	protected BasePresenter createPresenter() {
		return newPresenter();
	}

	@Override
	protected BaseNavigator createNavigator() {
		return newNavigator();
	}

	
	@Override
    protected int createLayout() {
        return R.layout.gift_card_layout;
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The presenter is cast to GiftCardListPresenter, which matches what newPresenter returns.
		// A subclass overriding newPresenter must keep that type or the cast fails.
		super.onCreate(savedInstanceState);
		((GiftCardListPresenter) getPresenter()).attachUI(this);
		setPageId("MyJD_JDCard");
        init();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// On a return from binding, reloadCards drops the adapter and asks the presenter to
		// refresh before loadGiftCards requests a page, so the list starts over rather than
		// appending.
		if (GiftCardPrefs.isBindGiftCardBack()) {
			reloadCards();
			loadGiftCards();
			showLoading();
		}
		if (Log.D) {
			Log.d("MyGiftCardActivity", "onResume  -->> isBindGiftCardBack : " + GiftCardPrefs.isBindGiftCardBack());
		}
		// The flag is cleared on every resume, whether or not it was set, so one return from
		// binding triggers exactly one reload.
		GiftCardPrefs.setBindGiftCardBack(false);
	}
	
	private void init() {
		
		Intent intent = getIntent();


		if (Log.D) {
			Log.d("MyGiftCardActivity", " -->> CLEAR_TOP_FLAG : "
					+ intent.getBooleanExtra("com.360buy:clearTopFlag", false));
			Log.d("MyGiftCardActivity", " -->> getFlags : " + intent.getFlags());
			
		}
		// Both extras are null when the launching intent did not carry them.
		noticeSource = intent.getStringExtra("fromNotice");
        msgId = intent.getStringExtra("msgId");
		// The flag is cleared before the first onResume, which runs after onCreate, so a value
		// left from an earlier visit cannot force an extra reload.
		GiftCardPrefs.setBindGiftCardBack(false);
		
		tabContainer = (LinearLayout) findViewById(R.id.coupon_giftcard_tab);
		titleView = (TextView) findViewById(R.id.titleText);
		
		setTitleBack((ImageView) findViewById(R.id.title_back));
		
		// initViews assigns loadingView and listView. Calling showLoading before it would do
		// nothing, because of the null check.
		initViews();

		// Two presenter requests are made, loadMore through loadGiftCards and then load, before
		// the loading indicator is shown.
		loadGiftCards();
		((GiftCardListPresenter)getPresenter()).load();
		
		showLoading();
	}

	private void initHelpButton() {
		helpButton = (Button) findViewById(R.id.titleRightButton);
		helpButton.setVisibility(View.VISIBLE);
		helpButton.setText(R.string.more_jd_help);
		helpButton.setBackgroundResource(R.drawable.none);
		helpButton.setOnClickListener(new HelpClickListener(this));
	}
	
    /**
     * 请求礼品卡数据
     */
    
    final void loadGiftCards() {
    	((GiftCardListPresenter)getPresenter()).loadMore();
    }
    
    /**
     * 初始化页面元素
     */
    private void initViews() {
    	titleView.setText(R.string.my_giftcard_li_pin_all);
    	/** 初始化帮助按钮 */
    	initHelpButton();
    	
    	// The card list, loading indicator, bind button and both tip layouts are all looked up
    	// inside this inflated view. initErrorTips and initEmptyTips therefore depend on this
    	// assignment happening first.
    	listContentView = ImageUtil.inflate(R.layout.my_giftcard_activity, tabContainer);
    	loadingView = listContentView.findViewById(R.id.my_giftcard_loading_pb);
    	listView = (PullToRefreshLoadMoreListView) listContentView.findViewById(R.id.my_giftcard_all_list);
    	// The pull gesture is disabled, so new pages come only from the load-more listener
    	// attached below.
    	listView.setMode(PullToRefreshBase.Mode.DISABLED);
		
    	bindButton = (Button) listContentView.findViewById(R.id.bind_button);
    	bindButton.setOnClickListener(new BindClickListener(this));

    	// Package-private members here, such as listView, adapter and loadGiftCards, are reachable
    	// from helper classes in the same package like this handler.
    	listView.setOnLoadMoreListener(new LoadMoreHandler(this));
    	
    	/** 初始加载错误提示 */
		initErrorTips();
		/** 初始空数据提示 */
		initEmptyTips();
    }
    
    /**
     * 初始网络问题提示信息
     */
    private void initErrorTips() {
    	errorTipsLayout = (LinearLayout) listContentView.findViewById(R.id.loading_error_tips_layout);
    	// Both tip layouts start INVISIBLE rather than GONE, so they keep their layout space while
    	// hidden.
    	errorTipsLayout.setVisibility(View.INVISIBLE);
    	loadErrorImage = (ImageView) errorTipsLayout.findViewById(R.id.jd_tip_image);
    	loadErrorImage.setBackgroundResource(R.drawable.y_03);
    	loadErrorTitle = (TextView) errorTipsLayout.findViewById(R.id.jd_tip_tv1);
    	loadErrorTitle.setText(R.string.cart_error_fail);
    	loadErrorHint = (TextView) errorTipsLayout.findViewById(R.id.jd_tip_tv2);
    	loadErrorHint.setText(R.string.cart_error_fail_check);
    	
    	loadErrorRetryButton = (Button) errorTipsLayout.findViewById(R.id.jd_tip_button);
    	loadErrorRetryButton.setText(R.string.loading_error_again);
    	loadErrorRetryButton.setOnClickListener(new RetryClickListener(this));
    	
    	
    }
    
    /**
     * 初始化空数据的提示信息
     */
    private void initEmptyTips() {
    	emptyTipsLayout = (LinearLayout) listContentView.findViewById(R.id.my_giftcard_empty_tips_layout);
    	emptyTipsLayout.setVisibility(View.INVISIBLE);
    	emptyImage = (ImageView) emptyTipsLayout.findViewById(R.id.jd_tip_image);
    	emptyImage.setImageResource(R.drawable.my_giftcard_jdcard_empty);
    	emptyTitle = (TextView) emptyTipsLayout.findViewById(R.id.jd_tip_tv1);
    	emptyTitle.setText(getString(R.string.my_giftcard_sorry));
    	emptyTitle.setTextColor(getResources().getColor(R.color.c_686868));
    	emptyHint = (TextView) emptyTipsLayout.findViewById(R.id.jd_tip_tv2);
    	emptyHint.setText(getString(R.string.my_giftcard_no_data));
    	emptyHint.setTextColor(getResources().getColor(R.color.c_848689));
    }
    
    
    /**
     * 重新加载礼品卡列表
     */
    private void reloadCards() {
    	// The adapter is cleared and the footer reset before the refresh, so none of the old list
    	// state in this activity survives into the reloaded pages.
    	adapter = null;
    	listView.resetFooter();
    	((GiftCardListPresenter)getPresenter()).refresh();
    }
    
    /**
     * Left empty, because the loading indicator is driven by showLoading and stopLoading instead.
     */
    @Override
    public void showProgress() {
    	
    }

    @Override
    public void hideProgress() {
    	
    }

	/**
	 * The presenter's answer to a new page of cards.
	 */
	@Override
	public void showHelpBox() {
		postStopLoading();
	}

	private void postStopLoading() {
		// No UI work is queued once the activity is finishing. runOnUiThread runs the runnable at
		// once when already on the main thread, and otherwise posts it there.
		if (!isFinishing()) {
			runOnUiThread(new RefreshRunnable(this));
		}
	}

	private void showLoading() {
		// loadingView stays null until initViews has run, so these calls do nothing before that
		// point.
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
		}
	}

	final void stopLoading() {
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
	}

    protected GiftCardListPresenter newPresenter() {
        return new GiftCardListPresenter();
    }

    protected GiftCardNavigator newNavigator() {
        return new GiftCardNavigator();
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back first hides a visible overlay and consumes the key. When the overlay is null or not
		// visible, the default back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && overlayLayout != null && overlayLayout.getVisibility() == View.VISIBLE) {
			overlayLayout.setVisibility(View.INVISIBLE);

			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean isRetain() {
		return false;
	}

	/**
	 * The presenter's answer to an empty or last page.
	 */
	@Override
	public void hideBindTips() {
		// The runnable goes through the base class's post rather than runOnUiThread, and unlike
		// postStopLoading it has no isFinishing check.
		post(new EmptyShowRunnable(this));
	}

	/**
	 * The presenter's answer to the card rule: caches the rule text the help tip shows.
	 */
	@Override
	public void hideHelpBox() {
		cardSourceUrl = GiftCardListState.getInstance().rule;
	}

	/**
	 * The presenter's answer to a failed page load.
	 */
	@Override
	public void showBindTips() {
		post(new ErrorShowRunnable(this));
	}

	public void onBindSucceeded() {
		// Same RefreshRunnable that showHelpBox uses, but posted through post and without the
		// isFinishing check.
		post(new RefreshRunnable(this));
	}

}
