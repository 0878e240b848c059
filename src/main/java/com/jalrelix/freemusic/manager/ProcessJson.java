/*
 * Turns a SoundCloud track list, taken from the text of a Volley error, into Song objects,
 * building each song's stream URL from its numeric id.
 */
package com.jalrelix.freemusic.manager;

import com.android.volley.VolleyError;
import com.jalrelix.freemusic.model.Song;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProcessJson {

    public static ArrayList<Song> getSongAutocomplete(VolleyError error) {
        // The track list arrives inside the error text; cut the JSON array out of it
        String jsonResult = error.toString().substring(error.toString().indexOf("["), error.toString().lastIndexOf("]") + 1);
        ArrayList<Song> tracks = new ArrayList<Song>();
        // A track missing any of the keys read below throws JSONException and ends the loop, and
        // the songs parsed before it are still returned.
        try {
            JSONArray jsonArray = new JSONArray(jsonResult);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject track = new JSONObject(jsonArray.get(i).toString());
                int id = track.getInt("id");
                String title = track.getString("title");
                String artworkUrl = track.getString("artwork_url");
                long duration = track.getLong("duration");
                JSONObject jsonObject = track.getJSONObject("user");

                String artist = jsonObject.getString("username");

                String stringData = "http://api.soundcloud.com/tracks/" + id + "/stream?client_id=YOUR_SOUNDCLOUD_CLIENT_ID";
                Song song = new Song(id, -1, artworkUrl, title, artist, stringData, duration, "null");
                tracks.add(song);

            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return tracks;
    }
}
