/*
 * Fetches a user's withdraw history over Retrofit and reports it through one callback. The request
 * runs asynchronously, so getWithdrawDetails returns at once and the result arrives later in
 * withdrawResponse.
 */
package star.triple.seven.version.two.mvvm.main;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.WithdrawDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class WithdrawRepo {

    public interface ApiCallBack {
        void withdrawResponse(WithdrawDetails withdrawDetails, String message);
    }

    /**
     * Builds a fresh ApiService on each call. A 2xx reply passes the parsed body with an empty
     * message. An HTTP error or a transport failure passes null with text from
     * ServiceBuilder.errorText, so callers should test the details for null.
     */
    public static void getWithdrawDetails(String user_id, final ApiCallBack callBack){
        ApiService apiService = ServiceBuilder.getRetrofit().create(ApiService.class);
        Call<WithdrawDetails> withdrawDetailsCall = apiService.getWithdrawHistory(user_id);
        withdrawDetailsCall.enqueue(new Callback<WithdrawDetails>() {
            @Override
            public void onResponse(Call<WithdrawDetails> call, Response<WithdrawDetails> response) {
                if(response.isSuccessful()){
                    callBack.withdrawResponse(response.body(), "");
                }else{
                    callBack.withdrawResponse(null, ServiceBuilder.errorText(response));
                }
            }

            @Override
            public void onFailure(Call<WithdrawDetails> call, Throwable t) {
                callBack.withdrawResponse(null, ServiceBuilder.errorText(t));
            }
        });
    }
}
