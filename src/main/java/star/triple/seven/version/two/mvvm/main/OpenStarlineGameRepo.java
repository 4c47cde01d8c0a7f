/*
 * Submits a starline bid string and reports the reply through
 * ApiCallback.openStarlineGameResponse. postStarlineGameDetails queues ApiService.postStarLineBid
 * with data unchanged and returns before any reply. It uses the same OpenGameDetails reply type as
 * OpenGameRepo, so both flows parse their replies the same way, and only the endpoint differs.
 */
package star.triple.seven.version.two.mvvm.main;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.OpenGameDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class OpenStarlineGameRepo {
    public interface ApiCallback{
        void openStarlineGameResponse(OpenGameDetails gameDetails,String error);
    }

    /**
     * data goes to postStarLineBid as given, so the caller builds its content, and a null or empty
     * value is not checked here.
     */
    public static void postStarlineGameDetails(String data, final ApiCallback callBack){
        ApiService service = ServiceBuilder.getRetrofit().create(ApiService.class);

        Call<OpenGameDetails> starlineGameDetailsCall = service.postStarLineBid(data);
        starlineGameDetailsCall.enqueue(new Callback<OpenGameDetails>() {
            @Override
            public void onResponse(Call<OpenGameDetails> call, Response<OpenGameDetails> response) {
                if (response.isSuccessful()){
                    // The body is forwarded on any 2xx status, and callers should check the error
                    // string, since the body can be null.
                    callBack.openStarlineGameResponse(response.body(),"");
                }
                else {
                    // Only the reason phrase (or code) of the error status is passed on.
                    callBack.openStarlineGameResponse(null,ServiceBuilder.errorText(response));
                }
            }

            @Override
            public void onFailure(Call<OpenGameDetails> call, Throwable t) {
                // Reached when the request got no reply or conversion threw, and passes null
                // details.
                callBack.openStarlineGameResponse(null,ServiceBuilder.errorText(t));
            }
        });
    }
}
