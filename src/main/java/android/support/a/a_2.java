/*
 * Holds groups of int constants, one group per nested class. Class i pairs int arrays with index
 * constants that name positions in those arrays. Each array is sorted ascending, and each index
 * constant gives the position of one entry, so an index stays correct only while its array keeps
 * that order. Several array entries equal constants of a_3, which ties i to that class. The nested
 * classes a_3 and b through h each keep their values in a separate numeric block, and the blocks
 * rise in letter order.
 */
package android.support.a;

/**
 * Serves only as a namespace for the nested constant classes and declares no members of its own.
 */
public final class a_2
{
    /**
     * Each array here goes with the index constants named ArrayName_attr below. For example,
     * ColorStateListItem_alpha = 2 picks ColorStateListItem[2] = 2130968615, which equals
     * a_3.alpha.
     */
    public static final class i
    {
        /**
         * Entries 0 and 1 are reached through the android_color and android_alpha indices, and
         * entry 2 through the plain alpha index.
         */
        public static final int[] ColorStateListItem = {16843173, 16843551, 2130968615};
        /**
         * All six entries equal a_3's fontProvider constants in the same order, matching
         * FontFamily_fontProviderAuthority = 0 through FontFamily_fontProviderQuery = 5.
         */
        public static final int[] FontFamily = {2130968861, 2130968862, 2130968863, 2130968864, 2130968865, 2130968866};
        /**
         * Indices 0 to 4 cover the android_ prefixed names and 5 to 9 the plain ones. Both halves
         * name the same five attributes, so fontWeight, for example, is reachable at 1 and at 8.
         */
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968859, 2130968867, 2130968868, 2130968869, 2130969323};
        /**
         * Twelve entries, each reached by exactly one GradientColor_android_ index from 0 to 11.
         * Index order follows the array values, not the names, so centerColor is 7 while centerX
         * is 3.
         */
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        /**
         * Entry 0 has the same value as ColorStateListItem[0], and both tables name it
         * android_color at index 0.
         */
        public static final int[] GradientColorItem = {16843173, 16844052};
        /**
         * Index constants are declared by name, not by position, so their order here says nothing
         * about where they point.
         */
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        /**
         * Indices 5 to 9 point at the second half of FontFamilyFont, whose values match a_3.font,
         * fontStyle, fontVariationSettings, fontWeight and ttcIndex.
         */
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        /**
         * offset = 1 picks GradientColorItem[1] = 16844052.
         */
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        /**
         * endX = 10 and endY = 11 are the last two positions, so GradientColor must keep at least
         * twelve entries.
         */
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
    }

    /**
     * Classes h through b hold plain named constants with no arrays or indices, and none of their
     * values is referenced elsewhere in this file.
     */
    public static final class h
    {
        public static final int status_bar_notification_info_overflow = 2131755484;
    }

    public static final class g
    {
        /**
         * Values in g run without gaps from 2131493156 to 2131493161 in declaration order.
         */
        public static final int notification_action = 2131493156;
        public static final int notification_action_tombstone = 2131493157;
        public static final int notification_template_custom_big = 2131493158;
        public static final int notification_template_icon_group = 2131493159;
        public static final int notification_template_part_chronometer = 2131493160;
        public static final int notification_template_part_time = 2131493161;
    }

    public static final class f
    {
        public static final int status_bar_notification_info_maxnum = 2131361808;
    }

    public static final class e
    {
        /**
         * Values rise with declaration order but leave gaps, e.g. action_container 2131296281 is
         * followed by action_divider 2131296283.
         */
        public static final int action_container = 2131296281;
        public static final int action_divider = 2131296283;
        public static final int action_image = 2131296284;
        public static final int action_text = 2131296290;
        public static final int actions = 2131296291;
        public static final int async = 2131296308;
        public static final int blocking = 2131296325;
        public static final int chronometer = 2131296391;
        public static final int forever = 2131296507;
        public static final int icon = 2131296542;
        public static final int icon_group = 2131296544;
        public static final int info = 2131296592;
        public static final int italic = 2131296601;
        public static final int line1 = 2131296696;
        public static final int line3 = 2131296697;
        public static final int normal = 2131296781;
        public static final int notification_background = 2131296782;
        public static final int notification_main_column = 2131296785;
        public static final int notification_main_column_container = 2131296786;
        public static final int right_icon = 2131296878;
        public static final int right_side = 2131296882;
        public static final int tag_transition_group = 2131296989;
        public static final int tag_unhandled_key_event_manager = 2131296990;
        public static final int tag_unhandled_key_listeners = 2131296991;
        public static final int text = 2131296993;
        public static final int text2 = 2131296995;
        public static final int time = 2131297016;
        public static final int title = 2131297022;
    }

    public static final class d
    {
        /**
         * The twelve values in d have no gaps, running from 2131231014 through 2131231025.
         */
        public static final int notification_action_background = 2131231014;
        public static final int notification_bg = 2131231015;
        public static final int notification_bg_low = 2131231016;
        public static final int notification_bg_low_normal = 2131231017;
        public static final int notification_bg_low_pressed = 2131231018;
        public static final int notification_bg_normal = 2131231019;
        public static final int notification_bg_normal_pressed = 2131231020;
        public static final int notification_icon_background = 2131231021;
        public static final int notification_template_icon_bg = 2131231022;
        public static final int notification_template_icon_low_bg = 2131231023;
        public static final int notification_tile_bg = 2131231024;
        public static final int notify_panel_notification_icon_bg = 2131231025;
    }

    public static final class c
    {
        /**
         * Two runs share this class: the compat_ names at 2131165270 to 2131165276 and the
         * notification_ names at 2131165437 to 2131165451.
         */
        public static final int compat_button_inset_horizontal_material = 2131165270;
        public static final int compat_button_inset_vertical_material = 2131165271;
        public static final int compat_button_padding_horizontal_material = 2131165272;
        public static final int compat_button_padding_vertical_material = 2131165273;
        public static final int compat_control_corner_material = 2131165274;
        public static final int compat_notification_large_icon_max_height = 2131165275;
        public static final int compat_notification_large_icon_max_width = 2131165276;
        public static final int notification_action_icon_size = 2131165437;
        public static final int notification_action_text_size = 2131165438;
        public static final int notification_big_circle_margin = 2131165439;
        public static final int notification_content_margin_start = 2131165440;
        public static final int notification_large_icon_height = 2131165441;
        public static final int notification_large_icon_width = 2131165442;
        public static final int notification_main_column_padding_top = 2131165443;
        public static final int notification_media_narrow_margin = 2131165444;
        public static final int notification_right_icon_size = 2131165445;
        public static final int notification_right_side_padding_top = 2131165446;
        public static final int notification_small_icon_background_padding = 2131165447;
        public static final int notification_small_icon_size_as_large = 2131165448;
        public static final int notification_subtext_size = 2131165449;
        public static final int notification_top_pad = 2131165450;
        public static final int notification_top_pad_large_text = 2131165451;
    }

    public static final class b
    {
        /**
         * The values have gaps: 2131099870 and 2131099871, then 2131099905 and 2131099907.
         */
        public static final int notification_action_color_filter = 2131099870;
        public static final int notification_icon_bg_color = 2131099871;
        public static final int ripple_material_light = 2131099905;
        public static final int secondary_text_default_material_light = 2131099907;
    }

    /**
     * Every constant here also appears as an entry in one of i's arrays, which is how the index
     * constants without the android_ prefix resolve.
     */
    public static final class a_3
    {
        public static final int alpha = 2130968615;
        public static final int font = 2130968859;
        public static final int fontProviderAuthority = 2130968861;
        public static final int fontProviderCerts = 2130968862;
        public static final int fontProviderFetchStrategy = 2130968863;
        public static final int fontProviderFetchTimeout = 2130968864;
        public static final int fontProviderPackage = 2130968865;
        public static final int fontProviderQuery = 2130968866;
        public static final int fontStyle = 2130968867;
        public static final int fontVariationSettings = 2130968868;
        public static final int fontWeight = 2130968869;
        /**
         * The largest value in a_3, and also the last entry of FontFamilyFont at index 9, which
         * keeps that array ascending.
         */
        public static final int ttcIndex = 2130969323;
    }
}
