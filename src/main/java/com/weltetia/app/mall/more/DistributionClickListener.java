/*
 * Handles taps on the promotion screen's rule link and apply button. The link opens WebActivity
 * with the activity's extraText as the url. The apply button checks both inputs and then hands a
 * DistributionLoginTask to LoginUser, which submits the application.
 */
package com.weltetia.app.mall.more;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.jdsdk.widget.ToastUtils;

final class DistributionClickListener implements View.OnClickListener {
  final DistributionPromotionActivity activity;

  DistributionClickListener(DistributionPromotionActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    switch (v.getId()) {
      case R.id.distribution_promotion_rule_link:
         Intent ruleIntent = new Intent(activity, WebActivity.class);
         ruleIntent.putExtra("url", activity.extraText);
         activity.startActivity(ruleIntent);
         break;
      case R.id.distribution_promotion_apply:
         String promotionWebParam = activity.inviteInput.getText().toString();
         String verifyWebParam = activity.verifyInput.getText().toString();
         // An empty invite code shows a toast and stops, so the verify code is checked only once
         // the invite code is filled in.
         if (TextUtils.isEmpty(promotionWebParam)) {
           ToastUtils.showToast(activity, activity.getString(R.string.pg_invalid_invite));
           break;
         }
         if (TextUtils.isEmpty(verifyWebParam)) {
           ToastUtils.showToast(activity, activity
               .getString(R.string.pg_invalid_verify));
           break;
         }
         // The task goes through executeLoginRunnable rather than calling submitApply directly, so
         // submission waits on the login helper.
         LoginUser.getInstance().executeLoginRunnable(activity, new DistributionLoginTask(this));
         break;
    }
  }
}
