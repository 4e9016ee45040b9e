package com.cynebex.autostarter;

public final class R {

    public static final class anim {
        public static final int clockwise_rotate=0x7f040000;
        public static final int fade_in=0x7f040001;
        public static final int fade_out=0x7f040002;
        public static final int nothing=0x7f040003;
    }

    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int alwaysTrackFinger=0x7f01001d;
        public static final int arcColor=0x7f010030;
        public static final int arcWidth=0x7f01002b;
        public static final int cameraBearing=0x7f010004;
        public static final int cameraTargetLat=0x7f010005;
        public static final int cameraTargetLng=0x7f010006;
        public static final int cameraTilt=0x7f010007;
        public static final int cameraZoom=0x7f010008;
        public static final int clockwise=0x7f010034;
        public static final int customFont=0x7f010026;
        public static final int defaultValue=0x7f010023;
        public static final int directionDescriptions=0x7f010013;
        public static final int feedbackCount=0x7f01001c;
        public static final int glowRadius=0x7f010019;
        public static final int handleDrawable=0x7f010014;
        public static final int innerRadius=0x7f010017;
        public static final int mapType=0x7f010003;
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
        public static final int uiCompass=0x7f010009;
        public static final int uiRotateGestures=0x7f01000a;
        public static final int uiScrollGestures=0x7f01000b;
        public static final int uiTiltGestures=0x7f01000c;
        public static final int uiZoomControls=0x7f01000d;
        public static final int uiZoomGestures=0x7f01000e;
        public static final int useViewLifecycle=0x7f01000f;
        public static final int vibrationDuration=0x7f01001a;
        public static final int zOrderOnTop=0x7f010010;
    }

    public static final class bool {
        public static final int first_run_shown_default=0x7f090002;
        public static final int pollfish_debug_mode=0x7f090000;
        public static final int preferences_dark_theme_default=0x7f090003;
        public static final int prefs_has_signed_in_default=0x7f090005;
        public static final int prefs_need_sync_default=0x7f090004;
        public static final int showcase_view_fit_system_miui=0x7f090001;
    }

    public static final class color {
        public static final int accent_color=0x7f06000e;
        public static final int accent_color_dark=0x7f06000f;
        public static final int accent_color_miui=0x7f06000a;
        public static final int common_action_bar_splitter=0x7f060009;
        public static final int common_signin_btn_dark_text_default=0x7f060000;
        public static final int common_signin_btn_dark_text_disabled=0x7f060002;
        public static final int common_signin_btn_dark_text_focused=0x7f060003;
        public static final int common_signin_btn_dark_text_pressed=0x7f060001;
        public static final int common_signin_btn_default_background=0x7f060008;
        public static final int common_signin_btn_light_text_default=0x7f060004;
        public static final int common_signin_btn_light_text_disabled=0x7f060006;
        public static final int common_signin_btn_light_text_focused=0x7f060007;
        public static final int common_signin_btn_light_text_pressed=0x7f060005;
        public static final int common_signin_btn_text_dark=0x7f060010;
        public static final int common_signin_btn_text_light=0x7f060011;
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
        public static final int common_signin_btn_icon_dark=0x7f020007;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020008;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020009;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f02000a;
        public static final int common_signin_btn_icon_disabled_light=0x7f02000b;
        public static final int common_signin_btn_icon_focus_dark=0x7f02000c;
        public static final int common_signin_btn_icon_focus_light=0x7f02000d;
        public static final int common_signin_btn_icon_light=0x7f02000e;
        public static final int common_signin_btn_icon_normal_dark=0x7f02000f;
        public static final int common_signin_btn_icon_normal_light=0x7f020010;
        public static final int common_signin_btn_icon_pressed_dark=0x7f020011;
        public static final int common_signin_btn_icon_pressed_light=0x7f020012;
        public static final int common_signin_btn_text_dark=0x7f020013;
        public static final int common_signin_btn_text_disabled_dark=0x7f020014;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020015;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020016;
        public static final int common_signin_btn_text_disabled_light=0x7f020017;
        public static final int common_signin_btn_text_focus_dark=0x7f020018;
        public static final int common_signin_btn_text_focus_light=0x7f020019;
        public static final int common_signin_btn_text_light=0x7f02001a;
        public static final int common_signin_btn_text_normal_dark=0x7f02001b;
        public static final int common_signin_btn_text_normal_light=0x7f02001c;
        public static final int common_signin_btn_text_pressed_dark=0x7f02001d;
        public static final int common_signin_btn_text_pressed_light=0x7f02001e;
        public static final int ic_dialog_alert=0x7f02001f;
        public static final int ic_dialog_alert_holo_light=0x7f020020;
        public static final int ic_launcher=0x7f020021;
        public static final int ic_cynebex=0x7f020022;
        public static final int ic_menu_achievements=0x7f020023;
        public static final int ic_menu_add=0x7f020024;
        public static final int ic_menu_backup=0x7f020025;
        public static final int ic_menu_cancel=0x7f020026;
        public static final int ic_menu_delete=0x7f020027;
        public static final int ic_menu_leaderboards=0x7f020028;
        public static final int ic_menu_matches=0x7f020029;
        public static final int ic_menu_refresh=0x7f02002a;
        public static final int ic_menu_restore=0x7f02002b;
        public static final int ic_menu_savedgames=0x7f02002c;
        public static final int ic_menu_settings=0x7f02002d;
        public static final int ic_menu_share=0x7f02002e;
        public static final int ic_plusone_medium_off_client=0x7f02002f;
        public static final int ic_plusone_small_off_client=0x7f020030;
        public static final int ic_plusone_standard_off_client=0x7f020031;
        public static final int ic_plusone_tall_off_client=0x7f020032;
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
        public static final int hybrid=0x7f0c0005;
        public static final int icon=0x7f0c0010;
        public static final int icon_image=0x7f0c0011;
        public static final int icon_text=0x7f0c0012;
        public static final int licenses_pref=0x7f0c0003;
        public static final int new_color_panel=0x7f0c000e;
        public static final int none=0x7f0c0006;
        public static final int normal=0x7f0c0007;
        public static final int number_picker=0x7f0c0014;
        public static final int old_color_panel=0x7f0c000d;
        public static final int satellite=0x7f0c0008;
        public static final int seekbar=0x7f0c0017;
        public static final int summary=0x7f0c0004;
        public static final int terrain=0x7f0c0009;
        public static final int text_hex_wrapper=0x7f0c000b;
        public static final int title=0x7f0c0015;
        public static final int toast_layout_root=0x7f0c0018;
        public static final int unlock_pref=0x7f0c0002;
        public static final int value=0x7f0c0016;
    }

    public static final class integer {
        public static final int google_play_services_version=0x7f080000;
        public static final int pollfish_delay_in_hours=0x7f080002;
        public static final int pollfish_padding=0x7f080001;
    }

    public static final class layout {
        public static final int dialog_color_picker=0x7f030000;
        public static final int follow_me_dialog=0x7f030001;
        public static final int icon=0x7f030002;
        public static final int inert_checkbox=0x7f030003;
        public static final int list_item_checkable=0x7f030004;
        public static final int number_picker_dialog=0x7f030005;
        public static final int pick_item=0x7f030006;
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
        public static final int app_name=0x7f07003d;
        public static final int auth_client_needs_enabling_title=0x7f07001a;
        public static final int auth_client_needs_installation_title=0x7f07001b;
        public static final int auth_client_needs_update_title=0x7f07001c;
        public static final int auth_client_play_services_err_notification_msg=0x7f07001d;
        public static final int auth_client_requested_by_msg=0x7f07001e;
        public static final int auth_client_using_bad_version_title=0x7f070019;
        public static final int capital_off=0x7f07002e;
        public static final int capital_on=0x7f07002d;
        public static final int common_google_play_services_enable_button=0x7f07000b;
        public static final int common_google_play_services_enable_text=0x7f07000a;
        public static final int common_google_play_services_enable_title=0x7f070009;
        public static final int common_google_play_services_install_button=0x7f070008;
        public static final int common_google_play_services_install_text_phone=0x7f070006;
        public static final int common_google_play_services_install_text_tablet=0x7f070007;
        public static final int common_google_play_services_install_title=0x7f070005;
        public static final int common_google_play_services_invalid_account_text=0x7f070011;
        public static final int common_google_play_services_invalid_account_title=0x7f070010;
        public static final int common_google_play_services_network_error_text=0x7f07000f;
        public static final int common_google_play_services_network_error_title=0x7f07000e;
        public static final int common_google_play_services_unknown_issue=0x7f070012;
        public static final int common_google_play_services_unsupported_date_text=0x7f070015;
        public static final int common_google_play_services_unsupported_text=0x7f070014;
        public static final int common_google_play_services_unsupported_title=0x7f070013;
        public static final int common_google_play_services_update_button=0x7f070016;
        public static final int common_google_play_services_update_text=0x7f07000d;
        public static final int common_google_play_services_update_title=0x7f07000c;
        public static final int common_signin_button_text=0x7f070017;
        public static final int common_signin_button_text_long=0x7f070018;
        public static final int continue_using=0x7f070051;
        public static final int crash_dialog_comment_prompt=0x7f070027;
        public static final int crash_dialog_ok_toast=0x7f070028;
        public static final int crash_dialog_text=0x7f070026;
        public static final int crash_dialog_title=0x7f070025;
        public static final int crash_toast_text=0x7f070024;
        public static final int custom_home_default=0x7f070046;
        public static final int custom_home_summary=0x7f070045;
        public static final int custom_home_title=0x7f070044;
        public static final int dialog_color_picker=0x7f070029;
        public static final int disable=0x7f070052;
        public static final int email_chooser=0x7f07002b;
        public static final int email_chooser_no_email_activity_found=0x7f07002c;
        public static final int enable_home_summary=0x7f07003f;
        public static final int enable_home_title=0x7f07003e;
        public static final int enable_override_home_summary=0x7f070041;
        public static final int enable_override_home_title=0x7f070040;
        public static final int gamehelper_app_misconfigured=0x7f070001;
        public static final int gamehelper_error_installing_play_services=0x7f070004;
        public static final int gamehelper_license_failed=0x7f070002;
        public static final int gamehelper_sign_in_failed=0x7f070000;
        public static final int gamehelper_unknown_error=0x7f070003;
        public static final int launch_count_for_dialog_summary=0x7f070043;
        public static final int launch_count_for_dialog_title=0x7f070042;
        public static final int launcher_warning_count_message=0x7f07004d;
        public static final int launcher_warning_count_title=0x7f07004c;
        public static final int launcher_warning_message=0x7f07004b;
        public static final int launcher_warning_title=0x7f07004a;
        public static final int licenses_title=0x7f07003a;
        public static final int location_client_powered_by_google=0x7f07001f;
        public static final int menu_activity_picker_label=0x7f07004e;
        public static final int no=0x7f070030;
        public static final int no_custom_app_set=0x7f070047;
        public static final int pollfish_api_key=0x7f070020;
        public static final int pollfish_dialog_alert_message=0x7f070023;
        public static final int pollfish_dialog_alert_title=0x7f070022;
        public static final int pollfish_position=0x7f070021;
        public static final int preferences_dark_theme_summary=0x7f070035;
        public static final int preferences_dark_theme_title=0x7f070034;
        public static final int press_color_to_apply=0x7f07002a;
        public static final int refresh_title=0x7f070031;
        public static final int settings_error=0x7f070049;
        public static final int settings_title=0x7f070032;
        public static final int title_select_application=0x7f070050;
        public static final int title_select_shortcut=0x7f07004f;
        public static final int unlock_summary=0x7f070039;
        public static final int unlock_title=0x7f070038;
        public static final int user_aborted_launch=0x7f070048;
        public static final int yes=0x7f07002f;
    }

    public static final class style {
        public static final int AcraDialogTheme=0x7f0a0000;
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
        public static final int Theme_Custom_AutoStarter=0x7f0a000f;
        public static final int Theme_Custom_Light=0x7f0a0007;
        public static final int Theme_Custom_Light_AutoStarter=0x7f0a0010;
        public static final int Theme_Custom_Light_Miui=0x7f0a0002;
        public static final int Theme_Custom_Miui=0x7f0a0001;
        public static final int TransparentDialogTheme=0x7f0a000e;
    }

    public static final class styleable {
        public static final int[] AdsAttrs={com.cynebex.autostarter.R.attr.adSize, com.cynebex.autostarter.R.attr.adSizes, com.cynebex.autostarter.R.attr.adUnitId};
        public static final int AdsAttrs_adSize=0x00000000;
        public static final int AdsAttrs_adSizes=0x00000001;
        public static final int AdsAttrs_adUnitId=0x00000002;
        public static final int[] CustomTextView={
		com.cynebex.autostarter.R.attr.customFont
        };
        public static final int CustomTextView_customFont=0x00000000;
        public static final int[] GlowPadView={android.R.attr.gravity, com.cynebex.autostarter.R.attr.targetDrawables, com.cynebex.autostarter.R.attr.targetDescriptions, com.cynebex.autostarter.R.attr.directionDescriptions, com.cynebex.autostarter.R.attr.handleDrawable, com.cynebex.autostarter.R.attr.outerRingDrawable, com.cynebex.autostarter.R.attr.pointDrawable, com.cynebex.autostarter.R.attr.innerRadius, com.cynebex.autostarter.R.attr.outerRadius, com.cynebex.autostarter.R.attr.glowRadius, com.cynebex.autostarter.R.attr.vibrationDuration, com.cynebex.autostarter.R.attr.snapMargin, com.cynebex.autostarter.R.attr.feedbackCount, com.cynebex.autostarter.R.attr.alwaysTrackFinger};
        public static final int GlowPadView_alwaysTrackFinger=0x0000000d;
        public static final int GlowPadView_android_gravity=0x00000000;
        public static final int GlowPadView_directionDescriptions=0x00000003;
        public static final int GlowPadView_feedbackCount=0x0000000c;
        public static final int GlowPadView_glowRadius=0x00000009;
        public static final int GlowPadView_handleDrawable=0x00000004;
        public static final int GlowPadView_innerRadius=0x00000007;
        public static final int GlowPadView_outerRadius=0x00000008;
        public static final int GlowPadView_outerRingDrawable=0x00000005;
        public static final int GlowPadView_pointDrawable=0x00000006;
        public static final int GlowPadView_snapMargin=0x0000000b;
        public static final int GlowPadView_targetDescriptions=0x00000002;
        public static final int GlowPadView_targetDrawables=0x00000001;
        public static final int GlowPadView_vibrationDuration=0x0000000a;
        public static final int[] MapAttrs={com.cynebex.autostarter.R.attr.mapType, com.cynebex.autostarter.R.attr.cameraBearing, com.cynebex.autostarter.R.attr.cameraTargetLat, com.cynebex.autostarter.R.attr.cameraTargetLng, com.cynebex.autostarter.R.attr.cameraTilt, com.cynebex.autostarter.R.attr.cameraZoom, com.cynebex.autostarter.R.attr.uiCompass, com.cynebex.autostarter.R.attr.uiRotateGestures, com.cynebex.autostarter.R.attr.uiScrollGestures, com.cynebex.autostarter.R.attr.uiTiltGestures, com.cynebex.autostarter.R.attr.uiZoomControls, com.cynebex.autostarter.R.attr.uiZoomGestures, com.cynebex.autostarter.R.attr.useViewLifecycle, com.cynebex.autostarter.R.attr.zOrderOnTop};
        public static final int MapAttrs_cameraBearing=0x00000001;
        public static final int MapAttrs_cameraTargetLat=0x00000002;
        public static final int MapAttrs_cameraTargetLng=0x00000003;
        public static final int MapAttrs_cameraTilt=0x00000004;
        public static final int MapAttrs_cameraZoom=0x00000005;
        public static final int MapAttrs_mapType=0x00000000;
        public static final int MapAttrs_uiCompass=0x00000006;
        public static final int MapAttrs_uiRotateGestures=0x00000007;
        public static final int MapAttrs_uiScrollGestures=0x00000008;
        public static final int MapAttrs_uiTiltGestures=0x00000009;
        public static final int MapAttrs_uiZoomControls=0x0000000a;
        public static final int MapAttrs_uiZoomGestures=0x0000000b;
        public static final int MapAttrs_useViewLifecycle=0x0000000c;
        public static final int MapAttrs_zOrderOnTop=0x0000000d;
        public static final int[] NumberPickerPreference={com.cynebex.autostarter.R.attr.max, com.cynebex.autostarter.R.attr.min, com.cynebex.autostarter.R.attr.pickerTitle, com.cynebex.autostarter.R.attr.maxExternal, com.cynebex.autostarter.R.attr.minExternal, com.cynebex.autostarter.R.attr.defaultValue};
        public static final int NumberPickerPreference_defaultValue=0x00000005;
        public static final int NumberPickerPreference_max=0x00000000;
        public static final int NumberPickerPreference_maxExternal=0x00000003;
        public static final int NumberPickerPreference_min=0x00000001;
        public static final int NumberPickerPreference_minExternal=0x00000004;
        public static final int NumberPickerPreference_pickerTitle=0x00000002;
        public static final int[] SeekArcTheme={com.cynebex.autostarter.R.attr.seekArcStyle};
        public static final int SeekArcTheme_seekArcStyle=0x00000000;
        public static final int[] SeekArc={com.cynebex.autostarter.R.attr.thumb, com.cynebex.autostarter.R.attr.thumbOffset, com.cynebex.autostarter.R.attr.maxValue, com.cynebex.autostarter.R.attr.progressWidth, com.cynebex.autostarter.R.attr.arcWidth, com.cynebex.autostarter.R.attr.progress, com.cynebex.autostarter.R.attr.rotation, com.cynebex.autostarter.R.attr.startAngle, com.cynebex.autostarter.R.attr.sweepAngle, com.cynebex.autostarter.R.attr.arcColor, com.cynebex.autostarter.R.attr.progressColor, com.cynebex.autostarter.R.attr.roundEdges, com.cynebex.autostarter.R.attr.touchInside, com.cynebex.autostarter.R.attr.clockwise};
        public static final int SeekArc_arcColor=0x00000009;
        public static final int SeekArc_arcWidth=0x00000004;
        public static final int SeekArc_clockwise=0x0000000d;
        public static final int SeekArc_maxValue=0x00000002;
        public static final int SeekArc_progress=0x00000005;
        public static final int SeekArc_progressColor=0x0000000a;
        public static final int SeekArc_progressWidth=0x00000003;
        public static final int SeekArc_rotation=0x00000006;
        public static final int SeekArc_roundEdges=0x0000000b;
        public static final int SeekArc_startAngle=0x00000007;
        public static final int SeekArc_sweepAngle=0x00000008;
        public static final int SeekArc_thumb=0x00000000;
        public static final int SeekArc_thumbOffset=0x00000001;
        public static final int SeekArc_touchInside=0x0000000c;
        public static final int[] SeekBarDialogPreference={com.cynebex.autostarter.R.attr.max, com.cynebex.autostarter.R.attr.min, com.cynebex.autostarter.R.attr.defaultValue, com.cynebex.autostarter.R.attr.prefix, com.cynebex.autostarter.R.attr.suffix};
        public static final int SeekBarDialogPreference_defaultValue=0x00000002;
        public static final int SeekBarDialogPreference_max=0x00000000;
        public static final int SeekBarDialogPreference_min=0x00000001;
        public static final int SeekBarDialogPreference_prefix=0x00000003;
        public static final int SeekBarDialogPreference_suffix=0x00000004;
    }

    public static final class xml {
        public static final int settings=0x7f050000;
    }
}
