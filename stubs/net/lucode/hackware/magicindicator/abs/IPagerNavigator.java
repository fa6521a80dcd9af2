// Stand-in for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator.abs), a UI
// library that is not served: what a MagicIndicator asks of the navigator view it holds.
package net.lucode.hackware.magicindicator.abs;

/**
 * Lacks several library methods.
 */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
