package dev.fenlario.navigation;

/**
 * Helper class that exposes public resources required for Fenlario.
 */
public final class R {
    private R() { }

    public static final class layout {
        private layout() {}

        public static int fenlario_view = 2131492916;
        public static int fenlario_view_bottom_sheet = 2131492917;
        public static int fenlario_progress = 2131492914;
        public static int fenlario_progress_bottom_sheet = 2131492915;
        public static int fenlario_fragment_web = 2131492912;
        public static int fenlario_fragment_web_bottom_sheet = 2131492913;
        public static int fenlario_error = 2131492911;
    }

    public static final class id {
        private id() {}

        public static int app_bar = 2131296339;
        public static int toolbar = 2131296763;
        public static int fenlario_webView_container = 2131296498;
        public static int fenlario_screenshot = 2131296496;
        public static int fenlario_progress_container = 2131296495;
        public static int fenlario_view = 2131296497;
        public static int fenlario_error_container = 2131296491;
        public static int fenlario_error_title = 2131296494;
        public static int fenlario_error_description = 2131296492;
        public static int fenlario_error_refresh = 2131296493;
    }

    public static final class drawable {
        private drawable() {}

        public static int ic_back = 2131165322;
        public static int ic_close = 2131165331;
    }

    public static final class anim {
        private anim() {}

        public static int enter_slide_in_right = 2130772000;
        public static int exit_slide_out_left = 2130772002;
        public static int enter_slide_in_left = 2130771999;
        public static int exit_slide_out_right = 2130772003;
        public static int enter_slide_in_bottom = 2130771998;
        public static int exit_slide_out_bottom = 2130772001;
        public static int accelerate_interpolator = 2130771980;
        public static int decelerate_interpolator = 2130771993;
    }

    public static final class color {
        private color() {}

        public static int transparent = 2131034890;
    }
}
