/*
 * Lets the user pick a show time, a price and a ticket count for one performance. loadData takes
 * the TicketDetail from the arguments; its ticket groups become the date labels. It builds the
 * date tabs with the first group selected, which also loads that group's price list, and then
 * builds the price tabs with nothing selected. Both tab sets are laid out two labels per row, and
 * each build receives the positions of the selected left and right labels. Choosing a price
 * enables the next button and shows price times count as the total. The next button hides the
 * keyboard and runs PerformanceSubmitConfirmRunnable through LoginHelper.runAfterLogin.
 */
package com.weltetia.common.movie.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.movie.api.LoginHelper;
import com.weltetia.common.movie.models.Price;
import com.weltetia.common.movie.models.TicketDetail;
import com.weltetia.common.movie.models.Tickets;
import com.weltetia.common.movie.utils.MovieCityState;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

public class PerformanceSubmitFragment extends MovieBaseFragment implements View.OnClickListener {

    TextView tv_title;
    LinearLayout dateContainer;
    LinearLayout priceContainer;
    TextView hintText;
    ImageView plusImage;
    ImageView minusImage;
    EditText numEdit;
    TextView nextButton;

    /**
     * Starts at 1, matching the initial edit text and the disabled minus button; resetQuantity
     * restores all three together.
     */
    int ticketCount = 1;
    long ticketId;
    long venueId;

    TicketDetail ticketDetail;
    /**
     * Ticket groups from ticketDetail. Each group supplies one date label from its ticketTime,
     * plus its own price list.
     */
    List<Tickets> tickets;
    /**
     * Price list of the selected date group. It is replaced whenever buildDateTabs marks a label
     * as selected.
     */
    List<Price> prices;
    /**
     * Price marked in buildPriceTabs. The total and the next-button tracking both read it.
     */
    Price selectedPrice;
    String selectedTime;

    /**
     * Passed as a selection argument to mean no label. The positions compared in the builders are
     * never below 0, so -1 never matches.
     */
    final int invalidIndex = -1;

    @Override
    public int getLayoutId() {
	return R.layout.fragment_performance_submit;
    }

    @Override
    public void initViews(View view) {
	tv_title = (TextView) view.findViewById(R.id.tv_title);
	dateContainer = (LinearLayout) view.findViewById(R.id.ll_performance_date);
	priceContainer = (LinearLayout) view.findViewById(R.id.ll_performance_price);
	hintText = (TextView) view.findViewById(R.id.tv_hint);

	minusImage = (ImageView) view.findViewById(R.id.img_minus);
	minusImage.setOnClickListener(new PerformanceSubmitDecreaseClickListener(this));
	plusImage = (ImageView) view.findViewById(R.id.img_plus);
	plusImage.setOnClickListener(new PerformanceSubmitIncreaseClickListener(this));
	numEdit = (EditText) view.findViewById(R.id.tv_num_performance);
	numEdit.setText(String.valueOf(ticketCount));
	numEdit.addTextChangedListener(new PerformanceSubmitCountWatcher(this));

	// Disabled at the starting count of 1, the same state resetQuantity sets.
	minusImage.setEnabled(false);

	nextButton = (TextView) view.findViewById(R.id.tv_next);
	// Next starts grey; buildPriceTabs turns it red and enables it once a price is selected.
	nextButton.setBackgroundColor(Color.parseColor("#c0c0c0"));
	nextButton.setOnClickListener(this);
    }

    @Override
    public void loadData() {
	Bundle bundle = getArguments();
	if (bundle != null) {
	    // getLong returns 0 when the key is missing.
	    ticketId = bundle.getLong("ticketId");
	    venueId = bundle.getLong("venueId");

	    ticketDetail = bundle.getParcelable("ticketDetail");
	    if (ticketDetail != null) {
		tv_title.setText(ticketDetail.ticketName);
		tickets = ticketDetail.ticketGroups;
	    }

	}
	// Selects the left label of the first row, which is group 0. This sets selectedTime and
	// prices, so the price tabs that follow are built from that group's prices.
	buildDateTabs(0, invalidIndex);
	buildPriceTabs(invalidIndex, invalidIndex);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
	super.onHiddenChanged(hidden);
	if (!hidden) {
	    // Each time the fragment is shown again, it stores itself in the static
	    // MovieCityState.fragment.
	    MovieCityState.fragment = PerformanceSubmitFragment.this;
	}
    }

    // Each row holds two labels: even-indexed items on the left, odd-indexed items on the right.
    final void buildDateTabs(int selectedNumOne, int selectedNumTwo) {

	// Row count is ceil(n/2), computed as n/2 + n%2. In each pass itemIndexOne becomes the 1-based
	// row r and itemIndexTwo becomes r+1, so the left label shows group 2(r-1) and the right label
	// shows group 2r-1. With 3 groups, row 1 shows groups 0 and 1, and row 2 shows group 2 alone.
	int totalGroups = tickets != null ? tickets.size() : 0;
	dateContainer.removeAllViews();
	int itemIndexOne = 0;
	int itemIndexTwo = 1;

	// The second condition holds whenever the first does, because itemIndexTwo always stays one
	// ahead of itemIndexOne.
	while (itemIndexOne < totalGroups / 2 + totalGroups % 2 && itemIndexTwo < totalGroups / 2 + totalGroups % 2 + 1) {
	    View view = LayoutInflater.from(mContext).inflate(R.layout.performace_item_label, null, false);
	    itemIndexOne++;
	    final TextView tvLabelOne = (TextView) view.findViewById(R.id.tv_label_1);
	    tvLabelOne.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.movie_select_bg_normal));
	    // Tags are row based, not group indexes: the left label gets r-1 and the right label gets
	    // r. These are the same values compared with selectedNumOne and selectedNumTwo below.
	    tvLabelOne.setTag(itemIndexOne - 1);
	    tvLabelOne.setOnClickListener(new PerformanceSubmitRowSelectListener(this, selectedNumOne));
	    itemIndexTwo++;
	    final TextView tvLabelTwo = (TextView) view.findViewById(R.id.tv_label_2);
	    tvLabelTwo.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.movie_select_bg_normal));
	    tvLabelTwo.setTag(itemIndexTwo - 1);
	    tvLabelTwo.setOnClickListener(new PerformanceSubmitColumnSelectListener(this, selectedNumTwo));

	    // On the last row of an odd count, only the left label is filled and the right one is
	    // hidden.
	    if (totalGroups % 2 != 0 && itemIndexOne == (totalGroups / 2 + totalGroups % 2)) {
		tvLabelTwo.setVisibility(View.GONE);

		String timeOne = tickets.get((itemIndexOne - 1) * 2).ticketTime;
		// Times longer than 11 characters wrap after the eleventh: a 16-character time shows as 11
		// characters, a line break, then the last 5.
		if (timeOne.length() > 11) {
		    String time = timeOne.substring(0, 11) + "\n" + timeOne.substring(11);
		    tvLabelOne.setText(time);
		} else {
		    tvLabelOne.setText(timeOne);
		}

	    } else {
		String timeOne = tickets.get((itemIndexOne - 1) * 2).ticketTime;
		String timeTwo = tickets.get((itemIndexTwo - 1) * 2 - 1).ticketTime;

		if (timeOne.length() > 11) {
		    String time = timeOne.substring(0, 11) + "\n" + timeOne.substring(11);
		    tvLabelOne.setText(time);
		} else {
		    tvLabelOne.setText(timeOne);
		}

		if (timeTwo.length() > 11) {
		    String time = timeTwo.substring(0, 11) + "\n" + timeTwo.substring(11);
		    tvLabelTwo.setText(time);
		} else {
		    tvLabelTwo.setText(timeTwo);
		}

	    }

	    // selectedNumOne is a 0-based row for the left column. Marking it also makes that group's
	    // time and price list the current ones.
	    if (selectedNumOne == itemIndexOne - 1) {
		tvLabelOne.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.movie_select_bg_select));
		tvLabelOne.setTextColor(mContext.getResources().getColor(com.weltetia.app.pay.R.color.white));
		selectedTime = tickets.get((itemIndexOne - 1) * 2).ticketTime;
		prices = tickets.get((itemIndexOne - 1) * 2).prices;

	    }
	    // selectedNumTwo is compared with r, so the right label of the first row matches 1, not 0.
	    if (selectedNumTwo == itemIndexTwo - 1) {
		tvLabelTwo.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.movie_select_bg_select));
		tvLabelTwo.setTextColor(mContext.getResources().getColor(com.weltetia.app.pay.R.color.white));
		selectedTime = tickets.get((itemIndexTwo - 1) * 2 - 1).ticketTime;
		prices = tickets.get((itemIndexTwo - 1) * 2 - 1).prices;
	    }

	    dateContainer.addView(view);
	}
    }

    final void buildPriceTabs(int selectedNumOne, int selectedNumTwo) {
	// Uses the same row layout and tags as buildDateTabs, over the current prices list; when
	// prices is null, no rows are built. A price with saleStatus 2 is shown grey and disabled, and
	// the check near the end of the loop never marks it as selected.
	int totalGroups = prices != null ? prices.size() : 0;
	priceContainer.removeAllViews();
	int itemIndexOne = 0;
	int itemIndexTwo = 1;

	while (itemIndexOne < totalGroups / 2 + totalGroups % 2 && itemIndexTwo < totalGroups / 2 + totalGroups % 2 + 1) {
	    View view = LayoutInflater.from(mContext).inflate(R.layout.performace_item_label, null, false);
	    itemIndexOne++;
	    final TextView tvLabelOne = (TextView) view.findViewById(R.id.tv_label_1);
	    tvLabelOne.setTag(itemIndexOne - 1);
	    tvLabelOne.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.movie_select_bg_normal));
	    tvLabelOne.setOnClickListener(new PerformanceSubmitRowTagClickListener(this));
	    itemIndexTwo++;

	    final TextView tvLabelTwo = (TextView) view.findViewById(R.id.tv_label_2);
	    tvLabelTwo.setTag(itemIndexTwo - 1);
	    tvLabelTwo.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.movie_select_bg_normal));
	    tvLabelTwo.setOnClickListener(new PerformanceSubmitColumnTagClickListener(this));

	    if (totalGroups % 2 != 0 && itemIndexOne == (totalGroups / 2 + totalGroups % 2)) {
		tvLabelTwo.setVisibility(View.GONE);

		Price price = prices.get((itemIndexOne - 1) * 2);

		if (price != null) {
		    String desc = price.description;
		    // Descriptions longer than 12 characters are shortened with StringDateUtils.ellipsize
		    // to 12.
		    if (desc.length() > 12) {
			desc = StringDateUtils.ellipsize(desc, 12);
		    }
		    if (!StringDateUtils.isEmpty(desc)) {
			try {
			    // When the description contains *, every ) in it becomes 张).
			    if (desc.contains("*")) {
				desc = desc.replace(")", "张)");
			    }
			    int descLength = desc.length();

			    // The span covers the line break and the description. If the price text has length
			    // p and the description length d, str is p+1+d long and the span runs from p to
			    // the end. That part is greyed at 11dp, while the price keeps the label's own
			    // style.
			    String str = StringDateUtils.formatYuanPrice(price.price) + "\n" + desc;
			    int priceLength = str.length();
			    if (price.saleStatus == 2) {
				tvLabelOne.setText(str);
				tvLabelOne.setTextColor(Color.parseColor("#bbbbbb"));
				tvLabelOne.setEnabled(false);
			    } else {
				tvLabelOne.setText(highlightText(str, priceLength - descLength - 1, priceLength, "#848689",
					11));
			    }
			} catch (Exception e) {
			    e.printStackTrace();
			}
		    } else {
			// With an empty description, the label shows only the formatted price.
			tvLabelOne.setText(StringDateUtils.formatYuanPrice(price.price));
			if (price.saleStatus == 2) {
			    tvLabelOne.setTextColor(Color.parseColor("#bbbbbb"));
			    tvLabelOne.setEnabled(false);
			}
		    }
		}

	    } else {
		tvLabelOne.setText(String.valueOf(prices.get(itemIndexOne - 1).price));
		tvLabelTwo.setText(String.valueOf(prices.get(itemIndexTwo - 1).price));

		Price priceOne = prices.get((itemIndexOne - 1) * 2);
		if (priceOne != null) {
		    String desc = priceOne.description;
		    if (desc.length() > 12) {
			desc = StringDateUtils.ellipsize(desc, 12);
		    }
		    if (!StringDateUtils.isEmpty(desc)) {
			try {
			    if (desc.contains("*")) {
				desc = desc.replace(")", "张)");
			    }
			    int descLength = desc.length();

			    String str = StringDateUtils.formatYuanPrice(priceOne.price) + "\n" + desc;
			    int priceLength = str.length();
			    if (priceOne.saleStatus == 2) {
				tvLabelOne.setText(str);
				tvLabelOne.setTextColor(Color.parseColor("#bbbbbb"));
				tvLabelOne.setEnabled(false);
			    } else {
				tvLabelOne.setText(highlightText(str, priceLength - descLength - 1, priceLength, "#848689",
					11));
			    }
			} catch (Exception e) {
			    e.printStackTrace();
			}
		    } else {
			tvLabelOne.setText(StringDateUtils.formatYuanPrice(priceOne.price));
			if (priceOne.saleStatus == 2) {
			    tvLabelOne.setTextColor(Color.parseColor("#bbbbbb"));
			    tvLabelOne.setEnabled(false);
			}
		    }
		}

		Price priceTwo = prices.get((itemIndexTwo - 1) * 2 - 1);
		if (priceOne != null) {
		    String desc = priceTwo.description;
		    if (desc.length() > 12) {
			desc = StringDateUtils.ellipsize(desc, 12);
		    }
		    if (!StringDateUtils.isEmpty(desc)) {
			try {
			    if (desc.contains("*")) {
				desc = desc.replace(")", "张)");
			    }
			    int descLength = desc.length();

			    String str = StringDateUtils.formatYuanPrice(priceTwo.price) + "\n" + desc;
			    int priceLength = str.length();
			    if (priceTwo.saleStatus == 2) {
				tvLabelTwo.setText(str);
				tvLabelTwo.setTextColor(Color.parseColor("#bbbbbb"));
				tvLabelTwo.setEnabled(false);
			    } else {
				tvLabelTwo.setText(highlightText(str, priceLength - descLength - 1, priceLength,
					"#848689", 11));
			    }
			} catch (Exception e) {
			    e.printStackTrace();
			}
		    } else {
			tvLabelTwo.setText(StringDateUtils.formatYuanPrice(priceTwo.price));
			if (priceTwo.saleStatus == 2) {
			    tvLabelTwo.setTextColor(Color.parseColor("#bbbbbb"));
			    tvLabelTwo.setEnabled(false);
			}
		    }
		}

	    }

	    // Only an enabled label can be marked. The selected look is white text, with everything
	    // from the line break on re-coloured to #bbffffff at 11dp; a label with no second line is
	    // plain white.
	    if (selectedNumOne == itemIndexOne - 1 && tvLabelOne.isEnabled()) {
		tvLabelOne.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.movie_select_bg_select));
		tvLabelOne.setTextColor(mContext.getResources().getColor(com.weltetia.app.pay.R.color.white));
		String text = tvLabelOne.getText().toString();
		String splits[] = text.split("\n");
		if (splits.length == 2) {

		    Spannable spannable = highlightText(text, splits[0].length(), text.length(), "#bbffffff", 11);
		    tvLabelOne.setText(spannable);

		} else {
		    tvLabelOne.setTextColor(mContext.getResources().getColor(com.weltetia.app.pay.R.color.white));
		}
		// Records the group at 2(r-1), the same price the left label shows.
		selectedPrice = prices.get((itemIndexOne - 1) * 2);
	    }
	    if (selectedNumTwo == itemIndexTwo - 1 && tvLabelTwo.isEnabled()) {
		tvLabelTwo.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.movie_select_bg_select));
		tvLabelTwo.setTextColor(mContext.getResources().getColor(com.weltetia.app.pay.R.color.white));
		String text = tvLabelTwo.getText().toString();

		String splits[] = text.split("\n");
		if (splits.length == 2) {

		    Spannable spannable = highlightText(text, splits[0].length(), text.length(), "#bbffffff", 11);
		    tvLabelTwo.setText(spannable);

		} else {
		    tvLabelTwo.setTextColor(mContext.getResources().getColor(com.weltetia.app.pay.R.color.white));
		}
		selectedPrice = prices.get((itemIndexTwo - 1) * 2 - 1);

	    }

	    // This check runs on every row, so once a price is known the button and total are
	    // refreshed once per row.
	    if (selectedPrice != null) {
		nextButton.setBackgroundColor(Color.parseColor("#f23030"));
		nextButton.setEnabled(true);
		// Total is unit price times count, passed as its String.valueOf form.
		String totalPrice = String.valueOf(selectedPrice.price * ticketCount);
		// Drop a zero fractional part, e.g. "120.0" becomes "120"
		try {
		    // Only a fraction that parses to 0 is dropped: "240.0" becomes "240", "240.5" keeps
		    // its fraction, and text with no dot is left as it is.
		    String[] temp = totalPrice.split("\\.");
		    if (temp.length == 2) {
			long l = Long.parseLong(temp[1]);
			if (l == 0) {
			    totalPrice = temp[0];
			}
		    }
		} catch (Exception e) {
		    e.printStackTrace();
		}
		showTotalPrice(totalPrice);
	    }

	    priceContainer.addView(view);
	}
    }

    /**
     * Applies a colour and a size in dp (AbsoluteSizeSpan with dip true) over [start, end).
     * Callers must keep both ends within total, because setSpan throws on a range outside the
     * text.
     */
    private Spannable highlightText(String total, int start, int end, String color, int textSize) {
	Spannable spannable = new SpannableString(total);
	spannable.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end,
		Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	spannable.setSpan(new AbsoluteSizeSpan(textSize, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	return spannable;
    }

    /**
     * Formats the total to two decimals, so "240" gives 总价: 240.00. The first two characters, 总价,
     * are greyed, and the first three, including the colon, are set to 11dp. An empty total
     * instead shows 请选择价格 (please select a price) in dark text at 18dp.
     */
    final void showTotalPrice(String totalPrice) {
	if (!StringDateUtils.isEmpty(totalPrice)) {
	    StringBuilder builder = new StringBuilder();
	    builder.append("总价: ").append(
		    StringDateUtils.formatDecimal(Double.valueOf(totalPrice), "#####0.00"));
	    Spannable spannable = new SpannableString(String.valueOf(builder));
	    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#848689")), 0, 2,
		    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	    spannable.setSpan(new AbsoluteSizeSpan(11, true), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

	    hintText.setText(spannable);
	} else {
	    hintText.setTextColor(Color.parseColor("#252525"));
	    hintText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
	    hintText.setText("请选择价格");
	}
    }

    final void resetQuantity() {
	ticketCount = 1;
	// setText also notifies the PerformanceSubmitCountWatcher registered in initViews.
	numEdit.setText("1");
	minusImage.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.tv_next: {
	    // The tracking value joins ticket id, selected time, price description and count with
	    // underscores. It reads selectedPrice.description, so a price must already be chosen.
	    JDMtaUtils.sendCommonData(mContext, "TicketTimePrice_Next", String.valueOf(ticketId) + "_" + selectedTime
		    + "_" + selectedPrice.description + "_" + String.valueOf(ticketCount), "", PerformanceSubmitFragment.this,
		    "", PerformanceSubmitFragment.class.getSimpleName(), "", "ShowTicket_TimePriceMain", "");
	    // The keyboard is hidden from the count field before the next step.
	    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
	    boolean isActive = imm.isActive();

	    if (isActive) {
		imm.hideSoftInputFromWindow(numEdit.getWindowToken(), 0);
	    }

	    try {
		// Any exception here is printed and the click ends, including a failed cast of mContext to
		// Activity.
		LoginHelper.runAfterLogin((Activity) mContext, new PerformanceSubmitConfirmRunnable(this));
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	    break;
	}
	default:
	    break;
	}
    }

}
