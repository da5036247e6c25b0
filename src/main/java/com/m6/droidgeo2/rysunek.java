/*
 * Scales a set of points and line segments onto a canvas so they fill it while keeping their
 * proportions. Lines are painted first, then points with their labels on top. _draw gathers every
 * coordinate into flat arrays and finds the bounding box. It then picks one scale for both axes
 * and maps each north/east pair to pixels around the canvas centre. _pkt_t and _lne_t are the
 * records callers put in the two lists.
 */
package com.m6.droidgeo2;

import android.graphics.Paint;
import android.graphics.Typeface;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * Draws points (with their numbers) and lines fitted into a canvas. Coordinates are geodetic:
 * x points up (north), y to the right (east), as obl._bearinggon reads them.
 */
public class rysunek {
private static rysunek mostCurrent = new rysunek();

public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
public static class _pkt_t{
public boolean IsInitialized;
public String nr;
public double x;
public double y;
public int kolor;
// 1: a given point, 2: a result point (drawn larger)
public int typ;
public void Initialize() {
IsInitialized = true;
nr = "";
x = 0;
y = 0;
kolor = 0;
typ = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _lne_t{
public boolean IsInitialized;
public double x1;
public double y1;
public double x2;
public double y2;
public int kolor;
// line width in pixels
public int grub;
public void Initialize() {
IsInitialized = true;
x1 = 0;
y1 = 0;
x2 = 0;
y2 = 0;
kolor = 0;
grub = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Fits all points and line ends into width x height (less a margin for the labels), keeping the
 * proportions and centring the drawing, then draws the lines and the points with their numbers.
 */
public static String  _draw(BA _ba,List _pts,List _lnes,CanvasWrapper _cs,int _width,int _height) throws Exception{
double _minx = Double.MAX_VALUE, _maxx = -Double.MAX_VALUE, _miny = Double.MAX_VALUE, _maxy = -Double.MAX_VALUE;
// Each point gives one coordinate pair and each line gives two, so the arrays hold every point and
// both ends of every line.
double[] _xs = new double[_pts.getSize()+2*_lnes.getSize()];
double[] _ys = new double[_xs.length];
int _n = 0;
for (int _i = 0; _i < _pts.getSize(); _i++) {
_pkt_t _p = (_pkt_t) _pts.Get(_i);
_xs[_n] = _p.x; _ys[_n++] = _p.y;
 }
for (int _i = 0; _i < _lnes.getSize(); _i++) {
_lne_t _l = (_lne_t) _lnes.Get(_i);
_xs[_n] = _l.x1; _ys[_n++] = _l.y1;
_xs[_n] = _l.x2; _ys[_n++] = _l.y2;
 }
for (int _i = 0; _i < _n; _i++) {
_minx = Math.min(_minx,_xs[_i]); _maxx = Math.max(_maxx,_xs[_i]);
_miny = Math.min(_miny,_ys[_i]); _maxy = Math.max(_maxy,_ys[_i]);
 }
// With both lists empty the bounds keep their sentinel values, and returning here keeps them out
// of the scale.
if (_n == 0) {
return "";
 }
// The 24 dip margin is reserved on every side so labels and circles near the edge stay on the
// canvas.
int _m = Common.DipToCurrent((int) (24));
double _s = Double.MAX_VALUE;
if (_maxy > _miny) {
// Canvas width holds the east spread (y) and height the north spread (x). The smaller ratio makes
// the larger spread fit: width 480 px, margin 24 px and a y spread of 100 give 432/100 = 4.32 px
// per unit.
_s = Math.min(_s,(_width-2*_m)/(_maxy-_miny));
 }
if (_maxx > _minx) {
_s = Math.min(_s,(_height-2*_m)/(_maxx-_minx));
 }
// This is still MAX_VALUE only when all coordinates coincide on both axes, such as a single point;
// scale 1 then draws it at the centre.
if (_s == Double.MAX_VALUE) {
_s = 1;
 }
double _cx = (_minx+_maxx)/2, _cy = (_miny+_maxy)/2;
for (int _i = 0; _i < _lnes.getSize(); _i++) {
_lne_t _l = (_lne_t) _lnes.Get(_i);
// y is added rightwards from the centre, while x is subtracted because screen rows grow downwards
// and north is up.
_cs.DrawLine((float) (_width/2.0+(_l.y1-_cy)*_s),(float) (_height/2.0-(_l.x1-_cx)*_s),(float) (_width/2.0+(_l.y2-_cy)*_s),(float) (_height/2.0-(_l.x2-_cx)*_s),_l.kolor,(float) (_l.grub));
 }
for (int _i = 0; _i < _pts.getSize(); _i++) {
_pkt_t _p = (_pkt_t) _pts.Get(_i);
float _px = (float) (_width/2.0+(_p.y-_cy)*_s);
float _py = (float) (_height/2.0-(_p.x-_cx)*_s);
// Result points (typ 2) get a 5 dip radius and all others 3 dip.
float _r = Common.DipToCurrent((int) (_p.typ==2 ? 5 : 3));
_cs.DrawCircle(_px,_py,_r,_p.kolor,true,0);
// The label starts 2 dip right of the circle, with its baseline level with the circle's top.
_cs.DrawText(_p.nr,_px+_r+Common.DipToCurrent((int) (2)),_py-_r,Typeface.DEFAULT,12,_p.kolor,Paint.Align.LEFT);
 }
return "";
}
}
