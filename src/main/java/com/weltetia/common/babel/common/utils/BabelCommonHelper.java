package com.weltetia.common.babel.common.utils;

import android.support.v7.widget.RecyclerView;

/**
 * 同一页面内各楼层列表共用的视图缓存池
 */
public class BabelCommonHelper extends RecyclerView.RecycledViewPool {
}
