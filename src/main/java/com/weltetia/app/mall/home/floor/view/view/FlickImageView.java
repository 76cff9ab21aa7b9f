/*
 * An image view that plays a frame-by-frame animation from a JSON list of images, each with a
 * display time. init downloads each image asynchronously into an indexed slot; each finished
 * download stores its bitmap and calls prepare, which marks the view ready and notifies a callback
 * once every slot is filled. startPlay posts a loop on the main-thread handler that shows one
 * frame, reposts itself after that frame's duration and wraps around. stopPlay cancels the loop
 * and shows the first frame. A static read-write lock guards the bitmap and duration lists, and a
 * generation counter makes results from an earlier init be ignored.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.home.common.utils.AsyncExecutor;
import com.weltetia.app.mall.home.common.utils.SafeRunnable;
import com.weltetia.app.mall.home.HomeFlags;
import com.weltetia.app.mall.home.floor.animation.FloorHelper;
import com.weltetia.app.mall.home.floor.animation.AnimatableFloorView;
import com.weltetia.app.mall.home.floor.animation.AnimationBinder;
import com.weltetia.app.mall.home.floor.animation.ImagePrepareCallback;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.utils.JsonValueUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class FlickImageView extends AppCompatImageView implements AnimatableFloorView {
    class Loop extends SafeRunnable {
        @Override
        public void safeRun() {
            loop();
        }
    }

    /**
     * One shared instance, so removeCallbacks in stopPlay can cancel whatever frame is pending.
     */
    Runnable loopRunnable = new Loop();

    /**
     * Index of the frame the next loop() call will show.
     */
    int nextIndex = 0;
    boolean isReady = false;
    private int mFloorPos=0;
    private int mPicQty = 0;
    /**
     * Incremented by each init and captured by each download, so late results can be matched to
     * their init.
     */
    private int mGeneration = 0;
    private String mModeId;

    ArrayList<Bitmap> bitmaps = new ArrayList<>();
    ArrayList<Integer> durations = new ArrayList<>();

    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts true; startPlay only acts while paused, so calling it twice does not post two loops.
     */
    private boolean isPause = true;
    private ImagePrepareCallback callback;

    public FlickImageView(Context context) {
        super(context);
    }

    public FlickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlickImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getPriority() {
        return 3;
    }

    public void setPriority(int priority) {

    }

    @Override
    public void addAnimatorListener(Animator.AnimatorListener listener) {

    }

    @Override
    public void startPlay() {
        // Starts only once every frame is loaded, and always restarts from frame 0.
        if (isReady && isPause) {
            isPause = false;
            nextIndex = 0;
            mHandler.post(loopRunnable);
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void stopPlay() {
        // The pending frame is cancelled first so the loop cannot overwrite the reset image posted
        // below.
        mHandler.removeCallbacks(loopRunnable);
        isPause = true;
        if (isReady) {
            mHandler.post(new SafeRunnable() {
                @Override
                public void safeRun() {
                    mLsItemBmpListLock.readLock().lock();
                    try {
                        if (bitmaps.size() > 0) {
                            Bitmap bmp = bitmaps.get(0);
                            setImageBitmap(bmp);
                        }
                    } finally {
                        mLsItemBmpListLock.readLock().unlock();
                    }
                }
            });
        }
    }

    @Override
    public boolean isDictator() {
        return false;
    }

    @Override
    public boolean isInDisplayArea(int top, int bottom) {
        return FloorHelper.isViewVisible(this,top,bottom,false);
    }

    @Override
    public boolean isMatchOtherStartCondition() {
        return !AnimationBinder.isModelAnimationBlocked(mModeId);
    }

    /**
     * For example, a stored value of 773 (3*256+5) reports floor 3; setFloorPos stores the raw
     * value unchanged.
     */
    @Override
    public int getFloorPos() {
        // the floor position is kept in the bits above the lowest eight
        return mFloorPos>>8;
    }
    public void setFloorPos(int pos){
        this.mFloorPos= pos;
    }

    @Override
    public String getModelId() {
        return mModeId;
    }

    @Override
    public AnimationBinder.AnimationType getType() {
        return AnimationBinder.AnimationType.Other;
    }

    public void setModelId(String modelId) {
        this.mModeId = modelId;
    }

    @Override
    public void addOnLayoutChangeListener(OnLayoutChangeListener listener) {

    }


    /**
     * Static, so every instance shares one lock, and downloads for one view can block readers in
     * another.
     */
    static ReadWriteLock mLsItemBmpListLock = new ReentrantReadWriteLock();
    /**
     * A null array returns at once and leaves the previous frames and callback in place.
     */
    public synchronized void init(JDJSONArray values,ImagePrepareCallback callback) {
        if (values == null) {
            return;
        }
        this.callback = callback;
        // Only the first floor position recorded for a model is kept; later inits do not overwrite
        // it.
        if(!HomeFlags.modelFloorPositions.containsModel(getModelId())){
            HomeFlags.modelFloorPositions.putModel(getModelId(),mFloorPos);
        }
        mLsItemBmpListLock.writeLock().lock();
        try {
            // Old bitmaps are recycled and isReady is cleared before the generation moves on, so
            // downloads still in flight for the old list are dropped.
            clearBitmapCache();
            mGeneration++;
            // This is the raw array size, even if parsing stops early and the lists end up
            // shorter.
            mPicQty = values.size();
            for(int i=0;i<mPicQty;i++){
                JDJSONObject object = values.getJSONObject(i);
                // Each entry must have exactly two keys and a time of at least 1. The first entry
                // that fails ends parsing, so times 200, 0, 300 keep only the first frame.
                if(object!=null&&object.size()==2){
                    int duration = JsonValueUtils.getInt(object,"time",0);
                    if(duration>=1){
                        durations.add(i,duration);
                        // A null placeholder reserves the slot, so downloads can finish in any
                        // order and still land at their own index.
                        bitmaps.add(i,null);
                        // The request starts while the write lock is held; a completing download
                        // only blocks on that lock until init returns.
                        downloadImage(i,JsonValueUtils.getString(object,"img",""));
                    }
                    else {
                        break;
                    }
                }
                else {
                    break;
                }
            }
        } finally {
            mLsItemBmpListLock.writeLock().unlock();
        }
    }

    private void clearBitmapCache() {
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bmp = bitmaps.get(i);
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
        }
        bitmaps.clear();
        durations.clear();
        isReady = false;
    }

    public void prepare() {
        mLsItemBmpListLock.readLock().lock();
        try {
            int count =  bitmaps.size();
            // Returns early only when fewer than two pictures are declared and the list length
            // differs. For example, one declared entry that was rejected gives count 0. With three
            // declared and one kept, only the kept slot is checked.
            if(mPicQty<2&&mPicQty!=count){
                return;
            }
            else {
                boolean hasReady = true;
                for(int i=0;i<count;i++){
                    if(bitmaps.get(i)==null){
                        hasReady = false;
                        break;
                    }
                }
                if(hasReady){
                    isReady = true;
                    if(callback!=null){
                        // The callback runs while the read lock is still held.
                        callback.onImagePrepare();
                        return;
                    }
                }
            }
        } finally {
            mLsItemBmpListLock.readLock().unlock();
        }
    }

    private void downloadImage(int index, String imgpath){
        final int generation = mGeneration;
        HttpGroup.OnCommonListener downListener = new HttpGroup.OnCommonListener() {
            @Override
            public void onEnd(HttpResponse httpResponse) {
                // The saved file is decoded first, then the in-memory bytes. A failed decode or an
                // error response leaves the slot null, so prepare never reports ready for that
                // init.
                Bitmap bitmap = null;
                File file = httpResponse.getSaveFile();
                if (file != null) {
                    bitmap = BitmapFactory.decodeFile(file.getPath());
                    if (bitmap != null) {
                        bitmap.setHasAlpha(true);
                    }
                } else {
                    byte[] imageBytes = httpResponse.getInputData();
                    if (imageBytes != null) {
                        bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                    }
                }
                mLsItemBmpListLock.writeLock().lock();
                try {
                    // A result whose index lies beyond the current list, or that belongs to an
                    // earlier init, is dropped.
                    if(bitmaps.size()>index && generation==mGeneration){
                        bitmaps.set(index,bitmap);
                    }

                } finally {
                    mLsItemBmpListLock.writeLock().unlock();
                }
                // prepare runs even when the result was dropped; it just checks the current list.
                prepare();
            }

            @Override
            public void onError(HttpError httpError) {
            }

            @Override
            public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {}
        };
        // The request uses a 5000 ms connect timeout and a single attempt.
        HttpSetting setting = new HttpSetting();
        setting.setUrl(imgpath);
        setting.setConnectTimeout(5000);
        setting.setAttempts(1);
        setting.setCacheMode(0);
        setting.setType(5000);
        setting.setListener(downListener);
        setting.setNeedShareImage(false);
        HttpGroupUtils.getHttpGroupaAsynPool(5000).add(setting);
    }

    final void loop() {
        mLsItemBmpListLock.readLock().lock();
        int duration ;
        try {
            // If the frames were cleared by a new init, the view is marked paused so a later
            // startPlay can restart the loop.
            if(!isReady){
                isPause = true;
                return;
            }
            // Wraps to the first frame. With durations [200, 500], the loop shows frame 0 and
            // waits 200 ms, shows frame 1 and waits 500 ms, then index 2 wraps back to 0.
            if(nextIndex>=durations.size()){
                nextIndex = 0;
            }
            if(getVisibility()!=View.VISIBLE){
                setVisibility(View.VISIBLE);
            }
            setImageBitmap(bitmaps.get(nextIndex));
            duration =durations.get(nextIndex);
        } finally {
            mLsItemBmpListLock.readLock().unlock();
        }
        // A duration below 1 ends the loop without reposting; init never stores such a value.
        if(duration<1){
            return;
        }
        mHandler.postDelayed(loopRunnable,duration);
        // Incremented after posting; this is safe because both run on the main thread before the
        // delayed call fires.
        nextIndex++;
    }

    public boolean isReady() {
        return isReady;
    }
}
