/*
 * Stores survey points in SQLite: a shared scratch database "cg.db" in the temp project directory,
 * seeded with sample points, and per-project ".dgeo" files that each method opens and closes on
 * its own. The static database field is created in _process_globals, opened by openDatabase and
 * filled by initDatabase, so those three must run in that order. _savepoint and _loadpoint write
 * and read one point by number, and _przelicz_pkt recomputes lat/lon for every point of the active
 * project. Throughout, 1E+020 in a _geo_t coordinate marks "no value" and is stored as SQL NULL.
 */
package com.m6.droidgeo2;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import flm.b4a.betterdialogs.BetterDialogs;

import uk.co.martinpearman.b4a.spatialite.Constants;
import uk.co.martinpearman.b4a.spatialite.Database;
import uk.co.martinpearman.b4a.spatialite.Stmt;

public class cg_db
{
  /**
   * Single instance whose _main and _translate fields give every static method the active project
   * name, directories, accuracy indexes and translated texts.
   */
  private static cg_db mostCurrent = new cg_db();
  /**
   * Set when the user picks "all" in the overwrite dialog. Later _savepoint calls then overwrite
   * differing points without asking. Within this module only _process_globals clears it.
   */
  public static boolean _dobazy_zastap_wszystkie = false;
  /**
   * Shared connection to the scratch database; it is a new, unopened SQL object until openDatabase
   * runs.
   */
  public static SQL database = null;
  public Common __c = null;
  public dateutils _dateutils = null;
  public main _main = null;
  public translate _translate = null;
  public mapa _mapa = null;
  public foto _foto = null;
  public mw_edit _mw_edit = null;
  public tabela _tabela = null;
  public varia _varia = null;
  public opcje _opcje = null;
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

  /**
   * Always throws, because this module exposes only static members and has no object to return.
   */
  public static Object getObject()
  {
    throw new RuntimeException("Code module does not support this method.");
  }

  /**
   * Each row binds positionally to the eight columns id, kod, nr, x, y, h, lat, lon created by
   * initDatabase. Row 1, for example, gets id 1, empty kod, nr "1000", x 358653.0, y 359633.0, h 0
   * and the two lat/lon values. Counting existing rows first makes repeated calls harmless.
   */
  public static String _add_data(BA ba) throws Exception
  {
    SQL.CursorWrapper _cursor = null;

    _cursor = new SQL.CursorWrapper();
    _cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), database.ExecQuery("SELECT id FROM points"));
    // Sample points, ids 1 to 12, are inserted only into an empty table.
    if (_cursor.getRowCount() < 1)
    {
      database.ExecNonQuery2("INSERT INTO points VALUES(?, ?, ?, ?, ?, ?, ?, ?)",
          Common.ArrayToList(new Object[]{(Object)(1),(Object)(""),(Object)("1000"),(Object)(358653.0),(Object)(359633.0),(Object)(0),(Object)(51.0774768),(Object)(16.9955776)}));
      database.ExecNonQuery2("INSERT INTO points VALUES(?, ?, ?, ?, ?, ?, ?, ?)",
          Common.ArrayToList(new Object[]{(Object)(2),(Object)(""),(Object)("1001"),(Object)(358602.0),(Object)(359543.0),(Object)(0),(Object)(51.0769963109102),(Object)(16.9943130842885)}));
      database.ExecNonQuery2("INSERT INTO points VALUES(?, ?, ?, ?, ?, ?, ?, ?)",
          Common.ArrayToList(new Object[]{(Object)(3),(Object)(""),(Object)("1002"),(Object)(358517.0),(Object)(359467.0),(Object)(0),(Object)(51.0762135791337),(Object)(16.9932616032487)}));
      database.ExecNonQuery2("INSERT INTO points VALUES(?, ?, ?, ?, ?, ?, ?, ?)",
          Common.ArrayToList(new Object[]{(Object)(4),(Object)(""),(Object)("1003"),(Object)(358396.0),(Object)(359428.0),(Object)(0),(Object)(51.0751162844032),(Object)(16.9927521492429)}));
      database.ExecNonQuery2("INSERT INTO points VALUES(?, ?, ?, ?, ?, ?, ?, ?)",
          Common.ArrayToList(new Object[]{(Object)(5),(Object)(""),(Object)("1004"),(Object)(358336.0),(Object)(359494.0),(Object)(0),(Object)(51.0745930839125),(Object)(16.9937172873035)}));
      database.ExecNonQuery2("INSERT INTO points VALUES(?, ?, ?, ?, ?, ?, ?, ?)",
          Common.ArrayToList(new Object[]{(Object)(6),(Object)(""),(Object)("1027"),(Object)(358504.6),(Object)(359670.6),(Object)(0),(Object)(51.0761519644671),(Object)(16.9961718169828)}));
      database.ExecNonQuery2("INSERT INTO points VALUES(?, ?, ?, ?, ?, ?, ?, ?)",
          Common.ArrayToList(new Object[]{(Object)(7),(Object)(""),(Object)("1028"),(Object)(358509.9),(Object)(359660.6),(Object)(0),(Object)(51.0761971621825),(Object)(16.9960270570689)}));
      database.ExecNonQuery2("INSERT INTO points VALUES(?, ?, ?, ?, ?, ?, ?, ?)",
          Common.ArrayToList(new Object[]{(Object)(8),(Object)(""),(Object)("1029"),(Object)(358516.2),(Object)(359647.4),(Object)(0),(Object)(51.0762505661435),(Object)(16.9958362439493)}));
      database.ExecNonQuery2("INSERT INTO points VALUES(?, ?, ?, ?, ?, ?, ?, ?)",
          Common.ArrayToList(new Object[]{(Object)(9),(Object)(""),(Object)("1030"),(Object)(358522.7),(Object)(359632.1),(Object)(0),(Object)(51.076305253704),(Object)(16.9956153853707)}));
      database.ExecNonQuery2("INSERT INTO points VALUES(?, ?, ?, ?, ?, ?, ?, ?)",
          Common.ArrayToList(new Object[]{(Object)(10),(Object)(""),(Object)("1031"),(Object)(358494.8),(Object)(359666.0),(Object)(0),(Object)(51.076062741015),(Object)(16.9961099812039)}));
      database.ExecNonQuery2("INSERT INTO points VALUES(?, ?, ?, ?, ?, ?, ?, ?)",
          Common.ArrayToList(new Object[]{(Object)(11),(Object)(""),(Object)("1032"),(Object)(358483.2),(Object)(359662.6),(Object)(0),(Object)(51.0759576299454),(Object)(16.9960659689293)}));
      database.ExecNonQuery2("INSERT INTO points VALUES(?, ?, ?, ?, ?, ?, ?, ?)",
          Common.ArrayToList(new Object[]{(Object)(12),(Object)(""),(Object)("1033"),(Object)(358473.2),(Object)(359657.5),(Object)(0),(Object)(51.0758664861675),(Object)(16.9959970762855)}));
    }
    // The cursor is closed whether or not seeding happened.
    _cursor.Close();
    return "";
  }

  /**
   * Runs only when a project is active. The project file is opened with the create flag false, so
   * it must already exist. The four task tables use IF NOT EXISTS, so calling this again on the
   * same project changes nothing.
   */
  public static String _create_table(BA ba) throws Exception
  {
    SQL _sql = null;

    if (Common.Not(mostCurrent._main._aktywny_projekt.equals("")))
    {
      _sql = new SQL();
      // The project path is built as dir_proj + "/" + name_dir_proj with file name project +
      // ".dgeo"; _savepoint, _przelicz_pkt and _loadpoint build the same path.
      _sql.Initialize(mostCurrent._main._dir_proj+"/"+mostCurrent._main._name_dir_proj,mostCurrent._main._aktywny_projekt+".dgeo",false);
      _sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS z_azd (naz TEXT, nr1 TEXT, x1 REAL, y1 REAL, h1 REAL, nr2 TEXT, x2 REAL, y2 REAL, h2 REAL)");
      _sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS z_prze (naz TEXT, zad TEXT)");
      _sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS z_trans (naz TEXT, zad TEXT)");
      _sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS z_zad (naz TEXT, zad TEXT, typ TEXT)");
      _sql.Close();
    }
    return "";
  }

  /**
   * Needs openDatabase to have opened the shared connection first. The points table is created
   * here before _add_data queries it.
   */
  public static String initDatabase(BA ba) throws Exception
  {
    database.ExecNonQuery("CREATE TABLE IF NOT EXISTS points (id INTEGER, kod TEXT, nr TEXT ,x FLOAT, y FLOAT, h FLOAT, lat FLOAT, lon FLOAT)");
    _add_data(ba);
    return "";
  }

  /**
   * Saves one point into the active project, matching by number. Any coordinate missing in _geo
   * (1E+020) is filled in from an existing record, so the caller's object is changed. When the
   * stored point differs beyond the tolerance, the user is asked whether to overwrite. The row is
   * then updated, or inserted if new, with lat/lon in EPSG 4326.
   */
  public static String _savepoint(BA ba,_geo_t _geo) throws Exception
  {
    BetterDialogs _betterdialogs = null;
    SQL _sql = null;
    SQL.CursorWrapper _rs = null;
    List _dokladnosc = null;
    _geo_t _pkt = null;
    int _wynik = 0;
    int _msgboxtype = 0;
    Object _x_null = null;
    Object _y_null = null;
    Object _h_null = null;
    String _sort_name = "";
    Object _lat_null = null;
    Object _lon_null = null;
    _geo_t _geo_2000 = null;

    // With no active project or an empty point number, nothing is read or written.
    if (Common.Not(mostCurrent._main._aktywny_projekt.equals("")))
    {
      if (Common.Not(_geo.nr.equals("")))
      {
        _betterdialogs = new BetterDialogs();
        _sql = new SQL();
        _rs = new SQL.CursorWrapper();

        _sql.Initialize(mostCurrent._main._dir_proj+"/"+mostCurrent._main._name_dir_proj,mostCurrent._main._aktywny_projekt+".dgeo",false);
        // The match is case-insensitive because both sides are upper-cased. If several rows match,
        // only the first one is used.
        _rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql.ExecQuery2("SELECT * FROM points where (upper(nr)=?)", new String[]{_geo.nr.toUpperCase()}));
        // Tolerances by index. main._dokladnosc_xy and main._dokladnosc_h pick the entry, so index
        // 2 gives 0.001 and index 0 gives 0.1.
        _dokladnosc = new List();
        _dokladnosc.Initialize();
        _dokladnosc.Add((Object)(0.1));
        _dokladnosc.Add((Object)(0.01));
        _dokladnosc.Add((Object)(0.001));
        _dokladnosc.Add((Object)(0.0001));
        _dokladnosc.Add((Object)(0.00001));
        _dokladnosc.Add((Object)(0.000001));
        _dokladnosc.Add((Object)(0.0000001));
        // 1 means "no conflict". It drops to 0 only when an existing record differs beyond the
        // tolerance.
        _wynik = 1;
        if (_rs.getRowCount() > 0)
        {
          _rs.setPosition(0);
          _pkt = new _geo_t();
          // Stored NULL columns are detected through GetString returning null. They keep the
          // 1E+020 marker instead of being read as numbers.
          _pkt.x = 1E+020;
          _pkt.y = 1E+020;
          _pkt.h = 1E+020;
          if (_rs.GetString("x") != null)
          {
            _pkt.x = _rs.GetDouble("x");
          }
          if (_rs.GetString("y") != null)
          {
            _pkt.y = _rs.GetDouble("y");
          }
          if (_rs.GetString("h") != null)
          {
            _pkt.h = _rs.GetDouble("h");
          }
          // Example: stored x 100.000, new x 100.004, index 2. The difference is 0.004 >= 0.001,
          // so _wynik becomes 0. If either new x or y is missing, both are taken from the stored
          // record instead.
          if (_geo.x < 1E+020 && _geo.y < 1E+020)
          {
            if (Common.Abs(_geo.x - _pkt.x) >= BA.ObjectToNumber(_dokladnosc.Get(mostCurrent._main._dokladnosc_xy)) || Common.Abs(_geo.y - _pkt.y) >= BA.ObjectToNumber(_dokladnosc.Get(mostCurrent._main._dokladnosc_xy)))
            {
              _wynik = 0;
            }
          }
          else
          {
            _geo.x = _pkt.x;
            _geo.y = _pkt.y;
          }
          // Height is checked on its own against the _dokladnosc_h tolerance, and a missing new h
          // is taken from the record.
          if (_geo.h < 1E+020)
          {
            if (Common.Abs(_geo.h - _pkt.h) >= BA.ObjectToNumber(_dokladnosc.Get(mostCurrent._main._dokladnosc_h)))
            {
              _wynik = 0;
            }
          }
          else
          {
            _geo.h = _pkt.h;
          }
        }
        // 99 means "no dialog shown". Any value other than NEGATIVE lets the write below go ahead.
        _msgboxtype = 99;
        // The dialog appears only when a record exists, it differs, and "all" has not been chosen
        // earlier. Its buttons are yes, all and no.
        if (_rs.getRowCount() > 0 && _wynik == 0 && Common.Not(_dobazy_zastap_wszystkie))
        {
          _msgboxtype = _betterdialogs.MsgBox(mostCurrent._translate._t2_(ba,"msg_point_exist",Common.ArrayToList(new String[]{_geo.nr})),mostCurrent._translate._t_(ba,"msg_point_overwrite"),mostCurrent._translate._t_(ba,"dlg_yes"),mostCurrent._translate._t_(ba,"dlg_all"),mostCurrent._translate._t_(ba,"dlg_no"),Common.Null,ba);
          // the "all" button answers with CANCEL
          if (_msgboxtype == DialogResponse.CANCEL)
          {
            _dobazy_zastap_wszystkie = true;
          }
        }
        // Only "no" skips the write; "yes" and "all" both save.
        if (_msgboxtype != DialogResponse.NEGATIVE || _dobazy_zastap_wszystkie)
        {
          // The threshold 1E15 lies well below the 1E+020 marker, so a marked coordinate becomes
          // NULL while real values are bound as numbers.
          if (_geo.x > 1000000000000000.0)
          {
            _x_null = Common.Null;
          }
          else
          {
            _x_null = (Object)(_geo.x);
          }
          if (_geo.y > 1000000000000000.0)
          {
            _y_null = Common.Null;
          }
          else
          {
            _y_null = (Object)(_geo.y);
          }
          if (_geo.h > 1000000000000000.0)
          {
            _h_null = Common.Null;
          }
          else
          {
            _h_null = (Object)(_geo.h);
          }
          _lat_null = Common.Null;
          _lon_null = Common.Null;
          // lat/lon stay NULL unless both x and y are present. The transform is from the project's
          // active EPSG code to 4326.
          _geo_2000 = new _geo_t();
          if ((_x_null != null) && (_y_null != null))
          {
            _geo_2000.x = BA.ObjectToNumber( _x_null);
            _geo_2000.y = BA.ObjectToNumber( _y_null);
            _geo_2000 = obl._transformcoordinates(ba,_geo_2000,mostCurrent._main._aktywny_epsg,4326,true);
            // lat is taken from the transformed x and lon from the transformed y; a transform that
            // fails (1E+020) leaves them NULL.
            if (_geo_2000.x < 1E+020)
            {
              _lat_null = (Object)(_geo_2000.x);
              _lon_null = (Object)(_geo_2000.y);
            }
          }
          // The sort column gets the number as returned by obl._alignnumber. A null kod is stored
          // as an empty string.
          _sort_name = obl._alignnumber(ba,_geo.nr);
          if (_geo.kod == null)
          {
            _geo.kod = "";
          }
          // An existing point is updated by the id of its first match, so the number is rewritten
          // in the caller's casing. Otherwise a new row is inserted without an id.
          if (_rs.getRowCount() > 0)
          {
            _rs.setPosition(0);
            _sql.ExecNonQuery2("UPDATE points SET nr=?, code=?, x=?, y=?, h=?, sort=?, lat=?, lon=? where id="+BA.NumberToString(_rs.GetInt("id")),Common.ArrayToList(new Object[]{(Object)(_geo.nr),(Object)(_geo.kod),_x_null,_y_null,_h_null,(Object)(_sort_name),_lat_null,_lon_null}));
          }
          else
          {
            _sql.ExecNonQuery2("INSERT INTO points (nr, code, x, y, h, sort, lat, lon) values(?,?,?,?,?,?,?,?)",Common.ArrayToList(new Object[]{(Object)(_geo.nr),(Object)(_geo.kod),_x_null,_y_null,_h_null,(Object)(_sort_name),_lat_null,_lon_null}));
          }
        }
        _rs.Close();
        _sql.Close();
      }
    }
    return "";
  }

  /**
   * Opens or creates "cg.db" in the temp project directory on the shared connection; the create
   * flag is true.
   */
  public static String openDatabase(BA ba) throws Exception
  {
    database.Initialize(mostCurrent._main._dirprojtemp,"cg.db",true);
    return "";
  }

  /**
   * Returns an empty string and has no other effect.
   */
  public static String _nowy_projekt(BA ba) throws Exception
  {
    return "";
  }

  /**
   * Resets the overwrite-all flag and replaces the shared connection with a new, unopened SQL
   * object, so openDatabase must follow before any use of database.
   */
  public static String _process_globals() throws Exception
  {
    _dobazy_zastap_wszystkie = false;

    _dobazy_zastap_wszystkie = false;
    database = new SQL();
    return "";
  }

  /**
   * Recomputes lat/lon for every point of the active project from its x/y, taken as coordinates in
   * _bz_epsg. The Spatialite database "epsg2.lst" does the transform. One project connection
   * iterates the cursor while a second one runs the updates.
   */
  public static String _przelicz_pkt(BA ba,int _bz_epsg) throws Exception
  {
    Database _base = null;
    Constants _const = null;
    StringBuilderWrapper _sb = null;
    _geo_t _geo = null;
    String _lat = "";
    String _lon = "";
    _geo_t _gpb2 = null;
    SQL _sql = null;
    SQL _sql2 = null;
    SQL.CursorWrapper _cursor = null;
    Object _x = null;
    Object _y = null;
    int _i = 0;
    Stmt _stmt = null;

    if (Common.Not(mostCurrent._main._aktywny_projekt.equals("")))
    {
      _base = new Database();
      _base.Initialize();
      _const = new Constants();
      // 1 = read-only
      _base.Open(mostCurrent._main._dirprojtemp,"epsg2.lst",1);
      _sb = new StringBuilderWrapper();
      _geo = new _geo_t();
      _geo.Initialize();
      _sql = new SQL();
      _sql2 = new SQL();
      _cursor = new SQL.CursorWrapper();

      _sql.Initialize(mostCurrent._main._dir_proj+"/"+mostCurrent._main._name_dir_proj,mostCurrent._main._aktywny_projekt+".dgeo",false);
      _sql2.Initialize(mostCurrent._main._dir_proj+"/"+mostCurrent._main._name_dir_proj,mostCurrent._main._aktywny_projekt+".dgeo",false);
      // x and y are the only coordinates needed; h plays no part in the transform.
      _cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql.ExecQuery("SELECT id,x,y FROM points"));
      // DoEvents lets the progress dialog draw before the loop takes over.
      Common.ProgressDialogShow(ba,BA.ObjectToCharSequence(mostCurrent._translate._t_(ba,"msg_points_recalc")));
      Common.DoEvents();
      _x = Common.Null;
      _y = Common.Null;
      _gpb2 = new _geo_t();
      _geo = new _geo_t();
      {
        final int step12 = 1;
        // The loop runs from 0 to rowCount-1, so an empty table gives limit -1 and no iterations.
        final int limit12 = (int) (_cursor.getRowCount()-1);
        for (_i = 0 ; (step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12); _i = ((int)(0 + _i + step12)) )
        {
          _cursor.setPosition(_i);
          _geo.x = _cursor.GetDouble("x");
          _geo.y = _cursor.GetDouble("y");
          _stmt = new Stmt();
          // The WKT point is written as y then x, so the stored y becomes the first WKT
          // coordinate. The resulting geometry is transformed to EPSG 4326 and returned as text.
          _stmt = _base.Prepare("SELECT AsText(Transform(GeomFromText('POINT("+BA.NumberToString(_geo.y)+" "+BA.NumberToString(_geo.x)+")',"+BA.NumberToString(_bz_epsg)+"), 4326))");
          // If Step yields no row, that point's lat/lon are left unchanged.
          if (_stmt.Step())
          {
            // result has the form "POINT(lon lat)"
            String _wkt = _stmt.ColumnString(0);
            int _ndx = _wkt.indexOf(" ");
            // "POINT(" is six characters, so lon runs from index 6 to the first space:
            // "POINT(16.99 51.07)" gives lon "16.99". lat starts after that space and ends before
            // ")".
            _lon = _wkt.substring(6,_ndx);
            _lat = _wkt.substring(_ndx+1,_wkt.indexOf(")"));
            // lat and lon are bound as strings here, unlike the doubles used by _savepoint.
            _sql2.ExecNonQuery2("UPDATE points SET lat=?, lon=? where id="+BA.NumberToString(_cursor.GetInt("id")),Common.ArrayToList(new Object[]{(Object)(_lat),(Object)(_lon)}));
          }
          // A new statement is prepared for each point, so each one is closed inside the loop.
          _stmt.Close();
        }
      }
;
      // Both project connections and the Spatialite database are closed before the progress dialog
      // is hidden.
      _cursor.Close();
      _sql.Close();
      _sql2.Close();
      _base.Close();
      Common.ProgressDialogHide();
    }
    return "";
  }

  /**
   * Returns false when any argument is null, the source is missing, the target already exists, or
   * both combined paths are equal. Otherwise it returns the result of java.io.File.renameTo, so
   * the file can also move between directories.
   */
  public static boolean renameProjectFile(BA ba,String _dir,String _oldname,String _newdir,String _newname) throws Exception
  {
    Reflection _ref = null;
    Object _jnew = null;
    String _oldfullpath = "";
    String _newfullpath = "";

    _ref = new Reflection();
    if (_oldname== null || _newname== null || _dir== null || _newdir== null) {
      return false;
    }
    if (Common.Not(File.Exists(_dir,_oldname))) {
      return false;
    }
    if (File.Exists(_newdir,_newname)) {
      return false;
    }
    _newfullpath = File.Combine(_newdir,_newname);
    _oldfullpath = File.Combine(_dir,_oldname);
    if ((_newfullpath).equals(_oldfullpath)) {
      return false;
    }
    // Reflection builds java.io.File objects for both paths. renameTo then runs on the old file
    // with the new file as argument.
    _jnew = _ref.CreateObject2("java.io.File",new Object[]{(Object)(_newfullpath)},new String[]{"java.lang.String"});
    _ref.Target = _ref.CreateObject2("java.io.File",new Object[]{(Object)(_oldfullpath)},new String[]{"java.lang.String"});
    return BA.ObjectToBoolean(_ref.RunMethod4("renameTo",new Object[]{_jnew},new String[]{"java.io.File"}));
  }

  /**
   * Returns an empty string and has no other effect.
   */
  public static String _zaloz_nowy_projekt(BA ba,String _nazwa) throws Exception
  {
    return "";
  }

  /**
   * Returns a new _geo_t filled from the first row whose number matches case-insensitively. With
   * no project or no match, nr and kod are "" and x, y, h hold the 1E+020 marker. Unlike the other
   * project calls, this one opens the file with the create flag true. IsInitialized stays false
   * because Initialize is not called.
   */
  public static _geo_t _loadpoint(BA ba,_geo_t _geo) throws Exception
  {
    _geo_t _pkt = null;
    SQL _sql = null;
    SQL.CursorWrapper _rs = null;

    _pkt = new _geo_t();

    _pkt.nr = "";
    _pkt.kod = "";
    _pkt.x = 1E+020;
    _pkt.y = 1E+020;
    _pkt.h = 1E+020;
    if (Common.Not(mostCurrent._main._aktywny_projekt.equals("")))
    {
      _sql = new SQL();
      _sql.Initialize(mostCurrent._main._dir_proj+"/"+mostCurrent._main._name_dir_proj,mostCurrent._main._aktywny_projekt+".dgeo",true);
      _rs = new SQL.CursorWrapper();
      _rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql.ExecQuery2("SELECT * FROM points where (upper(nr)=?)", new String[]{_geo.nr.toUpperCase()}));
      if (_rs.getRowCount() > 0)
      {
        _rs.setPosition(0);
        // nr and code come straight from the row and may be null when those columns are NULL.
        _pkt.nr = _rs.GetString("nr");
        _pkt.kod = _rs.GetString("code");
        if (_rs.GetString("x") != null)
        {
          _pkt.x = _rs.GetDouble("x");
        }
        if (_rs.GetString("y") != null)
        {
          _pkt.y = _rs.GetDouble("y");
        }
        if (_rs.GetString("h") != null)
        {
          _pkt.h = _rs.GetDouble("h");
        }
      }
      _rs.Close();
      _sql.Close();
    }
    return _pkt;
  }

  /**
   * Point record passed between the methods here. Initialize sets every coordinate to 0, which
   * this module reads as a real value; only 1E+020 means "no value".
   */
  public static class _geo_t
  {
    public boolean IsInitialized;
    public double h;
    public String kod;
    public String nr;
    public double x;
    public double y;

    public void Initialize()
    {
      IsInitialized = true;
      nr = "";
      kod = "";
      x = 0.0;
      y = 0.0;
      h = 0.0;
    }

    @Override
    public String toString()
    {
      // Gives a text form of the record's fields through the B4A helper.
      return BA.TypeToString(this, false);
    }
  }
}
