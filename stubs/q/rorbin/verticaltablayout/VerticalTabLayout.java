// Stand-in for VerticalTabLayout (q.rorbin.verticaltablayout), a UI library that is not served. A
// small working replacement: a scrolling column of TabView rows built from the TabAdapter, the first
// one selected; a click on a row selects it and tells the listeners (onTabReselected if it already
// was).
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.TabView;

import java.util.ArrayList;
import java.util.List;

public class VerticalTabLayout extends ScrollView {
    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int selectedIndex;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabStrip.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // Each row is built from the adapter's title and background alone; getIcon and
            // getBadge are never called, unlike the library, whose tabs also show the adapter's
            // icon and badge, and no selection indicator is drawn here.
            TabView tab = new TabView(getContext(), adapter.getTitle(i), adapter.getBackground(i));
            tab.setOnClickListener(v -> select(position));
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        selectedIndex = 0;
        if (tabStrip.getChildCount() > 0) ((TabView) tabStrip.getChildAt(0)).setChecked(true);
    }

    private void select(int position) {
        TabView tab = (TabView) tabStrip.getChildAt(position);
        boolean reselected = position == selectedIndex;
        ((TabView) tabStrip.getChildAt(selectedIndex)).setChecked(false);
        tab.setChecked(true);
        selectedIndex = position;
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            if (reselected) listener.onTabReselected(tab, position);
            else listener.onTabSelected(tab, position);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }
}
