// Stand-in for the B4A runtime's CanvasWrapper: an android.graphics.Canvas over a mutable bitmap,
// and BitmapWrapper (bitmaps loaded from files or made mutable).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
	private Canvas canvas;
	/** Read by the app through reflection (field "paint") to switch on anti-aliasing. */
	public Paint paint = new Paint();

	/** Draws on the given mutable bitmap. */
	public void Initialize2(Bitmap bitmap) {
		canvas = new Canvas(bitmap);
	}

	private Paint paint(int color, boolean filled, float strokeWidth) {
		paint.setColor(color);
		paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		return paint;
	}

	public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
		canvas.drawLine(x1, y1, x2, y2, paint(color, false, strokeWidth));
	}

	public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
		canvas.drawCircle(x, y, radius, paint(color, filled, strokeWidth));
	}

	public void DrawText(String text, float x, float y, Typeface typeface, float textSize, int color, Paint.Align align) {
		Paint p = paint(color, true, 0);
		p.setTypeface(typeface);
		p.setTextSize(textSize * BA.applicationContext.getResources().getDisplayMetrics().density);
		p.setTextAlign(align);
		canvas.drawText(text, x, y, p);
	}

	/** A bitmap: loaded from a file (through File) or a new mutable one. */
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void Initialize(String dir, String fileName) throws IOException {
			InputStream in = File.OpenInput(dir, fileName).getObject();
			try {
				Initialize2(in);
			} finally {
				in.close();
			}
		}

		public void Initialize2(InputStream in) {
			Bitmap b = BitmapFactory.decodeStream(in);
			if (b == null)
				throw new RuntimeException("Error loading bitmap.");
			setObject(b);
		}

		public void InitializeMutable(int width, int height) {
			setObject(Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888));
		}

		public BitmapWrapper Resize(float width, float height, boolean keepAspectRatio) {
			Bitmap b = getObject();
			float w = width;
			float h = height;
			if (keepAspectRatio) {
				float r = Math.min(width / b.getWidth(), height / b.getHeight());
				w = b.getWidth() * r;
				h = b.getHeight() * r;
			}
			BitmapWrapper out = new BitmapWrapper();
			out.setObject(Bitmap.createScaledBitmap(b, Math.max(1, Math.round(w)), Math.max(1, Math.round(h)), true));
			return out;
		}
	}
}
