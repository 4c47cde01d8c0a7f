/*
 * Requests the app update details and delivers them to ApiCallback.appUpdateResponse.
 * getAppUpdateDetails creates the ApiService, queues getAppUpdates and returns at once, so callers
 * must act on the result inside the callback and not after the call.
 */
package star.triple.seven.version.two.mvvm.main;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.AppUpdateDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class AppUpdateRepo {
    public interface ApiCallback{
        void appUpdateResponse(AppUpdateDetails appUpdateDetails,String error);
    }

    /**
     * callBack is final so the anonymous Callback can capture it, and it must not be null, because
     * it is first used only when the reply arrives.
     */
    public static void getAppUpdateDetails(final ApiCallback callBack){
        ApiService service = ServiceBuilder.getRetrofit().create(ApiService.class);

        Call<AppUpdateDetails> appUpdateDetailsCall = service.getAppUpdates();
        appUpdateDetailsCall.enqueue(new Callback<AppUpdateDetails>() {
            @Override
            public void onResponse(Call<AppUpdateDetails> call, Response<AppUpdateDetails> response) {
                if (response.isSuccessful()){
                    callBack.appUpdateResponse(response.body(),"");
                }
                else {
                    // An error status yields null plus its reason phrase, or its code where the
                    // phrase is empty, so it never looks like an empty success.
                    callBack.appUpdateResponse(null,ServiceBuilder.errorText(response));
                }
            }

            @Override
            public void onFailure(Call<AppUpdateDetails> call, Throwable t) {
                // The transport or conversion failure in t is turned into text, and the details
                // argument is null.
                callBack.appUpdateResponse(null,ServiceBuilder.errorText(t));
            }
        });
    }
}
