// Stand-in for VerticalTabLayout's TabAdapter (q.rorbin.verticaltablayout.adapter), a UI library
// that is not served: what the tab list asks for each tab.
package q.rorbin.verticaltablayout.adapter;

import q.rorbin.verticaltablayout.widget.ITabView;

public interface TabAdapter {
    int getCount();

    ITabView.TabBadge getBadge(int position);

    ITabView.TabIcon getIcon(int position);

    ITabView.TabTitle getTitle(int position);

    int getBackground(int position);
}
