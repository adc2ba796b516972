/*
 * Empty type with no fields; an instance carries nothing but its class.
 */
package com.quavizo.xiaomashouyou.event;

public class MessageEvent {
}
