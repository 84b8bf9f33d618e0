/*
 * Empty class with no fields or behavior; an instance carries only its type.
 */
package com.android.inputmethod.common.listener.event;

public class AbstractEvent {
}
