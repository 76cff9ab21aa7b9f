/*
 * Search-box floor: initView inflates the layout and caches the hint text, left icon and box
 * views, and update fills those views from the floor's search entity. update must therefore run
 * after initView. Clicks on the icon and the box are handed to separate listener classes that
 * receive this view and the search entity. jumpToSearch builds a SearchInfo from the entity and
 * opens SearchActivity, taking either the wareAttrs "1" path or the normal path.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.model.entity.Search.SearchInfo;
import com.weltetia.app.mall.searchRefactor.view.Activity.SearchActivity;
import com.weltetia.common.babel.callback.FloorView;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.SearchEntity;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 搜索框楼层
 */
public class BabelSearchView extends LinearLayout implements FloorView{

    private TextView searchTv;
    private SimpleDraweeView menuView;
    private RelativeLayout searchLayout;

    public BabelSearchView(Context context) {
        super(context);
    }

    public BabelSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView(String str) {
        LayoutInflater.from(getContext()).inflate(R.layout.babel_search_floor,this);
        searchTv = (TextView) findViewById(R.id.search_text);
        menuView = (SimpleDraweeView) findViewById(R.id.title_left_icon);
        searchLayout = (RelativeLayout) findViewById(R.id.search_box_layout);
    }

    /**
     * Returns false for every floor, whatever its content.
     */
    public boolean isLegal(FloorEntity floorEntity) {
        return false;
    }

    @Override
    public void update(FloorEntity floorEntity) {
        // A null floor leaves the views showing whatever the previous update put there.
        if(floorEntity == null){
            return;
        }
        final SearchEntity searchEntity = floorEntity.searchObject;
        if(!TextUtils.isEmpty(searchEntity.iconUrl)){
            JDImageUtils.displayImage(searchEntity.iconUrl,menuView);
        }
        // An empty or null searchContext falls back to the fixed default hint.
        if(!TextUtils.isEmpty(searchEntity.searchContext)){
            searchTv.setHint(searchEntity.searchContext);
        } else {
            searchTv.setHint("搜索您想要的商品");
        }
        // The left icon gets a click handler only when a jump exists; otherwise one from an
        // earlier update is removed.
        if(searchEntity.jump != null){
            menuView.setOnClickListener(new SearchCategoryClickListener(this, searchEntity, floorEntity));
        } else {
            menuView.setOnClickListener(null);
        }
        // The box listener is replaced on every update, so it always holds the latest floor and
        // search entity.
        searchLayout.setOnClickListener(new SearchBarClickListener(this, floorEntity, searchEntity));
    }

    /**
     * jdSrv becomes the SearchInfo channel name. Only the searchScope and wareAttrs values checked
     * below change the request; any other value leads to a plain search.
     */
    final void jumpToSearch(SearchEntity searchEntity, String jdSrv) {
        SearchInfo searchInfo = new SearchInfo();
        searchInfo.channelName = jdSrv;
        // Scope "1" limits the search to a category by setting fields to "cid1" and, if present,
        // cids to the entity's cid.
        if(!TextUtils.isEmpty(searchEntity.searchScope)){
            if("1".equals(searchEntity.searchScope)){//分类
                searchInfo.fields = "cid1";
                if(!TextUtils.isEmpty(searchEntity.cid)){
                    searchInfo.cids = searchEntity.cid;
                }
            }
        }

        String hintStr = searchEntity.searchContext;
        String realStr = searchEntity.trueContext;
        // Without a hint, the real word is cleared even if trueContext is set. For example,
        // searchContext "" and trueContext "shoes" send the default hint with realword "".
        if(TextUtils.isEmpty(hintStr)){
            hintStr = "搜索您想要的商品";
            realStr = "";
        }
        // From here on realStr is never null.
        if(TextUtils.isEmpty(realStr)){
            realStr = "";
        }

        if(!TextUtils.isEmpty(searchEntity.wareAttrs)){
            // wareAttrs "2" only marks the request as supermarket and then continues into the
            // normal flow below.
            if("2".equals(searchEntity.wareAttrs)){
                searchInfo.supermarket = "yes";
            } else if("1".equals(searchEntity.wareAttrs)){//海淘
                // The "1" path clears any category limits set above, adds GLOBAL_FROM_CHANNEL,
                // leaves out hiddenAudioButton, and returns before the normal flow.
                searchInfo.fields = "";
                searchInfo.cids = "";
                Context mContext = getContext();
                Intent intent = new Intent(mContext, SearchActivity.class);
                intent.putExtra("hintword", hintStr == null ? "" : hintStr);
                intent.putExtra("realword", realStr == null ? "" : realStr);
                intent.putExtra("hintword_samewith_main", false);
                intent.putExtra("searchinfo", searchInfo);
                intent.putExtra("GLOBAL_FROM_CHANNEL", true);
                mContext.startActivity(intent);
                return;
            }
        }

        //普通搜索流程
        Context mContext = getContext();
        Intent intent = new Intent(mContext, SearchActivity.class);
        intent.putExtra("hintword", hintStr == null ? "" : hintStr);
        intent.putExtra("realword", realStr == null ? "" : realStr);
        intent.putExtra("hintword_samewith_main", false);
        intent.putExtra("searchinfo", searchInfo);
        // This extra is the only difference from the intent built in the "1" branch, apart from
        // GLOBAL_FROM_CHANNEL.
        intent.putExtra("hiddenAudioButton", true);
        mContext.startActivity(intent);
    }
}
