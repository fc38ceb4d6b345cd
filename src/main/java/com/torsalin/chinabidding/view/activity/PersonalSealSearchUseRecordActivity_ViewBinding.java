/*
 * Looks up the single EditText by id and stores it in the activity's editText field at
 * construction; unbind throws if called twice and otherwise nulls that field. No listener is
 * attached, so there is nothing else to undo.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PersonalSealSearchUseRecordActivity_ViewBinding implements Unbinder {
  private PersonalSealSearchUseRecordActivity target;

  public PersonalSealSearchUseRecordActivity_ViewBinding(PersonalSealSearchUseRecordActivity target,
      View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, 2131296792, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    PersonalSealSearchUseRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
  }
}
