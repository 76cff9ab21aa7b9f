/*
 * Shows a full-screen feature guide: an animated default splash layer plays over a ViewPager whose
 * pages are built from FeatureWizard data, with one indicator dot per wizard, and page views and
 * stay times are sent through JDMtaUtils. The caller first passes the wizard list and finish
 * callback to setWizardData and then calls buildPages. buildPages fills the pageViews list that
 * the pager's adapter already holds and appends a closing SplashEightView. The package-private
 * static helpers take the view as an argument and read or change its shared fields currentIndex,
 * pageCount, dots, pageViews and viewPager. The page-change and dot-click listeners are
 * constructed with this view. Once the view is detached, the adapter, dots and pager are released,
 * so buildPages and the helpers must not run after that.
 */
package com.weltetia.common.Linkpage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weltetia.common.entity.FeatureWizard;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SplashView extends FrameLayout{

    /**
     * Page id sent with the first page's PV in buildPages; it matches the id reportPageView uses
     * for position 0.
     */
    private static final String PAGE_ID = "NewFunctionNavigation_PageOne";
    /**
     * Template numbers are matched against FeatureWizard.templateNo in buildPages and returned by
     * getTemplateNo for analytics; TEMPLATE_DEFAULT appears only in getTemplateNo, because the
     * default page is always appended rather than built from a wizard.
     */
    private static final String TEMPLATE_ONE = "2.1";
    private static final String TEMPLATE_TWO = "2.2";
    private static final String TEMPLATE_THREE = "3";
    private static final String TEMPLATE_FOUR = "4";
    private static final String TEMPLATE_FIVE = "5";
    private static final String TEMPLATE_SIX = "6";
    private static final String TEMPLATE_SEVEN = "7";
    private static final String TEMPLATE_DEFAULT = "8";  //最后的默认引导页

    private Context context;
    private List<FeatureWizard> wizards;
    /**
     * Handed only to the closing SplashEightView when buildPages runs, so changing it afterwards
     * does not reach pages already built.
     */
    private SplashFinishCallback finishCallback;

    int currentIndex = 0;                         //当前哪个页面
    /**
     * Set to the number of wizards in buildPages, not the number of pages, so it counts dots; when
     * every wizard template is known, the appended default page sits at index pageCount.
     */
    int pageCount = 1;                            //一共多少个页面

    ViewPager viewPager;                          //维持页面的容器
    LinearLayout dotContainer;                    //点的容器
    ImageView[] dots;                             //点的集合
    private ImageView currentDot;                 //当前的点

    private SplashAdapter adapter;
    /**
     * Shared by reference with the adapter, so buildPages refills this same list and then only
     * needs notifyDataSetChanged.
     */
    List<View> pageViews = new ArrayList<>();     //每个页面的view
    /**
     * Reset in buildPages when the first page appears.
     */
    long pageStartTime;                           //每个页面开始浏览的时间
    long lastPageTime;

    public SplashView(Context context) {
        this(context, null);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attaching the layout to this frame places the pager, the dot row and the default page
        // layer inside it; every findViewById below depends on that layout.
        LayoutInflater.from(context).inflate(R.layout.splash_view_layout, this, true);

        dotContainer = (LinearLayout) findViewById(R.id.dot_container);
        viewPager = (ViewPager) findViewById(R.id.view_pager_container);

        RelativeLayout defaultPage = (RelativeLayout) findViewById(R.id.splash_default_page);
        ImageView defaultBottom = (ImageView) findViewById(R.id.splash_default_bottom_image);
        ImageView defaultTop = (ImageView) findViewById(R.id.splash_default_top_image);
        ImageView defaultMiddle = (ImageView) findViewById(R.id.splash_default_middle_image);
        ImageView defaultDown = (ImageView) findViewById(R.id.splash_default_down_image);

        // Each animation waits its start offset in ms before running: 300 for the top image, 800
        // for the middle and down images, none for the bottom image, and 2400 for the whole
        // default page, which also gets a SplashAnimationListener bound to this view and that
        // page.
        Animation bottomAnimation = AnimationUtils.loadAnimation(this.context, R.anim.animaltion_alpha_show_from_to);
        bottomAnimation.setStartOffset(300);
        Animation topAnimation = AnimationUtils.loadAnimation(this.context, R.anim.animation_translate_from_bottom);
        topAnimation.setStartOffset(800);
        Animation downAnimation = AnimationUtils.loadAnimation(this.context, R.anim.animation_alpha_reverse_show_from_to);
        downAnimation.setStartOffset(800);
        Animation middleAnimation = AnimationUtils.loadAnimation(this.context, R.anim.animaltion_alpha_show_immediate);
        Animation pageAnimation = AnimationUtils.loadAnimation(this.context, R.anim.animation_alpha_reverse_hide_from_to);
        pageAnimation.setStartOffset(2400);
        pageAnimation.setAnimationListener(new SplashAnimationListener(this, defaultPage));

        defaultTop.startAnimation(bottomAnimation);
        defaultMiddle.startAnimation(topAnimation);
        defaultDown.startAnimation(downAnimation);
        defaultBottom.startAnimation(middleAnimation);
        defaultPage.startAnimation(pageAnimation);

        // The adapter starts on the still-empty pageViews list; pages only appear after
        // buildPages.
        adapter = new SplashAdapter(pageViews);
        viewPager.addOnPageChangeListener(new SplashPageChangeListener(this, (byte) 0));
        viewPager.setAdapter(adapter);
    }

    /**
     * 上报指定页面的PV
     */
    static void reportPageView(SplashView view, int position) {
        // The template is resolved before the size check, so position must index pageViews or get
        // throws IndexOutOfBoundsException. The last page always gets the NewStartMain id and
        // earlier pages get PageOne to PageFour in order; for example, with 3 pages position 1
        // reports PageTwo and position 2 reports NewStartMain. A list of more than five pages
        // sends nothing.
        String templateNo = view.getTemplateNo(position);
        if (view.pageViews.size() == 5) {
            switch (position) {
                case 0:
                    view.sendPageView(templateNo, "NewFunctionNavigation_PageOne");
                    break;
                case 1:
                    view.sendPageView(templateNo, "NewFunctionNavigation_PageTwo");
                    break;
                case 2:
                    view.sendPageView(templateNo, "NewFunctionNavigation_PageThree");
                    break;
                case 3:
                    view.sendPageView(templateNo, "NewFunctionNavigation_PageFour");
                    break;
                case 4:
                    view.sendPageView(templateNo, "NewFunctionNavigation_NewStartMain");
                    break;
                default:
                    break;
            }
        } else if (view.pageViews.size() == 4) {
            switch (position) {
                case 0:
                    view.sendPageView(templateNo, "NewFunctionNavigation_PageOne");
                    break;
                case 1:
                    view.sendPageView(templateNo, "NewFunctionNavigation_PageTwo");
                    break;
                case 2:
                    view.sendPageView(templateNo, "NewFunctionNavigation_PageThree");
                    break;
                case 3:
                    view.sendPageView(templateNo, "NewFunctionNavigation_NewStartMain");
                    break;
                default:
                    break;
            }
        } else if (view.pageViews.size() == 3) {
            switch (position) {
                case 0:
                    view.sendPageView(templateNo, "NewFunctionNavigation_PageOne");
                    break;
                case 1:
                    view.sendPageView(templateNo, "NewFunctionNavigation_PageTwo");
                    break;
                case 2:
                    view.sendPageView(templateNo, "NewFunctionNavigation_NewStartMain");
                    break;
                default:
                    break;
            }
        } else if (view.pageViews.size() == 2) {
            switch (position) {
                case 0:
                    view.sendPageView(templateNo, "NewFunctionNavigation_PageOne");
                    break;
                case 1:
                    view.sendPageView(templateNo, "NewFunctionNavigation_NewStartMain");
                    break;
                default:
                    break;
            }
        } else if (view.pageViews.size() == 1) {
            switch (position) {
                case 0:
                    view.sendPageView(templateNo, "NewFunctionNavigation_NewStartMain");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 上报指定页面的停留时间
     */
    static void reportStayTime(SplashView view, int position, long stayTime) {
        // Uses the same page-id mapping as reportPageView under the fixed event id
        // NewFunctionNavigation_StayTime; stayTime is passed unchanged and divided by 1000 in
        // sendStayTime.
        String templateNo = view.getTemplateNo(position);
        if (view.pageViews.size() == 5) {
            switch (position) {
                case 0:
                    view.sendStayTime("NewFunctionNavigation_StayTime", stayTime, "NewFunctionNavigation_PageOne", templateNo);
                    break;
                case 1:
                    view.sendStayTime("NewFunctionNavigation_StayTime", stayTime, "NewFunctionNavigation_PageTwo", templateNo);
                    break;
                case 2:
                    view.sendStayTime("NewFunctionNavigation_StayTime", stayTime, "NewFunctionNavigation_PageThree", templateNo);
                    break;
                case 3:
                    view.sendStayTime("NewFunctionNavigation_StayTime", stayTime, "NewFunctionNavigation_PageFour", templateNo);
                    break;
                case 4:
                    view.sendStayTime("NewFunctionNavigation_StayTime", stayTime, "NewFunctionNavigation_NewStartMain", templateNo);
                    break;
                default:
                    break;
            }
        } else if (view.pageViews.size() == 4) {
            switch (position) {
                case 0:
                    view.sendStayTime("NewFunctionNavigation_StayTime", stayTime, "NewFunctionNavigation_PageOne", templateNo);
                    break;
                case 1:
                    view.sendStayTime("NewFunctionNavigation_StayTime", stayTime, "NewFunctionNavigation_PageTwo", templateNo);
                    break;
                case 2:
                    view.sendStayTime("NewFunctionNavigation_StayTime", stayTime, "NewFunctionNavigation_PageThree", templateNo);
                    break;
                case 3:
                    view.sendStayTime("NewFunctionNavigation_StayTime", stayTime, "NewFunctionNavigation_NewStartMain", templateNo);
                    break;
                default:
                    break;
            }
        } else if (view.pageViews.size() == 3) {
            switch (position) {
                case 0:
                    view.sendStayTime("NewFunctionNavigation_StayTime", stayTime, "NewFunctionNavigation_PageOne", templateNo);
                    break;
                case 1:
                    view.sendStayTime("NewFunctionNavigation_StayTime", stayTime, "NewFunctionNavigation_PageTwo", templateNo);
                    break;
                case 2:
                    view.sendStayTime("NewFunctionNavigation_StayTime", stayTime, "NewFunctionNavigation_NewStartMain", templateNo);
                    break;
                default:
                    break;
            }
        } else if (view.pageViews.size() == 2) {
            switch (position) {
                case 0:
                    view.sendStayTime("NewFunctionNavigation_StayTime", stayTime, "NewFunctionNavigation_PageOne", templateNo);
                    break;
                case 1:
                    view.sendStayTime("NewFunctionNavigation_StayTime", stayTime, "NewFunctionNavigation_NewStartMain", templateNo);
                    break;
                default:
                    break;
            }
        } else if (view.pageViews.size() == 1) {
            switch (position) {
                case 0:
                    view.sendStayTime("NewFunctionNavigation_StayTime", stayTime, "NewFunctionNavigation_NewStartMain", templateNo);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 通知指定页面已显示
     */
    static void showPage(SplashView view, int position) {
        // Dispatches onPageShown to whichever page class sits at position; a view of any other
        // type is ignored, and a position outside pageViews throws.
        View pageView = view.pageViews.get(position);
        if (pageView instanceof SplashOneView) {
            ((SplashOneView) pageView).onPageShown();
        } else if (pageView instanceof SplashTwoView) {
            ((SplashTwoView) pageView).onPageShown();
        } else if (pageView instanceof SplashThreeView) {
            ((SplashThreeView) pageView).onPageShown();
        } else if (pageView instanceof SplashFourView) {
            ((SplashFourView) pageView).onPageShown();
        } else if (pageView instanceof SplashFiveView) {
            ((SplashFiveView) pageView).onPageShown();
        } else if (pageView instanceof SplashSixView) {
            ((SplashSixView) pageView).onPageShown();
        } else if (pageView instanceof SplashSevenView) {
            ((SplashSevenView) pageView).onPageShown();
        } else if (pageView instanceof SplashEightView) {
            ((SplashEightView) pageView).onPageShown();
        }
    }

    /**
     * 切换选中的指示点
     */
    static void selectDot(SplashView view, int position) {
        // Acts only for a new position below pageCount: it enables the chosen dot and disables the
        // old one, so exactly one dot stays enabled. Because pageCount counts wizards, the
        // appended default page has no dot; with 3 wizards, position 3 fails the check and dot 2
        // stays selected.
        if (position >= 0 && position <= view.pageCount - 1 && view.currentIndex != position) {
            view.dots[position].setEnabled(true);
            view.dots[view.currentIndex].setEnabled(false);
            view.currentIndex = position;
        }
    }

    /**
     * 切换到指定页面
     */
    static void selectPage(SplashView view, int position) {
        // Limited to the first pageCount pages, so this path never moves to the appended default
        // page.
        if (position >= 0 && position < view.pageCount) {
            view.viewPager.setCurrentItem(position);
        }
    }

    /**
     * Must run before buildPages, which returns early while wizards is null or empty.
     */
    public final void setWizardData(List<FeatureWizard> wizards, SplashFinishCallback finishCallback) {
        this.wizards = wizards;
        this.finishCallback = finishCallback;
    }

    public final void buildPages() {
        // A missing or empty list leaves any pages and dots from an earlier build in place.
        if (wizards == null || wizards.isEmpty()) {
            return;
        }
        pageViews.clear();
        for (FeatureWizard wizard : wizards) {
            ViewGroup bodyView = null;
            // A String switch throws NullPointerException on a null templateNo. An unknown value,
            // including TEMPLATE_DEFAULT, leaves bodyView null, so that wizard gets no page, yet
            // its dot is still created below.
            switch (wizard.templateNo) {
                case TEMPLATE_ONE:
                    bodyView = new SplashOneView(context, wizard);
                    break;
                case TEMPLATE_TWO:
                    bodyView = new SplashTwoView(context, wizard);
                    break;
                case TEMPLATE_THREE:
                    bodyView = new SplashThreeView(context, wizard);
                    break;
                case TEMPLATE_FOUR:
                    bodyView = new SplashFourView(context, wizard);
                    break;
                case TEMPLATE_FIVE:
                    bodyView = new SplashFiveView(context, wizard);
                    break;
                case TEMPLATE_SIX:
                    bodyView = new SplashSixView(context, wizard);
                    break;
                case TEMPLATE_SEVEN:
                    bodyView = new SplashSevenView(context, wizard);
                    break;
            }
            if (bodyView != null) {
                pageViews.add(bodyView);
            }
        }

        // The default page is appended on every build, so pageViews holds at least one view from
        // here on.
        SplashEightView defaultView = new SplashEightView(context, finishCallback);
        pageViews.add(defaultView);

        // Dots follow the wizard count, not pageViews.size(); with 4 wizards of known templates
        // there are 5 pages and 4 dots.
        int size = wizards.size();
        pageCount = size;//初始化page指示器
        // Removes dots from an earlier build before new ones are created.
        dotContainer.removeAllViews();
        if (size != 0) {
            dots = new ImageView[size];
            for (int i = 0; i < size; i++) {//生成指示点
                currentDot = new ImageView(context);
                currentDot.setBackgroundResource(R.drawable.splash_dot);
                int dotSize = getResources().getDimensionPixelOffset(R.dimen.splash_dot_size);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
                int margin = getResources().getDimensionPixelOffset(R.dimen.splash_dot_margin);
                lp.rightMargin = margin;//这里设置点的四周边距
                lp.leftMargin = margin;
                lp.topMargin = margin;
                lp.bottomMargin = margin;
                currentDot.setLayoutParams(lp);
                dots[i] = currentDot;
                // The tag records the dot's index; all dots get the same listener type, so the
                // index is what tells them apart.
                dots[i].setTag(i);
                dots[i].setEnabled(false);
                dots[i].setOnClickListener(new SplashDotClickListener(this, (byte) 0));
                dotContainer.addView(dots[i], lp);
            }
            // Every dot starts disabled, and only the one at currentIndex, which starts at 0, is
            // enabled here, keeping the one-enabled-dot rule that selectDot relies on.
            dots[currentIndex].setEnabled(true);
        }

        // Tells the pager the shared list changed so it shows the new pages.
        adapter.notifyDataSetChanged();
        // Starts timing the first page just before its page view is sent.
        pageStartTime = System.currentTimeMillis();
        if (!pageViews.isEmpty()) {
            sendPageView(getTemplateNo(0), PAGE_ID);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // After these references are dropped, buildPages and the static helpers would fail, since
        // they use adapter, dots and viewPager.
        adapter = null;
        dots = null;
        if (viewPager != null) {
            viewPager.setAdapter(null);
            viewPager.removeAllViews();
        }
        viewPager = null;
        super.onDetachedFromWindow();
    }

    /**
     * Maps a page back to its template number by its class: TEMPLATE_DEFAULT for the appended
     * SplashEightView and "0" for any other view type; for example, a SplashThreeView gives "3".
     */
    final String getTemplateNo(int position) {
        String templateNo;
        View bodyView = pageViews.get(position);
        if (bodyView instanceof SplashOneView)
            templateNo = TEMPLATE_ONE;
        else if (bodyView instanceof SplashTwoView)
            templateNo = TEMPLATE_TWO;
        else if (bodyView instanceof SplashThreeView)
            templateNo = TEMPLATE_THREE;
        else if (bodyView instanceof SplashFourView)
            templateNo = TEMPLATE_FOUR;
        else if (bodyView instanceof SplashFiveView)
            templateNo = TEMPLATE_FIVE;
        else if (bodyView instanceof SplashSixView)
            templateNo = TEMPLATE_SIX;
        else if (bodyView instanceof SplashSevenView)
            templateNo = TEMPLATE_SEVEN;
        else if (bodyView instanceof SplashEightView)
            templateNo = TEMPLATE_DEFAULT;
        else
            templateNo = "0";
        return templateNo;
    }

    final void sendStayTime(String eventId, long stayTime, String pageId, String templateNo) {
        DecimalFormat df = new DecimalFormat("######0.00");
        // Divides stayTime by 1000 and keeps two decimals with at least one integer digit, so 1234
        // becomes "1.23" and 50 becomes "0.05".
        String stay_time = df.format(stayTime / 1000.0);
        // The context fills both context arguments; only the formatted value, the event id, the
        // template number and the page id vary between calls.
        JDMtaUtils.sendCommonData(context, eventId, stay_time, "", context, templateNo, "", "", pageId);
    }

    private void sendPageView(String templateNo, String pageId) {
        JDMtaUtils.sendPagePv(context, context, templateNo, pageId, "");
    }
}
