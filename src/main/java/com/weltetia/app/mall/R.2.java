package com.weltetia.app.mall;

public final class R {
    public static final class styleable {
        public static final int[] CircleProgressBar = {2130772109, 2130772110, 2130772111, 2130772112, 2130772113, 2130772114, 2130772115, 2130772116, 2130772117};
        public static final int[] CloudTagLayout = {2130772047, 2130772048, 2130772049, 2130772051, 2130772063};
        public static final int[] CollapsingAppBarLayout_LayoutParams = {2130772118, 2130772119};
        public static final int[] CollapsingToolbarLayout = {2130772120, 2130772121, 2130772122, 2130772123, 2130772124, 2130772125, 2130772126, 2130772127, 2130772128, 2130772129, 2130772130, 2130772131, 2130772132, 2130772133};
        public static final int[] CommonEmptyView = {2130772134, 2130772135, 2130772136, 2130772137, 2130772138};
        public static final int[] CompoundButton = {android.R.attr.button};
        public static final int[] CoordinatorLayout = {2130772139, 2130772140};
        public static final int[] CoordinatorLayout_LayoutParams = {android.R.attr.layout_gravity, 2130772141, 2130772142, 2130772143, 2130772144};
        public static final int[] DNACircleTextView = {2130772145};
        public static final int[] Gallery = {android.R.attr.galleryItemBackground};
        public static final int[] GenericDraweeView = {2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772096};
        public static final int[] HorizontalListView = {16842976, 16843049, 16843685, 2130772146};
        public static final int[] IMCirclePageIndicator = {android.R.attr.orientation, android.R.attr.background, 2130772097, 2130772101, 2130772147, 2130772148, 2130772149, 2130772150, 2130772151, 2130772152};
        public static final int[] IMHorizontalListView = {16842976, 16843049, 16843685, 2130772153};
        public static final int[] IncreScrollLayout = {2130772154};
        public static final int[] JDCircleImageView = {2130771968, 2130771969};
        public static final int[] LinePageIndicator = {android.R.attr.background, 2130772097, 2130772100, 2130772101, 2130772102, 2130772155, 2130772156};
        public static final int[] NumberPicker = {2130772157, 2130772158, 2130772159, 2130772160, 2130772161, 2130772162, 2130772163, 2130772164, 2130772165, 2130772166};
        public static final int[] PagerSlidingTabStrip = {2130772167, 2130772168, 2130772169, 2130772170, 2130772171, 2130772172, 2130772173, 2130772174, 2130772175, 2130772176, 2130772177, 2130772178, 2130772179, 2130772180};
        public static final int[] PasswordInputView = {2130772052, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057, 2130772058, 2130772059};
        public static final int[] PersonalBannerItem = {2130772181};
        public static final int[] PersonalItemTitle = {2130772182, 2130772183, 2130772184, 2130772185, 2130772186, 2130772187, 2130772188, 2130772189};
        public static final int[] PersonalOrderItem = {2130772190, 2130772191, 2130772192};
        public static final int[] PersonalPocketItem = {2130772193, 2130772194};
        public static final int[] PullToRefresh = {2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988};
        public static final int[] RangeBar = {2130772195, 2130772196, 2130772197, 2130772198, 2130772199, 2130772200, 2130772201, 2130772202, 2130772203, 2130772204, 2130772205};
        public static final int[] RecyclerView = {android.R.attr.orientation, 2130772050, 2130772060, 2130772061, 2130772062};
        public static final int[] RoundProgressBar = {2130772031, 2130772032, 2130772033, 2130772034, 2130772035, 2130772036, 2130772037, 2130772038, 2130772039, 2130772040, 2130772041, 2130772042, 2130772043};
        public static final int[] RoundRectTabView = {2130772206, 2130772207, 2130772208, 2130772209};
        public static final int[] ScrollingViewBehavior_Params = {2130772210};
        public static final int[] TagGroup = {2130772211, 2130772212, 2130772213, 2130772214, 2130772215, 2130772216, 2130772217, 2130772218, 2130772219, 2130772220, 2130772221, 2130772222, 2130772223, 2130772224, 2130772225, 2130772226, 2130772227, 2130772228, 2130772229};
        public static final int[] Themes = {2130772230};
        public static final int[] TitleView = {2130772231, 2130772232, 2130772233, 2130772234, 2130772235, 2130772236, 2130772237, 2130772238, 2130772239};
        public static final int[] TwinkledTextView = {2130772240, 2130772241, 2130772242};
        public static final int[] ViewPagerIndicator = {2130772243, 2130772244, 2130772245, 2130772246, 2130772247, 2130772248, 2130772249};
        public static final int[] ViewfinderView = {};
        public static final int[] autoAdjustCb = {2130772250, 2130772251, 2130772252, 2130772253, 2130772254};
        public static final int[] bhs_BounceHorizontalScrollView = {2130772255};
        public static final int[] calendar_cell = {2130772256, 2130772257, 2130772258, 2130772259, 2130772260, 2130772261, 2130772262, 2130772263, 2130772264, 2130772265, 2130772266};
        public static final int[] commonTitle = {2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997};
        public static final int[] gallery_bg = {android.R.attr.galleryItemBackground};
        public static final int[] image = {2130772267};
        public static final int[] jshop_title = {2130772268, 2130772269, 2130772270, 2130772271, 2130772272};
        public static final int[] letterview_array = {2130772273};
        public static final int[] mtext = {2130772274, 2130772275};
        public static final int[] newpricetext = {2130772276, 2130772277, 2130772278};
        public static final int[] personal_empty = {2130772279, 2130772280, 2130772281, 2130772282, 2130772283, 2130772284, 2130772285};
        public static final int[] pricetext = {2130772286, 2130772287, 2130772288};
        public static final int[] pullrefresh = {2130772289, 2130772290};
        public static final int[] settlement_productContainer = {2130772291, 2130772292, 2130772293};
        public static final int[] stl_SmartTabLayout = {2130772064, 2130772065, 2130772066, 2130772067, 2130772068, 2130772069, 2130772070, 2130772071, 2130772072, 2130772073, 2130772074, 2130772075, 2130772076, 2130772077, 2130772078, 2130772079, 2130772080, 2130772081, 2130772082, 2130772083, 2130772084, 2130772085, 2130772086, 2130772087, 2130772088, 2130772089, 2130772090, 2130772091, 2130772092, 2130772093, 2130772094, 2130772095};
        public static final int[] tabIndicator = {2130772044, 2130772045, 2130772046};
        public static final int[] tempTitle = {2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006};
        public static final int[] travel_title = {2130772294, 2130772295, 2130772296, 2130772297, 2130772298, 2130772299};
    }

    public static final class xml {
        public static final int appwidget_provider = 2131427330;
        public static final int db_tables = 2131427328;
        public static final int devsettings_preferences = 2131427329;
        public static final int launcher_menu = 2131427331;
        public static final int push_message_category_filter_preference = 2131427332;
        public static final int qwerty = 2131427333;
        public static final int symbols = 2131427334;
        public static final int symbols_shift = 2131427335;
    }
}
