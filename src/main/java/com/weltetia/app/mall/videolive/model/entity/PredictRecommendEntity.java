/*
 * Floor of type 4 for a recommended stream; status 1 is shown as live, any other value as a
 * replay.
 */
package com.weltetia.app.mall.videolive.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class PredictRecommendEntity extends BasePredictEntity {

    @Override
    public int getType() {
        return 4;
    }

    public String timeToLaunch;
    /**
     * When status is not 1, this is parsed and shown as a view count.
     */
    public String pageView;
    public String title;
    public String desc;
    public String indexImage;//封面
    public int status;
    public String id;
    public JumpEntity jump;
}
