package star.triple.seven.version.two.mvvm.main;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.VerifyOtpDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class VerifyOtpRepo {

    /**
     * Exactly one call per request, with data null whenever error is non-empty.
     */
    public interface ApiCallBack{ void verifyOtpResponse(VerifyOtpDetails data, String error); }
    public static void verifyOtpDetails(String username, String mobile, String otp, String status, ApiCallBack callBack){
        ApiService apiService = ServiceBuilder.getRetrofit().create(ApiService.class);
        // username, mobile, otp and status go in this order; they are all Strings, so a swap against
        // verifyOtp's declaration would still compile.
        Call<VerifyOtpDetails> verifyOtpCall = apiService.verifyOtp(username,mobile,otp,status);
        verifyOtpCall.enqueue(new Callback<VerifyOtpDetails>() {
            @Override
            public void onResponse(@NonNull Call<VerifyOtpDetails> call, @NonNull Response<VerifyOtpDetails> response) {

                if(response.isSuccessful()) callBack.verifyOtpResponse(response.body(), "");
                else callBack.verifyOtpResponse(null, ServiceBuilder.errorText(response));

            }
            @Override
            public void onFailure(@NonNull Call<VerifyOtpDetails> call, @NonNull Throwable t) {
                // Reached when no HTTP reply arrived or conversion failed.
                callBack.verifyOtpResponse(null, ServiceBuilder.errorText(t));
            }
        });
    }

}
