// Stand-in for the HttpJob B4A class (OkHttpUtils2) compiled into the app's package: one HTTP
// request through HttpURLConnection on a worker thread; when it ends, JobDone(job) is raised on
// the main thread to the target (module class or class instance).
package com.m6.droidgeo2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class httpjob extends B4AClass.ImplB4AClass {
	public String _jobname = "";
	public boolean _success;
	public String _errormessage = "";
	private Object _target;
	private byte[] response;

	public String _initialize(BA ba, String name, Object target) {
		this.ba = ba;
		_jobname = name;
		_target = target;
		return "";
	}

	/** POSTs text (UTF-8, form content type) to link. */
	public String _poststring(String link, String text) {
		send(link, text.getBytes(StandardCharsets.UTF_8));
		return "";
	}

	/** Sends a GET request to link. */
	public String _download(String link) {
		send(link, null);
		return "";
	}

	public String _getstring() {
		return new String(response, StandardCharsets.UTF_8);
	}

	public File.InputStreamWrapper _getinputstream() {
		File.InputStreamWrapper in = new File.InputStreamWrapper();
		in.setObject(new ByteArrayInputStream(response));
		return in;
	}

	public String _release() {
		response = null;
		return "";
	}

	private void send(final String link, final byte[] post) {
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
					c.setConnectTimeout(30000);
					c.setReadTimeout(30000);
					if (post != null) {
						c.setDoOutput(true);
						c.setRequestMethod("POST");
						c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						OutputStream out = c.getOutputStream();
						out.write(post);
						out.close();
					}
					int code = c.getResponseCode();
					if (code >= 200 && code < 300) {
						response = readAll(c.getInputStream());
						_success = true;
					} else {
						InputStream err = c.getErrorStream();
						_errormessage = err != null ? new String(readAll(err), StandardCharsets.UTF_8) : c.getResponseMessage();
						_success = false;
					}
					c.disconnect();
				} catch (Exception e) {
					_errormessage = e.toString();
					_success = false;
				}
				BA.handler.post(new Runnable() {
					public void run() {
						targetBA().raiseEvent(httpjob.this, "jobdone", httpjob.this);
					}
				});
			}
		}).start();
	}

	private static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0)
			out.write(buf, 0, n);
		in.close();
		return out.toByteArray();
	}

	/** The target's own BA: a class instance's, or a module's static processBA. */
	private BA targetBA() {
		if (_target instanceof B4AClass)
			return ((B4AClass) _target).getBA();
		if (_target instanceof Class) {
			try {
				Object b = ((Class<?>) _target).getField("processBA").get(null);
				if (b instanceof BA)
					return (BA) b;
			} catch (ReflectiveOperationException e) {
				// a module without processBA: events go through the job's own BA
			}
		}
		return ba;
	}
}
