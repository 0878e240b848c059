/*
 * Two size tokens, SIZE_500 and SIZE_LARGE, kept as shared string constants.
 */
package com.jalrelix.freemusic.constant;

public class Constant {
    public static final String SIZE_500 = "t500x500";
    public static final String SIZE_LARGE = "large";
}
