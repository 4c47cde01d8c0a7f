package star.triple.seven.version.two.mvvm.main;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.PushTokenDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class PushTokenRepo {

    /**
     * Sends the member id and token pair. The outcome is reported once to callBack after this method
     * has returned.
     */
    public static void postDeviceToken(String memberId, String token, ApiCallback callBack){

        ApiService apiService = ServiceBuilder.getRetrofit().create(ApiService.class);

        Call<PushTokenDetails> tokenPostCall = apiService.postDeviceToken(memberId, token);
        tokenPostCall.enqueue(new Callback<PushTokenDetails>() {
            @Override
            public void onResponse(@NonNull Call<PushTokenDetails> call, @NonNull Response<PushTokenDetails> response) {

                // A non-2xx status gives null data and its reason phrase, or its code where the
                // phrase is empty, in error.
                if(response.isSuccessful()) callBack.pushTokenResponse(response.body(), "");
                else callBack.pushTokenResponse(null, ServiceBuilder.errorText(response));

            }
            @Override
            public void onFailure(@NonNull Call<PushTokenDetails> call, @NonNull Throwable t) {
                callBack.pushTokenResponse(null, ServiceBuilder.errorText(t));

            }
        });

    }

    public interface ApiCallback{ void pushTokenResponse(PushTokenDetails data, String error); }

}
