// Stand-in for MagicIndicator's CommonPagerTitleView
// (net.lucode.hackware.magicindicator.buildins.commonnavigator.titles), a UI library that is not
// served: a FrameLayout title whose subclass lays out its own content and overrides the
// selection callbacks it needs.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonPagerTitleView extends FrameLayout implements IPagerTitleView {
    public CommonPagerTitleView(Context context) {
        super(context);
    }

    /**
     * Empty; the library forwards these to an OnPagerTitleChangeListener.
     */
    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
