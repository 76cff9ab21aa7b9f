/*
 * Abstract base for a channel floor view that turns one FloorEntity into a stacked layout inside
 * this RelativeLayout. bindFloor sets the background and height, applies its own layout params
 * from the margin data, adds an optional title bar, binds one child floor per hybridList entry,
 * then adds a divider below the last shown view. Children come from the subclass's createFloor,
 * are marked as sub-floors and bound by the same steps, and are reused through an MD5-keyed cache.
 * Views are ordered by chaining RelativeLayout BELOW rules from the title bar id or generated
 * child ids.
 */
package com.weltetia.common.channel.view.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;
import com.weltetia.cleanmvp.ui.MvpRelativeLayout;
import com.weltetia.common.channel.common.utils.ImageLoadHelper;
import com.weltetia.common.channel.model.entity.FloorEntity;
import com.weltetia.common.channel.model.entity.FloorHeadEntity;
import com.weltetia.common.channel.model.entity.MarginEntity;
import com.weltetia.common.channel.model.entity.PicEntity;
import com.weltetia.common.channel.view.view.a.ImageViewCache;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.Md5Encrypt;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 基类楼层
 * 楼层
 */
public abstract class ChannelBaseFloor extends MvpRelativeLayout {
    /**
     * Set by each bindFloor and handed down to child floors; sendJumpMta and execJump read its
     * activity.
     */
    protected MvpBaseFragment fragment = null;
    /**
     * Set to true by the parent's addFloors before it binds the child. It decides which
     * LayoutParams type applyMargin and clean use, and which divider id and color addDividerView
     * uses.
     */
    protected boolean mIsSubFloor = false;
    /**
     * Filled only while it is <= 0. A positive height therefore sticks after the first bind, while
     * WRAP_CONTENT (negative) is worked out again on each bind.
     */
    protected int mFloorHeight = 0;
    /**
     * Screen width minus the side padding on both sides, computed when the floor is constructed.
     */
    protected int layoutWidth = DPIUtil.getWidth() - getSidePadding() * 2;
    protected float noValue = -1;
    protected int defaultId = 0x10001;
    /**
     * Child floors keyed by getFloorKey. Entries are never removed in this class, not even by
     * clean, so the same pattern and identityId gets the same view object back across binds.
     */
    protected Map<String, ChannelBaseFloor> floorCache = new ArrayMap<>();
    /**
     * Created lazily by getImageCache.
     */
    protected ImageViewCache imageCache = null;
    private String pageId;
    /**
     * Created once and re-added after clean; it holds the 1px line that top-level floors draw
     * under their last shown view.
     */
    private View mBottomDivider = null;
    /**
     * Sizes given in 720-wide design units and scaled to the screen once, when the class loads.
     */
    protected static final int titleBarHeight = DPIUtil.getWidthByDesignValue720(84);
    protected static final int titleBarLeftMargin = DPIUtil.getWidthByDesignValue720(20);
    protected static final int titleBarRightMargin = titleBarLeftMargin;
    protected static final int imageWidth = DPIUtil.getWidthByDesignValue720(250);
    protected static final int imageHeight = DPIUtil.getWidthByDesignValue720(42);
    protected static final int rightArrowLeftPadding = DPIUtil.getWidthByDesignValue720(10);
    protected static final int arrowWidth = DPIUtil.getWidthByDesignValue720(12);
    protected static final int arrowHeight = DPIUtil.getWidthByDesignValue720(20);
    protected static final int sidePadding = DPIUtil.getWidthByDesignValue720(20);
    protected static final int defaultPadding = DPIUtil.getWidthByDesignValue720(20);

    /**
     * 最小的元素数量
     */
    protected abstract int getMinItemCount();

    /**
     * floor 添加后的处理
     */
    protected void onFloorAdded(ChannelBaseFloor view) {

    }

    /**
     * 第一个子楼层（上方不是标题栏时）的布局处理
     */
    protected void onChildLayout(ChannelBaseFloor floor, RelativeLayout.LayoutParams lp) {

    }

    /**
     * 非最后一个子楼层添加时的布局处理
     *
     * @param floor
     */
    protected void onChildAdded(ChannelBaseFloor floor, RelativeLayout.LayoutParams lp, int subSpacing) {

    }

    /**
     * 创建presenter
     */
    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; the floor gets its data only through bindFloor.
        return null;
    }

    public ChannelBaseFloor(Context context) {
        super(context);
    }

    public ChannelBaseFloor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelBaseFloor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Read as dip by addLeftTitle, which uses COMPLEX_UNIT_DIP; the context is not used here.
     */
    protected float getLeftTitleTextSize(Context context) {
        return 16;
    }

    /**
     * Width and height of the left title image in addLeftTitleImage, which draws it with FIT_XY at
     * exactly this size.
     */
    protected int getImageWidth() {
        return imageWidth;
    }

    protected int getImageHeight() {
        return imageHeight;
    }

    /**
     * Gap between the right title text and its arrow drawable.
     */
    protected int getRightCornerArrowLeftPadding() {
        return rightArrowLeftPadding;
    }

    /**
     * Read as dip by addRightTitle.
     */
    protected float getRightTitleTextSize(Context context) {
        return 12;
    }

    /**
     * 标题条高度
     */
    protected int getTitleBarHeight() {
        return titleBarHeight;
    }

    protected int getTitleBarLeftMargin() {
        return titleBarLeftMargin;
    }

    protected int getTitleBarRightMargin() {
        return titleBarRightMargin;
    }

    /**
     * Width of the background image created in loadImage.
     */
    protected int getLayoutWidth() {
        return layoutWidth;
    }

    /**
     * 用于背景图的高
     */
    protected int getLayoutHeight() {
        // Can be WRAP_CONTENT rather than pixels; getTotalHeight and loadImage use it as is.
        return mFloorHeight;
    }

    protected int getSidePadding() {
        return sidePadding;
    }

    /**
     * 用于添加需要额外手动申明高度的场景
     */
    protected int getExtraHeight() {
        // Counted twice by getTotalHeight, once above and once below.
        return 0;
    }

    /**
     * Used for the sub-floor divider and as the rounding overlay color of the loadImage
     * background.
     */
    protected int getDividerColor() {
        return -1;
    }

    /**
     * Example: layout height 200 and extra height 10 give 200 + 20 = 220.
     */
    protected int getTotalHeight() {
        int extraHeight = getExtraHeight() * 2; // 上下均留白
        return getLayoutHeight() + extraHeight;
    }

    /**
     * Page name sent with every statistics event from sendJumpMta.
     */
    protected String getMtaPageName() {
        return "GeneralChannel_MixPage";
    }

    protected String getDefaultEventId() {
        return "GeneralChannel_ActivityThemeFloor";
    }

    public String getPageId() {
        // Never returns null; an unset id becomes "".
        return TextUtils.isEmpty(pageId) ? "" : pageId;
    }

    /**
     * Order matters: mFloorHeight must be set before applyMargin reads getTotalHeight, and the
     * header must be added first so the children can be anchored below it.
     */
    public void bindFloor(MvpBaseFragment fragment, FloorEntity data, String pageId) {
        if (data == null) {
            // A null entity empties and hides the floor; a parent's addFloors then removes a
            // hidden child from its layout.
            clean();
            setVisibility(View.GONE);
            return;
        } else {
            // Falls back to the default when bgColor is empty or cannot be parsed. This value, not
            // the SpecialGoods color, is what the header and children receive.
            int bgColor = parseColorOrDefault(data.bgColor, -1);
            if ("SpecialGoods".equals(data.pattern)) {
                setBackgroundColor(0xffF6F6F6);
            } else {
                setBackgroundColor(bgColor);
            }
            this.fragment = fragment;
            this.pageId = pageId;
            int dataHeight = data.height;

            // Focus floors always wrap their content. Other floors take data.height in design
            // units (for example 300 becomes getWidthByDesignValue720(300)), or wrap when the
            // height is 0 or less.
            if ("Focus".equals(data.pattern)) {
                if (mFloorHeight <= 0) {
                    mFloorHeight = LayoutParams.WRAP_CONTENT;
                }
            } else {
                if (mFloorHeight <= 0) {
                    mFloorHeight = dataHeight > 0 ? DPIUtil.getWidthByDesignValue720(dataHeight) : LayoutParams.WRAP_CONTENT;
                }
            }

            final MarginEntity margin = data.margin;
            applyMargin(margin);
            int realShowFId;
            // An anchor of 0 puts the header at the top. The result is 4096 (the header id) when a
            // title is shown, otherwise 0.
            int anchorId = addHeader(data, 0);

            // Defaults to 2 when there is no margin or its subSpacing is 0. The value goes to
            // createFloor and onChildAdded.
            int subSpacing = (margin != null && margin.subSpacing != 0) ? margin.subSpacing : 2;
            // Returns the id of the last visible child, or the header anchor when no child is
            // shown.
            int fId = addFloors(data.hybridList, anchorId, subSpacing, bgColor);
            // The subclass chooses which view the divider goes below, given the last child id.
            int anchorFId = getLastFloorId(data, fId);
            alignBelow(fId, anchorFId); // 在anchorfid的基础上
            realShowFId = anchorFId;

            // When nothing was laid out beyond the header anchor, the floor is hidden. Example: a
            // shown header (4096), no visible children and getLastFloorId returning 4096 give
            // GONE.
            if (realShowFId != anchorId) {
                addDivider(margin, realShowFId);
                setVisibility(View.VISIBLE);
                updateImageCache(true);
            } else {
                setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置在下面
     */
    private void alignBelow(int fromIndentifier, int toIndentifier) {
        // Skipped when the ids match, which would put a view below itself, or when there is no
        // anchor (0).
        if (fromIndentifier == toIndentifier || fromIndentifier == 0) {
            return;
        }

        View toView = findViewById(toIndentifier);
        if (toView != null) {
            android.view.ViewGroup.LayoutParams params = toView.getLayoutParams();
            LayoutParams lp = null;
            // Existing RelativeLayout params are reused so their other rules survive; otherwise
            // new MATCH_PARENT by WRAP_CONTENT params are made.
            if (params != null && params instanceof LayoutParams) {
                lp = (LayoutParams) params;
            } else {
                lp = new LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            lp.addRule(RelativeLayout.BELOW, fromIndentifier);
            toView.setLayoutParams(lp);
        }
    }

    /**
     * 根据留白信息设置楼层自身的布局参数
     *
     * @param margin
     */
    private void applyMargin(MarginEntity margin) {
        // The margin is added only to a positive total, so WRAP_CONTENT (-2) stays wrap. Example:
        // total 200 plus margin 20 gives 220.
        int marginHeight = getMarginHeight(margin);
        int totalHeight = getTotalHeight();
        if (totalHeight > 0) {
            totalHeight += marginHeight;
        }
        android.view.ViewGroup.LayoutParams params = getLayoutParams();

        // The height is used only when new params are created; params that already exist keep
        // their height. Top-level floors get LinearLayout params, so their parent is expected to
        // be a LinearLayout.
        if (isSubFloor()) {
            RelativeLayout.LayoutParams lp = null;
            if (params != null && params instanceof RelativeLayout.LayoutParams) {
                lp = (RelativeLayout.LayoutParams) params;
            } else {
                lp = new RelativeLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        totalHeight);
            }
            int sidePadding = getSidePadding();
            // Keeps the vertical margins, which the parent's onChildAdded or onChildLayout hooks
            // may have set, and sets only the horizontal ones.
            lp.setMargins(sidePadding, lp.topMargin, sidePadding, lp.bottomMargin);
            setLayoutParams(lp);
        } else {
            LinearLayout.LayoutParams lp = null;
            if (params != null && params instanceof LinearLayout.LayoutParams) {
                lp = (LinearLayout.LayoutParams) params;
            } else {
                lp = new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        totalHeight);
            }
            setLayoutParams(lp);
        }
    }

    /**
     * 添加标题
     *
     * @param fentity
     * @param anchorId
     */
    private int addHeader(FloorEntity fentity, int anchorId) {
        // header 布局
        final FloorHeadEntity data = fentity.fheader;
        // The header is shown only when there is left text or a left image; a right title on its
        // own does not create it.
        boolean showDefaultTitle = data != null &&
                ((data.lctitle != null
                        && !data.lctitle.isEmpty())
                        || (data.lctitleImg != null
                        && !data.lctitleImg.isEmpty()));

        // 4096 is the id given to the header below. An existing header is kept without rebuilding
        // its child views.
        View titleBar = findViewById(4096);
        if (titleBar == null && showDefaultTitle) {
            RelativeLayout headerLayout;
            headerLayout = new RelativeLayout(getContext());
            RelativeLayout.LayoutParams hlp = new LayoutParams(LayoutParams.MATCH_PARENT, getTitleBarHeight());
            if (anchorId != 0) {
                // bindFloor always passes 0, so this rule is not added in the calls shown.
                hlp.addRule(RelativeLayout.BELOW, anchorId);
            }
            headerLayout.setLayoutParams(hlp);
            headerLayout.setPadding(getTitleBarLeftMargin(), 0, getTitleBarRightMargin(), 0);
            headerLayout.setBackgroundColor(parseColorOrDefault(fentity.bgColor, -1));
            // The whole header is clickable; the right title gets its own listener with the same
            // jump and event id.
            bindJump(headerLayout, data.jump, "GeneralChannel_RightAngle");
            addTitleViews(data, headerLayout);
            addRightTitle(data, headerLayout);

            headerLayout.setId(4096);
            addView(headerLayout);
        } else if (titleBar != null) {
            if (!showDefaultTitle) {
                // Removes the header when the new data no longer has a title.
                removeView(titleBar);
            } else if (anchorId != 0) {
                RelativeLayout.LayoutParams tlp = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
                tlp.addRule(RelativeLayout.BELOW, anchorId);
                titleBar.setLayoutParams(tlp);
            }
        }

        if (showDefaultTitle) // 标题栏作为后续布局的锚点
        {
            anchorId = 4096;
        }
        return anchorId;
    }

    /**
     * 添加左侧标题文字和标题图
     *
     * @param data
     * @param headerLayout
     */
    private void addTitleViews(FloorHeadEntity data, RelativeLayout headerLayout) {

        TextView lblLeft = addLeftTitle(data, headerLayout);
        if (lblLeft != null) {
            lblLeft.setVisibility(View.VISIBLE);
        }
        // The listener gets this floor and the left label, which is null when there is no left
        // text.
        addLeftTitleImage(data, headerLayout, new ImageLoadListener(this, lblLeft));
    }

    private TextView addLeftTitle(FloorHeadEntity data, RelativeLayout headerLayout) {
        TextView lblLeft = null;
        if (data != null) {
            String leftTitle = data.lctitle;
            if (leftTitle != null && !leftTitle.isEmpty()) {

                lblLeft = new TextView(getContext());
                lblLeft.setId(1049342);
                RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // An lcalign of "1" centers the item in the header; any other value pins it to the
                // left and centers it vertically. The image below follows the same rule, so text
                // and image can overlap.
                if ("1".equals(data.lcalign)) {
                    tlp.addRule(RelativeLayout.CENTER_IN_PARENT);
                } else {
                    tlp.addRule(RelativeLayout.CENTER_VERTICAL);
                    tlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                }
                lblLeft.setLayoutParams(tlp);
                lblLeft.setIncludeFontPadding(false);
                lblLeft.setText(leftTitle);
                // Takes its color from rcColor, the same field the right title uses, with its own
                // default.
                lblLeft.setTextColor(parseColorOrDefault(data.rcColor, -14342875));

                lblLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getLeftTitleTextSize(getContext()));
                headerLayout.addView(lblLeft);
            }
        }

        return lblLeft;
    }

    /**
     * 添加左侧标题图
     *
     * @param data
     * @param ImageListener
     * @param headerLayout
     */
    private void addLeftTitleImage(FloorHeadEntity data, RelativeLayout headerLayout, JDImageLoadingListener ImageListener) {

        if (data != null) {
            final String leftTitleImg = data.lctitleImg;
            if (leftTitleImg != null
                    && !leftTitleImg.isEmpty()) {
                // Each header build creates a new image view with a fixed id.
                final SimpleDraweeView imgLeft = new SimpleDraweeView(getContext());
                imgLeft.setId(1049341);
                imgLeft.setScaleType(ImageView.ScaleType.FIT_XY);
                RelativeLayout.LayoutParams ilp = new RelativeLayout.LayoutParams(getImageWidth(), getImageHeight());
                if ("1".equals(data.lcalign)) {
                    ilp.addRule(RelativeLayout.CENTER_IN_PARENT);
                } else {
                    ilp.addRule(RelativeLayout.CENTER_VERTICAL);
                    ilp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                }
                imgLeft.setLayoutParams(ilp);

                headerLayout.addView(imgLeft);

                imgLeft.setVisibility(View.VISIBLE);
                // 加载标题图
                ImageLoadHelper.loadImageWithListener(imgLeft, leftTitleImg, ImageListener);
            }
        }
    }

    /**
     * 添加右侧标题，如：查看更多 xxx
     *
     * @param data
     * @param headerLayout
     */
    private void addRightTitle(FloorHeadEntity data, RelativeLayout headerLayout) {

        // data is not null here, because addHeader calls this only when showDefaultTitle is true.
        String rightTitle = data.rctitle;
        if (rightTitle != null && !rightTitle.isEmpty()) {
            TextView rightTextView = new TextView(getContext());
            LayoutParams tlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Bottom margin is 20 design units next to left text, 26 next to only a left image,
            // and none when neither exists.
            if (!TextUtils.isEmpty(data.lctitle)) {
                tlp.setMargins(0, 0, 0, getScaledWidth(20));
            } else if (!TextUtils.isEmpty(data.lctitleImg)) {
                tlp.setMargins(0, 0, 0, getScaledWidth(26));
            }
            rightTextView.setLayoutParams(tlp);
            rightTextView.setText(rightTitle);
            rightTextView.setTextColor(parseColorOrDefault(data.rcColor, -9013126));
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getRightTitleTextSize(getContext()));
            rightTextView.setGravity(Gravity.CENTER_VERTICAL);
            Drawable drawable = getResources().getDrawable(R.drawable.channel_title_right_more_arrow);
            // setCompoundDrawables uses the drawable's current bounds, so they must be set first;
            // here they are scaled to 12 by 20 design units.
            drawable.setBounds(0, 0, arrowWidth, arrowHeight);
            rightTextView.setCompoundDrawables(null, null, drawable, null);
            rightTextView.setCompoundDrawablePadding(getRightCornerArrowLeftPadding());

            bindJump(rightTextView, data.jump, "GeneralChannel_RightAngle");
            headerLayout.addView(rightTextView);
        }
    }

    private void addDivider(MarginEntity margin, int realShowFId) {
        addDividerView(getMarginHeight(margin), realShowFId);
    }

    /**
     * 添加分隔线
     *
     * @param realShowFId
     */
    private void addDividerView(final int marginHeight, final int realShowFId) {
        // findViewById also searches child floors, so separate ids keep a sub-floor divider and a
        // top-level divider from being found in place of each other.
        final int dividerId = isSubFloor() ? 1048848 : 1048832;
        View divider = findViewById(dividerId);
        // A positive margin becomes a block of that height below the last shown view; the view is
        // reused when one already exists.
        if (marginHeight > 0) {
            if (divider == null) {
                divider = new View(getContext());
            }
            RelativeLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, marginHeight);
            lp.addRule(RelativeLayout.BELOW, realShowFId);
            // The 1px bottom line added below also sits right under realShowFId. The 1px top
            // margin on top-level floors keeps the margin block from covering that line.
            if (needsDividerTopMargin(marginHeight, isSubFloor())) {
                lp.setMargins(0, 1, 0, 0);
            }
            divider.setLayoutParams(lp);
            divider.setBackgroundColor(isSubFloor() ? getDividerColor() : 0xfff0f2f5);
            divider.setId(dividerId);
            if (divider.getParent() == null) {
                addView(divider);
            }
        } else if (divider != null) {
            // With no margin, a divider left from an earlier bind is removed.
            removeView(divider);
        }
        // Top-level floors always get the 1px bottom line, even when there is no margin.
        if (!isSubFloor()) {
            // 添加底部分栏线
            if (mBottomDivider == null) {
                mBottomDivider = new View(getContext());
            }
            View bottomDivider = mBottomDivider;
            RelativeLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1); // 边线固定1px
            lp.addRule(RelativeLayout.BELOW, realShowFId);
            bottomDivider.setLayoutParams(lp);
            // NO_ID keeps this line out of id lookups such as the divider lookup above.
            bottomDivider.setId(View.NO_ID);
            if (bottomDivider.getParent() == null) {
                addView(bottomDivider);
            }
        }
    }

    private boolean needsDividerTopMargin(int marginHeight, boolean subFloor) {
        return marginHeight > 0 && !subFloor;
    }

    /**
     * 楼层整体的背景图
     *
     * @param data
     * @param radius
     * @return
     */
    protected boolean loadImage(FloorEntity data, float radius) {
        // Returns true only when the entity has a non-empty img URL.
        boolean bgUsed = false;
        String picUrl = data.img;
        if (picUrl != null && !picUrl.isEmpty()) {
            // The background view with id 65536 is reused across binds. It is first sized to the
            // layout width and height and given getDividerColor as the rounding overlay.
            View bgLeft = findViewById(65536);
            SimpleDraweeView ivBGLeft = null;
            if (bgLeft != null && bgLeft instanceof SimpleDraweeView) {
                ivBGLeft = (SimpleDraweeView) bgLeft;
            } else {
                ivBGLeft = createRoundedImageView(getLayoutWidth(), getLayoutHeight(), radius, getDividerColor());
                ivBGLeft.setId(65536);
                addView(ivBGLeft);
            }

            ImageLoadHelper.loadImage(ivBGLeft, picUrl, true);

            bgUsed = true;

        }
        return bgUsed;
    }

    /**
     * A null list or an empty list returns anchorId unchanged.
     */
    private int addFloors(List<FloorEntity> subFloors, int anchorId, int subSpacing, int bgColor) {
        if (subFloors != null) {
            // Child ids start at 256 and increase only for visible children. Example: three
            // entries with the second hidden give ids 256 and 257; the third is placed below 256,
            // and 257 is returned.
            int fId = 256;
            Iterator<FloorEntity> it = subFloors.iterator();
            boolean isFirst = true; // 是否是第一个
            int count = subFloors.size();

            if (count == 0) {
                return anchorId;
            }
            ChannelBaseFloor fl = null;
            for (int k = 0; k < count; k++) {
                FloorEntity entity = it.next();
                String pattern = entity.pattern;
                final String flKey = getFloorKey(entity);
                fl = floorCache.get(flKey);
                if (fl == null) {
                    // createFloor may return null; such entries are skipped and do not count as
                    // the first child.
                    fl = createFloor(entity.pattern, subSpacing);
                }
                if (fl != null) {
                    // Must come before bindFloor, because the child's applyMargin and clean read
                    // the sub-floor flag.
                    fl.setSubFloor(true);
                    fl.bindFloor(fragment, entity, pageId);

                    // A hidden child is removed from the layout but is still cached and still gets
                    // the background below.
                    if (fl.getVisibility() == GONE) {
                        removeView(fl);
                    } else {
                        LayoutParams lp = null;
                        android.view.ViewGroup.LayoutParams params = fl.getLayoutParams();
                        // The rules are set only when the child already has RelativeLayout params,
                        // which its own applyMargin as a sub-floor provides.
                        if (params != null && params instanceof LayoutParams) {
                            lp = (LayoutParams) params;

                            if (anchorId != 0) {
                                lp.addRule(RelativeLayout.BELOW, anchorId);
                            }

                            // Compares the list index, not visibility, so it skips the entry at
                            // count - 1 even if that entry is hidden.
                            if (k != count - 1) {
                                onChildAdded(fl, lp, subSpacing); // 自定义间距
                            }

                            if (isFirst && anchorId != 4096) {
                                onChildLayout(fl, lp);
                            }

                            fl.setLayoutParams(lp);
                        }
                        fl.setId(fId);
                        if (fl.getParent() == null) {
                            addView(fl);
                        }
                        anchorId = fId;
                        fId++;
                    }

                    floorCache.put(flKey, fl);

                    // Replaces the background the child set in its own bindFloor with this floor's
                    // parsed bgColor.
                    fl.setBackgroundColor(bgColor);

                    isFirst = false;
                }

            }
            // Receives the floor from the last iteration, which can be null or a child that was
            // hidden and removed.
            onFloorAdded(fl); // 最后一个子楼层处理完成后回调
        }
        return anchorId;
    }

    private String getFloorKey(FloorEntity data) {
        // Concatenates pattern and identityId, so a null field becomes "null". Entries with the
        // same pair share one cached view.
        return Md5Encrypt.md5(data.pattern + data.identityId);
    }


    /**
     * 最后一个元素的id
     */
    protected abstract int getLastFloorId(FloorEntity data, int fId);

    /**
     * May return null for a pattern the subclass does not build; addFloors then skips that entry.
     */
    protected abstract ChannelBaseFloor createFloor(String pattern, int subSpacing);

    public boolean isSubFloor() {
        return mIsSubFloor;
    }

    public void setSubFloor(boolean subFloor) {
        this.mIsSubFloor = subFloor;
    }

    protected void setOnClickListener(View view, final JumpEntity jump) {
        if (view != null && jump != null) {
            // Does nothing when the view or the jump is null.
            view.setOnClickListener(new FloorClickListener(this, jump));
        }
    }

    /**
     * 绑定带统计事件的跳转
     *
     * @param clickView 点击View
     * @param jump      跳转实体
     * @param event     统计事件id
     */
    protected void bindJump(View clickView, final JumpEntity jump, final String event) {
        if (clickView != null && jump != null) {
            // Replaces any click listener the view already has; does nothing when the view or the
            // jump is null.
            clickView.setOnClickListener(new FloorEventClickListener(this, jump, event));
        }
    }

    /**
     * 使用默认事件id发送统计数据
     *
     * @param clickView
     * @param jump
     */
    protected void bindDefaultJump(View clickView, final JumpEntity jump) {

        // Sends the event right away under getDefaultEventId; clickView is not used and no
        // listener is set.
        sendJumpMta(clickView, jump, getDefaultEventId());
    }

    protected void sendJumpMta(View clickView, final JumpEntity jump, final String event) {
        // Any exception, including one from a null fragment or jump, is caught and printed, so
        // reporting never stops the caller.
        try {
            Context context = fragment.getActivity();
            JDMtaUtils.sendCommonData(context, event, "", "", this, jump.getSrv(), "", "", getMtaPageName(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转逻辑处理
     *
     * @param clickView
     * @param jump
     */
    protected void execJump(View clickView, JumpEntity jump) {

        if (jump != null) {
            // Does nothing when the jump is null.
            JumpUtil.execJump(fragment.getActivity(), jump, 3);
        }
    }

    /**
     * 元素数量是否达到最小值
     */
    protected boolean isItemCountValid(List<?> data) {
        // Null is invalid. Example: with a minimum of 3, a list of 2 gives false.
        return data != null
                && data.size() >= getMinItemCount();
    }

    /**
     * 边距值
     */
    protected int getMarginHeight(MarginEntity margin) {
        // Example: margin.height 20 gives getWidthByDesignValue720(20); a null margin or a height
        // of 0 or less gives 0.
        return margin != null && margin.height > 0 ? DPIUtil.getWidthByDesignValue720(margin.height) : 0;
    }

    protected SimpleDraweeView createImageView(int width, int height, float radius) {
        // An overlay color of 0 means no overlay is set.
        return createRoundedImageView(width, height, radius, 0);
    }

    /**
     * 创建ImageView
     *
     * @param width
     * @param height
     * @return
     */
    protected SimpleDraweeView createRoundedImageView(int width, int height, float radius, int overlayColor) {
        SimpleDraweeView picImage = new SimpleDraweeView(getContext());
        picImage.setScaleType(ImageView.ScaleType.FIT_XY);
        //对DraweeView自定义设置圆角|边框|占位等状态
        if (radius > 0) {
            RoundingParams rp = RoundingParams.fromCornersRadius(radius);
            if (overlayColor != 0) {
                rp.setOverlayColor(overlayColor);
            }
            picImage.getHierarchy().setRoundingParams(rp);
        }
        // The view gets RelativeLayout params at the given size, with no placement rules.
        LayoutParams pllp = new LayoutParams(width, height);
        picImage.setLayoutParams(pllp);
        return picImage;
    }

    protected ImageViewWithBottomTag createTagImageView(int width, int height, float radius) {
        // Size is passed to the constructor; no layout params are set here, unlike
        // createRoundedImageView.
        ImageViewWithBottomTag picImage = new ImageViewWithBottomTag(getContext(), width, height);
        picImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (radius > 0) {
            RoundingParams rp = RoundingParams.fromCornersRadius(radius);
            picImage.getHierarchy().setRoundingParams(rp);
        }
        return picImage;
    }

    public int getHeightForWidth(int standardSize, int size, int standardHeight) {
        // Scales the height by width with integer math, multiplying before dividing. Example:
        // standard 720, size 360, height 200 gives 360 * 200 / 720 = 100. A standard of 0 gives 0.
        return standardSize != 0 ? size * standardHeight / standardSize : 0;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * 获取复用图片
     *
     * @param curIndex
     * @param data
     * @return
     */
    protected SimpleDraweeView getPicImageView(int curIndex, PicEntity data) {

        return data == null ? null : getCachedImageView(curIndex, data.img);
    }

    /**
     * 获取复用的imageView：中间层 避免多个层级调用时赋值都要去做判断
     *
     * @param curIndex
     * @param url
     * @return
     */
    protected SimpleDraweeView getCachedImageView(int curIndex, String url) {
        // Returns null for an empty or null URL and otherwise asks the cache for the view at
        // curIndex.
        return (url == null || url.isEmpty()) ? null : getImageCache().getImageView(curIndex);
    }

    protected void addImageViewToCache(SimpleDraweeView view, String url, int curIndex) {
        getImageCache().addImageViewToCache(view, url, curIndex);
    }

    private ImageViewCache getImageCache() {
        // Created lazily, so callers always go through this method instead of reading the field.
        if (imageCache == null) {
            imageCache = new ImageViewCache();
        }
        return imageCache;
    }

    protected void clean() {
        // Removes the header, dividers and children, but floorCache and mBottomDivider keep their
        // views for the next bind.
        removeAllViews();
        // Resets params to match width, wrap height and zero vertical margins, using the params
        // type that fits the parent as in applyMargin.
        if (isSubFloor()) {
            LayoutParams params = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = 0;
            params.bottomMargin = 0;
            setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = 0;
            params.bottomMargin = 0;
            setLayoutParams(params);
        }
        if (imageCache != null) {
            imageCache.clearImageViewCache();
        }
    }

    private void updateImageCache(boolean registered) {
        ImageViewCache imageCache = getImageCache();
        if (registered) {
            // bindFloor always passes true, so the visible floor reloads its cached images.
            imageCache.reloadImages();
        } else {
            imageCache.resetImages();
        }
    }


    @Override
    public boolean isRetain() {
        // Always returns false.
        return false;
    }

    public int getScaledWidth(int size) {
        // Converts a 720-wide design value to pixels, as the constants above do.
        return DPIUtil.getWidthByDesignValue720(size);
    }

    public int parseColorOrDefault(String colorString, int defaultColor) {
        int color = defaultColor;

        // An empty string keeps the default. A string like "#FF0000" parses; one like "abc" throws
        // IllegalArgumentException, which is caught, and the default is returned.
        if (!TextUtils.isEmpty(colorString)) {
            try {
                color = Color.parseColor(colorString);
            } catch (IllegalArgumentException iae) {
                iae.printStackTrace();
            }
        }

        return color;
    }
}
