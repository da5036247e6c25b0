/*
 * Derives scale factors between the device screen and a reference layout size, then applies them
 * to views. _ratios measures the display in dips and compares it with 320 x 480, swapping the
 * reference in landscape. The other methods pick from or apply those two ratios. _scaleview also
 * uses _fontrate, which must be set through _setfontscale before text sizes change.
 */
package com.m6.droidgeo2;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

/**
 * Sizes for the screen at hand, relative to the 320 x 480 dip screen (480 x 320 in landscape) the
 * layouts were drawn for.
 */
public class scale_2 {
private static scale_2 mostCurrent = new scale_2();
// Share of the size ratio applied to text sizes: 0 keeps them, 1 scales them fully.
public static double _fontrate = 0;

public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
_fontrate = 0;
return "";
}
public static String  _setfontscale(BA _ba,double _rate) throws Exception{
_fontrate = _rate;
return "";
}
/** Screen width and height in dips divided by the reference width and height. */
private static double[] _ratios(BA _ba) {
DisplayMetrics _dm = _ba.context.getResources().getDisplayMetrics();
// Dividing pixels by density gives dips: 1080 px at density 3 is 360 dip, a width ratio of 360/320
// = 1.125.
double _w = _dm.widthPixels/(double)_dm.density;
double _h = _dm.heightPixels/(double)_dm.density;
if (_w>_h) {
return new double[]{_w/480.0,_h/320.0};
 }
return new double[]{_w/320.0,_h/480.0};
}
/** The larger of the two ratios (at least 1 on a screen bigger than the reference). */
public static double  _getscalelarge(BA _ba) throws Exception{
double[] _r = _ratios(_ba);
return Math.max(_r[0],_r[1]);
}
/** The smaller of the two ratios. */
public static double  _getscalesmall(BA _ba) throws Exception{
double[] _r = _ratios(_ba);
return Math.min(_r[0],_r[1]);
}
/**
 * Scales the view's position and size by the screen's ratios, and a text view's text size by the
 * share set with _setfontscale of the smaller ratio.
 */
public static String  _scaleview(BA _ba,ConcreteViewWrapper _v) throws Exception{
double[] _r = _ratios(_ba);
// Horizontal values use the width ratio and vertical ones the height ratio, so a view can stretch
// unevenly; the int casts truncate.
_v.SetLayout((int) (_v.getLeft()*_r[0]),(int) (_v.getTop()*_r[1]),(int) (_v.getWidth()*_r[0]),(int) (_v.getHeight()*_r[1]));
if (_v.getObject() instanceof TextView) {
TextView _tv = (TextView) _v.getObject();
// Blends between 1 and the smaller ratio: rate 0.5 with ratio 1.2 gives 1 + 0.5 * 0.2 = 1.1.
double _f = 1+_fontrate*(Math.min(_r[0],_r[1])-1);
// The size is read and written in pixels, so the factor applies to the actual current size.
_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float) (_tv.getTextSize()*_f));
 }
return "";
}
}
