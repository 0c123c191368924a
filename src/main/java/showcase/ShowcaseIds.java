/*
 * Holds the integer resource ids of the showcase layout and its views, grouped into LayoutIds and
 * ViewIds.
 */
package showcase;

/**
 * Resource ids used by the showcase.
 */

public final class ShowcaseIds {
    /**
     * Layout ids
     */
    public static final class LayoutIds {
        /**
         * Set in a static block, so these are not compile-time constants and cannot serve as
         * switch case labels.
         */
        public static final int showcase_content;

        static {
            showcase_content = 2130968679;
        }
    }

    /**
     * View ids
     */
    public static final class ViewIds {
        public static final int content_box;
        public static final int tv_content;
        public static final int tv_dismiss;
        public static final int tv_title;

        static {
            content_box = 2131558678;
            tv_content = 2131558680;
            tv_dismiss = 2131558681;
            tv_title = 2131558679;
        }
    }
}
