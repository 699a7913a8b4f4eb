package dev.fenlario.core;

/**
 * Helper class that exposes public resources required for Fenlario.
 */
public final class R {
    private R() { }

    public static final class xml {
        private xml() {}

        public static int file_provider_paths = 2131951618;
    }

    public static final class string {
        private string() {}

        public static int fenlario_error_message = 2131755075;
        public static int fenlario_file_chooser_select_multiple = 2131755077;
        public static int fenlario_file_chooser_select = 2131755076;
        public static int fenlario_dialog_ok = 2131755074;
        public static int fenlario_dialog_cancel = 2131755073;
        public static int webview_error_title = 2131755276;
        public static int webview_error_update = 2131755277;
        public static int webview_error_system_description = 2131755275;
        public static int webview_error_chrome_description = 2131755273;
        public static int webview_error_store_unavailable = 2131755274;
    }
}
