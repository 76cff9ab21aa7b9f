/*
 * Base floor view that paints its own surroundings when it is a top-level floor rather than a sub
 * floor. setLayoutParams turns the presenter's top margin, left/right margin and bottom divider
 * height into view padding and a fixed height. dispatchDraw then paints an optional background
 * drawable inside that padding, vertical dividers between children, the children themselves, and
 * finally the padding bands and corner fill shapes on top. Colors are read from the presenter in
 * initInSubThread. Divider and corner paths are built in onAllSubFloorInited from the current
 * child bounds and size, while the padding-band paths are rebuilt lazily during drawing.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.home.HomeSwitches;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 绘制楼层边距颜色、分割线与圆角的楼层基类
 */
public abstract class PaddingColorView<P extends FloorPresenter> extends MallBaseFloor<P> {
    /**最小高度*/
    private static final int MIN_HEIGHT = DPIUtil.getWidthByDesignValue750(200);
    /**当前的最小高度*/
    private int currentMinHeight;

    /**
     * Used only when usePaddingDrawable() returns true. The drawable is then kept here instead of
     * being handed to View, and drawBackground paints it inside the padding.
     */
    private Drawable mBackground;
    /**绘制Path*/
    private Path paddingPath = new Path();
    /**
     * The bottom padding band between the side bands, filled with bottomPaint rather than
     * paddingPaint.
     */
    private Path bottomPath = new Path();
    /**分割线最终路径*/
    private List<Path> dividerPaths = new CopyOnWriteArrayList<>();
    /**圆弧路径，强制和shapedFloor 在一起*/
    private List<Path> roundPaths = new CopyOnWriteArrayList<>();
    /**上次的位置*/
    private Rect prePadding = new Rect();
    /**
     * Together with prePadding, this is the cache key for paddingPath and bottomPath; both paths
     * are rebuilt only when the height or any padding value changes.
     */
    private int preHeight = 0;
    /**画笔*/
    private Paint paddingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**底部画笔*/
    private Paint bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**分割线的画笔*/
    private Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**首页背景色*/
    private int mHomeBgColor;

    /**是否为子楼层*/
    private boolean isSubFloor;
    /**条目分割线路径*/
    private final List<Path> itemDividerPaths = new ArrayList<>();

    public PaddingColorView(Context context) {
        this(context, null);
    }

    public PaddingColorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaddingColorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts fully transparent with no shader, so drawMarginColor fills neither the padding
        // nor the corners until a color or gradient is set.
        paddingPaint.setColor(0x00000000);
    }

    /**
     * Clears the corner shapes and, when a presenter exists, loads the bottom and padding colors.
     * With no presenter, the paints keep whatever colors they had before.
     */
    @Override
    protected void initInSubThread(HomeFloorNewModel model, HomeFloorNewElements elements, boolean show) {
        super.initInSubThread(model, elements, show);
        // Cleared here so stale corners from earlier data are not drawn; onAllSubFloorInited
        // rebuilds them.
        roundPaths.clear();
        P p = getPresenter();
        if (p != null) {
            // 该楼层底部分割线颜色
            setBottomColor(p.getBottomDividerColor());
            // 该楼层上下边距颜色
            int paddingColor = p.getDividerColor();
            // The home background color is used only when exactly one home color is configured;
            // otherwise it is transparent, so a transparent padding color stays transparent.
            if (HomeSwitches.homeBgColors.length == 1) {
                mHomeBgColor = HomeSwitches.homeBgColors[0];
            } else {
                mHomeBgColor = Color.TRANSPARENT;
            }
            // Must run after mHomeBgColor is assigned, because setPaddingColor substitutes that
            // value for a fully transparent color.
            setPaddingColor(paddingColor);
        }
    }

    /**
     * When usePaddingDrawable() is true, the identity check avoids a redraw for the same drawable,
     * and postInvalidate also works when called off the UI thread.
     */
    @Override
    public void setBackgroundDrawable(Drawable d) {
        if (usePaddingDrawable()) {
            if (d != mBackground) {
                mBackground = d;
                postInvalidate();
            }
        } else {
            super.setBackgroundDrawable(d);
        }
    }

    /**
     * 是否有边距
     */
    private boolean hasPadding() {
        // Any positive total counts; for example, padding (24,0,24,0) gives 48, which is greater
        // than 0.
        return (getPaddingLeft() + getPaddingTop() + getPaddingRight() + getPaddingBottom()) > 0;
    }

    /**
     * Background and dividers go under the children, and the margin color is drawn after them so
     * padding bands and corner fills sit above child content. Sub floors leave all of this to
     * their parent.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (isParentFloor()) {
            drawBackground(canvas);
            drawDividers(canvas);
            super.dispatchDraw(canvas);
            drawMarginColor(canvas);
        } else {
            super.dispatchDraw(canvas);
        }
    }

    /**
     * addItemDividerPath must run before its list is copied into dividerPaths. Both builders read
     * the current child bounds, width and height, so the paths match the layout at the moment of
     * this call.
     */
    @Override
    public void onAllSubFloorInited() {
        super.onAllSubFloorInited();
        addItemDividerPath();
        createFloorCornerShapedPath(getShapedFloorRadii());
        dividerPaint.setColor(getItemDividerColor());
        dividerPaths.clear();
        dividerPaths.addAll(getItemDividerPaths());
        postInvalidate();
    }

    private void drawDividers(Canvas canvas) {
        // Always true here; a subclass can override it to hide the dividers.
        if (isShowItemDivider()) {
            canvas.save();
            for (Path path : dividerPaths) {
                canvas.drawPath(path, dividerPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean isShowItemDivider() {
        return true;
    }

    /**
     * Each constant's four 0/1 values scale the width and height to give the gradient's start
     * point (left, top) and end point (right, bottom). For example, LT2RB on a 300x200 view runs
     * from (0,0) to (300,200).
     */
    public enum Direction {
        /*//============X====(left,top,right,bottom)*/
        L2R(0, 0, 1, 0),//(0,0) -> (1,0)
        R2L(1, 0, 0, 0),//(1,0) -> (0,0)
        /*//============Y*/
        T2B(0, 0, 0, 1),//(0,0) -> (0,1)
        B2T(0, 1, 0, 0),//(0,1) -> (0,0)
        /*//============XY*/
        LT2RB(0, 0, 1, 1),//(0,0) -> (1,1)
        RB2LT(1, 1, 0, 0),//(1,1) -> (0,0)
        RT2LB(1, 0, 0, 1),//(1,0) -> (0,1)
        LB2RT(0, 1, 1, 0);//(0,1) -> (1,0)

        public int left;
        public int top;
        public int right;
        public int bottom;

        /**
         * @param left   取值(0/1)
         * @param top    取值(0/1)
         * @param right  取值(1/0)
         * @param bottom 取值(1/0)
         */
        Direction(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    /**
     * 设置梯度色。
     */
    public void setPaddingColors(Direction direction, int[] colors) {
        // colors must not be null. An empty array, or several colors with a null direction, leaves
        // the paint unchanged.
        if (colors.length == 1) {
            setPaddingColor(colors[0]);
        } else if (direction != null && colors.length > 1) {
            // The endpoints use the size at the time of the call; nothing here rebuilds the shader
            // after a resize. A null positions array spreads the colors evenly, and CLAMP repeats
            // the edge colors beyond the endpoints.
            LinearGradient gradient = new LinearGradient(getWidth() * direction.left, getHeight() * direction.top,
                    getWidth() * direction.right, getHeight() * direction.bottom,
                    colors,
                    null, Shader.TileMode.CLAMP);
            // A non-null shader makes drawMarginColor paint the padding and corners even when the
            // paint's color is transparent.
            paddingPaint.setShader(gradient);
        }
    }

    /**
     * 设置背景色
     *
     * @param color 完全透明时使用首页背景色
     */
    public void setPaddingColor(int color) {
        // Only the alpha byte is tested. For example, 0x00FF0000 has alpha 0 and is replaced by
        // the home background color.
        if ((color & 0xff000000) == 0x00000000) {
            // 透明色时使用首页背景色
            color = mHomeBgColor;
        }
        // Clears any earlier gradient; otherwise the shader would override the new solid color.
        paddingPaint.setShader(null);
        paddingPaint.setColor(color);
    }

    private void setBottomColor(int bottomColor) {
        bottomPaint.setColor(bottomColor);
    }

    /**
     * 绘制边距颜色
     */
    private void drawMarginColor(Canvas canvas) {
        // Nothing is drawn until the content height is known and the view is at least as tall as
        // its full layout height. For example, content 300, top margin 20 and bottom divider 10
        // require a height of at least 330.
        if(getLayoutHeight() <= 0 || getHeight() < getLayoutHeightWithMargin()){
            return;
        }
        // True only when the color has nonzero alpha and differs from the home background color
        // (an XOR of 0 means the two are equal), so padding that matches the page background is
        // not painted.
        boolean hasPaddingColor = ((paddingPaint.getColor() & 0xff000000) != 0x00000000) && ((paddingPaint.getColor() ^ mHomeBgColor) != 0x00000000);
        if (hasPadding()) {
            int left = getPaddingLeft();
            int top = getPaddingTop();
            int right = getPaddingRight();
            int bottom = getPaddingBottom();
            int height = getHeight();
            // The bands span DPIUtil.getWidth() rather than the view's own getWidth().
            int width = DPIUtil.getWidth();
            if (preHeight != height || left != prePadding.left || top != prePadding.top || right != prePadding.right || bottom != prePadding.bottom) {
                //保存状态
                prePadding.set(left, top, right, bottom);
                preHeight = height;
                //左、上、右边距
                paddingPath.reset();
                // With width 1080, padding (24,16,24,8) and height 400: the left band is 0..24 by
                // 0..400, the top band is 24..1056 by 0..16, and the right band is 1056..1080 by
                // 0..400.
                paddingPath.addRect(0, 0, prePadding.left, preHeight, Path.Direction.CW);
                paddingPath.addRect(prePadding.left, 0, width - prePadding.right, prePadding.top, Path.Direction.CW);
                paddingPath.addRect(width - prePadding.right, 0, width, preHeight, Path.Direction.CW);
                //底部间距
                bottomPath.reset();
                // Continuing that example, the bottom band is 24..1056 by 392..400.
                bottomPath.addRect(prePadding.left, preHeight - prePadding.bottom, width - prePadding.right, preHeight, Path.Direction.CW);
            }
            if (hasPaddingColor || paddingPaint.getShader() != null) {
                canvas.drawPath(paddingPath, paddingPaint);
            }
            // The bottom band is drawn whenever its color has any alpha, even when that color
            // equals the home background color.
            if ((bottomPaint.getColor() & 0xff000000) != 0x00000000) {
                canvas.drawPath(bottomPath, bottomPaint);
            }
        } else {
            // Zeroing the cache forces both paths to be rebuilt the next time padding becomes
            // nonzero.
            prePadding.set(0, 0, 0, 0);
        }
        // Because && binds tighter than ||, the corners are filled either when round color is on
        // and the paint has alpha, or whenever a shader is set. roundPaths is non-empty only if
        // round color was on when the paths were built.
        if (useRoundColor()
                && (paddingPaint.getColor() & 0xff000000) != 0x00000000
                || paddingPaint.getShader() != null) {
            // CopyOnWriteArrayList iterates over a snapshot, so a clear from initInSubThread or
            // createFloorCornerShapedPath during drawing cannot break this loop.
            for (Path path : roundPaths) {
                canvas.drawPath(path, paddingPaint);
            }
        }
    }

    /**
     * 绘制背景
     */
    private void drawBackground(Canvas canvas) {
        // The field is read once, so the null check and the draw use the same drawable even if
        // setBackgroundDrawable replaces it in between.
        Drawable background = mBackground;
        if (background != null) {
            setBackgroundBounds(background);
            background.draw(canvas);
        }
    }

    /**
     * Keeps the drawable inside the padding, so it never covers the painted bands.
     */
    private void setBackgroundBounds(Drawable drawable) {
        if (drawable != null) {
            int left = getPaddingLeft();
            int top = getPaddingTop();
            int right = getWidth() - getPaddingRight();
            int bottom = getHeight() - getPaddingBottom();
            drawable.setBounds(left, top, right, bottom);
        }
    }

    /**
     * 通知布局更新方法
     */
    public void notifyLayoutParamsChange() {
        // Passing the current params back through the overridden setLayoutParams recomputes the
        // padding and height from the presenter.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            setLayoutParams(layoutParams);
        }
    }


    @Override
    public void setVisibility(int visibility) {
        // Reapplying the params lets a switch to GONE collapse the height to 0, and a switch back
        // restore the computed height. Null params are ignored by setLayoutParams.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
            setLayoutParams(getLayoutParams());
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp != null) {
            // The params must be MarginLayoutParams, or this cast throws ClassCastException.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lp;
            // 当view处于gone状态是设置高度为0
            if (getVisibility() == GONE) {
                params.height = 0;
                setMinimumHeight(0);
            } else {
                // Sub floors keep the params exactly as given.
                if (isParentFloor()) {
                    int padding = getLayoutTopMargin();
                    int bottomHeight = getBottomDividerHeight();
                    int leftRightPadding = getLayoutLeftRightMargin();
                    int contentHeight = getLayoutHeight();
                    setPadding(leftRightPadding, padding > 0 ? padding : 0,
                            leftRightPadding, bottomHeight);
                    // 当contentHeight存在时，必须把总高度赋予给layoutParams,不能用WRAP_CONTENT获取高度，不然特定刷新重置后，会缺失楼层底部padding高度。
                    params.height = contentHeight > 0 ? getLayoutHeightWithMargin() : LayoutParams.WRAP_CONTENT;
                    params.width = LayoutParams.MATCH_PARENT;
                    // 当高度为WRAP_CONTENT时，使用最小高度
                    setMinimumHeight(params.height > 0 ? 0 : MIN_HEIGHT);
                    params.setMargins(0, padding >= 0 ? 0 : padding, 0, 0);
                }
            }
            super.setLayoutParams(params);
        }
    }

    @Override
    public void setMinimumHeight(int minHeight) {
        // Skips redundant super calls. Because currentMinHeight starts at 0, an initial
        // setMinimumHeight(0) is skipped as well.
        if (currentMinHeight != minHeight) {
            super.setMinimumHeight(minHeight);
            currentMinHeight = minHeight;
        }
    }

    @Override
    public void setIsSubFloor(boolean isSubFloor, IFloorSubThreadInitedCallback callback) {
        // The field is set before the super call, so isParentFloor already reflects the new value
        // during that call.
        this.isSubFloor = isSubFloor;
        super.setIsSubFloor(isSubFloor, callback);
    }

    /**
     * 非子楼层由自身绘制边距、背景与分割线
     */
    public boolean isParentFloor() {
        return !isSubFloor;
    }

    public int getLayoutTopMargin() {
        P p = getPresenter();
        return p == null ? 0 : p.getLayoutTopMargin();
    }

    public int getLayoutLeftRightMargin() {
        P p = getPresenter();
        return p == null ? 0 : p.getLayoutLeftRightMargin();
    }

    /**
     * 内容高度加上边距（负的上边距不计）与底部分割线
     */
    public int getLayoutHeightWithMargin() {
        // For example, content 300, top margin -20 and bottom divider 10 give 300 + 0 + 10 = 310.
        return getLayoutHeight() + Math.max(getLayoutTopMargin(), 0) + getBottomDividerHeight();
    }

    public float[] getShapedFloorRadii() {
        P p = getPresenter();
        // Without a presenter, all eight entries are zero, meaning no rounded corners. Indices 0,
        // 2, 4 and 6 are read as the left-top, right-top, right-bottom and left-bottom radii.
        return p == null ? new float[8] : p.getShapedFloorRadii();
    }

    /**
     * 有圆角的楼层
     */
    public boolean isShapedFloor() {
        for (float radius : getShapedFloorRadii()) {
            if (radius > 0) {
                return true;
            }
        }
        return false;
    }

    public int getItemDividerColor() {
        P p = getPresenter();
        return p == null ? Color.TRANSPARENT : p.getItemDividerColor();
    }

    public List<Path> getItemDividerPaths() {
        // Returns the live list, not a copy; onAllSubFloorInited copies its contents into
        // dividerPaths.
        return itemDividerPaths;
    }

    /**
     * 相邻两个可见条目之间，按条目间距宽度、内容高度建立分割线路径
     */
    protected void addItemDividerPath() {
        // Cleared first, so a zero or negative divider width, or a missing presenter, leaves no
        // dividers.
        itemDividerPaths.clear();
        P p = getPresenter();
        int dividerWidth = p == null ? 0 : p.getItemDividerWidth();
        if (dividerWidth <= 0) {
            return;
        }
        // The dividers run from the top padding down to the height minus the bottom padding.
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        View previous = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            // Visible children are paired in index order, and a divider is added only where there
            // is a horizontal gap. Its width is the actual gap, not dividerWidth. For example, A
            // ending at 300 and B starting at 310, with top 16 and bottom 392, give a rect of
            // 300..310 by 16..392.
            if (previous != null && child.getLeft() > previous.getRight()) {
                Path path = new Path();
                path.addRect(previous.getRight(), top, child.getLeft(), bottom, Path.Direction.CW);
                itemDividerPaths.add(path);
            }
            previous = child;
        }
    }

    /**
     * 是否由自身绘制背景Drawable
     */
    protected boolean usePaddingDrawable() {
        // The default of false passes the background drawable on to View as usual.
        return false;
    }

    /**
     * shapedFloor 加设置圆弧
     */
    protected boolean useRoundColor() {
        return HomeSwitches.roundColorSwitch.get();
    }

    /**
     * 建立楼层圆弧Path
     */
    private void createFloorCornerShapedPath(float[] floorRadii) {
        // Cleared on every call. Corners are rebuilt only when round color is on, some radius is
        // positive, and the left/right margin is greater than 0.
        roundPaths.clear();
        if (useRoundColor() && isShapedFloor()) {
            int height = getLayoutHeightWithMargin();
            int layoutLeftRightMargin = getLayoutLeftRightMargin();
            if (layoutLeftRightMargin > 0) {
                int top = getLayoutTopMargin();
                int titleHeight = getTitleHeight();
                // The top corners start below both the top margin and the title.
                int topDividerHeight = top + titleHeight;
                int bottomDividerHeight = getBottomDividerHeight();
                int width = getWidth();
                // left top corner
                float leftTopRadius = floorRadii[0];
                // The top corners are skipped when the top margin is negative.
                if (top >= 0 && leftTopRadius > 0) {
                    Path path = new Path();
                    // Each corner goes from the corner point along a line to the arc start,
                    // follows a quarter arc, and closes back, enclosing the area outside the curve
                    // that paddingPaint covers. For example, margin 24, top 40 and radius 12 give
                    // an oval of 24..48 by 40..64, an arc from (24,52) to (36,40), and a close
                    // back to (24,40).
                    path.moveTo(layoutLeftRightMargin, topDividerHeight);
                    RectF rectF = new RectF(layoutLeftRightMargin, topDividerHeight, leftTopRadius * 2 + layoutLeftRightMargin, topDividerHeight + leftTopRadius * 2);
                    path.arcTo(rectF, 180, 90, false);
                    path.close();
                    roundPaths.add(path);
                }
                // right top corner
                float rightTopRadius = floorRadii[2];
                if (top >= 0 && rightTopRadius > 0) {
                    Path path = new Path();
                    path.moveTo(width - layoutLeftRightMargin, topDividerHeight);
                    RectF rectF = new RectF(width - layoutLeftRightMargin - rightTopRadius * 2, topDividerHeight, width - layoutLeftRightMargin, topDividerHeight + rightTopRadius * 2);
                    // The arc sweeps from 270 to 360 degrees, covering the right-top quarter of
                    // the oval.
                    path.arcTo(rectF, 270, 90, false);
                    path.close();
                    roundPaths.add(path);
                }
                // right bottom corner
                float rightBottomRadius = floorRadii[4];
                if (rightBottomRadius > 0) {
                    Path path = new Path();
                    // The bottom corners sit above the bottom divider band, at the height minus
                    // the bottom divider height.
                    path.moveTo(width - layoutLeftRightMargin, height - bottomDividerHeight);
                    RectF rectF = new RectF(width - layoutLeftRightMargin - rightBottomRadius * 2, height - bottomDividerHeight - rightBottomRadius * 2, width - layoutLeftRightMargin, height - bottomDividerHeight);
                    // The arc sweeps from 0 to 90 degrees, covering the right-bottom quarter.
                    path.arcTo(rectF, 0, 90, false);
                    path.close();
                    roundPaths.add(path);
                }
                // left bottom corner
                float leftBottomRadius = floorRadii[6];
                if (leftBottomRadius > 0) {
                    Path path = new Path();
                    path.moveTo(layoutLeftRightMargin, height - bottomDividerHeight);
                    RectF rectF = new RectF(layoutLeftRightMargin, height - bottomDividerHeight - leftBottomRadius * 2, layoutLeftRightMargin + leftBottomRadius * 2, height - bottomDividerHeight);
                    // The arc sweeps from 90 to 180 degrees, covering the left-bottom quarter.
                    path.arcTo(rectF, 90, 90, false);
                    path.close();
                    roundPaths.add(path);
                }

            }
        }
    }

}
