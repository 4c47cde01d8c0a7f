/*
 * Requests a one-time code for a username and mobile number and reports the outcome
 * asynchronously. sendOtpDetails gets an ApiService, creates a fresh call, and enqueues it. Each
 * request ends in exactly one sendOtpResponse call, from either onResponse or onFailure.
 */
package star.triple.seven.version.two.mvvm.main;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.SendOtpDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class SendOTPRepo {

    /**
     * error is "" only after a 2xx reply; every other outcome gives null data with a message.
     */
    public interface ApiCallBack{ void sendOtpResponse(SendOtpDetails data, String error); }
    /**
     * status is forwarded as the third argument without inspection. The same three inputs in the
     * same order also appear in ResendOtpRepo.resendOtpDetails.
     */
    public static void sendOtpDetails(String username, String mobile, String status,ApiCallBack callBack){
        ApiService apiService = ServiceBuilder.getRetrofit().create(ApiService.class);
        Call<SendOtpDetails> otpCall = apiService.sendOtp(username,mobile,status);
        otpCall.enqueue(new Callback<SendOtpDetails>() {
            @Override
            public void onResponse(@NonNull Call<SendOtpDetails> call, @NonNull Response<SendOtpDetails> response) {
                // Even on this branch, response.body() can be null, for example on a 204 reply.
                if(response.isSuccessful())  callBack.sendOtpResponse(response.body(), "");
                else callBack.sendOtpResponse(null, ServiceBuilder.errorText(response));
            }

            @Override
            public void onFailure(@NonNull Call<SendOtpDetails> call, @NonNull Throwable t) {
                callBack.sendOtpResponse(null, ServiceBuilder.errorText(t));
            }
        });
    }

}
