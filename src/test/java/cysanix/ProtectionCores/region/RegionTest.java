/*
 * Checks Region's box tests and WorldRegions' queries against hand-worked coordinates, with no
 * server running.
 */
package cysanix.ProtectionCores.region;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class RegionTest {

    @Test
    void insideAndOverlayTakeInclusiveBoundsAndEquivalentTheCoreOnly() {
        // Core 100, 64, 0 with protection 5 spans x 95 to 105, y 59 to 69 and z -5 to 5, ends
        // included.
        Region region = new Region(100, 64, 0, 5);
        assertTrue(region.inside(105, 59, -5));
        assertFalse(region.inside(106, 64, 0));
        assertFalse(region.inside(100, 70, 0));
        assertFalse(region.inside(100, 64, 6));
        // A radius-3 box at 108, 72, 8 spans 105 to 111, 69 to 75 and 5 to 11, meeting this region
        // at the single block 105, 69, 5.
        assertTrue(region.overlay(108, 72, 8, 3));
        assertFalse(region.overlay(109, 64, 0, 3));
        assertFalse(region.overlay(100, 56, 0, 2));
        assertFalse(region.overlay(100, 64, -9, 3));
        assertTrue(region.equivalent(100, 64, 0));
        assertFalse(region.equivalent(101, 64, 0));
    }

    @Test
    void worldRegionsQueriesAndReject() {
        // a spans x -5 to 5 and b spans x 3 to 13, so x 4 lies in both.
        Region a = new Region(0, 64, 0, 5);
        Region b = new Region(8, 64, 0, 5);
        WorldRegions regions = new WorldRegions(null);
        regions.addAll(List.of(a, b));

        assertArrayEquals(new Region[] {a}, regions.getInsideRegions(-2, 64, 0));
        assertEquals(2, regions.getInsideRegions(4, 64, 0).length);
        assertFalse(regions.isInsideRegion(14, 64, 0));
        assertArrayEquals(new Region[] {b}, regions.getOverlayRegions(14, 64, 0, 1));
        assertFalse(regions.isOverlayRegion(15, 64, 0, 1));
        assertSame(b, regions.getEquivalent(8, 64, 0));
        assertFalse(regions.isEquivalent(4, 64, 0));
        // Only a holds x 1, so reject returns and removes it; the next call finds no match and
        // gives null.
        assertSame(a, regions.reject(region -> region.inside(1, 64, 0)));
        assertNull(regions.reject(region -> region.inside(-1, 64, 0)));
        assertEquals(List.of(b), regions);
    }
}
