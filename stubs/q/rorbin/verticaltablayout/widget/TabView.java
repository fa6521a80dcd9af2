// Stand-in for VerticalTabLayout's TabView (q.rorbin.verticaltablayout.widget), a UI library that is
// not served. A small working replacement: one tab row, a TextView showing the adapter's title in
// its selected or normal colour.
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class TabView extends TextView implements ITabView {
    private final TabTitle title;

    public TabView(Context context, TabTitle title, int background) {
        super(context);
        this.title = title;
        setText(title.getContent());
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        if (background != 0) setBackgroundResource(background);
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
        setTextColor(checked ? title.getColorSelected() : title.getColorNormal());
    }
}
