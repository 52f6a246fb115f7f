package com.quavoza;

public final class R {
    public static final class attr {
        public static final int layoutManager = 2130772334;
        public static final int reverseLayout = 2130772336;
        public static final int spanCount = 2130772335;
        public static final int stackFromEnd = 2130772337;
    }

    public static final class color {
        public static final int accent_color = 2131558405;
        public static final int alphabet_background_border_color = 2131558408;
        public static final int alphabet_background_color = 2131558409;
        public static final int alphabet_text_color = 2131558410;
        public static final int alphabet_text_selected_color = 2131558411;
        public static final int primary_color = 2131558822;
        public static final int primary_color_dark = 2131558823;
    }

    public static final class dimen {
        public static final int alphabet_padding = 2131361875;
        public static final int alphabet_width = 2131361876;
        public static final int empty_space = 2131361912;
        public static final int font_large = 2131361916;
        public static final int font_medium = 2131361917;
        public static final int font_small = 2131361918;
        public static final int font_x_large = 2131361919;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131361927;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131361928;
        public static final int item_touch_helper_swipe_escape_velocity = 2131361929;
        public static final int large_space = 2131361931;
        public static final int line_space = 2131361932;
        public static final int medium_space = 2131361933;
        public static final int small_space = 2131361941;
        public static final int xlarge_space = 2131361943;
        public static final int xxlarge_space = 2131361944;
    }

    public static final class drawable {
        public static final int alphabet_background_color = 2130837579;
        public static final int bubble = 2130837585;
        public static final int handle = 2130837652;
    }

    public static final class id {
        public static final int alphabet = 2131689760;
        public static final int fastscroller_bubble = 2131689758;
        public static final int fastscroller_handle = 2131689759;
        public static final int item_touch_helper_previous_elevation = 2131689479;
        public static final int tv_word = 2131689780;
    }

    public static final class layout {
        public static final int fast_scroller = 2130968657;
        public static final int item_alphabet_layout = 2130968668;
    }

    public static final class string {
        public static final int app_name = 2131230793;
    }

    public static final class styleable {
        public static final int[] RecyclerView = {16842948, 2130772334, 2130772335, 2130772336, 2130772337};
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_spanCount = 2;
        public static final int RecyclerView_stackFromEnd = 4;
    }
}
