package com.vallerix.school.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Helpers for the soft keyboard, cursor position and password masking on text fields.
 */
public class KeybordUtil {

	/**
	 * 使编辑框变成可写状态,并显示键盘
	 *
	 * @param textEditor
	 * @param delayMillis 延迟显示键盘的毫秒数
	 */
	public static void changeToWriteView(final EditText textEditor,
										 long delayMillis,
										 final InputMethodManager inputMethod) {
		if (textEditor != null) {
			textEditor.setFocusable(true);
			textEditor.setFocusableInTouchMode(true);
			// 使输入框获得焦点
			textEditor.requestFocus();

			// The keyboard is shown from a Timer thread after the given delay, giving focus time
			// to settle first; the timer then ends its thread. A null textEditor skips everything,
			// including the timer.
			final Timer timer = new Timer();
			TimerTask task = new TimerTask() {

				@TargetApi(Build.VERSION_CODES.CUPCAKE)
				public void run() {
					inputMethod.showSoftInput(textEditor, 0);
					timer.cancel();
				}
			};
			timer.schedule(task, delayMillis);
		}

	}

	/**
	 * 隐藏键盘
	 *
	 * @param textEditor
	 */
	@TargetApi(Build.VERSION_CODES.CUPCAKE)
	public static void viewHideKeybord(EditText textEditor,
									   InputMethodManager inputMethod) {

		// The keyboard is hidden only while the input method is active and the field is non-null;
		// HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly.
		if (inputMethod.isActive()) {
			if (textEditor != null) {
				inputMethod.hideSoftInputFromWindow(textEditor.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}

	}


	/**
	 * 设置光标准最后
	 * @param editText
	 */
	public static void setEditTextCursorLocation(EditText  editText) {
		CharSequence text = editText.getText();
		// Only Spannable text can hold a selection; any other text leaves the cursor where it was.
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}

	public static void setEidtTextPasswordVisibilit(TextView textView) {
		// The tag stores the current state: true means masked. A missing tag counts as visible, so
		// the first call masks the text.
		if (textView.getTag() != null && (Boolean)textView.getTag()) {//	显示密码
			textView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			textView.setTag(false);
		}else{//隐藏密码
			textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
			textView.setTag(true);
		}
	}
	
}
