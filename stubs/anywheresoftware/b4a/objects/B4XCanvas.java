// Stand-in for the B4A runtime's B4XCanvas: draws on a bitmap the size of a view and hands it out
// as a B4XBitmapWrapper.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.View;

import anywheresoftware.b4a.BA;

public class B4XCanvas {
	private Bitmap bitmap;
	private Canvas canvas;
	private View target;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public void Initialize(B4XViewWrapper view) {
		target = (View) view.getObject();
		int w = Math.max(1, view.getWidth());
		int h = Math.max(1, view.getHeight());
		bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		target.setBackground(new BitmapDrawable(target.getResources(), bitmap));
	}

	public B4XRect getTargetRect() {
		B4XRect r = new B4XRect();
		r.Initialize(0, 0, bitmap.getWidth(), bitmap.getHeight());
		return r;
	}

	private void font(B4XViewWrapper.B4XFont font) {
		paint.setTypeface(font.typeface);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, font.size, target.getResources().getDisplayMetrics()));
	}

	/** Bounds of the text drawn at (0, 0) (top is negative, above the baseline). */
	public B4XRect MeasureText(String text, B4XViewWrapper.B4XFont font) {
		font(font);
		Rect b = new Rect();
		paint.getTextBounds(text, 0, text.length(), b);
		B4XRect r = new B4XRect();
		r.Initialize(b.left, b.top, b.right, b.bottom);
		return r;
	}

	public void DrawText(BA ba, String text, float x, float y, B4XViewWrapper.B4XFont font, int color, Paint.Align align) {
		font(font);
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(align);
		canvas.drawText(text, x, y, paint);
		// Redraws the view after every DrawText, whereas B4A's B4XCanvas shows its drawings only
		// once Invalidate is called.
		target.invalidate();
	}

	public B4XViewWrapper.B4XBitmapWrapper CreateBitmap() {
		B4XViewWrapper.B4XBitmapWrapper b = new B4XViewWrapper.B4XBitmapWrapper();
		b.setObject(bitmap.copy(Bitmap.Config.ARGB_8888, false));
		return b;
	}

	public void Release() {
		canvas = null;
	}

	/** A rectangle given by left, top, right, bottom. */
	public static class B4XRect {
		private final RectF r = new RectF();

		public void Initialize(float left, float top, float right, float bottom) {
			r.set(left, top, right, bottom);
		}

		public float getTop() {
			return r.top;
		}

		public float getHeight() {
			return r.height();
		}

		public float getCenterX() {
			return r.centerX();
		}

		public float getCenterY() {
			return r.centerY();
		}
	}
}
