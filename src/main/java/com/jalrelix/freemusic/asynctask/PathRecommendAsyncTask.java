/*
 * Downloads the public top-chart web page with Jsoup on the background thread. It logs the h2 text
 * of every li inside any ol element, then their count. Nothing is added to the returned list, so
 * the listener receives an empty list. After an IOException the stack trace is printed and the
 * same empty list is still delivered.
 */
package com.jalrelix.freemusic.asynctask;

import android.os.AsyncTask;
import android.util.Log;

import com.jalrelix.freemusic.model.Recommend;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class PathRecommendAsyncTask extends AsyncTask<Void, Void, ArrayList<Recommend>> {
    private OnGetDetailRecommendListener onGetDetailRecommendListener;

    public PathRecommendAsyncTask(OnGetDetailRecommendListener onGetDetailRecommendListener) {
        this.onGetDetailRecommendListener = onGetDetailRecommendListener;
    }

    @Override
    protected ArrayList<Recommend> doInBackground(Void... voids) {
        ArrayList<Recommend> arrayList = new ArrayList<Recommend>();
        try {
            // Sends a desktop browser user agent and a gzip/deflate Accept-Encoding header. get()
            // blocks, so this call belongs in doInBackground.
            Document document = Jsoup.connect("https://soundcloud.com/charts/top?genre=all-music")
                    .header("Accept-Encoding", "gzip, deflate")
                    .userAgent("Mozilla/5.0 (Windows NT 6.1; WOW64; rv:23.0) Gecko/20100101 Firefox/23.0")
                    .get();
            document.select("section.sounds");
            // Matches li elements at any depth under every ol element in the page, not only those
            // inside one chart section.
            Elements li = document.select("ol").select("li");
            for (int i = 0; i < li.size(); i++) {
                Log.d("jsoup", " " + li.get(i).select("h2").text());
            }
            Log.d("jsoup", "size: " + li.size());


        } catch (IOException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    @Override
    protected void onPostExecute(ArrayList<Recommend> recommends) {
        super.onPostExecute(recommends);
        // completed is called on the main thread whenever a listener is set, even after a failed
        // fetch. error is never called by this task.
        if (onGetDetailRecommendListener != null) {
            onGetDetailRecommendListener.completed(recommends);
        }
    }

    public interface OnGetDetailRecommendListener {
        void completed(ArrayList<Recommend> arrayList);

        void error(Exception error);
    }
}
