/*
 * Checks the payment gateway status on the server and reports it through
 * ApiCallBack.gatewayStatusResponse. getGatewayStatusDetails takes no input, queues
 * getGatewayStatusDetails and returns at once. The callback receives the body with an empty error
 * on 2xx, or null with an error text for any other status or a failed call.
 */
package star.triple.seven.version.two.mvvm.main;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.GatewayStatusDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class GatewayStatusRepo {
    public interface ApiCallBack{
        void gatewayStatusResponse(GatewayStatusDetails gatewayStatusDetails,String error);
    }
    /**
     * callBack must be non-null, since it is first used inside the Retrofit callback once the
     * reply arrives, not here.
     */
    public static void getGatewayStatusDetails(final ApiCallBack callBack){
        ApiService service = ServiceBuilder.getRetrofit().create(ApiService.class);

        Call<GatewayStatusDetails> gatewayStatusDetailsCall = service.getGatewayStatusDetails();
        gatewayStatusDetailsCall.enqueue(new Callback<GatewayStatusDetails>() {
            @Override
            public void onResponse(Call<GatewayStatusDetails> call, Response<GatewayStatusDetails> response) {
                if (response.isSuccessful()){
                    callBack.gatewayStatusResponse(response.body(),"");
                }
                else {
                    // Reports the HTTP reason phrase; the status code only where the phrase is
                    // empty.
                    callBack.gatewayStatusResponse(null,ServiceBuilder.errorText(response));
                }
            }

            @Override
            public void onFailure(Call<GatewayStatusDetails> call, Throwable t) {
                // Network and conversion errors give null status details with the text of t.
                callBack.gatewayStatusResponse(null,ServiceBuilder.errorText(t));
            }
        });
    }
}
