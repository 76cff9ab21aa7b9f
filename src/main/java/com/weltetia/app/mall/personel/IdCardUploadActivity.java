/*
 * Web activity whose createFragment returns an MIdCardUploadFragment, with the launching intent's
 * extras set as its arguments.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.app.mall.CommonMFragment;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.web.MIdCardUploadFragment;

public class IdCardUploadActivity extends WebActivity {

    @Override
    protected final CommonMFragment createFragment(){
        MIdCardUploadFragment mIdCardUploadFragment = new MIdCardUploadFragment();
        mIdCardUploadFragment.setArguments(getIntent().getExtras());
        return mIdCardUploadFragment;
    }
}
