package com.melnorix.bridgecomponents;

/** Helper class that exposes public resources required for BridgeComponents. */
public final class R {
    private R() {
    }

    public static final class font {
        private font() {
        }

        public static int material_symbols = 2131230720;
    }
}
