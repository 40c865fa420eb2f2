/*
 * Builds the rows of the My Account menu in a RecyclerView and routes each tap either to a screen
 * or to sign-out. Each row model supplies an icon name, a title and a layout type. A tap compares
 * the row's title with the environment's account-menu entry at the same index and dispatches on
 * that entry's key. Sign-out sends a logout request, and whatever the outcome it clears the stored
 * token, the bag data and the local database, resets the navigation list and goes back.
 */
package com.app.femi9.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.data.MyAccountModel;
import com.app.femi9.data.request.LogoutRequest;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.fragments.AddressBookFragment;
import com.app.femi9.fragments.ChangePasswordFragment;
import com.app.femi9.fragments.MyAccountFragment;
import com.app.femi9.fragments.MyDetailsFragment;
import com.app.femi9.fragments.MyOrdersFragment;
import com.app.femi9.fragments.MyReturnsFragment;
import com.app.femi9.fragments.MyStoreCreditFragment;
import com.app.femi9.fragments.WebViewFragment;
import com.app.femi9.models.AppAccountMenu;
import com.app.femi9.models.env.Env;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;
import com.app.femi9.utils.Vals;
import com.useinsider.insider.Insider;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final TinyDB tinydb;
    /**
     * Rows to display. Index i must line up with index i of envMyAccooutList, because binding and
     * clicks read both lists with the same position.
     */
    private final List<MyAccountModel> list;
    private final MyAccountFragment mContext;
    /**
     * Account menu entries taken from env. Each key selects the action and each value is the label
     * that the row title must equal.
     */
    private final List<AppAccountMenu> envMyAccooutList;
    private final Env env;
    /**
     * Text shown in the balance label and sent to Insider as the store_credit attribute.
     */
    private String totalBalance;
    /**
     * Numeric balance, used only to test for zero. Zero hides the store credit label.
     */
    private int Balance;


    /**
     * The recyclerView argument is not stored. The menu list is read from env once here, so
     * assigning a new list to env.appMyAccountList later does not reach this adapter.
     */
    public MyAccountAdapter(Env env, TinyDB tinydb, MyAccountFragment context, RecyclerView recyclerView, List<MyAccountModel> countryLists, Integer Balance, String totalBalance) {
        this.list = countryLists;
        this.mContext = context;
        this.env = env;
        this.tinydb = tinydb;
        this.envMyAccooutList = env.appMyAccountList;
        this.Balance = Balance;
        this.totalBalance = totalBalance;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View v;

        // Type 0 inflates my_account_item2 and type 1 inflates my_account_item. Both use the same
        // ViewHolder, so both layouts need the my_account_icon, my_account_txt and balance ids.
        switch (viewType) {

            case 0:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_account_item2, parent, false);
                viewHolder = new ViewHolder(v);
                break;
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_account_item, parent, false);
                viewHolder = new ViewHolder(v);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        final MyAccountModel object = list.get(position);

        ViewHolder holder = (ViewHolder) viewHolder;
        // The icon is a drawable name resolved at run time through getIdentifier. A name with no
        // matching drawable yields id 0.
        holder.icon.setImageResource(mContext.getResources().getIdentifier(object.icon, "drawable", mContext.getActivity().getPackageName()));
        holder.option.setText(object.title);

        // The balance shows only when three things hold: the row matches the env entry at this
        // position, that entry's key is storeCredit, and Balance is non-zero. For example, Balance
        // 50 with totalBalance "50.00" shows "50.00" and also pushes it to the Insider user on
        // every bind.
        if (object.title.equals(envMyAccooutList.get(position).getValue()) && envMyAccooutList.get(position).getKey().equals("storeCredit") && Balance != 0) {
            holder.balance.setVisibility(View.VISIBLE);
            holder.balance.setText(totalBalance);
            Insider.Instance.getCurrentUser().setCustomAttributeWithString("store_credit", totalBalance);
        } else {
            // Holders are recycled, so the label must be hidden explicitly. Otherwise a holder
            // reused from the store credit row would keep showing the balance.
            holder.balance.setVisibility(View.GONE);
        }

        // The listener captures object and position at bind time. The checks below use those
        // captured values, not the holder's current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every branch requires the row title to equal the env label at the same index. A
                // row whose title differs from that label does nothing when tapped.
                if (object.title.equals(envMyAccooutList.get(position).getValue()) && envMyAccooutList.get(position).getKey().equals("details")) {

                    mContext.replaceFragment(new MyDetailsFragment(), true, true);

                } else if (object.title.equals(envMyAccooutList.get(position).getValue()) && envMyAccooutList.get(position).getKey().equals("password")) {

                    mContext.replaceFragment(new ChangePasswordFragment(), true, true);

                } else if (object.title.equals(envMyAccooutList.get(position).getValue()) && envMyAccooutList.get(position).getKey().equals("address")) {

                    mContext.replaceFragment(AddressBookFragment.newInstance(false), true, true);

                } else if (object.title.equals(envMyAccooutList.get(position).getValue()) && envMyAccooutList.get(position).getKey().equals("orders")) {

                    mContext.replaceFragment(new MyOrdersFragment(), true, true);


                } else if (object.title.equals(envMyAccooutList.get(position).getValue()) && envMyAccooutList.get(position).getKey().equals("my_returns")) {

                    mContext.replaceFragment(new MyReturnsFragment(), true, true);

                } else if (object.title.equals(envMyAccooutList.get(position).getValue()) && envMyAccooutList.get(position).getKey().equals("storeCredit")) {

                    mContext.replaceFragment(new MyStoreCreditFragment(), true, true);

                } else if (object.title.equals(envMyAccooutList.get(position).getValue()) && envMyAccooutList.get(position).getKey().equals("signout")) {

                    // This local request shadows the row's object inside this branch. Its token is
                    // whatever TinyDB holds for CUSTOMER_TOKEN.
                    LogoutRequest object = new LogoutRequest();
                    object.setCustomerToken(tinydb.getString(Vals.CUSTOMER_TOKEN));
                    // A language value of 1 sends "en" and any other value sends "ar". The call is
                    // built before the connectivity check but is only enqueued when online.
                    Call<CloudBaseResponse> call = ServerRequests.getInstance(mContext.getActivity()).logout((Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar"), object);

                    // When offline, only a dialog is shown. The local session is left untouched.
                    if (Util.isOnline(mContext.getActivity())) {

                        ((MainActivity) mContext.getActivity()).showProgress();

                        // Retrofit delivers these callbacks on the Android main thread by default,
                        // so the UI calls inside them are allowed.
                        call.enqueue(new Callback<CloudBaseResponse>() {
                            @Override
                            public void onResponse(Call<CloudBaseResponse> call, Response<CloudBaseResponse> response) {

                                ((MainActivity) mContext.getActivity()).hideProgress();

                                try {
                                    if (response.isSuccessful()) {
                                        // HTTP success alone is not enough. The body's status code
                                        // must also be 200 for the path that logs the Insider user
                                        // out.
                                        if (response.body().getStatus().getCode() == 200) {
                                            // Emptying the token and bag data, clearing the
                                            // database and resetting the drawer list puts the app
                                            // in the signed-out state. The same four steps repeat
                                            // in every outcome below.
                                            tinydb.putString(Vals.CUSTOMER_TOKEN, "");
                                            tinydb.putString(Vals.CURRENT_BAG_DATA, "");
                                            DBController.getInstance().clearAll();
                                            ((MainActivity) mContext.getActivity()).getAdapter().setList(Util.getNavList(env));
                                            ((MainActivity) mContext.getActivity()).onBackPressed();
                                            // The Insider user is logged out only on this path,
                                            // after a 200 status.
                                            Insider.Instance.getCurrentUser().logout();

                                        } else {
                                            // The server reported a non-200 status. The session is
                                            // still cleared locally, and the first error message
                                            // from the response is shown.
                                            tinydb.putString(Vals.CUSTOMER_TOKEN, "");
                                            tinydb.putString(Vals.CURRENT_BAG_DATA, "");
                                            DBController.getInstance().clearAll();
                                            ((MainActivity) mContext.getActivity()).getAdapter().setList(Util.getNavList(env));
                                            ((MainActivity) mContext.getActivity()).showToast(response.body().getStatus().getErrorMessages().get(0) + "");
                                            ((MainActivity) mContext.getActivity()).onBackPressed();

                                        }
                                    } else {
                                        // The HTTP call was unsuccessful. The session is cleared
                                        // and the generic problem text is shown.
                                        tinydb.putString(Vals.CUSTOMER_TOKEN, "");
                                        tinydb.putString(Vals.CURRENT_BAG_DATA, "");
                                        DBController.getInstance().clearAll();
                                        ((MainActivity) mContext.getActivity()).getAdapter().setList(Util.getNavList(env));
                                        ((MainActivity) mContext.getActivity()).showToast(env.appGenericProblemError);
                                        ((MainActivity) mContext.getActivity()).onBackPressed();
                                    }


                                } catch (Exception e) {
                                    // Any exception thrown while handling the response lands here,
                                    // for example from a missing body or an empty error list. The
                                    // session is cleared anyway, so the user still ends up signed
                                    // out.
                                    tinydb.putString(Vals.CUSTOMER_TOKEN, "");
                                    tinydb.putString(Vals.CURRENT_BAG_DATA, "");
                                    DBController.getInstance().clearAll();
                                    ((MainActivity) mContext.getActivity()).getAdapter().setList(Util.getNavList(env));
                                    e.printStackTrace();
                                    ((MainActivity) mContext.getActivity()).onBackPressed();
                                    ((MainActivity) mContext.getActivity()).showToast(env.appGenericProblemError);
                                }
                            }

                            @Override
                            public void onFailure(Call<CloudBaseResponse> call, Throwable t) {
                                // The network call failed. The same local clearing and navigation
                                // happen, and the progress indicator is hidden only after going
                                // back.
                                tinydb.putString(Vals.CUSTOMER_TOKEN, "");
                                tinydb.putString(Vals.CURRENT_BAG_DATA, "");
                                DBController.getInstance().clearAll();
                                ((MainActivity) mContext.getActivity()).getAdapter().setList(Util.getNavList(env));
                                ((MainActivity) mContext.getActivity()).onBackPressed();
                                ((MainActivity) mContext.getActivity()).hideProgress();
                                ((MainActivity) mContext.getActivity()).showToast(env.appGenericProblemError);
                            }
                        });

                    } else {
                        // Offline path. Only the general network error dialog appears.
                        Util.showDialog(mContext.getActivity(), env, env.appGeneralNetworkError);
                    }

                } else if (object.title.equals(envMyAccooutList.get(position).getValue()) && envMyAccooutList.get(position).getKey().equals("help")) {

                    // Opens the help page in a web view titled with the entry label. The device
                    // language is appended as the store parameter, for example "…?___store=en",
                    // and the third argument is empty.
                    mContext.replaceFragment(WebViewFragment.newInstance(envMyAccooutList.get(position).getValue(), env.appMyAccountNeedhelpWeb + "?___store=" + Locale.getDefault().getLanguage(), ""), true, true);

                } else if (object.title.equals(envMyAccooutList.get(position).getValue()) && envMyAccooutList.get(position).getKey().equals("make_return")) {

                    // Same as help, but for the refund page, with env.appReturnAndExchange passed
                    // as the third argument.
                    mContext.replaceFragment(WebViewFragment.newInstance(envMyAccooutList.get(position).getValue(), env.appMyAccountRefundWeb + "?___store=" + Locale.getDefault().getLanguage(), env.appReturnAndExchange), true, true);
                }


            }
        });
        // The fade runs on every bind, including rebinds while scrolling, so recycled rows fade in
        // again.
        setFadeAnimation(viewHolder.itemView);
    }

    /**
     * The class is inner rather than static so the constructor can reach mContext for the Arabic
     * font. Its host activity must be a MainActivity.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView balance;
        private TextView option;
        public View mView;


        public ViewHolder(View view) {
            super(view);


            mView = view;
            icon = (ImageView) view.findViewById(R.id.my_account_icon);
            option = (TextView) view.findViewById(R.id.my_account_txt);
            balance = (TextView) view.findViewById(R.id.balance);

            // When the device language is Arabic, the title and balance use the activity's vrFont.
            if (Locale.getDefault().getLanguage().equals("ar")) {
                option.setTypeface(((MainActivity) mContext.getActivity()).vrFont);
                balance.setTypeface(((MainActivity) mContext.getActivity()).vrFont);
            }

        }

    }

    /**
     * Model types 0 and 1 pass straight through as view types matching the cases in
     * onCreateViewHolder. Any other type returns -1.
     */
    @Override
    public int getItemViewType(final int position) {
        switch (list.get(position).type) {
            case 0:
                return 0;
            case 1:
                return 1;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Fades the row from fully transparent to opaque over 1000 ms.
     */
    private void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(1000);
        view.startAnimation(anim);
    }
}
