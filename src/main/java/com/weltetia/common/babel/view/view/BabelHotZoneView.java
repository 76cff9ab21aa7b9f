/*
 * Shows one picture with clickable rectangles laid over it. update sizes the view from the screen
 * width and converts each hot zone from design coordinates into view pixels. It fills two parallel
 * lists, areas and their jump targets, that share indexes. onTouchEvent tests the finger-up point
 * against those areas in order: a "babelfloor" jump posts an EventBus event asking to scroll to a
 * floor, other jumps go through JumpUtil, and a click is logged for each matched area.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.babel.color.BabelDataEvent;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.HotZone;
import com.weltetia.common.babel.model.entity.HotZoneEntity;
import com.weltetia.common.babel.callback.FloorView;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BabelHotZoneView  extends SimpleDraweeView implements FloorView {
	private Context mContext;
	private float x;
	private float y;
	/**
	 * Must stay the same length as jumpEntities, because index i of one matches index i of the
	 * other; both are cleared and added together.
	 */
	ArrayList<HotArea> hotAreas = new ArrayList<HotArea>();
	ArrayList<JumpEntity> jumpEntities = new ArrayList<JumpEntity>();
	private String pageId;
	private String activityId;
	private String babelId;
	float ratio;
	private int zoneHeight;
	private int zoneWidth;

	public BabelHotZoneView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public BabelHotZoneView(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public void initView(String storageKey) {
		if (Log.D) {
			Log.d("MMM", "initView");
		}
	}

	@Override
	public void update(FloorEntity data) {
		if (Log.D) {
			Log.d("MMM", "update");
		}
		pageId = data.pageId;
		activityId = data.activityId;
		babelId = data.babelId;
		HotZone hotZone = data.hotZone;
		List<HotZoneEntity> hotZonesList;

		int externalBorder=data.externalBorder;
		// Each unit of externalBorder removes 20 dp. Example: a 1080 px screen, externalBorder 1
		// and density 3 give 1080 − 60 = 1020 px; with a design width of 750 the ratio is 1.36.
		zoneWidth=DPIUtil.getWidth()-externalBorder*DPIUtil.dip2px(20);
		ratio = ((float)zoneWidth)/data.width;

		// Keeps the design aspect: a design height of 300 at ratio 1.36 gives 408 px.
		zoneHeight = (int)(data.height*ratio);

		setLayoutParams(new RecyclerView.LayoutParams(zoneWidth, zoneHeight));
		setScaleType(ImageView.ScaleType.FIT_XY);
		hotAreas.clear();
		jumpEntities.clear();
		if (hotZone != null) {
			//设置大图加载
			JDImageUtils.displayImage(hotZone.pictureUrl, this);
			hotZonesList = hotZone.hotZonesList;
			if (hotZonesList != null) {
				HotZoneEntity map;
				for (int i = 0; i < hotZonesList.size(); i++) {
					map = hotZonesList.get(i);

					float x = map.x*ratio;
					float y = map.y*ratio;
					float w = map.w*ratio;
					float h = map.h*ratio;
					// Zones with a negative coordinate or size are skipped in both lists, which
					// keeps their indexes aligned.
					if (x < 0 || y < 0 || w < 0 || h < 0) {
						continue;
					}
					// Corners are truncated to whole pixels, so a design x of 100 becomes 136 px
					// at ratio 1.36.
					Point p0 = new Point((int)x, (int)y);
					Point p1 = new Point((int)(x + w), (int)(y + h));
					HotArea hotArea = new HotArea(p0, p1);
					hotAreas.add(hotArea);
					jumpEntities.add(map.jump);
				}
			}
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (Log.D) {
			Log.d("MMM", "event ======> " + event.getAction());
		}
		// Every event returns true, which claims the gesture from ACTION_DOWN on, so ACTION_UP
		// reaches this method.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			x = event.getX();
			y = event.getY();

			for (int i = 0, Size = hotAreas.size(); i < Size; i++) {
				HotArea hotArea = hotAreas.get(i);
				Point p0 = hotArea.topLeft;
				Point p1 = hotArea.bottomRight;

				// Edges are inclusive, and when areas overlap the first one in list order wins.
				if (x >= p0.x && x <= p1.x && y >= p0.y && y <= p1.y) {
					JumpEntity jump = jumpEntities.get(i);
					// A zone without jump data is passed over, and the next overlapping area is
					// tried.
					if (jump == null) {
						continue;
					}

					if (jump.getDes().equals("babelfloor")) {
						String params = jump.getParams();
						if (!TextUtils.isEmpty(params)) {
							try {
								// The "floor" value from the params JSON is posted as a string
								// together with babelId. Invalid JSON is printed, and the click is
								// still logged below.
								JSONObjectProxy jsonObjectProxy = new JSONObjectProxy(new JSONObject(params));
								if (Log.D) {
									Log.d("MMM", "MODULE_SCROLL_TO_MODULEID_FLOOR ======> " + jsonObjectProxy.optInt("floor"));
								}
								EventBus.getDefault().post(new BabelDataEvent("babel_module_scroll_to_moduleid_floor",babelId,jsonObjectProxy.optInt("floor")+""));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					} else {
						// A non-floor jump with empty params is not executed, but the click is
						// still logged.
						if (!TextUtils.isEmpty(jump.getParams())){
							JumpUtil.execJump(mContext, jump, 3);
						}
					}
					JDMtaUtils.onClick(mContext, "Babel_MapArea" , activityId, jump.getSrv(),pageId);
					return true;
				}
			}
		}
		return true;
	}

	final class HotArea {
		public HotArea(Point topLeft, Point bottomRight) {
			this.topLeft = topLeft;
			this.bottomRight = bottomRight;
		}

		Point topLeft, bottomRight;
	}

}
