/*
 * Hosts the user's home page: a sticky header with two tabs over two list fragments, originals at
 * index 0 and favorites at index 1, shown in rl_content. The starting tab comes from the intent
 * extra "key", and a saved-state value overrides it; initView builds the header, the scroll
 * manager and both fragments, then loads the selected one. Clicking a tab animates the header,
 * sends statistics and hides or shows fragments through switchFragment, with mCurrentItem tracking
 * the visible index. User info lives in a static field set through setUser, and both fragments
 * receive mInitDataRunnable, which fills the header from it or shows a network error page.
 * Activity results for photo selection, cropping and profile edits go to the UserPhotoUpload
 * helper or to the header.
 */
package com.jd.lib.story.fragment.group;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.story.FragmentStartTools;
import com.jd.lib.story.IStoryBaseActivity;
import com.jd.lib.story.R;
import com.jd.lib.story.constant.ITransKey;
import com.jd.lib.story.entity.User;
import com.jd.lib.story.fragment.FavoriteStoryFragment;
import com.jd.lib.story.fragment.MyListFragment;
import com.jd.lib.story.fragment.MyStoryFragment;
import com.jd.lib.story.fragment.StoryBaseFragment;
import com.jd.lib.story.ui.MyStoryHeader;
import com.jd.lib.story.ui.util.StickyScrollManager;
import com.jd.lib.story.user.UserPhotoUpload;
import com.jd.lib.story.util.JMAHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.common.utils.ClickStatistics;

import java.io.File;
import java.util.ArrayList;

/**
 * 我的主页，包含一个topbar和两个fragment：我的笑料和我的最爱
 */
public class MyStoryFragmentGroup extends StoryBaseFragment implements View.OnClickListener, ITransKey {

    private static final String TAG = MyStoryFragmentGroup.class.getName();

    // 我的笑料
    public static final int STATE_ORIGIN = 0;
    // 我的最爱
    public static final int STATE_FAVORITE = 1;
    /**
     * Intent extra whose value is read into mFrom and passed on to MyStoryFragment.newInstance.
     */
    public static final String PERSONALITY_EVENT_KEY = "personality_key_from";
    public static final String PERSONALITY_EVENT_USER_PRAISE = "praiseUser";
    public static final String PERSONALITY_EVENT_USER_PUB = "pubUser";

    /**
     * Indexes fragments and matches the tab tags, so it must be STATE_ORIGIN or STATE_FAVORITE; it
     * is saved under "key".
     */
    int mCurrentItem = 0;

    private String mFrom;

    TextView tv_origin;
    TextView tv_favorite;

    private MyListFragment mCurrentFragment;
    ViewGroup netErrorContent;
    View mContentLayout;
    /**
     * Order matches the STATE constants, so get(index) returns the fragment for that tab.
     */
    ArrayList fragments;

    StickyScrollManager mScrollManager;

    FrameLayout mRootView;

    // 用户信息
    static User mUserInfo;

    MyStoryHeader mHeaderView;

    UserPhotoUpload mUserPhotoUpload;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            mCurrentItem = intent.getIntExtra("key", 0);
            mFrom = intent.getStringExtra(PERSONALITY_EVENT_KEY);
        }
        // On recreation the saved index takes precedence over the intent value.
        if (savedInstanceState != null)
            mCurrentItem = savedInstanceState.getInt("key", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (FrameLayout) inflater.inflate(R.layout.lib_story_fragment_mystory_group, null);
        initView(mRootView);
        return mRootView;
    }

    /** 初始化页面 **/
    private void initView(View mainLayout) {
        // Reads mRootView rather than the parameter, so onCreateView must assign mRootView first.
        mContentLayout = mRootView.findViewById(R.id.rl_content);
        initHeaderView();
        // Needs mHeaderView and its indicator, which is why initHeaderView runs first.
        mScrollManager = new StickyScrollManager(getActivity(), mHeaderView, mHeaderView.indicator);
        fragments = new ArrayList<>();
        MyStoryFragment myStoryFragment = MyStoryFragment.newInstance(mInitDataRunnable, mFrom);
        // Each fragment registers with the shared scroll manager under its own tab index.
        myStoryFragment.setOnHeadViewScrollerListener(mScrollManager, STATE_ORIGIN);
        FavoriteStoryFragment favoriteStoryFragment = FavoriteStoryFragment.newInstance(mInitDataRunnable);
        favoriteStoryFragment.setOnHeadViewScrollerListener(mScrollManager, STATE_FAVORITE);
        fragments.add(myStoryFragment);
        fragments.add(favoriteStoryFragment);
        // Must come after both fragments are added, since it indexes the list.
        initFirstFragment(mCurrentItem);
    }

    /** 初始化我的滚动头部 **/
    private void initHeaderView() {
        mHeaderView = new MyStoryHeader(getActivity());
        mHeaderView.initView();
        mHeaderView.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams VIEW_PARAMS = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Added to the root FrameLayout, so the header overlays the content area at full width and
        // wrap-content height.
        mRootView.addView(mHeaderView, VIEW_PARAMS);
        tv_origin = (TextView) mHeaderView.findViewById(R.id.tv_origin);
        tv_favorite = (TextView) mHeaderView.findViewById(R.id.tv_favorite);
        // The tags carry the tab index that onClick reads back.
        tv_origin.setTag(STATE_ORIGIN);
        tv_favorite.setTag(STATE_FAVORITE);
        tv_origin.setOnClickListener(this);
        tv_favorite.setOnClickListener(this);
    }


    /**
     * 显示网络错误页面
     */
    protected void showNetErrorLayout() {
        // The error view is inflated and attached only on the first call; later calls just toggle
        // visibility between it and the content.
        if (netErrorContent == null) {
            netErrorContent = (ViewGroup) mRootView.findViewById(R.id.my_net_error);
            LinearLayout errorView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.lib_story_item_net_error, null);
            errorView.setVisibility(View.VISIBLE);
            Button button = (Button) errorView.findViewById(R.id.refresh);
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    netErrorContent.setVisibility(View.GONE);
                    mContentLayout.setVisibility(View.VISIBLE);
                    // 重新加载第一个fragment的数据
                    MyListFragment fragment = (MyListFragment) fragments.get(0);
                    if (fragment != null) {
                        fragment.initData();
                    }
                }
            });
            netErrorContent.addView(errorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mContentLayout.setVisibility(View.GONE);
        netErrorContent.setVisibility(View.VISIBLE);
    }




    @Override
    public void onClick(View v) {

        // Clicks on the current tab are ignored. setState and switchFragment both read
        // mCurrentItem as the old index, so it must be updated last.
        int selection = (Integer) v.getTag();
        if (selection == mCurrentItem)
            return;
        setState(selection);
        switchFragment(mCurrentItem, selection);
        mCurrentItem = selection;

    }

    /**
     * 根据点击项设置UI状态
     * @param selection
     */
    private void setState(int selection) {
        // Animates from the old index to the new one, so it relies on mCurrentItem not yet being
        // updated.
        mHeaderView.slideAnimation(mCurrentItem, selection);
        mScrollManager.setTabIndex(selection);
        switch (selection) {
            case STATE_ORIGIN:
                ClickStatistics.sendClickEvent(getActivity(), "Own_Originaltab", "", "onClick", getCurrentFragment(), "", MyStoryFragmentGroup.class, "");
                tv_origin.setSelected(true);
                tv_favorite.setSelected(false);
                break;
            case STATE_FAVORITE:
                JMAHelper.onJMAEvent("JD_UserStoryList_MyLike", "");
                ClickStatistics.sendClickEvent(getActivity(), "Own_Liketab", "", "onClick", getCurrentFragment(), "", MyStoryFragmentGroup.class, "");
                tv_origin.setSelected(false);
                tv_favorite.setSelected(true);
                break;
        }
    }

    /**
     * 第一次打开页面初始化状态下，在控件主体部分加载当前fragment
     * @param current
     */
    private void initFirstFragment(int current) {
        // The first fragment is placed with replace; later switches only hide, show or add, so it
        // stays added and is hidden rather than removed.
        mCurrentItem = current;
        setState(mCurrentItem);
        mCurrentFragment = (MyListFragment) fragments.get(mCurrentItem);
        FragmentTransaction trsc = getFragmentManager().beginTransaction();
        trsc.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        int id = R.id.rl_content;
        trsc.replace(id, mCurrentFragment).commit();

    }

    /**
     * 替换当前fragment,
     * <p>若fragmentManager中没有该fragment，使用add载入<br>
     * 若fragmentManager中有该fragment，但fragment不可见(由于set hide)，使用show显示<br>
     * 若fragment可见，不做任何操作
     * @param hide 需要隐藏的fragment的index
     * @param show 需要显示的fragment的index
     */
    public void switchFragment(int hide, int show) {
        // Example: the first switch from 0 to 1 hides fragment 0 and adds fragment 1; switching
        // back hides 1 and shows 0, which is already added.
        MyListFragment toHideFragment = (MyListFragment) fragments.get(hide);
        MyListFragment toShowFragment = (MyListFragment) fragments.get(show);
        // When the target is already current, no transaction is committed.
        if (mCurrentFragment != toShowFragment) {
            mCurrentFragment = toShowFragment;
            FragmentTransaction trsc = getFragmentManager().beginTransaction();
            trsc.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

            if (null != toHideFragment) {
                trsc.hide(toHideFragment);
            }
            if (!toShowFragment.isAdded()) {
                int id = R.id.rl_content;
                trsc.add(id, toShowFragment).commit();
            } else {
                trsc.show(toShowFragment).commit();
            }
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Read back in onCreate to restore the selected tab.
        outState.putInt("key", mCurrentItem);
        super.onSaveInstanceState(outState);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult() -> requestCode:" + requestCode);
        // Only RESULT_OK is handled; every other result is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    // Starts zoom on the Uri carried in the result's data.
                    case 7456:
                        if (data != null && mUserPhotoUpload != null) {
                            Uri uri = data.getData();
                            mUserPhotoUpload.startPhotoZoom(uri);
                        }
                        break;
                    case 7457:
                        // Ignores data and zooms the file from getUserPhotoFile(false) if it
                        // exists.
                        if (mUserPhotoUpload != null) {
                            File file = mUserPhotoUpload.getUserPhotoFile(false);
                            if (null != file && file.isFile()) {
                                mUserPhotoUpload.startPhotoZoom(Uri.fromFile(file));
                            }
                        }
                        break;
                    case 7458:
                        if (data != null && mUserPhotoUpload != null) {
                            // Requires data to be non-null but reads the image from
                            // getUserPhotoFile(true) and hands it to setPicToView.
                            File file = mUserPhotoUpload.getUserPhotoFile(true);
                            if (null != file && file.isFile()) {
                                mUserPhotoUpload.setPicToView(Uri.fromFile(file));
                            }
                        }
                        break;
                    case 7459:
                        // data is read without a null check, so this result must carry an intent.
                        // An empty intro leaves the intro view as it was.
                        String nickName = data.getStringExtra("nickName");
                        String intro = data.getStringExtra("intro");
                        mHeaderView.tv_name.setText(nickName);
                        if (!TextUtils.isEmpty(intro)) {
                            mHeaderView.tv_intro.setVisibility(View.VISIBLE);
                            mHeaderView.tv_intro.setText(intro);
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }


    /**
     * 进入“我的主页”
     */
    public static void goActive(Activity activity) {
        // Does nothing for activities that are not IStoryBaseActivity; startForCheckLogin decides
        // when the runnable runs.
        if (activity instanceof IStoryBaseActivity) {
            final IStoryBaseActivity baseActivity = (IStoryBaseActivity) activity;
            baseActivity.startForCheckLogin(new Runnable() {
                @Override
                public final void run() {
                    FragmentStartTools.startFragmentInNewActivity((Activity) baseActivity, MyStoryFragmentGroup.class, new Intent());
                    JMAHelper.onJMAEvent("JD_MyStoryList_StoryList", "");
                }
            }, null);
        }
    }

    /**
     * 设置用户信息
     * @param out_uerInfo 用户信息
     */
    public static void setUser(User out_uerInfo) {
        // Static, so the value is shared by every instance; it must be set before the fragments
        // run mInitDataRunnable, or the error page is shown.
        mUserInfo = out_uerInfo;
    }


    /**
     * 有用户信息时初始化头部，否则隐藏头部并显示网络错误页面
     */
    private Runnable mInitDataRunnable = new Runnable() {

        @Override
        public void run() {
            // If either the user or the header is missing, the header is hidden when present and
            // the network error page is shown.
            if (mUserInfo == null || mHeaderView == null) {
                if (mHeaderView != null) {
                    mHeaderView.setVisibility(View.GONE);
                }
                showNetErrorLayout();
                return;
            }
            // The photo helper is created only for the user's own page; otherwise it stays null
            // and the photo cases in onActivityResult do nothing.
            if (mUserInfo.isSelfPage) {
                mUserPhotoUpload = new UserPhotoUpload((IStoryBaseActivity) getActivity(), mHeaderView.img_userFace, mHeaderView.img_bg);
            }
            mHeaderView.initData(mUserInfo);
        }
    };

    /**
     * Returns the shared static value, which is null until setUser is called.
     */
    public static User getUser() {
        return mUserInfo;
    }
}
