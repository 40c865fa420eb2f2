/*
 * Shows a product's HTML description, passed in the "prod_detail" intent extra, twice: as styled
 * text in a TextView and as a page in a WebView. onCreate reads the extra, colours the status bar,
 * sets the toolbar title and its font, then fills both views. Under an Arabic locale the
 * description uses vrFont, a typeface inherited from CoreActivity, and the title gets a separate
 * bold Arabic font. Fade animations run when the screen opens and again when it pauses.
 */
package com.app.femi9.activities;

import android.content.ClipboardManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.app.femi9.R;

import java.util.Locale;

public class ProductDetailActivity extends CoreActivity {

    String value;
    TextView tvProductDescription;
    int valueInPixels, linehighrt;
    private WebView webview;
    private ClipboardManager cm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        Toolbar toolbar = findViewById(R.id.toolbar_product);

        tvProductDescription = findViewById(R.id.tv_product_description);

        // The language check compares the default locale's language code with "ar"; only Arabic
        // switches the description typeface.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            tvProductDescription.setTypeface(vrFont);

        }

        // Status bar colouring needs API 21; the translucent flag is cleared and the
        // bar-background flag set, because setStatusBarColor has no effect without them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        }
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // getExtras returns null when the intent carries no extras, and value then stays null.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            value = bundle.getString("prod_detail");

        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitle(env.appProductDetailText);
        // Toolbar has no getter for its title view, so the loop finds the child TextView whose
        // text equals the title, sets the Gothic bold font, overrides it with the Arabic bold font
        // under "ar", and stops at the first match.
        for (int j = 0; j < toolbar.getChildCount(); j++) {
            View view = toolbar.getChildAt(j);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                if (tv.getText().equals(toolbar.getTitle())) {
                    tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/gothicb.TTF"));
                    if (Locale.getDefault().getLanguage().equals("ar")) {
                        tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ge_ss_text_bold.otf"));
                    }
                    break;
                }
            }
        }
        // The flag-taking fromHtml overload exists from API 24; older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvProductDescription.setText(Html.fromHtml(value, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvProductDescription.setText(Html.fromHtml(value));
        }

        webview = findViewById(R.id.webView);
        valueInPixels = (int) 1;

        linehighrt = (int) 1;
        webview.getSettings().setJavaScriptEnabled(true);
        // Swallow move events so the web view does not scroll on its own
        webview.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, and only ACTION_MOVE returns true, so taps
                // and other actions still reach the web view.
                return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        });
        if (Locale.getDefault().getLanguage().equals("ar")) {

            // The description is wrapped in a minimal HTML document and loaded with a base URL so
            // the page has an origin for any relative references.
            webview.loadDataWithBaseURL("fake://not/needed",
                    "<html><head></head><body>" + value + "</body></html>", "text/html", "utf-8", "");
        } else {

            webview.loadDataWithBaseURL("fake://not/needed",
                    "<html><head></head><body>" + value + "</body></html>", "text/html", "utf-8", "");
        }
        if (Locale.getDefault().getLanguage().equals("ar")) {
            tvProductDescription.setTypeface(vrFont);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the activity, running a return transition first if one was set.
                supportFinishAfterTransition();


            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Applied on pause as well, so leaving this screen also fades.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


}
