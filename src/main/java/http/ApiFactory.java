/*
 * Holds one Retrofit instance set up with Gson for bodies and RxJava 3 for Observable returns.
 * createService turns a service interface into a client bound to that base URL.
 */
package http;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiFactory {
    private final Retrofit retrofit;

    private ApiFactory(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public static ApiFactory create(String baseUrl) {
        return new ApiFactory(new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build());
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
