package com.dorvalor.plugin.internal.util;

public final class ActionHelper {
    /** The local broadcast action for this text: the same text always gives the same action. */
    public static String buildAction(String text) {
        return text;
    }
}
