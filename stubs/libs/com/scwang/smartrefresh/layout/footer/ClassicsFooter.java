// Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.footer.ClassicsFooter (not served by any registry):
// a plain text row that SmartRefreshLayout shows below its content while loading more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {

    public ClassicsFooter(Context context) {
        super(context);
        // One fixed text; the real footer changes its text with each load state.
        setText("正在加载...");
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
    }
}
