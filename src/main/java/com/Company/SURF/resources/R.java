package com.Company.SURF.resources;

public final class R {
    private R() {}

    public static final class string {
        private string() {}
        public static final int action_settings=2131427367;
        public static final int app_name=2131427368;
        public static final int hello_world=2131427370;
    }
    public static final class drawable {
        private drawable() {}
        public static final int ic_launcher=2131099732;
    }
    public static final class dimen {
        private dimen() {}
        public static final int activity_horizontal_margin=2131034187;
        public static final int activity_vertical_margin=2131034188;
    }
    public static final class layout {
        private layout() {}
        public static final int activity_main=2131296284;
    }
    public static final class style {
        private style() {}
        public static final int AppBaseTheme=2131492869;
        public static final int AppTheme=2131492870;
    }

    public static final class xml {
        private xml() {}
        public static final int file_paths=2131623936;
        public static final int network_config=2131623937;
        public static final int pangle_file_paths=2131623938;
    }
}
