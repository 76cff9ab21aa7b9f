/*
 * Shows the signed-in user's account page: the name, the nickname with a sex icon, a rounded
 * avatar, an optional cover image or horizontal strip, a top notice and an expandable list of
 * extra items. onCreate ends the activity at once unless PersonalInfoManager has usable user data;
 * otherwise it builds the views and a hidden popup grid. Each onResume loads the home config, and
 * applyConfig turns it into the list, the popup data, the user info and a status query for three
 * items. parseConfig sets displayMode, which updateVisibility and loadNoticeImage read.
 * needsReload makes the next resume fetch the config again.
 */
package com.weltetia.app.mall.personel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.util.RedDotStore;
import com.weltetia.app.mall.personel.home.PersonalItemAdapter;
import com.weltetia.app.mall.personel.NoticeCallback;
import com.weltetia.app.mall.personel.home.config.HomeConfigManager;
import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.app.mall.personel.home.content.AuthHttpManager;
import com.weltetia.app.mall.personel.home.config.HomeConfigUtils;
import com.weltetia.app.mall.personel.home.util.HomeConfigUtil;
import com.weltetia.app.mall.personel.home.view.TopNoticeView;
import com.weltetia.app.mall.personel.home.view.activity.PersonalBaseActivity;
import com.weltetia.app.mall.personel.info.common.PersonalInfoGridItemDecoration;
import com.weltetia.app.mall.personel.info.common.PersonalInfoHorItemDecoration;
import com.weltetia.app.mall.personel.info.presenter.adapter.InfoHorAdapter;
import com.weltetia.app.mall.personel.info.presenter.adapter.PopupGridAdapter;
import com.weltetia.app.mall.personel.info.view.activity.PersonalInfoSecActivity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.entity.personal.NoticeParament;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.PersonalInfoManager;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.common.utils.HttpGroupWithNPS;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import com.weltetia.app.mall.personel.util.RedDotStore;

public class PersonalInfoActivity extends PersonalBaseActivity implements View.OnClickListener {

	private TextView userNameView;
    TextView moreMsgView;
    ImageView userImage;
    SimpleDraweeView noticeCover;
	private ViewGroup rootLayout;
    private View bottomDivider;
    private ImageView userRedPoint;
	/**
	 * Placed to the right of the nickname by refreshUserInfo. They are loaded in initView, which
	 * runs before any config can reach refreshUserInfo.
	 */
	private Drawable femaleAvatar;

	private PopupGridAdapter popupAdapter;
    View entryListLayout;
    private Drawable maleAvatar;
    /** 个人信息管理器 */
    private PersonalInfoManager personalInfoManager ;
    AvatarPhotoHelper avatarHelper;
    private View dialogView;
    private RecyclerView horizontalList;
    InfoHorAdapter horAdapter;
    /**
     * Created with the instance, so it already exists when initView hands it to horAdapter.
     */
    private InfoHorAdapter.OnInfoItemClickListener horItemListener = new HorItemClickListener(this);
    TextView nickNameView;
    /** 附加项配置 */
    HomeConfig homeConfig  = new HomeConfig();
    HomeConfigManager homeDataManager;
    RelativeLayout noticeLayout;
    /** 以何种方式显示 1:补充信息封面，2:横向列表，3:不显示 */
    int displayMode = 3;
    /**
     * Set by parseConfig from the archive-entry child. It is shown as a toast when the only popup
     * item can still be added.
     */
    String archiveContent; // 补充信息
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageId("MyJD_Accountset");
		// This HTTP group carries the getIdPlusInfo request and the personal-info reload started
		// from onActivityResult.
		mHttpGroupWithNPS = new HttpGroupWithNPS(this,getHttpGroupaAsynPool(), PersonalInfoActivity.class.getSimpleName(), "",
				false);
        personalInfoManager = PersonalInfoManager.getInstance();
        // Later code such as refreshUserInfo reads getUserInfoSns() without its own null check and
        // relies on this guard. Returning here skips setContentView, so no view is ever looked up.
        if(personalInfoManager==null || !personalInfoManager.isAvailable() || personalInfoManager.getUserInfoSns()==null) {
            finish();
            return ;
        }
		setContentView(R.layout.personel_info_activity);
        // Must exist before initView, which gives it the avatar view and loads the avatar through
        // it.
        avatarHelper = new AvatarPhotoHelper(this);
		initView();
        updateVisibility();
	}

    private void initView() {
        rootLayout = (ViewGroup) findViewById(R.id.personal_info_root_layout);
        userNameView = (TextView) findViewById(R.id.info_user_name);
        nickNameView = (TextView) findViewById(R.id.info_user_nick_name);
        moreMsgView = (TextView) findViewById(R.id.personal_item_more_msg);
        bottomDivider = findViewById(R.id.user_bottom_divider);
        userImage = (ImageView) findViewById(R.id.user_img_view);
        userRedPoint = (ImageView) findViewById(R.id.user_red_point);
        TextView tv  = (TextView) findViewById(R.id.titleText);
        tv.setText(getString(R.string.personal_info_page_title));

        horizontalList = (RecyclerView) findViewById(R.id.personel_horizontal_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontalList.setLayoutManager(layoutManager);
        horizontalList.addItemDecoration(new PersonalInfoHorItemDecoration()); // item间的分割线
        horAdapter = new InfoHorAdapter(this);
        horizontalList.setAdapter(horAdapter);
        noticeCover = (SimpleDraweeView) findViewById(R.id.personel_horizontal_notice_cover);
        noticeCover.setOnClickListener(this);
        ImageView back = (ImageView) findViewById(R.id.title_back);
        back.setPadding(DPIUtil.dip2px(10),0,DPIUtil.dip2px(15),0);
        setTitleBack(back);
        entryListLayout = findViewById(R.id.personel_entry_list_layout);
        entryListLayout.setFocusable(true);
        entryListLayout.setFocusableInTouchMode(true);
        entryListLayout.requestFocus();
        noticeLayout = (RelativeLayout) findViewById(R.id.personal_notify_message_temp_layout);
        // The avatar gets its image through the helper, but it is made unclickable, so tapping it
        // does nothing on this page.
        avatarHelper.setAvatarView(userImage);
        userImage.setClickable(false);
        userImage.setOnClickListener(null);
        horAdapter.setOnItemClickListener(horItemListener);
        entryListLayout.setOnClickListener(this);
        // Must run after rootLayout is found, because initDialog adds the dialog to it.
        initDialog();
         femaleAvatar = ContextCompat.getDrawable(this, R.drawable.personal_info_top_user_female);
         maleAvatar = ContextCompat.getDrawable(this, R.drawable.personal_info_top_user_male);
        // Shows the local file or the default picture first. loadUserImage then asks for the
        // remote imgUrl through UserImageLoadListener.
        loadAvatar(this, avatarHelper, userImage);
        loadUserImage();
    }
    /**
     * 上报mta
     * @param isAdd
     */
    final void reportMta(boolean isAdd, String functionID) {
        // isAdd picks the "Add" event names over the plain ones. A functionID other than the three
        // checked here reports nothing.
        if (isAdd) {
            // 添加车辆
            if ("wodeaiche".equals(functionID)) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_Accountset_AddMyCar", PersonalInfoActivity.class.getName(), "MyJD_Accountset");
            } else if ("baobaodangan".equals(functionID)) {
                // 宝宝信息
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_Accountset_AddMyBaby", PersonalInfoActivity.class.getName(), "MyJD_Accountset");
            } else if ("wodechima".equals(functionID)) {
                // 我的尺码
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_Accountset_AddMySize", PersonalInfoActivity.class.getName(), "MyJD_Accountset");
            }
        } else {
            if ("wodeaiche".equals(functionID)) {
                // 我的汽车
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_Accountset_MyCar", PersonalInfoActivity.class.getName(), "MyJD_Accountset");
            } else if ("baobaodangan".equals(functionID)) {
                // 宝宝信息
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_Accountset_MyBaby", PersonalInfoActivity.class.getName(), "MyJD_Accountset");
            } else if ("wodechima".equals(functionID)) {
                // 我的尺码
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_Accountset_MySize", PersonalInfoActivity.class.getName(), "MyJD_Accountset");
            }
        }
    }
    /**
     * 隐藏对话框布局
     * @return
     */
    final boolean hideDialog() {
        // Returns true only if a visible dialog was actually hidden. onKeyDown returns this value
        // as its consumed flag.
        boolean isShown = false;
        if (dialogView != null && dialogView.isShown()) {
            dialogView.setVisibility(View.GONE);
            isShown = true;
        }
        return isShown;
    }

    final void handleNoticeCoverClick() {
        // With exactly one popup item the grid is skipped. If the item can still be added,
        // archiveContent is shown as a toast; otherwise the item is opened directly. With any
        // other count, including zero, the dialog is shown.
        try {
            if (popupAdapter.getItemCount() == 1) {
                hideDialog();
                HomeConfig item = popupAdapter.getFirstItem();
                if (item != null) {
                    if (horAdapter.isAddable(item.functionId)) {
                        // 如果是添加的，那么弹个提示
                        ToastUtils.shortToast(archiveContent);
                    } else {
                        // Set before the jump, so the next onResume fetches the config again and
                        // shows what was added.
                        needsReload = true;
                        HomeJumpHelper.handleHomeConfigWithIndex(this, item, -1);
                    }
                }
            } else if (!dialogView.isShown()) {
                dialogView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Exceptions are rethrown only when Log.D is on; otherwise they are dropped.
            if (Log.D) {
                throw e;
            }
        }
    }

    private void initDialog() {
        // Inflated without a parent and then added to rootLayout, hidden. Showing and hiding it is
        // then only a visibility change.
        dialogView = ImageUtil.inflate(R.layout.personal_info_dialog_layout, null);
        dialogView.setOnClickListener(this);
        RecyclerView listView = (RecyclerView) dialogView.findViewById(R.id.info_dialog_grid);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setHasFixedSize(false);
        // Four columns, scrolling vertically. The same divider decoration is also passed to
        // PopupGridAdapter.
        listView.setLayoutManager(new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));
        PersonalInfoGridItemDecoration divider = new PersonalInfoGridItemDecoration();
        listView.addItemDecoration(divider);
        Button cancel = (Button) dialogView.findViewById(R.id.info_dialog_cancel);
        cancel.setOnClickListener(this);
        popupAdapter = new PopupGridAdapter(this, listView, divider);
        popupAdapter.setOnGridItemClickListener(popupItemListener);
        listView.setAdapter(popupAdapter);
        dialogView.setVisibility(View.GONE);
        rootLayout.addView(dialogView);
    }

    private void requestPersonalInfo(HomeConfig config) {
        // Asks the personal host for getIdPlusInfo. The reply goes to IdPlusInfoListener together
        // with the config that was matched.
        HttpSetting setting = new HttpSetting();
        setting.setHost(HostConfig.getInstance().getHost("personal_host"));
        setting.setFunctionId("getIdPlusInfo");
        setting.setListener(new IdPlusInfoListener(this, config));
        setting.setEffect(0);
        mHttpGroupWithNPS.getHttpGroup().add(setting);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果当前弹窗显示则隐藏
        if (dialogView != null && dialogView.isShown()) {
            return hideDialog();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void bindNoticeContent(HomeConfig config) {
        // A null config or empty content shows a blank text. A null config also leaves the red dot
        // as it was.
        String content = (config != null && !TextUtils.isEmpty(config.content)) ? config.content : "";
        moreMsgView.setText(content);
        // Posted through the view's message queue, so it runs after the new text has been set.
        moreMsgView.post(new MoreMsgRunnable(this));
        if (config != null) {
            long dotVersion = RedDotStore.getRedDotTime(config.functionId);
            // The dot shows only when it is flagged and the server's version is newer than the
            // stored one. For example, stored 3 and server 4 shows it. Opening the entry layout
            // stores 4, so the next bind hides it.
            if (config.isRedDotFlag() && config.reddotversion > dotVersion) {
                userRedPoint.setVisibility(View.VISIBLE);
            } else {
                userRedPoint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 刷新用户信息
     */
    final void refreshUserInfo() {

		// Reads user data without a null check and relies on the guard in onCreate.
		String userName = personalInfoManager.getUserInfoSns().unickName;
		String nickName = personalInfoManager.getUserInfoSns().petName;
		if (TextUtils.isEmpty(nickName)) {
			nickName = "";
		}
		userNameView.setText(getString(R.string.personal_info_username) +"："+userName);
		nickNameView.setText(nickName);
		int sex = personalInfoManager.getUserInfoSns().sex;
		if (sex == 0) {
			// setCompoundDrawables draws a drawable using its bounds, so the bounds are set to its
			// natural size first.
			maleAvatar.setBounds(0, 0, maleAvatar.getMinimumWidth(),
					maleAvatar.getMinimumHeight());
			nickNameView.setCompoundDrawables(null, null, maleAvatar, null);
		} else if (sex == 1) {
			femaleAvatar.setBounds(0, 0, femaleAvatar.getMinimumWidth(),
					femaleAvatar.getMinimumHeight());
			nickNameView.setCompoundDrawables(null, null, femaleAvatar, null);
		} else {
			nickNameView.setCompoundDrawables(null, null, null, null);
		}
	}

	final void loadAvatar(final BaseActivity activity, final AvatarPhotoHelper helper,
			final ImageView view) {
		// If any argument is null, the method returns without changing the view.
		if (activity == null || helper == null || view == null) {
			return;
		}
		try {
			// A saved avatar file is preferred; otherwise the bitmap comes from the default avatar
			// drawable.
			File avatarFile = helper.getAvatarFile();
			Bitmap bitmap = null;
			if (avatarFile != null && avatarFile.exists()) {
				if (Log.D) {
					Log.d("Temp",
							"file setDefaultUserPhoto-->> " + avatarFile.getAbsolutePath());
				}
				bitmap = BitmapFactory.decodeFile(avatarFile.getAbsolutePath());
			} else {
				BitmapDrawable bmpDrawable = (BitmapDrawable) activity.getResources().getDrawable(
						R.drawable.personal_user_info_avatar_default);
				bitmap = bmpDrawable.getBitmap();
			}
			if (bitmap != null) {
				// Rounds the corners with an 8dp radius, then posts the result so the view is
				// updated through ImageViewUpdater.
				final Bitmap bmp = helper.toRoundCorner(bitmap, DPIUtil.dip2px(8));
				activity.post(new ImageViewUpdater(this, view, bmp));
			}
		} catch (Throwable e) {
			if (Log.E) {
				e.printStackTrace();
			}
		}

	}

    final void loadUserImage() {
        // The same check as in onCreate. It returns early instead of ending the activity.
        if(personalInfoManager ==null || !personalInfoManager.isAvailable() || personalInfoManager.getUserInfoSns()==null) {
           return ;
        }
        try {
            String url = personalInfoManager.getUserInfoSns().imgUrl;
            if(Log.D) {
                Log.d("Temp", "setUserImage url -->> " + url);
            }
            // An empty URL leaves the avatar that loadAvatar already set.
            if (!TextUtils.isEmpty(url)) {
                JDImageUtils.loadImage(url, new UserImageLoadListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

	@Override
	protected void onResume() {
		// The config is loaded again on every resume, so coming back from a sub-page picks up
		// changes.
		super.onResume();
        // 加载配置
        loadHomeConfig();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.personel_horizontal_notice_cover:
          handleNoticeCoverClick();
          JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_Accountset_AddFiles", PersonalInfoActivity.class.getName(), "MyJD_Accountset");
          break;
		case R.id.info_dialog_cancel:
			hideDialog();
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_Accountset_CancleAddFiles", PersonalInfoActivity.class.getName(), "MyJD_Accountset");
			break;
        case R.id.info_dialog_grid_layout:
          hideDialog();
          break;
		case R.id.personel_entry_list_layout:
			Intent intent = new Intent(this, PersonalInfoSecActivity.class);
			// Request code 10000 is matched in onActivityResult: result 10001 there reloads the
			// personal info.
			startActivityForResult(intent, 10000);
            // Storing reddotversion marks the dot as seen, so bindNoticeContent hides it until the
            // server sends a higher version. userInfoConfig stays null until a config has been
            // parsed.
            if (userInfoConfig != null) {
                RedDotStore.setRedDotTime(userInfoConfig.functionId, userInfoConfig.reddotversion);
            }
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_Accountset_PersonalInformation", PersonalInfoActivity.class.getName(), "MyJD_Accountset");
			break;
		default :
			break;
		}
	}

    @Override
    public void refreshData() {
        showTopNotice();
    }

    final void showTopNotice() {
        NoticeParament notice = buildNoticeParament("zhanghutongzhi");
        // The notice is added only when "zhanghutongzhi" has a red dot and a notice can be built
        // from it; otherwise the layout is hidden.
        if (hasRedDot("zhanghutongzhi") && notice != null) {
            TopNoticeView rpView = new TopNoticeView(this, notice);
            rpView.setListener(noticeListener);
            rpView.initialize();
            setViewVisibility(noticeLayout, View.VISIBLE);
            noticeLayout.addView(rpView);
        } else {
            setViewVisibility(noticeLayout, View.GONE);
        }
    }
    private NoticeCallback noticeListener  = new NoticeCallback(this);
    /** 用户信息配置 */
    private HomeConfig userInfoConfig;
    /** 标识账户设置需要重新加载数据 */
    boolean needsReload = false;
    private void loadHomeConfig() {
        homeDataManager = HomeConfigManager.getInstance();
        // Without a forced reload and with the manager available, the "userimage" config is read
        // from the manager. Otherwise a fetch is started and its result goes to
        // HomeConfigLoadListener.
        if (!needsReload && homeDataManager.isAvailable()) {
            applyConfig(homeDataManager.findConfigByFunctionId("userimage"));
        } else {
            needsReload = false;
            homeDataManager.fetchHomeConfig(HttpGroupUtils.getHttpGroupaAsynPool(), new HomeConfigLoadListener(this), false);
        }
    }
    private ExpandableListView additionalList;
    PersonalItemAdapter additionalAdapter;

    private void refreshAdditionalList() {
        // Refreshes only when the config has child items. additionalAdapter is created in
        // applyConfig.
        if (homeConfig != null && homeConfig.chindItem != null
                && homeConfig.chindItem.size() != 0) {
            additionalAdapter.refresh();
        }

    }
    final void setConfig(HomeConfig pHomeConfig) {
        if (pHomeConfig != null) {
            this.homeConfig = pHomeConfig;
        }
        refreshAdditionalList();
    }
    final void applyConfig(HomeConfig config) {
        // A null config leaves the page untouched.
        if (config != null) {
            // Default function ids are removed from a clone of the config. The original config is
            // still passed to parseConfig below.
            homeConfig = HomeConfigUtils.removeFunctions((HomeConfig) config
                    .clone(), HomeConfigUtils.getDefaultFunctionIds());
            additionalList = (ExpandableListView) findViewById(R.id.additional_items)
                    .findViewById(R.id.addtional_item_list);
            additionalAdapter = new PersonalItemAdapter(this, homeConfig,false);
            additionalList.setAdapter(additionalAdapter);
            additionalList.setGroupIndicator(null);
            // 展开所有组件
            for (int i = 0; i < additionalAdapter.getGroupCount(); i++) {
                additionalList.expandGroup(i);
            }
            additionalList.setOnGroupClickListener(new GroupClickBlocker(this));
            additionalList.setOnChildClickListener(new ChildClickListener(this));
            // 获取popup配置
            List<HomeConfig> showList = this.parseConfig(config);
            popupAdapter.setData(showList);
            refreshUserInfo();
            // Called after additionalAdapter has been set above; fetchMemberInfo skips the query
            // while it is null.
            fetchMemberInfo(); // 查询附加项状态
        }
    }

    /**
     * 解析个人信息数据
     * @param config
     * @return
     */
    private List<HomeConfig> parseConfig(HomeConfig config) {
        List<HomeConfig> showList = null;
        HomeConfig child = null;
        // Stops at the first child whose id is "danganrukou" and sets mode 1. Every child before
        // it sets mode 3. For example, children [a, danganrukou] go 3 and then 1, and the loop
        // breaks on the match. With no children, the loop body never runs and displayMode keeps
        // its earlier value.
        for (Iterator<HomeConfig> it = config.chindItem.iterator(); it.hasNext(); ) {
            child = it.next();
            if (TextUtils.equals("danganrukou", child.functionId)) {
                // 档案入口
                showList = child.showItem;
                archiveContent = child.content;
                displayMode = 1;
                break;
            }
            displayMode = 3; // 默认空的配置，则什么也不显示
        }
        // Mode 3 hides the views now. Otherwise this method leaves visibility unchanged and
        // requests getIdPlusInfo for the child that was matched.
        if (displayMode == 3) {
            updateVisibility();
        } else {
            requestPersonalInfo(child);
        }
        // The "yonghuxinxi" config supplies the notice text and the red dot. It is kept so onClick
        // can store its version.
        userInfoConfig = HomeConfigUtil.findConfig(config, "yonghuxinxi");
        bindNoticeContent(userInfoConfig);
        // Null when no archive-entry child was found.
        return showList;
    }

    /**
     * 加载补充信息封面图片
     */
    final void loadNoticeImage(HomeConfig config) {
        // Acts only in mode 1 with a non-null config.
        if(config != null && displayMode == 1) {
             // An empty image address gets a grey background. The load still runs, and the options
             // show the placeholder for an empty address, for a failed load and while loading.
             if(TextUtils.isEmpty(config.lableImage)) {
                 noticeCover.setBackgroundResource(R.color.c_F3F4F6);
             }
            JDDisplayImageOptions options = new JDDisplayImageOptions();
            options.showImageOnFail(R.drawable.personal_info_hor_notice)
                    .showImageForEmptyUri(R.drawable.personal_info_hor_notice)
                    .showImageOnLoading(R.drawable.personal_info_hor_notice);
            JDImageUtils.displayImage(config.lableImage, noticeCover, options, imageLoadingListener);

        }
    }

    final void updateVisibility() {
        // 3 hides the strip, the cover and the divider; 2 shows the strip and the divider; 1 shows
        // the cover and the divider. Any other value hides all three.
        if (displayMode == 3) {
            horizontalList.setVisibility(View.GONE);
            noticeCover.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
        } else if (displayMode == 2) {
            horizontalList.setVisibility(View.VISIBLE);
            noticeCover.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.VISIBLE);
        } else if (displayMode == 1) {
            horizontalList.setVisibility(View.GONE);
            noticeCover.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
        } else {
            horizontalList.setVisibility(View.GONE);
            noticeCover.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
        }

    }

    /**
     * 登录时请求附加项的状态
     */
    private void fetchMemberInfo() {
        // Only for a logged-in user. The results go to httpListener and to the adapter's
        // accountListener.
        if (LoginUserBase.hasLogin()) {
            AuthHttpManager.AuthQueryParams requestKey = AuthHttpManager.createQueryParams();
            requestKey.addFunctionId("shimingrenzheng");
            requestKey.addFunctionId("zengshuizizhi");
            requestKey.addFunctionId("xiaobaixinyong");
            if (additionalAdapter != null) {
                AuthHttpManager.getInstance().queryAccountInfo(requestKey, httpListener, additionalAdapter.accountListener);
            }
        }
    }

    /** 附加项状态请求结果 */
    private AuthHttpManager.AccountInfoCallback httpListener  = new AccountInfoCallback(this);
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 6 queries the item statuses again.
        if (requestCode == 6) {
            fetchMemberInfo();
        }
        if(requestCode == 10000 && resultCode == 10001) {
            // Reloads the personal info after the sub-page returns result 10001.
            // PersonalInfoRefreshListener receives the reply.
            PersonalInfoManager.requestPersonalInfo(mHttpGroupWithNPS.getHttpGroup(),requestListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**数据修改 监听器*/
   PersonalInfoManager.PersonalInfoRequestListener  requestListener = new PersonalInfoRefreshListener(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the HTTP group held by the shared AuthHttpManager instance, which carried the
        // status queries.
        AuthHttpManager.getInstance().destroyHttpGroup();
    }

    /**弹窗条目点击回调*/
    private PopupGridAdapter.OnGridItemClickListener popupItemListener = new PopupItemClickListener(this);

    private JDImageLoadingListener imageLoadingListener = new NoticeCoverLoadingListener(this);


    /**
     * 用一个只有“确定”按钮的对话框显示服务端返回的提示
     */
    static void showAlertDialog(BaseActivity activity, String message) {
        // Builds a dialog whose only button uses the ok string and shows it at once.
        JDDialogFactory.getInstance().createJdDialogWithStyle1(activity, message, activity.getString(R.string.ok)).show();
    }
}
