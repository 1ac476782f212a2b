/*
 * Holds a single custom permission name as a string constant.
 */
package com.Company.SURF;

public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN = "com.Company.SURF.openadsdk.permission.TT_PANGOLIN";
    }
}
