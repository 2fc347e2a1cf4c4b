/*
 * Binds the main_title layout, a RelativeLayout root, to public final fields: two TextViews and
 * three views held only as plain View. inflate inflates the layout, optionally adds it to a parent
 * and calls bind, which looks the five views up in order and throws NullPointerException naming
 * the first one missing.
 */
package com.tutk.vik.AVAPItest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tutk.vik.AVAPItest.R;

public final class MainTitleBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

@NonNull
public final TextView idMainTitle;

/**
 * Typed as View, so callers can set its visibility or background but need a cast for anything a
 * subclass adds.
 */
@NonNull
public final View idNetworkStatusDot;

@NonNull
public final TextView idNetworkStatusText;

/**
 * idNullView1 and idNullView2 are also bare View fields; bind requires that they exist, so
 * removing either from the layout makes bind throw.
 */
@NonNull
public final View idNullView1;

@NonNull
public final View idNullView2;

private MainTitleBinding(@NonNull RelativeLayout rootView, @NonNull TextView idMainTitle,
    @NonNull View idNetworkStatusDot, @NonNull TextView idNetworkStatusText,
    @NonNull View idNullView1, @NonNull View idNullView2) {
  this.rootView = rootView;
  this.idMainTitle = idMainTitle;
  this.idNetworkStatusDot = idNetworkStatusDot;
  this.idNetworkStatusText = idNetworkStatusText;
  this.idNullView1 = idNullView1;
  this.idNullView2 = idNullView2;
}

@Override
@NonNull
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static MainTitleBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static MainTitleBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Adding the view after inflating with attach false means attachToParent true must come with a
  // non-null parent.
  View root = inflater.inflate(R.layout.main_title, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static MainTitleBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  // If id_network_status_text is the first view not found, id still holds it when the block is
  // left, so the message names it and id_null_view1 and id_null_view2 are not searched.
  missingId: {
    id = R.id.id_main_title;
    TextView idMainTitle = ViewBindings.findChildViewById(rootView, id);
    if (idMainTitle == null) {
      break missingId;
    }

    id = R.id.id_network_status_dot;
    View idNetworkStatusDot = ViewBindings.findChildViewById(rootView, id);
    if (idNetworkStatusDot == null) {
      break missingId;
    }

    id = R.id.id_network_status_text;
    TextView idNetworkStatusText = ViewBindings.findChildViewById(rootView, id);
    if (idNetworkStatusText == null) {
      break missingId;
    }

    id = R.id.id_null_view1;
    View idNullView1 = ViewBindings.findChildViewById(rootView, id);
    if (idNullView1 == null) {
      break missingId;
    }

    id = R.id.id_null_view2;
    View idNullView2 = ViewBindings.findChildViewById(rootView, id);
    if (idNullView2 == null) {
      break missingId;
    }

    return new MainTitleBinding((RelativeLayout) rootView, idMainTitle, idNetworkStatusDot,
        idNetworkStatusText, idNullView1, idNullView2);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
