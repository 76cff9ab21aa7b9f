/*
 * Shows a guide floor: a background picture with a grid of at least four product thumbnails over
 * it, where a tap anywhere on the floor follows the guide's jump. The constructor computes the
 * item size and spacing and sets the floor height. initView(String) must then inflate the layout
 * and choose the grid's column count from the style. update validates through isLegal, which also
 * caches the first GuideEntity that the rest of update and ProductAdapter read, so it has to run
 * first. Invalid data collapses the floor to 1 px.
 */
package com.weltetia.common.babel.view.view.floor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.utils.BabelImageUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.GuideEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.FontsUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BabelGuide4In1View extends FrameLayout implements FloorView<FloorEntity> {
    private SimpleDraweeView bgImage;
    private RecyclerView recyclerView;
    private ProductAdapter adapter;
    private GuideEntity guideEntity;
    /**
     * Square edge of each thumbnail; computed in initView() and read only when view holders are
     * created.
     */
    private int itemSize = 0;
    private int spacing = 0;
    private int horizontalPadding = 0;
    private String style = "";

    public BabelGuide4In1View(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        spacing = DensityUtils.scaleSize(20);
        horizontalPadding = DensityUtils.scaleSize(20);
        // Seven spacings come off the screen width for four columns: the floor's left and right
        // padding, the list's left padding, and each of the four items' right margin. For example,
        // a 1080 px screen with 20 px spacing gives (1080 − 140) / 4 = 235 px.
        itemSize = (DensityUtils.getScreenWidth() - spacing * 7) / 4;
        setPadding(horizontalPadding, 0, horizontalPadding, 0);
        int height = DensityUtils.scaleSize(350);
        // When called from the constructor, no parent has set params yet, so the floor gets
        // full-width RecyclerView.LayoutParams with the scaled 350 height. On a configuration
        // change, only the height is reset.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            layoutParams.height = height;
        }
        setLayoutParams(layoutParams);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the sizes for the new screen width; setting the same adapter again makes the
        // list lay out its items anew.
        initView();
        if (recyclerView != null) {
            recyclerView.setPadding(spacing, spacing, 0, 0);
            if (adapter != null) {
                recyclerView.setAdapter(adapter);

            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Every touch stays with this view, so the grid never scrolls or receives taps, and a tap
        // reaches the floor's own click listener set in update.
        return true;
    }

    @Override
    public void initView(String style) {
        this.style = style;
        // Inflates into this view. Until this runs, bgImage and recyclerView are null, so every
        // update fails isLegal.
        LayoutInflater.from(getContext()).inflate(R.layout.babel_guide4ln1_view, this);
        bgImage = (SimpleDraweeView) findViewById(R.id.babel_sd_bg);
        recyclerView = (RecyclerView) findViewById(R.id.rlv_image);
        recyclerView.setPadding(spacing, spacing, 0, 0);
        bgImage.setScaleType(ImageView.ScaleType.FIT_XY);
        bgImage.getHierarchy().setFailureImage(getResources().getDrawable(R.drawable.babel_default), ScalingUtils.ScaleType.FIT_CENTER);
        // waretheme_0 uses four columns; every other style uses two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), "waretheme_0".equals(style) ? 4 : 2);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setLayoutManager(gridLayoutManager);
    }


    @Override
    public void update(@NonNull FloorEntity entity) {
        if (!isLegal(entity)) {
            // Invalid data shrinks the floor to 1 px tall; the next valid update restores the
            // scaled 350 height.
            getLayoutParams().height = 1;
            return;
        }
        getLayoutParams().height = DensityUtils.scaleSize(350);
        FrameLayout.LayoutParams lparams = (LayoutParams) recyclerView.getLayoutParams();
        // Anchors the grid bottom, right or left by style. Other styles keep whatever gravity the
        // layout file or an earlier update set.
        switch (style) {
            case "waretheme_0":
                lparams.gravity = Gravity.BOTTOM;
                break;
            case "waretheme_1":
                lparams.gravity = Gravity.RIGHT;
                break;
            case "waretheme_2":
                lparams.gravity = Gravity.LEFT;
                break;
            default:
                break;
        }
        EventBus.getDefault().post(new ExpoEvent("send_expo_srv", entity.p_babelId, guideEntity.expoSrv));
        loadImage(bgImage, guideEntity.pictureUrl);
        // The adapter is created on the first valid update and refilled on later ones.
        if (adapter == null) {
            adapter = new ProductAdapter(guideEntity.waresList);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(guideEntity.waresList);
            adapter.notifyDataSetChanged();
        }
        final JumpEntity jump = guideEntity.jump;
        // Without a jump, any listener from an earlier update is removed.
        if (jump != null) {
            setOnClickListener(new GuideJumpClickListener(this, jump, entity));
        } else {
            setOnClickListener(null);
        }
    }

    public boolean isLegal(@NonNull FloorEntity entity) {
        if (entity.guideInfos == null || entity.guideInfos.isEmpty()) {
            return false;
        }
        guideEntity = entity.guideInfos.get(0);
        // Only the first guide is used, and it must hold at least four wares.
        return guideEntity != null && guideEntity.waresList.size() >= 4 && bgImage != null && recyclerView != null;
    }

    private void loadImage(ImageView iv, String url) {
        // After a load, the url is stored in the view's image_last_url tag.
        if (BabelImageUtils.shouldLoad(iv, url)) {
            JDImageUtils.displayImage(url, iv);
            iv.setTag(com.weltetia.app.pay.R.id.image_last_url, url);
        }
    }


    private class ProductAdapter extends RecyclerView.Adapter {
        /**
         * The adapter's own list. setData clears it and copies the given items in, so later
         * changes to the guide's list reach the grid only through another setData.
         */
        private List<ProductEntity> products;

        public ProductAdapter(List<ProductEntity> data) {
            setData(data);
        }

        public ProductViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_babel_guide4ln1, parent, false);
            RecyclerView.LayoutParams lparams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lparams.bottomMargin = spacing;
            lparams.rightMargin = spacing;
            itemView.setLayoutParams(lparams);
            return new ProductViewHolder(itemView);
        }

        @SuppressLint("SetTextI18n")
        public void bindItem(ProductViewHolder holder, int position) {
            ProductEntity entity = products.get(position);
            if (entity == null) return;
            loadImage(holder.image, entity.pictureUrl);
            // The price shows, prefixed by the yangjiao string resource, only when the guide's
            // jdPrice is 1.
            if (guideEntity.jdPrice == 1) {
                holder.textView.setText(getResources().getString(com.weltetia.common.R.string.yangjiao) + entity.getpPrice());
                holder.textView.setVisibility(VISIBLE);
            } else {
                holder.textView.setVisibility(GONE);
            }
        }

        public void setData(List<ProductEntity> data) {
            if (products == null) {
                products = new ArrayList<>();
            }
            products.clear();
            products.addAll(data);

        }

        @Override
        public int getItemCount() {
            return products != null ? products.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @SuppressWarnings("all")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ProductViewHolder) holder, position);
        }

        class ProductViewHolder extends RecyclerView.ViewHolder {
            SimpleDraweeView image;
            TextView textView;

            public ProductViewHolder(View view) {
                super(view);
                image = (SimpleDraweeView) view.findViewById(R.id.sdv_img);
                textView = (TextView) view.findViewById(R.id.tv_price);
                FontsUtil.changeTextFont(textView);
                image.getHierarchy().setFailureImage(getResources().getDrawable(R.drawable.babel_default), ScalingUtils.ScaleType.FIT_CENTER);
                // The size is fixed when the holder is created, using itemSize at that moment.
                image.getLayoutParams().width = itemSize;
                image.getLayoutParams().height = itemSize;
                textView.getLayoutParams().width = itemSize;
            }

        }

    }
}
