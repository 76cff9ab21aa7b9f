/*
 * Drives the order-modify screen by issuing the edit-info, area-info and commit requests on the
 * hosting activity's async pool and holding the state their listeners fill in. The listeners write
 * into editModel and lastAreas and record each area name's id in areaIds. Callers can then pass
 * just a chosen county or town name to createCounty or createTown and get its id back. For those
 * lookups to return anything but -1, fetchOrderEditInfo or fetchAreaInfo must have completed
 * first.
 */
package com.weltetia.app.mall.personel.myOrderDetail.interactor;

import android.content.Context;

import com.weltetia.app.mall.personel.myOrderDetail.model.entity.NamedId;
import com.weltetia.app.mall.personel.myOrderDetail.state.OrderDetailState2;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public final class OrderModifyInteractor extends BaseInteractor {
    /**
     * 上一次信息中的地址信息
     */
    JSONArrayPoxy lastAreas;

    OrderDetailState2 editModel;

    /**
     * Maps area name to id. Names are the keys, so two areas with the same name keep the first id
     * recorded.
     */
    private HashMap<String, Integer> areaIds = new HashMap<String, Integer>();

    /**
     * Must be a BaseActivity, because every request is queued through a cast to it; any other
     * Context throws ClassCastException on the first request.
     */
    private Context mContext;

    public OrderModifyInteractor(Context context){
        mContext = context;
        editModel = new OrderDetailState2();
    }

    @Override
    public final void clearState(int pageState) {

    }

    @Override
    public final void cancleIO() {

    }

    /**
     * 获得 Model
     */
    public final OrderDetailState2 getEditModel() {
        return editModel;
    }

    /**
     * 根据区县名称创建地区，并加入Model
     */
    public final NamedId createCounty(String name) {
        // A name never recorded gets id -1, for example a county picked before any area reply has
        // arrived.
        NamedId namedId = new NamedId(areaIdOf(name), name);
        editModel.setShipAdapter(namedId);
        return namedId;
    }

    /**
     * 根据乡镇名称创建地区，并加入Model
     */
    public final NamedId createTown(String name) {
        NamedId namedId = new NamedId(areaIdOf(name), name);
        editModel.setInvoiceAdapter(namedId);
        return namedId;
    }

    /**
     * Unlike the two fetches, this request never calls setPost(false) and sends param unchanged.
     * EditCommitListener turns the reply into events.
     */
    public final void commitEdit(JSONObject param) {
        HttpGroup.HttpSetting httpSettingCommit = new HttpGroup.HttpSetting();
        httpSettingCommit.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSettingCommit.setNotifyUser(true);
        httpSettingCommit.setFunctionId("orderEditCommit");
        httpSettingCommit.setJsonParams(param);
        httpSettingCommit.setListener(new EditCommitListener(this));
        ((BaseActivity) mContext).getHttpGroupaAsynPool().add(httpSettingCommit);
    }

    /**
     * 获取地区信息
     */
    public final void fetchAreaInfo(JSONObject jsonParams) {
        HttpGroup.HttpSetting httpSettingAreaInfo = new HttpGroup.HttpSetting();
        httpSettingAreaInfo.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSettingAreaInfo.setPost(false);
        httpSettingAreaInfo.setFunctionId("areaInfo");
        httpSettingAreaInfo.setJsonParams(jsonParams);
        httpSettingAreaInfo.setListener(new AreaInfoListener(this));
        httpSettingAreaInfo.setNotifyUser(true);
        ((BaseActivity) mContext).getHttpGroupaAsynPool().add(httpSettingAreaInfo);
    }

    /**
     * 获取订单修改信息
     */
    public final void fetchOrderEditInfo(String orderId) {
        HttpGroup.HttpSetting httpSettingOrderEditInfo = new HttpGroup.HttpSetting();
        httpSettingOrderEditInfo.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSettingOrderEditInfo.setPost(false);
        httpSettingOrderEditInfo.setFunctionId("orderEditInfo");
        httpSettingOrderEditInfo.putJsonParam("orderId", orderId);
        httpSettingOrderEditInfo.setListener(new OrderEditInfoListener(this));
        httpSettingOrderEditInfo.setNotifyUser(true);
        ((BaseActivity) mContext).getHttpGroupaAsynPool().add(httpSettingOrderEditInfo);
    }

    /**
     * 保存地址信息
     *
     * @param area 地址
     */
    final void rememberArea(NamedId area) {
        if (area != null && !areaIds.containsKey(area.name)){
            areaIds.put(area.name, area.id);
        }
    }

    /** 获取地区 id，未保存时返回 -1
     */
    private int areaIdOf(String province) {
        // containsKey is checked before unboxing, because get on a missing name returns null, and
        // converting that to int would throw.
        return areaIds.containsKey(province) ? areaIds.get(province) : -1;
    }

    /**
     * 获取 lastAreas 中的地区名称，并保存其 id
     */
    final ArrayList<String> getLastAreaNames() {
        ArrayList<String> list = new ArrayList<String>();
        // A missing lastAreas returns null rather than an empty list, so setCityList or
        // setCountyList receives null.
        if (lastAreas == null){
            list = null;
        } else {
            if (Log.D) {
                Log.d("OrderModifyInteractor", "jsonLastAreas -->> " + lastAreas.toString() + " -->> lastAreas length:" + lastAreas.length());
            }
            // Names keep the server's order. Remembering each area here lets a later createCounty
            // or createTown resolve the name the user picked.
            for (int i = 0; i < lastAreas.length(); i++) {
                NamedId area = new NamedId(lastAreas.getJSONObjectOrNull(i));
                list.add(area.name);
                this.rememberArea(area);
            }
        }
        return list;
    }
}
