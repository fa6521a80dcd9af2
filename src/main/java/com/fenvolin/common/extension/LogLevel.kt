/*
 * Log severities, from least to most severe, in declaration order.
 */
package com.fenvolin.common.extension

enum class LogLevel {
    Verbose, Debug, Info, Warn, Error
}
