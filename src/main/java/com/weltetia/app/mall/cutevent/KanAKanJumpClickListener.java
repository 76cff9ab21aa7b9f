/*
 * Turns a tap on a configured banner or entry into navigation, reading everything from values
 * fixed at construction. A linkType of "0" opens the web page with jumpUrl passed as its "to"
 * parameter. Any other linkType lets targetType pick one native screen, and "newgoodshop" and
 * "skudetail" also need a non-empty idParam. In each branch that reports, an analytics event is
 * sent only when mtaEventId is non-empty and names the destination class or key. Exceptions from
 * that report are caught and printed, so they never undo a navigation that has already started.
 */
package com.weltetia.app.mall.cutevent;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.activities.Activities;
import com.weltetia.app.mall.pavilion.PavilionListActivity;
import com.weltetia.app.mall.select.GoodActivity;
import com.weltetia.app.mall.select.RecommendActivity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.phonecharge.PhoneChargeActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

import org.json.JSONException;
import org.json.JSONObject;

final class KanAKanJumpClickListener implements View.OnClickListener
{
// The life assistant page is opened by class name: no file of this version holds it.
private static final String LIFE_ASSISTANT_ACTIVITY = "com.weltetia.app.mall.home.slide.LifeAssistantActivity";
/**
 * Used only to append device parameters to web URLs that carry "mobiletype=1".
 */
final ReportParamsBuilder kanHelper;
final MyActivity activity;

/**
 * "0" selects the web link path; targetType is consulted only when linkType is anything else.
 */
final String linkType;
final String jumpUrl;
final boolean needShare;
final String shareUrl;// 分享url

final String shareTitle; // 分享标题
final String shareIconUrl; // 分享图标
final String shareWxContent;// 微信分享内容

final String mtaEventId;
final String mtaParam;

final String targetType;
/**
 * Expected in "key=value" form: split("=")[1] takes the token after the first "=", so "id=123"
 * yields "123".
 */
final String idParam;

KanAKanJumpClickListener(ReportParamsBuilder kanHelper, MyActivity activity, String linkType, String jumpUrl, boolean needShare, String shareUrl, String shareTitle, String shareIconUrl, String shareWxContent, String mtaEventId, String mtaParam, String targetType, String idParam){
this.kanHelper=kanHelper;
this.activity=activity;

this.linkType=linkType;
this.jumpUrl=jumpUrl;
this.needShare = needShare;
this.shareUrl = shareUrl;
this.shareTitle = shareTitle;
this.shareIconUrl = shareIconUrl;
this.shareWxContent = shareWxContent;
this.mtaEventId=mtaEventId;
this.mtaParam=mtaParam;

this.targetType=targetType;
this.idParam=idParam;
}

@Override public final void onClick(View v) {
// Returns before navigating or reporting when there is no host activity or when CommonUtil reports
// that clicks are not allowed right now.
if ((null == activity) || !CommonUtil.getInstance().isCanClick()) {
return;
}
if ("0".equals(linkType)) {
if (!TextUtils.isEmpty(jumpUrl)) {
URLParamMap paramMap = new URLParamMap();
// The device parameters are appended as a raw string to the end of the URL; URLs without the
// marker pass through unchanged.
if (jumpUrl.contains("mobiletype=1")) {// 判断跳转链接类型
paramMap.put("to", jumpUrl + ReportParamsBuilder.getDeviceParams(kanHelper));
} else {
paramMap.put("to", jumpUrl);
}
if (activity != null) {
// The URL travels inside a SerializableContainer under "urlParamMap", and "urlAction" names the
// key "to" to read from it; the share settings go as separate extras.
Intent webIntent = new Intent(activity, WebActivity.class);
SerializableContainer container = new SerializableContainer();
container.setMap(paramMap);
webIntent.putExtra("urlParamMap", container);
webIntent.putExtra("urlAction", "to");
webIntent.putExtra("isNeedShare", needShare);
webIntent.putExtra("shareUrl", shareUrl);
webIntent.putExtra("shareTitle", shareTitle);
webIntent.putExtra("shareIconUrl", shareIconUrl);
webIntent.putExtra("shareWxContent", shareWxContent);
webIntent.putExtra("com.360buy:clearHistoryFlag", true);
activity.startActivityInFrameWithNoNavigation(webIntent);
}
}

// This check sits outside the jumpUrl test, so the event is sent even when jumpUrl was empty and
// no page opened.
if (!TextUtils.isEmpty(mtaEventId)) {
try {
JDMtaUtils.sendCommonData(activity, mtaEventId, mtaParam, "", activity, "", WebActivity.class, "");
} catch (Exception e) {
e.printStackTrace();
}
}
}
else if ("bargain".equals(targetType)) {// 砍一砍
Intent it = new Intent(activity, KanAKanActivity.class);
activity.startActivity(it);

if (!TextUtils.isEmpty(mtaEventId)) {
try {
JDMtaUtils.sendCommonData(activity, mtaEventId, mtaParam, "", activity, "", KanAKanActivity.class, "");
} catch (Exception e) {
e.printStackTrace();
}
}
}
else if ("lifetravel".equals(targetType)) {// 生活助理
Intent it = new Intent();
// The target is given as a class name string, so a missing class only fails when the activity is
// started, not at compile time.
it.setClassName(activity, LIFE_ASSISTANT_ACTIVITY);
it.putExtra("title", activity.getString(R.string.home_life_assistant));
it.putExtra("com.360buy:navigationDisplayFlag", -1);
activity.startActivity(it);

if (!TextUtils.isEmpty(mtaEventId)) {
try {
// Reported with the class name string, matching how the screen was opened.
JDMtaUtils.sendCommonData(activity, mtaEventId, mtaParam, "", activity, "", LIFE_ASSISTANT_ACTIVITY, "");
} catch (Exception e) {
e.printStackTrace();
}
}
}
else if ("newthemestreet".equals(targetType)) {// 新主题街
Intent it=new Intent(activity,PavilionListActivity.class);
it.putExtra("isSHHome",1);
activity.startActivity(it);

if (!TextUtils.isEmpty(mtaEventId)) {
try {
JDMtaUtils.sendCommonData(activity, mtaEventId, mtaParam, "", activity, "", PavilionListActivity.class, "");
} catch (Exception e) {
e.printStackTrace();
}
}
}else if ("goodchoice".equals(targetType)){
Intent it=new Intent(activity,GoodActivity.class);
activity.startActivity(it);

if (!TextUtils.isEmpty(mtaEventId)) {
try {
JDMtaUtils.sendCommonData(activity, mtaEventId, mtaParam, "", activity, "", GoodActivity.class, "");
} catch (Exception e) {
e.printStackTrace();
}
}
}else if ("recommend".equals(targetType)){
Intent it=new Intent(activity,RecommendActivity.class);
activity.startActivity(it);

if (!TextUtils.isEmpty(mtaEventId)) {
try {
JDMtaUtils.sendCommonData(activity, mtaEventId, mtaParam, "", activity, "", RecommendActivity.class, "");
} catch (Exception e) {
e.printStackTrace();
}
}
}else if ("newgoodshop".equals(targetType) && !TextUtils.isEmpty(idParam)) {// 新品商铺
Intent it = new Intent();
// The shop id is wrapped as JSON under "brand.json", e.g. idParam "shopId=88" gives
// {"shopId":"88"}; the Intent only carries that bundle to DeepLinkJShopHomeHelper.
JSONObject json = new JSONObject();
try {
json.put("shopId", idParam.split("=")[1]);
} catch (JSONException e) {
e.printStackTrace();
}
it.putExtra("brand.json", json.toString());
DeepLinkJShopHomeHelper.gotoJShopHome(activity, it.getExtras());
if (!TextUtils.isEmpty(mtaEventId)) {
try {
// Reported under the key "mainshop" rather than a class.
JDMtaUtils.sendCommonData(activity, mtaEventId, mtaParam, "", activity, "", "mainshop", "");
} catch (Exception e) {
e.printStackTrace();
}
}
}else if("activity".equals(targetType)){
Intent it=new Intent(activity,Activities.class);
activity.startActivity(it);
if (!TextUtils.isEmpty(mtaEventId)) {
try {
JDMtaUtils.sendCommonData(activity, mtaEventId, mtaParam, "", activity, "", Activities.class, "");
} catch (Exception e) {
e.printStackTrace();
}
}
}else if ("yaoayao".equals(targetType)){// 不做处理
}else if ("skudetail".equals(targetType) && !TextUtils.isEmpty(idParam)) {// 商品详情页
// mtaParam doubles as the source value handed to the product detail page.
SourceEntity source = new SourceEntity("phoneOnly", mtaParam);
try {
// Any exception here, such as a non-numeric id, is swallowed, so no detail page opens, yet the
// event below is still sent.
ProductNavigator.openProductDetail(activity, Long.valueOf(Long.parseLong(idParam.split("=")[1])), "", source);
} catch (Exception e) {

}
if (!TextUtils.isEmpty(mtaEventId)) {
try {
JDMtaUtils.sendCommonData(activity, mtaEventId, mtaParam, "", activity, "", PDHelper.getPDClassName(), "");
} catch (Exception e) {
e.printStackTrace();
}
}
}
else if("QQchongzhi".equals(targetType)){//QQ充值
Intent it=new Intent(activity, PhoneChargeActivity.class);
// QQ and game recharge open the same screen; only jumpType differs, 0 here and 1 below.
it.putExtra("jumpType", 0);
activity.startActivity(it);
if (!TextUtils.isEmpty(mtaEventId)) {
try {
JDMtaUtils.sendCommonData(activity, mtaEventId, mtaParam, "", activity, "", PhoneChargeActivity.class, "");
} catch (Exception e) {
e.printStackTrace();
}
}
}
else if("gamechongzhi".equals(targetType)){//游戏充值
Intent it=new Intent(activity, PhoneChargeActivity.class);
it.putExtra("jumpType", 1);
activity.startActivity(it);
if (!TextUtils.isEmpty(mtaEventId)) {
try {
JDMtaUtils.sendCommonData(activity, mtaEventId, mtaParam, "", activity, "", PhoneChargeActivity.class, "");
} catch (Exception e) {
e.printStackTrace();
}
}
}
}
}
