/*
 * Binds the single Switch, switchFinger, of a PasswordManagerActivity. No listener for it is set
 * here.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * 密码管理
 */
public class PasswordManagerActivity_ViewBinding implements Unbinder {
  private PasswordManagerActivity target;

  public PasswordManagerActivity_ViewBinding(PasswordManagerActivity target, View source) {
    this.target = target;

    target.switchFinger = Utils.f(source, 2131297911, "field 'switchFinger'", Switch.class);
  }
}
