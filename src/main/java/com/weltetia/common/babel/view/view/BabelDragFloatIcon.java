/*
 * A draggable floating icon that shows the picture of a bound float entity and handles its touches
 * through a FloatIconTouchListener attached in the constructor.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;

import com.weltetia.app.mall.home.floor.view.view.DragImageView;
import com.weltetia.app.pay.R;
import com.weltetia.common.babel.model.entity.BabelFloatEntity;
import com.weltetia.common.channel.common.utils.ImageDisplayHelper;
import com.weltetia.common.utils.JDImageUtils;

public class BabelDragFloatIcon extends DragImageView {

    int mDownX, mDownY;
    int mUpX, mUpY;
    BabelFloatEntity floatEntity;

    public BabelDragFloatIcon(Context context) {
        super(context);
        setupTouchListener();
    }

    /**
     * A null entity is ignored and the previous one is kept. Otherwise the entity is stored even
     * when the picture is not reloaded.
     */
    public void bindEntity(BabelFloatEntity babelEntity){
        if (babelEntity == null)
            return;
        floatEntity = babelEntity;
        // The image is loaded only when ImageDisplayHelper reports a reload is needed. Before
        // loading, the URL is recorded under the image_last_url tag and the view is made visible.
        if (ImageDisplayHelper.needsReload(this,babelEntity.pictureUrl)) {
            setTag(R.id.image_last_url, babelEntity.pictureUrl);
            setVisibility(VISIBLE);
            JDImageUtils.displayImage(babelEntity.pictureUrl, this, null, false, new FloatIconLoadListener(this), null);
        }
    }

    private void setupTouchListener() {
        setOnTouchListener(new FloatIconTouchListener(this));
    }
}
