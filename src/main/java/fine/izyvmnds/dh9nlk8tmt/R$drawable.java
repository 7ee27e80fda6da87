/*
 * Gives each drawable name a fixed 32-bit int id, so other code can refer to a drawable by a
 * constant rather than by a string. Every field is a public static final int with a constant
 * initializer. The class therefore holds no runtime state and needs no call order, and javac
 * copies each value into any class that reads it. All values share the upper half 0x7f08. The
 * lower half counts from 0x0000 to 0x0097 with no gaps, one step per field, in the alphabetical
 * order of the names.
 */
package fine.izyvmnds.dh9nlk8tmt;

/**
 * The class is final and holds only static constants, so there is nothing to subclass or
 * instantiate. Because the values are compile-time constants, they can be used as switch case
 * labels. For the same reason, a class compiled against an older copy keeps the old numbers until
 * it is recompiled.
 */
public final class R$drawable {
	/**
	 * This is the lowest id in the set, with lower half 0x0000. Each later field adds one, so a
	 * field's offset from this value equals the number of names that sort before it.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha=0x7f080000;
	public static final int abc_action_bar_item_background_material=0x7f080001;
	public static final int abc_btn_borderless_material=0x7f080002;
	public static final int abc_btn_check_material=0x7f080003;
	public static final int abc_btn_check_material_anim=0x7f080004;
	public static final int abc_btn_check_to_on_mtrl_000=0x7f080005;
	public static final int abc_btn_check_to_on_mtrl_015=0x7f080006;
	public static final int abc_btn_colored_material=0x7f080007;
	public static final int abc_btn_default_mtrl_shape=0x7f080008;
	public static final int abc_btn_radio_material=0x7f080009;
	public static final int abc_btn_radio_material_anim=0x7f08000a;
	public static final int abc_btn_radio_to_on_mtrl_000=0x7f08000b;
	public static final int abc_btn_radio_to_on_mtrl_015=0x7f08000c;
	public static final int abc_btn_switch_to_on_mtrl_00001=0x7f08000d;
	public static final int abc_btn_switch_to_on_mtrl_00012=0x7f08000e;
	public static final int abc_cab_background_internal_bg=0x7f08000f;
	public static final int abc_cab_background_top_material=0x7f080010;
	public static final int abc_cab_background_top_mtrl_alpha=0x7f080011;
	public static final int abc_control_background_material=0x7f080012;
	public static final int abc_dialog_material_background=0x7f080013;
	public static final int abc_edit_text_material=0x7f080014;
	public static final int abc_ic_ab_back_material=0x7f080015;
	public static final int abc_ic_arrow_drop_right_black_24dp=0x7f080016;
	public static final int abc_ic_clear_material=0x7f080017;
	public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f080018;
	public static final int abc_ic_go_search_api_material=0x7f080019;
	public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f08001a;
	public static final int abc_ic_menu_cut_mtrl_alpha=0x7f08001b;
	public static final int abc_ic_menu_overflow_material=0x7f08001c;
	public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f08001d;
	public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f08001e;
	public static final int abc_ic_menu_share_mtrl_alpha=0x7f08001f;
	public static final int abc_ic_search_api_material=0x7f080020;
	public static final int abc_ic_voice_search_api_material=0x7f080021;
	public static final int abc_item_background_holo_dark=0x7f080022;
	public static final int abc_item_background_holo_light=0x7f080023;
	public static final int abc_list_divider_material=0x7f080024;
	public static final int abc_list_divider_mtrl_alpha=0x7f080025;
	public static final int abc_list_focused_holo=0x7f080026;
	public static final int abc_list_longpressed_holo=0x7f080027;
	public static final int abc_list_pressed_holo_dark=0x7f080028;
	public static final int abc_list_pressed_holo_light=0x7f080029;
	public static final int abc_list_selector_background_transition_holo_dark=0x7f08002a;
	public static final int abc_list_selector_background_transition_holo_light=0x7f08002b;
	public static final int abc_list_selector_disabled_holo_dark=0x7f08002c;
	public static final int abc_list_selector_disabled_holo_light=0x7f08002d;
	public static final int abc_list_selector_holo_dark=0x7f08002e;
	public static final int abc_list_selector_holo_light=0x7f08002f;
	public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f080030;
	public static final int abc_popup_background_mtrl_mult=0x7f080031;
	public static final int abc_ratingbar_indicator_material=0x7f080032;
	public static final int abc_ratingbar_material=0x7f080033;
	public static final int abc_ratingbar_small_material=0x7f080034;
	public static final int abc_scrubber_control_off_mtrl_alpha=0x7f080035;
	public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f080036;
	public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f080037;
	public static final int abc_scrubber_primary_mtrl_alpha=0x7f080038;
	public static final int abc_scrubber_track_mtrl_alpha=0x7f080039;
	public static final int abc_seekbar_thumb_material=0x7f08003a;
	public static final int abc_seekbar_tick_mark_material=0x7f08003b;
	public static final int abc_seekbar_track_material=0x7f08003c;
	public static final int abc_spinner_mtrl_am_alpha=0x7f08003d;
	public static final int abc_spinner_textfield_background_material=0x7f08003e;
	public static final int abc_star_black_48dp=0x7f08003f;
	public static final int abc_star_half_black_48dp=0x7f080040;
	public static final int abc_switch_thumb_material=0x7f080041;
	public static final int abc_switch_track_mtrl_alpha=0x7f080042;
	public static final int abc_tab_indicator_material=0x7f080043;
	public static final int abc_tab_indicator_mtrl_alpha=0x7f080044;
	public static final int abc_text_cursor_material=0x7f080045;
	public static final int abc_text_select_handle_left_mtrl=0x7f080046;
	public static final int abc_text_select_handle_middle_mtrl=0x7f080047;
	public static final int abc_text_select_handle_right_mtrl=0x7f080048;
	public static final int abc_textfield_activated_mtrl_alpha=0x7f080049;
	public static final int abc_textfield_default_mtrl_alpha=0x7f08004a;
	public static final int abc_textfield_search_activated_mtrl_alpha=0x7f08004b;
	public static final int abc_textfield_search_default_mtrl_alpha=0x7f08004c;
	public static final int abc_textfield_search_material=0x7f08004d;
	public static final int abc_vector_test=0x7f08004e;
	/**
	 * accept_button is 0x7f08004f, one more than abc_vector_test at 0x7f08004e. The 79
	 * abc_-prefixed names above therefore fill offsets 0x00 through 0x4e. The base name and its
	 * _nor and _sel variants take three consecutive ids, 0x4f, 0x50 and 0x51.
	 */
	public static final int accept_button=0x7f08004f;
	public static final int accept_button_nor=0x7f080050;
	public static final int accept_button_sel=0x7f080051;
	public static final int android12splash=0x7f080052;
	public static final int background=0x7f080053;
	/**
	 * The eight btn_ entries fill 0x54 through 0x5b. Static states and their _animation
	 * transitions alternate only because of alphabetical order: checked, checked_to_unchecked,
	 * unchecked, unchecked_to_checked.
	 */
	public static final int btn_checkbox_checked_mtrl=0x7f080054;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f080055;
	public static final int btn_checkbox_unchecked_mtrl=0x7f080056;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f080057;
	public static final int btn_radio_off_mtrl=0x7f080058;
	public static final int btn_radio_off_to_on_mtrl_animation=0x7f080059;
	public static final int btn_radio_on_mtrl=0x7f08005a;
	public static final int btn_radio_on_to_off_mtrl_animation=0x7f08005b;
	public static final int call_background=0x7f08005c;
	public static final int fingerprint_dialog_error=0x7f08005d;
	public static final int fingerprint_dialog_fp_icon=0x7f08005e;
	public static final int floating_action_mode_shape=0x7f08005f;
	/**
	 * Each ic_call_ icon is followed directly by its _low variant. For example,
	 * ic_call_answer_video is 0x62 and ic_call_answer_video_low is 0x63, six ids in all from 0x60
	 * to 0x65.
	 */
	public static final int ic_call_answer=0x7f080060;
	public static final int ic_call_answer_low=0x7f080061;
	public static final int ic_call_answer_video=0x7f080062;
	public static final int ic_call_answer_video_low=0x7f080063;
	public static final int ic_call_decline=0x7f080064;
	public static final int ic_call_decline_low=0x7f080065;
	public static final int launch_background=0x7f080066;
	public static final int media_session_service_notification_ic_music_note=0x7f080067;
	public static final int media_session_service_notification_ic_pause=0x7f080068;
	public static final int media_session_service_notification_ic_play=0x7f080069;
	public static final int media_session_service_notification_ic_skip_to_next=0x7f08006a;
	public static final int media_session_service_notification_ic_skip_to_previous=0x7f08006b;
	/**
	 * The eleven notification_ names fill 0x6c through 0x76. notify_panel_notification_icon_bg
	 * follows at 0x77 because "notify" sorts after "notification": the two match for five letters,
	 * then 'y' comes after 'i'.
	 */
	public static final int notification_action_background=0x7f08006c;
	public static final int notification_bg=0x7f08006d;
	public static final int notification_bg_low=0x7f08006e;
	public static final int notification_bg_low_normal=0x7f08006f;
	public static final int notification_bg_low_pressed=0x7f080070;
	public static final int notification_bg_normal=0x7f080071;
	public static final int notification_bg_normal_pressed=0x7f080072;
	public static final int notification_icon_background=0x7f080073;
	public static final int notification_template_icon_bg=0x7f080074;
	public static final int notification_template_icon_low_bg=0x7f080075;
	public static final int notification_tile_bg=0x7f080076;
	public static final int notify_panel_notification_icon_bg=0x7f080077;
	public static final int push_pure_close=0x7f080078;
	/**
	 * reject_button and its _nor and _sel variants follow the same three-id pattern as
	 * accept_button, here at 0x79, 0x7a and 0x7b.
	 */
	public static final int reject_button=0x7f080079;
	public static final int reject_button_nor=0x7f08007a;
	public static final int reject_button_sel=0x7f08007b;
	/**
	 * Worked example: 0x7f08007c minus the base 0x7f080000 is 0x7c, or 124. That matches the 124
	 * fields declared before splash. android12splash is far earlier, at 0x52, because it sorts
	 * under 'a'.
	 */
	public static final int splash=0x7f08007c;
	public static final int stat_sys_third_app_notify=0x7f08007d;
	public static final int test_level_drawable=0x7f08007e;
	public static final int tooltip_frame_dark=0x7f08007f;
	public static final int tooltip_frame_light=0x7f080080;
	/**
	 * The ucrop_ names form one contiguous run of nineteen ids, 0x81 through 0x93. Plain, _ic_ and
	 * _vector_ names mix only by sort order, so ucrop_rotate comes after all the ucrop_ic_
	 * entries.
	 */
	public static final int ucrop_crop=0x7f080081;
	public static final int ucrop_ic_angle=0x7f080082;
	public static final int ucrop_ic_crop=0x7f080083;
	public static final int ucrop_ic_crop_unselected=0x7f080084;
	public static final int ucrop_ic_cross=0x7f080085;
	public static final int ucrop_ic_done=0x7f080086;
	public static final int ucrop_ic_next=0x7f080087;
	public static final int ucrop_ic_reset=0x7f080088;
	public static final int ucrop_ic_rotate=0x7f080089;
	public static final int ucrop_ic_rotate_unselected=0x7f08008a;
	public static final int ucrop_ic_scale=0x7f08008b;
	public static final int ucrop_ic_scale_unselected=0x7f08008c;
	public static final int ucrop_rotate=0x7f08008d;
	public static final int ucrop_scale=0x7f08008e;
	public static final int ucrop_shadow_upside=0x7f08008f;
	public static final int ucrop_vector_ic_crop=0x7f080090;
	public static final int ucrop_vector_loader=0x7f080091;
	public static final int ucrop_vector_loader_animated=0x7f080092;
	public static final int ucrop_wrapper_controls_shape=0x7f080093;
	/**
	 * The four upsdk_ names close the sequence, starting here at 0x94.
	 */
	public static final int upsdk_cancel_bg=0x7f080094;
	public static final int upsdk_cancel_normal=0x7f080095;
	public static final int upsdk_cancel_pressed_bg=0x7f080096;
	/**
	 * This is the highest id, 0x7f080097. Its offset 0x97 is 151, so the class declares 152
	 * distinct ids with no value repeated or skipped.
	 */
	public static final int upsdk_third_download_bg=0x7f080097;
}
