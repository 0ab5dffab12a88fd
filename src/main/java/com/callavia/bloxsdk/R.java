package com.callavia.bloxsdk;

/**
 * Resource identifiers for the library's strings, layouts and views.
 */
public final class R {

    private R() {}

    static public final class string {
        private string() {}

        static public int rules_received = 2131886658;
        static public int rules_error = 2131886656;
        static public int rules_not_loaded = 2131886657;
        static public int please_wait = 2131886615;
        static public int no_rules_match = 2131886547;
    }

    static public final class layout {
        private layout() {}

        static public int progress_dialog_layout = 2131558726;
    }

    static public final class id {
        private id() {}

        static public int tv_progress_dialog_message = 2131363016;
    }
}
