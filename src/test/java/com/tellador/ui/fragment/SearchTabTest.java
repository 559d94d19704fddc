/*
 * Robolectric tests of the search tab in MainActivity. Each test builds and shows the activity,
 * taps the search tab and takes the SearchFragment out of the third tab root. It then enters a
 * query and polls with waitFor until the results list or the empty view reflects it. Queries go in
 * either through the toolbar SearchView or straight through SearchFragment.setQuery. After each
 * test the activity is destroyed and Screens.settle is called, so the next test starts from a
 * fresh activity.
 */
package com.tellador.ui.fragment;

import static com.tellador.ui.fragment.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.tellador.R;
import com.tellador.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A fixed small-phone size and density, so the same rows are laid out on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTabTest {
    private ActivityController<MainActivity> controller;
    private SearchFragment search;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for the class, before any activity is built.
        Screens.startServer();
    }

    @Before
    public void openSearchTab() throws Exception {
        Screens.start(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        // Idling the main looper lets work posted during setup run before the tab is tapped; the
        // second idle lets the tab switch complete.
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().findViewById(R.id.tab_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 2 of the activity's fragments is taken to be the search tab's root; its content
        // fragment is the SearchFragment the tests drive.
        search = (SearchFragment) ((TabRootFragment) controller.get().getSupportFragmentManager().getFragments().get(2)).getContentFragment();
    }

    @After
    public void close() throws Exception {
        // Takes the activity down through pause, stop and destroy, in that order.
        controller.pause().stop().destroy();
        Screens.settle();
    }

    @Test
    public void aQueryListsItsMixtapesWithTheWordsHighlighted() throws Exception {
        RecyclerView results = search.requireView().findViewById(R.id.results);
        // Typed in the search field the tab puts in the toolbar on its first selection.
        SearchView field = (SearchView) ((Toolbar) controller.get().findViewById(R.id.toolbar)).getMenu().getItem(0).getActionView();
        // Passing true submits the query instead of only setting the field's text.
        field.setQuery("rain", true);
        // Waits for a non-empty adapter and a bound first row, since an item count alone doesn't
        // mean the view holder exists yet.
        waitFor("the results", () -> results.getAdapter().getItemCount() > 0
                && results.findViewHolderForAdapterPosition(0) != null);

        TextView title = results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title);
        // Lowercasing lets the check match the word in any case, such as "Rain" or "RAIN".
        assertTrue(title.getText().toString().toLowerCase().contains("rain"));
        Spanned text = (Spanned) title.getText();
        // Exactly one background-colour span, which is the single highlighted match of the query
        // in the title.
        assertEquals(1, text.getSpans(0, text.length(), BackgroundColorSpan.class).length);
        assertEquals(View.GONE, search.requireView().findViewById(android.R.id.empty).getVisibility());
    }

    @Test
    public void aQueryWithoutMatchesShowsNoResults() throws Exception {
        View empty = search.requireView().findViewById(android.R.id.empty);
        search.setQuery("zzqqxx");
        waitFor("the empty view", () -> empty.getVisibility() == View.VISIBLE);
        RecyclerView results = search.requireView().findViewById(R.id.results);
        // Once the empty view shows, the adapter must also hold zero items.
        assertEquals(0, results.getAdapter().getItemCount());
    }

    @Test
    public void anArtistsMixtapesAreListedOnce() throws Exception {
        RecyclerView results = search.requireView().findViewById(R.id.results);
        search.setQuery("nova");
        // Requires at least two results with the second row bound, so a duplicate would have room
        // to appear among the laid-out rows.
        waitFor("the results", () -> results.getAdapter().getItemCount() > 1
                && results.findViewHolderForAdapterPosition(1) != null);

        List<String> titles = new ArrayList<>();
        // getChildCount covers only the rows attached to the RecyclerView, not every adapter item.
        for (int i = 0; i < results.getChildCount(); i++) {
            titles.add(((TextView) results.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        // The collected titles serve as the failure message; a count of 2 would mean the same
        // mixtape was listed twice.
        assertEquals(titles.toString(), 1, titles.stream().filter(t -> t.endsWith("Summer Diaries")).count());
    }
}
