/*
 * Keeps the process-wide context and application instance in statics set in onCreate, and owns a
 * single Volley queue that every request passed to addToRequestQueue joins.
 */
package com.jalrelix.freemusic;

import android.app.Application;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application: keeps its context for code that has none, and one Volley request queue.
 */
public class AppController extends Application {
    public static Context context;
    private static AppController instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so getInstance and getContext return null until the Application has been
        // created.
        instance = this;
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static AppController getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // Built on the first request and then reused, with the application context so it is not
        // tied to any activity's lifetime.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(request);
    }
}
