/*
 * Base for the app's tab screens. Each fragment is registered on the default EventBus while
 * started, keeps at most one progress dialog, and routes navigation to MainActivity's tab loader.
 * Any API error event received while started closes the progress dialog.
 */
package com.tellador.ui.fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tellador.R;
import com.tellador.model.Mixtape;
import com.tellador.net.BaseCallback;
import com.tellador.ui.activity.MainActivity;

public class BaseFragment extends Fragment {
    protected EventBus eventBus = EventBus.getDefault();

    private ProgressDialog pd;

    public String getTitle(Context context) {
        return context.getString(R.string.front_page);
    }

    protected void hideProgressDialog() {
        // Dismisses only while the activity is alive and swallows any failure; when the activity
        // is gone or finishing, the reference is kept.
        if (pd != null && getActivity() != null && !getActivity().isFinishing()) {
            try {
                pd.dismiss();
            } catch (Exception ex) {
            }
            pd = null;
        }
    }

    protected void loadMixtapeFragment(int mixtapeId) {
        // Opens a mixtape by ID alone, with no artist, no preloaded mixtape and offset 0.
        loadTab(MixtapeFragment.newInstance(null, mixtapeId, null, 0));
    }

    protected void loadPodcastEpisodesFragment(int podcastId, String podcastTitle) {
        PodcastEpisodesFragment podcastEpisodesFragment = PodcastEpisodesFragment.Companion.newInstance(podcastId, podcastTitle);
        loadTab(podcastEpisodesFragment);
    }

    protected void loadTab(BaseFragment fragment) {
        FragmentActivity activity = getActivity();
        // Does nothing while detached; otherwise the host must be a MainActivity or the cast
        // throws.
        if (activity == null) return;

        ((MainActivity) activity).loadTab(fragment);
    }

    @Subscribe
    public void onEvent(BaseCallback.EventApiError e) {
        hideProgressDialog();
    }

    public boolean goBack() {
        return false;
    }

    public void onSelected() {


    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, so events, including onEvent above, arrive only while the fragment
        // is started.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    protected void refreshTitle() {
        FragmentActivity activity = getActivity();
        // The main screen's toolbar re-reads the title.
        if (activity != null) eventBus.post(new TabRootFragment.EventTabContentChanged());
    }

    protected void showProgressDialog() {
        showProgressDialog("Loading..");
    }

    protected void showProgressDialog(String msg) {
        // A dialog that is already showing is reused as is, so a new message is ignored until
        // hideProgressDialog clears the field.
        if (pd == null) {
            pd = new ProgressDialog(getActivity());
            pd.setMessage(msg);
            pd.show();
        }
    }

    protected void loadMixtapeFragment(Mixtape mixtape, int offset) {

        // Passes the artist, the ID, the mixtape itself and the list offset.
        loadTab(MixtapeFragment.newInstance(mixtape.Artist, mixtape.ID, mixtape, offset));
    }

    protected void loadMixtapeFragment(Mixtape mixtape) {
        loadMixtapeFragment(mixtape, 0);
    }
}
