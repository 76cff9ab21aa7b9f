/*
 * Shows an author's page. onCreate reads authorId and selectTab from the intent extras, binds the
 * title bar, fail view, back and share controls and an expandable header panel, then asks the
 * presenter to load the page by headKey and authorId. showAuthorPage and showLoadError switch
 * between the page view and the fail layout. The fail layout's retry button runs the same load
 * again. onNewIntent parses and loads again on the reused instance. onResume and onPause report
 * visibility to the presenter, and the first resume made while logged in refreshes the current tab
 * once.
 */
package com.weltetia.app.mall.faxian.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.common.event.ArticleIndexEvent;
import com.weltetia.app.mall.faxian.common.utils.ArticleDialogManager;
import com.weltetia.app.mall.faxianV2.navigation.FaxianPlaceholderNavigator;
import com.weltetia.app.mall.faxian.mvp.presenter.AuthorPagePresenter;
import com.weltetia.app.mall.faxian.mvp.view.AuthorPageContractView;
import com.weltetia.app.mall.faxian.model.entity.author.AuthorIntroEntity;
import com.weltetia.app.mall.faxian.model.entity.author.IAuthorEntity;
import com.weltetia.app.mall.faxian.view.view.AuthorPageView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.ShareUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Activity for author article list details page
 */
public class AuthorPageActivity extends MvpBaseActivity implements View.OnClickListener, AuthorPageContractView {

	public static String TAG = AuthorPageActivity.class.getName();
	private Bundle arguments;
	/**
	 * A fixed key sent with authorId on every load request.
	 */
	private String headKey = "jdDiscoveryAuthorPageHead";
	private String authorId = "";

	/**
	 * Defaults to 1, is replaced by the "selectTab" extra when present, and is handed to
	 * pageView.init.
	 */
	public int selectedTab = 1;

	private Button retryButton;
	private ImageView failImage;
	LinearLayout  failLayout;
	
	AuthorPageView		  pageView;
	SimpleDraweeView titleBack;
	SimpleDraweeView titleIcon;
	TextView		  titleText;
	SimpleDraweeView extendButton;
	View headerExtend;
	View placeholderBack;
	View placeholderShare;
	SimpleDraweeView imgBack;
	TextView textBack;
	SimpleDraweeView imgShare;
	TextView textShare;
	View layerUp;
	View layerDown;
	SimpleDraweeView snapToTop;

	/**
	 * Null until showAuthorPage receives a list whose first entry is an intro. Until then, sharing
	 * uses empty strings.
	 */
	AuthorIntroEntity authorIntro;

	@Override
	protected BaseNavigator createNavigator() {
		return new FaxianPlaceholderNavigator();
	}

	@Override
	protected BasePresenter createPresenter() {
		return new AuthorPagePresenter();
	}

	public final Bundle getArguments() {
		return this.arguments;
	}

	public final String getAuthorId() {
		return this.authorId;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		((AuthorPagePresenter)this.getPresenter()).attachUI(this);

		// Extras can be null, and parseArguments then keeps the field defaults.
		this.arguments = this.getIntent().getExtras();
		parseArguments(this.arguments);

		this.titleBack = (SimpleDraweeView)findViewById(R.id.title_back);
		this.titleIcon = (SimpleDraweeView)findViewById(R.id.icon_title);
		// The title icon and text start hidden. showAuthorPage fills them and passes them to
		// pageView.init.
		titleIcon.setVisibility(View.INVISIBLE);
		this.titleText = (TextView)		  findViewById(R.id.title_text);
		titleText.setVisibility(View.INVISIBLE);

		this.extendButton = (SimpleDraweeView)findViewById(R.id.extend);

		this.headerExtend = findViewById(R.id.header_extend);
		// The panel starts GONE, which is the state the extend toggle checks.
		headerExtend.setVisibility(View.GONE);

		this.placeholderBack = findViewById(R.id.placeholder_back);
		this.placeholderShare = findViewById(R.id.placeholder_share);
		this.imgBack = (SimpleDraweeView)findViewById(R.id.img_back);
		this.textBack = (TextView)findViewById(R.id.text_back);
		this.imgShare = (SimpleDraweeView)findViewById(R.id.img_share);
		this.textShare = (TextView)findViewById(R.id.text_share);

		this.pageView = (AuthorPageView)findViewById(R.id.page_view);
		this.snapToTop	= (SimpleDraweeView) findViewById(R.id.snap_to_top);

		this.failLayout = (LinearLayout) findViewById(R.id.authorpage_fail_view);
		// The retry button, image and tip texts are looked up inside failLayout rather than the
		// whole window.
		this.retryButton = (Button)this.failLayout.findViewById(R.id.jd_tip_button);
		this.retryButton.setText(R.string.loading_error_again);
		
		this.failImage=(ImageView) this.failLayout.findViewById(R.id.jd_tip_image);
		this.failImage.setBackgroundResource(R.drawable.y_03);
		
		((TextView)this.failLayout.findViewById(R.id.jd_tip_tv1)).setText(R.string.cart_error_fail);
		((TextView)this.failLayout.findViewById(R.id.jd_tip_tv2)).setText(R.string.cart_error_fail_check);

		this.retryButton.setOnClickListener(this);
		this.snapToTop.setOnClickListener(this);

		layerUp = findViewById(R.id.layer_up);
		layerDown = findViewById(R.id.layer_down);

		// Both overlay layers follow headerExtend: invisible while the panel is closed.
		layerUp.setVisibility(View.INVISIBLE);
		layerDown.setVisibility(View.INVISIBLE);

		// Static flag on AuthorPageView, so it is shared across instances.
		AuthorPageView.isShow = true;

		placeholderBack.setOnClickListener(this);
		placeholderShare.setOnClickListener(this);
		imgBack.setOnClickListener(this);
		textBack.setOnClickListener(this);
		imgShare.setOnClickListener(this);
		textShare.setOnClickListener(this);
		extendButton.setOnClickListener(this);
		layerDown.setOnClickListener(this);

		this.setTitleBack(this.titleBack);

		((AuthorPagePresenter)this.getPresenter()).loadAuthorPage(headKey,authorId);
		// Both enter and exit use the "nothing" animation.
		overridePendingTransition(R.anim.nothing, R.anim.nothing);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		((AuthorPagePresenter)this.getPresenter()).attachUI(this);
		this.arguments = intent.getExtras();
		parseArguments(this.arguments);
		((AuthorPagePresenter)this.getPresenter()).loadAuthorPage(headKey,authorId);
	}

	/**
	 * Only keys present in the bundle overwrite fields, so earlier values survive a partial
	 * bundle.
	 */
	private void parseArguments(Bundle arguments) {
		if(arguments != null) {
			if(arguments.containsKey("authorId")) {
				this.authorId = arguments.getString("authorId");
			}
			if(arguments.containsKey("selectTab")) {
				// The current selectedTab is passed as the fallback.
				this.selectedTab = arguments.getInt("selectTab", selectedTab);
			}
		}
	}

	@Override
	protected int createLayout() {
		return R.layout.discovery_author_layout;
	}

	@Override
	public void showProgress() {

	}

	@Override
	public void hideProgress() {

	}

	/**
	 * Makes refreshCurrentTab run at most once for this activity instance.
	 */
	private boolean loginRefreshed = false;	// 登录后只刷新一次

	@Override
	protected void onResume() {
		super.onResume();
		((AuthorPagePresenter)this.getPresenter()).setIsShow(true);
		// This also fires on the first resume after onCreate if the user is already logged in. A
		// later login then triggers no further refresh.
		if (!loginRefreshed && LoginUserBase.hasLogin()){
			loginRefreshed = true;
			this.pageView.refreshCurrentTab();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		((AuthorPagePresenter)this.getPresenter()).setIsShow(false);
	}

	@Override
	public boolean isRetain() {
		return false;
	}

	@Override
	public void onClick(View view) {
		// Several ids share branches: the three back views and the three share views each act as
		// one control.
		switch(view.getId()) {
		case R.id.jd_tip_button:
			// Hiding both views leaves the screen blank until showAuthorPage or showLoadError
			// makes one visible again.
			pageView.setVisibility(View.INVISIBLE);
			failLayout.setVisibility(View.INVISIBLE);
			((AuthorPagePresenter)this.getPresenter()).loadAuthorPage(headKey, authorId);
			break;

		case R.id.snap_to_top:
			// Needs the pager to read the current page index.
			if(pageView != null && pageView.getAuthViewPager() != null) {
				// Posts the scroll-to-top event tagged with the current pager index for
				// subscribers, then plays the page view's in-animation.
				EventBus.getDefault().post(new ArticleIndexEvent("faxian_to_top", pageView.getAuthViewPager().getCurrentItem()));
				pageView.startInAnimation();
			}
			break;

		case R.id.extend:
			// Opening shows the panel and both overlays; closing reverses all three.
			if (headerExtend.getVisibility() == View.GONE) {
				headerExtend.setVisibility(View.VISIBLE);
				layerUp.setVisibility(View.VISIBLE);
				layerDown.setVisibility(View.VISIBLE);
			} else {
				headerExtend.setVisibility(View.GONE);
				layerUp.setVisibility(View.INVISIBLE);
				layerDown.setVisibility(View.INVISIBLE);
			}
			break;

		case R.id.layer_down:
			// The lower overlay acts as a tap-outside area that closes the panel.
			hideExtendPanel();
			break;

		case R.id.placeholder_back:
		case R.id.img_back:
		case R.id.text_back:
			// Back handling is delegated with an empty string argument.
			ArticleDialogManager.getInstance().handleBack(this, "");
			break;

		case R.id.placeholder_share:
		case R.id.img_share:
		case R.id.text_share:
			// Empty strings are used when the intro has not loaded, so ShareInfo is still built.
			String authorName = "";
			String authorSynopsis = "";
			String shareUrl = "";
			String shareImage = "";
			if (authorIntro != null){
				authorName = authorIntro.authorName;
				authorSynopsis = authorIntro.authorSynopsis;
				shareUrl = authorIntro.shareUrl;
				shareImage = authorIntro.shareImage;
			}

			// authorSynopsis fills both the second and the third constructor arguments.
			ShareInfo shareInfo = new ShareInfo(authorName, authorSynopsis, authorSynopsis, shareUrl, "", "",
					shareImage,null, "");

			// All three listener callbacks are empty, so the share result is not acted on here.
			ShareUtil.showShareDialog(this, shareInfo, new ShareUtil.ShareResultListener() {
				@Override
				public void onDialogShow() {
				}

				@Override
				public void onDialogShowSuccess() {
				}

				@Override
				public void onDialogDismiss() {

				}
			});

			// The panel closes right after the share dialog is requested.
			hideExtendPanel();
			break;

		default:
			break;
		}
	}

	@Override
	public final void showAuthorPage(List<IAuthorEntity> authorEntityList) {
		this.failLayout.setVisibility(View.INVISIBLE);
		this.pageView.setVisibility(View.VISIBLE);
		// Only index 0 is checked. An empty list or a different first entry skips the title fill
		// but still reaches init, and authorIntro keeps its earlier value.
		if(authorEntityList.size() > 0 && authorEntityList.get(0) instanceof AuthorIntroEntity) {
			authorIntro = (AuthorIntroEntity)authorEntityList.get(0);
			String authorIconAddr = authorIntro.getAuthorPic();
			String authorName = authorIntro.authorName;
			this.titleText.setText(authorName);
			// If the avatar fails to load, the default author drawable is shown.
			JDImageUtils.displayImage(authorIconAddr, this.titleIcon, new JDDisplayImageOptions().showImageOnFail(R.drawable.faxian_default_author_img));
		}

		// The full list, including the intro entry, goes to the page view along with the title
		// views, the tab index and authorId.
		this.pageView.init(this, authorEntityList, this.titleIcon, this.titleText, this.selectedTab,authorId);
	}

	@Override
	public final void showLoadError() {
		this.pageView.setVisibility(View.INVISIBLE);
		this.failLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Does nothing unless the panel is open.
	 */
	private void hideExtendPanel() {
		if (headerExtend.getVisibility() == View.VISIBLE){
			headerExtend.setVisibility(View.GONE);
			layerUp.setVisibility(View.INVISIBLE);
			layerDown.setVisibility(View.INVISIBLE);
		}
	}

    public final void setSnapToTopVisibility(int visibility) {
        // The null check covers calls made before onCreate has bound snapToTop.
        if(this.snapToTop != null) {
            this.snapToTop.setVisibility(visibility);
        }
    }

	@Override
	public void onBackPressed() {
		// The default back behaviour is replaced entirely by the dialog manager.
		ArticleDialogManager.getInstance().onBackPressed(this);
	}
}
