/*
 * Loads the Delhi game rates and delivers them to ApiCallback.delhiRateResponse. getGameRate
 * queues ApiService.getDelhiGameRate and returns before the reply. The callback receives the body
 * on a 2xx status, or null and an error text on an error status or a failed call.
 */
package star.triple.seven.version.two.mvvm.main;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.DelhiRateDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class DelhiRatesRepo {
    public interface ApiCallback{
        void delhiRateResponse(DelhiRateDetails details,String error);
    }

    /**
     * The name matches GameRatesRepo.getGameRate, but this one requests getDelhiGameRate and
     * returns DelhiRateDetails.
     */
    public static void getGameRate(final ApiCallback callback){
        ApiService service = ServiceBuilder.getRetrofit().create(ApiService.class);

        Call<DelhiRateDetails> delhiRateDetailsCall = service.getDelhiGameRate();

        delhiRateDetailsCall.enqueue(new Callback<DelhiRateDetails>() {
            @Override
            public void onResponse(Call<DelhiRateDetails> call, Response<DelhiRateDetails> response) {
                if (response.isSuccessful()){
                    callback.delhiRateResponse(response.body(),"");
                }
                else {
                    // On an error status, only the reason phrase is reported, or the code where it is empty.
                    callback.delhiRateResponse(null,ServiceBuilder.errorText(response));
                }
            }

            @Override
            public void onFailure(Call<DelhiRateDetails> call, Throwable t) {
                // A failed exchange, with no reply or an unreadable body, gives null details and
                // the text built from t.
                callback.delhiRateResponse(null,ServiceBuilder.errorText(t));
            }
        });
    }
}
