package com.brarafen.tabbar;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int isImageSet = 2130903234;
        public static final int menuCount = 2130903279;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int bg_corner_red_5 = 2131165284;
        public static final int ic_home_normal = 2131165317;
        public static final int ic_home_selected = 2131165318;
        public static final int point_red = 2131165342;

        private drawable() {
        }
    }

    public static final class id {
        public static final int fl = 2131230827;
        public static final int iv_icon = 2131230871;
        public static final int tv_msg = 2131231130;
        public static final int tv_point = 2131231152;
        public static final int tv_text = 2131231181;
        public static final int tv_unred_num = 2131231192;

        private id() {
        }
    }

    public static final class layout {
        public static final int item_menu = 2131361909;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131558434;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] NavMenuLayout = {2130903234, 2130903279};
        public static final int NavMenuLayout_isImageSet = 0;
        public static final int NavMenuLayout_menuCount = 1;

        private styleable() {
        }
    }
}
