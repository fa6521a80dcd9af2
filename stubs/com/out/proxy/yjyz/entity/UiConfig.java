// Stand-in for the one-click login SDK's auth-page style (com.out.proxy.yjyz.entity.UiConfig). The
// auth page belongs to a sign-in service that is not here, so it carries nothing.
package com.out.proxy.yjyz.entity;

public class UiConfig {
}
