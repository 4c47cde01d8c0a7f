/*
 * Fetches the Delhi market list and hands it to ApiCallback.DelhiMarketListResponse.
 * getMarketDetailsList queues ApiService.getDelhiMarket and returns at once. One of the Retrofit
 * callbacks then forwards the body with an empty error, or null with an error text.
 */
package star.triple.seven.version.two.mvvm.main;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.DelhiMarketDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class DelhiMarketListRepo {
    public interface ApiCallback{
        void DelhiMarketListResponse(DelhiMarketDetails details,String error);
    }

    /**
     * This method has the same name as MarketListRepo's, but it calls getDelhiMarket, so check the
     * class name when changing callers.
     */
    public static void getMarketDetailsList(final ApiCallback callback){
        ApiService service = ServiceBuilder.getRetrofit().create(ApiService.class);

        Call<DelhiMarketDetails> marketDetailsCall = service.getDelhiMarket();
        marketDetailsCall.enqueue(new Callback<DelhiMarketDetails>() {
            @Override
            public void onResponse(Call<DelhiMarketDetails> call, Response<DelhiMarketDetails> response) {
                if (response.isSuccessful()){
                    callback.DelhiMarketListResponse(response.body(),"");
                }
                else {
                    // Non-2xx replies yield null details with error text from
                    // ServiceBuilder.errorText.
                    callback.DelhiMarketListResponse(null,ServiceBuilder.errorText(response));
                }
            }

            @Override
            public void onFailure(Call<DelhiMarketDetails> call, Throwable t) {
                callback.DelhiMarketListResponse(null,ServiceBuilder.errorText(t));
            }
        });
    }
}
