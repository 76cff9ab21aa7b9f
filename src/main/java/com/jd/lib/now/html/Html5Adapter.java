/*
 * Turns calls from the web page's JavaScript bridge into native Android actions. BridgeHandler is
 * an inner class, so each of its methods uses the enclosing adapter's context and handler.
 * UI-state requests such as config, loading, title, page events and keyboard become Messages with
 * numeric what codes sent to the handler. Navigation requests start activities directly. Prompt
 * and confirm requests build a TipDialog2 whose buttons answer the page with "1" or "0" through
 * the response callback. Payloads arrive as JSON strings, and parse errors are printed or
 * swallowed rather than sent back to the page as errors.
 */
package com.jd.lib.now.html;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jd.lib.now.DashMainActivity;
import com.jd.lib.now.R;
import com.jd.lib.now.Step3Activity;
import com.jd.lib.now.view.TipDialog2;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public final class Html5Adapter {
    private String TAG = "GAO";

    private String id;


    /**
     * Receives the UI-side messages built below, using what codes 1 for config, 2 for page event,
     * 3 for loading, 5 for title and 6 for keyboard.
     */
    Handler handler;
    /**
     * Used both to build dialogs and toasts and to start every activity launched below.
     */
    Context context;

    public Html5Adapter(Context context, String id, Handler handler){
        this.id = id;
        this.context = context;
        this.handler = handler;
    }


    public final class BridgeHandler implements WebViewJavascriptBridge.BridgeHandler {

        @Override
        public void onPageEvent(String data){
            Message msg = new Message();//创建Message
            msg.what = 2; //设置消息标示
            msg.obj = data; //设置要传递的数据
            // sendMessage queues the message on the handler's looper, so the consumer runs later
            // and not inside this bridge call.
            handler.sendMessage(msg);
        }

        @Override
        public void onTitleChanged(String data){
            Message msg = new Message();//创建Message
            msg.what = 5; //设置消息标示
            msg.obj = data; //设置要传递的数据
            handler.sendMessage(msg);
        }

        @Override
        public void onOtherUrlLoaded(String url) {
            new StringBuilder("Html5Adapter view: ").append(url);
            // The URL is handed to the system with ACTION_VIEW. If no app can handle it,
            // startActivity throws ActivityNotFoundException, which is not caught here.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        }

        @Override
        public void showAlert(String data) {
            new StringBuilder("Html5Adapter alert: ").append(data);
            JSONObject alertJson = null;
            try {
                // Only the message field is shown. A malformed payload prints a stack trace and
                // shows no toast.
                alertJson = new JSONObject(data);
                String message = alertJson.optString("message");
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void showToast(String data, WebViewJavascriptBridge.ResponseCallback responseCallback){
            new StringBuilder("Html5Adapter toast: ").append(data);
            JSONObject alertJson = null;
            try {
                alertJson = new JSONObject(data);
                // Missing messageTitle, messageNo or messageYes keys become empty strings, because
                // optString defaults to "".
                final TipDialog2 prompt = new TipDialog2(context, R.style.jdPromptDialog);
                prompt.twoButtons = true;
                prompt.subtitle = alertJson.optString("messageTitle");
                prompt.cancelText = alertJson.optString("messageNo");
                prompt.okText = alertJson.optString("messageYes");
                prompt.show();
                // Listeners are attached after show. If parsing fails, neither listener exists and
                // the page's callback is never answered.
                prompt.setOkListener(new PromptYesListener(this, responseCallback, prompt));
                prompt.setCancelListener(new PromptNoListener(this, responseCallback, prompt));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        @Override
        public void confirmCart(String data, WebViewJavascriptBridge.ResponseCallback responseCallback){
            new StringBuilder("Html5Adapter alert: ").append(data);
            JSONObject alertJson = null;
            try {
                alertJson = new JSONObject(data);
                //类型,默认dialog
                final TipDialog2 confirm = new TipDialog2(context, R.style.jdPromptDialog);
                // Keys map to dialog fields: content2 becomes the sub-content, warn the warning,
                // button the confirm text, button1 the cancel text and button2 the ok text.
                confirm.title = alertJson.optString("title");
                confirm.content = alertJson.optString("content");
                confirm.subContent = alertJson.optString("content2");
                confirm.warning = alertJson.optString("warn");
                confirm.confirmText = alertJson.optString("button");
                confirm.twoButtons = true;
                confirm.cancelText = alertJson.optString("button1");
                confirm.okText = alertJson.optString("button2");
                confirm.show();
                // Yes answers "1" and No answers "0". A JSON error leaves the callback unanswered.
                confirm.setOkListener(new ConfirmYesListener(this, responseCallback, confirm));
                confirm.setCancelListener(new ConfirmNoListener(this, responseCallback, confirm));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        @Override
        public void goHome() {
            Intent intent = new Intent();
            // CLEAR_TOP reuses an existing DashMainActivity in the task and finishes the
            // activities above it, instead of stacking a new home screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(context, DashMainActivity.class);
            context.startActivity(intent);
        }
        @Override
        public void goBack() {
            Intent intent = new Intent();
            // Starts a Step3Activity on top of the stack rather than finishing the current screen.
            intent.setClass(context, Step3Activity.class);
            context.startActivity(intent);
        }
        @Override
        public void openApp() {
            Context appContext = context;
            Intent intent = new Intent();
            // NEW_TASK lets startActivity work even from a non-activity context. The target is
            // named by an explicit component.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("com.jd.lib.now", "com.jd.lib.now.DashMainActivity"));
            intent.setAction(Intent.ACTION_VIEW);
            appContext.startActivity(intent);
        }
        @Override
        public void goToSku(String data) {
            // Any failure, including bad JSON or the target app being absent, is swallowed and the
            // method returns silently.
            try {
                JSONObject e = new JSONObject(data);
                String sku = e.optString("sku");
                if(sku != null) {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The sku travels as the "id" extra to another app's product detail screen.
                    intent.putExtra("id", sku);
                    intent .setComponent(new ComponentName(
                            "com.weltetia.app.mall",
                            "com.weltetia.app.mall.productdetail.ProductDetailActivity"));
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                return;
            }
        }
        @Override
        public void requestWithCallback(String data, WebViewJavascriptBridge.ResponseCallback responseCallback){

            try {
                new StringBuilder("Html5Adapter D: ").append(data);
                // The type field selects the branch. Config and loading go to the handler and
                // return without answering the page, while any other type falls through.
                JSONObject packet = new JSONObject(data);
                String type = packet.optString("type");
                JSONObject postData = new JSONObject();

                if("config".equals(type)){
                    new StringBuilder("隐藏显示按钮,颜色").append(data);
                    Message msg = new Message();//创建Message
                    // what 1 carries the raw data string for button visibility and colour.
                    msg.what = 1; //设置消息标示,按钮
                    msg.obj = packet.optString("data"); //设置要传递的数据
                    handler.sendMessage(msg);
                    return;

                }else if("loading".equals(type)){
                    new StringBuilder("加载效果: ").append(data);
                    Message msg = new Message();//创建Message
                    msg.what = 3; //设置消息标示,进度框
                    // what 3 carries a Boolean, and show defaults to false when the key is absent.
                    msg.obj = packet.optBoolean("show"); //设置要传递的数据
                    handler.sendMessage(msg);
                    return;

                }else if("post".equals(type)) {
                    new StringBuilder("post----------------------------------- D: ").append(data);
                    // getJSONObject throws if data is missing or not an object, which jumps
                    // straight to the catch.
                    postData = packet.getJSONObject("data");

                }

                StringEntity jsonParams = new StringEntity("", "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached for post and unknown types and after any parse error. The page then receives
            // the fixed string "yyyyyy" whenever a callback was supplied.
            if(responseCallback!=null){
                responseCallback.onResponse("yyyyyy");// 回调数据给h5
            }

        }
        @Override
        public void setInputType(String data){
            JSONObject setjson = null;
            try {
                setjson = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
                // Unlike the other handlers here, a parse failure returns before any message is
                // sent.
                return;
            }
            Message msg = new Message();//创建Message
            msg.what = 6; //设置消息标示,键盘
            // what 6 carries the boolean type flag, which is false when the key is missing.
            msg.obj = setjson.optBoolean("type"); //设置要传递的数据
            handler.sendMessage(msg);
        }
    }
}
