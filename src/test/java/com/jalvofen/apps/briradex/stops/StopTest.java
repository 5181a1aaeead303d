/*
 * Drives the Stop model end to end against the database that Robolectric provides. It saves three
 * rows, then checks lookup by number, counting, prefix search, name listing, an update-or-insert
 * through AppHelpers and a delete. The steps share rows and must run in this order, because each
 * count depends on what the earlier steps saved or removed.
 */
package com.jalvofen.apps.briradex.stops;

import static org.junit.Assert.*;

import app.stops.Stop;
import app.util.AppHelpers;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The number dictionary in the DBFlow database that App.onCreate sets up. */
@RunWith(RobolectricTestRunner.class)
public class StopTest {
    @Test
    public void saveFindCountPrefixNamesUpdateDelete() {
        // The constructor takes name, number, category, rating, type and region, in the order the
        // lookup below reads them back.
        new Stop("Shop", "79001234567", 2, 1, 0, "RU").save();
        new Stop("Bank", "79009999990", 1, -1, 0, "RU").save();
        new Stop("Listed", "79005555555", 1, 0, 1, null).save();

        Stop found = new Stop().findByNumber("79001234567");
        // Comparing one list of all five fields makes a failure show every field at once.
        assertEquals(Arrays.asList("Shop", 2, 1, 0, "RU"), Arrays.asList(found.name, found.category, found.rating, found.type, found.region));
        // Only two of the three saved rows are counted, and prefix search and names also leave out
        // Listed, the one row with a non-zero type.
        assertEquals(2, new Stop().countStops());
        assertEquals(Arrays.asList("79001234567", "79009999990"), sorted(new Stop().findNumbersByPrefix("7900")));
        assertEquals(Arrays.asList("Bank", "Shop"), sorted(new Stop().getNames()));

        found.name = "Market";
        ModelAdapter adapter = found.getModelAdapter();
        // True means an existing row was updated; for a row not yet stored it returns false,
        // inserts it and fills in its id.
        assertTrue(AppHelpers.updateOrInsert(found, adapter, adapter));
        assertEquals("Market", new Stop().findByNumber("79001234567").name);
        Stop added = new Stop("New", "79007777777", 0, 0, 0, null);
        assertFalse(AppHelpers.updateOrInsert(added, adapter, adapter));
        assertTrue(added.id > 0);

        found.delete();
        assertNull(new Stop().findByNumber("79001234567"));
        // Still 2: Shop is gone, but New was inserted with type 0, so Bank and New remain.
        assertEquals(2, new Stop().countStops());
    }

    /**
     * Sorts in place and returns the same list, so the checks do not depend on query order.
     */
    static <T extends Comparable<T>> java.util.List<T> sorted(java.util.List<T> list) {
        Collections.sort(list);
        return list;
    }
}
