/*
 * Shows either a server-managed static page or an arbitrary URL in a web view, chosen by the
 * arguments given to newInstance. A non-empty identifier makes getStaticPage fetch that page in
 * the user's language, load the first entry's content as HTML and use that entry's title. An empty
 * identifier loads url directly with JavaScript enabled under the given title. The progress
 * indicator started in onCreateView is hidden when the page finishes loading or the request ends.
 */
package com.app.femi9.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.femi9.R;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.StaticPage;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.TouchyWebView;
import com.app.femi9.utils.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebViewFragment extends CoreFragment {

    private TouchyWebView webView;
    private String title, url, identifier;

    /**
     * The three values go into the arguments bundle so they survive recreation; onCreateView reads
     * them back under the same keys.
     */
    public static WebViewFragment newInstance(String title, String url, String identifier) {

        WebViewFragment webViewFragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        args.putString("identifier", identifier);
        webViewFragment.setArguments(args);
        return webViewFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_web_view, container, false);

        setBack(true);
        hideAppBar(false);
        hideFab(true);
        webView = (TouchyWebView) rootView.findViewById(R.id.web_view);

        if (getArguments() != null) {
            title = getArguments().getString("title");
            url = getArguments().getString("url");
            identifier = getArguments().getString("identifier");
        }

        showProgress();
        // The title stays blank until either the static page's title arrives or the URL branch
        // sets the title argument.
        changeTitle("");
        if (!identifier.equals(""))
            getStaticPage(identifier);
        else {
            // JavaScript is turned on only for pages loaded by URL, not for static page content.
            webView.getSettings().setJavaScriptEnabled(true);
            changeTitle(title);
            Log.e("url", url + "");
            //Set WebView Client
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    hideProgress();
                }
            });

            webView.loadUrl(url);
        }
        return rootView;
    }

    public void getStaticPage(final String id) {
        Call<CloudBaseResponse<StaticPage>> call;
        String lang = "en";
        // The stored language setting maps 1 to "en" and any other value to "ar".
        if (Util.getLanguage(TinyDB.getInstance()) == 1)
            lang = "en";
        else
            lang = "ar";

        call = ServerRequests.getInstance(getActivity()).getStaticPageContent(id, lang);


        if (Util.isOnline(getActivity())) {

            call.enqueue(new Callback<CloudBaseResponse<StaticPage>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<StaticPage>> call, Response<CloudBaseResponse<StaticPage>> response) {
                    Log.e("dddd", response.toString());

                    try {

                        if (response.isSuccessful()) {

                            // Only the first entry of data is used. An empty list throws, which is
                            // caught below and shown as a generic toast.
                            webView.loadDataWithBaseURL("fake://not/needed",
                                    "<html><head></head><body>" + response.body().getData().get(0).getContent() + "</body></html>",
                                    "text/html", "utf-8", "");

                            changeTitle(response.body().getData().get(0).getTitle());
                        }
                        // A non-successful HTTP response loads nothing and shows no message; it
                        // only hides the progress indicator.
                        hideProgress();
                    } catch (Exception e) {

                        hideProgress();
                        e.printStackTrace();

                        showToast(env.appGenericProblemError);

                    }

                }

                @Override
                public void onFailure(Call<CloudBaseResponse<StaticPage>> call, Throwable t) {
                    // A failed request only hides the progress indicator and tells the user
                    // nothing.
                    hideProgress();
                }
            });
        } else {
            // Offline, no request is sent: the progress indicator started in onCreateView is
            // hidden and a network error dialog is shown.
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    public String stripHtml(String html) {
        return html;
    }

}
