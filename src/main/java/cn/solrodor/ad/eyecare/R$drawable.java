/*
 * Maps drawable resource names to the integer IDs that Android lookups such as
 * Resources.getDrawable or ImageView.setImageResource accept, so Java code names a drawable at
 * compile time rather than by a string. Every member is a public static final int; there are no
 * methods and only a private constructor, so there is no state to share and no call order to keep.
 * Each ID packs three parts as 0xPPTTEEEE: the top byte 0x7f for the app's own package, the next
 * byte 0x08 for the drawable type, and a 16-bit entry index. Entries appear in name order, and
 * their indices rise by one from field to field.
 */
package cn.solrodor.ad.eyecare;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor instantiated
 * and acts purely as a namespace for the constants below. Each field is a compile-time constant,
 * so javac copies its literal value into every class that reads it, and a changed value here
 * reaches those callers only after they are recompiled.
 */
public final class R$drawable {
  /**
   * The entry index is the low half-word: 0x7f080007 & 0xFFFF = 0x0007 = 7, so the first listed
   * drawable takes index 7. Each later field adds one, ending at 0x023c = 572 on the last field,
   * and 572 − 7 + 1 gives 566 fields in all.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

  public static final int abc_action_bar_item_background_material = 0x7f080008;

  public static final int abc_btn_borderless_material = 0x7f080009;

  public static final int abc_btn_check_material = 0x7f08000a;

  public static final int abc_btn_check_material_anim = 0x7f08000b;

  /**
   * Frame names carry a numeric suffix, and this frame and the next differ by exactly one in ID,
   * 0x7f08000c and 0x7f08000d, because the two names sort next to each other and indices follow
   * name order.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

  public static final int abc_btn_colored_material = 0x7f08000e;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

  public static final int abc_btn_radio_material = 0x7f080010;

  public static final int abc_btn_radio_material_anim = 0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

  /**
   * The two switch frames follow the same pattern, 0x7f080014 then 0x7f080015. Any code that steps
   * through frames by adding to an ID depends on this adjacency, which holds only while no other
   * name sorts between them.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

  public static final int abc_cab_background_internal_bg = 0x7f080016;

  public static final int abc_cab_background_top_material = 0x7f080017;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

  public static final int abc_control_background_material = 0x7f080019;

  public static final int abc_dialog_material_background = 0x7f08001a;

  public static final int abc_edit_text_material = 0x7f08001b;

  /**
   * IDs are plain ints, so the compiler cannot catch a drawable ID handed to a getter for another
   * resource type; only the 0x08 type byte tells this value apart from IDs of other types at run
   * time.
   */
  public static final int abc_ic_ab_back_material = 0x7f08001c;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

  public static final int abc_ic_clear_material = 0x7f08001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

  public static final int abc_ic_go_search_api_material = 0x7f080020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

  public static final int abc_ic_menu_overflow_material = 0x7f080023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

  public static final int abc_ic_search_api_material = 0x7f080027;

  /**
   * The three star sizes sit at 0x28, 0x29 and 0x2a, which are indices 40, 41 and 42. The size
   * suffixes sort as text, so 16dp comes before 36dp and 48dp because '1' < '3' < '4'.
   */
  public static final int abc_ic_star_black_16dp = 0x7f080028;

  public static final int abc_ic_star_black_36dp = 0x7f080029;

  public static final int abc_ic_star_black_48dp = 0x7f08002a;

  public static final int abc_ic_star_half_black_16dp = 0x7f08002b;

  public static final int abc_ic_star_half_black_36dp = 0x7f08002c;

  public static final int abc_ic_star_half_black_48dp = 0x7f08002d;

  public static final int abc_ic_voice_search_api_material = 0x7f08002e;

  /**
   * holo_dark comes before holo_light by character order, 'd' before 'l', which gives 0x2f = 47
   * and 0x30 = 48. The same dark-then-light pairing recurs through the list selector fields below.
   */
  public static final int abc_item_background_holo_dark = 0x7f08002f;

  public static final int abc_item_background_holo_light = 0x7f080030;

  public static final int abc_list_divider_material = 0x7f080031;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080032;

  public static final int abc_list_focused_holo = 0x7f080033;

  public static final int abc_list_longpressed_holo = 0x7f080034;

  public static final int abc_list_pressed_holo_dark = 0x7f080035;

  public static final int abc_list_pressed_holo_light = 0x7f080036;

  /**
   * At 0x37 = 55 and 0x38 = 56, these two long names show that name length plays no part in the
   * ordering; only the first differing character matters, here 'd' against 'l'.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;

  public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;

  public static final int abc_list_selector_holo_dark = 0x7f08003b;

  public static final int abc_list_selector_holo_light = 0x7f08003c;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;

  public static final int abc_popup_background_mtrl_mult = 0x7f08003e;

  public static final int abc_ratingbar_indicator_material = 0x7f08003f;

  public static final int abc_ratingbar_material = 0x7f080040;

  public static final int abc_ratingbar_small_material = 0x7f080041;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;

  /**
   * The three seekbar parts, thumb, tick_mark and track, take 0x47, 0x48 and 0x49 (71, 72, 73) in
   * that order because their first differing letters compare as 'h' < 'i' < 'r'.
   */
  public static final int abc_seekbar_thumb_material = 0x7f080047;

  public static final int abc_seekbar_tick_mark_material = 0x7f080048;

  public static final int abc_seekbar_track_material = 0x7f080049;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;

  public static final int abc_spinner_textfield_background_material = 0x7f08004b;

  public static final int abc_switch_thumb_material = 0x7f08004c;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;

  public static final int abc_tab_indicator_material = 0x7f08004e;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;

  public static final int abc_text_cursor_material = 0x7f080050;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080051;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080052;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080054;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080055;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080056;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;

  public static final int abc_textfield_search_material = 0x7f08005b;

  /**
   * This entry, index 0x5c = 92, closes the run of names with the abc_ prefix that began at 7, so
   * that prefix spans 92 − 7 + 1 = 86 consecutive IDs.
   */
  public static final int abc_vector_test = 0x7f08005c;

  /**
   * The hide and show pair get 0x5d and 0x5e. Code that toggles between them should name both
   * constants rather than rely on a fixed offset, since the gap between related names depends only
   * on what else sorts between them.
   */
  public static final int avd_hide_password = 0x7f08005d;

  public static final int avd_show_password = 0x7f08005e;

  /**
   * The background_ group runs from 0x5f = 95 to 0x6a = 106, twelve entries. background_download_1
   * comes after background_download because a name that is a prefix of a longer one sorts first.
   */
  public static final int background_button = 0x7f08005f;

  public static final int background_button_agreement = 0x7f080060;

  public static final int background_button_sign = 0x7f080061;

  public static final int background_confirm_dialog = 0x7f080062;

  public static final int background_confirm_dialog_white = 0x7f080063;

  public static final int background_download = 0x7f080064;

  public static final int background_download_1 = 0x7f080065;

  public static final int background_download_install = 0x7f080066;

  public static final int background_download_install_disable = 0x7f080067;

  public static final int background_main_operation = 0x7f080068;

  public static final int background_my_record = 0x7f080069;

  public static final int background_my_top = 0x7f08006a;

  /**
   * Static checkbox images and the animations between them interleave by name: checked at 0x6b,
   * checked_to_unchecked at 0x6c, unchecked at 0x6d and unchecked_to_checked at 0x6e.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f08006b;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08006c;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f08006d;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08006e;

  public static final int btn_radio_off_mtrl = 0x7f08006f;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080070;

  public static final int btn_radio_on_mtrl = 0x7f080071;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080072;

  /**
   * The design_ prefix covers 0x73 through 0x78, six IDs; password_eye at 0x77 comes after
   * ic_visibility_off at 0x76 because 'p' follows 'i'.
   */
  public static final int design_bottom_navigation_item_background = 0x7f080073;

  public static final int design_fab_background = 0x7f080074;

  public static final int design_ic_visibility = 0x7f080075;

  public static final int design_ic_visibility_off = 0x7f080076;

  public static final int design_password_eye = 0x7f080077;

  public static final int design_snackbar_background = 0x7f080078;

  /**
   * download_seekbar_line, eye_seekbar_line and yitong_seekbar_line share a suffix but not a place
   * in the list, taking 0x79, 0x7b and 0x23c, because ordering compares the leading characters
   * first.
   */
  public static final int download_seekbar_line = 0x7f080079;

  /**
   * Decomposed, 0x7f08007a gives package byte 0x7f, type byte 0x08 and entry 0x007a = 122. Every
   * field in this class shares the first two bytes, so only the entry part differs from one
   * drawable to the next.
   */
  public static final int eye_care = 0x7f08007a;

  public static final int eye_seekbar_line = 0x7f08007b;

  /**
   * The gdt_ prefix runs from 0x7c = 124 to 0x97 = 151, 28 entries. Its gdt_ic_express_ names sit
   * between gdt_ic_exit_fullscreen and gdt_ic_gesture_ because, after the shared "ex", 'i' sorts
   * before 'p'.
   */
  public static final int gdt_ic_back = 0x7f08007c;

  public static final int gdt_ic_browse = 0x7f08007d;

  public static final int gdt_ic_download = 0x7f08007e;

  public static final int gdt_ic_enter_fullscreen = 0x7f08007f;

  public static final int gdt_ic_exit_fullscreen = 0x7f080080;

  public static final int gdt_ic_express_back_to_port = 0x7f080081;

  public static final int gdt_ic_express_close = 0x7f080082;

  public static final int gdt_ic_express_enter_fullscreen = 0x7f080083;

  public static final int gdt_ic_express_pause = 0x7f080084;

  public static final int gdt_ic_express_play = 0x7f080085;

  public static final int gdt_ic_express_volume_off = 0x7f080086;

  public static final int gdt_ic_express_volume_on = 0x7f080087;

  public static final int gdt_ic_gesture_arrow_down = 0x7f080088;

  public static final int gdt_ic_gesture_arrow_right = 0x7f080089;

  public static final int gdt_ic_gesture_hand = 0x7f08008a;

  public static final int gdt_ic_native_back = 0x7f08008b;

  public static final int gdt_ic_native_download = 0x7f08008c;

  public static final int gdt_ic_native_volume_off = 0x7f08008d;

  public static final int gdt_ic_native_volume_on = 0x7f08008e;

  /**
   * gdt_ic_pause at 0x8f and gdt_ic_play at 0x90 are adjacent, with the low byte rolling from 0x8f
   * to 0x90 as an ordinary increment. The 16-bit entry field has room for 65,536 indices, far
   * above the 572 reached here.
   */
  public static final int gdt_ic_pause = 0x7f08008f;

  public static final int gdt_ic_play = 0x7f080090;

  public static final int gdt_ic_progress_thumb_normal = 0x7f080091;

  public static final int gdt_ic_replay = 0x7f080092;

  public static final int gdt_ic_seekbar_background = 0x7f080093;

  public static final int gdt_ic_seekbar_progress = 0x7f080094;

  public static final int gdt_ic_video_detail_close = 0x7f080095;

  public static final int gdt_ic_volume_off = 0x7f080096;

  public static final int gdt_ic_volume_on = 0x7f080097;

  /**
   * The two launcher layers, ic_launcher_background at 0x98 and ic_launcher_foreground at 0x99,
   * are plain drawable IDs like every other here; nothing in this class sets them apart.
   */
  public static final int ic_launcher_background = 0x7f080098;

  public static final int ic_launcher_foreground = 0x7f080099;

  /**
   * The ic_mtrl_ names come before login_ and material_ because 'i' < 'l' < 'm'.
   * chip_checked_black at 0x9b precedes chip_checked_circle at 0x9c by comparing 'b' with 'c'.
   */
  public static final int ic_mtrl_checked_circle = 0x7f08009a;

  public static final int ic_mtrl_chip_checked_black = 0x7f08009b;

  public static final int ic_mtrl_chip_checked_circle = 0x7f08009c;

  public static final int ic_mtrl_chip_close_circle = 0x7f08009d;

  public static final int login_background_button = 0x7f08009e;

  /**
   * The material_ic_ group fills 0x9f to 0xa5, seven consecutive IDs; arrow_left at 0xa2 comes
   * before arrow_right at 0xa3 because 'l' precedes 'r'.
   */
  public static final int material_ic_calendar_black_24dp = 0x7f08009f;

  public static final int material_ic_clear_black_24dp = 0x7f0800a0;

  public static final int material_ic_edit_black_24dp = 0x7f0800a1;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0800a2;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0800a3;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0800a4;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0800a5;

  /**
   * The mdtec_ prefix spans 0xa6 = 166 through 0xda = 218, 53 IDs. Icon names that begin with a
   * digit, such as mdtec_icon_3699, sort before those that begin with a letter because digit
   * characters come before lowercase letters.
   */
  public static final int mdtec_bg_circle_red_tip = 0x7f0800a6;

  public static final int mdtec_bg_white_corner = 0x7f0800a7;

  public static final int mdtec_icon_3699 = 0x7f0800a8;

  public static final int mdtec_icon_atoshi = 0x7f0800a9;

  public static final int mdtec_icon_close_white = 0x7f0800aa;

  public static final int mdtec_icon_diamosous = 0x7f0800ab;

  public static final int mdtec_icon_fengkan = 0x7f0800ac;

  public static final int mdtec_icon_finger = 0x7f0800ad;

  public static final int mdtec_icon_game = 0x7f0800ae;

  public static final int mdtec_icon_jibubao = 0x7f0800af;

  public static final int mdtec_icon_jingcai = 0x7f0800b0;

  public static final int mdtec_icon_jukandian = 0x7f0800b1;

  public static final int mdtec_icon_kuaiying = 0x7f0800b2;

  public static final int mdtec_icon_kugou = 0x7f0800b3;

  public static final int mdtec_icon_paopao = 0x7f0800b4;

  public static final int mdtec_icon_qq = 0x7f0800b5;

  public static final int mdtec_icon_qukandian = 0x7f0800b6;

  public static final int mdtec_icon_reward_coin = 0x7f0800b7;

  public static final int mdtec_icon_ring = 0x7f0800b8;

  public static final int mdtec_icon_tencent = 0x7f0800b9;

  public static final int mdtec_icon_tips2 = 0x7f0800ba;

  public static final int mdtec_icon_wenxintip = 0x7f0800bb;

  public static final int mdtec_icon_wifi = 0x7f0800bc;

  public static final int mdtec_icon_wifi_componion = 0x7f0800bd;

  public static final int mdtec_icon_xiaoguaishou = 0x7f0800be;

  /**
   * mdtec_top_half_round_corner_white at 0xbf = 191 sits between the mdtec_icon_ and mdtec_ui_
   * names because 't' falls between 'i' and 'u'.
   */
  public static final int mdtec_top_half_round_corner_white = 0x7f0800bf;

  public static final int mdtec_ui_back_icon = 0x7f0800c0;

  public static final int mdtec_ui_btn_bottom_red = 0x7f0800c1;

  public static final int mdtec_ui_btn_exit_bg = 0x7f0800c2;

  public static final int mdtec_ui_btn_red_bg = 0x7f0800c3;

  public static final int mdtec_ui_btn_sure_bg = 0x7f0800c4;

  public static final int mdtec_ui_coin_all = 0x7f0800c5;

  public static final int mdtec_ui_enter = 0x7f0800c6;

  public static final int mdtec_ui_exit_dialog_icon = 0x7f0800c7;

  /**
   * The mdtec_ui_news_ entries run from 0xc8 to 0xce. Inserting a name here by hand would collide
   * with the next index unless every later field were renumbered to keep the one-step sequence.
   */
  public static final int mdtec_ui_news_progress_bg = 0x7f0800c8;

  public static final int mdtec_ui_news_reward_gift = 0x7f0800c9;

  public static final int mdtec_ui_news_reward_light = 0x7f0800ca;

  public static final int mdtec_ui_news_reward_time = 0x7f0800cb;

  public static final int mdtec_ui_news_reward_top = 0x7f0800cc;

  public static final int mdtec_ui_news_reward_video = 0x7f0800cd;

  public static final int mdtec_ui_news_top_bg = 0x7f0800ce;

  public static final int mdtec_ui_progress_bar_bg_new = 0x7f0800cf;

  public static final int mdtec_ui_progress_bg = 0x7f0800d0;

  public static final int mdtec_ui_round_corner_reward = 0x7f0800d1;

  public static final int mdtec_ui_round_corner_reward_btn = 0x7f0800d2;

  public static final int mdtec_ui_round_corner_white = 0x7f0800d3;

  public static final int mdtec_ui_task_reward_top = 0x7f0800d4;

  public static final int mdtec_ui_test_ad_label_gray = 0x7f0800d5;

  public static final int mdtec_ui_test_dislike_gray = 0x7f0800d6;

  public static final int mdtec_ui_tip_bg = 0x7f0800d7;

  public static final int mdtec_ui_tip_jixu = 0x7f0800d8;

  public static final int mdtec_ui_tip_outside = 0x7f0800d9;

  public static final int mdtec_ui_triangle = 0x7f0800da;

  /**
   * mdtect_ui_dialog_top2 and metec_ui_toast_bg are spelled as they stand and sort after every
   * mdtec_ name. Comparing "mdtec_" with "mdtect" sets '_' (0x5F) against 't' (0x74), and the
   * smaller '_' wins, which gives these two 0xdb and 0xdc.
   */
  public static final int mdtect_ui_dialog_top2 = 0x7f0800db;

  public static final int metec_ui_toast_bg = 0x7f0800dc;

  /**
   * The mtrl_ entries take 0xdd through 0xe5. A renamed field breaks compilation of every caller,
   * while a changed value would, once callers are recompiled, quietly point them at a different
   * drawable.
   */
  public static final int mtrl_dialog_background = 0x7f0800dd;

  public static final int mtrl_dropdown_arrow = 0x7f0800de;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0800df;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0800e0;

  public static final int mtrl_ic_cancel = 0x7f0800e1;

  public static final int mtrl_ic_error = 0x7f0800e2;

  public static final int mtrl_popupmenu_background = 0x7f0800e3;

  public static final int mtrl_popupmenu_background_dark = 0x7f0800e4;

  public static final int mtrl_tabs_default_indicator = 0x7f0800e5;

  public static final int navigation_empty_icon = 0x7f0800e6;

  /**
   * The notification_ block spans 0xe7 to 0xf1, eleven IDs. notify_panel_notification_icon_bg at
   * 0xf2 comes right after it because "notification" and "notify" first differ at the sixth
   * character, where 'i' precedes 'y'.
   */
  public static final int notification_action_background = 0x7f0800e7;

  public static final int notification_bg = 0x7f0800e8;

  public static final int notification_bg_low = 0x7f0800e9;

  public static final int notification_bg_low_normal = 0x7f0800ea;

  public static final int notification_bg_low_pressed = 0x7f0800eb;

  public static final int notification_bg_normal = 0x7f0800ec;

  public static final int notification_bg_normal_pressed = 0x7f0800ed;

  public static final int notification_icon_background = 0x7f0800ee;

  public static final int notification_template_icon_bg = 0x7f0800ef;

  public static final int notification_template_icon_low_bg = 0x7f0800f0;

  public static final int notification_tile_bg = 0x7f0800f1;

  public static final int notify_panel_notification_icon_bg = 0x7f0800f2;

  /**
   * The select_ names fill 0xf3 through 0xfc and all carry the drawable type byte 0x08, even the
   * ones whose names mention a text color. The select_icon_eye_ members take five consecutive IDs,
   * 0xf4 to 0xf8.
   */
  public static final int select_eye_function_text_color = 0x7f0800f3;

  public static final int select_icon_eye_blue = 0x7f0800f4;

  public static final int select_icon_eye_game = 0x7f0800f5;

  public static final int select_icon_eye_night = 0x7f0800f6;

  public static final int select_icon_eye_read = 0x7f0800f7;

  public static final int select_icon_eye_sleep = 0x7f0800f8;

  /**
   * select_icon_tab_eye at 0xf9 and select_icon_tab_my at 0xfa follow the eye icons because 't' in
   * "tab" sorts after 'e' in "eye" at that position.
   */
  public static final int select_icon_tab_eye = 0x7f0800f9;

  public static final int select_icon_tab_my = 0x7f0800fa;

  public static final int select_my_sign = 0x7f0800fb;

  public static final int select_tab_text_color = 0x7f0800fc;

  public static final int test_custom_background = 0x7f0800fd;

  /**
   * The tj_ group covers 0xfe through 0x107, ten IDs; its left, one and right selectors land at
   * 0x101, 0x102 and 0x103 because 'l' < 'o' < 'r'.
   */
  public static final int tj_btn = 0x7f0800fe;

  /**
   * tj_dialog_bg at 0xff = 255 is the last entry below 256, and this field takes 0x100 = 256, so
   * from here on the entry index needs two significant bytes of its 16-bit field.
   */
  public static final int tj_dialog_bg = 0x7f0800ff;

  public static final int tj_dialog_bottom_bg = 0x7f080100;

  public static final int tj_dialog_btn_left_selector = 0x7f080101;

  public static final int tj_dialog_btn_one_selector = 0x7f080102;

  public static final int tj_dialog_btn_right_selector = 0x7f080103;

  public static final int tj_pic_hint = 0x7f080104;

  public static final int tj_view_toast_bg = 0x7f080105;

  public static final int tj_web_error = 0x7f080106;

  public static final int tj_web_refresh_bg = 0x7f080107;

  /**
   * tooltip_frame_dark at 0x108 and tooltip_frame_light at 0x109 follow the tj_ names because 'o'
   * sorts after 'j', and come before the tt_ names because 'o' sorts before 't'.
   */
  public static final int tooltip_frame_dark = 0x7f080108;

  public static final int tooltip_frame_light = 0x7f080109;

  /**
   * tt_appdownloader_ occupies 0x10a to 0x110 and ttdownloader_ occupies 0x111 to 0x11b. The two
   * prefixes stay apart because at the third character '_' sorts before 'd'.
   */
  public static final int tt_appdownloader_action_bg = 0x7f08010a;

  public static final int tt_appdownloader_action_new_bg = 0x7f08010b;

  public static final int tt_appdownloader_ad_detail_download_progress = 0x7f08010c;

  public static final int tt_appdownloader_detail_download_success_bg = 0x7f08010d;

  /**
   * horizontal at 0x10e precedes horizontal_new at 0x10f because it is a prefix of it, and _new
   * precedes _night because 'e' sorts before 'i'.
   */
  public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f08010e;

  public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f08010f;

  public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f080110;

  public static final int ttdownloader_bg_appinfo_btn = 0x7f080111;

  public static final int ttdownloader_bg_appinfo_dialog = 0x7f080112;

  public static final int ttdownloader_bg_button_blue_corner = 0x7f080113;

  public static final int ttdownloader_bg_kllk_btn1 = 0x7f080114;

  public static final int ttdownloader_bg_kllk_btn2 = 0x7f080115;

  public static final int ttdownloader_bg_transparent = 0x7f080116;

  public static final int ttdownloader_bg_white_corner = 0x7f080117;

  public static final int ttdownloader_dash_line = 0x7f080118;

  public static final int ttdownloader_icon_back_arrow = 0x7f080119;

  public static final int ttdownloader_icon_download = 0x7f08011a;

  public static final int ttdownloader_icon_yes = 0x7f08011b;

  /**
   * The xlx_voice_ prefix is the largest run here, from 0x11c = 284 through 0x23b = 571, which is
   * 288 of the 566 fields. Names with a digit right after the prefix come first because digits
   * sort before letters.
   */
  public static final int xlx_voice_0089ff_progress = 0x7f08011c;

  public static final int xlx_voice_0089ff_r4 = 0x7f08011d;

  public static final int xlx_voice_4d000000_2in = 0x7f08011e;

  public static final int xlx_voice_59ffffff_2in = 0x7f08011f;

  public static final int xlx_voice_66d00000_2in = 0x7f080120;

  public static final int xlx_voice_80000000_2in = 0x7f080121;

  public static final int xlx_voice_80000000_bottom_r5 = 0x7f080122;

  public static final int xlx_voice_99000000_r6 = 0x7f080123;

  public static final int xlx_voice_ad_slogan_icon = 0x7f080124;

  public static final int xlx_voice_app_permission_bg = 0x7f080125;

  /**
   * xlx_voice_b3000000_r6 at 0x126 and xlx_voice_b3319fff_2in at 0x127 come before the
   * xlx_voice_bg_ names, which start at 0x128, because '3' sorts before 'g'.
   */
  public static final int xlx_voice_b3000000_r6 = 0x7f080126;

  public static final int xlx_voice_b3319fff_2in = 0x7f080127;

  public static final int xlx_voice_bg_006bdd_r10 = 0x7f080128;

  public static final int xlx_voice_bg_009dff_r4 = 0x7f080129;

  public static final int xlx_voice_bg_555555_a80_r19 = 0x7f08012a;

  /**
   * xlx_voice_bg_b3000000_2in at 0x12b is a separate entry from xlx_voice_b3000000_r6 at 0x126; a
   * shared name fragment does not mean a shared ID, and each name maps to its own value.
   */
  public static final int xlx_voice_bg_b3000000_2in = 0x7f08012b;

  public static final int xlx_voice_bg_black_a15_r8 = 0x7f08012c;

  /**
   * Within xlx_voice_bg_black_ the suffixes sort as text, so a30_r12 at 0x12d comes before a30_r5
   * at 0x133: comparing "r1" with "r5", '1' is smaller, even though 12 is greater than 5 as a
   * number.
   */
  public static final int xlx_voice_bg_black_a30_r12 = 0x7f08012d;

  public static final int xlx_voice_bg_black_a30_r13 = 0x7f08012e;

  public static final int xlx_voice_bg_black_a30_r15 = 0x7f08012f;

  public static final int xlx_voice_bg_black_a30_r16 = 0x7f080130;

  public static final int xlx_voice_bg_black_a30_r17 = 0x7f080131;

  public static final int xlx_voice_bg_black_a30_r22 = 0x7f080132;

  public static final int xlx_voice_bg_black_a30_r5 = 0x7f080133;

  public static final int xlx_voice_bg_black_a40_r5 = 0x7f080134;

  public static final int xlx_voice_bg_black_a50_r10 = 0x7f080135;

  public static final int xlx_voice_bg_black_a50_r15 = 0x7f080136;

  public static final int xlx_voice_bg_black_a50_r17 = 0x7f080137;

  public static final int xlx_voice_bg_black_a50_r22 = 0x7f080138;

  public static final int xlx_voice_bg_black_a60_r10 = 0x7f080139;

  public static final int xlx_voice_bg_black_a60_r11 = 0x7f08013a;

  public static final int xlx_voice_bg_black_a60_r12 = 0x7f08013b;

  public static final int xlx_voice_bg_black_ac_r22 = 0x7f08013c;

  public static final int xlx_voice_bg_black_r25 = 0x7f08013d;

  public static final int xlx_voice_bg_black_top_a80_r20 = 0x7f08013e;

  /**
   * xlx_voice_bg_blue_6dp at 0x13f follows bg_black_top_a80_r20 at 0x13e because "black" and
   * "blue" first differ at the third letter, where 'a' precedes 'u'.
   */
  public static final int xlx_voice_bg_blue_6dp = 0x7f08013f;

  public static final int xlx_voice_bg_border_ff295b_r19 = 0x7f080140;

  public static final int xlx_voice_bg_c03c00_r7 = 0x7f080141;

  public static final int xlx_voice_bg_defbd8_r3 = 0x7f080142;

  public static final int xlx_voice_bg_eeeeee_2in = 0x7f080143;

  public static final int xlx_voice_bg_f3f3f3_r5 = 0x7f080144;

  public static final int xlx_voice_bg_ff2d4e = 0x7f080145;

  public static final int xlx_voice_bg_ff3360_2in = 0x7f080146;

  public static final int xlx_voice_bg_ff3360_a30_r5 = 0x7f080147;

  public static final int xlx_voice_bg_ff678e_2in = 0x7f080148;

  public static final int xlx_voice_bg_ffe8ec_bottom_r12 = 0x7f080149;

  public static final int xlx_voice_bg_ffe9ef_r12 = 0x7f08014a;

  public static final int xlx_voice_bg_ffecf0_r3 = 0x7f08014b;

  public static final int xlx_voice_bg_ffedf0_r10 = 0x7f08014c;

  public static final int xlx_voice_bg_fff3e8_r3 = 0x7f08014d;

  public static final int xlx_voice_bg_fff6e0_r5 = 0x7f08014e;

  public static final int xlx_voice_bg_fff_r10 = 0x7f08014f;

  /**
   * bg_indicator at 0x150 precedes bg_indicator_2in at 0x151 because it is a prefix of it.
   * bg_introduce_web_view_top follows at 0x152 because "ind" and "int" differ at the third letter,
   * where 'd' precedes 't'.
   */
  public static final int xlx_voice_bg_indicator = 0x7f080150;

  public static final int xlx_voice_bg_indicator_2in = 0x7f080151;

  public static final int xlx_voice_bg_introduce_web_view_top = 0x7f080152;

  public static final int xlx_voice_bg_live_video_common_words = 0x7f080153;

  public static final int xlx_voice_bg_live_video_download_notify = 0x7f080154;

  public static final int xlx_voice_bg_live_video_join = 0x7f080155;

  public static final int xlx_voice_bg_live_video_v1_join = 0x7f080156;

  public static final int xlx_voice_bg_mall_at_me = 0x7f080157;

  public static final int xlx_voice_bg_mall_buy = 0x7f080158;

  /**
   * The three bg_mall_tag_ entries, blue, red and yellow, take 0x159, 0x15a and 0x15b in letter
   * order.
   */
  public static final int xlx_voice_bg_mall_tag_blue = 0x7f080159;

  public static final int xlx_voice_bg_mall_tag_red = 0x7f08015a;

  public static final int xlx_voice_bg_mall_tag_yellow = 0x7f08015b;

  public static final int xlx_voice_bg_retry_install = 0x7f08015c;

  public static final int xlx_voice_bg_welfare_item = 0x7f08015d;

  public static final int xlx_voice_bg_white_10dp = 0x7f08015e;

  public static final int xlx_voice_bg_white_r13 = 0x7f08015f;

  public static final int xlx_voice_bg_white_r5 = 0x7f080160;

  public static final int xlx_voice_bg_white_r8 = 0x7f080161;

  public static final int xlx_voice_bg_white_top_r10 = 0x7f080162;

  public static final int xlx_voice_border_6_r8 = 0x7f080163;

  public static final int xlx_voice_btn_gray_bg = 0x7f080164;

  /**
   * xlx_voice_circle at 0x165 leads its group as a prefix of the others, and circle_666 at 0x166
   * comes before circle_back at 0x167 because a digit sorts before a letter.
   */
  public static final int xlx_voice_circle = 0x7f080165;

  public static final int xlx_voice_circle_666 = 0x7f080166;

  public static final int xlx_voice_circle_back = 0x7f080167;

  public static final int xlx_voice_circle_back_white = 0x7f080168;

  public static final int xlx_voice_circle_ffe556 = 0x7f080169;

  public static final int xlx_voice_clock_progress_circle = 0x7f08016a;

  public static final int xlx_voice_common_dialog_bg = 0x7f08016b;

  public static final int xlx_voice_common_dialog_pink_bg = 0x7f08016c;

  public static final int xlx_voice_correct_answer_icon = 0x7f08016d;

  public static final int xlx_voice_dark_back = 0x7f08016e;

  public static final int xlx_voice_detail_btn_decoration = 0x7f08016f;

  public static final int xlx_voice_detail_red_packet_bg = 0x7f080170;

  public static final int xlx_voice_detail_red_packet_large_bg = 0x7f080171;

  public static final int xlx_voice_detail_voice_btn_image_animation_dialog = 0x7f080172;

  public static final int xlx_voice_detail_voice_decoration_animation_dialog = 0x7f080173;

  public static final int xlx_voice_dialog_quit_center_img = 0x7f080174;

  public static final int xlx_voice_download_btn_bg = 0x7f080175;

  public static final int xlx_voice_download_complete_hint_bg = 0x7f080176;

  public static final int xlx_voice_download_hint = 0x7f080177;

  public static final int xlx_voice_download_icon = 0x7f080178;

  public static final int xlx_voice_download_progress = 0x7f080179;

  public static final int xlx_voice_download_round_bg = 0x7f08017a;

  /**
   * The duplicates_exclude_question_ entries take 0x17b to 0x17e, and the plain exclude_question_
   * ones take 0x180 and 0x181. xlx_voice_edf3ff_2in at 0x17f splits them because "d" precedes
   * "ed", which in turn precedes "ex".
   */
  public static final int xlx_voice_duplicates_exclude_question_back = 0x7f08017b;

  public static final int xlx_voice_duplicates_exclude_question_icon = 0x7f08017c;

  public static final int xlx_voice_duplicates_exclude_question_landing_bg = 0x7f08017d;

  public static final int xlx_voice_duplicates_exclude_question_tag_bg = 0x7f08017e;

  public static final int xlx_voice_edf3ff_2in = 0x7f08017f;

  public static final int xlx_voice_exclude_question_btn_bg = 0x7f080180;

  public static final int xlx_voice_exclude_question_drak_btn_bg = 0x7f080181;

  public static final int xlx_voice_f3f3f3_r5 = 0x7f080182;

  public static final int xlx_voice_ff4c7a_ff4b65_2in = 0x7f080183;

  public static final int xlx_voice_ffced8_r3 = 0x7f080184;

  public static final int xlx_voice_fff_2in = 0x7f080185;

  public static final int xlx_voice_gray_ad_tag = 0x7f080186;

  public static final int xlx_voice_guide_close = 0x7f080187;

  /**
   * guide_first_step at 0x188, guide_second_step at 0x18c and guide_third_step at 0x190 are four
   * apart rather than adjacent, because other guide_ names fall between them in letter order.
   */
  public static final int xlx_voice_guide_first_step = 0x7f080188;

  public static final int xlx_voice_guide_hand = 0x7f080189;

  public static final int xlx_voice_guide_icon = 0x7f08018a;

  public static final int xlx_voice_guide_long_click = 0x7f08018b;

  public static final int xlx_voice_guide_second_step = 0x7f08018c;

  public static final int xlx_voice_guide_start_bg = 0x7f08018d;

  public static final int xlx_voice_guide_start_icon = 0x7f08018e;

  public static final int xlx_voice_guide_text_icon = 0x7f08018f;

  public static final int xlx_voice_guide_third_step = 0x7f080190;

  public static final int xlx_voice_ic_video_mute_checked = 0x7f080191;

  public static final int xlx_voice_ic_video_mute_normal = 0x7f080192;

  public static final int xlx_voice_icon_arrow_left_2 = 0x7f080193;

  public static final int xlx_voice_icon_black_bg_close = 0x7f080194;

  public static final int xlx_voice_icon_detail_dialog_close = 0x7f080195;

  /**
   * The xlx_voice_icon_live_video_ icons span 0x196 to 0x1a0, eleven IDs; button_negative at 0x196
   * precedes button_positive at 0x197 because 'n' sorts before 'p'.
   */
  public static final int xlx_voice_icon_live_video_button_negative = 0x7f080196;

  public static final int xlx_voice_icon_live_video_button_positive = 0x7f080197;

  public static final int xlx_voice_icon_live_video_close = 0x7f080198;

  public static final int xlx_voice_icon_live_video_customer_service = 0x7f080199;

  public static final int xlx_voice_icon_live_video_download_bg = 0x7f08019a;

  public static final int xlx_voice_icon_live_video_download_like = 0x7f08019b;

  public static final int xlx_voice_icon_live_video_good = 0x7f08019c;

  public static final int xlx_voice_icon_live_video_hot = 0x7f08019d;

  public static final int xlx_voice_icon_live_video_join = 0x7f08019e;

  public static final int xlx_voice_icon_live_video_six_six_six = 0x7f08019f;

  public static final int xlx_voice_icon_live_video_v1_join = 0x7f0801a0;

  public static final int xlx_voice_interactive_strategy_top_icon = 0x7f0801a1;

  public static final int xlx_voice_iv_download_small_bg = 0x7f0801a2;

  public static final int xlx_voice_landing_ad_introduct_bg = 0x7f0801a3;

  public static final int xlx_voice_landing_clock_keyword_active = 0x7f0801a4;

  public static final int xlx_voice_landing_clock_keyword_normal = 0x7f0801a5;

  public static final int xlx_voice_landing_clock_keyword_select = 0x7f0801a6;

  public static final int xlx_voice_landing_download_progress = 0x7f0801a7;

  /**
   * The xlx_voice_landing_multiple_reward_ names run from 0x1a8 to 0x1c2, 27 IDs. Inside that run,
   * reward1 and reward1_bg sit at 0x1ae and 0x1af, followed by reward2 and reward2_bg at 0x1b0 and
   * 0x1b1.
   */
  public static final int xlx_voice_landing_multiple_reward_already_install_cb = 0x7f0801a8;

  public static final int xlx_voice_landing_multiple_reward_bg_introduce = 0x7f0801a9;

  public static final int xlx_voice_landing_multiple_reward_bottom_bg = 0x7f0801aa;

  public static final int xlx_voice_landing_multiple_reward_dash_line = 0x7f0801ab;

  public static final int xlx_voice_landing_multiple_reward_pause = 0x7f0801ac;

  public static final int xlx_voice_landing_multiple_reward_pedding = 0x7f0801ad;

  public static final int xlx_voice_landing_multiple_reward_reward1 = 0x7f0801ae;

  public static final int xlx_voice_landing_multiple_reward_reward1_bg = 0x7f0801af;

  public static final int xlx_voice_landing_multiple_reward_reward2 = 0x7f0801b0;

  public static final int xlx_voice_landing_multiple_reward_reward2_bg = 0x7f0801b1;

  public static final int xlx_voice_landing_multiple_reward_screenshot_progress = 0x7f0801b2;

  public static final int xlx_voice_landing_multiple_reward_shadow = 0x7f0801b3;

  public static final int xlx_voice_landing_multiple_reward_shadow_tips = 0x7f0801b4;

  public static final int xlx_voice_landing_multiple_reward_single_top = 0x7f0801b5;

  public static final int xlx_voice_landing_multiple_reward_step_action = 0x7f0801b6;

  public static final int xlx_voice_landing_multiple_reward_step_arrow = 0x7f0801b7;

  public static final int xlx_voice_landing_multiple_reward_step_next = 0x7f0801b8;

  public static final int xlx_voice_landing_multiple_reward_step_selected = 0x7f0801b9;

  public static final int xlx_voice_landing_multiple_reward_step_tick = 0x7f0801ba;

  /**
   * step_tips1, step_tips2 and step_tips3 are consecutive at 0x1bb to 0x1bd because single-digit
   * suffixes compare in numeric order; a two-digit suffix such as 10 would sort between 1 and 2 as
   * text.
   */
  public static final int xlx_voice_landing_multiple_reward_step_tips1 = 0x7f0801bb;

  public static final int xlx_voice_landing_multiple_reward_step_tips2 = 0x7f0801bc;

  public static final int xlx_voice_landing_multiple_reward_step_tips3 = 0x7f0801bd;

  public static final int xlx_voice_landing_multiple_reward_tick = 0x7f0801be;

  public static final int xlx_voice_landing_multiple_reward_title_continue = 0x7f0801bf;

  public static final int xlx_voice_landing_multiple_reward_title_single = 0x7f0801c0;

  public static final int xlx_voice_landing_multiple_reward_top = 0x7f0801c1;

  public static final int xlx_voice_landing_multiple_reward_voice_tag_tick = 0x7f0801c2;

  /**
   * landing_redpacket at 0x1c3 is a prefix of the six names after it, which fill 0x1c4 to 0x1c9.
   */
  public static final int xlx_voice_landing_redpacket = 0x7f0801c3;

  public static final int xlx_voice_landing_redpacket_bg = 0x7f0801c4;

  public static final int xlx_voice_landing_redpacket_divider_line = 0x7f0801c5;

  public static final int xlx_voice_landing_redpacket_download_btn = 0x7f0801c6;

  public static final int xlx_voice_landing_redpacket_keyword_normal = 0x7f0801c7;

  public static final int xlx_voice_landing_redpacket_keyword_select = 0x7f0801c8;

  public static final int xlx_voice_landing_redpacket_progress_select = 0x7f0801c9;

  public static final int xlx_voice_landing_reward_icon = 0x7f0801ca;

  public static final int xlx_voice_landing_reward_title = 0x7f0801cb;

  public static final int xlx_voice_live_ad_hint_icon = 0x7f0801cc;

  public static final int xlx_voice_live_bg = 0x7f0801cd;

  public static final int xlx_voice_live_btn_bg = 0x7f0801ce;

  public static final int xlx_voice_live_introduce_lottery = 0x7f0801cf;

  public static final int xlx_voice_live_success_bg = 0x7f0801d0;

  public static final int xlx_voice_live_video_ad_introduce_v2_bg = 0x7f0801d1;

  public static final int xlx_voice_live_video_download_num_bg = 0x7f0801d2;

  public static final int xlx_voice_live_video_love = 0x7f0801d3;

  public static final int xlx_voice_live_video_send_bg = 0x7f0801d4;

  public static final int xlx_voice_live_video_send_normal_bg = 0x7f0801d5;

  public static final int xlx_voice_loading_background = 0x7f0801d6;

  /**
   * love_1 through love_5 take five consecutive IDs, 0x1d7 to 0x1db, so love_1 + (n − 1) equals
   * love_n for n from 1 to 5; for example 0x1d7 + 4 = 0x1db. That arithmetic holds only while
   * nothing else sorts into this range.
   */
  public static final int xlx_voice_love_1 = 0x7f0801d7;

  public static final int xlx_voice_love_2 = 0x7f0801d8;

  public static final int xlx_voice_love_3 = 0x7f0801d9;

  public static final int xlx_voice_love_4 = 0x7f0801da;

  public static final int xlx_voice_love_5 = 0x7f0801db;

  public static final int xlx_voice_mall_bottom = 0x7f0801dc;

  public static final int xlx_voice_mall_cart = 0x7f0801dd;

  public static final int xlx_voice_mall_cart_white = 0x7f0801de;

  public static final int xlx_voice_mall_divider = 0x7f0801df;

  public static final int xlx_voice_mall_goods_feature = 0x7f0801e0;

  public static final int xlx_voice_mall_goods_red_packet = 0x7f0801e1;

  public static final int xlx_voice_mall_goods_welfare_bottom = 0x7f0801e2;

  public static final int xlx_voice_mall_goods_welfare_button = 0x7f0801e3;

  public static final int xlx_voice_mall_goods_welfare_top = 0x7f0801e4;

  public static final int xlx_voice_mall_guide_shadow = 0x7f0801e5;

  public static final int xlx_voice_mall_next = 0x7f0801e6;

  public static final int xlx_voice_mall_reward_bg = 0x7f0801e7;

  public static final int xlx_voice_multiple_reward_download_bg = 0x7f0801e8;

  public static final int xlx_voice_multiple_reward_experience_guide = 0x7f0801e9;

  public static final int xlx_voice_multiple_reward_experience_progress = 0x7f0801ea;

  public static final int xlx_voice_multiple_reward_loading_download_btn = 0x7f0801eb;

  public static final int xlx_voice_multiple_reward_mission_continue_tag = 0x7f0801ec;

  public static final int xlx_voice_multiple_reward_pause = 0x7f0801ed;

  public static final int xlx_voice_multiple_reward_reserved_bg = 0x7f0801ee;

  public static final int xlx_voice_multiple_reward_reserved_complete_bg = 0x7f0801ef;

  public static final int xlx_voice_multiple_reward_reserved_top = 0x7f0801f0;

  public static final int xlx_voice_multiple_reward_single_enter_bg = 0x7f0801f1;

  public static final int xlx_voice_new_user_reward_ad_page_empty_text_bg = 0x7f0801f2;

  /**
   * xlx_voice_notes at 0x1f3 and xlx_voice_notes2 at 0x1f4 differ by one. notification_icon at
   * 0x1f5 follows them because "note" and "noti" split at 'e' against 'i'.
   */
  public static final int xlx_voice_notes = 0x7f0801f3;

  public static final int xlx_voice_notes2 = 0x7f0801f4;

  public static final int xlx_voice_notification_icon = 0x7f0801f5;

  public static final int xlx_voice_open_close_bg = 0x7f0801f6;

  public static final int xlx_voice_open_package_bg = 0x7f0801f7;

  public static final int xlx_voice_open_package_guide_click = 0x7f0801f8;

  public static final int xlx_voice_open_package_slogan_guide_icon_left = 0x7f0801f9;

  public static final int xlx_voice_open_reward_icon = 0x7f0801fa;

  public static final int xlx_voice_packet_default_bg = 0x7f0801fb;

  public static final int xlx_voice_post_ad_icon = 0x7f0801fc;

  public static final int xlx_voice_progress = 0x7f0801fd;

  public static final int xlx_voice_question_ad_tag = 0x7f0801fe;

  public static final int xlx_voice_question_bg = 0x7f0801ff;

  public static final int xlx_voice_question_guide_long_click = 0x7f080200;

  public static final int xlx_voice_question_icon = 0x7f080201;

  public static final int xlx_voice_question_introduce_bg = 0x7f080202;

  public static final int xlx_voice_question_slogan_guide_icon_left = 0x7f080203;

  public static final int xlx_voice_read_first_landing_download_description_bg = 0x7f080204;

  public static final int xlx_voice_read_success = 0x7f080205;

  public static final int xlx_voice_reading = 0x7f080206;

  public static final int xlx_voice_red_packet_poster_bg = 0x7f080207;

  public static final int xlx_voice_refresh_animation = 0x7f080208;

  public static final int xlx_voice_refresh_loading = 0x7f080209;

  public static final int xlx_voice_requirement_tag_bg = 0x7f08020a;

  public static final int xlx_voice_retry_install_close = 0x7f08020b;

  public static final int xlx_voice_reward_step_indicator = 0x7f08020c;

  public static final int xlx_voice_reward_step_normal = 0x7f08020d;

  public static final int xlx_voice_reward_step_select = 0x7f08020e;

  /**
   * The three round_2_ entries, 0x20f, 0x210 and 0x211, sort by their suffix characters: '0'
   * before '6' puts f04851 ahead of f6f6f6, and '6' before 'f' puts f6f6f6 ahead of ffe556.
   */
  public static final int xlx_voice_round_2_f04851 = 0x7f08020f;

  public static final int xlx_voice_round_2_f6f6f6 = 0x7f080210;

  public static final int xlx_voice_round_2_ffe556 = 0x7f080211;

  public static final int xlx_voice_scroll_guide_tip_bg = 0x7f080212;

  public static final int xlx_voice_seek_bg = 0x7f080213;

  public static final int xlx_voice_seekbar = 0x7f080214;

  public static final int xlx_voice_seekbar_bg = 0x7f080215;

  public static final int xlx_voice_seekbar_seek_bg = 0x7f080216;

  public static final int xlx_voice_seekbar_thumb = 0x7f080217;

  /**
   * selector_landing_multiple_reward_step at 0x218 precedes step1 at 0x219 because it is a prefix
   * of it, and selector_video_mute at 0x21a follows because 'v' sorts after 'l'.
   */
  public static final int xlx_voice_selector_landing_multiple_reward_step = 0x7f080218;

  public static final int xlx_voice_selector_landing_multiple_reward_step1 = 0x7f080219;

  public static final int xlx_voice_selector_video_mute = 0x7f08021a;

  public static final int xlx_voice_shadow_live_video_bottom = 0x7f08021b;

  public static final int xlx_voice_slogan_guide_icon_content = 0x7f08021c;

  public static final int xlx_voice_slogan_guide_icon_left = 0x7f08021d;

  public static final int xlx_voice_slogan_guide_icon_mall = 0x7f08021e;

  public static final int xlx_voice_slogan_guide_icon_play_video = 0x7f08021f;

  public static final int xlx_voice_slogan_guide_icon_right = 0x7f080220;

  public static final int xlx_voice_speech_success_dialog_confirm_btn_pink_bg = 0x7f080221;

  public static final int xlx_voice_speech_success_dialog_title_pink_bg = 0x7f080222;

  public static final int xlx_voice_text_gray_bg_package_detail_title = 0x7f080223;

  public static final int xlx_voice_tiktok_mall_btn_bg = 0x7f080224;

  public static final int xlx_voice_tiktok_shopping_cart_icon = 0x7f080225;

  public static final int xlx_voice_top_round_white_bg = 0x7f080226;

  public static final int xlx_voice_upload_picture_default_picture = 0x7f080227;

  public static final int xlx_voice_upload_picture_delete_picture = 0x7f080228;

  public static final int xlx_voice_upload_picture_experience_btn_bg = 0x7f080229;

  public static final int xlx_voice_upload_picture_upload_btn_bg = 0x7f08022a;

  public static final int xlx_voice_upload_picture_upload_normal_btn_bg = 0x7f08022b;

  public static final int xlx_voice_upload_picture_user_default = 0x7f08022c;

  public static final int xlx_voice_voice_mall_reward_item_bg = 0x7f08022d;

  /**
   * The voice_voice_ names repeat the word as they stand and take 0x22e to 0x230; read at 0x22f
   * precedes read_complete at 0x230 because it is a prefix of it.
   */
  public static final int xlx_voice_voice_open_package = 0x7f08022e;

  public static final int xlx_voice_voice_read = 0x7f08022f;

  public static final int xlx_voice_voice_read_complete = 0x7f080230;

  public static final int xlx_voice_web_close = 0x7f080231;

  public static final int xlx_voice_web_refresh = 0x7f080232;

  /**
   * The web_view_ entries fill 0x233 to 0x23b, nine IDs, and web_view_quit at 0x23b = 571 is the
   * last field with the xlx_voice_ prefix.
   */
  public static final int xlx_voice_web_view_browser_content = 0x7f080233;

  public static final int xlx_voice_web_view_browser_gesture = 0x7f080234;

  public static final int xlx_voice_web_view_browser_scroll = 0x7f080235;

  public static final int xlx_voice_web_view_count_progress = 0x7f080236;

  public static final int xlx_voice_web_view_introduce_button = 0x7f080237;

  public static final int xlx_voice_web_view_introduce_gesture = 0x7f080238;

  public static final int xlx_voice_web_view_introduce_lottery = 0x7f080239;

  public static final int xlx_voice_web_view_introduce_success = 0x7f08023a;

  public static final int xlx_voice_web_view_quit = 0x7f08023b;

  /**
   * This is the highest entry: 0x7f08023c & 0xFFFF = 0x023c = 572. Because indices start at 7 and
   * rise by one per field, any value with this type byte that lies below 7 or above 572 matches no
   * field in this class.
   */
  public static final int yitong_seekbar_line = 0x7f08023c;

  /**
   * Declaring this constructor replaces the public no-argument constructor Java would otherwise
   * add, which is what makes new unusable on this class from outside it.
   */
  private R$drawable() {}
}
