/*
 * Groups the view-holder classes for message list rows; each is a set of public view references
 * with no methods or logic. Every field starts as null until code using the holder assigns it.
 * Image slots use Fresco's SimpleDraweeView, while icons and badges use a plain ImageView. The
 * classes are static nested, so each can be created without an outer MessageItemViewHolders
 * instance.
 */
package com.weltetia.app.mall.messagecenter.view.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class MessageItemViewHolders {
    /**
     * Holds two LinearLayout containers, one Fresco image, one plain ImageView badge, three
     * TextViews and a trailing divider View.
     */
    public static class DraweeItemHolder {
        public LinearLayout  leftLayout;
        public TextView      titleText;
        public TextView      contentText;
        public LinearLayout  rightLayout;
        public SimpleDraweeView imageView;
        public ImageView     badgeImage;
        public TextView      timeText;
        public TextView      countText;
        public View          divider;
    }

    /**
     * Same fields as ProductItemHolder except that timeText and badgeText take the place of
     * priceText; a change to the shared fields may belong in both.
     */
    public static class CardItemHolder {
        public RelativeLayout primaryRow;
        public TextView subtitleText;
        public View   dividerTop;
        public TextView  titleText;
        public TextView  timeText;
        public TextView      badgeText;
        public RelativeLayout secondaryRow;
        public SimpleDraweeView leftImage;
        public SimpleDraweeView rightImage;
        public ImageView     arrowIcon;
    }

    /**
     * Mirrors CardItemHolder but holds a single priceText where that holder has timeText and
     * badgeText.
     */
    public static class ProductItemHolder {
        public RelativeLayout primaryRow;
        public TextView subtitleText;
        public View   dividerTop;
        public TextView  titleText;
        public TextView  priceText;
        public RelativeLayout secondaryRow;
        public SimpleDraweeView leftImage;
        public SimpleDraweeView rightImage;
        public ImageView     arrowIcon;
    }

    /**
     * The only holder with its own ListView, alongside a separate emptyLayout, and the only one
     * with both top and bottom divider Views.
     */
    public static class ListHolder {
        public RelativeLayout headerLayout;
        public LinearLayout  bodyLayout;
        public LinearLayout footerLayout;
        public LinearLayout contentLayout;
        public RelativeLayout  emptyLayout;
        public ListView        listView;
        public SimpleDraweeView avatarImage;
        public TextView titleText;
        public TextView          subtitleText;
        public View          dividerTop;
        public View          dividerBottom;
    }

    /**
     * Its root field is a FrameLayout, with top and bottom LinearLayouts, one Fresco image and a
     * plain ImageView badge.
     */
    public static class FrameItemHolder {
        public FrameLayout        layout;
        public LinearLayout bottomLayout;
        public SimpleDraweeView imageView;
        public LinearLayout  topLayout;
        public ImageView     badgeImage;
        public TextView      titleText;
        public TextView      timeText;
        public TextView      contentText;
        public View          divider;
    }

    /**
     * Uses a plain ImageView rather than a Fresco view for its icon, plus count and badge
     * TextViews that SimpleItemHolder lacks.
     */
    public static class ImageItemHolder {
        public TextView      titleText;
        public LinearLayout  rightLayout;
        public LinearLayout  leftLayout;
        public TextView      contentText;
        public ImageView     iconImage;
        public TextView      countText;
        public TextView      timeText;
        public TextView      badgeText;
        public View          divider;
    }

    /**
     * Like ImageItemHolder without the count and badge texts, but with an extra FrameLayout.
     */
    public static class SimpleItemHolder {
        public TextView      titleText;
        public LinearLayout  leftLayout;
        public LinearLayout  rightLayout;
        public FrameLayout   frameLayout;
        public TextView      contentText;
        public ImageView     iconImage;
        public TextView      timeText;
        public View          divider;
    }

    /**
     * Has exactly four fixed Fresco image slots, so a row needing more images has no field to hold
     * them.
     */
    public static class FourImageHolder {
        public TextView      titleText;
        public RelativeLayout rowLayout;
        public TextView      contentText;
        public SimpleDraweeView imageOne;
        public SimpleDraweeView imageTwo;
        public SimpleDraweeView imageThree;
        public SimpleDraweeView imageFour;
        public TextView      timeText;
        public View          divider;
    }

    /**
     * Holds seven TextViews, the most of any holder, beside a single Fresco image and two
     * LinearLayout containers.
     */
    public static class TextItemHolder {
        public LinearLayout  leftLayout;
        public TextView      titleText;
        public TextView      subtitleText;
        public TextView      detailText;
        public TextView      dateText;
        public SimpleDraweeView imageView;
        public LinearLayout  rightLayout;
        public TextView      labelText;
        public TextView      valueText;
        public TextView      timeText;
        public View          divider;
    }

    /**
     * Shares its layout fields with GridHolder but has one sideImage and a footerText.
     */
    public static class LinearItemHolder {
        public LinearLayout topLayout;
        public TextView    titleText;
        public TextView    contentText;
        public SimpleDraweeView iconImage;
        public TextView      timeText;
        public LinearLayout  middleLayout;
        public LinearLayout leftColumn;
        public SimpleDraweeView sideImage;
        public TextView      leftText;
        public TextView      footerText;
        public LinearLayout rightColumn;
        public TextView      rightText;
        public View          divider;
    }

    /**
     * Has the same fields as LinearItemHolder except that three Fresco images replace sideImage
     * and centerText replaces footerText.
     */
    public static class GridHolder {
        public LinearLayout topLayout;
        public SimpleDraweeView iconImage;
        public TextView    titleText;
        public TextView    contentText;
        public TextView      timeText;
        public LinearLayout              middleLayout;
        public LinearLayout leftColumn;
        public SimpleDraweeView           imageOne;
        public SimpleDraweeView           imageTwo;
        public SimpleDraweeView           imageThree;
        public TextView      leftText;
        public LinearLayout rightColumn;
        public TextView      centerText;
        public TextView      rightText;
        public View          divider;
    }
}
