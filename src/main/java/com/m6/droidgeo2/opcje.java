/*
 * Reads and writes per-project settings kept by name in a "params" table of the active project's
 * SQLite file, named main._aktywny_projekt plus ".dgeo" in main._dir_proj/main._name_dir_proj. It
 * also keeps a separate option map that is saved as options.map in main._dirprojtemp, and looks up
 * coordinate system names in epsg2.lst. Each read or write opens its own connection, runs one
 * query for one name and closes it, so nothing stays open between calls. Readers return the
 * caller's default when no project is active or the name has no row. Writers do nothing without an
 * active project.
 */
package com.m6.droidgeo2;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import uk.co.martinpearman.b4a.spatialite.Constants;
import uk.co.martinpearman.b4a.spatialite.Database;
import uk.co.martinpearman.b4a.spatialite.Stmt;

public class opcje {
private static opcje mostCurrent = new opcje();

/**
 * Shared by _read_opc and _write_opc. It stays null until _process_globals runs, so that call must
 * come first.
 */
public static Map _options = null;
public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public translate _translate = null;
public mapa _mapa = null;
public foto _foto = null;
public mw_edit _mw_edit = null;
public tabela _tabela = null;
public varia _varia = null;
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
public obl _obl = null;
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

public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}

/**
 * Each call replaces the map with an empty one, dropping all entries; options.map is not read back
 * here.
 */
public static String  _process_globals() throws Exception{
_options = new Map();
return "";
}
/**
 * Copies fixed settings into main's static fields, so main._aktywny_projekt and the project
 * directories must already be set. Each setting is read on its own connection, and a missing row
 * keeps the default shown here. For example, dxy falls back to 2 decimals, and colortxt falls back
 * to ARGB(170,0,0,0): black at alpha 170 of 255.
 */
public static String  _wczytaj_opcje(BA ba) throws Exception{
main._aktywny_epsg = _opcja_int(ba,"epsg",(int) (0));
main._angle_unit = _opcja_int(ba,"katy",(int) (0));
main._decimals_xy = _opcja_int(ba,"dxy",(int) (2));
main._swapxy = _opcja_bool(ba,"swapxy",Common.False);
main._decimals_h = _opcja_int(ba,"dh",(int) (3));
main._text_scale = _opcja_int(ba,"skalatxt",(int) (16));
main._text_color = _opcja_int(ba,"colortxt",Colors.ARGB((int) (170),(int) (0),(int) (0),(int) (0)));
return "";
}
public static int  _opcja_int(BA ba,String _name,int _ddef) throws Exception{
SQL _ms = null;
String _qry = "";
SQL.CursorWrapper _cur = null;
// With no active project no database is opened and _ddef comes back unchanged.
if (_aktywny_projekt_set()) { 
_qry = "SELECT v_int "+" FROM params"+" WHERE name=?";
_ms = new SQL();
// With the CreateIfNecessary flag set to False, a project "site1" opens the existing "site1.dgeo"
// and does not create a new file.
_ms.Initialize(main._dir_proj+"/"+main._name_dir_proj,main._aktywny_projekt+".dgeo",Common.False);
_cur = new SQL.CursorWrapper();
try {
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),_ms.ExecQuery2(_qry,new String[]{_name}));
// A name with no row keeps the default. Only the row at position 0 is read.
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_ddef = _cur.GetInt("v_int");
 };
} finally {
// The cursor and the connection are closed also when the query throws.
_cur.Close();
_ms.Close();
}
 };
return _ddef;
}
/**
 * Same flow as _opcja_int, but it reads the v_float column as a double.
 */
public static double  _opcja_float(BA ba,String _name,double _ddef) throws Exception{
SQL _ms = null;
String _qry = "";
SQL.CursorWrapper _cur = null;
if (_aktywny_projekt_set()) { 
_qry = "SELECT v_float "+" FROM params"+" WHERE name=?";
_ms = new SQL();
_ms.Initialize(main._dir_proj+"/"+main._name_dir_proj,main._aktywny_projekt+".dgeo",Common.False);
_cur = new SQL.CursorWrapper();
try {
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),_ms.ExecQuery2(_qry,new String[]{_name}));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_ddef = _cur.GetDouble("v_float");
 };
} finally {
_cur.Close();
_ms.Close();
}
 };
return _ddef;
}
public static boolean  _opcja_bool(BA ba,String _name,boolean _ddef) throws Exception{
SQL _ms = null;
String _qry = "";
SQL.CursorWrapper _cur = null;
if (_aktywny_projekt_set()) { 
_qry = "SELECT v_int "+" FROM params"+" WHERE name=?";
_ms = new SQL();
_ms.Initialize(main._dir_proj+"/"+main._name_dir_proj,main._aktywny_projekt+".dgeo",Common.False);
_cur = new SQL.CursorWrapper();
try {
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),_ms.ExecQuery2(_qry,new String[]{_name}));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
// Any nonzero stored value counts as true, so 1, 2 or -1 give True and only 0 gives False.
if (_cur.GetInt("v_int")==0) { 
_ddef = Common.False;
 }else {
_ddef = Common.True;
 };
 };
} finally {
_cur.Close();
_ms.Close();
}
 };
return _ddef;
}
/**
 * Returns the stored object as it is, with no type conversion. The default is used only when the
 * key is absent.
 */
public static Object  _read_opc(BA ba,Object _name,Object _defl) throws Exception{
if (_options.ContainsKey(_name)) { 
return _options.Get(_name);
 }else {
return _defl;
 }
}
/**
 * _defl holds the value to store. Every call rewrites the whole map to options.map, so after a
 * successful call the file matches the in-memory map.
 */
public static String  _write_opc(BA ba,Object _name,Object _defl) throws Exception{
_options.Put(_name,_defl);
File.WriteMap(main._dirprojtemp,"options.map",_options);
return "";
}
/**
 * Unlike the other readers, this takes an explicit file name and appends no ".dgeo". It returns
 * the number as text: a stored 4 gives "4", and an empty name or missing row gives "0".
 */
public static String  _opcja_int2(BA ba,String _name,String _projname) throws Exception{
SQL _ms = null;
String _qry = "";
SQL.CursorWrapper _cur = null;
int _ddef = 0;
if (_projname.length()>0) { 
_qry = "SELECT v_int "+" FROM params"+" WHERE name=?";
_ms = new SQL();
_ms.Initialize(main._dir_proj+"/"+main._name_dir_proj,_projname,Common.False);
_cur = new SQL.CursorWrapper();
try {
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),_ms.ExecQuery2(_qry,new String[]{_name}));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_ddef = _cur.GetInt("v_int");
 }else {
_ddef = 0;
 };
} finally {
_cur.Close();
_ms.Close();
}
 }else {
_ddef = 0;
 };
return BA.NumberToString(_ddef);
}
/**
 * Stores true as 1 and false as 0, which _opcja_bool reads back as the same boolean.
 */
public static String  _write_opcja_bool(BA ba,String _name,boolean _value) throws Exception{
SQL _ms = null;
String _qry = "";
SQL.CursorWrapper _cur = null;
int _v_int = 0;
if (_aktywny_projekt_set()) { 
_qry = "SELECT v_int "+" FROM params"+" WHERE name=?";
_ms = new SQL();
if (_value==Common.True) { 
_v_int = (int) (1);
 }else {
_v_int = (int) (0);
 };
_ms.Initialize(main._dir_proj+"/"+main._name_dir_proj,main._aktywny_projekt+".dgeo",Common.False);
_cur = new SQL.CursorWrapper();
try {
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),_ms.ExecQuery2(_qry,new String[]{_name}));
// An existing row is updated and a missing one is inserted, both on the connection that ran the
// check. Running the insert without the check would add a duplicate name, and the readers then use
// only the first row.
if (_cur.getRowCount()>0) { 
_qry = "UPDATE params SET v_int=? WHERE name=?";
_ms.ExecNonQuery2(_qry,Common.ArrayToList(new Object[]{(Object)(_v_int),(Object)(_name)}));
 }else {
_qry = "INSERT INTO params (name, v_int) values(?,?)";
_ms.ExecNonQuery2(_qry,Common.ArrayToList(new Object[]{(Object)(_name),(Object)(_v_int)}));
 };
} finally {
_cur.Close();
_ms.Close();
}
 };
return "";
}
/**
 * Integer counterpart of _write_opcja_bool. The value is written to v_int exactly as given.
 */
public static String  _write_opcja_int(BA ba,String _name,int _value) throws Exception{
SQL _ms = null;
String _qry = "";
SQL.CursorWrapper _cur = null;
if (_aktywny_projekt_set()) { 
_qry = "SELECT v_int "+" FROM params"+" WHERE name=?";
_ms = new SQL();
_ms.Initialize(main._dir_proj+"/"+main._name_dir_proj,main._aktywny_projekt+".dgeo",Common.False);
_cur = new SQL.CursorWrapper();
try {
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),_ms.ExecQuery2(_qry,new String[]{_name}));
if (_cur.getRowCount()>0) { 
_qry = "UPDATE params SET v_int=? WHERE name=?";
_ms.ExecNonQuery2(_qry,Common.ArrayToList(new Object[]{(Object)(_value),(Object)(_name)}));
 }else {
_qry = "INSERT INTO params (name, v_int) values(?,?)";
_ms.ExecNonQuery2(_qry,Common.ArrayToList(new Object[]{(Object)(_name),(Object)(_value)}));
 };
} finally {
_cur.Close();
_ms.Close();
}
 };
return "";
}
/**
 * Float counterpart. Both the check and the write use only v_float, so v_int is not set here.
 */
public static String  _write_opcja_float(BA ba,String _name,double _value) throws Exception{
SQL _ms = null;
String _qry = "";
SQL.CursorWrapper _cur = null;
if (_aktywny_projekt_set()) { 
_qry = "SELECT v_float "+" FROM params"+" WHERE name=?";
_ms = new SQL();
_ms.Initialize(main._dir_proj+"/"+main._name_dir_proj,main._aktywny_projekt+".dgeo",Common.False);
_cur = new SQL.CursorWrapper();
try {
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),_ms.ExecQuery2(_qry,new String[]{_name}));
if (_cur.getRowCount()>0) { 
_qry = "UPDATE params SET v_float=? WHERE name=?";
_ms.ExecNonQuery2(_qry,Common.ArrayToList(new Object[]{(Object)(_value),(Object)(_name)}));
 }else {
_qry = "INSERT INTO params (name, v_float) values(?,?)";
_ms.ExecNonQuery2(_qry,Common.ArrayToList(new Object[]{(Object)(_name),(Object)(_value)}));
 };
} finally {
_cur.Close();
_ms.Close();
}
 };
return "";
}
/**
 * Returns the ref_sys_name for an SRID, or "" when no row matches or any step throws. An exception
 * is recorded on the process BA rather than passed on to the caller.
 */
public static String  _getepsgname(BA ba,int _id_epsg) throws Exception{
String _val = "";
Database _db = null;
Stmt _stm = null;
_val = "";
try {
_db = new Database();
_db.Initialize();
new Constants();
// open mode 1: read-only
_db.Open(main._dirprojtemp,"epsg2.lst",1);
_stm = new Stmt();
// The SRID is an int joined into the SQL text. Step reads only the first matching row.
_stm = _db.Prepare("SELECT ref_sys_name from spatial_ref_sys where srid="+BA.NumberToString(_id_epsg)+";");
if (_stm.Step()) { 
_val = _stm.ColumnString((int) (0));
 };
_stm.Close();
_db.Close();
 } 
       catch (Exception e18) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e18);
_db.Close();
_val = "";
 };
return _val;
}
/**
 * Any name other than "" counts as an active project.
 */
private static boolean _aktywny_projekt_set() {
return !main._aktywny_projekt.equals("");
}
}
