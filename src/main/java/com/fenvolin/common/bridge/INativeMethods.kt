package com.fenvolin.common.bridge

/**
 * <p>h5调用原生方法，该接口主要用来寻找哪些类有实现类似方法集。</p>
 */

interface INativeMethods {
}
