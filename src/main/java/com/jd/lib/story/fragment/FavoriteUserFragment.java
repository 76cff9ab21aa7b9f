/*
 * Lists the users who praised one story, 50 per page. The story id comes from the intent's "key"
 * extra or, after recreation, from saved state. getHttpSetting asks for the first page with an
 * empty cursor. Later pages pass the last loaded user's userPraiseDate. parseData turns each
 * response into User objects, which the nested adapter shows as a name and face. Tapping a row
 * opens that user's page in a new activity, keyed by encryUserId.
 */
package com.jd.lib.story.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.story.FragmentStartTools;
import com.jd.lib.story.R;
import com.jd.lib.story.adapter.AbsAdapter;
import com.jd.lib.story.entity.User;
import com.jd.lib.story.fragment.group.MyStoryFragmentGroup;
import com.jd.lib.story.util.ImageOptionUtil;
import com.jd.lib.story.util.ServiceProtocol;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 灵感点赞列表界面
 */
public class FavoriteUserFragment extends MyListFragment{
    /**
     * Held as text; getCountPerPage parses it to 50, and the requests turn it back into "50".
     */
    private static final String COUNT_PER_LOAD = "50";
    private String mStoryId;

    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        Intent intent = getActivity().getIntent();
        if (intent!= null) {
            mStoryId = intent.getStringExtra("key");
        }

        if (savedInstanceState != null) {
            // A saved id, when present, takes priority over the intent value.
            mStoryId = savedInstanceState.getString("mStoryId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mStoryId", mStoryId);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View Vcontainer = inflater.inflate(R.layout.lib_story_fragment_favorite_user, container, false);
        initTopBar(Vcontainer, getString(R.string.lib_story_favorite_user));
        return Vcontainer;
    }

    @Override
    protected void initView() {
        super.initView();
        // Row taps are handled by onItemClick below.
        mListView.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's user is read through the parent's adapter.
        User user = (User)parent.getAdapter().getItem(position);

        if(user != null){
            //点击个人头像进入个人页面
            Intent intent = new Intent();
            intent.putExtra("encryUserId", user.encryUserId);
            FragmentStartTools.startFragmentInNewActivity(getActivity(), MyStoryFragmentGroup.class, intent);
        }
    }

    @Override
    protected ArrayList parseData(JSONObject json, int onload) {
        return User.parseFavoriteUrser(json);
    }

    @Override
    protected AbsAdapter initAdapter() {
        return new FavoriteUserAdapter(this, getActivity());
    }

    static class FavoriteUserAdapter extends AbsAdapter {
        /**
         * Face images fall back to the default face drawable.
         */
        JDDisplayImageOptions options = ImageOptionUtil.getOptionWithDefaultImage(R.drawable.lib_story_icon_face_default);
        final FavoriteUserFragment outer;
        public FavoriteUserAdapter(FavoriteUserFragment fragment, Context context) {
            super(context);
            this.outer = fragment;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A row layout is inflated only when no recycled view is given; its holder is kept in
            // the view tag for reuse.
            if(convertView == null){
                ViewHolder holder = new ViewHolder(outer);
                convertView = LayoutInflater.from(mContext).inflate(R.layout.lib_story_favorite_user_list_item, null);
                holder.im_face = (ImageView)convertView.findViewById(R.id.im_face);
                holder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            }

            // For a null entry the row is returned without rebinding, so a recycled row keeps its
            // earlier content.
            User user = (User)mContent.get(position);

            if(user != null){
                ViewHolder holder = (ViewHolder)(convertView.getTag());
                holder.tv_name.setText(user.name);

                // Resets to the default face before the async load, so a recycled row does not
                // show the previous user's picture while loading.
                holder.im_face.setImageResource(R.drawable.lib_story_icon_face_default);
                JDImageUtils.displayImage(user.faceUrl, holder.im_face, options, false);
            }
            return convertView;
        }
    }

    static class ViewHolder{
        final FavoriteUserFragment outer;
        ViewHolder(FavoriteUserFragment fragment) {
            this.outer = fragment;
        }
        public ImageView im_face;
        public TextView tv_name;
    }


    @Override
    protected int getCountPerPage() {
        // Integer.valueOf("50") gives 50, the page size the base list uses.
        return Integer.valueOf(COUNT_PER_LOAD);
    }

    @Override
    protected HttpSetting getHttpSetting(int onload) {
        HttpSetting set = null;
        // Only onload 0 and 2 build requests. Any other value, or paging with no last item,
        // returns null.
        if(onload == 0){
            //第一次
            set = ServiceProtocol.getFavoriteUserList(getCountPerPage()+"", mStoryId, "");
        }else if(onload == 2){
            //分页，根据最后一条item来拉取
            User user = (User)getLastItem();
            if(user != null){
                // The last user's praise date marks where the next page of 50 starts.
                set = ServiceProtocol.getFavoriteUserList(getCountPerPage()+"", mStoryId, user.userPraiseDate);
            }
        }
        return set;
    }
}
