/*
 * Test screen plus static helpers that exercise the MallHelper facade: the button click reads
 * search and browse history, and the step methods issue an HTTP request, read or save history, or
 * run a login callback. The URL query details come from getInfo, which needs
 * MallApplication.onCreate to have stored the Application first.
 */
package com.weltetia.app.mall.framework;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;

import com.jd.lib.story.R;
import com.weltetia.corelib.utils.Log;

public class MainActivity extends Activity {

    private Button btn1;
    private Button btn2;
    private Button btn3;
    private IMallCore mallServer;

    public MainActivity() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.lib_story_test_frame);
        this.btn1 = (Button) findViewById(R.id.Button01);
        this.btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The returned history is not used here; only the browse ids are logged.
                MallHelper.getHistroy();
                Log.i("MainActivity", "MainActivity ." + MallHelper.getBrowsedShopingId(0, 20)[1]);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static void step1() {
        // Builds a single-attempt POST without cookies or user notification; the empty listener
        // below drops every event, including the response.
        MallHttpSetting setting = new MallHttpSetting();
        setting.setPost(true);
        setting.setUseCookies(false);
        setting.setEffect(0);
        setting.setAttempts(1);
        setting.setNotifyUser(false);
        setting.setUrl("http://mps.shop.example/PlugAction.do?method=getPlugInfo" + getInfo("1"));
        try {
            if (false) {
                throw (RemoteException) null;
            }
            MallHelper.request(setting, new IMallHttpListener$Stub() {
                @Override
                public final void onEnd(String response) {
                }

                @Override
                public final void onError(IMallHttpError error) {
                }

                @Override
                public final void onProgress(int progress, int total) {
                }

                @Override
                public final void onStart() {
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void step2() {
        MallHelper.getBrowsedShopingId(0, 20);
    }

    public static void step3() {
        MallHelper.getHistroy();
    }

    public static void step4() {
        MallHelper.saveHistroy("手机");
    }

    public void step5() {
        try {
            // Passes this activity as the context; the callback's empty back() does nothing when
            // invoked.
            MallHelper.executeLoginRunnable(this, new IMallComeBack$Stub() {
                @Override
                public void back() throws RemoteException {

                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the query suffix appended to the request URL. Example: with mode "1" and package p,
     * the result starts "&app=p&ver=4.3.0" and carries "&mode=1" right after the deviceId pair.
     */
    private static String getInfo(String mode) {
        // Reads the static Application set in MallApplication.onCreate; before that it is null and
        // this line throws.
        String app = MallApplication.getInstance().getPackageName();
        String m = "&mode=" + mode;
        return "&app=" + app + "&ver=4.3.0&os=Android&product=4.3.0"
                + "&deviceId=12454565678789" + m
                + "&useragent=moto&apn=wifi&updatetime=01";
    }
}
