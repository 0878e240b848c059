/*
 * Supplies two fixed catalogs of TopPlaylist entries for the app to show: one of chart songs and
 * one of music genres. Each entry pairs a display name, a second string (bg_N for songs, gen_N for
 * genres, numbered from 1 in list order) and a SoundCloud tracks.json request URL. The chart
 * entries search by free text through q with limit 25, while the genre entries filter through the
 * genres parameter with limit 50; both start at offset 0. Every call builds a fresh ArrayList, so
 * a caller may reorder or trim its copy without affecting later calls, and nothing is fetched
 * here.
 */
package com.jalrelix.freemusic.manager;

import android.content.Context;

import com.jalrelix.freemusic.model.TopPlaylist;

import java.util.ArrayList;

public class MusicFreeManager {
    private Context context;

    public MusicFreeManager(Context context) {
        this.context = context;
    }

    /**
     * Returns ten chart entries, bg_1 through bg_10, in the order added, so list index is the
     * number in the second argument minus one; for example index 0 holds bg_1.
     */
    public ArrayList<TopPlaylist> getTopPlaylist() {
        ArrayList<TopPlaylist> arrayList = new ArrayList<>();
        // Query text is URL-encoded by hand: spaces become +, parentheses %28 and %29, square
        // brackets %5B and %5D, and the ampersand %26, since a literal & would end the q value and
        // start a new parameter.
        arrayList.add(new TopPlaylist(
                "Despacito (Audio) ft.Justin Bieber", "bg_1",
                "http://api.soundcloud.com/tracks.json?client_id=YOUR_SOUNDCLOUD_CLIENT_ID&q=Despacito+%28feat.+Justin+Bieber%29+%5BRemix%5D+Luis+Fonsi+%26+Daddy+Yankee&offset=0&limit=25"));
        arrayList.add(new TopPlaylist(
                "Believer", "bg_2",
                "http://api.soundcloud.com/tracks.json?client_id=YOUR_SOUNDCLOUD_CLIENT_ID&q=Believer+Imagine+Dragons&offset=0&limit=25"));
        arrayList.add(new TopPlaylist(
                "Something Just Like This", "bg_3",
                "http://api.soundcloud.com/tracks.json?client_id=YOUR_SOUNDCLOUD_CLIENT_ID&q=Something+Just+Like+This+The+Chainsmokers+%26+Coldplay&offset=0&limit=25"));
        arrayList.add(new TopPlaylist(
                "Body Like a Back Road", "bg_4",
                "http://api.soundcloud.com/tracks.json?client_id=YOUR_SOUNDCLOUD_CLIENT_ID&q=Body+Like+a+Back+Road+Sam+Hunt&offset=0&limit=25"));
        arrayList.add(new TopPlaylist(
                "Slow Hands", "bg_5",
                "http://api.soundcloud.com/tracks.json?client_id=YOUR_SOUNDCLOUD_CLIENT_ID&q=Slow+Hands+Niall+Horan&offset=0&limit=25"));
        arrayList.add(new TopPlaylist(
                "One Last Time", "bg_6",
                "http://api.soundcloud.com/tracks.json?client_id=YOUR_SOUNDCLOUD_CLIENT_ID&q=One+Last+Time+Ariana+Grande&offset=0&limit=25"));
        arrayList.add(new TopPlaylist(
                "Issues", "bg_7",
                "http://api.soundcloud.com/tracks.json?client_id=YOUR_SOUNDCLOUD_CLIENT_ID&q=Issues+Julia+Michaels&offset=0&limit=25"));
        // The display name keeps a raw apostrophe while the query carries it as %27; the two
        // strings are separate and must be edited together.
        arrayList.add(new TopPlaylist(
                "In Case You Didn't Know", "bg_8",
                "http://api.soundcloud.com/tracks.json?client_id=YOUR_SOUNDCLOUD_CLIENT_ID&q=In+Case+You+Didn%27t+Know+Brett+Young&offset=0&limit=25"));
        // Here the apostrophe in the query is a three-byte percent-encoded sequence rather than
        // the %27 used above, so it is not the same character as the one in the display name.
        arrayList.add(new TopPlaylist(
                "That's What I Like", "bg_9",
                "http://api.soundcloud.com/tracks.json?client_id=YOUR_SOUNDCLOUD_CLIENT_ID&q=That%E2%80%99s+What+I+Like+Bruno+Mars&offset=0&limit=25"));
        arrayList.add(new TopPlaylist(
                "The Cure", "bg_10",
                "http://api.soundcloud.com/tracks.json?client_id=YOUR_SOUNDCLOUD_CLIENT_ID&q=The+Cure+Lady+Gaga&offset=0&limit=25"));
        return arrayList;
    }

    /**
     * Returns sixteen genre entries, gen_1 through gen_16, which filter by the genres parameter
     * instead of searching by text and ask for up to 50 tracks rather than 25.
     */
    public ArrayList<TopPlaylist> getGenres() {
        ArrayList<TopPlaylist> arrayList = new ArrayList<>();
        arrayList.add(new TopPlaylist("EDM", "gen_1",
                "http://api.soundcloud.com/tracks.json?client_id=YOUR_SOUNDCLOUD_CLIENT_ID&genres=EDM&offset=0&limit=50"));
        arrayList.add(new TopPlaylist("Trap", "gen_2",
                "http://api.soundcloud.com/tracks.json?client_id=YOUR_SOUNDCLOUD_CLIENT_ID&genres=Trap&offset=0&limit=50"));
        arrayList.add(new TopPlaylist("Funk", "gen_3",
                "http://api.soundcloud.com/tracks.json?client_id=YOUR_SOUNDCLOUD_CLIENT_ID&genres=Funk&offset=0&limit=50"));
        arrayList.add(new TopPlaylist("Tropical House", "gen_4",
                "http://api.soundcloud.com/tracks.json?client_id=YOUR_SOUNDCLOUD_CLIENT_ID&genres=Tropical+House&offset=0&limit=50"));
        arrayList.add(new TopPlaylist("Dance", "gen_5",
                "http://api.soundcloud.com/tracks.json?client_id=YOUR_SOUNDCLOUD_CLIENT_ID&genres=Dance&offset=0&limit=50"));
        arrayList.add(new TopPlaylist("Deep House", "gen_6",
                "http://api.soundcloud.com/tracks.json?client_id=YOUR_SOUNDCLOUD_CLIENT_ID&genres=Deep+House&offset=0&limit=50"));
        arrayList.add(new TopPlaylist("Disco", "gen_7",
                "http://api.soundcloud.com/tracks.json?client_id=YOUR_SOUNDCLOUD_CLIENT_ID&genres=Disco&offset=0&limit=50"));
        arrayList.add(new TopPlaylist("Dubstep", "gen_8",
                "http://api.soundcloud.com/tracks.json?client_id=YOUR_SOUNDCLOUD_CLIENT_ID&genres=Dubstep&offset=0&limit=50"));
        arrayList.add(new TopPlaylist("Electro", "gen_9",
                "http://api.soundcloud.com/tracks.json?client_id=YOUR_SOUNDCLOUD_CLIENT_ID&genres=Electro&offset=0&limit=50"));
        // The genres value is Rap+Hip+hop with a lower-case h while the label reads Rap Hip Hop;
        // the label never feeds the request.
        arrayList.add(new TopPlaylist("Rap Hip Hop", "gen_10",
                "http://api.soundcloud.com/tracks.json?client_id=YOUR_SOUNDCLOUD_CLIENT_ID&genres=Rap+Hip+hop&offset=0&limit=50"));
        arrayList.add(new TopPlaylist("Jazz", "gen_11",
                "http://api.soundcloud.com/tracks.json?client_id=YOUR_SOUNDCLOUD_CLIENT_ID&genres=Jazz&offset=0&limit=50"));
        arrayList.add(new TopPlaylist("Latin", "gen_12",
                "http://api.soundcloud.com/tracks.json?client_id=YOUR_SOUNDCLOUD_CLIENT_ID&genres=Latin&offset=0&limit=50"));
        arrayList.add(new TopPlaylist("Metal", "gen_13",
                "http://api.soundcloud.com/tracks.json?client_id=YOUR_SOUNDCLOUD_CLIENT_ID&genres=Metal&offset=0&limit=50"));
        arrayList.add(new TopPlaylist("Pop", "gen_14",
                "http://api.soundcloud.com/tracks.json?client_id=YOUR_SOUNDCLOUD_CLIENT_ID&genres=Pop&offset=0&limit=50"));
        // The ampersand in R&B is sent as %26; left raw it would split the value into R and a
        // stray parameter named B.
        arrayList.add(new TopPlaylist("R&B", "gen_15",
                "http://api.soundcloud.com/tracks.json?client_id=YOUR_SOUNDCLOUD_CLIENT_ID&genres=R%26B&offset=0&limit=50"));
        arrayList.add(new TopPlaylist("Rock", "gen_16",
                "http://api.soundcloud.com/tracks.json?client_id=YOUR_SOUNDCLOUD_CLIENT_ID&genres=Rock&offset=0&limit=50"));
        return arrayList;
    }
}
