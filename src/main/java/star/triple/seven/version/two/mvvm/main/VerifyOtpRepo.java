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
     * Exactly one call per request, with data null whenever data2 is non-empty.
     */
    public interface ApiCallBack{ void verifyOtpResponse(VerifyOtpDetails data, String data2); }
    public static void verifyOtpDetails(String mobNo, String otpNo, String name, String pass, ApiCallBack mainActObj){
        ApiService apiService = ServiceBuilder.getRetrofit().create(ApiService.class);
        // mobNo, otpNo, name and pass go in this order; they are all Strings, so a swap against
        // verifyOtp's declaration would still compile.
        Call<VerifyOtpDetails> verifyOtpCall = apiService.verifyOtp(mobNo,otpNo,name,pass);
        verifyOtpCall.enqueue(new Callback<VerifyOtpDetails>() {
            @Override
            public void onResponse(@NonNull Call<VerifyOtpDetails> call, @NonNull Response<VerifyOtpDetails> response) {

                if(response.isSuccessful()) mainActObj.verifyOtpResponse(response.body(), "");
                else mainActObj.verifyOtpResponse(null, ServiceBuilder.errorText(response));

            }
            @Override
            public void onFailure(@NonNull Call<VerifyOtpDetails> call, @NonNull Throwable t) {
                // Reached when no HTTP reply arrived or conversion failed.
                mainActObj.verifyOtpResponse(null, ServiceBuilder.errorText(t));
            }
        });
    }

}
