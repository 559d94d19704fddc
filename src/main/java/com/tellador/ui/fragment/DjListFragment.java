/*
 * Shows one DJ's mixtapes, named by the dj argument, fetched page by page from the API and
 * appended to a single adapter. The adapter is kept across view recreation: the first onCreateView
 * creates it and requests page 0, and later ones only hide the loading view. Each scrolledToEnd
 * from the adapter advances curPage and requests the next page. Each response stores the DJ,
 * refreshes the title and appends its mixtapes.
 */
package com.tellador.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellador.adapter.MixtapeAdapter;
import com.tellador.databinding.ListFragmentBinding;
import com.tellador.model.DJ;
import com.tellador.model.Mixtape;
import com.tellador.net.BaseCallback;
import com.tellador.net.TellaDorApi;

public class DjListFragment extends BaseFragment implements MixtapeAdapter.Listener {
    private static final String ARG_DJ = "dj";

    private ListFragmentBinding binding;
    private MixtapeAdapter adapter;

    private int curPage;
    private DJ dj;

    private void loadDj(DJ dj) {
        this.dj = dj;
        refreshTitle();
        adapter.appendItems(dj.Mixtapes);
        adapter.notifyDataSetChanged();
    }

    private void loadNextPage() {
        String djName = getArguments().getString(ARG_DJ);

        // Reads the name from the arguments, so the fragment must be made by newInstance.
        TellaDorApi.api().getDjInfo(djName, curPage)
                .enqueue(new BaseCallback<DJ>() {
                    @Override
                    protected void handleResponse(DJ dj) {
                        // The response can arrive after the view is destroyed; the loading view is
                        // hidden only while a binding exists, but the mixtapes are still added to
                        // the retained adapter.
                        if (binding != null) {
                            binding.viewLoading.loading.setVisibility(View.GONE);
                        }

                        loadDj(dj);
                    }
                });
    }

    public static DjListFragment newInstance(String djName) {

        DjListFragment fragment = new DjListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DJ, djName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTitle(Context context) {
        // Prefers the name from the last loaded DJ; before any response it falls back to the
        // requested name.
        if (dj != null) {
            return dj.Name;
        }

        return getArguments().getString(ARG_DJ);
    }

    @Override
    public void mixtapeClicked(Mixtape mixtape, int offset) {

        loadMixtapeFragment(mixtape, offset);
    }

    @Override
    public void mixtapePurchase(Mixtape mixtape) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListFragmentBinding.inflate(inflater, container, false);
        LinearLayout view = binding.getRoot();

        if (adapter == null) {
            adapter = new MixtapeAdapter(getContext(), this, false);
            adapter.setMode(1);
            loadNextPage();
        } else {
            binding.viewLoading.loading.setVisibility(View.GONE);
        }

        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycler.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        binding.recycler.setAdapter(null);
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void scrolledToEnd() {

        // curPage is 0 for the first request, so the first scroll to the end requests page 1.
        curPage++;
        loadNextPage();
    }

    @Override
    public void viewPagerDragging(boolean dragging) {

    }
}
