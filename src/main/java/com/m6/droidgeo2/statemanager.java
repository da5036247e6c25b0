/*
 * Saves and restores the values of an activity's input views as a flat list, keyed by a screen
 * name, and persists all lists by Java serialization. _collect and _apply walk the view tree in
 * the same depth-first order, so position i of a list always belongs to the same view. Before
 * applying, _restorestate re-collects the current values to check that the screen still has the
 * same number and kinds of views. Every access goes through _getstates, which loads the file at
 * most once; changes reach the file only when _savesettings is called.
 */
package com.m6.droidgeo2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps the state of each screen's views (text of edit texts, checked state, spinner selection,
 * scroll position) under the screen's name. _savesettings writes all of them to a file in
 * File.DirInternal; they are read back from it on first use.
 */
public class statemanager {
private static statemanager mostCurrent = new statemanager();
// name -> saving time (Long) followed by the views' values in layout order
public static HashMap<String, ArrayList<Object>> _states = null;
public static String _filename = "";

public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
_states = null;
_filename = "state.dat";
return "";
}
@SuppressWarnings("unchecked")
private static HashMap<String, ArrayList<Object>> _getstates() throws Exception{
if (_states == null) {
_states = new HashMap<String, ArrayList<Object>>();
// A missing file leaves an empty map, so the first run starts with no states.
if (File.Exists(File.getDirInternal(),_filename)) {
ObjectInputStream _in = new ObjectInputStream(new FileInputStream(File.Combine(File.getDirInternal(),_filename)));
_states = (HashMap<String, ArrayList<Object>>) _in.readObject();
_in.close();
 }
 }
return _states;
}
/** Adds the values of the views under v, in layout order; the rows of lists are not kept. */
private static void _collect(View _v,ArrayList<Object> _values) {
if (_v instanceof EditText) {
_values.add(((EditText) _v).getText().toString());
 }else if (_v instanceof CompoundButton) {
_values.add(((CompoundButton) _v).isChecked());
 }else if (_v instanceof AbsSpinner) {
_values.add(((AbsSpinner) _v).getSelectedItemPosition());
 }else if (_v instanceof ScrollView || _v instanceof HorizontalScrollView) {
// A vertical ScrollView scrolls only in y and a horizontal one only in x, so the sum is the single
// offset that _apply puts back on the matching axis.
_values.add(_v.getScrollX()+_v.getScrollY());
 }
// AdapterView children are recycled list rows, so they are skipped. The same test in _apply keeps
// both walks aligned.
if (_v instanceof ViewGroup && !(_v instanceof AdapterView)) {
ViewGroup _g = (ViewGroup) _v;
for (int _i = 0; _i < _g.getChildCount(); _i++) {
_collect(_g.getChildAt(_i),_values);
 }
 }
}
/** Gives the views under v the values from position pos on; returns the next position. */
private static int _apply(View _v,ArrayList<Object> _values,int _pos) {
// The branch order matches _collect, so each view consumes exactly the value it produced and the
// position advances once per value.
if (_v instanceof EditText) {
((EditText) _v).setText((String) _values.get(_pos++));
 }else if (_v instanceof CompoundButton) {
((CompoundButton) _v).setChecked((Boolean) _values.get(_pos++));
 }else if (_v instanceof AbsSpinner) {
((AbsSpinner) _v).setSelection((Integer) _values.get(_pos++));
 }else if (_v instanceof ScrollView) {
_v.scrollTo(0,(Integer) _values.get(_pos++));
 }else if (_v instanceof HorizontalScrollView) {
_v.scrollTo((Integer) _values.get(_pos++),0);
 }
if (_v instanceof ViewGroup && !(_v instanceof AdapterView)) {
ViewGroup _g = (ViewGroup) _v;
for (int _i = 0; _i < _g.getChildCount(); _i++) {
_pos = _apply(_g.getChildAt(_i),_values,_pos);
 }
 }
return _pos;
}
public static String  _savestate(BA _ba,ActivityWrapper _act,String _name) throws Exception{
ArrayList<Object> _values = new ArrayList<Object>();
// Index 0 holds the save time in milliseconds; view values start at index 1.
_values.add(System.currentTimeMillis());
_collect(_act.getObject(),_values);
// A second save under the same name replaces the earlier list.
_getstates().put(_name,_values);
return "";
}
/**
 * Restores the views' state saved under name, if it was saved within the last minutes (0: at any
 * age) and the screen has the same views. Returns whether it did.
 */
public static boolean  _restorestate(BA _ba,ActivityWrapper _act,String _name,int _minutes) throws Exception{
ArrayList<Object> _values = _getstates().get(_name);
if (_values == null) {
return false;
 }
// Minutes 5 accepts a state up to 300000 ms old; the 60000L literal keeps the product in long
// arithmetic.
if (_minutes > 0 && System.currentTimeMillis()-(Long) _values.get(0) > _minutes*60000L) {
return false;
 }
ArrayList<Object> _now = new ArrayList<Object>();
// The stored timestamp is copied so both lists line up from index 0.
_now.add(_values.get(0));
_collect(_act.getObject(),_now);
// A different count or class means the layout changed. Applying would cast values into the wrong
// views, so nothing is restored.
if (_now.size() != _values.size()) {
return false;
 }
for (int _i = 1; _i < _now.size(); _i++) {
// Compares the boxed classes (String, Boolean, Integer) position by position.
if (_now.get(_i).getClass() != _values.get(_i).getClass()) {
return false;
 }
 }
// Starts at 1 to skip the timestamp.
_apply(_act.getObject(),_values,1);
return true;
}
public static String  _resetstate(BA _ba,String _name) throws Exception{
_getstates().remove(_name);
return "";
}
public static String  _savesettings(BA _ba) throws Exception{
// Writes the whole map for every screen, replacing the previous file.
ObjectOutputStream _out = new ObjectOutputStream(new FileOutputStream(File.Combine(File.getDirInternal(),_filename)));
_out.writeObject(_getstates());
_out.close();
return "";
}
}
