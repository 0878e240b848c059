/*
 * Lists the items SongOfflineManager returns for offline songs and offers a shuffle row.
 * onCreateView takes the host activity as the song click callback and binds the views.
 * onViewCreated then builds the list before initListener hands that callback to the adapter.
 * Tapping shuffle sets the static ServiceMedia.stateShuffle to 3 and shows a toast.
 */
package com.jalrelix.freemusic.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalrelix.freemusic.R;
import com.jalrelix.freemusic.adapter.SongOfflineAdapter;
import com.jalrelix.freemusic.callback.OnClickItemSongRecyclerView;
import com.jalrelix.freemusic.manager.SongOfflineManager;
import com.jalrelix.freemusic.service.ServiceMedia;

import java.util.ArrayList;

public class MyMusicFragment extends Fragment {
    @Bind(R.id.recycler_view_music)
    RecyclerView recyclerView;
    @Bind(R.id.relative_shuffle)
    RelativeLayout relativeShuffle;
    private ArrayList<Object> arrayList;
    private SongOfflineAdapter songOfflineAdapter;
    private SongOfflineManager songOfflineManager ;
    private OnClickItemSongRecyclerView onClickItemSongRecyclerView;

    public static MyMusicFragment newInstance(Bundle bundle) {

        MyMusicFragment fragment = new MyMusicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Throws ClassCastException if the host activity does not implement
        // OnClickItemSongRecyclerView.
        onClickItemSongRecyclerView=(OnClickItemSongRecyclerView)getActivity();
        View view = inflater.inflate(R.layout.fragment_my_music, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getData();
        // The adapter is created here, so this must run before initListener attaches the click
        // callback to it.
        initializeViews();
        initListener();
    }

    private void initListener() {
        songOfflineAdapter.setOnClickSongPlay(onClickItemSongRecyclerView);
        relativeShuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value lives in a static field of ServiceMedia, so it outlasts this fragment;
                // nothing shown here sets it back.
                ServiceMedia.stateShuffle=3;
                Toast.makeText(getContext(), "You have chosen to shuffle", Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void getData() {
    }

    private void initializeViews(){
        setUpRecyclerView();

    }
    public void setUpRecyclerView(){//RecyclerView
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        songOfflineManager=new SongOfflineManager(getContext());
        arrayList=new ArrayList<>();
        // The list is read once per view creation, so songs added later appear only after the view
        // is built again.
        arrayList.addAll(songOfflineManager.getItemsSongOffline());

        songOfflineAdapter=new SongOfflineAdapter(arrayList);
        recyclerView.setAdapter(songOfflineAdapter);
    }
}
