/*
 * Lists stores in a RecyclerView, one row per entry with title, address, city, country, phone and
 * distance, and fades each row in as it binds. Tapping a row starts a map view intent aimed at the
 * store's coordinates, or shows a toast when no app can handle it. setList swaps the list and
 * refreshes, and the constructor goes through it too. An empty list still produces one row,
 * inflated from the same layout and left unfilled.
 */
package com.app.femi9.adapter;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.R;
import com.app.femi9.data.response.Address;
import com.app.femi9.data.response.StoresData;
import com.app.femi9.models.env.Env;
import com.app.femi9.utils.TinyDB;

import io.realm.Realm;

import java.util.List;

public class StoresListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private List<StoresData> list;
    private Fragment fragment;
    private final RecyclerView recyclerView;
    private final Env env;
    private final TinyDB tinydb;
    private AlertDialog alertDialog;
    private Address defaultAddress;
    private final boolean checkParent;
    Context context;

    public StoresListAdapter(Fragment addressBookFragment, RecyclerView recyclerView, Env env, TinyDB tinydb, List<StoresData> addressList, boolean checkParent, Realm realm) {

        this.fragment = addressBookFragment;
        this.recyclerView = recyclerView;
        this.env = env;
        this.tinydb = tinydb;
        setList(addressList);
        this.checkParent = checkParent;
    }

    @Override
    public int getItemViewType(int position) {

        // Empty data gives type -1 and any data gives 0, but onCreateViewHolder ignores the type
        // and always builds the same holder.
        if (list == null || list.size() == 0) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View normalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_list_item, parent, false);
        return new ViewHolder(normalView);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // Skipped for an empty list, so the single placeholder row keeps the layout's default
            // texts.
            if (list != null && list.size() != 0) {
                final ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.title.setText(list.get(position).getTitle());
                viewHolder.address.setText(list.get(position).getAddress());
                String city = "";
                // City and country default to empty text; the values must be non-null here, since
                // equals is called on them.
                if (!list.get(position).getCity().equals("")) {
                    city = list.get(position).getCity();
                }
                viewHolder.country.setText(city);

                String country = "";
                if (!list.get(position).getCountry().equals("")) {
                    country = list.get(position).getCountry();
                }
                String km = list.get(position).getDistance();
                viewHolder.city.setText(country + "");
                // Any distance text beginning with 0, such as 0 or 0.8, hides the distance label;
                // other values, such as 2.5, are shown as given.
                if (list.get(position).getDistance().equals("0") ||  list.get(position).getDistance().startsWith("0") ) {
                    viewHolder.distance.setVisibility(View.GONE);
                } else {
                    viewHolder.distance.setVisibility(View.VISIBLE);
                    viewHolder.distance.setText(km);
                }
                viewHolder.phone.setText(list.get(position).getPhone_number());
                // The listener captures position from this bind, so the row opens the coordinates
                // of the entry it was bound to at that time.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                    Uri.parse("http://maps.google.com/maps?" + "daddr=" + list.get(position).getLatitude() + "," + list.get(position).getLongitude()));

                            // fragment.getContext() both starts the activity and shows the toast,
                            // so the fragment must still be attached when the row is tapped.
                            fragment.getContext().startActivity(intent);

                        } catch (ActivityNotFoundException ex) {

                            Toast.makeText(fragment.getContext(), "Please install a maps application", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }

        // Runs on every bind, including the placeholder row, so rows fade in again each time they
        // are rebound while scrolling.
        setFadeAnimation(holder.itemView);
    }

    @Override
    public int getItemCount() {
        // Always at least 1, so an empty list shows one blank row; list itself must be non-null.
        return (list.size() > 0) ? list.size() : 1;
    }

    public void setList(final List<StoresData> list) {

        this.list = list;
        this.notifyDataSetChanged();

    }


    private void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        // A one-second fade from fully transparent to fully opaque.
        anim.setDuration(1000);
        view.startAnimation(anim);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView phone;
        private final TextView country;
        private final TextView title;
        private final TextView address;
        private final TextView city;
        private final TextView distance;
        private final TextView defaulttxt;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            address = (TextView) itemView.findViewById(R.id.address);
            country = (TextView) itemView.findViewById(R.id.country);
            city = (TextView) itemView.findViewById(R.id.city);
            phone = itemView.findViewById(R.id.phone);
            defaulttxt = itemView.findViewById(R.id.ship_add);
            distance = itemView.findViewById(R.id.distance);

        }

    }

    @Override
    public void onClick(View v) {
    }
}
