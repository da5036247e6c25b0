/*
 * Turns a trimmed string into lowercase hex of its UTF-8 bytes XORed with _key, and back. Both
 * methods pick the key byte by byte position modulo the key length, so a hex string decodes only
 * from its first byte.
 */
package com.m6.droidgeo2;

import anywheresoftware.b4a.BA;

/**
 * A plain reversible encoding of short texts (e-mail addresses): the trimmed text's UTF-8 bytes
 * XOR a fixed key, written as hex digits. _xn_trim_decrypt undoes _xn_trim_encrypt.
 */
public class xn_crypt {
private static xn_crypt mostCurrent = new xn_crypt();
public static final byte[] _key = "m6.droidgeo2".getBytes(java.nio.charset.StandardCharsets.UTF_8);

public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _xn_trim_encrypt(BA _ba,String _text) throws Exception{
byte[] _b = _text.trim().getBytes("UTF-8");
StringBuilder _sb = new StringBuilder();
for (int _i = 0; _i < _b.length; _i++) {
// Masking with 0xff stops a negative result from sign-extending, so each byte gives exactly two
// digits: byte 0xf3 prints "f3", not "fffffff3".
_sb.append(String.format("%02x",(_b[_i]^_key[_i%_key.length])&0xff));
 }
return _sb.toString();
}
public static String  _xn_trim_decrypt(BA _ba,String _hex) throws Exception{
_hex = _hex.trim();
// An odd-length input loses its last digit through integer division.
byte[] _b = new byte[_hex.length()/2];
for (int _i = 0; _i < _b.length; _i++) {
_b[_i] = (byte) (Integer.parseInt(_hex.substring(_i*2,_i*2+2),16)^_key[_i%_key.length]);
 }
return new String(_b,"UTF-8");
}
}
