/*
 * Shows the signed-in customer's account screen: a round avatar with initials taken from the first
 * stored LoginData, and a vertical list built from env.appMyAccountList. The list is first shown
 * with a zero balance, then getCustomerBalance fetches the balance in the background and, when it
 * is not zero, replaces the adapter with one that carries the balance and total. Offline, failed
 * or unusual balance responses leave the first list in place without any message.
 */
package com.app.femi9.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.app.femi9.R;
import com.app.femi9.adapter.MyAccountAdapter;
import com.app.femi9.data.MyAccountModel;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.CustomerBalance;
import com.app.femi9.data.response.LoginData;
import com.app.femi9.nav.NavViewListItem;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;
import com.app.femi9.utils.Vals;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAccountFragment extends CoreFragment
{
    RecyclerView mRecyclerView;
    private FrameLayout mBackground;
    private ImageView mProfile;
    private String fname;
    private String lname;
    private List<MyAccountModel> list;

    private List<NavViewListItem> navItems;

    int initialHeight = 600;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The account screen adds no options menu items to the app bar.
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_my_account, container, false);
        setBack(true);
        hideAppBar(false);
        mBackground = (FrameLayout) view.findViewById(R.id.header);
        mProfile = (ImageView) view.findViewById(R.id.name_initials);
        // The first stored login record supplies the name used for the avatar initials.
        LoginData loginData =  realm.where(LoginData.class).findFirst();
        // The two letters are the first two characters of the same name string: "sara" gives "S"
        // and "A", drawn as "S A"; a one-letter name gives that letter and an empty second part,
        // and an empty name leaves both parts empty.
        if( !loginData.getName().equalsIgnoreCase("") ) {
            fname = loginData.getName().substring(0, 1).toUpperCase();
            lname = loginData.getName().length() > 1 ? loginData.getName().substring(1, 2).toUpperCase() : "";
        }
        else {
            fname = loginData.getName();
            lname = loginData.getName();
        }
        // Draws the letters in white, bold and upper case with the bundled gothic font, on a
        // circle filled with the text_active color.
        TextDrawable drawable = TextDrawable.builder()
                .beginConfig().textColor(Color.WHITE)
                .withBorder(4)
                .useFont(ResourcesCompat.getFont(getActivity(), R.font.gothic))
                .fontSize(80)
                .bold().toUpperCase()
                .endConfig()
                .buildRound(fname +" "+ lname, getActivity().getResources().getColor(R.color.text_active));
        mProfile.setImageDrawable(drawable);
        changeTitle(env.appScreenMyAccountTitle);
        list = Util.getMyAccountList(env.appMyAccountList);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.my_account_rv);
        // Starts the list with a balance of 0 and an empty total so the screen is usable before
        // the balance request returns.
        MyAccountAdapter adapter = new MyAccountAdapter(env,tinydb,this,mRecyclerView,list, 0, "");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        hideFab(true);
        mRecyclerView.setAdapter(adapter);
        // Called last, after the adapter is attached, because a successful reply swaps the
        // RecyclerView adapter.
        getCustomerBalance();
        return view;
    }

    /**
     * Asks for the customer's balance using the stored customer token and the currency saved under
     * "current_currency", in English when Util.getLanguage returns 1 and Arabic otherwise.
     */
    private void getCustomerBalance(){
        String token = tinydb.getString(Vals.CUSTOMER_TOKEN);
        Call<CloudBaseResponse<CustomerBalance>> callBalance = ServerRequests.getInstance(getActivity()).getCustomerBalance(
                Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar",
                token, tinydb.getString("current_currency"));

        // When offline the request is skipped and nothing is shown, so the list keeps its zero
        // balance.
        if (Util.isOnline(getActivity())) {
            callBalance.enqueue(new Callback<CloudBaseResponse<CustomerBalance>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<CustomerBalance>> call, Response<CloudBaseResponse<CustomerBalance>> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().getCode() == 200) {
                                if (response.body().getData() != null)
                                    if(response.body().getData().get(0).getBalance() != 0) {
                                        // A new adapter is built over the same list with the first
                                        // entry's balance and total balance rather than updating
                                        // the existing one.
                                        MyAccountAdapter adapter = new MyAccountAdapter(env, tinydb, MyAccountFragment.this, mRecyclerView, list, response.body().getData().get(0).getBalance(), response.body().getData().get(0).getTotalBalance());
                                        mRecyclerView.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<CustomerBalance>> call, Throwable t) {
                }
            });
        }
    }
}
