/*
 * Dialog listing delivery fees per vendor under a title that ends in an info icon. showDialog
 * stores the title and url, rebuilds the title text, reuses or creates the list adapter, caps the
 * list height and shows the dialog. Tapping the title goes through ExplainClickListener, which
 * reads url and baseActivity here, and the close button dismisses the dialog.
 */
package com.weltetia.app.mall.settlement;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.settlement.DeliveryServiceDetail;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class DeliveryServiceDetailDialog extends JDDialog {

    private ListView mListView;
    private String title;
    private TextView messageView;
    private Button closeButton;
    /**
     * Package-visible because ExplainClickListener reads it, as it also reads url.
     */
    BaseActivity baseActivity;
    String url;

    public DeliveryServiceDetailDialog(BaseActivity context) {
        super(context);
        initViews(context);
    }

    private void initViews(BaseActivity context) {
        // The layout must be set before the lookups below, which would otherwise return null.
        setContentView(R.layout.delivery_service_detail_dialog);
        baseActivity = context;
        mListView = (ListView) findViewById(R.id.delivery_service_detail_dialog_listView);
        messageView = (TextView) findViewById(R.id.delivery_service_detail_message);
        closeButton = (Button) findViewById(R.id.delivery_service_dialog_close_button);
        closeButton.setOnClickListener(new DialogCloseListener(this));
        messageView.setOnClickListener(new ExplainClickListener(this));
    }

    public void showDialog(ArrayList<DeliveryServiceDetail> deliveryServiceDetails, String title, String url) {
        // The title is reassigned here before setExplainText pads it, so the padding is added once
        // per call.
        this.title = title;
        this.url = url;
        setExplainText();

        ListAdapter adapter = mListView.getAdapter();

        if (adapter != null && adapter instanceof DeliveryServiceDetailAdapter) {
            DeliveryServiceDetailAdapter detailAdapter = (DeliveryServiceDetailAdapter) adapter;
            detailAdapter.setItems(deliveryServiceDetails);
            detailAdapter.notifyDataSetChanged();
            setTotalHeightofListView(mListView);
        } else {
            DeliveryServiceDetailAdapter detailAdapter = new DeliveryServiceDetailAdapter(deliveryServiceDetails, baseActivity);
            mListView.setAdapter(detailAdapter);
            // The height cap is applied when the adapter is created and again whenever it is
            // reused with new rows.
            setTotalHeightofListView(mListView);
        }
        show();
    }


    private void setExplainText() {
        Drawable drawable = baseActivity.getResources().getDrawable(R.drawable.use_jdbean_newrule_explain);
        // With an empty title, the message view keeps whatever text it had.
        if (!TextUtils.isEmpty(title) && messageView != null) {
            // Three spaces are appended and the last one is replaced by the icon, e.g. "Fee"
            // becomes six characters with the span on index 5 to 6.
            title += "   ";
            SpannableString spannableString = new SpannableString(title);
            // Without bounds, the drawable would have zero size inside the span.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), title.length() - 1, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            messageView.setText(spannableString);
        }

    }


    protected void setTotalHeightofListView(ListView listView) {
        // Any exception, for example from absent layout params, is caught and leaves the list as
        // it was.
        try {
            ListAdapter mAdapter = listView.getAdapter();
            if (mAdapter != null) {
                int count = mAdapter.getCount();
                if (count > 0) {
                    // Each row is taken as 120 dp. With maxHeight 900 px and rows of 360 px, 900 /
                    // 360 = 2, so three or more rows pin the list at maxHeight.
                    int itemHeight = DPIUtil.dip2px(120.0F);
                    int maxHeight = (int) baseActivity.getResources().getDimension(R.dimen.base_ui_jd_dialog_content_maxheight);
                    // The height is only lowered to the cap; with fewer rows the layout params are
                    // left untouched, so a height set by an earlier, longer list stays.
                    if (count > maxHeight / itemHeight) {
                        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                        layoutParams.height = maxHeight;
                        listView.setLayoutParams(layoutParams);
                        listView.requestLayout();
                    }
                }
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }
}
