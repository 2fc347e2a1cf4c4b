/*
 * Binds the recycler_view_item layout, whose root is a RecyclerView, and a TextView looked up
 * under that root. inflate inflates the layout, optionally adds it to a parent and calls bind,
 * which throws NullPointerException naming the textView id when no such view is found.
 */
package com.tutk.vik.AVAPItest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tutk.vik.AVAPItest.R;

public final class RecyclerViewItemBinding implements ViewBinding {
@NonNull
private final RecyclerView rootView;

@NonNull
public final TextView textView;

private RecyclerViewItemBinding(@NonNull RecyclerView rootView, @NonNull TextView textView) {
  this.rootView = rootView;
  this.textView = textView;
}

@Override
@NonNull
public RecyclerView getRoot() {
  return rootView;
}

@NonNull
public static RecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static RecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Attach is false here and the view is added afterwards, so attachToParent true requires a
  // non-null parent.
  View root = inflater.inflate(R.layout.recycler_view_item, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static RecyclerViewItemBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  missingId: {
    // Only one lookup runs, so id can only name textView in the error below.
    id = R.id.textView;
    TextView textView = ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      break missingId;
    }

    // The root must be a RecyclerView or this cast throws ClassCastException.
    return new RecyclerViewItemBinding((RecyclerView) rootView, textView);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
