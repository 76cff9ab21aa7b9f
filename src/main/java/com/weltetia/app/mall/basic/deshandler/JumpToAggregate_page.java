/*
 * Opens AggregateActivity for the aggregatePage destination. It copies the bid, moduleId and
 * floorId strings from the incoming bundle into the intent, then finishes the interface activity.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.app.mall.libs.Des;
import com.weltetia.common.channel.view.activity.AggregateActivity;

@Des(des = "aggregatePage")
public class JumpToAggregate_page extends BaseDesHandler {
        @Override
        public void forward(Context context, Bundle bundle) {
            {
                Intent intent = new Intent(context, AggregateActivity.class);
                // Keys that are missing from the bundle are passed on as null extras.
                intent.putExtra("bid", bundle.getString("bid"));
                String moduleId = bundle.getString("moduleId");
                intent.putExtra("moduleId", moduleId);
                String floorId = bundle.getString("floorId");
                intent.putExtra("floorId", floorId);
                context.startActivity(intent);
            }

            finishInterfaceActivity(context);
        }
  }
