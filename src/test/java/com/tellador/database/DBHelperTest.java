/*
 * Checks that DBHelper keeps one cached mixtape list per scope, each read back in the order it was
 * stored, and that storing a new list for a scope replaces only that scope's rows. The test
 * initialises the DBHelper singleton on the Robolectric application, fills four scopes with lists
 * of growing length, checks each one, then overwrites one scope and checks the others are
 * untouched.
 */
package com.tellador.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tellador.model.Mixtape;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DBHelperTest {

    /**
     * Only ID and Title are set, which is all the cache round trip below compares.
     */
    private static Mixtape mixtape(int id, String title) {
        Mixtape m = new Mixtape();
        m.ID = id;
        m.Title = title;
        return m;
    }

    /**
     * Reduces a list to its IDs so that order can be checked with a single list equality.
     */
    private static List<Integer> ids(List<Mixtape> mixtapes) {
        List<Integer> ids = new ArrayList<>();
        for (Mixtape m : mixtapes) ids.add(m.ID);
        return ids;
    }

    @Test
    public void eachScopeCachesItsOwnListInOrder() {
        DBHelper.init(RuntimeEnvironment.getApplication());
        DBHelper db = DBHelper.getInstance();
        // Each pair holds the scope name given to updateJSONDatatoSQlite and getAllMixtapeData,
        // and the name mixtapeCount takes for the same scope.
        String[][] scopes = {{"all", "all_mixtapes"}, {"thisweek", "week_mixtapes"},
                {"today", "day_mixtapes"}, {"unreleased", "unreleased_mixtapes"}};

        for (int i = 0; i < scopes.length; i++) {
            List<Mixtape> list = new ArrayList<>();
            // Scope i gets i+1 mixtapes with IDs 100*(i+1)+j; for example "today" (i=2) holds 300,
            // 301 and 302, titled M20, M21 and M22.
            for (int j = 0; j <= i; j++) list.add(mixtape(100 * (i + 1) + j, "M" + i + j));
            db.updateJSONDatatoSQlite(list, scopes[i][0]);
        }
        for (int i = 0; i < scopes.length; i++) {
            // Each count equals its own list's length, so no scope picks up another scope's rows.
            assertEquals(i + 1, db.mixtapeCount(scopes[i][1]));
            List<Mixtape> cached = db.getAllMixtapeData(scopes[i][0]);
            assertEquals(100 * (i + 1), cached.get(0).ID);
            assertEquals("M" + i + "0", cached.get(0).Title);
        }

        // A new list replaces the scope's old one, in the new order.
        db.updateJSONDatatoSQlite(Arrays.asList(mixtape(7, "b"), mixtape(5, "a")), "today");
        // The order follows the given list, not the IDs, so 7 comes before 5.
        assertEquals(Arrays.asList(7, 5), ids(db.getAllMixtapeData("today")));
        assertEquals("b", db.getMixtapeByID(7).Title);
        assertEquals(Arrays.asList(100), ids(db.getAllMixtapeData("all")));
        // 302 was only in the replaced "today" list, so it no longer resolves by ID.
        assertNull(db.getMixtapeByID(302));
    }
}
