/*
 * Edits the name of a baby or body-size record, chosen by the EXTRA_TYPE extra. onCreate first
 * reads the extras, then builds the input, a tips line stating the length limit (6 for baby, 8
 * otherwise), a clear button and a confirm button. A text watcher and click listeners are bound to
 * those views. submitName sends an asynchronous "update" request whose endpoint and field name
 * depend on recordType, and hands the new name to NameUpdateListener.
 */
package com.weltetia.app.mall.personel.info.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.info.common.BirthdayHelper;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.JDToast;

/**
 * 修改名字页面
 */
public class NameChangeActivity extends MyActivity {

    /**
     * CardSizeActivity only accepts a result carrying this code, read together with EXTRA_NAME.
     */
    public static final int RESULT_CHANGE_NAME = 10001;
    public final static String EXTRA_TYPE = "extras_type";
    public final static String EXTRA_NAME = "extras_name";
    public final static String EXTRA_TITLE = "extras_title";
    public final static String EXTRA_RECORD_ID = "extras_recordid";

    // 切换到记录类型-宝宝
    public final static int RECORD_TYPE_BABY = 1;
    // 切换到记录类型-尺码体侧
    public final static int RECORD_TYPE_SIZE = 2;

    /**
     * Stays baby when the caller omits EXTRA_TYPE, because readIntentExtras uses it as the
     * default.
     */
    public int recordType = RECORD_TYPE_BABY;
    public String recordId = "";
    /**
     * Reassigned in onCreate from recordType, so this initial value never reaches the tips text.
     */
    public int maxLength = 8;

    private JDToast toast;

    EditText nameInput = null;
    ImageView clearButton = null;

    private TextView confirmButton;
    private TextView tipsView;

    private String title = "";
    String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the views are filled, since the title, the initial name and maxLength
        // all depend on the extras.
        readIntentExtras();

        setContentView(R.layout.personal_base_card_modify_activity);
        ((TextView) findViewById(R.id.titleText)).setText(title);

        tipsView = (TextView) findViewById(R.id.base_card_nick_name_tips);
        if (RECORD_TYPE_BABY == recordType) {
            maxLength = 6;
        } else {
            maxLength = 8;
        }
        // The tips string takes the limit as its one format argument, for example 6 for a baby
        // record.
        tipsView.setText(String.format(getString(R.string.personal_info_base_card_nick_name_tips), maxLength));

        ImageView backBtn = (ImageView) findViewById(R.id.title_back);
        backBtn.setPadding(DPIUtil.dip2px(10), 0, DPIUtil.dip2px(15), 0);
        setTitleBack(backBtn);
        clearButton = (ImageView) findViewById(R.id.nick_name_delete);

        nameInput = (EditText) findViewById(R.id.nick_input_name);
        nameInput.setFocusable(true);
        nameInput.setFocusableInTouchMode(true);
        nameInput.requestFocus();
        nameInput.setHint(getString(R.string.input_nick_name_hint));
        // The caret is placed after the existing name, and the clear button shows only when there
        // is text to clear.
        if (!TextUtils.isEmpty(name)) {
            nameInput.setText(name);
            nameInput.setSelection(name.length());
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.INVISIBLE);
        }

        confirmButton = (TextView) findViewById(R.id.common_title_tight_textView);
        // The title bar's right text view serves as the confirm button.
        confirmButton.setText("确定");
        confirmButton.setVisibility(View.VISIBLE);

        bindListeners();
    }

    private void bindListeners() {
        nameInput.addTextChangedListener(new NameTextWatcher(this));

        clearButton.setOnClickListener(new ClearNameClickListener(this));
        confirmButton.setOnClickListener(new ConfirmNameClickListener(this));
    }

    /**
     * 读取 Intent 参数
     */
    private void readIntentExtras() {
        name = getIntent().getStringExtra(EXTRA_NAME);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        recordType = getIntent().getIntExtra(EXTRA_TYPE, RECORD_TYPE_BABY);
        recordId = getIntent().getStringExtra(EXTRA_RECORD_ID);

        // Null or empty extras are normalised to "" so later length and setText calls get a
        // string.
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        if (TextUtils.isEmpty(recordId)) {
            // Without a record id no update can be addressed. finish() only schedules the close,
            // so onCreate still goes on to build the views.
            showToast("", "curRecordId:null");
            finish();
        }
    }


    public void showToast(String messageId, String message) {
        if (toast == null) {
            // A single toast is created lazily on the application context and reused on later
            // calls.
            toast = new JDToast(JdSdk.getInstance().getApplication(), (byte) 1);
        }
        // The message text wins; messageId is shown only when the message is empty.
        toast.setText(!TextUtils.isEmpty(message) ? message : messageId);
        toast.setImage((byte) 1);
        toast.setDuration(0);
        toast.show();
    }

    public void submitName(final String chageName) {
        HttpSetting httpSetting = new HttpSetting();
        String functionId = "";
        String indexField = "";

        // Baby records go to manageChildRecord and edit nickName; every other type goes to
        // manageSizeRecord and edits title.
        if (this.recordType == RECORD_TYPE_BABY) {
            functionId = "manageChildRecord";
            indexField = "nickName";
        } else {
            functionId = "manageSizeRecord";
            indexField = "title";
        }
        httpSetting.setFunctionId(functionId);
        httpSetting.setEffect(0);
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSetting.putJsonParam("manageType", "update");
        httpSetting.putJsonParam("recordId", recordId);
        // The name goes through the same BirthdayHelper.encodeContent used for birthday values on
        // the size card.
        httpSetting.putJsonParam("content", BirthdayHelper.encodeContent(chageName));
        httpSetting.putJsonParam("functionId", indexField);
        httpSetting.setListener(new NameUpdateListener(this, chageName));
        // The request is queued on an async pool, so this method returns at once and the outcome
        // reaches NameUpdateListener later.
        new HttpGroupUtil().getHttpGroupaAsynPool().add(httpSetting);
    }
}
