/*
 * Builds a sub-menu screen from the JSON in the "subList" extra: an array of groups, each turned
 * by PersonelEntry.toList2 into entries and shown as its own ListView card, with an EntryAdapter,
 * stacked inside contentLayout. Empty text, bad JSON, an empty array or any empty group shows
 * emptyView instead. When the page title equals the wallet string, every onResume queues a
 * "newUserInfo" request handled by SubUserInfoListener. Item clicks first update a per-page badge
 * count kept in preferences. They then dispatch on the entry's apk type, next type and next page
 * to login-gated open tasks plus click tracking.
 */
package com.weltetia.app.mall.personel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.personel.home.config.OpenAddressListTask;
import com.weltetia.app.mall.personel.home.config.OpenDongDongTask;
import com.weltetia.app.mall.personel.home.config.OpenJimiTask;
import com.weltetia.app.mall.personel.home.config.OpenMyCouponTask;
import com.weltetia.app.mall.personel.home.config.OpenMyGiftCardTask;
import com.weltetia.app.mall.personel.home.config.OpenWebTask;
import com.weltetia.app.mall.personel.home.config.OpenWebWithActionTask;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.PersonelEntry;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.ClickTrackUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.deeplinkhelper.imhelper.DeeplinkDongDongHelper;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.common.utils.RequestHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class PersonelSubActivity extends MyActivity implements
        ListView.OnItemClickListener {
    private LinearLayout contentLayout;
    private TextView emptyView;
    /**
     * allEntries collects every parsed entry across groups; entryAdapters holds one adapter per
     * displayed group, in group order.
     */
    ArrayList allEntries;
    ArrayList entryAdapters;
    private PersonelEntry kefuEntry;
    long newCount = 0;
    long unreadCount = 0;
    private String pageTitle="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ImageUtil.inflate(this, R.layout.personel_sub, null));
        Bundle b;
        b = getIntent().getExtras();
        // subList is a JSON array whose items are themselves arrays of entries; the title also
        // decides in onResume whether the wallet refresh runs.
        String subStr =  b.getString("subList");
        pageTitle = b.getString("title");
        emptyView = (TextView) findViewById(R.id.emptySub);
        contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        TextView title =(TextView)findViewById(R.id.mmproductTitle);
        // A null title becomes "", so the header never gets null text.
        pageTitle = TextUtils.isEmpty(pageTitle) ? "" : pageTitle;
        title.setText(pageTitle);
        ImageView backbtn = (ImageView) findViewById(R.id.myback);
        setTitleBack(backbtn);
        JSONArrayPoxy jsonArray = null;
        if(TextUtils.isEmpty(subStr)) {
            contentLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            try {
                jsonArray = new JSONArrayPoxy(new JSONArray(subStr));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(jsonArray == null || jsonArray.length() == 0) {
                contentLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                // Clear-or-create keeps both lists usable if this block runs on an instance that
                // already holds them; in a fresh onCreate both are null and get created.
                if(entryAdapters != null){
                    entryAdapters.clear();
                }else{
                    entryAdapters = new ArrayList();
                }
               if(allEntries != null){
                   allEntries.clear();
               }else{
                   allEntries = new ArrayList();
               }
                int entryCount = jsonArray.length();
                ArrayList list;
                for(int i=0; i<entryCount; i++) {
                    // getJSONArrayOrNull gives null for a slot that is not an array; a null or
                    // empty list from toList2 then ends the build below.
                    list = PersonelEntry.toList2(jsonArray.getJSONArrayOrNull(i));
                    if(list != null) allEntries.addAll(list);
                    // One empty group hides the whole content area and returns, even after earlier
                    // groups were added: for groups [A, B, empty], A and B are inflated into
                    // contentLayout but stay hidden behind emptyView.
                    if(list == null || list.size() == 0) {
                        contentLayout.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        return;
                    }
                    // remember the online customer service entry of this group
                    for(Object o : list){
                        if( ! (o instanceof PersonelEntry)) continue;
                        PersonelEntry t = (PersonelEntry) o;
                        if(t != null && t.getNextPage().equals("zaixiankefu")){
                            kefuEntry = t;
                            break;
                        }
                    }
                    LinearLayout ll = (LinearLayout) LinearLayout.inflate(this, R.layout.personel_item, null);
                    ListView lv = (ListView) ll.findViewById(R.id.subItemList);
                    // Each entry's "title" and "iconUrl" values are bound to the row's title and
                    // bankIcon views.
                    EntryAdapter ea = new EntryAdapter(this, list,
                            R.layout.personel_item_sub, new String[] { "title", "iconUrl"},
                            new int[] { R.id.title, R.id.bankIcon});
                    emptyView.setVisibility(View.GONE);
                    ll.setVisibility(View.VISIBLE);
                    lv.setAdapter(ea);
                    entryAdapters.add(ea);
                    // All lists share this activity as click listener; onItemClick reads the entry
                    // from the clicked list's own adapter.
                    lv.setOnItemClickListener(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                    // A 12dp gap between stacked group cards, converted to pixels for the screen
                    // density.
                    params.topMargin = DPIUtil.dip2px(12);
                    ll.setLayoutParams(params);
                    contentLayout.addView(ll);
                }
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the sub-page titled with the wallet string refreshes user info, and it does so on
        // every resume, queued straight on the async pool.
        if(pageTitle!=null && pageTitle.equals(getString(R.string.mywallet))){
            HttpSetting setting = new HttpSetting();
            setting.setEffect(0);
            setting.setFunctionId("newUserInfo");
            setting.setJsonParams(LoginUserBase.getLoginUserInfo());
            RequestHelper requestHelper = new RequestHelper(setting);

            setting.setListener(new SubUserInfoListener(this, requestHelper));
            setting.setEffect(0);
            getHttpGroupaAsynPool().add( setting);
        }
    }
    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Returns at once when CommonUtil reports that clicks are not currently allowed; adapter
		// items that are not PersonelEntry are ignored as well.
		if (!CommonUtil.getInstance().isCanClick()) return;
		Object object = parent.getAdapter().getItem(position);
		if( ! (object instanceof PersonelEntry)) return;
		PersonelEntry entry = (PersonelEntry) object;
		// Badge bookkeeping is keyed by the entry's next page: with 2 stored and newNum 5, the
		// code saves 5 and hides the num image; the next click compares 5 with 5 and changes
		// nothing.
		int oldCount = CommonUtil.getIntFromPreference(entry.getNextPage(), 0);
		if(entry.getNewNum().intValue() > oldCount) {
			CommonUtil.putIntToPreference(entry.getNextPage(), entry.getNewNum());
			((ImageView)view.findViewById(R.id.num)).setVisibility(View.GONE);
		}
		// Order matters here: "cd_im" opens DongDong only when the helper allows it; otherwise the
		// entry falls through to the Jimi test and then to the nextType branches.
		if("cd_im".equals(entry.getApkType()) && DeeplinkDongDongHelper.getInstance().isCanUseDongDong()){
			OpenDongDongTask openImRunnable = new OpenDongDongTask(this);
			LoginUser.getInstance().executeLoginRunnable(this, openImRunnable);
			ClickTrackUtils.onClick(this, "MyJD_OnlineCS", PersonelSubActivity.class.getName());
		}else if("cd_jimi".equals(entry.getApkType()) || "jimjiqi".equals(entry.getNextPage())){
			OpenJimiTask openImRunnable = new OpenJimiTask(this);
			LoginUser.getInstance().executeLoginRunnable(this, openImRunnable);
			ClickTrackUtils.onClick(this, "MyJD_JimiRobot", PersonelSubActivity.class.getName());
		}else if("1".equals(entry.getNextType())){
			if("youhuiquan".equals(entry.getNextPage())){
				OpenMyCouponTask couponLoginRunnabl = new OpenMyCouponTask(this);
				LoginUser.getInstance().executeLoginRunnable(this, couponLoginRunnabl);
				try {
					ClickTrackUtils.onClickWithPage(this, "MyJD_Nextpage", entry.getNextPage(), "", this, "",
							 MyCouponAndGiftCardActivity.class, entry.getNextPage());
				} catch (Exception e) {
				}
			}else if("jingdongka".equals(entry.getNextPage())){
				OpenMyGiftCardTask jdCardLoginRunnabl = new OpenMyGiftCardTask(this);
				LoginUser.getInstance().executeLoginRunnable(this, jdCardLoginRunnabl);
				try {
					ClickTrackUtils.onClickWithPage(this, "MyJD_Nextpage", entry.getNextPage(), "", this, "",
							 MyCouponAndGiftCardActivity.class, entry.getNextPage());
				} catch (Exception e) {
				}
			}else if("dizhiguanli".equals(entry.getNextPage())){
				ClickTrackUtils.onClick(this, "Accountset_Manageaddress", PersonelSubActivity.class.getName());

				OpenAddressListTask addressLoginRunnabl = new OpenAddressListTask(this);
				LoginUser.getInstance().executeLoginRunnable(this, addressLoginRunnabl);
			}else if("fanxiu".equals(entry.getNextPage())){
				RepairLoginRunnable repairrunablable= new RepairLoginRunnable(this,entry);
				LoginUser.getInstance().executeLoginRunnable(this, repairrunablable);
				try {
					ClickTrackUtils.onClickWithPage(this, "MyJD_Nextpage", entry.getNextPage(), "", this, "",
							 MyBackAndExchangeActivity.class, entry.getNextPage());
				} catch (Exception e) {
				}
			}
		}else if("2".equals(entry.getNextType())){

		}else if("0".equals(entry.getNextType())){
			// nextType "0" entries are web pages: a page-specific event is tracked first, then the
			// page is opened.
			if("dianhuayuyue".equals(entry.getNextPage())){
				ClickTrackUtils.onClick(this, "MyJD_PhoneService", PersonelSubActivity.class.getName());
			}else if("peisongfuwu".equals(entry.getNextPage())){
				ClickTrackUtils.onClick(this, "MyJD_DeliveryInquiries",PersonelSubActivity.class.getName());
			}else if("zhanghuanquan".equals(entry.getNextPage())){
				ClickTrackUtils.onClick(this, "Accountset_Accountsafe", PersonelSubActivity.class.getName());
			}else if("jingdongtongxinyingyeting".equals(entry.getNextPage())){
				ClickTrackUtils.onClick(this, "Accountset_Mobilehall", PersonelSubActivity.class.getName());
			}else if("fanxiu".equals(entry.getNextPage())){
				ClickTrackUtils.onClick(this, "MyJD_Repair", PersonelSubActivity.class.getName());
			}
			// A non-empty action takes precedence over the URL; when both are empty nothing opens,
			// though tracking still runs.
			if(!TextUtils.isEmpty(entry.getAction())){
				OpenWebWithActionTask actionLoginRunnable = new OpenWebWithActionTask(this, entry.getmUrl(), entry.getAction());
				LoginUser.getInstance().executeLoginRunnable(this, actionLoginRunnable);

			}else if(!TextUtils.isEmpty(entry.getmUrl())){
				OpenWebTask urlLoginRunnable = new OpenWebTask(this, entry.getmUrl());
				LoginUser.getInstance().executeLoginRunnable(this, urlLoginRunnable);
			}

			try {
				// The generic MyJD_Nextpage event is skipped for four pages; "peisongfuwu" is not
				// among them, so it logs both its own event and this one.
				if(!"zhanghuanquan".equals(entry.getNextPage())
						&& !"jingdongtongxinyingyeting".equals(entry.getNextPage())
						&& !"fanxiu".equals(entry.getNextPage())
						&& !"dianhuayuyue".equals(entry.getNextPage())

						)
				ClickTrackUtils.onClickWithPage(this, "MyJD_Nextpage", entry.getNextPage(), "", this, "",
						WebActivity.class, "");

			} catch (Exception e) {
			}
			
		}
	}
 
}
