// Stand-in for the B4A runtime's B4XViewWrapper: a cross-platform handle to any view, with XUI
// (panels, fonts, colours, bitmaps) and the B4X bitmap and font types.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.streams.File;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	private ConcreteViewWrapper vw() {
		ConcreteViewWrapper w = new ConcreteViewWrapper();
		w.setObject((View) getObject());
		return w;
	}

	private View view() {
		return (View) getObject();
	}

	public int getWidth() {
		return vw().getWidth();
	}

	public int getHeight() {
		return vw().getHeight();
	}

	/**
	 * The duration is ignored here and the view moves at once, unlike B4X, where SetLayoutAnimated
	 * animates the change over duration milliseconds.
	 */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		vw().SetLayout(left, top, width, height);
	}

	public void setVisible(boolean visible) {
		vw().setVisible(visible);
	}

	public Object getTag() {
		return view().getTag();
	}

	public void setTag(Object tag) {
		view().setTag(tag);
	}

	public void setColor(int color) {
		view().setBackgroundColor(color);
	}

	public void setRotation(float degrees) {
		view().setRotation(degrees);
	}

	public B4XViewWrapper getParent() {
		B4XViewWrapper p = new B4XViewWrapper();
		ViewParent vp = view().getParent();
		if (vp instanceof View)
			p.setObject(vp);
		return p;
	}

	public void AddView(View v, int left, int top, int width, int height) {
		((ViewGroup) getObject()).addView(v, new BALayout.LayoutParams(left, top, width, height));
	}

	public B4XViewWrapper GetView(int index) {
		B4XViewWrapper w = new B4XViewWrapper();
		w.setObject(((ViewGroup) getObject()).getChildAt(index));
		return w;
	}

	public void setText(CharSequence text) {
		((TextView) getObject()).setText(text);
	}

	public void setTextColor(int color) {
		((TextView) getObject()).setTextColor(color);
	}

	public void setFont(B4XFont font) {
		TextView tv = (TextView) getObject();
		tv.setTypeface(font.typeface);
		tv.setTextSize(font.size);
	}

	/** vertical: TOP/CENTER/BOTTOM, horizontal: LEFT/CENTER/RIGHT. */
	public void SetTextAlignment(String vertical, String horizontal) {
		int v = "TOP".equals(vertical) ? Gravity.TOP : "BOTTOM".equals(vertical) ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
		int h = "LEFT".equals(horizontal) ? Gravity.LEFT : "RIGHT".equals(horizontal) ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
		((TextView) getObject()).setGravity(v | h);
	}

	public void SetBitmap(Bitmap bmp) {
		if (getObject() instanceof ImageView)
			((ImageView) getObject()).setImageBitmap(bmp);
		else
			view().setBackground(new BitmapDrawable(view().getResources(), bmp));
	}

	/** A font: typeface and size (sp). */
	public static class B4XFont {
		public final Typeface typeface;
		public final float size;

		public B4XFont(Typeface typeface, float size) {
			this.typeface = typeface;
			this.size = size;
		}
	}

	/** A bitmap with the B4X operations. */
	public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
		private static B4XBitmapWrapper of(Bitmap b) {
			B4XBitmapWrapper w = new B4XBitmapWrapper();
			w.setObject(b);
			return w;
		}

		public int getWidth() {
			return getObject().getWidth();
		}

		public int getHeight() {
			return getObject().getHeight();
		}

		public B4XBitmapWrapper Crop(int left, int top, int width, int height) {
			return of(Bitmap.createBitmap(getObject(), left, top, width, height));
		}

		/** Scales to fit width x height (keeping the ratio when keepRatio). */
		public B4XBitmapWrapper Resize(int width, int height, boolean keepRatio) {
			Bitmap b = getObject();
			int w = width;
			int h = height;
			if (keepRatio) {
				double r = Math.min((double) width / b.getWidth(), (double) height / b.getHeight());
				w = (int) Math.max(1, Math.round(b.getWidth() * r));
				h = (int) Math.max(1, Math.round(b.getHeight() * r));
			}
			return of(Bitmap.createScaledBitmap(b, Math.max(1, w), Math.max(1, h), true));
		}

		public B4XBitmapWrapper Rotate(int degrees) {
			Matrix m = new Matrix();
			m.postRotate(degrees);
			Bitmap b = getObject();
			return of(Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true));
		}

		public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) throws java.io.IOException {
			getObject().compress(format, quality, out);
			out.flush();
		}
	}

	/** B4X cross-platform helpers. */
	public static class XUI {
		public static final int Color_White = 0xFFFFFFFF;

		public int Color_ARGB(int alpha, int red, int green, int blue) {
			return android.graphics.Color.argb(alpha, red, green, blue);
		}

		public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
			PanelWrapper p = new PanelWrapper();
			p.Initialize(ba, eventName);
			B4XViewWrapper w = new B4XViewWrapper();
			w.setObject(p.getObject());
			return w;
		}

		public static B4XFont CreateFont(Typeface typeface, float size) {
			return new B4XFont(typeface, size);
		}

		/**
		 * This stub gives the default typeface, unlike B4X XUI, which gives the FontAwesome icon
		 * font.
		 */
		public static B4XFont CreateFontAwesome(float size) {
			return new B4XFont(Typeface.DEFAULT, size);
		}

		public int PaintOrColorToColor(Object color) {
			if (color instanceof Number)
				return ((Number) color).intValue();
			String s = String.valueOf(color).trim();
			if (s.startsWith("0x") || s.startsWith("0X"))
				return (int) Long.parseLong(s.substring(2), 16);
			if (s.startsWith("#"))
				return android.graphics.Color.parseColor(s);
			return (int) Double.parseDouble(s);
		}

		/** Whether the target (a module class or a class instance) has the sub. */
		public boolean SubExists(BA ba, Object target, String sub, int numberOfParams) {
			if (target == null)
				return false;
			if (target instanceof anywheresoftware.b4a.B4AClass) {
				BA b = ((anywheresoftware.b4a.B4AClass) target).getBA();
				return b != null && b.subExists(sub);
			}
			Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
			String name = "_" + sub.toLowerCase(BA.cul);
			for (java.lang.reflect.Method m : cls.getDeclaredMethods())
				if (m.getName().toLowerCase(BA.cul).equals(name))
					return true;
			return false;
		}

		/** Loads the file and scales it to fit width x height. */
		public B4XBitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepRatio) throws java.io.IOException {
			InputStream in = File.OpenInput(dir, fileName).getObject();
			Bitmap b;
			try {
				b = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
			if (b == null)
				throw new RuntimeException("Error loading bitmap: " + fileName);
			B4XBitmapWrapper w = new B4XBitmapWrapper();
			w.setObject(b);
			return w.Resize(width, height, keepRatio);
		}
	}
}
