/*
 * Gives each model one way to read the stored token, through ACacheUtil using the application
 * context.
 */
package com.edu.yyd.base;

import com.edu.yyd.app.ApplicationYYD;
import com.edu.yyd.utils.ACacheUtil;

public class BaseModel {
    public String getToken() {
        return ACacheUtil.getToken(ApplicationYYD.getInstance().getApplicationContext());
    }
}
