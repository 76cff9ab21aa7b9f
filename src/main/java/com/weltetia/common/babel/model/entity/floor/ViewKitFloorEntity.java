/*
 * Wraps a floor rendered from a DSL description. parseObject copies the floor's identifying fields
 * and DSL strings, then asks the engine's view-kit manager for a floor model when the page has a
 * DSL map. The template-and-style id names the view type and embeds the model's floor id when a
 * model exists. setFirstItemPosition re-syncs hasDslMap from the page info and rebuilds the model,
 * so a map set after parsing still takes effect.
 */
package com.weltetia.common.babel.model.entity.floor;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.jd.viewkit.model.JDViewKitFloorModel;
import com.weltetia.common.babel.engine.BabelEngine;
import com.weltetia.common.babel.model.entity.BabelPageInfo;
import com.weltetia.common.babel.model.entity.FloorEntity;

public class ViewKitFloorEntity extends FloorEntity {
    private String dslRoot;
    private String dslData;
    public JDViewKitFloorModel mJDViewKitFloorModel; //ViewKit楼层模型
    public boolean hasDslMap;   //是否有页面级的JDViewkit配置

    @Override
    public boolean parseObject(@NonNull BabelEngine babelEngine, @NonNull JDJSONObject floorObject, @NonNull BabelPageInfo p_babelPageInfo, boolean firstLoad) {
        this.babelEngine = babelEngine;
        this.p_babelPageInfo = p_babelPageInfo;
        template = floorObject.optString("template", "");
        styleId = floorObject.optString("styleId", "");
        floorNum = floorObject.optString("floorNum");
        moduleId = floorObject.optString("moduleId");
        ofn = floorObject.optString("ofn");
        dslRoot = floorObject.optString("dslRoot");
        dslData = floorObject.optString("dslData");

        hasDslMap = this.p_babelPageInfo.hasDslMap;

        if (babelEngine.getViewKitManager() != null && hasDslMap) {
            mJDViewKitFloorModel = babelEngine.getViewKitManager().createFloorModel(dslRoot, dslData);
            p_templateAndStyleId = getTemplateAndStyleId(template, styleId, mJDViewKitFloorModel);
            if (mJDViewKitFloorModel == null) {
                return false;
            }
        }

        return true;
    }

    /**
     * With template "t" and styleId "s" and no model, the id is "t_s". An empty styleId gives
     * "t_ttt_unique_", and a model with floor id F gives "t_ttt_unique__ASTERISK_F".
     */
    public String getTemplateAndStyleId(String template, String styleId, JDViewKitFloorModel jDViewKitFloorModel) {
        String templateAndStyleId;
        if (jDViewKitFloorModel == null) {
            if (TextUtils.isEmpty(styleId)) {
                templateAndStyleId = template + "_ttt_unique_";
            } else {
                templateAndStyleId = template + "_" + styleId;
            }
        } else {
            templateAndStyleId = template + "_ttt_unique__ASTERISK_" + jDViewKitFloorModel.getFloorId();
        }

        return templateAndStyleId;
    }


    @Override
    public String getItemTemplateAndStyleId(int position) {
        // Every position gets the same id while a model exists, and an empty id otherwise.
        if (babelEngine.getViewKitManager() != null && mJDViewKitFloorModel != null && hasDslMap) {
            return p_templateAndStyleId;
        }

        return "";
    }

    @Override
    public void setFirstItemPosition(int position) {
        super.setFirstItemPosition(position);
        if (babelEngine.getViewKitManager() != null) {
            // 页面信息中的hasDslMap可能在解析楼层之后才被赋值，这里重新同步并重建模型
            if (p_babelPageInfo.hasDslMap) {
                hasDslMap = true;
            }
            // Rebuilds even when a model already exists, replacing both the model and its derived
            // id.
            if (hasDslMap) {
                mJDViewKitFloorModel = babelEngine.getViewKitManager().createFloorModel(dslRoot, dslData);
                p_templateAndStyleId = getTemplateAndStyleId(template, styleId, mJDViewKitFloorModel);
            }
        }
    }
}
