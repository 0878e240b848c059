/*
 * Shows one playlist's songs under a toolbar and a cover image, set up from the arguments Bundle
 * given to newInstance. onCreateView inflates the layout and binds the annotated views, and
 * onViewCreated then runs initData, initViews and initListener in that order. initData needs the
 * bound views and creates the adapter over arrayList, and initViews adds the toolbar and the
 * layout manager. Songs reach the screen only through setUpGridView, which refills the shared
 * list. The toolbar's back arrow removes the fragment tagged TAG_FRAGMENT_DETAIL_TOP_PLAYLIST.
 */
package com.jalrelix.freemusic.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalrelix.freemusic.R;
import com.jalrelix.freemusic.activity.MainActivity;
import com.jalrelix.freemusic.adapter.DetailTopPlayListAdapter;
import com.jalrelix.freemusic.model.Song;
import com.jalrelix.freemusic.utils.HelpUtils;

import java.util.ArrayList;

public class DetailTopPlaylistFragment extends Fragment//Fragment co che khac Activity
{
    @Bind(R.id.recyclerViewSong)
    RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter in initData; it is changed in place so the adapter keeps
     * seeing the same object.
     */
    private ArrayList<Song> arrayList;
    private DetailTopPlayListAdapter detailTopPlayListAdapter;
    @Bind(R.id.toolbar_artist)
    Toolbar toolbar;
    private String nameTitle;
    @Bind(R.id.ivCover)
    ImageView ivCover;
    private String linkApi;
    public DetailTopPlaylistFragment(){

    }

    /**
     * The Bundle should carry the DiscoveryFragment keys read in initData.
     */
    public static DetailTopPlaylistFragment newInstance(Bundle bundle) {

        DetailTopPlaylistFragment fragment = new DetailTopPlaylistFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewGroup=inflater.inflate(R.layout.activity_detail_top_playlist,container,false);
        // Binding happens before the view is returned, so the fields are set when onViewCreated
        // runs.
        ButterKnife.bind(this,viewGroup);
        return viewGroup;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must come first: it creates the adapter and list that setUpGridView and the
        // later setup rely on.
        initData();
        initViews();
        initListener();
    }

    private void initListener() {
    }

    private void initData() {
        // Without arguments set, bundle is null and the next getString throws.
        Bundle bundle=getArguments();
        //Receive data by bundle
        nameTitle=bundle.getString(DiscoveryFragment.NAME_TITLE);
        String nameImage=bundle.getString(DiscoveryFragment.NAME_IMAGE_DRAWABLE);
        // The drawable name from the arguments is turned into an image id through
        // HelpUtils.getImageId with the current context.
        ivCover.setImageResource(HelpUtils.getImageId(nameImage, getContext()));

        linkApi=bundle.getString(DiscoveryFragment.LINK_API_TOP_PLAY_LIST);

        arrayList=new ArrayList<>();
        detailTopPlayListAdapter=new DetailTopPlayListAdapter(arrayList,1);//1 is type
        recyclerView.setAdapter(detailTopPlayListAdapter);

    }

    private void initViews() {
        setUpToolBar();
        setUpRecyclerView();
    }
    public void setUpRecyclerView(){//RecyclerView
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
    }
    /**
     * Replaces the contents, not the list object, because the adapter holds this same ArrayList.
     * Example: with 3 songs shown and 10 passed in, the list ends with exactly those 10. Calling
     * it before initData throws, since arrayList is still null.
     */
    public void setUpGridView(ArrayList<Song> arrayListTopPlayListFin){
        arrayList.clear();
        arrayList.addAll(arrayListTopPlayListFin);
        detailTopPlayListAdapter.notifyDataSetChanged();
    }

    public void setUpToolBar(){
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 21 and up, the fragment is found by tag and removed here. Below that, the
                // activity removes it and the back stack is popped, inclusive of the
                // "transaction" entry.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {//VERSION 5 TRO LEN
                    // Relies on this fragment having been added under this tag.
                    Fragment fragmentForDestroy = getActivity().getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_DETAIL_TOP_PLAYLIST");
                    getActivity().getSupportFragmentManager().beginTransaction().remove(fragmentForDestroy).commit();
                    fragmentForDestroy.onDestroy();
                }
                else {
                        ((MainActivity)getActivity()).removeFragment("TAG_FRAGMENT_DETAIL_TOP_PLAYLIST");
                        getFragmentManager().popBackStack("transaction", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        });
    }
    public void removeFragment(String fragmentTag){
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
