/*
 * Shows up to two question entries. Each has a user icon and text, a product image, a question
 * row, an optional answer row and an answer count. The constructor binds the outer views with
 * ButterKnife, then initView looks up the sub-views of the two item layouts, which share the same
 * ids. bindFirstItem and bindSecondItem each fill one item from a QuestionItem and the shared
 * QuestionEntry; they hide the item when it is null and resize its content block according to
 * whether an answer exists.
 */
package com.weltetia.app.mall.personel.home.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.entity.personal.QuestionEntry;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 常见问题 - 个人中心
 */
public class HomeQuestionViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.home_question_root_layout)
    public View rootView;

    @Bind(R.id.home_question_title_cancel)
    public View cancel;

    @Bind(R.id.home_question_title_name)
    public TextView title;

    @Bind(R.id.home_question_footer_button)
    public TextView button;

    @Bind(R.id.home_question_item_layout_first)
    public ViewGroup itemFirst;

    @Bind(R.id.home_question_item_layout_second)
    public ViewGroup itemSecond;

    //常见问题 第 一 item view
    public SimpleDraweeView firstIcon;//用户头像
    public TextView firstTitle;//用户文案
    public SimpleDraweeView firstImage;//商品图
    public ViewGroup firstContentOneLayout;
    public SimpleDraweeView firstContentOneIcon;//问题图标
    public TextView firstContentOneText;//问题内容
    public ViewGroup firstContentTwoLayout;
    public SimpleDraweeView firstContentTwoIcon;//回答图标
    public TextView firstContentTwoText;//回答内容
    public TextView firstCountText;//回答个数
    public LinearLayout firstContentLayout;//标题和内容的整体布局高度，决定2个内容高度是否显示完整
    public View topDivider;//顶部分割线

    //常见问题 第 二 item view
    public SimpleDraweeView secondIcon;//用户头像
    public TextView secondTitle;//用户文案
    public SimpleDraweeView secondImage;//商品图
    public ViewGroup secondContentOneLayout;
    public SimpleDraweeView secondContentOneIcon;//问题图标
    public TextView secondContentOneText;//问题内容
    public ViewGroup secondContentTwoLayout;
    public SimpleDraweeView secondContentTwoIcon;//回答图标
    public TextView secondContentTwoText;//回答内容
    public TextView secondCountText;//回答个数
    public LinearLayout secondContentLayout;//标题和内容的整体布局高度，决定2个内容高度是否显示完整


    /**
     * Content block height used when the answer row is shown; collapsedContentHeight applies when
     * the row is hidden. Both are converted once, when the holder is created.
     */
    private int expandedContentHeight = DPIUtil.dip2px(55); //有回答时的高度
    private int collapsedContentHeight = DPIUtil.dip2px(37);//无回答时的高度

    private JDDisplayImageOptions options;
    Context context;

    public HomeQuestionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Null fail, empty-URI and loading images mean no placeholder image is set in those cases.
        options = new JDDisplayImageOptions()
                .showImageOnFail(null)
                .showImageForEmptyUri(null)
                .showImageOnLoading(null);
        // Cached for string lookups; both bind methods return early while it is null.
        context = itemView.getContext();
        initView(itemView);
    }

    /**
     * Both item layouts use the same child ids, so each lookup is scoped to its own item view. A
     * search from the root would return the first item's children for both items.
     */
    private void initView(View view) {
        View item1 = view.findViewById(R.id.home_question_item_layout_first);
        firstImage = (SimpleDraweeView) item1.findViewById(R.id.home_question_item_image);
        firstIcon = (SimpleDraweeView) item1.findViewById(R.id.home_question_item_icon);
        firstTitle = (TextView) item1.findViewById(R.id.home_question_item_title);
        firstContentOneLayout = (ViewGroup) item1.findViewById(R.id.home_question_item_content_one_layout);
        firstContentOneIcon = (SimpleDraweeView) item1.findViewById(R.id.home_question_item_content_one_icon);
        firstContentOneText = (TextView) item1.findViewById(R.id.home_question_item_content_one_text);
        firstContentTwoLayout = (ViewGroup) item1.findViewById(R.id.home_question_item_content_two_layout);
        firstContentTwoIcon = (SimpleDraweeView) item1.findViewById(R.id.home_question_item_content_two_icon);
        firstContentTwoText = (TextView) item1.findViewById(R.id.home_question_item_content_two_text);
        firstCountText = (TextView) item1.findViewById(R.id.home_question_item_count);
        firstContentLayout = (LinearLayout) item1.findViewById(R.id.home_question_item_content_layout);
        topDivider = item1.findViewById(R.id.home_question_item_top_divider);
        // Only the first item's top divider is looked up and hidden; the second item keeps
        // whatever its layout sets.
        topDivider.setVisibility(View.GONE);

        View item2 = view.findViewById(R.id.home_question_item_layout_second);
        secondIcon = (SimpleDraweeView) item2.findViewById(R.id.home_question_item_icon);
        secondImage = (SimpleDraweeView) item2.findViewById(R.id.home_question_item_image);
        secondTitle = (TextView) item2.findViewById(R.id.home_question_item_title);
        secondContentOneLayout = (ViewGroup) item2.findViewById(R.id.home_question_item_content_one_layout);
        secondContentOneIcon = (SimpleDraweeView) item2.findViewById(R.id.home_question_item_content_one_icon);
        secondContentOneText = (TextView) item2.findViewById(R.id.home_question_item_content_one_text);
        secondContentTwoLayout = (ViewGroup) item2.findViewById(R.id.home_question_item_content_two_layout);
        secondContentTwoIcon = (SimpleDraweeView) item2.findViewById(R.id.home_question_item_content_two_icon);
        secondContentTwoText = (TextView) item2.findViewById(R.id.home_question_item_content_two_text);
        secondCountText = (TextView) item2.findViewById(R.id.home_question_item_count);
        secondContentLayout = (LinearLayout) item2.findViewById(R.id.home_question_item_content_layout);

    }

    /**
     * Fills the first item. A null item hides the block and removes its click listener. A null
     * data only blanks the question and answer icon URLs.
     */
    public void bindFirstItem(QuestionEntry.QuestionItem first, QuestionEntry data) {
        if (context == null) return;
        if (first == null) {
            itemFirst.setVisibility(View.GONE);
            itemFirst.setOnClickListener(null);
        } else {
            itemFirst.setVisibility(View.VISIBLE);
            // getString turns null or empty text into an empty string before it reaches setText.
            firstTitle.setText(getString(first.userText));
            JDImageUtils.displayImage(first.userImg, firstIcon, options,false);
            JDImageUtils.displayImage(first.wareImg, firstImage, options,false);
            // The question and answer icons come from the shared entry, not from the item; with
            // null data an empty URL is passed.
            JDImageUtils.displayImage(data == null ? "" : data.questionImgUrl, firstContentOneIcon, options,false);

            // An empty question falls back to the string resource
            // home_question_item_content_empty.
            if (TextUtils.isEmpty(first.questionContent)) {
                firstContentOneText.setText(context.getString(R.string.home_question_item_content_empty));
            } else {
                firstContentOneText.setText(first.questionContent);
            }

            // With an answer, the answer row is shown and the block gets the expanded height;
            // without one, the row is GONE and the block shrinks to the collapsed height. Changing
            // layout params in place does not trigger a relayout, so both branches call
            // requestLayout.
            if (!TextUtils.isEmpty(first.answerContent)) {
                firstContentTwoText.setText(first.answerContent);
                firstContentTwoLayout.setVisibility(View.VISIBLE);
                JDImageUtils.displayImage(data == null ? "" : data.answerImgUrl, firstContentTwoIcon, options,false);
                firstContentLayout.getLayoutParams().height = expandedContentHeight;
                firstContentLayout.requestLayout();
            } else {
                firstContentTwoLayout.setVisibility(View.GONE);
                firstContentLayout.getLayoutParams().height = collapsedContentHeight;
                firstContentLayout.requestLayout();
            }
            // The count text also passes through getString, so a missing count shows as blank.
            firstCountText.setText(getString(first.answerCountText));

            // New listeners are created on each bind with this holder and the current item, so
            // each handler holds the item bound last.
            itemFirst.setOnClickListener(new QuestionItemClickListener(this, first));
            firstImage.setOnClickListener(new QuestionWareClickListener(this, first));


        }
    }

    /**
     * Same steps as bindFirstItem, applied to the second item layout; the top divider is not
     * touched here.
     */
    public void bindSecondItem(QuestionEntry.QuestionItem second, QuestionEntry data) {
        if (context == null) return;
        if (second == null) {
            itemSecond.setVisibility(View.GONE);
            itemSecond.setOnClickListener(null);
        } else {
            itemSecond.setVisibility(View.VISIBLE);
            secondTitle.setText(getString(second.userText));
            JDImageUtils.displayImage(second.userImg, secondIcon, options,false);
            JDImageUtils.displayImage(second.wareImg, secondImage, options,false);
            JDImageUtils.displayImage(data == null ? "" : data.questionImgUrl, secondContentOneIcon, options,false);
            if (TextUtils.isEmpty(second.questionContent)) {
                secondContentOneText.setText(context.getString(R.string.home_question_item_content_empty));
            } else {
                secondContentOneText.setText(second.questionContent);
            }
            if (!TextUtils.isEmpty(second.answerContent)) {
                secondContentTwoText.setText(second.answerContent);
                secondContentTwoLayout.setVisibility(View.VISIBLE);
                JDImageUtils.displayImage(data == null ? "" : data.answerImgUrl, secondContentTwoIcon, options,false);
                secondContentLayout.getLayoutParams().height = expandedContentHeight;
                secondContentLayout.requestLayout();
            } else {
                secondContentTwoLayout.setVisibility(View.GONE);
                secondContentLayout.getLayoutParams().height = collapsedContentHeight;
                secondContentLayout.requestLayout();
            }

            secondCountText.setText(getString(second.answerCountText));

            itemSecond.setOnClickListener(new QuestionItemClickListener(this, second));
            secondImage.setOnClickListener(new QuestionWareClickListener(this, second));
        }
    }

    /**
     * Reports a click event chosen by type. "0" sends the answer event, "1" sends the question
     * event, and any other value sends nothing. The page id is the class name of the given
     * context.
     */
    private void trackEntryClick(String type, Context context) {
        if (TextUtils.equals(type, "0")) {
            JDMtaUtils.onClickWithPageId(context, "MyJD_QA_Answer", context.getClass().getName(), "", "MyJD_Main");
        } else if (TextUtils.equals(type, "1")) {
            JDMtaUtils.onClickWithPageId(context, "MyJD_QA_Question", context.getClass().getName(), "", "MyJD_Main");
        }
    }

    /**
     * Returns an empty string for null or empty input, and the input unchanged otherwise.
     */
    private String getString(String src) {
        return TextUtils.isEmpty(src) ? "" : src;
    }

}
