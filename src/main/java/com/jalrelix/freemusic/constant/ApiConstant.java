/*
 * Request addresses for the SoundCloud API: a top-50 chart, a stream address for one fixed track,
 * a stream address split around a track id, and a search address.
 */
package com.jalrelix.freemusic.constant;

public class ApiConstant {
    public static final String TOP_50_MUSIC = "https://api-v2.soundcloud.com/charts?kind=top&genre=soundcloud:genres:all-music&client_id=YOUR_CLIENT_ID&limit=50";
    public static final String LINK_PLAY_MUSIC = "http://api.soundcloud.com/tracks/148399353/stream?client_id=YOUR_CLIENT_ID";

    /**
     * A stream address is built as FIRST_PLAY_MUSIC, then the track id, then AFTER_PLAY_MUSIC.
     */
    public static final String FIRST_PLAY_MUSIC = "http://api.soundcloud.com/tracks/";
    public static final String AFTER_PLAY_MUSIC = "/stream?client_id=YOUR_CLIENT_ID";

    /**
     * The search text goes between API_SEARCH and AFTER_SEARCH.
     */
    public static final String API_SEARCH = "http://api.soundcloud.com/tracks.json?client_id=YOUR_CLIENT_ID&q=";
    public static final String AFTER_SEARCH = "&limit=50";
}
