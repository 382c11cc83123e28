/*
 * Retrofit client interface for the promotion API. Every method POSTs a RequestParam as the JSON
 * body to the same "api" path and returns an RxJava Observable that emits the parsed reply model.
 * Because the path is shared, only the body tells the operations apart. ApiFactory.createService
 * turns this interface into a working client.
 */
package app.popularize;

import com.draveno.apps.model.request.RequestParam;
import com.draveno.apps.model.response.BannerListModel;
import com.draveno.apps.model.response.BaseResponseModel;
import com.draveno.apps.model.response.DoExchangeModel;
import com.draveno.apps.model.response.LoginCodeModel;
import com.draveno.apps.model.response.LoginSubmitModel;
import com.draveno.apps.model.response.MonthExchangeByPageModel;
import com.draveno.apps.model.response.MonthHaveListModel;
import com.draveno.apps.model.response.MyServiceModel;
import com.draveno.apps.model.response.NavsListModel;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PopularizeService {
    @POST("api")
    Observable<LoginSubmitModel> login(@Body RequestParam param);

    @POST("api")
    Observable<DoExchangeModel> doExchange(@Body RequestParam param);

    @POST("api")
    Observable<BannerListModel> banner(@Body RequestParam param);

    @POST("api")
    Observable<LoginCodeModel> sendCode(@Body RequestParam param);

    @POST("api")
    Observable<MonthExchangeByPageModel> monthExchangePage(@Body RequestParam param);

    @POST("api")
    Observable<MonthHaveListModel> curMonth(@Body RequestParam param);

    @POST("api")
    Observable<MyServiceModel> myService(@Body RequestParam param);

    @POST("api")
    Observable<NavsListModel> navs(@Body RequestParam param);

    @POST("api")
    Observable<BaseResponseModel> logOff(@Body RequestParam param);
}
