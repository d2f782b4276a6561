package com.bratania;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int node_modules_reactnativeratings_dist_images_airbnbstar = 0x7f080148;
        public static int node_modules_reactnativeratings_dist_images_airbnbstarselected = 0x7f080149;
        public static int node_modules_reactnativeratings_dist_images_bell = 0x7f08014a;
        public static int node_modules_reactnativeratings_dist_images_heart = 0x7f08014b;
        public static int node_modules_reactnativeratings_dist_images_rocket = 0x7f08014c;
        public static int node_modules_reactnativeratings_dist_images_star = 0x7f08014d;
        public static int node_modules_reactnavigation_elements_src_assets_backicon = 0x7f08014e;
        public static int node_modules_reactnavigation_elements_src_assets_backiconmask = 0x7f08014f;
        public static int rn_edit_text_material = 0x7f080161;
        public static int src_assets_appicon = 0x7f080164;

        private drawable() {
        }
    }

    public static final class integer {
        public static int react_native_dev_server_port = 0x7f0b0038;

        private integer() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0f0000;
        public static int ic_launcher_background = 0x7f0f0001;
        public static int ic_launcher_foreground = 0x7f0f0002;
        public static int ic_launcher_monochrome = 0x7f0f0003;
        public static int ic_launcher_round = 0x7f0f0004;

        private mipmap() {
        }
    }

    public static final class string {
        public static int API_BASE_URL = 0x7f110000;
        public static int EGOS_BASE_URL = 0x7f110001;
        public static int EGOS_WS_HOST = 0x7f110002;
        public static int EGOS_WS_PORT = 0x7f110003;
        public static int EGOS_WS_SECURE = 0x7f110004;
        public static int NODE_ENV = 0x7f110005;
        public static int app_name = 0x7f110023;
        public static int default_web_client_id = 0x7f110061;
        public static int egos_notification_channel_name = 0x7f110062;
        public static int gcm_defaultSenderId = 0x7f1100b3;
        public static int google_api_key = 0x7f1100b4;
        public static int google_app_id = 0x7f1100b5;
        public static int google_crash_reporting_api_key = 0x7f1100b6;
        public static int google_storage_bucket = 0x7f1100b7;
        public static int media_projection_notification_text = 0x7f1100e9;
        public static int media_projection_notification_title = 0x7f1100ea;
        public static int project_id = 0x7f11011a;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 0x7f12000b;

        private style() {
        }
    }

    public static final class xml {
        public static int file_paths = 0x7f140000;
        public static int network_security_config = 0x7f140005;

        private xml() {
        }
    }
}
