// Stand-in for the Getui push SDK: a notification message.
package com.igexin.sdk.message;

/**
 * An empty body here, while the SDK's notification message carries fields such as its title and
 * content.
 */
public class GTNotificationMessage {
}
