/*
 * Lets a beta build view and switch backend hosts. onCreate closes the screen outside beta builds,
 * checks the radio button that matches HostConfig's develop type, then filters HostConfig's host
 * map into hostKeys and shows them through HostListAdapter. Each row looks up its model in the
 * shared hostModels map by key and highlights whichever host, beta or release, is in use. The
 * environment, select-all and per-row listeners are handed this activity or the adapter so they
 * can reach that shared state.
 */
package com.weltetia.app.mall.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.network.NetworkStatus;
import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.config.HostConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HostSelectActivity extends FragmentActivity {

    private RadioGroup serverSwitch;
    CheckBox selectAllBox;
    private ListView listView;
    HostListAdapter adapter;
    List<String> hostKeys;
    HashMap<String, HostConfig.HostModel> hostModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// finish() only schedules closing, so the rest of onCreate still runs after it.
	if (!Configuration.isBeta()) {
	    finish();
	}

	setContentView(R.layout.host_selecter_activity);

	selectAllBox = (CheckBox) findViewById(R.id.title_check_box);
	listView = (ListView) findViewById(R.id.host_select_list_view);

	serverSwitch = (RadioGroup) findViewById(R.id.login_server_switch);
	RadioButton productServer = (RadioButton) findViewById(R.id.login_product_server);
	RadioButton developServer = (RadioButton) findViewById(R.id.login_develop_server);
	RadioButton betaServer = (RadioButton) findViewById(R.id.login_beta_server);
	// Any develop type other than 0, 1 or 2 leaves all three buttons unchecked.
	int developType = HostConfig.getInstance().getDevelopType();
	if (developType == 0) {// currentEnv is product
	    // environment
	    productServer.setChecked(true);
	} else if (developType == 1) {// currentEnv
	    // is beta environment
	    betaServer.setChecked(true);
	} else if (developType == 2) {// currentEnv is
	    // develop environment
	    developServer.setChecked(true);
	}
	// The listener is attached after the initial setChecked, so restoring the current environment
	// does not fire it.
	serverSwitch
		.setOnCheckedChangeListener(new HostEnvCheckedListener(this));
	hostKeys = new ArrayList<String>();
	hostModels = HostConfig.getInstance().getHostModelArrayMap();
	// With replaceOldDns on, a key is kept when it has no model or its release host is not in
	// oldDnsHosts, and api_host is filtered by that rule too. With the switch off, every key but
	// "api_host" is kept. For example, the keys {api_host, img} with the switch off give [img].
	// Order follows HashMap iteration, so it is not fixed.
	for (String host : hostModels.keySet()) {
        if(ConfigUtil.getKeySwitchState("replaceOldDns"))
        {
			HostConfig.HostModel mHost = hostModels.get(host);
			if((null==mHost)||!NetworkStatus.oldDnsHosts.contains(mHost.getReleaseHost()))
			{
				hostKeys.add(host);
			}
        } else if (!host.equals("api_host")) {
	    hostKeys.add(host);
        }
	}

	// The adapter shares this same hostKeys list.
	adapter = new HostListAdapter(this, hostKeys);

	listView.setAdapter(adapter);

	selectAllBox.setOnClickListener(new HostSelectAllClickListener(this));

    }

    public static void start(Context context) {

	Intent intent = new Intent(context, HostSelectActivity.class);

	context.startActivity(intent);
    }

    final class HostListAdapter extends BaseAdapter {
	final HostSelectActivity activity = HostSelectActivity.this;
	private List<String> data;
	private Context context;

	public HostListAdapter(Context context, List<String> data) {
	    this.data = data;
	    this.context = context;
	}

	@Override
	public final int getCount() {
	    return this.data.size();
	}

	@Override
	public final Object getItem(int position) {
	    return this.data.get(position);
	}

	@Override
	public final long getItemId(int position) {
	    return position;
	}

	@Override
	public final View getView(final int position, View convertView,
		ViewGroup parent) {

	    HostItemHolder holder;
	    // Rows are recycled, and the holder is kept in the view tag so the findViewById lookups
	    // run once per inflated row.
	    if (convertView == null) {
		convertView = LayoutInflater.from(this.context).inflate(
			R.layout.host_selecter_item, null);
		holder = new HostItemHolder();
		holder.title = (TextView) convertView
			.findViewById(R.id.host_item_title);
		holder.betaText = (TextView) convertView
			.findViewById(R.id.host_item_beta);
		holder.releaseText = (TextView) convertView
			.findViewById(R.id.host_item_release);
		holder.checkBox = (CheckBox) convertView
			.findViewById(R.id.host_item_check_box);
		convertView.setTag(holder);
	    } else {
		holder = (HostItemHolder) convertView.getTag();
	    }

	    final String title = data.get(position);

	    final HostConfig.HostModel model = hostModels.get(title);

	    holder.title.setText(title);

	    // With no model, only the title is set on the row.
	    if (model != null) {
		holder.betaText.setText(model.getBetaHost());
		holder.releaseText.setText(model.getReleaseHost());
		// The host in use gets colour c_E9321F and the other gets c_252525. The checkbox mirrors
		// isUseBeta.
		if (model.isUseBeta()) {
		    holder.betaText.setTextColor(getResources().getColor(
			    R.color.c_E9321F));
		    holder.releaseText.setTextColor(getResources().getColor(
			    R.color.c_252525));
		    holder.checkBox.setChecked(true);
		} else {
		    holder.betaText.setTextColor(getResources().getColor(
			    R.color.c_252525));
		    holder.releaseText.setTextColor(getResources().getColor(
			    R.color.c_E9321F));
		    holder.checkBox.setChecked(false);
		}
	    }

	    // A new listener is set on every bind because a recycled checkbox must act on its current
	    // title and holder.
	    holder.checkBox.setOnClickListener(new HostItemClickListener(this,title,holder));
	    return convertView;
	}
    }

    static final class HostItemHolder {
	TextView title;
	TextView betaText;
	TextView releaseText;
	CheckBox checkBox;
    }
}
