/*
 * Builds a floor that shows a horizontal row of image entries, each with an optional name under
 * its image, and opens a jump on tap. The constructor hands the element limit, the 720-design
 * heights and the optional item widths to the presenter. The presenter then calls addLinearItem or
 * addCenterItem, and each posts addItemOnMainThread by name to the main thread. That method
 * creates the row on first use, and cleanUIOnMainThread drops the row so the next add builds a new
 * one.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.binder.LinearWithCenterIconFloorParser;
import com.weltetia.app.mall.home.floor.common.FloorImageLoader;
import com.weltetia.app.mall.home.floor.config.FloorJumpUtil;
import com.weltetia.app.mall.home.floor.model.entity.LinearWithCenterIconFloorEntity;
import com.weltetia.app.mall.home.floor.presenter.LinearWithCenterIconFloorPresenter;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallLinearWithCenterIconFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;

/**
 * 楼层功能: 一行 N 个图片入口, 奇数个时中间一个为图标(更高、不显示名称); 只有一个时为整行图片
 */
public class MallFloor_LinearWithCenterIcon extends MallBaseFloor<LinearWithCenterIconFloorPresenter>
        implements IMallLinearWithCenterIconFloorUI {

    /**
     * Holds every entry in arrival order. It is null before the first add and again after
     * cleanUIOnMainThread.
     */
    private LinearLayout mItemsLayout = null;

    public MallFloor_LinearWithCenterIcon(Context context, int elementSizeLimit, int centerIconHeight, int linearItemHeight) {
        // Same as the five-argument form, but with no item widths.
        this(context, elementSizeLimit, centerIconHeight, linearItemHeight, null);
    }

    public MallFloor_LinearWithCenterIcon(Context context, int elementSizeLimit, int centerIconHeight, int linearItemHeight,
                                          ArrayList<Integer> itemWidths) {
        super(context);
        // The floor keeps none of these settings itself; all of them go to the presenter from
        // here, before any item is added.
        LinearWithCenterIconFloorPresenter presenter = getPresenter();
        presenter.setElementsSizeLimit(elementSizeLimit);
        presenter.setCenterIconHeightBy720Design(centerIconHeight);
        presenter.setLinearItemHeightBy720Design(linearItemHeight);
        presenter.setItemsWidthsBy720Design(itemWidths);
    }

    @Override
    protected LinearWithCenterIconFloorPresenter createPresenter() {
        return new LinearWithCenterIconFloorPresenter(LinearWithCenterIconFloorEntity.class, LinearWithCenterIconFloorParser.class);
    }

    @Override
    public Object initFloorViewItemOnMainThread(HomeFloorNewElement element, int cellWidth, int cellHeight, int order, Object obj) {
        // 入口由 presenter 逐个添加, 这里不按元素建视图
        return null;
    }

    /** 有入口时才可浮出显示 */
    public boolean isCanBeShow() {
        // A row that was never built, or was cleared, counts as not showable, and so does an empty
        // one.
        return mItemsLayout != null && mItemsLayout.getChildCount() > 0;
    }

    @Override
    public void cleanUIOnMainThread() {
        super.cleanUIOnMainThread();
        // Dropping the reference after super's cleanup makes the next addItemOnMainThread create
        // and attach a new row.
        mItemsLayout = null;
    }

    @Override
    public int addLinearItem(String img, int width, int height, String name, int textColor, int bgColor, JumpEntity jump,
                             int position, int lastNamedIndex) {
        // The method name and the Class array must match addItemOnMainThread exactly; a rename or
        // a signature change is not caught by the compiler. position and lastNamedIndex are not
        // forwarded.
        postToMainThread("addItemOnMainThread",
                new Class[]{String.class, int.class, int.class, String.class, int.class, int.class, JumpEntity.class},
                img, width, height, name, textColor, bgColor, jump);
        // The position comes back unchanged. The item is only added later on the main thread, so
        // this return does not mean it is on screen yet.
        return position;
    }

    @Override
    public void addCenterItem(String img, int width, int height, String title, int textColor, JumpEntity jump) {
        // A center item is a linear item with background color 0, which is fully transparent, and
        // with 0 for both position and lastNamedIndex.
        addLinearItem(img, width, height, title, textColor, 0, jump, 0, 0);
    }

    /**
     * 入口依次从左向右排列: 图片铺满入口, 有名称时压在底部
     */
    public void addItemOnMainThread(String img, int width, int height, String name, int textColor, int bgColor, final JumpEntity jump) {
        if (mItemsLayout == null) {
            mItemsLayout = new LinearLayout(getContext());
            mItemsLayout.setOrientation(LinearLayout.HORIZONTAL);
            mItemsLayout.setGravity(Gravity.CENTER_VERTICAL);
            addView(mItemsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        item.setBackgroundColor(bgColor);
        SimpleDraweeView image = new SimpleDraweeView(getContext());
        // Height 0 with weight 1 gives the image whatever height the name leaves free, so the name
        // sits at the bottom and the image fills the rest.
        item.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        FloorImageLoader.displayImageWithPlaceholder(image, img, true);
        // With a null or empty name no text view is added, so the image fills the whole item.
        if (!TextUtils.isEmpty(name)) {
            TextView title = new TextView(getContext());
            title.setText(name);
            title.setTextColor(textColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getPresenter().getItemTextSizePx());
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            item.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap does nothing unless all three hold: a jump exists, a fragment is bound,
                // and isCanClick allows the click.
                if (jump != null && mFragment != null && CommonUtil.getInstance().isCanClick()) {
                    doSomethingBeforeClick();
                    // Here this is the anonymous listener, not the floor. The fragment is cast to
                    // JDHomeFragment, so the floor must be bound to one.
                    FloorJumpUtil.jumpAndReport(((JDHomeFragment) mFragment).thisActivity, this, jump.getSrv(), "", jump);
                }
            }
        });
        // Width and height are passed in pixels as given, and each new item is appended to the
        // right of the earlier ones.
        mItemsLayout.addView(item, new LinearLayout.LayoutParams(width, height));
    }
}
