/*
 * Looks up user-interface text by key in one of two built-in tables, Polish or English, and fills
 * numbered placeholders in the result. A caller passes a key to _t_. On its first use, _t_ stores
 * the string from _getdefaultlocale on the _varia field in the static _language, then sends the
 * key to _getpolishtext when that value is exactly "pl_PL" and to _getenglishtext otherwise. _t2_
 * gets its text through _t_ and then puts list items in place of "{1}", "{2}" and so on. The
 * chosen language is shared static state that _process_globals clears, so the next lookup reads
 * the locale again.
 */
package com.m6.droidgeo2;

import anywheresoftware.b4a.BA;

/**
 * Used as a code module: its behaviour lives in static methods called through the class name, and
 * the single instance held in mostCurrent is used only to reach its module fields.
 */
public class translate {
/**
 * Created when the class loads; in the shown code its only use is in _t_, which reads its _varia
 * field to ask for the locale string.
 */
private static translate mostCurrent = new translate();
/**
 * Cached language code, empty until the first _t_ call stores the locale string in it. While it
 * stays empty, each _t_ call reads the locale again. Only the exact value "pl_PL" selects the
 * Polish table.
 */
public static String _language = "";
/**
 * The fields from here to _b4xcollections each hold a reference to another module of the
 * application, and all start as null. Of these, the shown code reads only _varia, through
 * mostCurrent.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public com.m6.droidgeo2.main _main = null;
public com.m6.droidgeo2.mapa _mapa = null;
public com.m6.droidgeo2.foto _foto = null;
public com.m6.droidgeo2.mw_edit _mw_edit = null;
public com.m6.droidgeo2.tabela _tabela = null;
public com.m6.droidgeo2.varia _varia = null;
public com.m6.droidgeo2.opcje _opcje = null;
public com.m6.droidgeo2.cg_db _cg_db = null;
public com.m6.droidgeo2.galeria _galeria = null;
public com.m6.droidgeo2.about _about = null;
public com.m6.droidgeo2.am_img_big _am_img_big = null;
public com.m6.droidgeo2.as_gall _as_gall = null;
public com.m6.droidgeo2.azymut _azymut = null;
public com.m6.droidgeo2.box_dgeo _box_dgeo = null;
public com.m6.droidgeo2.downloaderservice _downloaderservice = null;
public com.m6.droidgeo2.epsg_list _epsg_list = null;
public com.m6.droidgeo2.epsg_list_edit _epsg_list_edit = null;
public com.m6.droidgeo2.exp_txt _exp_txt = null;
public com.m6.droidgeo2.filetranser _filetranser = null;
public com.m6.droidgeo2.foto_prev _foto_prev = null;
public com.m6.droidgeo2.ftest _ftest = null;
public com.m6.droidgeo2.imp_txt _imp_txt = null;
public com.m6.droidgeo2.korekta _korekta = null;
public com.m6.droidgeo2.obl _obl = null;
public com.m6.droidgeo2.obl_przec _obl_przec = null;
public com.m6.droidgeo2.obl_trf _obl_trf = null;
public com.m6.droidgeo2.opcjedlg _opcjedlg = null;
public com.m6.droidgeo2.pc_connect _pc_connect = null;
public com.m6.droidgeo2.punkt _punkt = null;
public com.m6.droidgeo2.rysunek _rysunek = null;
public com.m6.droidgeo2.scale_2 _scale_2 = null;
public com.m6.droidgeo2.starter _starter = null;
public com.m6.droidgeo2.statemanager _statemanager = null;
public com.m6.droidgeo2.wms_edit _wms_edit = null;
public com.m6.droidgeo2.wmsy _wmsy = null;
public com.m6.droidgeo2.xn_crypt _xn_crypt = null;
public com.m6.droidgeo2.httputils2service _httputils2service = null;
public com.m6.droidgeo2.xuiviewsutils _xuiviewsutils = null;
public com.m6.droidgeo2.b4xcollections _b4xcollections = null;
/**
 * Always throws, because a code module has no object to hand out; translations are reached only
 * through the static methods below.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");}
/**
 * Returns the English text for a key. The key is matched against the key list in the switch, and
 * the literal of the matching case is returned. Texts that contain "{1}" are templates for _t2_,
 * which fills in the placeholder. Through _t_ alone they come back with the braces still in them.
 */
public static String _getenglishtext(anywheresoftware.b4a.BA _ba,String _crkey) throws Exception{
Object switchVar4 = (Object)(_crkey);
// BA.switchObjectToInt gives the zero-based position of the key within the list that follows, and
// that position selects the case. So case n belongs to the n-th key of this call only. For
// example, "open_proj" is position 0 and yields "Open project", while "map_uldk_id" is position 48
// here and yields the parcel-by-ID text. A key added to the middle of the list needs a case at the
// same position, or every later key maps to the wrong text.
switch (BA.switchObjectToInt(switchVar4,"open_proj","msg_select_proj","del_proj","add_proj","refresh_proj","dlg_proj_exists","dlg_proj_exists_overwrite","imp_proj","buy_full_ver","pc_proj","settings","about","mapa","restore_buy","restore_buy_ok","restore_buy_none","msg_point_exist","msg_point_overwrite","dlg_close","dlg_confirm","dlg_warning","dlg_del_proj","dlg_del_point","dlg_check_del","dlg_yes","dlg_no","dlg_ok","dlg_cancel","dlg_all","dlg_title_info","dlg_select_point","dlg_enter_number","dlg_buy","msg_points_recalc","msg_select_point","map_google","map_sat","map_mf","map_blank","map_points","map_vector","map_tiles","map_wms","map_draw","map_follow","map_centr_my_pos","map_add_point","map_add_point_pos","map_uldk_id","map_wms_settings","map_mapsforge_path","map_mapsforge_scale","map_draw_white_black","map_draw_polygon","map_draw_polyline","map_draw_point","map_draw_cross","map_draw_cross_big","map_draw_circle","map_draw_polygon_toast","map_draw_polyline_toast","map_draw_point_toast","map_send_map","dlg_map_send_ok","map_draw_notes","dlg_map_save_without_note","dlg_title_info","dlg_no_mapsforge","dlg_select_file","lbl_my_pos","lbl_map_center","lbl_lat","lbl_lon","lbl_x","lbl_y","lbl_dist","lbl_az","lbl_point","lbl_to_point","lbl_number","lbl_point_desc","btn_save","msg_map_click","wms_add","wms_edit","wms_del","msg_refreshing_layers","msg_error_wms_connect","msg_sel_wms","dlg_del_wms_confirm","dlg_select_project","tab_check","tab_uncheck","tab_check_rev","tab_check_del","tab_check_ins_code","tab_point_imp","tab_point_exp","tab_add_point","tab_edit_point","tab_del_point","tab_share_loc","tab_share_nav","tab_share_sv","dlg_point_sel_desc","dlg_point_sel_desc2","dlg_del_proj","title_exp_points","title_imp_points","lbl_name","lbl_epsg","pc_title","pc_dlg_proj_exists","pc_dlg_finished","pc_dlg_proj_opened","lbl_disconnected","lbl_connected","lbl_error","pc_lbl_connecting","pc_lbl_sending","pc_lbl_transfer_finished","pc_lbl_receive_file","pc_lbl_finished","pc_lbl_help","btn_epsg","lbl_epsg","lbl_xy_acc","lbl_h_acc","lbl_opt_point_desc","lbl_point_color","title_settings","dlg_select_color","msg_points_recalc","lbl_swapped","lbl_opt_angles","lbl_opt_angles1","lbl_opt_angles2","msg_points_recalc","dlg_del_srid","dlg_sel_srid","msg_searching","msg_not_found","title_epsg_list","title_epsg_edit","dlg_mapsforge_scale","toast_no_permission","lbl_az_dist","lbl_start_point","lbl_end_point","calc_distance","calc_transf","calc_intersec","dlg_del_notes","dlg_del_all_notes","lbl_saved","msg_enter_srid","msg_srid_exists")) {
case 0: {
if (true) return "Open project";
 break; }
case 1: {
if (true) return "Select project first";
 break; }
case 2: {
if (true) return "Delete project";
 break; }
case 3: {
if (true) return "Add project";
 break; }
case 4: {
if (true) return "Refresh project list";
 break; }
case 5: {
// Through _t2_ the first list item replaces {1}; a list holding "Roads" gives "Project Roads
// exists."
if (true) return "Project {1} exists.";
 break; }
case 6: {
if (true) return "Project {1} exists. Overwrite it?";
 break; }
case 7: {
if (true) return "Import from server";
 break; }
case 8: {
if (true) return "Buy full version";
 break; }
case 9: {
if (true) return "Transfer from PC";
 break; }
case 10: {
if (true) return "Settings";
 break; }
case 11: {
if (true) return "About ...";
 break; }
case 12: {
if (true) return "Map";
 break; }
case 13: {
if (true) return "Restore previous version buy";
 break; }
case 14: {
if (true) return "Buy restored";
 break; }
case 15: {
// The placeholder sits inside parentheses, so an item "code 7" passed to _t2_ gives "Can't restore
// buy (code 7)".
if (true) return "Can't restore buy ({1})";
 break; }
case 16: {
if (true) return "Point {1} exists!";
 break; }
case 17: {
if (true) return "Overwrite existsing point?";
 break; }
case 18: {
if (true) return "Close";
 break; }
case 19: {
if (true) return "Confirm!";
 break; }
case 20: {
if (true) return "Warning!";
 break; }
case 21: {
if (true) return "Delete project: {1}?";
 break; }
case 22: {
if (true) return "Delete point: {1}?";
 break; }
case 23: {
if (true) return "Are you sure?";
 break; }
case 24: {
if (true) return "Yes";
 break; }
case 25: {
if (true) return "No";
 break; }
case 26: {
if (true) return "OK";
 break; }
case 27: {
if (true) return "Cancel";
 break; }
case 28: {
if (true) return "All";
 break; }
case 29: {
if (true) return "Information";
 break; }
case 30: {
if (true) return "Select point first.";
 break; }
case 31: {
if (true) return "Enter point id";
 break; }
case 32: {
if (true) return "This option is available only in full version. Do you want to buy it now?";
 break; }
case 33: {
if (true) return "Points recalculation ...";
 break; }
case 34: {
if (true) return "Select point by tap on map or long tap in points table";
 break; }
case 35: {
if (true) return "Google Map";
 break; }
case 36: {
if (true) return "Satellite";
 break; }
case 37: {
if (true) return "Offline map";
 break; }
case 38: {
if (true) return "Blank map";
 break; }
case 39: {
if (true) return "Points";
 break; }
case 40: {
if (true) return "Vector map";
 break; }
case 41: {
if (true) return "Raster map (tiles)";
 break; }
case 42: {
if (true) return "Server WMS";
 break; }
case 43: {
if (true) return "My notes";
 break; }
case 44: {
if (true) return "Follow to point";
 break; }
case 45: {
if (true) return "Center on my position";
 break; }
case 46: {
if (true) return "Add point by tap";
 break; }
case 47: {
// In this list, positions 47 and 48 are map_add_point_pos and map_uldk_id, while the Polish list
// has them in the reverse order. Each method's case numbers follow its own list, so both return
// the matching meaning.
if (true) return "Add point - map center";
 break; }
case 48: {
if (true) return "ULDK - get parcel by ID";
 break; }
case 49: {
if (true) return "WMS settings";
 break; }
case 50: {
if (true) return "Path to offline map";
 break; }
case 51: {
if (true) return "Offline map scaling";
 break; }
case 52: {
if (true) return "Draw white lines black";
 break; }
case 53: {
if (true) return "Area";
 break; }
case 54: {
if (true) return "Polyline";
 break; }
case 55: {
if (true) return "Point";
 break; }
case 56: {
if (true) return "Cross";
 break; }
case 57: {
if (true) return "Cross (large)";
 break; }
case 58: {
if (true) return "Circle";
 break; }
case 59: {
if (true) return "Click points on map";
 break; }
case 60: {
if (true) return "Click points ona map";
 break; }
case 61: {
if (true) return "Click point on map";
 break; }
case 62: {
if (true) return "Send my notes";
 break; }
case 63: {
// {1} receives the first item given to _t2_; with an item "A12" the text ends "use id: A12".
if (true) return "Map sended. To load on PC use id: {1}";
 break; }
case 64: {
if (true) return "Note";
 break; }
case 65: {
if (true) return "Save object without note?";
 break; }
case 66: {
if (true) return "Information";
 break; }
case 67: {
if (true) return "Set path to mapsforge map first (.map). You can download map from www.openandromaps.org. After download and unzip set path to map file.";
 break; }
case 68: {
if (true) return "Choose file";
 break; }
case 69: {
if (true) return "My position";
 break; }
case 70: {
if (true) return "Map center";
 break; }
case 71: {
if (true) return "Lat.:";
 break; }
case 72: {
if (true) return "Lon.:";
 break; }
case 73: {
if (true) return "X:";
 break; }
case 74: {
if (true) return "Y:";
 break; }
case 75: {
if (true) return "Dist.:";
 break; }
case 76: {
if (true) return "Az:";
 break; }
case 77: {
if (true) return "Point";
 break; }
case 78: {
if (true) return "To point";
 break; }
case 79: {
if (true) return "Id";
 break; }
case 80: {
if (true) return "Code";
 break; }
case 81: {
if (true) return "Save";
 break; }
case 82: {
if (true) return "Click on map to set point";
 break; }
case 83: {
if (true) return "Add";
 break; }
case 84: {
if (true) return "Edit";
 break; }
case 85: {
if (true) return "Delete";
 break; }
case 86: {
if (true) return "Downloading layers ...";
 break; }
case 87: {
if (true) return "Error trying to connect WMS server";
 break; }
case 88: {
if (true) return "Select WMS";
 break; }
case 89: {
if (true) return "Delete WMS {1}?";
 break; }
case 90: {
if (true) return "Select project!";
 break; }
case 91: {
if (true) return "Check all";
 break; }
case 92: {
if (true) return "Uncheck all";
 break; }
case 93: {
if (true) return "Check reverse";
 break; }
case 94: {
if (true) return "Delete checked points";
 break; }
case 95: {
if (true) return "Insert code to checked";
 break; }
case 96: {
if (true) return "Import points";
 break; }
case 97: {
if (true) return "Export points";
 break; }
case 98: {
if (true) return "Add point";
 break; }
case 99: {
if (true) return "Edit point";
 break; }
case 100: {
if (true) return "Delete point";
 break; }
case 101: {
if (true) return "Localisation";
 break; }
case 102: {
if (true) return "Navigation";
 break; }
case 103: {
if (true) return "Street View";
 break; }
case 104: {
if (true) return "Code";
 break; }
case 105: {
if (true) return "Code for checked points";
 break; }
case 106: {
if (true) return "Delete project: {1}?";
 break; }
case 107: {
if (true) return "Export points";
 break; }
case 108: {
if (true) return "Import points";
 break; }
case 109: {
if (true) return "Name";
 break; }
case 110: {
if (true) return "EPSG";
 break; }
case 111: {
if (true) return "Transfer from PC";
 break; }
case 112: {
if (true) return "Project {1} exists. Overwrite?";
 break; }
case 113: {
if (true) return "Transfer finished.";
 break; }
case 114: {
if (true) return "Project {1} is open. Can not overwrite.";
 break; }
case 115: {
if (true) return "Disconnected";
 break; }
case 116: {
if (true) return "Connected";
 break; }
case 117: {
if (true) return "Error";
 break; }
case 118: {
if (true) return "Connecting ...";
 break; }
case 119: {
if (true) return "Sending:";
 break; }
case 120: {
if (true) return "transfer finished";
 break; }
case 121: {
if (true) return "Receiving file";
 break; }
case 122: {
if (true) return "finished";
 break; }
case 123: {
if (true) return "Enter this IP number in transfer window on PC";
 break; }
case 124: {
if (true) return "EPSG used";
 break; }
case 125: {
if (true) return "EPSG";
 break; }
case 126: {
if (true) return "XY accuracy";
 break; }
case 127: {
if (true) return "H accuracy";
 break; }
case 128: {
if (true) return "Size of point id on map";
 break; }
case 129: {
if (true) return "Color of point id on map";
 break; }
case 130: {
if (true) return "Project: ";
 break; }
case 131: {
if (true) return "Select color";
 break; }
case 132: {
if (true) return "Points recalculation ...";
 break; }
case 133: {
if (true) return "swapped coordinates (X from south to nord)";
 break; }
case 134: {
if (true) return "Angles";
 break; }
case 135: {
if (true) return "grad";
 break; }
case 136: {
if (true) return "degree";
 break; }
case 137: {
if (true) return "Points recalculation ...";
 break; }
case 138: {
// This text ends at "=" with no placeholder, so _t2_ returns it unchanged whatever list it is
// given.
if (true) return "Delete SRID=";
 break; }
case 139: {
if (true) return "Select SRID first";
 break; }
case 140: {
if (true) return "Searching ...";
 break; }
case 141: {
if (true) return "Not found!";
 break; }
case 142: {
if (true) return "EPSG list";
 break; }
case 143: {
if (true) return "EPSG";
 break; }
case 144: {
if (true) return "Scale (from 1 to 9)";
 break; }
case 145: {
if (true) return "No permission!";
 break; }
case 146: {
if (true) return "Dist.";
 break; }
case 147: {
if (true) return "Start";
 break; }
case 148: {
if (true) return "End";
 break; }
case 149: {
if (true) return "Azimuth, distance";
 break; }
case 150: {
if (true) return "Point reprojection";
 break; }
case 151: {
if (true) return "Lines intersection";
 break; }
case 152: {
if (true) return "Delete note from: {1}?";
 break; }
case 153: {
if (true) return "Delete ALL notes?";
 break; }
case 154: {
if (true) return "Saved tasks";
 break; }
case 155: {
if (true) return "Enter the EPSG code (a number)";
 break; }
case 156: {
// This is the last position in the list, 156; a new key added after it needs case 157 here and in
// the Polish method's own numbering.
if (true) return "EPSG {1} is already in the list";
 break; }
}
;
// Reached when the key is not in the list, so no case is selected and an empty string comes back.
// The caller therefore gets a blank text rather than an error for a misspelt key.
if (true) return "";
return "";
}
/**
 * Polish table, built the same way as _getenglishtext: the position of the key in this method's
 * own list selects the case, and a key that is not in the list returns an empty string.
 */
public static String _getpolishtext(anywheresoftware.b4a.BA _ba,String _crkey) throws Exception{
Object switchVar4 = (Object)(_crkey);
// Here map_uldk_id comes before map_add_point_pos, so position 47 is the parcel-by-ID text and 48
// is the map-centre text, the reverse of the English method. When comparing the two tables, match
// them by key, not by case number.
switch (BA.switchObjectToInt(switchVar4,"open_proj","msg_select_proj","del_proj","add_proj","refresh_proj","dlg_proj_exists","dlg_proj_exists_overwrite","imp_proj","buy_full_ver","pc_proj","settings","about","mapa","restore_buy","restore_buy_ok","restore_buy_none","msg_point_exist","msg_point_overwrite","dlg_close","dlg_confirm","dlg_warning","dlg_del_proj","dlg_del_point","dlg_check_del","dlg_yes","dlg_no","dlg_ok","dlg_cancel","dlg_all","dlg_title_info","dlg_select_point","dlg_enter_number","dlg_buy","msg_points_recalc","msg_select_point","map_google","map_sat","map_mf","map_blank","map_points","map_vector","map_tiles","map_wms","map_draw","map_follow","map_centr_my_pos","map_add_point","map_uldk_id","map_add_point_pos","map_wms_settings","map_mapsforge_path","map_mapsforge_scale","map_draw_white_black","map_draw_polygon","map_draw_polyline","map_draw_point","map_draw_cross","map_draw_cross_big","map_draw_circle","map_draw_polygon_toast","map_draw_polyline_toast","map_draw_point_toast","map_send_map","dlg_map_send_ok","map_draw_notes","dlg_map_save_without_note","dlg_title_info","dlg_no_mapsforge","dlg_select_file","lbl_my_pos","lbl_map_center","lbl_lat","lbl_lon","lbl_x","lbl_y","lbl_dist","lbl_az","lbl_point","lbl_to_point","lbl_number","lbl_point_desc","btn_save","msg_map_click","wms_add","wms_edit","wms_del","msg_refreshing_layers","msg_error_wms_connect","msg_sel_wms","dlg_del_wms_confirm","dlg_select_project","tab_check","tab_uncheck","tab_check_rev","tab_check_del","tab_check_ins_code","tab_point_imp","tab_point_exp","tab_add_point","tab_edit_point","tab_del_point","tab_share_loc","tab_share_nav","tab_share_sv","dlg_point_sel_desc","dlg_point_sel_desc2","dlg_del_proj","title_exp_points","title_imp_points","lbl_name","lbl_epsg","pc_title","pc_dlg_proj_exists","pc_dlg_finished","pc_dlg_proj_opened","lbl_disconnected","lbl_connected","lbl_error","pc_lbl_connecting","pc_lbl_sending","pc_lbl_transfer_finished","pc_lbl_receive_file","pc_lbl_finished","pc_lbl_help","btn_epsg","lbl_epsg","lbl_xy_acc","lbl_h_acc","lbl_opt_point_desc","lbl_point_color","title_settings","dlg_select_color","msg_points_recalc","lbl_swapped","lbl_opt_angles","lbl_opt_angles1","lbl_opt_angles2","msg_points_recalc","dlg_del_srid","dlg_sel_srid","msg_searching","msg_not_found","title_epsg_list","title_epsg_edit","dlg_mapsforge_scale","toast_no_permission","lbl_az_dist","lbl_start_point","lbl_end_point","calc_distance","calc_transf","calc_intersec","dlg_del_notes","dlg_del_all_notes","lbl_saved","msg_enter_srid","msg_srid_exists")) {
case 0: {
if (true) return "Otwórz projekt";
 break; }
case 1: {
if (true) return "Wskaż projekt na liście";
 break; }
case 2: {
if (true) return "Usuń projekt";
 break; }
case 3: {
if (true) return "Dodaj projekt";
 break; }
case 4: {
if (true) return "Odśwież listę projektów";
 break; }
case 5: {
// As in English, {1} is filled only through _t2_; a list holding "Roads" gives "Projekt o nazwie
// Roads jest już na dysku."
if (true) return "Projekt o nazwie {1} jest już na dysku.";
 break; }
case 6: {
if (true) return "Projekt o nazwie {1} jest już na dysku. Czy chcesz go zastąpić?";
 break; }
case 7: {
if (true) return "Wczytaj z serwera D-Geo";
 break; }
case 8: {
if (true) return "Kup pełną wersję";
 break; }
case 9: {
if (true) return "Transfer z PC";
 break; }
case 10: {
if (true) return "Ustawienia";
 break; }
case 11: {
if (true) return "O programie";
 break; }
case 12: {
if (true) return "Mapa";
 break; }
case 13: {
if (true) return "Przywróć zakup";
 break; }
case 14: {
if (true) return "Zakup przywrócony";
 break; }
case 15: {
if (true) return "Nie mogę przywrócić zakupu ({1})";
 break; }
case 16: {
if (true) return "Punkt {1} jest już w bazie!";
 break; }
case 17: {
if (true) return "Zastąpić punkt istniejący?";
 break; }
case 18: {
if (true) return "Zamknij";
 break; }
case 19: {
if (true) return "Potwierdź!";
 break; }
case 20: {
if (true) return "Uwaga!";
 break; }
case 21: {
if (true) return "Na pewno usunąć projekt: {1}?";
 break; }
case 22: {
if (true) return "Na pewno usunąć punkt: {1}?";
 break; }
case 23: {
if (true) return "Na pewno usunąć zaznaczone punkty?";
 break; }
case 24: {
if (true) return "Tak";
 break; }
case 25: {
if (true) return "Nie";
 break; }
case 26: {
if (true) return "OK";
 break; }
case 27: {
if (true) return "Anuluj";
 break; }
case 28: {
if (true) return "Wszystkie";
 break; }
case 29: {
if (true) return "Informacja";
 break; }
case 30: {
if (true) return "Proszę wskazać punkt na liście.";
 break; }
case 31: {
if (true) return "Proszę wprowadzić numer punktu";
 break; }
case 32: {
if (true) return "Ta opcja dostępna jest tylko w wersji pełnej aplikacji. Czy chcesz ją teraz zakupić?";
 break; }
case 33: {
if (true) return "Przeliczenie punktów ...";
 break; }
case 34: {
if (true) return "Wybierz punkt docelowy klikając na mapie lub przytrzymując w tabeli punktów";
 break; }
case 35: {
if (true) return "Mapa Google";
 break; }
case 36: {
if (true) return "Satelita";
 break; }
case 37: {
if (true) return "Mapa offline";
 break; }
case 38: {
if (true) return "Bez podkładu";
 break; }
case 39: {
if (true) return "Punkty";
 break; }
case 40: {
if (true) return "Grafika wektorowa";
 break; }
case 41: {
if (true) return "Grafika rastrowa (kafelki)";
 break; }
case 42: {
if (true) return "Serwer WMS";
 break; }
case 43: {
if (true) return "Moje notatki";
 break; }
case 44: {
if (true) return "Prowadź do punktu";
 break; }
case 45: {
if (true) return "Centruj do mojej pozycji";
 break; }
case 46: {
if (true) return "Dodaj punkt przez wskazanie";
 break; }
case 47: {
// Position 47 in this list is map_uldk_id, so this text pairs with English case 48, not English
// case 47.
if (true) return "ULDK - pobierz działkę (ID)";
 break; }
case 48: {
if (true) return "Dodaj punkt - środek mapy";
 break; }
case 49: {
if (true) return "Ustawienia WMS";
 break; }
case 50: {
if (true) return "Scieżka do mapy offline";
 break; }
case 51: {
if (true) return "Skalowanie mapy offline";
 break; }
case 52: {
if (true) return "Rysuj białe linie na czarno";
 break; }
case 53: {
if (true) return "Powierzchnia";
 break; }
case 54: {
if (true) return "Linia łamana";
 break; }
case 55: {
if (true) return "Punkt";
 break; }
case 56: {
if (true) return "Krzyżyk";
 break; }
case 57: {
if (true) return "Krzyżyk duży";
 break; }
case 58: {
if (true) return "Kółko";
 break; }
case 59: {
if (true) return "Klikaj punkty obwodnicy";
 break; }
case 60: {
if (true) return "Klikaj punkty załamań linii";
 break; }
case 61: {
if (true) return "Kliknij punkt na mapie";
 break; }
case 62: {
if (true) return "Wyślij moje notatki do C-Geo";
 break; }
case 63: {
if (true) return "Mapa została wysłana. Aby ją wczytać w C-Geo, użyj identyfikatora: {1}";
 break; }
case 64: {
if (true) return "Notatka";
 break; }
case 65: {
if (true) return "Zapisać obiekt bez notatki?";
 break; }
case 66: {
if (true) return "Informacja";
 break; }
case 67: {
if (true) return "Aby korzystać z mapy offline w formacie mapsforge musisz wskazać plik mapy (.map). Mapy można pobrać np na stronie www.openandromaps.org. Po pobraniu i rozpakowaniu wskaż plik mapy.";
 break; }
case 68: {
if (true) return "Wskaż plik";
 break; }
case 69: {
if (true) return "Moja pozycja";
 break; }
case 70: {
if (true) return "Środek mapy";
 break; }
case 71: {
if (true) return "Szer.:";
 break; }
case 72: {
if (true) return "Dług.:";
 break; }
case 73: {
if (true) return "X:";
 break; }
case 74: {
if (true) return "Y:";
 break; }
case 75: {
if (true) return "Odl.:";
 break; }
case 76: {
if (true) return "Az:";
 break; }
case 77: {
if (true) return "Punkt";
 break; }
case 78: {
if (true) return "Do punktu";
 break; }
case 79: {
if (true) return "Nr";
 break; }
case 80: {
if (true) return "Kod";
 break; }
case 81: {
if (true) return "Zapisz";
 break; }
case 82: {
if (true) return "Kliknij na mapie aby wskazać punkt";
 break; }
case 83: {
if (true) return "Dodaj";
 break; }
case 84: {
if (true) return "Edytuj";
 break; }
case 85: {
if (true) return "Usuń";
 break; }
case 86: {
if (true) return "Pobieram listę warstw ...";
 break; }
case 87: {
if (true) return "Błąd połączenia z serwerem WMS";
 break; }
case 88: {
if (true) return "Wskaż WMS";
 break; }
case 89: {
if (true) return "Na pewno usunąć WMS {1}?";
 break; }
case 90: {
if (true) return "Proszę wskazać projekt!";
 break; }
case 91: {
if (true) return "Zaznacz wszystkie";
 break; }
case 92: {
if (true) return "Odznacz wszystkie";
 break; }
case 93: {
if (true) return "Zaznacz odwrotnie";
 break; }
case 94: {
if (true) return "Usuń zaznaczone";
 break; }
case 95: {
if (true) return "Wstaw kod do zaznaczonych";
 break; }
case 96: {
if (true) return "Importuj punkty";
 break; }
case 97: {
if (true) return "Eksportuj punkty";
 break; }
case 98: {
if (true) return "Dodaj punkt";
 break; }
case 99: {
if (true) return "Edytuj punkt";
 break; }
case 100: {
if (true) return "Usuń punkt";
 break; }
case 101: {
if (true) return "Lokalizacja";
 break; }
case 102: {
if (true) return "Nawigacja";
 break; }
case 103: {
if (true) return "Street View";
 break; }
case 104: {
if (true) return "Kod";
 break; }
case 105: {
if (true) return "Kod dla zaznaczonych punktów";
 break; }
case 106: {
if (true) return "Na pewno usunąć projekt: {1}?";
 break; }
case 107: {
if (true) return "Eksport punktów";
 break; }
case 108: {
if (true) return "Import punktów";
 break; }
case 109: {
if (true) return "Nazwa";
 break; }
case 110: {
if (true) return "Układ";
 break; }
case 111: {
if (true) return "Transfer projektu z komputera";
 break; }
case 112: {
if (true) return "Projekt {1} jest już na karcie. Nadpisać?";
 break; }
case 113: {
if (true) return "Transfer zakończony.";
 break; }
case 114: {
if (true) return "Projekt {1} jest otwarty. Nie mogę go nadpisać.";
 break; }
case 115: {
if (true) return "Rozłączony";
 break; }
case 116: {
if (true) return "Połączony";
 break; }
case 117: {
if (true) return "Błąd";
 break; }
case 118: {
if (true) return "Łączenie ...";
 break; }
case 119: {
if (true) return "Wysyłam:";
 break; }
case 120: {
if (true) return "transfer zakończony";
 break; }
case 121: {
if (true) return "Odbieram plik";
 break; }
case 122: {
if (true) return "zakończony";
 break; }
case 123: {
if (true) return "Wprowadź poniższy adres IP w oknie transferu projektu na komputerze PC";
 break; }
case 124: {
if (true) return "Używane odwzorowania";
 break; }
case 125: {
if (true) return "Układ odwzorowawczy";
 break; }
case 126: {
if (true) return "Dokładność XY";
 break; }
case 127: {
if (true) return "Dokładność H";
 break; }
case 128: {
if (true) return "Rozmiar opisu punktu na mapie";
 break; }
case 129: {
if (true) return "Kolor opisu punktu na mapie";
 break; }
case 130: {
if (true) return "Projekt: ";
 break; }
case 131: {
if (true) return "Wybierz kolor";
 break; }
case 132: {
if (true) return "Przeliczenie punktów ...";
 break; }
case 133: {
if (true) return "zamienione współrzędne (X z południa na północ)";
 break; }
case 134: {
if (true) return "Jednostki kątowe";
 break; }
case 135: {
if (true) return "grady";
 break; }
case 136: {
if (true) return "stopnie";
 break; }
case 137: {
if (true) return "Przeliczenie punktów ...";
 break; }
case 138: {
// Like its English counterpart, this text has no placeholder, so _t2_ leaves it unchanged.
if (true) return "Usunąć SRID=";
 break; }
case 139: {
if (true) return "Proszę wskazać odwzorowanie na liście.";
 break; }
case 140: {
if (true) return "Szukam ...";
 break; }
case 141: {
if (true) return "Nie znaleziono!";
 break; }
case 142: {
if (true) return "Odwzorowania";
 break; }
case 143: {
if (true) return "Odwzorowanie";
 break; }
case 144: {
if (true) return "Współczynnik (od 1 do 9)";
 break; }
case 145: {
if (true) return "Brak uprawnień!";
 break; }
case 146: {
if (true) return "Odl.";
 break; }
case 147: {
if (true) return "Pocz.";
 break; }
case 148: {
if (true) return "Końc.";
 break; }
case 149: {
if (true) return "Azymut i długość";
 break; }
case 150: {
if (true) return "Transformacja międzyukładowa";
 break; }
case 151: {
if (true) return "Przecięcie prostych";
 break; }
case 152: {
if (true) return "Usunąć notatkę z dnia: {1}?";
 break; }
case 153: {
if (true) return "Usunąć WSZYSTKIE notatki?";
 break; }
case 154: {
if (true) return "Zapisane zadania";
 break; }
case 155: {
if (true) return "Wprowadź kod EPSG (liczbę)";
 break; }
case 156: {
// Last position, 156, matching the final key "msg_srid_exists" of this method's list.
if (true) return "EPSG {1} jest już na liście";
 break; }
}
;
// No case was selected because the key is not in this list, so the result is an empty string, as
// in the English method.
if (true) return "";
return "";
}
/**
 * Clears the cached language to "". Because _t_ reads the locale whenever _language is empty, the
 * first translation after this call looks the locale up again.
 */
public static String _process_globals() throws Exception{
_language = "";
return "";
}
/**
 * Translates one key. It first makes sure _language holds a value, then hands the key unchanged to
 * one of the two tables and returns whatever that table returns, including an empty string for an
 * unknown key.
 */
public static String _t_(anywheresoftware.b4a.BA _ba,String _crkey) throws Exception{
// The language is taken from the device locale on first use
if (_language.equals("")) { 
// Runs only while the cache is empty. If _getdefaultlocale itself returns "", _language stays
// empty and the locale is requested again on every call.
_language = mostCurrent._varia._getdefaultlocale /*String*/ (_ba);};
// The comparison is exact and case-sensitive. "pl_PL" gives Polish, while "pl", "PL_pl" or any
// other value, for example "en_US" or "de_DE", falls through to English.
if (_language.equals("pl_PL")) { 
if (true) return _getpolishtext(_ba,_crkey);}
else {
// English is the default table for every locale string other than "pl_PL".
if (true) return _getenglishtext(_ba,_crkey);};
return "";
}
/**
 * Translates a key and fills its numbered placeholders from _args: item 0 replaces "{1}", item 1
 * replaces "{2}", and so on. Example: "pc_dlg_proj_opened" in English with a list holding
 * "Survey1" becomes "Project Survey1 is open. Can not overwrite."
 */
public static String _t2_(anywheresoftware.b4a.BA _ba,String _crkey,anywheresoftware.b4a.objects.collections.List _args) throws Exception{
String _msg = "";
int _i = 0;
_msg = "";
// The template comes through _t_, so the language choice and the empty result for unknown keys
// apply here too. For an unknown key the loop finds nothing to replace and "" is returned.
_msg = translate._t_(_ba,_crkey);
// Replaces the placeholders {1}, {2}, ... with the list items in order
{
final int step4 = 1;
// The list size is read once, before the loop starts. With an empty list the limit is 0 and the
// body never runs, so the template is returned with its braces. A placeholder number higher than
// the list size stays as literal text, and extra list items match nothing.
final int limit4 = _args.getSize();
_i = (int) (1) ;
// step4 is fixed at 1, so only the ascending half of the condition applies. _i runs from 1 up to
// the size inclusive, which is why the body reads item _i-1 from the zero-based list.
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
// String.replace changes every occurrence, so a template that repeats "{1}" gets the item in each
// place. Passes run in order on the text built so far: with two items, where item 0 is "{2}" and
// item 1 is "B", "{1}" first becomes "{2}" and then becomes "B" on the second pass.
// BA.ObjectToString turns non-string items such as numbers into their text form.
_msg = _msg.replace("{"+BA.NumberToString(_i)+"}",BA.ObjectToString(_args.Get((int) (_i-1))));
 }
};
// Returns the filled text. Its language was already fixed by the _t_ call above.
if (true) return _msg;
return "";
}
}
