/*
 * Subclasses the push SDK's PushService unchanged, so the SDK's service runs under this app's
 * class.
 */
package com.calneza.xktapp.server;

import com.igexin.sdk.PushService;

public class GPushService extends PushService {
}
