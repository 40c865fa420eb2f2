/*
 * On the first getInstance call, builds one shared Retrofit client for RestAPI and returns that
 * same instance on every later call, so the interceptors keep the context given first. Each
 * request passes the logging and Chucker interceptors, then a network interceptor that reads
 * TinyDB afresh to attach the customer's bearer token, or else the guest token, and prints the
 * round-trip time. Responses are parsed by a lenient Gson and callbacks are posted to the main
 * thread. showToast lets code on any thread show a short toast.
 */
package com.app.femi9.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.app.femi9.interfaces.RestAPI;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;
import com.app.femi9.utils.Vals;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServerRequests {
    private static RestAPI restAPI;
    private static RestAPI payfortAPI;

    public static RestAPI getInstance(final Context context) {
        // The client is built only once; later calls skip this block and ignore their context
        // argument.
        if (restAPI == null) {
            // A lenient Gson accepts slightly malformed JSON from the server instead of failing
            // the whole call.
            Gson gson = new GsonBuilder().setLenient().create();

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // BODY logs the headers and bodies of each request and response. This and Chucker are
            // application interceptors, which OkHttp runs before network interceptors, so what
            // they record lacks the Authorization header added below.
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(interceptor)
                    .addInterceptor(new ChuckerInterceptor(context))
                    .addNetworkInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // The token is chosen per request, so a login or logout stored in
                            // TinyDB applies to the next call without rebuilding the client.
                            Request original = chain.request();
                            Request request;
                            TinyDB tinyDB = TinyDB.getInstance();
                            String lang = "" + Util.getLanguage(tinyDB);

                            int versionCode = 0;
                            try {
                                versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            // Logged-in users send their bearer token, guests their guest token
                            if (tinyDB.getString(Vals.CUSTOMER_TOKEN) != null && !tinyDB.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
                                request = original.newBuilder()
                                        .addHeader("Authorization", "Bearer " + tinyDB.getString(Vals.CUSTOMER_TOKEN))
                                        .method(original.method(), original.body())
                                        .build();
                            } else if (tinyDB.getString("guest_token") != null && !tinyDB.getString("guest_token").equalsIgnoreCase("")) {
                                // Guest requests use the "c " prefix in place of "Bearer"; for
                                // both tokens an empty string counts as no token, the same as
                                // null.
                                request = original.newBuilder()
                                        .addHeader("Authorization", "c " + tinyDB.getString("guest_token"))
                                        .method(original.method(), original.body())
                                        .build();
                            } else {
                                // With neither token, the request is sent as it came.
                                request = original.newBuilder().method(original.method(), original.body())
                                        .build();
                            }

                            Response response = chain.proceed(request);
                            long t1 = response.sentRequestAtMillis();
                            long t2 = response.receivedResponseAtMillis();

                            // For example, a request sent at 1000 ms and received at 1450 ms
                            // prints 0.45 s.
                            System.out.println("response time : " + (double)(t2-t1)/1000 + " s");

                            return response;
                        }
                    })
                    .build();
            // The base URL is read only when the client is first built.
            String baseURL = Vals.GET_BASE_URL();
            // Callbacks run on the main thread, as Retrofit does by itself on an Android VM; said
            // here so that it holds on any VM.
            final Handler mainThread = new Handler(Looper.getMainLooper());
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseURL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(httpClient)
                    .callbackExecutor(mainThread::post)
                    .build();

            restAPI = retrofit.create(RestAPI.class);
        }
        return restAPI;
    }


    /**
     * Posting to the main looper lets callers on background threads, such as OkHttp's, show a
     * toast, which has to be created on a thread with a looper.
     */
    public static void showToast(final Context context, final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context,
                        text, Toast.LENGTH_SHORT).show();
            }
        });

    }
}
