/*
 * Declares the app's custom push-message permission name as a constant.
 */
package com.lansator.hbfc;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.jestun.hbfc.permission.JPUSH_MESSAGE";
  }
}
