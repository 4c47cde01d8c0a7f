/*
 * Asks the server to send a password-reset OTP to a mobile number and hands the outcome to a
 * callback. It follows the same pattern as WithdrawRepo: the call is queued, and the result comes
 * back later through senOtpForgetResponse.
 */
package star.triple.seven.version.two.mvvm.main;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.SendOtpForgetDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class sendOtpForgetRepo {
    public interface ApiCallBack{
        void senOtpForgetResponse(SendOtpForgetDetails sendOtpForgetDetails,String message);
    }
    /**
     * Returns immediately, and the callback fires once the request completes. A 2xx reply passes
     * the body with an empty message. An HTTP error or a network failure passes null plus text
     * from ServiceBuilder.errorText, so a null details object signals failure.
     */
    public static void sendOtpForgetDetails(String mobile, final ApiCallBack callBack){
        ApiService apiService = ServiceBuilder.getRetrofit().create(ApiService.class);
        Call<SendOtpForgetDetails> sendOtpForgetDetailsCall = apiService.sendOtpForgetDetails(mobile);
        sendOtpForgetDetailsCall.enqueue(new Callback<SendOtpForgetDetails>() {
            @Override
            public void onResponse(Call<SendOtpForgetDetails> call, Response<SendOtpForgetDetails> response) {
                if(response.isSuccessful()){
                    callBack.senOtpForgetResponse(response.body(), "");
                }else{
                    callBack.senOtpForgetResponse(null, ServiceBuilder.errorText(response));
                }
            }

            @Override
            public void onFailure(Call<SendOtpForgetDetails> call, Throwable t) {
                callBack.senOtpForgetResponse(null, ServiceBuilder.errorText(t));
            }
        });
    }
}
