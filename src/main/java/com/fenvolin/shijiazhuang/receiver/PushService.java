/*
 * Subclasses the JPush common service without adding any behavior.
 */
package com.fenvolin.shijiazhuang.receiver;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
