/*
 * Int values for the area code: unset, and the default code.
 */
package com.dorvalor.plugin.core;

public final class Const {
    public static final class AreaCode {
        public static final int UNSET = -1;
        public static final int DEFAULT = 0;
    }
}
