/*
 * One callback takes an int position and the other takes a String chart URL.
 */
package star.triple.seven.version.two.interfaces;

public interface ListViewActionsInterface {

    void onItemClick(int positon);

    void resultChartButtonClicked(String resultChartUrl);
}
