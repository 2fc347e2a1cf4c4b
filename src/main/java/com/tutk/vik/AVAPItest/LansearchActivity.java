/*
 * Runs one LAN search when created and shows each found UID in a list. Tapping an entry switches
 * the app to client mode and opens the main screen with that UID in the INDEX_UID extra. The
 * search runs on its own thread and hands its results to the UI thread, which makes every change
 * to the device list, the same list the adapter reads while drawing.
 */
package com.tutk.vik.AVAPItest;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.St_LanSearchInfo;
import com.tutk.vik.AVAPItest.databinding.ActivityLansearchBinding;
import com.tutk.vik.AVAPItest.databinding.ItemTextRvBinding;
import com.tutk.vik.AVAPItest.listen.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the devices a LAN search finds; tapping one opens the client screen with its UID.
 */
public class LansearchActivity extends AppCompatActivity {
    private final List<LanSearchDevice> devices = new ArrayList<>();
    private DeviceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLansearchBinding binding = ActivityLansearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.idLansearchShowTitle.idCustomTitle.setText(R.string.title_lan_search);

        // The position indexes devices, the list the adapter shows, so the tapped entry and the
        // UID passed on are the same one.
        adapter = new DeviceAdapter((view, position) -> {
            MyApplication.getInstance().setIsClientOrDevice(true);
            Intent intent = new Intent(this, MainHandleActivity.class);
            intent.putExtra(MainHandleActivity.INDEX_UID, devices.get(position).UID);
            startActivity(intent);
        });
        binding.idLansearchResultRvText.setAdapter(adapter);

        new Thread(() -> {
            // Called off the UI thread. An empty result leaves the list empty and only triggers a
            // redraw.
            St_LanSearchInfo[] found = IOTCAPIs.IOTC_Lan_Search();
            runOnUiThread(() -> {
                for (St_LanSearchInfo info : found) {
                    LanSearchDevice device = new LanSearchDevice();
                    // The UID bytes become a String using the platform's default charset.
                    device.UID = new String(info.UID);
                    devices.add(device);
                }
                adapter.notifyDataSetChanged();
            });
        }, "LAN search").start();
    }

    private class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.Holder> {
        private final OnItemClickListener listener;

        DeviceAdapter(OnItemClickListener listener) {
            this.listener = listener;
        }

        class Holder extends RecyclerView.ViewHolder {
            final ItemTextRvBinding binding;

            Holder(ItemTextRvBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemTextRvBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.binding.tvText.setText(devices.get(position).UID);
            // The position is read at click time rather than bind time, so it still matches the
            // entry if the list changed after binding.
            holder.itemView.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return devices.size();
        }
    }
}
