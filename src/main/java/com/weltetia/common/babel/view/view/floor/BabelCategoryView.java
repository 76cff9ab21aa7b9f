/*
 * Category floor view that shows a title, an optional slogan with an arrow, a clickable header and
 * a four-column grid of picture-and-name cells. The constructors inflate the layout and find the
 * child views. initView then wires the header click and sets up the grid, and update or bindData
 * fills everything from a CategoryEntity. Binding posts "send_expo_srv" ExpoEvents on the default
 * EventBus for the slogan and for each cell as it is drawn. Clicks log through JDMtaUtils and then
 * run the entity's jump. The click handlers read the last bound categoryEntity, so bindData must
 * run before any click.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.CategoryEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.ui.JDGridView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 *  分类区
 */
public class BabelCategoryView extends FrameLayout implements FloorView{
    Context mContext;
    private JDGridView gridView;
    private TextView titleView;
    private TextView sloganView;
    private SimpleDraweeView arrowView;
    private View clickArea;
    private OnClickListener clickListener;

    /**
     * Last bound entity, read when a click happens, by onClickMta, and by the adapter when it
     * builds each cell's exposure event.
     */
    CategoryEntity categoryEntity;

    private CategoryAdapter adapter;

    /**
     * Width and height in pixels of each grid icon, derived by DPIUtil from the design value 116.
     */
    public int mIconSize = DPIUtil.getWidthByDesignValue720(116);
    @Override
    public void update(@NonNull BabelExtendEntity entity) {
        bindData((CategoryEntity) entity);
    }

    public BabelCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BabelCategoryView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Both constructors call this, and inflating with this as the root adds the layout's children
     * directly to the FrameLayout.
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.babel_catogory_view, this);
        gridView = (JDGridView) findViewById(R.id.gv_category);
        titleView = (TextView) findViewById(R.id.tv_title);
        sloganView = (TextView) findViewById(R.id.tv_slogan);
        arrowView = (SimpleDraweeView) findViewById(R.id.iv_arrow);
        clickArea = findViewById(R.id.rl);
    }

    @Override
    public void initView(String pageId) {
        // The id check passes only for clickArea, the one view this listener is set on. Because
        // categoryEntity is read at click time, the header always follows the latest bind, and it
        // does nothing when that entity has no jump.
        clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.rl && categoryEntity.jump != null) {
                    onClickMta("BabelFloor_CatagoryClick", "");

                    JumpUtil.execJump(mContext, categoryEntity.jump, 1);
                }
            }
        };
        clickArea.setOnClickListener(clickListener);

        // Four cells per row, with a plain white selector drawable replacing the default pressed
        // highlight.
        gridView.setNumColumns(4);
        gridView.setVerticalSpacing(DPIUtil.dip2px(20));
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setSelector(new ColorDrawable(0xffffffff));
        gridView.setGravity(Gravity.CENTER);
    }

    public void bindData(@NonNull CategoryEntity date) {
        categoryEntity = date;

        // Slogan and arrow show only when a jump exists, its des is non-empty and the slogan is
        // non-empty. The exposure event is posted only in that case.
        if (categoryEntity.jump != null && !TextUtils.isEmpty(categoryEntity.jump.des) && !TextUtils.isEmpty(categoryEntity.slogan)) {
            sloganView.setVisibility(VISIBLE);
            arrowView.setVisibility(VISIBLE);

                ExpoEvent event = new ExpoEvent("send_expo_srv", categoryEntity.p_babelId, categoryEntity.expoSrv);
                EventBus.getDefault().post(event);
        } else {
            sloganView.setVisibility(GONE);
            arrowView.setVisibility(GONE);
        }

        sloganView.setText(categoryEntity.slogan);
        // Names longer than six characters are cut and marked. For example, "ABCDEFGHI" (9 chars)
        // becomes "ABCDEF...". The name must not be null.
        if (categoryEntity.name.length() > 6) {
            titleView.setText(categoryEntity.name.substring(0, 6) + "...");
        } else {
            titleView.setText(categoryEntity.name);
        }

        // The first bind creates the adapter. Later binds swap the list, reattach the adapter and
        // notify it, so the grid redraws with the new items.
        if (adapter == null) {
            adapter = new CategoryAdapter(categoryEntity.list);
            gridView.setAdapter(adapter);
        } else {
            adapter.setData(categoryEntity.list);
            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 统计数据
     */
    final void onClickMta(String url, String clickData) {
        if (categoryEntity != null) {
            JDMtaUtils.onClick(mContext, url, categoryEntity.p_activityId, clickData, categoryEntity.p_pageId);
        }

    }

    /**
     * Holds the given list reference as is. setData only swaps that reference, so the caller must
     * call notifyDataSetChanged.
     */
    class CategoryAdapter extends BaseAdapter {

        private List<PicEntity> items;

        public CategoryAdapter(List<PicEntity> items) {
            this.items = items;
        }

        public void setData(List<PicEntity> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list counts as zero cells.
            return items != null ? items.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            // Returns null for a null list or a position past the end instead of throwing.
            return items != null && items.size() > position ? items.get(position) : null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder itemHolder;
            // A new cell is built and its views are cached in a holder stored as the tag. A
            // recycled cell reuses that holder, which relies on the ids set in createItemView.
            if (convertView == null) {
                convertView = createItemView();
                itemHolder = new ItemHolder();
                itemHolder.image = (ImageView) convertView.findViewById(com.weltetia.app.pay.R.id.img_1);
                itemHolder.text = (TextView) convertView.findViewById(com.weltetia.app.pay.R.id.txt_1);
                convertView.setTag(itemHolder);
            } else {
                itemHolder = (ItemHolder) convertView.getTag();
            }

            // getCount is above zero only for a non-null list, so items is non-null here.
            if (position < items.size()) {
                final PicEntity picEntity = items.get(position);
                if (picEntity != null) {
                    // Posted each time a cell is bound, so scrolling or rebinding posts the same
                    // exposure again.
                    ExpoEvent event = new ExpoEvent("send_expo_srv", categoryEntity.p_babelId, picEntity.expoSrv);
                    EventBus.getDefault().post(event);

                    JDImageUtils.displayImage(picEntity.pictureUrl, itemHolder.image);
                    if (!TextUtils.isEmpty(picEntity.name)) {
                        if (picEntity.name.length() > 6) {
                            itemHolder.text.setText(picEntity.name.substring(0, 6) + "...");
                        } else {
                            itemHolder.text.setText(picEntity.name);
                        }
                    } else {
                        // Clears text left over from a recycled cell when this item has no name.
                        itemHolder.text.setText("");
                    }

                    // A new listener is set on every bind and captures this position's picEntity,
                    // so recycled cells do not keep an earlier item's jump.
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (picEntity.jump != null) {
                                onClickMta("BabelFloor_CatagoryItemClick", "");

                                JumpUtil.execJump(mContext, picEntity.jump, 1);
                            }
                        }
                    });
                }
            }

            return convertView;
        }

        /**
         * Builds a RelativeLayout cell with an mIconSize square icon centred horizontally and a
         * single-line grey centred text 10dp below it.
         */
        private View createItemView() {
            RelativeLayout.LayoutParams params;

            RelativeLayout rl = new RelativeLayout(getContext());

            ImageView icon = new SimpleDraweeView(mContext);
            icon.setLayoutParams(new RelativeLayout.LayoutParams(mIconSize, mIconSize));
            // The id must be set before the text's BELOW rule refers to it.
            icon.setId(com.weltetia.app.pay.R.id.img_1);
            ((RelativeLayout.LayoutParams) icon.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            rl.addView(icon);

            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, icon.getId());
            // -1 is RelativeLayout.TRUE, which turns the centring rule on.
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            params.topMargin = DPIUtil.dip2px(10);


            TextView text = new TextView(mContext);
            text.setId(com.weltetia.app.pay.R.id.txt_1);
            text.setLayoutParams(params);
            text.setIncludeFontPadding(false);
            text.setGravity(Gravity.CENTER);

            text.setTextColor(0xff666666);
            text.setSingleLine();
            rl.addView(text);

            return rl;
        }

        class ItemHolder {
            ImageView image;

            TextView text;
        }
    }
}
