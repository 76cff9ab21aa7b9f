/*
 * Screen that lists the fonts a user can download and use. It requests JSON for functionId, builds
 * a list with the system font first and the server entries after it, and keeps each entry's status
 * text in step with the .ttf files found on disk. The status strings "下载", "使用", "使用中" and "取消下载"
 * drive both refreshFontStatus and the adapter's row styling. Callback classes (FontListCallback,
 * FontItemClickListener, DownloadServiceConnection, FontSettingHandler) receive this activity and
 * work on its package-visible fields. The download service is bound in onCreate; onDestroy cancels
 * any running download and stops the service.
 */
package com.weltetia.app.mall.font;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.StringUtil;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FontSettingActivity extends BaseActivity
{
    final String TAG = getClass().getName();
    private final int MSG_PAGE_LOADED = 10000;
    private final int MSG_DOWNLOAD_START = 10001;
    private final int MSG_DOWNLOAD_PROGRESS = 10002;
    private final int MSG_DOWNLOAD_SUCCESS = 10003;
    final private int ERROR_DOWNLOAD = 10004;
    private final int MSG_SWITCH_FONT = 10005;
    private final int MSG_LOAD_ERROR = 10006;
    private final String FONT_USE_KEY = "font_use";
    private RecyclerView recyclerView;
    private TextView title;
    private ImageView titleBack;
    List<FontInfo> list;
    FontSettingAdapter adapter;
    /**
     * Index of the font marked "使用中": 0 is the system font and -1 means no row is marked.
     */
    int currentIndex = -1;
    /**
     * Read by onBackPressed to decide whether to ask before leaving, and by onDestroy together
     * with downloadingIndex.
     */
    boolean hasDownloading;
    /**
     * 记录下载中的item索引
     */
    int downloadingIndex;
    JDDialog exitDialog;
    JDDialog downloadDialog;
    JDDialog switchDialog;
    JDDialog errorDialog;
    ActivityInfo2 fontInfo;
    private ViewGroup container;
    private View loadingView;
    private JDDialogFactory dialogFactory;
    boolean fontUseEnabled;
    private String functionId = "appFont";
    /**
     * font下载服务
     */
    FontDownloadService downloadService;
    /**
     * 字体下载服务与this绑定对象
     */
    private ServiceConnection serviceConnection;
    /**
     * 字体下载服务的意图
     */
    private Intent serviceIntent;
    /**
     * 本地已有的字体文件名
     */
    private String[] fontNames;
    /**
     * Created at field initialisation. onDestroy clears its queued messages so that nothing runs
     * against a destroyed screen.
     */
    Handler handler = new FontSettingHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A missing or empty extra leaves functionId at "appFont".
        if (getIntent() != null && getIntent().hasExtra("functionId"))
        {
            functionId = getIntent().getStringExtra("functionId");
        }
        if (TextUtils.isEmpty(functionId))
        {
            functionId = "appFont";
        }
        setContentView(R.layout.activity_fontsetting);
        initView();
        initLoadingView();
        init();
        // Must come after init, which creates serviceIntent and serviceConnection. Otherwise both
        // would still be null here.
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The folder is scanned again on every resume so that files added or removed while the
        // screen was hidden update the statuses. The first resume fetches the list; later ones
        // only refresh, without marking the current font again.
        fontNames = FontUtils.listFontFiles();
        if (list == null)
        {
            requestFontList();
        } else
        {
            refreshFontStatus(fontNames, false);
        }
    }

    private void initView()
    {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        title = (TextView) findViewById(R.id.titleText);
        titleBack = (ImageView) findViewById(R.id.title_back);
        container = (ViewGroup) findViewById(R.id.container);
        title.setText(StringUtil.cutAppointedLengthText(10, getString(R.string.fontpage_title)));
        titleBack.setVisibility(View.VISIBLE);
        titleBack.setOnClickListener(new TitleBackListener(this));
        adapter = new FontSettingAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new FontListSpaceDecoration(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new FontItemClickListener(this));
    }

    /**
     * The dialog cannot be dismissed by back or by an outside touch, so the user must press a
     * button. A null listener leaves that button's default behaviour in place.
     */
    final JDDialog createDialog(String title, String message, String leftText, View.OnClickListener leftListener, View.OnClickListener rightListener)
    {
        if (dialogFactory == null)
        {
            dialogFactory = JDDialogFactory.getInstance();
        }
        JDDialog dialog = dialogFactory.createJdDialogWithStyle2(this, title, message, leftText);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if (leftListener != null)
        {
            dialog.setOnLeftButtonClickListener(leftListener);
        }
        if (rightListener != null)
        {
            dialog.setOnRightButtonClickListener(rightListener);
        }
        return dialog;
    }

    private void initLoadingView()
    {
        // Despite its name, this view is the load-failure page. Its retry button goes through
        // DelayedClickListener.
        loadingView = LayoutInflater.from(this).inflate(R.layout.jd_common_state_page_01, null);
        Button retry = (Button) loadingView.findViewById(R.id.jd_tip_button);
        retry.setText(R.string.loading_error_again);
        loadingView.findViewById(R.id.jd_tip_image).setBackgroundResource(R.drawable.y_03);
        ((TextView) loadingView.findViewById(R.id.jd_tip_tv1)).setText(R.string.cart_error_fail);
        ((TextView) loadingView.findViewById(R.id.jd_tip_tv2)).setText(R.string.cart_error_fail_check);
        retry.setOnClickListener(new DelayedClickListener(this, retry));
    }

    private void init()
    {
        dialogFactory = JDDialogFactory.getInstance();
        // Defaults to true when nothing is stored. Together with fontInfo.enabled, it decides
        // whether showFontList adds the header.
        fontUseEnabled = CommonUtil.getJdSharedPreferences().getBoolean(FONT_USE_KEY, true);
        FontUtils.prepareFontDir();
        serviceIntent = new Intent(this, FontDownloadService.class);
        serviceConnection = new DownloadServiceConnection(this);
    }

    /**
     * GET request with one attempt on the portal host. The response is handled by
     * FontListCallback.
     */
    final void requestFontList()
    {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId(functionId);
        setting.setHost(Configuration.getPortalHost());
        setting.setAttempts(1);
        setting.setPost(false);
        setting.setEffect(1);
        setting.setListener(new FontListCallback(this));
        getHttpGroupaAsynPool().add(setting);
    }

    final void showLoadingView()
    {
        container.removeAllViews();
        container.addView(loadingView);
    }

    /**
     * Reuses the existing list object, because the adapter and refreshFontStatus read entries from
     * it. Row 0 is always the system font with status "使用"; server entries follow. Example: a
     * stored typeface "12.ttf" makes currentIndex the row whose fontId is 12.
     */
    final void showFontList(JSONObject result)
    {
        container.removeAllViews();
        container.addView(recyclerView);
        if (list == null)
        {
            list = new ArrayList<>();
        } else if (list.size() > 0)
        {
            list.clear();
        }
        fontInfo = new ActivityInfo2(result);
        if (fontUseEnabled && fontInfo.enabled)
        {
            HeaderView headerView = new HeaderView(this);
            headerView.setText(fontInfo.name);
            adapter.setHeaderView(headerView);
        }
        //创建列表第一项：系统字体
        FontInfo systemFont = new FontInfo();
        systemFont.fontName = getString(R.string.fontpage_default_name);
        systemFont.fontDesc = getString(R.string.fontpage_default_desc);
        systemFont.fontStatus = "使用";
        list.add(systemFont);
        if (result != null && result.has("fontList"))
        {
            JSONArray jsonArray = result.optJSONArray("fontList");
            list.addAll(FontInfo.toList(jsonArray));
        }
        String currentTypeface = CommonUtil.getJdSharedPreferences().getString("system_typeface", "defaultTypeface");
        currentIndex = findCurrentFontIndex(list, currentTypeface);
        // Passing true makes the adapter refresh even when no status changed, so a newly loaded
        // list is always shown.
        refreshFontStatus(fontNames, true);
    }

    /**
     * Compares each server row, starting at index 1 so the system font is skipped, against the
     * font file names. "下载" with a file present becomes "使用". "使用" or "使用中" with the file gone
     * becomes "下载". Rows with "取消下载" are left alone. Example: fontId 7 with "7.TTF" on disk turns
     * "下载" into "使用". The adapter is notified only if something changed or markCurrent is true.
     */
    public void refreshFontStatus(String[] fonts, boolean markCurrent)
    {
        if (list != null && list.size() > 0)
        {
            if (currentIndex >= 0 && currentIndex < list.size() && markCurrent)
            {
                list.get(currentIndex).fontStatus = "使用中";
            }
            boolean isRefresh = markCurrent;
            for (int i = 1; i < list.size(); i++)
            {
                FontInfo fontItem = list.get(i);
                String status = fontItem.fontStatus;
                if (status.equals("下载"))
                {
                    if (containsFont("" + fontItem.fontId, fonts))
                    {
                        fontItem.fontStatus = "使用";
                        isRefresh = true;
                    }
                } else if (status.equals("使用"))
                {
                    if (!containsFont("" + fontItem.fontId, fonts))
                    {
                        fontItem.fontStatus = "下载";
                        isRefresh = true;
                    }
                } else if (status.equals("使用中"))
                {
                    if (!containsFont("" + fontItem.fontId, fonts))
                    {
                        fontItem.fontStatus = "下载";
                        // The font in use lost its file, so no row is marked as current any more.
                        currentIndex = -1;
                        isRefresh = true;
                    }
                }
            }
            if (isRefresh)
            {
                adapter.setData(list, true);
            }
        }
    }

    /**
     * Matches fontId + ".ttf" without regard to case. A null or empty array always gives false.
     */
    private boolean containsFont(String fontId, String[] fonts)
    {
        boolean result = false;
        if (fonts != null && fonts.length != 0)
        {
            for (String font : fonts)
            {
                if (font.equalsIgnoreCase(fontId + ".ttf"))
                {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public void onBackPressed()
    {
        // The confirm dialog is built once and reused. It is not shown again while already visible
        // or while the activity is finishing.
        if (hasDownloading)
        {
            if (exitDialog == null)
            {
                exitDialog = createDialog(getString(R.string.exit_tip), getString(R.string.net_switch_jixuxiazai), getString(R.string.exit_tuichuyemian),
                        new QuitConfirmListener(this), new QuitCancelListener(this));
            }
            if (exitDialog != null && !exitDialog.isShowing() && !isFinishing())
            {
                exitDialog.show();
            }
        } else
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        // Unbinding does not stop a service that stopAll still needs to reach; downloadService
        // keeps the reference obtained earlier.
        unbindService(serviceConnection);
        if (downloadService != null)
        {
            // downloadingIndex is used both as the service's request key and as the list index, so
            // downloads must be started with the row's list index as their position.
            if (hasDownloading && downloadingIndex != -1)
            {
                downloadService.cancelDownload(downloadingIndex, list.get(downloadingIndex).fontId + "");
            }
            downloadService.stopAll();
        }
        serviceConnection = null;
        downloadService = null;
        if (exitDialog != null)
        {
            exitDialog.dismiss();
        }
        if (downloadDialog != null)
        {
            downloadDialog.dismiss();
        }
        if (switchDialog != null)
        {
            switchDialog.dismiss();
        }
        if (errorDialog != null)
        {
            errorDialog.dismiss();
        }
    }

    /**
     * 寻找当前使用的字体是列表中的哪一个项条目
     */
    private int findCurrentFontIndex(List list, String current)
    {
        // "defaultTypeface" maps to row 0. A value not ending in ".ttf" gives -1. Example:
        // "12.ttf" becomes "12" and is compared with each fontId from row 1 on. A null or empty
        // value leaves filename as "", which is compared the same way.
        if ("defaultTypeface".equalsIgnoreCase(current))
        {
            return 0;
        }
        String filename = "";
        if (!TextUtils.isEmpty(current))
        {
            if (current.endsWith(".ttf"))
            {
                filename = current.substring(0, current.lastIndexOf(".ttf"));
            } else
            {
                return -1;
            }
        }
        if (list != null && list.size() > 0)
        {
            for (int i = 1; i < list.size(); i++)
            {
                if (list.get(i) instanceof FontInfo)
                {
                    String fontId = "" + ((FontInfo) list.get(i)).fontId;
                    if (fontId.equalsIgnoreCase(filename))
                    {
                        return i;
                    }
                }
            }
        }
        return -1;
    }
}
