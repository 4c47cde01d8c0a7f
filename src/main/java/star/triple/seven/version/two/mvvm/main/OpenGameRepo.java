/*
 * Submits a game bid string to the server and reports the reply through
 * ApiCallback.openGameResponse. postOpenGameDetails queues ApiService.postOpenGameDetails with
 * data unchanged and returns at once. The callback receives the OpenGameDetails body with an empty
 * error, or null with error text for an error status or a failed call.
 */
package star.triple.seven.version.two.mvvm.main;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.OpenGameDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class OpenGameRepo {
    public interface ApiCallback{
        void openGameResponse(OpenGameDetails details,String error);
    }

    /**
     * data is sent as one string without any change. Its content and format must be built by the
     * caller.
     */
    public static void postOpenGameDetails(String data,final ApiCallback callBack){
        ApiService service = ServiceBuilder.getRetrofit().create(ApiService.class);

        Call<OpenGameDetails> openGameDetailsCall = service.postOpenGameDetails(data);
        openGameDetailsCall.enqueue(new Callback<OpenGameDetails>() {
            @Override
            public void onResponse(Call<OpenGameDetails> call, Response<OpenGameDetails> response) {
                if (response.isSuccessful()){
                    callBack.openGameResponse(response.body(),"");
                }
                else {
                    // An error status leaves the details null, and only text from
                    // ServiceBuilder.errorText is reported.
                    callBack.openGameResponse(null,ServiceBuilder.errorText(response));
                }
            }

            @Override
            public void onFailure(Call<OpenGameDetails> call, Throwable t) {
                // Network or conversion failures end here and give null details with t's text.
                callBack.openGameResponse(null,ServiceBuilder.errorText(t));
            }
        });
    }
}
