/*
 * Holds whether the gateway is enabled as the raw string isGatewayEnable, not a boolean, plus a
 * status string.
 */
package star.triple.seven.version.two.model.details;

import com.google.gson.annotations.SerializedName;

public class GatewayStatusDetails {

    @SerializedName("isGatewayEnable")
    String isGatewayEnable;

    public String getIsGatewayEnable() {
        return isGatewayEnable;
    }

    @SerializedName("status")
    String status;

    public String getStatus() {
        return status;
    }
}
