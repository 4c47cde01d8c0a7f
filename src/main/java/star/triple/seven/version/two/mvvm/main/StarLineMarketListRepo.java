/*
 * Loads the list of star line markets from the server and reports it through ApiCallback.
 * getMarketDetailsList takes no input, builds the Retrofit service and enqueues one call. The
 * listener receives StarLineMarketListResponse once per call, with either the parsed body or null
 * plus error text.
 */
package star.triple.seven.version.two.mvvm.main;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.StarLineMarketListDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class StarLineMarketListRepo {

    public interface ApiCallback{ void StarLineMarketListResponse(StarLineMarketListDetails data, String error); }

    /**
     * Each call issues its own request. Calling it twice gives two network requests and two
     * callbacks, which arrive in completion order, not necessarily in call order.
     */
    public static void getMarketDetailsList(ApiCallback callBack){
        ApiService apiService = ServiceBuilder.getRetrofit().create(ApiService.class);
        Call<StarLineMarketListDetails> marketListCall = apiService.getStarLineMarket();
        marketListCall.enqueue(new Callback<StarLineMarketListDetails>() {
            @Override
            public void onResponse(@NonNull Call<StarLineMarketListDetails> call, @NonNull Response<StarLineMarketListDetails> response) {

                // Non-2xx statuses yield null data and the reason phrase, or the code where
                // the phrase is empty.
                if(response.isSuccessful()) callBack.StarLineMarketListResponse(response.body(), "");
                else callBack.StarLineMarketListResponse(null, ServiceBuilder.errorText(response));

            }
            @Override
            public void onFailure(@NonNull Call<StarLineMarketListDetails> call,@NonNull Throwable t) {
                // onFailure carries no HTTP status; only the throwable's text reaches the
                // listener.
                callBack.StarLineMarketListResponse(null, ServiceBuilder.errorText(t));
            }
        });
    }

}
