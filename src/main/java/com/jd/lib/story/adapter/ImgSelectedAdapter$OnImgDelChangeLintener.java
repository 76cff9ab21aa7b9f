/*
 * Callback that receives the image entity removed by a delete tap.
 */
package com.jd.lib.story.adapter;

import com.jd.lib.story.entity.ImgBaseEntity;

/**
 * 图片删除时的监听
 */
public interface ImgSelectedAdapter$OnImgDelChangeLintener{
        void onDelLintener(ImgBaseEntity imgBaseEntity);
        }
