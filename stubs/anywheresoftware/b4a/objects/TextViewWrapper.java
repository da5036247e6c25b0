// Stand-in for the B4A runtime's TextViewWrapper: text and text colour of the TextView-based
// wrappers (Label, Button, EditText, CheckBox).
package anywheresoftware.b4a.objects;

import android.widget.TextView;

public abstract class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
	public String getText() {
		return String.valueOf(getObject().getText());
	}

	public void setText(CharSequence text) {
		getObject().setText(text);
	}

	public void setTextColor(int color) {
		getObject().setTextColor(color);
	}
}
