/*
 * Shows up to count video entries in a horizontal RecyclerView. Each cell is a frame with a cover
 * image under a video player. initView(FlexibleStyleEntity) sets up the adapter, layout manager
 * and spacing, and update(String) must come after it. update fills the list with entries that have
 * a video URL and refreshes the adapter. Binding a cell posts an exposure event and gives the
 * cell's player the shared floor entity, carrying that entry's video.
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
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.personal.CustomerChildEntity;
import com.weltetia.common.babel.presenter.contract.ElementView;
import com.weltetia.common.babel.view.view.BabelVideoPlayerView;
import com.weltetia.common.utils.JDImageUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CustomVideoList extends RecyclerView implements ElementView {

    private FlexibleStyleEntity mFlexibleStyleEntity;
    private String mCacheStr;
    private List<CustomerChildEntity> mList = new ArrayList<>();
    private VideoAdapter adapter;
    /**
     * Scales the entry's w and h into pixel cell sizes. It defaults to 1, so sizes are used as
     * given until setMultiple is called.
     */
    public float multiple = 1;
    private FloorEntity mFloorEntity;
    public CustomVideoList(Context context, FloorEntity entity) {
        super(context);
        mFloorEntity = entity;
    }

    @Override
    public void initView(FlexibleStyleEntity styleEntity) {
        mFlexibleStyleEntity = styleEntity;
        adapter = new VideoAdapter();
        setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        // Adds the style's space, in pixels, between cells. See SpaceItemDecoration.
        addItemDecoration(new SpaceItemDecoration(styleEntity.space));
        setAdapter(adapter);
    }

    @Override
    public void initView(String data) {

    }

    @Override
    public void update(@NonNull String data) {
        if(mFlexibleStyleEntity==null){
            throw  new IllegalStateException("Can't call updateBelt before initView");
        }

        // An identical payload returns at once. The cache is set before parsing, so a payload that
        // failed once is skipped when it comes again.
        if(!TextUtils.isEmpty(mCacheStr)&&mCacheStr.equals(data)){
            return;
        }
        mCacheStr = data;
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Cleared after the JSON object is built. If the payload is not valid JSON, the old
            // entries remain and are shown again by the refresh in the catch block.
            mList.clear();
            List<CustomerChildEntity> tempList = JDJSON.parseArray(jsonObject.optString(mFlexibleStyleEntity.key), CustomerChildEntity.class);
            for (CustomerChildEntity childEntity : tempList) {
                if(!TextUtils.isEmpty(childEntity.videoUrl))
                    mList.add(childEntity);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void update(@NonNull FloorEntity data) {

    }

    public void setMultiple(float multiple) {
        this.multiple = multiple;
    }

    class VideoViewHolder extends RecyclerView.ViewHolder{

        SimpleDraweeView imageView;
        BabelVideoPlayerView videoPlayer;

        public VideoViewHolder(View itemView) {
            super(itemView);
        }
    }

    class VideoAdapter extends RecyclerView.Adapter<VideoViewHolder> {

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout view = new FrameLayout(getContext());
            SimpleDraweeView imageView = new SimpleDraweeView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Every cell takes its size from the first entry, not its own, so all cells are the
            // same size. With w = 200 and multiple = 2 each cell is 400 px wide.
            view.addView(imageView,new FrameLayout.LayoutParams((int) (mList.get(0).w*multiple), (int) (mList.get(0).h*multiple)));
            BabelVideoPlayerView videoPlayer = new BabelVideoPlayerView(getContext());
            view.addView(videoPlayer,new FrameLayout.LayoutParams((int) (mList.get(0).w*multiple), (int) (mList.get(0).h*multiple)));
            VideoViewHolder viewHolder = new VideoViewHolder(view);
            viewHolder.imageView = imageView;
            viewHolder.videoPlayer = videoPlayer;
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(VideoViewHolder holder, int position) {
            //曝光连发
            EventBus.getDefault().post(new ExpoEvent("send_expo_srv", mFloorEntity.p_babelId, mList.get(position).expoSrv,"Babel_DIYExpo"));

            JDImageUtils.displayImage(mList.get(position).pictureUrl,holder.imageView);
            // The shared floor entity is overwritten with this position's video just before the
            // player reads it. After binding, it holds the last-bound entry.
            mFloorEntity.videoEntity = VideoEntityParser.toVideoEntity(mList.get(position));
            holder.videoPlayer.update(mFloorEntity);
        }

        @Override
        public int getItemCount() {
            // Returns the list size, capped at the style's count. With 7 entries and count = 4 it
            // shows 4.
            return mList.size()>mFlexibleStyleEntity.count?mFlexibleStyleEntity.count:mList.size();
        }
    }

    public class SpaceItemDecoration extends ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {

            // Adds a left gap to every cell except the first. With 3 cells and space = 10 there
            // are 2 gaps of 10 px and no leading gap.
            if(parent.getChildPosition(view)!=0){
                outRect.left = space;
            }
        }
    }
}
