/*
 * Stacks an author intro header, a tab strip and a non-swipeable article pager, and slides the
 * whole stack up to collapse the header on an upward drag. A downward drag while the current list
 * is at its top slides it back. init splits the entity list into intro and tab data, binds the
 * children, ties the strip to the pager and registers listeners. HeightLayoutListener keeps the
 * page sized from its parent. The static isShow and isAnimStart flags are shared with the
 * animation listeners and with every instance; they track the header state and block overlapping
 * animations.
 */
package com.weltetia.app.mall.faxianV2.view.widget.author;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.author.AuthorIntroEntity;
import com.weltetia.app.mall.faxianV2.model.entity.author.AuthorTabEntity;
import com.weltetia.app.mall.faxianV2.model.entity.author.IAuthorEntity;
import com.weltetia.app.mall.faxianV2.view.adapter.AuthorArticlesPagerAdaper;
import com.weltetia.app.mall.faxianV2.view.widget.PagerSlidingTabStrip;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class AuthorPageView extends LinearLayout {
    private static String TAG = AuthorPageView.class.getName();
    private float diffX;
    private float diffY;
    LinearLayout view;

    /**
     * The parent height last applied by setHeight. HeightLayoutListener compares against it to
     * skip layouts where the height has not changed.
     */
    int parentHeight;

    MvpBaseActivity mActivity;

    //作者简介 IntroVo, 作者文章列表类型vo
    AuthorIntroEntity authorIntroEntity;
    /**
     * Taken from index 1 of the entity list. TabClickListener also reads it to map a tab position
     * to its type.
     */
    AuthorTabEntity authorTabEntity;

    //两个View: 简介 和 Tab
    public AuthorIntroView authorIntroView;
    AuthorArticlesViewPager authViewPager;
    PagerSlidingTabStrip authorChannelTab;

    /**
     * Height of the title bar, 49 dp converted to pixels. setHeight subtracts it from the parent
     * height.
     */
    private int titleHeight = DPIUtil.dip2px( 49 );

    /**
     * Title bar views passed in through init. They scale in when the header collapses and scale
     * out when it expands.
     */
    View titleFollow;
    TextView titleText;

    /**
     * A value of -1 means there is no reference point yet, and the next event sets one from its
     * raw coordinates.
     */
    private float mLastY = -1;
    private float mLastX = -1;

    /**
     * Static, so every AuthorPageView shares it. It is true while the header is expanded and
     * decides which drags are intercepted and which animation may run.
     */
    public static boolean isShow = true; //隐藏或显示

    /**
     * Children of the intro view that the collapse and expand animations scale and fade directly.
     */
    SimpleDraweeView authorAvatar = null;
    TextView authorName = null;
    View follow = null;
    TextView authorDesc = null;
    /**
     * Static flag that ShowAnimListener and HideAnimListener hold true while a header animation
     * runs. Both start methods return early while it is set.
     */
    public static boolean isAnimStart = false;


    public AuthorPageView(Context context) {
        super( context );
        initView( context );
    }

    public AuthorPageView(Context context, AttributeSet attrs) {
        super( context, attrs );
        initView( context );
    }

    public AuthorPageView(Context context, AttributeSet attrs, int defStyle) {
        super( context, attrs, defStyle );
        initView( context );
    }

    //-------------------------------------------------------------------------------------------------------
    //初始化View, 这个主View添加了 不同的子View
    private void initView( Context context ) {
        LayoutInflater inflater = ( LayoutInflater ) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        view = ( LinearLayout ) inflater.inflate( R.layout.discover_author_content_view, this );

        //初始化 作者介绍View 布局
        authorIntroView = view.findViewById( R.id.author_intro );

        //初始化 tab 布局
        authorChannelTab = view.findViewById( R.id.tab_view );

        //导航标签模式
        authorChannelTab.wrapTabWidth = false;
        authorChannelTab.tabScrollEnabled = false;

        //初始化 文章列表viewpager 布局
        authViewPager = view.findViewById( R.id.view_pager );
        if ( null != authorIntroView ) {
            authorAvatar = ( SimpleDraweeView ) authorIntroView.findViewById( R.id.avatar );
            authorName = ( TextView ) authorIntroView.findViewById( R.id.author_name );
            follow = authorIntroView.findViewById( R.id.follow );
            authorDesc = ( TextView ) authorIntroView.findViewById( R.id.synopsis );
        }
    }




    //-------------------------------------------------------------------------------------------------------
    //初始化数据和各子View
    public void init( MvpBaseActivity activity, List<IAuthorEntity> entity_list, TextView title_follow_text, View follow_view, int tabType, String source ) {
        // Order matters here. handleData fills the intro and tab entities that bindIntro and
        // bindArticles read, and the strip is tied to the pager only after bindArticles has had
        // the chance to install its adapter. The title views stored here are read by
        // startOutAnimation, which dereferences them without a null check.
        mActivity = activity;
        titleText = title_follow_text;
        titleFollow = follow_view;

        //初始化数据源
        this.handleData( entity_list );

        //绑定简介
        authorIntroView.bindIntro(mActivity, authorIntroEntity );

        //设置Views初始化
        authViewPager.bindArticles(mActivity, authorTabEntity);

        //ViewPager绑定到 pageSliding标签View父容器 -- 相当于两个View绑定在一起
        authorChannelTab.setViewPager( authViewPager );

        // Opens on the tab whose type matches tabType, or on the first tab when none does.
        int position = findTabPosition(tabType);
        authViewPager.setCurrentItem(position);

        //tab点击监听
        authorChannelTab.setOnTabClickListener(new TabClickListener(this, source));

        //viewpager页面切换，发送页面选中事件
        authorChannelTab.setOnPageChangeListener(new PageChangeListener(this));

        //这里的对象，注册 pageSliding标签View
        authorChannelTab.bindParentView( this );

        //初始化 LayoutParams
        initLayoutParams();
    }

    /**
     * A linear search that returns the first matching index. For types [1, 3, 5] and tabType 3 it
     * returns 1. No match, or no tab entity, gives 0.
     */
    private int findTabPosition(int tabType) {
        if (authorTabEntity != null) {
            for (int i = 0; i < authorTabEntity.itemList.size(); i ++) {
                if (authorTabEntity.itemList.get(i).type == tabType) {
                    return i;
                }
            }
        }
        return 0;
    }

    //--------------------------------------------------------------------------------------------
    //初始化 LayoutParams
    private void initLayoutParams() {
        //OnGlobalLayout 会调用多次，监听中加了判断
        ViewTreeObserver observer = getViewTreeObserver();
        // Keeps the page sized to its parent. The listener calls setHeight whenever the parent's
        // height becomes nonzero or changes.
        ViewTreeObserver.OnGlobalLayoutListener globalListener = new HeightLayoutListener( this );
        observer.addOnGlobalLayoutListener( globalListener );
    }

    //设置布局高度
    final void setHeight( int height ) {
        // The new height is the parent height minus the title bar plus the intro's current height.
        // For example, a 1000 px parent, a 98 px title and a 400 px intro give 1302 px, with
        // match-parent width.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, height - titleHeight + authorIntroView.getHeight() );
        setLayoutParams( layoutParams );
        parentHeight = height;
    }


    //--------------------------------------------------------------------------------------------
    //对数据源进行处理 ---> 分离为[作者简介] 和 [tab分类列表]
    private void handleData( List<IAuthorEntity> entity_list ) {
        // Expects the intro entity at index 0 and the tab entity at index 1. An entry of another
        // type is ignored and leaves its field as it was, which is null on first use.
        if (( entity_list.size() > 0 ) && ( entity_list.get( 0 ) instanceof AuthorIntroEntity )) {
            authorIntroEntity = ( AuthorIntroEntity ) entity_list.get( 0 );
        }

        if ( entity_list.size() > 1 ) {
            if ( entity_list.get( 1 ) instanceof AuthorTabEntity ) {
                authorTabEntity = ( AuthorTabEntity ) entity_list.get( 1 );
            }
        }
    }


    //--------------------------------------------------------------------------------------------
    //获得父View的高度
    final int getParentHeight() {
        // Returns 0 when the view is detached or the parent has not been laid out yet, and
        // HeightLayoutListener treats that as nothing to apply.
        int parentHeight = 0;
        ViewGroup parentView = ( ViewGroup ) getParent();
        if ( null != parentView ) {
            int height = parentView.getHeight();
            if ( height > 0 ) parentHeight = height;
        }

        return parentHeight;
    }

    /**
     * While expanded, takes mostly-vertical upward drags. While collapsed, takes mostly-vertical
     * downward drags only when the current list shows its first item at the top. Everything else
     * goes to the children. The reference point is set on ACTION_DOWN and is not moved on moves,
     * so diffY is the total movement since the press. For example, expanded with diffY -30 and
     * diffX 10, the drag is intercepted and onTouchEvent starts the collapse.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // 初始化辅助变量
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        if (mLastX == -1) {
            mLastX = ev.getRawX();
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 初始化辅助变量
                mLastY = ev.getRawY();
                mLastX = ev.getRawX();
                return super.onInterceptTouchEvent(ev);

            case MotionEvent.ACTION_MOVE:

                // 初始化
                diffY = ev.getRawY() - mLastY;
                diffX = ev.getRawX() - mLastX;



                if (isShow && diffY < 0 && Math.abs(diffY) > Math.abs(diffX)) {
                    // 手指向上滑, 显示状态直接拦截
                    return true;
                } else if (isShow) {
                    // 显示状态, 事件传递到子View处理
                    return false;
                } else if (!isShow && isAuthorViewPagerItemOnTop() && diffY > 0 && Math.abs(diffY) > Math.abs(diffX)) {
                    // 手指向下滑, 隐藏状态并且列表顶部条目在顶部, 拦截事件
                    return true;
                } else if (!isShow) {
                    // 隐藏状态, 事件传递给子View处理
                    return false;
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releases are never intercepted, so taps still reach the children.
                return false;

        }
        return super.onInterceptTouchEvent(ev);
    }


    /**
     * Receives the drags that were intercepted or that no child consumed, and always returns true
     * to keep the gesture. Unlike the intercept path, it moves the reference point after every
     * move, so each diffY is only the step since the previous event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // 初始化辅助变量
        if (mLastY == -1) mLastY = ev.getRawY();
        if (mLastX == -1) mLastX = ev.getRawX();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 初始化辅助变量
                mLastY = ev.getRawY();
                mLastX = ev.getRawX();

                break;

            case MotionEvent.ACTION_MOVE:
                // 初始化
                diffY = ev.getRawY() - mLastY;
                diffX = ev.getRawX() - mLastX;

                // A downward step while collapsed expands the header, and an upward step while
                // expanded collapses it. The start methods return early while an animation runs,
                // so a burst of moves starts at most one animation.
                if (diffY > 0 && Math.abs(diffY) > Math.abs(diffX) && !isShow) {
                    // 手指向下滑动, 处理显示
                    startInAnimation();

                } else if (diffY < 0 && Math.abs(diffY) > Math.abs(diffX) && isShow) {
                    // 手指向上滑动, 处理隐藏
                    startOutAnimation();
                }
                // 记录触摸点坐标
                mLastY = ev.getRawY();
                mLastX = ev.getRawX();

                break;
            case MotionEvent.ACTION_UP:
                // 初始化辅助变量
                mLastY = -1;
                mLastX = -1;
                break;
        }
        return true;
    }

    private boolean isAuthorViewPagerItemOnTop() {
        // Returns false when the pager has no AuthorArticlesPagerAdaper or no current list, so a
        // collapsed header then ignores downward drags.
        boolean isOnTop = false;
        if (null != authViewPager && authViewPager.getAdapter() != null && authViewPager.getAdapter() instanceof AuthorArticlesPagerAdaper) {
            AuthorArticlesPagerAdaper authorArticlesPagerAdaper = (AuthorArticlesPagerAdaper) authViewPager.getAdapter();
            if (authorArticlesPagerAdaper.currentRecyclerView != null) {
                isOnTop = authorArticlesPagerAdaper.currentRecyclerView.isFirstItemOnTop();
            }
        }
        return isOnTop;
    }

    /**
     * The distance the page slides when collapsing, equal to intro height minus tab strip height.
     * For example, 400 - 88 gives 312 px.
     */
    public float getHeaderHeight() {
        return authorIntroView.getHeight() - authorChannelTab.getHeight();
    }

    public AuthorArticlesViewPager getAuthViewPager() {
        return authViewPager;
    }


    ///////////////////////////////////////////////////////////////////////
    //      开始动画
    ///////////////////////////////////////////////////////////////////////
    private int animTime = 500;
    /**
     * Slides the page from -getHeaderHeight() back to 0 while the title views shrink away and the
     * intro children grow back, all over 500 ms. isShow is flipped before starting, so later move
     * events see the expanded state at once.
     */
    public void startInAnimation() {
        if (isAnimStart || isShow) {
            return;
        }
        isShow = true;

        ObjectAnimator inAnimator = ObjectAnimator.ofFloat(AuthorPageView.this, "translationY", -getHeaderHeight(), 0).setDuration(animTime);
        inAnimator.addListener(new ShowAnimListener(this));

        ObjectAnimator startOut = getOutAnimator(titleText);
        ObjectAnimator startOut2 = getOutAnimator(titleFollow);

        ObjectAnimator shown2Animation = getInAnimator(follow);
        ObjectAnimator shownAnimation = getInAnimator(authorAvatar);
        ObjectAnimator shownAnimation1 = getInAnimator(authorName);
        ObjectAnimator shownAnimation4 = getInAnimator(authorDesc);

        AnimatorSet inSet = new AnimatorSet();
        // Each play(inAnimator).with(...) call adds to the same node, so all seven animators start
        // together.
        inSet.play(inAnimator).with(startOut);
        inSet.play(inAnimator).with(startOut2);
        inSet.play(inAnimator).with(shown2Animation);
        inSet.play(inAnimator).with(shownAnimation);
        inSet.play(inAnimator).with(shownAnimation1);
        inSet.play(inAnimator).with(shownAnimation4);
        inSet.start();


    }

    /**
     * Mirror of startInAnimation. The title views are made visible first because ShowAnimListener
     * leaves titleFollow invisible after an expand. This step runs even when the method then
     * returns early.
     */
    public void startOutAnimation() {
        if ((titleText.getVisibility() == View.INVISIBLE) || (titleFollow.getVisibility() == View.INVISIBLE)) {
            titleFollow.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
        }
        if (isAnimStart || !isShow) {
            return;
        }
        isShow = false;


        // Slides the page up by the header height, for example from 0 to -312 px, while the title
        // views grow in and the intro children shrink out.
        ObjectAnimator outAnimator = ObjectAnimator.ofFloat(AuthorPageView.this, "translationY", 0, -getHeaderHeight()).setDuration(animTime);
        outAnimator.addListener(new HideAnimListener(this));


        ObjectAnimator startShow = getInAnimator(titleText);
        ObjectAnimator startShow2 = getInAnimator(titleFollow);

        ObjectAnimator startOut0 = getOutAnimator(authorAvatar);
        ObjectAnimator startOut1 = getOutAnimator(authorName);
        ObjectAnimator startOut2 = getOutAnimator(follow);
        ObjectAnimator startOut4 = getOutAnimator(authorDesc);

        AnimatorSet outSet = new AnimatorSet();
        outSet.play(outAnimator).with(startShow);
        outSet.play(outAnimator).with(startShow2);


        outSet.play(outAnimator).with(startOut0);
        outSet.play(outAnimator).with(startOut1);
        outSet.play(outAnimator).with(startOut2);
        outSet.play(outAnimator).with(startOut4);

        outSet.start();


    }

    /**
     * Scales and fades the view from 0 to 1. The third key value repeats the second, so with
     * evenly spaced keyframes the view reaches full size halfway through and holds there.
     */
    private ObjectAnimator getInAnimator(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 0f, 1f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0f, 1f, 1f),
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f, 1f));
        animator.setDuration(animTime);
        return animator;
    }

    /**
     * The reverse of getInAnimator. The view shrinks and fades to 0 by the halfway point and stays
     * there, while still taking its space in the layout.
     */
    private ObjectAnimator getOutAnimator(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0f, 0f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0f, 0f),
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 0f));
        animator.setDuration(animTime);
        return animator;
    }




}
