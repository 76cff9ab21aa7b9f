/*
 * Builds the discovery page header from a floor response: the body is parsed into a FaxianEntity
 * and the resulting adapter items are posted as "refresh_head". An optional web overlay is posted
 * under the XViewEntity class name. Items keep a fixed order: the floor head, a recommend title,
 * two- and three-image pit rows, then the article type tags. Failures post an "error" LoadState to
 * the same LocalEventBus, and a successful post marks the owner's floor as loaded.
 */
package com.weltetia.app.mall.faxianV2.article.list;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.faxianV2.common.ui.EventInfo2;
import com.weltetia.app.mall.faxianV2.common.ui.AdapterItem;
import com.weltetia.app.mall.faxianV2.common.ui.LoadState;
import com.weltetia.app.mall.faxianV2.common.ui.LocalEventBus;
import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;
import com.weltetia.app.mall.faxianV2.view.fragment.FaxianFragment;
import com.weltetia.app.mall.faxianV2.view.viewholder.FaxianHeadViewHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.RecommendViewHolder2;
import com.weltetia.app.mall.faxianV2.view.viewholder.TwoImgItem;
import com.weltetia.app.mall.faxianV2.view.viewholder.ThreeImgItem;
import com.weltetia.app.mall.faxianV2.view.viewholder.ArticleTypeTagItem;
import com.weltetia.app.mall.home.XView.XViewEntity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.TextHelper;

import java.util.ArrayList;
import java.util.List;

final class FloorListCallback implements HttpGroup.OnAllListener {

    final FaxianDataManager owner;
    final LocalEventBus viewCallback;

    FloorListCallback(FaxianDataManager dm, LocalEventBus vb) {
        owner = dm;
        viewCallback = vb;
    }

    @Override
    public final void onStart() {}

    @Override
    public final void onProgress(int position, int length) {}

    @Override
    public final void onError(HttpGroup.HttpError error) {
        viewCallback.post("error", LoadState.NET_ERROR);
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {
        if (response == null || response.getJSONObject() == null) {
            viewCallback.post("error", LoadState.DATA_ERROR);
            return;
        }
        try {
            // The body text is parsed before the cache check, so a cached body that fails to parse
            // still reports DATA_ERROR.
            FaxianEntity entity = JDJSON.parseObject(response.getString(), FaxianEntity.class);
            if (entity == null) {
                viewCallback.post("error", LoadState.DATA_ERROR);
                return;
            }
            // After a header has been shown, cached copies are ignored so they cannot replace it.
            if (response.isCache() && owner.floorLoaded) {
                return;
            }
            // The overlay comes only from network responses; showTime is read as seconds and
            // defaults to 300000 ms, so "20" gives 20000 ms. A non-numeric showTime throws
            // NumberFormatException, caught below as DATA_ERROR, and then no header is posted.
            if (!response.isCache() && entity.webView != null && entity.webView.mUrl != null) {
                XViewEntity xViewEntity = new XViewEntity();
                xViewEntity.url = entity.webView.mUrl;
                xViewEntity.autoRemoveDelayTime = TextHelper.isEmpty(entity.webView.showTime) ?
                        5 * 60 * 1000 : Integer.parseInt(entity.webView.showTime) * 1000;
                xViewEntity.isIntercepted = true;
                viewCallback.post(XViewEntity.class.getName(), xViewEntity);
            }
            List<AdapterItem> adapterItems = new ArrayList<>();
            if (entity.floorList != null && entity.floorList.size() != 0) {
                AdapterItem floorItem = new FaxianHeadViewHolder().setData(entity.floorList);
                EventInfo2 floorItemEvent = new EventInfo2();
                floorItemEvent.sourceName = FaxianFragment.class.getSimpleName();
                adapterItems.add(floorItem.setEventListener(floorItemEvent));
            }
            if (entity.homePit != null) {
                // The title row appears only with a non-empty title and at least one pit.
                if (!TextHelper.isEmpty(entity.homePitTitle) && entity.homePit.size() != 0) {
                    adapterItems.add(new RecommendViewHolder2().setData(entity.homePitTitle));
                }
                for (FaxianEntity.HomePit homePit : entity.homePit) {
                    if (homePit != null) {
                        // Null pits and types other than "halves" and "trisection" add no row.
                        if ("halves".equals(homePit.type)) {
                            AdapterItem pitItem = new TwoImgItem().setModuleId(homePit.id).setData(homePit.content);
                            EventInfo2 pitItemEvent = new EventInfo2();
                            pitItemEvent.sourceName = FaxianFragment.class.getSimpleName();
                            adapterItems.add(pitItem.setEventListener(pitItemEvent));
                        } else if ("trisection".equals(homePit.type)) {
                            AdapterItem pitItem = new ThreeImgItem().setModuleId(homePit.id).setData(homePit.content);
                            EventInfo2 pitItemEvent = new EventInfo2();
                            pitItemEvent.sourceName = FaxianFragment.class.getSimpleName();
                            adapterItems.add(pitItem.setEventListener(pitItemEvent));
                        }
                    }
                }
            }
            if (entity.articleType != null && entity.articleType.size() != 0) {
                AdapterItem tagItem = new ArticleTypeTagItem().setData(entity.articleType);
                EventInfo2 tagItemEvent = new EventInfo2();
                tagItemEvent.sourceName = FaxianFragment.class.getSimpleName();
                adapterItems.add(tagItem.setEventListener(tagItemEvent));
            }
            if (adapterItems.size() == 0) {
                // An empty cached result stays silent, so the view waits for the network answer;
                // an empty network result is an error.
                if (!response.isCache()) {
                    viewCallback.post("error", LoadState.DATA_ERROR);
                }
            } else {
                // Cached results also set floorLoaded.
                owner.floorLoaded = true;
                viewCallback.post("refresh_head", adapterItems);
            }
        } catch (RuntimeException e) {
            viewCallback.post("error", LoadState.DATA_ERROR);
        } catch (Exception ex) {
            viewCallback.post("error", LoadState.DATA_ERROR);
        }
    }
}
