/*
 * Two callbacks for an implementer: one takes an int position, the other takes nothing.
 */
package star.triple.seven.version.two.interfaces;

public interface DelhiRecyclerViewDelegate {
    void deleteBetClicked(int position);
    void reloadFooterView();
}
