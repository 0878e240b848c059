/*
 * Wraps one string label that is set once and then only read.
 */
package com.jalrelix.freemusic.model;

public class Header {
    private String header;

    public Header(String header) {
        this.header = header;
    }

    public String getHeader() {
        return header;
    }
}
