/*
 * Binds the main_client layout, a LinearLayout root with buttons, text fields, switches, a
 * ScrollView and two TextViews, to public final fields. The one-argument inflate calls the
 * three-argument one, which inflates the layout, optionally adds it to a parent and passes the
 * root to bind. bind looks up fourteen views in a fixed order, stops at the first absent one and
 * throws NullPointerException naming it; otherwise it passes them to the private constructor in
 * that same order.
 */
package com.tutk.vik.AVAPItest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tutk.vik.AVAPItest.R;

public final class MainClientBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final Button btnConnect;

@NonNull
public final Button btnSendCmd;

@NonNull
public final Button btnSendCmdVtech;

@NonNull
public final EditText edtUid;

@NonNull
public final Button idBtnUploadLog;

@NonNull
public final EditText idEditAuthkey;

@NonNull
public final EditText idEditCmd;

@NonNull
public final EditText idEditPassword;

@NonNull
public final Switch idSwitchAuthkey;

@NonNull
public final Switch idSwitchDtls;

@NonNull
public final Switch idSwitchSaveLog;

/**
 * scrollLog and txtLog are separate lookups; bind does not check that txt_log sits inside
 * scroll_log, only that both are found under the root.
 */
@NonNull
public final ScrollView scrollLog;

@NonNull
public final TextView txtApiVer;

@NonNull
public final TextView txtLog;

/**
 * Parameters follow the order of the lookups in bind; several share a type (four Button, four
 * EditText, three Switch, two TextView), so swapping two arguments of one type compiles without
 * error.
 */
private MainClientBinding(@NonNull LinearLayout rootView, @NonNull Button btnConnect,
    @NonNull Button btnSendCmd, @NonNull Button btnSendCmdVtech, @NonNull EditText edtUid,
    @NonNull Button idBtnUploadLog, @NonNull EditText idEditAuthkey, @NonNull EditText idEditCmd,
    @NonNull EditText idEditPassword, @NonNull Switch idSwitchAuthkey, @NonNull Switch idSwitchDtls,
    @NonNull Switch idSwitchSaveLog, @NonNull ScrollView scrollLog, @NonNull TextView txtApiVer,
    @NonNull TextView txtLog) {
  this.rootView = rootView;
  this.btnConnect = btnConnect;
  this.btnSendCmd = btnSendCmd;
  this.btnSendCmdVtech = btnSendCmdVtech;
  this.edtUid = edtUid;
  this.idBtnUploadLog = idBtnUploadLog;
  this.idEditAuthkey = idEditAuthkey;
  this.idEditCmd = idEditCmd;
  this.idEditPassword = idEditPassword;
  this.idSwitchAuthkey = idSwitchAuthkey;
  this.idSwitchDtls = idSwitchDtls;
  this.idSwitchSaveLog = idSwitchSaveLog;
  this.scrollLog = scrollLog;
  this.txtApiVer = txtApiVer;
  this.txtLog = txtLog;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static MainClientBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static MainClientBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing false keeps parent for layout parameters only; the view is then added by hand, so
  // attachToParent true needs a non-null parent.
  View root = inflater.inflate(R.layout.main_client, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static MainClientBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  // id is reassigned before each lookup, so after a break it names the view just tried; e.g. if
  // everything up to id_switch_dtls is found but id_switch_SaveLog is not, the message ends with
  // id_switch_SaveLog, and the later views are never searched.
  missingId: {
    id = R.id.btn_connect;
    Button btnConnect = ViewBindings.findChildViewById(rootView, id);
    if (btnConnect == null) {
      break missingId;
    }

    id = R.id.btn_send_cmd;
    Button btnSendCmd = ViewBindings.findChildViewById(rootView, id);
    if (btnSendCmd == null) {
      break missingId;
    }

    id = R.id.btn_send_cmd_vtech;
    Button btnSendCmdVtech = ViewBindings.findChildViewById(rootView, id);
    if (btnSendCmdVtech == null) {
      break missingId;
    }

    id = R.id.edt_uid;
    EditText edtUid = ViewBindings.findChildViewById(rootView, id);
    if (edtUid == null) {
      break missingId;
    }

    id = R.id.id_btn_upload_log;
    Button idBtnUploadLog = ViewBindings.findChildViewById(rootView, id);
    if (idBtnUploadLog == null) {
      break missingId;
    }

    id = R.id.id_edit_authkey;
    EditText idEditAuthkey = ViewBindings.findChildViewById(rootView, id);
    if (idEditAuthkey == null) {
      break missingId;
    }

    id = R.id.id_edit_cmd;
    EditText idEditCmd = ViewBindings.findChildViewById(rootView, id);
    if (idEditCmd == null) {
      break missingId;
    }

    id = R.id.id_edit_password;
    EditText idEditPassword = ViewBindings.findChildViewById(rootView, id);
    if (idEditPassword == null) {
      break missingId;
    }

    id = R.id.id_switch_authkey;
    Switch idSwitchAuthkey = ViewBindings.findChildViewById(rootView, id);
    if (idSwitchAuthkey == null) {
      break missingId;
    }

    id = R.id.id_switch_dtls;
    Switch idSwitchDtls = ViewBindings.findChildViewById(rootView, id);
    if (idSwitchDtls == null) {
      break missingId;
    }

    // The resource name keeps its mixed case, id_switch_SaveLog, unlike the other identifiers
    // looked up here.
    id = R.id.id_switch_SaveLog;
    Switch idSwitchSaveLog = ViewBindings.findChildViewById(rootView, id);
    if (idSwitchSaveLog == null) {
      break missingId;
    }

    id = R.id.scroll_log;
    ScrollView scrollLog = ViewBindings.findChildViewById(rootView, id);
    if (scrollLog == null) {
      break missingId;
    }

    id = R.id.txt_api_ver;
    TextView txtApiVer = ViewBindings.findChildViewById(rootView, id);
    if (txtApiVer == null) {
      break missingId;
    }

    id = R.id.txt_log;
    TextView txtLog = ViewBindings.findChildViewById(rootView, id);
    if (txtLog == null) {
      break missingId;
    }

    // The root must be a LinearLayout or this cast throws ClassCastException, even after all
    // fourteen lookups succeed.
    return new MainClientBinding((LinearLayout) rootView, btnConnect, btnSendCmd, btnSendCmdVtech,
        edtUid, idBtnUploadLog, idEditAuthkey, idEditCmd, idEditPassword, idSwitchAuthkey,
        idSwitchDtls, idSwitchSaveLog, scrollLog, txtApiVer, txtLog);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
