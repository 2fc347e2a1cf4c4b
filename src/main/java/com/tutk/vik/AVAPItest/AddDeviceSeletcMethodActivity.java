/*
 * Entry screen with three buttons. Two of them store the client-or-device mode in the application
 * object and open the main screen, and the third opens the LAN search screen.
 */
package com.tutk.vik.AVAPItest;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tutk.vik.AVAPItest.databinding.ActivityAddDeviceSeletcMethodBinding;

/**
 * The app's start: choose the client side, the device side, or a LAN search for devices.
 */
public class AddDeviceSeletcMethodActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAddDeviceSeletcMethodBinding binding = ActivityAddDeviceSeletcMethodBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.idBtnSkipToClient.setOnClickListener(v -> openMainHandle(true));
        binding.idBtnSkipToDevice.setOnClickListener(v -> openMainHandle(false));
        binding.idBtnLanSearchDevice.setOnClickListener(v -> startActivity(new Intent(this, LansearchActivity.class)));
    }

    /**
     * The mode is stored before startActivity, so it is already set when the main screen is
     * created.
     */
    private void openMainHandle(boolean isClient) {
        MyApplication.getInstance().setIsClientOrDevice(isClient);
        startActivity(new Intent(this, MainHandleActivity.class));
    }
}
