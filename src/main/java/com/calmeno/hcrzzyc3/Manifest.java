package com.calmeno.hcrzzyc3;

/**
 * Permission name string, scoped by the app's package prefix.
 */
public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN="com.calmeno.hcrzzyc3.openadsdk.permission.TT_PANGOLIN";
    }
}
