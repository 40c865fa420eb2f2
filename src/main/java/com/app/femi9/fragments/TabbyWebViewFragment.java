/*
 * Hosts a JavaScript-enabled web page for an installment payment flow, opened from the URL in the
 * fragment's arguments. Each navigation inside the page is reloaded in the same WebView behind a
 * progress indicator, which hides once a page finishes loading. Result URLs under tabby/result
 * that are not success show a failure or cancel toast from env. The WebView is paused and resumed
 * along with the fragment.
 */
package com.app.femi9.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.app.femi9.R;

public class TabbyWebViewFragment extends CoreFragment {
    WebView webview;
    String url;
    boolean flag = false;
    String order_id, email, real_order_id;


    /**
     * Mind the parameter order: real_order_id comes before order_id, and each is stored under its
     * own key.
     */
    public static TabbyWebViewFragment newInstance(String url, String real_order_id, String order_id, String email) {
        TabbyWebViewFragment fragment = new TabbyWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("order_id", order_id);
        bundle.putString("real_order_id", real_order_id);
        bundle.putString("email", email);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabby_payment, null);
        hideAppBar(true);
        setBack(false);
        if (getArguments() != null) {
            // Only spaces are encoded, as %20; every other character in the URL is left as given.
            url = getArguments().getString("url").replace(" ", "%20");
            order_id = getArguments().getString("order_id");
            email = getArguments().getString("email");
            real_order_id = getArguments().getString("real_order_id");

        }

        webview = view.findViewById(R.id.webViewLinkContent);

        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            // Loads the new URL itself and returns true, so the WebView does not also handle it.
            // The toast checks run after that load has started, and a success URL shows nothing
            // here.
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                showProgress();
                view.loadUrl(url);
                // A tabby result other than success means the payment failed or was cancelled
                if (url.contains("tabby/result") && !url.contains("tabby/result/success")) {

                    // Only a URL containing tabby/result/failure counts as a failure; any other
                    // non-success result path gets the cancel message.
                    if (url.contains("tabby/result/failure")) {
                        Toast.makeText(getActivity(), env.appTabbyFailed, Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(getActivity(), env.appTabbyCancel, Toast.LENGTH_LONG).show();

                    }
                }
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                hideProgress();
            }

            @Override
            public void onLoadResource(WebView view, String url) {

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });

        // The first page is loaded directly, so it does not pass through shouldOverrideUrlLoading
        // and shows no progress indicator.
        webview.loadUrl(url);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {

        // Pausing the WebView with the fragment stops its work while the screen is away; onResume
        // below starts it again.
        webview.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        webview.onResume();
        super.onResume();
    }
}
