/*
 * Fetches installation tracking for one order page by page and keeps it in a PackageState.
 * loadInstallPage sends orderId, the page index and a fixed page size of 30 to
 * installationMessage. InstallPageListener then fills this interactor's model through
 * parseInstallItems, which maps each wareList entry to a ShipmentPackage and delegates its track
 * entries to OrderHelper.parseMessages. The model's orderId must be set through getModel before
 * loading.
 */
package com.weltetia.app.mall.personel.myOrderDetail.interactor;

import com.weltetia.app.mall.personel.myOrderDetail.common.OrderHelper;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.ShipmentPackage;
import com.weltetia.app.mall.personel.myOrderDetail.state.PackageState;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * 安装跟踪工具
 */
public final class InstallTraceInteractor extends BaseInteractor {
    private BaseActivity mActivity;

    PackageState model;

    public InstallTraceInteractor(BaseActivity activity) {
        mActivity = activity;
        model = new PackageState();
    }

    @Override
    public final void cancleIO() {
    }

    @Override
    public final void clearState(int type) {
    }

    public final PackageState getModel() {
        return model;
    }

    /**
     * 按页加载安装跟踪数据
     */
    public final void loadInstallPage(int page) {
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSetting.setFunctionId("installationMessage");
        httpSetting.putJsonParam("orderId", model.orderId);
        // The page index is passed through unchanged, so the caller decides where numbering
        // starts.
        httpSetting.putJsonParam("pageIndex", page);
        httpSetting.putJsonParam("pageSize", 30);
        httpSetting.setEffect(1);
        // The listener keeps page only for its log output.
        httpSetting.setListener(new InstallPageListener(this, page));
        mActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    static ArrayList<ShipmentPackage> parseInstallItems(JSONArrayPoxy packages) {
        ArrayList<ShipmentPackage> packageList = new ArrayList<ShipmentPackage>();
        if (packages != null) {
            for (int i = 0; i < packages.length(); ++i) {
                JSONObjectProxy packageObject = packages.getJSONObjectOrNull(i);
                // A null entry stops parsing, so every entry after it is dropped. For example, [a,
                // null, b] yields only the package for a.
                if (packageObject == null) {
                    break;
                }

                ShipmentPackage shipmentPackage = new ShipmentPackage();
                shipmentPackage.imgUrl = packageObject.optString("imageurl");
                shipmentPackage.wareName = packageObject.optString("wareName");
                shipmentPackage.packageId = packageObject.optString("installationNo");
                // The installationStatus text becomes the title and installationStatusCode the
                // numeric status. A missing code reads as 0.
                shipmentPackage.packageTitle = packageObject.optString("installationStatus");
                shipmentPackage.packageStatus = packageObject.optInt("installationStatusCode");
                // The track entries are parsed with installationMsg as the message field and
                // installationTime as the time field.
                shipmentPackage.traceList = OrderHelper.parseMessages(packageObject.getJSONArrayOrNull("trackContentList"), "installationMsg", "installationTime");
                packageList.add(shipmentPackage);
            }
        }
        return packageList;
    }
}
