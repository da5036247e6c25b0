/*
 * Tests obl._transformcoordinates on the EPSG list the app ships, after placing the data files and
 * starting main. One case checks a forward 4326→2180 result against known values, then a round
 * trip; another checks that an unknown SRID in either position gives the 1E+020 marker in both
 * coordinates and leaves an exception recorded on processBA. pt() builds an initialised point from
 * x and y.
 */
package com.m6.droidgeo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReprojectionTest {
	static cg_db._geo_t pt(double x, double y) {
		cg_db._geo_t p = new cg_db._geo_t();
		p.Initialize();
		p.x = x;
		p.y = y;
		return p;
	}

	@Test
	public void transformsThroughShippedEpsgList() throws Exception {
		AppRunner.placeDataFiles();
		AppRunner.startMain(true);
		// x = latitude, y = longitude in 4326; x = northing, y = easting in 2180
		cg_db._geo_t p = obl._transformcoordinates(main.processBA, pt(52.0, 19.0), 4326, 2180, false);
		// 19°E is the central meridian of 2180, so the easting comes out exactly at the 500000
		// false easting.
		assertEquals("500000.00", String.format(java.util.Locale.ROOT, "%.2f", p.y));
		assertEquals(459309.209, p.x, 0.001); // meridian arc of GRS80 to 52°, * 0.9993 - 5300000
		cg_db._geo_t w = pt(52.2297, 21.0122);
		cg_db._geo_t q = obl._transformcoordinates(main.processBA, w, 4326, 2180, false);
		cg_db._geo_t back = obl._transformcoordinates(main.processBA, q, 2180, 4326, false);
		// Going back to 4326 must restore the input within 1e-8 degrees.
		assertEquals(52.2297, back.x, 1e-8);
		assertEquals(21.0122, back.y, 1e-8);
	}

	@Test
	public void unknownSridGivesNoCoordinates() throws Exception {
		AppRunner.placeDataFiles();
		AppRunner.startMain(true);
		cg_db._geo_t w = pt(52.0, 19.0);
		for (cg_db._geo_t r : new cg_db._geo_t[] {obl._transformcoordinates(main.processBA, w, 4326, 999999, false), obl._transformcoordinates(main.processBA, w, 999999, 2180, false)}) {
			// Both calls must return the marker value in x and y, whichever side of the transform
			// is unknown.
			assertEquals(1E+020, r.x, 0);
			assertEquals(1E+020, r.y, 0);
		}
		assertNotNull(main.processBA.getLastException());
	}
}
