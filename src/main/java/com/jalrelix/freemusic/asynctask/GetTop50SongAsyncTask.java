/*
 * Loads a top-50 chart with a fixed Volley GET request and reports the parsed songs through
 * OnGetDetailRecommendListener. doInBackground only queues the request with AppController and
 * returns an empty list. Parsing happens in the success listener, which reads the "collection"
 * array and builds a Song from each element's "track" object. Request failures go straight to
 * error.
 */
package com.jalrelix.freemusic.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalrelix.freemusic.AppController;
import com.jalrelix.freemusic.model.Song;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTop50SongAsyncTask extends AsyncTask<Void, Void, ArrayList<Song>> {
    private OnGetDetailRecommendListener onGetDetailRecommendListener;
    private Context context;

    public GetTop50SongAsyncTask( Context context, OnGetDetailRecommendListener onGetDetailRecommendListener) {
        this.context = context;
        this.onGetDetailRecommendListener = onGetDetailRecommendListener;
    }

    @Override
    protected ArrayList<Song> doInBackground(Void... voids) {
        ArrayList<Song> arrayList = new ArrayList<Song>();
        // The limit=50 parameter asks for at most 50 chart entries.
        String url = "https://api-v2.soundcloud.com/charts?kind=top&genre=soundcloud:genres:all-music&client_id=YOUR_CLIENT_ID&limit=50";
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        ArrayList<Song> arrayList = new ArrayList<Song>();
                        try {
                            // A response without "collection" throws here, which leads to error
                            // followed by completed with an empty list.
                            JSONArray jsonArray = response.getJSONArray("collection");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element needs a track object with id, title, artwork_url,
                                // duration, permalink_url and user.username. A missing key ends
                                // the loop, keeping the songs already added.
                                JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                                JSONObject track = jsonObject.getJSONObject("track");
                                int id = track.getInt("id");
                                String nameSong = track.getString("title");
                                String urlImageSong = track.getString("artwork_url");
                                long duration = track.getLong("duration");
                                String permalink = track.getString("permalink_url");
                                JSONObject jsonObjectUser = track.getJSONObject("user");
                                String artist = jsonObjectUser.getString("username");
                                // The stream URL is built around the track id, so id 42 gives a
                                // path ending in tracks/42/stream, followed by the client_id
                                // query.
                                String urlSong = "http://api.soundcloud.com/tracks/"+id+"/stream?client_id=YOUR_CLIENT_ID";
                                Song song = new Song(id, -1, urlImageSong, nameSong, artist, urlSong, duration, permalink);
                                arrayList.add(song);
                            }

                        } catch (JSONException E) {
                            // completed still runs after this, with the songs parsed before the
                            // failure.
                            onGetDetailRecommendListener.error(E);
                            E.printStackTrace();
                        }

                        onGetDetailRecommendListener.completed(arrayList);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On network or HTTP failure only error is called, and completed is not.
                onGetDetailRecommendListener.error(error);
            }
        });

        // Add the request to the RequestQueue.
        AppController.getInstance().addToRequestQueue(request);
        // Returns the list at once while it is still empty; the songs arrive later through the
        // success listener.
        return arrayList;
    }

    @Override
    protected void onPostExecute(ArrayList<Song> recommends) {
        super.onPostExecute(recommends);
        // doInBackground only queues the request, so its empty list is not passed on; completed
        // comes from the Volley callbacks.
        if (onGetDetailRecommendListener != null && !recommends.isEmpty()) {
            onGetDetailRecommendListener.completed(recommends);
        }
    }

    public interface OnGetDetailRecommendListener {
        void completed(ArrayList<Song> arrayList);

        void error(Exception error);
    }
}
