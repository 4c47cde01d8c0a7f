/*
 * Loads the banner image list from the server and passes it to ApiCallback.bannerImageResponse.
 * getBannerImageDetails takes no input, queues getBannerImages and returns at once. The reply then
 * reaches the caller only through the callback, with the body on 2xx and null plus an error text
 * otherwise.
 */
package star.triple.seven.version.two.mvvm.main;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.BannerImageDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class BannerImagesRepo {
    public interface ApiCallback{
        void bannerImageResponse(BannerImageDetails details,String error);
    }

    /**
     * Each call builds a new ApiService proxy with Retrofit.create and sends a new request, so
     * repeated calls send repeated requests.
     */
    public static void getBannerImageDetails(final ApiCallback callBack){
        ApiService service = ServiceBuilder.getRetrofit().create(ApiService.class);

        Call<BannerImageDetails> bannerImageDetailsCall = service.getBannerImages();
        bannerImageDetailsCall.enqueue(new Callback<BannerImageDetails>() {
            @Override
            public void onResponse(Call<BannerImageDetails> call, Response<BannerImageDetails> response) {
               if (response.isSuccessful()){
                   callBack.bannerImageResponse(response.body(),"");
               }
               else {
                   // Only the status reason phrase (or code) is passed on. The error body is not read.
                   callBack.bannerImageResponse(null,ServiceBuilder.errorText(response));
               }
            }

            @Override
            public void onFailure(Call<BannerImageDetails> call, Throwable t) {
                // Network or parse failures end here and give null details with the text of t.
                callBack.bannerImageResponse(null,ServiceBuilder.errorText(t));
            }
        });
    }
}
