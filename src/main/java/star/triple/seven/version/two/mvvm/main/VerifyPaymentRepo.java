package star.triple.seven.version.two.mvvm.main;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.VerifyPaymentDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class VerifyPaymentRepo {

    /**
     * data can be non-null only after a 2xx reply, where error is ""; every other outcome gives
     * null data and an error text.
     */
    public interface ApiCallback{ void verifyPaymentResponse(VerifyPaymentDetails data, String error); }
    /**
     * Runs asynchronously. The verdict for orderId reaches callBack once, after this method returns.
     */
    public static void VerifyPayment(String memberId,  String orderId, ApiCallback callBack) {
        ApiService apiService = ServiceBuilder.getRetrofit().create(ApiService.class);
        Call<VerifyPaymentDetails> verifyPaymentCall = apiService.verifyPayment(memberId,orderId);
        verifyPaymentCall.enqueue(new Callback<VerifyPaymentDetails>() {
            @Override
            public void onResponse(Call<VerifyPaymentDetails> call, Response<VerifyPaymentDetails> response) {
                if(response.isSuccessful()) callBack.verifyPaymentResponse(response.body(), "");
                else callBack.verifyPaymentResponse(null, ServiceBuilder.errorText(response));
            }
            @Override
            public void onFailure(Call<VerifyPaymentDetails> call, Throwable t) {
                callBack.verifyPaymentResponse(null, ServiceBuilder.errorText(t));
            }
        });
    }

}
