package androidx.asynclayoutinflater;

public final class R {
    private R() {}

    public static final class attr {
        public static int alpha = 2130968638;
        public static int font = 2130969263;
        public static int fontProviderAuthority = 2130969265;
        public static int fontProviderCerts = 2130969266;
        public static int fontProviderFetchStrategy = 2130969268;
        public static int fontProviderFetchTimeout = 2130969269;
        public static int fontProviderPackage = 2130969270;
        public static int fontProviderQuery = 2130969271;
        public static int fontStyle = 2130969273;
        public static int fontVariationSettings = 2130969274;
        public static int fontWeight = 2130969275;
        public static int ttcIndex = 2130970738;

        private attr() {}
    }

    public static final class color {
        public static int notification_action_color_filter = 2131100869;
        public static int notification_icon_bg_color = 2131100871;
        public static int ripple_material_light = 2131100938;
        public static int secondary_text_default_material_light = 2131100992;

        private color() {}
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165309;
        public static int compat_button_inset_vertical_material = 2131165310;
        public static int compat_button_padding_horizontal_material = 2131165311;
        public static int compat_button_padding_vertical_material = 2131165312;
        public static int compat_control_corner_material = 2131165313;
        public static int compat_notification_large_icon_max_height = 2131165314;
        public static int compat_notification_large_icon_max_width = 2131165315;
        public static int notification_action_icon_size = 2131166468;
        public static int notification_action_text_size = 2131166469;
        public static int notification_big_circle_margin = 2131166470;
        public static int notification_content_margin_start = 2131166471;
        public static int notification_large_icon_height = 2131166472;
        public static int notification_large_icon_width = 2131166473;
        public static int notification_main_column_padding_top = 2131166474;
        public static int notification_media_narrow_margin = 2131166475;
        public static int notification_right_icon_size = 2131166476;
        public static int notification_right_side_padding_top = 2131166477;
        public static int notification_small_icon_background_padding = 2131166478;
        public static int notification_small_icon_size_as_large = 2131166479;
        public static int notification_subtext_size = 2131166480;
        public static int notification_top_pad = 2131166481;
        public static int notification_top_pad_large_text = 2131166482;

        private dimen() {}
    }

    public static final class drawable {
        public static int notification_action_background = 2131231914;
        public static int notification_bg = 2131231915;
        public static int notification_bg_low = 2131231916;
        public static int notification_bg_low_normal = 2131231917;
        public static int notification_bg_low_pressed = 2131231918;
        public static int notification_bg_normal = 2131231919;
        public static int notification_bg_normal_pressed = 2131231920;
        public static int notification_icon_background = 2131231921;
        public static int notification_template_icon_bg = 2131231923;
        public static int notification_template_icon_low_bg = 2131231924;
        public static int notification_tile_bg = 2131231925;
        public static int notify_panel_notification_icon_bg = 2131231927;

        private drawable() {}
    }

    public static final class id {
        public static int action_container = 2131361855;
        public static int action_divider = 2131361857;
        public static int action_image = 2131361859;
        public static int action_text = 2131361871;
        public static int actions = 2131361874;
        public static int async = 2131361932;
        public static int blocking = 2131361975;
        public static int chronometer = 2131362108;
        public static int forever = 2131362629;
        public static int icon = 2131363004;
        public static int icon_group = 2131363011;
        public static int info = 2131363050;
        public static int italic = 2131363099;
        public static int line1 = 2131363243;
        public static int line3 = 2131363244;
        public static int normal = 2131363505;
        public static int notification_background = 2131363509;
        public static int notification_main_column = 2131363510;
        public static int notification_main_column_container = 2131363511;
        public static int right_icon = 2131363831;
        public static int right_side = 2131363832;
        public static int tag_transition_group = 2131364140;
        public static int tag_unhandled_key_event_manager = 2131364141;
        public static int tag_unhandled_key_listeners = 2131364142;
        public static int text = 2131364147;
        public static int text2 = 2131364149;
        public static int time = 2131364185;
        public static int title = 2131364188;

        private id() {}
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427419;

        private integer() {}
    }

    public static final class layout {
        public static int notification_action = 2131558822;
        public static int notification_action_tombstone = 2131558823;
        public static int notification_template_custom_big = 2131558831;
        public static int notification_template_icon_group = 2131558832;
        public static int notification_template_part_chronometer = 2131558836;
        public static int notification_template_part_time = 2131558837;

        private layout() {}
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131955293;

        private string() {}
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2132018302;
        public static int TextAppearance_Compat_Notification_Info = 2132018303;
        public static int TextAppearance_Compat_Notification_Line2 = 2132018305;
        public static int TextAppearance_Compat_Notification_Time = 2132018308;
        public static int TextAppearance_Compat_Notification_Title = 2132018310;
        public static int Widget_Compat_NotificationActionContainer = 2132018890;
        public static int Widget_Compat_NotificationActionText = 2132018891;

        private style() {}
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 0x00000003;
        public static int ColorStateListItem_android_alpha = 0x00000001;
        public static int ColorStateListItem_android_color = 0x00000000;
        public static int ColorStateListItem_android_lStar = 0x00000002;
        public static int ColorStateListItem_lStar = 0x00000004;
        public static int FontFamilyFont_android_font = 0x00000000;
        public static int FontFamilyFont_android_fontStyle = 0x00000002;
        public static int FontFamilyFont_android_fontVariationSettings = 0x00000004;
        public static int FontFamilyFont_android_fontWeight = 0x00000001;
        public static int FontFamilyFont_android_ttcIndex = 0x00000003;
        public static int FontFamilyFont_font = 0x00000005;
        public static int FontFamilyFont_fontStyle = 0x00000006;
        public static int FontFamilyFont_fontVariationSettings = 0x00000007;
        public static int FontFamilyFont_fontWeight = 0x00000008;
        public static int FontFamilyFont_ttcIndex = 0x00000009;
        public static int FontFamily_fontProviderAuthority = 0x00000000;
        public static int FontFamily_fontProviderCerts = 0x00000001;
        public static int FontFamily_fontProviderFallbackQuery = 0x00000002;
        public static int FontFamily_fontProviderFetchStrategy = 0x00000003;
        public static int FontFamily_fontProviderFetchTimeout = 0x00000004;
        public static int FontFamily_fontProviderPackage = 0x00000005;
        public static int FontFamily_fontProviderQuery = 0x00000006;
        public static int FontFamily_fontProviderSystemFontFamily = 0x00000007;
        public static int GradientColorItem_android_color = 0x00000000;
        public static int GradientColorItem_android_offset = 0x00000001;
        public static int GradientColor_android_centerColor = 0x00000007;
        public static int GradientColor_android_centerX = 0x00000003;
        public static int GradientColor_android_centerY = 0x00000004;
        public static int GradientColor_android_endColor = 0x00000001;
        public static int GradientColor_android_endX = 0x0000000a;
        public static int GradientColor_android_endY = 0x0000000b;
        public static int GradientColor_android_gradientRadius = 0x00000005;
        public static int GradientColor_android_startColor = 0x00000000;
        public static int GradientColor_android_startX = 0x00000008;
        public static int GradientColor_android_startY = 0x00000009;
        public static int GradientColor_android_tileMode = 0x00000006;
        public static int GradientColor_android_type = 0x00000002;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968638, 2130969432};
        public static int[] FontFamily = {2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969263, 2130969273, 2130969274, 2130969275, 2130970738};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};

        private styleable() {}
    }
}
