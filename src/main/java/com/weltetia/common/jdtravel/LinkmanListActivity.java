/*
 * Lets the user choose a contact and hands its name, email and mobile back to the calling activity
 * as a RESULT_OK intent. On a fresh start, onCreate wires the views, binds the adapter over
 * linkmanList, and sends one asynchronous "getUsedLinkman" request whose response goes to a
 * LinkmanListLoadListener holding this activity. Tapping a list row or returning from the phone
 * contact picker both end the same way: setResult with the same three extras, then finish().
 */
package com.weltetia.common.jdtravel;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.jdtravel.adapter.LinkmanAdapter;
import com.weltetia.common.jdtravel.flight.ContactInfo;
import com.weltetia.common.jdtravel.ui.TravelTitle;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LinkmanListActivity extends MyActivity implements AdapterView.OnItemClickListener {
    private Button fromContactButton;
    LinkmanAdapter adapter;
    LinearLayout errorLayout;
    private Button retryButton;
    ListView mList = null;
    /**
     * Passed to the adapter in initAdapter, so the list and the adapter start from this same
     * object.
     */
    List<ContactInfo> linkmanList = new ArrayList();

    @Override // com.weltetia.app.mall.utils.MyActivity, android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("AirTicket_ChooseMan");
        setContentView(R.layout.flight_linkman_list_layout);
        // A restore from saved state (for example after process death) finishes at once instead of
        // rebuilding the list, so no state is ever restored here.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        // Must precede initAdapter, because initAdapter calls setAdapter on mList, which is only
        // assigned here.
        initViews();
        initAdapter();
        requestTravelApi("getUsedLinkman", null);
    }

    /**
     * Sends a single attempt with 30-second connect and read timeouts; the response goes to a
     * LinkmanListLoadListener tied to this activity.
     */
    final void requestTravelApi(String functionId, JSONObject body) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getJDTravelHost());
        httpSetting.setFunctionId(functionId);
        httpSetting.setNotifyUser(false);
        httpSetting.setEffect(1);
        httpSetting.setAttempts(1);
        httpSetting.setReadTimeout(30000);
        httpSetting.setConnectTimeout(30000);
        // Cookies are attached only when a user is logged in.
        if (!LoginUserBase.hasLogin()) {
            httpSetting.setUseCookies(false);
        } else {
            httpSetting.setUseCookies(true);
        }
        LinkmanListLoadListener listener = new LinkmanListLoadListener(this);
        httpSetting.setListener(listener);
        getHttpGroupaAsynPool().add(httpSetting);
    }

    private void initAdapter() {
        this.adapter = new LinkmanAdapter(this, this.linkmanList);
        this.mList.setAdapter(this.adapter);
    }

    private void initViews() {
        this.errorLayout = (LinearLayout) findViewById(R.id.content_error);
        this.errorLayout.setVisibility(View.GONE);
        this.retryButton = (Button) findViewById(R.id.flight_retry);
        this.retryButton.setOnClickListener(new LinkmanRetryClickListener(this));
        this.mList = (ListView) findViewById(R.id.linkman_list);
        this.mList.setOnItemClickListener(this);
        // A cache color hint of 0 is fully transparent.
        this.mList.setCacheColorHint(0);
        TravelTitle addLinkmanTitle = (TravelTitle) findViewById(R.id.add_linkman_title);
        addLinkmanTitle.setOnTitleClickListener(new LinkmanListTitleCallback(this));
        this.fromContactButton = (Button) findViewById(R.id.from_contact_btn);
        this.fromContactButton.setOnClickListener(new LinkmanPickContactClickListener(this));
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // A null entry makes the tap do nothing, and the activity stays open.
        ContactInfo contactInfo = this.adapter.getLinkman(position);
        if (contactInfo != null) {
            Intent mData = new Intent();
            mData.putExtra("name", contactInfo.name);
            mData.putExtra("email", contactInfo.email);
            mData.putExtra("mobile", contactInfo.mobile);
            setResult(RESULT_OK, mData);
            finish();
        }
    }

    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick is ignored, and the activity stays open for another choice.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request code 101 is the only one handled; any other code leaves the activity
            // untouched.
            case 101:
                String mobile = "";
                String name = "";
                String email = "";
                Uri contactData = data.getData();
                // Without a URI the toast is shown and break skips setResult, so nothing is
                // returned.
                if (contactData == null) {
                    ToastUtils.longToast(this, "\u4ece\u901a\u8baf\u5f55\u5bfc\u5165\u8054\u7cfb\u4eba\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\u3002");
                    break;
                } else {
                    Log.d("LinkmanListActivity", "contactData:" + contactData.toString());
                    // The three strings start empty, so a null cursor still falls through and
                    // returns a result with empty name, mobile and email.
                    Cursor cursor = managedQuery(contactData, null, null, null, null);
                    if (cursor != null) {
                        Log.d("LinkmanListActivity", "count:" + cursor.getCount());
                        // Zero rows shows a toast and breaks before any result is set.
                        if (cursor.getCount() == 0) {
                            ToastUtils.longToast(this, "\u65e0\u901a\u8baf\u5f55\u8bbf\u95ee\u6743\u9650");
                            break;
                        } else {
                            cursor.moveToFirst();
                            name = cursor.getString(cursor.getColumnIndex("display_name"));
                            Log.d("LinkmanListActivity", "name:" + name);
                            // getColumnIndexOrThrow throws if the picked rows have no data1 or
                            // contact_id column; only the first row is read.
                            mobile = cursor.getString(cursor.getColumnIndexOrThrow("data1"));
                            Log.d("LinkmanListActivity", "mobile:" + mobile);
                            int contactId = cursor.getInt(cursor.getColumnIndexOrThrow("contact_id"));
                            if (!cursor.isClosed()) {
                                cursor.close();
                            }
                            // The email lookup is a separate query filtered by the contact id read
                            // above; only its first row is used.
                            Cursor emailCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, "contact_id=" + contactId, null, null);
                            // A contact with no email row leaves email as "", so the result
                            // carries name, mobile and an empty email.
                            if (emailCursor != null && emailCursor.moveToFirst()) {
                                String address = emailCursor.getString(emailCursor.getColumnIndex("data1"));
                                Log.d("LinkmanListActivity", "email---:" + address);
                                email = address;
                            }
                            if (emailCursor != null && !emailCursor.isClosed()) {
                                emailCursor.close();
                            }
                        }
                    }
                }
                // These extras use the same keys as onItemClick, so the caller reads both paths
                // the same way.
                Intent mData = new Intent();
                mData.putExtra("name", name);
                mData.putExtra("mobile", mobile);
                mData.putExtra("email", email);
                setResult(RESULT_OK, mData);
                finish();
                return;
        }
    }
}
