package star.triple.seven.version.two.mvvm.main;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.ResendOtpDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class ResendOtpRepo {

    /**
     * One call per request: a 2xx status gives the body and "", anything else gives null and an
     * error string.
     */
    public interface ApiCallBack{ void resendOtpResponse(ResendOtpDetails data, String data2); }
    public static void resendOtpDetails(String mobNo, String token, String meid, ApiCallBack mainActObj){
        ApiService apiService = ServiceBuilder.getRetrofit().create(ApiService.class);
        // The argument order mobNo, token, meid must match reSendOtp's declaration; all are plain
        // strings, so a swap still compiles.
        Call<ResendOtpDetails> resendOtpCall = apiService.reSendOtp(mobNo,token,meid);
        resendOtpCall.enqueue(new Callback<ResendOtpDetails>() {
            @Override
            public void onResponse(@NonNull Call<ResendOtpDetails> call, @NonNull Response<ResendOtpDetails> response) {

                if(response.isSuccessful()) mainActObj.resendOtpResponse(response.body(), "");
                else mainActObj.resendOtpResponse(null, ServiceBuilder.errorText(response));

            }
            @Override
            public void onFailure(@NonNull Call<ResendOtpDetails> call,@NonNull Throwable t) {
                mainActObj.resendOtpResponse(null, ServiceBuilder.errorText(t));
            }
        });
    }

}
