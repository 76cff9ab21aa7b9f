/*
 * Builds the header rows of the discovery home page from one response and posts them as
 * "refresh_head". The body is parsed into a FaxianEntity. Rows are then added in a fixed order:
 * floor header and gap, optional recommend title, one row per recognised home pit, and the article
 * category tags. The handler shares two fields with the requester. pageSizeHint records how many
 * header rows exist, and hasMoreFloors records that a header has been shown. That flag makes later
 * cached responses be ignored, so cache data never replaces a header that is already on screen.
 */
package com.weltetia.app.mall.faxianV2.presenter;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;
import com.weltetia.app.mall.faxianV2.view.fragment.FaxianFragment;
import com.weltetia.app.mall.faxianV2.view.viewholder.ArticleTagItem;
import com.weltetia.app.mall.faxianV2.view.viewholder.FloorHeadListItem;
import com.weltetia.app.mall.faxianV2.view.viewholder.GapListItem;
import com.weltetia.app.mall.faxianV2.view.viewholder.HorizontalSlideListItem;
import com.weltetia.app.mall.faxianV2.view.viewholder.OnePitListItem;
import com.weltetia.app.mall.faxianV2.view.viewholder.RecommendStyleListItem;
import com.weltetia.app.mall.faxianV2.view.viewholder.ThreeImagePitItem;
import com.weltetia.app.mall.faxianV2.view.viewholder.TwoImagePitItem;
import com.weltetia.common.listui.EventBuilder;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.utils.StringUtil;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;
import java.util.List;

class FaxianHomeResponseHandler implements HttpGroup.OnAllListener {

    final FaxianFloorRequester loader;
    final Observable output;


    FaxianHomeResponseHandler(FaxianFloorRequester loader, Observable output) {
        this.loader = loader;
        this.output = output;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress, int total) {

    }

    @Override
    public void onError(HttpError error) {
        output.postMainThread("error", ListLoadState.NET_ERROR);
    }

    @Override
    public void onEnd(HttpResponse response) {
        if (response == null || response.getJSONObject() == null) {
            output.postMainThread("error", ListLoadState.DATA_ERROR);
            return;
        }
        try {
            // The JSON object check above only guards that a body exists; the raw string is parsed
            // again here into the entity.
            FaxianEntity floor = JDJSON.parseObject(response.getString(), FaxianEntity.class);
            if (floor == null) {
                output.postMainThread("error", ListLoadState.DATA_ERROR);
                return;
            }
            // 已有头部数据时忽略缓存数据
            if (response.isCache() && loader.hasMoreFloors) {
                // hasMoreFloors is set below after any non-empty header, so a cached response
                // arriving after network data returns here without posting anything.
                return;
            }
            // 只有网络数据才更新webViews
            if (!response.isCache()) {
                // This is posted before the header is built, so it goes out even when the header
                // later turns out empty.
                output.postMainThread("webViews", floor.webViews);
            }
            // 页面顶部复杂数据处理
            List<Object> headData = new ArrayList<Object>();
            if (floor.floorList != null && floor.floorList.size() != 0) {
                // The gap row is added only together with the floor header, so both appear or
                // neither does.
                headData.add(new FloorHeadListItem().setFloorData(floor.floorList, floor.floorMoodImg,floor.floorFontColor).injectData(EventBuilder.create().setEventType(FaxianFragment.class.getSimpleName())));
                headData.add(new GapListItem());
            }
            // 顶部floor的列表初始化
            if (floor.homePits != null) {
                // The title depends only on the list being non-empty, so it appears even if every
                // pit has an unrecognised type.
                if (!StringUtil.isEmpty(floor.homePitTitle) && floor.homePits.size() != 0) {
                    headData.add(new RecommendStyleListItem().create(floor.homePitTitle));
                }
                for (FaxianEntity.HomePit homePit : floor.homePits) {
                    // Null pits and unrecognised type strings add no row, and the surviving pits
                    // keep their response order.
                    if (homePit != null) {
                        // 一整块图片
                        if ("banner".equals(homePit.type)) {
                            headData.add(new OnePitListItem().setModuleId(homePit.id).create(homePit).injectData(EventBuilder.create().setEventType(FaxianFragment.class.getSimpleName())));

                        }
                        // 三分图片分割
                        else if ("trisection".equals(homePit.type)) {
                            headData.add(new ThreeImagePitItem().setModuleId(homePit.id).create(homePit).injectData(EventBuilder.create().setEventType(FaxianFragment.class.getSimpleName())));
                        }
                        // 左右滑动列表
                        else if ("sliding".equals(homePit.type)) {
                            headData.add(new HorizontalSlideListItem().setModuleId(homePit.id).create(homePit).injectData(EventBuilder.create().setEventType(FaxianFragment.class.getSimpleName())));
                        }
                        // 二分分类
                        else if ("halves".equals(homePit.type)) {
                            headData.add(new TwoImagePitItem().setModuleId(homePit.id).create(homePit).injectData(EventBuilder.create().setEventType(FaxianFragment.class.getSimpleName())));
                        }
                    }
                }
            }

            // 文章分类数据处理
            if (floor.articleType != null && floor.articleType.size() != 0) {
                headData.add(new ArticleTagItem().create(floor.articleType).injectData(EventBuilder.create().setEventType(FaxianFragment.class.getSimpleName())));
            }
            // 头部条目数目，加载内容列表时需要
            loader.pageSizeHint = headData.size();
            // For example, an empty floor list, null pits and no article types give 0 here. A
            // network response then reports DATA_ERROR, but a cached one stays silent so the
            // pending network result can still fill the header.
            if (loader.pageSizeHint == 0) {
                if (!response.isCache()) {
                    output.postMainThread("error", ListLoadState.DATA_ERROR);
                }
            } else {
                // Setting this flag makes later cached responses return early at the cache check
                // above.
                loader.hasMoreFloors = true;
                output.postMainThread("refresh_head", headData);
            }
        } catch (RuntimeException e) {
            // Parse or row-building failures are reported even for cached responses, unlike the
            // silent empty-cache case above.
            output.postMainThread("error", ListLoadState.DATA_ERROR);
        } catch (Exception e) {
            output.postMainThread("error", ListLoadState.DATA_ERROR);
        }
    }
}
