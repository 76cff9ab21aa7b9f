/*
 * Sets up a web fragment that uses the global web view and the global UI binder in place of the
 * base fragment's defaults.
 */
package com.weltetia.common.global;

import com.weltetia.common.web.ui.CommonMFragment;
import com.weltetia.common.web.ui.JDWebView;
import com.weltetia.common.web.uibinder.IWebUiBinder;

public class GlobalMFragment extends CommonMFragment {
    @Override
    protected JDWebView initWebView() {
        return new GlobalJdWebView(getContext());
    }

    @Override
    public IWebUiBinder getWebUiBinder() {
        return new GlobalUiBinder();
    }
}
