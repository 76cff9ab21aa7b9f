/*
 * Builds the flash-sale floor: a title row with a title image or text, a countdown drawn by a
 * CountdownDrawable and a more link, above a horizontal product list. The presenter drives the
 * floor through initTitleBar and onRefreshViewPager. Each of these posts a main-thread method by
 * name; that method builds its views on the first call and only refreshes them after that. The
 * goto and click methods send a tracking event, then start MiaoShaActivity or the product detail
 * page.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.binder.PanicFloorBinder;
import com.weltetia.app.mall.home.floor.countdown.PanicFloorModel;
import com.weltetia.app.mall.home.floor.model.entity.PanicFloorEntity;
import com.weltetia.app.mall.home.floor.view.adapter.MallPanicFloorRecyclerAdapter;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallPanicFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.miaosha.activity.MiaoShaActivity;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.app.mall.utils.ui.view.CountdownDrawable;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 秒杀楼层：标题（楼层的标题图，取不到时为标题文字）、本场倒计时、“更多”，下方本场商品横排。
 * 点标题或“更多”、横排拉到最后进秒杀列表，点商品进商品页。
 */
public class MallFloor_Panic extends MallBaseFloor<PanicFloorModel> implements IMallPanicFloorUI {
    private TextView titleView;
    private TextView countdownView;
    private TextView moreView;
    private MallFloor_PanicRecyclerView recyclerView;
    /**
     * Created once with the floor and not cleared by cleanUIOnMainThread, so each rebuilt
     * countdown view shows the same drawable that startCountdown drives.
     */
    private final CountdownDrawable countdownDrawable = new CountdownDrawable();

    public MallFloor_Panic(Context context) {
        super(context);
    }

    @Override
    protected PanicFloorModel createPresenter() {
        return new PanicFloorModel(PanicFloorEntity.class, PanicFloorBinder.class);
    }

    public PanicFloorModel getFloor() {
        return getPresenter();
    }

    @Override
    public void initTitleBar(HomeFloorNewModel model) {
        postToMainThread("initPanicTitleOnMainThread", new Class[]{HomeFloorNewModel.class}, model);
    }

    public void initPanicTitleOnMainThread(HomeFloorNewModel model) {
        // 70 units on the 720-wide design, scaled to the screen. All three title views use this
        // height.
        int titleHeight = DPIUtil.getWidthByDesignValue720(70);
        // The countdown and more views are built in this block and cleared together with
        // titleView, so the three are either all null or all set.
        if (titleView == null) {
            titleView = new TextView(getContext());
            // The countdown view and the list are placed by this id, using RIGHT_OF and BELOW.
            titleView.setId(R.id.mallfloor_floor_title);
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            titleView.setOnClickListener(new PanicActionClickListener(this));
            addView(titleView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, titleHeight));

            countdownView = new TextView(getContext());
            countdownView.setCompoundDrawablesWithIntrinsicBounds(countdownDrawable, null, null, null);
            RelativeLayout.LayoutParams countdownParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, titleHeight);
            countdownParams.addRule(RelativeLayout.RIGHT_OF, R.id.mallfloor_floor_title);
            addView(countdownView, countdownParams);

            moreView = new TextView(getContext());
            moreView.setText(R.string.limit_buy_more);
            moreView.setGravity(Gravity.CENTER_VERTICAL);
            moreView.setOnClickListener(new PanicMoreClickListener(this));
            RelativeLayout.LayoutParams moreParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, titleHeight);
            moreParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            addView(moreView, moreParams);
        }
        // The show name is kept in the tag so that resetText can put the text back whenever there
        // is no image.
        titleView.setTag(model.getShowName());
        resetText(titleView);
        String titleImg = model.getLogoImage();
        // With no logo image the text title stays as set just above.
        if (!TextUtils.isEmpty(titleImg)) {
            JDImageUtils.loadImage(titleImg, new PanicImageLoadListener(this, titleView));
        }
        // The countdown is restarted on every title init, always on the floor's single drawable.
        getPresenter().startCountdown(countdownDrawable);
    }

    /**
     * 标题图取不到时显示标题文字
     */
    void resetText(TextView textView) {
        // Clears any image first so the image and the text never show together.
        textView.setCompoundDrawables(null, null, null, null);
        // The tag is set from the show name during init; a null tag shows empty text.
        textView.setText((CharSequence) textView.getTag());
    }

    static void applyBitmap(MallFloor_Panic panic, TextView textView, Bitmap bitmap) {
        // With a null bitmap the text title is shown instead.
        if (bitmap == null) {
            panic.resetText(textView);
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(panic.getResources(), bitmap);
        // setCompoundDrawables, unlike the IntrinsicBounds variant, draws with the bounds already
        // set, so they are set to the bitmap's pixel size here.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        textView.setText("");
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void onRefreshViewPager(int currentSize, int currentPage, int initPageSize) {
        postToMainThread("onRefreshViewPagerOnMainThread", new Class[]{int.class, int.class, int.class}, currentSize, currentPage, initPageSize);
    }

    public void onRefreshViewPagerOnMainThread(int currentSize, int currentPage, int initPageSize) {
        if (recyclerView == null) {
            recyclerView = new MallFloor_PanicRecyclerView(getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.addOnScrollListener(new PanicScrollListener(this));
            recyclerView.setFooterListener(new PanicRefreshListener(this));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, R.id.mallfloor_floor_title);
            addView(recyclerView, params);
        }
        // Each refresh sets a new adapter over the presenter's current item list instead of
        // updating the old adapter.
        recyclerView.setAdapter(new MallPanicFloorRecyclerAdapter(getContext(), getPresenter(), getPresenter().getItemList()));
        // The footer shows only while currentSize is positive.
        recyclerView.setFooterVisible(currentSize > 0);
        // currentPage is used directly as an adapter position.
        recyclerView.scrollToPosition(currentPage);
    }

    @Override
    public void cleanUIOnMainThread() {
        super.cleanUIOnMainThread();
        // All four views are cleared together so that the next init and refresh rebuild them,
        // while countdownDrawable is kept.
        titleView = null;
        countdownView = null;
        moreView = null;
        recyclerView = null;
    }

    void openPanicPage() {
        gotoPanicBuyList();
    }

    void trackEvent(String eventId, String param) {
        sendMaiDianData(eventId, param);
    }

    @Override
    public void sendMaiDianData(String eventId, String jsonParams) {
        // Only the event id, the params, the fragment and the page name carry values; every other
        // field is an empty string.
        JDMtaUtils.sendCommonData(getContext(), eventId, jsonParams, "", mFragment, "", "", "", "Home_Main");
    }

    /**
     * 秒杀页的品牌秒杀页签
     */
    @Override
    public void gotoMiaoShaBrand() {
        // Starts the same activity as gotoPanicBuyList, with the extra from=miaosha_inner added.
        Intent intent = new Intent(getContext(), MiaoShaActivity.class);
        intent.putExtra("from", "miaosha_inner");
        getContext().startActivity(intent);
    }

    @Override
    public void gotoPanicBuyList() {
        gotoPanicBuyList(null);
    }

    /**
     * 秒杀列表；id 为点到的本场商品，列表从第一个页签开始
     */
    @Override
    public void gotoPanicBuyList(Long id) {
        // Only whether an id was given reaches the report; the id itself is neither sent nor
        // passed to the activity.
        trackEvent("Home_Seckill", getPresenter().getMaiDianSourceValue(id != null));
        getContext().startActivity(new Intent(getContext(), MiaoShaActivity.class));
    }

    @Override
    public void onClickItem(Product product, boolean fromTouchTime) {
        // The param is the source value, an underscore and the product id; for source value s and
        // id 100 it is s_100.
        trackEvent("Home_SeckillProduct", getPresenter().getMaiDianSourceValue(false) + "_" + product.getId());
        // The same source value goes into the SourceEntity, under the type home_floor.
        ProductNavigator.startProductDetail(getContext(), product.getId(), product.getName(), new SourceEntity("home_floor", getPresenter().getMaiDianSourceValue(false)));
    }

    @Override
    public void execJump(JumpEntity jumpEntity) {
        JumpUtil.execJump(getContext(), jumpEntity, 1);
    }
}
