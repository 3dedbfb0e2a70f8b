package id.selnevio.link;

public final class R {
    private R() {
    }

    public static final class id {
        public static int autoStartSwitch = 2131230801;
        public static int batteryButton = 2131230804;
        public static int batteryStatus = 2131230805;
        public static int notifButton = 2131231006;
        public static int notifStatus = 2131231007;
        public static int pairingChangeButton = 2131231030;
        public static int pairingInputLayout = 2131231031;
        public static int pairingMasked = 2131231032;
        public static int pairingPasteButton = 2131231033;
        public static int pairingSaveButton = 2131231034;
        public static int restartButton = 2131231055;
        public static int sessionDevice = 2131231086;
        public static int sessionGroup = 2131231087;
        public static int sessionHealth = 2131231088;
        public static int sessionPauseButton = 2131231089;
        public static int sessionPhone = 2131231090;
        public static int sessionProgress = 2131231091;
        public static int sessionRestartButton = 2131231092;
        public static int sessionResult = 2131231093;
        public static int sessionRunButton = 2131231094;
        public static int sessionStale = 2131231095;
        public static int sessionStatus = 2131231096;
        public static int sessionUnavailable = 2131231097;
        public static int startButton = 2131231121;
        public static int statBytesIn = 2131231125;
        public static int statBytesOut = 2131231126;
        public static int statLastError = 2131231127;
        public static int statReconnects = 2131231128;
        public static int statStreams = 2131231129;
        public static int statusDot = 2131231132;
        public static int statusLabel = 2131231133;
        public static int statusRoute = 2131231134;
        public static int statusRouteHint = 2131231135;
        public static int statusSince = 2131231136;
        public static int stopButton = 2131231138;
        public static int tokenInput = 2131231177;

        private id() {
        }
    }

    public static final class drawable {
        public static int badge = 2131165305;
        public static int dot = 2131165319;

        private drawable() {
        }
    }

    public static final class color {
        public static int state_amber = 2131034877;
        public static int state_green = 2131034878;
        public static int state_grey = 2131034879;
        public static int state_red = 2131034880;

        private color() {
        }
    }

    public static final class string {
        public static int app_name = 2131623964;
        public static int app_tagline = 2131623965;
        public static int autostart_label = 2131623967;
        public static int battery_bad = 2131623968;
        public static int battery_btn = 2131623969;
        public static int battery_ok = 2131623970;
        public static int btn_restart = 2131623977;
        public static int btn_start = 2131623978;
        public static int btn_stop = 2131623979;
        public static int cmd_error_generic = 2131623991;
        public static int cmd_error_rate_limited = 2131623992;
        public static int cmd_not_connected = 2131623993;
        public static int cmd_ok = 2131623994;
        public static int cmd_timeout = 2131623995;
        public static int confirm_no = 2131623996;
        public static int confirm_pause_message = 2131623997;
        public static int confirm_pause_title = 2131623998;
        public static int confirm_restart_message = 2131623999;
        public static int confirm_restart_title = 2131624000;
        public static int confirm_yes = 2131624001;
        public static int keepalive_tips = 2131624010;
        public static int keepalive_title = 2131624011;
        public static int need_token = 2131624112;
        public static int notif_action_restart = 2131624113;
        public static int notif_action_stop = 2131624114;
        public static int notif_bad = 2131624115;
        public static int notif_btn = 2131624116;
        public static int notif_channel_name = 2131624117;
        public static int notif_ok = 2131624118;
        public static int notif_streams = 2131624119;
        public static int pairing_change = 2131624120;
        public static int pairing_clip_empty = 2131624121;
        public static int pairing_err_empty = 2131624122;
        public static int pairing_err_short = 2131624123;
        public static int pairing_err_space = 2131624124;
        public static int pairing_hint = 2131624125;
        public static int pairing_none = 2131624126;
        public static int pairing_paste = 2131624127;
        public static int pairing_save = 2131624128;
        public static int pairing_saved = 2131624129;
        public static int pairing_saved_toast = 2131624130;
        public static int pairing_title = 2131624131;
        public static int route_cellular = 2131624137;
        public static int route_hint_cellular = 2131624138;
        public static int route_hint_not_cellular = 2131624139;
        public static int route_none = 2131624140;
        public static int route_other = 2131624141;
        public static int route_wifi = 2131624142;
        public static int session_btn_pause = 2131624147;
        public static int session_btn_restart = 2131624148;
        public static int session_btn_run = 2131624149;
        public static int session_device = 2131624150;
        public static int session_health_degraded = 2131624151;
        public static int session_health_ok = 2131624152;
        public static int session_paused = 2131624153;
        public static int session_phone = 2131624154;
        public static int session_running = 2131624155;
        public static int session_stale = 2131624156;
        public static int session_status = 2131624157;
        public static int session_title = 2131624158;
        public static int session_unavailable = 2131624159;
        public static int session_unknown = 2131624160;
        public static int session_waiting_phone = 2131624161;
        public static int since_format = 2131624164;
        public static int since_none = 2131624165;
        public static int stat_error_format = 2131624166;
        public static int stat_in = 2131624167;
        public static int stat_last_error = 2131624168;
        public static int stat_none = 2131624169;
        public static int stat_out = 2131624170;
        public static int stat_reconnects = 2131624171;
        public static int stat_streams = 2131624172;
        public static int state_auth_rejected = 2131624173;
        public static int state_connected = 2131624174;
        public static int state_connecting = 2131624175;
        public static int state_reconnecting = 2131624176;
        public static int state_stopped = 2131624177;
        public static int state_waiting_network = 2131624178;
        public static int stats_title = 2131624179;
        public static int warn_body = 2131624181;
        public static int warn_title = 2131624182;

        private string() {
        }
    }

    public static final class style {
        public static int SelnevioBody = 2131689782;
        public static int SelnevioCard = 2131689783;
        public static int SelnevioCardTitle = 2131689784;
        public static int Theme_SelnevioLink = 2131690103;

        private style() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;

        private layout() {
        }
    }
}
