/*
 * Expandable list adapter over one root HomeConfig. Each entry of its chindItem list is a group,
 * and that group's showItem list supplies its children. Child rows are inflated once and reused
 * through ChildViewHolder. Binding sets a row's icon, title, description, text color and a red
 * dot, which shows when the item's red-dot flag is on and its reddotversion exceeds the version
 * stored in RedDotStore. Group headers are spacer TextViews whose height depends on position, and
 * AdapterRefreshHandler refreshes the adapter on any message.
 */
package com.weltetia.app.mall.personel.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.config.VersionUpdateManager;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import com.weltetia.app.mall.personel.util.RedDotStore;

public class HomeConfigExpandableAdapter extends BaseExpandableListAdapter {
    public static final String TAG = HomeConfigExpandableAdapter.class.getSimpleName();

    /**
     * Created in the constructor; it holds this adapter only weakly.
     */
    private Handler handler;

    private HomeConfig homeConfig;
    private Context mContext;
    /**
     * Controls the icon on newly inflated child rows and whether the first group header shrinks to
     * zero height.
     */
    private boolean showIcons = true;

    public HomeConfigExpandableAdapter(Context context, HomeConfig root) {
        this.homeConfig = root;
        this.mContext = context;

        // 更新UI
        handler = new AdapterRefreshHandler(this);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A missing level or an index past the end returns null instead of throwing; for example,
        // groupPosition 3 with two groups gives null.
        if (homeConfig.chindItem == null || homeConfig.chindItem.size() <= 0) {
            return null;
        }
        if (groupPosition >= homeConfig.chindItem.size()) {
            return null;
        }
        HomeConfig groupEntity = homeConfig.chindItem.get(groupPosition);
        if (groupEntity != null) {
            if (groupEntity.showItem == null || groupEntity.showItem.size() <= 0) {
                return null;
            }
            if (childPosition >= groupEntity.showItem.size()) {
                return null;
            }
            return groupEntity.showItem.get(childPosition);
        }
        return null;
    }


    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and are not stable, matching hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // Views are inflated and looked up only for a new row; a recycled row carries its holder
        // as its tag.
        if (convertView == null) {
            convertView = ImageUtil.inflate(R.layout.personal_view_item_title, null);
            holder = new ChildViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.personal_item_title);
            holder.moreMsgView = (TextView) convertView.findViewById(R.id.personal_item_more_msg);
            holder.iconView = (ImageView) convertView.findViewById(R.id.personal_item_icon);
            // Icon visibility is set only at inflation, so it follows showIcons as it was when the
            // row was created.
            holder.iconView.setVisibility(showIcons?View.VISIBLE:View.GONE);
            holder.newIconView = (ImageView) convertView.findViewById(R.id.personal_item_new_icon);
            holder.topLine = convertView.findViewById(R.id.personal_item_top_line);
            holder.bottomLine = convertView.findViewById(R.id.personal_item_bottom_line);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        Object childEntityObj = getChild(groupPosition, childPosition);
        // When getChild returns null the row is returned without rebinding.
        if (childEntityObj != null) {
            bindChildView(childEntityObj instanceof HomeConfig ? (HomeConfig) childEntityObj : null, holder);
        }

        return convertView;
    }

    private void bindChildView(HomeConfig childEntity, ChildViewHolder holder) {
        // The zhuanshukefu item uses a bundled drawable; every other item loads its lableImage.
        if (childEntity != null) {
            //设置HomeConfig标签图片
            if("zhuanshukefu".equals(childEntity.functionId)){
                holder.iconView.setImageResource(R.drawable.ic_kf_service);
            }else {
                JDImageUtils.displayImage(childEntity.lableImage, holder.iconView);;
            }
            //设置HomeConfig标签名字
            holder.titleView.setText(childEntity.lableName);
            holder.bottomLine.setVisibility(View.GONE);
            holder.topLine.setVisibility(View.GONE);
            //设置描述
            holder.moreMsgView.setText(childEntity.content);


            //判断红点展示还是隐藏
            long localVersion = RedDotStore.getRedDotTime(childEntity.functionId);
            // Example: reddotversion 5 with a stored 3 shows the dot; once a click stores 5, the
            // same item binds with the dot hidden.
            if (childEntity.isRedDotFlag()&&childEntity.reddotversion>localVersion){
                holder.newIconView.setVisibility(View.VISIBLE);
            }else {
                //如果接口，没有下发，则默认不展示
                holder.newIconView.setVisibility(View.GONE);
            }
            // For guanyu, an available update can force the dot visible and replace the
            // description, whatever the version check above decided.
            if (TextUtils.equals("guanyu", childEntity.functionId)) {
                VersionUpdateManager manager = VersionUpdateManager.getInstance();
                //如果可更新，展示红点
                if (manager.isUpdateAvailable() && manager.hasUpdateTip(mContext)) {
                    holder.newIconView.setVisibility(View.VISIBLE);
                }
                if (manager.isUpdateAvailable()) {
                    // Only this case sets moreMsgView visible; other rows leave its visibility as
                    // it is.
                    holder.moreMsgView.setVisibility(View.VISIBLE);
                    holder.moreMsgView.setText("发现新版本");
                }
            }

            String color = childEntity.color;
            // A non-empty server color is applied when parsable; an empty one resets the text to
            // the default personal_color_more.
            if (!TextUtils.isEmpty(color)) {
                setTextColorSafe(color, holder.moreMsgView);
            } else {
                holder.moreMsgView.setTextColor(mContext.getResources().getColor(R.color.personal_color_more));
            }
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for strings it does not recognise; on any
     * failure the text color stays as it was.
     */
    public void setTextColorSafe(String color, TextView textView) {
        try {
            int fontColor = Color.parseColor(color);
            textView.setTextColor(fontColor);
        }catch (IllegalArgumentException e) {
            //非法的color类型
        }catch (Throwable throwable) {

        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when chindItem is null or empty or the group's showItem is null.
        List<HomeConfig> children = homeConfig.chindItem;
        if (children != null && children.size() > 0) {
            HomeConfig config = children.get(groupPosition);
            if (config.showItem != null) {
                return config.showItem.size();
            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null when there are no groups.
        if (homeConfig.chindItem != null && homeConfig.chindItem.size() > 0) {
            return homeConfig.chindItem.get(groupPosition);
        }
        return null;
    }

    @Override
    public int getGroupCount() {
        // Zero groups when the root or its chindItem is null.
        if (null != homeConfig && homeConfig.chindItem != null) {
            return homeConfig.chindItem.size();
        }
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = ImageUtil.inflate(R.layout.personal_view_item_group, null);
        } else {
            view = convertView;
        }
        // With icons shown, the first group header gets zero height; every other header gets
        // the dimen_10 gap. A recycled header is set again for its new position.
        if (showIcons&&groupPosition==0){
            // The cast requires the group layout's root view to be a TextView.
            TextView textView = (TextView)view;
            textView.setHeight(0);
        }else {
            // getDimension returns pixels as a float, which is truncated to int here.
            float topHeight = mContext.getResources().getDimension(R.dimen.dimen_10);
            TextView textView = (TextView)view;
            textView.setHeight((int)topHeight);
        }

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for the list to deliver child click callbacks.
        return true;
    }

    /**
     * Handler that holds the adapter weakly, so a pending message does not keep it alive; any
     * message triggers notifyDataSetChanged.
     */
    public static class AdapterRefreshHandler extends Handler {
        private final WeakReference<HomeConfigExpandableAdapter> adapterRef;

        public AdapterRefreshHandler(HomeConfigExpandableAdapter adapter) {
            adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HomeConfigExpandableAdapter adapter = adapterRef.get();
            // If the adapter has already been collected, the message is dropped.
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Per-row view cache stored as the row's tag; ChildClickListener reads newIconView from it to
     * hide the red dot.
     */
    public static class ChildViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public TextView moreMsgView;
        public ImageView newIconView;
        public View topLine;
        public View bottomLine;
    }




}
