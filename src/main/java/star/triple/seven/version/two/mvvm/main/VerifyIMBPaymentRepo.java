package star.triple.seven.version.two.mvvm.main;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.VerifyIMBPaymentDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class VerifyIMBPaymentRepo {

    /**
     * data is set only on a 2xx reply with error ""; otherwise it is null and error explains why.
     */
    public interface ApiCallback{ void verifyIMBPaymentResponse(VerifyIMBPaymentDetails data, String error); }


    /**
     * Checks memberId and orderId with the server asynchronously. The result comes once through
     * callBack.
     */
    public static void VerifyIMBPayment(String memberId, String orderId, ApiCallback callBack) {
        ApiService apiService = ServiceBuilder.getRetrofit().create(ApiService.class);
        Call<VerifyIMBPaymentDetails> verifyIMBPaymentCall = apiService.verifyIMBPayment(memberId,orderId);
        verifyIMBPaymentCall.enqueue(new Callback<VerifyIMBPaymentDetails>() {
            @Override
            public void onResponse(Call<VerifyIMBPaymentDetails> call, Response<VerifyIMBPaymentDetails> response) {
                if(response.isSuccessful()) callBack.verifyIMBPaymentResponse(response.body(), "");
                else callBack.verifyIMBPaymentResponse(null, ServiceBuilder.errorText(response));
            }
            @Override
            public void onFailure(Call<VerifyIMBPaymentDetails> call, Throwable t) {
                // No HTTP reply arrived, or the body failed to convert.
                callBack.verifyIMBPaymentResponse(null, ServiceBuilder.errorText(t));
            }
        });
    }

}
