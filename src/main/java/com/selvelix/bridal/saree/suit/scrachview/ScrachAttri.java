package com.selvelix.bridal.saree.suit.scrachview;

/**
 * Mirrors generated resource ids so the scratch view can read its XML attributes.
 */
public final class ScrachAttri {
    public static final class attr {
        public static final int antiAlias=0x7f010007;
        public static final int overlayColor=0x7f010005;
        public static final int revealSize=0x7f010006;
        public static final int scratchDrawable=0x7f010009;
        public static final int scratchable=0x7f010008;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f02002b;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
    public static final class styleable {
        /** Attributes that can be used with a WScratchView. */
        public static final int[] WScratchView = {
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
            0x7f010009
        };
        /** Offset of antiAlias in the {@link #WScratchView} array. */
        public static final int WScratchView_antiAlias = 2;
        /** Offset of overlayColor in the {@link #WScratchView} array. */
        public static final int WScratchView_overlayColor = 0;
        /** Offset of revealSize in the {@link #WScratchView} array. */
        public static final int WScratchView_revealSize = 1;
        /** Offset of scratchDrawable in the {@link #WScratchView} array. */
        public static final int WScratchView_scratchDrawable = 4;
        /** Offset of scratchable in the {@link #WScratchView} array. */
        public static final int WScratchView_scratchable = 3;
    }
}
