// Stand-in for the B4A Intent object: wraps android.content.Intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public static final String ACTION_VIEW = Intent.ACTION_VIEW;

	/** An intent of the action, with the URI as its data unless the URI is empty. */
	public void Initialize(String action, String uri) {
		Intent i = new Intent(action);
		if (uri != null && uri.length() > 0)
			i.setData(Uri.parse(uri));
		setObject(i);
	}

	public void PutExtra(String name, Object value) {
		Intent i = getObject();
		if (value instanceof String)
			i.putExtra(name, (String) value);
		else if (value instanceof Integer)
			i.putExtra(name, (Integer) value);
		else if (value instanceof Long)
			i.putExtra(name, (Long) value);
		else if (value instanceof Double)
			i.putExtra(name, (Double) value);
		else if (value instanceof Boolean)
			i.putExtra(name, (Boolean) value);
		else if (value instanceof Parcelable)
			i.putExtra(name, (Parcelable) value);
		else if (value instanceof Serializable)
			i.putExtra(name, (Serializable) value);
		else
			i.putExtra(name, String.valueOf(value));
	}

	/** The extra's value, or null when the intent has no such extra. */
	public Object GetExtra(String name) {
		Bundle b = getObject().getExtras();
		return b == null ? null : b.get(name);
	}
}
