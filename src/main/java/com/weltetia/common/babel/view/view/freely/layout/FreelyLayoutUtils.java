package com.weltetia.common.babel.view.view.freely.layout;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.babel.model.entity.freely.FreelyNodeCfg;
import com.weltetia.jdsdk.utils.Md5Encrypt;

import java.util.List;

/**
 * 自定义组件的样式摘要：元素配置和尺寸相同的楼层得到相同的md5，共用一种视图
 */
public class FreelyLayoutUtils {
    public static String getStyleMd5(List<FreelyNodeCfg> nodeCfgs, String sizes) {
        return Md5Encrypt.md5((nodeCfgs == null ? "" : JDJSON.toJSONString(nodeCfgs)) + sizes);
    }
}
