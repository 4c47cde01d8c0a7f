/*
 * Checks a one-time code for the forgotten-password flow by sending the mobile number and code to
 * the server. verifyOtpForgetDetails builds the Retrofit service, enqueues one call, and returns.
 * Exactly one verifyOtpForgetResponse call follows, carrying the parsed body or null with error
 * text.
 */
package star.triple.seven.version.two.mvvm.main;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.VerifyOtpForgetDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class VerifyOtpForgetRepo {

    public interface ApiCallBack{ void verifyOtpForgetResponse(VerifyOtpForgetDetails data, String error);}

    /**
     * Unlike VerifyOtpRepo.verifyOtpDetails, only mobile and otp are sent here; no username or
     * status goes with the request.
     */
    public static void verifyOtpForgetDetails(String mobile, String otp, ApiCallBack callBack){
        ApiService apiService = ServiceBuilder.getRetrofit().create(ApiService.class);
        Call<VerifyOtpForgetDetails> verifyOtpCall = apiService.verifyOtpForgetDetails(mobile,otp);
        verifyOtpCall.enqueue(new Callback<VerifyOtpForgetDetails>() {
            @Override
            public void onResponse(@NonNull Call<VerifyOtpForgetDetails> call, @NonNull Response<VerifyOtpForgetDetails> response) {

                // A 2xx status does not by itself mean the code matched; that outcome is inside
                // VerifyOtpForgetDetails, which may be null.
                if(response.isSuccessful()) callBack.verifyOtpForgetResponse(response.body(), "");
                else callBack.verifyOtpForgetResponse(null, ServiceBuilder.errorText(response));

            }
            @Override
            public void onFailure(@NonNull Call<VerifyOtpForgetDetails> call, @NonNull Throwable t) {
                callBack.verifyOtpForgetResponse(null, ServiceBuilder.errorText(t));
            }
        });
    }

}
