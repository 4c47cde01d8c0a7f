/*
 * Holds a number and its amount text, both set by the constructor and read back through getters
 * only.
 */
package star.triple.seven.version.two.model;

/**
 * One Delhi (jackpot) bet: the number and its amount.
 */
public class DelhiBet {
    String num;
    String amount;

    public DelhiBet(String num, String amount) {
        this.num = num;
        this.amount = amount;
    }

    public String getNum() {
        return num;
    }

    public String getAmount() {
        return amount;
    }
}
