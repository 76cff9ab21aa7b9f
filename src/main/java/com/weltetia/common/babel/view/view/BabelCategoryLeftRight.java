/*
 * Builds a two-pane category browser in code. The left pane is a fixed-width ListView of
 * categories; the right pane is a white RelativeLayout holding a three-column RecyclerView grid
 * for the chosen category and, when needed, an error page. init fills both panes and shows the
 * first category's grid, and left-item clicks go to CategoryItemClickListener. getRightData reuses
 * a category's own list when it has one; otherwise it queues a network request whose result goes
 * to CategoryPicsLoadListener.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.pay.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.ViewUtils;
import com.weltetia.common.babel.model.entity.CategoryEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.view.adapter.BabelCategoryRightAdapter;
import com.weltetia.common.babel.view.adapter.CategoryLeftAdapter;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import de.greenrobot.event.EventBus;

import java.util.List;

public class BabelCategoryLeftRight extends LinearLayout {

    ListView leftList;          //左侧目录列表
    private RecyclerView rightGrid;
    RelativeLayout rightLayout;//右侧目录
    private View errortip;//错误提示界面
    BaseActivity context;
    /**
     * Pane widths from DensityUtils.scaledPx, set at construction and recomputed only in
     * onConfigurationChanged.
     */
    private int leftWidth = DensityUtils.scaledPx(172);
    private int rightWidth = DensityUtils.scaledPx(548);
    List<CategoryEntity> entities;
    private FloorEntity floorEntity;
    View leftLastClickView;
    /**
     * Screen width when the pane widths were last computed; a configuration change resizes the
     * panes only when this differs.
     */
    private int lastWidth;

    public BabelCategoryLeftRight(Context context) {
        super(context);
        initLayout();
    }

    public void initLayout() {
        lastWidth = DensityUtils.getScreenWidth();
        setOrientation(HORIZONTAL);
    }

    public void init(BaseActivity context, FloorEntity floorEntity) {
        // Builds nothing when either argument is null, or when categoryList is null or empty; in
        // that last case floorEntity is kept but context stays unset.
        if (context == null || floorEntity == null) {
            return;
        }

        this.floorEntity = floorEntity;
        entities = floorEntity.categoryList;
        if (entities == null || entities.isEmpty()) {
            return;
        }

        // Must be stored before initRightLayout and loadRightGridData, which build views from this
        // field rather than from a parameter.
        this.context = context;
        // 左侧目录列表
        initLeftList(context, entities);
        // 右侧目录列表
        initRightLayout();
        initRightGrid(context, entities.get(0));
    }

    int currentItem = 0;
    public void initLeftList(Context context, List<CategoryEntity> entities) {
        leftList = new ListView(context);
        leftList.setVerticalScrollBarEnabled(false);
        CategoryLeftAdapter leftAdapter = new CategoryLeftAdapter(context, entities);
        leftList.setAdapter(leftAdapter);
        // Added first, so in this horizontal layout the list sits left of the pane added by
        // initRightLayout.
        LinearLayout.LayoutParams params = new LayoutParams(leftWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.addView(leftList, params);
        leftList.setOverScrollMode(OVER_SCROLL_NEVER);

        leftList.setOnItemClickListener(new CategoryItemClickListener(this, leftAdapter, entities, context));
    }

    public void initRightLayout() {
        rightLayout = new RelativeLayout(context);
        LayoutParams params = new LayoutParams(rightWidth, LayoutParams.MATCH_PARENT);
        rightLayout.setLayoutParams(params);
        rightLayout.setBackgroundColor(0xFFFFFFFF);
        this.addView(rightLayout);
    }

    public void initRightGrid(Context context, CategoryEntity entity) {
        rightGrid = new RecyclerView(context);
        LayoutParams params = new LayoutParams(rightWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightGrid.addItemDecoration(new BabelCategoryRightItemDecoration());
        rightGrid.setLayoutParams(params);
        loadRightGridData(entity);
    }

    /**
     * 错误重试
     */
    public void initErrortip() {
        // Inflated once with no root, so its RelativeLayout params are set by hand; the parent
        // check below keeps repeated calls from adding it twice.
        if (errortip == null) {
            errortip = LayoutInflater.from(context).inflate(R.layout.jd_common_state_page_01, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            errortip.setLayoutParams(params);

            Button tip_btn = (Button) errortip.findViewById(R.id.jd_tip_button);
            tip_btn.setText(com.weltetia.app.mall.R.string.loading_error_again);

            ImageView imageView = (ImageView) errortip.findViewById(R.id.jd_tip_image);
            imageView.setBackgroundResource(com.jd.lib.un.video.R.drawable.y_03);

            TextView tip_tv1 = (TextView) errortip.findViewById(R.id.jd_tip_tv1);
            tip_tv1.setText(com.weltetia.app.mall.R.string.cart_error_fail);

            TextView tip_tv2 = (TextView) errortip.findViewById(R.id.jd_tip_tv2);
            tip_tv2.setText(com.weltetia.app.mall.R.string.cart_error_fail_check);

            tip_btn.setOnClickListener(new CategoryRightRetryListener(this));
        }
        if (errortip.getParent() == null) {
            rightLayout.addView(errortip);
        }
    }

    public void loadRightGridData(CategoryEntity entity) {
        BabelCategoryRightAdapter adapter = new BabelCategoryRightAdapter(context, entity);
        GridLayoutManager mgr = new GridLayoutManager(context, 3);
        // With a header picture, the header is set and CategoryRightSpanSizeLookup is installed;
        // without one there is no lookup, and each item takes one of the three spans.
        if (isHaveHeader(entity)) {
            adapter.setHeaderView(getRightHeaderView(entity));
            mgr.setSpanSizeLookup(new CategoryRightSpanSizeLookup(this, adapter, mgr));
        }
        rightGrid.setLayoutManager(mgr);
        rightGrid.setAdapter(adapter);
        // rightGrid must have no parent here, since ViewGroup.addView throws IllegalStateException
        // for a child that is already attached.
        rightLayout.addView(rightGrid);
    }

    public boolean isHaveHeader(CategoryEntity entity) {
        return !TextUtils.isEmpty(entity.pictureUrl);
    }

    /**
     * 获取目录页面右侧列表的顶部头布局
     */
    public SimpleDraweeView getRightHeaderView(CategoryEntity entity) {
        // Posts the exposure event every time a header is built, so reloading the same category
        // posts it again.
        EventBus.getDefault().post(
                new ExpoEvent("send_expo_srv", entity.p_babelId, entity.expoSrv));
        SimpleDraweeView advert = new SimpleDraweeView(context);
        // The header spans the grid width at 173 scaled px high with 20 scaled px of side padding;
        // FIT_XY stretches the picture to those bounds without keeping its aspect ratio.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.scaledPx(173));
        advert.setLayoutParams(layoutParams);
        advert.setPadding(DensityUtils.scaledPx(20), 0, DensityUtils.scaledPx(20), 0);
        advert.setScaleType(ImageView.ScaleType.FIT_XY);
        JDImageUtils.displayImage(entity.pictureUrl, advert);
        advert.setOnClickListener(new CategoryJumpClickListener(this, entity));
        return advert;
    }

    /**
     * 请求数据
     */
    public void getRightData(CategoryEntity entity) {
        // A category that already carries items is shown at once. Otherwise its items are
        // requested from the portal host with no local file cache, keyed by module, advert,
        // activity and page ids plus the ofn and fcn values.
        if (entity.list != null && !entity.list.isEmpty()) {
            loadRightGridData(entity);
        } else {
            HttpSetting setting = new HttpSetting();
            setting.setFunctionId("getTrackBabelAdvert");
            setting.setHost(Configuration.getPortalHost());
            setting.setLocalFileCache(false);
            setting.setOnTouchEvent(true);
            setting.putJsonParam("moduleId", floorEntity.moduleId);
            setting.putJsonParam("advertId", entity.advertId);
            setting.putJsonParam("activityId", floorEntity.p_activityId);
            setting.putJsonParam("pageId", floorEntity.getParmPageId());
            setting.putJsonParam("ofn", floorEntity.ofn);
            setting.putJsonParam("fcn", entity.fcn);
            setting.setUseFastJsonParser(true);

            setting.setListener(new CategoryPicsLoadListener(this, entity));

            // Uses the activity stored by init, so init must have got past its checks before this
            // runs.
            context.getHttpGroupaAsynPool().add(setting);
        }
    }

    @Override
    protected void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Does nothing while the screen width is unchanged; otherwise it recomputes both widths
        // and writes them into the existing params of each pane that ViewUtils.isViewValid
        // accepts.
        if (lastWidth != DensityUtils.getScreenWidth()) {
            lastWidth = DensityUtils.getScreenWidth();
            leftWidth = DensityUtils.scaledPx(172);
            rightWidth = DensityUtils.scaledPx(548);
            if (ViewUtils.isViewValid(leftList)) {
                leftList.getLayoutParams().width = leftWidth;
            }
            if (ViewUtils.isViewValid(rightLayout)) {
                rightLayout.getLayoutParams().width = rightWidth;
            }
            if (ViewUtils.isViewValid(rightGrid)) {
                rightGrid.getLayoutParams().width = rightWidth;
            }
        }
    }
}
