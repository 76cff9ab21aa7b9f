/*
 * Search-box floor view that shows a left icon, an optional right icon and a hint, and opens
 * search pages from them. The constructors add no children, so initView must inflate the layout
 * and find the views before update runs. update reads the floor's SearchEntity, posts its exposure
 * event on the default EventBus and wires three clicks. The left icon runs the entity's jump,
 * while the right icon and the search box call jumpToSearch with the channel names
 * "supermarket_title" and "noSupermarket". jumpToSearch builds a SearchInfo and hands it to
 * DeepLinkProductListHelper, which opens either a global search or a regular one.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.SearchEntity;
import com.weltetia.common.babel.presenter.view.BabelFloorView;
import com.weltetia.common.deeplinkhelper.DeepLinkProductListHelper;
import com.weltetia.common.search.entity.SearchInfo;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

public class BabelSearchView extends LinearLayout implements BabelFloorView<FloorEntity> {

    private RelativeLayout searchLayout;
    private TextView searchTv;
    private LinearLayout rightIconLayout;
    private SimpleDraweeView leftIcon;
    private SimpleDraweeView rightIcon;
    
    /**
     * Casts to FloorEntity and delegates, so a different subtype fails on the cast.
     */
    public boolean isLegal(@NonNull BabelExtendEntity entity) {
        return isLegal((FloorEntity)entity);
    }
    
    /**
     * 查看楼层是否在合法范围
     */
    public boolean isLegal(@NonNull FloorEntity floorEntity) {
        // Returns false for every floor entity.
        return false;
    }
    
    public BabelSearchView(Context context) {
        super(context);
    }
    
    public BabelSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView(String pageId) {
        // Inflating with this as the root adds the layout's children to this LinearLayout, so the
        // findViewById calls below resolve.
        LayoutInflater.from(getContext()).inflate(R.layout.babel_search_floor, this);
        searchTv = (TextView)findViewById(R.id.search_text);
        leftIcon = (SimpleDraweeView)findViewById(R.id.search_left_icon);
        rightIcon = (SimpleDraweeView)findViewById(R.id.search_right_icon);
        rightIconLayout = (LinearLayout)findViewById(R.id.search_right_icon_layout);
        searchLayout = (RelativeLayout)findViewById(R.id.search_box_layout);
    }

    @Override
    public void update(@NonNull final FloorEntity mEnityObject) {
        // 更新楼层
        final SearchEntity searchObject = mEnityObject.searchObject;
        // Without a search object the method returns before touching any view, leaving the
        // previous bind's state in place.
        if (searchObject == null) {
            return;
        }
        ExpoEvent event=new ExpoEvent("send_expo_srv",mEnityObject.p_babelId,searchObject.expoSrv);
        EventBus.getDefault().post(event);

        JDImageUtils.displayImage(searchObject.iconUrl, leftIcon);
        // The right icon area shows only when the entity has an iconEntrance.
        if (null != searchObject.iconEntrance) {
            JDImageUtils.displayImage(searchObject.iconEntrance.iconUrl, rightIcon);
            rightIconLayout.setVisibility(View.VISIBLE);
        } else {
            rightIconLayout.setVisibility(View.GONE);
        }
        // An empty searchContext falls back to the default hint string resource.
        if (!TextUtils.isEmpty(searchObject.searchContext)) {
            searchTv.setHint(searchObject.searchContext);
        } else {
            searchTv.setHint(R.string.babel_search_product_you_want);
        }

        // The listener is cleared when there is no jump, so a rebind does not keep an earlier
        // entity's jump.
        if (null != searchObject.jump) {
            leftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JDMtaUtils.onClick(getContext(), "BabelSearch_BabelSearchClick", mEnityObject.p_activityId, searchObject.searchContext, mEnityObject.p_pageId);
                    JumpUtil.execJump(getContext(), searchObject.jump, 1);
                }
            });
        } else {
            leftIcon.setOnClickListener(null);
        }
        // Decided by the visibility set above, so the right icon gets a listener only when
        // iconEntrance exists.
        if(rightIconLayout.getVisibility() == View.VISIBLE) {
            rightIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    JDMtaUtils.onClick(getContext(), "BabelSearch_BabelSearchButtonClick", mEnityObject.p_activityId, "", mEnityObject.p_pageId);
                    jumpToSearch(searchObject, "supermarket_title");
                }
            });
        }
        if (searchObject.globalBuy == 1) {

        }

        // The search box is always clickable once a search object is bound.
        searchLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JDMtaUtils.onClick(getContext(), "BabelSearch_SearchBoxClick", mEnityObject.p_activityId, searchObject.searchContext, mEnityObject.p_pageId);
                jumpToSearch(searchObject, "noSupermarket");
            }
        });
    }

    /**
     * 跳转搜索
     */
    final void jumpToSearch(SearchEntity searchEntity, String channelName){
        SearchInfo info = new SearchInfo();
        info.channelName = channelName;
        info.channelTitle = searchEntity.p_channelTitle;
        if (!TextUtils.isEmpty(searchEntity.searchScope) && "1".equals(searchEntity.searchScope)) {
            info.fields = "cid1";
            if (!TextUtils.isEmpty(searchEntity.cid)) {
                info.cids = searchEntity.cid;
            }
        }
        String keyword = searchEntity.searchContext;
        String promoter = searchEntity.trueContext;
        // An empty keyword is replaced by the default hint text, and the promoter is dropped so it
        // cannot go with that substituted keyword.
        if (TextUtils.isEmpty(keyword)) {
            keyword = getContext().getString(R.string.babel_search_product_you_want);
            promoter = "";
        }
        // A null trueContext becomes an empty string before being passed on.
        if (TextUtils.isEmpty(promoter)) {
            promoter = "";
        }
        info.filterConfigKeys = searchEntity.filterConfigKeys;
        if (!TextUtils.isEmpty(searchEntity.wareAttrs)) {
            if ("2".equals(searchEntity.wareAttrs)) {
                info.supermarket = "yes";
            } else if("1".equals(searchEntity.wareAttrs)){
                info.fields="";
                info.cids="";
                /*
                 * 全球购
                 * */
                DeepLinkProductListHelper.globelToSearch(getContext(), keyword, promoter, info);
                return;
            }
        }
        DeepLinkProductListHelper.bebalToSearch(getContext(), false, keyword, promoter, info, true);
    }
    
}
