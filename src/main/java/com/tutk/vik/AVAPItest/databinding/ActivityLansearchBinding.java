/*
 * Binds the activity_lansearch layout, a RecyclerView and an included title block under a
 * ConstraintLayout root; the title block is exposed through its own CommonTitleBinding. inflate
 * inflates the layout, optionally adds it to a parent and calls bind, which finds both views or
 * throws NullPointerException naming the first one missing.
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

import com.tutk.vik.AVAPItest.R;

public final class ActivityLansearchBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final RecyclerView idLansearchResultRvText;

/**
 * Holds a nested binding rather than a view, so the title's text view is reached as
 * idLansearchShowTitle.idCustomTitle.
 */
@NonNull
public final CommonTitleBinding idLansearchShowTitle;

private ActivityLansearchBinding(@NonNull ConstraintLayout rootView,
    @NonNull RecyclerView idLansearchResultRvText,
    @NonNull CommonTitleBinding idLansearchShowTitle) {
  this.rootView = rootView;
  this.idLansearchResultRvText = idLansearchResultRvText;
  this.idLansearchShowTitle = idLansearchShowTitle;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityLansearchBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityLansearchBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflating with attach false and adding the view afterwards means a true attachToParent needs a
  // non-null parent.
  View root = inflater.inflate(R.layout.activity_lansearch, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityLansearchBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  missingId: {
    id = R.id.id_lansearch_result_rv_text;
    RecyclerView idLansearchResultRvText = ViewBindings.findChildViewById(rootView, id);
    if (idLansearchResultRvText == null) {
      break missingId;
    }

    id = R.id.id_lansearch_show_title;
    View idLansearchShowTitle = ViewBindings.findChildViewById(rootView, id);
    if (idLansearchShowTitle == null) {
      break missingId;
    }
    // Binding the included view can itself throw: CommonTitleBinding.bind fails if id_custom_title
    // is absent under it, and the message then names that id instead of id_lansearch_show_title.
    CommonTitleBinding binding_idLansearchShowTitle = CommonTitleBinding.bind(idLansearchShowTitle);

    return new ActivityLansearchBinding((ConstraintLayout) rootView, idLansearchResultRvText,
        binding_idLansearchShowTitle);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
