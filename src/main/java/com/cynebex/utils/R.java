package com.cynebex.utils;

public final class R {
    public static final class anim {
        public static final int clockwise_rotate=0x7f040000;
        public static final int fade_in=0x7f040001;
        public static final int fade_out=0x7f040002;
        public static final int nothing=0x7f040003;
    }
    public static final class attr {
        public static final int alwaysTrackFinger=0x7f01001d;
        public static final int arcColor=0x7f010030;
        public static final int arcWidth=0x7f01002b;
        public static final int clockwise=0x7f010034;
        public static final int customFont=0x7f010026;
        public static final int defaultValue=0x7f010023;
        public static final int directionDescriptions=0x7f010013;
        public static final int feedbackCount=0x7f01001c;
        public static final int glowRadius=0x7f010019;
        public static final int handleDrawable=0x7f010014;
        public static final int innerRadius=0x7f010017;
        public static final int max=0x7f01001e;
        public static final int maxExternal=0x7f010021;
        public static final int maxValue=0x7f010029;
        public static final int min=0x7f01001f;
        public static final int minExternal=0x7f010022;
        public static final int outerRadius=0x7f010018;
        public static final int outerRingDrawable=0x7f010015;
        public static final int pickerTitle=0x7f010020;
        public static final int pointDrawable=0x7f010016;
        public static final int prefix=0x7f010024;
        public static final int progress=0x7f01002c;
        public static final int progressColor=0x7f010031;
        public static final int progressWidth=0x7f01002a;
        public static final int rotation=0x7f01002d;
        public static final int roundEdges=0x7f010032;
        public static final int seekArcStyle=0x7f010035;
        public static final int snapMargin=0x7f01001b;
        public static final int startAngle=0x7f01002e;
        public static final int suffix=0x7f010025;
        public static final int sweepAngle=0x7f01002f;
        public static final int targetDescriptions=0x7f010012;
        public static final int targetDrawables=0x7f010011;
        public static final int thumb=0x7f010027;
        public static final int thumbOffset=0x7f010028;
        public static final int touchInside=0x7f010033;
        public static final int vibrationDuration=0x7f01001a;
    }
    public static final class bool {
        public static final int first_run_shown_default=0x7f090002;
        public static final int preferences_dark_theme_default=0x7f090003;
        public static final int prefs_has_signed_in_default=0x7f090005;
        public static final int prefs_need_sync_default=0x7f090004;
        public static final int showcase_view_fit_system_miui=0x7f090001;
    }
    public static final class color {
        public static final int accent_color=0x7f06000e;
        public static final int accent_color_dark=0x7f06000f;
        public static final int accent_color_miui=0x7f06000a;
        public static final int progress_gray=0x7f06000c;
        public static final int progress_gray_dark=0x7f06000d;
        public static final int showcase_view_color_miui=0x7f06000b;
    }
    public static final class dimen {
        public static final int bottom_bar_height=0x7f0b0000;
        public static final int toast_bottom_padding=0x7f0b0001;
    }
    public static final class drawable {
        public static final int action_bar_back=0x7f020000;
        public static final int card=0x7f020001;
        public static final int card_background=0x7f020002;
        public static final int card_background_dark=0x7f020003;
        public static final int card_background_dark_pressed=0x7f020004;
        public static final int card_background_pressed=0x7f020005;
        public static final int card_dark=0x7f020006;
        public static final int ic_cynebex=0x7f020022;
        public static final int ic_menu_add=0x7f020024;
        public static final int ic_menu_backup=0x7f020025;
        public static final int ic_menu_cancel=0x7f020026;
        public static final int ic_menu_delete=0x7f020027;
        public static final int ic_menu_refresh=0x7f02002a;
        public static final int ic_menu_restore=0x7f02002b;
        public static final int ic_menu_settings=0x7f02002d;
        public static final int ic_menu_share=0x7f02002e;
        public static final int overflow_light=0x7f020033;
        public static final int portal_ring_inner_nolip_holo=0x7f020034;
        public static final int seekbar_handle=0x7f020035;
        public static final int showcase_button_normal=0x7f020036;
        public static final int showcase_button_pressed=0x7f020037;
        public static final int toast_frame=0x7f020038;
    }
    public static final class id {
        public static final int about_category_pref=0x7f0c0000;
        public static final int about_pref=0x7f0c0001;
        public static final int checkbox=0x7f0c0013;
        public static final int color_picker_view=0x7f0c000a;
        public static final int grid_view=0x7f0c000f;
        public static final int hex_val=0x7f0c000c;
        public static final int icon=0x7f0c0010;
        public static final int icon_image=0x7f0c0011;
        public static final int icon_text=0x7f0c0012;
        public static final int licenses_pref=0x7f0c0003;
        public static final int new_color_panel=0x7f0c000e;
        public static final int number_picker=0x7f0c0014;
        public static final int old_color_panel=0x7f0c000d;
        public static final int seekbar=0x7f0c0017;
        public static final int summary=0x7f0c0004;
        public static final int text_hex_wrapper=0x7f0c000b;
        public static final int title=0x7f0c0015;
        public static final int toast_layout_root=0x7f0c0018;
        public static final int unlock_pref=0x7f0c0002;
        public static final int value=0x7f0c0016;
    }
    public static final class layout {
        public static final int dialog_color_picker=0x7f030000;
        public static final int follow_me_dialog=0x7f030001;
        public static final int icon=0x7f030002;
        public static final int inert_checkbox=0x7f030003;
        public static final int list_item_checkable=0x7f030004;
        public static final int number_picker_dialog=0x7f030005;
        public static final int preference_header_category=0x7f030007;
        public static final int preference_header_item=0x7f030008;
        public static final int refresh_rotate=0x7f030009;
        public static final int seekbar_dialog=0x7f03000a;
        public static final int toast_layout=0x7f03000b;
        public static final int unlock_phone=0x7f03000c;
    }
    public static final class string {
        public static final int about_category_title=0x7f070036;
        public static final int about_copyright=0x7f070037;
        public static final int achievements_title=0x7f070033;
        public static final int actions_not_available=0x7f07003c;
        public static final int activity_not_found_browser=0x7f07003b;
        public static final int capital_off=0x7f07002e;
        public static final int capital_on=0x7f07002d;
        public static final int dialog_color_picker=0x7f070029;
        public static final int email_chooser=0x7f07002b;
        public static final int email_chooser_no_email_activity_found=0x7f07002c;
        public static final int licenses_title=0x7f07003a;
        public static final int no=0x7f070030;
        public static final int preferences_dark_theme_summary=0x7f070035;
        public static final int preferences_dark_theme_title=0x7f070034;
        public static final int press_color_to_apply=0x7f07002a;
        public static final int refresh_title=0x7f070031;
        public static final int settings_title=0x7f070032;
        public static final int unlock_summary=0x7f070039;
        public static final int unlock_title=0x7f070038;
        public static final int yes=0x7f07002f;
    }
    public static final class style {
        public static final int ActionBarMargin=0x7f0a0008;
        public static final int CustomActionBar=0x7f0a000a;
        public static final int CustomActionBar_Miui=0x7f0a0003;
        public static final int CustomActionBar_TitleTextStyle=0x7f0a000b;
        public static final int CustomActionButton_Overflow=0x7f0a0009;
        public static final int DialogTheme=0x7f0a000c;
        public static final int FollowMeDialogTheme=0x7f0a000d;
        public static final int SeekArc=0x7f0a0004;
        public static final int SeekArcLight=0x7f0a0005;
        public static final int Theme_Custom=0x7f0a0006;
        public static final int Theme_Custom_Light=0x7f0a0007;
        public static final int Theme_Custom_Light_Miui=0x7f0a0002;
        public static final int Theme_Custom_Miui=0x7f0a0001;
        public static final int TransparentDialogTheme=0x7f0a000e;
    }
    public static final class styleable {
        public static final int[] SeekArcTheme = {
        0x7f010035
        };
        public static final int[] GlowPadView = {
        0x010100af, 0x7f010011, 0x7f010012, 0x7f010013,
        0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
        0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b,
        0x7f01001c, 0x7f01001d
        };
        public static final int[] NumberPickerPreference = {
        0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021,
        0x7f010022, 0x7f010023
        };
        public static final int[] SeekArc = {
        0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a,
        0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e,
        0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032,
        0x7f010033, 0x7f010034
        };
        public static final int[] SeekBarDialogPreference = {
        0x7f01001e, 0x7f01001f, 0x7f010023, 0x7f010024,
        0x7f010025
        };
        public static final int[] CustomTextView = {
        0x7f010026
        };
        public static final int GlowPadView_handleDrawable = 4;
        public static final int GlowPadView_vibrationDuration = 10;
        public static final int SeekArc_progressColor = 10;
        public static final int NumberPickerPreference_minExternal = 4;
        public static final int GlowPadView_directionDescriptions = 3;
        public static final int NumberPickerPreference_defaultValue = 5;
        public static final int SeekArc_roundEdges = 11;
        public static final int SeekArc_progressWidth = 3;
        public static final int CustomTextView_customFont = 0;
        public static final int GlowPadView_android_gravity = 0;
        public static final int GlowPadView_pointDrawable = 6;
        public static final int SeekArcTheme_seekArcStyle = 0;
        public static final int SeekArc_startAngle = 7;
        public static final int SeekArc_touchInside = 12;
        public static final int NumberPickerPreference_maxExternal = 3;
        public static final int NumberPickerPreference_pickerTitle = 2;
        public static final int GlowPadView_outerRadius = 8;
        public static final int GlowPadView_snapMargin = 11;
        public static final int SeekArc_progress = 5;
        public static final int GlowPadView_outerRingDrawable = 5;
        public static final int SeekArc_sweepAngle = 8;
        public static final int NumberPickerPreference_min = 1;
        public static final int SeekArc_rotation = 6;
        public static final int SeekArc_arcColor = 9;
        public static final int GlowPadView_alwaysTrackFinger = 13;
        public static final int GlowPadView_feedbackCount = 12;
        public static final int GlowPadView_glowRadius = 9;
        public static final int SeekArc_arcWidth = 4;
        public static final int GlowPadView_targetDescriptions = 2;
        public static final int NumberPickerPreference_max = 0;
        public static final int SeekBarDialogPreference_defaultValue = 2;
        public static final int SeekBarDialogPreference_max = 0;
        public static final int SeekArc_maxValue = 2;
        public static final int SeekBarDialogPreference_prefix = 3;
        public static final int GlowPadView_targetDrawables = 1;
        public static final int SeekBarDialogPreference_min = 1;
        public static final int SeekArc_thumb = 0;
        public static final int SeekArc_thumbOffset = 1;
        public static final int SeekBarDialogPreference_suffix = 4;
        public static final int SeekArc_clockwise = 13;
        public static final int GlowPadView_innerRadius = 7;
    }
}
