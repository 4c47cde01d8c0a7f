package star.triple.seven.version.two.mvvm.main;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.PinDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class PinRepo {

    /**
     * Exactly one call per request. error is "" only when the status was 2xx, and data is null in
     * every other case.
     */
    public interface ApiCallBack{ void pinResponse(PinDetails data, String error); }

    public static void getPinDetails(String memberId, String passcode, ApiCallBack callBack){
        ApiService apiService = ServiceBuilder.getRetrofit().create(ApiService.class);
        // enqueue returns immediately, so the result reaches callBack later, not before
        // getPinDetails returns.
        Call<PinDetails> pinCall = apiService.postCheckMPin(memberId,passcode);
        pinCall.enqueue(new Callback<PinDetails>() {
            @Override
            public void onResponse(@NonNull Call<PinDetails> call, @NonNull Response<PinDetails> response) {

                if(response.isSuccessful())
                    callBack.pinResponse(response.body(), "");
                else
                    callBack.pinResponse(null, ServiceBuilder.errorText(response));

            }
            @Override
            public void onFailure(Call<PinDetails> call,Throwable t) {
                callBack.pinResponse(null, ServiceBuilder.errorText(t));
            }
        });
    }

}
