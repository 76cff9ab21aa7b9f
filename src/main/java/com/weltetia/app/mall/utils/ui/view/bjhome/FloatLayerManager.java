/*
 * Holds the single floating image of the home page in a static instance, bound to the current
 * fragment, image view and handler. Both bindData forms reduce to bind, which stores the image
 * URL, jump, fallback URL and source value, wires the click and applies the current active flag.
 * setActive shows the image only while active and an image URL is set. onResume posts a task that
 * turns the layer back on a second later, and a click goes to open, which prefers the jump over
 * the URL.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.weltetia.app.mall.home.JDHomeBJFragment;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.HomeFloorModel;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.URLParamMap;

/**
 * 首页浮层：页面右侧浮着的一张图（楼层的 img），点开楼层的跳转或网址；首页暂停时收起，恢复一秒后再显示
 */
public class FloatLayerManager {
    /**
     * Created lazily in getInstance and kept in a static field, so the state from bind lasts
     * across fragments until bind runs again.
     */
    private static FloatLayerManager instance;

    JDHomeFragment fragment;
    ImageView imageView;
    private Handler handler;
    private String imageUrl;
    JumpEntity jump;
    String url;
    String sourceValue;
    /**
     * Starts true, so the first bind shows the image straight away when it has a URL; later binds
     * reuse the last value.
     */
    private boolean active = true;

    /**
     * Synchronized, so two threads cannot both see null and create two instances.
     */
    public static synchronized FloatLayerManager getInstance() {
        if (instance == null) {
            instance = new FloatLayerManager();
        }
        return instance;
    }

    /**
     * 模板楼层的浮层：图与跳转在楼层的 content 里，网址为楼层的 url
     */
    public void bindData(JDHomeFragment fragment, HomeFloorModel model, HttpGroup group, ImageView imageView, Handler handler) {
        JSONObjectProxy content = model.getContent();
        // Missing content or a missing img key both give null, which keeps the layer hidden.
        String img = content == null ? null : content.optString("img", null);
        JSONObjectProxy jumpJson = content == null ? null : content.getJSONObjectOrNull("jump");
        // The jump object is turned back into text and parsed by JDJSON into a JumpEntity; a
        // missing jump stays null.
        bind(fragment, imageView, handler, img, jumpJson == null ? null : com.jd.framework.json.JDJSON.parseObject(jumpJson.toString()).toJavaObject(JumpEntity.class), model.getUrl(), model.getSourceValue());
    }

    /**
     * 新楼层的浮层：楼层的 img 与 jump
     */
    public void bindData(JDHomeFragment fragment, HomeFloorNewModel model, HttpGroup group, ImageView imageView, Handler handler) {
        // This form has no fallback URL, so a click without a jump does nothing.
        bind(fragment, imageView, handler, model.getImg(), model.getJump(), null, model.getSourceValue());
    }

    private void bind(JDHomeFragment fragment, ImageView imageView, Handler handler, String img, JumpEntity jump, String url, String sourceValue) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.handler = handler;
        this.imageUrl = img;
        this.jump = jump;
        this.url = url;
        this.sourceValue = sourceValue;
        // A new listener on each bind. It holds only the manager, so it reads whichever jump and
        // url the latest bind stored.
        imageView.setOnClickListener(new FloatClickListener(this));
        // An empty image URL skips loading, and setActive below then hides the view.
        if (!TextUtils.isEmpty(img)) {
            JDHomeBJFragment.loadImageWithCache(imageView, img, true);
        }
        // Reapplies the stored flag, so a layer hidden before bind stays hidden after it.
        setActive(active);
    }

    /**
     * 显示或收起浮层；没有图时总是收起
     */
    public void setActive(boolean active) {
        this.active = active;
        // Before the first bind there is no view, so only the flag is recorded.
        if (imageView != null) {
            // Example: active true with an empty imageUrl still gives GONE.
            imageView.setVisibility(active && !TextUtils.isEmpty(imageUrl) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 首页恢复一秒后再显示
     */
    public void onResume() {
        if (handler != null) {
            // The handler is the one passed to bind; before any bind, nothing is posted.
            handler.postDelayed(new ShowTask(this), 1000);
        }
    }

    /**
     * 点浮层：有跳转按跳转打开，否则在主框架中打开网址
     */
    final void open() {
        if (jump != null) {
            // fragment.activity comes from the fragment given to the latest bind.
            JumpUtil.execJump(fragment.activity, jump, 1);
        } else if (!TextUtils.isEmpty(url)) {
            // The URL goes into a parameter map under the key to, and the same key name is passed
            // to toBrowserInFrameWithModel.
            URLParamMap params = new URLParamMap();
            params.put("to", url);
            // The HomeFloorModel is built here to carry the source value.
            CommonUtil.toBrowserInFrameWithModel(fragment.activity, "to", params, new HomeFloorModel("", "", "", sourceValue));
        }
    }

    private static final class FloatClickListener implements View.OnClickListener {
        private final FloatLayerManager manager;

        FloatClickListener(FloatLayerManager manager) {
            this.manager = manager;
        }

        @Override
        public void onClick(View v) {
            manager.open();
        }
    }

    private static final class ShowTask implements Runnable {
        private final FloatLayerManager manager;

        ShowTask(FloatLayerManager manager) {
            this.manager = manager;
        }

        @Override
        public void run() {
            manager.setActive(true);
        }
    }
}
