/*
 * Loads one of several betting or wallet histories for a member and returns it through
 * ApiCallback.bettingHistoryResponse. postHistoryDetails picks an ApiService endpoint by
 * HistoryType, and every branch yields a Call of BettingHistoryDetails, so a single Callback
 * handles them all. The request is queued and the method returns at once, and the result comes
 * back as the body with an empty error, or as null with error text.
 */
package star.triple.seven.version.two.mvvm.main;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.BettingHistoryDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;
import star.triple.seven.version.two.utils.Constants;

public class HistoryRepo {
    public interface ApiCallback{
        void bettingHistoryResponse(BettingHistoryDetails bettingHistoryDetails,String error);
    }

    /**
     * type must not be null, because a switch on a null enum throws NullPointerException before
     * any request is built.
     */
    public static void postHistoryDetails(Constants.HistoryType type, String memberId, String dateFrom, String dateTo, final ApiCallback callBack){
        ApiService service = ServiceBuilder.getRetrofit().create(ApiService.class);
        Call<BettingHistoryDetails> call;

        // Each branch assigns call, and the default assigns it too, so call is always set before
        // enqueue.
        switch (type){
            case BID:
                call = service.getBidHistory(memberId,dateFrom,dateTo);
                break;
            case WIN:
                call = service.getWiningHistory(memberId,dateFrom,dateTo);
                break;
            // WALLET, STARLINE_WIN and STARLINE_BID send only memberId. dateFrom and dateTo are
            // ignored for them.
            case WALLET:
                call = service.getWalletHistory(memberId);
                break;
            case STARLINE_WIN:
                call = service.getStarLineWinHistory(memberId);
                break;
            case STARLINE_BID:
                call = service.getStarLineHistory(memberId);
                break;
            // The Delhi histories take the same three arguments as BID and WIN but go to their own
            // endpoints.
            case DELHI_WIN:
                call = service.getDelhiWinningHistory(memberId,dateFrom,dateTo);
                break;
            case DELHI_BID:
                call = service.getdelhiBidHistory(memberId,dateFrom,dateTo);
                break;
            // Any type without its own case, including constants added to the enum later, falls
            // back to the bid history with the date range.
            default:
                call = service.getBidHistory(memberId,dateFrom,dateTo);

        }
        // Within this callback, the parameter named call hides the local variable call, and both
        // refer to the same request.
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
                // Network or conversion failures give null history with t's text.
                callBack.bettingHistoryResponse(null,ServiceBuilder.errorText(t));
            }
        });
    }
}
