/*
 * An empty class with no state or behaviour; an instance carries meaning only through its type.
 */
package com.fenvolin.common.model

class LineCollectUpdateEvent
