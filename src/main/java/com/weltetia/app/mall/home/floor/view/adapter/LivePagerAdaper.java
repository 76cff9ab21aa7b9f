/*
 * Builds each page of a live-show carousel in code from values a LiveFloorPresenter supplies:
 * sizes, paddings, colors, text styles, label resources and the show entries. A page is a
 * RelativeLayout holding the show image with a status mask, a top-left label and an optional
 * location label. Below the image sit a colored title panel, a main title and a subtitle. When the
 * presenter has at least two entries, the pager gets four extra positions, and getRealIndex maps
 * each pager position to an entry. instantiateItem gives every page its pager position as id and
 * its entry index as tag, and both page reuse and getItemPosition depend on these.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.common.FloorImageLoader;
import com.weltetia.app.mall.home.floor.model.entity.LiveShowEntity;
import com.weltetia.app.mall.home.floor.model.entity.TextEntity;
import com.weltetia.app.mall.home.floor.presenter.impl.LiveFloorPresenter;
import com.weltetia.common.utils.StringUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 描述:    直播秀PagerAdapter
 */
public class LivePagerAdaper extends PagerAdapter {
	
	public interface OnEdgeItemClickListener{
		void onEdgeItemClick(View v);
	}
	
    LiveFloorPresenter dataSource = null;
    private Context mContext = null;

    /**
     * Set by setPrimaryItem to the page the pager currently treats as primary.
     */
    View primaryView = null;
    /**
     * Read only by isTrueCarousel, where it gates the extra positions together with the entry
     * count.
     */
    private boolean isCarousel = true;//是否真正滚动
    
    OnEdgeItemClickListener listener = null;
    
    public void setListener(OnEdgeItemClickListener listener) {
		this.listener = listener;
	}

	/**
     * 两端的副本view
     */
    private RelativeLayout leftCloneView; //最左侧（副本）
    /**
     * initCarouselViews builds both copies, from the first and the last entry.
     */
    private RelativeLayout rightCloneView;//最右侧（副本）

    /**
     * 构造方法
     * @param context
     * @param dataSource 直播秀数据源
     */
    public LivePagerAdaper(Context context,LiveFloorPresenter dataSource){
        this.dataSource = dataSource;
        this.mContext = context;
        initCarouselViews();
    }

    private void initCarouselViews() {
        // Each copy is built only while its field is still null, so a later notifyDataSetChanged
        // creates missing copies but never rebuilds existing ones from new data.
        if(dataSource != null && isTrueCarousel()){ //图片数量不少于2的时候才创建两端的副本
            if(leftCloneView == null) {
                leftCloneView = createItemView(0);
            }
            if(rightCloneView == null) {
                rightCloneView = createItemView(dataSource.getCount()-1);
            }
        }
    }

    /**
     * 获取滚动view的数量
     * @return
     */
    @Override
    public int getCount() {
        if(dataSource == null){
            return 0;
        }
        // For example, 3 entries give 7 positions, 1 entry gives 1 because carousel mode needs
        // two, and a null source gives 0.
        return dataSource.getCount() + (isTrueCarousel() ? 4 : 0);
    }

    private boolean isTrueCarousel() {
        return dataSource != null && isCarousel && dataSource.getCount() >= 2;
    }

    /**
     * 获取真实位置（除去左右两端的副本，剩下的就是真实的位置）
     * @param position
     * @return
     */
    public int getRealIndex(int position){
        // The mapping belongs to the presenter. This adapter passes true on every call and uses
        // the result both for page content and for the tag.
        return dataSource.getRealPosition(position,true);
    }

    @Override
    public void notifyDataSetChanged() {
        // The copies are created before the pager is told to refresh, so a source that has just
        // reached two entries already has them when pages are rebuilt.
        initCarouselViews();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages built here carry their data index as tag and their pager position as id, and the
        // id is reported as the position. Views without an Integer tag get POSITION_NONE and are
        // removed and recreated.
        int ret = POSITION_NONE;
        if(object != null && object instanceof View){
            Object tag = ((View) object).getTag();
            if(tag != null && tag instanceof Integer){
                return ((View) object).getId();
            }
        }
        return ret;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager passes the View that instantiateItem returned for this position.
        primaryView = (View) object;
    }

    /**
     * 判断view是否就是object
     * @param view
     * @param object
     * @return
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        View view = (View) object;
        // Pages are not cached; a later instantiateItem for the same position builds a new one
        // unless the container still holds a view with that id.
        container.removeView(view);
    }

    /**
     * 创建当前所在的view
     * @param container
     * @param position
     * @return
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (dataSource == null) {
            return null;
        }
        View view = null;
        try {
            // Looks for a view already in the container whose id is this position, so a page that
            // was never removed is reused instead of being added twice.
            view = container.findViewById(position);
            if (view == null) {
                view = createItemView(getRealIndex(position));
                view.setId(position);//用position作为id
                view.setTag(getRealIndex(position));//设置tag,可以根据tag重建当前view的位置
                container.addView(view);
            }
        }catch (Exception e){
            // If building throws, an empty layout is added so the pager still gets a page. It has
            // no Integer tag, so getItemPosition reports POSITION_NONE and the pager rebuilds it
            // on the next refresh.
            view = new RelativeLayout(mContext);
            container.addView(view);
        }
        // A fresh listener is set on every call, including for reused pages, and it receives this
        // adapter rather than the position.
        view.setOnClickListener(new LivePagerItemClickListener(this));
        return view;
    }

    /**
     * 原始创建item的view
     * @param position 数据源中的位置，和在ViewPager中的位置无关。
     * @return
     */
    private RelativeLayout createItemView(int position) {
        RelativeLayout main = new RelativeLayout(mContext);
        if(dataSource == null)return main;

        LiveShowEntity itemEntity = dataSource.getItemEntity(position);
        Point exclusiveItemSize = dataSource.getCenterItemSize();
        ViewPager.LayoutParams vlp = new ViewPager.LayoutParams();
        vlp.gravity = Gravity.CENTER_HORIZONTAL;
        vlp.width = exclusiveItemSize.x;
        vlp.height = exclusiveItemSize.y;

        // Only the left side is padded; the right-aligned location label adds the same padding to
        // its own right margin.
        main.setPadding(dataSource.getItemLeftRightPadding(),0,0,0);
        // The image's id comes back so the title panel and main title can be placed below it.
        int imgContenderId = bindItemView(itemEntity, main);
        addItemImage(itemEntity, main, imgContenderId);
        // Offsets the page by half the difference between the width DPIUtil reports and the item
        // width: 720 and 600 give 60.
        main.setLeft((DPIUtil.getWidth() - exclusiveItemSize.x) / 2);
        return main;
    }

    private void addItemImage(LiveShowEntity itemEntity, RelativeLayout main, int imgContainerId) {
        if(dataSource == null){
            return;
        }
        /**
         * 标题背景
         */
        ImageView titlePanel =  new ImageView(mContext);
        // The title panel is a plain color block sized by the presenter. It sits directly under
        // the image and is drawn behind the two titles added after it.
        titlePanel.setImageDrawable(new ColorDrawable(dataSource.getItemBgColor()));

        Point titlePanelSize = dataSource.getCenterItemTitlePanelSize();
        RelativeLayout.LayoutParams titlePanelRlp = new RelativeLayout.LayoutParams(titlePanelSize.x,titlePanelSize.y);
        titlePanelRlp.addRule(RelativeLayout.BELOW,imgContainerId);
        main.addView(titlePanel,titlePanelRlp);

        /**
         * 标题
         */
        TextEntity maintvTextEntity = dataSource.getItemMainTitleTextEntity();
        TextView maintv =  new TextView(mContext);
        maintv.setTextSize(TypedValue.COMPLEX_UNIT_PX,maintvTextEntity.textSizePx);
        maintv.setTextColor(maintvTextEntity.textColor);
        maintv.getPaint().setFakeBoldText(true);//加粗
        // The entry's type is shown as the main title, and its title as the subtitle.
        maintv.setText(itemEntity.type);
        maintv.setSingleLine();
        maintv.setEllipsize(TextUtils.TruncateAt.END);
        // This id lets the subtitle's BELOW rule find the main title.
        maintv.setId(R.id.mallfloor_livefloor_itemmaintitle);
        Point maintvTextPos = maintvTextEntity.textPos;
        RelativeLayout.LayoutParams maintvRlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        maintvRlp.addRule(RelativeLayout.BELOW,imgContainerId);
        // The x offset serves as both left and right margin, and y is the gap below the image.
        maintvRlp.leftMargin = maintvTextPos.x;
        maintvRlp.rightMargin = maintvTextPos.x;
        maintvRlp.topMargin = maintvTextPos.y;
        main.addView(maintv, maintvRlp);

        /**
         * 副标题
         */
        TextEntity subTitvTextEntity = dataSource.getItemSubtitleTextEntity();
        TextView subtitv = new TextView(mContext);
        subtitv.setTextSize(TypedValue.COMPLEX_UNIT_PX,subTitvTextEntity.textSizePx);
        subtitv.setTextColor(subTitvTextEntity.textColor);
        subtitv.setText(itemEntity.title);
        subtitv.setEllipsize(TextUtils.TruncateAt.END);
        subtitv.setSingleLine();
        Point subtitvTextPos = subTitvTextEntity.textPos;
        RelativeLayout.LayoutParams subtitvRlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        subtitvRlp.addRule(RelativeLayout.BELOW,maintv.getId());
        subtitvRlp.leftMargin = subtitvTextPos.x;
        subtitvRlp.rightMargin = subtitvTextPos.x;
        subtitvRlp.topMargin = subtitvTextPos.y;
        main.addView(subtitv, subtitvRlp);
    }

    private int bindItemView(LiveShowEntity liveshow, RelativeLayout main) {

        if(dataSource == null){
            return 0;
        }

        SimpleDraweeView liveshowPic = new SimpleDraweeView(mContext);

        liveshowPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The id is returned at the end so addItemImage can anchor views below the image.
        liveshowPic.setId(R.id.mallfloor_livefloor_itemimg);

        FloorImageLoader.displayImage(liveshowPic, liveshow.image);
        /**
         * 加载图
         */
        Point picSize = dataSource.getItemImgSize();
        // The picture and its mask share this one params object, so the mask covers exactly the
        // same area.
        RelativeLayout.LayoutParams imglp = new RelativeLayout.LayoutParams((int)picSize.x,(int)picSize.y);
        main.addView(liveshowPic, imglp);

        /**
         * 加蒙版
         */
        //加蒙版图,与直播图同级
        ImageView layer = new ImageView(mContext);
        layer.setScaleType(ImageView.ScaleType.FIT_XY);
        // Status 1 selects the presenter's live mask; any other status uses the regular mask.
        layer.setImageResource(liveshow.status == 1 ? dataSource.getLiveItemMaskRes() : dataSource.getItemMaskRes());
        main.addView(layer, imglp);

        /**
         * 左上角标签
         */
        ImageView contentV = new ImageView(mContext);
        contentV.setScaleType(ImageView.ScaleType.FIT_XY);
        contentV.setImageResource(dataSource.getLeftTopLabelRes());
        Point leftTopLabelPos = dataSource.getLeftTopLabelPos();
        Point leftTopLabelsize = dataSource.getLeftTopLabelSize();
        RelativeLayout.LayoutParams contentRlp = new RelativeLayout.LayoutParams(leftTopLabelsize.x, leftTopLabelsize.y);
        contentRlp.leftMargin = leftTopLabelPos.x;
        contentRlp.topMargin = leftTopLabelPos.y;
        main.addView(contentV, contentRlp);

        /**
         * 开播地址
         */
        if(!StringUtil.isEmpty(liveshow.location)){
            int itemLeftRightPadding = dataSource.getItemLeftRightPadding();
            TextEntity addressTextEntity = dataSource.getRightTopLabelTextEntity();
            TextView addressTextView = new TextView(mContext);
            addressTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,addressTextEntity.textSizePx);
            addressTextView.setTextColor(addressTextEntity.textColor);
            addressTextView.setText(liveshow.location);
            addressTextView.setCompoundDrawablesWithIntrinsicBounds(dataSource.getRightTopLabelIcon(mContext), null, null, null);
            addressTextView.setCompoundDrawablePadding(dataSource.getRightTopLabelIconPadding());
            Point addressTextPos = addressTextEntity.textPos;
            RelativeLayout.LayoutParams addressTextRlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            addressTextRlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            addressTextRlp.topMargin = addressTextPos.y;
            addressTextRlp.rightMargin = itemLeftRightPadding + addressTextPos.x;
            main.addView(addressTextView,addressTextRlp);
        }
        return liveshowPic.getId();
    }
}
