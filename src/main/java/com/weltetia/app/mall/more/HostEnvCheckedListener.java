package com.weltetia.app.mall.more;

import android.widget.RadioGroup;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.UserUtil;
import com.weltetia.jdsdk.config.HostConfig;

final class HostEnvCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final HostSelectActivity activity;

    HostEnvCheckedListener(HostSelectActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the login helper's environment and the HostConfig develop type in step, numbered as in
     * HostCheckedChangeListener: develop is 1/2, beta 2/1, production 0/0. Any other id changes
     * neither.
     */
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.login_develop_server) {
            UserUtil.getWJLoginHelper().setDevelop(1);
            HostConfig.getInstance().setDevelopType(2);
        } else if (checkedId == R.id.login_beta_server) {
            UserUtil.getWJLoginHelper().setDevelop(2);
            HostConfig.getInstance().setDevelopType(1);
        } else if (checkedId == R.id.login_product_server) {
            UserUtil.getWJLoginHelper().setDevelop(0);
            HostConfig.getInstance().setDevelopType(0);
        }
    }
}
