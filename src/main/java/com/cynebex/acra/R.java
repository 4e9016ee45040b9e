package com.cynebex.acra;

public final class R {
    public static final class drawable {
        public static final int ic_launcher = 0x7f020021;
    }


    public static final class style {
        public static final int AcraDialogTheme = 0x7f0a0000;
    }

    public static final class string {
        public static final int crash_dialog_comment_prompt = 0x7f070027;
        public static final int crash_dialog_ok_toast = 0x7f070028;
        public static final int crash_dialog_text = 0x7f070026;
        public static final int crash_dialog_title = 0x7f070025;
        public static final int crash_toast_text = 0x7f070024;
    }


}
