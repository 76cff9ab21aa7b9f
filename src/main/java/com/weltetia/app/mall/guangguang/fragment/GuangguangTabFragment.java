/*
 * Builds a horizontal strip of label tabs and a ViewPager of pages, one per label, plus a popup
 * folder that opens over the strip. onActivityCreated looks up the views, measures the screen
 * width and calls requestLabels, which posts a label-list request and hands the response to a
 * LabelListListener that holds this fragment. initTabColumn and initFragments both read the shared
 * labels list by index, so tab i, child view i and page i stay matched. selectTab keeps
 * selectedIndex, currentTabIndex and the highlighted background in step. toggleFolder and
 * dismissPopup show and hide the popup, swapping the tab row for the count text while it is open,
 * and showContent rotates the arrow image to match the popup state.
 */
package com.weltetia.app.mall.guangguang.fragment;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.guangguang.GuangguangMainActivity;
import com.weltetia.app.mall.guangguang.account.PinHelper;
import com.weltetia.app.mall.guangguang.adapter.GuangguangPagerAdapter;
import com.weltetia.app.mall.guangguang.entity.LabelEntity;
import com.weltetia.app.mall.guangguang.manager.GuangguangStateManager;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.BaseApplication;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.ColumnHorizontalScrollView;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public class GuangguangTabFragment extends BaseFragment implements View.OnClickListener{
    ColumnHorizontalScrollView mColumnHorizontalScrollView;
    LinearLayout ll_more_columns;
    RelativeLayout mRlColumn;
    RelativeLayout rl_column_main;
    LinearLayout mColumnLayout;
    ViewPager mViewPager;
    /**
     * Kept parallel to labels: initFragments rebuilds this list so that entry i is the page for
     * labels entry i.
     */
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    ArrayList<LabelEntity> labels = new ArrayList<LabelEntity>();
    BaseActivity activity;
    DisplayMetrics displaysMetrics;
    /** 屏幕宽度*/
    int screenWidth = 0;
    /**及标签的宽度*/
    private int tabWidth = 0;
    /**左阴影部分*/
    public ImageView shade_left;
    /**右阴影部分*/
    public ImageView shade_right;
    private boolean isDestroyed = false;
    private View mInflate;
    int defaultSpacing = 5;

    JDDisplayImageOptions options;

    TextView headerText;
    private TextView confirmButton;
    private ImageView backButton;
    Button confirmText;
    TextView footerTextView;
    /**
     * Index into labels of the chosen tab; getSelectedLabelKey bounds-checks it because labels may
     * be empty or shorter than this index.
     */
    int selectedIndex=0;


    /**
     * Null whenever no popup exists: dismissPopup resets it, and toggleFolder branches on null,
     * showing, or created but not showing.
     */
    PopupWindow popupWindow;// 弹出popup窗口
    LinearLayout popupContent;
    int[] location = new int[2];
    LinearLayout loadingLayout;
    int popupHeight = 280;

    View selectedView = null;
    int currentTabIndex = 0;

    private long lastClickTime = 0;
    private long lastShowTime = 0;

    /**
     * Pixel defaults scaled from the screen width against a 720 or 1280 reference width with
     * integer division; on a 1080-wide screen itemMargin is 1080*70/720 = 105. initTabColumn
     * overwrites most of these with dimension resources.
     */
    int itemMargin = DPIUtil.getWidth() * 70 /720;//标签itemItem之间的间隔
    int itemPadding = DPIUtil.getWidth() * 5 / 1280;//标签itemItem内部之间的间隔
    int shadowWidth = DPIUtil.getWidth() * 15 / 720;
    int shadowMargin = DPIUtil.getWidth() * 15 / 720;
    int itemHeight = DPIUtil.getWidth() * 40 / 1280;
    int indicatorWidth = DPIUtil.getWidth() * 49 / 1280;
    int folderPaddingLeft = DPIUtil.getWidth() * 10 / 720;
    int folderPaddingTop = DPIUtil.getWidth() * 10 / 720;
    int folderPaddingBottom = DPIUtil.getWidth() * 40 / 720;
    int folderSpacing = DPIUtil.getWidth() * 10 / 720;
    private int offsetDip = DPIUtil.px2dip(30.0F);
    TextView tv_count;
    private ImageView img;

    void postRefresh(boolean refresh) {
        post(new RefreshTask(this, true));
    }

    /**
     * 选中指定标签并滚动到该标签
     */
    void selectTab(int tabIndex) {
        selectedIndex = tabIndex;
        // Centers the chosen tab in the scroll view: scrollLeft = left + width/2 - screenWidth/2,
        // so a tab at left 400 and width 120 on a 720 screen gives 400+60-360 = 100. Every pass
        // uses tabIndex, so tabIndex must be a valid child index or getChildAt returns null.
        for (int i = 0; i < mColumnLayout.getChildCount(); i++) {
            View checkView = mColumnLayout.getChildAt(tabIndex);
            int width = checkView.getMeasuredWidth();
            int scrollLeft = checkView.getLeft() + width / 2 - screenWidth / 2;
            mColumnHorizontalScrollView.smoothScrollTo(scrollLeft, 0);
        }
        // Marks only tabIndex as selected and highlighted and records it in currentTabIndex; every
        // other child loses its background.
        for (int i = 0; i < mColumnLayout.getChildCount(); i++) {
            View checkView = mColumnLayout.getChildAt(i);
            boolean isCheck;
            if (i == tabIndex) {
                isCheck = true;
                currentTabIndex = i;
                Drawable drawable = BaseApplication.getInstance().getResources().getDrawable(2130841039);
                // Bounds are set to the drawable's minimum size so it draws at that size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                checkView.setBackgroundDrawable(drawable);
            } else {
                checkView.setBackgroundDrawable(null);
                isCheck = false;
            }
            checkView.setSelected(isCheck);
        }
    }

    void setTabClickListener(View view) {
        // The listener receives both this fragment and the view it is attached to.
        view.setOnClickListener(new TabViewClickListener(this, view));
    }

    /**
     * 根据标签数据生成顶部标签栏
     */
    void initTabColumn() {
        // Skipped when the fragment is detached, so no tabs are built without a host activity.
        if (getActivity() != null) {
            int count = labels.size();
            // The label count sits between two gray font segments and is shown in red once
            // Html.fromHtml renders it. With zero labels it shows 0 and the loop below adds no
            // tabs.
            String countHtml = "<html><font color=\"#848689\">\u5168\u90e8</font><font color=\"#f15353\">" + count
                    + "</font><font color=\"#848689\">\u4e2a\u6807\u7b7e</font></html>";
            tv_count.setText(Html.fromHtml(countHtml));
            // Gives the scroll view the screen width, the tab container, both shades, the
            // more-columns view and the column layout.
            mColumnHorizontalScrollView.setParam(getActivity(), screenWidth, mColumnLayout, shade_left, shade_right, ll_more_columns, mRlColumn);
            // Dimension resources replace the width-scaled defaults before any tab is laid out.
            itemMargin = (int) BaseApplication.getInstance().getResources().getDimension(R.dimen.guang_item_margin);
            itemPadding = (int) BaseApplication.getInstance().getResources().getDimension(R.dimen.guang_item_padding);
            for (int i = 0; i < count; i++) {
                LabelEntity label = labels.get(i);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // The first tab gets no left margin, so the row starts flush and itemMargin only
                // separates neighbors.
                if (i != 0) {
                    params.leftMargin = itemMargin;
                }
                TextView columnTextView = new TextView(getActivity());
                columnTextView.setTextAppearance(BaseApplication.getInstance(), 2131296620);
                columnTextView.setGravity(Gravity.CENTER);
                columnTextView.setPadding(0, itemPadding, 0, itemPadding);
                // Id set to the position i, so the view id, the child index and the labels index
                // are the same number.
                columnTextView.setId(i);
                columnTextView.setText(label.name);
                columnTextView.setTextColor(BaseApplication.getInstance().getResources().getColorStateList(R.color.guang_tab_text_color));
                // Only the tab at selectedIndex starts highlighted. It also stores its name and id
                // in GuangguangStateManager and sends a Stroll_Label analytics event with the
                // label's prefix and suffix and the page param joined to the name by "_".
                if (selectedIndex == i) {
                    columnTextView.setSelected(true);
                    Drawable drawable = BaseApplication.getInstance().getResources().getDrawable(2130841039);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    columnTextView.setBackgroundDrawable(drawable);
                    GuangguangStateManager.getInstance().setLabelName(label.name);
                    // id is unboxed with intValue, so a label with a null id throws here.
                    GuangguangStateManager.getInstance().setLabelId(String.valueOf(label.id.intValue()));
                    JDMtaUtils.sendCommonData(activity, "Stroll_Label", label.getEventPrefix() + label.getEventSuffix(), "", activity,
                            GuangguangStateManager.getInstance().getPageParam() + "_" + label.name, GuangguangMainActivity.class, "");
                } else {
                    columnTextView.setCompoundDrawables(null, null, null, null);
                }
                columnTextView.setOnClickListener(new TabItemClickListener(this));
                // Added at index i, which keeps child order equal to label order.
                mColumnLayout.addView(columnTextView, i, params);
            }
            folderPaddingBottom = (int) BaseApplication.getInstance().getResources().getDimension(R.dimen.guang_folder_padding_bottom);
            folderPaddingTop = (int) BaseApplication.getInstance().getResources().getDimension(R.dimen.guang_folder_padding_top);
            folderPaddingLeft = (int) BaseApplication.getInstance().getResources().getDimension(R.dimen.guang_folder_padding_left);
            shadowWidth = (int) BaseApplication.getInstance().getResources().getDimension(R.dimen.guang_shadow_width);
            shadowMargin = (int) BaseApplication.getInstance().getResources().getDimension(R.dimen.guang_shadow_margin);
            indicatorWidth = (int) BaseApplication.getInstance().getResources().getDimension(R.dimen.guang_indicator_width);
            itemHeight = (int) BaseApplication.getInstance().getResources().getDimension(R.dimen.guang_item_height);
            folderSpacing = (int) BaseApplication.getInstance().getResources().getDimension(R.dimen.guang_folder_spacing);
            // On displays 854 pixels tall or less, itemHeight is forced to 22 pixels whatever the
            // resource says.
            if (BaseApplication.getInstance().getResources().getDisplayMetrics().heightPixels <= 854) {
                itemHeight = 22;
            }
            ll_more_columns.setOnClickListener(new MoreColumnsClickListener(this));
        }
    }

    /**
     * 为每个标签创建对应的Fragment并绑定到ViewPager
     */
    void initFragments() {
        // Cleared first so repeated calls rebuild the list instead of appending a second set of
        // pages.
        fragments.clear();
        for (int i = 0; i < labels.size(); i++) {
            GuangguangItemFragment itemFragment = new GuangguangItemFragment();
            Bundle data = new Bundle();
            data.putString("text", labels.get(i).name);
            // Each page receives its label name under "text" and the unboxed label id under "id".
            data.putInt("id", labels.get(i).id);
            itemFragment.setArguments(data);
            fragments.add(itemFragment);
        }
        // The adapter uses the same fragments list, and page changes go to pageChangeListener.
        GuangguangPagerAdapter adapter = new GuangguangPagerAdapter(getFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(pageChangeListener);
    }

    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState){
        // Inflated with no parent. The image options cache on disk and show the default color
        // drawable when a URI is empty or loading fails.
        mInflate =  ImageUtil.inflate(R.layout.guangguang_index_with_tab_layout, null);
        Drawable defaultDrawable = BaseApplication.getInstance().getResources().getDrawable(R.color.guang_image_default);
        options = new JDDisplayImageOptions()
                .cacheOnDisk(true)
                .showImageForEmptyUri(defaultDrawable)
                .showImageOnFail(defaultDrawable);
        return mInflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be a BaseActivity; any other host throws
        // ClassCastException.
        activity = (BaseActivity) getActivity();
        displaysMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaysMetrics);
        Activity mGuangGuangMain =  (Activity)activity;
        DisplayMetrics displaysMetrics1 = new DisplayMetrics();
        mGuangGuangMain.getWindowManager().getDefaultDisplay().getMetrics(displaysMetrics1);
        // screenWidth comes from the second metrics read, and tabWidth is a sixth of it, for
        // example 720 / 6 = 120.
        screenWidth = displaysMetrics1.widthPixels;
        tabWidth = screenWidth / 6;
        loadingLayout = (LinearLayout) mInflate.findViewById(R.id.guangguang_top_label_loading);
        rl_column_main = (RelativeLayout) mInflate.findViewById(R.id.rl_column_main);
        headerText = (TextView) mInflate.findViewById(R.id.header_title);
        footerTextView = (TextView) mInflate.findViewById(R.id.add_total);
        confirmText = (Button) mInflate.findViewById(R.id.right_ok_text);
        backButton = (ImageView)mInflate.findViewById(R.id.left_back_title_text);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new BackClickListener(this));
        confirmButton = (TextView) mInflate.findViewById(R.id.right_ok_title_text);
        confirmButton.setText(BaseApplication.getInstance().getResources().getString(R.string.guangguang_controller));
        confirmButton.setOnClickListener(new RightTitleClickListener(this));
        mColumnHorizontalScrollView = (ColumnHorizontalScrollView)mInflate.findViewById(R.id.mColumnHorizontalScrollView);
        mColumnLayout = (LinearLayout) mInflate.findViewById(R.id.mRadioGroup_content);
        ll_more_columns = (LinearLayout) mInflate.findViewById(R.id.ll_more_columns);
        mRlColumn = (RelativeLayout) mInflate.findViewById(R.id.rl_column);
        mViewPager = (ViewPager)mInflate.findViewById(R.id.mViewPager);
        shade_left = (ImageView) mInflate.findViewById(R.id.shade_left);
        shade_right = (ImageView) mInflate.findViewById(R.id.shade_right);
        tv_count = (TextView) mInflate.findViewById(R.id.tv_count);
        img = (ImageView) mInflate.findViewById(R.id.tab_new);
        // Must stay last: requestLabels uses loadingLayout and activity, which are assigned above.
        requestLabels();
    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy so the flag is already true when teardown runs.
        isDestroyed = true;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false, so the fragment never consumes key events.
        return false;
    }


    /**
     * 根据弹窗状态旋转展开箭头
     */
    final void showContent() {

        Log.v("GuangguangTabFragment", "showContent>>>");
        RotateAnimation animation = null;
        float x = img.getWidth()/2.0f;
        float y = img.getHeight()/2.0f;
        animation = new RotateAnimation(180f, 0f,x, y);

        // The arrow turns 0→180 while the popup is showing, and 180→0 when it is null or not
        // showing. toggleFolder calls this after changing state, so opening turns it to 180 and
        // closing, which nulls popupWindow, turns it back. fillAfter keeps the final angle, and
        // the pivot is the image center.
        if (popupWindow != null && popupWindow.isShowing()) {
            animation = new RotateAnimation( 0f, 180f,x, y);
        }
        else if (popupWindow != null && !popupWindow.isShowing()) {
            animation = new RotateAnimation( 180f, 0f,x, y);
        }
        animation.setDuration(500);
        animation.setFillAfter(true);
        img.startAnimation(animation);
    }

    public final void notifyMainActivity(boolean isflush){
        // Returns when the fragment is detached or its host is not a GuangguangMainActivity;
        // otherwise it forwards isflush to notifyTabState.
        if (getActivity (  ) == null || (getActivity (  ) != null && ! ( getActivity ( ) instanceof GuangguangMainActivity )))
            return;
        ((GuangguangMainActivity)getActivity() ).notifyTabState(isflush);
    }

    public final void toggleFolder(View mContentView, View popView) {
        // Runs on every path, including closing; on that path dismissPopup below restores the tab
        // row and hides the count.
        tv_count.setVisibility(View.VISIBLE);
        mColumnLayout.setVisibility(View.INVISIBLE);
        if (popupWindow == null) {
            // First open: a focusable, full-width popup that closes on outside touches, with an
            // analytics "open" event, and the main activity is notified with false.
            popupWindow = new PopupWindow(mContentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
            // A fully transparent background drawable is set on the popup.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setAnimationStyle(R.style.popupAnimY);
            popupWindow.setOutsideTouchable(true);
            // Anchored below popView, shifted 1 pixel to the right.
            popupWindow.showAsDropDown(popView, 1, 0);
            popupWindow.update();
            JDMtaUtils.sendCommonData(activity, "Stroll_LabelFolder",  "open", "", activity, "", GuangguangMainActivity.class, "");
            notifyMainActivity (false);
        } else {
            if (popupWindow.isShowing()) {
                JDMtaUtils.sendCommonData(activity, "Stroll_LabelFolder",  "close", "", activity, "", GuangguangMainActivity.class, "");
                dismissPopup();
            } else {
                // A popup that exists but is not showing is replaced with a new one; unlike the
                // first-open branch, this one does not close on outside touches.
                popupWindow = null;
                popupWindow = new PopupWindow(mContentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                popupWindow.setAnimationStyle(R.style.popupAnimY);
                popupWindow.setOutsideTouchable(false);
                popupWindow.showAsDropDown(popView, 1, 0);
                popupWindow.update();
                JDMtaUtils.sendCommonData(activity, "Stroll_LabelFolder",  "open", "", activity, "", GuangguangMainActivity.class, "");
                notifyMainActivity (false);
            }
        }
        // dismissPopup nulls popupWindow, so the dismiss and content click listeners are attached
        // only when a popup was just opened.
        if (popupWindow != null) {
            popupWindow.setOnDismissListener(new PopupDismissListener(this ));
            popupContent.setOnClickListener(new PopupContentClickListener(this ));
        }
        showContent();
    }

    final void dismissPopup() {
        // Requires a non-null popupWindow. It dismisses it, nulls the field so the next toggle
        // creates a new one, shows the tab row again and hides the count.
        popupWindow.dismiss();
        popupWindow = null;
        mColumnLayout.setVisibility(View.VISIBLE);
        tv_count.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Created when the fragment is constructed, so it already exists when initFragments attaches
     * it.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this );

    /**
     * Returns the selected label as id_name, for example id 12 and name "a" give "12_a"; returns
     * an empty string when selectedIndex is outside labels.
     */
    public final String getSelectedLabelKey() {
        String keyWord = "";
        if(selectedIndex>=0&&selectedIndex<labels.size()) {
            keyWord = labels.get(selectedIndex).id.intValue() + "_" + labels.get(selectedIndex).name;
        }
        return keyWord;
    }

    final void requestLabels() {
        // The loading layout is made visible before the request is sent.
        loadingLayout.setVisibility(View.VISIBLE);

        HttpGroup.HttpSetting labelSetting = new HttpGroup.HttpSetting();
        labelSetting.setPost(true);
        labelSetting.setFunctionId("appGuangguang/index.php");
        // A POST with biz, mod and act JSON params, sent to the portal host from Configuration.
        labelSetting.putJsonParam("biz", "guang2.6");
        labelSetting.putJsonParam("mod", "product");
        labelSetting.putJsonParam("act", "getLabelList");
        labelSetting.setEffect(1);
        labelSetting.setHost(Configuration.getPortalHost());
        // The debug log runs before the pin is added, so the logged params never include it.
        if(Log.D){
            Log.d("GuangguangTabFragment","getTopTabData param" + labelSetting.getJsonParamsString());
        }
        // The pin is added only for a logged-in user and is encoded with PinHelper first.
        if (LoginUserBase.hasLogin())
            labelSetting.putJsonParam("pin", PinHelper.encodePin(LoginUserBase.getLoginUserName()));
        labelSetting.setListener(new LabelListListener(this ));
        // Submitted through the host activity; the response goes to LabelListListener, which holds
        // this fragment.
        activity.addHttpGroupWithNPSSetting(labelSetting);
    }


}
