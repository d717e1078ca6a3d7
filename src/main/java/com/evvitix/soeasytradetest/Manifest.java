/*
 * Holds the app's custom permission name as a string constant.
 */
package com.evvitix.soeasytradetest;

public final class Manifest {
  public static final class permission {
    public final static String JPUSH_MESSAGE="com.evvitix.soeasytradetest.permission.JPUSH_MESSAGE";
  }
}
