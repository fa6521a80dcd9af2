/*
 * Declares onViewBound, which takes a Context and by default does nothing.
 */
package com.fenvolin.common.databinding.service

import android.content.Context

interface IBindViewService {
    fun onViewBound(context: Context)=Unit
}
