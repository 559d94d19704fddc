/*
 * Lists all podcasts and opens a podcast's episode list when one is tapped. The adapter is created
 * with the first view and kept for later ones. onViewCreated requests the podcast feed only while
 * the adapter is empty. The asynchronous callback passes the result to loadPodcasts, which fills
 * the adapter only if the view still exists. Taps arrive through PodcastsAdapter.Listener and go
 * to loadPodcastEpisodesFragment with the podcast's id and title.
 */
package com.tellador.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellador.R;
import com.tellador.adapter.PodcastsAdapter;
import com.tellador.databinding.PaddinglessListFragmentBinding;
import com.tellador.model.PodcastsItem;
import com.tellador.model.Podcastsfeed;
import com.tellador.net.BaseCallback;
import com.tellador.net.TellaDorApi;

import kotlin.jvm.internal.Intrinsics;

public final class PodcastsFragment extends BaseFragment implements PodcastsAdapter.Listener {

    private PaddinglessListFragmentBinding _binding;

    private PodcastsAdapter adapter;

    /**
     * checkNotNull throws when called while no view exists.
     */
    private PaddinglessListFragmentBinding getBinding() {
        PaddinglessListFragmentBinding binding = _binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(
            R.string.podcast_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _binding = PaddinglessListFragmentBinding.inflate(inflater, container, false);
        // A reused adapter already holds the earlier list, so the loading indicator is hidden
        // immediately.
        if (adapter == null) {
            adapter = new PodcastsAdapter(getContext(), this);
        } else  {
            getBinding().viewLoading.loading.setVisibility(View.GONE);
        }

        getBinding().recycler.setAdapter(adapter);
        getBinding().recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().recycler
            .addItemDecoration(new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL));

        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        // The adapter outlives the view, so it is detached before the view is destroyed and then
        // told to release its resources.
        getBinding().recycler.setAdapter(null);
        super.onDestroyView();
        if (adapter != null) {
            adapter.onDestroy();
        }
        _binding = null;
    }

    @Override
    public void onSelected() {
        super.onSelected();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Skips the request when items already exist, so returning to this screen reuses the
        // earlier list; a second view with 12 items fetches nothing.
        if (adapter != null && adapter.getItemCount() == 0) loadFeed();
    }

    @Override
    public void podcastsItemClicked(PodcastsItem item) {
        // intValue unboxes the ID, so a null ID throws here.
        loadPodcastEpisodesFragment(item.ID.intValue(), item.Title);
    }

    private void loadPodcasts(Podcastsfeed pci) {
        // Ignores a null result, and a response arriving after onDestroyView cleared the binding.
        if (pci != null && _binding != null) {
            getBinding().viewLoading.loading.setVisibility(View.GONE);
            if (adapter != null) {
                adapter.setItems(pci.Podcasts);
            }
        }
    }

    private void loadFeed() {
        TellaDorApi.api().getPodcasts().enqueue(new BaseCallback<Podcastsfeed>() {
            @Override
            protected void handleResponse(Podcastsfeed pci) {
                loadPodcasts(pci);
            }
        });
    }

}
