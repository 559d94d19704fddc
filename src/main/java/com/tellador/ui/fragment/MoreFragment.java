/*
 * Adds a long-press track menu to screens that list tracks. Subclasses set parentTab,
 * selectedTrack and tracksAdapter, and return the Mixtape or Playlist being shown from
 * getSharingMediaSource. onCreateContextMenu builds seven items in group parentTab.
 * onContextItemSelected acts on the selected track, editing the shared NowPlaying queue and
 * posting QueueUpdate for the queue actions.
 */
package com.tellador.ui.fragment;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import com.tellador.NowPlaying;
import com.tellador.R;
import com.tellador.adapter.TracksAdapter;
import com.tellador.model.Mixtape;
import com.tellador.model.Playlist;
import com.tellador.model.Track;
import com.tellador.ui.activity.BaseActivity;
import com.tellador.utils.Sharing;

import java.util.ArrayList;
import java.util.List;

public abstract class MoreFragment extends BaseFragment {
    protected int parentTab = -1;
    protected Track selectedTrack = null;
    protected TracksAdapter tracksAdapter;

    /**
     * Returns the shown source only when it is a Mixtape; for a Playlist or no source it returns
     * null.
     */
    private Mixtape getMixtape() {
        Mixtape mixtape = null;
        Object media = getSharingMediaSource();
        if (media instanceof Mixtape) {
            mixtape = (Mixtape) media;
        }

        return mixtape;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (getSharingMediaSource() == null || selectedTrack == null) return false;
        // Items from a menu built under a different group are refused with false, so another
        // fragment can handle them.
        if (parentTab != item.getGroupId()) return false;

        switch (item.getItemId()) {
            case 0:// add to queue
                tracksAdapter.selectTrack(selectedTrack);
                break;
            case 1: // play next
                // Inserts at the head only when the queue has entries; the update event is posted
                // either way.
                if (NowPlaying.queue.size() > 0) {
                    NowPlaying.queue.add(0, selectedTrack);
                }
                eventBus.post(new NowPlaying.QueueUpdate());
                break;

            case 2:// play last
                if (NowPlaying.queue.size() > 0) {
                    // Inserts before the last queueLimit entries; for example, 12 entries and a
                    // limit of 10 give index 2.
                    int newPlace = NowPlaying.queue.size() - NowPlaying.queueLimit;
                    NowPlaying.queue.add(newPlace, selectedTrack);
                }
                eventBus.post(new NowPlaying.QueueUpdate());
                break;

            case 3://clear
                if (NowPlaying.queue.size() > NowPlaying.queueLimit) {
                    // Removes from the tail until exactly queueLimit entries remain; for example,
                    // 15 entries and a limit of 10 drop the last 5.
                    while (NowPlaying.queue.size() > NowPlaying.queueLimit) {
                        NowPlaying.queue.remove(NowPlaying.queue.size() - 1);
                    }
                }
                eventBus.post(new NowPlaying.QueueUpdate());
                break;

            case 4://download or purchase
                // Downloads unless the track should show a purchase button for the current
                // mixtape; the mixtape is null when a playlist is shown.
                if (selectedTrack == null || !selectedTrack.showPurchaseButton(getMixtape())) {
                    tracksAdapter.downloadTrack(selectedTrack);
                } else {
                    tracksAdapter.purchaseTrack(selectedTrack);
                }
                break;

            case 5: {//add to playlist
                List<Track> list = new ArrayList<Track>();
                list.add(selectedTrack);

                loadTab(SelectPlaylistFragment.newInstance(list));
            }
            break;

            case 6: {//share
                Object media = getSharingMediaSource();
                Sharing sharing = null;
                // A mixtape share includes the selected track, a playlist share uses only the
                // playlist, and any other source shares nothing.
                if (media instanceof Mixtape) {
                    sharing = new Sharing((BaseActivity) getActivity(), (Mixtape) media, selectedTrack);
                } else if (media instanceof Playlist) {
                    sharing = new Sharing((BaseActivity) getActivity(), (Playlist) media);
                }
                if (sharing != null) {
                    sharing.shareAny();
                }
            }

            break;
        }

        return true;
    }

    abstract Object getSharingMediaSource();

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Item IDs 0 to 6 match the cases in onContextItemSelected, and every item carries
        // parentTab as its group.
        menu.setHeaderTitle(selectedTrack != null ? selectedTrack.getFullTitle() : "");
        menu.add(parentTab, 0, 0, R.string.add_to_queue);
        menu.add(parentTab, 1, 0, R.string.play_next);
        menu.add(parentTab, 2, 0, R.string.play_last);
        // The label is formatted with the current queue size.
        menu.add(parentTab, 3, 0, getString(R.string.empty_queue, NowPlaying.queue.size()));
        menu.add(parentTab, 4, 0, selectedTrack != null && selectedTrack.showPurchaseButton(getMixtape()) ? R.string.purchase : R.string.download);
        menu.add(parentTab, 5, 0, R.string.add_to_playlist);
        menu.add(parentTab, 6, 0, R.string.share);
    }
}
