/*
 * Builds the discovery screen from three lists: recommended songs fetched over the network, plus
 * top playlists and genres taken from MusicFreeManager. onCreateView uses the host activity as
 * both click callbacks and binds the views. onViewCreated then runs initializeViews, which creates
 * the adapters and starts the first fetch, before initListener, which needs those adapters.
 * getDataAgain runs GetTop50SongAsyncTask; its callbacks switch the progress, swipe and refresh
 * views, keep the full result in the static arraySong50Recommend and show the first five songs.
 * Tapping a playlist, a genre or the more header opens DetailTopPlaylistActivity with a KEY_TYPE
 * extra.
 */
package com.jalrelix.freemusic.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalrelix.freemusic.R;
import com.jalrelix.freemusic.activity.DetailTopPlaylistActivity;
import com.jalrelix.freemusic.activity.MainActivity;
import com.jalrelix.freemusic.adapter.DetailTopPlayListAdapter;
import com.jalrelix.freemusic.adapter.GenResAdapter;
import com.jalrelix.freemusic.adapter.TopPlaylistAdapter;
import com.jalrelix.freemusic.asynctask.GetTop50SongAsyncTask;
import com.jalrelix.freemusic.callback.OnClickItemSongRecyclerView;
import com.jalrelix.freemusic.callback.OnClickMore;
import com.jalrelix.freemusic.manager.MusicFreeManager;
import com.jalrelix.freemusic.model.Song;
import com.jalrelix.freemusic.utils.NetworkUtils;
import com.jalrelix.freemusic.viewholder.TopPlaylistHolder;

import java.util.ArrayList;

public class DiscoveryFragment extends Fragment {

    @Bind(R.id.recycler_recommend)
    RecyclerView recyclerViewRecommend;
    @Bind(R.id.recycler_top_playlist)
    RecyclerView recyclerViewTopPlaylist;
    @Bind(R.id.recycler_genres)
    RecyclerView recyclerGenres;
    @Bind(R.id.progress_bar)
    RelativeLayout progressBar;
    @Bind(R.id.relative_title_1)
    RelativeLayout relativeTitleMore;
    @Bind(R.id.container_discovery)
    RelativeLayout containerDiscovery;
    //Bundle
    public static final String NAME_TITLE = "NAME_TITLE";
    public static final String NAME_IMAGE_DRAWABLE = "NAME_IMAGE_DRAWABLE";
    public static final String LINK_API_TOP_PLAY_LIST = "LINK_API_TOP_PLAY_LIST";
    /**
     * Static, so the full last result stays reachable from other classes; it is recreated in
     * setUpRecyclerViewRecommend and cleared and refilled on each nonempty result.
     */
    public static ArrayList<Song> arraySong50Recommend;
    private TopPlaylistAdapter topPlaylistAdapter;
    private MusicFreeManager musicFreeManager;
    /**
     * Rows shown in the recommend list, at most five, owned by detailTopPlayListAdapter.
     */
    private ArrayList<Song> songs;
    private DetailTopPlayListAdapter detailTopPlayListAdapter;
    private GenResAdapter genResAdapter;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.relative_refresh)
    LinearLayout relativeRefresh;
    @Bind(R.id.btn_refresh)
    Button btnRefresh;
    /**
     * -1 until the first swipe refresh sets it to 1. It is never reset, so afterwards getDataAgain
     * skips the progress overlay even for button refreshes.
     */
    private int checkRefresh = -1;
    private OnClickItemSongRecyclerView onClickItemSongRecyclerView;
    private OnClickMore onClickMore;

    public static DiscoveryFragment newInstance(Bundle bundle) {

        DiscoveryFragment fragment = new DiscoveryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both casts throw ClassCastException if the host activity does not implement these
        // interfaces.
        onClickItemSongRecyclerView=(OnClickItemSongRecyclerView)getActivity();
        onClickMore=(OnClickMore)getActivity();
        View view = inflater.inflate(R.layout.fragment_discovery, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getData();
        // Must run before initListener, which sets listeners on the three adapters created here.
        initializeViews(view);
        initListener();
    }

    private void getData() {

    }

    private void initListener() {
        detailTopPlayListAdapter.setOnClickItemSongRecyclerView(onClickItemSongRecyclerView);
        detailTopPlayListAdapter.setOnClickMore(onClickMore);
        topPlaylistAdapter.setOnClickTopPlayList(new TopPlaylistAdapter.OnClickTopPlayList() {

            @Override
            public void onClickItemPlayList(String linkApi, String nameTitle,String nameImage, TopPlaylistHolder topPlaylistHolder) {
                Intent intent=new Intent(getContext(),DetailTopPlaylistActivity.class);
                intent.putExtra(LINK_API_TOP_PLAY_LIST, linkApi);
                intent.putExtra(NAME_IMAGE_DRAWABLE,nameImage);
                intent.putExtra("KEY_TYPE",MainActivity.TYPE_TOP_PLAY_LIST);
                intent.putExtra(NAME_TITLE,nameTitle);

                // The image and title views are paired with transition names, so the started
                // activity can animate matching shared elements.
                Pair<View, String> p1 = Pair.create((View) topPlaylistHolder.imgAlbum,getString(R.string.transition_image));
                Pair<View, String> p2 = Pair.create((View) topPlaylistHolder.txtName,getString(R.string.transition_title));
                ActivityOptionsCompat options = ActivityOptionsCompat.
                        makeSceneTransitionAnimation(getActivity(),p1,p2);
                // The options Bundle form is used from API 16; older devices start the activity
                // without the shared-element animation.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                    startActivity(intent, options.toBundle());
                }else {
                    startActivity(intent);
                }
            }
        });
        genResAdapter.setOnClickTopPlayList(new GenResAdapter.OnClickTopPlayList() {
            @Override
            public void onClickItemPlayList(String linkApi, String title, String nameImage, TopPlaylistHolder topPlaylistHolder) {
                Intent intent=new Intent(getContext(),DetailTopPlaylistActivity.class);
                intent.putExtra(LINK_API_TOP_PLAY_LIST, linkApi);
                intent.putExtra(NAME_IMAGE_DRAWABLE,nameImage);
                // Same extras as the top playlist click, but KEY_TYPE is TYPE_GENRES, so the two
                // sources differ only in this value.
                intent.putExtra("KEY_TYPE",MainActivity.TYPE_GENRES);
                intent.putExtra(NAME_TITLE,title);
                Pair<View, String> p1 = Pair.create((View) topPlaylistHolder.imgAlbum,getString(R.string.transition_image));
                Pair<View, String> p2 = Pair.create((View) topPlaylistHolder.txtName,getString(R.string.transition_title));
                ActivityOptionsCompat options = ActivityOptionsCompat.
                        makeSceneTransitionAnimation(getActivity(),p1,p2);
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                    startActivity(intent, options.toBundle());
                }else {
                    startActivity(intent);
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the reload as a swipe, so getDataAgain leaves the progress overlay hidden
                // while the swipe indicator is shown.
                checkRefresh=1;
                getDataAgain();
            }
        });
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network the tap does nothing and the refresh view stays on screen.
                boolean checkNetwork=NetworkUtils.isNetworkAvailable(getContext());
                if(checkNetwork){//neu co mang
                    getDataAgain();
                }
            }
        });
        relativeTitleMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(),DetailTopPlaylistActivity.class);
                // Only KEY_TYPE is sent here, with no link, title or image extras.
                intent.putExtra("KEY_TYPE",MainActivity.TYPE_RECOMMEND);
                startActivity(intent);
            }
        });
    }

    private void initializeViews(View view) {
        musicFreeManager=new MusicFreeManager(getContext());
        // Content stays invisible until a nonempty result arrives in the completed callback.
        containerDiscovery.setVisibility(View.INVISIBLE);
        setUpRecyclerViewRecommend();
        setUpRecyclerViewTopList();
        setUpRecyclerViewGenres();
    }

    public void setUpRecyclerViewRecommend(){
        songs=new ArrayList<>();
        // A new static list replaces the old one each time this view is built.
        arraySong50Recommend=new ArrayList<>();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        recyclerViewRecommend.setLayoutManager(linearLayoutManager);
        detailTopPlayListAdapter=new DetailTopPlayListAdapter(songs,MainActivity.TYPE_RECOMMEND);
        recyclerViewRecommend.setAdapter(detailTopPlayListAdapter);
        recyclerViewRecommend.setNestedScrollingEnabled(false);
        // The first fetch starts during view setup; its callbacks later use the views and the
        // adapter created just above.
        getDataAgain();
    }

    public void getDataAgain(){
        //GetSongRecommend
        relativeRefresh.setVisibility(View.GONE);//view refresh dis
        if(checkRefresh!=1){//neu nguoi dung refresh thi k click vô dc
            progressBar.setVisibility(View.VISIBLE);
        }
        GetTop50SongAsyncTask getTop50SongAsyncTask=new GetTop50SongAsyncTask(getContext(), new GetTop50SongAsyncTask.OnGetDetailRecommendListener() {
            @Override
            public void completed(ArrayList<Song> arrayRecommend) {
                // A null or empty result keeps the lists as they were; it stops both spinners and
                // shows the refresh view, as a failure does.
                if(arrayRecommend==null || arrayRecommend.size()==0) {
                    relativeRefresh.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                }
                if(arrayRecommend!=null) {
                    if(arrayRecommend.size()!=0) {
                        // Both lists are cleared before refilling, so a refresh replaces earlier
                        // songs rather than appending to them.
                        songs.clear();
                        arraySong50Recommend.clear();
                        //success
                        swipeRefreshLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                        containerDiscovery.setVisibility(View.VISIBLE);
                        arraySong50Recommend.addAll(arrayRecommend);
                        // show at most the first 5 songs
                        for (int i = 0; i < 5 && i < arrayRecommend.size(); i++) {
                            songs.add(arrayRecommend.get(i));
                        }
                        // Example: a 50-song result leaves 50 items in arraySong50Recommend and 5
                        // in songs; a 3-song result leaves 3 in each.
                        detailTopPlayListAdapter.notifyDataSetChanged();
                    }
                }//end if size!=0

            }
            @Override
            public void error(Exception ex) {//error
                // The Handler posts to the looper of the thread that calls error; the refresh
                // view, spinner and swipe indicator are reset 2000 ms later.
                Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        relativeRefresh.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                },2000);
            }
        });
        // A fresh task is built on every call, since an AsyncTask instance can execute only once.
        getTop50SongAsyncTask.execute();
    }
    //recyclerViewTopList
    public void setUpRecyclerViewTopList(){
        // Top playlists come from MusicFreeManager without a network fetch; a swipe refresh
        // reloads only the recommended list.
        topPlaylistAdapter=new TopPlaylistAdapter(musicFreeManager.getTopPlaylist());
        recyclerViewTopPlaylist.setAdapter(topPlaylistAdapter);
        // With nested scrolling off, this list does not scroll on its own inside its parent.
        recyclerViewTopPlaylist.setNestedScrollingEnabled(false);
    }
    //recyclerViewGenres
    public void setUpRecyclerViewGenres(){
        genResAdapter=new GenResAdapter(musicFreeManager.getGenres());
        recyclerGenres.setAdapter(genResAdapter);
        recyclerGenres.setNestedScrollingEnabled(false);
    }
}
