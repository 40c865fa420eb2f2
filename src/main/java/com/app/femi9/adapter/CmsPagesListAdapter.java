/*
 * Shows CMS page labels as rows in a RecyclerView, and tapping a row asks MainActivity to replace
 * the current fragment with a WebViewFragment for that page. The list comes in through setList,
 * which also refreshes the whole view, and the Context given to the constructor must be a
 * MainActivity because both the row holder and the click handler cast it. When the list is empty,
 * one row is still shown with its text left unset. Every bound row fades in.
 */
package com.app.femi9.adapter;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.data.response.Address;
import com.app.femi9.data.response.CmsPagesData;
import com.app.femi9.fragments.WebViewFragment;
import com.app.femi9.models.env.Env;
import com.app.femi9.utils.TinyDB;

import java.util.List;
import java.util.Locale;

public class CmsPagesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Inner class, so it reads the adapter's context field, which the constructor sets before any
     * row is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;


        public ViewHolder(final View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);

            // For Arabic locales the title uses the font held by MainActivity.
            if(Locale.getDefault().getLanguage().equals("ar")){
                title.setTypeface(((MainActivity)context).vrFont);
            }
        }
    }

    private final RecyclerView recyclerView;
    private final Env env;
    private final TinyDB tinydb;
    private final boolean checkParent;
    private Fragment fragment;

    private Address defaultAddress;
    private List<CmsPagesData> list;
    private AlertDialog alertDialog;

    public CmsPagesListAdapter(Fragment addressBookFragment, RecyclerView addressListrv, final Env env, final TinyDB tinyDB, List<CmsPagesData> addressList, boolean checkParent, Context context) {
        fragment = addressBookFragment;
        recyclerView = addressListrv;
        this.env = env;
        this.tinydb = tinyDB;
        setList(addressList);
        this.checkParent = checkParent;
        this.context = context;
    }

    Context context;

    @Override
    public int getItemViewType(int position) {
        // Type 0 means there are real rows and -1 means the list is empty; onCreateViewHolder
        // ignores the type, so both use the same layout.
        if (list != null && list.size() != 0)
            return 0;
        else
            return -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {

        final View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cms_page_list_item, parent, false);
        return new ViewHolder(inflatedView);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ViewHolder) {
            if(list != null && list.size() != 0) {


                ViewHolder holder = (ViewHolder) viewHolder;

                // The adapter position indexes the list directly, one row per entry.
                holder.title.setText(list.get(position).getLabel());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The URL is the configured link plus the device language as the store, so
                        // a link "X" in English gives "X?___store=en"; position is captured when
                        // the row is bound and is read again at click time.
                        try {
                            ((MainActivity)context).replaceFragment(WebViewFragment.newInstance(list.get(position).getLabel(), env.appBuyTermLink + "?___store=" + Locale.getDefault().getLanguage(), list.get(position).getIdentifier()), true, true);
                        }catch (ActivityNotFoundException e){
                            Toast.makeText(fragment.getContext(), "try again", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }

        // Runs on every bind, including the empty placeholder row.
        setFadeAnimation(viewHolder.itemView);
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item, which gives the placeholder row.
        return ((list.size() > 0) ? list.size() : 1);
    }


    @Override
    public void onClick(View view) {

    }

    /**
     * Keeps the caller's list reference and redraws every row rather than diffing.
     */
    public void setList(List<CmsPagesData> addressList) {
        this.list = addressList;
        notifyDataSetChanged();
    }

    private void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        // Fade from transparent to opaque over one second.
        anim.setDuration(1000);
        view.startAnimation(anim);
    }
}
