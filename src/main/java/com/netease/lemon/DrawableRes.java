/*
 * Maps image names to fixed int identifiers, one public constant per name, so other code can refer
 * to an image by field rather than by a bare number. The class keeps no state and has no methods,
 * and every member is a static final int that callers read through the class name. Fields are
 * listed in ascending text order of their names, and each value is exactly one more than the value
 * of the field above it, running from 2130837504 at the top to 2130837884 at the bottom. Because
 * the values are compile-time constants, Java copies them into each class that reads them when
 * that class is compiled, so they can also serve as switch case labels.
 */
package com.netease.lemon;

/**
 * Declared final so it cannot be subclassed; no constructor is written, so Java supplies a default
 * one, but an instance would carry no data. Since readers hold copies of these numbers taken at
 * their own compile time, a changed value here only reaches a reading class once that class is
 * compiled again, and until then the two sides disagree on which number means which name.
 */
public final class DrawableRes {
    /**
     * Lowest value in the table, and every later field adds one in declaration order, so a field's
     * value is 2130837504 plus its zero-based position. For example, bg_bubble_me is fourth in the
     * list, so its value is 2130837504 + 3 = 2130837507. Inserting a field anywhere above the
     * bottom keeps this pattern only if every later value moves up by one.
     */
    public static final int action_bar_btn_bg_selector = 2130837504;

    public static final int action_bar_btn_bg_selector_gallery = 2130837505;

    public static final int album_no_photo = 2130837506;

    public static final int bg_bubble_me = 2130837507;

    public static final int bg_bubble_their = 2130837508;

    public static final int bg_channel_home = 2130837509;

    public static final int bg_default_boardgame = 2130837510;

    public static final int bg_default_dinner = 2130837511;

    public static final int bg_default_event = 2130837512;

    public static final int bg_default_hangout = 2130837513;

    public static final int bg_default_movie = 2130837514;

    public static final int bg_person_home = 2130837515;

    public static final int bg_popup_window = 2130837516;

    public static final int bg_rainbow = 2130837517;

    public static final int big_default_portrait = 2130837518;

    public static final int btn_danger_normal = 2130837519;

    public static final int btn_danger_pressed = 2130837520;

    /**
     * The three btn_default states sort as disabled, normal, pressed, giving 2130837521,
     * 2130837522 and 2130837523, while btn_danger above has only normal and pressed. A state
     * therefore sits at a different offset from the start of each family, so code that picks a
     * state by adding a fixed offset to one family does not carry over to another.
     */
    public static final int btn_default_disabled = 2130837521;

    public static final int btn_default_normal = 2130837522;

    public static final int btn_default_pressed = 2130837523;

    public static final int btn_gravity_disabled = 2130837524;

    public static final int btn_gravity_normal = 2130837525;

    public static final int btn_gravity_pressed = 2130837526;

    public static final int btn_input_line = 2130837527;

    public static final int button_activity_edit_selector = 2130837528;

    public static final int button_danger = 2130837529;

    public static final int button_default = 2130837530;

    public static final int button_delete = 2130837531;

    public static final int button_edit_info = 2130837532;

    public static final int button_edit_info_parent = 2130837533;

    public static final int button_face = 2130837534;

    public static final int button_follow = 2130837535;

    public static final int button_follow_parent = 2130837536;

    public static final int button_gradient = 2130837537;

    public static final int button_info = 2130837538;

    /**
     * These three states follow button_info itself, which is 2130837538, and sort the same way as
     * the btn_default set: disabled 2130837539, normal 2130837540, pressed 2130837541.
     */
    public static final int button_info_disabled = 2130837539;

    public static final int button_info_normal = 2130837540;

    public static final int button_info_pressed = 2130837541;

    public static final int button_logout = 2130837542;

    public static final int button_new_image = 2130837543;

    public static final int button_respond_selector = 2130837544;

    public static final int conversation_title = 2130837545;

    public static final int default_image = 2130837546;

    public static final int default_image_small = 2130837547;

    public static final int default_portrait = 2130837548;

    public static final int default_portrait_big = 2130837549;

    public static final int default_portrait_large = 2130837550;

    public static final int default_portrait_square = 2130837551;

    public static final int edittext_old_style = 2130837552;

    /**
     * The emoji fields are ordered by name as text, not by the number in the name, so emoji_0 is
     * 2130837553, emoji_1 is 2130837554 and emoji_10 comes straight after at 2130837555, ahead of
     * emoji_100. A value therefore cannot be found as emoji_0 plus the number in its name.
     */
    public static final int emoji_0 = 2130837553;

    public static final int emoji_1 = 2130837554;

    public static final int emoji_10 = 2130837555;

    public static final int emoji_100 = 2130837556;

    public static final int emoji_101 = 2130837557;

    public static final int emoji_102 = 2130837558;

    public static final int emoji_103 = 2130837559;

    public static final int emoji_104 = 2130837560;

    public static final int emoji_105 = 2130837561;

    public static final int emoji_106 = 2130837562;

    public static final int emoji_107 = 2130837563;

    public static final int emoji_108 = 2130837564;

    public static final int emoji_109 = 2130837565;

    public static final int emoji_11 = 2130837566;

    public static final int emoji_110 = 2130837567;

    public static final int emoji_111 = 2130837568;

    public static final int emoji_112 = 2130837569;

    public static final int emoji_113 = 2130837570;

    public static final int emoji_114 = 2130837571;

    public static final int emoji_115 = 2130837572;

    public static final int emoji_116 = 2130837573;

    public static final int emoji_117 = 2130837574;

    public static final int emoji_118 = 2130837575;

    public static final int emoji_119 = 2130837576;

    public static final int emoji_12 = 2130837577;

    public static final int emoji_120 = 2130837578;

    public static final int emoji_121 = 2130837579;

    public static final int emoji_122 = 2130837580;

    public static final int emoji_123 = 2130837581;

    public static final int emoji_13 = 2130837582;

    public static final int emoji_14 = 2130837583;

    public static final int emoji_15 = 2130837584;

    public static final int emoji_16 = 2130837585;

    public static final int emoji_17 = 2130837586;

    public static final int emoji_18 = 2130837587;

    public static final int emoji_19 = 2130837588;

    /**
     * Worked example of the text order: between emoji_1 at 2130837554 and this field sit 34 other
     * names (emoji_10, emoji_100 to emoji_109, emoji_11, emoji_110 to emoji_119, emoji_12,
     * emoji_120 to emoji_123, and emoji_13 to emoji_19). So emoji_2 is 2130837589, which is 36
     * above emoji_0, not 2.
     */
    public static final int emoji_2 = 2130837589;

    public static final int emoji_20 = 2130837590;

    public static final int emoji_21 = 2130837591;

    public static final int emoji_22 = 2130837592;

    public static final int emoji_23 = 2130837593;

    public static final int emoji_24 = 2130837594;

    public static final int emoji_25 = 2130837595;

    public static final int emoji_26 = 2130837596;

    public static final int emoji_27 = 2130837597;

    public static final int emoji_28 = 2130837598;

    public static final int emoji_29 = 2130837599;

    public static final int emoji_3 = 2130837600;

    public static final int emoji_30 = 2130837601;

    public static final int emoji_31 = 2130837602;

    public static final int emoji_32 = 2130837603;

    public static final int emoji_33 = 2130837604;

    public static final int emoji_34 = 2130837605;

    public static final int emoji_35 = 2130837606;

    public static final int emoji_36 = 2130837607;

    public static final int emoji_37 = 2130837608;

    public static final int emoji_38 = 2130837609;

    public static final int emoji_39 = 2130837610;

    public static final int emoji_4 = 2130837611;

    public static final int emoji_40 = 2130837612;

    public static final int emoji_41 = 2130837613;

    public static final int emoji_42 = 2130837614;

    public static final int emoji_43 = 2130837615;

    public static final int emoji_44 = 2130837616;

    public static final int emoji_45 = 2130837617;

    public static final int emoji_46 = 2130837618;

    public static final int emoji_47 = 2130837619;

    public static final int emoji_48 = 2130837620;

    public static final int emoji_49 = 2130837621;

    public static final int emoji_5 = 2130837622;

    public static final int emoji_50 = 2130837623;

    public static final int emoji_51 = 2130837624;

    public static final int emoji_52 = 2130837625;

    public static final int emoji_53 = 2130837626;

    public static final int emoji_54 = 2130837627;

    public static final int emoji_55 = 2130837628;

    public static final int emoji_56 = 2130837629;

    public static final int emoji_57 = 2130837630;

    public static final int emoji_58 = 2130837631;

    public static final int emoji_59 = 2130837632;

    public static final int emoji_6 = 2130837633;

    public static final int emoji_60 = 2130837634;

    public static final int emoji_61 = 2130837635;

    public static final int emoji_62 = 2130837636;

    public static final int emoji_63 = 2130837637;

    public static final int emoji_64 = 2130837638;

    public static final int emoji_65 = 2130837639;

    public static final int emoji_66 = 2130837640;

    public static final int emoji_67 = 2130837641;

    public static final int emoji_68 = 2130837642;

    public static final int emoji_69 = 2130837643;

    public static final int emoji_7 = 2130837644;

    public static final int emoji_70 = 2130837645;

    public static final int emoji_71 = 2130837646;

    public static final int emoji_72 = 2130837647;

    public static final int emoji_73 = 2130837648;

    public static final int emoji_74 = 2130837649;

    public static final int emoji_75 = 2130837650;

    public static final int emoji_76 = 2130837651;

    public static final int emoji_77 = 2130837652;

    public static final int emoji_78 = 2130837653;

    public static final int emoji_79 = 2130837654;

    public static final int emoji_8 = 2130837655;

    public static final int emoji_80 = 2130837656;

    public static final int emoji_81 = 2130837657;

    public static final int emoji_82 = 2130837658;

    public static final int emoji_83 = 2130837659;

    public static final int emoji_84 = 2130837660;

    public static final int emoji_85 = 2130837661;

    public static final int emoji_86 = 2130837662;

    public static final int emoji_87 = 2130837663;

    public static final int emoji_88 = 2130837664;

    public static final int emoji_89 = 2130837665;

    public static final int emoji_9 = 2130837666;

    public static final int emoji_90 = 2130837667;

    public static final int emoji_91 = 2130837668;

    public static final int emoji_92 = 2130837669;

    public static final int emoji_93 = 2130837670;

    public static final int emoji_94 = 2130837671;

    public static final int emoji_95 = 2130837672;

    public static final int emoji_96 = 2130837673;

    public static final int emoji_97 = 2130837674;

    public static final int emoji_98 = 2130837675;

    /**
     * Last of the emoji run. The names emoji_0 through emoji_123 fill 124 consecutive values from
     * 2130837553 to 2130837676. The highest value goes to emoji_99, not to emoji_123, whose value
     * is 2130837581.
     */
    public static final int emoji_99 = 2130837676;

    /**
     * The single-digit suffixes 1 to 5 sort the same as text and as numbers, so event_type_n
     * equals event_type_1 + (n - 1). For example, event_type_4 is 2130837677 + 3 = 2130837680.
     */
    public static final int event_type_1 = 2130837677;

    public static final int event_type_2 = 2130837678;

    public static final int event_type_3 = 2130837679;

    public static final int event_type_4 = 2130837680;

    public static final int event_type_5 = 2130837681;

    public static final int gallery_del = 2130837682;

    /**
     * Selected sorts before unselected, so this pair is 2130837683 and 2130837684. The pager and
     * photo pairs below follow the same pattern, with the unselected value one above the selected
     * one.
     */
    public static final int gallery_point_selected = 2130837683;

    public static final int gallery_point_unselected = 2130837684;

    public static final int ic_account = 2130837685;

    public static final int ic_action_new = 2130837686;

    public static final int ic_action_remove = 2130837687;

    public static final int ic_action_scan_qr_image = 2130837688;

    public static final int ic_address = 2130837689;

    public static final int ic_address_activited = 2130837690;

    public static final int ic_back = 2130837691;

    public static final int ic_btn_disliked = 2130837692;

    public static final int ic_btn_edit_clicked = 2130837693;

    public static final int ic_btn_edit_normal = 2130837694;

    public static final int ic_btn_liked = 2130837695;

    public static final int ic_btn_location = 2130837696;

    public static final int ic_btn_message = 2130837697;

    public static final int ic_btn_new_event = 2130837698;

    public static final int ic_btn_respond_clicked = 2130837699;

    public static final int ic_btn_respond_normal = 2130837700;

    public static final int ic_btn_search = 2130837701;

    public static final int ic_caution = 2130837702;

    public static final int ic_chosen = 2130837703;

    public static final int ic_cinema = 2130837704;

    public static final int ic_city = 2130837705;

    public static final int ic_clock_center = 2130837706;

    public static final int ic_close = 2130837707;

    public static final int ic_college = 2130837708;

    public static final int ic_comment_expand = 2130837709;

    public static final int ic_config = 2130837710;

    public static final int ic_created_event = 2130837711;

    public static final int ic_default_persons = 2130837712;

    public static final int ic_delete = 2130837713;

    public static final int ic_delete_pressed = 2130837714;

    public static final int ic_dial = 2130837715;

    public static final int ic_edit_profile = 2130837716;

    public static final int ic_edit_profile_person_home = 2130837717;

    public static final int ic_expand = 2130837718;

    public static final int ic_expand_new = 2130837719;

    public static final int ic_face = 2130837720;

    public static final int ic_face_pressed = 2130837721;

    public static final int ic_fee = 2130837722;

    public static final int ic_fee_activited = 2130837723;

    public static final int ic_filter_all = 2130837724;

    public static final int ic_filter_female = 2130837725;

    public static final int ic_filter_male = 2130837726;

    public static final int ic_fold = 2130837727;

    public static final int ic_follow = 2130837728;

    /**
     * Each follow icon below has a white variant that sorts directly after it. So
     * ic_follow_add_white is ic_follow_add + 1 (2130837729 and 2130837730), and the same holds for
     * cancel and each_other.
     */
    public static final int ic_follow_add = 2130837729;

    public static final int ic_follow_add_white = 2130837730;

    public static final int ic_follow_cancel = 2130837731;

    public static final int ic_follow_cancel_white = 2130837732;

    public static final int ic_follow_each_other = 2130837733;

    public static final int ic_follow_each_other_white = 2130837734;

    public static final int ic_grade_add = 2130837735;

    public static final int ic_grade_minus = 2130837736;

    public static final int ic_grade_zero = 2130837737;

    public static final int ic_home = 2130837738;

    public static final int ic_home_logo = 2130837739;

    public static final int ic_home_news = 2130837740;

    /**
     * The twelve horoscope fields run from 2130837741 to 2130837752 in alphabetical order of the
     * sign names, aquarius first and virgo last. Their positions follow no other ordering of the
     * signs, so code choosing one has to name the field rather than add an index to the first.
     */
    public static final int ic_horoscope_aquarius = 2130837741;

    public static final int ic_horoscope_aries = 2130837742;

    public static final int ic_horoscope_cancer = 2130837743;

    public static final int ic_horoscope_capricornus = 2130837744;

    public static final int ic_horoscope_gemini = 2130837745;

    public static final int ic_horoscope_leo = 2130837746;

    public static final int ic_horoscope_libra = 2130837747;

    public static final int ic_horoscope_pisces = 2130837748;

    public static final int ic_horoscope_sagittarius = 2130837749;

    public static final int ic_horoscope_scorpio = 2130837750;

    public static final int ic_horoscope_taurus = 2130837751;

    public static final int ic_horoscope_virgo = 2130837752;

    public static final int ic_hour_pointer = 2130837753;

    public static final int ic_interested = 2130837754;

    public static final int ic_interesting = 2130837755;

    public static final int ic_launcher = 2130837756;

    public static final int ic_like = 2130837757;

    public static final int ic_liked_count = 2130837758;

    public static final int ic_line = 2130837759;

    public static final int ic_loading = 2130837760;

    public static final int ic_loc = 2130837761;

    public static final int ic_logo = 2130837762;

    public static final int ic_menu_all = 2130837763;

    public static final int ic_menu_boys = 2130837764;

    public static final int ic_menu_edit_delete = 2130837765;

    public static final int ic_menu_edit_share = 2130837766;

    public static final int ic_menu_girls = 2130837767;

    public static final int ic_message = 2130837768;

    public static final int ic_minute_pointer = 2130837769;

    public static final int ic_movie = 2130837770;

    public static final int ic_movie_activited = 2130837771;

    public static final int ic_new_image = 2130837772;

    public static final int ic_new_image_pressed = 2130837773;

    public static final int ic_notification = 2130837774;

    public static final int ic_password = 2130837775;

    public static final int ic_people = 2130837776;

    public static final int ic_people_activited = 2130837777;

    public static final int ic_persons_filter = 2130837778;

    public static final int ic_phone = 2130837779;

    public static final int ic_pull_down = 2130837780;

    public static final int ic_pull_down_clicked = 2130837781;

    public static final int ic_qr_image = 2130837782;

    public static final int ic_refresh_list_pull_down = 2130837783;

    public static final int ic_refresh_list_release_up = 2130837784;

    public static final int ic_restaurant = 2130837785;

    public static final int ic_select_all_pink = 2130837786;

    public static final int ic_select_female_pink = 2130837787;

    public static final int ic_select_male_pink = 2130837788;

    public static final int ic_selected = 2130837789;

    public static final int ic_sex_female = 2130837790;

    public static final int ic_sex_male = 2130837791;

    /**
     * Each share icon comes as a base, a pressed and a selector field. For qqzone, renren and
     * weibo the three are adjacent, so pressed is base + 1 and selector is base + 2; for qqzone
     * these are 2130837792, 2130837793 and 2130837794.
     */
    public static final int ic_share_qqzone = 2130837792;

    public static final int ic_share_qqzone_pressed = 2130837793;

    public static final int ic_share_qqzone_selector = 2130837794;

    public static final int ic_share_renren = 2130837795;

    public static final int ic_share_renren_pressed = 2130837796;

    public static final int ic_share_renren_selector = 2130837797;

    public static final int ic_share_weibo = 2130837798;

    public static final int ic_share_weibo_pressed = 2130837799;

    public static final int ic_share_weibo_selector = 2130837800;

    /**
     * Here the three weixin_friend fields sort between ic_share_weixin and
     * ic_share_weixin_pressed. So the pressed value is base + 4 (2130837801 to 2130837805), not
     * base + 1 as for qqzone. The yixin set below has the same layout.
     */
    public static final int ic_share_weixin = 2130837801;

    public static final int ic_share_weixin_friend = 2130837802;

    public static final int ic_share_weixin_friend_pressed = 2130837803;

    public static final int ic_share_weixin_friend_selector = 2130837804;

    public static final int ic_share_weixin_pressed = 2130837805;

    public static final int ic_share_weixin_selector = 2130837806;

    public static final int ic_share_yixin = 2130837807;

    public static final int ic_share_yixin_friend = 2130837808;

    public static final int ic_share_yixin_friend_pressed = 2130837809;

    public static final int ic_share_yixin_friend_selector = 2130837810;

    public static final int ic_share_yixin_pressed = 2130837811;

    public static final int ic_share_yixin_selector = 2130837812;

    public static final int ic_suggest = 2130837813;

    public static final int ic_time = 2130837814;

    public static final int ic_time_activited = 2130837815;

    public static final int ic_unchosen = 2130837816;

    public static final int ic_unfold = 2130837817;

    public static final int ic_unfollow = 2130837818;

    public static final int ic_unread = 2130837819;

    public static final int ic_update_new = 2130837820;

    public static final int ic_upload_photo = 2130837821;

    public static final int icon_filer_edit = 2130837822;

    public static final int icon_filter_all = 2130837823;

    public static final int icon_filter_edit_prs = 2130837824;

    public static final int icon_filter_girl = 2130837825;

    public static final int icon_filter_man = 2130837826;

    public static final int image_about_lemon = 2130837827;

    public static final int image_clock_bg = 2130837828;

    public static final int image_rotate_progress = 2130837829;

    /**
     * Each of the first three introduce pages has four fields, sorted as bare name, lemon,
     * progress and title. The pages are four apart: introduce_1 is 2130837830, introduce_2 is
     * 2130837834 and introduce_3 is 2130837838.
     */
    public static final int introduce_1 = 2130837830;

    public static final int introduce_1_lemon = 2130837831;

    public static final int introduce_1_progress = 2130837832;

    public static final int introduce_1_title = 2130837833;

    public static final int introduce_2 = 2130837834;

    public static final int introduce_2_lemon = 2130837835;

    public static final int introduce_2_progress = 2130837836;

    public static final int introduce_2_title = 2130837837;

    public static final int introduce_3 = 2130837838;

    public static final int introduce_3_lemon = 2130837839;

    public static final int introduce_3_progress = 2130837840;

    public static final int introduce_3_title = 2130837841;

    public static final int introduce_4 = 2130837842;

    /**
     * This extra field sits between introduce_4 and introduce_4_lemon, so page four's lemon,
     * progress and title are each one above what the four-apart pattern of earlier pages gives.
     * For example, introduce_4_title is 2130837846, not 2130837845.
     */
    public static final int introduce_4_btn = 2130837843;

    public static final int introduce_4_lemon = 2130837844;

    public static final int introduce_4_progress = 2130837845;

    public static final int introduce_4_title = 2130837846;

    public static final int laser = 2130837847;

    public static final int launcher_bg = 2130837848;

    public static final int launcher_sub_title = 2130837849;

    public static final int launcher_title = 2130837850;

    /**
     * The fields loading_0 to loading_4 hold 2130837851 to 2130837855, and their single-digit
     * names sort in numeric order. So loading_n equals loading_0 + n, which holds only while no
     * other name sorts between them.
     */
    public static final int loading_0 = 2130837851;

    public static final int loading_1 = 2130837852;

    public static final int loading_2 = 2130837853;

    public static final int loading_3 = 2130837854;

    public static final int loading_4 = 2130837855;

    public static final int local_album = 2130837856;

    public static final int menu_selector_style = 2130837857;

    public static final int news_detail = 2130837858;

    public static final int pager_selected = 2130837859;

    public static final int pager_unselected = 2130837860;

    public static final int person_home_edit_profile_selector = 2130837861;

    public static final int person_home_head_item_selector = 2130837862;

    public static final int photo_selected = 2130837863;

    public static final int photo_unselected = 2130837864;

    public static final int pris_shape_list_view_item = 2130837865;

    public static final int qr_background_image = 2130837866;

    public static final int school_table_logo = 2130837867;

    public static final int selector_event_list_item = 2130837868;

    public static final int selector_icon_filter_edit = 2130837869;

    public static final int selector_popup_item_color = 2130837870;

    public static final int selector_simple_list_item = 2130837871;

    public static final int selector_unread_list_item = 2130837872;

    public static final int shape_comment_list_divider = 2130837873;

    public static final int shape_cycle_news = 2130837874;

    public static final int shape_list_view = 2130837875;

    public static final int shape_list_view_nopadding = 2130837876;

    public static final int shape_list_view_profile = 2130837877;

    public static final int shape_rectangle = 2130837878;

    public static final int shape_rectangle_disabled = 2130837879;

    public static final int tap_reload = 2130837880;

    public static final int uploading = 2130837881;

    public static final int uploading_fail = 2130837882;

    public static final int uploading_success = 2130837883;

    /**
     * Highest value, 2130837884, and last by name. A new field whose name sorts after this one can
     * take 2130837885 without moving any other value, but one sorting earlier pushes every later
     * value up by one, and classes compiled against the old numbers keep them.
     */
    public static final int welcome_bg = 2130837884;
}
