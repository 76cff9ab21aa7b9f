/*
 * Builds the cells of the icon grid floor in code and binds them from IconFloorModel. Each cell
 * holds two stacked icon views, a title and a red dot. getView creates or recycles a cell,
 * recomputes its column padding, and caches its children in IconViewHolder. bindItem then fills
 * the cell. When an entry has a second icon and no skin is active, an IconFloorAnimation is
 * created once per holder and registered with the AnimationBinder. Both icons then load through
 * loadIcon, whose IconImageLoadingListener and cache shortcut call notifyIfReady on that helper.
 * IconAnimationCallback passes ready splash animations back to the same binder.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.animation.AnimationBinder;
import com.weltetia.app.mall.home.floor.animation.FloorAnimation;
import com.weltetia.app.mall.home.floor.animation.IconFloorAnimation;
import com.weltetia.app.mall.home.floor.presenter.IconFloorModel;
import com.weltetia.app.mall.home.floor.skin.SkinChangeController;
import com.weltetia.app.mall.home.floor.view.view.IconFloorAnimatorIconView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.entity.AppEntry;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class IconFloorAdapter extends BaseAdapter {

    protected IconFloorModel iconFloorModel;
    protected Context mContext;
    /**
     * Receives the icon animations and splash animations of every holder created by this adapter.
     */
    protected AnimationBinder mMallHomeAnimationCtrl = null;

    public IconFloorAdapter(final Context mContext, IconFloorModel iconFloorModel, AnimationBinder mMallHomeAnimationCtrl) {
        this.mContext = mContext;
        this.iconFloorModel = iconFloorModel;
        this.mMallHomeAnimationCtrl = mMallHomeAnimationCtrl;
    }

    @Override
    public int getCount() {
        return iconFloorModel.getIconShowCount();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // New cells are built in code, not inflated. A NullPointerException while building, or a
        // missing context, makes getView return null.
        if (view == null) {
            try {
                view = createItemView(position);
            }catch (NullPointerException e) {
                return null;
            }
            if (view == null) return  null;
        } else {
            // A recycled cell may have been in another column, so its padding is recomputed. New
            // cells get the same padding inside createItemView.
            applyColumnPadding(view, position);
        }
        Object tag = view.getTag();
        IconViewHolder holder;
        // The holder is built once per cell from the ids that createItemView assigns.
        if (tag == null) {
            holder = new IconViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.home_icon_text);
            holder.redDotView = view.findViewById(R.id.home_icon_reddot);
            holder.iconView = (IconFloorAnimatorIconView)view.findViewById(R.id.home_icon_image);
            holder.iconView2 = (IconFloorAnimatorIconView) view.findViewById(R.id.home_icon_image2);
            view.setTag(holder);
        } else {
            holder = (IconViewHolder) tag;
        }
        bindItem(holder, iconFloorModel.getAppEntryByPos(position), position);
        return view;
    }

    /**
     * Applies the column-dependent horizontal padding to a recycled cell.
     */
    private void applyColumnPadding(View view, int position) {
        // The row count must be non-zero, otherwise the modulo throws ArithmeticException. Example
        // with 5 per row: position 7 is column 2 and gets both paddings. Position 4 is the last
        // column, so it gets left padding and zero right padding. Position 5 is column 0, so it
        // gets zero left padding and right padding.
        int itemCountPreRow = iconFloorModel.getItemCountPreRow();
        int column = position % itemCountPreRow;
        int paddingLeft = column == 0 ? 0 : iconFloorModel.getLastUnitLeftPadding();
        // The column != 0 test lets column 0 win when there is one item per row. It keeps the
        // right padding there, which matches the branch order in createItemView.
        int paddingRight = (column != 0 && column == itemCountPreRow - 1) ? 0 : iconFloorModel.getFirstUnitRightPadding();
        view.setPadding(paddingLeft, 0, paddingRight, 0);
    }

    private View createItemView(int position) throws NullPointerException{
        RelativeLayout itemView = null;
        if(mContext == null
                || mContext.getResources() == null) return  null;
        itemView = new RelativeLayout(mContext);
        // Width wraps the content, and height is the fixed item height from the model.
        itemView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.WRAP_CONTENT, iconFloorModel.getItemHeight()));
        int itemCountPreRow = iconFloorModel.getItemCountPreRow();
        int padding_right = 0;
        int padding_left = 0;
        // The first column takes priority over the last one. This matches applyColumnPadding, so
        // new and recycled cells get identical padding.
        if( position % itemCountPreRow == 0 ) {
            padding_left = 0;
            padding_right = iconFloorModel.getFirstUnitRightPadding();
        }else if(position % itemCountPreRow == (itemCountPreRow-1)){
            padding_right = 0;
            padding_left = iconFloorModel.getLastUnitLeftPadding();
        }else {
            padding_left = iconFloorModel.getLastUnitLeftPadding();
            padding_right = iconFloorModel.getFirstUnitRightPadding();
        }
        itemView.setPadding(padding_left, 0, padding_right, 0);
        int imageSize = iconFloorModel.getImageSize();
        // Both icon views share these params, so they sit at the same spot. The second one is
        // added later and draws over the first. The -1 value is RelativeLayout.TRUE.
        RelativeLayout.LayoutParams iconlp = new RelativeLayout.LayoutParams(imageSize, imageSize);
        iconlp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        IconFloorAnimatorIconView imageView = new IconFloorAnimatorIconView(mContext);
        imageView.setLayoutParams(iconlp);
        imageView.setId(R.id.home_icon_image);
        itemView.addView(imageView);
        IconFloorAnimatorIconView imageView2 = new IconFloorAnimatorIconView(mContext);
        imageView2.setLayoutParams(iconlp);
        imageView2.setId(R.id.home_icon_image2);
        itemView.addView(imageView2);

        TextView titleView = new TextView(mContext);
        RelativeLayout.LayoutParams textlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textlp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        textlp.topMargin = iconFloorModel.getTextTopMargin();
        // The title is anchored below the first icon's id, so the first icon must have its id set
        // before this rule is added.
        textlp.addRule(RelativeLayout.BELOW, imageView.getId());
        titleView.setId(R.id.home_icon_text);
        titleView.setIncludeFontPadding(false);
        titleView.setLayoutParams(textlp);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(0xFF848689);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconFloorModel.getTextSizePx());
        titleView.setSingleLine();
        itemView.addView(titleView);

        // The red dot is 6dp, sits to the right of the first icon and starts hidden. bindItem
        // decides its visibility.
        int redDotSize = DPIUtil.dip2px(6);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(redDotSize, redDotSize);
        lp.addRule(RelativeLayout.RIGHT_OF, R.id.home_icon_image);
        ImageView redDotView = new ImageView(mContext);
        redDotView.setLayoutParams(lp);
        redDotView.setImageResource(R.drawable.app_faxian_item_red_dot);
        redDotView.setVisibility(View.GONE);
        redDotView.setId(R.id.home_icon_reddot);
        itemView.addView(redDotView);
        return itemView;
    }

    /**
     * A null entry leaves the cell showing whatever a previous bind put there.
     */
    private void bindItem(IconViewHolder holder, AppEntry appEntry, int position) {
        if (appEntry != null) {
            if (holder.titleView != null && appEntry.name != null) {
                holder.titleView.setText(appEntry.name);
                holder.titleView.setTextColor(iconFloorModel.getTextColor());
            }

            if (holder.redDotView != null) {
                // The dot shows only when the entry's code is an app-center code and the model has
                // its red-dot flag on. Otherwise it is hidden, which clears any state left from
                // recycling.
                if (iconFloorModel.isAppCenterCode(appEntry.appCode) && iconFloorModel.isRedDotAll()) {
                    holder.redDotView.setVisibility(View.VISIBLE);
                } else {
                    holder.redDotView.setVisibility(View.GONE);
                }
            }

            // The second icon is used only for an entry with a non-empty icon2 while no skin is
            // active. Otherwise iconView2 is hidden.
            if(appEntry.icon2!=null && !appEntry.icon2.isEmpty() && !SkinChangeController.isInvolveSkin()) {
                // The helper is created once per holder. Index and model id are set on every bind.
                if(holder.animationHelper == null) {
                    IconFloorAnimation<IconFloorAnimatorIconView> animatioHelper = new IconFloorAnimation<IconFloorAnimatorIconView>(holder.iconView, holder.iconView2);
                    IconLayoutChangeListener layoutChangeListener = new IconLayoutChangeListener(this, animatioHelper);
                    // One listener instance is attached to both icon views and shares the same
                    // helper.
                    holder.iconView.addOnLayoutChangeListener(layoutChangeListener);
                    holder.iconView2.addOnLayoutChangeListener(layoutChangeListener);
                    holder.animationHelper = animatioHelper;
                    ((IconFloorAnimatorIconView)holder.iconView).startSetHelper(false);
                    ((IconFloorAnimatorIconView)holder.iconView2).startSetHelper(false);
                    // Registration happens only when the helper is created, so each holder's
                    // helper is added to the binder once.
                    mMallHomeAnimationCtrl.addAnimation((FloorAnimation) animatioHelper);
                    holder.animationHelper.setReadyCallback(new IconAnimationCallback(this));
                }
                holder.animationHelper.setIndex(position);
                holder.animationHelper.setModelId(appEntry.operateIconId);
                ((IconFloorAnimatorIconView)holder.iconView2).setVisibility(View.VISIBLE);
                ((IconFloorAnimatorIconView)holder.iconView2).setAlpha(0.0f);
                loadIcon(holder.iconView2, appEntry.icon2, false, holder.animationHelper);
            }else {
                ((IconFloorAnimatorIconView) holder.iconView2).setVisibility(View.GONE);
            }

            // The main icon URL comes from SkinChangeController, keyed by "appcenter" and the
            // position, with appEntry.icon passed in.
            String iconUrl = SkinChangeController.getNoSkinUrlById("appcenter", position, appEntry.icon);
            // Once a holder's helper has been created it is never cleared, so entries without
            // icon2 still notify it after the main icon loads.
            loadIcon(holder.iconView, iconUrl, true, holder.animationHelper);
        }
    }

    /**
     * Skips a network load when the view already requested the same URL and its status tag is not
     * 3. It calls notifyIfReady directly in that case. Any other case records the URL and starts a
     * load whose listener reports back.
     */
    private void loadIcon(IconFloorAnimatorIconView targetView, String url, boolean showDefaultOnFail, IconFloorAnimation animationHelper) {
        if (targetView != null) {
            // The success flag is cleared first. Only a status-2 cache hit or a completed load
            // sets it true again.
            targetView.setViewImageLoadSuccess(false);
            Object loadStatus = targetView.getTag(JDImageUtils.STATUS_TAG);
            Object lastUrl = targetView.getTag(R.id.image_last_url);
            if (lastUrl != null && url != null && url.equals(lastUrl) && loadStatus != null && !loadStatus.equals(3)) {
                if (loadStatus.equals(2)) {
                    targetView.setViewImageLoadSuccess(true);
                }
                if (animationHelper != null) {
                    animationHelper.notifyIfReady();
                }
            } else {
                targetView.setTag(R.id.image_last_url, url);
                // The second icon uses options that do not reset the view and show no failure
                // image. The main icon passes null options, and on failure its listener sets the
                // default drawable.
                JDDisplayImageOptions options = new JDDisplayImageOptions().resetViewBeforeLoading(false).showImageOnFail(null);
                JDImageUtils.displayImage(url, targetView, showDefaultOnFail ? null : options, false, new IconImageLoadingListener(this, animationHelper,  showDefaultOnFail), null);
            }
        }
    }

    /**
     * Holds one cell's children plus its lazily created animation helper.
     */
    protected static class IconViewHolder {
        protected View redDotView;
        protected TextView titleView;
        protected IconFloorAnimation animationHelper;
        protected IconFloorAnimatorIconView iconView;
        protected IconFloorAnimatorIconView iconView2;
    }
}
