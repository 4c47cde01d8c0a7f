/*
 * Posts a sangam game entry to the server: member, market, game, choice, two numbers, bet type and
 * amount. postSangamGameDetails builds the Retrofit service, creates one call from these ten
 * values and enqueues it. The reply comes back once through ApiCallback's sangamGameResponse. No
 * state is kept between calls.
 */
package star.triple.seven.version.two.mvvm.main;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.SangamGameDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class SangamGameRepo {

    public interface ApiCallback{ void sangamGameResponse(SangamGameDetails data, String error); }
    /**
     * All ten inputs are Strings, amount included. Nothing is parsed or range-checked here, so the
     * server receives amount exactly as the caller formatted it, for example "100" or "100.00".
     */
    public static void postSangamGameDetails(String memberId, String marketId, String marketName, String gameName, String choiceId,
                                             String gameId, String firstNumber, String secondNumber, String betType, String amount, ApiCallback callBack){

        ApiService apiService = ServiceBuilder.getRetrofit().create(ApiService.class);
        // gameId goes before choiceId here, the reverse of this method's own parameters; all
        // are Strings, so a wrong order still compiles.
        Call<SangamGameDetails> sangamCall = apiService.postSangamGame(memberId,marketId,marketName,gameName,gameId,choiceId,firstNumber,secondNumber,betType,amount);
        sangamCall.enqueue(new Callback<SangamGameDetails>() {
            @Override
            public void onResponse(@NonNull Call<SangamGameDetails> call, @NonNull Response<SangamGameDetails> response) {

                // A 2xx status alone does not confirm the entry; any result fields live in
                // SangamGameDetails, and the body may be null.
                if(response.isSuccessful()) callBack.sangamGameResponse(response.body(), "");
                else callBack.sangamGameResponse(null, ServiceBuilder.errorText(response));

            }
            @Override
            public void onFailure(@NonNull Call<SangamGameDetails> call, @NonNull Throwable t) {
                callBack.sangamGameResponse(null, ServiceBuilder.errorText(t));

            }
        });

    }
}
