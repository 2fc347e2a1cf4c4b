/*
 * Binds the item_text_rv layout, whose root is itself the TextView, so no child lookup is needed.
 * inflate inflates the layout, optionally adds it to a parent, and calls bind.
 */
package com.tutk.vik.AVAPItest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tutk.vik.AVAPItest.R;

public final class ItemTextRvBinding implements ViewBinding {
@NonNull
private final TextView rootView;

@NonNull
public final TextView tvText;

private ItemTextRvBinding(@NonNull TextView rootView, @NonNull TextView tvText) {
  this.rootView = rootView;
  this.tvText = tvText;
}

@Override
@NonNull
public TextView getRoot() {
  return rootView;
}

@NonNull
public static ItemTextRvBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemTextRvBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // With attachToParent true, parent must be non-null, since the view is added by hand after
  // inflating.
  View root = inflater.inflate(R.layout.item_text_rv, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemTextRvBinding bind(@NonNull View rootView) {
  if (rootView == null) {
    throw new NullPointerException("rootView");
  }

  // tvText and the root are the same object; a root that is not a TextView makes this cast throw
  // ClassCastException.
  TextView tvText = (TextView) rootView;

  return new ItemTextRvBinding((TextView) rootView, tvText);
}
}
