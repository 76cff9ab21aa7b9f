/*
 * Lists street shops in one ListView. onCreate takes an optional source from the intent and
 * restores a saved shop array and first visible position if present. Restored data is shown at
 * once; otherwise a "getStreetShop" request is queued for JshopStreetResultListener to handle.
 * onSaveInstanceState writes the array and position back under the same keys, and the shared image
 * cache is cleared on both resume and pause.
 */
package com.weltetia.common.sample.jshop;

import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.util.image.ImageCacheUtil;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.sample.jshop.ui.JshopTitle;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.corelib.utils.Log;

import org.json.JSONArray;
import org.json.JSONException;

public class JshopBrandListActivity2 extends MyActivity {
    /**
     * Street shop data, saved and restored as a string under "mJsons".
     */
    JSONArray streetJsonArray;

    private JshopTitle titleBar;
    ListView streetListView;

    /**
     * First visible list position restored from "ListIndex"; -1 means nothing to restore.
     */
    private int listIndex = -1;

    public SourceEntity source;
    JshopStreetShopAdapter streetAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // The window feature must be requested before content is set, so it precedes
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Log.i("JshopBrandListActivity","!!!On Create:List index:"+listIndex);

        if(getIntent() != null) {
            SourceEntity sourceEntity = (SourceEntity)getIntent().getSerializableExtra("source");
            if(sourceEntity != null) {
                source = sourceEntity;
            }
        }

        setContentView(R.layout.jshop_streetlist_layout);

        //onresume from background,restore data.
        if(savedInstanceState != null) {
            listIndex =savedInstanceState.getInt("ListIndex",-1);
            String jsonArray = savedInstanceState.getString("mJsons");
            if(jsonArray != null) {
                try {
                    streetJsonArray = new JSONArray(jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            SourceEntity sourceEntity = (SourceEntity)savedInstanceState.getSerializable("mSource");
            // The saved source replaces the one from the intent, even when it is null.
            source = sourceEntity;
        }

        titleBar = (JshopTitle)findViewById(R.id.jshop_street_title);
        titleBar.setRightVisibility(8);
        titleBar.setOnBackListener(new JshopStreetTitleBackListener(this));


        streetListView = (ListView)findViewById(R.id.jshop_street_list);

        streetListView.setOnItemClickListener(new JshopStreetItemClickListener(this));


        // A network request is sent only when no saved array was restored; restored data is shown
        // without being refreshed.
        if(streetJsonArray != null){
            //restore view
            Log.d("JshopBrandListActivity", "!!!resume from background.");
            if(streetAdapter == null) {

                streetAdapter = new JshopStreetShopAdapter(this,streetJsonArray);
                streetListView.setAdapter(streetAdapter);
            }

            // The saved index is applied only when it falls inside the list's current item count.
            if(listIndex >=0 && listIndex < streetListView.getCount()){

                streetListView.setSelection(listIndex);
            }
        }
        else {
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setFunctionId("getStreetShop");
            httpSetting.setNotifyUser(true);
            httpSetting.setListener(new JshopStreetResultListener(this));
            getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    @Override
    public String getPageParam() {
        return "";
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        if(source != null) {
            savedInstanceState.putSerializable("mSource", source);
        }
        // The list data and position are saved only once the array exists, matching the null check
        // in onCreate.
        if(streetJsonArray != null) {
            savedInstanceState.putString("mJsons", streetJsonArray.toString());
            savedInstanceState.putInt("ListIndex",
                    streetListView.getFirstVisiblePosition());
        }

        super.onSaveInstanceState(savedInstanceState);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The image cache is cleared both when the screen comes back and when it leaves.
        ImageCacheUtil.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ImageCacheUtil.clear();
    }
}
