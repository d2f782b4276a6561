package androidx.coordinatorlayout;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int coordinatorLayoutStyle = 0x7f040119;
        public static int keylines = 0x7f040223;
        public static int layout_anchor = 0x7f04022e;
        public static int layout_anchorGravity = 0x7f04022f;
        public static int layout_behavior = 0x7f040230;
        public static int layout_dodgeInsetEdges = 0x7f04025d;
        public static int layout_insetEdge = 0x7f040266;
        public static int layout_keyline = 0x7f040267;
        public static int statusBarBackground = 0x7f040396;

        private attr() {
        }
    }

    public static final class id {
        public static int bottom = 0x7f0a0067;
        public static int end = 0x7f0a00be;
        public static int left = 0x7f0a0140;
        public static int none = 0x7f0a018d;
        public static int right = 0x7f0a01b0;
        public static int start = 0x7f0a01f1;
        public static int top = 0x7f0a022d;

        private id() {
        }
    }

    public static final class style {
        public static int Widget_Support_CoordinatorLayout = 0x7f12045f;

        private style() {
        }
    }

    public static final class styleable {
        public static int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static int CoordinatorLayout_Layout_layout_anchor = 1;
        public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static int CoordinatorLayout_Layout_layout_behavior = 3;
        public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static int CoordinatorLayout_Layout_layout_keyline = 6;
        public static int CoordinatorLayout_keylines = 0;
        public static int CoordinatorLayout_statusBarBackground = 1;
        public static int[] CoordinatorLayout = new int[]{0x7f040223, 0x7f040396};
        public static int[] CoordinatorLayout_Layout = new int[]{0x010100b3, 0x7f04022e, 0x7f04022f, 0x7f040230, 0x7f04025d, 0x7f040266, 0x7f040267};

        private styleable() {
        }
    }
}
