/*
 * Runs a face-to-face matching session: it connects a MatchClient, shows the matched receivers,
 * lets the user pick some and sends them the shared item. Matched receivers are kept as
 * JSONObjects in matchedUsers and the current picks as uuids in selectedUuids. Six or fewer
 * receivers go into fixed circle slots; more go into a four-column grid. Both layouts use
 * five-child cells: cover, uuid-tagged avatar, result icon, name and result text. Helper
 * listeners, timers and tasks get this activity and use its package-private fields and final
 * methods. A shake clears the session, cancels pending timeouts and reconnects.
 */
package com.weltetia.app.mall.face2face;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.ui.JDGridView;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MatchClient;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

import org.json.JSONObject;

public class Face2FaceSelectActivity extends Face2FaceActivity {

    /**
     * Replaced by the "shareInfo" extra when present; its title, URL and icon URL form the payload
     * that is sent.
     */
    private ShareInfo shareInfo = new ShareInfo();
    /**
     * Set to null in onStop; a null value makes the send button show the timeout toast and close
     * the screen.
     */
    MatchClient matchClient;
    private CountDownTimer countDownTimer;
    /**
     * Each entry is read through the keys receiverUuid, receiverPin, receiverDN and receiverTitle,
     * where receiverTitle is used as the avatar image URL.
     */
    ArrayList<JSONObject> matchedUsers = new ArrayList<JSONObject>();
    /**
     * Uuids of the receivers the user has picked; the select-all logic compares its size with
     * matchedUsers to decide whether everything is selected.
     */
    ArrayList<String> selectedUuids = new ArrayList<String>();

    RelativeLayout circleLayout;
    JDGridView gridView;
    TextView selectAllText;
    TextView sendText;
    TextView countText;

    View sendLoading;
    View sendBackground;
    View sendButton;

    private ScrollView scrollView;
    View rippleView;
    View matchFailedView;
    View searchMoreView;
    View helpTipsView;
    SimpleDraweeView loadingGif;

    /**
     * Set when sending starts; while true, select-all is ignored and tapping a user or Send closes
     * the screen with the timeout toast.
     */
    boolean sending = false;
    /**
     * Cleared on shake so the next session starts unmatched.
     */
    boolean matched = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("Share_Face2FaceResult");
        setShakeCD(3000);

        setContentView(R.layout.face2face_activity_select);

        if (getIntent().hasExtra("shareInfo")) {
            shareInfo = getIntent().getParcelableExtra("shareInfo");
        }
        // The icon is only loaded when a URL is present, so the layout's default image stays
        // otherwise.
        if (!TextUtils.isEmpty(shareInfo.getIconUrl())) {
            JDImageUtils.displayImage(shareInfo.getIconUrl(), ((SimpleDraweeView) findViewById(R.id.face2face_share_img)));
        }

        scrollView = (ScrollView) findViewById(R.id.face2face_scroll);
        circleLayout = (RelativeLayout) findViewById(R.id.face2face_select_circle);
        gridView = (JDGridView) findViewById(R.id.face2face_select_grid);
        rippleView = findViewById(R.id.face2face_ripple);
        matchFailedView = findViewById(R.id.face2face_match_failed);

        sendBackground = findViewById(R.id.face2face_send_bg);
        sendLoading = findViewById(R.id.face2face_send_loading);
        sendText = (TextView) findViewById(R.id.face2face_send_text);
        countText = (TextView) findViewById(R.id.face2face_count_num);

        selectAllText = (TextView) findViewById(R.id.face2face_title_select);
        selectAllText.setOnClickListener(this);

        sendButton = findViewById(R.id.face2face_select_send);
        sendButton.setOnClickListener(this);
        searchMoreView = findViewById(R.id.face2face_search_more);
        helpTipsView = findViewById(R.id.face2face_help_tips);

        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                .setUri(Uri.parse("res://" + getPackageName() + "/2130839237")).build();
        loadingGif = (SimpleDraweeView) findViewById(R.id.face2face_loading_gif);
        loadingGif.setController(draweeController);

        // Matching starts as soon as the views are bound, because the matching callbacks update
        // them.
        connectMatching();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent for an existing instance starts a fresh matching session rather than
        // reusing the old connection.
        connectMatching();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disconnects when the screen leaves view and drops the reference, so any later Send tap
        // is treated as timed out.
        if (matchClient != null) {
            matchClient.disconnect();
            matchClient = null;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.face2face_title_select: {
                // Select-all does nothing with no receivers or while a send is running.
                if (matchedUsers.size() == 0 || sending) {
                    return;
                }
                // Toggles: if every matched user is already picked, this deselects all; for
                // example 3 matched and 3 selected gives selectAll = false.
                boolean selectAll = !(matchedUsers.size() == selectedUuids.size());
                // Only the layout that is showing is updated; both helpers rebuild selectedUuids
                // from their visible cells.
                if (circleLayout.getVisibility() == View.VISIBLE) {
                    selectAllInCircle(selectAll);
                }
                if (gridView.getVisibility() == View.VISIBLE) {
                    selectAllInGrid(selectAll);
                }

                updateSelectAllText();
                updateSendButton();
                JDMtaUtils.onClickWithPageId(this, "ShareFace2Face_SelectAll", getClass().getName(), selectAll ? "1" : "0", "Share_Face2FaceResult");
            }
            break;
            case R.id.face2face_select_send: {
                // A send already running or a closed connection ends the screen with the timeout
                // message instead of sending again.
                if (sending || matchClient == null) {
                    ToastUtils.showToastY(R.string.face2face_timeout_tips);
                    finish();
                    return;
                }

                if (selectedUuids.size() == 0) {
                    ToastUtils.showToastY(R.string.face2face_please_select);
                    return;
                }

                // The countdown and the match timeout are stopped first so neither can fire while
                // the send is in flight.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                getHandler().removeCallbacks(matchTimeoutTask);

                // The flag is set before SendStartTask is posted, which locks selection for the
                // rest of this session.
                sending = true;
                post(new SendStartTask(Face2FaceSelectActivity.this));
                // One payload is built and sent to every selected uuid; a failure putting a field
                // is only logged, so a partly filled object can still be sent.
                JSONObject json = new JSONObject();

                try {
                    json.put("shareTitle", shareInfo.getTitle());
                    json.put("pageUrl", shareInfo.getUrl());
                    json.put("imageUrl", shareInfo.getIconUrl());
                } catch (Exception e) {
                    if (Log.E) {
                        e.printStackTrace();
                    }
                }
                for (int i = 0, size = selectedUuids.size(); i < size; i++) {
                    matchClient.send(selectedUuids.get(i), json);
                }

                // Reports the number of receivers sent to as the analytics parameter.
                JDMtaUtils.onClickWithPageId(this, "ShareFace2Face_SendButton", getClass().getName(), selectedUuids.size() + "", "Share_Face2FaceResult");
            }
            break;
            case R.id.face2face_help_tips: {
                // The help tip hides itself on tap; its click listener is only set when the tip is
                // first shown.
                view.setVisibility(View.GONE);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onShaken() {
        if (Log.I) {
            Log.i("TEST", "Face2FaceSelectActivity => onShaken");
        }
        // Resets the selection state before reconnecting so the new session starts empty.
        matchedUsers.clear();
        selectedUuids.clear();
        matched = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // All three delayed timeouts are removed so none of them fires against the new session.
        getHandler().removeCallbacks(searchTimeoutTask);
        getHandler().removeCallbacks(matchTimeoutTask);
        getHandler().removeCallbacks(sendTimeoutTask);
        connectMatching();

        // Posted after connectMatching so the reset runs after the connect task is queued.
        post(new ShakeResetTask(this));
    }


    /**
     * Picks the display name: the pin if present, else the DN, else a default label; for example
     * an empty pin and a DN of "abc" gives "abc".
     */
    private String getName(String rPin, String rDN) {
        if (TextUtils.isEmpty(rPin)) {
            if (!TextUtils.isEmpty(rDN)) {
                rPin = rDN;
            } else {
                rPin = getString(R.string.face2face_jd_user);
            }
        }
        return rPin;
    }

    /**
     * Feeds the grid used when there are more than six receivers; each item uses the same
     * five-child cell shape, so the selection and result code works on grid cells too.
     */
    private class MoreUserAdapter extends BaseAdapter {
        protected class ViewHolder {
            SimpleDraweeView img;
            SimpleDraweeView avatar;
            SimpleDraweeView cover;
            TextView name;
            TextView resultText;
        }

        private ArrayList<JSONObject> users;

        public MoreUserAdapter(ArrayList<JSONObject> users) {
            this.users = users;
        }

        @Override
        public int getCount() {
            // A null list shows an empty grid instead of failing.
            return users != null ? users.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Nothing is returned per position; grid clicks are handled by GridItemClickListener,
            // which receives this activity.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A view passed in for reuse supplies its holder through its tag; only new views fill
            // in the freshly created holder.
            ViewHolder holder = new ViewHolder();
            if (convertView == null) {
                convertView = ImageUtil.inflate(R.layout.face2face_select_more_item, null);
                holder.img = (SimpleDraweeView) convertView.findViewById(R.id.face2face_select_img);
                holder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.face2face_select_avt);
                holder.cover = (SimpleDraweeView) convertView.findViewById(R.id.face2face_select_cov);
                holder.name = (TextView) convertView.findViewById(R.id.face2face_select_name);
                holder.resultText = (TextView) convertView.findViewById(R.id.face2face_select_result);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Guards against positions past the list end if the list shrinks before the grid
            // refreshes.
            if (position < users.size()) {
                JSONObject user = users.get(position);
                String dn = user.optString("receiverDN");
                String pin = user.optString("receiverPin");
                String uuid = user.optString("receiverUuid");
                String imageUrl = user.optString("receiverTitle");
                holder.img.setBackgroundResource(R.drawable.f2f_select_cover_3);
                // The uuid tag on the avatar is what selection, result updates and
                // markSelectedSending read back from child 1.
                holder.avatar.setTag(uuid);
                if (TextUtils.isEmpty(imageUrl)) {
                    holder.avatar.setImageResource(R.drawable.f2f_match_header);
                } else {
                    JDImageUtils.displayImage(imageUrl, holder.avatar);
                }
                // Clears any result icon left on a reused view.
                holder.cover.setBackgroundResource(0);
                holder.name.setText(getName(pin, dn));
                holder.name.setTextColor(Color.parseColor("#777a8d"));
                // Empty result text lets setSendResult write this cell later.
                holder.resultText.setText("");
            }
            return convertView;
        }
    }


    /**
     * Linear scan by receiverUuid; null entries are skipped, and an entry without the key compares
     * as "" and so never matches a non-empty uuid.
     */
    final boolean containsReceiver(String rUuid) {
        for (int i = 0, size = matchedUsers.size(); i < size; i++) {
            JSONObject json = matchedUsers.get(i);
            if (json != null && json.optString("receiverUuid", "").equals(rUuid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Posts the start task and then runs a 5000 ms countdown that ticks every 1000 ms, five ticks
     * in all; send and shake cancel it.
     */
    final void startCountdown() {
        post(new CountdownStartTask(this));
        countDownTimer = new MatchCountDownTimer(this, 5000L, 1000L);
        countDownTimer.start();
    }


    /**
     * Acts only while countText is empty, so a running countdown display is left alone;
     * showSending empties countText for this reason. The button is highlighted only when at least
     * one receiver is selected.
     */
    final void updateSendButton() {
        if (TextUtils.isEmpty(countText.getText())) {
            sendLoading.setVisibility(View.GONE);
            sendText.setText(getString(R.string.face2face_send));
            if (selectedUuids.size() > 0) {
                sendText.setTextColor(Color.parseColor("#ffffff"));
                sendBackground.setBackgroundResource(R.drawable.f2f_send_bg_1);
            } else {
                sendText.setTextColor(Color.parseColor("#aab1b9"));
                sendBackground.setBackgroundResource(R.drawable.f2f_send_bg);
            }
            sendButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Package-visible so the countdown and listener helpers can share this one instance; send and
     * shake remove it from the handler.
     */
    Runnable matchTimeoutTask = new MatchTimeoutTask(this);
    private Runnable searchTimeoutTask = new SearchTimeoutTask(this);

    /**
     * Disconnects the client held in the field, then builds a new client whose listener receives
     * both this activity and that client; the field itself is not assigned here. The search
     * timeout is scheduled with delay 3000 on every connect.
     */
    private void connectMatching() {
        if (matchClient != null) {
            matchClient.disconnect();
        }
        MatchClient client = new MatchClient();
        client.setListener(new MatchListener(this, client));
        client.connect();

        post(new ConnectTask(this));

        post(searchTimeoutTask, 3000);
    }


    /**
     * Clears the countdown text, switches the button to its sending look with a spinner turning
     * once per second around its own centre without end, and schedules sendTimeoutTask with delay
     * 10000.
     */
    final void showSending() {
        countText.setText("");
        sendBackground.setBackgroundResource(R.drawable.f2f_send_bg_1);
        sendText.setTextColor(Color.parseColor("#ffffff"));
        sendText.setText(getText(R.string.face2face_sending));
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(1000);
        sendLoading.setVisibility(View.VISIBLE);
        sendLoading.startAnimation(animation);
        post(sendTimeoutTask, 10000);
    }

    final void postReshake() {
        post(new ReshakeTask(this));
    }


    /**
     * Child 4 is the result text and child 2 the result icon; a cell whose text is already set is
     * skipped, so the first result wins. A result of 1 means success and any other value failure.
     */
    final void setSendResult(RelativeLayout group, int result) {
        TextView resultText = (TextView) group.getChildAt(4);
        if (TextUtils.isEmpty(resultText.getText())) {
            View icon = group.getChildAt(2);
            if (result == 1) {
                icon.setBackgroundResource(R.drawable.f2f_success);
                resultText.setText(R.string.face2face_send_success);
                resultText.setTextColor(Color.parseColor("#4bd964"));
            } else {
                icon.setBackgroundResource(R.drawable.f2f_failed);
                resultText.setText(R.string.face2face_send_failed);
                resultText.setTextColor(Color.parseColor("#f02b2b"));
            }
        }
    }

    /**
     * Returns the visible layout, preferring the grid when both are visible, or null when neither
     * is.
     */
    private ViewGroup getActiveGroup() {
        ViewGroup group = null;
        if (circleLayout.getVisibility() == View.VISIBLE) {
            group = circleLayout;
        }
        if (gridView.getVisibility() == View.VISIBLE) {
            group = gridView;
        }
        return group;
    }

    /**
     * Scans the direct children of the active layout; for the grid these are only the item views
     * currently built. Each visible five-child cell whose avatar tag matches gets a
     * ResultUpdateTask posted.
     */
    final void updateResultByUuid(String uuid, int result) {
        ViewGroup group = getActiveGroup();
        if (group == null || TextUtils.isEmpty(uuid)) {
            return;
        }
        for (int i = 0, childCount = group.getChildCount(); i < childCount; i++) {
            View view = group.getChildAt(i);
            if (view.getVisibility() != View.VISIBLE ||
                    !(view instanceof RelativeLayout)) {
                continue;
            }
            final RelativeLayout g = ((RelativeLayout) view);
            if (g.getChildCount() != 5) {
                continue;
            }
            // The tag on child 1 is the receiver uuid set when the cell was filled.
            if (uuid.equals(g.getChildAt(1).getTag().toString())) {
                post(new ResultUpdateTask(this, g, result));
            }
        }
    }

    /**
     * Posts a ClearSendingTask for each visible cell whose uuid is among the selected ones; it
     * returns early when nothing is selected.
     */
    final void markSelectedSending() {
        ViewGroup group = getActiveGroup();
        if (group == null || selectedUuids.size() == 0) {
            return;
        }
        for (int i = 0, count = group.getChildCount(); i < count; i++) {
            View view = group.getChildAt(i);
            if (view.getVisibility() != View.VISIBLE ||
                    !(view instanceof RelativeLayout)) {
                continue;
            }
            final RelativeLayout g = ((RelativeLayout) view);
            if (g.getChildCount() != 5) {
                continue;
            }
            if (selectedUuids.contains(g.getChildAt(1).getTag().toString())) {
                post(new ClearSendingTask(this, g));
            }
        }
    }

    private void updateSelectAllText() {
        if (selectAllText.getVisibility() != View.VISIBLE) {
            selectAllText.setVisibility(View.VISIBLE);
        }
        // Equal sizes mean everything is selected, so the label offers cancelling instead.
        if (selectedUuids.size() == matchedUsers.size()) {
            selectAllText.setText(getText(R.string.face2face_select_all_cancel));
        } else {
            selectAllText.setText(getText(R.string.face2face_select_all));
        }
    }

    /**
     * Flips one cell between picked and unpicked. isResult chooses the grid covers (3 and 4)
     * rather than the circle covers (1 and 2), and the name turns white when picked. A tap while
     * sending closes the screen.
     */
    final void toggleUser(ViewGroup group, boolean isResult) {
        if (sending) {
            ToastUtils.showToastY(R.string.face2face_timeout_tips);
            finish();
            return;
        }
        if (group.getChildCount() != 5) {
            return;
        }
        final String uuid = group.getChildAt(1).getTag().toString();
        TextView nameTextView = (TextView) group.getChildAt(3);
        if (selectedUuids.contains(uuid)) {
            selectedUuids.remove(uuid);
            group.getChildAt(0).setBackgroundResource(isResult ? R.drawable.f2f_select_cover_3 : R.drawable.f2f_select_cover_1);
            nameTextView.setTextColor(Color.parseColor("#777a8d"));
        } else {
            selectedUuids.add(uuid);
            group.getChildAt(0).setBackgroundResource(isResult ? R.drawable.f2f_select_cover_4 : R.drawable.f2f_select_cover_2);
            nameTextView.setTextColor(Color.parseColor("#ffffff"));
        }
        updateSelectAllText();
        updateSendButton();
    }

    final void showMatchedUsers() {
        if (matchedUsers == null || matchedUsers.size() == 0) {
            return;
        }
        // More than six receivers do not fit the six circle slots, so the grid is used.
        if (matchedUsers.size() > 6) {
            showGridView();
        } else {
            layoutCircleUsers();
        }
        showHelpTipsOnce();
        updateSelectAllText();
    }

    private void showHelpTipsOnce() {
        // The flag is saved as soon as the tip is shown, so it appears only once per install.
        boolean hasShow = CommonUtil.getBooleanFromPreference("face2face_show_tips", false);
        if (!hasShow) {
            helpTipsView.setOnClickListener(this);
            helpTipsView.setVisibility(View.VISIBLE);
            CommonUtil.putBooleanToPreference("face2face_show_tips", true);
        }
    }

    private void layoutCircleUsers() {
        if (matchedUsers == null) {
            return;
        }
        final int size = matchedUsers.size();
        // Only 1 to 6 receivers fit the circle; other counts leave the layout untouched.
        if (size < 1 || size > 6) {
            return;
        }
        circleLayout.setVisibility(View.VISIBLE);
        rippleView.setVisibility(View.VISIBLE);

        // Brings the centre and shared image above the user slots and ripple.
        findViewById(R.id.face2face_select_center).bringToFront();
        findViewById(R.id.face2face_share_img).bringToFront();

        ViewGroup[] userGroups = new ViewGroup[]{
                (ViewGroup) findViewById(R.id.face2face_select_user0),
                (ViewGroup) findViewById(R.id.face2face_select_user1),
                (ViewGroup) findViewById(R.id.face2face_select_user2),
                (ViewGroup) findViewById(R.id.face2face_select_user3),
                (ViewGroup) findViewById(R.id.face2face_select_user4),
                (ViewGroup) findViewById(R.id.face2face_select_user5)
        };
        // Every slot is hidden first so slots from an earlier, larger result do not stay visible.
        for (ViewGroup group : userGroups) {
            group.setVisibility(View.GONE);
        }

        // circle slots used for 1 to 6 users
        ArrayList<int[]> layout = new ArrayList<int[]>();
        // Entry n-1 lists the slot indexes for n users; for example 3 users fill slots 0, 3 and 4.
        layout.add(new int[]{0});
        layout.add(new int[]{0, 5});
        layout.add(new int[]{0, 3, 4});
        layout.add(new int[]{1, 2, 3, 4});
        layout.add(new int[]{0, 1, 2, 3, 4});
        layout.add(new int[]{0, 1, 2, 3, 4, 5});

        final int[] poses = layout.get(size - 1);
        for (int i = 0; i < size; i++) {
            JSONObject user = matchedUsers.get(i);
            // A null entry stops the loop, leaving the remaining users unplaced.
            if (user == null) {
                return;
            }
            String dn = user.optString("receiverDN");
            String pin = user.optString("receiverPin");
            String uuid = user.optString("receiverUuid");
            String imageUrl = user.optString("receiverTitle");
            ViewGroup group = userGroups[poses[i]];
            group.setVisibility(View.VISIBLE);
            group.getChildAt(0).setBackgroundResource(R.drawable.f2f_select_cover_1);

            group.getChildAt(1).setTag(uuid);
            if (TextUtils.isEmpty(imageUrl)) {
                ((SimpleDraweeView) group.getChildAt(1)).setImageResource(R.drawable.f2f_match_header);
            } else {
                JDImageUtils.displayImage(imageUrl, ((SimpleDraweeView) group.getChildAt(1)));
            }
            // Child 2 is the result icon and child 4 the result text; both are cleared so
            // setSendResult can fill them.
            group.getChildAt(2).setBackgroundResource(0);

            TextView tv = (TextView) group.getChildAt(3);
            tv.setText(getName(pin, dn));
            tv.setTextColor(Color.parseColor("#777a8d"));

            TextView r = (TextView) group.getChildAt(4);
            r.setText("");

            // Each visible slot gets its own listener, which is handed this activity.
            group.setOnClickListener(new UserClickListener(this));
        }
        scrollView.smoothScrollTo(0, 0);
    }

    private void selectAllInCircle(boolean isSelect) {
        // Clears first, then adds back every visible five-child cell when selecting, so no uuid is
        // added twice; deselecting leaves the list empty.
        selectedUuids.clear();
        for (int i = 0, count = circleLayout.getChildCount(); i < count; i++) {
            View view = circleLayout.getChildAt(i);
            if (view.getVisibility() != View.VISIBLE || !(view instanceof RelativeLayout)) {
                continue;
            }
            final RelativeLayout group = ((RelativeLayout) view);
            if (group.getChildCount() != 5) {
                continue;
            }
            String uuid = group.getChildAt(1).getTag().toString();
            if (isSelect) {
                selectedUuids.add(uuid);
                group.getChildAt(0).setBackgroundResource(R.drawable.f2f_select_cover_2);
                TextView textView = (TextView) group.getChildAt(3);
                textView.setTextColor(Color.parseColor("#ffffff"));
            } else {
                group.getChildAt(0).setBackgroundResource(R.drawable.f2f_select_cover_1);
                TextView textView = (TextView) group.getChildAt(3);
                textView.setTextColor(Color.parseColor("#777a8d"));
            }
        }
    }

    /**
     * Same as selectAllInCircle but with the grid covers; only item views the grid has built are
     * visited.
     */
    private void selectAllInGrid(boolean isSelect) {
        selectedUuids.clear();
        for (int i = 0, count = gridView.getChildCount(); i < count; i++) {
            View view = gridView.getChildAt(i);
            if (view.getVisibility() != View.VISIBLE || !(view instanceof RelativeLayout)) {
                continue;
            }
            final RelativeLayout group = ((RelativeLayout) view);
            if (group.getChildCount() != 5) {
                continue;
            }
            String uuid = group.getChildAt(1).getTag().toString();
            if (isSelect) {
                selectedUuids.add(uuid);
                group.getChildAt(0).setBackgroundResource(R.drawable.f2f_select_cover_4);
                TextView textView = (TextView) group.getChildAt(3);
                textView.setTextColor(Color.parseColor("#ffffff"));
            } else {
                group.getChildAt(0).setBackgroundResource(R.drawable.f2f_select_cover_3);
                TextView textView = (TextView) group.getChildAt(3);
                textView.setTextColor(Color.parseColor("#777a8d"));
            }
        }
    }

    /**
     * Package-visible shared instance, scheduled by showSending and removed on shake.
     */
    Runnable sendTimeoutTask = new SendTimeoutTask(this);


    private void showGridView() {
        if (matchedUsers != null) {
            gridView.setVisibility(View.VISIBLE);
            // Four columns; the adapter holds the same list object as matchedUsers, not a copy.
            gridView.setNumColumns(4);
            gridView.setAdapter(new MoreUserAdapter(matchedUsers));
            gridView.setOnItemClickListener(new GridItemClickListener(this));
            scrollView.smoothScrollTo(0, 0);
        }
    }
}
