package in.pelravex.bankconnect.hybrid;

public final class R {
    private R() {}

    public static final class color {
        public static int purple_200 = 0x7f060376;
        public static int purple_500 = 0x7f060377;
        public static int purple_700 = 0x7f060378;
        public static int teal_200 = 0x7f06039d;
        public static int teal_700 = 0x7f06039e;
        public static int black = 0x7f06002d;
        public static int white = 0x7f0603ac;

        private color() {}
    }

    public static final class drawable {
        public static int ic_pelravex_logo_svg = 0x7f0800fc;

        private drawable() {}
    }

    public static final class id {
        public static int pelraVexSessionFragment = 0x7f0a0196;
        public static int nav_activity_main = 0x7f0a027f;
        public static int nav_host_fragment = 0x7f0a0282;
        public static int sessionProgressBar = 0x7f0a0336;
        public static int sessionWebView = 0x7f0a0337;

        private id() {}
    }

    public static final class layout {
        public static int pelravex_activity_hybrid = 0x7f0d0057;
        public static int pelravex_common_progress = 0x7f0d0058;
        public static int pelravex_session_fragment = 0x7f0d0059;

        private layout() {}
    }

    public static final class navigation {
        public static int pelravex_hybrid_navigation = 0x7f110000;

        private navigation() {}
    }

    public static final class raw {
        public static int loader = 0x7f130000;

        private raw() {}
    }

    public static final class string {
        public static int error_empty_url = 0x7f1400bf;
        public static int error_file_path = 0x7f1400c0;
        public static int error_select_file = 0x7f1400c2;
        public static int error_title = 0x7f1400c3;

        private string() {}
    }

    public static final class style {
        public static int Theme_BankConnectHybrid = 0x7f15026a;

        private style() {}
    }
}
