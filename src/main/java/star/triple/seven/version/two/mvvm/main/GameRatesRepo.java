/*
 * Fetches the game rates and passes them to ApiCallback.gameRateResponse. getGameRate queues
 * ApiService.getGameRate and returns at once. The reply then reaches the caller only through the
 * callback, as the GameRateData body with an empty error or as null with error text.
 */
package star.triple.seven.version.two.mvvm.main;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.GameRateData;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class GameRatesRepo {
    public interface ApiCallback{
        void gameRateResponse(GameRateData details,String error);
    }

    /**
     * Each call builds a new ApiService proxy and sends a new request, so the rates are fetched
     * again every time.
     */
    public static void getGameRate(final ApiCallback callBack){
        ApiService service = ServiceBuilder.getRetrofit().create(ApiService.class);

        Call<GameRateData> gameRateDetailsCall = service.getGameRate();
        gameRateDetailsCall.enqueue(new Callback<GameRateData>() {
            @Override
            public void onResponse(Call<GameRateData> call, Response<GameRateData> response) {
                if (response.isSuccessful()){
                    callBack.gameRateResponse(response.body(),"");
                }
                else {
                    // A non-2xx reply: its reason phrase, or its code where the phrase is empty,
                    // so it never looks like an empty success.
                    callBack.gameRateResponse(null,ServiceBuilder.errorText(response));
                }
            }

            @Override
            public void onFailure(Call<GameRateData> call, Throwable t) {
                // Reached when no reply arrived or its body could not be converted, and gives null
                // with t's text.
                callBack.gameRateResponse(null,ServiceBuilder.errorText(t));
            }
        });
    }
}
