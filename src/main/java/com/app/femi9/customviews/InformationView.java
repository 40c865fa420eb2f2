/*
 * Wraps an inflated view_information layout that holds a single text view. getTextView exposes
 * that view and setTitle sets its text. All three constructors run the same initView, so the
 * layout is inflated however the view is created.
 */
package com.app.femi9.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.femi9.R;

import java.util.Locale;

public class InformationView extends RelativeLayout {

    TextView t;

    public InformationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public InformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InformationView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.view_information, null);
        t = view.findViewById(R.id.text);

        if(Locale.getDefault().getLanguage().equals("ar")){
            // With an Arabic locale, a bold font is loaded from the app's assets each time a view
            // is constructed, instead of reusing a shared typeface.
            t.setTypeface(Typeface.createFromAsset(getContext().getAssets(),"fonts/ge_ss_text_bold.otf"));
        }

        addView(view);
    }

    public TextView getTextView(){
        return this.t;
    }

    public void setTitle(String c){
        t.setText(c);
    }
}
