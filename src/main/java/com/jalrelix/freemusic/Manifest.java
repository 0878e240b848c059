package com.jalrelix.freemusic;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission name built from the application package com.jalrelix.freemusic plus C2D_MESSAGE.
     */
    public static final String C2D_MESSAGE="com.jalrelix.freemusic.permission.C2D_MESSAGE";
  }
}
