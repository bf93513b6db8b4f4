package androidx.loader;

public final class R {
    private R() {}

    public static final class attr {
        public static int alpha = 2130968623;
        public static int font = 2130968741;
        public static int fontProviderAuthority = 2130968743;
        public static int fontProviderCerts = 2130968744;
        public static int fontProviderFetchStrategy = 2130968746;
        public static int fontProviderFetchTimeout = 2130968747;
        public static int fontProviderPackage = 2130968748;
        public static int fontProviderQuery = 2130968749;
        public static int fontStyle = 2130968751;
        public static int fontVariationSettings = 2130968752;
        public static int fontWeight = 2130968753;
        public static int ttcIndex = 2130968954;

        private attr() {}
    }

    public static final class color {
        public static int notification_action_color_filter = 2131099729;
        public static int notification_icon_bg_color = 2131099730;
        public static int ripple_material_light = 2131099742;
        public static int secondary_text_default_material_light = 2131099744;

        private color() {}
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165267;
        public static int compat_button_inset_vertical_material = 2131165268;
        public static int compat_button_padding_horizontal_material = 2131165269;
        public static int compat_button_padding_vertical_material = 2131165270;
        public static int compat_control_corner_material = 2131165271;
        public static int compat_notification_large_icon_max_height = 2131165272;
        public static int compat_notification_large_icon_max_width = 2131165273;
        public static int notification_action_icon_size = 2131165290;
        public static int notification_action_text_size = 2131165291;
        public static int notification_big_circle_margin = 2131165292;
        public static int notification_content_margin_start = 2131165293;
        public static int notification_large_icon_height = 2131165294;
        public static int notification_large_icon_width = 2131165295;
        public static int notification_main_column_padding_top = 2131165296;
        public static int notification_media_narrow_margin = 2131165297;
        public static int notification_right_icon_size = 2131165298;
        public static int notification_right_side_padding_top = 2131165299;
        public static int notification_small_icon_background_padding = 2131165300;
        public static int notification_small_icon_size_as_large = 2131165301;
        public static int notification_subtext_size = 2131165302;
        public static int notification_top_pad = 2131165303;
        public static int notification_top_pad_large_text = 2131165304;

        private dimen() {}
    }

    public static final class drawable {
        public static int notification_action_background = 2131230844;
        public static int notification_bg = 2131230845;
        public static int notification_bg_low = 2131230846;
        public static int notification_bg_low_normal = 2131230847;
        public static int notification_bg_low_pressed = 2131230848;
        public static int notification_bg_normal = 2131230849;
        public static int notification_bg_normal_pressed = 2131230850;
        public static int notification_icon_background = 2131230851;
        public static int notification_template_icon_bg = 2131230853;
        public static int notification_template_icon_low_bg = 2131230854;
        public static int notification_tile_bg = 2131230855;
        public static int notify_panel_notification_icon_bg = 2131230856;

        private drawable() {}
    }

    public static final class id {
        public static int action_container = 2131296304;
        public static int action_divider = 2131296306;
        public static int action_image = 2131296309;
        public static int action_text = 2131296317;
        public static int actions = 2131296318;
        public static int async = 2131296331;
        public static int blocking = 2131296334;
        public static int chronometer = 2131296349;
        public static int forever = 2131296376;
        public static int icon = 2131296384;
        public static int icon_group = 2131296386;
        public static int info = 2131296390;
        public static int italic = 2131296391;
        public static int line1 = 2131296395;
        public static int line3 = 2131296396;
        public static int normal = 2131296408;
        public static int notification_background = 2131296409;
        public static int notification_main_column = 2131296410;
        public static int notification_main_column_container = 2131296411;
        public static int right_icon = 2131296427;
        public static int right_side = 2131296428;
        public static int tag_transition_group = 2131296478;
        public static int tag_unhandled_key_event_manager = 2131296479;
        public static int tag_unhandled_key_listeners = 2131296480;
        public static int text = 2131296482;
        public static int text2 = 2131296483;
        public static int time = 2131296486;
        public static int title = 2131296487;

        private id() {}
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131361799;

        private integer() {}
    }

    public static final class layout {
        public static int notification_action = 2131492904;
        public static int notification_action_tombstone = 2131492905;
        public static int notification_template_custom_big = 2131492912;
        public static int notification_template_icon_group = 2131492913;
        public static int notification_template_part_chronometer = 2131492917;
        public static int notification_template_part_time = 2131492918;

        private layout() {}
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131755110;

        private string() {}
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131820816;
        public static int TextAppearance_Compat_Notification_Info = 2131820817;
        public static int TextAppearance_Compat_Notification_Line2 = 2131820819;
        public static int TextAppearance_Compat_Notification_Time = 2131820822;
        public static int TextAppearance_Compat_Notification_Title = 2131820824;
        public static int Widget_Compat_NotificationActionContainer = 2131820936;
        public static int Widget_Compat_NotificationActionText = 2131820937;

        private style() {}
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968623, 2130968777};
        public static int[] FontFamily = {2130968743, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968741, 2130968751, 2130968752, 2130968753, 2130968954};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};

        private styleable() {}
    }
}
