/*
 * Spinner adapter over one product's variants. The closed view shows the variant label in a bold
 * font and tags its TextView with the option id, which MyBagAdapter's size listener reads back.
 * Dropdown rows show the label in a regular font without a tag. An Arabic default locale swaps in
 * the other font pair. Each call inflates a fresh view, so convertView is not reused.
 */
package com.app.femi9.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.app.femi9.R;
import com.app.femi9.data.Variant;

import java.util.List;
import java.util.Locale;

public class MyBagSpinnerAdapter extends ArrayAdapter<Variant> {

  private List<Variant> myObjs;

  public MyBagSpinnerAdapter(Context context, int textViewResourceId, List<Variant> myObjs) {
    super(context, textViewResourceId, myObjs);
    this.myObjs = myObjs;
  }

  /**
   * The count and items come directly from the list given to the constructor.
   */
  public int getCount() {
    return myObjs.size();
  }

  public Variant getItem(int i) {
    return myObjs.get(i);
  }

  /**
   * Ids are the positions themselves.
   */
  public long getItemId(int i) {
    return (long)i;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View mySpinner = inflater.inflate(R.layout.bag_spinner_item, parent, false);
    Typeface avenirNextCom = ResourcesCompat.getFont(getContext(), R.font.gothicbo);
    if (Locale.getDefault().getLanguage().equals("ar")) {
      avenirNextCom = ResourcesCompat.getFont(getContext(), R.font.ge_ss_text_bold);
    }
    TextView main_text = mySpinner.findViewById(R.id.name);
    main_text.setTypeface(avenirNextCom);
    main_text.setText(myObjs.get(position).getLabel());
    main_text.setTag(myObjs.get(position).getOptionId());
    return mySpinner;
  }

  @Override
  public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View mySpinner = inflater.inflate(R.layout.bag_spinner_dropdown_item, prnt, false);
    Typeface avenirNextCom = ResourcesCompat.getFont(getContext(), R.font.gothic);
    if (Locale.getDefault().getLanguage().equals("ar")) {
      avenirNextCom = ResourcesCompat.getFont(getContext(), R.font.ge_ss_text_regular);
    }
    TextView main_text = mySpinner.findViewById(R.id.name);
    main_text.setTypeface(avenirNextCom);
    main_text.setText(myObjs.get(position).getLabel());
    return mySpinner;
  }
}
