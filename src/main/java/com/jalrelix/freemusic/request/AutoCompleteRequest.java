/*
 * Searches SoundCloud tracks for a keyword and reports either a song list or a failure message to
 * the callback. Results are taken only from the error path. When the request fails and the network
 * is reported available, filterSong parses the VolleyError on an io thread and delivers the list
 * on the main thread. When the network is down, onFail gets the error text. A successful JSON
 * response is not passed to the callback.
 */
package com.jalrelix.freemusic.request;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalrelix.freemusic.AppController;
import com.jalrelix.freemusic.callback.AutoCompleteRequestCallback;
import com.jalrelix.freemusic.manager.ProcessJson;
import com.jalrelix.freemusic.model.Song;
import com.jalrelix.freemusic.utils.NetworkUtils;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public class AutoCompleteRequest {
    private String keyWord;
    private AutoCompleteRequestCallback autoCompleteRequestCallback;

    public AutoCompleteRequest(String keyWord, AutoCompleteRequestCallback autoCompleteRequestCallback) {
        this.keyWord = keyWord;
        this.autoCompleteRequestCallback = autoCompleteRequestCallback;
    }

    public void requestFindSong() {
        // The URL ends in q= so the encoded keyword follows it directly. Uri.encode escapes
        // reserved characters, for example "a b" becomes "a%20b", and limit=50 caps the result
        // count.
        String url = "http://api.soundcloud.com/tracks.json?client_id=YOUR_CLIENT_ID&q=";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url + Uri.encode(keyWord) + "&limit=50", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The connectivity check decides between failing at once and trying to pull songs
                // out of the error.
                boolean check = NetworkUtils.isNetworkAvailable(AppController.context);
                if (check == false) {
                    autoCompleteRequestCallback.onFail(error.toString());
                } else {
                    filterSong(error);
                }
            }
        });
        // The request is sent only once it is added to the shared queue.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Sử dụng rxjava lấy ra danh sách kết quả của autocomplete
     *
     * @param error
     */
    private void filterSong(final VolleyError error) {
        // fromCallable defers the parse until subscription. subscribeOn runs it on an io thread,
        // and observeOn hands the list to the callback on the main thread.
        Single.fromCallable(new Callable<ArrayList<Song>>() {
            @Override
            public ArrayList<Song> call() throws Exception {
                return ProcessJson.getSongAutocomplete(error);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ArrayList<Song>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ArrayList<Song> value) {
                        autoCompleteRequestCallback.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception from the parse ends here as its string. A null return also
                        // lands here, because RxJava 2 rejects null values.
                        autoCompleteRequestCallback.onFail(e.toString());
                    }
                });
    }

}
