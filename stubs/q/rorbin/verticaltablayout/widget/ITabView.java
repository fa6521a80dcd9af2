// Stand-in for VerticalTabLayout's ITabView (q.rorbin.verticaltablayout.widget), a UI library that
// is not served: the title, icon and badge a TabAdapter gives for each tab. Only the title is shown
// by this small replacement; icons and badges carry nothing.
package q.rorbin.verticaltablayout.widget;

import android.graphics.Color;

public interface ITabView {

    class TabTitle {
        private final String content;
        private final int colorSelected;
        private final int colorNormal;

        private TabTitle(Builder builder) {
            content = builder.content;
            colorSelected = builder.colorSelected;
            colorNormal = builder.colorNormal;
        }

        public String getContent() {
            return content;
        }

        public int getColorSelected() {
            return colorSelected;
        }

        public int getColorNormal() {
            return colorNormal;
        }

        public static class Builder {
            private String content = "";
            private int colorSelected = Color.BLACK;
            private int colorNormal = Color.GRAY;

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                this.colorSelected = colorSelected;
                this.colorNormal = colorNormal;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }

    /**
     * Empty here, with no Builder, unlike the library's TabIcon and TabBadge.
     */
    class TabIcon {
    }

    class TabBadge {
    }
}
