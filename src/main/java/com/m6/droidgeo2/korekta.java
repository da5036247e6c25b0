/*
 * Each sub builds a new, initialized cg_db._geo_t and copies in only the x and y it was given. The
 * same input therefore always yields the same output, and no state is kept between calls.
 */
package com.m6.droidgeo2;

import anywheresoftware.b4a.BA;

/**
 * Correction of points in the "1965" zones (EPSG 3120 = zone 1, 2172-2175 = zones 2-5) around
 * obl._transformcoordinates, which calls it only when its korekta flag is set:
 * _x2000(x, y, zone, 2) on a point of a 1965 zone before it is transformed out of that zone, and
 * _x1992(x, y, zone, 1) on a point just transformed into a 1965 zone.
 * Nothing in the project gives the correction's coefficients, so no correction is applied: both
 * subs return a new point with the x and y they were given (nr and kod empty, h 0), whatever the
 * zone and direction. With the flag set, a transform therefore gives the same x and y as without
 * it: the proj4 transformation of epsg2.lst alone.
 */
public class korekta {
private static korekta mostCurrent = new korekta();
public anywheresoftware.b4a.keywords.Common __c = null;

public static Object getObject() {
    // This static code module has no instance to hand out, so asking it for one always throws.
    throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
return "";
}
// point of 1965 zone _strefa (1-5) before its transform; _kierunek: 2 from obl
public static cg_db._geo_t  _x2000(BA _ba,double _x,double _y,int _strefa,int _kierunek) throws Exception{
cg_db._geo_t _p = null;
_p = new cg_db._geo_t();
_p.Initialize();
_p.x = _x;
_p.y = _y;
return _p;
}
// point just transformed into 1965 zone _strefa (1-5); _kierunek: 1 from obl
public static cg_db._geo_t  _x1992(BA _ba,double _x,double _y,int _strefa,int _kierunek) throws Exception{
cg_db._geo_t _p = null;
_p = new cg_db._geo_t();
// The body matches _x2000 line for line. _strefa and _kierunek are never read, so neither the zone
// nor the direction changes the result.
_p.Initialize();
_p.x = _x;
_p.y = _y;
return _p;
}
}
