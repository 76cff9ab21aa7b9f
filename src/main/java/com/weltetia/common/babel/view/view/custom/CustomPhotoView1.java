/*
 * Shows picture items in a horizontally scrolling RecyclerView. initView(FlexibleStyleEntity) sets
 * up the horizontal LinearLayoutManager, a spacing decoration and the adapter, and update throws
 * IllegalStateException if it has not run. update parses the array under the style's key from its
 * JSON string, keeps items with a non-empty pictureUrl and notifies the adapter. The adapter shows
 * at most the style's count items, each sized from the first item's w and h times multiple. The
 * last string is cached, so a repeat call is skipped.
 */
package com.weltetia.common.babel.view.view.custom;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.weltetia.common.babel.presenter.contract.ElementView;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.personal.FlexiblePicEntity;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CustomPhotoView1 extends RecyclerView implements ElementView {

    private String mCacheStr;
    private FlexibleStyleEntity mFlexibleStyleEntity;
    List<FlexiblePicEntity> mList = new ArrayList<FlexiblePicEntity>();
    /**
     * Starts at 1.0, so w and h are used unscaled until setMultiple changes it.
     */
    public float multiple=1.0f;
    private PhotoAdapter photoAdapter;
    FloorEntity mFloorEntity;
    public CustomPhotoView1(Context context,FloorEntity floorEntiy) {
        super(context);
    	this.mFloorEntity=floorEntiy;
    }

    @Override
    public void initView(FlexibleStyleEntity flexibleStyleEntity) {
        // Must be set before setAdapter below, because getItemCount reads count from it.
        mFlexibleStyleEntity = flexibleStyleEntity;
        photoAdapter = new PhotoAdapter();
        LinearLayoutManager linearLayoutmanager = new LinearLayoutManager(getContext());
        linearLayoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(linearLayoutmanager);
        // space comes from the style and applies between items only; see SpaceItemDecoration.
        addItemDecoration(new SpaceItemDecoration(mFlexibleStyleEntity.space));
        setAdapter(photoAdapter);
    }

    @Override
    public void update(@NonNull String babelId) {
        // initView(FlexibleStyleEntity) creates the adapter this method notifies, so it must run
        // first.
        if (mFlexibleStyleEntity == null) throw new IllegalStateException("Can't call updateBelt before initView");
        boolean isChanged = TextUtils.isEmpty(mCacheStr) || !mCacheStr.equals(babelId);
        if (isChanged) {
            // Cached before parsing; cleared again below if parsing fails, so the string can be
            // retried.
            mCacheStr = babelId;
            try {
                JSONObject json = new JSONObject(babelId);
                mList.clear();
                List<FlexiblePicEntity> list = JDJSON.parseArray(json.optString(mFlexibleStyleEntity.key), FlexiblePicEntity.class);
                for (FlexiblePicEntity entity : list) {
                    if (!TextUtils.isEmpty(entity.pictureUrl)) {
                        mList.add(entity);
                    }
                }
                // Runs after mList is refilled; a parse failure notifies from the catch instead.
                photoAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // mList is not cleared here. If the JSON constructor throws, the previous items
                // are shown again; if a later step throws, the list holds whatever was added
                // before the failure.
                mCacheStr = null;
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setMultiple(float multiple) {
        this.multiple = multiple;
    }

    @Override
    public void initView(String property) {

    }

    @Override
    public void update(@NonNull FloorEntity property) {

    }

    class PhotoAdapter extends RecyclerView.Adapter<PhotoViewHolder> {

        @Override
        public int getItemCount() {
            // Caps the row at the style's count: with 7 items and count 5 the row shows 5, and
            // with 3 items it shows 3.
            return mList.size() > mFlexibleStyleEntity.count ? mFlexibleStyleEntity.count : mList.size();
        }

        public PhotoViewHolder createPhotoViewHolder(ViewGroup parent, int viewType) {
            FrameLayout frameLayout = new FrameLayout(getContext());
            SimpleDraweeView imageView = new SimpleDraweeView(getContext());
            // Only called while getItemCount is positive, so mList has a first item. Every cell
            // takes that first item's w and h, and a holder keeps that size when it is recycled
            // after the data changes.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int)(mList.get(0).w * multiple), (int)(mList.get(0).h * multiple));
            frameLayout.addView(imageView, lp);
            PhotoViewHolder holder = new PhotoViewHolder(frameLayout);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) (mList.get(0).w * multiple), (int) (mList.get(0).h * multiple));
            frameLayout.setLayoutParams(layoutParams);
            holder.photoView = imageView;
            return holder;
        }

        public void bindPhotoViewHolder(PhotoViewHolder viewHolder, int position) {
            // Uses the overload without display options, unlike the other two photo views.
            JDImageUtils.displayImage(mList.get(position).pictureUrl, viewHolder.photoView);
            // The listener gets the adapter position, not the item itself.
            viewHolder.itemView.setOnClickListener(new PhotoItemClickListener(CustomPhotoView1.this, position));
        }

        @Override
        public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createPhotoViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(PhotoViewHolder holder, int position) {
            bindPhotoViewHolder(holder, position);
        }
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {

        public PhotoViewHolder(View itemView) {
            super(itemView);
        }

        SimpleDraweeView photoView;
    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            // Every item except the one at position 0 gets space on its left. With space 10 and
            // three items the offsets are 0, 10, 10, so no gap comes before the first item.
            if (parent.getChildPosition(view) != 0)
                outRect.left = space;
        }
    }
}
