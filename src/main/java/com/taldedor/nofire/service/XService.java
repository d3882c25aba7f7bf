/*
 * JPush common service subclass with no overrides; it inherits all of its behaviour.
 */
package com.taldedor.nofire.service;

import cn.jpush.android.service.JCommonService;

public class XService extends JCommonService {
}
