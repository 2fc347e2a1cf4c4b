/*
 * Binds the main_add_device layout, a LinearLayout root holding a button and a RelativeLayout, to
 * public final fields. inflate inflates the layout, optionally adds it to a parent and calls bind;
 * bind can also wrap a view inflated elsewhere, and throws NullPointerException naming the first
 * of the two views it cannot find.
 */
package com.tutk.vik.AVAPItest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tutk.vik.AVAPItest.R;

public final class MainAddDeviceBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final Button btnAddDevice;

@NonNull
public final RelativeLayout topLayout;

private MainAddDeviceBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddDevice,
    @NonNull RelativeLayout topLayout) {
  this.rootView = rootView;
  this.btnAddDevice = btnAddDevice;
  this.topLayout = topLayout;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static MainAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static MainAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Attach is false here, then addView below: attachToParent true with a null parent throws
  // NullPointerException.
  View root = inflater.inflate(R.layout.main_add_device, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static MainAddDeviceBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  // The button is looked up before topLayout, so if both are missing the message names
  // btn_add_device.
  missingId: {
    id = R.id.btn_add_device;
    Button btnAddDevice = ViewBindings.findChildViewById(rootView, id);
    if (btnAddDevice == null) {
      break missingId;
    }

    id = R.id.topLayout;
    RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
    if (topLayout == null) {
      break missingId;
    }

    // The root must be a LinearLayout or this cast throws ClassCastException.
    return new MainAddDeviceBinding((LinearLayout) rootView, btnAddDevice, topLayout);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
