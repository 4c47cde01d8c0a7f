/*
 * Asks the server to send a one-time code again for a username and mobile number, and reports the
 * reply through ApiCallBack. resendOtpDetails gets the Retrofit service, enqueues a single call,
 * and returns at once. The listener later receives either the parsed body with "" or null with
 * error text from ServiceBuilder.
 */
package star.triple.seven.version.two.mvvm.main;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.ResendOtpDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class ResendOtpRepo {

    public interface ApiCallBack{ void resendOtpResponse(ResendOtpDetails data, String error); }
    /**
     * This method does no checking of its own. Empty strings or other unusual values go to
     * reSendOtp unchanged, so any validation must happen before this call or on the server.
     */
    public static void resendOtpDetails(String username, String mobile, String status, ApiCallBack callBack){
        ApiService apiService = ServiceBuilder.getRetrofit().create(ApiService.class);
        // The argument order username, mobile, status must match reSendOtp's declaration; all are
        // plain strings, so a swap still compiles.
        Call<ResendOtpDetails> resendOtpCall = apiService.reSendOtp(username,mobile,status);
        resendOtpCall.enqueue(new Callback<ResendOtpDetails>() {
            @Override
            public void onResponse(@NonNull Call<ResendOtpDetails> call, @NonNull Response<ResendOtpDetails> response) {

                // A 2xx reply with an empty body still takes this branch and passes null data with
                // "".
                if(response.isSuccessful()) callBack.resendOtpResponse(response.body(), "");
                else callBack.resendOtpResponse(null, ServiceBuilder.errorText(response));

            }
            @Override
            public void onFailure(@NonNull Call<ResendOtpDetails> call,@NonNull Throwable t) {
                callBack.resendOtpResponse(null, ServiceBuilder.errorText(t));
            }
        });
    }

}
