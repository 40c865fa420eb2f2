/*
 * Shows a customer's saved addresses in a RecyclerView with the default address sorted first, and
 * lets the user make an address the default, open it for editing, or delete it through server
 * calls. setList and getAddresses both sort the list so that default entries come first and then
 * call notifyDataSetChanged; a null or empty list is shown as one empty-state row. Row listeners
 * set in onBindViewHolder call editAddress, createDialog (which can lead to deleteAddress) or push
 * AddAddressFragment through the hosting AddressBookFragment. Server calls are enqueued only when
 * Util.isOnline reports a connection, and the host activity is cast to MainActivity for progress,
 * toasts and back navigation. checkParent decides whether a successful default change goes back or
 * reloads the list in place.
 */
package com.app.femi9.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.data.request.DeleteRequest;
import com.app.femi9.data.request.LogoutRequest;
import com.app.femi9.data.request.SetDefaultRequest;
import com.app.femi9.data.response.AddAdressData;
import com.app.femi9.data.response.Address;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.fragments.AddAddressFragment;
import com.app.femi9.fragments.AddressBookFragment;
import com.app.femi9.models.env.Env;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;
import com.app.femi9.utils.Vals;

import io.realm.Realm;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The class-level onClick has an empty body; each row's clicks are handled by listeners attached
 * in onBindViewHolder.
 */
public class AddressBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Replaced as a whole by setList and getAddresses and shrunk by deleteAddress; it may be null,
     * which getItemCount and getItemViewType treat the same as empty.
     */
    private List<Address> list;
    private final Env env;
    private final TinyDB tinydb;
    /**
     * Host fragment whose activity is used for dialogs, network calls and the MainActivity casts;
     * the edit button also casts it to AddressBookFragment.
     */
    private Fragment fragment;
    private final RecyclerView recyclerView;
    private Address defaultAddress;
    /**
     * Holds the most recent delete confirmation built by createDialog; each call overwrites it.
     */
    private AlertDialog alertDialog;
    /**
     * When true, tapping a row makes it the default, and a successful default change navigates
     * back instead of reloading the list.
     */
    private final boolean checkParent;


    public AddressBookAdapter(Fragment addressBookFragment, RecyclerView addressListrv, Env env, TinyDB tinydb, List<Address> list, boolean checkParent, Realm realm) {
        this.fragment = addressBookFragment;
        this.recyclerView = addressListrv;
        this.env = env;
        this.tinydb = tinydb;
        // setList sorts the passed list in place, so the caller's own list is reordered too.
        setList(list);
        this.checkParent = checkParent;

    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks address rows and -1 the single empty placeholder row.
        return list != null && list.size() != 0 ? 0 : -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Re-checks the list rather than reading viewType; both use the same test, so they agree
        // while the list is unchanged between the two calls.
        if (list != null && list.size() != 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_book_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        } else {
            // The placeholder gets the add-address icon and the localized hint text from env.
            return new EmptyItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_list, parent, false), R.drawable.add_empty_icon, env.appAccountAddressbookAddAddressinfo);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // EmptyItem holders skip all binding below and only get the fade animation.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).defaultCheck.setChecked(false);
            // For the default address the label is shown and the checkbox hidden, so it cannot be
            // chosen again from the row.
            if (list.get(position).getDefault()) {
                ((ViewHolder) holder).defaulttxt.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).defaultCheck.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).defaulttxt.setVisibility(View.GONE);
                ((ViewHolder) holder).defaultCheck.setVisibility(View.VISIBLE);
            }
            ((ViewHolder) holder).name.setText(list.get(position).getFirstname() + " " + list.get(position).getLastname());
            ((ViewHolder) holder).address.setText(list.get(position).getAddress1() + "," + list.get(position).getAddress2());
            ((ViewHolder) holder).defaultCheck.setText(env.appAccountAddressbookAddDefaultShippingCheck);
            ((ViewHolder) holder).defaulttxt.setText(env.appAccountAddressbookAddDefaultShipping);

            // Blank parts show "N/A", e.g. zone "" and city "X" give "N/A, X". The zone and city
            // text goes into the view named country, and the country into the view named city.
            String zone = !list.get(position).getZone().equals("") ? list.get(position).getZone() : "N/A";
            String city = !list.get(position).getCity().equals("") ? list.get(position).getCity() : "N/A";
            ((ViewHolder) holder).country.setText(zone + ", " + city);
            String country = !list.get(position).getCountry().equals("") ? list.get(position).getCountry() : "N/A";
            ((ViewHolder) holder).city.setText(country + "");
            ((ViewHolder) holder).phone.setText(list.get(position).getCountry_code() + list.get(position).getNumber());
            ((ViewHolder) holder).defaultCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Only a change to checked sends a request; unchecking does nothing.
                    if (b == true) {
                        editAddress(tinydb.getString(Vals.CUSTOMER_TOKEN), list.get(position).getAddressId(), "1");
                    }
                }
            });

            ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When checkParent is false a row tap has no effect.
                    if(checkParent){
                    editAddress(tinydb.getString(Vals.CUSTOMER_TOKEN), list.get(position).getAddressId(), "1");
                    }
                }
            });
            ((ViewHolder) holder).btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        // Opens the edit screen: IS_ADD_SCREEN "false" selects edit mode and the
                        // Address goes in as a Serializable under "address"; the cast fails at
                        // runtime if Address is not Serializable.
                        AddAddressFragment fragment = new AddAddressFragment();
                        Bundle args = new Bundle();
                        args.putString(Vals.IS_ADD_SCREEN, "false");
                        args.putSerializable("address", (Serializable) list.get(position));
                        args.getString("AddressId", list.get(position).getAddressId());
                        fragment.setArguments(args);
                        ((AddressBookFragment) AddressBookAdapter.this.fragment).replaceFragment(fragment, true, true);

                }

            });
            ((ViewHolder) holder).btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The delete button always opens a confirmation first; the request itself is
                    // sent only from the dialog.
                    createDialog(list.get(position));
                }
            });


        }
        // Runs on every bind, including rebinds while scrolling, so each row fades in again when
        // it reappears.
        setFadeAnimation(holder.itemView);
    }

    /**
     * A default address cannot be deleted here: its dialog shows a message and one button that
     * only dismisses. A non-default address gets a Delete button that calls deleteAddress and a
     * Cancel button that only dismisses.
     */
    private void createDialog(final Address address) {
        if (address.getDefault()) {
            alertDialog = new AlertDialog.Builder(fragment.getActivity()).create();
            alertDialog.setTitle(env.appAccountAddressbookAddDelete);
            alertDialog.setMessage(env.appAccountAddressbookAddDeleteMessage);

            // The positive slot carries the cancel label and has an empty handler, so pressing it
            // just closes the dialog.
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, env.appAddressDeleteCancel.toUpperCase(), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                }
            });


        } else {
            alertDialog = new AlertDialog.Builder(fragment.getActivity()).create();
            alertDialog.setTitle(env.appAccountAddressbookAddDelete);
            alertDialog.setMessage(env.appScreenAddressbookEditAddressDeleteMessage);

            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, env.appBagDelete.toUpperCase(), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    deleteAddress(address);
                }
            });
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, env.appUnsavedChangesPopupCancel.toUpperCase(), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                }
            });
        }

        // Reached from both branches, so exactly one dialog is shown per call.
        alertDialog.show();
    }

    /**
     * Returning 1 for a null or empty list pairs with getItemViewType's -1 so the single EmptyItem
     * gets bound.
     */
    @Override
    public int getItemCount() {
        // One empty-state row when there are no addresses
        return list != null && list.size() > 0 ? list.size() : 1;
    }

    /**
     * Caches the row's views once per holder so binding only sets text, visibility and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView btnDelete, btnEdit;
        private final TextView name, address, country, city, phone, defaulttxt;
        private final CheckBox defaultCheck;

        public ViewHolder(View view) {
            super(view);
            btnDelete = (ImageView) view.findViewById(R.id.delete_btn);
            btnEdit = (ImageView) view.findViewById(R.id.edit_btn);
            name = (TextView) view.findViewById(R.id.name);
            address = (TextView) view.findViewById(R.id.address);
            country = (TextView) view.findViewById(R.id.country);
            city = (TextView) view.findViewById(R.id.city);
            phone = (TextView) view.findViewById(R.id.phone);
            defaulttxt = (TextView) view.findViewById(R.id.ship_add);
            defaultCheck = (CheckBox) view.findViewById(R.id.ship_add_check);

            // In an Arabic locale the default label and checkbox use MainActivity's vrFont; the
            // cast requires the host activity to be MainActivity.
            if (Locale.getDefault().getLanguage().equals("ar")) {
                defaulttxt.setTypeface(((MainActivity) AddressBookAdapter.this.fragment.getActivity()).vrFont);
                defaultCheck.setTypeface(((MainActivity) AddressBookAdapter.this.fragment.getActivity()).vrFont);
            }

        }

    }

    /**
     * Placeholder row whose icon and message are passed in by onCreateViewHolder.
     */
    public class EmptyItem extends RecyclerView.ViewHolder {
        public ImageView plcaHolder;
        public TextView emptytext;

        public EmptyItem(@NonNull View inflate, int msg_placeholder, String appEmpty) {
            super(inflate);
            plcaHolder = (ImageView) itemView.findViewById(R.id.imageId);
            plcaHolder.setImageResource(msg_placeholder);
            emptytext = (TextView) itemView.findViewById(R.id.emptytext);
            emptytext.setText(appEmpty);

            // Same Arabic font rule as the address rows, applied to the message only.
            if (Locale.getDefault().getLanguage().equals("ar")) {
                emptytext.setTypeface(((MainActivity) AddressBookAdapter.this.fragment.getActivity()).vrFont);
            }

        }

    }

    /**
     * Replaces the shown list and redraws it; null is stored as is and yields the empty row.
     */
    public void setList(List<Address> list) {
        if (list != null) {
                Collections.sort(list, new Comparator<Address>() {
                    @Override
                    public int compare(Address address, Address t1) {
                        // Boolean.compare puts false before true, so negating the flags puts
                        // defaults first. E.g. [B non-default, A default]: compare(!false, !true)
                        // = compare(true, false) > 0, so A moves ahead of B. Collections.sort is
                        // stable, so non-defaults keep their order.
                        return Boolean.compare(!address.getDefault(),!t1.getDefault());
                        }
                });
            }
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Builds a SetDefaultRequest from the flag and address id and sends it in "en" when
     * Util.getLanguage returns 1, otherwise "ar". The call object is built before the online check
     * but enqueued only when online.
     */
    private void editAddress(String token, final String addressId, String setDefault) {

        SetDefaultRequest setDefaultRequest = new SetDefaultRequest(setDefault, addressId);
        Call<CloudBaseResponse<AddAdressData>> setDefaultAdressCall = ServerRequests.getInstance(fragment.getActivity())
                .setDefault(Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar", setDefaultRequest);

        if (Util.isOnline(fragment.getActivity())) {
            ((MainActivity) fragment.getActivity()).showProgress();
            setDefaultAdressCall.enqueue(new Callback<CloudBaseResponse<AddAdressData>>() {

                @Override
                public void onResponse(@NonNull Call<CloudBaseResponse<AddAdressData>> call, @NonNull retrofit2.Response<CloudBaseResponse<AddAdressData>> response) {
                    try {
                        if (response.isSuccessful()) {
                            // The body's status code is checked apart from HTTP success; only 200
                            // counts as done.
                            if (response.body().getStatus().getCode() == 200) {
                                if(checkParent){
                                    // Only the first data element's popup_content is read; an
                                    // empty data list or null body throws and lands in the catch
                                    // below as a generic error toast.
                                    if (response.body().getData().get(0).getPopup_content().equals("")) {
                                        ((MainActivity) AddressBookAdapter.this.fragment.getActivity()).hideProgress();
                                        ((MainActivity) AddressBookAdapter.this.fragment.getActivity()).onBackPressed();

                                    } else {
                                        AlertDialog alertDialog = new AlertDialog.Builder(AddressBookAdapter.this.fragment.getActivity()).create();
                                        // Not cancelable, so the user must press OK, which is the
                                        // only path to the back navigation.
                                        alertDialog.setCancelable(false);
                                        alertDialog.setMessage(response.body().getData().get(0).getPopup_content());
                                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                ((MainActivity) AddressBookAdapter.this.fragment.getActivity()).onBackPressed();
                                            }
                                        });
                                        ((MainActivity) AddressBookAdapter.this.fragment.getActivity()).hideProgress();
                                        alertDialog.show();
                                    }
                                }else{
                                    // Without checkParent the screen stays and the list is
                                    // reloaded so the new default moves to the top, right away or
                                    // after the popup's OK.
                                    if (response.body().getData().get(0).getPopup_content().equals("")) {
                                    getAddresses();
                                }else{
                                    AlertDialog alertDialog = new AlertDialog.Builder(AddressBookAdapter.this.fragment.getActivity()).create();
                                    alertDialog.setCancelable(false);
                                    alertDialog.setMessage(response.body().getData().get(0).getPopup_content());
                                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                         getAddresses();
                                        }
                                    });
                                    // Progress stays up until the getAddresses response started by
                                    // OK hides it.
                                    alertDialog.show();
                                }}

                            } else {

                                ((MainActivity) fragment.getActivity()).hideProgress();
                                ((MainActivity) fragment.getActivity()).showToast("" + response.body().getStatus().getErrorMessages().get(0));

                            }
                        } else {
                            ((MainActivity) fragment.getActivity()).showToast(env.appGenericProblemError);
                            ((MainActivity) fragment.getActivity()).hideProgress();

                        }

                    } catch (Exception e) {
                        ((MainActivity) fragment.getActivity()).showToast(env.appGenericProblemError);
                        ((MainActivity) fragment.getActivity()).hideProgress();
                        // Any exception, including a null body or missing error message, gives the
                        // generic toast and clears progress.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CloudBaseResponse<AddAdressData>> call, @NonNull Throwable t) {
                    ((MainActivity) fragment.getActivity()).hideProgress();
                    ((MainActivity) fragment.getActivity()).showToast(env.appGenericProblemError);
                }
            });
        } else {
            // Offline: nothing is sent and only the network error dialog is shown.
            Util.showDialog(fragment.getActivity(), env, env.appGeneralNetworkError);
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * The parameter is one Address despite its name. Sends a DeleteRequest with the stored
     * customer token and the address id, language chosen as in editAddress.
     */
    private void deleteAddress(final Address list) {

        Call<CloudBaseResponse> deleteAddressCall = ServerRequests.getInstance(fragment.getActivity())
                .deleteAddress(Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar" , new DeleteRequest(tinydb.getString(Vals.CUSTOMER_TOKEN), list.getAddressId()));

        if (Util.isOnline(fragment.getActivity())) {
            ((MainActivity) fragment.getActivity()).showProgress();
            deleteAddressCall.enqueue(new Callback<CloudBaseResponse>() {

                @Override
                public void onResponse(@NonNull Call<CloudBaseResponse> call, @NonNull retrofit2.Response<CloudBaseResponse> response) {
                    ((MainActivity) fragment.getActivity()).hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().getCode() == 200) {
                                // Removes the object passed from the row; if it was the last
                                // address, getItemCount becomes 1 and the empty row appears.
                                AddressBookAdapter.this.list.remove(list);
                                AddressBookAdapter.this.notifyDataSetChanged();

                            } else {
                                ((MainActivity) fragment.getActivity()).showToast(""+response.body().getStatus().getErrorMessages().get(0));
                            }
                        } else {
                            // A non-2xx body is parsed as JSON shaped
                            // {"status":{"error_messages":[...]}} and its first message is shown;
                            // parse failures go to the catch.
                            JSONObject root = new JSONObject("" + response.errorBody().string());
                            ((MainActivity) fragment.getActivity()).showToast("" + root.getJSONObject("status").getJSONArray("error_messages").getString(0));

                        }
                    } catch (Exception e) {
                        ((MainActivity) fragment.getActivity()).showToast(env.appGenericProblemError);
                        // Any failure here leaves the list unchanged and shows the generic error
                        // toast.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CloudBaseResponse> call, @NonNull Throwable t) {
                    ((MainActivity) fragment.getActivity()).hideProgress();
                    ((MainActivity) fragment.getActivity()).showToast(env.appGenericProblemError);
                }
            });
        } else {
            Util.showDialog(fragment.getActivity(), env, env.appGeneralNetworkError);
        }
    }

    /**
     * Refetches every address, replaces the list reference and redraws with defaults first. It
     * shows no progress itself but hides it on response, which ends the indicator shown by
     * editAddress.
     */
    public void getAddresses() {

        LogoutRequest logoutRequest = new LogoutRequest();
        logoutRequest.setCustomerToken(tinydb.getString(Vals.CUSTOMER_TOKEN));
        Call<CloudBaseResponse<Address>> getAddressesCall = ServerRequests.getInstance(fragment.getActivity())
                .getAddresses(Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar");

        // Offline the request is not sent and the current list stays as it is.
        if (Util.isOnline(fragment.getActivity())) {
            getAddressesCall.enqueue(new Callback<CloudBaseResponse<Address>>() {

                @Override
                public void onResponse(@NonNull Call<CloudBaseResponse<Address>> call, @NonNull retrofit2.Response<CloudBaseResponse<Address>> response) {
                    ((MainActivity) fragment.getActivity()).hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().getCode() == 200) {

                                // The response data is assigned directly, so the sort below works
                                // on that new list; a null data list is left unsorted and shows
                                // the empty row.
                                AddressBookAdapter.this.list = response.body().getData();
                                if (list != null) {
                                    Collections.sort(list, new Comparator<Address>() {
                                        @Override
                                        public int compare(Address address, Address t1) {
                                            // Same default-first ordering as setList.
                                            return Boolean.compare(!address.getDefault(),!t1.getDefault());
                                        }
                                    });
                                }
                                AddressBookAdapter.this.notifyDataSetChanged();

                            } else {

                                ((MainActivity) fragment.getActivity()).showToast(response.body().getStatus().getErrorMessages().get(0));
                            }
                        } else {
                            // Same error-body parsing as deleteAddress.
                            JSONObject root = new JSONObject("" + response.errorBody().string());
                            ((MainActivity) fragment.getActivity()).showToast("" + root.getJSONObject("status").getJSONArray("error_messages").getString(0));

                        }
                    } catch (Exception e) {
                        ((MainActivity) fragment.getActivity()).showToast(env.appGenericProblemError);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CloudBaseResponse<Address>> call, @NonNull Throwable t) {
                    ((MainActivity) fragment.getActivity()).hideProgress();
                    ((MainActivity) fragment.getActivity()).showToast(env.appGenericProblemError);
                }
            });
        } else {
            Util.showDialog(fragment.getActivity(), env, env.appGeneralNetworkError);
        }
    }

    /**
     * Here is the key method to apply the animation
     */
    private void setFadeAnimation(View view) {
        // Fades from fully transparent to opaque over 1000 ms; startAnimation replaces any fade
        // still running on a recycled view.
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(1000);
        view.startAnimation(anim);
    }
}
