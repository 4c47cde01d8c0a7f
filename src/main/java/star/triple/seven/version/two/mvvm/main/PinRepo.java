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
     * Exactly one call per request. data2 is "" only when the status was 2xx, and data is null in
     * every other case.
     */
    public interface ApiCallBack{ void pinResponse(PinDetails data, String data2); }

    public static void getPinDetails(String mobile, String pinno, ApiCallBack mainActObj){
        ApiService apiService = ServiceBuilder.getRetrofit().create(ApiService.class);
        // enqueue returns immediately, so the result reaches mainActObj later, not before
        // getPinDetails returns.
        Call<PinDetails> pinCall = apiService.postCheckMPin(mobile,pinno);
        pinCall.enqueue(new Callback<PinDetails>() {
            @Override
            public void onResponse(@NonNull Call<PinDetails> call, @NonNull Response<PinDetails> response) {

                if(response.isSuccessful())
                    mainActObj.pinResponse(response.body(), "");
                else
                    mainActObj.pinResponse(null, ServiceBuilder.errorText(response));

            }
            @Override
            public void onFailure(Call<PinDetails> call,Throwable t) {
                mainActObj.pinResponse(null, ServiceBuilder.errorText(t));
            }
        });
    }

}
