/*
 * A RecyclerView adapter that renders the floors of one PredictEntity as rows of different kinds.
 * Each floor's getType code is the view type. buildViewHolder inflates the matching layout,
 * PredictViewHolder looks up only that layout's views, and bindFloor casts the floor back to its
 * class and fills those views. setData and setOnClickListener must be called before rows bind,
 * because binding reads predictEntity, event_param and the shared listener. The shop, sku and
 * recommend rows put their floor in the item view's tag, so the listener can read which floor was
 * tapped.
 */
package com.weltetia.app.mall.videolive.presenter.adapter;

import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.inventory.ui.InventoryFormatter;
import com.weltetia.app.mall.videolive.util.LiveTimeUtils;
import com.weltetia.app.mall.videolive.util.LiveUtils;
import com.weltetia.app.mall.videolive.model.entity.BasePredictEntity;
import com.weltetia.app.mall.videolive.model.entity.PredictEntity;
import com.weltetia.app.mall.videolive.model.entity.PredictHuoDong;
import com.weltetia.app.mall.videolive.model.entity.PredictHuoDongs;
import com.weltetia.app.mall.videolive.model.entity.PredictRecommendEntity;
import com.weltetia.app.mall.videolive.model.entity.PredictShop;
import com.weltetia.app.mall.videolive.model.entity.PredictSkuEntity;
import com.weltetia.app.mall.videolive.view.widget.PredictBuyBtn;
import com.weltetia.app.mall.videolive.view.widget.PredictFollowShopBtn;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;

public class PredictAdapter extends RecyclerView.Adapter {

    private PredictEntity predictEntity;
    private View.OnClickListener onClickListener;
    /**
     * Passed unchanged to the follow and buy buttons when their rows are bound.
     */
    String event_param;

    public PredictAdapter() {
    }

    /**
     * Fails if setData has not supplied an entity. An empty floors list gives no rows.
     */
    @Override
    public int getItemCount() {
        return predictEntity.floors.size();
    }

    /**
     * The codes are 1 shop, 2 sku, 3 banners, 4 recommend, 5 recommend head and 6 footer, matching
     * the getType overrides of the floor classes.
     */
    @Override
    public int getItemViewType(int position) {
        return predictEntity.floors.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFloor((PredictViewHolder) holder, position);
    }

    /**
     * Only swaps the references and calls no notify method, so the caller must trigger a refresh
     * for existing rows to change.
     */
    public void setData(PredictEntity predictEntity, String event_param) {
        this.predictEntity = predictEntity;
        this.event_param=event_param;
    }

    /**
     * An unknown code gets a blank View. Type 5 inflates its layout, but no views are looked up
     * for it.
     */
    public PredictViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());
        View viewOne;
        switch (viewType) {
            case 1:
                viewOne = mLayoutInflater.inflate(R.layout.layout_predict_shop, parent, false);
                break;
            case 2:
                viewOne = mLayoutInflater.inflate(R.layout.layout_predict_sku, parent, false);
                break;
            case 3:
                viewOne = mLayoutInflater.inflate(R.layout.layout_predict_huodong, parent, false);
                break;
            case 4:
                viewOne = mLayoutInflater.inflate(R.layout.layout_predict_recommend_item, parent, false);
                break;
            case 5:
                viewOne = mLayoutInflater.inflate(R.layout.layout_predict_recommend_head, parent, false);
                break;
            case 6:
                viewOne = mLayoutInflater.inflate(R.layout.layout_predict_footer, parent, false);
                break;
            default:
                viewOne = new View(parent.getContext());
                break;
        }

        return new PredictViewHolder(viewOne, viewType);
    }

    /**
     * Uses only the holder fields for this row's type. The holder must have been built for the
     * same type, because the other types' fields are null.
     */
    public void bindFloor(PredictViewHolder viewHolder, int position) {
        BasePredictEntity basePredictEntity = predictEntity.floors.get(position);
        // Type 5 and unknown codes have no case, so their rows stay as inflated.
        switch (getItemViewType(position)) {
            case 1:
                PredictShop predictShop = (PredictShop) basePredictEntity;
                JDImageUtils.displayImage(predictShop.img, viewHolder.shopImage);
                viewHolder.shopName.setText(predictShop.name);
                // TextUtils.isEmpty treats null and "" alike, so either one hides the badge.
                if (TextUtils.isEmpty(predictShop.tag)) {
                    viewHolder.shopSelfOperated.setVisibility(View.GONE);
                } else {
                    viewHolder.shopSelfOperated.setVisibility(View.VISIBLE);
                }
                viewHolder.shopDesc.setText(predictShop.desc);
                viewHolder.followShopBtn.bind(predictShop, predictEntity,event_param);

                // Storing the floor in the tag lets the shared listener tell which shop was
                // tapped; the sku and recommend rows do the same.
                viewHolder.itemView.setTag(predictShop);
                viewHolder.itemView.setOnClickListener(onClickListener);
                break;
            case 2:
                PredictSkuEntity predictSkuEntity = (PredictSkuEntity) basePredictEntity;
                JDImageUtils.displayImage(predictSkuEntity.img, viewHolder.skuImage);
                viewHolder.skuTitle.setText(predictSkuEntity.title);
                String jdPrice = InventoryFormatter.formatPrice(predictSkuEntity.price);
                viewHolder.jdPrice.setText(jdPrice);
                String msPrice = InventoryFormatter.formatPrice(predictSkuEntity.marketPrice);
                // The market price is hidden when its formatted text equals the fixed string
                // compared here, and shown otherwise.
                viewHolder.marketPrice.setVisibility("暂无报价".equals(msPrice) ? View.GONE : View.VISIBLE);
                viewHolder.marketPrice.setText(msPrice);
                // Unlike the follow button, the buy button also receives the shared click
                // listener.
                viewHolder.buyBtn.bind(predictSkuEntity, predictEntity, onClickListener,event_param);

                viewHolder.itemView.setTag(predictSkuEntity);
                viewHolder.itemView.setOnClickListener(onClickListener);
                break;
            case 3:
                // Slots one and two always stay visible. A missing entry gets an empty URL and no
                // click listener. Slot three is shown only when there are more than two entries,
                // and entries beyond the third are ignored.
                ArrayList<PredictHuoDong> huoDongs = ((PredictHuoDongs) basePredictEntity).huoDongs;
                PredictHuoDong huoDong1 = huoDongs.size() > 0 ? huoDongs.get(0) : null;
                PredictHuoDong huoDong2 = huoDongs.size() > 1 ? huoDongs.get(1) : null;
                JDImageUtils.displayImage(huoDong1!= null?huoDong1.img:"", viewHolder.huoDong1Image);
                bindHuoDongClick(huoDong1, viewHolder.huoDong1Image);

                JDImageUtils.displayImage(huoDong2!= null?huoDong2.img:"", viewHolder.huoDong2Image);
                bindHuoDongClick(huoDong2, viewHolder.huoDong2Image);

                if (huoDongs.size() > 2) {
                    viewHolder.huoDong3Image.setVisibility(View.VISIBLE);
                    JDImageUtils.displayImage(huoDongs.get(2)!= null?huoDongs.get(2).img:"", viewHolder.huoDong3Image);
                    bindHuoDongClick(huoDongs.get(2), viewHolder.huoDong3Image);

                } else {
                    viewHolder.huoDong3Image.setVisibility(View.GONE);
                }

                break;
            case 4:
                PredictRecommendEntity recommendEntity = (PredictRecommendEntity) basePredictEntity;
                // Status 1 shows the animation and the centre indicator, the live label and
                // background, and a start time formatted from timeToLaunch. Any other status hides
                // both indicators and shows the replay variants and a view count parsed from
                // pageView.
                boolean usePlay = 1 == recommendEntity.status;
                // The cast requires playingAnim's drawable to be an AnimationDrawable.
                if (usePlay) {

                    ((AnimationDrawable) viewHolder.playingAnim.getDrawable()).start();
                }
                viewHolder.playingAnim.setVisibility(usePlay ? View.VISIBLE : View.GONE);
                viewHolder.playingCenter.setVisibility(usePlay ? View.VISIBLE : View.GONE);
                JDImageUtils.displayImage(recommendEntity.indexImage, viewHolder.recommendImage);
                // A RecommendLayoutChangeListener is added to the status view with this holder and
                // the floor being bound.
                viewHolder.recommendStatus.addOnLayoutChangeListener(new RecommendLayoutChangeListener(this, viewHolder, recommendEntity));
                viewHolder.recommendStatus.setText(usePlay ? "直播" : "回放");
                viewHolder.recommendStatus.setBackgroundResource(usePlay ? R.drawable.predict_playing : R.drawable.predict_playback);
                viewHolder.recommendDesc.setText(recommendEntity.desc);
                String desc2 = usePlay ? ("已开始" + LiveTimeUtils.formatLaunchTime(recommendEntity.timeToLaunch)) : LiveUtils.formatCount(LiveUtils.parseIdOrDefault(recommendEntity.pageView)) + "次观看";
                viewHolder.recommendDesc2.setText(desc2);

                viewHolder.itemView.setTag(recommendEntity);
                viewHolder.itemView.setOnClickListener(onClickListener);
                break;
            case 6:
                // A count of 1 means the footer is the only floor: the empty view shows and the
                // footer text hides. Any other count does the reverse; for floors [shop, footer]
                // the count is 2, so the text shows.
                viewHolder.footerEmpty.setVisibility(1==getItemCount()?View.VISIBLE:View.GONE);
                viewHolder.footerText.setVisibility(1==getItemCount()?View.GONE:View.VISIBLE);
                break;

        }
    }



    /**
     * Splits text across two TextViews by pixel width, so both views must already be measured. If
     * the whole text fits the top width, the top gets all of it and the bottom is cleared.
     * Otherwise breakText counts the characters that fit on top and the rest goes to the bottom.
     * If that rest is too wide, it is cut to the bottom width minus the ellipsis width and "…" is
     * appended. Example: two 100px views and 250px of text give about 100px on top and roughly
     * 100px minus the ellipsis below.
     */
    final void setTextWithEllipsis(TextView top, TextView bottom, String text) {
        int limit = top.getMeasuredWidth();
        float textWidth = top.getPaint().measureText(text);
        if (textWidth <= limit) {
            top.setText(text);
            bottom.setText("");
        } else {
            int len = top.getPaint().breakText(text, true, limit, null);
            String top_text = text.substring(0, len);
            top.setText(top_text);
            String bottom_text = text.substring(len);
            textWidth = bottom.getPaint().measureText(bottom_text);
            float widthEllipsis = bottom.getPaint().measureText("…");
            limit = bottom.getMeasuredWidth();
            if (textWidth <= limit) {
                bottom.setText(bottom_text);
            } else {
                len = top.getPaint().breakText(bottom_text, true, limit-widthEllipsis, null);
                String temp = bottom_text.substring(0, len)+"…";
                bottom.setText(temp);
            }
        }
    }

    /**
     * Read at bind time, so rows already bound keep the listener they were given.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * A null entry clears the listener, so a recycled image does not keep the click handler from a
     * previous bind.
     */
    private void bindHuoDongClick(PredictHuoDong huoDong, SimpleDraweeView huoDongImage) {
        if (huoDong != null) {
            huoDongImage.setOnClickListener(new HuoDongClickListener(this, huoDong, huoDongImage));
        } else {
            huoDongImage.setOnClickListener(null);
        }
    }

    /**
     * Only the fields for the viewType passed to the constructor are looked up; all the others
     * stay null.
     */
    class PredictViewHolder extends RecyclerView.ViewHolder {
        //店铺展示
        private SimpleDraweeView shopImage;
        private TextView shopName;
        private View shopSelfOperated;
        private TextView shopDesc;
        private PredictFollowShopBtn followShopBtn;
        //活动展示
        private SimpleDraweeView huoDong1Image;
        private SimpleDraweeView huoDong2Image;
        private SimpleDraweeView huoDong3Image;
        //商品展示
        private SimpleDraweeView skuImage;
        private TextView skuTitle;
        private TextView jdPrice;
        private TextView marketPrice;
        private PredictBuyBtn buyBtn;
        //直播展示
        private SimpleDraweeView recommendImage;
        TextView recommendTitle1;
        TextView recommendTitle2;
        private TextView recommendStatus;
        private TextView recommendDesc;
        private TextView recommendDesc2;
        private ImageView playingAnim ;
        private ImageView playingCenter ;
        //底部展示
        private View footerEmpty;
        private View footerText;

        public PredictViewHolder(View itemView, int viewType) {
            super(itemView);
            switch (viewType) {
                case 1:
                    shopImage = (SimpleDraweeView) itemView.findViewById(R.id.faxian_predict_shop_img);
                    shopName = (TextView) itemView.findViewById(R.id.faxian_predict_shop_name);
                    shopSelfOperated = itemView.findViewById(R.id.faxian_predict_shop_ziying);
                    shopDesc = (TextView) itemView.findViewById(R.id.faxian_predict_shop_desc);

                    followShopBtn = (PredictFollowShopBtn) itemView.findViewById(R.id.faxian_predict_shop_follow);
                    break;
                case 2:
                    skuImage = (SimpleDraweeView) itemView.findViewById(R.id.predict_list_img);
                    skuTitle = (TextView) itemView.findViewById(R.id.predict_list_title);
                    jdPrice = (TextView) itemView.findViewById(R.id.predict_list_jd_price);
                    marketPrice = (TextView) itemView.findViewById(R.id.predict_list_ms_price);
                    // setFlags replaces the paint's flags with strike-through plus anti-aliasing
                    // once per holder, so market prices are drawn crossed out.
                    marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                    buyBtn = (PredictBuyBtn) itemView.findViewById(R.id.predict_buy_btn);
                    break;
                case 3:
                    huoDong1Image = (SimpleDraweeView) itemView.findViewById(R.id.faxian_predict_huodong1);
                    huoDong2Image = (SimpleDraweeView) itemView.findViewById(R.id.faxian_predict_huodong2);
                    huoDong3Image = (SimpleDraweeView) itemView.findViewById(R.id.faxian_predict_huodong3);
                    break;
                case 4:
                    recommendImage = (SimpleDraweeView) itemView.findViewById(R.id.recommend_index_img);
                    recommendTitle1 = (TextView) itemView.findViewById(R.id.recommend_title1);
                    recommendTitle2 = (TextView) itemView.findViewById(R.id.recommend_title2);
                    recommendStatus = (TextView) itemView.findViewById(R.id.recommend_status);
                    recommendDesc = (TextView) itemView.findViewById(R.id.recommend_desc);
                    recommendDesc2 = (TextView) itemView.findViewById(R.id.recommend_desc2);
                    playingAnim = (ImageView)itemView.findViewById(R.id.predict_tiao_anim);
                    playingCenter = (ImageView)itemView.findViewById(R.id.predict_tiao_center);
                    break;
                case 6:
                    footerEmpty = itemView.findViewById(R.id.ll_predict_footer_empty);
                    footerText = itemView.findViewById(R.id.tv_predict_footer);
                    break;
            }
        }
    }
}
