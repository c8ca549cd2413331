/*
 * Shared length guard for order form fields; each subclass passes the field, the limit and the
 * message id.
 */
package cn.tormerio.base.lynx.car;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 输入超过 maxLength 时截断并提示
 */
class FieldLengthWatcher implements TextWatcher {
	final LynxProductListLayout1SubmitOrderCarFragment fragment;
	final EditText edit;
	final int maxLength;
	final int message;

	FieldLengthWatcher(LynxProductListLayout1SubmitOrderCarFragment fragment, EditText edit, int maxLength, int message) {
		this.fragment = fragment;
		this.edit = edit;
		this.maxLength = maxLength;
		this.message = message;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Example: pasting 23 characters into a box with a limit of 20 puts back the first 20 and
		// moves the cursor to the end. setText fires this watcher again, but the length no longer
		// exceeds the limit, so the check stops there.
		if (s.length() > maxLength) {
			edit.setText(s.subSequence(0, maxLength));
			edit.setSelection(maxLength);
			Toast.makeText(fragment.context, fragment.context.getString(message, maxLength), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
