/*
 * Shows an author's page. It reads the author id and starting tab from the launch extras, asks
 * FaxianAuthorPresenter to load the author info, and gets the result back through the AuthorUi
 * callbacks. showAuthorData passes the list to AuthorPageView. When the first entry is an
 * AuthorIntroEntity, that entry is kept in authorIntro and feeds the title, the follow button and
 * the share panel. refreshHeader shows the failure view instead, and its retry button reloads.
 * onNewIntent repeats the read-and-load steps on the views already built, and back navigation goes
 * through the JumpHistoryController looked up for the current extras.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.event.IntArgEvent;
import com.weltetia.app.mall.faxianV2.common.utils.JumpControllerRegistry;
import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryController;
import com.weltetia.app.mall.faxianV2.common.utils.RouteParams;
import com.weltetia.app.mall.faxianV2.model.entity.author.AuthorIntroEntity;
import com.weltetia.app.mall.faxianV2.model.entity.author.IAuthorEntity;
import com.weltetia.app.mall.faxianV2.navigation.FaxianPlaceholderNavigator;
import com.weltetia.app.mall.faxianV2.presenter.FaxianAuthorPresenter;
import com.weltetia.app.mall.faxianV2.view.widget.author.AuthorPageView;
import com.weltetia.app.mall.faxianV2.view.widget.author.AuthorUi;
import com.weltetia.app.mall.inventory.view.view.CustomFollowButton;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.entity.ShareImageInfo;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.utils.StringUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FaxianAuthorPageActivity extends MvpBaseActivity implements View.OnClickListener,AuthorUi {
    SimpleDraweeView titleBackButton;
    SimpleDraweeView snapToTopButton;
    CustomFollowButton followButton;
    TextView titleText;
    SimpleDraweeView titleShareButton;
    private Button retryButton;
    AuthorPageView pageView;
    private ImageView failImage;
    LinearLayout failView;
    public Bundle extras;
    public JumpHistoryController routeHandle;
    /**
     * Sent with every loadAuthorInfo call, together with authorId.
     */
    private String functionId = "jdDiscoveryAuthorPageHead";
    /**
     * Stays empty when the extras have no "authorId" key, and the load request still goes out with
     * that empty id.
     */
    public String authorId = "";
    /**
     * Tab index handed to AuthorPageView.init; 0 unless the extras carry "selectTab".
     */
    public int selectTab = 0;
    /**
     * Null until bindIntro sees an intro entry, so share and setFollowState must cope with it
     * being absent.
     */
    AuthorIntroEntity authorIntro;

    public static String TAG = FaxianAuthorPageActivity.class.getName();


    /**
     * Delegates to a protected factory, so a subclass can supply a different navigator without
     * overriding this hook.
     */
    @Override
    protected BaseNavigator createNavigator() {
        return createAuthorNavigator();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createAuthorPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((FaxianAuthorPresenter)getPresenter()).attachUI(this);
        extras=getIntent().getExtras();
        routeHandle = JumpControllerRegistry.getController(new RouteParams(FaxianAuthorPageActivity.class,extras));
        // Must run before the load below, because the request uses the authorId read here.
        readArgs(extras);
        setPageId("DiscoverPublisher");
        // Views are looked up before the load starts, so the callbacks find pageView, failView and
        // titleText ready.
        initView();
        ((FaxianAuthorPresenter)getPresenter()).loadAuthorInfo(functionId,authorId);
        overridePendingTransition(R.anim.nothing,R.anim.nothing);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The activity is reused here, so initView is not run again; only the route handle, the
        // arguments and the data are refreshed.
        super.onNewIntent(intent);
        ((FaxianAuthorPresenter)getPresenter()).attachUI(this);
        extras=intent.getExtras();
        routeHandle = JumpControllerRegistry.getController(new RouteParams(FaxianAuthorPageActivity.class,extras));
        // If the new extras lack a key, the previous authorId or selectTab stays in place, so the
        // reload may be for the old author.
        readArgs(extras);
        ((FaxianAuthorPresenter)getPresenter()).loadAuthorInfo(functionId,authorId);
    }

    private void readArgs(Bundle args) {
        if (args != null) {
            // Each key is checked before reading, so a missing key never overwrites the current
            // value with a default.
            if (args.containsKey("authorId")) {
                authorId = args.getString("authorId");
            }
            if (args.containsKey("selectTab")) {
                selectTab = args.getInt("selectTab", selectTab);
            }
        }
    }

    protected void initView(){
        titleBackButton=(SimpleDraweeView) findViewById(R.id.title_back);
        followButton=(CustomFollowButton) findViewById(R.id.title_follow);
        // Shrinks the follow icon to 10dp square, converted to pixels for this screen.
        followButton.iconWidth = DPIUtil.dip2px(10);
        followButton.iconHeight = DPIUtil.dip2px(10);
        titleText=(TextView) findViewById(R.id.title_text);
        // Title text and follow button start hidden; setFollowState decides later whether the
        // button shows.
        followButton.setVisibility(View.INVISIBLE);
        titleText.setVisibility(View.INVISIBLE);
        titleShareButton=(SimpleDraweeView) findViewById(R.id.title_share);
        pageView=(AuthorPageView) findViewById(R.id.page_view);
        snapToTopButton=(SimpleDraweeView) findViewById(R.id.snap_to_top);
        failView= (LinearLayout) findViewById(R.id.authorpage_fail_view);
        retryButton = (Button) failView.findViewById(R.id.jd_tip_button);
        retryButton.setText(R.string.loading_error_again);
        failImage = (ImageView) failView.findViewById(R.id.jd_tip_image);
        failImage.setBackgroundResource(R.drawable.y_03);
        TextView failText1 = (TextView) failView.findViewById(R.id.jd_tip_tv1);
        failText1.setText(R.string.cart_error_fail);
        TextView failtext2 = (TextView) failView.findViewById(R.id.jd_tip_tv2);
        failtext2.setText(R.string.cart_error_fail_check);
        setTitleBack(titleBackButton);
        // With isShow set to true, setFollowState keeps the title follow button hidden.
        pageView.isShow = true;

        retryButton.setOnClickListener(this);
        snapToTopButton.setOnClickListener(this);
        titleShareButton.setOnClickListener(this);
    }

    protected FaxianPlaceholderNavigator createAuthorNavigator() {return new FaxianPlaceholderNavigator();}

    @Override
    protected int createLayout() {return R.layout.discovery_author_layout;}

    protected FaxianAuthorPresenter createAuthorPresenter() {return new FaxianAuthorPresenter();}

    @Override
    public void showProgress() {}

    @Override
    public void hideProgress() {}

    @Override
    public boolean isRetain() {return false;}

    @Override
    protected void onResume() {
        super.onResume();
        ((FaxianAuthorPresenter)getPresenter()).setIsShow(true);
    }
    @Override
    protected void onPause() {
        super.onPause();
        ((FaxianAuthorPresenter)getPresenter()).setIsShow(false);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //错误页面刷新按钮
            case R.id.jd_tip_button:
                // Both views are hidden while the retry runs; showAuthorData or refreshHeader then
                // shows one of them.
                pageView.setVisibility(View.INVISIBLE);
                failView.setVisibility(View.INVISIBLE);
                ((FaxianAuthorPresenter)getPresenter()).loadAuthorInfo(functionId,authorId);
                break;
            //点击回顶部按钮
            case R.id.snap_to_top:
                if (pageView != null) {
                    if (pageView.getAuthViewPager() != null) {
                        // The event carries the pager's current item index, so a listener can tell
                        // which tab should scroll back to the top.
                        EventBus.getDefault().post(new IntArgEvent("faxian_to_top", pageView.getAuthViewPager().getCurrentItem()));
                        pageView.startInAnimation();
                    }
                }
                break;
            case R.id.title_share:
                share();
                break;
        }
    }
    @Override
    public void showAuthorData(List<IAuthorEntity>list){
        failView.setVisibility(View.INVISIBLE);
        pageView.setVisibility(View.VISIBLE);
        bindAuthorData(list);
    }

    /**
     * Used on failure: swaps the content for the failure view, whose retry button reloads.
     */
    @Override
    public void refreshHeader() {
        pageView.setVisibility(View.INVISIBLE);
        failView.setVisibility(View.VISIBLE);

    }


    private void bindAuthorData(List<IAuthorEntity> authorEntityList) {
        bindIntro(authorEntityList);
        // The intro must be bound first, so that titleText and followButton already hold the
        // author state when the page view receives them.
        pageView.init(this,authorEntityList, titleText, followButton, selectTab, authorId);
    }
    private void bindIntro(List<IAuthorEntity> authorEntityList) {
        // An empty list, or one that does not start with an intro entry, leaves authorIntro and
        // the title unchanged.
        if (authorEntityList.size() > 0 && (authorEntityList.get(0) instanceof AuthorIntroEntity)) {
            authorIntro = (AuthorIntroEntity) authorEntityList.get(0);
            String authorName = authorIntro.authorName;
            // The helper is given 8 as the length limit, so a long author name is shortened before
            // it goes into the title bar.
            titleText.setText(StringUtil.cutAppointedLengthText(8, authorName));
            setFollowState(authorIntro.hasFollowed);

            followButton.setFollowListener(new FaxianAuthorFollowListener(this));
        }
    }


    private void share() {
        String name = "";
        String description = "";
        String line = "";
        String url = "";
        String image = "";

        // Without an intro every share field stays an empty string, and the panel still opens.
        if (authorIntro != null) {
            name = authorIntro.authorName;
            description = authorIntro.authorSynopsis;
            url = authorIntro.shareUrl;
            image = authorIntro.shareImage;
            // The synopsis fills both the description and the line slot of ShareInfo.
            line = authorIntro.authorSynopsis;
        }

        ShareInfo info = new ShareInfo(name, description, line, url, "", "", image, null, "");

        ShareImageInfo imageInfo = new ShareImageInfo(
                "https://img.shop.example/mobilecms/s128x64_jfs/t2779/85/3765219017/4987/fa850191/579894b8N5e39fa56.png",
                "示例购物助手",
                image,
                name,
                description
        );

        info.setShareImageInfo(imageInfo);
        ShareUtil.panel(this, info);
    }

    /**
     * Public so code outside this activity can set the snap-to-top button's visibility; it is
     * ignored before initView has found the button.
     */
    public void setSnapToTopVisibility(final int visible) {
        if (snapToTopButton != null ) {
            snapToTopButton.setVisibility(visible);
        }
    }

    @Override
    public void onBackPressed() {
        // Hands navigation to the route registry instead of the default finish, using the handle
        // looked up in onCreate or onNewIntent.
        JumpControllerRegistry.goBack(routeHandle,this);
    }

    public void setFollowState(int followState) {

        // Does nothing until an intro has been bound, so a follow change that arrives early is
        // dropped.
        if (followButton != null && authorIntro != null) {
            // The new state is also stored in authorIntro, so later rebinds and reads see the same
            // value.
            authorIntro.hasFollowed = followState;
            followButton.bindFollow(this, authorIntro.hasFollowed, authorId);
            // The title follow button is visible only when the page view's isShow flag is false;
            // initView sets it to true, so the button starts hidden.
            if (pageView.isShow) {
                followButton.setVisibility(View.INVISIBLE);
            } else {
                followButton.setVisibility(View.VISIBLE);
            }
        }
    }



}
