/*
 * Shows a horizontal scrolling row of pictures built from a JSON cache string. initView must run
 * first: it stores the style entity and installs a horizontal LinearLayoutManager, a spacing
 * decoration and the PhotoAdapter. update(String) then parses the array under the style's key into
 * mList and refreshes the adapter. The adapter sizes every cell from the first entry's w and h
 * times multiple, and wraps the cell through PuzzleHelper when picPuzzle is "1". Each bind posts
 * an exposure event and attaches an ItemClickListener that carries the position.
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
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.personal.CustomerChildEntity;
import com.weltetia.common.babel.presenter.contract.ElementView;
import com.weltetia.common.babel.view.view.floor.CustomAdPuzzleView;
import com.weltetia.common.utils.JDImageUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 自定义图片列表
 */
public class CustomPhotoList extends RecyclerView implements ElementView {
    /**
     * Holds the entries with a non-empty pictureUrl from the last parse; the adapter reads it, and
     * its first entry fixes the size of every cell.
     */
    List<CustomerChildEntity> mList = new ArrayList<>();
    FloorEntity mFloorEntity;
    private FlexibleStyleEntity mFlexibleStyleEntity;
    private PhotoAdapter adapter;
    private String mCacheStr;
    /**
     * Scale factor applied to the first entry's w and h. It is read only when holders are created
     * or bound, so a change shows on the next bind.
     */
    public float multiple = 1.0f;

    public CustomPhotoList(Context context, FloorEntity floorEntity) {
        super(context);
        mFloorEntity  = floorEntity;
    }

    @Override
    public void initView(FlexibleStyleEntity entity) {
        mFlexibleStyleEntity = entity;
        adapter = new PhotoAdapter();
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The space is added as a left inset on every item except the first; see
        // SpaceItemDecoration.
        addItemDecoration(new SpaceItemDecoration(entity.space));
        setAdapter(adapter);
    }

    @Override
    public void update(@NonNull String cacheStr) {
        // update relies on the style entity and adapter created in initView, so calling it earlier
        // fails at once.
        if(mFlexibleStyleEntity == null){
            throw new IllegalStateException("Can't call updateBelt before initView");
        }
        // A repeated string returns without doing any work. An empty stored value, on the first
        // call or after a parse failure, always lets the string through.
        if(TextUtils.isEmpty(mCacheStr)||!mCacheStr.equals(cacheStr)) {
            mCacheStr = cacheStr;
        } else {
            return;
        }
        try {
            JSONObject object = new JSONObject(cacheStr);
            // The list is cleared before parsing, so a failure below leaves it empty instead of
            // holding old entries.
            mList.clear();
            List<CustomerChildEntity> temp = JDJSON.parseArray(object.optString(mFlexibleStyleEntity.key), CustomerChildEntity.class);
            // Entries without a picture URL are dropped: three parsed entries with one blank URL
            // leave two pictures.
            for(CustomerChildEntity childEntity : temp){
                if (!TextUtils.isEmpty(childEntity.pictureUrl)) {
                    mList.add(childEntity);
                }
            }
            adapter.notifyDataSetChanged();
        }catch(Exception e){
            // Forgetting the cached string lets the same input be tried again on the next update.
            mCacheStr = null;
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void update(@NonNull FloorEntity entity) {

    }

    public void setMultiple(float multiple){
        this.multiple = multiple;
    }

    class PhotoAdapter extends RecyclerView.Adapter<PhotoViewHolder> {

        @Override
        public void onBindViewHolder(PhotoViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public PhotoViewHolder createHolder(ViewGroup parent, int viewType) {
            FrameLayout layout = new FrameLayout(getContext());
            SimpleDraweeView draweeView = new SimpleDraweeView(getContext());
            // All cells share the first entry's size: w 200 with multiple 1.5 gives 300 px, and
            // the int cast drops any fraction. createHolder only runs when getItemCount is above
            // zero, so mList has a first entry here.
            int picW = (int)(mList.get(0).w * multiple);
            int picH = (int)(mList.get(0).h * multiple);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(picW, picH);
            layout.addView(draweeView, lp);
            PhotoViewHolder holder;
            // When picPuzzle is "1", the image layout is wrapped in a puzzle item view. The holder
            // keeps the puzzle view so bindHolder can fill it.
            if (mFlexibleStyleEntity.picPuzzle.equals("1")) {
                PuzzleHelper.PuzzleResult result = PuzzleHelper.createPuzzle(layout, getContext());
                holder = new PhotoViewHolder(result.getItemView());
                holder.puzzleView = result.getPuzzleView();
            } else {
                holder = new PhotoViewHolder(layout);
            }

            holder.imageView = draweeView;
            return holder;
        }

        public void bindHolder(PhotoViewHolder holder, final int position) {
            // An exposure event is posted on every bind, so an item scrolled back into view posts
            // it again.
            EventBus.getDefault().post(new ExpoEvent("send_expo_srv",mFloorEntity.p_babelId,mList.get(position).expoSrv,"Babel_DIYExpo"));
            JDImageUtils.displayImage(mList.get(position).pictureUrl, holder.imageView);
            int picW = (int)(mList.get(0).w * multiple);
            int picH = (int)(mList.get(0).h * multiple);
            if (mFlexibleStyleEntity.picPuzzle.equals("1")) {
                PuzzleHelper.bindPuzzle(mFloorEntity, mFlexibleStyleEntity, holder.puzzleView, position, picW, picH, mList);
            }

            // A new listener is made on each bind so the click uses the current position, because
            // holders are reused.
            holder.itemView.setOnClickListener(new ItemClickListener(CustomPhotoList.this, position));
        }

        @Override
        public int getItemCount() {
            // At most count items are shown: 7 entries with count 5 show 5, and 3 entries show 3.
            return mList.size() > mFlexibleStyleEntity.count ? mFlexibleStyleEntity.count:mList.size();
        }
    }

    class PhotoViewHolder extends ViewHolder {
        SimpleDraweeView imageView;

        CustomAdPuzzleView puzzleView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only items after position 0 get the left gap, so gaps fall between pictures and
            // never before the first one.
            if (parent.getChildPosition(view) != 0) {
                outRect.left = space;
            }
        }
    }

    @Override
    public void initView(String cacheStr) {

    }

}
