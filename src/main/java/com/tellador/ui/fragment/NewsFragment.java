/*
 * Shows a news feed in a list and sends taps on feed items either to the browser or to in-app
 * screens. onCreateView builds the view binding and keeps one NewsAdapter across view recreations.
 * onViewCreated fetches the feed only while that adapter is empty, and the response fills it
 * unless the view was destroyed in the meantime. A tapped item whose Url passes the web URL checks
 * opens in the browser; any other Url is read by parseUri as a "type/id" link that opens a
 * playlist, mixtape or podcast screen.
 */
package com.tellador.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellador.R;
import com.tellador.adapter.NewsAdapter;
import com.tellador.databinding.ListFragmentBinding;
import com.tellador.model.NewsFeed2;
import com.tellador.model.NewsFeedItem;
import com.tellador.net.BaseCallback;
import com.tellador.net.TellaDorApi;
import com.tellador.utils.Utils;

import java.net.MalformedURLException;
import java.net.URL;

public class NewsFragment extends BaseFragment implements NewsAdapter.Listener {

    private ListFragmentBinding binding;
    private NewsAdapter adapter;

    public NewsFragment() {
    }

    /**
     * Returns true only when java.net.URL accepts the string and both URLUtil.isValidUrl and a
     * full Patterns.WEB_URL match agree; a MalformedURLException gives false.
     */
    private boolean isValidUrl(String url) {
        try {
            new URL(url);
            return (URLUtil.isValidUrl(url) && Patterns.WEB_URL.matcher(url).matches());
        } catch (MalformedURLException e) {
            return false;
        }
    }

    private void loadFeed() {
        TellaDorApi.api().getNewsFeed().enqueue(new BaseCallback<NewsFeed2>() {
            @Override
            protected void handleResponse(NewsFeed2 newsFeed2) {
                // The response can arrive after onDestroyView has nulled binding, and touching the
                // views then would throw, so the feed is dropped in that case.
                if (binding != null) {
                    loadNews(newsFeed2);
                }
            }
        });
    }

    private void loadNews(NewsFeed2 newsFeed2) {
        binding.viewLoading.loading.setVisibility(View.GONE);
        adapter.setItems(newsFeed2.Feed);
    }

    private void parseUri(String uri, String title) {
        Uri uri1 = Uri.parse(uri);

        String[] tokens = uri1.getSchemeSpecificPart()
                .replace("//", "")
                .split("/");

        // Exactly two segments are required, so a link such as "//a/b/c" (three segments) is
        // ignored.
        if (tokens.length != 2 || tokens[0] == null || tokens[1] == null) {
            // not our URL
            return;
        }

        int id;
        try {
            // Drops any query before parsing, so "42?x=1" yields 42; a non-numeric id ends the
            // method without navigating.
            id = Integer.parseInt(tokens[1].contains("?") ? tokens[1].substring(0, tokens[1].indexOf("?")) : tokens[1]);
        } catch (NumberFormatException e) {
            // not our URL
            return;
        }

        // The first segment picks the screen; an unknown type is silently ignored.
        switch (tokens[0]) {
            case "playlist":
                loadTab(PlaylistFragment.newInstance(id));
                break;
            case "mixtape":
                loadMixtapeFragment(id);
                break;
            case "podcast":
                loadPodcastEpisodesFragment(id, null);
                break;
            default:
                // not our url
                break;
        }
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.tab_news);
    }

    @Override
    public void newsItemClicked(NewsFeedItem newsItem) {
        // Real web links go to the browser; everything else is tried as an in-app link.
        if (isValidUrl(newsItem.Url)) {
            Utils.openBrowserURL(getActivity(), newsItem.Url);
        } else {
            parseUri(newsItem.Url, newsItem.Title);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListFragmentBinding.inflate(getLayoutInflater());

        View view = binding.getRoot();

        // The adapter outlives the view, so when it is reused it already holds the feed and the
        // loading spinner is hidden at once.
        if (adapter == null) {
            adapter = new NewsAdapter(getContext(), this);
        } else {
            binding.viewLoading.loading.setVisibility(View.GONE);
        }

        binding.recycler.setAdapter(adapter);
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));

        return view;
    }

    @Override
    public void onDestroyView() {
        // Detaches the adapter from the RecyclerView before the view goes away; binding is nulled
        // last so that late feed responses are skipped.
        binding.recycler.setAdapter(null);
        super.onDestroyView();
        adapter.onDestroy();
        binding = null;
    }

    @Override
    public void onSelected() {
        super.onSelected();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only an empty adapter triggers a fetch, so coming back to a recreated view with the kept
        // adapter does not reload the feed.
        if (adapter.getItemCount() == 0) {
            loadFeed();
        }
    }
}
