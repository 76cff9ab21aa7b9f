/*
 * Builds a horizontal anchor tab bar for a page floor and keeps its checked tab in step with page
 * scrolling. update turns the FloorEntity's anchor list into a text-style or image-style radio
 * group inside a horizontal scroll view, chooses colors and a selector drawable from the
 * configured text color, and, when tabs overflow, shows a drop-down button that opens a popup grid
 * of all anchors. While the page scrolls, isInTheRange calls refreshCheckPosition, which re-checks
 * the tab for the first visible floor without firing the check listener. A user pick goes through
 * checked, which posts a scroll event and reports the click; both paths then center the tab
 * through keepSelectedTabInCenter. initView must run before update, because update relies on the
 * scroll view and image button that initView looks up.
 */
package com.weltetia.common.babel.view.view.floor;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.event.BabelStyle;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.AnchorEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.adapter.AnchorTextAdapter;
import com.weltetia.common.babel.view.view.tab.BabelImgTextAnchorGroup;
import com.weltetia.common.babel.view.view.tab.BabelRadioGroup;
import com.weltetia.common.babel.view.view.tab.BabelTextAnchorGroup;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class BabelAnchorTab extends LinearLayout implements FloorView<FloorEntity> {
    /**
     * A value of -1 means nothing has been built yet; update rebuilds only when p_localFloorNum
     * differs from this, and onConfigurationChanged resets it to -1 to force a rebuild.
     */
    private int localFloorNum = -1;

    FloorEntity floorEntity;

    Context mContext;
    BabelRadioGroup radioGroup;

    private HorizontalScrollView scrollView;

    PopupWindow window;

    private int firstFloorNum;//第一个锚点开始楼层号
    /**
     * Last entry of anchorList, set in update; refreshCheckPosition uses it to select the last tab
     * without scanning once the first visible floor is past its last floor.
     */
    private AnchorEntity lastAnchor;

    /**
     * Anchor count. It also picks the width used for centering (full screen width under 4 tabs,
     * else 36dp less) and, for text style, whether the drop-down button shows.
     */
    private int mSize;

    private ImageView imageButton;

    private static final String STYLE_TEXT = "0";//文字样式
    private static final String STYLE_PIC = "1";//图片样式

    /**
     * Set by setColorStyle; a text color matching none of its cases keeps the earlier value, which
     * starts at 0 (OTHER).
     */
    private int colorStyle;

    private int OTHER = 0;//非黑白红
    private int BLACK = 1;
    private int WHITE = 2;
    private int RED = 3;


    /**
     * Detached and reattached around programmatic checks so that only user selections reach it.
     */
    RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new AnchorTabCheckListener(this);

    /**
     * Refreshes the checked tab as a side effect, then tests floorNum from firstFloorNum through
     * isLast inclusive; with firstFloorNum 3 and isLast 10, floors 3 and 10 give true and 11 gives
     * false.
     */
    public boolean isInTheRange(int floorNum, int firstVisibleFloor, int lastVisibleFloor) {
        refreshCheckPosition(floorNum, firstVisibleFloor, lastVisibleFloor);
        return floorNum >= firstFloorNum && floorEntity != null && floorNum<=floorEntity.isLast;
    }

    /**
     * With isLast 10, pos 11 gives true and pos 10 or -1 gives false.
     */
    public boolean isLastSubItem(int pos) {
        return pos >= 0 && floorEntity != null && pos>floorEntity.isLast;
    }

    /**
     * 根据所在楼层号刷新当前选中锚点
     */
    private void refreshCheckPosition(int floorNum, int firstVisibleFloor, int lastVisibleFloor) {
        // Picks a position in three ways: 0 when the first visible floor is above the first
        // anchor's floor, the last tab when it is past the last anchor's range, otherwise the
        // first anchor whose floor range contains it. Anchors with a negative p_firstFloorNum are
        // skipped.
        if (floorEntity != null && floorEntity.anchorList != null && radioGroup != null){
            if (mSize > 0) {
                int curruntPosition = -1;

                // Example: firstFloorNum 5 and first visible floor 2 select tab 0.
                if (firstVisibleFloor < firstFloorNum) {
                    curruntPosition = 0;
                } else {
                    //当在最后一个锚点Tab时，不需要遍历锚点，强制选中最后一个锚点
                    if (lastAnchor != null && lastAnchor.p_firstFloorNum >= 0 && firstVisibleFloor > lastAnchor.p_lastFloorNum) {
                        curruntPosition = mSize - 1;
                    } else {
                        //遍历锚点楼层号
                        for (int i = 0; i < mSize; i++) {
                            AnchorEntity anchorEntity = floorEntity.anchorList.get(i);
                            // Example: anchors covering floors 5–8 and 9–12 with first visible
                            // floor 10 give position 1; if no range matches, the position stays -1
                            // and nothing changes.
                            if (anchorEntity != null && anchorEntity.p_firstFloorNum >= 0 &&
                                    firstVisibleFloor >= anchorEntity.p_firstFloorNum && firstVisibleFloor <= anchorEntity.p_lastFloorNum) {
                                curruntPosition = i;
                                break;
                            }
                        }
                    }
                }


                // The code treats checked radio ids as anchor indices. If the checked anchor's
                // start floor lies between the first and last visible floors, the current
                // selection is kept even when the first visible floor falls in another anchor's
                // range.
                if (lastVisibleFloor > 0 && radioGroup.getCheckedRadioButtonId() < mSize) {
                    AnchorEntity anchorEntity = floorEntity.anchorList.get(radioGroup.getCheckedRadioButtonId());
                    if (anchorEntity != null && anchorEntity.p_firstFloorNum >= firstVisibleFloor && anchorEntity.p_firstFloorNum <= lastVisibleFloor) {
                        return;
                    }
                }

                if (curruntPosition >= 0 && radioGroup.getCheckedRadioButtonId() != curruntPosition) {
                    // With the listener off, this programmatic check does not reach
                    // mOnCheckedChangeListener.
                    radioGroup.setOnCheckedChangeListener(null);
                    radioGroup.check(curruntPosition);
                    // Storing the position in the entity lets a later rebuild in update re-check
                    // the same tab.
                    floorEntity.p_checkedTabPosition = curruntPosition;
                    radioGroup.setOnCheckedChangeListener(mOnCheckedChangeListener);

                    keepSelectedTabInCenter(curruntPosition);
                }
            }
        }
    }

    /**
     * Only inflates babel_anchor_tab into this horizontal layout; child views are looked up in
     * initView.
     */
    public BabelAnchorTab(Context context) {
        super(context);
        mContext = context;
        setOrientation(HORIZONTAL);
        ImageUtil.inflate(context,R.layout.babel_anchor_tab,this);
    }


    /***
     *
     * 选中指定位置的锚点：滚动到对应模块、上报点击，并使该Tab居中
     * @param position 锚点位置
     */
    final void checked(int position, String hostPage) {
        // An out-of-range position or a missing list does nothing, not even centering.
        if (floorEntity != null && floorEntity.anchorList != null && position >= 0 && position < floorEntity.anchorList.size()) {
            AnchorEntity anchorEntity = floorEntity.anchorList.get(position);
            if (anchorEntity != null) {
                floorEntity.p_checkedTabPosition = position;
                String moduleId = anchorEntity.getModuleId();
                if (!TextUtils.isEmpty(moduleId)) {
                    // An anchor without a module id still updates p_checkedTabPosition, but posts
                    // no scroll event and reports no click.
                    EventBus.getDefault().post(new ExpoEvent("babel_module_scroll_to_moduleid_floor",floorEntity.p_babelId,moduleId, BabelStyle.TabDimens.TAB_HEIGHT));

                    HashMap<String, String> hashMap = null;

                    // The "jsp" extra is added only when jsonSrv is non-empty; otherwise the map
                    // stays null. Any Throwable from reporting is swallowed, so centering still
                    // runs.
                    try {
                        if(anchorEntity.jump != null && !TextUtils.isEmpty(anchorEntity.jump.jsonSrv)) {
                            hashMap = new HashMap<>();
                            hashMap.put("jsp", anchorEntity.jump.jsonSrv);
                        }

                        JDMtaUtils.sendCommonDataWithExt(getContext(),hostPage, anchorEntity.jump != null ?  anchorEntity.jump.srv : "",
                                "onClick",floorEntity.p_activityId,floorEntity.p_pageId, "", "", "", hashMap);
                    } catch (Throwable e) {

                    }
                }
            }

            // Runs for every valid position, even when the anchor entry itself is null.
            keepSelectedTabInCenter(position);
        }
    }

    /**
     * Scrolls so the tab sits mid-screen, clamped to the scroll range. Example: visible width 1000
     * and tab width 200 give padding 400; a tab at left 900 with scrollX 0 needs 500, but with a
     * group 1200 wide the maximum is 200, so the view scrolls by 200. A tab whose left edge is
     * within the padding scrolls back to 0. Nothing moves when the group fits within the width.
     */
    private void keepSelectedTabInCenter(int position) {
        if (radioGroup != null) {
            RadioButton radioButton = (RadioButton)radioGroup.findViewById(position);
            if (radioButton != null) {
                int width = BabelAnchorTab.this.mSize < 4 ? DensityUtils.getScreenWidth() : DensityUtils.getScreenWidth() - DensityUtils.dip2px(36.0f);
                if (radioGroup.getWidth() > width) {
                    int padding = (width - radioButton.getWidth()) >> 1;
                    if (radioButton.getLeft() > padding) {
                        int scrollDis = radioButton.getLeft() - padding - scrollView.getScrollX();
                        if (scrollView.getScrollX() + scrollDis < radioGroup.getWidth() - width) {
                            scrollView.smoothScrollBy(scrollDis, 0);
                        } else {
                            int finalDistance = radioGroup.getWidth() - scrollView.getScrollX() - width;
                            scrollView.smoothScrollBy(finalDistance, 0);
                        }
                    } else if (scrollView.getScrollX() != 0) {
                        scrollView.smoothScrollBy(-scrollView.getScrollX(), 0);
                    }
                }
            }
        }
    }

    @Override
    public void initView(String logicName) {
        // The height is fixed to the tab height, and RecyclerView layout params are used so the
        // view can sit in a RecyclerView list.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BabelStyle.TabDimens.TAB_HEIGHT));
        scrollView = (HorizontalScrollView) findViewById(R.id.babel_anchor_tab_scrollview);
        imageButton = (ImageView) findViewById(R.id.babel_anchor_tab_imgbtn);

        imageButton.setOnClickListener(new AnchorTabOpenListener(this));
    }

    @Override
    public void update(@NonNull FloorEntity floorEntity) {
        // Stored on every call, so isInTheRange and checked see the latest entity even when the
        // rebuild below is skipped.
        this.floorEntity = floorEntity;

        // An empty or null anchor list, or an unchanged local floor number, leaves the existing
        // tabs and scroll position untouched.
        if(floorEntity.anchorList != null && !floorEntity.anchorList.isEmpty() &&
                localFloorNum != floorEntity.p_localFloorNum) {
            localFloorNum = floorEntity.p_localFloorNum;

            // A HorizontalScrollView holds only one child, so the old group must be removed before
            // the new one is added.
            scrollView.removeAllViews();

            mSize = floorEntity.anchorList == null ? 0 : floorEntity.anchorList.size();


            this.setBackgroundColor(BabelColorUtils.parseColor(floorEntity.backgroundColor, Color.WHITE));
            // Requires a non-null configEntity; its text color drives both colorStyle and the tab
            // colors below.
            setColorStyle(floorEntity.configEntity.textColor);

            AnchorEntity first = floorEntity.anchorList.get(0);
            firstFloorNum = first.p_firstFloorNum;

            lastAnchor = floorEntity.anchorList.get(mSize - 1);


            int textColor, textHighlightColor;
            String textColorString;
            // Unselected text uses the configured color (opaque black if it fails to parse),
            // except in RED style, where it is black. The highlight always uses the configured
            // color, falling back to opaque red.
            if(colorStyle == RED) {
                textColorString = "#000000";
            } else {
                textColorString = this.floorEntity.configEntity.textColor;
            }
            textColor = BabelColorUtils.parseColor(textColorString, 0xff000000);
            textHighlightColor = BabelColorUtils.parseColor(this.floorEntity.configEntity.textColor, 0xffff0000);
            // WHITE and BLACK get their own selector; every other style, OTHER included, gets the
            // red one.
            int selectorDrawableId = getIconResId(colorStyle);
            if(STYLE_PIC.equals(floorEntity.tabStyle)) {
                radioGroup = new BabelImgTextAnchorGroup(getContext(), BabelStyle.TabDimens.TAB_HEIGHT);
                ((BabelImgTextAnchorGroup)radioGroup).addTab(floorEntity.anchorList, floorEntity.p_checkedTabPosition, selectorDrawableId, textColor, textHighlightColor);
            } else {
                radioGroup = new BabelTextAnchorGroup(getContext());
                ((BabelTextAnchorGroup)radioGroup).addTab(floorEntity.anchorList, selectorDrawableId, textColor, textHighlightColor);
            }
            scrollView.addView(radioGroup);
            // The saved position is checked before the listener is attached, so restoring it
            // triggers no scroll or report.
            radioGroup.check(floorEntity.p_checkedTabPosition);
            radioGroup.setOnCheckedChangeListener(mOnCheckedChangeListener);
            // Re-clicks on the already checked tab go to AnchorReClickListener.
            setClickScrollToTab(true);


            // The drop-down shows for text tabs when there are 4 or more, and for image tabs when
            // they are wider than the screen. The popup is rebuilt on each rebuild; otherwise any
            // open popup is dismissed and dropped.
            if((STYLE_TEXT.equals(floorEntity.tabStyle) && mSize >= 4) ||
               (STYLE_PIC.equals(floorEntity.tabStyle) && radioGroup.isWiderThanScreen())) {
                imageButton.setVisibility(View.VISIBLE);
                // Only WHITE style gets the white arrow; every other style gets the black one.
                if(colorStyle == WHITE) {
                    imageButton.setBackgroundResource(R.drawable.babel_anchor_down_white);
                } else {
                    imageButton.setBackgroundResource(R.drawable.babel_anchor_down_black);
                }
                initPopupWindow();
            } else {
                imageButton.setVisibility(View.GONE);
                if(window != null) {
                    window.dismiss();
                    window = null;
                }
            }
        }
    }

    private void setClickScrollToTab(boolean enable) {
        radioGroup.enableReClickEvent(enable);
        radioGroup.setOnReClickListener(enable ? new AnchorReClickListener(this) : null);
    }

    /**
     * Matching ignores case, so "#FFFFFF" gives WHITE; null leaves colorStyle unchanged.
     */
    private void setColorStyle(String textColorStyle) {
        if(textColorStyle != null) {
            switch (textColorStyle.toLowerCase()) {
                case "#000000":
                    colorStyle = BLACK;
                    break;
                case "#ffffff":
                    colorStyle = WHITE;
                    break;
                case "#f02b2b":
                    colorStyle = RED;
                    break;
            }
        }
    }


    /**
     * 获取选中样式的资源ID
     */
    private int getIconResId(int colorStyle) {
        return colorStyle == WHITE ? R.drawable.babel_anchor_white :
                                     colorStyle == BLACK ? R.drawable.babel_anchor_black : R.drawable.babel_anchor_red;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Clearing the cached floor number makes update rebuild the tabs for the new configuration
        // instead of returning early.
        localFloorNum = -1;
        if (floorEntity != null) {
            update(floorEntity);
        }
    }

    @Override
    public boolean isLegal(@NonNull FloorEntity floorEntity) {
        return false;
    }

    /**
     * 初始化弹窗
     */
    private void initPopupWindow() {
        // Builds a new popup from babel_anchor_window; touches on its content go to
        // AnchorTouchListener.
        View window_content = ImageUtil.inflate(getContext(),R.layout.babel_anchor_window,null);
        window_content.setOnTouchListener(new AnchorTouchListener(this));

        // 设置PopupWindow的宽高当然可以在new的时候设置，也可以在这里设置
        window = new PopupWindow(window_content, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow的背景
        window.setBackgroundDrawable(new ColorDrawable(0xf2ffffff));
// 设置PopupWindow是否能响应外部点击事件
        window.setOutsideTouchable(true);
// 设置PopupWindow是否能响应点击事件
        window.setFocusable(true);

        // The popup header row takes the tab bar's height and background color.
        RelativeLayout layout = (RelativeLayout) window_content.findViewById(R.id.babel_anchor_window_layout);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,BabelStyle.TabDimens.TAB_HEIGHT);
        layout.setLayoutParams(layoutParams);

        layout.setBackgroundColor(BabelColorUtils.parseColor(floorEntity.backgroundColor, Color.WHITE));

        ImageView imgbtn = (ImageView) window_content.findViewById(R.id.babel_anchor_window_imgbtn);
        imgbtn.setOnClickListener(new AnchorTabCloseClickListener(this));
        if(colorStyle == WHITE) {
            imgbtn.setBackgroundResource(R.drawable.babel_anchor_up_white);
        } else {
            imgbtn.setBackgroundResource(R.drawable.babel_anchor_up_black);
        }

        GridView gridView = (GridView) window_content.findViewById(R.id.babel_anchor_window_grid);



        // In WHITE style the grid text uses the floor background color; otherwise it uses the
        // configured text color.
        String textColor;
        if(colorStyle == WHITE) {
            textColor = floorEntity.backgroundColor;
        } else {
            textColor = floorEntity.configEntity.textColor;
        }
        AnchorTextAdapter anchorAdapter = new AnchorTextAdapter(getContext(), floorEntity.anchorList, floorEntity,
                                                                  textColor);
        gridView.setAdapter(anchorAdapter);
        // Grid item clicks and popup dismissal are handled by separate listeners that receive this
        // tab.
        gridView.setOnItemClickListener(new AnchorTabItemClickListener(this));
        window.setOnDismissListener(new AnchorTabDismissListener(this));
        window.update();
    }

    /**
     * Sets the host activity window's alpha and adds the dim-behind flag; does nothing when the
     * context is not an Activity.
     */
    public void backgroundAlpha(Context context, float bgAlpha) {
        if(context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
            lp.alpha = bgAlpha; //0.0-1.0
            ((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((Activity)context).getWindow().setAttributes(lp);
        }
    }
}
