/*
 * Runs a receive server that takes project files from a PC, one connection at a time. _start opens
 * the ServerSocket and a background thread that accepts each connection and hands it to _receive;
 * _stop closes the socket, which also ends that loop. _receive reads a name and a size, asks the
 * screen through _ask, and streams the bytes into the projects folder. Events go out through
 * _raise, and both _raise and _ask stay silent once _server is null or closed.
 */
package com.m6.droidgeo2;

import anywheresoftware.b4a.BA;

/**
 * Code module of the PC transfer (used with pc_connect): listens for the PC program and receives the
 * project file it sends (protocol: stubs/peers/PcProgram.java) into the projects folder. Raises on
 * the given BA, on the main thread: ft_connected, ft_receive(name, size) (answers whether to save),
 * ft_progress(percent), ft_saved(name), ft_error(message), ft_disconnected.
 */
public class filetranser {
 private static filetranser mostCurrent = new filetranser();
public static java.net.ServerSocket _server = null;

public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
// This device's address: the setting dgeo.pc.address, else its first IPv4 network address.
public static String  _getmyip() throws Exception{
String _ip = System.getProperty("dgeo.pc.address","");
if (_ip.length()>0) { 
return _ip;};
for (java.net.NetworkInterface _ni : java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
for (java.net.InetAddress _a : java.util.Collections.list(_ni.getInetAddresses())) {
if (_a instanceof java.net.Inet4Address && !_a.isLoopbackAddress()) { 
return _a.getHostAddress();};
}
}
return "127.0.0.1";
}
// Listens on this device's address and the port of the setting dgeo.pc.port (0 or none: a free
// one), one PC at a time; returns "address:port".
public static String  _start(final BA _ba) throws Exception{
// A running server is closed first, so at most one listens.
_stop();
final String _ip = _getmyip();
final java.net.ServerSocket _ss = new java.net.ServerSocket(Integer.parseInt(System.getProperty("dgeo.pc.port","0")),1,java.net.InetAddress.getByName(_ip));
_server = _ss;
new Thread(new Runnable() {
public void run() {
// The loop watches its own _ss, not _server, so a restart does not leave an old thread running.
// Closing _ss makes accept throw, and no error event is raised for that.
while (!_ss.isClosed()) {
try (java.net.Socket _s = _ss.accept()) {
_receive(_ba,_s);
} catch (Exception e) {
if (!_ss.isClosed()) { 
_raise(_ba,"ft_error",String.valueOf(e));};
}
_raise(_ba,"ft_disconnected");
}
}
}).start();
return _ip+":"+BA.NumberToString(_ss.getLocalPort());
}
public static String  _stop() throws Exception{
if (_server!=null) { 
_server.close();};
_server = null;
return "";
}
private static void _receive(final BA _ba,java.net.Socket _s) throws Exception{
java.io.DataInputStream _in = new java.io.DataInputStream(_s.getInputStream());
java.io.OutputStream _out = _s.getOutputStream();
_raise(_ba,"ft_connected");
// Only the last path element of the sent name is kept, so the file lands directly in the projects
// folder.
String _name = new java.io.File(_in.readUTF()).getName();
long _size = _in.readLong();
// Any answer other than Boolean true refuses the file, including null from a stopped server. In
// that case one 0 byte is sent and nothing is written.
if (!Boolean.TRUE.equals(_ask(_ba,"ft_receive",_name,_size))) { 
_out.write(0);
return;
 };
_out.write(1);
// received into a .part file first, so a broken transfer leaves an existing project as it was
java.io.File _f = new java.io.File(main._dir_proj+"/"+main._name_dir_proj,_name);
java.io.File _part = new java.io.File(_f.getPath()+".part");
try (java.io.OutputStream _fo = new java.io.FileOutputStream(_part)) {
byte[] _buf = new byte[8192];
long _done = 0;
int _pc = -1;
// With size 0 no read happens and no progress is raised. Percents are integers: 20000 bytes read
// in full 8192-byte chunks give 40, 81 and 100.
while (_done<_size) {
int _n = _in.read(_buf,0,(int) Math.min(_buf.length,_size-_done));
if (_n<0) { 
throw new java.io.EOFException(_name);};
_fo.write(_buf,0,_n);
_done = _done+_n;
if ((int) (_done*100/_size)!=_pc) { 
_pc = (int) (_done*100/_size);
_raise(_ba,"ft_progress",_pc);
 };
}
}
// The old file is removed so the rename can take its name. If the rename fails, an IOException
// ends the transfer and the second 1 byte is never sent.
_f.delete();
if (!_part.renameTo(_f)) { 
throw new java.io.IOException("Cannot save "+_name);};
_out.write(1);
_raise(_ba,"ft_saved",_name);
}
// Once the screen has stopped the server, no event is raised into it.
private static void _raise(BA _ba,String _event,Object... _args) {
if (_server==null || _server.isClosed()) { 
return;};
_ba.raiseEventFromDifferentThread(null,null,0,_event,false,_args);
}
// Raises the event on the main thread and waits for the sub's answer.
private static Object _ask(final BA _ba,final String _event,final Object... _args) throws InterruptedException{
if (_server==null || _server.isClosed()) { 
return null;};
final java.util.concurrent.ArrayBlockingQueue<Object[]> _q = new java.util.concurrent.ArrayBlockingQueue<Object[]>(1);
BA.handler.post(new Runnable() {
public void run() {
_q.add(new Object[] {_ba.raiseEvent2(null,true,_event,false,_args)});
}
});
// The background thread blocks here until the main thread has put the sub's answer in the queue.
return _q.take()[0];
}
public static String  _process_globals() throws Exception{
_server = null;
return "";
}
}
