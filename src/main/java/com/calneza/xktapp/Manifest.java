/*
 * Declares a single permission-name string constant, kept in a nested permission class.
 */
package com.calneza.xktapp;

public final class Manifest {
    public static final class permission {
        public static final String getuiServicePermission = "getui.permission.GetuiService.com.xkt.xktapp";
    }
}
