/*
 * Records a manual payment on the server and reports the reply through
 * ApiCallback.manualPaymentResponse. postManualPayment passes its five strings plus a fixed sixth
 * argument to ApiService.getManualPaymentDetails, queues the call and returns at once. The
 * callback then receives the parsed ManualPaymentDetails with an empty error, or null with error
 * text.
 */
package star.triple.seven.version.two.mvvm.main;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.ManualPaymentDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class ManualPaymentRepo {
    public interface ApiCallback{
        void manualPaymentResponse(ManualPaymentDetails manualPaymentDetails,String error);
    }
    /**
     * Sends the deposit's fields by position and returns at once. The result comes through
     * callback.
     */
    public static void postManualPayment(String mobile,String userId,String userName,String amount,String transactionId,final ApiCallback callback){
        // A new ApiService proxy is created on every call, so nothing is shared between requests
        // here.
        ApiService service = ServiceBuilder.getRetrofit().create(ApiService.class);

        // The sixth argument is always the literal "insert", so callers cannot choose another
        // value through this method. All six arguments are mapped by position.
        Call<ManualPaymentDetails> manualPaymentDetailsCall = service.getManualPaymentDetails(mobile,userId,userName,amount,transactionId,"insert");
        manualPaymentDetailsCall.enqueue(new Callback<ManualPaymentDetails>() {
            @Override
            public void onResponse(Call<ManualPaymentDetails> call, Response<ManualPaymentDetails> response) {
                if (response.isSuccessful()) {
                    callback.manualPaymentResponse(response.body(),"");
                }
                else{
                    // Only the HTTP reason phrase (or code) is passed on here.
                    callback.manualPaymentResponse(null,ServiceBuilder.errorText(response));
                }
            }

            @Override
            public void onFailure(Call<ManualPaymentDetails> call, Throwable t) {
                // A failed exchange, with no reply or an unreadable body, gives null details and
                // t's text.
                callback.manualPaymentResponse(null,ServiceBuilder.errorText(t));
            }
        });
    }
}
