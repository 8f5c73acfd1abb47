package com.galmelia.zzy.lib;

public final class R {
    public static final class string {
        public static final int action_settings = 2131034114;
        public static final int app_name = 2131034112;
        public static final int hello_world = 2131034113;
    }

    public static final class drawable {
        public static final int bg_left = 2130837504;
        public static final int bg_right = 2130837505;
        public static final int ic_launcher = 2130837506;
    }
}
