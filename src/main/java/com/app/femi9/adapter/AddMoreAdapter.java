/*
 * Builds a RecyclerView adapter with one return-request form row per OrderProduct in the supplied
 * list. Each row's holder fills its hints and pick lists from the shared Env. Tapping the
 * quantity, resolution, condition or reason field opens a fresh SearchListDialog over the shared
 * options. The chosen label goes into the field, and the chosen number or option key is kept in
 * the holder. The constructor's context must be an AppCompatActivity, since holders cast it to
 * reach the support FragmentManager, and a MainActivity when the default language is Arabic.
 */
package com.app.femi9.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.dialog.SearchListDialog;
import com.app.femi9.models.AppAccountMenu;
import com.app.femi9.models.OrderProduct;
import com.app.femi9.models.env.Env;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AddMoreAdapter extends RecyclerView.Adapter<AddMoreAdapter.ViewHolder> {
    Activity activity;
    ArrayList<OrderProduct> arrayList;
    Context context;
    /**
     * Shared source of every hint, option list and validation message the rows show, read when
     * each holder is built.
     */
    private final Env env;

    /**
     * The activity is kept separately from the context because requestFocus uses its window, while
     * the context is cast for fonts and fragments.
     */
    public AddMoreAdapter(Context context, Activity activity, ArrayList<OrderProduct> arrayList, Env env) {
        this.context = context;
        this.arrayList = arrayList;
        this.env = env;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the row get the RecyclerView's layout
        // params without being attached twice, since RecyclerView attaches rows itself.
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.return_form_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
    }

    @Override
    public int getItemCount() {
        // One form row per OrderProduct, so an empty list shows no rows.
        return this.arrayList.size();
    }

    /**
     * Returns the same list the adapter was built with, not a copy, so callers see and share its
     * contents.
     */
    public ArrayList<OrderProduct> getArrayList() {
        return this.arrayList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Display labels shown in the pick dialogs; the three option label lists are built in the
         * same order as their AppAccountMenu lists below, so a dialog position indexes both.
         */
        List<String> data_Condition;
        List<String> data_Reason;
        List<String> data_Resolution;
        List<String> data_qty;
        /**
         * Selections as stored: condition, reason and resolution hold the option key, while
         * quantity holds the picked count as a decimal string.
         */
        private String condition;
        private List<AppAccountMenu> data_ConditionArray = new ArrayList();
        private List<AppAccountMenu> data_ReasonArray = new ArrayList();
        private List<AppAccountMenu> data_ResolutionArray = new ArrayList();
        private EditText etCondition;
        private EditText etItem;
        private EditText etQuantity;
        private EditText etReason;
        private EditText etResolution;
        private TextInputLayout inputLayoutCondition;
        private TextInputLayout inputLayoutItem;
        private TextInputLayout inputLayoutQuantity;
        private TextInputLayout inputLayoutReason;
        private TextInputLayout inputLayoutResolution;
        private String order_id;
        private String product_id;
        private String product_name;

        private String quantity;
        private String reason;
        /**
         * Upper bound for the quantity list; when it is null the quantity dialog gets an empty
         * list.
         */
        private Integer remain_qty;
        private String resolution;

        /**
         * Holds the most recently opened dialog so its item listener can dismiss it.
         */
        private SearchListDialog searchListDialog;

        /**
         * Views must be looked up before setStrings runs, because setStrings sets hints on them
         * and attaches their click listeners.
         */
        public ViewHolder(View view) {
            super(view);
            this.inputLayoutItem = (TextInputLayout) view.findViewById(R.id.item);
            this.inputLayoutQuantity = (TextInputLayout) view.findViewById(R.id.quantity);
            this.inputLayoutResolution = (TextInputLayout) view.findViewById(R.id.resolution);
            this.inputLayoutCondition = (TextInputLayout) view.findViewById(R.id.item_condition);
            this.inputLayoutReason = (TextInputLayout) view.findViewById(R.id.reason_to_return);
            this.etItem = (EditText) view.findViewById(R.id.item_et);
            // The item field is display-only; the user cannot edit the product name.
            this.etItem.setEnabled(false);
            this.etQuantity = (EditText) view.findViewById(R.id.quantity_et);
            this.etResolution = (EditText) view.findViewById(R.id.resolution_et);
            this.etCondition = (EditText) view.findViewById(R.id.item_condition_et);
            this.etReason = (EditText) view.findViewById(R.id.reason_to_return_et);
            setStrings();
            // Compares the ISO language code of the device's default locale, so every Arabic
            // region gets the alternate font.
            if (Locale.getDefault().getLanguage().equals("ar")) {
                applyArabicFonts();
            }
        }

        /**
         * Requires the adapter's context to be a MainActivity, since every line casts it to read
         * vrFont; any other context throws ClassCastException.
         */
        private void applyArabicFonts() {
            this.inputLayoutItem.setTypeface(((MainActivity) AddMoreAdapter.this.context).vrFont);
            this.inputLayoutQuantity.setTypeface(((MainActivity) AddMoreAdapter.this.context).vrFont);
            this.inputLayoutResolution.setTypeface(((MainActivity) AddMoreAdapter.this.context).vrFont);
            this.inputLayoutCondition.setTypeface(((MainActivity) AddMoreAdapter.this.context).vrFont);
            this.inputLayoutReason.setTypeface(((MainActivity) AddMoreAdapter.this.context).vrFont);
            this.etItem.setTypeface(((MainActivity) AddMoreAdapter.this.context).vrFont);
            this.etQuantity.setTypeface(((MainActivity) AddMoreAdapter.this.context).vrFont);
            this.etResolution.setTypeface(((MainActivity) AddMoreAdapter.this.context).vrFont);
            this.etCondition.setTypeface(((MainActivity) AddMoreAdapter.this.context).vrFont);
            this.etReason.setTypeface(((MainActivity) AddMoreAdapter.this.context).vrFont);
        }

        /**
         * Wires all localized text and pick behaviour for the row, so it runs once per holder, not
         * per bind.
         */
        private void setStrings() {
            // These assignments take Env's own list references, so the key lookups in the dialog
            // listeners read Env's lists directly.
            this.data_ResolutionArray = AddMoreAdapter.this.env.appReturnArrayResolution;
            this.data_ConditionArray = AddMoreAdapter.this.env.appReturnArrayCondition;
            this.data_ReasonArray = AddMoreAdapter.this.env.appReturnArrayReason;
            this.inputLayoutItem.setHint(AddMoreAdapter.this.env.appReturnItem);
            this.inputLayoutQuantity.setHint(AddMoreAdapter.this.env.appReturnQuantity);
            this.inputLayoutResolution.setHint(AddMoreAdapter.this.env.appReturnResolution);
            this.inputLayoutCondition.setHint(AddMoreAdapter.this.env.appReturnCondition);
            this.inputLayoutReason.setHint(AddMoreAdapter.this.env.appReturnReason);
            // Each loop copies only getValue() labels in list order, keeping index i here equal to
            // index i in the matching AppAccountMenu list.
            this.data_Resolution = new ArrayList();
            for (int i = 0; i < this.data_ResolutionArray.size(); i++) {
                this.data_Resolution.add(this.data_ResolutionArray.get(i).getValue());
            }
            this.data_Condition = new ArrayList();
            for (int i = 0; i < this.data_ConditionArray.size(); i++) {
                this.data_Condition.add(this.data_ConditionArray.get(i).getValue());
            }
            this.data_Reason = new ArrayList();
            for (int i = 0; i < this.data_ReasonArray.size(); i++) {
                this.data_Reason.add(this.data_ReasonArray.get(i).getValue());
            }
            this.data_qty = new ArrayList();
            // Builds labels numbered from 1 to remain_qty; for example, with remain_qty 3 the list
            // has three entries, the Env quantity word followed by 1, 2 and 3.
            for (int i = 0; this.remain_qty != null && i < this.remain_qty.intValue(); i++) {
                this.data_qty.add(AddMoreAdapter.this.env.appOrderDetailQuantity + " " + (i + 1));
            }
            this.etItem.setText(this.product_name);
            // Fetched once and captured by all four listeners; the cast requires the context to be
            // an AppCompatActivity.
            final FragmentManager supportFragmentManager = ((AppCompatActivity) AddMoreAdapter.this.context).getSupportFragmentManager();
            this.etQuantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new dialog is created on every tap, replacing the stored reference, so
                    // each dialog gets a fresh list and listener.
                    ViewHolder.this.searchListDialog = new SearchListDialog();
                    ViewHolder.this.searchListDialog.setList(ViewHolder.this.data_qty);
                    ViewHolder.this.searchListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                            ViewHolder.this.etQuantity.setText(adapterView.getItemAtPosition(i).toString());
                            // The position is zero-based while labels start at 1, so picking the
                            // third entry (i = 2) stores "3".
                            ViewHolder.this.quantity = String.valueOf(i + 1);
                            ViewHolder.this.searchListDialog.dismiss();
                        }
                    });
                    ViewHolder.this.searchListDialog.show(supportFragmentManager, null);
                }
            });
            this.etResolution.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewHolder.this.searchListDialog = new SearchListDialog();
                    ViewHolder.this.searchListDialog.setList(ViewHolder.this.data_Resolution);
                    ViewHolder.this.searchListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                            ViewHolder.this.etResolution.setText(adapterView.getItemAtPosition(i).toString());
                            // Maps the tapped position back to the option's key through the
                            // parallel list; this holds only while the dialog shows
                            // data_Resolution in its original order.
                            ViewHolder.this.resolution = ViewHolder.this.data_ResolutionArray.get(i).getKey();
                            ViewHolder.this.searchListDialog.dismiss();
                        }
                    });
                    ViewHolder.this.searchListDialog.show(supportFragmentManager, null);
                }
            });
            this.etCondition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewHolder.this.searchListDialog = new SearchListDialog();
                    ViewHolder.this.searchListDialog.setList(ViewHolder.this.data_Condition);
                    ViewHolder.this.searchListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                            ViewHolder.this.etCondition.setText(adapterView.getItemAtPosition(i).toString());
                            // Same position-to-key mapping as resolution, relying on
                            // data_Condition mirroring data_ConditionArray.
                            ViewHolder.this.condition = ViewHolder.this.data_ConditionArray.get(i).getKey();
                            ViewHolder.this.searchListDialog.dismiss();
                        }
                    });
                    ViewHolder.this.searchListDialog.show(supportFragmentManager, null);
                }
            });
            this.etReason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewHolder.this.searchListDialog = new SearchListDialog();
                    ViewHolder.this.searchListDialog.setList(ViewHolder.this.data_Reason);
                    ViewHolder.this.searchListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                            ViewHolder.this.etReason.setText(adapterView.getItemAtPosition(i).toString());
                            ViewHolder.this.reason = ViewHolder.this.data_ReasonArray.get(i).getKey();
                            ViewHolder.this.searchListDialog.dismiss();
                        }
                    });
                    ViewHolder.this.searchListDialog.show(supportFragmentManager, null);
                }
            });
        }

        /**
         * Returns true when a reason is present and clears the error; otherwise it shows Env's
         * option message, focuses the field and returns false. Whitespace-only text counts as
         * empty.
         */
        private boolean emptyReasonField() {
            if (this.etReason.getText().toString().trim().isEmpty()) {
                this.inputLayoutReason.setError(AddMoreAdapter.this.env.appReturnOption);
                this.inputLayoutReason.setErrorEnabled(true);
                requestFocus(this.etReason);
                return false;
            }
            this.inputLayoutReason.setErrorEnabled(false);
            return true;
        }


        /**
         * Same check for quantity, but the error uses Env's quantity-specific message.
         */
        private boolean emptyQuantityField() {
            if (this.etQuantity.getText().toString().trim().isEmpty()) {
                this.inputLayoutQuantity.setError(AddMoreAdapter.this.env.appReturnOptionQuantity);
                this.inputLayoutQuantity.setErrorEnabled(true);
                requestFocus(this.etQuantity);
                return false;
            }
            this.inputLayoutQuantity.setErrorEnabled(false);
            return true;
        }


        /**
         * On empty input this only sets the error text and returns false; it does not request
         * focus.
         */
        private boolean emptyResolutionField() {
            if (this.etResolution.getText().toString().trim().isEmpty()) {
                this.inputLayoutResolution.setError(AddMoreAdapter.this.env.appReturnOption);
                return false;
            }
            this.inputLayoutResolution.setErrorEnabled(false);
            return true;
        }

        /**
         * On empty input it sets the error text and moves focus to the condition field without
         * explicitly enabling the error.
         */
        private boolean emptyConditionField() {
            if (this.etCondition.getText().toString().trim().isEmpty()) {
                this.inputLayoutCondition.setError(AddMoreAdapter.this.env.appReturnOption);
                requestFocus(this.etCondition);
                return false;
            }
            this.inputLayoutCondition.setErrorEnabled(false);
            return true;
        }

        /**
         * Changes the activity window's soft input mode only when the view actually accepted
         * focus, so a view that cannot take focus leaves the keyboard state untouched.
         */
        private void requestFocus(View view) {
            if (view.requestFocus()) {
                AddMoreAdapter.this.activity.getWindow().setSoftInputMode(5);
            }
        }
    }
}
