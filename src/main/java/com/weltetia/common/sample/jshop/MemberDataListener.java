/*
 * Network callbacks for the member-info request. onEnd parses the response's "result" object into
 * activity.memberEntity and then posts MemberDataRunnable to draw it. onError posts
 * MemberErrorRunnable instead, and onReady does nothing.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.common.sample.jshop.Entity.JshopMemberInfo;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

/**
 * 会员信息请求监听（成功/失败）
 */
final class MemberDataListener implements HttpGroup.OnCommonListener {
    final JshopMemberActivity activity;

    MemberDataListener(JshopMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams)
    {

    }

    @Override
    public void onError(HttpGroup.HttpError error) {
            Log.d("JshopMemberActivity", "onError登录跳转处理返回的数据");
            activity.post(new MemberErrorRunnable(this));
    }


    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        Log.d("JshopMemberActivity", "登录跳转处理返回的数据");

        JSONObject jsonObject = response.getJSONObject();//返回JSON

        //数据位于 result 节点
        activity.memberEntity = new JshopMemberInfo(jsonObject.optJSONObject("result"));

        activity.post(new MemberDataRunnable(this));
    }


}
