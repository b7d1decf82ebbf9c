/*
 * Table of named int constants, one per view id name, with no methods. Every value is distinct.
 * The values rise strictly in the same order as the names sort by character code, so uppercase
 * names come first and digits and underscores sort as in ASCII.
 */
package ui.layout;

/**
 * Each field is a compile-time constant, so the compiler copies its value into every class that
 * reads it. After a value changes, each dependent class must be recompiled or it keeps the old
 * number. These constants can also serve as switch case labels.
 */
public final class ViewIds {
    /**
     * All values share the same upper sixteen bits and differ only in the low bits, from 0x0000
     * here up to 0x011c at the end.
     */
    public static final int ALT = 0x7f080000;
    public static final int CTRL = 0x7f080001;
    public static final int FUNCTION = 0x7f080002;
    public static final int META = 0x7f080003;
    public static final int SHIFT = 0x7f080004;
    public static final int SYM = 0x7f080005;
    /**
     * The six uppercase names sort ahead of every lowercase one, which is why they hold the six
     * lowest values.
     */
    public static final int action0 = 0x7f080006;
    public static final int action_bar = 0x7f080007;
    public static final int action_bar_activity_content = 0x7f080008;
    public static final int action_bar_container = 0x7f080009;
    public static final int action_bar_root = 0x7f08000a;
    public static final int action_bar_spinner = 0x7f08000b;
    public static final int action_bar_subtitle = 0x7f08000c;
    public static final int action_bar_title = 0x7f08000d;
    public static final int action_container = 0x7f08000e;
    public static final int action_context_bar = 0x7f08000f;
    public static final int action_divider = 0x7f080010;
    public static final int action_image = 0x7f080011;
    public static final int action_menu_divider = 0x7f080012;
    public static final int action_menu_presenter = 0x7f080013;
    public static final int action_mode_bar = 0x7f080014;
    public static final int action_mode_bar_stub = 0x7f080015;
    public static final int action_mode_close_button = 0x7f080016;
    public static final int action_text = 0x7f080017;
    public static final int actions = 0x7f080018;
    public static final int activity_chooser_view_content = 0x7f080019;
    /**
     * Numbering is not contiguous. After 0x7f080019 the next value used is 0x7f08001d, and similar
     * gaps recur throughout, so neighbouring names need not differ by one.
     */
    public static final int add = 0x7f08001d;
    public static final int alertTitle = 0x7f080020;
    public static final int all = 0x7f080021;
    public static final int always = 0x7f080022;
    public static final int async = 0x7f080023;
    public static final int beginning = 0x7f080026;
    public static final int blocking = 0x7f080027;
    public static final int bottom = 0x7f080028;
    public static final int button = 0x7f080029;
    public static final int buttonPanel = 0x7f08002c;
    public static final int cancel_action = 0x7f08002d;
    public static final int chains = 0x7f080031;
    public static final int checkbox = 0x7f080032;
    public static final int chronometer = 0x7f080033;
    public static final int collapseActionView = 0x7f080037;
    public static final int contentPanel = 0x7f08003a;
    public static final int custom = 0x7f08003d;
    public static final int customPanel = 0x7f08003e;
    public static final int decor_content_parent = 0x7f080040;
    public static final int default_activity_button = 0x7f080041;
    public static final int disableHome = 0x7f080049;
    public static final int edit_query = 0x7f08004b;
    public static final int end = 0x7f08004c;
    public static final int end_padder = 0x7f08004d;
    public static final int expand_activities_button = 0x7f080051;
    public static final int expanded_menu = 0x7f080052;
    public static final int forever = 0x7f080059;
    public static final int home = 0x7f08005e;
    public static final int homeAsUp = 0x7f08005f;
    public static final int icon = 0x7f080076;
    public static final int icon_group = 0x7f080077;
    public static final int ifRoom = 0x7f080079;
    public static final int image = 0x7f08007a;
    public static final int info = 0x7f08007e;
    public static final int italic = 0x7f080089;
    public static final int label = 0x7f08008c;
    /**
     * line1 and line3 hold consecutive values with nothing named line2 between them.
     */
    public static final int line1 = 0x7f080092;
    public static final int line3 = 0x7f080093;
    /**
     * listMode sorts before list_item because 'M' has a lower character code than '_', and the
     * values follow that order.
     */
    public static final int listMode = 0x7f080095;
    public static final int list_item = 0x7f080097;
    public static final int listview_background_shape = 0x7f080099;
    public static final int media_actions = 0x7f08009c;
    public static final int message = 0x7f0800a1;
    public static final int middle = 0x7f0800a2;
    public static final int multiply = 0x7f0800a6;
    public static final int never = 0x7f0800aa;
    public static final int none = 0x7f0800ab;
    public static final int normal = 0x7f0800ac;
    public static final int notification_background = 0x7f0800ad;
    public static final int notification_main_column = 0x7f0800ae;
    public static final int notification_main_column_container = 0x7f0800af;
    public static final int packed = 0x7f0800b1;
    public static final int parent = 0x7f0800b3;
    public static final int parentPanel = 0x7f0800b4;
    public static final int progress_circular = 0x7f0800b9;
    public static final int progress_horizontal = 0x7f0800ba;
    public static final int radio = 0x7f0800bb;
    public static final int right_icon = 0x7f0800bf;
    public static final int right_side = 0x7f0800c0;
    /**
     * The seven names with this prefix occupy an unbroken run of values, 0x7f0800c1 through
     * 0x7f0800c7.
     */
    public static final int rw_dialog_container = 0x7f0800c1;
    public static final int rw_dialog_progress_bar = 0x7f0800c2;
    public static final int rw_dialog_progress_textView = 0x7f0800c3;
    public static final int rw_loadingview_background = 0x7f0800c4;
    public static final int rw_loadingview_progress = 0x7f0800c5;
    public static final int rw_loadingview_progress2 = 0x7f0800c6;
    public static final int rw_loadingview_retry_container = 0x7f0800c7;
    public static final int screen = 0x7f0800cb;
    public static final int scrollIndicatorDown = 0x7f0800cd;
    public static final int scrollIndicatorUp = 0x7f0800ce;
    public static final int scrollView = 0x7f0800cf;
    public static final int search_badge = 0x7f0800d1;
    public static final int search_bar = 0x7f0800d2;
    public static final int search_button = 0x7f0800d3;
    public static final int search_close_btn = 0x7f0800d4;
    public static final int search_edit_frame = 0x7f0800d5;
    public static final int search_go_btn = 0x7f0800d6;
    public static final int search_mag_icon = 0x7f0800d7;
    public static final int search_plate = 0x7f0800d8;
    public static final int search_src_text = 0x7f0800d9;
    public static final int search_voice_btn = 0x7f0800da;
    public static final int select_dialog_listview = 0x7f0800dc;
    public static final int shortcut = 0x7f0800df;
    public static final int showCustom = 0x7f0800e0;
    public static final int showHome = 0x7f0800e1;
    public static final int showTitle = 0x7f0800e2;
    public static final int spacer = 0x7f0800ea;
    public static final int split_action_bar = 0x7f0800eb;
    public static final int spread = 0x7f0800ec;
    public static final int spread_inside = 0x7f0800ed;
    /**
     * src_atop, src_in and src_over take three consecutive values in name order.
     */
    public static final int src_atop = 0x7f0800ee;
    public static final int src_in = 0x7f0800ef;
    public static final int src_over = 0x7f0800f0;
    public static final int status_bar_latest_event_content = 0x7f0800f3;
    public static final int submenuarrow = 0x7f0800f5;
    public static final int submit_area = 0x7f0800f6;
    public static final int tabMode = 0x7f0800f7;
    public static final int text = 0x7f0800fb;
    /**
     * text2 sorts before textSpacerNoButtons because '2' comes before 'S'.
     */
    public static final int text2 = 0x7f0800fc;
    public static final int textSpacerNoButtons = 0x7f0800fd;
    public static final int textSpacerNoTitle = 0x7f0800fe;
    public static final int time = 0x7f080105;
    public static final int title = 0x7f080106;
    /**
     * titleDividerNoCustom precedes title_template because 'D' comes before '_'.
     */
    public static final int titleDividerNoCustom = 0x7f080107;
    public static final int title_template = 0x7f080108;
    public static final int top = 0x7f08010a;
    public static final int topPanel = 0x7f08010b;
    public static final int uniform = 0x7f080113;
    public static final int up = 0x7f080115;
    public static final int useLogo = 0x7f080116;
    public static final int withText = 0x7f08011a;
    public static final int wrap = 0x7f08011b;
    /**
     * This is the largest value in the table. A new entry whose name sorts after wrap_content
     * needs a larger value to keep names and values in the same order.
     */
    public static final int wrap_content = 0x7f08011c;
}
