package com.weltetia.app.mall.more;

import android.widget.RadioGroup;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.AccountService;
import com.weltetia.jdsdk.config.HostConfig;

final class HostEnvCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final HostSelectActivity activity;

    HostEnvCheckedListener(HostSelectActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the login server type and the HostConfig develop type in step: develop is 2, beta 1,
     * production 0. Any other id changes neither.
     */
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.login_develop_server) {
            AccountService.getInstance().setServerType(jd.wjlogin_sdk.a.d.a_2.eKy);
            HostConfig.getInstance().setDevelopType(2);
        } else if (checkedId == R.id.login_beta_server) {
            AccountService.getInstance().setServerType(jd.wjlogin_sdk.a.d.a_2.eKz);
            HostConfig.getInstance().setDevelopType(1);
        } else if (checkedId == R.id.login_product_server) {
            AccountService.getInstance().setServerType(jd.wjlogin_sdk.a.d.a_2.eKx);
            HostConfig.getInstance().setDevelopType(0);
        }
    }
}
