package com.meldara.android;

public final class R {
  private R() {}

  public static final class anim {
    public static final int fade_in=0x7f02001c;

    public static final int fade_out=0x7f02001d;

    public static final int modal_down=0x7f020023;

    public static final int modal_up=0x7f020024;

    public static final int slide_in=0x7f020028;

    public static final int slide_out=0x7f020029;

    private anim() {}
  }

  public static final class attr {
    public static final int fullscreenBackgroundColor=0x7f0101da;

    public static final int fullscreenTextColor=0x7f0101db;

    private attr() {}
  }

  public static final class color {
    public static final int action_color=0x7f06001b;

    public static final int black_overlay=0x7f060023;

    public static final int border_color=0x7f060024;

    public static final int icon_background=0x7f06006c;

    public static final int input_color=0x7f06006d;

    public static final int launch_background=0x7f06006e;

    public static final int light_blue_600=0x7f06006f;

    public static final int light_blue_900=0x7f060070;

    public static final int light_blue_A200=0x7f060071;

    public static final int light_blue_A400=0x7f060072;

    public static final int line_color=0x7f060073;

    public static final int menu_color=0x7f060223;

    public static final int shimmer_color=0x7f06026b;

    public static final int text_color=0x7f060272;

    public static final int title_color=0x7f060273;

    public static final int view_background=0x7f060276;

    private color() {}
  }

  public static final class drawable {
    public static final int blank_shape=0x7f080074;

    public static final int circular_shimmer=0x7f08007d;

    public static final int default_dot=0x7f080093;

    public static final int delete_cell_icon=0x7f080094;

    public static final int ic_back=0x7f08009f;

    public static final int ic_biometric=0x7f0800a0;

    public static final int ic_bottom_sheet_handler=0x7f0800a1;

    public static final int ic_close=0x7f0800a3;

    public static final int ic_email_in_use=0x7f0800a4;

    public static final int ic_env_prod=0x7f0800a5;

    public static final int ic_env_test=0x7f0800a6;

    public static final int ic_eye=0x7f0800a7;

    public static final int ic_eye_closed=0x7f0800a8;

    public static final int ic_eye_slash=0x7f0800a9;

    public static final int ic_fingerprint_solid=0x7f0800aa;

    public static final int ic_force_update=0x7f0800ab;

    public static final int ic_gear=0x7f0800ac;

    public static final int ic_get_started_1=0x7f0800ad;

    public static final int ic_get_started_2=0x7f0800ae;

    public static final int ic_get_started_3=0x7f0800af;

    public static final int ic_help=0x7f0800b0;

    public static final int ic_home_image=0x7f0800b1;

    public static final int ic_info=0x7f0800b2;

    public static final int ic_launcher_background=0x7f0800b4;

    public static final int ic_launcher_foreground=0x7f0800b5;

    public static final int ic_menu=0x7f0800b9;

    public static final int ic_next=0x7f0800be;

    public static final int ic_plus=0x7f0800bf;

    public static final int ic_settings_outline=0x7f0800c0;

    public static final int ic_sign_out_solid=0x7f0800c1;

    public static final int ic_stark_future=0x7f0800c2;

    public static final int ic_meldara=0x7f0800c3;

    public static final int ic_meldara_emblem=0x7f0800c4;

    public static final int ic_trash=0x7f0800c5;

    public static final int ic_user_astronaut_solid=0x7f0800c6;

    public static final int icon_margin=0x7f0800c8;

    public static final int modal_background=0x7f0800db;

    public static final int qrcode_icon=0x7f08010e;

    public static final int selected_dot=0x7f08010f;

    public static final int splash_background=0x7f080110;

    public static final int splash_screen_image=0x7f080111;

    public static final int meldara_long=0x7f080112;

    public static final int tab_pager_selector=0x7f080113;

    public static final int wallet_round_icon=0x7f080117;

    private drawable() {}
  }

  public static final class font {
    public static final int mundial=0x7f090000;

    public static final int mundial_bold=0x7f090001;

    public static final int mundial_demi_bold=0x7f090002;

    public static final int mundial_light=0x7f090003;

    public static final int mundial_regular=0x7f090004;

    public static final int mundial_thin=0x7f090005;

    private font() {}
  }

  public static final class id {
    public static final int add_email_button=0x7f0a0047;

    public static final int approve_key_label=0x7f0a0053;

    public static final int approve_value_label=0x7f0a0054;

    public static final int base_modal_back_button=0x7f0a005e;

    public static final int base_modal_back_text=0x7f0a005f;

    public static final int base_modal_close_button=0x7f0a0060;

    public static final int base_modal_close_button_container=0x7f0a0061;

    public static final int base_modal_container=0x7f0a0062;

    public static final int base_modal_title=0x7f0a0063;

    public static final int base_vertical_view=0x7f0a0064;

    public static final int bottom_navigation=0x7f0a006b;

    public static final int bottom_navigation_border=0x7f0a006c;

    public static final int bottom_navigation_indicator=0x7f0a006d;

    public static final int config_back_button=0x7f0a008d;

    public static final int config_created_label=0x7f0a008e;

    public static final int config_version_label=0x7f0a008f;

    public static final int container=0x7f0a0092;

    public static final int develop_know_more_button=0x7f0a00ac;

    public static final int development_environment_subtitle=0x7f0a00ad;

    public static final int development_environment_title=0x7f0a00ae;

    public static final int domainLabel=0x7f0a00b8;

    public static final int drag_handle=0x7f0a00c1;

    public static final int drawer_layout=0x7f0a00c2;

    public static final int edit_container=0x7f0a00c8;

    public static final int emailEditText=0x7f0a00cb;

    public static final int emailTextView=0x7f0a00cc;

    public static final int email_in_use_subtitle=0x7f0a00cd;

    public static final int email_in_use_tableview=0x7f0a00ce;

    public static final int email_in_use_title=0x7f0a00cf;

    public static final int email_label=0x7f0a00d0;

    public static final int empty_container=0x7f0a00d2;

    public static final int empty_footer_container=0x7f0a00d3;

    public static final int empty_footer_image=0x7f0a00d4;

    public static final int empty_footer_subtitle=0x7f0a00d5;

    public static final int empty_footer_title=0x7f0a00d6;

    public static final int empty_image=0x7f0a00d7;

    public static final int empty_subtitle=0x7f0a00d8;

    public static final int empty_title=0x7f0a00d9;

    public static final int force_update_button=0x7f0a00f6;

    public static final int force_update_image=0x7f0a00f7;

    public static final int force_update_subtitle=0x7f0a00f8;

    public static final int force_update_title=0x7f0a00f9;

    public static final int home_add_button=0x7f0a010c;

    public static final int home_edit_button=0x7f0a010d;

    public static final int home_image=0x7f0a010e;

    public static final int home_label=0x7f0a010f;

    public static final int home_progress_bar=0x7f0a0110;

    public static final int home_settings_button=0x7f0a0111;

    public static final int home_subtitle_label=0x7f0a0112;

    public static final int home_table_view=0x7f0a0113;

    public static final int home_table_view_empty_container=0x7f0a0114;

    public static final int home_title_label=0x7f0a0115;

    public static final int icon_image=0x7f0a011a;

    public static final int imageView=0x7f0a0120;

    public static final int launch_circle_view=0x7f0a012c;

    public static final int launch_container=0x7f0a012d;

    public static final int launch_logo_image=0x7f0a012e;

    public static final int logo_image=0x7f0a013a;

    public static final int member_profile=0x7f0a0153;

    public static final int modal_button_container=0x7f0a0157;

    public static final int modal_button_container_reversed=0x7f0a0158;

    public static final int modal_confirm_button=0x7f0a0159;

    public static final int modal_confirm_button_reversed=0x7f0a015a;

    public static final int modal_container=0x7f0a015b;

    public static final int modal_deny_button=0x7f0a015c;

    public static final int modal_deny_button_reversed=0x7f0a015d;

    public static final int modal_message=0x7f0a015e;

    public static final int modal_outside=0x7f0a015f;

    public static final int modal_title=0x7f0a0160;

    public static final int name_label=0x7f0a0180;

    public static final int navigation_view=0x7f0a0188;

    public static final int nextButton=0x7f0a018c;

    public static final int no_access_to_device_info_view_help_button=0x7f0a018f;

    public static final int no_access_to_device_info_view_subtitle=0x7f0a0190;

    public static final int no_access_to_device_info_view_title=0x7f0a0191;

    public static final int onboarding_detail_image=0x7f0a019b;

    public static final int onboarding_detail_subtitle=0x7f0a019c;

    public static final int onboarding_detail_title=0x7f0a019d;

    public static final int onboarding_logo_image=0x7f0a019e;

    public static final int onboarding_pager_view=0x7f0a019f;

    public static final int onboarding_skip_button=0x7f0a01a0;

    public static final int option_next_image=0x7f0a01a1;

    public static final int option_switch=0x7f0a01a2;

    public static final int pager_view=0x7f0a01a7;

    public static final int pager_view_tab_layout=0x7f0a01a8;

    public static final int passwordEditText=0x7f0a01ae;

    public static final int passwordTextView=0x7f0a01af;

    public static final int person_delete_container=0x7f0a01b6;

    public static final int person_edit_icon_button=0x7f0a01b7;

    public static final int person_edit_info_container=0x7f0a01b8;

    public static final int person_table_view_cell_email=0x7f0a01b9;

    public static final int person_table_view_cell_env=0x7f0a01ba;

    public static final int person_table_view_cell_env_container=0x7f0a01bb;

    public static final int person_table_view_cell_env_icon=0x7f0a01bc;

    public static final int profile_table_view=0x7f0a01c1;

    public static final int profile_title=0x7f0a01c2;

    public static final int remove_member_cancel_button=0x7f0a01c9;

    public static final int remove_member_instruction_view_close_button=0x7f0a01ca;

    public static final int remove_member_instruction_view_subtitle_label=0x7f0a01cb;

    public static final int remove_member_instruction_view_title_label=0x7f0a01cc;

    public static final int remove_member_remove_button=0x7f0a01cd;

    public static final int remove_member_subtitle=0x7f0a01ce;

    public static final int remove_member_table_cell_email_label=0x7f0a01cf;

    public static final int remove_member_table_cell_key_label=0x7f0a01d0;

    public static final int remove_member_table_cell_tag_label=0x7f0a01d1;

    public static final int remove_member_tableview=0x7f0a01d2;

    public static final int remove_member_title=0x7f0a01d3;

    public static final int sbxInfo=0x7f0a01e1;

    public static final int sbxLabel=0x7f0a01e2;

    public static final int sbxWorkspaceSwitch=0x7f0a01e3;

    public static final int scan_qr_code_button=0x7f0a01e5;

    public static final int scanner_bottom_text=0x7f0a01e6;

    public static final int scanner_camera_preview=0x7f0a01e7;

    public static final int scanner_overlay=0x7f0a01e8;

    public static final int scanner_title=0x7f0a01e9;

    public static final int spinner=0x7f0a020f;

    public static final int submitButton=0x7f0a0224;

    public static final int subtitleLabel=0x7f0a0226;

    public static final int subtitle_label=0x7f0a0227;

    public static final int tab_container=0x7f0a022a;

    public static final int titleTextView=0x7f0a024b;

    public static final int title_label=0x7f0a024c;

    public static final int ui_view_holder_container=0x7f0a025b;

    public static final int unauthorized_table_cell_label=0x7f0a025c;

    public static final int validate_payment_accept_button=0x7f0a0262;

    public static final int validate_payment_accept_progress=0x7f0a0263;

    public static final int validate_payment_deny_button=0x7f0a0264;

    public static final int validate_payment_deny_progress=0x7f0a0265;

    public static final int validate_payment_environment=0x7f0a0266;

    public static final int validate_payment_environment_container=0x7f0a0267;

    public static final int validate_payment_environment_icon=0x7f0a0268;

    public static final int validate_payment_table_view=0x7f0a0269;

    public static final int validate_payment_title=0x7f0a026a;

    public static final int validate_token_fifth_input=0x7f0a026b;

    public static final int validate_token_first_input=0x7f0a026c;

    public static final int validate_token_fourth_input=0x7f0a026d;

    public static final int validate_token_input_container=0x7f0a026e;

    public static final int validate_token_progress_bar=0x7f0a026f;

    public static final int validate_token_resend_button=0x7f0a0270;

    public static final int validate_token_resend_text=0x7f0a0271;

    public static final int validate_token_second_input=0x7f0a0272;

    public static final int validate_token_sixth_input=0x7f0a0273;

    public static final int validate_token_submit_button=0x7f0a0274;

    public static final int validate_token_subtitle=0x7f0a0275;

    public static final int validate_token_third_input=0x7f0a0276;

    public static final int validate_token_title=0x7f0a0277;

    public static final int visibilityButton=0x7f0a027f;

    public static final int workspaceEditText=0x7f0a0287;

    public static final int workspaceLabel=0x7f0a0288;

    private id() {}
  }

  public static final class layout {
    public static final int approve_table_view_cell=0x7f0d001c;

    public static final int approve_view_controller=0x7f0d001d;

    public static final int base_modal_view_controller=0x7f0d001e;

    public static final int base_vertical_view=0x7f0d001f;

    public static final int dev_mode_info_view_controller=0x7f0d0030;

    public static final int empty_footer_view=0x7f0d0031;

    public static final int empty_view=0x7f0d0032;

    public static final int force_update_view_controller=0x7f0d0034;

    public static final int get_started_view_controller=0x7f0d0035;

    public static final int home_view_controller=0x7f0d0036;

    public static final int launch_view_controller=0x7f0d0037;

    public static final int mainstoryboard=0x7f0d003c;

    public static final int member_table_view_cell=0x7f0d004b;

    public static final int member_table_view_cell_shimmer=0x7f0d004c;

    public static final int modal_view_controller=0x7f0d004d;

    public static final int no_access_to_device_info_view_controller=0x7f0d006c;

    public static final int onboarding_detail_view_controller=0x7f0d0073;

    public static final int pager_view=0x7f0d0074;

    public static final int person_table_view_cell=0x7f0d0075;

    public static final int remove_member_instruction_view_controller=0x7f0d0076;

    public static final int remove_member_table_view_cell=0x7f0d0077;

    public static final int remove_member_view_controller=0x7f0d0078;

    public static final int scanner_view_controller=0x7f0d0079;

    public static final int settings_table_view_cell=0x7f0d007d;

    public static final int settings_view_controller=0x7f0d007e;

    public static final int signin_login_view_controller=0x7f0d007f;

    public static final int signin_workspace_view_controller=0x7f0d0080;

    public static final int tab_layout_shimmer=0x7f0d0083;

    public static final int tab_view_controller=0x7f0d0084;

    public static final int ui_view_holder_empty=0x7f0d0085;

    public static final int ui_view_holder_horizontal=0x7f0d0086;

    public static final int ui_view_holder_vertical=0x7f0d0087;

    public static final int unauthorized_table_view_cell=0x7f0d0088;

    public static final int unauthorized_view_controller=0x7f0d0089;

    public static final int validate_token_view_controller=0x7f0d008a;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_launcher=0x7f0f0000;

    public static final int ic_launcher_round=0x7f0f0001;

    private mipmap() {}
  }

  public static final class raw {
    public static final int auth=0x7f110000;

    public static final int remove_email=0x7f110001;

    private raw() {}
  }

  public static final class string {
    public static final int acceptLabel=0x7f12001b;

    public static final int activateDevEnvLabel=0x7f12001c;

    public static final int afterResendCodeMessage=0x7f12001d;

    public static final int app_name=0x7f12001f;

    public static final int approveLoginTitle=0x7f120021;

    public static final int approvePaymentTitle=0x7f120022;

    public static final int approveUnauthorized=0x7f120023;

    public static final int approvedMessage=0x7f120024;

    public static final int back=0x7f120025;

    public static final int biometric_subtitle=0x7f120026;

    public static final int biometric_title=0x7f120027;

    public static final int biometricsSubtitle=0x7f12002a;

    public static final int biometricsTitle=0x7f12002b;

    public static final int cancel=0x7f120032;

    public static final int continueButton=0x7f12004a;

    public static final int deniedMessage=0x7f12004c;

    public static final int denyLabel=0x7f12004d;

    public static final int devEnvLabel=0x7f12004e;

    public static final int devModeButton=0x7f12004f;

    public static final int devModeSubtitle=0x7f120050;

    public static final int devModeTitle=0x7f120051;

    public static final int development=0x7f120052;

    public static final int edit=0x7f120053;

    public static final int email=0x7f120054;

    public static final int emailPlaceholder=0x7f120055;

    public static final int environment=0x7f120056;

    public static final int errorRequestMessage=0x7f120057;

    public static final int forceUpdateButtonTitle=0x7f120069;

    public static final int forceUpdateSubtitle=0x7f12006a;

    public static final int forceUpdateTitle=0x7f12006b;

    public static final int getStartedFirstPageDescription=0x7f12006f;

    public static final int getStartedFirstPageTitle=0x7f120070;

    public static final int getStartedSecondPageDescription=0x7f120071;

    public static final int getStartedSecondPageTitle=0x7f120072;

    public static final int getStartedThirdPageDescription=0x7f120073;

    public static final int getStartedThirdPageTitle=0x7f120074;

    public static final int hasAccessToDevice=0x7f120075;

    public static final int hasNoAccessToDevice=0x7f120076;

    public static final int homeAddEmailButtonTitle=0x7f120078;

    public static final int homeSubtitle=0x7f120079;

    public static final int homeTitle=0x7f12007a;

    public static final int invalidQrCode=0x7f12007c;

    public static final int nextButtonTitle=0x7f1200d5;

    public static final int no=0x7f1200d6;

    public static final int noAccessToDeviceInfoViewControllerSubtitle=0x7f1200d7;

    public static final int noAccessToDeviceInfoViewControllerTitle=0x7f1200d8;

    public static final int ok=0x7f1200d9;

    public static final int passwordLabel=0x7f1200da;

    public static final int prodEnvLabel=0x7f1200e0;

    public static final int production=0x7f1200e1;

    public static final int remove=0x7f1200e2;

    public static final int removeMemberInstructionFour=0x7f1200e3;

    public static final int removeMemberInstructionOne=0x7f1200e4;

    public static final int removeMemberInstructionThree=0x7f1200e5;

    public static final int removeMemberInstructionTwo=0x7f1200e6;

    public static final int removeMemberInstructionViewControllerTitle=0x7f1200e7;

    public static final int removeMemberModalSubtitle=0x7f1200e8;

    public static final int removeMemberModalTitle=0x7f1200e9;

    public static final int resendCodeButton=0x7f1200ea;

    public static final int resendCodeMessage=0x7f1200eb;

    public static final int sandbox=0x7f1200ec;

    public static final int sbxEnvLabel=0x7f1200ed;

    public static final int scanQRCode=0x7f1200ee;

    public static final int scannerBottomTitle=0x7f1200ef;

    public static final int scannerTitle=0x7f1200f0;

    public static final int schema=0x7f1200f1;

    public static final int settingsLabel=0x7f1200f4;

    public static final int settingsVersion=0x7f1200f5;

    public static final int signin=0x7f1200f6;

    public static final int signin_workspaceUrl=0x7f1200f7;

    public static final int skipButton=0x7f1200f8;

    public static final int unauthorizedButton=0x7f1200fa;

    public static final int unauthorizedSubtitle=0x7f1200fb;

    public static final int unauthorizedTitle=0x7f1200fc;

    public static final int usernameNotFound=0x7f120104;

    public static final int validateButton=0x7f120105;

    public static final int validateEmailTitle=0x7f120106;

    public static final int validatePhoneTitle=0x7f120107;

    public static final int workspaceUrl=0x7f120108;

    public static final int yes=0x7f120109;

    private string() {}
  }

  public static final class style {
    public static final int BottomSheetDialog=0x7f130115;

    public static final int BottomSheetModal=0x7f130116;

    public static final int EditTextStyle=0x7f13011a;

    public static final int ProgressBarStyle=0x7f13013c;

    public static final int TabTextStyle=0x7f13017b;

    public static final int ThemeOverlay_MeldaRa_FullscreenContainer=0x7f1302c7;

    public static final int ThemeOverlay_meldara_FullscreenContainer=0x7f1302c8;

    public static final int Theme_MeldaRa=0x7f130257;

    public static final int Theme_MeldaRa_Snackbar=0x7f130258;

    public static final int Theme_MeldaRa_Snackbar_TextView=0x7f130259;

    public static final int Theme_MeldaRa_Splash=0x7f13025a;

    public static final int Theme_meldara=0x7f13025b;

    public static final int Widget_Theme_MeldaRa_ButtonBar_Fullscreen=0x7f130430;

    private style() {}
  }

  public static final class styleable {
    public static final int FullscreenAttrs_fullscreenBackgroundColor=0;

    public static final int FullscreenAttrs_fullscreenTextColor=1;

    public static final int[] FullscreenAttrs={
            0x7f0101da, 0x7f0101db
    };

    private styleable() {}
  }

  public static final class xml {
    public static final int data_extraction_rules=0x7f150000;

    public static final int provider_paths=0x7f150001;

    private xml() {}
  }
}
