/*
 * Parses an HTTP response into an installation status. status, tipMessage and alliancesTradeTipMsg
 * come from optString with empty fallbacks, and installText is deserialized as a JSON list of
 * key/value InstallText entries. code and orderId are never set by parse.
 */
package com.weltetia.app.mall.coo.comment.entity;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.TypeToken;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONException;

public class InstallStatus {
    public String status;
    public String tipMessage;
    public String code;
    public String orderId;
    public String alliancesTradeTipMsg;
    public ArrayList<InstallText> installTextList;

    public static InstallStatus parse(HttpResponse httpResponse) {
        InstallStatus installStatus = new InstallStatus();
        try {
            JSONObjectProxy data = httpResponse.getJSONObject();

            String status = data.optString("status", "");
            String tipMessage = data.optString("tipMessage", "");
            String alliancesTradeTipMsg = data.optString("alliancesTradeTipMsg", "");

            // If getJSONObject, getString or parseObject throws, no field has been assigned yet,
            // so the returned object carries only null fields.
            ArrayList<InstallText> installTextList = JDJSON.parseObject(data.getString("installText"),new TypeToken<ArrayList<InstallText>>(){}.getType());


            installStatus.status = status;
            installStatus.tipMessage = tipMessage;
            installStatus.alliancesTradeTipMsg = alliancesTradeTipMsg;
            installStatus.installTextList = installTextList;


            return installStatus;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            // Every path returns a non-null instance, even after a failure.
            return  installStatus;
        }
        return  installStatus;
    }

}
