/*
 * Handles taps on help list rows. It reads the HelpItem stored as the tapped view's tag, records a
 * click event, and opens WebActivity on the item's url. The event id depends on whether the item
 * is level one.
 */
package com.weltetia.app.mall.personel.help;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class HelpItemClickListener implements View.OnClickListener{
    final HelpAndFeedbackAdapter adapter;
    final Context context;

    HelpItemClickListener(HelpAndFeedbackAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        HelpItem item = (HelpItem) v.getTag();
        // A row without a tagged item is ignored, so nothing is tracked or opened.
        if(item == null){
            return;
        }
        if(Log.D){
            Log.d(HelpAndFeedbackAdapter.class.getSimpleName(), item.toString());
        }
        // 统计当前类下二级ID点击次数
        if (item.isLevelOne()) {
            // Level-one items count under the first-category event and all others under the
            // common-problem event; both calls pass the context class's simple name and the item
            // name.
            JDMtaUtils.onClick(context.getApplicationContext(),
                    "HelpAndFeedBack_FirstCategory", context.getClass()
                            .getSimpleName(), item.name);
        } else {
            JDMtaUtils.onClick(context.getApplicationContext(),
                    "HelpAndFeedBack_CommonProblem", context.getClass()
                            .getSimpleName(), item.name);
        }
        Intent intent  = new Intent(context, WebActivity.class);
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A null or empty url falls back to the fixed help index page.
        if(TextUtils.isEmpty(item.url)){
            intent.putExtra("url", "https://m.mall.example/help/app/index.html");
        }else{
            intent.putExtra("url",
                    item.url);
        }
        context.startActivity(intent);
    }
}
