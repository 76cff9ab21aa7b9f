/*
 * Lets the user pick up to nine product images, or a local photo, and returns them as JSON strings
 * to the editing activity that hosts it. onCreate restores the current selection, and onCreateView
 * wires up the search box, the four source checkboxes and the horizontal strip of picked items.
 * The parent list fragment loads the main list through getHttpSetting, parseResponse and
 * parseData, and each of these branches on mCurState: a source-filtered product list or paged
 * keyword search results. Search input, history and tip rows move mCurState through
 * changeGroupViewState, which swaps the list adapter. Ticking rows adds to or removes from
 * mSelectedEntities, and the OK button or back key serialises that list and finishes.
 */
package com.jd.lib.story.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.story.IStoryBaseActivity;
import com.jd.lib.story.R;
import com.jd.lib.story.adapter.AbsAdapter;
import com.jd.lib.story.adapter.ImgSelectedAdapter;
import com.jd.lib.story.adapter.JdGridAdapter;
import com.jd.lib.story.adapter.JdGridAdapter$OnItemClickListener;
import com.jd.lib.story.adapter.ImgSelectedAdapter$OnImgDelChangeLintener;
import com.jd.lib.story.adapter.StoryHistoryAdapter;
import com.jd.lib.story.adapter.StoryImgSearchAdapter;
import com.jd.lib.story.adapter.StoryImgSelectAdapter;
import com.jd.lib.story.adapter.StoryTipAdapter;
import com.jd.lib.story.constant.ITransKey;
import com.jd.lib.story.entity.ImgBaseEntity;
import com.jd.lib.story.entity.ImgSelectEntity;
import com.jd.lib.story.entity.ResultEntity;
import com.jd.lib.story.entity.SearchResultEntity;
import com.jd.lib.story.entity.StoryTipKeyEntity;
import com.weltetia.common.ui.HorizontalListView;
import com.jd.lib.story.ui.PhotoFromLocalView;
import com.jd.lib.story.util.BaseViewHolder;
import com.jd.lib.story.util.BitmapUtil;
import com.jd.lib.story.util.CommonUtil;
import com.jd.lib.story.util.RequestTipKey;
import com.jd.lib.story.util.ServiceProtocol;
import com.jd.lib.story.util.ShowToast;
import com.weltetia.app.mall.framework.MallHelper;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * 晒单布局
 */
public class ImgSelectFragment extends MyListFragment implements CompoundButton.OnCheckedChangeListener, ImgSelectedAdapter$OnImgDelChangeLintener, JdGridAdapter$OnItemClickListener, StoryImgSelectAdapter.OnImgCheckedChangeListener, ITransKey {
    /**
     * 日志标签
     */
    private static final String TAG = "ImgSelectFragment";

    /**
     * 水平ListView
     */
    HorizontalListView mHListView;
    /**
     * 选择好了的实体
     */
    private ArrayList mSelectedEntities = new ArrayList();
    /**
     * 文章编辑界面接口
     */
    IStoryBaseActivity editActivity;

    /**
     * 搜索框普通状态
     */
    private static final int STATE_SEARCH_NOMAL = 0;

    /**
     * Set when a search is submitted by the Enter key or by tapping a history or tip row, just
     * before changeGroupViewState switches to STATE_SEARCH_RESULT, so that call records 4 in
     * mLastState.
     */
    private static final int STATE_GO_REARCH = 4;
    /**
     * Drives getHttpSetting, parseData, parseResponse, showNodataLayout and onKeyDown; holds one
     * of the view-state values 0 to 4 declared in this class.
     */
    int mCurState = STATE_NOMAL;
    /**
     * Previous view state, captured by changeGroupViewState for the normal, search-result and
     * history states but not for STATE_TIP_KEY.
     */
    int mLastState = STATE_NOMAL;
    /**
     * 普通模式
     */
    private static final int STATE_NOMAL = 0;

    /**
     * 搜索结果列表模式
     */
    private static final int STATE_SEARCH_RESULT = 1;

    /**
     * 历史记录列表模式
     */
    private static final int STATE_HISTORY = 2;

    /**
     * 历史记录
     */
    private ArrayList historys = new ArrayList();

    /**
     * 搜索输入模式
     */
    private static final int STATE_SEARCH_PUTIN = 1;

    /**
     * 搜索中关键字提示
     */
    private static final int STATE_TIP_KEY = 3;
    /**
     * 来源，A：收藏夹；H：历史记录；C：购物车；O：订单
     */
    private static final String SOURCES = "lib_story_img_source";
    /**
     * All four source letters, so the first launch checks every source box.
     */
    private static final String DEFAULT_SOURCES = "A,H,C,O";

    /**
     * Each box stands for one source letter, as initCheckBox and buildSource use them: bought is
     * O, shopping cart is C, collection is A, browsed is H.
     */
    private CheckBox mBuyedBox;
    private CheckBox mShoppingBox;
    private CheckBox mCollectionBox;
    private CheckBox mBrowsedBox;

    /**
     * Row containers of the four checkboxes; a row gets mNoticeListener while its box is the only
     * checked one and is disabled.
     */
    private ViewGroup mBuyedGroup;
    private ViewGroup mShoppingGroup;
    private ViewGroup mCollectionGroup;
    private ViewGroup mBrowsedGroup;

    /**
     * Source-selection bar: hidden in search, history and tip states and moved vertically by
     * startAnimation as the list scrolls.
     */
    private View mGroupView;

    /**
     * Cached resources, used to load the list divider drawable when changing adapters.
     */
    private Resources mReousrces;
    private Button mOkBt;
    private ImageView im_back;

    /**
     * Overlay over the screen: dimmed and clickable while a picked item's delete control is shown,
     * so tapping elsewhere cancels it.
     */
    private View mCancelDel;

    /**
     * 搜索框
     */
    AutoCompleteTextView mSearchTextView;
    // 清除输入内容
    private ImageView clearSearchBt;
    /**
     * Maximum number of browsed ware ids read from position 0 in buildWareIds.
     */
    private static final int HISTORY_NUM = 20;
    /**
     * 选择图片数
     */
    private static final int AMOUNT_IMG = 9;

    /**
     * Passed to scrollTo together with setSelection on the last index, so the newest picked item
     * is brought into view.
     */
    private static final int H_LISTVIEW_SCROLLER_RIGHT = 9999;
    /**
     * Holds the comma-separated source letters under SOURCES; read in onCreateView and written
     * back in onDestroyView.
     */
    private SharedPreferences preferences;

    /**
     * Receives activity results and turns a picked local photo into an ImgBaseEntity in
     * onActivityResult.
     */
    private PhotoFromLocalView mLocalView;

    /**
     * Fetches keyword suggestions in STATE_TIP_KEY; every branch of changeGroupViewState stops it
     * first so a stale reply is not applied after the view changes.
     */
    private RequestTipKey mRequestTipKey;

    /**
     * Natural height of the list header, measured in initAdapter; the normal state restores it,
     * while other states shrink the header to 1 pixel.
     */
    private int mHeaderHeight = 1;
    private View mHeaderView;

    /**
     * 视图控件
     */
    private View view;

    /**
     * 选择图片列表适配器
     */
    ImgSelectedAdapter mSelectedAdapter;

    /**
     * 引导页面
     */
    ImageView guideImage;

    // 引导页面开关
    boolean isShowGuide = true;

    /**
     * Restores the selection before any view exists, so onCreateView can build the strip adapter
     * over an already filled list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the selection comes from "key3", written by onSaveInstanceState; on
        // first start it comes from the intent's "key" list of JSON strings. A null list leaves
        // the selection empty.
        parse(savedInstanceState != null ? savedInstanceState.getStringArrayList("key3") : getActivity().getIntent().getStringArrayListExtra("key"));
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        preferences = CommonUtil.getJdSharedPreferences();
        // The host activity must implement IStoryBaseActivity, or this cast throws
        // ClassCastException; many later calls go through editActivity.
        editActivity = (IStoryBaseActivity) getActivity();
        // 获取系统资源管理类
        mReousrces = getResources();
        mRequestTipKey = new RequestTipKey();
        // Upper bound, in pixels, for how far onScroll moves the source bar upward.
        mMaxScrollHeight = getResources().getDimensionPixelSize(R.dimen.lib_story_img_select_photo);
    }

    /**
     * 最大滚动高度
     */
    private int mMaxScrollHeight;

    /**
     * Builds the view tree, connects the picked-items strip to mSelectedEntities and restores the
     * source checkboxes from preferences before attaching their listeners.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.lib_story_fragment_select_img, null, false);
        mGroupView = root.findViewById(R.id.viewGroup);
        mBuyedBox = (CheckBox) root.findViewById(R.id.buyed);
        mShoppingBox = (CheckBox) root.findViewById(R.id.shoppingCar);
        mCollectionBox = (CheckBox) root.findViewById(R.id.collected);
        mBrowsedBox = (CheckBox) root.findViewById(R.id.browsed);

        mBuyedGroup = (ViewGroup) root.findViewById(R.id.buyedGroup);
        mShoppingGroup = (ViewGroup) root.findViewById(R.id.shoppingCarGroup);
        mCollectionGroup = (ViewGroup) root.findViewById(R.id.collectedGroup);
        mBrowsedGroup = (ViewGroup) root.findViewById(R.id.browsedGroup);

        mSelectedMode = (LinearLayout) root.findViewById(R.id.selectedMode);
        mHListView = (HorizontalListView) root.findViewById(R.id.selectedListView);
        mCancelDel = root.findViewById(R.id.cancelDel);
        mLocalView = (PhotoFromLocalView) root.findViewById(R.id.localView);
        // The strip adapter receives the selected list; refreshHListView notifies it after each
        // change.
        mSelectedAdapter = new ImgSelectedAdapter(editActivity.getThisActivity(), mSelectedEntities, this);
        mHListView.setAdapter(mSelectedAdapter);
        mHListView.scrollTo(H_LISTVIEW_SCROLLER_RIGHT);
        if (mSelectedEntities.size() > 0) {
            mHListView.setSelection(mSelectedEntities.size() - 1);
        }
        mHListView.setOnItemClickListener(mOnHListViewItemClickListener);
        this.mOkBt = (Button) root.findViewById(R.id.ok);
        // Disables OK when no items were restored.
        changeOkBtState();
        im_back = (ImageView) root.findViewById(R.id.im_back);
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without calling setResult, unlike gobackEdit, so the caller receives no
                // "key5" extra.
                editActivity.getThisActivity().finish();
            }
        });
        mSearchTextView = (AutoCompleteTextView) root.findViewById(R.id.searchtext_autoComplete);
        clearSearchBt = (ImageView) root.findViewById(R.id.clear_result_Bt);
        // 初始化搜索控件
        initSearchTextView();
        //初始化选择框
        String sources = preferences.getString(SOURCES, DEFAULT_SOURCES);
        // Runs before initCheckBoxLinener, so restoring checked states here does not fire
        // onCheckedChanged and its reload.
        initCheckBox(sources);
        initCheckBoxLinener();
        return root;
    }

    /***
     * 初始化引导图
     */
    private void initGuideImage() {
        // Shows the guide overlay only while the stored flag is true and the root view exists; the
        // ViewStub is inflated at most once, because an inflated stub is replaced in the
        // hierarchy.
        if (CommonUtil.getBoolean("story_image_select_guide_image1") && mRootView != null) {
            ViewStub viewstub = (ViewStub) mRootView.findViewById(R.id.vs_guide);
            if (viewstub != null) {
                guideImage = (ImageView) viewstub.inflate();
                // Decodes the guide drawable at screen width and height; if decoding yields null,
                // no image or click handler is set.
                final Bitmap bitmap = BitmapUtil.createBitmapWithClean(getActivity(), R.drawable.lib_story_image_select_guide, DPIUtil.getWidth(), DPIUtil.getHeight());
                if (bitmap != null) {
                    guideImage.setImageBitmap(bitmap);
                    guideImage.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Dismissal hides the image, detaches and recycles the bitmap, and
                            // saves the flag as false so the guide is not shown again; isShowGuide
                            // lets onResume hide it as well.
                            isShowGuide = false;
                            if (guideImage != null) {
                                guideImage.setVisibility(View.GONE);
                                guideImage.setImageBitmap(null);
                            }
                            if (!bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                            CommonUtil.saveBoolean("story_image_select_guide_image1", false);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-hides a guide that was dismissed earlier, in case it became visible again.
        if (!isShowGuide && guideImage != null) {
            guideImage.setVisibility(View.GONE);
            CommonUtil.saveBoolean("story_image_select_guide_image1", false);
        }
    }

    /**
     * 初始化搜索控件
     */
    private void initSearchTextView() {
        // 设置文字变化监听器
        mSearchTextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed first, so text made only of spaces counts as empty and hides the clear
                // button.
                s = s.toString().trim();
                if (TextUtils.isEmpty(s)) {
                    changSearchViewState(STATE_SEARCH_NOMAL);
                } else {
                    changSearchViewState(STATE_SEARCH_PUTIN);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 设置焦点改变监听器
        mSearchTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //获取到焦点
                if (hasFocus) {
                    // On focus the clear button is shown. On focus loss STATE_SEARCH_RESULT is
                    // passed, which has the same value 1 as STATE_SEARCH_PUTIN, so the button is
                    // shown too whenever text remains.
                    changSearchViewState(STATE_SEARCH_PUTIN);
                }
                //失去焦点
                else {
                    //如果里面有内容显示内容
                    if (!TextUtils.isEmpty(mSearchTextView.getText())) {
                        changSearchViewState(STATE_SEARCH_RESULT);
                    }
                    //如果里未没有内容，什么也不做
                    else {
                        changSearchViewState(STATE_SEARCH_NOMAL);
                    }
                }
            }
        });
        // 键盘搜索搜索按钮
        mSearchTextView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter triggers a search, so a single key press searches once.
                // A non-empty query is saved to history and results load from the first page.
                // Returning false lets the default key handling run as well.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    mCurState = STATE_GO_REARCH;
                    CommonUtil.hideSystemKeyBoard(editActivity.getThisActivity(), mSearchTextView);
                    if (!TextUtils.isEmpty(mSearchTextView.getText().toString())) {
                        MallHelper.saveHistroy(mSearchTextView.getText().toString());
                    }
                    changeGroupViewState(STATE_SEARCH_RESULT, false);
                }
                return false;
            }
        });
    }

    /**
     * 网络错误状态
     */
    @Override
    protected void showNetErrorLayout() {
        // Hides the picked-items strip before the parent shows its network error layout.
        mSelectedMode.setVisibility(View.GONE);
        super.showNetErrorLayout();
    }

    /**
     * 展示列表
     */
    @Override
    protected void showListView() {
        // Shows the picked-items strip again once the parent restores the list.
        super.showListView();
        mSelectedMode.setVisibility(View.VISIBLE);
    }

    /**
     * 没有数据状态
     */
    @Override
    protected void showNodataLayout() {
        // Inflates the no-data view once, caches it in view, and adds it to the notice container.
        // It then shows the child that matches mCurState: the normal image, the search message or
        // the empty-history layout. Other states change no child visibility.
        super.showNodataLayout();
        if (noDataLayout == null) {
            noDataLayout = (ViewGroup) mRootView.findViewById(R.id.notice);
        }
        LayoutInflater inflater = LayoutInflater.from(editActivity.getThisActivity());
        ImageView noDataNormal;
        TextView noDataSearch;
        if (view == null) {
            view = inflater.inflate(R.layout.lib_story_fragment_img_no_data, null, false);
            noDataLayout.addView(view);
        }
        noDataNormal = (ImageView) view.findViewById(R.id.noDataNormal);
        noDataSearch = (TextView) view.findViewById(R.id.noDataSearch);
        LinearLayout searchEmptyLayout = (LinearLayout) view.findViewById(R.id.search_empty_layout);
        if (mCurState == STATE_NOMAL) {
            noDataNormal.setVisibility(View.VISIBLE);
            noDataSearch.setVisibility(View.GONE);
            searchEmptyLayout.setVisibility(View.GONE);
            // Returns the source bar to offset 0, since an empty list produces no scroll events to
            // move it back.
            startAnimation(0);
        } else if (mCurState == STATE_SEARCH_RESULT) {
            noDataNormal.setVisibility(View.GONE);
            noDataSearch.setVisibility(View.VISIBLE);
            searchEmptyLayout.setVisibility(View.GONE);
        } else if (mCurState == STATE_HISTORY) {
            noDataNormal.setVisibility(View.GONE);
            noDataSearch.setVisibility(View.GONE);
            searchEmptyLayout.setVisibility(View.VISIBLE);
        }
        noDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 改变搜索框的状态 0：选择来源联动搜索的搜索文本框状态 1:点击（获取焦点）时候的状态
     *
     * @param state
     */
    final void changSearchViewState(int state) {
        // Only toggles the clear button. STATE_SEARCH_PUTIN shows it with a handler that empties
        // the box, and emptying fires onTextChanged, which hides the button again.
        switch (state) {
            case STATE_SEARCH_NOMAL:
                clearSearchBt.setVisibility(View.GONE);
                break;
            case STATE_SEARCH_PUTIN:
                clearSearchBt.setVisibility(View.VISIBLE);
                clearSearchBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSearchTextView.setText("");
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 改变视图状态
     */
    final void changeGroupViewState(int state, boolean keepContent) {
        // Calls showListView first so any error or no-data layout gives way to the list. Each
        // state replaces the adapter only when its type differs, so returning to the same mode
        // keeps the adapter. With keepContent the loaded mContents are shown again, or the no-data
        // view if empty; without it they are cleared and reloaded from page 0. For example, a
        // history tap calls this with STATE_SEARCH_RESULT and false: the bar is hidden, the header
        // shrunk, and page 1 is requested.
        showListView();
        switch (state) {
            case STATE_NOMAL:
                // The old state must be saved before mCurState is overwritten.
                mLastState = mCurState;
                mCurState = state;
                mSearchTextView.clearFocus();
                mGroupView.setVisibility(View.VISIBLE);
                mRequestTipKey.stop();
                // Needs mHeaderView, which initAdapter creates, so this branch must not run before
                // the adapter is initialised.
                mHeaderView.getLayoutParams().height = mHeaderHeight;
                // The cast to JdGridAdapter in each branch relies on these adapters extending it.
                if (!(mAdapter instanceof StoryImgSelectAdapter)) {
                    mAdapter = new StoryImgSelectAdapter(editActivity.getThisActivity(), mContents, this);
                    mListView.setAdapter(mAdapter);
                    ((JdGridAdapter) mAdapter).setOnItemClickListener(this);
                    mListView.setDivider(null);
                }

                if (keepContent) {
                    if (mContents.size() > 0) {
                        mAdapter.setContents(mContents);
                    } else {
                        showNodataLayout();
                    }
                } else {
                    mContents.clear();
                    loadData(0);
                }
                // Paging stays on for both network-backed modes.
                hasMore(true);
                break;
            case STATE_SEARCH_RESULT:
                mLastState = mCurState;
                mCurState = state;
                mSearchTextView.clearFocus();
                mGroupView.setVisibility(View.GONE);
                mRequestTipKey.stop();
                mHeaderView.getLayoutParams().height = 1;
                if (!(mAdapter instanceof StoryImgSearchAdapter)) {
                    mAdapter = new StoryImgSearchAdapter(editActivity.getThisActivity(), mContents, this);
                    ((JdGridAdapter) mAdapter).setOnItemClickListener(this);
                    mListView.setAdapter(mAdapter);
                    mListView.setFooterDividersEnabled(false);
                    mListView.setHeaderDividersEnabled(false);
                    mListView.setDivider(mReousrces.getDrawable(R.drawable.lib_story_product_list_divider));
                }
                if (keepContent) {
                    if (mContents.size() > 0) {
                        mAdapter.setContents(mContents);
                    } else {
                        showNodataLayout();
                    }
                } else {
                    mContents.clear();
                    loadData(0);
                }
                hasMore(true);
                break;
            case STATE_HISTORY:
                mLastState = mCurState;
                mCurState = state;
                mGroupView.setVisibility(View.GONE);
                mRequestTipKey.stop();
                historys.clear();
                mHeaderView.getLayoutParams().height = 1;
                // History is reread from MallHelper on every entry. An empty result shows the
                // empty-history layout, and paging is turned off because the list is local.
                String[] data = MallHelper.getHistroy();
                Collections.addAll(historys, data);
                if (historys.size() > 0) {
                    if (!(mAdapter instanceof StoryHistoryAdapter)) {
                        mAdapter = new StoryHistoryAdapter(editActivity.getThisActivity(), historys);
                        ((JdGridAdapter) mAdapter).setOnItemClickListener(this);
                        mListView.setAdapter(mAdapter);
                        mAdapter.setContents(historys);
                        mListView.setFooterDividersEnabled(false);
                        mListView.setHeaderDividersEnabled(false);
                        mListView.setDivider(mReousrces.getDrawable(R.drawable.lib_story_product_list_divider));
                    }
                } else {
                    showNodataLayout();
                }
                hasMore(false);
                break;
            // Unlike the other branches, this one leaves mLastState unchanged. A fresh list is
            // made on each call; the request fills it, and the callback then gives it to the
            // current adapter.
            case STATE_TIP_KEY:
                mCurState = state;
                mGroupView.setVisibility(View.GONE);
                mRequestTipKey.stop();
                mHeaderView.getLayoutParams().height = 1;
                final ArrayList list = new ArrayList();
                if (!(mAdapter instanceof StoryTipAdapter)) {
                    mAdapter = new StoryTipAdapter(editActivity.getThisActivity(), list);
                    ((JdGridAdapter) mAdapter).setOnItemClickListener(this);
                    mListView.setAdapter(mAdapter);
                    mListView.setFooterDividersEnabled(false);
                    mListView.setHeaderDividersEnabled(false);
                    mListView.setDivider(mReousrces.getDrawable(R.drawable.lib_story_product_list_divider));
                }
                final Runnable callback = new Runnable() {

                    @Override
                    public void run() {
                        mAdapter.setContents(list);
                    }
                };
                // Current box text is the prefix sent for suggestions.
                String word = mSearchTextView.getText().toString();
                mRequestTipKey.requestTipKey(editActivity, word, list, callback);
                break;
            default:
                break;
        }

    }

    /**
     * 改变确定按钮状态
     */
    final void changeOkBtState() {
        // OK is enabled only when at least one item is selected; the same listener object is set
        // again on each call.
        if (mSelectedEntities.size() == 0) {
            mOkBt.setEnabled(false);
        } else {
            mOkBt.setEnabled(true);
        }
        mOkBt.setOnClickListener(listener);
    }

    /**
     * 确定按钮监听器
     */
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            gobackEdit();
        }
    };

    /**
     * Converts each selected entity to JSON, returns the list under "key5" with RESULT_OK, and
     * closes the host activity.
     */
    final void gobackEdit() {
        Intent intent = new Intent();
        ArrayList<String> array = new ArrayList<String>();
        // The selection holds only ImgBaseEntity objects, since parse, onImgCheckedChanged and
        // onActivityResult only ever add that type.
        for (ImgBaseEntity en : (ArrayList<ImgBaseEntity>) mSelectedEntities) {
            array.add(en.toJson());
        }
        intent.putExtra("key5", array);
        editActivity.getThisActivity().setResult(Activity.RESULT_OK, intent);
        editActivity.getThisActivity().finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in the normal or search-result state returns the selection like the OK button and
        // consumes the key. In history, tip or go-search states it returns false and leaves the
        // key unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mCurState == STATE_NOMAL | mCurState == STATE_SEARCH_RESULT) {
                gobackEdit();
                return true;
            }
        }
        return false;
    }

    /**
     * 初始化来源
     */
    private void initCheckBoxLinener() {
        // All four boxes share onCheckedChanged, so any toggle reloads the list.
        mBuyedBox.setOnCheckedChangeListener(this);
        mShoppingBox.setOnCheckedChangeListener(this);
        mCollectionBox.setOnCheckedChangeListener(this);
        mBrowsedBox.setOnCheckedChangeListener(this);
    }

    /**
     * 初始化
     *
     * @param sources
     */
    private void initCheckBox(String sources) {
        // Checks one box per letter found in the saved string. If exactly one box ends up checked,
        // it is disabled so the last source cannot be cleared. For example, "C" checks only the
        // shopping box and disables it. This path does not set mNoticeListener on the row.
        int count = 0;

        if (sources.contains("A")) {
            mCollectionBox.setChecked(true);
            count++;
        }
        if (sources.contains("H")) {
            mBrowsedBox.setChecked(true);
            count++;
        }
        if (sources.contains("C")) {
            mShoppingBox.setChecked(true);
            count++;
        }
        if (sources.contains("O")) {
            mBuyedBox.setChecked(true);
            count++;
        }

        if (count == 1) {
            if (mCollectionBox.isChecked()) {
                mCollectionBox.setEnabled(false);
            } else if (mBrowsedBox.isChecked()) {
                mBrowsedBox.setEnabled(false);
            } else if (mShoppingBox.isChecked()) {
                mShoppingBox.setEnabled(false);
            } else if (mBuyedBox.isChecked()) {
                mBuyedBox.setEnabled(false);
            }
        }
    }

    /**
     * 组合来源
     *
     * @return
     */
    private String buildSource() {
        // Joins the checked letters in the fixed order A, H, C, O and drops the trailing comma.
        // For example, collection and shopping checked give "A,C," and then "A,C". At least one
        // box must be checked, which the disabling in initCheckBox and onCheckedChanged maintains.
        StringBuilder builder = new StringBuilder();
        if (mCollectionBox.isChecked()) {
            builder.append("A,");
        }
        if (mBrowsedBox.isChecked()) {
            builder.append("H,");
        }
        if (mShoppingBox.isChecked()) {
            builder.append("C,");
        }
        if (mBuyedBox.isChecked()) {
            builder.append("O,");
        }
        builder.delete(builder.length() - 1, builder.length());
        return builder.toString();
    }

    @Override
    protected ArrayList parseData(final JSONObject jsonObject, int loadDataHttpGroupAllListener) {
        // Normal and search-result replies are parsed with the current selection passed in; in any
        // other state an empty list is returned.
        ArrayList datas = new ArrayList();
        switch (mCurState) {
            case STATE_NOMAL:
                // 解析列表数据
                datas = ImgSelectEntity.parse(jsonObject, mSelectedEntities);
                break;
            case STATE_SEARCH_RESULT:
                //解析搜索数据
                datas = SearchResultEntity.parse(jsonObject, mSelectedEntities);
                break;
            default:
                break;
        }
        return datas;
    }

    /**
     * Posts the strip update through editActivity, then refreshes the adapter, scrolls to the
     * newest item and updates the OK button.
     */
    private void refreshHListView() {
        editActivity.post(new Runnable() {
            @Override
            public void run() {
                mSelectedAdapter.notifyDataSetChanged();
                mHListView.scrollTo(H_LISTVIEW_SCROLLER_RIGHT);
                if (mSelectedEntities.size() > 0) {
                    mHListView.setSelection(mSelectedEntities.size() - 1);
                }
                changeOkBtState();
            }
        });
    }

    /**
     * Creates the initial normal-mode adapter and the list header. The header is measured with
     * unspecified specs so that its natural height can be saved in mHeaderHeight for
     * changeGroupViewState.
     */
    @Override
    protected AbsAdapter initAdapter() {
        // 初始化列表适配器
        mAdapter = new StoryImgSelectAdapter(editActivity.getThisActivity(), mContents, this);
        ((JdGridAdapter) mAdapter).setOnItemClickListener(this);

        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.lib_story_fragment_select_header, null, false);
        // INVISIBLE keeps the header's space in the list while drawing nothing.
        mHeaderView.setVisibility(View.INVISIBLE);
        mListView.addHeaderView(mHeaderView);
        mHeaderView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mHeaderHeight = mHeaderView.getMeasuredHeight();

        return mAdapter;
    }

    /**
     * Normal mode requests 20 items. The cursor is empty on a first load, and when the listener
     * value is 2 it is the last item's dateScore. Browsed ware ids are added only if the browsed
     * box is checked. Search mode requests 10 items per page: the page is the last item's curPage
     * plus 1, so after page 2 it asks for page 3. Other states return null.
     */
    @Override
    protected HttpGroup.HttpSetting getHttpSetting(int loadDataHttpGroupAllListener) {
        HttpGroup.HttpSetting setting = null;

        switch (mCurState) {
            case STATE_NOMAL:
                String source = buildSource();
                String ids = "";
                Log.i(TAG, "getHttpSetting-count------------->" + (mContents == null ? "null" : mContents.size()));
                // 加载更多时以最后一条的 dateScore 作为分页依据
                if (loadDataHttpGroupAllListener == 2 && mContents != null
                        && mContents.size() > 0) {
                    // Assumes mContents holds ImgSelectEntity objects, which is what parseData
                    // returns in the normal state.
                    ImgSelectEntity imgSelectEntity = (ImgSelectEntity) mContents.get(mContents.size() - 1);
                    ids = imgSelectEntity.dateScore;
                }
                String wareIds = "";
                if (mBrowsedBox.isChecked()) {
                    wareIds = buildWareIds();
                }
                Log.i(TAG, "source---------------->" + source);
                Log.i(TAG, "wareIds---------------->" + wareIds);
                setting = ServiceProtocol.getWareList("20", ids, source, wareIds);
                break;
            case STATE_SEARCH_RESULT:
                int curPage = 1;
                if (mContents.size() > 0) {
                    curPage = ((SearchResultEntity) mContents.get(mContents.size() - 1)).curPage + 1;
                }
                // The keyword is captured only for page 1, so later pages keep the original query
                // even if the box text has since changed.
                if (curPage == 1) {
                    keyWord = mSearchTextView.getText().toString();
                }
                setting = ServiceProtocol
                        .getSearchResultHttpSetting("10", keyWord,
                                String.valueOf(curPage));
                break;
            default:
                break;

        }

        return setting;
    }

    /**
     * Query of the current search, fixed when page 1 is requested.
     */
    private String keyWord;

    /**
     * Non-search states use the parent's handling. For search, a null response or missing JSON
     * sends message 5, as does an unknown code. Code "0" sends the parsed list under the listener
     * value, or message 4 if the list is empty. Code "3" asks the host to check login before
     * retrying.
     */
    @Override
    protected void parseResponse(HttpGroup.HttpResponse response, final int loadDataHttpGroupAllListener) {
        if (mCurState != STATE_SEARCH_RESULT) {
            super.parseResponse(response, loadDataHttpGroupAllListener);
        } else {
            if (response == null) {
                sendHandlerMessage(5, null, loadDataHttpGroupAllListener);
                return;
            }
            JSONObject jsonObject = response.getJSONObject();
            if (jsonObject != null) {
                Log.i(TAG, "onEnd()->JSONObject: " + jsonObject.toString());
                ResultEntity result = new ResultEntity(jsonObject);
                if ("0".equals(result.code)) {
                    result.data = parseData(jsonObject, loadDataHttpGroupAllListener);
                    if (result.data != null && result.data.size() > 0) {
                        sendHandlerMessage(loadDataHttpGroupAllListener, result.data, loadDataHttpGroupAllListener);
                    } else {
                        sendHandlerMessage(4, null, loadDataHttpGroupAllListener);
                    }
                } else if ("3".equals(result.code)) {
                    Log.i(TAG, "onEnd()-> no login");
                    Runnable startActivity = new Runnable() {
                        @Override
                        public void run() {
                            // Retries with the same listener value, so a login-triggered retry
                            // repeats the original page request.
                            loadData(loadDataHttpGroupAllListener);
                        }
                    };
                    editActivity.startForCheckLogin(startActivity, null);
                } else {
                    sendHandlerMessage(5, null, loadDataHttpGroupAllListener);
                    Log.i(TAG, "onEnd()-> net error");
                }
            } else {
                sendHandlerMessage(5, null, loadDataHttpGroupAllListener);
                Log.i(TAG, "onEnd()-> net error");
            }
        }
    }

    /**
     * Reads up to 20 browsed ids from position 0 and joins them with commas; for example, ids 11
     * and 12 give "11,12". The trailing comma is removed only when there is at least one id, so no
     * ids gives "".
     */
    private String buildWareIds() {
        StringBuilder builder = new StringBuilder("");
        String[] ids = MallHelper.getBrowsedShopingId(0, HISTORY_NUM);
        if (ids.length > 0) {
            for (String id : ids) {
                Log.i(TAG, "-------------->" + id);
                builder.append(("" + id));
                builder.append(",");
            }
            builder.delete(builder.length() - 1, builder.length());
        }
        return builder.toString();
    }

    @Override
    public void onDestroyView() {
        // Saves the source selection so the next onCreateView restores it; commit writes
        // synchronously.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SOURCES, buildSource());
        editor.commit();
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        // Stops the in-flight list request so no reply arrives while the fragment is stopped.
        mHttpRequest.stop();
        super.onStop();
    }

    /**
     * On uncheck, each box whose three siblings are now all unchecked is disabled and its row
     * shows the toast. For example, with only shopping and bought checked, unchecking bought
     * disables shopping. Any check re-enables all boxes and clears the row listeners. Either way,
     * the list is cleared and reloaded from page 0.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            if (!mBrowsedBox.isChecked() && !mBuyedBox.isChecked() && !mCollectionBox.isChecked()) {
                mShoppingBox.setEnabled(false);
                mShoppingGroup.setOnClickListener(mNoticeListener);
            }
            if (!mShoppingBox.isChecked() && !mBuyedBox.isChecked() && !mCollectionBox.isChecked()) {
                mBrowsedBox.setEnabled(false);
                mBrowsedGroup.setOnClickListener(mNoticeListener);
            }

            if (!mShoppingBox.isChecked() && !mBrowsedBox.isChecked() && !mCollectionBox.isChecked()) {
                mBuyedBox.setEnabled(false);
                mBuyedGroup.setOnClickListener(mNoticeListener);
            }
            if (!mShoppingBox.isChecked() && !mBrowsedBox.isChecked() && !mBuyedBox.isChecked()) {
                mCollectionBox.setEnabled(false);
                mCollectionGroup.setOnClickListener(mNoticeListener);
            }

        } else {
            mShoppingGroup.setOnClickListener(null);
            mBrowsedGroup.setOnClickListener(null);
            mBuyedGroup.setOnClickListener(null);
            mCollectionGroup.setOnClickListener(null);
            mShoppingBox.setEnabled(true);
            mBrowsedBox.setEnabled(true);
            mBuyedBox.setEnabled(true);
            mCollectionBox.setEnabled(true);
        }
        Log.i(TAG, "mContents-------------->" + mContents.size());
        mContents.clear();
        loadData(0);
    }

    /**
     * Shown when the disabled last-checked source row is tapped.
     */
    private View.OnClickListener mNoticeListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ShowToast.showToast(editActivity, editActivity.getThisActivity().getResources().getString(R.string.lib_story_at_least_select_one));
        }
    };

    /**
     * A history row puts its text in the box, saves it and searches. A tip row does the same with
     * the word from the row's view-holder tag, or "" if the tag is not a StoryTipKeyEntity. In
     * other states, tapping a row toggles its selection checkbox, if present.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position) {
        // 历史记录数据
        if (mCurState == STATE_HISTORY) {
            // Set before setText, which fires the text watcher while the state is already the
            // go-search value.
            mCurState = STATE_GO_REARCH;
            // 改变mSearchTextView中内容
            mSearchTextView.setText((String) historys.get(position));
            CommonUtil.hideSystemKeyBoard(editActivity.getThisActivity(), mSearchTextView);
            MallHelper.saveHistroy((String) historys.get(position));
            changeGroupViewState(STATE_SEARCH_RESULT, false);
            //搜索提示关键字
        } else if (mCurState == STATE_TIP_KEY) {
            mCurState = STATE_GO_REARCH;
            BaseViewHolder tipViewholder = (BaseViewHolder) view.getTag();
            String word = "";
            if (tipViewholder.obj instanceof StoryTipKeyEntity) {
                StoryTipKeyEntity obj = (StoryTipKeyEntity) tipViewholder.obj;
                word = obj.mWname;
            }

            // 改变mSearchTextView中内容
            mSearchTextView.setText(word);

            CommonUtil.hideSystemKeyBoard(editActivity.getThisActivity(), mSearchTextView);

            MallHelper.saveHistroy(word);
            changeGroupViewState(STATE_SEARCH_RESULT, false);
        } else {
            CheckBox change = (CheckBox) view.findViewById(R.id.selectImgBt);
            if (change != null) {
                if (change.isChecked()) {
                    change.setChecked(false);
                } else {
                    change.setChecked(true);
                }
            }
        }
    }

    /**
     * Clears isSelected on every loaded item with the same wareId, so the matching list row is no
     * longer shown as ticked. Then refreshes the list and OK button and leaves delete mode.
     */
    @Override
    public void onDelLintener(ImgBaseEntity entity) {
        for (Object o : mContents) {
            if (o instanceof ImgBaseEntity) {
                ImgBaseEntity entity2 = (ImgBaseEntity) o;
                if (entity2.wareId.equals(entity.wareId)) {
                    entity2.isSelected = false;
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        changeOkBtState();
        HideDelView();
    }

    /**
     * 解析
     *
     * @param data
     */
    private void parse(ArrayList data) {
        // Rebuilds each selected entity from its JSON string; a null list leaves the selection
        // empty.
        if (data != null) {
            for (Object o : data) {
                ImgBaseEntity entity = new ImgBaseEntity();
                entity.parse((String) o);
                mSelectedEntities.add(entity);
            }
        }
    }

    /**
     * Tells the strip adapter which item shows its delete control, and makes the dimmed overlay
     * catch taps to cancel.
     */
    final void showDelView(int position) {
        mSelectedAdapter.setShowDel(position);
        mCancelDel.setBackgroundColor(0x66000000);
        mCancelDel.setClickable(true);
        mCancelDel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HideDelView();
            }
        });
    }

    /**
     * Reverses showDelView: transparent overlay, taps pass through, and no item shows a delete
     * control.
     */
    final void HideDelView() {
        mCancelDel.setBackgroundColor(0x00000000);
        mCancelDel.setClickable(false);
        mSelectedAdapter.setNoShowDel();
    }

    /**
     * The row's entity comes from the checkbox tag. When nine are already selected, a new tick
     * shows a toast and unchecks the box. That setChecked(false) calls this again, but the entity
     * is still unselected, so neither branch acts. The isSelected guards likewise make repeated
     * callbacks for the same state do nothing.
     */
    @Override
    public void onImgCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ImgBaseEntity entity = (ImgBaseEntity) buttonView.getTag();
        // For example, with 9 selected, ticking a tenth unselected item is refused, while
        // unticking one of the nine falls through to the else branch.
        if (mSelectedEntities.size() >= AMOUNT_IMG && isChecked && !entity.isSelected) {
            ShowToast.showToast(editActivity, "单品超过9个啦");
            buttonView.setChecked(false);
        } else {
            if (isChecked && !entity.isSelected) {
                entity.isSelected = true;
                mSelectedEntities.add(entity);
                refreshHListView();
            }
            if (!isChecked && entity.isSelected) {
                entity.isSelected = false;
                // Removes through the iterator, so every selected copy with the same wareId goes
                // without a ConcurrentModificationException.
                Iterator iterator = mSelectedEntities.iterator();
                while (iterator.hasNext()) {
                    ImgBaseEntity listEntity = (ImgBaseEntity) iterator.next();
                    if (listEntity.wareId.equals(entity.wareId)) {
                        iterator.remove();
                    }
                }
                refreshHListView();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The local photo view interprets the result; a non-null entity is appended to the
        // selection and the strip refreshed.
        ImgBaseEntity entity = mLocalView.onActivityResult_2(requestCode, resultCode, data);
        if (entity != null) {
            mSelectedEntities.add(entity);
            refreshHListView();
        }
    }

    /**
     * Moves the source bar with the list. Position 0 is the header, so once it scrolls out the bar
     * goes fully up to minus mMaxScrollHeight. Otherwise the bar follows the first child's top,
     * clamped between minus mMaxScrollHeight and 0. For example, with a 150 maximum: top minus 40
     * gives minus 40, minus 200 gives minus 150, and plus 10 gives 0.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        int translationY = 0;
        if (firstVisibleItem != 0) {
            translationY = -mMaxScrollHeight;
            startAnimation(translationY);
        } else {
            View firstView = view.getChildAt(firstVisibleItem);
            if (firstView == null) {
                translationY = 0;
                startAnimation(translationY);
            } else {
                translationY = firstView.getTop() <= 0 ? firstView.getTop() : 0;
                translationY = Math.max(translationY, -mMaxScrollHeight);
                startAnimation(translationY);
            }
        }
    }

    private AdapterView.OnItemClickListener mOnHListViewItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            if (mSelectedAdapter.getDelIndex() == position) {
                HideDelView();
            } else {
                showDelView(position);
            }
        }
    };

    /**
     * Zero duration makes the animator set the absolute y of the bar at once. Before Honeycomb,
     * top padding gives the same shift.
     */
    @SuppressLint("NewApi")
    private void startAnimation(int translationY) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            Interpolator acc = AnimationUtils.loadInterpolator(getActivity(), android.R.anim.accelerate_decelerate_interpolator);
            ObjectAnimator animator = ObjectAnimator.ofFloat(mGroupView, "y", (float) translationY);
            animator.setInterpolator(acc);
            animator.setDuration(0);
            animator.start();
        } else {
            mGroupView.setPadding(0, translationY, 0, 0);
        }
    }

    /**
     * div布局
     */
    private LinearLayout mSelectedMode;

    /**
     * Stores the selection as JSON strings under "key3", which onCreate reads when the fragment is
     * recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        ArrayList<String> list = new ArrayList<String>();
        for (ImgBaseEntity entity : (ArrayList<ImgBaseEntity>) mSelectedEntities) {
            list.add(entity.toJson());
        }
        outState.putStringArrayList("key3", list);
        super.onSaveInstanceState(outState);
    }

    /**
     * Recycles each bitmap still referenced by a selected entity that is not yet recycled, then
     * requests garbage collection.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSelectedEntities != null) {
            for (ImgBaseEntity entity : (ArrayList<ImgBaseEntity>) mSelectedEntities) {
                if (entity.refBitmap != null) {
                    Bitmap bitmap = entity.refBitmap.get();
                    if (bitmap != null) {
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                }
            }
            System.gc();
        }
    }
}
