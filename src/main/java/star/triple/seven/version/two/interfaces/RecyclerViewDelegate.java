/*
 * Has the same shape as DelhiRecyclerViewDelegate, but its position callback is panaSelected.
 */
package star.triple.seven.version.two.interfaces;

public interface RecyclerViewDelegate {
    void panaSelected(int position);
    void reloadFooterView();
}
