package star.triple.seven.version.two.mvvm.main;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.DepositDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class DepositRepo {
    public interface ApiCallBack{
        /**
         * Gets the deposit history with "", or null and an error text.
         */
        void depositResponse(DepositDetails depositDetails,String error);
    }
    /**
     * memberId is passed straight to getDepositHistory. The call runs asynchronously and returns at
     * once.
     */
    public static void getDepositDetails(String memberId,final ApiCallBack callBack){
        ApiService service = ServiceBuilder.getRetrofit().create(ApiService.class);

        Call<DepositDetails> depositDetailsCall = service.getDepositHistory(memberId);
        depositDetailsCall.enqueue(new Callback<DepositDetails>() {
            @Override
            public void onResponse(Call<DepositDetails> call, Response<DepositDetails> response) {
                if (response.isSuccessful()){
                    callBack.depositResponse(response.body(),"");
                }else {
                    // Error status replies keep no body. Only the reason phrase (or code) is passed on.
                    callBack.depositResponse(null,ServiceBuilder.errorText(response));
                }
            }

            @Override
            public void onFailure(Call<DepositDetails> call, Throwable t) {
                callBack.depositResponse(null,ServiceBuilder.errorText(t));
            }
        });
    }
}
