/*
 * Empty final class with no fields or behavior; an instance carries only its type.
 */
package com.android.inputmethod.common.listener.event;

public final class PlaceholderEvent {
}
