/*
 * Declares a JPush common service subclass that adds no members of its own.
 */
package com.jaltetra.kby.service;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
