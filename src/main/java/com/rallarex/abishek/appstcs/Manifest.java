/*
 * Exposes a single permission name as a string constant under Manifest.permission.
 */
package com.rallarex.abishek.appstcs;

public final class Manifest {
    public static final class permission {
        /**
         * Both operands are literals, so this joins into one compile-time constant.
         */
        public static final String C2D_MESSAGE="com.rallarex.devname.appstcs" + ".permission.C2D_MESSAGE";
    }
}
