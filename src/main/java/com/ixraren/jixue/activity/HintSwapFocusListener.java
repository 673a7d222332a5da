/*
 * Saves an EditText's hint into its tag when the field gains focus, and writes the tag back as the
 * hint when the field loses focus.
 */
package com.ixraren.jixue.activity;

import android.view.View;
import android.widget.EditText;

class HintSwapFocusListener implements View.OnFocusChangeListener {
  final SearchTeacherActivity owner;

  HintSwapFocusListener(SearchTeacherActivity owner) {
    this.owner = owner;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    EditText input = (EditText) view;
    if (hasFocus) {
      input.setTag(input.getHint().toString());
    } else {
      input.setHint(input.getTag().toString());
    }
  }
}
