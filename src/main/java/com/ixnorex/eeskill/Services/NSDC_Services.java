/*
 * Builds and caches one Retrofit implementation of Services over an OkHttp client with 60-second
 * connect and read timeouts. getInstance lazily creates the holder, and
 * getServiceInstanceWithOutHeader builds the client on first call and reuses it afterwards.
 */
package com.ixnorex.eeskill.Services;

import android.content.Context;

import com.ixnorex.eeskill.Helper.Debugger;
import com.ixnorex.eeskill.Helper.ToStringConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NSDC_Services {
    private static Services serviceInstanceWithHeader;
    private static NSDC_Services instance;
    private static Services serviceInstanceWithOutHeader;

    private NSDC_Services() {
    }

    public static NSDC_Services getInstance() {
        if (instance == null) {
            instance = new NSDC_Services();
        }
        return instance;
    }

    public Services getServiceInstanceWithOutHeader(Context context) {

        // The base URL, timeouts and logging choice fixed on the first successful build stay for
        // the life of the process.
        if (serviceInstanceWithOutHeader != null) {
            return serviceInstanceWithOutHeader;
        }
        try {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(60, TimeUnit.SECONDS);
            clientBuilder.readTimeout(60, TimeUnit.SECONDS);
            // Level.BODY logs full request and response bodies, including every form field sent.
            if (Debugger.isActive) {
                HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                clientBuilder.addInterceptor(httpLoggingInterceptor);
            }
            // Retrofit consults converter factories in the order added, so
            // ToStringConverterFactory gets first chance at each type and Gson handles what it
            // declines.
            serviceInstanceWithOutHeader = new Retrofit.Builder().baseUrl(System.getProperty("eeskill.api.url", Constants.API_URL))
                    .client(clientBuilder.build())
                    .addConverterFactory(new ToStringConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(Services.class);
        } catch (Exception e) {
            // If building throws, the field stays null and null is returned, so callers must
            // check; the next call tries again.
            e.printStackTrace();
        }

        return serviceInstanceWithOutHeader;
    }
}
