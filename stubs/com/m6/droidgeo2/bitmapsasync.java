// Stand-in for the BitmapsAsync B4A class compiled into the app's package: decodes an image file
// on a worker thread and raises Complete(bitmap) with the returned object as sender.
package com.m6.droidgeo2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class bitmapsasync extends B4AClass.ImplB4AClass {
	public long _cachelimit;

	public String _initialize(BA ba) {
		this.ba = ba;
		return "";
	}

	/** Decodes dir/filename at no less than width x height (power-of-two subsampling); the
	 *  returned object is the sender of the Complete event. */
	public Object _createthumbnail(final String dir, final String filename, final int width, final int height) {
		final Object sender = new Object();
		new Thread(new Runnable() {
			public void run() {
				String path = new java.io.File(dir, filename).getPath();
				BitmapFactory.Options o = new BitmapFactory.Options();
				o.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, o);
				int sample = 1;
				while (o.outWidth / (sample * 2) >= width && o.outHeight / (sample * 2) >= height)
					sample *= 2;
				o = new BitmapFactory.Options();
				o.inSampleSize = sample;
				Bitmap bmp = BitmapFactory.decodeFile(path, o);
				final B4XViewWrapper.B4XBitmapWrapper w = new B4XViewWrapper.B4XBitmapWrapper();
				w.setObject(bmp);
				BA.handler.post(new Runnable() {
					public void run() {
						ba.raiseEvent(sender, "complete", w);
					}
				});
			}
		}).start();
		return sender;
	}
}
