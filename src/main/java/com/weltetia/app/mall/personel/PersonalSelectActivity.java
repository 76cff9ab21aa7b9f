/*
 * Shows a single-choice list of the three labels in TYPES. The label at the "default_sex" index is
 * checked, and a missing extra defaults to index 2. Picks are handled by SexItemClickListener.
 */
package com.weltetia.app.mall.personel;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.utils.DPIUtil;

public class PersonalSelectActivity extends MyActivity {
    private final static String[] TYPES = {"男","女","保密"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personel_select_activity);
		TextView tv = (TextView) findViewById(R.id.titleText);
		tv.setText("修改性别");
        ImageView back = (ImageView) findViewById(R.id.title_back);
        back.setPadding(DPIUtil.dip2px(10), 0, DPIUtil.dip2px(15), 0);
        setTitleBack(back);
        ListView select = (ListView) findViewById(R.id.personel_select_list);
        select.setItemsCanFocus(false);
        // Single-choice mode, so checking one row unchecks any other.
        select.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        ListAdapter adapter = new ArrayAdapter<String>(this,R.layout.personal_select_item,TYPES);
        select.setAdapter(adapter);
        if(getIntent() != null) {
            // Indexes 0 and 1 line up with the sex codes that refreshUserInfo maps to the male and
            // female icons. A value outside 0 to 2 leaves no row checked.
            int defaultSelect = getIntent().getIntExtra("default_sex",2); // 性别
            if(defaultSelect >=0 && defaultSelect<3) {
                select.setItemChecked(defaultSelect,true);
            }
        }
        select.setOnItemClickListener(new SexItemClickListener(this));
	}

}
