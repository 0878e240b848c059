/*
 * Fetches a track list from a link given by the caller, using a Volley GET request, and reports
 * the result through OnGetDetailRecommendListener. doInBackground only builds the request and
 * queues it with AppController. The tracks come back in the Volley error callback, which pulls a
 * JSON array out of the error text and turns each element into a Song. The stored context is used
 * only for the network check in that callback.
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
import com.jalrelix.freemusic.utils.NetworkUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSongAsyncTask extends AsyncTask<Void, Void, ArrayList<Song>> {
    private OnGetDetailRecommendListener onGetDetailRecommendListener;
    private String linkSong;
    private Context context;

    public GetSongAsyncTask(String linkSong, Context context, OnGetDetailRecommendListener onGetDetailRecommendListener) {
        this.linkSong = linkSong;
        this.context = context;
        this.onGetDetailRecommendListener = onGetDetailRecommendListener;
    }

    @Override
    protected ArrayList<Song> doInBackground(Void... voids) {
        ArrayList<Song> arrayList = new ArrayList<Song>();
        // The success listener does nothing, so tracks reach the listener only through the error
        // callback below.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                linkSong, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // With no network, or an error text without a '[' and a later ']', the Volley
                // error is forwarded as is. Otherwise the track list is read from the error text:
                // the text from the first '[' through the last ']' is parsed as a JSON array.
                boolean check = NetworkUtils.isNetworkAvailable(context);
                int start = error.toString().indexOf("[");
                // These checks keep the substring below from throwing. For error text such as
                // x[{...}]y, the substring yields [{...}].
                if (!check || start < 0 || error.toString().lastIndexOf("]") < start) {
                    onGetDetailRecommendListener.error(error);
                } else {
                    // The track list arrives inside the error text as a JSON array
                    String s = error.toString()
                            .substring(error.toString().indexOf("["), error.toString().lastIndexOf("]") + 1);
                    ArrayList<Song> arr = new ArrayList<>();
                    try {
                        JSONArray jArray = new JSONArray(s);
                        for (int i = 0; i < jArray.length(); i++) {

                            // Each element must hold id, title, artwork_url, duration,
                            // permalink_url and a user object with a username. A missing key
                            // throws JSONException and ends the loop, keeping the songs already
                            // added.
                            JSONObject json_data = new JSONObject(jArray.get(i).toString());
                            int id = json_data.getInt("id");
                            String name = json_data.getString("title");
                            String urlImage = json_data.getString("artwork_url");
                            long duration = json_data.getLong("duration");
                            String permalink = json_data.getString("permalink_url");
                            JSONObject jsonObjectUser = json_data.getJSONObject("user");
                            String artist = jsonObjectUser.getString("username");
                            // The stream URL is built around the track id, so id 42 gives a path
                            // ending in tracks/42/stream, followed by the client_id query.
                            String urlSong = "http://api.soundcloud.com/tracks/" + id + "/stream?client_id=YOUR_CLIENT_ID";
                            Song song = new Song(id, -1, urlImage, name, artist, urlSong, duration, permalink);
                            arr.add(song);
                        }

                    } catch (JSONException E) {
                        // Execution then falls through to completed, which receives only the
                        // tracks parsed before the exception.
                        onGetDetailRecommendListener.error(E);
                        E.printStackTrace();
                    }

                    onGetDetailRecommendListener.completed(arr);
                }
            }
        });

        // Add the request to the RequestQueue.
        AppController.getInstance().addToRequestQueue(request);
        // Returns the list at once while it is still empty; the queued request finishes later on
        // its own.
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

    /**
     * error receives either the VolleyError or a JSONException, and a JSONException call is
     * followed by completed.
     */
    public interface OnGetDetailRecommendListener {
        void completed(ArrayList<Song> arrayList);

        void error(Exception error);
    }
}
