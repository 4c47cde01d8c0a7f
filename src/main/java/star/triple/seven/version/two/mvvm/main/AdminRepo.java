/*
 * Fetches admin details with no parameters and hands them to ApiCallBack. getAdminDetails queues
 * the request and returns at once. The result arrives later in onResponse or onFailure, and each
 * of them calls adminResponse with either the body or null and an error text.
 */
package star.triple.seven.version.two.mvvm.main;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.AdminDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class AdminRepo {
    public interface ApiCallBack{
        void adminResponse(AdminDetails adminDetails,String error);
    }

    public static void getAdminDetails(final ApiCallBack callBack){
        ApiService service = ServiceBuilder.getRetrofit().create(ApiService.class);

        Call<AdminDetails> adminDetailsCall = service.getAdminDetails();
        adminDetailsCall.enqueue(new Callback<AdminDetails>() {
            @Override
            public void onResponse(Call<AdminDetails> call, Response<AdminDetails> response) {
               if (response.isSuccessful()){
                   callBack.adminResponse(response.body(),"");
               }
               else {
                   callBack.adminResponse(null,ServiceBuilder.errorText(response));
               }
            }

            @Override
            public void onFailure(Call<AdminDetails> call, Throwable t) {
                // Retrofit calls this when no HTTP reply came back, or when the request or the
                // body conversion threw, so t holds that cause.
                callBack.adminResponse(null,ServiceBuilder.errorText(t));
            }
        });
    }
}
