/*
 * Builds and feeds the live room's overlay. The constructor adds a full-size LiveSkinView and a
 * bottom panel of title, cart count and goods list to the container, then asks liveDetail for the
 * room. The reply, handled on the activity's thread, fills both views and, the first time only,
 * tells the callback the room is loaded. Chat lines and likes go out through one shared sender
 * whose replies update the LiveSkinView. Goods clicks leave the room through an EventBus event and
 * a jump, and onDestroy sets a flag that turns every later reply into a no-op.
 */
package com.weltetia.app.mall.videolive.help;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.videolive.help.skin.LiveSkinCallback;
import com.weltetia.app.mall.videolive.model.entity.IEntity;
import com.weltetia.app.mall.videolive.model.entity.VideoPWGoodsFEntity;
import com.weltetia.app.mall.videolive.model.entity.VideoPWGoodsMEntity;
import com.weltetia.app.mall.videolive.model.entity.VideoPWShopEntity;
import com.weltetia.app.mall.videolive.model.event.LiveEvent;
import com.weltetia.app.mall.videolive.view.adapter.VideoPopWindowProductAdapter;
import com.weltetia.app.mall.videolive.view.widget.LiveSkinView;
import com.weltetia.app.mall.videolive.view.widget.VideoPopWindowListener;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The live room's skin over its video: the live's title and author, and its goods (the shop and its products, a
 * flash-sale room's goods at their flash price) from liveDetail (type 2 for position 2), which can be added to the
 * cart or opened. Hiding and showing the goods list follows the room's events. Over the video the room's
 * LiveSkinView shows the author, the chat (liveComment sends a line) and the likes (liveLike sends a second's taps).
 */
public class LiveSkinEngine implements VideoPopWindowListener {
    private final BaseActivity activity;
    private final String id;
    private final int position;
    private final RelativeLayout container;
    /**
     * Receives room load and error reports; the LiveSkinView is given it too.
     */
    private final LiveSkinCallback callback;
    private LinearLayout skinView;
    private LiveSkinView liveSkinView;
    private TextView titleView;
    private TextView cartCountView;
    private RecyclerView productList;
    /**
     * The adapter calls back into this engine for cart adds and goods or shop clicks.
     */
    private final VideoPopWindowProductAdapter adapter = new VideoPopWindowProductAdapter(this);
    /**
     * Counts adds since this engine was made; reloads don't reset it.
     */
    private int cartCount;
    /**
     * Set on the first successful show; it picks the first request's effect and limits error
     * reports and comment seeding to the first load.
     */
    private boolean loaded;
    /**
     * Set by onDestroy; every posted reply checks it before touching views.
     */
    private boolean destroyed;

    public LiveSkinEngine(BaseActivity activity, String id, int position, RelativeLayout container, LiveSkinCallback callback) {
        this.activity = activity;
        this.id = id;
        this.position = position;
        this.container = container;
        this.callback = callback;
        // Views come first because a reply's show() writes into them.
        buildSkin();
        load();
    }

    private void buildSkin() {
        liveSkinView = new LiveSkinView(activity, callback);
        liveSkinView.setPosition(position);
        // Added before the panel, so the panel at the bottom draws over it.
        container.addView(liveSkinView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        skinView = new LinearLayout(activity);
        skinView.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(activity);
        cartCountView = new TextView(activity);
        productList = new RecyclerView(activity);
        productList.setLayoutManager(new LinearLayoutManager(activity));
        productList.setAdapter(adapter);
        skinView.addView(titleView);
        skinView.addView(cartCountView);
        skinView.addView(productList);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container.addView(skinView, params);
    }

    /** Asks for the room's live and goods; the answer is shown on the main thread unless the room is gone. */
    final void load() {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("liveDetail");
        httpSetting.putJsonParam("id", id);
        httpSetting.putJsonParam("type", position == 2 ? 2 : 0);
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setPost(true);
        // The first request asks for effect 1; a reload after onAnchorResumeLive, with the room
        // already shown, asks for 0.
        httpSetting.setEffect(loaded ? 0 : 1);
        httpSetting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
            }

            @Override
            public void onError(HttpError error) {
                activity.post(new Runnable() {
                    @Override
                    public void run() {
                        // Once the room has loaded, a failed reload leaves what is shown and
                        // reports nothing.
                        if (!destroyed && !loaded) {
                            callback.onRoomError("内容获取失败，请稍后再试");
                        }
                    }
                });
            }

            @Override
            public void onEnd(HttpResponse response) {
                JSONObjectProxy json = response.getJSONObject();
                // The data object is taken out before posting; a missing body or data counts like
                // an error.
                final JSONObject data = json == null ? null : json.optJSONObject("data");
                activity.post(new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed) {
                            return;
                        }
                        if (data == null) {
                            if (!loaded) {
                                callback.onRoomError("内容获取失败，请稍后再试");
                            }
                        } else {
                            show(data);
                        }
                    }
                });
            }
        });
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * Fills both views from liveDetail's data; runs on the activity's thread.
     */
    final void show(JSONObject data) {
        // Missing fields give empty strings, so the title can read just the separator.
        titleView.setText(data.optString("title") + " · " + data.optString("userName"));
        List<IEntity> goods = new ArrayList<>();
        // A cartDetail puts its shop first and parses its skuList as VideoPWGoodsFEntity; without
        // one, a top-level skuList is parsed as VideoPWGoodsMEntity; with neither the list is
        // emptied.
        JSONObject cart = data.optJSONObject("cartDetail");
        if (cart != null) {
            JSONObject shop = cart.optJSONObject("shop");
            if (shop != null) {
                goods.add(JDJSON.parseObject(shop.toString(), VideoPWShopEntity.class));
            }
            JSONArray skus = cart.optJSONArray("skuList");
            if (skus != null) {
                goods.addAll(JDJSON.parseArray(skus.toString(), VideoPWGoodsFEntity.class));
            }
        } else if (data.optJSONArray("skuList") != null) {
            goods.addAll(JDJSON.parseArray(data.optJSONArray("skuList").toString(), VideoPWGoodsMEntity.class));
        }
        adapter.setData(goods);
        liveSkinView.setAuthor(data.optString("userPic"), data.optString("userName"));
        // The shop row isn't a good: a shop plus three skus gives 4 rows and a count of 3, while
        // three bare skus give 3.
        liveSkinView.setCartCount(String.valueOf(!goods.isEmpty() && goods.get(0) instanceof VideoPWShopEntity ? goods.size() - 1 : goods.size()));
        liveSkinView.updateLikeCount(data.optInt("likeCount"));
        JSONArray comments = data.optJSONArray("comments");
        // Comments seed the chat only on the first load, so a reload doesn't add them twice.
        for (int i = 0; !loaded && comments != null && i < comments.length(); i++) {
            JSONObject comment = comments.optJSONObject(i);
            liveSkinView.addComment(0, comment.optString("content"), comment.optString("userName"));
        }
        // onRoomLoaded fires once per engine.
        if (!loaded) {
            loaded = true;
            callback.onRoomLoaded();
        }
    }

    /** A chat line goes to the live; once taken it shows in the chat under the sender's name. */
    public void sendComment(final String content) {
        // The count 0 is unused here, since a non-null content is sent as content.
        post("liveComment", content, 0);
    }

    /** The likes tapped in the last second go to the live; the room shows the live's new total. */
    public void sendThumbs(int count) {
        // A null content makes post send the count instead.
        post("liveLike", null, count);
    }

    /**
     * Shared sender for chat lines and likes: every request carries the room id and effect 0.
     */
    private void post(final String functionId, String content, int count) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId(functionId);
        httpSetting.putJsonParam("id", id);
        if (content != null) {
            httpSetting.putJsonParam("content", content);
        } else {
            httpSetting.putJsonParam("count", count);
        }
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setPost(true);
        httpSetting.setEffect(0);
        httpSetting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
            }

            @Override
            public void onError(HttpError error) {
                // The message follows the function: liveComment's failure or, for anything else, a
                // like's.
                toast("liveComment".equals(functionId) ? "评论发送失败" : "点赞失败");
            }

            @Override
            public void onEnd(HttpResponse response) {
                JSONObjectProxy json = response.getJSONObject();
                final JSONObject data = json == null ? null : json.optJSONObject("data");
                if (data == null) {
                    // A reply without data shows the same failure toast.
                    onError(null);
                    return;
                }
                activity.post(new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed) {
                            return;
                        }
                        // A reply carrying content is taken as a chat line, any other as a like
                        // total; both requests share this branch.
                        if (data.has("content")) {
                            liveSkinView.addComment(0, data.optString("content"), data.optString("userName"));
                        } else {
                            liveSkinView.updateLikeCount(data.optInt("likeCount"));
                        }
                    }
                });
            }
        });
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /** The goods list opens over the video. */
    public void goToItemList() {
        productList.setVisibility(View.VISIBLE);
    }

    /** Back to the anchor: the goods list closes. */
    public void goToAnchor() {
        productList.setVisibility(View.GONE);
    }

    /** Another viewer put a good in the cart: the room counts it. */
    public void onAddProductToCart() {
        cartCount++;
        // The third add shows 3 followed by the fixed label.
        cartCountView.setText(cartCount + "人已加购");
    }

    /** The anchor is back: the room's goods are asked for again. */
    public void onAnchorResumeLive() {
        // A reload keeps loaded true, so comments aren't seeded again and errors stay silent.
        load();
    }

    /** While the room is not shown the goods list closes. */
    public void onStop() {
        goToAnchor();
    }

    public void onResume() {
        // Coming back shows the goods list again, even if it was closed before onStop.
        goToItemList();
    }

    public void onDestroy() {
        // Set first, so replies still queued find the room gone and drop.
        destroyed = true;
        liveSkinView.onDestroy();
        container.removeView(liveSkinView);
        // Both views added in buildSkin leave the container.
        container.removeView(skinView);
    }

    @Override
    public void onAddCart(String skuId, int num) {
        ShoppingBaseController.addSingleProductToCart((IMyActivity) activity, new CartSkuSummary(skuId, num), false, false, true,
                new ShoppingBaseController.ShoppingSingleListener() {
                    @Override
                    public void onReady() {
                    }

                    @Override
                    public void onError(String statusCode) {
                        toast("加入购物车失败");
                    }

                    @Override
                    public void onEnd(CartResponse cartResponse) {
                        // The base listener's onEnd runs before the toast.
                        super.onEnd(cartResponse);
                        // Only a non-null response with result code 0 counts as added.
                        toast(cartResponse != null && cartResponse.getResultCode() == 0 ? "加入购物车成功" : "加入购物车失败");
                    }
                });
    }

    private void toast(final String text) {
        // Posting through the activity lets a callback on any thread show a toast.
        activity.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.shortToast(activity, text);
            }
        });
    }

    /** A good's page opens; the room's video goes to its small window meanwhile. */
    @Override
    public void onGoodsClick(JumpEntity jump, String skuId) {
        jumpOff(jump);
    }

    @Override
    public void onShopClick(JumpEntity jump) {
        jumpOff(jump);
    }

    private void jumpOff(JumpEntity jump) {
        // A null jump does nothing, not even the event.
        if (jump != null) {
            // The event goes out before the jump so the room can react before its page is covered.
            EventBus.getDefault().post(new LiveEvent("eventType_jump_off"));
            JumpUtil.execJump(activity, jump, -1);
        }
    }
}
