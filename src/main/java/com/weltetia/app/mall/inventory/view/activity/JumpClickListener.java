/*
 * Builds a JumpEntity from a JSONObject held in the clicked view's tag and hands it to
 * JumpUtil.execJump with the activity as context.
 */
package com.weltetia.app.mall.inventory.view.activity;

import android.view.View;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.entity.JumpEntity;

import org.json.JSONObject;

final class JumpClickListener implements View.OnClickListener {
  final InventoryActivity activity;

  JumpClickListener(InventoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // A null or non-JSON tag does nothing, and missing keys become empty strings through
    // optString.
    if (v.getTag() instanceof JSONObject) {
      JSONObject item = (JSONObject) v.getTag();
      JumpEntity entity = new JumpEntity();
      entity.setDes(item.optString("des"));
      entity.setParams(item.optString("params"));
      entity.setSrv(item.optString("srv"));
      entity.eventId = item.optString("eventId");
      // The 4 is passed to JumpUtil unchanged.
      JumpUtil.execJump(activity.getThisActivity(), entity, 4);
    }
  }
}
