/*
 * Tracks the nickname text to show or hide the delete button. onTextChanged stores the latest
 * text, which afterTextChanged then reads; Android calls them in that order, so text is set before
 * it is read. Empty text clears and hides the error tips and hides the delete button (8 is
 * View.GONE), while any non-empty text shows the delete button (0 is View.VISIBLE).
 */
package com.ixraren.jixue.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixraren.jixue.util.ToastHelper;

class NicknameTextWatcher implements android.text.TextWatcher {
    final CreateSelfInfoActivity activity;
    private CharSequence text;
    private int selectionStart;
    private int selectionEnd;

    NicknameTextWatcher(CreateSelfInfoActivity activity) {
        this.activity = activity;
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        text = charsequence;
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void afterTextChanged(Editable editable) {
        selectionStart = activity.nicknameEdit.getSelectionStart();
        selectionEnd = activity.nicknameEdit.getSelectionEnd();
        if (text.length() == 0) {
            activity.errorTips.setText("");
            activity.errorTips.setVisibility(8);
            activity.deleteImage.setVisibility(8);
        } else if (text.length() > 0) {
            activity.deleteImage.setVisibility(0);
        } else if (text.length() > 15) {
            ToastHelper.showToastText("\u4F60\u8F93\u5165\u7684\u5B57\u6570\u5DF2\u7ECF\u8D85\u8FC7\u4E86\u9650\u5236\uFF01");
            editable.delete(selectionStart - 1, selectionEnd);
            int j = selectionStart;
            activity.nicknameEdit.setText(editable);
            activity.nicknameEdit.setSelection(j);
        }
    }
}
