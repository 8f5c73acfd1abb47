package com.ixvitro.dmw.bgonly;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {

        public static final int myfadein = 0x7f040000;

        public static final int myfadeout = 0x7f040001;
    }




    public static final class attr {
    }




    public static final class drawable {

        public static final int bg_left = 0x7f020000;

        public static final int bg_right = 0x7f020001;

        public static final int ic_launcher = 0x7f020002;

        public static final int icon = 0x7f020003;

        public static final int launch = 0x7f020004;
    }




    public static final class layout {

        public static final int launch = 0x7f030000;
    }




    public static final class string {

        public static final int action_settings = 0x7f050002;

        public static final int app_name = 0x7f050000;

        public static final int hello_world = 0x7f050001;

        public static final int cancel = 0x7f050006;

        public static final int notifyMsg = 0x7f050004;

        public static final int notifyTitle = 0x7f050003;

        public static final int setting = 0x7f050005;
    }




    public static final class style {

        public static final int MyTheme_NoTitleBar_CustomBackground = 0x7f060001;
        public static final int activityTheme = 0x7f060000;
    }
}
