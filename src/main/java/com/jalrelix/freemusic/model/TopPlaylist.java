/*
 * Carries a playlist's display name, image name and an API link string. All are set once in the
 * constructor, read back through getters and never validated.
 */
package com.jalrelix.freemusic.model;

public class TopPlaylist {
    private String name;
    private String nameImage;
    private String linkApi;

    public TopPlaylist(String name, String nameImage, String linkApi) {
        this.name = name;
        this.nameImage = nameImage;
        this.linkApi = linkApi;
    }

    public String getName() {
        return name;
    }

    public String getNameImage() {
        return nameImage;
    }

    public String getLinkApi() {
        return linkApi;
    }
}
