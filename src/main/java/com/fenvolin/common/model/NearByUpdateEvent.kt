/*
 * Declares an empty class whose instances carry no data beyond their type.
 */
package com.fenvolin.common.model

class NearByUpdateEvent {
}
