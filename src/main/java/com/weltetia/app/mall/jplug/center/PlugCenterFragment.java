/*
 * Shows the user's plug entries in two lists, one for entries whose isUsed flag is 1 and one for
 * entries whose flag is 0. It lets the user open a used entry, enable an unused one, or confirm a
 * download. Loading starts 200 ms after the view is created: inside plugCenterManager.exec it
 * checks the stored data, then either fetches from the network or reads the local list.
 * loadLocalData splits, sorts and posts the lists to setAdapter. Clicks lead to dialogs guarded by
 * one shared OperationLock, which is taken when a dialog opens and released by its buttons, by
 * cancelling, or at the end of usePlug.
 */
package com.weltetia.app.mall.jplug.center;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.app.mall.event.FrameActivityHolder;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.plug.framework.PlugManager;
import com.weltetia.app.mall.plug.framework.open.mall.MallHelper;
import com.weltetia.app.mall.plug.framework.plug.PlugItem.PlugStatus;
import com.weltetia.app.mall.plug.framework.plugCenter.CenterPlug;
import com.weltetia.app.mall.plug.framework.plugCenter.IPlugCenterManager;
import com.weltetia.app.mall.plug.framework.plugCenter.PlugCenterManager;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ClickStatistics;

import java.util.ArrayList;

/**
 * Handles clicks for both lists itself through onItemClick. plugCenterManager, plugManager,
 * centerTools and lock are assigned in initComponent, and every later step depends on them.
 */
public class PlugCenterFragment extends MyFragment implements AdapterView.OnItemClickListener {
    private static final String TAG = "PlugCenterFragment";
    private static final String JMAEvent_Start = "JD_PluginOpen_PluginList";
    private static final String JMAEvent_Stop = "JD_PluginClose_PluginList";
    private static final String JMAEvent_Item_Click = "JD_PluginUse_PluginList";
    private PlugListView usedListView;
    private PlugListView unUsedListView;
    private PlugSimpleAdapter usedAdapter;
    private PlugSimpleAdapter unUsedAdapter;
    /**
     * Holds CenterPlug objects. loadLocalData replaces this list on every reload, so code should
     * not keep a reference to the old one.
     */
    private ArrayList usedPLugs = new ArrayList(0);
    private ArrayList unUsedPLugs = new ArrayList(0);
    //插件中心的列表管理。
    IPlugCenterManager plugCenterManager;
    //具体插件主要的操作库。
    PlugManager plugManager;
    //操作锁。
    OperationLock lock;
    //是否已取消。
    private boolean isCanceled;
    private View mainView;
    /**
     * Byte count at the last speed sample, used by showSpeed to compute the bytes added since
     * then.
     */
    private long progresSize;
    /**
     * Time of the last progress-text refresh in doUpdateUI, used to limit refreshes to at most one
     * per 50 ms.
     */
    private long updateTextTime;
    /**
     * Time of the last speed refresh, used to limit speed updates to at most one per 500 ms.
     */
    private long updateSpeedTime;
    private CenterTools centerTools;
    RelativeLayout loadingView;
    LinearLayout allViewLaytout;

    @Override protected int setViewResId() {
        return R.layout.plug_center_fragment;
    }

    @Override protected void viewCreated(View view, Bundle savedInstanceState) {
        // When FrameActivityHolder reports no main frame activity, the host activity is finished
        // and nothing is loaded.
        if (FrameActivityHolder.getMainFrameActivity() == null) {
            mActivity.finish();
        } else {
            // The posted task runs 200 ms later and uses plugCenterManager, so initComponent must
            // already have assigned it by then. readAssetsPlugs always runs before loadNetData
            // inside the same exec task.
            mActivity.post(new Runnable() {
                @Override public void run() {
                    plugCenterManager.exec(new Runnable() {
                        @Override public void run() {
                            readAssetsPlugs();
                            loadNetData();
                        }
                    });
                }
            }, 200);
        }
    }

    //读取本地的插件使用资料。
    final void readAssetsPlugs() {
        try {
            // Any exception from the check is swallowed, so loadNetData still runs afterwards.
            plugCenterManager.checkPlugCenterData(mActivity);
        } catch (Exception e) {

        }
    }

    @Override protected void initViews(View rootView) {
        initComponent(rootView);
    }

    //开始初始化
    private void initComponent(View rootView) {
        mainView = rootView;
        TextView mCenter_title_all = (TextView) rootView.findViewById(R.id.center_title_all);
        mCenter_title_all.setText(plugRes.getString(R.string.textContent_246));
        usedListView = (PlugListView) rootView.findViewById(R.id.used_listView);
        unUsedListView = (PlugListView) rootView.findViewById(R.id.unused_listView);
        usedListView.setOnItemClickListener(this);
        unUsedListView.setOnItemClickListener(this);
        loadingView = (RelativeLayout) rootView.findViewById(R.id.loading_view);
        // The shared loading bar goes into loadingView, which loadingVisiable and loadingGone show
        // and hide.
        loadingView.addView(BaseApplication.getLoadingProgressBar());
        allViewLaytout = (LinearLayout) rootView.findViewById(R.id.allViewLaytout);
        plugCenterManager = PlugCenterManager.getInstance();
        plugManager = PlugManager.getInstance();
        centerTools = new CenterTools(plugManager, plugCenterManager);
        // One lock per fragment, shared by showDownloadSureDialog, handleUse, handleUnUse and
        // usePlug so that only one of these flows holds it at a time.
        lock = new OperationLock();
        ImageView mTitleRightView = (ImageView) rootView.findViewById(R.id.center_title_right_img);
        mTitleRightView.setVisibility(View.VISIBLE);
        mTitleRightView.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                mActivity.finish();
            }
        });
    }

    //开始读取本地数据
    final void loadLocalData() {
        // Reads the manager's current list. Only the view changes below are posted to mActivity,
        // so this method can be called from the exec task or from a network callback.
        ArrayList centerPlugList = plugCenterManager.getCenterPlugList();
        int size = centerPlugList.size();
        for (int j = 0; j < size; j++) {
            CenterPlug centerPlug = (CenterPlug) centerPlugList.get(j);
            // An icon from assets is filled in only for entries that have no picUrl and no bitmap
            // yet. Entries with a URL or an existing bitmap keep what they have.
            if (centerPlug != null && TextUtils.isEmpty(centerPlug.picUrl) && centerPlug.getBitmap() == null) {
                centerPlug.setBitmap(plugCenterManager.getAssetsIcon(centerPlug.plugId));
            }
        }
        // The old lists are emptied and then replaced by fresh ones. The adapters receive the new
        // lists only later, through setData in setAdapter.
        if (usedPLugs.size() > 0) {
            usedPLugs.clear();
        }
        if (unUsedPLugs.size() > 0) {
            unUsedPLugs.clear();
        }
        usedPLugs = getUsedPlugs(centerPlugList);
        unUsedPLugs = getUnUsedPlugs(centerPlugList);
        usedPLugs.size();
        // Both lists are ordered by CenterTools.sortPlugOrder before they are handed to the
        // adapters.
        CenterTools.sortPlugOrder(usedPLugs);
        CenterTools.sortPlugOrder(unUsedPLugs);
        // Adapter and view work is posted to mActivity. allViewLaytout becomes clickable only
        // after the lists have been set.
        mActivity.post(new Runnable() {
            @Override public void run() {
                setAdapter();
                if (allViewLaytout != null) {
                    allViewLaytout.setClickable(true);
                }
            }
        });
    }

    //获取未使用的插件列表
    private ArrayList getUnUsedPlugs(ArrayList centerPlugList) {
        ArrayList unUsedPlugs = new ArrayList();
        if (centerPlugList != null) {
            try {
                int length = centerPlugList.size();
                if (length > 0) {
                    for (int i = 0; i < length; i++) {
                        CenterPlug centerPlug = (CenterPlug) centerPlugList.get(i);
                        // Only isUsed == 0 counts as unused. An entry with, for example, isUsed ==
                        // 2 appears in neither list. Null entries are skipped, and any exception
                        // leaves the entries collected so far.
                        if (centerPlug != null && centerPlug.isUsed == 0) {
                            unUsedPlugs.add(centerPlug);
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
        return unUsedPlugs;
    }

    //获取使用过的插件列表。
    private ArrayList getUsedPlugs(ArrayList centerPlugList) {
        ArrayList usedPlugs = new ArrayList();
        if (centerPlugList != null) {
            try {
                int length = centerPlugList.size();
                if (length > 0) {
                    for (int i = 0; i < length; i++) {
                        CenterPlug centerPlug = (CenterPlug) centerPlugList.get(i);
                        // The counterpart of getUnUsedPlugs: only isUsed == 1 is taken.
                        if (centerPlug != null && centerPlug.isUsed == 1) {
                            usedPlugs.add(centerPlug);
                        }
                    }
                }
            } catch (Exception e) {

            }

        }
        return usedPlugs;
    }

    //读取网络数据
    final void loadNetData() {
        // A fetch happens only when the time since the last request exceeds the period. For
        // example, with a period of 3600000 ms and a last request 4000000 ms ago, the network path
        // runs; 1000000 ms ago, the local data is read directly.
        if ((System.currentTimeMillis() - CommonUtil.getPlugCenterRequestTime()) > CommonUtil.getPlugRequestPeriod()) {
            //此处进入网络加载的逻辑。
            LoadPlugCenterData.PlugCenterCallBack callBack = new LoadPlugCenterData.PlugCenterCallBack() {
                @Override public void onSuccessful() {
                    loadLocalData();
                }

                // On failure neither list is reloaded, so the views keep whatever setAdapter last
                // showed.
                @Override public void onFailes() {

                }
            };
            plugCenterManager.loadCenterPlugs(callBack);
        } else {
            loadLocalData();
        }
    }

    //当不是插件的数据加载的时候，让它Gone点
    final void loadingGone() {
        // Posted so that it can be called from any thread. A null loadingView is ignored.
        mActivity.post(new Runnable() {
            @Override public void run() {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    //显示正在加载
    final void loadingVisiable() {
        mActivity.post(new Runnable() {
            @Override public void run() {
                if (loadingView != null) {
                    loadingView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //设置列表的适配器
    final void setAdapter() {
        try {

            // The first call builds each adapter and its empty view. Later calls only swap the
            // data and notify. The key array maps to the id array by position, so "picUrl" fills
            // R.id.iv_image and "plugName" fills R.id.title.
            if (usedAdapter == null) {
                usedAdapter = new PlugSimpleAdapter(mActivity, usedPLugs, R.layout.plug_item_main,
                        new String[] {
                                "picUrl", "plugName"
                        }, new int[] {
                        R.id.iv_image, R.id.title
                }, false){

                };
                usedListView.setAdapter(usedAdapter);
                final TextView usedEmptyTextView = (TextView) mainView.findViewById(R.id.used_empty_TextView);
                usedListView.setEmptyView(usedEmptyTextView);
            } else {
                usedAdapter.setData(usedPLugs);
                usedAdapter.notifyDataSetChanged();
            }
            if (unUsedAdapter == null) {
                // The unused list also shows the "description" field in R.id.description, using
                // the plug_center_item layout.
                unUsedAdapter = new PlugSimpleAdapter(mActivity, unUsedPLugs, R.layout.plug_center_item, new String[] {
                        "picUrl", "plugName", "description"
                }, new int[] {
                        R.id.iv_image, R.id.title, R.id.description
                },false){

                };
                final TextView unUsedEmptyTextView = (TextView) mainView.findViewById(R.id.unused_empty_TextView);
                unUsedListView.setEmptyView(unUsedEmptyTextView);
                unUsedListView.setAdapter(unUsedAdapter);
            } else {
                unUsedAdapter.setData(unUsedPLugs);
                unUsedAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dispatches on the id of the list that was clicked. Clicks from any other AdapterView are
        // ignored.
        switch (parent.getId()) {
            case R.id.used_listView:
                usedListItemClick(usedListView, view, position);
                break;
            case R.id.unused_listView:
                unUsedListItemClick(unUsedListView, view, position);
                break;
        }
    }

    private void unUsedListItemClick(PlugListView listView, View view, int position) {
        // The two plugId checks only record click statistics; they do not change the flow.
        CenterPlug plug = (CenterPlug) listView.getAdapter().getItem(position);
        if ("com.jd.plug.mumbaby".equals(plug.plugId)) {
            ClickStatistics.onClick(getActivity(), "MyJDHeart_BabyServices", PlugCenterFragment.class.getName());
        }
        if ("com.jd.plug.memorialDay".equals(plug.plugId)) {
            ClickStatistics.onClick(getActivity(), "MyJDHeart_MemorialDay", PlugCenterFragment.class.getName());
        }
        // The entry's data is deleted through plugManager and its new mark is cleared before the
        // enable dialog is shown, whether or not the user later confirms.
        plugManager.deletePlugData(plug, getActivity());
        View descriptionView = view.findViewById(R.id.time);
        newGone(plug, descriptionView);
        //开始插件的安装和初始化处理。
        if (plug != null) {
            handleUnUse(plug);
        }
    }

    //去掉new标识
    final void newGone(CenterPlug plug, View descriptionView) {
        if (descriptionView != null) {
            descriptionView.setVisibility(View.GONE);
        }
        // The cleared isNew flag is stored through updateCenterPlugData, so the mark stays hidden
        // after the lists reload.
        plug.isNew = 0;
        plugCenterManager.updateCenterPlugData(plug);
    }

    //处理使用过的插件项被点击的事件的处理。
    private void usedListItemClick(PlugListView listView, View view, int position) {
        CenterPlug plug = (CenterPlug) listView.getAdapter().getItem(position);
        if (plug != null) {          //对每个插件进行统计
            if (TextUtils.equals(plug.plugId, "com.jd.plug.memorialDay")) {
                MallHelper.getMallCoreAbler().onJMAEvent(mActivity, JMAEvent_Item_Click, "MyNotice");     //我的纪念日
            } else if (TextUtils.equals(plug.plugId, "com.jd.plug.mysizeplug")) {
                MallHelper.getMallCoreAbler().onJMAEvent(mActivity, JMAEvent_Item_Click, "MySize");     //我的尺寸
            }
            // The download dialog appears only when centerTools reports a download is needed and
            // the size is positive. An entry of size 0 goes straight to goIntoPlug.
            if (centerTools.isNeedDownload(plug, mActivity) && plug.size > 0) {
                showDownloadSureDialog(plug);
            } else {
                goIntoPlug(plug);
            }
            View descriptionView = view.findViewById(R.id.time);
            newGone(plug, descriptionView);
        }
    }

    //显示下载确认对话框
    private synchronized void showDownloadSureDialog(final CenterPlug plug) {
        // If another dialog or flow holds the lock, the click does nothing. An already DOWNLOADED
        // entry releases the lock at once and opens the stored item.
        if (lock.isCanOper()) {
            lock.lock();
            if (plug.status == PlugStatus.DOWNLOADED) {
                lock.unLock();
                goIntoOldPlug(plug, false);
            } else {
                View dialogView = PlugInflateUtil.inflate(mActivity, R.layout.custom_dialog, null);
                // The message is the resource text followed by the size, for example a size of 512
                // gives "…512 KB）".
                String Kstr = plugRes.getString(R.string.textContent_250) + plug.size + " KB）";
                TextView message = (TextView) dialogView.findViewById(R.id.identifier_message);
                message.setText(Kstr);
                final Button download = (Button) dialogView.findViewById(R.id.identifier_sure);
                download.setText(plugRes.getString(R.string.textContent_249));
                Button cancel = (Button) dialogView.findViewById(R.id.identifier_cancel);
                cancel.setText(plugRes.getString(R.string.textContent_248));
                // The dialog is 70% of the screen width and 0.56 times as tall as it is wide. On a
                // 1080-pixel-wide screen that is 756 by 423.
                int screenWidth = (int) (DPIUtil.getWidth() * 0.7f);
                final CustomDialog dialog = new CustomDialog(mActivity, dialogView);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                // Cancelling with back or a touch outside releases the lock without opening
                // anything.
                dialog.setOnCancelListener(new OnCancelListener() {
                    @Override public void onCancel(DialogInterface dialog) {
                        lock.unLock();
                    }
                });
                dialog.show();
                // Download opens the entry as given through goIntoPlug. Cancel instead opens the
                // item stored in plugManager through goIntoOldPlug.
                download.setOnClickListener(new OnClickListener() {
                    @Override public void onClick(View v) {
                        lock.unLock();
                        dialog.dismiss();
                        goIntoPlug(plug);    //开始进入插件
                    }
                });
                cancel.setOnClickListener(new OnClickListener() {
                    @Override public void onClick(View v) {
                        lock.unLock();
                        dialog.dismiss();
                        goIntoOldPlug(plug, false);
                    }
                });
                WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes();
                dialogParams.width = screenWidth;
                dialogParams.height = (int) (screenWidth * 0.56f);
                dialogParams.dimAmount = 0.6f;
                dialogParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                dialogParams.alpha = 0.95f;
                dialog.getWindow().setAttributes(dialogParams);
            }
        }
    }

    //进入插件
    private void goIntoPlug(final CenterPlug plug) {
        // When login is required and missing, startPlug is handed to the login flow to run after
        // login, and a prompt is shown. Otherwise the entry starts at once.
        if (plug.isNeedLogin == 1 && !LoginUserBase.hasLogin()) {
            LoginUser.getInstance().executeLoginRunnable(mActivity, new Runnable() {
                @Override public void run() {
                    startPlug(plug);
                }
            });
            mActivity.post(new Runnable() {
                @Override public void run() {
                    Toast.makeText(mActivity, MyFragment.plugRes.getString(R.string.goIntoPlug_prompt), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            startPlug(plug);
        }
    }

    //启动插件
    final void startPlug(CenterPlug plug) {
        if (plug != null) {
            // Starts by plugId only. A null plug, for example one that plugManager could not find,
            // is ignored.
            plugCenterManager.startPlugCenterActivty(mActivity, plug.plugId, null);
        }
    }

    //提示停用插件
    final void handleUse(final CenterPlug plug) {
        // The lock is released by the cancel button, by cancelling the dialog (back key or touch
        // outside) or by the stop button, which leads to unusePlug. The cancel listener is set before show.
        if (lock.isCanOper()) {
            lock.lock();
            View dialogView = PlugInflateUtil.inflate(mActivity, R.layout.custom_dialog, null);
            // Slightly wider than the other two dialogs: 72% of the screen width.
            int windowWidth = (int) (DPIUtil.getWidth() * 0.72f);
            final CustomDialog dialog = new CustomDialog(mActivity, dialogView);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnCancelListener(new OnCancelListener() {
                @Override public void onCancel(DialogInterface dialog) {
                    lock.unLock();
                }
            });
            dialog.show();
            WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes();
            dialogParams.width = windowWidth;
            dialogParams.height = (int) (windowWidth * 0.56f);
            dialogParams.dimAmount = 0.6f;
            dialogParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialogParams.alpha = 0.95f;
            dialog.getWindow().setAttributes(dialogParams);

            TextView messageView = (TextView) dialogView.findViewById(R.id.identifier_message);
            messageView.setText(plugRes.getString(R.string.textContent_271));
            Button stopBtm = (Button) dialogView.findViewById(R.id.identifier_sure);
            stopBtm.setText(plugRes.getString(R.string.textContent_270));
            stopBtm.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    lock.unLock();
                    dialog.dismiss();
                    // The lock is already released here, so unusePlug runs without holding it.
                    unusePlug(plug);     //删除插件数据
                }
            });
            View cancel = dialogView.findViewById(R.id.identifier_cancel);
            cancel.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    lock.unLock();
                    dialog.dismiss();
                }
            });
        }
    }

    //向用户提示启用插件
    final void handleUnUse(final CenterPlug plug) {
        // This asks whether to enable the entry. Confirming leads to usePlug, which releases the
        // lock. Otherwise it is released by the cancel button or by cancelling the dialog.
        if (lock.isCanOper()) {
            lock.lock();
            View dialogView = PlugInflateUtil.inflate(mActivity, R.layout.custom_dialog, null);
            TextView messageView = (TextView) dialogView.findViewById(R.id.identifier_message);
            messageView.setGravity(Gravity.CENTER);
            int windowWidth = (int) (DPIUtil.getWidth() * 0.7f);
            final CustomDialog dialog = new CustomDialog(mActivity, dialogView);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            // The cancel listener is attached after show, so a cancel that happens before this
            // line would not release the lock.
            dialog.setOnCancelListener(new OnCancelListener() {
                @Override public void onCancel(DialogInterface dialog) {
                    lock.unLock();
                }
            });
            WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes();
            dialogParams.width = windowWidth;
            dialogParams.height = (int) (windowWidth * 0.56f);
            dialogParams.dimAmount = 0.6f;
            dialogParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialogParams.alpha = 0.95f;
            dialog.getWindow().setAttributes(dialogParams);

            messageView.setText(plugRes.getString(R.string.textContent_269));
            View download = dialogView.findViewById(R.id.identifier_sure);
            download.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    dialog.dismiss();
                    // The lock stays held here; usePlug releases it on both of its paths.
                    usePlug(plug);
                }
            });
            View cancel = dialogView.findViewById(R.id.identifier_cancel);
            cancel.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    dialog.dismiss();
                    lock.unLock();
                }
            });
        }
    }

    //取消已经使用过的插件。
    final void unusePlug(CenterPlug plug) {
        // The two plugId checks record the stop event. Then the entry is marked unused,
        // uninstalled, stored, and the lists are reloaded, so it moves to the unused list.
        if (plug != null) {
            if (TextUtils.equals(plug.plugId, "com.jd.plug.memorialDay")) {
                MallHelper.getMallCoreAbler().onJMAEvent(mActivity, JMAEvent_Stop, "MyNotice");     //我的纪念日
            } else if (TextUtils.equals(plug.plugId, "com.jd.plug.mysizeplug")) {
                MallHelper.getMallCoreAbler().onJMAEvent(mActivity, JMAEvent_Stop, "MySize");     //我的尺寸
            }
            plug.isUsed = 0;
            plug.unInstall(mActivity);
            plugCenterManager.updateCenterPlugData(plug);
            loadLocalData();
        }
    }

    //延迟200毫秒后在主线程处理
    final void showHandlingDialog(final CenterPlug plug) {
        mActivity.post(new Runnable() {
            @Override public void run() {
            }
        }, 200);
    }

    //判断是否可以跳转
    final void judgeJump(final CenterPlug plug, boolean downloaded) {

        // The not-downloaded branch opens the stored item only when updating is not allowed and
        // isUsed is 1. It then always hides the loading view.
        if (!downloaded) {
            if (plugManager.environmentAllowsForUpdate(plug.plugId, plug.version, plug.belong)) {      //判断环境是否允许升级插件
                mActivity.post(new Runnable() {
                    @Override public void run() {
                    }
                });
            } else {
                if (plug.isUsed == 1) {      //表示该插件已经被安装了
                    goIntoOldPlug(plug, true);
                } else if (plug.isUsed == 0) {     //表示插件还没有安装
                    mActivity.post(new Runnable() {
                        @Override public void run() {
                        }
                    });
                }
            }
            loadingGone();     //取消加载对话框
        } else if (plug.isUsed == 1) {
            if (!plugManager.environmentAllowsForUpdate(plug.plugId, plug.version, plug.belong)) {      //判断plug是否可以升级文件
                goIntoOldPlug(plug, true);
            } else {
                updateTableMemoryData(plug);      //刷新本地的插件信息。
                goIntoPlug(plug);       //进入插件
            }
        } else if (plug.isUsed == 0) {
            // A downloaded but unused entry is marked used, saved and the lists are reloaded, so
            // it moves from the unused list to the used one.
            plug.isUsed = 1;
            updateDataAndShow(plug);
        }
    }

    //启动已经安装好的插件
    final void goIntoOldPlug(CenterPlug plug, boolean isLoading) {
        // loadingGone posts again by itself, so hiding the loading view happens two posts later on
        // the activity.
        if (isLoading) {
            mActivity.post(new Runnable() {
                @Override public void run() {
                    loadingGone();
                }
            });
        }
        // Opens the item that plugManager holds for the id, not the list entry. The result is cast
        // to CenterPlug.
        goIntoPlug((CenterPlug) plugManager.getPlugItem(mActivity, plug.plugId));
    }

    //更新进度
    final void doUpdateUI(long progess, long totalSize, final ProgressBar progressBar, final TextView speedView,
            final TextView progessText, final TextView plugStatus) {
        long updateTextDuringTime = System.currentTimeMillis() - updateTextTime;
        long updateSpeedDuringTime = System.currentTimeMillis() - updateSpeedTime;
        // Percent is an integer. For example, 512000 of 2048000 bytes gives 25.
        int percent = (int) (progess * 100 / totalSize);

        // The text is refreshed when more than 50 ms have passed, and always at 100%, so the final
        // value is never skipped.
        if (updateTextDuringTime > 50 || percent == 100) {
            progressBar.setProgress(percent);
            progessText.setText(percent + "%");
            updateTextTime = System.currentTimeMillis();
        }
        // Speed is sampled when at least 500 ms have passed, or at completion.
        if (updateSpeedDuringTime >= 500 || percent == 100) {
            showSpeed(speedView, progess, updateSpeedDuringTime);
        }

        if (percent == 100) {
            plugStatus.setText(plugRes.getString(R.string.textContent_247));
        }

    }

    private void showSpeed(final TextView speedView, long progess, long duringTime) {
        // KB per second since the last sample. For example, 512000 more bytes over 500 ms gives
        // 500 KB / 0.5 s = 1000 KB/s. A negative result is shown as 0.
        long speed = (long) ((progess - progresSize) / 1024d / (duringTime / 1000d));
        long temp = speed >= 0 ? speed : 0;
        speedView.setText(temp + " KB/s");
        // Stores this sample as the base for the next speed calculation.
        progresSize = progess;
        updateSpeedTime = System.currentTimeMillis();
    }

    //使用插件
    final void usePlug(final CenterPlug plug) {
        if (plug != null) {
            if (TextUtils.equals(plug.plugId, "com.jd.plug.memorialDay")) {
                MallHelper.getMallCoreAbler().onJMAEvent(mActivity, JMAEvent_Start, "MyNotice");     //我的纪念日
            } else if (TextUtils.equals(plug.plugId, "com.jd.plug.mysizeplug")) {
                MallHelper.getMallCoreAbler().onJMAEvent(mActivity, JMAEvent_Start, "MySize");     //我的尺寸
            }
            // The loading view is shown first. On the not-downloaded or failed path loadingGone is
            // posted after it, so it ends up hidden again.
            loadingVisiable();
            if (plug.status == PlugStatus.UNDOWNLOAD || plug.status == PlugStatus.DOWNLOAD_FAIL) {
                lock.unLock();
                this.loadingGone();         //使加载窗口消失。
                this.showHandlingDialog(plug);
            } else {
                // judgeJump runs inside plugCenterManager.exec, and the lock is released only
                // after it returns.
                plugCenterManager.exec(new Runnable() {
                    @Override public void run() {
                        judgeJump(plug, true);
                        lock.unLock();
                    }
                });
            }
        }
    }

    //更新数据并显示
    final void updateDataAndShow(CenterPlug plug) {
        // The record is saved before the reload, so loadLocalData sees the new isUsed value.
        updateTableMemoryData(plug);
        loadLocalData();
    }

    //更新数据库的table中的一项；
    private void updateTableMemoryData(CenterPlug plug) {
        plugCenterManager.updateCenterPlugData(plug);
    }

    /**
     * Both accessors are synchronized on the fragment, so a flag written on one thread is seen by
     * a reader on another.
     */
    public synchronized void setIsCanceled(boolean isCanceled) {
        this.isCanceled = isCanceled;
    }

    public synchronized boolean isCanceled() {
        return isCanceled;
    }

}
