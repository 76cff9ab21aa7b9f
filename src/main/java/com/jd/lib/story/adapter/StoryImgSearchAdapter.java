/*
 * Lists search results for picking product images: one column of rows with picture, name, price,
 * comment count and a check box. Check box changes go straight to the listener given at
 * construction. Tapping a picture opens a dialog showing the same image at the "/n1" path, sized
 * by dimension resources. The dialog is made once and reused for later taps.
 */
package com.jd.lib.story.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.story.R;
import com.jd.lib.story.adapter.StoryImgSelectAdapter.OnImgCheckedChangeListener;
import com.jd.lib.story.entity.SearchResultEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

/**
 * 描 述：晒单时从搜索页面选择商品图片
 */
public class StoryImgSearchAdapter extends JdGridAdapter implements
        android.widget.CompoundButton.OnCheckedChangeListener, AdapterAble {

    private final static int COLUMN_NUM = 1;

    /**
     * May be null; check changes are then dropped.
     */
    private OnImgCheckedChangeListener onImgCheckedChangeListener;

    /**
     * Created on the first picture tap and kept for the adapter's life; later taps only swap its
     * content.
     */
    Dialog dialog = null;
    /**
     * Pixel size of the dialog's image, read once from dimension resources in the constructor.
     */
    int bigPicWidth;
    int bigPicHeight;
    /**
     * Reads the entity stored under the keyed tag, builds a fresh ImageView with the list
     * background as placeholder, and loads the "/n1" form of its URL into it.
     */
    private OnClickListener mListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            SearchResultEntity selectImgEntity = (SearchResultEntity) v.getTag(R.id.lib_story_key_imgchecked_key);
            ImageView smallImage = new ImageView(mContext);
            smallImage.setImageResource(R.drawable.lib_story_search_list_item_bg);
            String n1Url = getN1Url(selectImgEntity.imgURL);
            Log.i("StoryImgSearchAdapter", "---------------------->" + n1Url);
            JDImageUtils.displayImage(n1Url, smallImage);
            if (dialog == null) {
                dialog = new Dialog(mContext);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);    //隐藏标题
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.lib_story_search_list_item_bg);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
            }

            // Replaces any image left from the previous tap, using the fixed width and height.
            dialog.setContentView(smallImage, new LayoutParams(bigPicWidth, bigPicHeight));

            dialog.show();
        }
    };

    /**
     * 晒单 搜索 页面商品图片选择
     *
     * @param context
     */
    public StoryImgSearchAdapter(Context context, ArrayList<SearchResultEntity> data,
                                 OnImgCheckedChangeListener onImgCheckedChangeListener) {
        // Registers itself as the row builder, fixes one column, and resolves the dialog image
        // size once from resources.
        super(context, data);
        setAdapterAble(this);
        setColumn(COLUMN_NUM);
        this.onImgCheckedChangeListener = onImgCheckedChangeListener;
        bigPicWidth = context.getResources().getDimensionPixelSize(R.dimen.lib_story_big_img_width);
        bigPicHeight = context.getResources().getDimensionPixelSize(R.dimen.lib_story_big_img_height);
    }


    @Override
    public View getListItemView(int position, View convertView,
                                ViewGroup parent, Context context, ArrayList dataList) {
        SearchResultEntity searchResultEntity = (SearchResultEntity) dataList.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.lib_story_fragment_img_search_item, null, false);
            holder.selectImg = (ImageView) convertView.findViewById(R.id.product_item_image);
            holder.commentText = (TextView) convertView.findViewById(R.id.product_item_good);
            holder.describeText = (TextView) convertView.findViewById(R.id.product_item_name);
            holder.jdPriceText = (TextView) convertView.findViewById(R.id.product_item_jdPrice);
            holder.selectImgBt = (CheckBox) convertView.findViewById(R.id.selectImgBt);
            // The listener is attached once per created row; rebinding only changes the tag and
            // the checked state.
            holder.selectImgBt.setOnCheckedChangeListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set before setChecked below, so a change callback fired by that call already sees this
        // row's entity through buttonView.getTag().
        holder.selectImgBt.setTag(searchResultEntity);
        //商品描述
        holder.describeText.setText(searchResultEntity.mWName);
        // Price and comment count are put into format strings, so their text follows those
        // resources.
        holder.jdPriceText.setText(context.getString(R.string.lib_story_search_jdprice, searchResultEntity.mJdPrice));
        holder.commentText.setText(context.getString(R.string.lib_story_search_comment, searchResultEntity.mConment));

        // Restores the stored selection, since a recycled check box still shows the previous row's
        // state.
        if (searchResultEntity.isSelected) {
            holder.selectImgBt.setChecked(true);
        } else {
            holder.selectImgBt.setChecked(false);
        }

        holder.selectImg.setOnClickListener(mListener);
        // Stored under a resource key, so the click handler can find the entity apart from the
        // view's plain tag.
        holder.selectImg.setTag(R.id.lib_story_key_imgchecked_key, searchResultEntity);
        JDImageUtils.displayImage(searchResultEntity.imgURL, holder.selectImg);
        return convertView;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (onImgCheckedChangeListener != null) {
            onImgCheckedChangeListener.onImgCheckedChanged(buttonView, isChecked);
        }
    }

    /**
     * If "/n1" already occurs the URL is returned as is. Otherwise the first of "/n2" to "/n7"
     * that is found, in that order, has all its occurrences replaced by "/n1". For example
     * "a/n5/b.jpg" has no "/n1" through "/n4", so it becomes "a/n1/b.jpg". A URL with none of
     * these comes back unchanged.
     */
    final String getN1Url(String imgUrl) {
        if (imgUrl.indexOf("/n1") == -1) {
            if (imgUrl.indexOf("/n2") != -1) {
                imgUrl = imgUrl.replace("/n2", "/n1");
            } else if (imgUrl.indexOf("/n3") != -1) {
                imgUrl = imgUrl.replace("/n3", "/n1");
            } else if (imgUrl.indexOf("/n4") != -1) {
                imgUrl = imgUrl.replace("/n4", "/n1");
            } else if (imgUrl.indexOf("/n5") != -1) {
                imgUrl = imgUrl.replace("/n5", "/n1");
            } else if (imgUrl.indexOf("/n6") != -1) {
                imgUrl = imgUrl.replace("/n6", "/n1");
            } else if (imgUrl.indexOf("/n7") != -1) {
                imgUrl = imgUrl.replace("/n7", "/n1");
            }
        }
        return imgUrl;
    }

    class ViewHolder {
        public ImageView selectImg;
        public CheckBox selectImgBt;
        public TextView describeText;
        public TextView commentText;
        public TextView jdPriceText;
    }
}
