/*
 * Posts a points credit for a member to the server and reports the outcome through ApiCallback.
 * postAddPoint gets an ApiService from ServiceBuilder's Retrofit, queues the request and returns
 * before any reply arrives. Retrofit then runs one of the two callback methods, which forwards
 * either the parsed body with an empty error or null with text from ServiceBuilder.errorText.
 */
package star.triple.seven.version.two.mvvm.main;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.AddPointData;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class AddPointsRepo {
    public interface ApiCallback{
        void addPointResponse(AddPointData responseData,String error);
    }

    /**
     * The four strings go to ApiService.postAddPoint by position, so swapping amount and
     * transactionId would send each value in the other's field.
     */
    public static void postAddPoint(String memberId,String amount,String transactionId,String paymentType, final ApiCallback callback){
        ApiService service = ServiceBuilder.getRetrofit().create(ApiService.class);

        Call<AddPointData> addPointDataCall = service.postAddPoint(memberId,amount,transactionId,paymentType);
        addPointDataCall.enqueue(new Callback<AddPointData>() {
            @Override
            public void onResponse(Call<AddPointData> call, Response<AddPointData> response) {
                if (response.isSuccessful()){
                    // A 2xx reply can still have a null body, so callers should tell success from
                    // failure by the error string, which is empty on this path.
                    callback.addPointResponse(response.body(),"");
                }
                else {
                    // For a non-2xx status this passes the HTTP reason phrase, or the code where it is empty.
                    callback.addPointResponse(null,ServiceBuilder.errorText(response));
                }
            }

            @Override
            public void onFailure(Call<AddPointData> call, Throwable t) {
                callback.addPointResponse(null,ServiceBuilder.errorText(t));
            }
        });

    }
}
