/*
 * Binds shop floors. Element binding reuses the list-item binding, then replaces its tracking data
 * with the service values of the element's jumps. handleExtra sets the cache-only flag on the HTTP
 * helper before parsing the content's result array. A successful parse stores categories and shops
 * on the entity and posts one event; a failure after the emptiness check posts another event with
 * a false flag.
 */
package com.weltetia.app.mall.home.floor.binder;

import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.entity.ShopFloorEntity;
import com.weltetia.common.entity.GoodShopModel;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.utils.UseCacheHttpGroupUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

public class ShopFloorParser extends ListItemFloorParser<ShopFloorEntity> {

    @Override
    public void bindElement(HomeFloorNewElement source, ShopFloorEntity target) {

        super.bindElement(source, target);
        if (target != null) {
            String rcSrv = "";
            String srv = "";
            JumpEntity rcJump = source.getRcJump();
            JumpEntity jump = source.getJump();
            if (rcJump != null) {
                rcSrv = rcJump.getSrv();
            }
            if (jump != null) {
                srv = jump.getSrv();
            }
            // Overwrites the tracking data from the base binding; a missing jump contributes an
            // empty string.
            target.setMaiDianData(rcSrv, srv);

        }
    }


    private UseCacheHttpGroupUtil httpCacheUtil = new UseCacheHttpGroupUtil();

    @Override
    public void handleExtra(boolean enableCache, JSONObjectProxy content, ShopFloorEntity target) {
        httpCacheUtil.setOnlyUseCache(enableCache);
        parseShopList(content, target);
    }

    private boolean parseShopList(JSONObjectProxy body, ShopFloorEntity shopFloorEntity) {
        boolean isGetDataSuccess = false;
        // Null or empty content returns before the try blocks, so no failure event is posted.
        if (body == null || body.length() == 0) {
            return false;
        }
        try {
            try {
                JSONArrayPoxy json = body.getJSONArrayOrNull("result");
                if (json != null && json.length() > 0) {
                    ArrayList<GoodShopModel> shopsList = GoodShopModel.toList(json);
                    // if list of shops model is null or empty, just return.
                    if (shopFloorEntity.isListEmpty(shopsList)) {
                        if (Log.D)
                            Log.d("ShopFloorEngine", "on end list is null or empty");
                        return false;
                    }

                    // The last shop becomes the jump target rather than a listed shop: with five
                    // parsed, the fifth is the jump model and four remain.
                    shopFloorEntity.setModelToJump(shopFloorEntity.getListLastItem(shopsList));

                    shopFloorEntity.removeListLastItem(shopsList);
                    String catigoriesStr = GoodShopModel.getCategories(json);
                    shopFloorEntity.setCatigoriesStr(catigoriesStr);
                    isGetDataSuccess = true;

                    shopFloorEntity.resetItemTmpList(shopsList);
                    this.postFloorEvent(new FloorEvent("1"));
                    return true;
                }
            } catch (Exception e) {
                if (Log.D)
                    e.printStackTrace();
            } finally {
                // Runs on every exit from the inner try, including an empty list, a missing result
                // array or a caught exception; once isGetDataSuccess is set, it is skipped.
                if (!isGetDataSuccess) {
                    // no data was applied, report the failure
                    this.postFloorEvent(new FloorEvent("2", false));
                }
            }
        } catch (Exception e) {
            // Catches exceptions thrown from the finally block, such as while posting the failure
            // event.
            if (Log.E)
                e.printStackTrace();
        }
        return isGetDataSuccess;
    }


}
