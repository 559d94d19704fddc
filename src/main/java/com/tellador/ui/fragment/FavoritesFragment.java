/*
 * Lists the favorite mixtapes held in the current User data and opens a mixtape when one is
 * tapped. Without user data, the fragment pops itself off the back stack and returns a view with
 * no adapter.
 */
package com.tellador.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellador.R;
import com.tellador.User;
import com.tellador.adapter.FavoritesAdapter;
import com.tellador.databinding.ListFragmentBinding;
import com.tellador.model.FavoriteMixtape;
import com.tellador.ui.widgets.DividerItemDecoration;

public class FavoritesFragment extends BaseFragment implements FavoritesAdapter.Listener {
    private ListFragmentBinding binding;
    private FavoritesAdapter adapter;

    private void refresh() {
        adapter.load(User.getData().Mixtapes);
    }

    private void updateUI() {

    }

    @Override
    public void favoriteClicked(FavoriteMixtape mix) {
        // Opens the mixtape by its ID only.
        loadMixtapeFragment(mix.ID);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.favorites);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListFragmentBinding.inflate(inflater, container, false);
        LinearLayout view = binding.getRoot();

        binding.viewLoading.loading.setVisibility(View.GONE);

        // The adapter is kept across view recreation and is created only for the first view.
        if (adapter == null) {
            adapter = new FavoritesAdapter(getContext(), this);
        }

        // Checked before refresh, which reads the favorites from this data; the pop is queued, so
        // the bare view is still returned.
        if (User.getData() == null) {
             getFragmentManager().popBackStack();
             return view;
        }

        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycler.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        binding.recycler.setAdapter(adapter);
        refresh();
        updateUI();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Detaches the retained adapter before dropping the binding.
        binding.recycler.setAdapter(null);
        binding = null;
        super.onDestroyView();
    }
}
