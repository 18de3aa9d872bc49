/*
 * Holds one app-wide flag, ENABLED, which is true once the class initializes.
 */
package com.torrovan.anydoor.app;

public final class AppConstants {

    public static final boolean ENABLED =
            Boolean.parseBoolean("true");
}
