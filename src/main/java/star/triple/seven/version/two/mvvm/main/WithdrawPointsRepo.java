/*
 * Submits a withdrawal of points for a member and reports the server's reply through ApiCallback.
 * postWithdrawPoint builds the Retrofit service, creates a call from memberId and amount, and
 * enqueues it. The listener receives withdrawPointResponse once per request, with data only after
 * a 2xx reply.
 */
package star.triple.seven.version.two.mvvm.main;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.WithdrawPointData;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class WithdrawPointsRepo {

    /**
     * memberId and amount are passed as given. The outcome reaches callBack once, after this
     * method returns.
     */
    public static void postWithdrawPoint(String memberId, String amount, ApiCallback callBack){

        ApiService apiService = ServiceBuilder.getRetrofit().create(ApiService.class);

        // amount travels as a String, with no parsing or limit check on this side, so a value such
        // as "0" or "-5" still reaches the server.
        Call<WithdrawPointData> withdrawCall = apiService.postWithdrawPoint(memberId,amount);
        withdrawCall.enqueue(new Callback<WithdrawPointData>() {
            @Override
            public void onResponse(@NonNull Call<WithdrawPointData> call, @NonNull Response<WithdrawPointData> response) {

                // Non-2xx statuses give null data, and the reason phrase (or code) in error.
                if(response.isSuccessful()) callBack.withdrawPointResponse(response.body(), "");
                else callBack.withdrawPointResponse(null, ServiceBuilder.errorText(response));

            }
            @Override
            public void onFailure(@NonNull Call<WithdrawPointData> call, @NonNull Throwable t) {
                // Data is null here as well, so a caller that treats null data as a refusal would
                // count a network failure the same way as a rejected withdrawal.
                callBack.withdrawPointResponse(null, ServiceBuilder.errorText(t));
            }

        });

    }

    /**
     * Declared after the method that uses it; Java resolves member types regardless of their
     * position in the class.
     */
    public interface ApiCallback{ void withdrawPointResponse(WithdrawPointData data, String error); }

}
