/*
 * Shows a category floor made of a title, an optional slogan with an arrow, and a four-column grid
 * of icon cells. The view inflates its layout and finds its children on construction. initView
 * then attaches the header click handler and configures the grid, and update casts its entity to
 * CategoryData and binds it. Binding stores the data, which the grid adapter later uses to add
 * exposure data and load each cell's image, so the data must be bound before the grid draws any
 * cells.
 */
package com.weltetia.common.babel.view.view.babelFloor;

import android.content.Context;
import android.graphics.Color;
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
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.engine.BabelComponentEntity;
import com.weltetia.common.babel.component.BabelComponentView;
import com.weltetia.common.babel.model.entity.CategoryEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.view.model.CategoryData;
import com.weltetia.common.ui.JDGridView;

import java.util.List;

public class BabelCategoryView extends FrameLayout implements BabelComponentView {
    private Context mContext;
    private JDGridView gridView;
    private TextView titleView;
    private TextView sloganView;
    private SimpleDraweeView arrowView;
    private View clickArea;
    private View.OnClickListener clickListener;
    private CategoryAdapter adapter;
    /**
     * Set in bindData and read by the adapter while cells are drawn.
     */
    CategoryData data;

    /**
     * Icon edge in pixels, scaled from a 116-unit design size and used for both the width and the
     * height of each cell image.
     */
    public int mIconSize = DensityUtils.toScaledPx(116.0f);

    @Override
    public void update(@NonNull BabelComponentEntity babelComponentEntity) {
        // The cast assumes this view is only ever given CategoryData entities.
        bindData((CategoryData) babelComponentEntity);
    }

    public BabelCategoryView(Context context) {
        super(context);
        init(context);
    }

    public BabelCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflates into this view itself, so the lookups below search the inflated tree.
        LayoutInflater.from(mContext).inflate(R.layout.babel_catogory_view, this);

        gridView = (JDGridView) findViewById(R.id.gv_category);
        titleView = (TextView) findViewById(R.id.tv_title);
        sloganView = (TextView) findViewById(R.id.tv_slogan);
        arrowView = (SimpleDraweeView) findViewById(R.id.iv_arrow);
        clickArea = findViewById(R.id.rl);
    }

    @Override
    public void initView(String style) {
        // Attached here rather than in the constructor, so header clicks do nothing until initView
        // has run.
        clickListener = new CategoryClickListener(this);
        clickArea.setOnClickListener(clickListener);

        gridView.setNumColumns(4);
        // Leaves 20dp between grid rows.
        gridView.setVerticalSpacing(DensityUtils.dip2px(20));
        gridView.setVerticalScrollBarEnabled(false);
        // A solid white selector means a pressed cell shows white.
        gridView.setSelector(new ColorDrawable(Color.WHITE));
        gridView.setGravity(Gravity.CENTER);
    }

    public void bindData(@NonNull CategoryData data) {
        this.data = data;
        CategoryEntity entity = (CategoryEntity) data.entity;
        // The slogan and arrow appear only when a jump with a non-empty des exists and the slogan
        // text is non-empty; if any piece is missing, both are hidden.
        if (entity.jump == null || TextUtils.isEmpty(entity.jump.des) || TextUtils.isEmpty(entity.slogan)) {
            sloganView.setVisibility(View.GONE);
            arrowView.setVisibility(View.GONE);
        } else {
            sloganView.setVisibility(View.VISIBLE);
            arrowView.setVisibility(View.VISIBLE);
            // Called on every bind that shows the slogan, not just the first one.
            data.onSloganVisible();
        }
        // The text is set even when the slogan is hidden.
        sloganView.setText(entity.slogan);
        // Titles longer than six characters are cut to six plus an ellipsis, so "ABCDEFGHI"
        // becomes "ABCDEF...".
        if (entity.name.length() > 6){
            titleView.setText(entity.name.substring(0, 6) + "...");
        }else{
            titleView.setText(entity.name);
        }

        // One adapter is kept for the view's lifetime; later binds swap its list, re-attach it and
        // notify it, so the grid redraws with the new items.
        if (adapter == null) {
            adapter = new CategoryAdapter(entity.list);
            gridView.setAdapter(adapter);
        } else {
            adapter.setData(entity.list);
            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    class CategoryAdapter extends BaseAdapter {

        private List<PicEntity> items;

        public CategoryAdapter(List<PicEntity> items) {
            this.items = items;
        }

        public void setData(List<PicEntity> items){
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list shows an empty grid.
            return items != null ? items.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            // Out-of-range positions return null instead of throwing.
            return items != null && items.size() > position ? items.get(position) : null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Cells are built once and then reused; the holder keeps the image and text children,
            // so recycled cells skip the id lookups.
            if (convertView == null) {
                convertView = createItemView();
                viewHolder = new ViewHolder();
                viewHolder.image = (ImageView) convertView.findViewById(com.weltetia.common.R.id.img_1);
                viewHolder.text = (TextView) convertView.findViewById(com.weltetia.common.R.id.txt_1);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // A null entry leaves a recycled cell showing its previous content.
            if (position < items.size()) {
                PicEntity entity = items.get(position);
                if (entity != null) {
                    // Exposure data is added each time a cell is drawn, so a cell that is drawn
                    // again adds it again.
                    data.addExpoSrv(entity.expoSrv);
                    data.displayImage(entity.pictureUrl, viewHolder.image);
                    // An empty name clears the cell's text.
                    if (!TextUtils.isEmpty(entity.name)) {
                        if (entity.name.length() > 6) {
                            viewHolder.text.setText(entity.name.substring(0, 6) + "...");
                        } else {
                            viewHolder.text.setText(entity.name);
                        }
                    } else {
                        viewHolder.text.setText("");
                    }
                    // A new listener is attached on every draw, so a recycled cell always acts on
                    // its current entity.
                    convertView.setOnClickListener(new CategoryItemClickListener(this, entity));
                }
            }
            return convertView;
        }

        private View createItemView() {
            // Builds the cell in code and gives its children the ids that getView looks up.
            RelativeLayout relativeLayout = new RelativeLayout(getContext());

            SimpleDraweeView imageView = new SimpleDraweeView(mContext);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(mIconSize, mIconSize));
            imageView.setId(com.weltetia.common.R.id.img_1);
            ((RelativeLayout.LayoutParams) imageView.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            relativeLayout.addView(imageView);

            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The BELOW rule needs the image's id, which is why the id is set before this rule is
            // added.
            textParams.addRule(RelativeLayout.BELOW, imageView.getId());
            textParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            textParams.topMargin = DensityUtils.dip2px(10);

            TextView textView = new TextView(mContext);
            textView.setId(com.weltetia.common.R.id.txt_1);
            textView.setLayoutParams(textParams);
            textView.setIncludeFontPadding(false);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(0xff666666);
            // A single line keeps long names from making a row taller.
            textView.setSingleLine();
            relativeLayout.addView(textView);

            return relativeLayout;
        }

        class ViewHolder {
            ImageView image;
            TextView text;
        }

    }
}
