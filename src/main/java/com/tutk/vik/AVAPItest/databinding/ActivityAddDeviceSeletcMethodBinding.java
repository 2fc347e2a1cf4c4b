/*
 * Binds the three buttons of the activity_add_device_seletc_method layout, whose root is a
 * ConstraintLayout, to public final fields. The one-argument inflate defers to the three-argument
 * one, which inflates the layout, optionally adds it to a parent and passes the root to bind; bind
 * can also be used on a view inflated elsewhere.
 */
package com.tutk.vik.AVAPItest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tutk.vik.AVAPItest.R;

public final class ActivityAddDeviceSeletcMethodBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final Button idBtnLanSearchDevice;

@NonNull
public final Button idBtnSkipToClient;

@NonNull
public final Button idBtnSkipToDevice;

private ActivityAddDeviceSeletcMethodBinding(@NonNull ConstraintLayout rootView,
    @NonNull Button idBtnLanSearchDevice, @NonNull Button idBtnSkipToClient,
    @NonNull Button idBtnSkipToDevice) {
  this.rootView = rootView;
  this.idBtnLanSearchDevice = idBtnLanSearchDevice;
  this.idBtnSkipToClient = idBtnSkipToClient;
  this.idBtnSkipToDevice = idBtnSkipToDevice;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityAddDeviceSeletcMethodBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityAddDeviceSeletcMethodBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing false here lets parent supply only layout parameters; the view is added below instead,
  // so attachToParent true with a null parent throws NullPointerException at addView.
  View root = inflater.inflate(R.layout.activity_add_device_seletc_method, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityAddDeviceSeletcMethodBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  // Lookups run in order and the first absent view ends the block; id then still holds that view's
  // identifier, e.g. R.id.id_btn_skip_to_client when only the client button is missing, so the
  // message names it.
  missingId: {
    id = R.id.id_btn_lan_search_device;
    Button idBtnLanSearchDevice = ViewBindings.findChildViewById(rootView, id);
    if (idBtnLanSearchDevice == null) {
      break missingId;
    }

    id = R.id.id_btn_skip_to_client;
    Button idBtnSkipToClient = ViewBindings.findChildViewById(rootView, id);
    if (idBtnSkipToClient == null) {
      break missingId;
    }

    id = R.id.id_btn_skip_to_device;
    Button idBtnSkipToDevice = ViewBindings.findChildViewById(rootView, id);
    if (idBtnSkipToDevice == null) {
      break missingId;
    }

    // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
    return new ActivityAddDeviceSeletcMethodBinding((ConstraintLayout) rootView,
        idBtnLanSearchDevice, idBtnSkipToClient, idBtnSkipToDevice);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
