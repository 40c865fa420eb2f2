/*
 * Builds the side navigation drawer as a RecyclerView whose rows are picked by each
 * NavigationModel's type: a sign-in header, a signed-in greeting, a nested ListView of menu
 * entries, a feedback and rate block, a version line and a sign-out row. Labels come from the
 * Env's appAccountMenu and side-menu strings, captured in the constructor. The host Context is
 * cast to MainActivity for fragment swaps, closing the drawer and showing progress. Menu taps
 * check connectivity, then match the tapped title against the appAccountMenu entry at the same
 * index to choose a destination. Sign-out sends a logout request and, once it completes either
 * way, clears the stored session and rebuilds the rows through setList.
 */
package com.app.femi9.nav;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.data.NavigationModel;
import com.app.femi9.data.request.LogoutRequest;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.LoginData;
import com.app.femi9.fragments.CmsPagesFragment;
import com.app.femi9.fragments.LoginFragment;
import com.app.femi9.fragments.MyAccountFragment;
import com.app.femi9.fragments.MyBagFragment;
import com.app.femi9.fragments.SavedItemFragment;
import com.app.femi9.fragments.SettingFragment;
import com.app.femi9.fragments.StoresFragment;
import com.app.femi9.fragments.WebViewFragment;
import com.app.femi9.models.AppAccountMenu;
import com.app.femi9.models.env.Env;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.CustomTypefaceSpan;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;
import com.app.femi9.utils.Vals;
import com.useinsider.insider.Insider;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be a MainActivity at runtime, because click handlers and the version row cast it to
     * MainActivity without checking.
     */
    Context mContext;
    Spannable spannable;
    int total_types;
    /**
     * Rows currently shown; replaced as a whole by setList, and read by getItemViewType,
     * onBindViewHolder and getItemCount.
     */
    private ArrayList<NavigationModel> dataSet;
    /**
     * Recreated on each bind of a list row and again on each tap inside it, so it always holds the
     * most recently built ListView adapter.
     */
    private NavViewListAdapter adapter;
    private final TinyDB tinyDb;
    private final Env env;
    private final List<AppAccountMenu> appAccountMenu;
    private final String appHeaderName;
    private final String appSignIn;
    private final String appInfo;
    private final Realm realm;
    /**
     * Reads the menu list and the header, sign-in and info strings from env once here, so later
     * binds use these captured values. The Realm is kept to look up the signed-in user when the
     * greeting row binds.
     */
    public NavigationAdapter(Env env, TinyDB tinyDb,Realm realm, ArrayList<NavigationModel> list, Activity context) {
        dataSet = list;
        mContext = context;
        total_types = list.size();
        this.tinyDb = tinyDb;
        this.env = env;
        this.appAccountMenu = env.appAccountMenu;
        this.appHeaderName = env.appSideMenuHeaderName;
        this.appSignIn = env.appSideMenuSignIn;
        this.appInfo = env.appSideMenuInfo;
        this.realm = realm;
    }

    /**
     * Swaps in a new row list and forces a full rebind. Sign-out and the greeting row call it with
     * Util.getNavList(env) to redraw the drawer after the session is cleared.
     */
    public void setList(ArrayList<NavigationModel> util) {
        this.dataSet = util;
        notifyDataSetChanged();
    }

    /**
     * Holds the header and the two tappable entries of the feedback and rate block, view type 2.
     */
    public class OtherOptionTypeViewHolder extends RecyclerView.ViewHolder {

        private final TextView headerText;
        private final TextView item1;
        private final TextView item2;

        public OtherOptionTypeViewHolder(View itemView) {
            super(itemView);
            this.headerText = itemView.findViewById(R.id.header_text);
            this.item1 = itemView.findViewById(R.id.item1);
            this.item2 = itemView.findViewById(R.id.item2);
        }
    }

    /**
     * Holds the single text that shows the version line, view type 3.
     */
    public class TextTypeViewHolder extends RecyclerView.ViewHolder {

        private final TextView version;

        public TextTypeViewHolder(View itemView) {
            super(itemView);
            this.version =  itemView.findViewById(R.id.nav_version);
        }
    }

    /**
     * Holds the sign-out label, view type 5; the click listener is set on the whole row, not just
     * this text.
     */
    public class SignOutTypeViewHolder extends RecyclerView.ViewHolder {

        private final TextView signout;

        public SignOutTypeViewHolder(View itemView) {
            super(itemView);
            this.signout = itemView.findViewById(R.id.nav_signout_txt);
        }
    }

    /**
     * Holds the sign-in link and info text shown when no user is signed in, view type 0.
     */
    public class HeaderTypeViewHolder extends RecyclerView.ViewHolder {

        private final TextView SignIn;
        private final TextView info;

        public HeaderTypeViewHolder(View itemView) {
            super(itemView);
            this.SignIn = itemView.findViewById(R.id.nav_signin);
            this.info = itemView.findViewById(R.id.nav_info);
        }
    }

    /**
     * Holds the greeting text shown for a signed-in user, view type 4.
     */
    public class HeaderLoginTypeViewHolder extends RecyclerView.ViewHolder {

        private final TextView name;

        public HeaderLoginTypeViewHolder(View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.name);
        }
    }

    /**
     * Holds a ListView nested inside one RecyclerView row, which renders the main menu entries,
     * view type 1.
     */
    public class ListTypeViewHolder extends RecyclerView.ViewHolder {

        private final ListView navListView;

        public ListTypeViewHolder(View itemView) {
            super(itemView);
            this.navListView = itemView.findViewById(R.id.nav_view_list);
        }
    }

    /**
     * Inflates one layout per view type and wraps it in the matching holder. The numbers must stay
     * in step with getItemViewType and the switch in onBindViewHolder, because onBindViewHolder
     * casts the holder based on model.type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_header_main2, parent, false);
                return new HeaderTypeViewHolder(view);

            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_list, parent, false);
                return new ListTypeViewHolder(view);

            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_other_options, parent, false);
                return new OtherOptionTypeViewHolder(view);

            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_text_type, parent, false);
                return new TextTypeViewHolder(view);

            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_header_main, parent, false);
                return new HeaderLoginTypeViewHolder(view);

            case 5:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_sign_out_layout, parent, false);
                return new SignOutTypeViewHolder(view);

        }
        return null;

    }

    /**
     * Passes a model's type through unchanged for 0 to 5, so view type and model type are the same
     * number. For example, a model with type 4 gets a HeaderLoginTypeViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        switch (dataSet.get(position).type) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return -1;
        }
    }

    /**
     * Binds one row by model.type; each case casts the holder to the class that onCreateViewHolder
     * built for that type. Click listeners are attached again on every bind, replacing the earlier
     * ones.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int listPosition) {

        // Runs on every bind, so rows fade in again each time they scroll back into view or the
        // list is replaced.
        setFadeAnimation(((RecyclerView.ViewHolder) holder).itemView);

        final NavigationModel model = dataSet.get(listPosition);

        String str;

        // A null model leaves the recycled row with whatever text and listeners it last had, apart
        // from the fade.
        if (model != null) {
            switch (model.type) {
                // Sign-in header: shows the info and sign-in texts and opens LoginFragment on tap.
                case 0:
                    final HeaderTypeViewHolder featuredTypeViewHolder = (HeaderTypeViewHolder) holder;
                    featuredTypeViewHolder.info.setText(appInfo);
                    featuredTypeViewHolder.SignIn.setText(appSignIn);
                    featuredTypeViewHolder.SignIn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Checked at tap time rather than bind time, so the same link can open
                            // login or show the network dialog depending on the current
                            // connection.
                            if(Util.isOnline(mContext)){
                                ((MainActivity) mContext).replaceFragment(new LoginFragment(), true, true);

                            } else {
                                Util.showDialog(mContext, env, env.appGeneralNetworkError);
                            }
                        }
                    });

                    // The Arabic font is loaded from assets on each bind of this row; the same
                    // check and load are repeated in the other row types.
                    if (Locale.getDefault().getLanguage().equals("ar")) {

                        Typeface bpgrus = Typeface.createFromAsset(mContext.getAssets(), "fonts/ge_ss_text_regular.otf");
                        featuredTypeViewHolder.info.setTypeface(bpgrus);
                        featuredTypeViewHolder.SignIn.setTypeface(bpgrus);

                    }
                    break;

                // Menu list row: a fresh NavViewListAdapter wraps model.list, and each tap closes
                // the drawer before choosing where to go.
                case 1:

                    adapter = new NavViewListAdapter(mContext, R.layout.nav_view_item, model.list);
                    final ListTypeViewHolder listTypeViewHolder = (ListTypeViewHolder) holder;
                    listTypeViewHolder.navListView.setAdapter(adapter);
                    // The tap handler first reattaches a new adapter over the same model.list,
                    // then closes the drawer whether or not the device is online.
                    listTypeViewHolder.navListView.setOnItemClickListener((parent, view, position, id) -> {
                        adapter = new NavViewListAdapter(mContext, R.layout.nav_view_item, model.list);
                        listTypeViewHolder.navListView.setAdapter(adapter);
                        ((MainActivity) mContext).closeDrawer();

                        // Offline taps only show the network dialog after the drawer has already
                        // closed.
                        if(Util.isOnline(mContext)){
                            // Each branch requires the tapped title to equal appAccountMenu's
                            // value at the same position and that entry's key to match, so
                            // model.list and appAccountMenu must have the same order. If the
                            // titles differ, or the key is none of the eight listed, nothing
                            // happens. For example, a tap at position 1 goes to the account branch
                            // only if model.list[1].title equals appAccountMenu[1].value and that
                            // entry's key is "account". The account branch opens a login fragment
                            // with "account" when the stored token is empty, otherwise
                            // MyAccountFragment. The help_faq branch appends the locale language
                            // as a ___store query value to the help URL.
                            if(model.list.get(position).title.equals(appAccountMenu.get(position).getValue()) && appAccountMenu.get(position).getKey().equals("home")) {
                                ((MainActivity) mContext).showHome();

                            } else if(model.list.get(position).title.equals(appAccountMenu.get(position).getValue()) && appAccountMenu.get(position).getKey().equals("account")) {

                                ((MainActivity) mContext).replaceFragment((tinyDb.getString(Vals.CUSTOMER_TOKEN).equals("") ? LoginFragment.newInstance("account", "") : new MyAccountFragment()), true, true);
                            } else if(model.list.get(position).title.equals(appAccountMenu.get(position).getValue()) && appAccountMenu.get(position).getKey().equals("settings")) {

                                ((MainActivity) mContext).replaceFragment(new SettingFragment(), true, true);
                            } else if(model.list.get(position).title.equals(appAccountMenu.get(position).getValue()) && appAccountMenu.get(position).getKey().equals("pages")) {

                                ((MainActivity) mContext).replaceFragment(new CmsPagesFragment(), true, true);
                            } else if(model.list.get(position).title.equals(appAccountMenu.get(position).getValue()) && appAccountMenu.get(position).getKey().equals("bag")) {

                                ((MainActivity) mContext).replaceFragment(new MyBagFragment(), true, true);
                            } else if(model.list.get(position).title.equals(appAccountMenu.get(position).getValue()) && appAccountMenu.get(position).getKey().equals("wishlist")) {

                                ((MainActivity) mContext).replaceFragment(new SavedItemFragment(), true, true);
                            } else if(model.list.get(position).title.equals(appAccountMenu.get(position).getValue()) && appAccountMenu.get(position).getKey().equals("help_faq")) {

                                ((MainActivity) mContext).replaceFragment(WebViewFragment.newInstance(appAccountMenu.get(position).getValue(),env.appMyAccountNeedhelpWeb+"?___store="+ Locale.getDefault().getLanguage(), ""), true, true);
                            } else if(model.list.get(position).title.equals(appAccountMenu.get(position).getValue()) && appAccountMenu.get(position).getKey().equals("location")) {

                                ((MainActivity) mContext).replaceFragment(new StoresFragment(), true, true);
                            }
                            } else{
                                    // Reached only when the device is offline.
                                    Util.showDialog(mContext, env, env.appGeneralNetworkError);
                                }

                    });
                    break;

                // Feedback and rate block: its three labels come from fixed appAccountMenu indices
                // 7, 8 and 9, so that list must have at least ten entries or this bind throws.
                case 2:

                    final OtherOptionTypeViewHolder sacTypeViewHolder = (OtherOptionTypeViewHolder) holder;
                    sacTypeViewHolder.headerText.setText(appAccountMenu.get(7).getValue());
                    sacTypeViewHolder.item1.setText(appAccountMenu.get(8).getValue());
                    // The first entry opens a mail composer whose body carries OS, SDK level,
                    // release name, device model and a fixed build label.
                    sacTypeViewHolder.item1.setOnClickListener(new View.OnClickListener() {
                        String name;
                        // Read once when the listener is created; name is filled in on each click
                        // by the switch below.
                        int CVersion = Build.VERSION.SDK_INT;

                        @Override
                        public void onClick(View v) {

                            // Maps the SDK level to a release name; level 20 and any level above
                            // 28 match no case.
                            switch (CVersion) {

                                case 11:
                                    name = "Honeycomb";
                                    break;
                                case 12:
                                    name = "Honeycomb";
                                    break;
                                case 13:
                                    name = "Honeycomb";
                                    break;
                                case 14:
                                    name = "Ice Cream Sandwich";
                                    break;
                                case 15:
                                    name = "Ice Cream Sandwich";
                                    break;
                                case 16:
                                    name = "Jelly Bean";
                                    break;
                                case 17:
                                    name = "Jelly Bean";
                                    break;
                                case 18:
                                    name = "Jelly Bean";
                                    break;
                                case 19:
                                    name = "KitKat";
                                    break;
                                case 21:
                                    name = "Lollipop";
                                    break;
                                case 22:
                                    name = "Lollipop";
                                    break;
                                case 23:
                                    name = "Marshmallow";
                                    break;
                                case 24:
                                    name = "Nougat";
                                    break;
                                case 25:
                                    name = "Nougat";
                                    break;
                                case 26:
                                    name = "Oreo";
                                    break;
                                case 27:
                                    name = "Oreo";
                                    break;
                                case 28:
                                    name = "Android P";
                                    break;
                                // Any unmapped level ends up here, and that value drops the name
                                // line from the body below.
                                default:
                                    name = "Not Found";
                                    break;
                            }

                            String phoneDevice = Build.MODEL;
                            // Each field sits on its own line after several blank lines, followed
                            // by a rule line, so the user types above the device details.
                            String emailBody = "\n \n \n\n" + "OS: " + "Android" + " \nAndroid Version: " + CVersion + " \nAndroid name: " + name
                                    + " \nDevice: " + phoneDevice + " \nBuild Version: " + "Femi9 live build 1.043" + " \n___________________\n\n";
                            // For example, SDK 30 gives "Not Found", so the body keeps version,
                            // device and build but leaves out the release name.
                            if (name.equals("Not Found")) {
                                emailBody = "\n \n \n\n" + "OS: " + "Android" + " \nAndroid Version: " + CVersion
                                        + " \nDevice: " + phoneDevice + " \nBuild Version: " + "Femi9 live build 1.043" + " \n___________________\n\n";
                            }
                            // The subject and body are URI-encoded so spaces and newlines survive
                            // inside the mailto URI.
                            String mailto = "mailto:" + "feedback@shop.example" +
                                    "?subject=" + Uri.encode("femi9 Android Feedback") +
                                    "&body=" + Uri.encode(emailBody);
                            // ACTION_SENDTO with a mailto URI is answered only by apps that handle
                            // that scheme, which are normally email clients.
                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                            emailIntent.setData(Uri.parse(mailto));
                            // With no app to handle the mailto URI the tap does nothing; the
                            // exception is caught and ignored.
                            try {
                                mContext.startActivity(emailIntent);
                            } catch (ActivityNotFoundException e) {
                            }
                        }
                    });

                    // The second entry opens this app's store listing.
                    sacTypeViewHolder.item2.setText(appAccountMenu.get(9).getValue());
                    sacTypeViewHolder.item2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tries the market scheme first so a store app can take it.
                            Uri uri = Uri.parse("market://details?id=com.app.femi9");
                            Intent openAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                            // Opens the store in its own task and document, kept out of history,
                            // so backing out of it returns straight to this app.
                            openAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                mContext.startActivity(openAppIntent);
                            } catch (ActivityNotFoundException e) {
                                // Used when nothing handles the market URI; this second start is
                                // not wrapped, so it throws if no browser can open the web link
                                // either.
                                mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=com.app.femi9")));
                            }
                        }
                    });
                    // Applies the Arabic font to the block's header and both entries.
                    if (Locale.getDefault().getLanguage().equals("ar")) {

                        Typeface bpgrus = Typeface.createFromAsset(mContext.getAssets(), "fonts/ge_ss_text_regular.otf");
                        sacTypeViewHolder.headerText.setTypeface(bpgrus);
                        sacTypeViewHolder.item1.setTypeface(bpgrus);
                        sacTypeViewHolder.item2.setTypeface(bpgrus);

                    }
                    break;

                // Signed-in greeting: joins the header text before the first "<" with the stored
                // user's name.
                case 4:
                    try {
                        // For example, a header value of "Hello <name>" splits so elements[0] is
                        // "Hello ", and the row shows "Hello " followed by the stored name. A
                        // header with no "<" is used whole.
                        String[] elements = appHeaderName.split("<");
                        LoginData userData = (LoginData) realm.where(LoginData.class).findFirst();

                        // If no user is stored, the token is cleared and the list is rebuilt once
                        // this bind and layout pass finish. Any exception in this block is
                        // swallowed, leaving the name text unset.
                        if (userData == null) {
                            tinyDb.putString(Vals.CUSTOMER_TOKEN, "");
                            holder.itemView.post(() -> setList(Util.getNavList(env)));
                        } else {
                            String name = userData != null ? userData.getName(): "";
                            ((HeaderLoginTypeViewHolder) holder).name.setText(elements[0] + name);
                        }
                    } catch (Exception e){};


                    // Runs even when the greeting text was left unset above.
                    if (Locale.getDefault().getLanguage().equals("ar")) {

                        Typeface bpgrus = Typeface.createFromAsset(mContext.getAssets(), "fonts/ge_ss_text_regular.otf");
                        ((HeaderLoginTypeViewHolder) holder).name.setTypeface(bpgrus);
                    }
                    break;

                // Version line: the label at appAccountMenu index 10, a space and a fixed build
                // label.
                case 3:
                    str = appAccountMenu.get(10).getValue();
                    // str keeps just the label, and its length marks where the build label starts
                    // inside appVersion.
                    String appVersion = appAccountMenu.get(10).getValue()+" Femi9 live build 1.043";

                    if (Locale.getDefault().getLanguage().equals("ar")) {
                        TextTypeViewHolder textTypeViewHolder = (TextTypeViewHolder) holder;

                        textTypeViewHolder.version.setTypeface(((MainActivity)mContext).vrFont);

                        CustomTypefaceSpan span = new CustomTypefaceSpan("", Typeface.createFromAsset(mContext.getAssets(),"fonts/century_gothic.ttf"));
                        spannable = new SpannableString(appVersion);
                        // The span starts after the label and its separating space and runs to the
                        // end, so only the build label uses the second font. For example, if the
                        // label is "Version" (7 characters), the span begins at index 8, the first
                        // character of the build label.
                        spannable.setSpan(span, str.length()+1, appVersion.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        textTypeViewHolder.version.setText(spannable);
                    } else {
                        ((TextTypeViewHolder) holder).version.setText(appVersion);
                    }

                    break;

                // Sign-out row: its label comes from appAccountMenu index 11; tapping it logs out
                // on the server and then clears local session data.
                case 5:

                    final SignOutTypeViewHolder signOutTypeViewHolder = (SignOutTypeViewHolder) holder;
                    signOutTypeViewHolder.signout.setText(appAccountMenu.get(11).getValue());
                    signOutTypeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The request carries the stored customer token, which may be empty.
                            LogoutRequest requestModel = new LogoutRequest();
                            requestModel.setCustomerToken(tinyDb.getString(Vals.CUSTOMER_TOKEN));
                            // The call is built before the connectivity check but is sent only
                            // when online. The path language is "en" when Util.getLanguage returns
                            // 1, and "ar" for any other value.
                            Call<CloudBaseResponse> call = ServerRequests.getInstance(mContext).logout((Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar"), requestModel);
                            // The progress indicator is shown only while a request is actually in
                            // flight; offline taps only show the dialog.
                            if(Util.isOnline(mContext)) {
                                ((MainActivity) mContext).showProgress();

                                call.enqueue(new Callback<CloudBaseResponse>() {
                                    @Override
                                    public void onResponse(Call<CloudBaseResponse> call, Response<CloudBaseResponse> response) {
                                        ((MainActivity) mContext).hideProgress();
                                        try {
                                            // Every branch below clears the token and bag data,
                                            // empties the database and rebuilds the rows, so the
                                            // user ends up signed out locally even when the server
                                            // reports an error.
                                            if (response.isSuccessful()) {
                                                // Only a status code of 200 in the body also logs
                                                // the current user out of the Insider SDK; other
                                                // codes show the first error message as a toast.
                                                if (response.body().getStatus().getCode() == 200) {
                                                    tinyDb.putString(Vals.CUSTOMER_TOKEN, "");
                                                    tinyDb.putString(Vals.CURRENT_BAG_DATA, "");
                                                    DBController.getInstance().clearAll();
                                                    setList(Util.getNavList(env));
                                                    Insider.Instance.getCurrentUser().logout();
                                                } else {
                                                    tinyDb.putString(Vals.CUSTOMER_TOKEN, "");
                                                    tinyDb.putString(Vals.CURRENT_BAG_DATA, "");
                                                    DBController.getInstance().clearAll();
                                                    setList(Util.getNavList(env));
                                                    Toast.makeText(mContext, "" + response.body().getStatus().getErrorMessages().get(0), Toast.LENGTH_LONG).show();
                                                }

                                            } else {
                                                // A non-2xx HTTP reply shows the HTTP status message
                                                // instead of a body error.
                                                tinyDb.putString(Vals.CUSTOMER_TOKEN, "");
                                                tinyDb.putString(Vals.CURRENT_BAG_DATA, "");
                                                DBController.getInstance().clearAll();
                                                setList(Util.getNavList(env));
                                                Toast.makeText(mContext, response.message(), Toast.LENGTH_LONG).show();
                                            }
                                        }catch (Exception e) {
                                            // Reached, for example, when the body or its status is
                                            // null or the error list is empty. Local state is
                                            // still cleared and the exception message is shown.
                                            tinyDb.putString(Vals.CUSTOMER_TOKEN, "");
                                            tinyDb.putString(Vals.CURRENT_BAG_DATA, "");
                                            DBController.getInstance().clearAll();
                                            setList(Util.getNavList(env));
                                            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<CloudBaseResponse> call, Throwable t) {
                                        // Network or conversion failure: local state is cleared
                                        // first, then progress is hidden and the throwable's
                                        // message is shown.
                                        tinyDb.putString(Vals.CUSTOMER_TOKEN, "");
                                        tinyDb.putString(Vals.CURRENT_BAG_DATA, "");
                                        DBController.getInstance().clearAll();
                                        setList(Util.getNavList(env));
                                        ((MainActivity)mContext).hideProgress();
                                        Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();

                                    }
                                });
                            }else {
                                // Offline: nothing is sent and no local state is cleared.
                                Util.showDialog(mContext, env, env.appGeneralNetworkError);
                            }
                        }
                    });
                    // Applies the Arabic font to the sign-out label.
                    if (Locale.getDefault().getLanguage().equals("ar")) {

                        Typeface bpgrus = Typeface.createFromAsset(mContext.getAssets(), "fonts/ge_ss_text_regular.otf");
                        signOutTypeViewHolder.signout.setTypeface(bpgrus);
                    }
                    break;


            }
        }
    }

    /**
     * Follows the current dataSet, so it changes as soon as setList replaces the list.
     */
    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Fades the view from fully transparent to opaque over 1000 ms; starting a new animation
     * replaces any fade already running on the view.
     */
    private void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(1000);
        view.startAnimation(anim);
    }

}
