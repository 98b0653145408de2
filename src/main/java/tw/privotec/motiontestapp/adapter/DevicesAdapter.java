/*
 * Binds the scan's filtered device list to a RecyclerView. The adapter observes the view model's
 * LiveData for the activity's lifetime and swaps in each new list with a full refresh, never
 * editing a list itself. Each row shows name, address and signal strength, and taps go to one
 * optional listener.
 */
package tw.privotec.motiontestapp.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tw.privotec.motiontestapp.R;

/** Shows the scanned devices: name, address and signal strength; a tap goes to the listener. */
public class DevicesAdapter extends RecyclerView.Adapter<DevicesAdapter.ViewHolder> {
    public interface DeviceClickListener {
        void onDeviceClick(ScannedDevice device);
    }

    private List<ScannedDevice> devices = new ArrayList<>();
    private DeviceClickListener clickListener;

    @SuppressLint("NotifyDataSetChanged")
    public DevicesAdapter(FragmentActivity activity, LiveData<List<ScannedDevice>> devices) {
        // Tied to the activity, not a fragment, so updates stop only when the activity is
        // destroyed. Each emitted list is a new one, so replacing the reference is enough.
        devices.observe(activity, list -> {
            this.devices = list;
            notifyDataSetChanged();
        });
    }

    public void setClickListener(DeviceClickListener listener) {
        clickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.device_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ScannedDevice device = devices.get(position);
        String name = device.getName();
        // A device whose advertisements have not yet carried a name has a null name, so its row
        // shows the placeholder string.
        holder.name.setText(name != null ? name : holder.itemView.getContext().getString(R.string.unknown_device));
        holder.address.setText(device.getAddress());
        holder.rssi.setText(holder.itemView.getContext().getString(R.string.rssi_format, device.getRssi()));
        // Captures the device bound to this row; a rebind for another position replaces the
        // listener. clickListener is read at click time, so a listener set after binding still
        // applies.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onDeviceClick(device);
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;
        final TextView rssi;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.device_name);
            address = view.findViewById(R.id.device_address);
            rssi = view.findViewById(R.id.device_rssi);
        }
    }
}
