package com.jalvaza.theme.mgbcnecaiPKcqyAwMyV;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int action_theme_settings=0x7f020000;
        public static final int allapps_dock_menu_home=0x7f020001;
        public static final int allapps_dock_menu_home_press=0x7f020002;
        public static final int allapps_dock_menu_search=0x7f020003;
        public static final int allapps_dock_menu_setting=0x7f020004;
        public static final int app_alarmclock=0x7f020005;
        public static final int app_bg_base=0x7f020006;
        public static final int app_bg_mask=0x7f020007;
        public static final int app_bg_shade=0x7f020008;
        public static final int app_browser=0x7f020009;
        public static final int app_calculator=0x7f02000a;
        public static final int app_calendar=0x7f02000b;
        public static final int app_camera=0x7f02000c;
        public static final int app_contacts=0x7f02000d;
        public static final int app_dialer=0x7f02000e;
        public static final int app_email=0x7f02000f;
        public static final int app_gmail=0x7f020010;
        public static final int app_maps=0x7f020011;
        public static final int app_market=0x7f020012;
        public static final int app_mms=0x7f020013;
        public static final int app_music=0x7f020014;
        public static final int app_photogallery=0x7f020015;
        public static final int app_settings=0x7f020016;
        public static final int dock_add_app=0x7f020017;
        public static final int dock_add_br_wallpaper=0x7f020018;
        public static final int dock_add_folder=0x7f020019;
        public static final int dock_add_shortcut=0x7f02001a;
        public static final int dock_add_sys_widget=0x7f02001b;
        public static final int dockbox_top_bg=0x7f02001c;
        public static final int drag_bg_mark=0x7f02001d;
        public static final int drag_line=0x7f02001e;
        public static final int drag_src_mark=0x7f02001f;
        public static final int effect_1=0x7f020020;
        public static final int effect_2=0x7f020021;
        public static final int effect_3=0x7f020022;
        public static final int effect_add=0x7f020023;
        public static final int folder_bg=0x7f020024;
        public static final int func_pagedot_normal=0x7f020025;
        public static final int func_pagedot_selected=0x7f020026;
        public static final int hotseat_bg=0x7f020027;
        public static final int ic_allapps=0x7f020028;
        public static final int ic_lights=0x7f020029;
        public static final int icon=0x7f02002a;
        public static final int indicator_slide_scroll=0x7f02002b;
        public static final int preview_1=0x7f02002c;
        public static final int preview_2=0x7f02002d;
        public static final int preview_3=0x7f02002e;
        public static final int quick_launcher_background=0x7f02002f;
        public static final int quick_launcher_category_indicator=0x7f020030;
        public static final int threed_screen_bg=0x7f020031;
        public static final int wallpaper=0x7f020032;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int theme_desc=0x7f050001;
        public static final int theme_author=0x7f050002;
        public static final int author_email=0x7f050003;
        public static final int theme_version=0x7f050004;
    }
    public static final class color {
        public static final int app_counter_text_color=0x7f040000;
    }
}
