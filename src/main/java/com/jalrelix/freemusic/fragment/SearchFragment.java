/*
 * Sends the trimmed keyword to AutoCompleteRequest when the keyboard's search action fires, and
 * shows the returned songs in a DetailTopPlayListAdapter typed TYPE_SEARCH. Results land through
 * onSuccess in the static listSongSearch, the same list the adapter holds, and failures show a
 * short toast. The host activity must implement both the song click and the more-button callbacks.
 */
package com.jalrelix.freemusic.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrelix.freemusic.AppController;
import com.jalrelix.freemusic.R;
import com.jalrelix.freemusic.activity.MainActivity;
import com.jalrelix.freemusic.adapter.DetailTopPlayListAdapter;
import com.jalrelix.freemusic.callback.AutoCompleteRequestCallback;
import com.jalrelix.freemusic.callback.OnClickItemSongRecyclerView;
import com.jalrelix.freemusic.callback.OnClickMore;
import com.jalrelix.freemusic.model.Song;
import com.jalrelix.freemusic.request.AutoCompleteRequest;

import java.util.ArrayList;

/**
 * Searches the online tracks for a keyword and lists them; a tap hands the song to MainActivity as
 * TYPE_SEARCH.
 */
public class SearchFragment extends Fragment implements AutoCompleteRequestCallback {
    /**
     * The results shown last; ServiceMedia walks them for next and previous.
     */
    public static ArrayList<Song> listSongSearch = new ArrayList<>();
    private EditText edtSearch;
    private DetailTopPlayListAdapter adapter;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        edtSearch = view.findViewById(R.id.edt_search);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new list for each new view, so the static field always refers to the list this adapter
        // shows.
        listSongSearch = new ArrayList<>();
        adapter = new DetailTopPlayListAdapter(listSongSearch, MainActivity.TYPE_SEARCH);
        // A host activity lacking either interface fails with a ClassCastException on these casts.
        adapter.setOnClickItemSongRecyclerView((OnClickItemSongRecyclerView) getActivity());
        adapter.setOnClickMore((OnClickMore) getActivity());
        recyclerView.setAdapter(adapter);
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false so they get their default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                String keyword = edtSearch.getText().toString().trim();
                // An empty or all-space keyword sends no request and leaves the old results.
                if (!keyword.isEmpty()) {
                    // The answer comes back through this fragment's onSuccess or onFail.
                    new AutoCompleteRequest(keyword, SearchFragment.this).requestFindSong();
                }
                return true;
            }
        });
        edtSearch.requestFocus();
        return view;
    }

    @Override
    public void onSuccess(ArrayList<Song> songs) {
        // Refilled in place instead of replaced, because the adapter keeps a reference to this
        // list.
        listSongSearch.clear();
        listSongSearch.addAll(songs);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String errorCode) {
        // The application context lets the toast show even if the fragment has detached.
        Toast.makeText(AppController.getContext(), "Search failed", Toast.LENGTH_SHORT).show();
    }
}
