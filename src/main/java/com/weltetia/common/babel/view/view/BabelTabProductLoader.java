package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.common.utils.BabelCommonHelper;
import com.weltetia.common.babel.engine.BabelEngine;
import com.weltetia.common.babel.model.entity.BabelPageInfo;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.presenter.impl.ThemeChangeListener;
import com.weltetia.common.babel.view.renderer.ProductPuTongRenderer;
import com.weltetia.common.babelrn.BabelRNManager;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * 横滑多tab楼层的一页：按tab请求它的商品（getBabelProductPaged），放进一个两列商品楼层，由这一页自己的引擎显示
 */
public class BabelTabProductLoader implements HttpGroup.OnAllListener {
    public final BabelEngine engine;
    private final Context context;
    private final ProductTabEntity tab;
    private final BabelPageInfo pageInfo = new BabelPageInfo();
    private RecyclerView recyclerView;
    private boolean loaded;

    public BabelTabProductLoader(Context context, BabelCommonHelper helper, ProductTabEntity tab, int height) {
        this.context = context;
        this.tab = tab;
        engine = new BabelEngine(context, helper);
        engine.setPageInfo(pageInfo);
        engine.getRenderers().register("shangpin_putong_2", new ProductPuTongRenderer(R.layout.babel_shangping_putong_2));
        engine.init();
    }

    public void setRnManager(BabelRNManager rnManager) {
        if (rnManager != null) {
            engine.setRNManager(rnManager);
        }
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        engine.attachFooterView(recyclerView, null);
    }

    /**
     * 只请求一次：再次显示这一页时用已有的商品
     */
    public void getData() {
        if (loaded || !(context instanceof BaseActivity)) {
            return;
        }
        loaded = true;
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("getBabelProductPaged");
        setting.putJsonParam("secondTabId", tab.secondTabId);
        setting.putJsonParam("type", tab.type);
        setting.putJsonParam("pageNum", 1);
        setting.setHost(Configuration.getNgwHost());
        setting.setEffect(0);
        setting.setListener(this);
        ((BaseActivity) context).getHttpGroupaAsynPool().add(setting);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onEnd(HttpResponse response) {
        final JDJSONObject object = response.getFastJsonObject();
        ((BaseActivity) context).post(new Runnable() {
            @Override
            public void run() {
                showProducts(object);
            }
        });
    }

    @Override
    public void onError(HttpError error) {
        loaded = false;
    }

    private void showProducts(JDJSONObject object) {
        if (object == null || object.optJSONArray("waresPagedList") == null) {
            loaded = false;
            return;
        }
        JDJSONObject group = new JDJSONObject();
        group.put("groupId", tab.groupId);
        group.put("groupInfoList", object.optJSONArray("waresPagedList"));
        JDJSONArray waresList = new JDJSONArray();
        waresList.add(group);
        JDJSONObject floor = new JDJSONObject();
        floor.put("template", "shangpin_putong");
        floor.put("styleId", "2");
        floor.put("floorNum", tab.groupId);
        floor.put("waresList", waresList);
        JDJSONArray floors = new JDJSONArray();
        floors.add(floor);
        engine.setFloors(ThemeChangeListener.parseFloorList(floors, engine, pageInfo), true,
                recyclerView != null && recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager);
    }
}
