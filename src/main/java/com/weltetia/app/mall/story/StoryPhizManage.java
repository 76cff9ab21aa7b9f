/*
 * Keeps one shared list of phiz sets and the text operations built on it. The constructor fills
 * the list with a single basic set, and getPhizByKey searches the sets in order.
 * insertPhizToEditText and convertPhiz use the same text marker, the prefix "#E-" followed by a
 * phiz key. insertPhizToEditText writes that marker into an edit box under an ImageSpan, delPhiz
 * removes the character or whole span before the cursor, and convertPhiz scans finished text for
 * markers and covers each match with a StickerSpan.
 */
package com.weltetia.app.mall.story;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.weltetia.app.mall.chat.phiz.Phiz;
import com.weltetia.app.mall.chat.phiz.PhizManage;
import com.weltetia.app.mall.chat.phiz.PhizSet;
import com.weltetia.app.mall.chat.phiz.StickerSpan;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情管理类
 */
public class StoryPhizManage {

    /**
     * Created on the first getInstance call and then reused, so every caller sees the same list.
     */
    private static StoryPhizManage instance;

    /**
     * Holds PhizSet objects in a raw list, so every reader casts each element.
     */
    private List list = new ArrayList();

    public StoryPhizManage() {
        // Only the basic set is added, which gives the list one entry and the picker one tab.
        this.list.add(new PhizSet("phiz/basic/", "得意", getBasicList(), DPIUtil.dip2px(30)));
    }

    public static StoryPhizManage getInstance() {
        if (instance == null)
            instance = new StoryPhizManage();
        return instance;
    }

    /**
     * Returns the live list, not a copy, so changes made through it are seen by every user of the
     * singleton.
     */
    public List getList() {
        return list;
    }

    /**
     * Returns the match from the first set in list order that knows the key, or null when no set
     * does or the list is empty.
     */
    public Phiz getPhizByKey(String key) {
        Phiz p = null;
        for (Object obj : this.list) {
            p = ((PhizSet) obj).getPhizByKey(key);
            if (p != null) {
                break;
            }
        }
        return p;
    }

    /**
     * 删除光标前的一个字符或表情
     */
    public void delPhiz(EditText edt) {
        // A null box makes this a no-op.
        if (edt != null) {
            Context context = edt.getContext();

            // start only guards the call; the deletion itself works from the selection end read
            // below.
            int start = edt.getSelectionStart();

            Editable editable = edt.getText();

            // When the cursor is at the very start there is nothing before it, so nothing is
            // deleted.
            if (start > 0) {
                int i = Selection.getSelectionEnd(editable);
                // TextUtils.getOffsetBefore steps back over a surrogate pair or a whole
                // replacement span such as an ImageSpan, so one press removes an inserted phiz.
                // For example, with "ab#E-得意" and the cursor at 7, j is 2 and characters 2 to 7
                // are removed.
                int j = TextUtils.getOffsetBefore(editable, i);
                // i equals j only when nothing precedes the cursor.
                if (i != j)
                    editable.delete(Math.min(i, j), Math.max(i, j));
            }
        }
    }
    /**
    * 表情增加到输入框
    */
   public void insertPhizToEditText(EditText edt, Phiz p) {
           // A null box makes this a no-op.
           if (edt != null) {
                   Context context = edt.getContext();
                   int mCurTextCursorPostion = edt.getSelectionStart();
                  // The image is sized to the box's text size in pixels, so it scales with the
                  // typed text.
                  Bitmap bitmap = p.getBitmap(context,(int) edt.getTextSize());
                  if (bitmap != null) {
                           ImageSpan span = new ImageSpan(context, bitmap, ImageSpan.ALIGN_BASELINE);
                           // The span covers the marker text; for example, key 爱心 gives "#E-爱心",
                           // five characters. That text stays in the box, so getText().toString()
                           // carries the marker that convertPhiz later parses.
                           String imgBeginTag = "#E-" + p.getKey();
                          SpannableString ss = new SpannableString(imgBeginTag);
                          // INCLUSIVE_EXCLUSIVE lets text typed right at the span's start join the
                          // span, while text typed at its end stays outside it.
                          ss.setSpan(span, 0, imgBeginTag.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                          edt.getEditableText().insert(mCurTextCursorPostion, ss);
                  } else {
                           // Without a bitmap the bare key, with no "#E-" prefix, is written as
                           // plain text and the cursor is moved past it; for example, cursor 3
                           // with key 微笑 ends at 5.
                           String curText = edt.getText().toString();
                           StringBuilder sb = new StringBuilder(curText);
                          sb.insert(mCurTextCursorPostion, p.getKey());
                          edt.setText(sb.toString());
                          edt.setSelection(mCurTextCursorPostion + p.getKey().length());
                  }
          }
  }

    /**
     * 将文本中的表情标记转换为表情图片
     */
    public void convertPhiz(Context context, TextView textview,
                            SpannableString text) {
        // Covers recognised markers in the given spannable in place; textview supplies the text
        // size and receives the padding.
        String str = text.toString();
        int strLen = str.length();
        int textSize = (int) textview.getTextSize();
        // p1 is where the next search starts and p0 holds its value from the previous round; they
        // start out different so the first round searches from 0.
        int p1 = 0;
        int p0 = -1;
        while (true) {
            // 上一轮未推进时后移一位
            if (p0 == p1) {
                // Without this step, a marker with no known key would be found again at the same
                // index on every round.
                p1++;
                // Stops once fewer than two characters remain from the search start; for a length
                // of 6 that is when p1 reaches 5.
                if (p1 >= strLen - 1)
                    return;
            }
            int tmp = str.indexOf("#E-", p1);
            // A marker needs at least one character after it, so "#E-" with nothing following ends
            // the scan.
            if (tmp < 0 || tmp >= strLen - 3)
                return;
            int keyStart = tmp + 3;
            // next stays at p1 when no key matches, which makes p0 equal p1 and triggers the
            // one-step advance in the next round.
            int next = p1;
            // 表情key最长3个字符
            for (int tmp2 = 1; tmp2 <= 3 && keyStart + tmp2 <= strLen; tmp2++) {
                // Key lengths are tried shortest first and the first known key wins, so if keys a
                // and ab both exist, "#E-ab" matches a.
                String key = str.substring(keyStart, keyStart + tmp2);
                Phiz phiz = getInstance().getPhizByKey(key);
                if (phiz != null) {
                    // Every match sets a 3dp bottom padding and also sets the left, top and right
                    // padding of the view to zero.
                    textview.setPadding(0, 0, 0, DPIUtil.dip2px(3));
                    next = keyStart + tmp2;
                    BitmapDrawable drawable = phiz.getBallonDisplayBitmapDrawable(context, textSize);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

                    if (drawable != null) {
                        // The span covers the marker and the key together. For "hi#E-微笑!" the
                        // marker is at 2; 微 alone is no key but 微笑 is, so characters 2 to 7 get
                        // the span, and the search resumes at 7, finds no marker and returns.
                        text.setSpan(
                                new StickerSpan(
                                        context,
                                        phiz.getBallonDisplayBitmap(context,
                                                textSize)),
                                tmp, keyStart + tmp2,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    break;
                }
            }
            p0 = p1;
            // The search resumes right after the matched key, or stays in place when nothing
            // matched.
            p1 = next;
        }
    }

    /**
     * 加载相应大小表情图片
     *
     * @param context
     * @param size
     */
    public void loadBitmap(Context context, int size) {
        // Asks each set in the list to load its images at the given size.
        for (Object obj : this.list) {
            ((PhizSet) obj).loadBitmap(context, size);
        }
    }

    /**
     * 基本表情列表
     */
    private List getBasicList() {
        // Builds 72 entries, s01 to s72, in the order the basic set receives them.
        List list = new ArrayList();
        list.add(new PhizManage.Holder("s01.png", "爱心"));
        list.add(new PhizManage.Holder("s02.png", "安慰"));
        list.add(new PhizManage.Holder("s03.png", "鄙视"));
        list.add(new PhizManage.Holder("s04.png", "大哭"));
        list.add(new PhizManage.Holder("s05.png", "得意"));
        list.add(new PhizManage.Holder("s06.png", "蛋糕"));
        list.add(new PhizManage.Holder("s07.png", "飞吻"));
        list.add(new PhizManage.Holder("s08.png", "愤怒"));
        list.add(new PhizManage.Holder("s09.png", "鼓掌"));
        list.add(new PhizManage.Holder("s10.png", "鬼脸"));
        list.add(new PhizManage.Holder("s11.png", "害羞"));
        list.add(new PhizManage.Holder("s12.png", "流汗"));
        list.add(new PhizManage.Holder("s13.png", "黑线"));
        list.add(new PhizManage.Holder("s14.png", "傲慢"));
        list.add(new PhizManage.Holder("s15.png", "奸笑"));
        list.add(new PhizManage.Holder("s16.png", "惊讶"));
        list.add(new PhizManage.Holder("s17.png", "可怜"));
        list.add(new PhizManage.Holder("s18.png", "酷酷"));
        list.add(new PhizManage.Holder("s19.png", "礼物"));
        list.add(new PhizManage.Holder("s20.png", "憨笑"));
        list.add(new PhizManage.Holder("s21.png", "花朵"));
        list.add(new PhizManage.Holder("s22.png", "香吻"));
        list.add(new PhizManage.Holder("s23.png", "色色"));
        list.add(new PhizManage.Holder("s24.png", "生病"));
        list.add(new PhizManage.Holder("s25.png", "衰样"));
        list.add(new PhizManage.Holder("s26.png", "瞌睡"));
        list.add(new PhizManage.Holder("s27.png", "叹气"));
        list.add(new PhizManage.Holder("s28.png", "偷笑"));
        list.add(new PhizManage.Holder("s29.png", "呕吐"));
        list.add(new PhizManage.Holder("s30.png", "调皮"));
        list.add(new PhizManage.Holder("s31.png", "微笑"));
        list.add(new PhizManage.Holder("s32.png", "悲伤"));
        list.add(new PhizManage.Holder("s33.png", "握手"));
        list.add(new PhizManage.Holder("s34.png", "问号"));
        list.add(new PhizManage.Holder("s35.png", "阴险"));
        list.add(new PhizManage.Holder("s36.png", "拥抱"));
        list.add(new PhizManage.Holder("s37.png", "眩晕"));
        list.add(new PhizManage.Holder("s38.png", "拜拜"));
        list.add(new PhizManage.Holder("s39.png", "很棒"));
        list.add(new PhizManage.Holder("s40.png", "抓狂"));
        list.add(new PhizManage.Holder("s41.png", "白眼"));
        list.add(new PhizManage.Holder("s42.png", "闭嘴"));
        list.add(new PhizManage.Holder("s43.png", "大兵"));
        list.add(new PhizManage.Holder("s44.png", "灯泡"));
        list.add(new PhizManage.Holder("s45.png", "电话"));
        list.add(new PhizManage.Holder("s46.png", "发呆"));
        list.add(new PhizManage.Holder("s47.png", "犯困"));
        list.add(new PhizManage.Holder("s48.png", "飞鸟"));
        list.add(new PhizManage.Holder("s49.png", "奋斗"));
        list.add(new PhizManage.Holder("s50.png", "疯狂"));
        list.add(new PhizManage.Holder("s51.png", "尴尬"));
        list.add(new PhizManage.Holder("s52.png", "高兴"));
        list.add(new PhizManage.Holder("s53.png", "击打"));
        list.add(new PhizManage.Holder("s54.png", "饥饿"));
        list.add(new PhizManage.Holder("s55.png", "惊恐"));
        list.add(new PhizManage.Holder("s56.png", "咖啡"));
        list.add(new PhizManage.Holder("s57.png", "可爱"));
        list.add(new PhizManage.Holder("s58.png", "可乐"));
        list.add(new PhizManage.Holder("s59.png", "口罩"));
        list.add(new PhizManage.Holder("s60.png", "骷髅"));
        list.add(new PhizManage.Holder("s61.png", "流泪"));
        list.add(new PhizManage.Holder("s62.png", "米饭"));
        list.add(new PhizManage.Holder("s63.png", "柠檬"));
        list.add(new PhizManage.Holder("s64.png", "怒火"));
        list.add(new PhizManage.Holder("s65.png", "撇嘴"));
        list.add(new PhizManage.Holder("s66.png", "胜利"));
        list.add(new PhizManage.Holder("s67.png", "时间"));
        list.add(new PhizManage.Holder("s68.png", "太阳"));
        list.add(new PhizManage.Holder("s69.png", "咒骂"));
        list.add(new PhizManage.Holder("s70.png", "猪猪"));
        list.add(new PhizManage.Holder("s71.png", "足球"));
        list.add(new PhizManage.Holder("s72.png", "震惊"));
        return list;
    }

    /**
     * 动动表情列表
     */
    private List getDongDongList() {
        // Builds 16 entries, b01 to b16, in file order.
        List list = new ArrayList();
        list.add(new PhizManage.Holder("b01.gif", "b01"));
        list.add(new PhizManage.Holder("b02.gif", "b02"));
        list.add(new PhizManage.Holder("b03.gif", "b03"));
        list.add(new PhizManage.Holder("b04.gif", "b04"));
        list.add(new PhizManage.Holder("b05.gif", "b05"));
        list.add(new PhizManage.Holder("b06.gif", "b06"));
        list.add(new PhizManage.Holder("b07.gif", "b07"));
        list.add(new PhizManage.Holder("b08.gif", "b08"));
        list.add(new PhizManage.Holder("b09.gif", "b09"));
        list.add(new PhizManage.Holder("b10.gif", "b10"));
        list.add(new PhizManage.Holder("b11.gif", "b11"));
        list.add(new PhizManage.Holder("b12.gif", "b12"));
        list.add(new PhizManage.Holder("b13.gif", "b13"));
        list.add(new PhizManage.Holder("b14.gif", "b14"));
        list.add(new PhizManage.Holder("b15.gif", "b15"));
        list.add(new PhizManage.Holder("b16.gif", "b16"));
        return list;
    }

    /**
     * 悠嘻哈表情列表
     */
    private List getJoyList() {
        // Builds 16 entries, j01 to j16, in file order.
        List list = new ArrayList();
        list.add(new PhizManage.Holder("j01.gif", "j01"));
        list.add(new PhizManage.Holder("j02.gif", "j02"));
        list.add(new PhizManage.Holder("j03.gif", "j03"));
        list.add(new PhizManage.Holder("j04.gif", "j04"));
        list.add(new PhizManage.Holder("j05.gif", "j05"));
        list.add(new PhizManage.Holder("j06.gif", "j06"));
        list.add(new PhizManage.Holder("j07.gif", "j07"));
        list.add(new PhizManage.Holder("j08.gif", "j08"));
        list.add(new PhizManage.Holder("j09.gif", "j09"));
        list.add(new PhizManage.Holder("j10.gif", "j10"));
        list.add(new PhizManage.Holder("j11.gif", "j11"));
        list.add(new PhizManage.Holder("j12.gif", "j12"));
        list.add(new PhizManage.Holder("j13.gif", "j13"));
        list.add(new PhizManage.Holder("j14.gif", "j14"));
        list.add(new PhizManage.Holder("j15.gif", "j15"));
        list.add(new PhizManage.Holder("j16.gif", "j16"));
        return list;
    }

}
