/*
 * Binds the common_title layout, a RelativeLayout holding one TextView, to a binding object. It is
 * used both on its own through inflate and, in ActivityLansearchBinding, through bind on an
 * included view; bind throws NullPointerException naming id_custom_title if that text view is
 * absent.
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

public final class CommonTitleBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

@NonNull
public final TextView idCustomTitle;

private CommonTitleBinding(@NonNull RelativeLayout rootView, @NonNull TextView idCustomTitle) {
  this.rootView = rootView;
  this.idCustomTitle = idCustomTitle;
}

@Override
@NonNull
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflating with attach false and then adding by hand means attachToParent true must come with a
  // non-null parent.
  View root = inflater.inflate(R.layout.common_title, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static CommonTitleBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  missingId: {
    id = R.id.id_custom_title;
    TextView idCustomTitle = ViewBindings.findChildViewById(rootView, id);
    if (idCustomTitle == null) {
      break missingId;
    }

    // The root must be a RelativeLayout, including when this layout is included elsewhere, or the
    // cast throws ClassCastException.
    return new CommonTitleBinding((RelativeLayout) rootView, idCustomTitle);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
