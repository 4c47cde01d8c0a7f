/*
 * Holds one pending bet that never changes: the constructor sets number, amount text and game
 * type, and only getters follow, so an entry can only be replaced, not edited.
 */
package star.triple.seven.version.two.model;

/**
 * One bet as listed before submission: the number, its amount and the game type. The amount is
 * kept as text that must parse as an int.
 */
public class BetListModel {
    String num;
    String amount;
    String type;

    public BetListModel(String num, String amount, String type) {
        this.num = num;
        this.amount = amount;
        this.type = type;
    }

    public String getNum() {
        return num;
    }

    public String getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }
}
