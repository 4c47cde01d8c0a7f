package star.triple.seven.version.two.mvvm.main;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.BettingHistoryDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;
import star.triple.seven.version.two.utils.Constants;

public class HistoryRepo {
    /**
     * Body and "" on success, or null and an error text, whatever the history type.
     */
    public interface ApiCallback{
        void bettingHistoryResponse(BettingHistoryDetails bettingHistoryDetails,String er);
    }

    /**
     * Picks the endpoint by type and returns at once. The result arrives through callBack.
     */
    public static void postHistoryDetails(Constants.HistoryType type, String field1, String field2, String field3, final ApiCallback callBack){
        ApiService service = ServiceBuilder.getRetrofit().create(ApiService.class);
        Call<BettingHistoryDetails> call;

        switch (type){
            case BID:
                call = service.getBidHistory(field1,field2,field3);
                break;
            case WIN:
                call = service.getWiningHistory(field1,field2,field3);
                break;
            // WALLET, STARLINE_WIN and STARLINE_BID send only field1. field2 and field3 are
            // ignored for them.
            case WALLET:
                call = service.getWalletHistory(field1);
                break;
            case STARLINE_WIN:
                call = service.getStarLineWinHistory(field1);
                break;
            case STARLINE_BID:
                call = service.getStarLineHistory(field1);
                break;
            case DELHI_WIN:
                call = service.getDelhiWinningHistory(field1,field2,field3);
                break;
            case DELHI_BID:
                call = service.getdelhiBidHistory(field1,field2,field3);
                break;
            // Any type not listed falls back to bid history. This default also keeps call
            // definitely assigned for the compiler.
            default:
                call = service.getBidHistory(field1,field2,field3);

        }
        call.enqueue(new Callback<BettingHistoryDetails>() {
            @Override
            public void onResponse(Call<BettingHistoryDetails> call, Response<BettingHistoryDetails> response) {
               if (response.isSuccessful()){
                   callBack.bettingHistoryResponse(response.body(),"");
               }
               else {
                   // On an error status, only the reason phrase is passed on, or the code where it is empty.
                   callBack.bettingHistoryResponse(null,ServiceBuilder.errorText(response));
               }
            }

            @Override
            public void onFailure(Call<BettingHistoryDetails> call, Throwable t) {
                callBack.bettingHistoryResponse(null,ServiceBuilder.errorText(t));
            }
        });
    }
}
