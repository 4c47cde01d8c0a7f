/*
 * Fetches the main market list and passes it to ApiCallback.marketListResponse.
 * getMarketDetailsList queues ApiService.getMarketDetailsList and returns before the reply. One of
 * the Retrofit callbacks then forwards the MarketList body with an empty error, or null with an
 * error text.
 */
package star.triple.seven.version.two.mvvm.main;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.MarketList;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class MarketListRepo {
    public interface ApiCallback{
        void marketListResponse(MarketList details,String error);
    }

    /**
     * This method has the same name as DelhiMarketListRepo's, but it reaches a different endpoint
     * and returns a MarketList.
     */
    public static void getMarketDetailsList(final ApiCallback callBack){
        ApiService service = ServiceBuilder.getRetrofit().create(ApiService.class);

        Call<MarketList> marketListCall = service.getMarketDetailsList();
        marketListCall.enqueue(new Callback<MarketList>() {
            @Override
            public void onResponse(Call<MarketList> call, Response<MarketList> response) {
                if (response.isSuccessful()){
                    callBack.marketListResponse(response.body(),"");
                }
                else {
                    // Error statuses give null, so the caller cannot tell an empty list from a
                    // failure by the data alone, only by the error string.
                    callBack.marketListResponse(null,ServiceBuilder.errorText(response));
                }
            }

            @Override
            public void onFailure(Call<MarketList> call, Throwable t) {
                // Reached on network failure or when conversion throws.
                callBack.marketListResponse(null,ServiceBuilder.errorText(t));
            }
        });
    }
}
