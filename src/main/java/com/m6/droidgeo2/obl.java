/*
 * Static helpers for plane geometry, map tiles and coordinate transformation. They compute
 * bearings and angles in grads and convert them to and from the angle unit chosen in main, measure
 * distances, turn tile indexes into degrees or metres, format and align numbers, and transform
 * points between SRIDs with a SpatiaLite query. _process_globals sets the grads-per-radian factor,
 * and it must run before _bearinggon or _anglefrompoint. 1e20 is the shared "no value" marker:
 * _distance gives 0 when a plane coordinate holds it, and the angle and transform methods return
 * it when they cannot produce a result.
 */
package com.m6.droidgeo2;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;

import b4a.example.dateutils;

import uk.co.martinpearman.b4a.spatialite.Constants;
import uk.co.martinpearman.b4a.spatialite.Database;
import uk.co.martinpearman.b4a.spatialite.Stmt;

public class obl {
 private static obl mostCurrent = new obl();
    /**
     * Grads per radian (200/π) once _process_globals has run. While it is still 0, every
     * arctangent term is multiplied by 0 and only the fixed quadrant offsets remain.
     */
    public static double _gonperradian = 0;

public anywheresoftware.b4a.keywords.Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public translate _translate = null;
public mapa _mapa = null;
public foto _foto = null;
public mw_edit _mw_edit = null;
public tabela _tabela = null;
public varia _varia = null;
public opcje _opcje = null;
public cg_db _cg_db = null;
public galeria _galeria = null;
public about _about = null;
public am_img_big _am_img_big = null;
public as_gall _as_gall = null;
public azymut _azymut = null;
public box_dgeo _box_dgeo = null;
public downloaderservice _downloaderservice = null;
public epsg_list _epsg_list = null;
public epsg_list_edit _epsg_list_edit = null;
public exp_txt _exp_txt = null;
public filetranser _filetranser = null;
public foto_prev _foto_prev = null;
public ftest _ftest = null;
public imp_txt _imp_txt = null;
public korekta _korekta = null;
public obl_przec _obl_przec = null;
public obl_trf _obl_trf = null;
public opcjedlg _opcjedlg = null;
public pc_connect _pc_connect = null;
public punkt _punkt = null;
public rysunek _rysunek = null;
public scale_2 _scale_2 = null;
public starter _starter = null;
public statemanager _statemanager = null;
public wms_edit _wms_edit = null;
public wmsy _wmsy = null;
public xn_crypt _xn_crypt = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public b4xcollections _b4xcollections = null;

/**
 * Always throws, so callers use the static methods directly.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
// bearing in grads (0-400) of the direction from (x1,y1) to (x2,y2)
public static double  _bearinggon(BA ba,double _x1,double _y1,double _x2,double _y2) throws Exception{
double _g = 0;
double _deltax = 0;
double _deltay = 0;
_g = 0;
_deltax = 0;
_deltay = 0;
_deltax = _x2-_x1;
_deltay = _y2-_y1;
// Coincident points have no direction and give 0. The axis cases are set directly because the
// arctangent below needs a nonzero deltax.
if (_deltax==0 && _deltay==0) { 
_g = 0;
 }else {
if (_deltax==0) { 
if (_deltay>0) { 
_g = 100;
 }else {
_g = 300;
 };
 };
if (_deltay==0 && _deltax!=0) { 
_g = 0;
 }else {
if (_deltax!=0) { 
_g = _gonperradian*Common.ATan(_deltay/(double)_deltax);
 };
 };
// The arctangent only covers -100 to 100 grads, so these shifts place the result by quadrant,
// counterclockwise from +x: (1,1) gives 50, (-1,1) gives 200-50=150, (-1,-1) gives 50+200=250,
// (1,-1) gives 400-50=350 and (-1,0) gives 200.
if (_deltay<0 && _deltax<0) { 
_g = _g+200;};
if (_deltay<0 && _deltax>0) { 
_g = 400-Common.Abs(_g);};
if (_deltay>=0 && _deltax<0) { 
_g = 200-Common.Abs(_g);};
if (_g>=400) { 
_g = _g-400;};
 };
return _g;
}
// 1e20 marks an unset coordinate
public static double  _distance(BA ba,double _x1,double _y1,double _x2,double _y2,double _z1,double _z2,boolean _is2d) throws Exception{
double _d = 0;
double _dx = 0;
double _dy = 0;
double _dz = 0;
_dx = 0;
_dy = 0;
_dz = 0;
_d = 0;
_d = 0;
// If any x or y equals 1e20, the result stays 0. Heights count only in 3D mode and only when both
// are below 1e20, so (0,0,0) to (3,4,12) gives 13 in 3D and 5 in 2D.
if ((_x1!=1e20) && (_x2!=1e20) && (_y1!=1e20) && (_y2!=1e20)) { 
_dx = _x1-_x2;
_dy = _y1-_y2;
_dz = _z1-_z2;
if (Common.Not(_is2d) && (_z1<1e20) && (_z2<1e20)) { 
_d = Common.Sqrt(_dx*_dx+_dy*_dy+_dz*_dz);}
else {
_d = Common.Sqrt(_dx*_dx+_dy*_dy);};
 };
return _d;
}
public static String  _format_float(BA ba,Object _f,int _iloscmiejsc) throws Exception{
if (_f== null) { 
return "";
 }else {
// Uses at least one integer digit, exactly _iloscmiejsc decimals and no grouping, so 3.14159 with
// 2 places gives "3.14" and 0.5 gives "0.50".
return Common.NumberFormat2(BA.ObjectToNumber(_f),(int) (1),_iloscmiejsc,_iloscmiejsc,false);
 }
}
public static double  _get_lat_from_tile(BA ba,double _xt,double _yt,double _zlev) throws Exception{
// Latitude in degrees is atan(sinh(π(1-2·yt/2^zlev))), with sinh passing its value through text.
// The middle row yt = 2^(zlev-1) gives 0, and row 0 gives about 85.05.
return Common.ATan(Double.parseDouble(_sinh(ba,BA.NumberToString((1-2*_yt/Common.Power(2,_zlev))*Math.PI))))*(180/Math.PI);
}
public static double  _get_lon_from_tile(BA ba,double _xt,double _yt,double _zlev) throws Exception{
// Longitude is linear in the column: at zoom 1, column 0 gives -180 and column 1 gives 0.
return _xt/Common.Power(2,_zlev)*360.0-180;
}
public static String  _process_globals() throws Exception{
_gonperradian = 0;
_gonperradian = 200/Math.PI;
return "";
}
// converts grads to the angle unit set in main; values above 1000 mean "not set"
public static double  _scaleangle(BA ba,double _bggon_) throws Exception{
// Unit 0 leaves grads unchanged, unit 1 scales by 0.9 so that 100 becomes 90, and any other unit
// yields 0.
if (_bggon_>1000) { 
_bggon_ = 1e20;
 }else {
switch (BA.switchObjectToInt(main._angle_unit,0,1)) {
case 0:
 break;
case 1:
_bggon_ = _bggon_*0.90;
 break;
default:
_bggon_ = 0;
 break;
}
;
 };
return _bggon_;
}
// angle in grads at (x3,y3) between the directions to (x1,y1) and (x,y)
public static double  _anglefrompoint(BA ba,double _x,double _y,double _x1,double _y1,double _x3,double _y3) throws Exception{
double _angle = 0;
double _vx = 0;
double _vy = 0;
double _wx = 0;
double _wy = 0;
double _det = 0;
double _dot = 0;
_angle = 0;
_vx = 0;
_vy = 0;
_wx = 0;
_wy = 0;
_det = 0;
_dot = 0;
_vx = _x1-_x3;
_vy = _y1-_y3;
_wx = _x-_x3;
_wy = _y-_y3;
_det = _vx*_wy-_vy*_wx;
_dot = _vx*_wx+_vy*_wy;
// v points from the vertex to (x1,y1) and w points to (x,y). det and dot are both 0 only when one
// of those points coincides with the vertex, and that case gives 1e20.
if (_dot==0 && _det==0) { 
_angle = 1e20;
 }else {
if (_dot==0) { 
if (_det>0) { 
_angle = 100;
 }else {
_angle = 300;
 };
 };
if (_dot!=0) { 
_angle = _gonperradian*Common.ATan(_det/(double)_dot);
 };
if (_det<0 && _dot<0) { 
_angle = _angle+200;};
if (_det<=0 && _dot>0) { 
_angle = 400-Common.Abs(_angle);};
if (_det>=0 && _dot<0) { 
_angle = 200-Common.Abs(_angle);};
// Until this line the angle runs counterclockwise from v to w, and subtracting from 400 makes it
// clockwise. With v=(1,0), w=(0,1) gives 100 then 300, and w=(1,-1) gives 350 then 50. A w in the
// same direction as v gives 400 then 0.
_angle = 400-_angle;
 };
return _angle;
}
// converts from the angle unit set in main back to grads; values above 1000 mean "not set"
public static double  _inversescaleangle(BA ba,double _bgn_) throws Exception{
if (_bgn_>1000) { 
_bgn_ = 1e20;
 }else {
// This undoes _scaleangle: unit 1 divides by 0.9 so that 90 becomes 100, unit 2 takes the absolute
// value, and any other unit yields 0.
switch (BA.switchObjectToInt(main._angle_unit,0,1,2)) {
case 0:
 break;
case 1:
_bgn_ = _bgn_/0.90;
 break;
case 2:
_bgn_ = Common.Abs(_bgn_);
 break;
default:
_bgn_ = 0;
 break;
}
;
 };
return _bgn_;
}
// splits the value into prefix, number and trailing letters, each right-aligned to 20 characters
public static String  _alignnumber(BA ba,String _value) throws Exception{
int _len = 0;
String _n = "";
String _n1 = "";
String _l = "";
String _l1 = "";
String _prefix = "";
int _digitsend = 0;
int _i = 0;
_len = 0;
_i = 0;
_n = "";
_n1 = "";
_l = "";
_l1 = "";
_len = _value.length();
// The input is cut to 20 characters so that each part fits the 20-wide padding below.
if (_len>20) { 
_len = 20;};
_value = _value.substring((int) (0),_len);
_len = _value.length();
{
final int step12 = -1;
final int limit12 = (int) (0);
// Trailing non-digits go into _l, scanning from the end up to the first digit. The next loop
// collects the digit run before them into _n, and whatever is left in front becomes the prefix.
for (_i = (int) (_len-1); (step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12); _i = ((int)(0 + _i + step12))  ) {
_n1 = ""+BA.ObjectToString(_value.charAt(_i));
if (_n1.compareTo("0")>=0 && _n1.compareTo("9")<=0) { 
break;};
_l = BA.ObjectToString(_value.charAt(_i))+_l;
 }
};
_digitsend = _len-_l.length();
{
final int step18 = -1;
final int limit18 = (int) (0);
for (_i = (int) (_digitsend-1); (step18 > 0 && _i <= limit18) || (step18 < 0 && _i >= limit18); _i = ((int)(0 + _i + step18))  ) {
_n1 = ""+BA.ObjectToString(_value.charAt(_i));
if (_n1.compareTo("0")<0 || _n1.compareTo("9")>0) { 
break;};
_n = BA.ObjectToString(_value.charAt(_i))+_n;
 }
};
_prefix = _value.substring((int) (0),(int) (_digitsend-_n.length()));
// Each part is padded from a 21-space string to width 20, so the result is always 60 characters.
// "A12B" gives 19 spaces and "A", then 18 spaces and "12", then 19 spaces and "B". An empty input
// gives 60 spaces.
_l1 = "                     ".substring((int) (0),(int) (20-_prefix.length()))+_prefix;
_l1 = _l1+"                     ".substring((int) (0),(int) (20-_n.length()))+_n;
_l1 = _l1+"                     ".substring((int) (0),(int) (20-_l.length()))+_l;
Common.LogImpl("470385705",_l1+"  dlug "+BA.NumberToString(_l1.length()),0);
return _l1;
}
public static cg_db._geo_t  _tiletomercator(BA ba,double _tilex,double _tiley,double _zoom) throws Exception{
// Rows are flipped against 2^zoom-1 before conversion, so at zoom 1 row 0 becomes pixel row 256
// and row 1 becomes 0.
return _pixeltometers(ba,_tilex*256.0,256.0*((Common.Power(2,_zoom)-1)-_tiley),_zoom);
}
public static String  _sinh(BA ba,String _x) throws Exception{
return BA.NumberToString((Common.Power(Math.E,Double.parseDouble(_x))-Common.Power(Math.E,-Double.parseDouble(_x)))/2);
}
public static double  _metersperpixel(BA ba,int _zoom) throws Exception{
// The value halves with each zoom level, so zoom 1 gives 78271.51696402031.
return 156543.03392804062/Common.Power(2,_zoom);
}
public static cg_db._geo_t  _pixeltometers(BA ba,double _px,double _py,double _zoom) throws Exception{
cg_db._geo_t _p = null;
double _rmet = 0;
_p = new cg_db._geo_t();
_rmet = 0;
// The zoom is rounded for the scale, and subtracting the offset maps pixel 0 to
// -20037508.342789244 on both axes.
_rmet = _metersperpixel(ba,(int) (Common.Round(_zoom)));
_p.x = _px*_rmet-20037508.342789244;
_p.y = ((_py*_rmet)-20037508.342789244);
return _p;
}
public static float  _view_katy(BA ba,float _a) throws Exception{
// Applies the same unit rule as _scaleangle to a float, with no check for values above 1000.
switch (BA.switchObjectToInt(main._angle_unit,0,1)) {
case 0:
 break;
case 1:
_a = (float) (_a*0.90);
 break;
default:
_a = (float) (0);
 break;
}
;
return _a;
}
public static cg_db._geo_t  _transformcoordinates(BA ba,cg_db._geo_t _p,int _ssrid,int _tsrid,boolean _korekta) throws Exception{
cg_db._geo_t _p2 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _strsql = null;
String _wynik = "";
int _indexofspace = 0;
uk.co.martinpearman.b4a.spatialite.Stmt _resultset = null;
uk.co.martinpearman.b4a.spatialite.Database _db = null;
int _strefa = 0;
_db = new uk.co.martinpearman.b4a.spatialite.Database();
_db.Initialize();
new uk.co.martinpearman.b4a.spatialite.Constants();
// Each call opens its own database on epsg2.lst in main's project temp directory and closes it
// before returning.
_db.Open(main._dirprojtemp,"epsg2.lst",(int) (1));
_strsql = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_p2 = new cg_db._geo_t();
_p2.Initialize();
_wynik = "";
_indexofspace = 0;
_strefa = 0;
_strefa = (int) (0);
// zone of the source system that has a correction
switch (BA.switchObjectToInt(_ssrid,(int) (2172),(int) (2173),(int) (2174),(int) (2175),(int) (3120))) {
case 0:
_strefa = (int) (2);
 break;
case 1:
_strefa = (int) (3);
 break;
case 2:
_strefa = (int) (4);
 break;
case 3:
_strefa = (int) (5);
 break;
case 4:
_strefa = (int) (1);
 break;
}
;
// For the five listed source SRIDs, the point first goes through korekta._x2000 with that zone
// when a correction is requested.
if (_strefa>0) { 
Common.LogImpl("470582299","p1="+BA.NumberToString(_p.x)+" "+BA.NumberToString(_p.y),0);
if (_korekta) { 
_p = korekta._x2000(ba,_p.x,_p.y,_strefa,(int) (2));};
Common.LogImpl("470582307","p2="+BA.NumberToString(_p.x)+" "+BA.NumberToString(_p.y),0);
 };
_strsql.Initialize();
// The WKT point is written y first, as "POINT(y x)".
_strsql.Append("SELECT "+"AsText(Transform(GeomFromText('POINT("+BA.NumberToString(_p.y)+" "+BA.NumberToString(_p.x)+")'"+","+BA.NumberToString(_ssrid)+")"+", "+BA.NumberToString(_tsrid)+")"+")"+";");
// Until a result is read, the point holds 1E+020, the "no value" marker: if no row comes back or
// anything throws, the method returns no coordinates rather than the source point.
_p2.x = 1E+020;
_p2.y = 1E+020;
// _p now shares the object _p2, so the values parsed into _p2 are returned unless the target
// correction replaces _p.
_p = _p2;
try {
_resultset = new uk.co.martinpearman.b4a.spatialite.Stmt();
_resultset = _db.Prepare(_strsql.ToString());
if (_resultset.Step()) { 
_wynik = _resultset.ColumnString((int) (0));
// result has the form "POINT(y x)"
_indexofspace = _wynik.indexOf(" ");
// y starts after the six characters of "POINT(" and ends at the first space. x runs from that
// space to ")", and Double.parseDouble drops the leading space.
_p2.y = (double)(Double.parseDouble(_wynik.substring((int) (6),_indexofspace)));
_p2.x = (double)(Double.parseDouble(_wynik.substring(_indexofspace,_wynik.indexOf(")"))));
_strefa = (int) (0);
// zone of the target system that has a correction
switch (BA.switchObjectToInt(_tsrid,(int) (2172),(int) (2173),(int) (2174),(int) (2175),(int) (3120))) {
case 0:
_strefa = (int) (2);
 break;
case 1:
_strefa = (int) (3);
 break;
case 2:
_strefa = (int) (4);
 break;
case 3:
_strefa = (int) (5);
 break;
case 4:
_strefa = (int) (1);
 break;
}
;
if (_strefa>0) { 
if (_korekta) { 
// For the five listed target SRIDs, the transformed point goes through korekta._x1992 with that
// zone.
_p = korekta._x1992(ba,_p2.x,_p2.y,_strefa,(int) (1));}
else {
_p = _p2;};
 }else {
_p = _p2;
 };
 };
_resultset.Close();
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e); };
_db.Close();
return _p;
}
}
