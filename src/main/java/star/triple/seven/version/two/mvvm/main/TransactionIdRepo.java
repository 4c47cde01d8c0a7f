/*
 * Requests a transaction id for a member and reports the reply through ApiCallback.
 * postTransactionIdData builds the Retrofit service, creates a call carrying only memberId, and
 * enqueues it. Exactly one transactionIdResponse call follows per request, with data set only on a
 * 2xx reply.
 */
package star.triple.seven.version.two.mvvm.main;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.TransactionIdData;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class TransactionIdRepo {

    public interface ApiCallback{ void transactionIdResponse(TransactionIdData data, String error); }
    /**
     * memberId is the sole input and is not checked here, so a blank id still produces a request
     * and the server's reply decides the outcome.
     */
    public static void postTransactionIdData(String memberId, ApiCallback callBack){

        ApiService apiService = ServiceBuilder.getRetrofit().create(ApiService.class);
        Call<TransactionIdData> transactionIdCall = apiService.postTransectionId(memberId);
        transactionIdCall.enqueue(new Callback<TransactionIdData>() {
            @Override
            public void onResponse(@NonNull Call<TransactionIdData> call, @NonNull Response<TransactionIdData> response) {

                // Only 200–299 passes the body on; other statuses give null data and the HTTP
                // reason phrase, or the code where it is empty.
                if(response.isSuccessful()) callBack.transactionIdResponse(response.body(), "");
                else callBack.transactionIdResponse(null, ServiceBuilder.errorText(response));

            }
            @Override
            public void onFailure(@NonNull Call<TransactionIdData> call, @NonNull Throwable t) {
                // Cancellation of the Call also ends here.
                callBack.transactionIdResponse(null, ServiceBuilder.errorText(t));

            }
        });

    }

}
