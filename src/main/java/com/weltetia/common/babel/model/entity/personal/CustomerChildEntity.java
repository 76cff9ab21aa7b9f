/*
 * Plain data holder for one placed element: float position and size as x, y, w, h, picture and
 * video data with duration and play type, a jump target, sku pictures and server strings. The
 * nested Extension carries a backup picture URL.
 */
package com.weltetia.common.babel.model.entity.personal;

import com.weltetia.common.babel.model.entity.puzzle.PuzzlePicEntity;
import com.weltetia.common.entity.JumpEntity;

import java.util.List;

public class CustomerChildEntity {

    public static class Extension {

        public String backupPicUrl;
    }

    public String desc;

    public String duration;

    public String expoSrv;

    public Extension extension;

    public float h;

    public JumpEntity jump;

    public String name;

    public String pictureUrl;

    public String playType;

    public List<PuzzlePicEntity> skuList;

    public String srv;

    public String videoId;

    public String videoUrl;

    public float w;

    public float x;

    public float y;
}
