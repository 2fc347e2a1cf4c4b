/*
 * Binds the activity_rv_basic_use layout, a MaterialToolbar and a RecyclerView under a
 * ConstraintLayout root, to public final fields. Either inflate variant inflates that layout and
 * passes the root to bind, which looks the two views up in order and throws NullPointerException
 * naming the first missing one.
 */
package com.tutk.vik.AVAPItest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.tutk.vik.AVAPItest.R;

public final class ActivityRvBasicUseBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final MaterialToolbar materialToolbar;

@NonNull
public final RecyclerView rvText;

private ActivityRvBasicUseBinding(@NonNull ConstraintLayout rootView,
    @NonNull MaterialToolbar materialToolbar, @NonNull RecyclerView rvText) {
  this.rootView = rootView;
  this.materialToolbar = materialToolbar;
  this.rvText = rvText;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityRvBasicUseBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityRvBasicUseBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The view is added to parent by hand after inflating with attach false, so attachToParent true
  // requires a non-null parent.
  View root = inflater.inflate(R.layout.activity_rv_basic_use, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityRvBasicUseBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  // If the toolbar is found but rv_text is not, id still holds R.id.rv_text when the block is
  // left, so the message names rv_text.
  missingId: {
    id = R.id.materialToolbar;
    MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
    if (materialToolbar == null) {
      break missingId;
    }

    id = R.id.rv_text;
    RecyclerView rvText = ViewBindings.findChildViewById(rootView, id);
    if (rvText == null) {
      break missingId;
    }

    // The cast throws ClassCastException when the given root is not a ConstraintLayout.
    return new ActivityRvBasicUseBinding((ConstraintLayout) rootView, materialToolbar, rvText);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
