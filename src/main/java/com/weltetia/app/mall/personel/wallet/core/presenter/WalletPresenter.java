package com.weltetia.app.mall.personel.wallet.core.presenter;

import android.os.Handler;
import android.os.Looper;

import com.weltetia.app.mall.personel.home.content.AuthHttpManager;
import com.weltetia.app.mall.personel.home.content.HomeConfigManager;
import com.weltetia.app.mall.personel.home.view.PersonalWalletInfoItem;
import com.weltetia.app.mall.personel.wallet.view.contract.WalletView;
import com.weltetia.common.entity.personal.ExtUserInfoResponse;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.utils.PersonalInfoManager;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.HashMap;

/**
 * The wallet page's presenter: loads the personal config (its "wodeqianbao" group), keeps the info
 * row's views by function id for their amounts (the personal info), and asks for the grid's badges
 * (extUserInfo) of the function ids that the page names.
 */
public class WalletPresenter extends PersonalPresenter<WalletView> {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final HashMap<String, PersonalWalletInfoItem> amountViews = new HashMap<String, PersonalWalletInfoItem>();
    private final AuthHttpManager.AuthQueryParams badgeParams = AuthHttpManager.createQueryParams();

    /** Renders the config at once when it is loaded, otherwise once its request has come back. */
    public void loadData() {
        HomeConfigManager manager = HomeConfigManager.getInstance();
        if (manager.isAvailable()) {
            render();
            return;
        }
        manager.requestHomeConfig(HttpGroupUtils.getHttpGroupaAsynPool(), new HomeConfigManager.HomeConfigCallback() {
            @Override
            public void onLoaded() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        render();
                    }
                });
            }

            @Override
            public void onError() {
            }
        });
    }

    private void render() {
        if (isShow()) {
            getUI().renderWalletConfig();
        }
    }

    public HomeConfig getConfig(String functionId) {
        return HomeConfigManager.getInstance().findConfigByFunctionId(functionId);
    }

    public void bindAmountView(String functionId, PersonalWalletInfoItem view) {
        amountViews.put(functionId, view);
    }

    /** A new wallet grid asks for the badges of its own items only. */
    public void prepareWalletItems() {
        badgeParams.clear();
    }

    public void loadBadge(String functionId) {
        badgeParams.addFunctionId(functionId);
    }

    /** Asks for the personal info (the info row's amounts) and, signed in, the grid's badges. */
    public void refreshAmounts() {
        PersonalInfoManager.requestPersonalInfo(HttpGroupUtils.getHttpGroupaAsynPool(),
                new PersonalInfoManager.PersonalInfoRequestListener() {
                    @Override
                    public void onEnd() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isShow()) {
                                    getUI().updateAmounts(amountViews, PersonalInfoManager.getInstance());
                                }
                            }
                        });
                    }

                    @Override
                    public void onError() {
                    }
                });
        if (LoginUserBase.hasLogin()) {
            AuthHttpManager.getInstance().queryExtUserInfo(HttpGroupUtils.getHttpGroupaAsynPool(), 2, badgeParams,
                    new AuthHttpManager.ExtUserInfoCallback() {
                        @Override
                        public void onSuccess(final ExtUserInfoResponse response) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (isShow()) {
                                        getUI().updateUserInfo(response);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError() {
                        }
                    });
        }
    }

    /** Reports the shown info row's function ids as the page's exposure. */
    public void trackExposure() {
        if (isShow() && !amountViews.isEmpty()) {
            JDMtaUtils.sendCommonData(((android.app.Activity) getUI()), "MyJD_MywalletExpo",
                    android.text.TextUtils.join("_", amountViews.keySet()));
        }
    }
}
