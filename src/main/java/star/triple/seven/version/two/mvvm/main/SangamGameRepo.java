package star.triple.seven.version.two.mvvm.main;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.SangamGameDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class SangamGameRepo {

    public interface ApiCallback{ void sangamGameResponse(SangamGameDetails data, String data2); }
    /**
     * Ten request fields pass straight through. The result comes back once through
     * sangamGameResponse, after this method returns.
     */
    public static void postSangamGameDetails(String mobileNo, String googleAds, String appVer, String screenName, String marketName,
                                             String marketId, String gameType, String gameId, String points, String openDgt, ApiCallback mainActObj){

        ApiService apiService = ServiceBuilder.getRetrofit().create(ApiService.class);
        // marketId goes before marketName here, the reverse of this method's own parameters; all
        // are Strings, so a wrong order still compiles.
        Call<SangamGameDetails> userCall = apiService.postSangamGame(mobileNo,googleAds,appVer,screenName,marketId,marketName,gameType,gameId,points,openDgt);
        userCall.enqueue(new Callback<SangamGameDetails>() {
            @Override
            public void onResponse(@NonNull Call<SangamGameDetails> call, @NonNull Response<SangamGameDetails> response) {

                // data stays null on any non-2xx status.
                if(response.isSuccessful()) mainActObj.sangamGameResponse(response.body(), "");
                else mainActObj.sangamGameResponse(null, ServiceBuilder.errorText(response));

            }
            @Override
            public void onFailure(@NonNull Call<SangamGameDetails> call, @NonNull Throwable t) {
                mainActObj.sangamGameResponse(null, ServiceBuilder.errorText(t));

            }
        });

    }
}
