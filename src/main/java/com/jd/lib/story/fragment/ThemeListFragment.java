/*
 * Theme list on MyListFragment: one request returns every theme under the "themeList" key, and the
 * themes become StoryTopicEntity rows. Tapping a row opens that theme's stories through
 * TopicStoryFragment. Load more gets no request, so only the first load and refresh fetch data.
 */
package com.jd.lib.story.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.story.R;
import com.jd.lib.story.adapter.AbsAdapter;
import com.jd.lib.story.entity.StoryTopicEntity;
import com.jd.lib.story.util.ServiceProtocol;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 主题列表：点一个主题进入该主题的故事
 */
public class ThemeListFragment extends MyListFragment {
	/**
	 * JSON key of the theme array in the response.
	 */
	private static final String THEME_LIST = "themeList";

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.lib_story_fragment_theme_list, container, false);
		initTopBar(view, getString(R.string.lib_story_theme));
		return view;
	}

	@Override
	protected void initView() {
		super.initView();
		// Item clicks go to this fragment's onItemClick; the base class only sets the scroll
		// listener.
		mListView.setOnItemClickListener(this);
	}

	@Override
	protected AbsAdapter initAdapter() {
		return new ThemeAdapter();
	}

	@Override
	protected HttpSetting getHttpSetting(int loadType) {
		// 主题一次全部返回，没有下一页
		return loadType == 2 ? null : ServiceProtocol.getStoryTopic();
	}

	@Override
	protected ArrayList parseData(JSONObject json, int loadType) {
		// getJSONArrayOrNull returns null when the key is missing, and that null is passed to
		// toList.
		JSONArrayPoxy array = new JSONObjectProxy(json).getJSONArrayOrNull(THEME_LIST);
		return StoryTopicEntity.toList(array);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read through the ListView, and the instanceof check skips any row that is
		// not a theme.
		Object item = parent.getItemAtPosition(position);
		if (item instanceof StoryTopicEntity) {
			TopicStoryFragment.goActive(getActivity(), (StoryTopicEntity) item);
		}
	}

	class ThemeAdapter extends AbsAdapter {
		/**
		 * Uses getActivity(), so the adapter must be built after the fragment is attached, as
		 * initAdapter is from onCreateView.
		 */
		ThemeAdapter() {
			super(getActivity());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused, and each call sets all three fields again so nothing from
			// the previous row remains.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.lib_story_theme_list_item, parent, false);
			}
			StoryTopicEntity topic = (StoryTopicEntity) getItem(position);
			((TextView) convertView.findViewById(R.id.tv_name)).setText(topic.getName());
			((TextView) convertView.findViewById(R.id.tv_description)).setText(topic.getDescription());
			JDImageUtils.displayImage(topic.getFaceImage(), (ImageView) convertView.findViewById(R.id.im_face));
			return convertView;
		}
	}
}
