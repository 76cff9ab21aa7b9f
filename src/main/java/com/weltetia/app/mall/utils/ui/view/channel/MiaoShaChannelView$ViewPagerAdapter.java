/*
 * Builds one page per flash sale product for the owner's ViewPager. Each page inflates an item
 * layout, fills a holder with its views and reads the stored reminder state for the product's sku.
 * It then chooses a button state by comparing the time elapsed since the owner's prevTime with the
 * product's start and end remains. That state indexes the owner's titles1, fg1 and bgs1 lists for
 * the button text, colour and background. Countdown drawables are added through the owner for
 * upcoming and running sales, and getItemPosition returns POSITION_NONE so the pager recreates its
 * pages when the data set changes.
 */
package com.weltetia.app.mall.utils.ui.view.channel;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.mobileChannel.MiaoShaProduct;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that builds the pages of the flash sale view pager.
 */
public class MiaoShaChannelView$ViewPagerAdapter extends PagerAdapter {

    /**
     * The owner view supplies prevTime, the state lists, finishedText and pageWidth to every page.
     */
    final MiaoShaChannelView owner;
    private List<MiaoShaProduct> products = new ArrayList<>();

    public MiaoShaChannelView$ViewPagerAdapter(MiaoShaChannelView owner, List list) {
        super();
        this.owner = owner;

        // The items are copied into a new list, so later changes to the caller's list do not reach
        // the pages; a null list gives zero pages.
        if (list != null) {
            products.addAll(list);
        }

    }

    /**
     * get the number of views to be displayed
     *
     * @return the number of views
     */
    @Override
    public int getCount() {
        return products.size();
    }

    /**
     * {@inheritDoc}
     *
     * @param view   a {@link View} object, which is a page in viewPager
     * @param o      the object {@code instantiateItem} returns, which represents a page
     * @return
     *     {@code true} if the two parameters associate with each other
     *     {@code false} otherwise
     */
    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself, so identity is the match.
        return view == o;
    }

    @Override
    public void destroyItem(View view, int viewIndex, Object object) {
        // Pages are added to and removed from the container only when it is a ViewPager.
        if (view instanceof ViewPager) {
            ((ViewPager) view).removeView((View) object);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(View view, int viewIndex) {
        final MiaoShaProduct miaoshaItem = products.get(viewIndex);
        final MiaoShaItemHolder holder = new MiaoShaItemHolder();
        View itemView = ImageUtil.inflate(R.layout.channel_miaosha_item_ly, null);
        holder.goodImage = (ImageView) itemView.findViewById(R.id.miaosha_item_image);
        holder.cornerDownLy = (LinearLayout) itemView.findViewById(R.id.miaosha_corner_down_ly);
        holder.cornerDownText = (TextView) itemView.findViewById(R.id.miaosha_corner_down_text);
        holder.leftBoxLayout = (RelativeLayout) itemView.findViewById(R.id.miaosha_leftbox);
        holder.cornerTopText = (TextView) itemView.findViewById(R.id.miaosha_corner_top_text);
        holder.goodName = (TextView) itemView.findViewById(R.id.miaosha_item_name);
        holder.goodPrice = (TextView) itemView.findViewById(R.id.miaosha_item_price);
        holder.rightBoxLayout = (RelativeLayout) itemView.findViewById(R.id.miaosha_rightbox);
        holder.buttonText = (TextView) itemView.findViewById(R.id.miaosha_buttontext);
        holder.sku = miaoshaItem.getSku();
        holder.nobuyButton = (RelativeLayout) itemView.findViewById(R.id.miaosha_outbox);
        holder.cornerImage = (ImageView) itemView.findViewById(R.id.miaosha_corner_image);

        // The sku must parse as a long, or Long.parseLong throws; values above Integer.MAX_VALUE
        // are clamped to it before the reminder lookup.
        holder.id = MiaoShaChannelView.clampToInt(Long.parseLong(miaoshaItem.getSku()));
        holder.switchOn = MiaoShaChannelView.isReminderOn(owner, holder.id);
        // The corner image shows only when the product has a left tag.
        if (TextUtils.isEmpty(miaoshaItem.getLeftTag())) {
            holder.cornerImage.setVisibility(View.GONE);
        } else {
            holder.cornerImage.setVisibility(View.VISIBLE);
        }
        // The whole page and the sold-out box share one listener, while the right box gets a
        // separate buy listener that also holds the product.
        ItemClickListener itemClickListener = new ItemClickListener(this, holder);
        holder.nobuyButton.setOnClickListener(itemClickListener);
        itemView.setOnClickListener(itemClickListener);
        holder.rightBoxLayout.setOnClickListener(new BuyClickListener(this, holder, miaoshaItem));
        JDImageUtils.displayImage(miaoshaItem.getImage(), holder.goodImage);
        // The lower corner layout shows only when both corner texts are present.
        if (!TextUtils.isEmpty(miaoshaItem.getCornerDown()) && !TextUtils.isEmpty(miaoshaItem.getCornerTop())) {
            holder.cornerDownLy.setVisibility(View.VISIBLE);
            holder.cornerDownText.setText(miaoshaItem.getCornerDown());
            holder.cornerTopText.setText(miaoshaItem.getCornerTop());
        } else {
            holder.cornerDownLy.setVisibility(View.GONE);
        }
        holder.goodName.setText(miaoshaItem.getName());
        holder.goodPrice.setText("¥" + miaoshaItem.getPrice());
        // Elapsed time is now minus owner.prevTime, the time of the last bind, and the owner
        // stores both remains in milliseconds.
        long currentTime = System.currentTimeMillis();
        // Types: 4 or 3 when the start is more than three minutes away (4 if a reminder is on), 2
        // within the last three minutes with a countdown in the right box, and 1 once started with
        // a countdown to the end in the left box. Example: startRemain 600000 with 60000 elapsed
        // gives 60000 < 420000, so type 3 or 4.
        if (currentTime - owner.prevTime < miaoshaItem.getStartRemain() - 3L * 60L * 1000L && holder.type != 3) {
            holder.change = true;
            if (holder.switchOn) {
                holder.type = 4;
            } else {
                holder.type = 3;
            }
        } else if (currentTime - owner.prevTime < miaoshaItem.getStartRemain() && holder.type != 2) {
            holder.change = true;
            holder.type = 2;
            // Style 1 draws the large countdown beside the button text.
            MiaoShaChannelView.addCountdownView(owner, miaoshaItem.getStartRemain(), holder.rightBoxLayout, holder.type, 1);
        } else if (currentTime - owner.prevTime >= miaoshaItem.getStartRemain() && holder.type != 1) {
            holder.change = true;
            holder.type = 1;
            // Style 0 draws the small countdown beside the top corner text, which then shows
            // finishedText.
            MiaoShaChannelView.addCountdownView(owner, miaoshaItem.getEndRemain(), holder.leftBoxLayout, holder.type, 0);
            holder.cornerTopText.setText(owner.finishedText);
        }
        // Once the end remain has passed, the page becomes type 0 with the sold-out box shown,
        // overriding the state chosen above.
        if (currentTime - owner.prevTime >= miaoshaItem.getEndRemain()) {
            holder.change = true;
            holder.type = 0;
            holder.nobuyButton.setVisibility(View.VISIBLE);
            holder.cornerDownLy.setVisibility(View.INVISIBLE);
        }
        // onSell 0 also forces type 0; otherwise the sold-out box is hidden while the sale has not
        // ended.
        if (miaoshaItem.getOnSell() == 0) {
            holder.change = true;
            holder.nobuyButton.setVisibility(View.VISIBLE);
            holder.cornerDownLy.setVisibility(View.GONE);
            holder.type = 0;
        } else if (currentTime - owner.prevTime < miaoshaItem.getEndRemain()) {
            holder.nobuyButton.setVisibility(View.INVISIBLE);
        }
        // change marks that a state was chosen. The type then indexes the owner lists, which hold
        // five entries, so it must stay within 0 to 4.
        if (holder.change) {
            holder.change = false;
            holder.buttonText.setText(owner.titles1.get(holder.type));
            holder.buttonText.setTextColor((owner.fg1.get(holder.type)).intValue());
            holder.rightBoxLayout.setBackgroundResource((owner.bgs1.get(holder.type)).intValue());
        }
        if (view instanceof ViewPager) {
            ((ViewPager) view).addView(itemView);
        }
        return itemView;
    }

    @Override
    public float getPageWidth(int position) {
        // Every page takes the owner's fraction of the pager width, so neighbouring pages can show
        // beside it.
        return owner.pageWidth;
    }


}
