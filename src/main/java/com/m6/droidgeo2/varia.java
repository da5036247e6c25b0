/*
 * Static helper routines shared by the app's screens: reading the first Google account name,
 * Base64-encoding text, making strings usable as file names, copying a stored point's coordinates
 * into two input fields, reading the default locale and an option, opening and upgrading the
 * active project's database, and forcing a label onto one line. The methods reach shared state in
 * main, mapa and cg_db through the fields of the single mostCurrent instance. _init_tab_pkt must
 * run before code that reads mapa._database or mapa._cursor for a new project.
 */
package com.m6.droidgeo2;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class varia {
/**
 * The one instance whose module fields the static methods read; they never create their own.
 */
private static varia mostCurrent = new varia();
/**
 * Each field below holds a reference to another module; the shown code reads only _main, _mapa and
 * _cg_db.
 */
public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public translate _translate= null;
public mapa _mapa= null;
public foto _foto= null;
public mw_edit _mw_edit= null;
public tabela _tabela= null;
public opcje _opcje= null;
public cg_db _cg_db= null;
public galeria _galeria= null;
public about _about= null;
public am_img_big _am_img_big= null;
public as_gall _as_gall= null;
public azymut _azymut= null;
public box_dgeo _box_dgeo= null;
public downloaderservice _downloaderservice= null;
public epsg_list _epsg_list= null;
public epsg_list_edit _epsg_list_edit= null;
public exp_txt _exp_txt= null;
public filetranser _filetranser= null;
public foto_prev _foto_prev= null;
public ftest _ftest= null;
public imp_txt _imp_txt= null;
public korekta _korekta= null;
public obl _obl = null;
public obl_przec _obl_przec= null;
public obl_trf _obl_trf= null;
public opcjedlg _opcjedlg= null;
public pc_connect _pc_connect= null;
public punkt _punkt= null;
public rysunek _rysunek= null;
public scale_2 _scale_2= null;
public starter _starter= null;
public statemanager _statemanager= null;
public wms_edit _wms_edit= null;
public wmsy _wmsy= null;
public xn_crypt _xn_crypt= null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public b4xcollections _b4xcollections = null;
/**
 * A code module has no instance object to hand out, so every call fails with a RuntimeException.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Gets the AccountManager through reflection, asks it for accounts of type "com.google" and
 * returns the name of the first one, or "" when there are none; the name is also written to the
 * log.
 */
public static String  _get_em(BA ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _g = null;
Object[] _accounts = null;
String _gmailacc = "";
_g = new anywheresoftware.b4a.agraham.reflection.Reflection();
// The process-level BA is used when present, so the context comes from the process rather than
// from an activity.
_g.Target = _g.RunStaticMethod("android.accounts.AccountManager","get",new Object[]{_g.GetContext(ba.processBA == null ? ba : ba.processBA)},new String[]{"android.content.Context"});
_accounts = new Object[(int) (0)];
{
int d0 = _accounts.length;
for (int i0 = 0;i0 < d0;i0++) {
_accounts[i0] = new Object();
}
}
;
// The array returned here replaces the zero-length one above; each element is an
// android.accounts.Account whose public name field is read below.
_accounts = (Object[])(_g.RunMethod2("getAccountsByType","com.google","java.lang.String"));
_gmailacc = "";
// only the first account is read
if (_accounts.length - 1 >= 0) {
// Retargeting moves GetField from the AccountManager to the account itself.
_g.Target = _accounts[0];
_gmailacc = BA.ObjectToString(_g.GetField("name"));
anywheresoftware.b4a.keywords.Common.LogImpl("410354698",_gmailacc,0);
};
if (true) return _gmailacc;
return "";
}
/**
 * Turns the string into UTF-8 bytes, then Base64, so "ab" becomes "YWI="; a null argument throws
 * before encoding.
 */
public static String  _encodebase64(BA ba,String _st_stringtoecnode) throws Exception{
anywheresoftware.b4a.objects.StringUtils _b64 = null;
_b64 = new anywheresoftware.b4a.objects.StringUtils();
if (true) return _b64.EncodeBase64(_st_stringtoecnode.getBytes("UTF8"));
return "";
}
public static String  _cleanfilename(BA ba,String _s) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
_m = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
// replaces every character not allowed in a file name with "_"
_m = Common.Regex.Matcher("[.,+*;\\\\/:?\\<>|\"]",_s);
// The matcher keeps scanning the original string while _s is rewritten, and each replace changes
// every copy of the matched character at once, so later finds of that character change nothing;
// "a/b.c" ends as "a_b_c".
while (_m.Find()) {
_s = _s.replace(_m.getMatch(),"_");
}
if (true) return _s;
return "";
}
/**
 * Loads the point numbered _n through cg_db._loadpoint and writes its coordinates into the two
 * fields, returning true; when the loaded number is empty it returns false and leaves both fields
 * untouched.
 */
public static boolean  _get_pkt(BA ba,String _n,anywheresoftware.b4a.objects.EditTextWrapper _x1,anywheresoftware.b4a.objects.EditTextWrapper _y1) throws Exception{
cg_db._geo_t _p1 = null;
_p1 = new cg_db._geo_t();
// Only the number is filled in before the lookup; the returned record supplies x and y.
_p1.nr /*String*/  = _n;
_p1 = mostCurrent._cg_db._loadpoint /*cg_db._geo_t*/ (ba,_p1);
if ((_p1.nr /*String*/ ).equals("") == false) { 
// A coordinate of 1E20 or more counts as no value, and the matching field is cleared instead of
// filled.
if (_p1.x /*double*/ <1E20) { 
// While main._swapxy is true the fields are swapped: x goes into _y1 and y into _x1.
if (mostCurrent._main._swapxy /*boolean*/ ) { 
// NumberFormat2 uses at least one integer digit, exactly main._decimals_xy decimals and no
// grouping, so x = 1234.5 with 2 decimals shows "1234.50".
_y1.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_p1.x /*double*/ ,(int) (1),mostCurrent._main._decimals_xy /*int*/ ,mostCurrent._main._decimals_xy /*int*/ ,Common.False)));
 }else {
_x1.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_p1.x /*double*/ ,(int) (1),mostCurrent._main._decimals_xy /*int*/ ,mostCurrent._main._decimals_xy /*int*/ ,Common.False)));
 };
 }else {
(mostCurrent._main._swapxy /*boolean*/ ? _y1 : _x1).setText(BA.ObjectToCharSequence(""));
 };
// The y branch mirrors the x branch, with the target fields swapped the other way.
if (_p1.y /*double*/ <1E20) { 
if (mostCurrent._main._swapxy /*boolean*/ ) { 
_x1.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_p1.y /*double*/ ,(int) (1),mostCurrent._main._decimals_xy /*int*/ ,mostCurrent._main._decimals_xy /*int*/ ,Common.False)));
 }else {
_y1.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_p1.y /*double*/ ,(int) (1),mostCurrent._main._decimals_xy /*int*/ ,mostCurrent._main._decimals_xy /*int*/ ,Common.False)));
 };
 }else {
(mostCurrent._main._swapxy /*boolean*/ ? _x1 : _y1).setText(BA.ObjectToCharSequence(""));
 };
// Reached only after both fields have been written or cleared.
if (true) return Common.True;
 }else {
if (true) return Common.False;
 };
return false;
}
/**
 * The app-wide swapxy option (options.map), "" when it is not set.
 */
public static String  _getswapxy(BA ba) throws Exception{
return BA.ObjectToString(opcje._read_opc(ba,"swapxy",""));
}
/**
 * Calls the static Locale.getDefault() through JavaObject with no arguments and returns its text
 * form, such as "en_US".
 */
public static String  _getdefaultlocale(BA ba) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
if (true) return BA.ObjectToString(_jo.InitializeStatic("java.util.Locale").RunMethod("getDefault",(Object[])(Common.Null)));
return "";
}
/**
 * Does its work only when the active project differs from the last one opened, so repeated calls
 * for the same project cost nothing.
 */
public static String  _init_tab_pkt(BA ba) throws Exception{
if ((mostCurrent._main._last_aktywny_projekt /*String*/ ).equals(mostCurrent._main._aktywny_projekt /*String*/ ) == false) { 
// Opens dir_proj/name_dir_proj/<project>.dgeo without creating it, so project "abc" needs
// "abc.dgeo" to exist already; the points table is expected in it, since it is indexed here but
// never created.
mostCurrent._mapa._database /*anywheresoftware.b4a.sql.SQL*/ .Initialize(mostCurrent._main._dir_proj /*String*/ +"/"+mostCurrent._main._name_dir_proj /*String*/ ,mostCurrent._main._aktywny_projekt /*String*/ +".dgeo",Common.False);
mostCurrent._mapa._database /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS lat ON points (lat)");
mostCurrent._mapa._database /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS lon ON points (lon)");
// New databases get lines with every column; the ALTERs below add the same columns to older lines
// tables that lack them.
mostCurrent._mapa._database /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE TABLE IF NOT EXISTS lines (id INTEGER PRIMARY KEY AUTOINCREMENT, x1 real,y1 real,x2 real, y2 real, r integer, g integer, b integer, zoom integer, width integer, type integer, style integer)");
// Each ALTER sits in its own try, because adding a column that exists throws; the error is only
// stored as the last exception, so one failure does not stop the later steps.
try {
mostCurrent._mapa._database /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE lines ADD COLUMN r integer");
 } 
       catch (Exception e8) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e8); }
try {
mostCurrent._mapa._database /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE lines ADD COLUMN g integer");
 } 
       catch (Exception e11) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e11); }
try {
mostCurrent._mapa._database /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE lines ADD COLUMN b integer");
 } 
       catch (Exception e14) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e14); }
try {
mostCurrent._mapa._database /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE lines ADD COLUMN zoom integer");
 } 
       catch (Exception e17) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e17); }
try {
mostCurrent._mapa._database /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE lines ADD COLUMN width integer");
 } 
       catch (Exception e20) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e20); }
try {
mostCurrent._mapa._database /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE lines ADD COLUMN type integer");
 } 
       catch (Exception e23) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e23); }
try {
mostCurrent._mapa._database /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE lines ADD COLUMN style integer");
 } 
       catch (Exception e26) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e26); }
// Table for placed text with position, height, colour, angle and alignment, indexed on (x,y) next.
mostCurrent._mapa._database /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE TABLE IF NOT EXISTS txt (id INTEGER PRIMARY KEY AUTOINCREMENT, x real,y real,h real, t text, r integer, g integer, b integer, angle real, align integer)");
mostCurrent._mapa._database /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS itxtxy ON txt (x,y)");
mostCurrent._mapa._database /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS ixy ON lines (zoom,x1,y1,x2,y2)");
mostCurrent._mapa._database /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS ix1 ON lines (x1)");
mostCurrent._mapa._database /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS ix2 ON lines (x2)");
mostCurrent._mapa._database /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS iy1 ON lines (y1)");
mostCurrent._mapa._database /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS iy2 ON lines (y2)");
mostCurrent._mapa._database /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE TABLE IF NOT EXISTS mw2 (id INTEGER PRIMARY KEY AUTOINCREMENT, obj text, n text, typ integer, color integer,x1 real,y1 real,x2 real, y2 real,xt real, yt real)");
mostCurrent._mapa._database /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE TABLE IF NOT EXISTS foto (id INTEGER PRIMARY KEY AUTOINCREMENT, id_obj integer, txt text, x real,y real,az real)");
mostCurrent._mapa._database /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS iid_obj ON foto (id_obj)");
// Same upgrade pattern for the color column of points and the data column of mw2.
try {
mostCurrent._mapa._database /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE points ADD COLUMN color integer");
 } 
       catch (Exception e51) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e51); }
try {
mostCurrent._mapa._database /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE mw2 ADD COLUMN data TEXT");
 } 
       catch (Exception e54) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e54); }
mostCurrent._mapa._database /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS ix1 ON mw2 (x1)");
mostCurrent._mapa._database /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS ix2 ON mw2 (x2)");
mostCurrent._mapa._database /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS iy1 ON mw2 (y1)");
mostCurrent._mapa._database /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS iy2 ON mw2 (y2)");
mostCurrent._mapa._database /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS ixt ON mw2 (xt)");
mostCurrent._mapa._database /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS iyt ON mw2 (yt)");
// Keeps a cursor over all points ordered by sort in mapa._cursor for other modules to read.
mostCurrent._mapa._cursor /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/  = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._mapa._database /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery("SELECT * FROM points order by sort")));
// Recorded last, so an exception in any earlier unguarded statement leaves the old name in place
// and the next call tries again.
mostCurrent._main._last_aktywny_projekt /*String*/  = mostCurrent._main._aktywny_projekt /*String*/ ;
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Works on the label's underlying TextView through reflection: one line, no wrapping, and the
 * ellipsis placement named by _how, a TextUtils.TruncateAt constant name such as "END".
 */
public static String  _setlabelsingleline(BA ba,anywheresoftware.b4a.objects.LabelWrapper _lbl,String _how) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_lbl.getObject());
_r.RunMethod2("setLines",BA.NumberToString(1),"java.lang.int");
// Horizontal scrolling stops the text from wrapping, so a long text is cut and ellipsized instead
// of being broken onto a new line.
_r.RunMethod2("setHorizontallyScrolling",BA.ObjectToString(Common.True),"java.lang.boolean");
_r.RunMethod2("setEllipsize",_how,"android.text.TextUtils$TruncateAt");
return "";
}
}
