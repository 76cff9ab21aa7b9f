/*
 * Shows the screen reached after a coupon is taken. It reads a CouponEntity from the launching
 * Intent or from saved state, shows a share button when the coupon has a share URL, and wires a
 * use button in two copies of the coupon layout: one in the content view and one added as the list
 * header. When the coupon has a batchId, requestProductList builds a NextPageLoader that fetches
 * recommended products for that batch and packs them two per row. The loader's toList callback
 * calls show() or hide(), which switch between the standalone coupon layout and the list with its
 * header copy. Share, product, use-button and back-key actions are reported through JDMtaUtils.
 */
package com.weltetia.common.coupons;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.ui.ViewHolderUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponTakeSuccessActivity extends MyActivity {

    private static final String TAG = "CouponTakeSuccessActivity";
    /**
     * Page id passed to setPageId in onCreate and to each JDMtaUtils click event below.
     */
    private static final String pageId = "Coupons_GetCenterSpecial";

    private TextView title;
    private ImageView share;

    /**
     * couponBottom1 belongs to the content-view copy of the coupon layout and couponBottom2 to the
     * list-header copy; show and hide make one visible and the other gone.
     */
    View couponBottom1;
    View couponBottom2;
    View couponLayout;
    ListView couponListView;
    CouponEntity couponEntity;
    /**
     * Value of the "from" extra, forwarded to CouponJumpUtil.jump when the use button is clicked.
     */
    String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView, because a window feature cannot be
        // requested once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.setPageId(pageId);
        View contentView = ImageUtil.inflate(R.layout.coupon_taken_success_activity, null);
        setContentView(contentView);
        Intent intent = getIntent();
        // The Intent extra takes precedence, and saved state is read only when the Intent lacks
        // "couponJSON". If neither source has it, or reading throws, couponEntity stays null. In
        // that case the share button keeps its layout visibility and no product list is requested.
        if (intent != null && intent.hasExtra("couponJSON")) {
            try {
                couponEntity = intent.getParcelableExtra("couponJSON");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (savedInstanceState != null && savedInstanceState.containsKey("couponJSON")) {
            try {
                couponEntity = (CouponEntity) savedInstanceState.getParcelable("couponJSON");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.from = getIntent().getStringExtra("from");
        ImageView backBtn = (ImageView) findViewById(R.id.jshop_title_left_img);
        setTitleBack(backBtn);

        title = (TextView) findViewById(R.id.jshop_title_title_text);
        title.setText(R.string.jshop_coupon_title);
        share = (ImageView)findViewById(R.id.jshop_title_right_img);
        // The share button is shown and wired only for a non-empty shareUrl, so onShareClick
        // always runs with a non-null couponEntity.
        if (this.couponEntity != null) {
            if (TextUtils.isEmpty(couponEntity.shareUrl)) {
                share.setVisibility(View.GONE);
            } else {
                share.setVisibility(View.VISIBLE);
                share.setImageResource(R.drawable.coupon_share);
                share.setOnClickListener(onShareClick);
            }
        }

        // The same coupon layout is inflated a second time to serve as a list header. initView is
        // then run on both copies so each has a working use button.
        View item = ImageUtil.inflate(this, R.layout.coupon_take_success_item, null);
        initView(contentView);
        initView(item);
        couponBottom1 = contentView.findViewById(R.id.coupon_take_bottom);
        couponBottom2 = item.findViewById(R.id.coupon_take_bottom);
        couponLayout = findViewById(R.id.coupon_take_success);
        couponListView = (ListView) findViewById(R.id.coupon_grid);
        // The header is added before requestProductList creates the loader and its adapter, so it
        // sits above the product rows and scrolls with them.
        couponListView.addHeaderView(item);
        if (this.couponEntity != null) {
            String batchId = couponEntity.batchId;
            if (!TextUtils.isEmpty(batchId)) {
                requestProductList(batchId);
            }
        }
    }

    /**
     * Labels and wires the use button in the given layout copy. A jumpFlag of "0" gives the first
     * label and any other integer gives the second. A null couponEntity or a non-integer jumpFlag
     * throws here; the exception is caught, and the button keeps its layout text with no click
     * listener.
     */
    private void initView(View couponSuccessItemlayout) {
        try {
            Button button = (Button) couponSuccessItemlayout.findViewById(R.id.coupon_success_touse);
            switch (Integer.parseInt(couponEntity.jumpFlag)) {
                case 0:
                    button.setText("去看看");
                    break;
                default:
                    button.setText("去使用");
                    break;
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jumps with type 1 and the launch source, then finishes this activity so the
                    // user does not return to it.
                    CouponJumpUtil.jump(CouponTakeSuccessActivity.this, couponEntity,1,from);
                    CouponTakeSuccessActivity.this.finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fallback used when the recommendation response cannot be parsed. It hides the list and shows
     * the standalone coupon layout with its own bottom bar. As in hide, the change is posted as a
     * Runnable instead of being applied directly.
     */
    final void show() {
        post(new Runnable() {

            @Override
            public void run() {
                couponListView.setVisibility(View.GONE);
                couponLayout.setVisibility(View.VISIBLE);
                couponBottom1.setVisibility(View.VISIBLE);
                couponBottom2.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Opposite of show, used once a page yields at least one row. The coupon then appears only as
     * the list header, with that copy's bottom bar.
     */
    final void hide() {
        post(new Runnable() {

            @Override
            public void run() {
                couponListView.setVisibility(View.VISIBLE);
                couponLayout.setVisibility(View.GONE);
                couponBottom1.setVisibility(View.GONE);
                couponBottom2.setVisibility(View.VISIBLE);
            }

        });
    }

    /**
     * Sets up a paged loader for "getCouponRecommend" whose starting parameters hold only batchId.
     * Paging keys and page size are set after the anonymous subclass is built, and showPageOne
     * starts the first request. batchId is also captured as the source tag for product clicks.
     */
    private void requestProductList(final String batchId) {
        JSONObject param = new JSONObject();
        try {
            param.put("batchId", batchId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NextPageLoader listLoader = new NextPageLoader(this, couponListView, ImageUtil.inflate(R.layout.loading, null), "getCouponRecommend", param) {
            // Turns one page of the response into rows of two Recommend objects. It returns null
            // instead of an empty list when the page has no items or parsing fails.
            @Override
            protected ArrayList<?> toList(HttpGroup.HttpResponse response) {
                ArrayList<Recommend[]> recommendArrays = null;
                try {
                    JSONObject json = response.getJSONObject();
                    // optJSONArray returns null when the key is absent or is not an array. The
                    // later array.length() then throws, and the outer catch falls back to show().
                    JSONArray array = json.optJSONArray("recommendList");
                    // 设置分页信息
                    String result = json.optString("pageCount");
                    // A missing or non-numeric pageCount leaves the total page count at 0.
                    int      totalPage = 0;
                    try {
                        totalPage = Integer.parseInt(result);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    setTotalPage(totalPage);

                    // Group recommendations into rows of two
                    long total      = Math.round(array.length() / 2.0);
                    recommendArrays = new ArrayList<Recommend[]>();
                    // total rounds half up, so 5 items give 3 rows covering indices 0-1, 2-3 and
                    // 4-5. optJSONObject(5) is null, so that row's second cell stays null and
                    // getView hides it. With 4 items the result is exactly 2 full rows.
                    for (int i = 0; i < total; i++) {
                        Recommend[] itemList = new Recommend[2];
                        Recommend item = null;
                        JSONObject itemObject = array.optJSONObject(i * 2);
                        if(itemObject != null){
                            item = JDJSON.parseObject(itemObject.toString(),Recommend.class);
                            if(item != null){
                                itemList[0] = item;
                            }
                        }
                        itemObject = array.optJSONObject(i * 2 + 1);
                        if(itemObject != null){
                            item = JDJSON.parseObject(itemObject.toString(),Recommend.class);
                            if(item != null){
                                itemList[1] = item;
                            }
                        }
                        recommendArrays.add(itemList);
                    }

                    // An empty page (0 items, so 0 rows) only hides the list and returns null;
                    // couponLayout keeps whatever visibility it already had.
                    if(recommendArrays != null && recommendArrays.size() == 0) {
                        CouponTakeSuccessActivity.this.post(new Runnable(){
                            public void run() {
                                couponListView.setVisibility(View.GONE);
                            }
                        });

                        recommendArrays = null;
                    }else{
                        CouponTakeSuccessActivity.this.hide();
                    }
                } catch (Exception e) {
                    if (Log.D) {
                        e.printStackTrace();
                    }
                    // Any failure in parsing switches to the standalone coupon view and returns
                    // null for this page.
                    CouponTakeSuccessActivity.this.show();
                    recommendArrays = null;
                }
                return recommendArrays;
            }

            @Override
            protected void showEmpty(boolean isNetWorkError) {
                showError();
            }

            @Override
            protected void showError() {

            }

            @Override
            public void setSelection(int position) {

            }

            @Override
            protected MySimpleAdapter createAdapter(final IMyActivity iMyActivity, HttpGroup httpGroup, AdapterView view, final ArrayList<?> list) {

                // Each list entry is a Recommend[2] row. The empty key and view-id arrays leave
                // all binding to the getView override.
                return new MySimpleAdapter(iMyActivity, list, R.layout.coupon_grid_product_item, new String[] {}, new int[] {}) {

                    @Override
                    public View getView(final int position, View convertView, ViewGroup parent) {
                        View convertView2 = super.getView(position, convertView, parent);

                        // A cell is null only in the last row of an odd-sized page. Its view is
                        // hidden, and it is made visible again when a recycled view is bound to a
                        // full row.
                        final Recommend[] recommendArray = (Recommend[]) list.get(position);
                        if (recommendArray != null) {
                            View view1 =  convertView2.findViewById(R.id.coupon_grid_whole_item1);
                            View view2 =  convertView2.findViewById(R.id.coupon_grid_whole_item2);
                            if(recommendArray[0] != null) {
                                fillConvertView(view1,iMyActivity, recommendArray[0], position);
                                view1.setVisibility(View.VISIBLE);
                            }else{
                                view1.setVisibility(View.GONE);
                            }
                            if(recommendArray[1] != null){
                                fillConvertView(view2,iMyActivity, recommendArray[1], position);
                                view2.setVisibility(View.VISIBLE);
                            } else{
                                view2.setVisibility(View.GONE);
                            }

                        }
                        return convertView2;
                    }

                    // Binds one product cell. The click listener is replaced on every bind, so a
                    // recycled cell always opens the product it currently shows.
                    private void fillConvertView(View convertView,final IMyActivity iMyActivity, final Recommend recommend, final int position) {
                        SimpleDraweeView icon = (SimpleDraweeView) ViewHolderUtil.findCachedView(convertView, R.id.coupon_item_product_icon);
                        TextView name = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.coupon_item_product_name);
                        TextView price = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.coupon_item_product_price);

                        icon.setImageURI(Uri.parse(recommend.wareImg)); // 使用Fresco进行图片加载
                        name.setText(recommend.wareName);
                        price.setText(recommend.getWarePrice());

                        convertView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                try {
                                    String wareId = recommend.wareId;
                                    // An empty wareId makes the click do nothing. A non-numeric
                                    // wareId throws NumberFormatException, which is caught, so
                                    // neither navigation nor the click event happens.
                                    if (!TextUtils.isEmpty(wareId)) {
                                        long productId = Long.parseLong(wareId);
                                        // The opened product carries a source tagged
                                        // "coupon_center" plus the batch id as a string.
                                        ProductNavigator.openProduct(CouponTakeSuccessActivity.this.getThisActivity(), productId,recommend.wareName,new SourceEntity("coupon_center",""+batchId));
                                        JDMtaUtils.onClickWithPageId(CouponTakeSuccessActivity.this, "CouponGet_Sku", CouponTakeSuccessActivity.class.getSimpleName(), wareId, pageId);
                                    }
                                } catch (NumberFormatException e) {
                                    if (Log.D) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        });
                    }
                };
            }
        };
        listLoader.setHost(Configuration.getVirtualHost());
        // Ten items are requested per page; the size is sent under the key "pageSize" and the page
        // number under "page".
        listLoader.setPageSize(10);
        listLoader.setPageSizeParamKey("pageSize");
        listLoader.setPageNumParamKey("page");
        listLoader.setColSize(2);
        listLoader.setEffect(true);
        listLoader.setHttpNotifyUser(false);
        // Starts the first request only after every setting above has been applied.
        listLoader.showPageOne();
    }


    /**
     * Builds the share content from couponEntity.shareUrl, string resources for the title and
     * texts, and the jd_buy_icon bitmap as the logo.
     */
    private View.OnClickListener onShareClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            JDMtaUtils.onClickWithPageId(CouponTakeSuccessActivity.this, "CouponGet_ShareTopRight", CouponTakeSuccessActivity.class.getSimpleName(), pageId);
            String title = getString(R.string.coupon_share_take_wxtitle);

            BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.jd_buy_icon);

            final String shareUrl = couponEntity.shareUrl;
            // The plain-text variant is the text resource with the share URL appended.
            String normalTxt = getString(R.string.coupon_share_take_normaltext)+ shareUrl;

            String wxContent = getString(R.string.coupon_share_take_wxcontent);

            ShareInfo info = new ShareInfo();

            info.setTitle(title);
            info.setWxcontent(wxContent);
            info.setWxMomentsContent(wxContent);
            info.setUrl(shareUrl);
            info.setShareLogo(drawable.getBitmap());
            info.setEventFrom("shareFromTakeCoupon");
            info.setNormalText(normalTxt);
            info.setCancelEventId("Share_Cancel");

            ShareUtil.showShareDialog(CouponTakeSuccessActivity.this, info);

        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only logs the back key; returning the superclass result keeps the default back handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            JDMtaUtils.onClickWithPageId(this, "CouponGet_Return", "CouponTakeSuccessActivity", pageId);
        }
        return super.onKeyDown(keyCode, event);
    }
}
