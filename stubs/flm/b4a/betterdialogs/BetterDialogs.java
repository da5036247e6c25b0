// Stand-in for flm.b4a.betterdialogs.BetterDialogs (BetterDialogs library): modal AlertDialogs
// (message, text input, custom body) that wait in a nested message loop for the pressed button.
package flm.b4a.betterdialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

/**
 * Builds an AlertDialog on the current activity, throwing when there is none, then blocks in
 * Msgbox.modalLoop until a button press or a dismissal records an answer. It returns that button's
 * DialogInterface code, or the neutral code when the dialog closes some other way. When InputBox
 * has a positive button, its listener is replaced after show, so a validation sub that returns an
 * error keeps the dialog open. Only accepted text is stored for getCompactAnswer. CustomDialog
 * first removes its body from any parent view.
 */
public class BetterDialogs {
	/** Answers as DialogInterface's button codes: positive -1, cancel (neutral) -3, negative -2. */
	static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
	static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;

	/** Parameters of InputBox; the typed text is read back through getCompactAnswer. */
	public static class InputParams {
		private String question = "";
		private int questionTextSize;
		private int spaceBetween;
		private int inputTextSize;
		private int inputType = InputType.TYPE_CLASS_TEXT;
		private boolean multiline;
		private boolean withSuggestions;
		private String defaultText = "";
		private String validationCallback = "";
		private String answer = "";
		public int Gravity;

		public void Initialize() {
		}

		public void setQuestion(String question) {
			this.question = question;
		}

		public void setQuestionTextSize(int size) {
			questionTextSize = size;
		}

		public void setSpaceBetween(int space) {
			spaceBetween = space;
		}

		public void setInputTextSize(int size) {
			inputTextSize = size;
		}

		public void setInputType(int type) {
			inputType = type;
		}

		public void setMultiline(boolean multiline) {
			this.multiline = multiline;
		}

		public void setWithSuggestions(boolean withSuggestions) {
			this.withSuggestions = withSuggestions;
		}

		public void setDefault(String text) {
			defaultText = text;
		}

		/** Sub called with the typed text when the positive button is pressed; a non-empty
		 *  string it returns is shown as the field's error and the dialog stays open. */
		public void setValidationCallback(String sub) {
			validationCallback = sub;
		}

		/** The typed text without leading and trailing blanks. */
		public String getCompactAnswer() {
			return answer.trim();
		}
	}

	/** Parameters of CustomDialog: a body view of the given size between the buttons. */
	public static class CustomDlgParams {
		private String title = "";
		private int bodyWidth = ViewGroup.LayoutParams.MATCH_PARENT;
		private int bodyHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
		private View body;
		private String positive = "";
		private String cancel = "";
		public int DialogGravity;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setBodyWidth(int width) {
			bodyWidth = width;
		}

		public void setBodyHeight(int height) {
			bodyHeight = height;
		}

		public void setDialogBody(Object view) {
			body = (View) view;
		}

		public void setPositiveButton(String text) {
			positive = text;
		}

		public void setCancelButton(String text) {
			cancel = text;
		}
	}

	public static int MsgBox(String title, String message, String positive, String cancel, String negative, Object icon, BA ba) {
		AlertDialog.Builder b = new AlertDialog.Builder(activity(ba));
		b.setTitle(title).setMessage(message);
		if (icon instanceof Drawable)
			b.setIcon((Drawable) icon);
		return show(b, positive, cancel, negative, null, null);
	}

	public static int InputBox(String title, final InputParams params, String positive, String cancel, String negative, Object icon, final BA ba) {
		Context c = activity(ba);
		LinearLayout body = new LinearLayout(c);
		body.setOrientation(LinearLayout.VERTICAL);
		TextView q = new TextView(c);
		q.setText(params.question);
		if (params.questionTextSize > 0)
			q.setTextSize(params.questionTextSize);
		body.addView(q);
		final EditText ed = new EditText(c);
		int type = params.inputType;
		if (params.multiline)
			type |= InputType.TYPE_TEXT_FLAG_MULTI_LINE;
		if (!params.withSuggestions)
			type |= InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
		ed.setInputType(type);
		ed.setSingleLine(!params.multiline);
		if (params.inputTextSize > 0)
			ed.setTextSize(params.inputTextSize);
		if (params.Gravity != 0)
			ed.setGravity(params.Gravity);
		ed.setText(params.defaultText);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.topMargin = params.spaceBetween;
		body.addView(ed, lp);
		AlertDialog.Builder b = new AlertDialog.Builder(c);
		b.setTitle(title).setView(body);
		if (icon instanceof Drawable)
			b.setIcon((Drawable) icon);
		Validator v = new Validator() {
			public boolean accept() {
				String text = ed.getText().toString();
				if (params.validationCallback.length() > 0 && ba.subExists(params.validationCallback)) {
					Object error = ba.raiseEvent(null, params.validationCallback, text);
					if (error != null && String.valueOf(error).length() > 0) {
						ed.setError(String.valueOf(error));
						return false;
					}
				}
				params.answer = text;
				return true;
			}
		};
		return show(b, positive, cancel, negative, v, null);
	}

	public static int CustomDialog(CustomDlgParams params, String eventName, BA ba) {
		Context c = activity(ba);
		FrameLayout frame = new FrameLayout(c);
		if (params.body.getParent() instanceof ViewGroup)
			((ViewGroup) params.body.getParent()).removeView(params.body);
		frame.addView(params.body, new FrameLayout.LayoutParams(params.bodyWidth, params.bodyHeight));
		AlertDialog.Builder b = new AlertDialog.Builder(c);
		b.setTitle(params.title).setView(frame);
		return show(b, params.positive, params.cancel, "", null, params.DialogGravity == 0 ? null : params.DialogGravity);
	}

	interface Validator {
		boolean accept();
	}

	private static Activity activity(BA ba) {
		Activity a = ba.getActivityBA().activity;
		if (a == null)
			a = ba.activity;
		if (a == null)
			throw new RuntimeException("A dialog needs an activity.");
		return a;
	}

	/** Shows the dialog with the non-empty buttons and waits until one is pressed (or the dialog
	 *  is closed otherwise, which answers CANCEL). */
	private static int show(AlertDialog.Builder b, String positive, String cancel, String negative, final Validator validator, Integer gravity) {
		final int[] result = {0};
		final boolean[] done = {false};
		DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				if (!done[0]) {
					result[0] = which;
					done[0] = true;
				}
			}
		};
		if (positive.length() > 0)
			b.setPositiveButton(positive, l);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, l);
		if (negative.length() > 0)
			b.setNegativeButton(negative, l);
		b.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				if (!done[0]) {
					result[0] = CANCEL;
					done[0] = true;
				}
			}
		});
		final AlertDialog dialog = b.create();
		if (gravity != null)
			dialog.getWindow().setGravity(gravity);
		dialog.show();
		if (validator != null && positive.length() > 0) {
			dialog.getButton(POSITIVE).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (validator.accept()) {
						result[0] = POSITIVE;
						done[0] = true;
						dialog.dismiss();
					}
				}
			});
		}
		Msgbox.visibleDialog = dialog;
		Msgbox.modalLoop(() -> done[0]);
		if (Msgbox.visibleDialog == dialog)
			Msgbox.visibleDialog = null;
		return result[0];
	}
}
