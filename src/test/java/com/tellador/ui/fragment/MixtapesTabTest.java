package com.tellador.ui.fragment;

import static com.tellador.ui.fragment.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellador.R;
import com.tellador.adapter.MixtapeAdapter;
import com.tellador.database.DBHelper;
import com.tellador.model.Mixtape;
import com.tellador.ui.activity.MainActivity;
import com.tellador.viewmodel.Mixtapes;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

// The mixtape lists are process-wide (Mixtapes.INSTANCE), so the order is fixed.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own, so that the app reads the API setting of the server this class starts (and
// stops, for the cache fallback).
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "mixtapes.sandbox")
public class MixtapesTabTest {
    private static final Mixtapes.Scope ALL = Mixtapes.Scope.ALL;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        System.clearProperty("tellador.api.url");
        Screens.startServer();
    }

    @Before
    public void startMainScreen() throws Exception {
        Screens.start(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void closeMainScreen() throws Exception {
        controller.pause().stop().destroy();
        Screens.settle();
    }

    private BaseFragment tabContent() {
        return ((TabRootFragment) main.getSupportFragmentManager().getFragments().get(0)).getContentFragment();
    }

    private RecyclerView list() {
        return tabContent().requireView().findViewById(R.id.recycler);
    }

    private int shownMixtapes() {
        int n = 0;
        RecyclerView.Adapter<?> adapter = list().getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) != MixtapeAdapter.TYPE_HEADER && adapter.getItemViewType(i) != MixtapeAdapter.TYPE_AD) n++;
        }
        return n;
    }

    @Test
    public void cScrollingToTheEndLoadsTheNextPage() throws Exception {
        Mixtapes.INSTANCE.init();
        waitFor("page 1", () -> shownMixtapes() == 10);

        list().scrollToPosition(list().getAdapter().getItemCount() - 1);
        waitFor("page 2", () -> shownMixtapes() >= 20);

        Set<Integer> ids = new HashSet<>();
        for (Mixtape m : Mixtapes.INSTANCE.get(ALL)) ids.add(m.ID);
        assertEquals("a later page repeats no mixtape", Mixtapes.INSTANCE.get(ALL).size(), ids.size());
    }

    @Test
    public void aCachedListShowsWithTheServerDown() throws Exception {
        Mixtapes.INSTANCE.clear(ALL);
        waitFor("an empty list", () -> shownMixtapes() == 0);
        Mixtapes.INSTANCE.refreshMixtapes(ALL);
        waitFor("the server's list", () -> shownMixtapes() == 10);
        waitFor("the cache write", () -> DBHelper.getInstance().getAllMixtapeData("all").size() == 10);
        List<Mixtape> fromServer = Mixtapes.INSTANCE.get(ALL);

        Screens.server.stop();
        try {
            Mixtapes.INSTANCE.clear(ALL);
            waitFor("the list to empty", () -> shownMixtapes() == 0);
            Mixtapes.INSTANCE.refreshMixtapes(ALL);
            waitFor("the cached list", () -> shownMixtapes() == 10);
            assertEquals(fromServer.get(0).ID, Mixtapes.INSTANCE.get(ALL).get(0).ID);
        } finally {
            Screens.restartServer();
        }
    }

    @Test
    public void bTappingAMixtapeOpensItWithItsTracks() throws Exception {
        Mixtapes.INSTANCE.refreshMixtapes(ALL);
        waitFor("the list", () -> shownMixtapes() == 10);
        int row = list().getAdapter().getItemViewType(0) == MixtapeAdapter.TYPE_HEADER ? 1 : 0;
        waitFor("the row", () -> list().findViewHolderForAdapterPosition(row) != null);
        list().findViewHolderForAdapterPosition(row).itemView.performClick();

        waitFor("the mixtape screen", () -> tabContent() instanceof MixtapeFragment
                && ((MixtapeFragment) tabContent()).getMixtape() != null
                && ((MixtapeFragment) tabContent()).getMixtape().Tracks != null);
        MixtapeFragment detail = (MixtapeFragment) tabContent();
        RecyclerView tracks = detail.requireView().findViewById(R.id.tracks);
        waitFor("the tracks", () -> tracks.getAdapter().getItemCount() == detail.getMixtape().Tracks.size());
        assertTrue(tracks.getAdapter().getItemCount() > 0);
        assertEquals(Mixtapes.INSTANCE.get(ALL).get(0).ID, detail.getMixtape().ID);
        waitFor("a track row", () -> tracks.findViewHolderForAdapterPosition(0) != null);
        TextView title = tracks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title);
        assertTrue(title.getText().toString().contains(detail.getMixtape().Tracks.get(0).Title));
    }
}
