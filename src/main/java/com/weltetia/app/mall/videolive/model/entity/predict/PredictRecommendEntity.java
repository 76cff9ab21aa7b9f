/*
 * Floor item with type code 4 that carries a recommendation's texts, image, status and JumpEntity
 * target; timeToLaunch and pageView are kept as strings.
 */
package com.weltetia.app.mall.videolive.model.entity.predict;

import com.weltetia.common.entity.JumpEntity;

public class PredictRecommendEntity extends BasePredictEntity {


    public String id;
    public String title;
    public String desc;
    public String indexImage;
    public String timeToLaunch;
    public String pageView;
    public int status;
    public JumpEntity jump;

    @Override
    public int getType() {
        return 4;
    }
}
