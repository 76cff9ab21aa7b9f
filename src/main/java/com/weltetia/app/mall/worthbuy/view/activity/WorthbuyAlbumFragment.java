/*
 * Renders one page of the album pager. newInstance stores the page position and entity in the
 * arguments, onCreate reads them back, and AlbumViewHolder binds them to the inflated layout. Taps
 * post JumpEvent objects tagged "page_detail_album" on the default EventBus instead of navigating
 * directly. Whether a tap on the image opens the product or asks for the next item depends on the
 * host WorthbuyAlbumActivity's currentIndex.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.worthbuy.common.event.JumpEvent;
import com.weltetia.app.mall.worthbuy.common.util.PriceFormatter;
import com.weltetia.app.mall.worthbuy.model.entity.AlbumDetailEntity;
import com.weltetia.common.utils.JDImageUtils;

import de.greenrobot.event.EventBus;

public class WorthbuyAlbumFragment extends Fragment implements View.OnClickListener {
    /**
     * A zero-based position. Page 0 shows the cover area, and events report it as index + 1.
     */
    private int index;

    private AlbumDetailEntity detailEntity;

    /**
     * Both values travel in the arguments bundle, so the fragment rebuilds from them when the
     * system recreates it. The entity must be Serializable.
     */
    public static WorthbuyAlbumFragment newInstance(int index, AlbumDetailEntity detailEntity) {
        WorthbuyAlbumFragment fragment = new WorthbuyAlbumFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putSerializable("entity", detailEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the arguments set by newInstance are present.
        final Bundle bundle = getArguments();
        index = bundle.getInt("index");
        detailEntity = (AlbumDetailEntity) bundle.getSerializable("entity");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the pager adds the view itself. The holder is local and
        // kept alive only by the click listeners.
        final View rootView = inflater.inflate(R.layout.worthbuy_album_detail, container, false);
        final AlbumViewHolder viewHolder = new AlbumViewHolder();
        viewHolder.initView(rootView);
        viewHolder.bindEntity(detailEntity);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 包括底部的跳转按钮和图片
     *
     * @param v 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_zdm_album_figure_container:
            case R.id.iv_zdm_album_prod_img:
                // Outside WorthbuyAlbumActivity, image taps are ignored.
                if (!(getActivity() instanceof WorthbuyAlbumActivity)) {
                    return;
                }
                final int currentIndex = ((WorthbuyAlbumActivity) getActivity()).currentIndex;
                // Only the on-screen page opens the product, and only the page one below it
                // advances the pager. For example, with currentIndex 2, page 2 posts a product
                // jump with pos 3, page 3 posts jump_next_item, and other pages do nothing.
                if (index == currentIndex) {
                    final String skuId = detailEntity.sku;
                    Bundle b = new Bundle();
                    b.putString("skuId", skuId);
                    b.putString("from", "productImg");
                    b.putInt("pos", index + 1);
                    JumpEvent event = new JumpEvent("jump_product_detail", "page_detail_album");
                    event.setBundle(b);
                    EventBus.getDefault().post(event);
                } else if (index == currentIndex + 1) {
                    JumpEvent event = new JumpEvent("jump_next_item", "page_detail_album");
                    EventBus.getDefault().post(event);
                }
                break;
            // The buy button posts a product jump from any page, with from set to "toBuy".
            case R.id.tv_zdm_album_to_buy:
                final String skuId = detailEntity.sku;
                Bundle b = new Bundle();
                b.putString("skuId", skuId);
                b.putString("from", "toBuy");
                b.putInt("pos", index + 1);
                JumpEvent event = new JumpEvent("jump_product_detail", "page_detail_album");
                event.setBundle(b);
                EventBus.getDefault().post(event);
                break;
        }
    }

    /**
     * 内部类，用于保存页面控件
     */
    private class AlbumViewHolder {
        //商品图片
        public SimpleDraweeView productImage;
        //封面区域图片
        public SimpleDraweeView figureImage;
        //非封面专辑标题
        public TextView title;
        //封面专辑标题
        public TextView figureTitle;
        //封面区域
        public View topFigureLayout;
        //封面描述
        public TextView figureDesc;
        //商品标题
        public TextView prodName;
        //编号
        public TextView numberText;
        //商品描述
        public TextView prodDesc;
        //价格
        public TextView prodPrice;
        //购买按钮
        public TextView toBuyButton;
        //非封面专辑标题区域
        public View titleContainer;

        /**
         * Finds every view and routes clicks on the product image, figure container and buy button
         * to the fragment's onClick. A null root leaves all fields null.
         */
        public void initView(View root) {
            if (root != null) {
                productImage = (SimpleDraweeView) root.findViewById(R.id.iv_zdm_album_prod_img);
                figureImage = (SimpleDraweeView) root.findViewById(R.id.iv_zdm_album_figure_img);
                topFigureLayout = root.findViewById(R.id.fl_zdm_album_top_figure);
                titleContainer = root.findViewById(R.id.ll_zdm_album_title_container);
                title = (TextView) root.findViewById(R.id.tv_zdm_album_title);
                figureTitle = (TextView) root.findViewById(R.id.tv_zdm_album_figure_title);
                figureDesc = (TextView) root.findViewById(R.id.tv_zdm_album_figure_desc);
                prodName = (TextView) root.findViewById(R.id.tv_zdm_album_prod_name);
                numberText = (TextView) root.findViewById(R.id.tv_zdm_album_no);
                prodDesc = (TextView) root.findViewById(R.id.tv_zdm_album_prod_desc);
                prodPrice = (TextView) root.findViewById(R.id.tv_zdm_album_prod_price);
                toBuyButton = (TextView) root.findViewById(R.id.tv_zdm_album_to_buy);
                productImage.setOnClickListener(WorthbuyAlbumFragment.this);
                root.findViewById(R.id.fl_zdm_album_figure_container).setOnClickListener(WorthbuyAlbumFragment.this);
                toBuyButton.setOnClickListener(WorthbuyAlbumFragment.this);
            }
        }

        public void bindEntity(AlbumDetailEntity entity) {
            // The first page shows the cover area and requires entity.figureEntity to be set.
            // Cover title and description are hidden when empty. Later pages hide the cover and
            // show the plain title view.
            if (index == 0) {
                topFigureLayout.setVisibility(View.VISIBLE);
                title.setVisibility(View.GONE);
                JDImageUtils.displayImage(entity.figureEntity.inventoryImg, figureImage);
                if (TextUtils.isEmpty(entity.figureEntity.mainTitle)) {
                    figureTitle.setVisibility(View.GONE);
                } else {
                    figureTitle.setVisibility(View.VISIBLE);
                    figureTitle.setText(entity.figureEntity.mainTitle);
                }
                if (TextUtils.isEmpty(entity.figureEntity.desc)) {
                    figureDesc.setVisibility(View.GONE);
                } else {
                    figureDesc.setVisibility(View.VISIBLE);
                    figureDesc.setText(entity.figureEntity.desc);
                }
            } else {
                topFigureLayout.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);
            }
            // These fields are bound on every page, cover page included.
            JDImageUtils.displayImage(entity.img, productImage);
            prodName.setText(entity.title);
            // The shown number is 1-based, so index 0 displays "1".
            numberText.setText(String.valueOf(index + 1));
            prodDesc.setText(entity.desc);
            prodPrice.setText(PriceFormatter.formatPrice(getContext(), entity.price));
        }
    }
}
