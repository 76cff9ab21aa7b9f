/*
 * Base screen for swipeable record cards: a horizontal carousel picks one record, and an
 * expandable list below it shows that record's fields. The presenter loads the data, and
 * onCardLoaded, showEmptyState or showErrorState switch between the loading, content, empty and
 * error layouts. Both adapters take the same card and selected position, so scrollToHorPosition
 * keeps them in step. Scroll listeners resize and fade carousel items by their distance from the
 * centre and snap to one item when scrolling stops. Tapping a field opens a bottom dialog with
 * either a wheel list of options or a date picker.
 */
package com.weltetia.app.mall.personel.info.view.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.app.mall.personel.info.common.PersonalBaseCardChangeItemDecoration;
import com.weltetia.app.mall.personel.info.common.PersonalBaseCardHorItemDecoration;
import com.weltetia.app.mall.personel.info.presenter.adapter.BaseCardHorAdapter;
import com.weltetia.app.mall.personel.info.presenter.adapter.BaseCardVerAdapter;
import com.weltetia.app.mall.personel.info.presenter.adapter.ChangeDialogAdapter;
import com.weltetia.app.mall.personel.info.presenter.card.BaseCardPresenter;
import com.weltetia.app.mall.personel.info.view.contract.IBaseCardView;
import com.weltetia.app.mall.personel.info.view.ui.DatePickerLayout;
import com.weltetia.app.mall.personel.info.view.ui.WheelRecyclerView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.entity.personal.HomeConfigFix;
import com.weltetia.common.entity.personal.InfoBaseCard;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.JDToast;

import java.util.Calendar;
import java.util.Date;

/**
 * 我有-汽车档案、宝宝档案、尺码管家的基础类
 */
public abstract class BaseCardActivity<P extends BaseCardPresenter, N extends BaseNavigator> extends MvpBaseActivity<P, N>
    implements View.OnClickListener, BaseCardVerAdapter.OnConfigClickListener, IBaseCardView {

    /**
     * When true, onHorItemSelected ignores field taps, so no choice dialog opens.
     */
    protected boolean horClickLocked = false;
    /**
     * When true, the next scrollToHorPosition skips its analytics event for switching records;
     * that call then resets it to false.
     */
    protected boolean verClickLocked = false;
    // 顶部标题
    protected TextView titleView;
    // 标题右侧按钮，左侧按钮在父类控制
    protected TextView addTextView;
    /**
     * Label inside bottomButtonLayout; its text comes from the loaded card's home page text.
     */
    protected TextView bottomButton;
    /**
     * Background view inside the list header that also holds the carousel.
     */
    protected View horListBgView;
    // 档案内容
    protected ExpandableListView groupListView;
    protected TextView emptyText;
    /**
     * Wheel list inside the choice dialog; its items fade with their distance from the list's
     * vertical centre.
     */
    WheelRecyclerView dialogList;
    LinearLayoutManager dialogLayoutManager;
    RecyclerView horList;
    LinearLayoutManager horLayoutManager;
    /**
     * Field whose dialog was opened most recently, set each time showDialogForFunction runs.
     */
    protected HomeConfigFix homeConfig;
    protected BaseCardHorAdapter horAdapter;
    protected BaseCardVerAdapter verAdapter;
    /**
     * Adapter for the dialog's option list; it stores the selected option position.
     */
    protected ChangeDialogAdapter itemAdapter;
    protected DatePickerLayout datePicker;
    /**
     * Tolerance in pixels: a carousel item whose centre lies within this distance of the list
     * centre is drawn at full size.
     */
    int itemSpacing = DPIUtil.dip2px(10);
    /**
     * 标识是否需要刷新页面UI
     */
    private boolean needRefresh = true;
    /**
     * 是否已加载档案数据
     */
    private boolean hasCarCardData = false;
    // 横向listview的单个item宽度
    private int horItemWidth = 0;
    // 屏幕宽度
    private int screenWidth = DPIUtil.getWidth();
    // 基础布局
    private View emptyLayout;
    /**
     * Retry screen built by initErrorLayout and shown by showErrorState.
     */
    private View errorLayout;
    private View loadingLayout;
    /**
     * Header inflated without a parent; it holds the carousel and is added to groupListView only
     * once data arrives.
     */
    private View verListHeadView;
    private View bottomButtonLayout;
    /**
     * Footer holding the delete text view; like the header, it is attached on the first successful
     * load.
     */
    private View footerView;
    private TextView deleteTextView;
    /**
     * Full-screen dialog container; tapping its backdrop closes it through onClick.
     */
    private View dialogLayout;
    private View dialogCancelView;
    private View dialogOkView;
    private TextView dialogTitle;
    /**
     * Error and success toasts are created on first use and reused after that.
     */
    private JDToast errorToast;
    private JDToast successToast;
    /**
     * Date the birthday picker starts from; set to the current time in initData.
     */
    private Calendar calendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is attached before the views are built. Views must exist before
        // initListeners registers on them, and initData must run before a date dialog can use the
        // calendar.
        super.onCreate(savedInstanceState);
        getPresenter().attachUI(this);
        initView();
        initListeners();
        initData();
    }

    protected void initData(){
        // Fresh calendar set to now; initPicker receives it as the starting date.
        calendar = Calendar.getInstance();
        calendar.setTime(new Date());
    }

    @Override
    protected int createLayout() {
        return R.layout.personal_info_base_card_activity;
    }

    protected void initView(){

        // The header is inflated here, but the carousel found inside it is not on screen until
        // onCardLoaded adds the header to the list.
        verListHeadView = LayoutInflater.from(this).inflate(R.layout.personal_info_base_card_ver_list_head, null, false);
        horItemWidth = getResources().getDimensionPixelOffset(R.dimen.personel_base_card_horizontal_list_item_width);
        horListBgView = verListHeadView.findViewById(R.id.personal_info_base_card_horlist_bg);

        titleView = (TextView) findViewById(R.id.titleText);
        setTitleBack((ImageView) findViewById(R.id.title_back));
        addTextView = (TextView) findViewById(R.id.common_title_tight_textView);
        addTextView.setText(getString(R.string.personal_info_base_card_add));

        bottomButton = (TextView) findViewById(R.id.personal_info_base_card_bottom_button);
        bottomButtonLayout = findViewById(R.id.personal_info_base_card_bottom_button_layout);
        bottomButtonLayout.setVisibility(View.GONE);

        horList = (RecyclerView) verListHeadView.findViewById(R.id.personal_info_base_card_horlist);
        groupListView = (ExpandableListView) findViewById(R.id.personal_info_base_card_verlist);
        horLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        horList.setLayoutManager(horLayoutManager);
        horList.addItemDecoration(new PersonalBaseCardHorItemDecoration(this));
        horAdapter = new BaseCardHorAdapter(this);
        verAdapter = new BaseCardVerAdapter(this, groupListView);
        // A null indicator removes the default expand arrow, which fits with groups that never
        // collapse.
        groupListView.setGroupIndicator(null);

        footerView = LayoutInflater.from(this).inflate(R.layout.personal_base_card_ver_item_end, null, false);
        deleteTextView = (TextView) footerView.findViewById(R.id.base_card_ver_item_end_text);

        dialogLayout = findViewById(R.id.base_card_dialog_layout);
        dialogLayout.setVisibility(View.GONE);
        dialogCancelView = findViewById(R.id.base_card_dialog_cancel);
        dialogOkView = findViewById(R.id.base_card_dialog_ok);
        dialogTitle = (TextView) findViewById(R.id.base_card_dialog_title);
        dialogList = (WheelRecyclerView) findViewById(R.id.base_card_dialog_list);
        dialogLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        dialogList.setLayoutManager(dialogLayoutManager);
        dialogList.addItemDecoration(new PersonalBaseCardChangeItemDecoration(this));
        // The dialog list gets its adapter now, while the carousel and the vertical list get
        // theirs only on the first load that has data.
        itemAdapter = new ChangeDialogAdapter(this);
        dialogList.setAdapter(itemAdapter);
        datePicker = (DatePickerLayout) findViewById(R.id.base_card_dialog_picker);

        emptyLayout = findViewById(R.id.base_card_empty_layout);
        emptyText = ((TextView) findViewById(R.id.base_card_empty_layout_text));
        emptyLayout.setVisibility(View.GONE);

        loadingLayout = findViewById(R.id.base_card_loading_layout);
        initErrorLayout();
        // The screen starts in its loading state until the presenter answers.
        showProgress();
    }

    private void initErrorLayout() {
        errorLayout = findViewById(R.id.base_card_error_layout);
        ImageView jd_tip_image = (ImageView) errorLayout.findViewById(R.id.jd_tip_image);
        TextView jd_tip_tv1 = (TextView) errorLayout.findViewById(R.id.jd_tip_tv1);
        TextView jd_tip_tv2 = (TextView) errorLayout.findViewById(R.id.jd_tip_tv2);
        Button jd_tip_button = (Button) errorLayout.findViewById(R.id.jd_tip_button);
        jd_tip_image.setImageResource(R.drawable.y_03);
        jd_tip_tv1.setText(getString(R.string.browser_history_request_fail));
        jd_tip_tv2.setText(getString(R.string.browser_history_check_net));
        jd_tip_button.setText(getString(R.string.browser_history_retry));
        jd_tip_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry asks the presenter for the card data again; the result arrives through
                // onCardLoaded or showErrorState.
                getPresenter().requestCardData();
            }
        });
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is requested on the first resume. Later resumes request it only after an error or
        // after the add page was opened, since those set needRefresh back to true.
        if( needRefresh ){
            getPresenter().requestCardData();
            needRefresh = false;
        }
    }

    protected void initListeners() {
        bottomButtonLayout.setOnClickListener(this);
        addTextView.setOnClickListener(this);
        horAdapter.setOnCardClickListener(horItemClickListener);
        groupListView.setOnGroupClickListener(groupClickListener);
        verAdapter.setOnConfigClickListener(this);
        deleteTextView.setOnClickListener(this);
        dialogLayout.setOnClickListener(this);
        dialogCancelView.setOnClickListener(this);
        dialogOkView.setOnClickListener(this);
        // The carousel gets a scroll listener for scaling and snapping, plus an attach listener so
        // a lone item still gets sized.
        horList.addOnScrollListener(horScrollListener);
        dialogList.addOnScrollListener(dialogScrollListener);
        itemAdapter.setOnItemClickListener(dialogAdapterListener);
        horList.addOnChildAttachStateChangeListener(childAttachListener);
    }

    /**
     * 如果档案只有一项时处理放大的事件，否则无法计算开始时的alpha值
     */
    final void adjustSingleHorItem() {
        // Called from the attach listener, which can fire before the adapter is bound.
        if (horList == null || horAdapter == null) {
            return;
        }
        int itemCount = horAdapter.getDataSize();
        int childCount = horList.getChildCount();
        // 条目为1，并且child只有一个，不可能走到滑动事件，所以这个时候手动设定为中间
        if (childCount == 1 && itemCount == 1) {
            int minSize = (int) getResources()
                .getDimension(R.dimen.personel_base_card_horizontal_list_item_icon_selected_width)
                / 2;
            int maxSize = (int) getResources()
                .getDimension(R.dimen.personel_base_card_horizontal_list_item_icon_width);
            scaleHorItemViews(horList.getChildAt(0), 0, maxSize, minSize*2);
        }
    }

    /**
     * 纵向列表中点击配置项，弹出对应的选择对话框
     */
    @Override
    public void onHorItemSelected(View view, HomeConfigFix item) {
        // A dialog opens only once the carousel has a selected record and field taps are not
        // locked.
        if (horAdapter != null && horAdapter.getSelectedItem() != null && !horClickLocked) {
            showDialog(item);
        }
    }

    // 横向listView点击事件
    private BaseCardHorAdapter.OnCardClickListener horItemClickListener = new BaseCardHorAdapter.OnCardClickListener() {

        @Override
        public void onItemClick(View hoverView, int position) {
            // A tapped card scrolls smoothly to the centre, using its layout position rather than
            // its adapter position.
            scrollToHorPosition(horList.getChildLayoutPosition(hoverView), true);
        }
    };

    // 分组点击事件，分组不折叠
    private ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            // Returning true consumes the click, so the list's default expand or collapse never
            // runs.
            return true;
        }
    };

    RecyclerView.OnChildAttachStateChangeListener childAttachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Each attached child re-runs the single-item check, so a lone card is sized as soon
            // as it appears.
            adjustSingleHorItem();
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }
    };

    ChangeDialogAdapter.OnChangeItemClickListener dialogAdapterListener = new ChangeDialogAdapter.OnChangeItemClickListener() {
        @Override
        public void onItemClick(View hoverView, int pos) {
            // A tapped option scrolls smoothly to the centre of the wheel; scrollToDialogPosition
            // also marks it as selected.
            scrollToDialogPosition(pos, true);
        }
    };

    private RecyclerView.OnScrollListener horScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Every scroll step re-sizes the visible cards, so they grow and shrink as they pass
            // the centre.
            adjustHorItemsScale();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Snapping waits until scrolling has fully stopped, so it does not fight a fling or a
            // drag.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }

            // 停止滑动后选中可见区域中间的item
            View centre = horList.findChildViewUnder(horList.getWidth() / 2f, horList.getHeight() / 2f);
            // Example of the fallback when no card lies under the centre: first visible 3 and last
            // visible 6 give 3 + (6 - 3) / 2 = 4.
            int position = centre != null ? horList.getChildLayoutPosition(centre)
                : horLayoutManager.findFirstVisibleItemPosition()
                + (horLayoutManager.findLastVisibleItemPosition()
                    - horLayoutManager.findFirstVisibleItemPosition()) / 2;

            // This snaps to the card under the list's centre line, else to the middle of the
            // visible range (the middle of an even span would send the last card back).
            scrollToHorPosition(position, false);
        }
    };

    /**
     * 绘制层叠的动画效果
     */
    final void adjustHorItemsScale() {
        // With one visible position or at most one child there is nothing to compare, so the
        // scaling is skipped here; adjustSingleHorItem handles the single case.
        int firstVisiblePos = horLayoutManager.findFirstVisibleItemPosition();
        int lastVisiblePos = horLayoutManager.findLastVisibleItemPosition();
        int childCount = horList.getChildCount();
        if (firstVisiblePos == lastVisiblePos || childCount <= 1) {
            return;
        }
        int centerX = horList.getWidth() / 2;
        int minSize = (int) getResources()
                .getDimension(R.dimen.personel_base_card_horizontal_list_item_icon_selected_width) / 2;
        int maxSize = getResources()
            .getDimensionPixelOffset(R.dimen.personel_base_card_horizontal_list_item_width) / 2;
        int icon_size = (int) getResources()
                .getDimension(R.dimen.personel_base_card_horizontal_list_item_icon_width);
        View view;
        for (int i = 0; i < childCount; i++) {
            view = horList.getChildAt(i);
            // maxSize here is half the item width, so this value is the distance from the item's
            // centre to the list's centre. Example: list width 720 gives centerX 360; an item 200
            // wide with left 310 has its centre at 410, so the distance is 50.
            int left = Math.abs(view.getLeft() - centerX + maxSize);
            // Cards within itemSpacing of the centre get distance 0, so the nearly centred card is
            // drawn at exactly full size instead of slightly smaller.
            if (left <= itemSpacing) {
                scaleHorItemViews(view, 0, icon_size, minSize*2);
            } else {
                scaleHorItemViews(view, left, icon_size, minSize*2);
            }
        }
    }

    /**
     * 根据每个单独的item的view的位置进行scale变换
     */
    private void scaleHorItemViews(View view, int left, int minSize, int maxSize) {
        // Half the list width is the distance at which scale reaches 0. Example: width 720 gives
        // 360; a distance of 180 gives scale 0.5.
        float itemWidth = horList.getWidth() / 2.0f;
        int width = getResources()
            .getDimensionPixelOffset(R.dimen.personel_base_card_horizontal_list_item_width);
        // 防止Divide by zero error
        if (itemWidth == 0.0f) {
            return;
        }
        // 取值 1.0 ~ 0.0
        float scale = 1.0f - ((float) left / itemWidth);
        scale = clamp(1.0f, 0.0f, scale);
        View iconView = view.findViewById(R.id.base_card_hor_item_icon);
        View iconBgView = view.findViewById(R.id.base_card_hor_item_icon_bg);
        View iconLayout = view.findViewById(R.id.base_card_hor_item_icon_layout);
        View textView = view.findViewById(R.id.base_card_hor_item_text);
        // 不透明度
        iconView.setAlpha(clamp(1.0f, 0.4f, scale));
        iconBgView.setAlpha(clamp(1.0f, 0.4f, scale));

        // The label fades faster: it reaches 0 when the distance is about one item width. Example:
        // an item width of 203 and a distance of 100 give 1 - 100/200 = 0.5.
        float textViewAlpha = 1.0f - ((float) left / (width - 3));
        textViewAlpha = clamp(1.0f, 0.0f, textViewAlpha);
        textView.setAlpha(textViewAlpha);
        // 缩放大小
        iconView.getLayoutParams().height = (int) Math.max(minSize * 0.77f, (maxSize * scale * 0.77f));
        iconView.getLayoutParams().width = (int) Math.max(minSize * 0.77f, (maxSize * scale * 0.77f));
        iconBgView.getLayoutParams().height = (int) Math.max(minSize, (maxSize * scale));
        iconBgView.getLayoutParams().width = (int) Math.max(minSize, (maxSize * scale));
        iconLayout.getLayoutParams().height = (int) Math.max(minSize, (maxSize * scale));
        iconLayout.getLayoutParams().width = (int) Math.max(minSize, (maxSize * scale));

        // Changing the layout params alone does not resize a view, so each changed view asks for a
        // new layout.
        iconView.requestLayout();
        iconBgView.requestLayout();
        iconLayout.requestLayout();
    }

    /**
     * 垂直的listView，根据offset调整alpha值
     */
    final void updateDialogItemAlpha(View listItem, int offset) {
        // Half the list height is the distance at which alpha would reach 0. Before the first
        // layout the height is 0, and returning avoids dividing by it.
        float itemHeight = dialogList.getHeight() / 2.0f;
        // 防止Divide by zero error
        if (itemHeight == 0.0f) {
            return;
        }

        // 透明度
        int itemsHeight = (int) getResources().getDimension(R.dimen.personel_base_card_change_dialog_list_item_height) / 2;
        // Alpha is 1 minus offset over half the height, kept between 0.5 and 1. Example: height
        // 600 and offset 60 give 0.8; offset 200 gives 0.33, which is raised to 0.5.
        float itemAlpha = clamp(1.0f, 0.5f, clamp(1.0f, 0f, 1 - (offset / itemHeight)));
        listItem.setAlpha(itemAlpha);

        TextView name = (TextView) listItem.findViewById(R.id.personal_base_card_dialog_item_name);
        TextView subName = (TextView) listItem.findViewById(R.id.personal_base_card_dialog_item_subname);
        // itemsHeight is half the item height, so this test is about one item height minus 3
        // pixels. Items whose centre is that close to the middle get dark text and a visible
        // subname; the others get grey text and a hidden subname.
        if (offset <= (itemsHeight * 2 - 3)) {
            name.setTextColor(ContextCompat.getColor(this, R.color.c_232326));
            subName.setTextColor(ContextCompat.getColor(this, R.color.c_232326));
            subName.setVisibility(View.VISIBLE);
        } else {
            name.setTextColor(ContextCompat.getColor(this, R.color.c_979797));
            subName.setTextColor(ContextCompat.getColor(this, R.color.c_979797));
            subName.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 将value限制在min和max之间
     */
    public float clamp(float max, float min, float value) {
        // The argument order is max, min, value. Example: clamp(1.0f, 0.4f, 0.2f) returns 0.4 and
        // clamp(1.0f, 0.4f, 1.3f) returns 1.0.
        return Math.min(max, Math.max(min, value));
    }

    private RecyclerView.OnScrollListener dialogScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // 根据与中线的距离调整每个item的透明度
            int center = dialogList.getHeight() / 2;
            for (int i = 0; i < dialogList.getChildCount(); i++) {
                View child = dialogList.getChildAt(i);
                // The offset is the distance between the child's centre and the list's vertical
                // centre, which drives its alpha and text colour.
                updateDialogItemAlpha(child, Math.abs(child.getTop() + child.getHeight() / 2 - center));
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }

            // When scrolling stops, the first visible option is scrolled to the centre and becomes
            // the selection.
            int position = dialogLayoutManager.findFirstVisibleItemPosition();

            scrollToDialogPosition(position, false);
        }
    };

    /**
     * 滑动到指定的横向listview的位置
     *
     * @param position 滑动到的位置
     * @param smooth   平滑过渡
     */
    final void scrollToHorPosition(int position, boolean smooth) {
        // Positions outside the adapter are ignored, which covers the -1 that a failed child
        // lookup can return.
        if (position < 0 || position >= horAdapter.getItemCount()) {
            return;
        }

        // A switch-record click event is logged only when the target differs from the current
        // selection and the lock is off; the event name depends on the concrete subclass.
        if (verAdapter.getSelectedPosition() != position && !verClickLocked) {
            if (this instanceof CardCarActivity) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_CarManagement_OtherCars", getActivityClassName(), getPageId());
            } else if (this instanceof CardBabyActivity) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_BabyManagement_OtherBabies", getActivityClassName(), getPageId());
            } else if (this instanceof CardSizeActivity) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_OtherSizes", getActivityClassName(), getPageId());
            }
        }

        verClickLocked = false;
        horList.stopScroll();
        int firstVisible = horLayoutManager.findFirstVisibleItemPosition();
        // All distances are measured from the first visible card, so without its view there is no
        // reference point and nothing changes.
        View viewFrom = horLayoutManager.findViewByPosition(firstVisible);
        if (viewFrom == null) {
            return;
        }

        // update the selected position of both lists
        horAdapter.setSelectedPosition(position);
        verAdapter.setSelectedPosition(position);

        int moveCard = position - firstVisible;
        int itemWidth = horItemWidth + PersonalBaseCardHorItemDecoration.spacing;
        // center is how far the first card's centre lies from the middle of the screen. dest is
        // how far the target card's centre lies from that middle. Example: item width 200, a
        // stride of 220, screen 1080, first card left at -50, position two after it: center = 540
        // + 50 - 100 = 490, so dest = 440 - 490 = -50.
        int center = screenWidth / 2 - viewFrom.getLeft() - horItemWidth / 2;
        int dest = moveCard * itemWidth - center;
        // 获取不到view对象
        if (firstVisible < 0 || dest == 1 || dest == -1) {
            return;
        }

        // smooth is used for taps; snapping after a scroll stops jumps instantly with scrollBy.
        if (smooth) {
            horList.smoothScrollBy(dest, 0);
        } else {
            horList.scrollBy(dest, 0);
        }
    }

    /**
     * 滑动到指定的listview的位置
     *
     * @param position 滑动到的位置
     * @param smooth   平滑过渡
     */
    final void scrollToDialogPosition(int position, boolean smooth) {
        if (position < 0 || position >= itemAdapter.getItemCount()) {
            return;
        }

        // 打断快速滑动
        dialogList.stopScroll();

        // 获取视图
        int firstVisible = dialogLayoutManager.findFirstVisibleItemPosition();
        View viewFrom = dialogLayoutManager.findViewByPosition(firstVisible);
        if (viewFrom == null) {
            return;
        }

        // 更新选中位置
        itemAdapter.setSelectedPosition(position);

        int moveCard = position - firstVisible;
        int itemHeight = viewFrom.getHeight();
        // The stride is one row height plus the decoration spacing, taken from the live first row.
        int itemWidth = itemHeight + PersonalBaseCardChangeItemDecoration.spacing;
        // Same centring maths as the carousel, but vertical and measured against the list's own
        // height: dest brings the target row's centre to the middle of the wheel.
        int center = dialogList.getHeight() / 2 - viewFrom.getTop() - itemHeight / 2;
        int dest = moveCard * itemWidth - center;
        if (firstVisible < 0) {
            return;
        }
        if (smooth) {
            dialogList.smoothScrollBy(0, dest);
        } else {
            dialogList.scrollBy(0, dest);
        }
    }

    @Override
    public void onCardLoaded(InfoBaseCard cards) {
        // A load that has data marks the screen as current and enables the add and home page
        // actions in onClick.
        needRefresh = false;
        hasCarCardData = true;

        groupListView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        hideProgress();
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }

        // A null card, a null record list or an empty record list all lead to the empty layout
        // instead of the lists.
        if (cards == null || cards.childRecordList == null || cards.childRecordList.size() == 0) {
            // 无数据
            showEmptyState();
            return;
        }

        if (cards.showHomePage) {
            bottomButton.setText(cards.homePageText);
            bottomButton.setVisibility(View.VISIBLE);
            bottomButtonLayout.setVisibility(View.VISIBLE);
        } else {
            bottomButton.setVisibility(View.GONE);
            bottomButtonLayout.setVisibility(View.GONE);
        }

        addTextView.setVisibility(View.VISIBLE);
        deleteTextView.setText(cards.deleteText == null ?
                getString(R.string.personal_info_base_card_delete_default_text) : cards.deleteText);
        // These count checks make sure the header and footer are added only once, however many
        // loads follow.
        if (groupListView.getFooterViewsCount() < 1) {
            groupListView.addFooterView(footerView);
        }
        if (groupListView.getHeaderViewsCount() < 1) {
            groupListView.addHeaderView(verListHeadView);
        }

        // 检查横向listView和垂直listView是否绑定adapter
        if (horList.getAdapter() == null) {
            horList.setAdapter(horAdapter);
        }
        if (groupListView.getAdapter() == null) {
            groupListView.setAdapter(verAdapter);
        }

        horAdapter.setCard(cards);
        verAdapter.setCard(cards);

        // 笨办法，等待root重新绘制之后再触发相应操作
        horList.post(new Runnable() {
            @Override
            public void run() {
                adjustHorItemsScale();
                adjustSingleHorItem();
                if (horAdapter.getSelectedItem() != null) {
                    scrollToHorPosition(cards.curSelectIndex, false);
                }
            }
        });
    }

    public void showEmptyState() {
        needRefresh = false;
        // Both adapters are cleared so stale records cannot be picked after the layout switches.
        verAdapter.setCard(null);
        horAdapter.setCard((InfoBaseCard) null);

        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        if(groupListView != null){
            groupListView.setVisibility(View.GONE);
        }
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showErrorState() {
        // After an error the next onResume requests the data again.
        needRefresh = true;

        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    private void showDialog(HomeConfigFix item) {
        // The overlay opens only if showDialogForFunction managed to fill it; a field with no
        // options leaves it closed.
        if (dialogLayout != null && showDialogForFunction(item)) {
            dialogLayout.setVisibility(View.VISIBLE);
        }
    }

    // 配置化展示对话框
    private boolean showDialogForFunction(HomeConfigFix item) {
        homeConfig = item;
        InfoBaseCard.BaseResource list = getPresenter().getResource(item.functionId);
        String _dialogTitle, defaultTitle;
        // 生日特殊处理
        if ("birthDay".equalsIgnoreCase(item.functionId)) {
            int future = 0;
            // The earliest year is 100 years before the current year Y. Baby records with sex code
            // "0" allow up to Y + 1 and other baby records up to Y; records in other subclasses
            // allow up to Y + 100.
            int past = Calendar.getInstance().get(Calendar.YEAR);
            if (this instanceof CardBabyActivity) {
                // 计数
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_BabyManagement_Birthday", getActivityClassName(), getPageId());
                String gender;
                defaultTitle = getString(R.string.personal_info_base_card_birthday_baby);
                gender = horAdapter.findContentCode("sex");
                if (TextUtils.equals(gender, "0")) {
                    future = 1 + Calendar.getInstance().get(Calendar.YEAR);
                } else {
                    future = Calendar.getInstance().get(Calendar.YEAR);
                }

            } else {
                // 尺码管家 birthDay 特殊处理
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_Birthday", getActivityClassName(), getPageId());
                defaultTitle = getString(R.string.personal_info_base_card_birthday_size);
                future = 100 + Calendar.getInstance().get(Calendar.YEAR);
            }
            // A label from the server overrides the built-in default title.
            _dialogTitle = (list == null || TextUtils.isEmpty(list.labelName)) ? defaultTitle : list.labelName;
            dialogTitle.setText(_dialogTitle);

            datePicker.initPicker(this, "date",
                    past - 100, future, calendar);
            datePicker.setVisibility(View.VISIBLE);
            dialogList.setVisibility(View.GONE);
        } else {
            // 找不到或者并无选项
            if (list == null || list.showItem == null || list.showItem.size() == 0) {
                return false;
            }

            // The record's current value code is passed to setResource, which returns the position
            // to preselect.
            String currentCode = horAdapter.findContentCode(item.functionId);
            dialogTitle.setText(list.labelName == null ? "" : list.labelName);
            int draggingPos = itemAdapter.setResource(list, currentCode);
            datePicker.setVisibility(View.GONE);
            dialogList.setVisibility(View.VISIBLE);
            // The scroll to the preselected option is posted, since the wheel has no row views
            // until it lays out after becoming visible.
            dialogList.post(new Runnable() {
                @Override
                public void run() {
                    scrollToDialogPosition(draggingPos, false);
                }
            });
        }
        return true;
    }

    protected void hideDialog() {
        if (dialogLayout != null) {
            // Before hiding, a visible wheel is snapped to its first visible row, so it is not
            // left between rows.
            if (dialogList != null && dialogList.isShown()) {
                dialogList.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollToDialogPosition(dialogLayoutManager.findFirstVisibleItemPosition(), false);
                    }
                });
            }
            dialogLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isRetain() {
        return false;
    }

    /**
     * 对话框显示时，返回键只关闭对话框
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the dialog is shown, any key only closes it and returns false without passing the
        // event on.
        if (dialogLayout != null && dialogLayout.isShown()) {
            hideDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 添加档案
            case R.id.common_title_tight_textView:
                // Adding and opening the home page do nothing until one load with data has
                // succeeded.
                if(hasCarCardData){
                    onAddFilesClick();
                }
                break;
            // Tapping the backdrop and tapping cancel both close the dialog.
            case R.id.base_card_dialog_layout:
                hideDialog();
                break;
            case R.id.base_card_dialog_cancel:
                hideDialog();
                break;
            // 个人主页
            case R.id.personal_info_base_card_bottom_button_layout:
                if(hasCarCardData){
                    onHomePageClick();
                }
                break;
        }
    }

    private void onAddFilesClick() {
        // If the presenter allows another record, its add URL is opened and needRefresh is set, so
        // the list reloads on return. Otherwise the limit text is shown, if there is one.
        if(getPresenter().canAddCard()){
            HomeJumpHelper.openUrlOrAction(this, getPresenter().getAddCardUrl(), "");
            needRefresh = true;
        }else{
            String showText = getPresenter().getAddLimitTip();
            if(!TextUtils.isEmpty(showText)){
                showErrorToast("", showText);
            }
        }

        // The add-click event is logged whether or not adding was allowed.
        if (this instanceof CardCarActivity) {
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_CarManagement_AddFiles", getActivityClassName(), getPageId());
        } else if (this instanceof CardBabyActivity) {
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_BabyManagement_AddFiles", getActivityClassName(), getPageId());
        } else if (this instanceof CardSizeActivity) {
            JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_AddFiles", getActivityClassName(), getPageId());
        }
    }

    /**
     * 点击底部按钮跳转到相关主页
     */
    private void onHomePageClick() {
        // The home page click event is logged only when a home page exists and was opened.
        if(getPresenter().hasHomePage()){
            HomeJumpHelper.openUrlOrAction(this, getPresenter().getHomePageUrl(), "");
            // 打点计数
            if (this instanceof CardCarActivity) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_CarManagement_HomePage", getActivityClassName(), getPageId());
            } else if (this instanceof CardBabyActivity) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_BabyManagement_HomePage", getActivityClassName(), getPageId());
            } else if (this instanceof CardSizeActivity) {
                JDMtaUtils.onClickWithPageId(getThisActivity(), "MyJD_SizeManagement_HomePage", getActivityClassName(), getPageId());
            }
        }
    }

    @Override
    public void onUpdateResult(boolean result, String message) {
        if (result) {
            // After a successful update the data is requested at once; needRefresh is cleared so
            // the next resume does not request it again.
            getPresenter().requestCardData();
            needRefresh = false;
            showSuccessToast(getString(R.string.personal_info_base_card_update_success), message);
        } else {
            showErrorToast(getString(R.string.personal_info_base_card_update_error), message);
        }

        hideProgress();
    }

    @Override
    public void onDeleteResult(boolean result, String message) {
        if (result) {
            // The deleted record is removed from both adapters. If neither has a selection
            // afterwards, the empty layout is shown, and the presenter is told the data changed.
            horAdapter.removeSelected();
            verAdapter.removeSelected();
            if (horAdapter.getSelectedItem() == null) {
                showEmptyState();
            }
            getPresenter().setDataChanged(true);
            showSuccessToast(getString(R.string.personal_info_base_card_delete_success), message);
            // scroll back to the top
            if (groupListView != null) {
                groupListView.smoothScrollToPosition(0);
            }
        } else {
            showErrorToast(getString(R.string.personal_info_base_card_delete_error), message);
        }
        hideProgress();
    }

    public void showErrorToast(String text, String message) {
        if (errorToast == null) {
            errorToast = new JDToast(JdSdk.getInstance().getApplication(), (byte) 1);
        }
        // A non-empty server message wins over the default text.
        errorToast.setText(!TextUtils.isEmpty(message) ? message : text);
        errorToast.setImage((byte) 1);
        errorToast.setDuration(0);
        errorToast.show();
    }

    public void showSuccessToast(String text, String message) {
        if (successToast == null) {
            successToast = new JDToast(JdSdk.getInstance().getApplication(), (byte) 1);
        }
        successToast.setText(!TextUtils.isEmpty(message) ? message : text);
        successToast.setImage((byte) 2);
        successToast.setDuration(0);
        successToast.show();
    }

    public String getPageId(){
        // The page id and class name depend on the concrete subclass; any other subclass gets an
        // empty string.
        if(this instanceof CardCarActivity){
            return "MyJD_CarManagement";
        } else if(this instanceof CardBabyActivity){
            return "MyJD_BabyManagement";
        } else if(this instanceof CardSizeActivity){
            return "MyJD_SizeManagement";
        } else {
            return "";
        }
    }

    public String getActivityClassName(){
        if(this instanceof CardCarActivity){
            return CardCarActivity.class.getName();
        } else if(this instanceof CardBabyActivity){
            return CardBabyActivity.class.getName();
        } else if(this instanceof CardSizeActivity){
            return CardSizeActivity.class.getName();
        } else {
            return "";
        }
    }
}
