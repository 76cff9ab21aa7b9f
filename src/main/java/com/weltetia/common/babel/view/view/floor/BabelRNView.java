/*
 * Adapts the React Native floor base class to the floor contract. update casts the entity to
 * RNFloorEntity, so only that subtype may be passed in. bindRnFloor gives the base class the
 * engine's manager and the floor info.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.support.annotation.NonNull;

import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.floor.RNFloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babelrn.view.BabelRNFloor;

public class BabelRNView extends BabelRNFloor implements FloorView<BabelExtendEntity> {

    public BabelRNView(Context context) {
        super(context);
    }

    @Override
    public void initView(String floorType) {

    }

    @Override
    public void update(@NonNull BabelExtendEntity babelExtendEntity) {
        bindRnFloor((RNFloorEntity) babelExtendEntity);
    }

    public void bindRnFloor(@NonNull RNFloorEntity rnFloorEntity) {
        // A missing engine passes a null manager instead of throwing.
        setBabelRNManager(rnFloorEntity.babelEngine != null ? rnFloorEntity.babelEngine.getBabelRNManager() : null);
        setFloorInfo(rnFloorEntity.rnFloorInfoEntity);
    }
}
