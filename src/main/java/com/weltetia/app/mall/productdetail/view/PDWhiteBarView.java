/*
 * Shows the white-bar row on the product page and opens its layer on tap. bindData sets the row's
 * visibility, clickability and arrow from the product's op flag and the entry's isAva flag.
 * onEventMainThread swaps in a newer entry from a DetailEvent and rebinds, but it receives events
 * only between registerEventBus and unRegisterEventBus. The latest entry is held in whiteBarEntry;
 * the click handler pushes it into a PDWhiteBarLayerView, built on the first tap, and then posts
 * that layer in a LayerEvent.
 */
package com.weltetia.app.mall.productdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.event.DetailEvent;
import com.weltetia.app.mall.productdetail.event.LayerEvent;
import com.weltetia.app.mall.product.detail.entity.PDLVEntity;
import com.weltetia.common.entity.PDWhiteBarInfoEntity;

import de.greenrobot.event.EventBus;

/**
 * 白条外层布局
 */
public class PDWhiteBarView extends PDBaseRelativeView {
    PDWhiteBarInfoEntity whiteBarEntry;
    PDWhiteBarLayerView layerView;
    Context mContext;
    private TextView tvWhteBarTxt;
    private ImageView imgArrow;

    public PDWhiteBarView(Context context) {
        this(context, null);
    }

    public PDWhiteBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    @Override
    protected void initView() {
        tvWhteBarTxt = (TextView) findViewById(R.id.detail_whitebar_content);
        imgArrow = (ImageView) findViewById(R.id.detail_whitebar_arrow);
        // Each tap reuses the layer built on the first tap but rebinds it with the current
        // whiteBarEntry, so data from a later event or bindData reaches the layer; showing the
        // layer is left to whoever handles the posted LayerEvent.
        setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (layerView == null) {
                    layerView = new PDWhiteBarLayerView(mContext, mProduct);
                }
                layerView.bindWhitebarLayerData(whiteBarEntry);
                EventBus.getDefault().post(
                        new LayerEvent(
                                "action_event_layer_whitebar",
                                layerView));
            }
        });
    }

    @Override
    public void onDestoryView() {
        super.onDestoryView();
        tvWhteBarTxt = null;
        imgArrow = null;
    }

    public void registerEventBus() {
        // The isRegistered check makes repeated calls harmless, since EventBus throws when the
        // same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 绑定数据
     *
     * @param data
     */
    public void bindData(PDWhiteBarInfoEntity data) {
        this.whiteBarEntry = data;

        // 商品可以使用白条 默认
        int visibility = View.VISIBLE;
        boolean enable = false;
        int arrowVisibility = View.VISIBLE;

        // There are three outcomes. An op product stays visible but disabled, with its arrow
        // hidden. Otherwise isAva true gives a visible, clickable row, and false hides the row
        // with GONE and skips the content setup below.
        if (mProduct.mBasicInfo.isOp) {
            // 如果为op商品  不可点击，隐藏箭头
            arrowVisibility = View.INVISIBLE;
        } else {
            if (data.isAva) {
                enable = true;
                // 商品可以使用白条 默认
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
        }

        this.setVisibility(visibility);
        // 只在可见的情况下，设置布局内容
        if (visibility == View.VISIBLE) {
            this.setEnabled(enable);
            // 设置是否显示箭头
            imgArrow.setVisibility(arrowVisibility);
            // 设置白条标题
            tvWhteBarTxt.setText(data.marketingText);
        }
    }

    public void onEventMainThread(DetailEvent event) {
        // EventBus calls this on the main thread by its method-name convention. Only a
        // detail_lv_key event whose PDLVEntity came from whiteBar with a non-null whiteBarInfo is
        // handled.
        if (event != null && "detail_lv_key".equals(event.key)) {
            final PDLVEntity entry = (PDLVEntity) event.data;
            if (entry != null && "whiteBar".equals(entry.comefrom) && entry.whiteBarInfo != null) {
                whiteBarEntry = entry.whiteBarInfo;

                if (layerView != null) {
                    layerView.bindWhitebarLayerData(whiteBarEntry);
                }
                // 判断白条文字内容是否为空
                if (!TextUtils.isEmpty(whiteBarEntry.marketingText) && mProduct.mBasicInfo.cartFlag) {
                    bindData(entry.whiteBarInfo);
                } else {
                    setVisibility(View.GONE);
                }
            }
        }
    }

}
