/*
 * Retrieves the star line game rates from the server and hands them to ApiCallback. getGameRate
 * builds the Retrofit service, creates the rate call and enqueues it, then returns before any
 * reply. The listener's starlineRateResponse runs once per request, from either the response path
 * or the failure path.
 */
package star.triple.seven.version.two.mvvm.main;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.StarLineRateDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class StarlineRatesRepo {

    public interface ApiCallback{ void starlineRateResponse(StarLineRateDetails data, String error); }

    /**
     * A Retrofit Call can be enqueued only once, which is why a new Call is created on every
     * invocation instead of being stored in a field.
     */
    public static void getGameRate(ApiCallback callBack){
        ApiService apiService = ServiceBuilder.getRetrofit().create(ApiService.class);
        Call<StarLineRateDetails> rateCall = apiService.getStarLineRate();
        rateCall.enqueue(new Callback<StarLineRateDetails>() {
            @Override
            public void onResponse(@NonNull Call<StarLineRateDetails> call, @NonNull Response<StarLineRateDetails> response) {

                // Even on success the body can be null, so check data rather than error alone.
                if(response.isSuccessful()) callBack.starlineRateResponse(response.body(), "");
                else callBack.starlineRateResponse(null, ServiceBuilder.errorText(response));

            }
            @Override
            public void onFailure(@NonNull Call<StarLineRateDetails> call, @NonNull Throwable t) {
                // Failure before a usable reply; error holds the exception's message, or its name.
                callBack.starlineRateResponse(null, ServiceBuilder.errorText(t));

            }
        });
    }

}
