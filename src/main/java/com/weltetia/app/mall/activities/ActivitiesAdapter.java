/*
 * Binds each row of the activities list. The base adapter fills the row, then getView looks up its
 * views, sizes the image, picks a top or NEW badge and, for type 1 rows, shows the title,
 * description and like count. An item counts as liked if it has hasLiked set or if its eventId
 * matches the screen's pendingLikeId. Taps go to ItemLikeClickListener for the like area and to
 * ItemClickListener for the image, name and description.
 */
package com.weltetia.app.mall.activities;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

/**
 * 列表适配器
 *
 */
final class ActivitiesAdapter extends MySimpleAdapter {
    final ActivitiesPageLoader pageLoader;

    ActivitiesAdapter(final ActivitiesPageLoader pageLoader, final IMyActivity activity, final List list, final int activities_item, final String[] strings, final int[] ints) {
        super(activity, list, R.layout.app_activities_item, strings, ints);
        this.pageLoader = pageLoader;
    }

    @Override
    public final View getView(final int listItemIndex, final View listItemView, final ViewGroup listItemViewGroup) {
        // The base adapter reuses or inflates the row and binds the "wname" key. Everything below
        // runs on every call, whether the row is new or recycled.
        final View convertView = super.getView(listItemIndex, listItemView, listItemViewGroup);

        final RecommendItem2 jdItem = (RecommendItem2)getItem(listItemIndex);
        // A fresh holder is built on every call, and some field names do not match their roles:
        // price shows the like count, date shows the recommend text, and count is the like tap
        // area.
        final Activities.ListItemViews listItemViews = new Activities.ListItemViews();
        listItemViews.name = (TextView) convertView.findViewById(R.id.activities_item_name);
        listItemViews.image = (ImageView) convertView.findViewById(R.id.activities_item_image);
        listItemViews.price = (TextView) convertView.findViewById(R.id.activity_like);
        listItemViews.icon = (ImageView) convertView.findViewById(R.id.activities_new_image);
        listItemViews.description = (TextView) convertView.findViewById(R.id.activities_new_image_text);
        listItemViews.date = (TextView) convertView.findViewById(R.id.activities_item_description);
        listItemViews.count = (TextView) convertView.findViewById(R.id.activity_like_bg);

        JDImageUtils.displayImage(jdItem.img, listItemViews.image);

        // The image box takes the screen's width and height fields, so every row's picture gets
        // the same size whatever the bitmap.
        final ViewGroup.LayoutParams lp3 = listItemViews.image.getLayoutParams();
        lp3.height = pageLoader.activities.height;
        lp3.width = pageLoader.activities.width;
        listItemViews.image.setLayoutParams(lp3);

        // A top item shows the top badge even when it is also new. The badge and its text are
        // hidden only when neither flag is set, which also clears them on recycled rows.
        if (jdItem.topStatus == 1) {
            listItemViews.icon.setVisibility(View.VISIBLE);
            listItemViews.description.setVisibility(View.VISIBLE);
            listItemViews.description.setText(Activities.iconTopMsg);
        } else if (jdItem.newTag == 1) {
            listItemViews.icon.setVisibility(View.VISIBLE);
            listItemViews.description.setVisibility(View.VISIBLE);
            listItemViews.description.setText("NEW");
        } else {
            listItemViews.icon.setVisibility(View.GONE);
            listItemViews.description.setVisibility(View.GONE);
        }

        // Rows whose type is not 1 show only the picture and lose the like listener, so a recycled
        // row cannot fire a like for an earlier item.
        if (jdItem.type != 1) {
            listItemViews.name.setVisibility(View.GONE);
            listItemViews.price.setVisibility(View.GONE);
            listItemViews.date.setVisibility(View.GONE);
            listItemViews.count.setOnClickListener(null);
        } else if (jdItem.type == 1) {
            listItemViews.name.setText(jdItem.title);
            listItemViews.name.setVisibility(View.VISIBLE);

            listItemViews.price.setVisibility(View.VISIBLE);

            //描述
            if (TextUtils.isEmpty(jdItem.recommend)) {
                listItemViews.date.setVisibility(View.GONE);
            } else {
                listItemViews.date.setVisibility(View.VISIBLE);
                listItemViews.date.setText(jdItem.recommend);
            }

            // ItemLikeClickListener later compares against likeIcon2 to detect a repeat tap, so
            // the icon chosen here decides that check.
            if (jdItem.hasLiked == 1 || (jdItem.eventId == pageLoader.activities.pendingLikeId)) {
                //已赞
                listItemViews.price.setCompoundDrawables(pageLoader.activities.likeIcon2, null, null, null);
            } else {
                //未赞
                listItemViews.price.setCompoundDrawables(pageLoader.activities.likeIcon1, null, null, null);
            }

            if (jdItem.likeCount >= 100 && jdItem.likeCount < 10000) {
                listItemViews.price.setText("  " + (jdItem.likeCount));
                listItemViews.price.setTextColor(pageLoader.activities.getResources().getColor(R.color.c_FF0000));
            } else if (jdItem.likeCount >= 10000) {
                // For an integral count, 12345 becomes 12 after the integer division and 1.2 after
                // dividing by 10.0, shown with the wan suffix. Counts from 100 to 9999 show as is
                // in red, and lower counts show in grey.
                double num = jdItem.likeCount / 1000 / 10.0;
                listItemViews.price.setText("  " +  num + pageLoader.activities.getString(R.string.activities_wan));
                listItemViews.price.setTextColor(pageLoader.activities.getResources().getColor(R.color.c_FF0000));
            } else {
                listItemViews.price.setText("  " + (jdItem.likeCount));
                listItemViews.price.setTextColor(0xff999999);
            }

            listItemViews.count.setOnClickListener(new ItemLikeClickListener(this, jdItem, listItemViews));
        }

        // One listener serves all three views, and it is set for every row type.
        final ItemClickListener itemClickListener = new ItemClickListener(this, jdItem);
        listItemViews.date.setOnClickListener(itemClickListener);
        listItemViews.name.setOnClickListener(itemClickListener);
        listItemViews.image.setOnClickListener(itemClickListener);

        return convertView;
    }
}
