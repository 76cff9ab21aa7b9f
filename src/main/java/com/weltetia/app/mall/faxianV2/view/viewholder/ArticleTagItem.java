/*
 * Binds a list of article types to a collapsible row of tags with an expand arrow. bindData fills
 * the TagGroup and the name-to-type map, then wires three listeners that share this item's state.
 * The tag listener reads articleTypes, and the layout listener writes height. The arrow listener
 * flips isOpen, adds to rotation and calls rotateArrow, expand or collapse. Because this state
 * lives on the item and not on the holder, a rebind restores the item's own folded or open size
 * and arrow angle.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;
import com.weltetia.app.mall.faxianV2.view.widget.TagGroup;
import com.weltetia.common.listui.AListItem;
import com.weltetia.app.mall.faxianV2.common.ui.ViewHolder;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ArticleTagItem extends AListItem {
    /**
     * Maps each tag's displayed name to its type; entries are only added, so names from earlier
     * binds of this item stay in it.
     */
    HashMap<String, FaxianEntity.ArticleType> articleTypes = new HashMap<>();
    /**
     * Full height of the tag group as last reported by its layout listener; 0 until the first
     * report arrives.
     */
    public int height;

    boolean isOpen = false;
    /**
     * Arrow angle in degrees; each arrow tap adds 180, so the value keeps growing instead of
     * wrapping.
     */
    float rotation = 0.0f;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, Context context) {
        bindData((ViewHolder) vh, context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View convertView) {
        return createViewHolder(convertView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fx_item_taggroup;
    }

    public ViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    public void bindData(ViewHolder holder, final Context context) {
        // Without data the holder keeps whatever an earlier bind put in it.
        if (data == null) {
            return;
        }

        final TagGroup tagGroup = (TagGroup) holder.getView(R.id.tag_group);
        final View arrowView = holder.getView(R.id.arrow);
        // data is read as an ArrayList of ArticleType; each entry's name becomes one tag, in list
        // order.
        final String[] tipsArray = new String[((ArrayList) data).size()];
        for (int i = 0; i < tipsArray.length; i++) {
            FaxianEntity.ArticleType type = (FaxianEntity.ArticleType) ((ArrayList) data).get(i);
            tipsArray[i] = type.name;
            articleTypes.put(tipsArray[i], type);
        }

        tagGroup.setTags(tipsArray);
        tagGroup.setOnTagClickListener(new ArticleTagClickListener(ArticleTagItem.this, context));
        tagGroup.setOnLayoutChangeListener(new ArrowVisibilityListener(ArticleTagItem.this, arrowView));

        // A recycled holder may still carry another item's height, so a folded item is forced back to
        // one 24dp row. An open item is restored to its full height.
        if (!isOpen) {
            tagGroup.setLayoutParams(
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.FILL_PARENT, DPIUtil.dip2px(24.0f)
                    )
            );
            arrowView.clearAnimation();
            // Animates to the stored angle, so a recycled arrow ends at this item's orientation.
            rotateArrow(arrowView);
        } else {
            tagGroup.setLayoutParams(
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.FILL_PARENT, height
                    )
            );
            arrowView.clearAnimation();
            rotateArrow(arrowView);
        }

        View arrowLayout = holder.getView(R.id.arrow_layout);

        arrowLayout.setOnClickListener(
                new ArrowClickListener(ArticleTagItem.this, context, arrowView, tagGroup)
        );
    }

    /**
     * Animates to the absolute rotation value over 250 ms; since that value only grows, the arrow
     * keeps turning the same way.
     */
    final void rotateArrow(View arrowView) {
        arrowView.animate()
                .setDuration(250)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .rotation(rotation)
                .start();
    }

    /**
     * Animates the layout height from the view's current height to targetHeight;
     * ExpandAnimatorListener writes each step into the layout params.
     */
    public void expand(final View v, int duration, int targetHeight) {
        int prevHeight  = v.getHeight();
        v.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(prevHeight, targetHeight);
        valueAnimator.addUpdateListener(new ExpandAnimatorListener(ArticleTagItem.this, v));
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    public void collapse(final View v, int duration, int targetHeight) {
        int prevHeight  = v.getHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(prevHeight , targetHeight);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new CollapseAnimatorListener(ArticleTagItem.this, v));
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }
}
